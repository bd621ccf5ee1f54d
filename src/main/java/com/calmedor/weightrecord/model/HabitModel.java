/*
 * HabitModel keeps habit records and per-type habit settings in step between the server, reached
 * through the Retrofit HabitService, and the local ORMLite database, with some values mirrored
 * into shared preferences. The sync chain runs in a fixed order. sysUserHabitList or sysUserHabit
 * fetches the habit catalogue and stores it in UserSettingSharePreference. initLocalUserHabitSet
 * then builds default settings for catalogue types that have no row, and synUserHabitSet
 * overwrites those rows with the server's settings. The local readers depend on the same stored
 * catalogue, so it must have been saved first. Writes go to the database first and are then pushed
 * to the server without waiting for the result.
 */
package com.calmedor.weightrecord.model;

import com.alibaba.fastjson.JSONArray;
import com.j256.ormlite.dao.Dao;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.common.bean.HabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.common.datareport.GrowingIoReport;
import com.calmedor.weightrecord.common.http.HabitService;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.db.AccountSurfacePreference;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.HabitSetDao;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserHabitDao;
import com.calmedor.weightrecord.db.UserHabitDbManager;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.ui.habit.UserHabitDataManager;
import com.calmedor.weightrecord.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * getRetrofitService and getDatabase are inherited from BaseModel. Every query here is scoped to
 * UserInfoCache's current user id, read at call time, so a user switch takes effect on the next
 * call.
 */
public class HabitModel extends BaseModel {

    /**
     * Serialises the whole list as one JSON array string with fastjson and sends it in a single
     * request. The flatMap turns the response into a success flag, but onNext ignores that flag.
     * It runs the analytics report for any response that arrives. Network errors end in the empty
     * onError, so no report is made.
     */
    public void updateUserHabit(final List<UserHabitBean> userHabitBeans) {
        getRetrofitService(HabitService.class).updateHabit(JSONArray.toJSONString(userHabitBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                        LogUtils.log("wenny", "updateUserHabit  httpResponse = " + httpResponse.toString());
                        // A null result yields false instead of throwing, so a malformed response
                        // still reaches onNext as false.
                        return Observable.just(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0);
                    }
                }).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean o) {
                // Only the first bean decides whether an analytics event is sent.
                // saveOrUpdateUserHabit, the caller shown here, always passes a one-element list.
                UserHabitBean userHabitBean = userHabitBeans.get(0);
                // Only beans with status 0 are reported. The status 1 beans that
                // saveOrUpdateUserHabit deletes locally are still sent to the server but produce
                // no event.
                if (userHabitBean != null && userHabitBean.getStatus() == 0) {
                    reportGio(userHabitBean.getType(), userHabitBean.getCount());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Maps a habit type to an analytics event name. Types other than 1 to 4 send nothing. Type 1
     * splits on a count of 8, which matches the default target that getUserHabitSettingBean gives
     * type 1. For example, type 1 with count 8 sends drinkall_save, and type 1 with count 3 sends
     * drinkonce_save.
     */
    private void reportGio(int type, int count) {
        switch (type) {
            // drink water
            case 1:
                if (count == 8) {
                    GrowingIoReport.INSTANCE.reportTrackNew("drinkall_save");
                } else {
                    GrowingIoReport.INSTANCE.reportTrackNew("drinkonce_save");
                }
                break;
            case 2:
                GrowingIoReport.INSTANCE.reportTrackNew("shit_save");
                break;
            case 3:
                GrowingIoReport.INSTANCE.reportTrackNew("upearly_save");
                break;
            case 4:
                GrowingIoReport.INSTANCE.reportTrackNew("sleepearly_save");
                break;
            default:
                break;
        }
    }

    /**
     * Opens or closes one habit type. On the io scheduler it loads that type's setting, flips its
     * status, writes the row, then pushes the whole row through updateHabitSet. The caller gets
     * nothing back, and the outer subscribe() has no observer, so failures are not surfaced.
     */
    public void updateLocalHabitSet(final int type, boolean close) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                // The DAO is fetched before the lookup because the row returned by the manager
                // query is written back through it.
                Dao<UserHabitSettingBean, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitSettingBean.class);

                // query mode 2: habit settings by type
                UserHabitDbManager dbManager = new UserHabitDbManager(MainApplication.mContext, UserHabitDbManager.ACTION_QUREY_BY_CREATE_TYPE, type);
                List<UserHabitSettingBean> userHabitSettingBeans = dbManager.query(UserHabitSettingBean.class);

                // If no setting of this type exists locally, nothing is written or sent, but the
                // emitter below still emits true.
                if (userHabitSettingBeans.size() > 0) {
                    UserHabitSettingBean userHabitSettingBean = userHabitSettingBeans.get(0);
                    // status 2 = closed, 1 = open
                    userHabitSettingBean.setStatus(close ? 2 : 1);
                    dao.update(userHabitSettingBean);
                    // The push is a separate subscription whose result is ignored. updateHabitSet
                    // switches to the main thread, so its empty callbacks run there, not on the io
                    // thread doing this work.
                    updateHabitSet(userHabitSettingBean).subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean o) {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
                // The value is emitted for the empty subscribe() only. The stream never completes,
                // because onComplete is not called.
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    /**
     * Sends the order string for the current user. The success flag is computed but every callback
     * is empty, so the local state is not changed by this call.
     */
    public void sortHabit(String sort) {
        getRetrofitService(HabitService.class).sortHabit(UserInfoCache.getInstance().getCurrentUID(), sort).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                        LogUtils.log("wenny", "sortHabit  httpResponse = " + httpResponse.toString());
                        return Observable.just(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0);
                    }
                }).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Resets habits on the server, then deletes matching local settings. Type -1 selects every
     * type. The deletion runs whenever a response arrives, whatever the success flag says. A
     * failed request skips it, because flatMap is not reached on error. Unlike the other calls,
     * the deletion stays on the io scheduler because observeOn comes after it.
     */
    public void resetHabit(final int type) {
        getRetrofitService(HabitService.class).resetHabit(UserInfoCache.getInstance().getCurrentUID(), type).subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                        LogUtils.log("wenny", "sortHabit  httpResponse = " + httpResponse.toString());
                        return Observable.just(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Boolean success) throws Exception {
                        // -1 is the all-types value. Any other value, including 0, deletes only
                        // the settings of that one type.
                        if (type == -1) {
                            // mode 3: all habit settings
                            UserHabitDbManager dbManager = new UserHabitDbManager(MainApplication.mContext, UserHabitDbManager.ACTION_DELETE_ALL);
                            dbManager.delete(UserHabitSettingBean.class);
                        } else {
                            // mode 4: habit settings of one type
                            UserHabitDbManager dbManager = new UserHabitDbManager(MainApplication.mContext, UserHabitDbManager.ACTION_DELETE_BY_CREATE_TYPE, type);
                            dbManager.delete(UserHabitSettingBean.class);
                        }

                        return Observable.just(true);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Only type 0 or -1 posts the clear-all event. For example, resetHabit(-1)
                        // deletes every setting and posts it, resetHabit(0) deletes only type 0
                        // settings and still posts it, and resetHabit(2) deletes type 2 settings
                        // and posts nothing.
                        if (type == 0 || type == -1)
                            EventBus.getDefault().post(new AppEvents.HabitChangeEvent(AppEvents.HabitChangeEvent.TYPE_CLEAR_ALL));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    // 同步所有的习惯设置
    public Observable<Boolean> sysUserHabitList() {
        // Stays null when no user is logged in, and is then passed to getHabitList as null.
        Integer userId = null;
        if (UserInfoCache.getInstance().isLogin()) {
            userId = UserInfoCache.getInstance().getCurrentUID();
        }
        // Returns a cold chain: nothing is requested until it is subscribed. A non-empty catalogue
        // is saved to preferences and to UserHabitDataManager before initLocalUserHabitSet reads
        // it back. That call itself ends in synUserHabitSet, so one subscription runs the whole
        // sync. An empty catalogue returns true and keeps whatever catalogue was stored before.
        return getRetrofitService(HabitService.class).getHabitList(userId, 1L).subscribeOn(Schedulers.io())
                .flatMap(data -> {
                    List<HabitBean> userHabitBeans = data.getData();
                    if (userHabitBeans.size() > 0) {
                        UserSettingSharePreference.saveUserHabitList(JSONArray.toJSONString(userHabitBeans));
                        UserHabitDataManager.getInstance().saveTypeName(userHabitBeans);
                        return initLocalUserHabitSet();
                    } else
                        return Observable.just(true);
                });
    }

    // 同步所有的习惯设置
    public void sysUserHabit() {
        // Same chain as sysUserHabitList, but it subscribes itself with empty callbacks. Callers
        // cannot observe completion or errors, and nothing switches back to the main thread.
        Integer userId = null;
        if (UserInfoCache.getInstance().isLogin()) {
            userId = UserInfoCache.getInstance().getCurrentUID();
        }
        getRetrofitService(HabitService.class).getHabitList(userId, 1L).subscribeOn(Schedulers.io())
                .flatMap(data -> {
                    List<HabitBean> userHabitBeans = data.getData();
                    if (userHabitBeans.size() > 0) {
                        UserSettingSharePreference.saveUserHabitList(JSONArray.toJSONString(userHabitBeans));
                        UserHabitDataManager.getInstance().saveTypeName(userHabitBeans);
                        return initLocalUserHabitSet();
                    } else
                        return Observable.just(true);

                })
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 同步全部习惯数据
     */
    public Observable<Boolean> sysUserHabitBean() {
        // Downloads all habit records of the current user and upserts them locally. Each server
        // record is matched to a local one by its create timestamp. For example, if three records
        // arrive and one timestamp already exists locally, that row is updated and two rows are
        // created. The chain emits true once all records are written.
        return getRetrofitService(HabitService.class).getUserHabitList(UserInfoCache.getInstance().getCurrentUID(), 1L).subscribeOn(Schedulers.io())
                .flatMap(data -> {
                    List<UserHabitBean> userHabitBeans = data.getData();

                    int size = userHabitBeans.size();

                    if (size == 0)
                        return Observable.just(true);

                    Dao<UserHabitBean, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitBean.class);
                    for (int i = 0; i < size; i++) {
                        UserHabitBean bean = userHabitBeans.get(i);

                        // query mode 1: habit records by create timestamp
                        UserHabitDbManager manager = new UserHabitDbManager(MainApplication.mContext, UserHabitDbManager.ACTION_QUREY_BY_CREATE_TIME, bean.getCreateTimestamp());
                        List<UserHabitBean> dbBean = manager.query(UserHabitBean.class);

                        // Set before both the create and the update branch, so every row written
                        // from server data carries isSync 2. synUserHabitSet uses the same value
                        // for settings.
                        bean.setIsSync(2);

                        if (dbBean == null || dbBean.size() == 0) {
                            dao.create(bean);
                        } else if (userHabitBeans != null && dbBean.size() > 0) {
                            // Copying the local id of the matched row makes dao.update target that
                            // row instead of leaving a second copy of the same record.
                            bean.setLocalId(dbBean.get(0).getLocalId());
                            dao.update(bean);
                        }
                    }

                    return Observable.just(true);
                });
    }

    /**
     * 同步所有的习惯提醒设置
     */
    public Observable<Boolean> initLocalUserHabitSet() {
        // Makes sure every catalogue type has a local setting, records how many are open, then
        // chains synUserHabitSet. The catalogue comes from preferences, so sysUserHabitList must
        // have stored it first. When the local list is non-empty and the catalogue is not larger,
        // no rows are created and only the count and sync run.
        return getDatabase(MainApplication.mContext, HabitSetDao.class)
                .queryHabitSetByUserId(UserInfoCache.getInstance().getCurrentUID())
                .subscribeOn(Schedulers.io())
                .flatMap((Function<List<UserHabitSettingBean>, ObservableSource<Boolean>>) habitSettingDB -> {
                    // The DAO writes new default rows. Existing rows are left as they are in this
                    // method.
                    Dao<UserHabitSettingBean, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitSettingBean.class);

                    List<HabitBean> items = UserSettingSharePreference.getUserHabitList();
                    // With no local settings, a default is built for each catalogue item. A row is
                    // only created if the per-type lookup still finds none, which prevents a
                    // duplicate for the same type. Every default is added to the list either way,
                    // so the open count covers the whole catalogue.
                    if (habitSettingDB == null || habitSettingDB.size() == 0) {
                        habitSettingDB = new ArrayList<>();

                        for (int i = 0; i < items.size(); i++) {
                            int type = items.get(i).getType();
                            String name = items.get(i).getName();
                            UserHabitSettingBean bean = getUserHabitSettingBean(type, name);
                            UserHabitDbManager dbManager = new UserHabitDbManager(MainApplication.mContext, UserHabitDbManager.ACTION_QUREY_BY_CREATE_TYPE, type);
                            List<UserHabitSettingBean> userHabitSettingDB = dbManager.query(UserHabitSettingBean.class);
                            if (userHabitSettingDB == null || userHabitSettingDB.size() == 0)
                                dao.create(bean);
                            habitSettingDB.add(bean);
                        }
                    } else if (items.size() > habitSettingDB.size()) {
                        // Maps type to name from the catalogue. Names are set on the loaded
                        // objects, and the types already present are removed from the map, so what
                        // remains needs new rows. For example, with catalogue types {1,2,3,4} and
                        // local {1,2}, 4 > 2 enters this branch and rows for types 3 and 4 are
                        // created. Equal sizes skip the branch even if the types differ.
                        Map<Integer, String> habitNameTypeMap = new HashMap<>();
                        for (HabitBean bean : items) {
                            habitNameTypeMap.put(bean.getType(), bean.getName());
                        }

                        for (UserHabitSettingBean setting : habitSettingDB) {
                            setting.setName(habitNameTypeMap.get(setting.getType()));
                            habitNameTypeMap.remove(setting.getType());
                        }

                        for (Integer type : habitNameTypeMap.keySet()) {
                            String name = habitNameTypeMap.get(type);
                            UserHabitSettingBean bean = getUserHabitSettingBean(type, name);
                            UserHabitDbManager dbManager = new UserHabitDbManager(MainApplication.mContext, UserHabitDbManager.ACTION_QUREY_BY_CREATE_TYPE, type);
                            List<UserHabitSettingBean> userHabitSettingDB = dbManager.query(UserHabitSettingBean.class);
                            if (userHabitSettingDB == null || userHabitSettingDB.size() == 0)
                                dao.create(bean);
                            habitSettingDB.add(bean);
                        }
                    }

                    // Any status other than 2 counts as open. For example, statuses [1, 2, 1]
                    // store 2.
                    int openHabitList = 0;
                    for (int i = 0; i < habitSettingDB.size(); i++) {
                        if (habitSettingDB.get(i).getStatus() != 2) {
                            openHabitList++;
                        }
                    }
                    UserSettingSharePreference.saveOpenHabitSize(openHabitList);
                    // Local defaults are written before the server settings are pulled, so the
                    // server values then overwrite the same rows by type.
                    return synUserHabitSet();
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For current user id 1 it returns true without a request. Otherwise it downloads all settings
     * and upserts each one by type. Type 0 and type 1 values are also mirrored into preferences.
     */
    public Observable<Boolean> synUserHabitSet() {
        if (UserInfoCache.getInstance().getCurrentUID() == 1)
            return Observable.just(true);

        return getRetrofitService(HabitService.class).getHabitSetList(UserInfoCache.getInstance().getCurrentUID(), 1L).subscribeOn(Schedulers.io())
                .flatMap(data -> {
                    List<UserHabitSettingBean> userHabitSettingBeans = data.getData();

                    int size = userHabitSettingBeans.size();

                    // An empty server list leaves local rows and preferences untouched.
                    if (size == 0) {
                        return Observable.just(true);
                    }
                    Dao<UserHabitSettingBean, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitSettingBean.class);
                    for (int i = 0; i < size; i++) {
                        UserHabitSettingBean bean = userHabitSettingBeans.get(i);

                        // Settings are matched to local rows by type, unlike habit records, which
                        // are matched by create timestamp. So at most the first local row of a
                        // type is updated.
                        UserHabitDbManager manager = new UserHabitDbManager(MainApplication.mContext, UserHabitDbManager.ACTION_QUREY_BY_CREATE_TYPE, bean.getType());
                        List<UserHabitSettingBean> dbBean = manager.query(UserHabitSettingBean.class);

                        bean.setIsSync(2);
                        // type 0: menstruation
                        if (bean.getType() == 0) {
                            if (bean.getMenstruationForecast() != null) {
                                // A forecast of 2 is stored as false and any other non-null value
                                // as true. For example, the default 1 from getUserHabitSettingBean
                                // becomes true. Each menstruation field is mirrored only when
                                // non-null, so missing fields keep their previous preference
                                // values.
                                UserSettingSharePreference.setUserMenstruationForeCast(bean.getMenstruationForecast().intValue() != 2);
                            }
                            if (bean.getMenstruationDays() != null) {
                                UserSettingSharePreference.setUserMenstruationDay(bean.getMenstruationDays());
                            }
                            if (bean.getMenstruationCycle() != null) {
                                UserSettingSharePreference.setUserMenstruationCycle(bean.getMenstruationCycle());
                            }
                            if (bean.getSmartMenstruationDays() != null) {
                                UserSettingSharePreference.setUserMenstruationForeCastDay(bean.getSmartMenstruationDays());
                            }
                            if (bean.getSmartMenstruationCycle() != null) {
                                UserSettingSharePreference.setUserMenstruationForeCastCycle(bean.getSmartMenstruationCycle());
                            }
                        }
                        // type 1: drink water
                        if (bean.getType() == 1) {
                            // A null or zero target marks the count as unset but leaves any
                            // earlier KEY_TARGET_DRINK_COUNT in place. A target of 6 stores 6 and
                            // sets the flag to true.
                            if (bean.getTargetCount() == null || bean.getTargetCount() == 0) {
                                SpUtils.putBoolean("KEY_HAS_SET_COUNT", false);
                            } else {
                                SpUtils.putInt("KEY_TARGET_DRINK_COUNT", bean.getTargetCount());
                                SpUtils.putBoolean("KEY_HAS_SET_COUNT", true);
                            }
                        }
                        if (dbBean == null || dbBean.size() == 0)
                            dao.create(bean);
                        else if (userHabitSettingBeans != null && dbBean.size() > 0) {
                            // Reusing the matched row's local id makes the update overwrite the
                            // row that initLocalUserHabitSet may have just created for this type.
                            bean.setLocalId(dbBean.get(0).getLocalId());
                            dao.update(bean);
                        }
                    }

                    return Observable.just(true);
                });
    }

    /**
     * 获取本地习惯设置
     */
    public Observable<List<UserHabitSettingBean>> getLocalUserHaBitSet() {
        // Returns the current user's settings for display, creating defaults like
        // initLocalUserHabitSet. It skips the per-type existence check, does not count open habits
        // and does not sync. The list is built on the io scheduler and delivered on the main
        // thread.
        return getDatabase(MainApplication.mContext, HabitSetDao.class)
                .queryHabitSetByUserId(UserInfoCache.getInstance().getCurrentUID())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<UserHabitSettingBean>, List<UserHabitSettingBean>>() {
                    @Override
                    public List<UserHabitSettingBean> apply(List<UserHabitSettingBean> habitSettingDB) throws Exception {
                        Dao<UserHabitSettingBean, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitSettingBean.class);
                        List<HabitBean> items = UserSettingSharePreference.getUserHabitList();
                        // With no local rows, every catalogue item gets a created default row. An
                        // empty catalogue yields an empty list.
                        if (habitSettingDB == null || habitSettingDB.size() == 0) {
                            habitSettingDB = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                UserHabitSettingBean bean = getUserHabitSettingBean(items.get(i).getType(), items.get(i).getName());
                                dao.create(bean);
                                habitSettingDB.add(bean);
                            }
                        } else {
                            // Refreshes names on the loaded objects and creates rows only for
                            // catalogue types missing locally. Refreshed names are not written
                            // back here. With local rows and a catalogue that is not larger, the
                            // loaded list is returned unchanged.
                            if (items.size() > habitSettingDB.size()) {
                                Map<Integer, String> habitNameTypeMap = new HashMap<>();
                                for (HabitBean bean : items) {
                                    habitNameTypeMap.put(bean.getType(), bean.getName());
                                }

                                for (UserHabitSettingBean setting : habitSettingDB) {
                                    setting.setName(habitNameTypeMap.get(setting.getType()));
                                    habitNameTypeMap.remove(setting.getType());
                                }

                                for (Integer type : habitNameTypeMap.keySet()) {
                                    String name = habitNameTypeMap.get(type);
                                    UserHabitSettingBean bean = getUserHabitSettingBean(type, name);
                                    dao.create(bean);
                                    habitSettingDB.add(bean);
                                }

                            }
                        }
                        return habitSettingDB;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds, but does not save, a default setting; callers decide whether to create it. Every
     * type starts open (status 1) with alert 2 and forecast 1, and type 1 gets a target of 8. Type
     * 0 starts closed (status 2) only when the resolved sex is 1. For example, a logged-out user
     * whose stored sex is 1 gets a closed type 0.
     */
    private UserHabitSettingBean getUserHabitSettingBean(Integer type, String name) {
        UserHabitSettingBean bean = new UserHabitSettingBean();
        if (type.intValue() == 0) {
            UserBaseModel userBaseModel = UserInfoCache.getInstance().getCurrentUser();
            // 2 is the fallback when a current user exists but has no sex set, which leaves type 0
            // open. With no current user, AccountSurfacePreference supplies the value instead.
            int sex = 2;
            if (userBaseModel != null) {
                if (userBaseModel.getSex() != null) {
                    sex = userBaseModel.getSex();
                }
            } else {
                sex = AccountSurfacePreference.getUserSex();
            }

            if (sex == 1) {
                bean.setStatus(2);
            } else {
                bean.setStatus(1);
            }
        } else {
            bean.setStatus(1);
        }

        if (type.intValue() == 1) {
            bean.setTargetCount(8);
        }
        bean.setAlert(2);
        bean.setMenstruationForecast(1);
        bean.setType(type);
        bean.setName(name);
        bean.setUserId(UserInfoCache.getInstance().getCurrentUID());
        return bean;
    }

    // 获取本地开启的习惯设置
    public Observable<List<UserHabitSettingBean>> getOpenedLocalUserHaBitSet() {

        // Same loading and default creation as getLocalUserHaBitSet, but settings with status 2
        // are dropped from the returned list. The dropping only filters the list; the closed rows
        // remain in the database.
        return getDatabase(MainApplication.mContext, HabitSetDao.class)
                .queryHabitSetByUserId(UserInfoCache.getInstance().getCurrentUID())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<UserHabitSettingBean>, List<UserHabitSettingBean>>() {
                    @Override
                    public List<UserHabitSettingBean> apply(List<UserHabitSettingBean> habitSettingDB) throws Exception {
                        Dao<UserHabitSettingBean, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitSettingBean.class);
                        List<HabitBean> items = UserSettingSharePreference.getUserHabitList();
                        if (habitSettingDB == null || habitSettingDB.size() == 0) {
                            habitSettingDB = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                UserHabitSettingBean bean = getUserHabitSettingBean(items.get(i).getType(), items.get(i).getName());
                                dao.create(bean);
                                habitSettingDB.add(bean);
                            }
                        } else {
                            if (items.size() > habitSettingDB.size()) {
                                Map<Integer, String> habitNameTypeMap = new HashMap<>();
                                for (HabitBean bean : items) {
                                    habitNameTypeMap.put(bean.getType(), bean.getName());
                                }
                                // An explicit Iterator is used so that iter.remove() can drop
                                // closed entries during traversal without a
                                // ConcurrentModificationException.
                                Iterator<UserHabitSettingBean> iter = habitSettingDB.iterator();
                                while (iter.hasNext()) {
                                    UserHabitSettingBean setting = iter.next();
                                    setting.setName(habitNameTypeMap.get(setting.getType()));
                                    habitNameTypeMap.remove(setting.getType());
                                    if (setting.getStatus() == 2) {
                                        iter.remove();
                                    }
                                }

                                // Catalogue types with no local row are created and appended after
                                // the filtering loop, so they are not filtered by it.
                                for (Integer type : habitNameTypeMap.keySet()) {
                                    String name = habitNameTypeMap.get(type);
                                    UserHabitSettingBean bean = getUserHabitSettingBean(type, name);
                                    dao.create(bean);
                                    habitSettingDB.add(bean);
                                }

                            } else {
                                // When the catalogue is not larger than the local list, names are
                                // refreshed and closed entries filtered without creating any rows.
                                // The map removals here have no later use.
                                Map<Integer, String> habitNameTypeMap = new HashMap<>();
                                for (HabitBean bean : items) {
                                    habitNameTypeMap.put(bean.getType(), bean.getName());
                                }

                                Iterator<UserHabitSettingBean> iter = habitSettingDB.iterator();
                                while (iter.hasNext()) {
                                    UserHabitSettingBean setting = iter.next();
                                    setting.setName(habitNameTypeMap.get(setting.getType()));
                                    habitNameTypeMap.remove(setting.getType());
                                    if (setting.getStatus() == 2) {
                                        iter.remove();
                                    }
                                }
                            }
                        }
                        return habitSettingDB;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the current user's records for one date number, querying on the io scheduler and
     * delivering on the main thread.
     */
    public Observable<List<UserHabitBean>> getLocalUserHaBitByDateNum(int dateNum) {
        return getDatabase(MainApplication.mContext, UserHabitDao.class)
                .queryByUserDate(UserInfoCache.getInstance().getCurrentUID(), dateNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The records of the width days from year-month-day (month 1 to 12) on, including those that
     * run into the window.
     */
    public Observable<List<UserHabitBean>> queryHabitByMonth(int year, int month, int day, int width) {
        // Converts a day window into two yyyymmdd integers. For example, year Y, month 1, day 30
        // and width 5 gives an end of February 3. That makes startNum Y*10000+130 and endNum
        // Y*10000+203. Calendar handles month and year rollover, so month 12, day 30, width 5 ends
        // on January 3 of Y+1. A width of 1 makes start and end equal.
        java.util.Calendar end = java.util.Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1. The time-of-day fields keep the current
        // time, but only year, month and day are read back.
        end.set(year, month - 1, day);
        end.add(java.util.Calendar.DATE, width - 1);
        // Encoding as year*10000 + month*100 + day makes numeric order match calendar order, so a
        // plain range comparison selects the days.
        int startNum = year * 10000 + month * 100 + day;
        int endNum = end.get(java.util.Calendar.YEAR) * 10000 + (end.get(java.util.Calendar.MONTH) + 1) * 100 + end.get(java.util.Calendar.DAY_OF_MONTH);
        return getDatabase(MainApplication.mContext, UserHabitDao.class)
                .queryByDateRange(UserInfoCache.getInstance().getCurrentUID(), startNum, endNum, startNum, endNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads all of the current user's records of one habit type, querying on io and delivering on
     * main.
     */
    public Observable<List<UserHabitBean>> getLocalUserHabitByType(int type) {
        return getDatabase(MainApplication.mContext, UserHabitDao.class)
                .queryByUserType(UserInfoCache.getInstance().getCurrentUID(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up a record by current user, create timestamp and type. If one is found, its local id
     * is copied, the bean is sent to the server, and the local row is deleted when status is 1 or
     * updated otherwise. A new record gets the current user id, is sent, and is inserted. The
     * server push is fire-and-forget, and the returned observable carries only the DAO result.
     */
    public Observable<Boolean> saveOrUpdateUserHabit(final UserHabitBean userHabitBean) {
        UserHabitDao userHabitDao = getDatabase(MainApplication.mContext, UserHabitDao.class);

        return userHabitDao.queryByUserTypeTimestamp(UserInfoCache.getInstance().getCurrentUID(), userHabitBean.getCreateTimestamp(), userHabitBean.getType())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<UserHabitBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<UserHabitBean> userHabitBeans) throws Exception {
                        if (userHabitBeans != null && userHabitBeans.size() > 0) {
                            // The local id must be copied before both the push and the DAO call so
                            // that delete or update target the stored row.
                            userHabitBean.setLocalId(userHabitBeans.get(0).getLocalId());
                            List<UserHabitBean> updateHabitList = new ArrayList<>();
                            updateHabitList.add(userHabitBean);
                            updateUserHabit(updateHabitList);
                            // A status 1 record is still sent to the server before its local row
                            // is removed. For example, toggling an existing record to status 1
                            // syncs that change remotely and deletes it locally.
                            if (userHabitBean.getStatus() == 1)
                                return userHabitDao.delete(userHabitBean);
                            else
                                return userHabitDao.update(userHabitBean);
                        } else {
                            List<UserHabitBean> updateHabitList = new ArrayList<>();
                            // Only new records get the current user id stamped. An existing record
                            // keeps whatever userId the caller's bean holds.
                            userHabitBean.setUserId(UserInfoCache.getInstance().getCurrentUID());
                            updateHabitList.add(userHabitBean);
                            updateUserHabit(updateHabitList);
                            return userHabitDao.insert(userHabitBean);
                        }
                    }
                });
    }


    /**
     * 更新本地习惯提醒设置
     */

    public void updateLocalHabitSet(
            final Integer alert,
            final String alertTime,
            final Integer alertTimeInterva,
            final Integer menstruationCycle,
            final Integer menstruationDays,
            final Integer menstruationForecast,
            final Integer menstruationRecentDatenum,
            final String name,
            final String overAlertTime,
            final Integer status,
            final Integer type,
            final Integer smartMenstruationCycle,
            final Integer smartMenstruationDays,
            final Integer targetCount
    ) {
        // Merges the given values into the local setting of the given type, then pushes the full
        // row through updateHabitSet. Null arguments mean "leave unchanged". For example, passing
        // only alert 1 and type 2 changes just the alert of type 2. If no row of that type exists,
        // nothing is written or sent. The trailing subscribe() has no observer.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Dao<UserHabitSettingBean, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitSettingBean.class);
                UserHabitDbManager dbManager = new UserHabitDbManager(MainApplication.mContext, UserHabitDbManager.ACTION_QUREY_BY_CREATE_TYPE, type);
                List<UserHabitSettingBean> userHabitSettingBeans = dbManager.query(UserHabitSettingBean.class);
                if (userHabitSettingBeans.size() > 0) {
                    UserHabitSettingBean userHabitSettingBean = userHabitSettingBeans.get(0);
                    if (alert != null)
                        userHabitSettingBean.setAlert(alert);
                    if (alertTime != null)
                        userHabitSettingBean.setAlertTime(alertTime);
                    if (alertTimeInterva != null)
                        userHabitSettingBean.setAlertTimeInterva(alertTimeInterva);
                    if (menstruationCycle != null)
                        userHabitSettingBean.setMenstruationCycle(menstruationCycle);
                    if (menstruationDays != null)
                        userHabitSettingBean.setMenstruationDays(menstruationDays);
                    if (menstruationForecast != null)
                        userHabitSettingBean.setMenstruationForecast(menstruationForecast);
                    if (menstruationRecentDatenum != null)
                        userHabitSettingBean.setMenstruationRecentDatenum(menstruationRecentDatenum);
                    if (name != null)
                        userHabitSettingBean.setName(name);
                    if (overAlertTime != null)
                        userHabitSettingBean.setOverAlertTime(overAlertTime);
                    if (status != null)
                        userHabitSettingBean.setStatus(status);
                    if (smartMenstruationCycle != null) {
                        userHabitSettingBean.setSmartMenstruationCycle(smartMenstruationCycle);
                    }
                    if (smartMenstruationDays != null) {
                        userHabitSettingBean.setSmartMenstruationDays(smartMenstruationDays);
                    }
                    if(targetCount != null){
                        userHabitSettingBean.setTargetCount(targetCount);
                    }
                    // The row is written before the push, so the local change persists even if the
                    // request fails.
                    dao.update(userHabitSettingBean);
                    updateHabitSet(userHabitSettingBean).subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean o) {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Sends every field of the setting in one request. The user id is taken from UserInfoCache,
     * not from the bean. Null fields are passed through as they are. A response with a non-null
     * result and code 0 yields true, and any other response yields false.
     */
    public Observable<Boolean> updateHabitSet(UserHabitSettingBean userHabitSettingBean) {
        return getRetrofitService(HabitService.class)
                .updateHabitSet(userHabitSettingBean.getAlert(), userHabitSettingBean.getAlertTime(), userHabitSettingBean.getAlertTimeInterva(),
                        userHabitSettingBean.getMenstruationCycle(), userHabitSettingBean.getMenstruationDays(), userHabitSettingBean.getMenstruationForecast(),
                        userHabitSettingBean.getMenstruationRecentDatenum(), userHabitSettingBean.getName(), userHabitSettingBean.getOverAlertTime(), userHabitSettingBean.getStatus(),
                        UserInfoCache.getInstance().getCurrentUID(), userHabitSettingBean.getType(), userHabitSettingBean.getSmartMenstruationCycle(),
                        userHabitSettingBean.getSmartMenstruationDays(), userHabitSettingBean.getTargetCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                        LogUtils.log("wenny", "updateHabitSet  httpResponse = " + httpResponse.toString());
                        return Observable.just(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0);
                    }
                });
    }

    /**
     * Same null-means-unchanged merge as the void updateLocalHabitSet, but it returns the chain.
     * The merged bean is written on the io scheduler and then pushed, and the server's success
     * flag reaches the subscriber on the main thread. When no row of the given type exists,
     * nothing is emitted. The source never calls onComplete, so subscribers must not wait for
     * completion.
     */
    public Observable<Boolean> updateHabitSet(final Integer alert,
                                              final String alertTime,
                                              final Integer alertTimeInterva,
                                              final Integer menstruationCycle,
                                              final Integer menstruationDays,
                                              final Integer menstruationForecast,
                                              final Integer menstruationRecentDatenum,
                                              final String name,
                                              final String overAlertTime,
                                              final Integer status,
                                              final Integer type,
                                              final Integer smartMenstruationCycle,
                                              final Integer smartMenstruationDays,
                                              final Integer targetCount
    ) {
        return Observable.create(new ObservableOnSubscribe<UserHabitSettingBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserHabitSettingBean> emitter) throws Exception {
                Dao<UserHabitSettingBean, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitSettingBean.class);
                UserHabitDbManager dbManager = new UserHabitDbManager(MainApplication.mContext, UserHabitDbManager.ACTION_QUREY_BY_CREATE_TYPE, type);
                List<UserHabitSettingBean> userHabitSettingBeans = dbManager.query(UserHabitSettingBean.class);
                if (userHabitSettingBeans.size() > 0) {
                    UserHabitSettingBean userHabitSettingBean = userHabitSettingBeans.get(0);
                    if (alert != null)
                        userHabitSettingBean.setAlert(alert);
                    if (alertTime != null)
                        userHabitSettingBean.setAlertTime(alertTime);
                    if (alertTimeInterva != null)
                        userHabitSettingBean.setAlertTimeInterva(alertTimeInterva);
                    if (menstruationCycle != null)
                        userHabitSettingBean.setMenstruationCycle(menstruationCycle);
                    if (menstruationDays != null)
                        userHabitSettingBean.setMenstruationDays(menstruationDays);
                    if (menstruationForecast != null)
                        userHabitSettingBean.setMenstruationForecast(menstruationForecast);
                    if (menstruationRecentDatenum != null)
                        userHabitSettingBean.setMenstruationRecentDatenum(menstruationRecentDatenum);
                    if (name != null)
                        userHabitSettingBean.setName(name);
                    if (overAlertTime != null)
                        userHabitSettingBean.setOverAlertTime(overAlertTime);
                    if (status != null)
                        userHabitSettingBean.setStatus(status);
                    if (smartMenstruationCycle != null) {
                        userHabitSettingBean.setSmartMenstruationCycle(smartMenstruationCycle);
                    }
                    if (smartMenstruationDays != null) {
                        userHabitSettingBean.setSmartMenstruationDays(smartMenstruationDays);
                    }
                    if (targetCount != null) {
                        userHabitSettingBean.setTargetCount(targetCount);
                    }
                    dao.update(userHabitSettingBean);
                    // Emitting the merged bean only after dao.update guarantees the server
                    // receives the same values that were stored locally.
                    emitter.onNext(userHabitSettingBean);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<UserHabitSettingBean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(UserHabitSettingBean userHabitSettingBean) throws Exception {
                        // Calls the one-argument overload, chosen by the UserHabitSettingBean
                        // argument type, which performs the actual request.
                        return updateHabitSet(userHabitSettingBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
