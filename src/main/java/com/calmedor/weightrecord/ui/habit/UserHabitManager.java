/*
 * Keeps one process-wide, in-memory copy of the current user's habit records in five SparseArrays
 * keyed by datenum: type 0 menstruation, 1 drink, 2 excrement, 3 get-up and 4 sleep. refresh
 * queries all five types on an io thread and zips them into one UserHabitData. It then refills the
 * arrays on the main thread, hands the data to the caller and posts a DeleteEvent; login and sign
 * events from EventBus start the same refresh. Callers read and edit the arrays directly or
 * through the get, add and remove methods, and the menstruation records also feed cycle statistics
 * and forecast dates kept in AppPreferences. The week, month and completion queries skip the
 * arrays and read the database directly.
 */
package com.calmedor.weightrecord.ui.habit;

import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.HabitBean;
import com.calmedor.weightrecord.common.bean.HabitDateNav;
import com.calmedor.weightrecord.common.bean.MenstruationBean;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitData;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.common.EventModels.DelTypeEvent;
import com.calmedor.weightrecord.common.EventModels.DeleteEvent;
import com.calmedor.weightrecord.common.EventModels.SignStatusEvent;
import com.calmedor.weightrecord.common.EventModels.UserStatusEvent;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.UserHabitDbManager;
import com.calmedor.weightrecord.db.UserHabitDao;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.repository.HabitRepository;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.util.DateUtil;
import com.fenvatia.library.util.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserHabitManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static UserHabitManager instance;
    /**
     * 经期设置
     */
    private MenstruationBean menstruationSetting = new MenstruationBean();
    /**
     * Each array maps a datenum to that day's single record, so a second record for the same day
     * replaces the first. SparseArray keeps keys sorted ascending: index 0 is the earliest day and
     * size()-1 the latest, which the navigation, smart-cycle and forecast methods rely on.
     */
    public SparseArray<UserHabitBean> menstruationRecords = new SparseArray<>();
    public SparseArray<UserHabitBean> drinkRecords = new SparseArray<>();
    public SparseArray<UserHabitBean> getUpRecords = new SparseArray<>();
    public SparseArray<UserHabitBean> sleepRecords = new SparseArray<>();
    public SparseArray<UserHabitBean> excrementRecords = new SparseArray<>();
    /**
     * Snapshot from the latest successful refresh, assigned in onNext.
     */
    private UserHabitData habitData;
    /**
     * True from the start of refresh until its onNext or onError runs.
     */
    private boolean refreshing;
    private int loadCount;
    private int dayOffset;
    /**
     * Observer of the refresh in flight. Disposing it before a new refresh keeps an older, slower
     * query from overwriting the newer result.
     */
    private DisposableObserver habitSubscriber;


    /**
     * Habit type to display name. setHabitNames and saveUserHabitSetting fill it, and getHabitName
     * fills it from preferences while it is empty.
     */
    private Map<Integer, String> habitNames = new HashMap<>();

    /**
     * EventBus throws if the same object registers twice, hence the isRegistered check. Field
     * initializers run before this body, so a sticky event delivered during register already finds
     * the arrays in place.
     */
    private UserHabitManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static UserHabitManager getInstance() {
        if (instance == null) {
            synchronized (UserHabitManager.class) {
                if (instance == null) {
                    instance = new UserHabitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Binary search over the sorted menstruation keys for the gap where tarDateNum would fall.
     * With keys 10, 20 and 30 and a target of 25, l ends at 2, so previous is the record at 20 and
     * next the one at 30. A target of 5 gives no previous and next at 10. An empty array, or a
     * target that already has a record, returns null.
     */
    public HabitDateNav findSurroundingRecords(int tarDateNum) {
        if (menstruationRecords.size() == 0) {
            return null;
        }

        int size = menstruationRecords.size();

        int l = 0;
        int h = size - 1;
        int m = 0;

        int dateNum = 0;

        while (l <= h) {
            // Unsigned shift halves l + h without going negative if the sum overflows.
            m = (l + h) >>> 1;
            dateNum = menstruationRecords.keyAt(m);

            if (dateNum < tarDateNum) {
                l = m + 1;
            } else if (dateNum > tarDateNum) {
                h = m - 1;
            } else {
                return null;
            }
        }

        // l is the insertion position of tarDateNum
        HabitDateNav habitDateNav = new HabitDateNav();
        habitDateNav.setDateNum(tarDateNum);

        if (l == 0) {
            habitDateNav.setPrevious(null);
            habitDateNav.setNext(menstruationRecords.valueAt(l));
        } else if (l == size) {
            habitDateNav.setPrevious(menstruationRecords.valueAt(l - 1));
            habitDateNav.setNext(null);
        } else {
            habitDateNav.setPrevious(menstruationRecords.valueAt(l - 1));
            habitDateNav.setNext(menstruationRecords.valueAt(l));
        }


        return habitDateNav;
    }

    public int getDayOffset() {
        return dayOffset;
    }

    /**
     * Looks the day up in the array for habitType. indexOfKey is negative when the day has no
     * record, so that case and any unknown type return null.
     */
    public UserHabitBean getRecord(int habitType, int dateNum) {
        ArrayList<UserHabitBean> result = new ArrayList<>();

        switch (habitType) {
            case 0: {
                if (menstruationRecords.indexOfKey(dateNum) < 0) {
                    return null;
                } else {
                    return this.menstruationRecords.valueAt(menstruationRecords.indexOfKey(dateNum));
                }
            }
            case 1: {
                if (this.drinkRecords.indexOfKey(dateNum) < 0) {
                    return null;
                } else {
                    return this.drinkRecords.valueAt(this.drinkRecords.indexOfKey(dateNum));
                }
            }
            case 2: {
                if (this.excrementRecords.indexOfKey(dateNum) < 0) {
                    return null;
                } else {
                    return this.excrementRecords.valueAt(this.excrementRecords.indexOfKey(dateNum));
                }
            }
            case 3: {
                if (this.getUpRecords.indexOfKey(dateNum) < 0) {
                    return null;
                } else {
                    return this.getUpRecords.valueAt(this.getUpRecords.indexOfKey(dateNum));
                }
            }
            case 4: {
                if (this.sleepRecords.indexOfKey(dateNum) < 0) {
                    return null;
                } else {
                    return this.sleepRecords.valueAt(this.sleepRecords.indexOfKey(dateNum));
                }
            }
            default:
                return null;
        }
    }

    /**
     * Copies one type's records into a new list in ascending datenum order. Changing the list
     * leaves the arrays untouched, and an unknown type gives an empty list.
     */
    public List<UserHabitBean> getRecords(int habitType) {
        ArrayList<UserHabitBean> result = new ArrayList<>();

        switch (habitType) {
            case 0: {
                for (int i=0;i< menstruationRecords.size();i++)
                {
                    result.add(menstruationRecords.valueAt(i));
                }
                return result;
            }
            case 1: {
                for (int i=0;i<drinkRecords.size();i++)
                {
                    result.add(drinkRecords.valueAt(i));
                }
                return result;
            }
            case 2: {
                for (int i=0;i<excrementRecords.size();i++)
                {
                    result.add(excrementRecords.valueAt(i));
                }
                return result;
            }
            case 3: {
                for (int i=0;i<getUpRecords.size();i++)
                {
                    result.add(getUpRecords.valueAt(i));
                }
                return result;
            }
            case 4: {
                for (int i=0;i<sleepRecords.size();i++)
                {
                    result.add(sleepRecords.valueAt(i));
                }
                return result;
            }
        }

        return result;
    }

    /**
     * True only when tarDateNum is the latest menstruation key. A missing key yields a negative
     * index, which never matches size()-1, so it returns false.
     */
    public boolean isLastRecord(int tarDateNum) {
        if (menstruationRecords.size() == 0) {
            return false;
        }
        int position = menstruationRecords.indexOfKey(tarDateNum);

        if (position == menstruationRecords.size() - 1) {
            return true;
        }

        return false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Reloads all records when the login status arrives as 10. The MAIN thread mode runs refresh
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(UserStatusEvent loginStatusEvent) {
        if (loginStatusEvent.getStatus() == 10) {
            refresh(null);
        }
    }

    /**
     * Changes only the in-memory array; removing a key that is absent does nothing.
     */
    public void removeMenstruation(int tarDateNum) {
        if (menstruationRecords.size() == 0) {
            return;
        }

        menstruationRecords.remove(tarDateNum);
    }

    /**
     * On an io thread, loads the habit settings queried with create type 0 and copies the forecast
     * cycle and day counts from AppPreferences into the first row. Results come back on the main
     * thread.
     */
    private void saveSmartMenstruationSetting() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Dao dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitSettingBean.class);
                List list = new UserHabitDbManager(MainApplication.mContext, UserHabitDbManager.ACTION_QUREY_BY_CREATE_TYPE, new Object[]{Integer.valueOf(0)})
                        .query(UserHabitSettingBean.class);
                // With no settings row nothing is written, but true is still emitted.
                if (list.size() > 0) {
                    UserHabitSettingBean settingBean = (UserHabitSettingBean) list.get(0);
                    settingBean.setSmartMenstruationCycle(AppPreferences.getForecastCycle());
                    settingBean.setSmartMenstruationDays(AppPreferences.getForecastDay());
                    dao.update(settingBean);
                }
                emitter.onNext(Boolean.TRUE);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Handles types 1 to 4 only; menstruation records are removed through removeMenstruation, and
     * other types are ignored.
     */
    public void removeRecord(int habitType, int tarDatenum) {
        switch (habitType) {
            case 1: {
                drinkRecords.remove(tarDatenum);
                break;
            }
            case 2: {
                excrementRecords.remove(tarDatenum);
                break;
            }
            case 3: {
                getUpRecords.remove(tarDatenum);
                break;
            }
            case 4: {
                sleepRecords.remove(tarDatenum);
                break;
            }
        }
    }

    /**
     * Adds or overwrites names without clearing earlier entries, so a type listed twice keeps the
     * last name.
     */
    public void setHabitNames(List<HabitBean> habitList) {
        for (int i = 0; i < habitList.size(); i++) {
            habitNames.put(habitList.get(i).getType(), habitList.get(i).getName());
        }
    }

    /**
     * These setters change only the in-memory menstruationSetting that getCycleDays and
     * getMenstruationDays read; nothing here persists them.
     */
    public void setMenstruationCycle(int cycleDays) {
        menstruationSetting.setCycleSet(cycleDays);
    }

    public void setMenstruationDays(int menstruationDays) {
        menstruationSetting.setDaySet(menstruationDays);
    }

    public void setForecastOpen(boolean isOpen) {
        menstruationSetting.setForeCastOpen(isOpen);
    }

    public void setForecastCycle(int forecastCycle) {
        menstruationSetting.setForeCastCycle(forecastCycle);
    }

    public void setForecastDay(int forecastDay) {
        menstruationSetting.setForeCastDay(forecastDay);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Being sticky, this also receives the last SignStatusEvent posted before registration, so a
     * manager created after sign-in still refreshes when the status is 4.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAccountStatusChanged(SignStatusEvent accountStatusEvent) {
        if (accountStatusEvent.getStatus() == 4) {
            refresh(null);
        }

    }

    /**
     * Inserts or replaces the record for its datenum, keeping the keys sorted.
     */
    public void addMenstruation(UserHabitBean habitBean) {
        if (this.menstruationRecords == null) {
            return;
        }

        menstruationRecords.put(habitBean.getDatenum(), habitBean);
    }

    /**
     * Type 0 is ignored here because menstruation records go through addMenstruation. For types 1
     * to 4, an existing record on the same day is replaced.
     */
    public void addRecord(int habitType, UserHabitBean habitBean) {
        switch (habitType) {
            case 0: {
                break;
            }
            case 1: {
                drinkRecords.put(habitBean.getDatenum(), habitBean);
                break;
            }
            case 2: {
                excrementRecords.put(habitBean.getDatenum(), habitBean);
                break;
            }
            case 3: {
                getUpRecords.put(habitBean.getDatenum(), habitBean);
                break;
            }
            case 4: {
                sleepRecords.put(habitBean.getDatenum(), habitBean);
                break;
            }
        }
    }

    /**
     * callback may be null. It receives the loaded data on success or null on failure, in both
     * cases after refreshing is cleared.
     */
    public void refresh(ResultCallback<UserHabitData> callback) {
        refreshing = true;

        if (this.habitSubscriber != null) {
            habitSubscriber.dispose();
        }

        habitSubscriber = new DisposableObserver<UserHabitData>() {
            @Override
            public void onNext(UserHabitData userHabitData) {
                habitData = userHabitData;

                if (callback != null) {
                    callback.done(habitData);
                }

                refreshing = false;
                EventBus.getDefault().post(new DeleteEvent());
            }

            // If fillRecords failed partway, the arrays keep whatever state they reached; only the
            // flag and the callback are reset.
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.done(null);
                }

                refreshing = false;

                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };

        // fillRecords runs inside map, after the switch to the main thread, so the arrays are only
        // changed on the thread that reads them. The arrays are therefore complete before the
        // callback and DeleteEvent run, and an exception thrown while filling reaches onError.
        queryHabitData()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<UserHabitData, UserHabitData>() {
                    @Override
                    public UserHabitData apply(UserHabitData habitData) throws Exception {

                        fillRecords(habitData);

                        return habitData;
                    }
                })
                .subscribe(habitSubscriber);
    }

    /**
     * The user id is read when the query is built, so a refresh that follows a login uses the new
     * account. zip emits once, when each of the five queries has produced its list.
     */
    private Observable<UserHabitData> queryHabitData() {

        int userId = UserAccountManager.getInstance().getUserId();

        UserHabitDao habitDao = new HabitRepository().getDao(MainApplication.mContext, UserHabitDao.class);

        Observable<List<UserHabitBean>> menstrualRecords = habitDao.queryByUserType(userId, 0);
        Observable<List<UserHabitBean>> drinkRecords = habitDao.queryByUserType(userId, 1);
        Observable<List<UserHabitBean>> excrementRecords = habitDao.queryByUserType(userId, 2);
        Observable<List<UserHabitBean>> sleepRecords = habitDao.queryByUserType(userId, 4);
        Observable<List<UserHabitBean>> getUpRecords = habitDao.queryByUserType(userId, 3);

        // The sources are passed as menstrual, drink, excrement, sleep and get-up, the same order
        // as the apply parameters, so each list reaches the matching setter even though sleep (4)
        // comes before get-up (3).
        return Observable.zip(menstrualRecords, drinkRecords, excrementRecords, sleepRecords, getUpRecords, new Function5<List<UserHabitBean>, List<UserHabitBean>, List<UserHabitBean>, List<UserHabitBean>, List<UserHabitBean>, UserHabitData>() {
            @Override
            public UserHabitData apply(List<UserHabitBean> menstrualBeans, List<UserHabitBean> drinkBeans, List<UserHabitBean> excrementBeans, List<UserHabitBean> sleepBeans, List<UserHabitBean> getUpBeans) throws Exception {
                UserHabitData habitData = new UserHabitData();
                habitData.setMenstruationData(menstrualBeans);
                habitData.setDrinkData(drinkBeans);
                habitData.setExcrementData(excrementBeans);
                habitData.setSleepData(sleepBeans);
                habitData.setGetUpData(getUpBeans);

                return habitData;
            }
        });
    }

    /**
     * Replaces all five arrays from one snapshot: they are cleared first so records deleted in the
     * database do not linger. Where a list holds several beans for one datenum, the last one wins.
     */
    private void fillRecords(UserHabitData habitData) {
        if (menstruationRecords.size() > 0) {
            menstruationRecords.clear();
        }
        if (drinkRecords.size() > 0) {
            drinkRecords.clear();
        }
        if (getUpRecords.size() > 0) {
            getUpRecords.clear();
        }
        if (sleepRecords.size() > 0) {
            sleepRecords.clear();
        }
        if (excrementRecords.size() > 0) {
            excrementRecords.clear();
        }

        List<UserHabitBean> menstruationBeans = habitData.getMenstruationData();
        List<UserHabitBean> drinkBeans = habitData.getDrinkData();
        List<UserHabitBean> excrementBeans = habitData.getExcrementData();
        List<UserHabitBean> getUpBeans = habitData.getGetUpData();
        List<UserHabitBean> sleepBeans = habitData.getSleepData();

        for (UserHabitBean habitBean : menstruationBeans) {
            menstruationRecords.put(habitBean.getDatenum(), habitBean);
        }

        for (UserHabitBean habitBean : drinkBeans) {
            drinkRecords.put(habitBean.getDatenum(), habitBean);
        }

        for (UserHabitBean habitBean : getUpBeans) {
            getUpRecords.put(habitBean.getDatenum(), habitBean);
        }

        for (UserHabitBean habitBean : sleepBeans) {
            sleepRecords.put(habitBean.getDatenum(), habitBean);
        }

        for (UserHabitBean habitBean : excrementBeans) {
            excrementRecords.put(habitBean.getDatenum(), habitBean);
        }
    }


    /**
     * Runs only when menstruation forecasting is enabled and at least one period is recorded. It
     * derives the cycle length from the last two start days and the period length from the latest
     * record, stores both in AppPreferences and persists them.
     */
    public void updateSmartCycle() {


        if (!AppPreferences.isMenstruationForecast()) {
            return;
        }

        if (menstruationRecords.size() == 0) {
            return;
        }

        // 当前开始时间-上个周期的开始时间 。  开始时间 - 结束时间

        UserHabitBean lastHabitBean = menstruationRecords.valueAt(menstruationRecords.size() - 1);


        if (menstruationRecords.size() > 1) {
            // The last two keys are the two most recent starts because the array is sorted.
            UserHabitBean startLastBean = menstruationRecords.valueAt(menstruationRecords.size() - 2);

            Date startLastDate = DateUtil.toDate(startLastBean.getDatenum());
            Date startLastBeanDate = DateUtil.toDate(lastHabitBean.getDatenum());

            int cycleDays = DateUtil.daysBetween(startLastDate, startLastBeanDate);

            // Capped so one long gap cannot push the forecast cycle above 60 days.
            if (cycleDays > 60) {
                cycleDays = 60;
            }

            AppPreferences.setMenstruationForecastCycle(cycleDays);
        } else if (menstruationRecords.size() == 1) {
            // With a single record there is no gap to measure, so the stored cycle setting is used
            // instead.
            AppPreferences.setMenstruationForecastCycle(AppPreferences.getStoredMenstruationCycle());
        }


        Date startBeanDate = DateUtil.toDate(lastHabitBean.getDatenum());
        Date endStartDate = DateUtil.toDate(lastHabitBean.getOverDatenum());
        // The +1 counts both the start and the end day: a daysBetween of 4 gives a 5-day period.
        // The result is capped at 15.
        int day = DateUtil.daysBetween(startBeanDate, endStartDate) + 1;
        if (day > 15) {
            day = 15;
        }

        AppPreferences.setMenstruationForecastDay(day);

        // 保存最新记录
        HabitRepository repository = new HabitRepository();
        // Persists the latest start datenum together with the forecast cycle and day values read
        // back from AppPreferences.
        repository.editHabitSetting(null, null, null, null, null, null, lastHabitBean.getDatenum(), null, null, null, 0, AppPreferences.getForecastCycle(), AppPreferences.getForecastDay(), null);
    }


    /**
     * Clears the memory copy and deletes the local type 0 habits as well.
     */
    public void clearMenstruation() {
        menstruationRecords.clear();

        new HabitRepository().deleteLocalHabits(0);
    }

    /**
     * Marks the latest period with status 1, the value queryRecords treats as cancelled, and saves
     * it instead of deleting the row.
     */
    public void deleteLastMenstruation() {
        if (menstruationRecords.size() == 0) {
            return;
        }

        UserHabitBean habitBean = menstruationRecords.valueAt(menstruationRecords.size() - 1);
        habitBean.setStatus(1);

        HabitRepository repository = new HabitRepository();

        // Removed from memory before the save finishes, so the UI changes at once. A failed save
        // does not put the record back.
        menstruationRecords.removeAt(menstruationRecords.size() - 1);

        repository.saveUserHabit(habitBean).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // Listeners learn of the deletion only after the save succeeds.
                EventBus.getDefault().post(new DelTypeEvent(DelTypeEvent.TYPE_FIRST));
            }

            @Override
            public void onComplete() {

            }

            // Save errors are dropped, so no DelTypeEvent is posted in that case.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * With forecasting on, the learned forecast cycle is used; otherwise the cycle set by the
     * user.
     */
    public int getCycleDays() {
        if (menstruationSetting.isForeCastOpen()) {
            return menstruationSetting.getForeCastCycle();
        } else {
            return menstruationSetting.getCycleSet();
        }
    }

    /**
     * Same choice as getCycleDays, for the period length.
     */
    public int getMenstruationDays() {
        if (menstruationSetting.isForeCastOpen()) {
            return menstruationSetting.getForeCastDay();
        } else {
            return menstruationSetting.getDaySet();
        }
    }

    /**
     * Counts only what the last refresh or later edits put in memory; an unknown type gives 0.
     */
    public int getRecordCount(int habitType) {
        switch (habitType) {
            case 0: {
                return menstruationRecords.size();
            }
            case 1: {
                return drinkRecords.size();
            }
            case 2: {
                return excrementRecords.size();
            }
            case 3: {
                return getUpRecords.size();
            }
            case 4: {
                return sleepRecords.size();
            }
            default:
                return 0;
        }
    }

    /**
     * A null list counts as 0 items.
     */
    public int countSignItems(List<SignCardItem> habits) {
        if (habits != null) {
            return habits.size();
        }

        return 0;
    }

    /**
     * Collects at most one record per type for the day, in the order menstruation, drink,
     * excrement, get-up, sleep.
     */
    public List<UserHabitBean> getRecordsOn(int dateNum) {
        List<UserHabitBean> habitBeans = new ArrayList<>();

        UserHabitBean menstrualBean = menstruationRecords.get(dateNum);
        if (menstrualBean != null) {
            habitBeans.add(menstrualBean);
        }

        UserHabitBean drinkBean = drinkRecords.get(dateNum);
        if (drinkBean != null) {
            habitBeans.add(drinkBean);
        }

        UserHabitBean excrementBean = excrementRecords.get(dateNum);
        if (excrementBean != null) {
            habitBeans.add(excrementBean);
        }

        UserHabitBean getUpBean = getUpRecords.get(dateNum);
        if (getUpBean != null) {
            habitBeans.add(getUpBean);
        }

        UserHabitBean sleepBean = sleepRecords.get(dateNum);
        if (sleepBean != null) {
            habitBeans.add(sleepBean);
        }

        return habitBeans;
    }



    /**
     * Same as getDayItemsFiltered with every category included.
     */
    public List<SignCardItem> getDayItems(int date, boolean reverse) {
        return getDayItemsFiltered(date, reverse, true, true, true, true);
    }

    public List<SignCardItem> getDayItemsFiltered(int date, boolean reverse, boolean includeWeight,
                                                  boolean includeDiet, boolean includeSport, boolean includeBody) {
        List<SignCardItem> items = new ArrayList<>();
        List<SignCardItem> weightItems = new ArrayList<>();
        List<SignCardItem> dietItems = new ArrayList<>();
        List<SignCardItem> sportItems = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // date is in seconds; the 1000L multiplier makes the product a long, so large values do
        // not overflow int. fromTime and toTime are midnight at the start of that day and of the
        // next, in seconds.
        calendar.setTimeInMillis(date * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long fromTime = calendar.getTimeInMillis() / 1000;
        calendar.add(Calendar.DATE, 1);
        long toTime = calendar.getTimeInMillis() / 1000;

        return items;
    }

    /**
     * A type with no known name returns null.
     */
    public String getHabitName(int habitType) {
        if (habitNames.size() == 0) {
            List<HabitBean> habitBeans = AppPreferences.getHabitList();

            for (int i = 0; i < habitBeans.size(); i++) {
                habitNames.put(habitBeans.get(i).getType(), habitBeans.get(i).getName());
            }
        }

        return habitNames.get(habitType);
    }

    /**
     * Forecasts the next period from the latest start and AppPreferences.getMenstruationCycle,
     * returning -1 with no records. With a 28-day cycle and a daysBetween of 10 to today,
     * seperateDays is 11 and the start is 28 days after the last one. With a daysBetween of 30 it
     * is 31, past the cycle, so today is returned.
     */
    public int getForecastStartDate() {
        if (menstruationRecords.size() == 0) {
            return -1;
        }

        int datenum = menstruationRecords.keyAt(menstruationRecords.size() - 1);

        int cycleDays = AppPreferences.getMenstruationCycle();



        int seperateDays = DateUtil.daysBetween(DateUtil.toDate(datenum), new Date()) + 1;

        if (seperateDays > cycleDays) {
            return DateUtil.dateToDateNum(new Date());
        }

        Calendar calendar = DateUtil.toCalendar(datenum);
        calendar.add(Calendar.DATE, cycleDays);

        return DateUtil.calendarToDateNum(calendar);
    }

    /**
     * The end is days - 1 after the forecast start, so a 5-day period ends 4 days after it begins.
     * A non-positive start gives -1.
     */
    public int getForecastEndDate() {
        int datenum = getForecastStartDate();

        if (datenum > 0) {
            int days = AppPreferences.getMenstruationDay();

            Calendar calendar = DateUtil.toCalendar(datenum);
            calendar.add(Calendar.DATE, days - 1);

            return DateUtil.calendarToDateNum(calendar);
        } else {
            return -1;
        }


    }

    /**
     * Returns null when the day is missing, is the latest or the array is empty; otherwise the
     * record with the next higher key.
     */
    public UserHabitBean getNextRecord(int tarDatenum) {
        if (menstruationRecords.size() == 0) {
            return null;
        }
        int position = menstruationRecords.indexOfKey(tarDatenum);

        if (position == menstruationRecords.size() - 1 || position < 0) {
            // 是最后一个或不存在，没有下一条
            return null;
        }

        return menstruationRecords.valueAt(position + 1);
    }

    /**
     * A missing day gives a negative index and the earliest gives 0; both return null.
     */
    public UserHabitBean getPreviousRecord(int tarDatenum) {
        if (menstruationRecords.size() == 0) {
            return null;
        }

        int position = menstruationRecords.indexOfKey(tarDatenum);
        if (position <= 0) {
            return null;
        }


        return menstruationRecords.valueAt(position - 1);
    }

    /**
     * The latest period start, since keys are sorted ascending.
     */
    public UserHabitBean getLastRecord() {
        if (menstruationRecords.size() == 0) {
            return null;
        }

        return menstruationRecords.valueAt(menstruationRecords.size() - 1);
    }

    /** The habit type stored under this name (setHabitNames / saveUserHabitSetting), or -1. */
    public int getHabitIdByName(String name) {
        // HashMap order is unspecified, so if two types share a name either type may be returned.
        for (Map.Entry<Integer, String> entry : habitNames.entrySet()) {
            if (entry.getValue() != null && entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /** Keeps the name of a habit whose setting was just saved, for getHabitName. */
    public void saveUserHabitSetting(UserHabitSettingBean settingBean) {
        habitNames.put(settingBean.getType(), settingBean.getName());
    }

    /** The unit a habit's records are counted in (water has its own cups view). */
    public String getUnitName(int habitType) {
        // Every type gets the same string.
        return "次";
    }

    /** A day's menstruation state: record is the latest period starting on or before the day. */
    public static class DayState {
        public UserHabitBean record;
    }

    /**
     * Scans from the latest key down and stops at the first one not after dateNum. With starts at
     * 10 and 20, day 15 gets the record at 10, and day 5 gets null.
     */
    public DayState getStateByDate(int dateNum) {
        DayState state = new DayState();
        for (int i = menstruationRecords.size() - 1; i >= 0; i--) {
            if (menstruationRecords.keyAt(i) <= dateNum) {
                state.record = menstruationRecords.valueAt(i);
                break;
            }
        }
        return state;
    }

    /** This week's (Monday first) records of one habit type, keyed by datenum; reads the database. */
    public SparseArray<UserHabitBean> getWeekHabitRecords(int habitType) {
        // With Monday as first day, setting DAY_OF_WEEK to Monday moves back to this week's
        // Monday, even on a Sunday. The range ends 6 days later, on Sunday.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        int start = toDateNum(calendar);
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        return queryRecords(habitType, start, toDateNum(calendar));
    }

    /** The records of one habit type in the week (Monday first) holding date, keyed by datenum; reads the database. */
    public SparseArray<UserHabitBean> getWeekHabitRecords(int habitType, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date == null ? new Date() : date);
        // The Monday is set after setTime so it is taken from the week of date; a null date stands
        // for today.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        int start = toDateNum(calendar);
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        return queryRecords(habitType, start, toDateNum(calendar));
    }

    /** The records of one habit type in the month of dateNum, keyed by datenum; reads the database. */
    public SparseArray<UserHabitBean> getUserHabitByTypeAndMonth(int habitType, int dateNum) {
        // Integer division drops the last two digits (the day). The range covers days 1 to 31 of
        // that month, which holds every day any month can have.
        int monthStart = dateNum / 100 * 100;
        return queryRecords(habitType, monthStart + 1, monthStart + 31);
    }

    /** How many weeks (Monday first) have reached targetCount records of the habit type so far. */
    public int getCompletedWeekCount(int habitType, int targetCount) {
        // Buckets all of this type's non-cancelled records by their week's Monday datenum and
        // counts the weeks that reached targetCount. With a target of 3 and weeks holding 4, 2 and
        // 3 records, the result is 2. Weeks without any record never enter the map.
        SparseArray<UserHabitBean> records = queryRecords(habitType, 0, Integer.MAX_VALUE);
        Map<Integer, Integer> weekCounts = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        for (int i = 0; i < records.size(); i++) {
            calendar.setTime(DateUtil.toDate(records.keyAt(i)));
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            int week = toDateNum(calendar);
            Integer count = weekCounts.get(week);
            weekCounts.put(week, count == null ? 1 : count + 1);
        }
        int completed = 0;
        for (int count : weekCounts.values()) {
            if (count >= targetCount) {
                completed++;
            }
        }
        return completed;
    }

    /**
     * Builds a year*10000 + month*100 + day number; Calendar.MONTH counts from 0, so 1 is added.
     */
    private static int toDateNum(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** The current user's records (not cancelled, status != 1) of a type between two datenums. */
    private SparseArray<UserHabitBean> queryRecords(int habitType, int startDateNum, int endDateNum) {
        // between includes both ends. Only one record per datenum is kept, so when several rows
        // share a day the last one read wins.
        SparseArray<UserHabitBean> result = new SparseArray<>();
        try {
            Dao<UserHabitBean, ?> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitBean.class);
            List<UserHabitBean> list = dao.queryBuilder().where()
                    .eq(UserHabitBean.C_USER_ID, UserAccountManager.getInstance().getUserId())
                    .and().eq(UserHabitBean.C_TYPE, habitType)
                    .and().between(UserHabitBean.C_DATE_NUM, startDateNum, endDateNum)
                    .query();
            for (UserHabitBean bean : list) {
                if (bean.getStatus() != 1) {
                    result.put(bean.getDatenum(), bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
