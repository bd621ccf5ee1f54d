/*
 * Keeps a user's weight records in step between the local database (WeightChartDao, ORMLite DAOs)
 * and the HttpService server API, exposing almost every operation as an RxJava Observable. Write
 * paths branch on the record's user id: for id 1 only the local database is touched, while other
 * ids call the server first and change the local rows only when the response result code is 0.
 * After a successful upload, records get isSyno set to 2. On insert, the model also turns a weight
 * into a goal progress figure and stores milestone rows, and it estimates the days left to reach
 * the goal from the recorded history.
 */
package com.calmedor.weightrecord.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.WeightBean;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.HttpService;
import com.calmedor.weightrecord.db.AccountSurfacePreference;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.LogicManager;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.db.UserTargetProgress;
import com.calmedor.weightrecord.db.UserTargetProgressDao;
import com.calmedor.weightrecord.db.WeightBaseService;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightChartDao;
import com.calmedor.weightrecord.db.WeightChartManager;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.util.DateUtils;
import com.fenvatia.library.util.DataUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 体重数据model
 */

public class WeightChartModel extends BaseModel {
    /**
     * @Title: getWeigthList
     * @Description: 获取体重列表
     */
    public Observable<HttpResponse<List<WeightBean>>> getWeigthList(int page) {
        // Passes the stored sync time, the page number and the constant 6L to getWeightList. No
        // scheduler is applied here, so the caller picks the threads.
        int syncWeightTime = UserSettingSharePreference.getSyncWeightTime();
        return getRetrofitService(HttpService.class).getWeightList(syncWeightTime,page,6L);
    }

    /**
     * @Title: queryHistoryById
     * @Description: 根据id获取体重数据
     */
    public Observable<List<WeightChart>> queryHistoryById(int id) {
        // Returns the DAO's Observable unchanged. The id is passed as the user key for
        // getAllCharts.
        return getDatabase(MainApplication.mContext, WeightChartDao.class)
                .getAllCharts(id);
    }

    /**
     * Delegates to getEarliestChart for the given id. The name promises one record, but the result
     * is still emitted as a list.
     */
    public Observable<List<WeightChart>> queryFirstWeight(int id) {
        return getDatabase(MainApplication.mContext, WeightChartDao.class)
                .getEarliestChart(id);
    }

    /**
     * userId arrives as a String and goes through Integer.parseInt, so a non-numeric value throws
     * NumberFormatException before any query. DateNum is converted to its string form for the DAO.
     */
    public Observable<List<WeightChart>> queryByDateNum(int DateNum,String userId){
        return getDatabase(MainApplication.mContext,WeightChartDao.class)
                .getChartsByDate(Integer.parseInt(userId), String.valueOf(DateNum));

    }
    // 查询所有
    public Observable<List<WeightChart>> queryAll() {
        // Runs the query-all action synchronously on whatever thread subscribes. It emits a single
        // onNext and never calls onComplete, so a subscriber gets exactly one list and the stream
        // stays open.
        return Observable.create(new ObservableOnSubscribe<List<WeightChart>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WeightChart>> subscriber) throws Exception {
                List<WeightChart> listWeight = new WeightChartManager(MainApplication.mContext, WeightChartManager.ACTION_QUREY_ALL).query(WeightChart.class);
                subscriber.onNext(listWeight);
            }
        });
    }

    /**
     * Same pattern as queryAll, but the manager is built with the count action and the time
     * window, user id and bridges filter. The list is emitted once with no completion signal.
     */
    public Observable<List<WeightChart>> queryByCount(final long userId, final Date startTime, final Date endTime, final String bridges) {
        return Observable.create(new ObservableOnSubscribe<List<WeightChart>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WeightChart>> subscriber) throws Exception {
                List<WeightChart> listWeight = new WeightChartManager(MainApplication.mContext, WeightChartManager.ACTION_QUREY_BY_COUNT,startTime,endTime,userId,bridges).query(WeightChart.class);
                subscriber.onNext(listWeight);
            }
        });
    }


    /**
     * @Title: updateWeight
     * @Description: 更新体重到服务器
     */
    public Observable<Boolean> updateWeight(List<WeightBean> data) {
        // A null or empty list returns false at once, with no network call. Callers such as
        // inputToDb and updateNoSynoWeight then treat the upload as failed.
        if (data == null || data.size() == 0) {
            return Observable.just(false);
        }
        LogUtils.log("tobin", "updateWeight = " + data.toString());
        // The beans are serialised to one JSON string with fastjson. The request runs on the io
        // scheduler and the response is observed on the main thread, so every operator chained
        // after updateWeight also starts on the main thread. The emitted value is true only when
        // the response has a result and its code is 0.
        return getRetrofitService(HttpService.class).updateWeight(JSON.toJSONString(data)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                LogUtils.log("tobin", "updateWeight  httpResponse = " + httpResponse.toString());
                return Observable.just(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0);
            }
        });
    }

    /**
     * A current UID of 0 short-circuits with true and no database read. Otherwise the charts from
     * getSyncedCharts for that user are converted to beans, uploaded in one request, and written
     * back to the database only if the upload succeeds.
     */
    public Observable<Boolean> updateNoSynoWeight(){
        int userId = UserInfoCache.getInstance().getCurrentUID();
        if (userId==0)return Observable.just(true);
        Observable<List<WeightChart>> noSynoWeights = getDatabase(MainApplication.mContext, WeightChartDao.class).getSyncedCharts(userId);
        return noSynoWeights.flatMap(new Function<List<WeightChart>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<WeightChart> weightChartList) throws Exception {
                Log.e("wave","上报未同步数据并更新本地数据标位已同步");
                if(weightChartList!=null&&weightChartList.size()>0){
                    final List<WeightChart> synoWeigth = new ArrayList<>();
                    List<WeightBean> weightBeens = new ArrayList<>();
                    for(int i=0;i<weightChartList.size();i++){
                        WeightChart weightChart = weightChartList.get(i);
                        WeightBean weightBean = weightChart.toWeightBean();
                        weightBeens.add(weightBean);
                        // The flag is changed on the in-memory objects before the upload. It
                        // reaches the database only through updateDBWeightListByUserid, so after a
                        // failed upload the rows keep their stored flag.
                        weightChart.setIsSyno(2);
                        synoWeigth.add(weightChart);
                    }
                    // The switch back to io with subscribeOn places the database updates off the
                    // main thread that updateWeight's observeOn would otherwise leave them on.
                    return updateWeight(weightBeens).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            if(aBoolean){
                                return updateDBWeightListByUserid(synoWeigth);
                            }else {
                                return Observable.just(false);
                            }

                        }}).subscribeOn(Schedulers.io());
                }
                    // Having nothing to upload counts as success.
                    return Observable.just(true);

            }
        });
        }
    /**
     * Converts server beans into charts marked isSyno 2 and looks each one up by its update time.
     * A match reuses the existing row id and is updated in place; a miss is queued and created in
     * one batch after the loop. The returned count includes only new rows. For example, 3 beans of
     * which 1 matches an existing row gives 1 update, 2 inserts and an emitted value of 2. All
     * work runs synchronously on the calling thread, and DAO errors surface as SQLException.
     */
    public Observable<Integer> saveWeightListToDB(List<WeightBean> weightBeanList) throws SQLException {
    List<WeightChart> weightChartList = new ArrayList<>();
    Dao weightDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(WeightChart.class);
    // If no DAO is available, nothing is written and 0 is emitted.
    if (weightDao==null){
        return Observable.just(0);
    }
    int saveSucess=0;
        for (int i=0;i<weightBeanList.size();i++){
        WeightChart weightChart = weightBeanList.get(i).toWeightChart();
            weightChart.setIsSyno(2);
        // The lookup checks only what is already in the database. Two beans with the same update
        // time in one input list both miss and are both created.
        List<WeightChart> results =
                new WeightChartManager(MainApplication.mContext, WeightChartManager.ACTION_QUREY_DAY_BY_TIMR,weightChart.getUpdateTime()).query(WeightChart.class);
        //  该数据在数据库中不存在则新增，存在则更新
        if (results == null || results.size() <= 0) {
            weightChartList.add(weightChart);
            saveSucess++;
        }else {
            // Copying the stored id makes update target the existing row instead of adding a
            // second one.
            weightChart.setId(results.get(0).getId());
            weightDao.update(weightChart);
        }
    }
    // A single create call for the whole pending list keeps new rows to one batch. It is skipped
    // when every bean matched.
    if(weightChartList.size()>0) weightDao.create(weightChartList);
    return Observable.just(saveSucess);
    }

    /**
     * Builds one DAO update Observable per chart, each with isSyno forced to 2. combineLatest
     * waits until every update has emitted at least once, then emits the latest result of the last
     * source in the array. With an empty list the array is empty, and combineLatest completes
     * without emitting any value.
     */
    public Observable<Boolean> updateDBWeightListByUserid(List<WeightChart> weightChartList){
        Observable[] o = new Observable[weightChartList.size()];
        for (int i=0;i<weightChartList.size();i++){
            WeightChart weightChart = weightChartList.get(i);
            weightChart.setIsSyno(2);
            Log.d("wave","updateDBWeightListByUserid = "+weightChart.toString());
            o[i] = getDatabase(MainApplication.mContext,WeightChartDao.class)
                    .update(weightChart);
        }
        return Observable.combineLatest(o, new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) throws Exception {
                if (objects != null) {
                    return objects[objects.length-1];
                }

                return Observable.just(false);
            }
        });
    }

    /**
     * Reads the charts that getSyncedCharts returns for user id 1 and uploads them with the given
     * userId stamped onto each bean. On success, those same local charts are passed to
     * updateDBWeightListByUserid. The local rows keep their own user id; only the uploaded beans
     * carry the new one. An empty or null list emits true without a request.
     */
    public Observable<Boolean> updateWeightListToServer(int userId){
        Observable<List<WeightChart>> noSynoWeights = getDatabase(MainApplication.mContext, WeightChartDao.class).getSyncedCharts(1);
       return noSynoWeights.flatMap(new Function<List<WeightChart>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<WeightChart> weightChartList) throws Exception {
                if(weightChartList!=null&&weightChartList.size()>0){
                    List<WeightBean> weightBeens = new ArrayList<>();
                    for(int i=0;i<weightChartList.size();i++){
                        WeightChart weightChart = weightChartList.get(i);
                        WeightBean weightBean = weightChart.toWeightBean();
                        weightBean.setUserId(userId);
                        weightBeens.add(weightBean);
                        Log.d("wave","updateWeightListToServer = "+weightBean.toString());
                    }
                    return updateWeight(weightBeens).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            if(aBoolean){
                                return updateDBWeightListByUserid(weightChartList);
                            }else {
                                return Observable.just(false);
                            }

                        }});

                }
                return Observable.just(true);
            }
        });

    }

    // 插入数据到数据库
    public Observable<Boolean> inputToDb(final int userId, final WeightChart weightChart) {
        // Inserts the chart, then runs checkTargetProgress, then maps to whether the user is
        // remote (userId not 1). Next it notifies weight listeners on the main thread, uploads the
        // single record for remote users, and finally marks it synced in the database. Trace for
        // userId 1: the mapping gives false, the upload step emits false, and the last step emits
        // true without an update. A failed upload also ends in true, with the row left unsynced.
        final WeightChartDao database = getDatabase(MainApplication.mContext, WeightChartDao.class);
        // The listener receives the start of the record's day as computed by
        // DateUtils.getZeroDateNum, not the exact time. The value is fixed when inputToDb is
        // called.
        final Date today=new Date( DateUtils.getZeroDateNum(weightChart.getTime().getTime()));
        return
                getDatabase(MainApplication.mContext, WeightChartDao.class)
                        .insert(weightChart).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // The update time is converted from milliseconds to whole seconds before
                        // the cast to int. For example, 1700000000123 becomes 1700000000.
                        return checkTargetProgress(weightChart.getWeight(), (int) (weightChart.getUpdateTime().getTime() / 1000));
                    }
                }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return Observable.just(userId!=1);
                    }}).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // This runs for local and remote users alike, and before any
                                // upload is attempted.
                                LogicManager.getInstance()
                                    .notifyWeightListener(weightChart.getWeight(), today, weightChart);
                            }
                        }).flatMap(aBoolean -> {
                if(!aBoolean){
                    return Observable.just(false);
                }else {
                    // The record is uploaded on its own, as a one-element list, because
                    // updateWeight only accepts lists.
                    List<WeightBean> data = new ArrayList<>();
                    data.add(weightChart.toWeightBean());

                    return updateWeight(data);
                }
            }).flatMap(aBoolean -> {
                if (aBoolean) {
                    // The flag is set on the same object that was inserted, so database.update
                    // rewrites that row.
                    weightChart.setIsSyno(2);//设置数据为已同步
                    return database.update(weightChart);
                } else {

                    return Observable.just(true);
                }
            });
    }

    /**
     * 检测体重目标进度
     */
    public Observable<Boolean> checkTargetProgress(final float nowWeight, final int umTime) {
        // Turns the new weight into a goal progress percentage and records a milestone row only
        // when progress crosses a tip-rate step that is new for this target. Every path that ends
        // in onNext emits true, so the value only signals completion to inputToDb. The emitter
        // never calls onComplete. If the progress insert fails, its empty onError means nothing is
        // emitted.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                final float target = UserSettingSharePreference.getUserTarget();
                // Without a positive target no progress is computed, and the step passes straight
                // through.
                if (target <= 0) {
                    e.onNext(true);
                    return;
                }
                float progress = 0.0f;
                Float initialWeight = UserInfoCache.getInstance().getInitialWeight();//记录的初始体重
                //没有有效的初始体重则进度为0
                if (initialWeight !=null&& initialWeight>0) {
                    //如果初始体重和目标的值不相等计算进度
                    if (initialWeight-target!=0) {
                        if (initialWeight - target > 0) { //初始值-当前值除以初始值-目标值
                            // Example for a loss goal: initial 80, target 70, now 75 gives
                            // (80−75)/(80−70)×100 = 50.
                            progress = (initialWeight - nowWeight) / (initialWeight - target) * 100;
                        } else {//增重目标的进度
                            // Example for a gain goal: initial 50, target 60, now 55 gives
                            // (55−50)/(60−50)×100 = 50. Moving away from the goal in either
                            // direction gives a negative value, which is clamped later.
                            progress = (nowWeight - initialWeight) / (target - initialWeight) * 100;

                        }

                        if (progress > 100) {
                            progress = 100;
                        }

                    } else {
                        //设置的初始值和目标值重合，则只需要比较当前值和目标值完成度，返回100目标达成，返回0则完成0
                        if(nowWeight>target){
                            // When the initial weight equals the target, progress is all or
                            // nothing: 0 while above the target and 100 at or below it.
                            progress=0;
                        }else
                            progress=100;
                    }
                }

                // Clamps progress into the range 0 to 100. Negative values come from weights that
                // moved away from the goal.
                progress = Math.min(progress , 100);
                progress = Math.max(progress , 0);
                // 检测进度差值是否大于 提示比率
                float round = (int)(UserInfoCache.getInstance().getTargetTipRate()*100.f);
                // Rounds progress down to a multiple of the tip step. With a tip rate of 0.1,
                // round is 10 and a progress of 57 gives 57 − 7 = 50. A tip rate below 0.01 makes
                // round 0, and the modulo then yields NaN.
                float result = progress  - (progress % round);


                // 结果为NaN时同样视为未达到提示比率
                if (initialWeight == null || !(result >= round)) {
                    e.onNext(true);
                    return;
                }
                final UserTargetProgressDao userTargetProgressDao = getDatabase(MainApplication.mContext, UserTargetProgressDao.class);
                final UserTargetProgress userTargetProgress = new UserTargetProgress();
                userTargetProgress.setInitialWeight(initialWeight);
                // Progress is stored as a fraction with two decimals, so 50 becomes 0.5. This puts
                // it on the same scale as getTargetTipRate, which the later comparison relies on.
                userTargetProgress.setProgress(DataUtil.toFloat(result/100 ,2));
                userTargetProgress.setTargetWeight(target);
                userTargetProgress.setUserId(UserInfoCache.getInstance().getCurrentUID());
                userTargetProgress.setWeightTimestamp(umTime);

                // The latest stored row for this user and target decides whether the new milestone
                // is worth saving. With a tip rate of 0.1 and a latest value of 0.5, a new value
                // of 0.5 differs by 0 and is skipped, while 0.6 differs by 0.1 and is inserted. A
                // drop gives a negative difference and is always skipped.
                userTargetProgressDao.queryLatestByTarget(UserInfoCache.getInstance().getCurrentUID(),target)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DisposableObserver<List<UserTargetProgress>>() {
                    @Override public void onNext(List<UserTargetProgress> list) {
                        if (list.size() > 0) {
                            if (DataUtil.toFloat(userTargetProgress.getProgress() - list.get(0).getProgress(), 2)
                                    < UserInfoCache.getInstance().getTargetTipRate()) {
                                e.onNext(true);
                                return;
                            }
                        }
                        // Only after a successful insert is the progress pushed to the server
                        // through LoginManager. That happens after true has already been emitted
                        // downstream.
                        userTargetProgressDao.insert(userTargetProgress).subscribeOn(Schedulers.io())
                                .subscribe(new DisposableObserver<Boolean>() {
                            @Override public void onNext(Boolean isOk) {
                                e.onNext(true);
                                LoginManager.getInstance(MainApplication.mContext).uploadTargetProgress();
                            }

                            @Override public void onError(Throwable e) {
                            }

                            @Override public void onComplete() {
                            }
                        });
                    }

                    @Override public void onError(Throwable throwable) {
                        // A failed lookup does not block the caller's chain. It still emits true,
                        // and no row is inserted.
                        e.onNext(true);
                    }

                    @Override public void onComplete() {
                    }
                });
            }
        });
    }

    /**
     * Loads every chart of the user and removes each one individually. An empty list emits false
     * without touching the DAO. Otherwise, combineLatest emits the last removal's result once
     * every removal has emitted.
     */
    public Observable<Boolean> delectWeigthByUserId(final int userId){
        final WeightChartDao weightChartDao = getDatabase(MainApplication.mContext, WeightChartDao.class);
        return weightChartDao.getAllCharts(userId)
                .flatMap(new Function<List<WeightChart>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<WeightChart> weightCharts) throws Exception {
                        if(weightCharts.size()==0){
                            return Observable.just(false);
                        }
                        Observable[] o = new Observable[weightCharts.size()];
                        for(int i=0;i<weightCharts.size();i++){
                            o[i] = weightChartDao.remove(weightCharts.get(i));
                        }
                        return Observable.combineLatest(o, new Function<Object[], Object>() {
                            @Override
                            public Object apply(Object[] objects) throws Exception {
                                if (objects != null) {
                                   return objects[objects.length-1];
                                }
                                return null;
                            }
                        });
                    }});
    }

    /**
     * For user id 1, every record of the chart's day is deleted locally. Other users first ask the
     * server to delete that dateNum, passing the constant 3. The local delete runs only when the
     * result code is 0; otherwise an empty list is emitted. Work runs on io, and results are
     * delivered on the main thread.
     */
    public Observable<List> delectWeightOneDay(final WeightChart weightChart){
       return
               Observable.just(weightChart.getUserid()==1).flatMap(aBoolean -> {
                   if(aBoolean) {
                       return getDatabase(MainApplication.mContext, WeightChartDao.class).delete(weightChart.getUserid(),weightChart.getDateNum());
                   }else {
                       return getRetrofitService(HttpService.class).delectWeightOneDay(String.valueOf(weightChart.getDateNum()), weightChart.getUserid(),3).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                           @Override
                           public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                               LogUtils.log("tobin", "delectWeight httpResponse = " + String.valueOf(httpResponse));
                               return Observable.just(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0);
                           }
                       }).flatMap(new Function<Boolean, ObservableSource<List>>() {

                           @Override
                           public ObservableSource<List> apply(Boolean aBoolean) throws Exception {
                               if(aBoolean){
                                    return getDatabase(MainApplication.mContext, WeightChartDao.class).delete(weightChart.getUserid(),weightChart.getDateNum());
                               }
                               return Observable.just(new ArrayList());
                           }
                       });
                   }
               }).subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same local-or-server branching as delectWeightOneDay, but removes the single chart. The
     * server identifies the record by its update time in seconds. A server failure emits false and
     * keeps the local row.
     */
    public Observable<Boolean> delectWeight(final WeightChart weightChart){
        return Observable.just(weightChart.getUserid()==1).flatMap(aBoolean -> {
            if(aBoolean) {
                return getDatabase(MainApplication.mContext, WeightChartDao.class).remove(weightChart);
            }else {
                return getRetrofitService(HttpService.class).deleteWeightByCreateTime(String.valueOf(weightChart.getUpdateTime().getTime() / 1000), weightChart.getUserid(),3).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                        LogUtils.log("tobin", "delectWeight httpResponse = " + String.valueOf(httpResponse));
                        return Observable.just(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0);
                    }
                }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {

                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            return getDatabase(MainApplication.mContext, WeightChartDao.class).remove(weightChart);
                        }
                        return Observable.just(false);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The new weight is written into the caller's object before any call, so that object holds
     * newWeight even when the server rejects the edit and the database is not updated. For remote
     * users, every descriptive field of the chart is resent together with the constant 5, and the
     * weight is sent as a string.
     */
    public Observable<Boolean> editWeight(final WeightChart weightChart,final float newWeight){
        weightChart.setWeight(newWeight);
        return Observable.just(weightChart.getUserid()==1)
                .flatMap(aBoolean -> {
                    if(aBoolean) {
                        return getDatabase(MainApplication.mContext, WeightChartDao.class).update(weightChart);
                    }else {
                        return getRetrofitService(HttpService.class).editWeight(weightChart.getContrastPhoto(),weightChart.getLabels(),weightChart.getUpdateTime().getTime()/1000+"",weightChart.getTagId()+"",weightChart.getText(),weightChart.getTagName(),weightChart.getUserid(),5,newWeight+"",weightChart.getFat()).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                                return Observable.just(httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0);
                            }
                        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {

                            @Override
                            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                if(aBoolean){
                                    return getDatabase(MainApplication.mContext, WeightChartDao.class).update(weightChart);
                                }
                                return Observable.just(false);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For user id 1, the settings target is cleared, the stored initial weight is removed and all
     * local records are deleted. This happens when the method is called, before anyone subscribes.
     * Remote users reset on the server first. Only after code 0 are the target cleared, the local
     * records deleted, the cached user's initial weight and its date cleared, the name analysis
     * refreshed and the user saved locally.
     */
    public Observable<Boolean> resetAllWeight(){
        final int userId = UserInfoCache.getInstance().getCurrentUID();
        final SettingBean settingBean = UserSettingSharePreference.getUserSetting(UserInfoCache.getInstance().getCurrentUID());
        if(userId==1){
            settingBean.setTargetWeight(0f);
            UserSettingSharePreference.saveUserSetting(settingBean, UserInfoCache.getInstance().getCurrentUID());
            AccountSurfacePreference.removeUserInitWeight();
            return delectWeigthByUserId(userId);
        }else {
            return getRetrofitService(HttpService.class).resetWeight(userId,3).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                    if(httpResponse.getResult()!=null&&httpResponse.getResult().getCode()==0){
                        settingBean.setTargetWeight(0f);
                        UserSettingSharePreference.saveUserSetting(settingBean, UserInfoCache.getInstance().getCurrentUID());
                        // The value from delectWeigthByUserId is ignored. An empty record list
                        // emits false, yet the user reset below still runs.
                        return delectWeigthByUserId(userId).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                UserBaseModel userModel = UserInfoCache.getInstance().getCurrentUser();
                                userModel.setInitialWeight(null);
                                userModel.setInitialWeightDateNum(0);
                                UserInfoCache.getInstance().setUserModel(userModel);
                                NameAnalysisModel nameAnalysisModel = new NameAnalysisModel();
                                nameAnalysisModel.refreshData();
                                // The final emitted value is whatever AccountModel.saveUserLocal
                                // reports for the updated user.
                                return new AccountModel().saveUserLocal(userModel);
                            }});
                    }
                    return Observable.just(false);
                }});

        }
    }

    public Observable<Boolean> resetFoodSportRecords(){
        final int userId = UserInfoCache.getInstance().getCurrentUID();
           // After the server confirms with code 0, the user's rows are removed from two local
           // tables by raw SQL with the integer user id concatenated in. The raw statements run
           // synchronously inside this flatMap. Any other response emits false and leaves local
           // data untouched.
           return getRetrofitService(HttpService.class).resetFoodSportRecord(userId).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                    LogUtils.log("请求结果 " + (httpResponse.getResult() != null ? httpResponse.getResult().getCode() : null));

                    if (httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0) {
                      WeightDatabase.getInstance(MainApplication.mContext).getDao(SignCard.class).executeRawNoArgs("delete from " + " table_03" + " where " + " c_08 = " + userId);
                      WeightDatabase.getInstance(MainApplication.mContext).getDao(BodyGirth.class).executeRawNoArgs("delete from " + " table_05" + " where " + " c_02 = " + userId);
                      return Observable.just(true);
                    }
                    return Observable.just(false);
                }
            });

    }

    // 重置周报
    public Observable<Boolean> resetWeekReports() {
        final int userId = UserInfoCache.getInstance().getCurrentUID();
        // Sends the current user's id to resetWeekReports. The result code is only logged.
        return getRetrofitService(HttpService.class).resetWeekReports(userId).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                LogUtils.log("请求结果 " + (httpResponse.getResult() != null ? httpResponse.getResult().getCode() : null));
                if (httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0) {
                }
                return Observable.just(false);
            }
        });
    }

    //删除周报
    public Observable<Boolean> deleteWeekReportByDateNum(String dateNum) {
        // Sends the report's dateNum string and the current user id to deleteWeekReportByDateNum.
        // The result code is only logged.
        final int userId = UserInfoCache.getInstance().getCurrentUID();
        LogUtils.log( "data num " + dateNum + " userId " + userId);
        return getRetrofitService(HttpService.class).deleteWeekReportByDateNum(dateNum,userId).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                LogUtils.log("请求结果 " + (httpResponse.getResult() != null ? httpResponse.getResult().getCode() : null));
                if (httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0) {
                }
                return Observable.just(false);
            }
        });
    }

    //获取区间内有多少天记录了体重
    public long getWeekWeightDays(final int startDateNum,final int endDateNum){
        // Counts distinct dateNum values in the inclusive range across all weight rows, with no
        // user filter. Rows with dateNum 5, 5 and 6 count as 2 days. A SQLException yields 0.
        try {
            Dao weightDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(WeightChart.class);
            long num = weightDao.countOf(weightDao.queryBuilder().setCountOf("DISTINCT(dateNum)").where().le("dateNum",endDateNum).and().ge("dateNum",startDateNum).prepare());
            return num;
        }catch (SQLException e){

        }
        return 0;
    }

    //获取区间内体重记录的条数
    public long getWeekWeightCounts(final int startDateNum,final int endDateNum){
        // Counts every row in the same inclusive range, so the rows with dateNum 5, 5 and 6 count
        // as 3, compared with 2 in getWeekWeightDays. A SQLException yields 0.
        try {
            Dao weightDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(WeightChart.class);
            long num = weightDao.countOf(weightDao.queryBuilder().setCountOf("1").where().le("dateNum",endDateNum).and().ge("dateNum",startDateNum).prepare());
            return num;
        }catch (SQLException e){

        }
        return 0;
    }

    /**
     * Estimates how many days remain until the goal weight. It emits −1 when no current weight can
     * be found, −2 when the goal is already reached, and otherwise the rounded day count. History
     * is read from the initial-weight date, or from 100 days back when that date is 0. The
     * estimate blends recent loss rates from the history with a curve fitted to the remaining
     * distance.
     */
    public Observable<Integer> getTargetDays(final float goal, final Float initWeight, final float weight) {
                WeightChartModel model = new WeightChartModel();
                WeightChartDao database = model.getDatabase(MainApplication.mContext, WeightChartDao.class);
                int startDate = UserInfoCache.getInstance().getInitialWeightDateNum();
                if(startDate==0){
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE,-100);
                    startDate = DateUtils.getDateNumByCalendar(calendar);
                }
                // Records come in the order that getChartsFromDate returns them. The loop below
                // treats earlier list entries as the starting point.
                Observable<List<WeightChart>> listObservable = database.getChartsFromDate(UserInfoCache.getInstance().getCurrentUID(),startDate);

                return listObservable.subscribeOn(Schedulers.io()).map(new Function<List<WeightChart>, Integer>() {
                    @Override public Integer apply(List<WeightChart> weightCharts) throws Exception {
                        List<WeightChart> recordedWeights = weightCharts;
                        int size = recordedWeights.size();
                        // The three rates in Rp are filled from index 2 down to 0. Once index 0 is
                        // filled the counter drops below 0 and the loop stops, so at most four
                        // kept records are used: one baseline plus three rates.
                        int recordedWeightsLength = 2; // 减重率从后往前依次填充的下标
                        float defaultWeightLossRate = 0.0023f; // 默认减脂率 0.0023
                        float minWeightLossRate = 0.0015f; // 最小减脂率 0.0015
                        float maxWeightLossRate = 0.0037f; // 最大减脂率 0.0037
                        int currentRecordDateNum = 0;
                        float currentRecordWeight = 0.0f;

                        float currentWeight = weight;
                        // A weight of 0 means that the latest stored record stands in as the
                        // current weight.
                        if (0 == weight) {
                            WeightChart lastWeight = WeightBaseService.getInstance(MainApplication.mContext).getLastWeight();
                            if (null == lastWeight) {
                                return -1;
                            }
                            currentWeight = lastWeight.getWeight();
                        }


                        // ------------ 计算分段的体重下降率 --------------

                        float[] Rp = {defaultWeightLossRate, defaultWeightLossRate, defaultWeightLossRate};
                        // The tip rate is scaled to percentage points to match calcProgress. A
                        // rate of 0.1 becomes 10.
                        final float tipRate = 100 * UserInfoCache.getInstance().getTargetTipRate();
                        float progress = 0.0f;
                        float lastProgress = -1.0f;
                        WeightChart firstTweenWeight = null;
                        WeightChart lastTweenWeight = null;
                        int index = 0;
                        for (; index < size && recordedWeightsLength >= 0; index++) {  // 计算体重下降率
                            WeightChart weightChart = recordedWeights.get(index);
                            if (weightChart == null) {
                                continue;
                            }
                            progress = calcProgress(initWeight, goal, weightChart.getWeight());
                            // A record is skipped when its progress is negative, or when the last
                            // kept record exists and its progress is less than tipRate points
                            // above this one. The first record that does not have negative
                            // progress is always kept.
                            if ((lastProgress - progress < tipRate && lastProgress != -1) || progress < 0) {
                                continue;
                            }
                            Log.d("action11", "lastProgress " + lastProgress + " weightChart " + weightChart + " progress " + progress);
                            if (null == firstTweenWeight) {
                                firstTweenWeight = weightChart;
                            }

                            if (recordedWeightsLength >= 0) {
                                // The first kept record only sets the baseline. The baseline is
                                // never moved afterwards, so every rate is measured against that
                                // first record.
                                if (!(currentRecordWeight > 0)) {
                                    currentRecordDateNum = weightChart.getDateNum();
                                    currentRecordWeight = weightChart.getWeight();
                                    lastProgress = progress;
                                    lastTweenWeight = weightChart;
                                    continue;
                                }
                                long day = Math.abs(DateUtils.betweenDay(DateUtils.getDateByDateNum(weightChart.getDateNum()),
                                        DateUtils.getDateByDateNum(currentRecordDateNum)));
                                // Two records on the same day count as one day apart, which avoids
                                // a division by zero.
                                if (day == 0) {
                                    day = 1;
                                }
                                // This is the daily change as a share of the initial weight. For
                                // example, a baseline of 79 and a record of 77 ten days later with
                                // an initial weight of 80 give 2/80/10 = 0.0025. Each rate is then
                                // clamped to the range 0.0015 to 0.0037.
                                Rp[recordedWeightsLength] = Math.abs(((weightChart.getWeight() - currentRecordWeight) / initWeight) / day);
                                Rp[recordedWeightsLength] = Math.max(minWeightLossRate, Math.min(Rp[recordedWeightsLength], maxWeightLossRate));
                                recordedWeightsLength--;
                            }
                            lastProgress = progress;
                            lastTweenWeight = weightChart;
                        }

                        float A = 0.0f; // 减重阶段系数
                        float B = 0.0f; // 维持阶段系数

                        Log.d("action11", "initWeight " + initWeight + " userTarget " + goal);
                        if (initWeight - goal != 0) {
                            //计算A相数据预测目标时间
                            A = (initWeight - currentWeight) / (initWeight - goal);

                            float progressValue = calcProgress(initWeight, goal, currentWeight);
                            Log.d("action11", "progress " + progressValue);
                            if (progressValue >= 100) {
                                //已经达到目标， 返回
                                return -2;
                            }
                        } else {
                            //初始值和目标值一样，A相为0
                            A = 0.0f;
                            if (currentWeight <= goal) {
                                return -2;//已经达到目标， 返回
                            }
                        }
                        // A negative A means the weight moved away from the goal, so it is treated
                        // as no progress at all.
                        if (A < 0) A = 0;
                        Log.d("action11", "B " + A);

                        // An A of 1 or more means the current weight has reached the goal.
                        if( A >= 1){
                            return -2;//已经达到目标， 返回
                        }
                            B = 1 - A; // 维持阶段系数 0 ~ 1

                        float S = 1.0f;


                        float diff = Math.abs(currentWeight - goal);
                        // Rr is the remaining distance as a fraction of the initial weight. For
                        // example, |76 − 70| / 80 = 0.075.
                        float Rr = diff / initWeight;// 距离目标的变化率
                        float Mab = 1; // 减重速度调节
                        if ((null != firstTweenWeight) && (null != lastTweenWeight)) {
                            // Mab compares how long the curve predicts the observed change between
                            // the first and last kept records would take with how long it actually
                            // took. For example, a change of 2 over an initial weight of 80 (rate
                            // 0.025) gives predDay ≈ 14.4; over 10 days Mab ≈ 1.44, so the
                            // remaining estimate shrinks.
                            float weightLossRate2 = Math.abs(lastTweenWeight.getWeight() - firstTweenWeight.getWeight()) / initWeight; // 用于计算系数
                            long TT = Math.abs(DateUtils.betweenDay(DateUtils.getDateByDateNum(firstTweenWeight.getDateNum()),
                                    DateUtils.getDateByDateNum(lastTweenWeight.getDateNum())));
                            // If the first and last kept records fall on the same day, no speed
                            // can be derived, so Mab stays 1.
                            if (TT != 0) {
                                //单位为天
                                Mab = Math.max(0.5f, Math.min(predDay(weightLossRate2) / TT, 2));
                            } else {
                                Mab = 1;
                            }

                        }
                        // The clamp to the range 0.5 to 2 applies even when no records were kept,
                        // in which case Mab stays 1.
                        Mab = Math.max(0.5f, Math.min(Mab, 2));
                        float Dr = predDay(Rr) / Mab; // 剩余天数
                        // Cr 综合减脂率
                        float Cr = Rr / Dr;
                        // Weights the curve-based rate by B and the historical rates by A, with
                        // the three history slots weighted 0.5, 0.3 and 0.2. With Rr 0.075, Mab 1,
                        // A 0.4 and all rates at the default 0.0023: Dr ≈ 125.2, Cr ≈ 0.000599, Rd
                        // ≈ 0.000359 + 0.00092 ≈ 0.00128.
                        float Rd = Cr * B + (Rp[0] * 0.5f + Rp[1] * 0.3f + Rp[2] * 0.2f) * A;

                        // S stays 1 only when the blended rate is exactly 0, which keeps the
                        // division below finite.
                        if (Rd != 0) {
                            S = Rd;
                        }

                        float Dd = Rr / S;  //总天数
                        Log.d("action11", "dd " + currentRecordDateNum + " d " + currentRecordWeight + "  " + Rp[0] + " - " + Rp[1] + " - " + Rp[2]
                                + " S " + S + " Rr " + Rr + " C " + Cr + " Mab " + Mab + " Dr " + Dr);
                        // Continuing the example, 0.075 / 0.00128 ≈ 58.6, which rounds to 59 days.
                        return Math.round(Dd);
                  }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    private float predDay(float Rr) {
        // Maps a fractional remaining distance to days with a fitted exponential curve. At 0.075
        // the result is ≈ 14.15 × e^2.30 − 16.03 ≈ 125.2. Small inputs go negative (0 gives
        // −1.88), so the result is floored at 1. This keeps every divisor derived from it at 0.5
        // or above.
        float Dr = (float) (14.1496f * Math.pow(Math.E, 30.6765f * Rr) - 16.0272f);
        return Dr < 1 ? 1 : Dr;
    }
    private float calcProgress(float initialWeight , float targetWeight, float currentWeight) {
        // Uses the same formula as checkTargetProgress but returns 0 when the initial weight
        // equals the target. Only values above 100 are clamped, so moving away from the goal
        // returns a negative value, which getTargetDays uses to skip records.
        float progress = 0.0f;
        //开始和目标值的差值
        float startAndTargetDiff = initialWeight - targetWeight;
        //初始值和目标值相等，则视为没有计划，进度为0
        if ( startAndTargetDiff != 0 ) {
            //判断是否减脂逻辑， 减脂为初始大于目标
            if (startAndTargetDiff > 0) {
                progress = (initialWeight - currentWeight) / startAndTargetDiff * 100;
            } else {
                progress = (currentWeight - initialWeight) / (targetWeight - initialWeight) * 100;
            }

            if (progress > 100) {
                progress = 100;
            }
            return progress;
        }
        return progress;
    }

}
