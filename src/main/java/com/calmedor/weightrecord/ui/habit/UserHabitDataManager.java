/*
 * Keeps an in-memory, per-type cache of the current user's habit records and answers
 * menstruation-cycle questions from it. asyncLoadData runs five database queries on an IO thread,
 * zips them into one UserHabitData, and rebuilds the five SparseArrays keyed by date number on the
 * main thread. The lookup, neighbour and forecast methods then read those sorted arrays, and some
 * combine them with values from UserSettingSharePreference. Other callers patch the arrays
 * directly with the add, remove and clear methods. EventBus login and sign-status events trigger a
 * full reload. All arrays and flags are plain fields shared by these methods, so they are only
 * consistent after a load has reached onNext.
 */
package com.calmedor.weightrecord.ui.habit;

import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.bean.HabitBean;
import com.calmedor.weightrecord.common.bean.MenstruationBean;
import com.calmedor.weightrecord.common.bean.RecentMenstruationData;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitData;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.UserHabitDao;
import com.calmedor.weightrecord.db.UserHabitDbManager;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.model.HabitModel;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.util.DateUtils;
import com.fenvatia.library.util.AsyncListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide singleton. The constructor registers it with EventBus, so from the first
 * getInstance call onward it receives the status events that trigger reloads.
 */
public class UserHabitDataManager {
    public static UserHabitDataManager userHabitDataManager;

    /**
     * Set to true when asyncLoadData starts and back to false in onNext or onError, so callers can
     * tell whether a load is still in flight.
     */
    private boolean isRefreshing;
    /**
     * Holds the menstruation day, cycle and forecast values written by the setMenstruation*
     * setters. The getAction* methods read them back; these values are separate from the
     * UserSettingSharePreference values used by the forecast methods.
     */
    private MenstruationBean menstruationBean = new MenstruationBean();

    /**
     * The observer of the latest load. It is disposed before a new one replaces it, so only the
     * most recent load writes allData and calls its listener.
     */
    private DisposableObserver mDisposableObserver;
    /**
     * The last UserHabitData delivered by a successful load. It is assigned on the main thread in
     * onNext.
     */
    private UserHabitData allData;

    /**
     * One array per habit type, keyed by the record's date number. SparseArray keeps keys in
     * ascending order, so index size-1 holds the record with the largest date number, and
     * neighbouring indexes are neighbouring dates.
     */
    public  SparseArray<UserHabitBean> menstruationArray = new SparseArray<>();
    public  SparseArray<UserHabitBean> drinkArray = new SparseArray<>();
    public  SparseArray<UserHabitBean> getUpArray = new SparseArray<>();
    public  SparseArray<UserHabitBean> sleepArray = new SparseArray<>();
    public SparseArray<UserHabitBean> excrementArray = new SparseArray<>();

    private int weightDays;

    /**
     * 缓存起始数据日期
     */
    private int startDateTime;

    /**
     * Registration is guarded with isRegistered because EventBus rejects registering the same
     * subscriber twice.
     */
    private UserHabitDataManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * The unsynchronized first check returns the existing instance cheaply. The synchronized block
     * re-checks so that only one instance is created when several threads arrive at once.
     */
    public static UserHabitDataManager getInstance() {
        if (userHabitDataManager != null) {
            return userHabitDataManager;
        }
        if (userHabitDataManager == null) {
            synchronized (UserHabitDataManager.class) {
                if (userHabitDataManager == null) {
                    userHabitDataManager = new UserHabitDataManager();
                }
            }
        }

        return userHabitDataManager;
    }

    /**
     * Starts a fresh load of every habit type for the current user. The listener may be null, as
     * in the event handlers. On success it gets the new UserHabitData; on failure it gets null and
     * the cached arrays are left as they were.
     */
    public void asyncLoadData(final AsyncListener<UserHabitData> listener) {
        isRefreshing = true;
        // Disposing the previous observer means a slower earlier load can no longer overwrite the
        // result of this newer one.
        if (mDisposableObserver != null) {
            mDisposableObserver.dispose();
        }
        mDisposableObserver = new DisposableObserver<UserHabitData>() {

            @Override
            public void onNext(UserHabitData allData) {
                // allData is assigned before the listener runs, so a listener that reads the
                // manager already sees the new data.
                UserHabitDataManager.this.allData = allData;
                if (listener != null) {
                    listener.done(UserHabitDataManager.this.allData);
                }
                isRefreshing = false;
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.done(null);
                }

                isRefreshing = false;

                e.printStackTrace();


            }

            @Override
            public void onComplete() {

            }
        };

        // setUserHabitArray runs inside map, after observeOn, so the five arrays are rebuilt on
        // the main thread together with the listener and allData assignment.
        getAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<UserHabitData, UserHabitData>() {
                    @Override
                    public UserHabitData apply(UserHabitData allData) throws Exception {
                        setUserHabitArray(allData);
                        return allData;
                    }
                })
                .subscribe(mDisposableObserver);
    }

    // type: 0 经期, 1 喝水, 2 排便, 3 起床, 4 睡眠
    public List<UserHabitBean> getUserHabitList(int type) {
        List<UserHabitBean> list = new ArrayList<>();
        switch (type) {
            case 0:
                for (int i = 0; i < menstruationArray.size(); i++) {
                    list.add(menstruationArray.valueAt(i));
                }

                break;
            case 1:
                for (int i = 0; i < drinkArray.size(); i++) {
                    list.add(drinkArray.valueAt(i));
                }
                break;
            case 3:
                for (int i = 0; i < getUpArray.size(); i++) {
                    list.add(getUpArray.valueAt(i));
                }

                break;
            case 4:
                for (int i = 0; i < sleepArray.size(); i++) {
                    list.add(sleepArray.valueAt(i));
                }

                break;
            case 2:
                for (int i = 0; i < excrementArray.size(); i++) {
                    list.add(excrementArray.valueAt(i));
                }

                break;
            default:
                break;
        }
        return list;
    }


    /**
     * Returns the record of the given type stored under date number num, or null when that date
     * has no record or the type is not 0 to 4. The indexOfKey check comes first because valueAt
     * with a negative index would fail.
     */
    public UserHabitBean getUserHabitByTypeAndNum(int type, int num) {
        List<UserHabitBean> list = new ArrayList<>();
        switch (type) {
            case 0:
                if(menstruationArray.indexOfKey(num)<0){
                    return null;
                }else {
                    return menstruationArray.valueAt(menstruationArray.indexOfKey(num));
                }
            case 1:
                if(drinkArray.indexOfKey(num)<0){
                    return null;
                }else {
                    return drinkArray.valueAt(drinkArray.indexOfKey(num));
                }
            case 3:
                if(getUpArray.indexOfKey(num)<0){
                    return null;
                }else {
                    return getUpArray.valueAt(getUpArray.indexOfKey(num));
                }
            case 4:
                if(sleepArray.indexOfKey(num)<0){
                    return null;
                }else {
                    return sleepArray.valueAt(sleepArray.indexOfKey(num));
                }
            case 2:
                if(excrementArray.indexOfKey(num)<0){
                    return null;
                }else {
                    return excrementArray.valueAt(excrementArray.indexOfKey(num));
                }
            default:
                break;
        }
        return null;
    }

    /**
     * Replaces the whole cache with the loaded data. Every array is emptied first, so records
     * deleted in the database disappear from memory.
     */
    private void setUserHabitArray(UserHabitData userHabitData) {
        if (menstruationArray.size()>0) {
            menstruationArray.clear();
        }
        if (drinkArray.size()>0) {
            drinkArray.clear();
        }
        if (getUpArray.size()>0) {
            getUpArray.clear();
        }
        if (sleepArray.size()>0) {
            sleepArray.clear();
        }
        if (excrementArray.size()>0) {
            excrementArray.clear();
        }

        List<UserHabitBean> menstruationData = userHabitData.getMenstruationData();
        List<UserHabitBean> drinkData = userHabitData.getDrinkData();
        List<UserHabitBean> excrementData = userHabitData.getExcrementData();
        List<UserHabitBean> getUpData = userHabitData.getGetUpData();
        List<UserHabitBean> sleepData = userHabitData.getSleepData();

        // SparseArray.put replaces an existing key, so if a list holds two records with the same
        // date number, the later one is kept.
        for (UserHabitBean userHabitBean : menstruationData) {
            menstruationArray.put(userHabitBean.getDatenum(),userHabitBean);
        }

        for (UserHabitBean userHabitBean : drinkData) {
            drinkArray.put(userHabitBean.getDatenum(),userHabitBean);
        }
        for (UserHabitBean userHabitBean : getUpData) {
            getUpArray.put(userHabitBean.getDatenum(),userHabitBean);
        }
        for (UserHabitBean userHabitBean : sleepData) {
            sleepArray.put(userHabitBean.getDatenum(),userHabitBean);
        }
        for (UserHabitBean userHabitBean : excrementData) {
            excrementArray.put(userHabitBean.getDatenum(),userHabitBean);
        }
    }

    /**
     * 获得指定时间的下一条经期数据，没有返回null
     */
    public UserHabitBean getNextMenstruationBean(int dateNum) {
        if(menstruationArray.size()==0){
            return null;
        }
        int index = menstruationArray.indexOfKey(dateNum);

        if (index == menstruationArray.size()-1) {
            return null;
        }
        if(index<0) return null;
        return menstruationArray.valueAt(index+1);
    }

    /**
     * 获取之前邻近数据
     */
    public UserHabitBean getPreviousMenstruationBean(int dateNum) {
        if(menstruationArray.size()==0){
            return null;
        }
        int index = menstruationArray.indexOfKey(dateNum);
        if (index <= 0) {
            return null;
        }
        return menstruationArray.valueAt(index-1);
    }

    /**
     * 根据最近的经期数据更新预测周期和预测天数
     */
    public void changeForeCast() {
        if (!UserSettingSharePreference.getUserMenstruationForecast()) {
            return;
        }
        if(menstruationArray.size()==0){
            return;
        }
        UserHabitBean lastHabit = menstruationArray.valueAt(menstruationArray.size()-1);

        // The cycle is the number of days between the starts of the two records with the largest
        // date numbers, capped at 60. For example, 28 days gives 28 and 75 days gives 60. With a
        // single record, the user's configured cycle is copied instead.
        if (menstruationArray.size() > 1) {
            UserHabitBean oldLast = menstruationArray.valueAt(menstruationArray.size()-2);
            int betweenDay = DateUtils.betweenDay(DateUtils.getDateByDateNum(oldLast.getDatenum()), DateUtils.getDateByDateNum(lastHabit.getDatenum()));
            UserSettingSharePreference.setUserMenstruationForeCastCycle(betweenDay > 60 ? 60 : betweenDay);
        } else if (menstruationArray.size() == 1) {
            UserSettingSharePreference.setUserMenstruationForeCastCycle(UserSettingSharePreference.getUserMenstruationCycle());
        }
        // The duration counts both ends: a record whose over date is 4 days after its start gives
        // 4 + 1 = 5 days. The result is capped at 15.
        int daysOffset = DateUtils.betweenDay(DateUtils.getDateByDateNum(lastHabit.getDatenum()), DateUtils.getDateByDateNum(lastHabit.getOverDatenum())) + 1;
        UserSettingSharePreference.setUserMenstruationForeCastDay(daysOffset > 15 ? 15 : daysOffset);

        HabitModel habitModel = new HabitModel();
        // Passes the newest record's date number and the just-stored forecast cycle and day to
        // HabitModel. It reads them back from preferences, so it always uses the capped values.
        habitModel.updateLocalHabitSet(null, null, null, null, null, null, lastHabit.getDatenum(), null, null, null, 0, UserSettingSharePreference.getUserMenstruationForeCastCycle(), UserSettingSharePreference.getUserMenstruationForeCastDay(), null);
    }

    /**
     * Only the in-memory array changes here. Removing a date number that is not a key has no
     * effect.
     */
    public void removeMenstruationBean(int dateNum) {
        if(menstruationArray.size()==0) return;
        menstruationArray.remove(dateNum);
    }


    /**
     * Adding a record whose date number is already a key replaces the old record. The array is
     * kept in key order, so the neighbour and forecast methods see it right away.
     */
    public void addMenstruationBean(UserHabitBean userHabitBean) {
        if(menstruationArray==null) return;
        menstruationArray.put(userHabitBean.getDatenum(),userHabitBean);
    }

    /**
     * 是否是最后一条经期数据
     */
    public boolean isEndMenstruation(int dateNum) {
        if(menstruationArray.size()==0) return false;
        return menstruationArray.indexOfKey(dateNum)==menstruationArray.size()-1;

    }

    /**
     * 获取给定日期邻近的经期数据，没有返回null
     *
     * @param dateNum 日期数字
     */
    public RecentMenstruationData getRecentMenstruationData(int dateNum) {
        if(menstruationArray.size()==0) return null;
        int datenum = dateNum;
        int low = 0;
        int size = menstruationArray.size();
        int high = size - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int midKey = menstruationArray.keyAt(middle);

            if (midKey < datenum) {
                low = middle + 1;
            } else if (midKey > datenum) {
                high = middle - 1;
            } else {
                // 如果key存在，则返回null
                return null;
            }
        }

        RecentMenstruationData recentMenstruationData = new RecentMenstruationData();

        recentMenstruationData.setDateNum(datenum);
        // low == 0 means dateNum lies before every key, so there is no previous record. low ==
        // size means it lies after every key, so there is no next record.
        if (low == 0) {
            recentMenstruationData.setPrevious(null);
            recentMenstruationData.setNext(menstruationArray.valueAt(low));
        } else if (low == size) {
            recentMenstruationData.setPrevious(menstruationArray.valueAt(low-1));
            recentMenstruationData.setNext(null);
        } else {
            recentMenstruationData.setPrevious(menstruationArray.valueAt(low-1));
            recentMenstruationData.setNext(menstruationArray.valueAt(low));
        }

        return recentMenstruationData;
    }

    /**
     * Collects whatever records exist for one date number across all five arrays. The list order
     * is menstruation, drink, excrement, get-up, sleep, and a date with no records gives an empty
     * list.
     */
    public List<UserHabitBean> getHabitData(int dateNum){
        List<UserHabitBean> mList = new ArrayList<>();
        UserHabitBean menstruationBean = menstruationArray.get(dateNum);
        if(menstruationBean!=null){
            mList.add(menstruationBean);
        }
        UserHabitBean drinkBean = drinkArray.get(dateNum);
        if(drinkBean!=null){
            mList.add(drinkBean);
        }
        UserHabitBean excrementBean = excrementArray.get(dateNum);
        if(excrementBean!=null){
            mList.add(excrementBean);
        }
        UserHabitBean getUpBean = getUpArray.get(dateNum);
        if(getUpBean!=null){
            mList.add(getUpBean);
        }
        UserHabitBean sleepBean = sleepArray.get(dateNum);
        if(sleepBean!=null){
            mList.add(sleepBean);
        }
        return mList;
    }


    /**
     * 保存经期设置
     */
    private void saveMenstruationSetting() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Dao<UserHabitSettingBean, Integer> settingDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitSettingBean.class);
                UserHabitDbManager manager = new UserHabitDbManager(MainApplication.mContext, UserHabitDbManager.ACTION_QUREY_BY_CREATE_TYPE, new Object[]{0});
                List<UserHabitSettingBean> settingList = manager.query(UserHabitSettingBean.class);
                if (settingList.size() > 0) {
                    UserHabitSettingBean userHabitSettingBean = settingList.get(0);
                    userHabitSettingBean.setSmartMenstruationCycle(UserSettingSharePreference.getUserMenstruationForeCastCycle());
                    userHabitSettingBean.setSmartMenstruationDays(UserSettingSharePreference.getUserMenstruationForeCastDay());
                    settingDao.update(userHabitSettingBean);
                }
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Runs one query per type for the current user id and zips them. zip combines the n-th
     * emission of all five queries, so the result appears only after every query has emitted. The
     * argument order of the zip function must match the observable order: the fourth list is sleep
     * (type 4) and the fifth is get-up (type 3).
     */
    private Observable<UserHabitData> getAll() {
        int currentUID = UserInfoCache.getInstance().getCurrentUID();
        HabitModel habitModel = new HabitModel();
        UserHabitDao userHabitDao = habitModel.getDatabase(MainApplication.mContext, UserHabitDao.class);

        Observable<List<UserHabitBean>> menstruationObservable = userHabitDao.queryByUserType(currentUID, 0);
        Observable<List<UserHabitBean>> drinkObservable = userHabitDao.queryByUserType(currentUID, 1);
        Observable<List<UserHabitBean>> excretionObservable = userHabitDao.queryByUserType(currentUID, 2);
        Observable<List<UserHabitBean>> sleepObservable = userHabitDao.queryByUserType(currentUID, 4);
        Observable<List<UserHabitBean>> getUpObservable = userHabitDao.queryByUserType(currentUID, 3);
        Observable<UserHabitData> observable = Observable.zip(menstruationObservable, drinkObservable, excretionObservable, sleepObservable, getUpObservable, new Function5<List<UserHabitBean>, List<UserHabitBean>, List<UserHabitBean>, List<UserHabitBean>, List<UserHabitBean>, UserHabitData>() {
            @Override
            public UserHabitData apply(List<UserHabitBean> userHabitBeans, List<UserHabitBean> userHabitBeans2, List<UserHabitBean> userHabitBeans3, List<UserHabitBean> userHabitBeans4, List<UserHabitBean> userHabitBeans5) throws Exception {
                UserHabitData userHabitData = new UserHabitData();
                userHabitData.setMenstruationData(userHabitBeans);
                userHabitData.setDrinkData(userHabitBeans2);
                userHabitData.setExcrementData(userHabitBeans3);

                userHabitData.setSleepData(userHabitBeans4);
                userHabitData.setGetUpData(userHabitBeans5);

                return userHabitData;
            }
        });
        return observable;
    }



    /**
     * Convenience overload that turns all four habit flags on.
     */
    public List<SignCardItem> getLastDayItemList(int time, boolean isHome) {
        return getLastDayItemList(time, isHome, true, true, true, true);
    }

    /**
     * A null list counts as zero items.
     */
    public int getDataCount(List<SignCardItem> itemsByDate) {
        if (itemsByDate != null) {
            return itemsByDate.size();
        }
        return 0;
    }

    public List<SignCardItem> getLastDayItemList(int time, boolean isHome,
                                                 boolean increaseHabit,
                                                 boolean drinkHabit,
                                                 boolean defecateHabit,
                                                 boolean sleepHabit
    ) {
        List<UserHabitBean> newHabitList = new ArrayList<>();
        List<UserHabitBean> newSleepHabitList = new ArrayList<>();
        List<UserHabitBean> newGetUpHabitList = new ArrayList<>();
        List<UserHabitBean> menstruationList = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time * 1000L);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long startTime = cal.getTimeInMillis() / 1000;
        cal.add(Calendar.DATE, 1);
        long endTime = cal.getTimeInMillis() / 1000;
        return new ArrayList<>();
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }


    public int getStartDateTime() {
        return startDateTime;
    }

    /**
     * Status 10 on this event triggers a reload without a listener, which refreshes the arrays
     * only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent event) {
        if (event.getStatus() == 10) {
            asyncLoadData(null);
        }
    }

    /**
     * Because the subscription is sticky, a SignStatusEvent posted before this singleton
     * registered is delivered as soon as it registers. Status 4 then also triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void accountStatusEvent(EventModels.SignStatusEvent event) {
        if (event.getStatus() == 4) {
            asyncLoadData(null);
        }
    }

    /**
     * Maps a habit type to its display name, filled by saveTypeName.
     */
    private Map<Integer, String> typeNameMap = new HashMap<>();

    /**
     * A later bean with the same type overwrites the earlier name.
     */
    public void saveTypeName(List<HabitBean> habitBeans) {
        for (int i = 0; i < habitBeans.size(); i++) {
            typeNameMap.put(habitBeans.get(i).getType(), habitBeans.get(i).getName());
        }
    }

    /**
     * Returns null for a type that was never saved.
     */
    public String getNameByType(int type) {
        return typeNameMap.get(type);
    }

    /** The type whose saved name is name, or null. */
    /** That type's records of the week (Monday first) holding date, keyed by date number. */
    public SparseArray<UserHabitBean> getHabitsByDate(int type, Date date) {
        return UserHabitManager.getInstance().getWeekHabitRecords(type, date);
    }

    /**
     * Linear scan over the map. If several types share a name, which one is returned depends on
     * HashMap iteration order. A null name never matches, because equals is called on the stored
     * value.
     */
    public Integer findTypeByName(String name) {
        for (Map.Entry<Integer, String> entry : typeNameMap.entrySet()) {
            if (entry.getValue() != null && entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Type 0 is deliberately ignored here; menstruation records go through removeMenstruationBean,
     * clearAllMenstruation and clearRecentMenstruation instead. Only memory changes.
     */
    public void removeUserHabitData(int type, int date) {
        switch (type) {
            case 0:
               break;
            case 1:
                drinkArray.remove(date);
                break;
            case 2:
                excrementArray.remove(date);
                break;
            case 4:
                sleepArray.remove(date);
                break;
            case 3:
                getUpArray.remove(date);
                break;
            default:
                break;
        }
    }
    /**
     * As with removal, type 0 is skipped and addMenstruationBean handles menstruation. An existing
     * record on the same date is replaced.
     */
    public void addUserHabitData(int type, UserHabitBean userHabitBean) {
        switch (type) {
            case 0:
                break;
            case 1:
                drinkArray.put(userHabitBean.getDatenum(),userHabitBean);
                break;
            case 2:
                excrementArray.put(userHabitBean.getDatenum(),userHabitBean);
                break;
            case 4:
                sleepArray.put(userHabitBean.getDatenum(),userHabitBean);
                break;
            case 3:
                getUpArray.put(userHabitBean.getDatenum(),userHabitBean);
                break;
            default:
                break;
        }
    }
    /**
     * Number of cached records for a type; unknown types count as zero.
     */
    public int getCount(int type){
        switch (type) {
            case 0:
                return menstruationArray.size();
            case 1:
                return drinkArray.size();
            case 2:
                return excrementArray.size();
            case 4:
                return sleepArray.size();
            case 3:
                return getUpArray.size();
            default:
                break;
        }
        return 0;
    }

    /**
     * 获取最新一条经期数据
     */
    public UserHabitBean getRecentMenstruation() {
        if(menstruationArray.size()==0) {
            return null;
        }
       return menstruationArray.valueAt(menstruationArray.size()-1);
    }

    /**
     * 获取下次预测经期开始时间
     */
    public int getNextForecastMenstruationDateNum() {
        if(menstruationArray.size()==0) {
            return -1;
        }
        int anInt = menstruationArray.keyAt(menstruationArray.size()-1);
        int actionForecastCycle = UserSettingSharePreference.getActionForecastCycle();
        if (DateUtils.betweenDay(DateUtils.getDateByDateNum(anInt), new Date()) + 1 > actionForecastCycle) {//当前时间-本次经期开始时间天数已经超过预测周期了，返回当前日期
            return DateUtils.getDateNum(new Date());//返回当前日期
        }
        Calendar c = DateUtils.getCalendarByDateNum(anInt);
        c.add(Calendar.DATE, actionForecastCycle);
        return DateUtils.getDateNumByCalendar(c);
    }

    /**
     * 获取下次预测经期结束时间
     */
    public int getNextForecastMenstruationOverDateNum() {
        int nextForecastMenstruationDateNum = getNextForecastMenstruationDateNum();
        if (nextForecastMenstruationDateNum > 0) {
            int day = UserSettingSharePreference.getActionForecastDay() - 1;
            Calendar c = DateUtils.getCalendarByDateNum(nextForecastMenstruationDateNum);
            c.add(Calendar.DATE, day);

            return DateUtils.getDateNumByCalendar(c);
        }
        return -1;
    }

    /**
     * Empties the cache first and then asks HabitModel to reset type 0, the menstruation type.
     */
    public void clearAllMenstruation() {
        menstruationArray.clear();

        HabitModel habitModel = new HabitModel();
        habitModel.resetHabit(0);
    }

    /**
     * Marks the newest record with status 1 and drops it from the cache before the save runs, so
     * readers stop seeing it immediately. DelTypeEvent is posted only after the save emits, so no
     * event follows a failed save.
     */
    public void clearRecentMenstruation() {
        if(menstruationArray.size()==0) return;
        UserHabitBean lastHabit = menstruationArray.valueAt(menstruationArray.size()-1);
        lastHabit.setStatus(1);
        HabitModel habitModel = new HabitModel();
        menstruationArray.removeAt(menstruationArray.size()-1);
        habitModel.saveOrUpdateUserHabit(lastHabit).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                EventBus.getDefault().post(new EventModels.DelTypeEvent(EventModels.DelTypeEvent.TYPE_FIRST));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setMenstruationDay(int day){
        menstruationBean.setDaySet(day);
    }

    public void setMenstruationForeCastDay(int day){
        menstruationBean.setForeCastDay(day);
    }

    public void setMenstruationCycle(int cycle){
        menstruationBean.setCycleSet(cycle);
    }

    public void setMenstruationForeCastCycle(int cycle){
        menstruationBean.setForeCastCycle(cycle);
    }

    public void setMenstruationForeCast(boolean open){
        menstruationBean.setForeCastOpen(open);
    }

    /**
     * Uses the forecast duration while forecasting is on and the user-set duration otherwise. Both
     * come from menstruationBean, so the setters must have run first.
     */
    public int getActionMenstruationDay(){
        if(menstruationBean.isForeCastOpen()){
            return menstruationBean.getForeCastDay();
        }else {
            return menstruationBean.getDaySet();
        }
    }

    /**
     * Same choice as getActionMenstruationDay, but for the cycle length.
     */
    public int getActionMenstruationCycle(){
        if(menstruationBean.isForeCastOpen()){
            return menstruationBean.getForeCastCycle();
        }else {
            return menstruationBean.getCycleSet();
        }
    }

}
