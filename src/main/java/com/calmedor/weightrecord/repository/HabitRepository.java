/*
 * Keeps the current account's habit data in step across the server API, the local ORMLite tables
 * and shared preferences. The habit catalog fetched by listHabit is stored as JSON in
 * AppPreferences. reloadHabitSettings then merges that catalog with the local UserHabitSettingBean
 * rows through initLocalSettings, inserting defaults from buildHabitSetting for catalog types that
 * have no row, and syncHabitSettings afterwards overwrites rows with the server's copies. Setting
 * edits change the local row first and are then sent with updateHabitSetting, while single habit
 * records go through saveUserHabit, which writes locally and uploads through uploadUserHabits.
 * Database and network work is subscribed on the io scheduler, and many of the returned streams
 * deliver on the Android main thread.
 */
package com.calmedor.weightrecord.repository;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.HabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.common.http.HabitApi;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserHabitDao;
import com.calmedor.weightrecord.db.UserHabitQueryBuilder;
import com.calmedor.weightrecord.db.UserHabitSettingDao;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.habit.UserHabitManager;
import com.calmedor.weightrecord.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Repository for habit settings and habit records; getApi and getDao are inherited from
 * BaseRepository and are the only way this class reaches the network and the DAOs.
 */
public class HabitRepository extends BaseRepository{

    /**
     * Builds an unsaved default setting row for one habit type owned by the current user id. For
     * type 0 the sex is taken from the logged-in user model, falling back to 2 when its sex is
     * null, or from AccountPrefs when there is no user model. Example: a user model with null sex
     * gives sex 2 and status 1. Type 1 also gets a target count of 8. Every type gets alert 2 and
     * menstruationForecast 1, whatever the type.
     */
    private UserHabitSettingBean buildHabitSetting(Integer type, String name) {
        UserHabitSettingBean userHabitSettingBean = new UserHabitSettingBean();
        if ( type == 0 ) {
            // Type 0 starts hidden (status 2) when the user's sex is 1
            UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();
            int sex;
            if (userBaseModel != null) {
                sex = userBaseModel.getSex()==null ? 2 : userBaseModel.getSex();
            }else{
                sex = AccountPrefs.getSex();
            }
            userHabitSettingBean.setStatus(sex == 1? 2 : 1);
        } else {
            userHabitSettingBean.setStatus(1);
        }
        if(type == 1) {
            userHabitSettingBean.setTargetCount(8);
        }
        userHabitSettingBean.setAlert(2);
        userHabitSettingBean.setMenstruationForecast(1);
        userHabitSettingBean.setType(type);
        userHabitSettingBean.setName(name);
        userHabitSettingBean.setUserId(UserAccountManager.getInstance().getUserId());

        return userHabitSettingBean;
    }

    /**
     * Sends the already serialised order string for the current user and ignores the outcome. The
     * flatMap runs after observeOn, so the response check happens on the main thread. The observer
     * does nothing, so neither a false result nor a failed request reaches any caller.
     */
    public void uploadHabitOrder(String resutl) {
        getApi(HabitApi.class)
                .sortHabit(UserAccountManager.getInstance().getUserId(),resutl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                        LogUtils.log("habitsync","sortHabit  httpResponse = "+httpResponse.toString());
                        // Success means a non-null result block with code 0; any other code
                        // becomes false rather than an error.
                        if(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0){
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                }).subscribe(new DisposableObserver<Boolean>() {

            @Override
            public void onNext(Boolean aBoolean) {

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
     * Downloads the user's habit settings and upserts each one into the local settings table by
     * type, also copying type 0 and type 1 values into preferences. The returned stream has no
     * observeOn, so subscribers receive on the io side unless they add their own scheduler.
     */
    public Observable<Boolean> syncHabitSettings() {
        // When the current user id equals 1, the request is skipped and true is emitted at once.
        if (UserAccountManager.getInstance().getUserId() == 1) {
            return Observable.just(true);
        }
        return getApi(HabitApi.class)
                .listHabitSetting(UserAccountManager.getInstance().getUserId(), Long.valueOf(1))
                .subscribeOn(Schedulers.io())
                .flatMap(
                        new Function<HttpResponse<List<UserHabitSettingBean>>, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(HttpResponse<List<UserHabitSettingBean>> listHttpResponse) throws Exception {
                                List<UserHabitSettingBean> userHabitSettingBeans = listHttpResponse.getData();
                                int netListSize = userHabitSettingBeans.size();
                                // An empty server list leaves local rows and preferences
                                // untouched.
                                if (netListSize == 0) {
                                    return Observable.just(true);
                                }
                                Dao dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean.class);
                                for (int i = 0 ;i < netListSize; i++ ) {
                                    UserHabitSettingBean habitBean = userHabitSettingBeans.get(i);
                                    // The local lookup is by type only, so each server row
                                    // replaces whichever local row has the same type.
                                    List<UserHabitSettingBean> list = new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_QUERY_BY_TYPE,habitBean.getType()).query(UserHabitSettingBean.class);
                                    // Every row written by this loop is stored with isSync 2,
                                    // whether it is created or updated.
                                    habitBean.setIsSync(2);
                                    // Type 0 fields are mirrored into AppPreferences one by one,
                                    // and a null field keeps the stored preference. A forecast of
                                    // 2 stores false, and any other non-null value, such as 1,
                                    // stores true.
                                    if (habitBean.getType() == 0) {
                                        if (habitBean.getMenstruationForecast() != null){
                                            AppPreferences.setMenstruationForecast( habitBean.getMenstruationForecast() != 2);
                                        }
                                        if (habitBean.getMenstruationDays() != null){
                                            AppPreferences.setMenstruationDay(habitBean.getMenstruationDays());
                                        }
                                        if (habitBean.getMenstruationCycle() != null){
                                            AppPreferences.setMenstruationCycle(habitBean.getMenstruationCycle());
                                        }
                                        if (habitBean.getSmartMenstruationDays() != null){
                                            AppPreferences.setMenstruationForecastDay( habitBean.getSmartMenstruationDays());
                                        }
                                        if (habitBean.getSmartMenstruationCycle() != null ){
                                            AppPreferences.setMenstruationForecastCycle( habitBean.getSmartMenstruationCycle());
                                        }
                                    }
                                    if (habitBean.getType() == 1) {
                                        // Example: a server target of 8 stores
                                        // KEY_TARGET_DRINK_COUNT 8 and KEY_HAS_SET_COUNT true. A
                                        // null or 0 target only sets the flag to false and leaves
                                        // the stored count as it was.
                                        if (habitBean.getTargetCount() != null && habitBean.getTargetCount() != 0) {
                                            SpUtils.putInt("KEY_TARGET_DRINK_COUNT",habitBean.getTargetCount());
                                            SpUtils.putBoolean("KEY_HAS_SET_COUNT",true);
                                        } else {
                                            SpUtils.putBoolean("KEY_HAS_SET_COUNT",false);
                                        }
                                    }
                                    // No local row of this type means insert; otherwise the first
                                    // match's localId is copied so that update hits the existing
                                    // row instead of adding a second one.
                                    if (list == null || list.size() == 0) {
                                        String msg = "upDateLocalFromNet" + habitBean.toString();
                                        dao.create(habitBean);
                                    } else {
                                        if (list.size() > 0) {
                                            habitBean.setLocalId(list.get(0).getLocalId());
                                            dao.update(habitBean);
                                        }
                                    }
                                }

                                return Observable.just(true);
                            }
                        }
                );
    }

    /**
     * Merges the local settings rows with the cached catalog from AppPreferences, stores the count
     * of non-hidden settings, and then chains into syncHabitSettings so the server values are
     * applied last.
     */
    private Observable<Boolean> initLocalSettings(List<UserHabitSettingBean> userHabitSettingBeans) throws Exception {
        Dao dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean.class);
        List<HabitBean> habitBeans = AppPreferences.getHabitList();

        // No local rows: one default per catalog entry is built. It is inserted only if a by-type
        // lookup still finds nothing, but it is added to the working list either way, so the open
        // count covers the whole catalog.
        if (userHabitSettingBeans == null || userHabitSettingBeans.size() == 0) {
            userHabitSettingBeans = new ArrayList<>();
            for (int i = 0; i < habitBeans.size(); i++) {
                int type = habitBeans.get(i).getType();
                String name = habitBeans.get(i).getName();
                UserHabitSettingBean userHabitSettingBean = buildHabitSetting(type, name);
                List<UserHabitSettingBean> list = new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_QUERY_BY_TYPE,type).query(UserHabitSettingBean.class);
                if (list == null || list.size() == 0) {
                    String msg = "initLocalNullSet" + userHabitSettingBean.toString();
                    dao.create(userHabitSettingBean);
                }
                userHabitSettingBeans.add(userHabitSettingBean);
            }
        } else {
            // Names are refreshed and missing types filled in only when the catalog has more
            // entries than the local list. With equal or smaller sizes the local rows are counted
            // as they are.
            if (habitBeans.size() > userHabitSettingBeans.size()) {
                Map<Integer,String> nameMap = new HashMap<>();
                for (HabitBean habitBean : habitBeans) {
                    nameMap.put(habitBean.getType(),habitBean.getName());
                }
                // Each local type is removed from nameMap after its name is copied, so the keys
                // left over are exactly the catalog types with no local row. Example: catalog
                // types 0, 1, 2 and 3 with local rows 0 and 1 leave keys 2 and 3, and two defaults
                // are built.
                for (UserHabitSettingBean bean : userHabitSettingBeans) {
                    bean.setName(nameMap.get(bean.getType()));
                    nameMap.remove(bean.getType());
                }
                Set<Integer> keys = nameMap.keySet();
                for (Integer key : keys) {
                    UserHabitSettingBean userHabitSettingBean = buildHabitSetting(key,nameMap.get(key));
                    List<UserHabitSettingBean> list = new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_QUERY_BY_TYPE,key).query(UserHabitSettingBean.class);
                    if (list == null || list.size() == 0) {
                        String msg = "initLocalOverSet" + userHabitSettingBean.toString();
                        dao.create(userHabitSettingBean);
                    }
                    userHabitSettingBeans.add(userHabitSettingBean);
                }
            }
        }
        // Count the settings that are not hidden (status 2)
        int openSize = 0;
        // Example: statuses 1, 2, 1 and 1 give an open count of 3. A null status would fail the
        // unboxing in this comparison.
        for (int i = 0 ; i < userHabitSettingBeans.size(); i++) {
            UserHabitSettingBean habitBean = userHabitSettingBeans.get(i);
            if (habitBean.getStatus() != 2) {
                openSize++;
            }
        }
        AppPreferences.setOpenHabitSize(openSize);

        // The local merge above completes before the network sync starts, because this call only
        // builds the stream that the caller subscribes to.
        return syncHabitSettings();
    }

    /**
     * Fetches the habit catalog and, when it is non-empty, caches it and runs the full local merge
     * and server sync through reloadHabitSettings. The result is consumed here rather than
     * returned.
     */
    public void fetchHabitSettings() {
        // A logged-out user sends a null user id, so the catalog is requested without an account.
        Integer userId = null;
        if(UserAccountManager.getInstance().isLogin()){
            userId = UserAccountManager.getInstance().getUserId();
        }
        getApi(HabitApi.class)
                .listHabit(userId, 1L)
                .subscribeOn(Schedulers.io())
                .flatMap(
                        new Function<HttpResponse<List<HabitBean>>, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(HttpResponse<List<HabitBean>> listHttpResponse)
                                    throws Exception {
                                List<HabitBean> habitBeans = listHttpResponse.getData();
                                // An empty catalog skips caching and the reload, but it still
                                // emits true, so onNext below runs in that case too.
                                if (habitBeans.size() > 0) {
                                    AppPreferences.setHabitList(JSON.toJSONString(habitBeans));
                                    UserHabitManager.getInstance().setHabitNames(habitBeans);
                                    // reloadHabitSettings carries its own observeOn, so onNext
                                    // runs on the main thread on this path. On the empty-catalog
                                    // path there is no observeOn and onNext runs on the io side.
                                    return reloadHabitSettings();
                                }

                                return Observable.just(true);
                            }
                        }
                )
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The flag key includes the user id, so each account records separately
                        // that its habits were loaded. It is written once per emitted value,
                        // whether that value is true or false.
                        SpUtils.putBoolean("KEY_HOME_HABIT" + UserAccountManager.getInstance().getUserId(),true);
                        EventBus.getDefault().post(new EventModels.UserStatusEvent(13));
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
     * Downloads the user's habit records and upserts each one into the local record table. A local
     * row counts as the same record when the by-date lookup with the record's createTimestamp
     * finds it, and the first match's localId is reused so the update replaces it. Rows are
     * written with isSync 2, and an empty server list changes nothing.
     */
    public Observable<Boolean> syncUserHabits() {
        return getApi(HabitApi.class)
                .listUserHabit(UserAccountManager.getInstance().getUserId(), Long.valueOf(1))
                .subscribeOn(Schedulers.io())
                .flatMap(
                        new Function<HttpResponse<List<UserHabitBean>>, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(HttpResponse<List<UserHabitBean>> listHttpResponse) throws Exception {
                                List<UserHabitBean> userHabitBeans = listHttpResponse.getData();
                                int netListSize = userHabitBeans.size();
                                if (netListSize == 0) {
                                    return Observable.just(true);
                                }
                                Dao dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitBean.class);
                                for (int i = 0 ;i < netListSize; i++ ) {
                                    UserHabitBean habitBean = userHabitBeans.get(i);
                                    List<UserHabitBean> list = new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_QUERY_BY_DATE,habitBean.getCreateTimestamp()).query(UserHabitBean.class);
                                    habitBean.setIsSync(2);
                                    if (list == null || list.size() == 0) {
                                        dao.create(habitBean);
                                    } else {
                                        if (list.size() > 0) {
                                            habitBean.setLocalId(list.get(0).getLocalId());
                                            dao.update(habitBean);
                                        }
                                    }
                                }

                                return Observable.just(true);
                            }
                        }
                );
    }

    /**
     * Same catalog fetch, cache and reload as fetchHabitSettings, but the stream is returned for
     * the caller to subscribe. It sets no home flag and posts no event.
     */
    public Observable<Boolean> fetchHabitSettingsAsync() {
        Integer userId = null;
        if(UserAccountManager.getInstance().isLogin()){
            userId = UserAccountManager.getInstance().getUserId();
        }
        return getApi(HabitApi.class)
                .listHabit(userId, 1L)
                .subscribeOn(Schedulers.io())
                .flatMap(
                        new Function<HttpResponse<List<HabitBean>>, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(HttpResponse<List<HabitBean>> listHttpResponse)
                                    throws Exception {
                                List<HabitBean> habitBeans = listHttpResponse.getData();
                                if (habitBeans.size() > 0) {
                                    AppPreferences.setHabitList(JSON.toJSONString(habitBeans));
                                    UserHabitManager.getInstance().setHabitNames(habitBeans);
                                    return reloadHabitSettings();
                                }

                                return Observable.just(true);
                            }
                        }
                );
    }

    /**
     * Sends every field of the given setting to the server, taking the user id from the current
     * account rather than from the bean. It emits true only for result code 0 and false for other
     * codes. A transport failure arrives as onError, and the check runs on the main thread.
     */
    public Observable<Boolean> updateHabitSetting(UserHabitSettingBean userHabitSettingBean) {
        return getApi(HabitApi.class).updateHabitSetting(
                      userHabitSettingBean.getAlert(),
                      userHabitSettingBean.getAlertTime(),
                      userHabitSettingBean.getAlertTimeInterva(),
                      userHabitSettingBean.getMenstruationCycle(),
                      userHabitSettingBean.getMenstruationDays(),
                      userHabitSettingBean.getMenstruationForecast(),
                      userHabitSettingBean.getMenstruationRecentDatenum(),
                      userHabitSettingBean.getName(),
                      userHabitSettingBean.getOverAlertTime(),
                      userHabitSettingBean.getStatus(),
                      UserAccountManager.getInstance().getUserId(),
                      userHabitSettingBean.getType(),
                      userHabitSettingBean.getSmartMenstruationCycle(),
                      userHabitSettingBean.getSmartMenstruationDays(),
                      userHabitSettingBean.getTargetCount()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                        LogUtils.log("habitsync","updateHabitSet  httpResponse = "+httpResponse.toString());
                        if(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0){
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                 }
                );
    }


    /**
     * Patches the first local setting row of the given type, where each null argument leaves that
     * field unchanged, then sends the patched row to the server and emits the server's true or
     * false on the main thread. Example: passing only status 2 and type 3 changes just the status
     * of the type 3 row. When no row of that type exists nothing is emitted and no request is
     * made.
     */
    public Observable<Boolean> editHabitSettingForResult(final Integer alert, final String alertTime, final Integer alertTimeInterval, final Integer menstruationCycle, final Integer menstruationDays, final Integer menstruationForecast, final Integer menstruationRecentDatenum, final String name, final String overAlertTime, final Integer status, final Integer type, final Integer smartMenstruationCycle, final Integer smartMenstruationDays, final  Integer targetCount) {
        return Observable.create(new ObservableOnSubscribe<UserHabitSettingBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserHabitSettingBean> emitter) throws Exception {
                Dao dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean.class);
                List<UserHabitSettingBean> list = new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_QUERY_BY_TYPE,type).query(UserHabitSettingBean.class);
                // A type with several rows only ever has its first row edited.
                if (list.size() > 0) {
                    UserHabitSettingBean userHabitSettingBean = list.get(0);
                    if (alert != null) {
                        userHabitSettingBean.setAlert(alert);
                    }
                    if (alertTime != null) {
                        userHabitSettingBean.setAlertTime(alertTime);
                    }
                    if (alertTimeInterval != null ) {
                        userHabitSettingBean.setAlertTimeInterva(alertTimeInterval);
                    }
                    if (menstruationCycle != null) {
                        userHabitSettingBean.setMenstruationCycle(menstruationCycle);
                    }
                    if (menstruationDays != null) {
                        userHabitSettingBean.setMenstruationDays(menstruationDays);
                    }
                    if (menstruationForecast != null) {
                        userHabitSettingBean.setMenstruationForecast(menstruationForecast);
                    }
                    if (menstruationRecentDatenum != null) {
                        userHabitSettingBean.setMenstruationRecentDatenum(menstruationRecentDatenum);
                    }
                    if (name != null) {
                        userHabitSettingBean.setName(name);
                    }
                    if (overAlertTime != null) {
                        userHabitSettingBean.setOverAlertTime(overAlertTime);
                    }
                    if (status != null) {
                        userHabitSettingBean.setStatus(status);
                    }
                    if (smartMenstruationCycle != null) {
                        userHabitSettingBean.setSmartMenstruationCycle(smartMenstruationCycle);
                    }
                    if (smartMenstruationDays != null) {
                        userHabitSettingBean.setSmartMenstruationDays(smartMenstruationDays);
                    }
                    if (targetCount != null) {
                        userHabitSettingBean.setTargetCount(targetCount);
                    }

                    // The local update is written before the server call, so the local row keeps
                    // the edit even if the request later fails or returns false.
                    dao.update(userHabitSettingBean);
                    emitter.onNext(userHabitSettingBean);
                }
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<UserHabitSettingBean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(UserHabitSettingBean userHabitSettingBean) throws Exception {
                        return updateHabitSetting(userHabitSettingBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes status 2 when hide is true and 1 otherwise to the first local row of the type, then
     * starts the server update without waiting for its result. True is emitted even when no row
     * matched, but nothing subscribes to that value.
     */
    public void setHabitStatus(int type, boolean hide) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Dao dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean.class);
                List<UserHabitSettingBean> list = new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_QUERY_BY_TYPE,type).query(UserHabitSettingBean.class);
                if (list.size() > 0) {
                    UserHabitSettingBean userHabitSettingBean = list.get(0);
                    userHabitSettingBean.setStatus(hide?2:1);

                    dao.update(userHabitSettingBean);
                    // This nested subscription is started from inside the io work and its result
                    // is dropped, so the local change stands whatever the server answers.
                    updateHabitSetting(userHabitSettingBean).subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {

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
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Fire-and-forget form of editHabitSettingForResult: it applies the same null-means-unchanged
     * patch to the first row of the type, saves it, and starts updateHabitSetting without passing
     * the outcome on. If no row of the type exists, nothing is written or sent.
     */
    public void editHabitSetting(final Integer alert, final String alertTime, final Integer alertTimeInterval, final Integer menstruationCycle, final Integer menstruationDays, final Integer menstruationForecast, final Integer menstruationRecentDatenum, final String name, final String overAlertTime, final Integer status, final Integer type, final Integer smartMenstruationCycle, final Integer smartMenstruationDays, final  Integer targetCount) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Dao dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean.class);
                List<UserHabitSettingBean> list = new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_QUERY_BY_TYPE,type).query(UserHabitSettingBean.class);
                if (list.size() > 0) {
                    UserHabitSettingBean userHabitSettingBean = list.get(0);
                    if (alert != null) {
                        userHabitSettingBean.setAlert(alert);
                    }
                    if (alertTime != null) {
                        userHabitSettingBean.setAlertTime(alertTime);
                    }
                    if (alertTimeInterval != null ) {
                        userHabitSettingBean.setAlertTimeInterva(alertTimeInterval);
                    }
                    if (menstruationCycle != null) {
                        userHabitSettingBean.setMenstruationCycle(menstruationCycle);
                    }
                    if (menstruationDays != null) {
                        userHabitSettingBean.setMenstruationDays(menstruationDays);
                    }
                    if (menstruationForecast != null) {
                        userHabitSettingBean.setMenstruationForecast(menstruationForecast);
                    }
                    if (menstruationRecentDatenum != null) {
                        userHabitSettingBean.setMenstruationRecentDatenum(menstruationRecentDatenum);
                    }
                    if (name != null) {
                        userHabitSettingBean.setName(name);
                    }
                    if (overAlertTime != null) {
                        userHabitSettingBean.setOverAlertTime(overAlertTime);
                    }
                    if (status != null) {
                        userHabitSettingBean.setStatus(status);
                    }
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
                    updateHabitSetting(userHabitSettingBean).subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {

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
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Maps a saved habit to an analytics event name. Type 1 reports drinkall_save only when the
     * count is exactly 8 and drinkonce_save for any other count. Types 2, 3 and 4 each have one
     * fixed event, and any other type reports nothing.
     */
    private void reportHabitEvent(int type, int count) {
        switch (type) {
            case 1:
                if (count == 8) {
                    AnalyticsTracker.INSTANCE.trackSimpleEvent("drinkall_save");
                } else {
                    AnalyticsTracker.INSTANCE.trackSimpleEvent("drinkonce_save");
                }
                break;
            case 2:
                AnalyticsTracker.INSTANCE.trackSimpleEvent("shit_save");
                break;
            case 3:
                AnalyticsTracker.INSTANCE.trackSimpleEvent("upearly_save");
                break;
            case 4:
                AnalyticsTracker.INSTANCE.trackSimpleEvent("sleepearly_save");
                break;
        }
    }

    /**
     * Chooses the local write for one habit record, given the rows already matching its user, type
     * and timestamp, and starts the upload first. The upload is a separate fire-and-forget
     * subscription, so the local write proceeds whether or not the server accepts the record.
     */
    private ObservableSource<Boolean> saveHabit(final UserHabitBean userHabitBean, final UserHabitDao dataBase, List<UserHabitBean> list) throws Exception {
        // An existing match supplies its localId so the DAO acts on that row. Status 1 then
        // deletes the row, and any other status overwrites it.
        if (list != null && list.size() > 0) {
            UserHabitBean habitBean = list.get(0);
            userHabitBean.setLocalId(habitBean.getLocalId());
            List<UserHabitBean> uploadHabits = new ArrayList<>();
            uploadHabits.add(userHabitBean);
            uploadUserHabits(uploadHabits);
            if (userHabitBean.getStatus() == 1) {
                return dataBase.delete(userHabitBean);
            } else {
                return dataBase.update(userHabitBean);
            }
        }
        // With no existing match the record gets the current user id stamped on it and is
        // inserted, whatever its status, including status 1.
        List<UserHabitBean> uploadHabits = new ArrayList<>();
        userHabitBean.setUserId(UserAccountManager.getInstance().getUserId());
        uploadHabits.add(userHabitBean);
        uploadUserHabits(uploadHabits);

        return dataBase.insert(userHabitBean);
    }

    /**
     * Posts the list as one JSON string and uses the reply only for analytics. onNext receives
     * both true and false, so the event is reported whenever the server answers at all, and only a
     * transport failure suppresses it.
     */
    public void uploadUserHabits( final List<UserHabitBean> userHabitBeanList) {
        getApi(HabitApi.class)
                .updateHabit(JSON.toJSONString(userHabitBeanList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                        LogUtils.log("habitsync","updateUserHabit  httpResponse = "+httpResponse.toString());
                        if(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0){
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                }).subscribe(new DisposableObserver<Boolean>() {

            @Override
            public void onNext(Boolean aBoolean) {
                // Only the first record is inspected, and only status 0 records are reported. The
                // list therefore needs at least one element, which saveHabit always provides.
                UserHabitBean userHabitBean = userHabitBeanList.get(0);
                if (userHabitBean != null && userHabitBean.getStatus() == 0) {
                    reportHabitEvent(userHabitBean.getType(),userHabitBean.getCount());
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
     * Reads the current user's records of one type from the DAO on io and delivers them on the
     * main thread.
     */
    public Observable<List<UserHabitBean>> listHabitsByType(int type) {
        return getDao(MainApplication.mContext,UserHabitDao.class)
                .queryByUserType(UserAccountManager.getInstance().getUserId(),type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the current user's settings, fills in defaults the same way as loadHabitSettings, and
     * also copies catalog names onto existing rows and drops hidden rows from the returned list.
     * The filtering only shortens the list in memory and deletes no database rows.
     */
    public Observable<List<UserHabitSettingBean>> refreshHabitSettings() {
        return getDao(MainApplication.mContext,UserHabitSettingDao.class).queryByUserId(UserAccountManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<UserHabitSettingBean>, List<UserHabitSettingBean>>() {
                    @Override
                    public List<UserHabitSettingBean> apply(List<UserHabitSettingBean> userHabitSettingBeans) throws Exception {
                        Dao dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean.class);
                        List<HabitBean> habitBeans = AppPreferences.getHabitList();
                        // When the table is empty every catalog default is returned, including a
                        // type 0 default that buildHabitSetting created with status 2, because
                        // this branch does no filtering.
                        if (userHabitSettingBeans == null || userHabitSettingBeans.size() == 0) {
                            userHabitSettingBeans = new ArrayList<>();
                            for (int i = 0; i < habitBeans.size(); i++) {
                                UserHabitSettingBean userHabitSettingBean = buildHabitSetting(habitBeans.get(i).getType(), habitBeans.get(i).getName());
                                List<UserHabitSettingBean> list = new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_QUERY_BY_TYPE,userHabitSettingBean.getType()).query(UserHabitSettingBean.class);
                                if (list == null || list.size() == 0) {
                                    dao.create(userHabitSettingBean);
                                }
                                userHabitSettingBeans.add(userHabitSettingBean);
                            }
                        } else {
                            if (habitBeans.size() > userHabitSettingBeans.size()) {
                                Map<Integer,String> nameMap = new HashMap<>();
                                for (HabitBean habitBean : habitBeans) {
                                    nameMap.put(habitBean.getType(),habitBean.getName());
                                }
                                // Hidden settings (status 2) are dropped from the result
                                Iterator<UserHabitSettingBean> it = userHabitSettingBeans.iterator();
                                while (it.hasNext()) {
                                    UserHabitSettingBean bean = it.next();
                                    bean.setName(nameMap.get(bean.getType()));
                                    // The type is removed from nameMap before a hidden row is
                                    // dropped, so a hidden type is never rebuilt as a new default
                                    // below.
                                    nameMap.remove(bean.getType());
                                    if(bean.getStatus() == 2){
                                        it.remove();
                                    }
                                }
                                Set<Integer> keys = nameMap.keySet();
                                Iterator<Integer> keyIt = keys.iterator();
                                while (keyIt.hasNext()) {
                                    Integer key = keyIt.next();
                                    UserHabitSettingBean userHabitSettingBean = buildHabitSetting(key,nameMap.get(key));
                                    List<UserHabitSettingBean> list = new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_QUERY_BY_TYPE,userHabitSettingBean.getType()).query(UserHabitSettingBean.class);
                                    if (list == null || list.size() == 0) {
                                        dao.create(userHabitSettingBean);
                                    }
                                    userHabitSettingBeans.add(userHabitSettingBean);
                                }
                            }else{
                                Map<Integer,String> nameMap = new HashMap<>();
                                for (HabitBean habitBean : habitBeans) {
                                    nameMap.put(habitBean.getType(),habitBean.getName());
                                }
                                Iterator<UserHabitSettingBean> it = userHabitSettingBeans.iterator();
                                while (it.hasNext()) {
                                    UserHabitSettingBean bean = it.next();
                                    bean.setName(nameMap.get(bean.getType()));
                                    nameMap.remove(bean.getType());
                                    if(bean.getStatus() == 2){
                                        it.remove();
                                    }
                                }
                            }
                        }

                        return userHabitSettingBeans;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the current user's settings and returns them all, hidden ones included. Defaults are
     * built for the whole catalog when the table is empty, or for missing catalog types when the
     * catalog is larger than the local list. A default is inserted only if a by-type lookup finds
     * no row, but it is always added to the result.
     */
    public Observable<List<UserHabitSettingBean>> loadHabitSettings() {
        return getDao(MainApplication.mContext,UserHabitSettingDao.class).queryByUserId(UserAccountManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<UserHabitSettingBean>, List<UserHabitSettingBean>>() {
                    @Override
                    public List<UserHabitSettingBean> apply(List<UserHabitSettingBean> userHabitSettingBeans) throws Exception {
                        Dao dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean.class);
                        List<HabitBean> habitBeans = AppPreferences.getHabitList();
                        if (userHabitSettingBeans == null || userHabitSettingBeans.size() == 0) {
                            userHabitSettingBeans = new ArrayList<>();
                            for (int i = 0; i < habitBeans.size(); i++) {
                                UserHabitSettingBean userHabitSettingBean = buildHabitSetting(habitBeans.get(i).getType(), habitBeans.get(i).getName());
                                List<UserHabitSettingBean> list = new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_QUERY_BY_TYPE,userHabitSettingBean.getType()).query(UserHabitSettingBean.class);
                                if (list == null || list.size() == 0) {
                                    dao.create(userHabitSettingBean);
                                }
                                userHabitSettingBeans.add(userHabitSettingBean);
                            }
                        } else {
                            // Existing rows get catalog names only in this larger-catalog case;
                            // with equal sizes their stored names are returned unchanged.
                            if (habitBeans.size() > userHabitSettingBeans.size()) {
                                Map<Integer,String> nameMap = new HashMap<>();
                                for (HabitBean habitBean : habitBeans) {
                                    nameMap.put(habitBean.getType(),habitBean.getName());
                                }
                                for (UserHabitSettingBean bean : userHabitSettingBeans) {
                                    bean.setName(nameMap.get(bean.getType()));
                                    nameMap.remove(bean.getType());
                                }
                                Set<Integer> keys = nameMap.keySet();
                                for (Integer key : keys) {
                                    UserHabitSettingBean userHabitSettingBean = buildHabitSetting(key,nameMap.get(key));
                                    List<UserHabitSettingBean> list = new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_QUERY_BY_TYPE,userHabitSettingBean.getType()).query(UserHabitSettingBean.class);
                                    if (list == null || list.size() == 0) {
                                        dao.create(userHabitSettingBean);
                                    }
                                    userHabitSettingBeans.add(userHabitSettingBean);
                                }
                            }
                        }

                        return userHabitSettingBeans;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Queries the current user's settings on io and passes them to initLocalSettings, which merges
     * them, stores the open count and then runs the server sync. The final true is delivered on
     * the main thread.
     */
    public Observable<Boolean> reloadHabitSettings() {
        return getDao(MainApplication.mContext,UserHabitSettingDao.class)
                .queryByUserId(UserAccountManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<UserHabitSettingBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<UserHabitSettingBean> userHabitSettingBeans) throws Exception {
                        return initLocalSettings(userHabitSettingBeans);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the current user's records for one datenum value on io and delivers them on the main
     * thread.
     */
    public Observable<List<UserHabitBean>> listHabitsByDate(int datenum) {
        return getDao(MainApplication.mContext,UserHabitDao.class)
                .queryByUserDate(UserAccountManager.getInstance().getUserId(),datenum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes both start and over pairs unchanged to the DAO's range query for the current user and
     * delivers the rows on the main thread.
     */
    public Observable<List<UserHabitBean>> listHabitsInRange(int start1, int over1,int start2, int over2) {
        return getDao(MainApplication.mContext,UserHabitDao.class)
                .queryByDateRange(UserAccountManager.getInstance().getUserId(),start1, over1, start2, over2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Saves one habit record. It looks up local rows with the same user, createTimestamp and type
     * on io, then lets saveHabit choose between insert, update and delete while it uploads the
     * record.
     */
    public Observable<Boolean> saveUserHabit(final UserHabitBean userHabitBean) {
        final UserHabitDao userHabitDao = getDao(MainApplication.mContext,UserHabitDao.class);
        return userHabitDao.queryByUserTypeTimestamp(UserAccountManager.getInstance().getUserId(), userHabitBean.getCreateTimestamp(), userHabitBean.getType())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<UserHabitBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<UserHabitBean> userHabitBeans) throws Exception {
                        return saveHabit(userHabitBean,userHabitDao,userHabitBeans);
                    }
                });
    }

    /**
     * Asks the server to reset one habit type, or every type when type is -1, and then deletes the
     * matching local setting rows. The second flatMap ignores the server's answer, so local rows
     * are deleted even when the server returns a non-zero code. Only a transport failure skips the
     * deletion, and that failure ends in the empty onError.
     */
    public void deleteLocalHabits(final int type) {
        getApi(HabitApi.class)
                .resetHabit(UserAccountManager.getInstance().getUserId(), type)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                        LogUtils.log("habitsync","sortHabit  httpResponse = "+httpResponse.toString());
                        if(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0){
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Boolean aBoolean) throws Exception {
                        // -1 clears every local setting, otherwise only the given type
                        if (type == -1) {
                            new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_DELETE).delete(UserHabitSettingBean.class);
                        } else {
                            new UserHabitQueryBuilder(MainApplication.mContext,UserHabitQueryBuilder.ACTION_DELETE_BY_TYPE,type).delete(UserHabitSettingBean.class);
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Object>() {


                    @Override
                    public void onNext(Object o) {
                        // The DelTypeEvent is posted only after a full reset or a reset of type 0.
                        // Resets of other types post nothing.
                        if (type == -1||type == 0) {
                            EventBus.getDefault().post(new EventModels.DelTypeEvent(EventModels.DelTypeEvent.TYPE_SECOND));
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
}
