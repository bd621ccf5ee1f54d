/*
 * Stores, syncs and deletes a user's weight records, and estimates the days left to a target
 * weight. Reads go through WeightChartQuery objects, ORMLite Dao calls and the inherited
 * WeightChartDao. Most deletes and edits that involve the server call ApiService first, count a
 * non-null result with code 0 as success, and only then apply the change locally, while user id 1
 * takes a local-only branch. New records are inserted locally first and uploaded afterwards, and a
 * successful upload sets the uploaded charts' sync flag to 2 and writes them back. The current
 * user, initial weight and weight step come from the UserAccountManager singleton; results are
 * RxJava Observables, many subscribed on io and observed on the Android main thread.
 */
package com.calmedor.weightrecord.repository;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.WeightBean;
import com.calmedor.weightrecord.common.bean.BBsPost;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.ApiService;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserTargetProgress;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.WeightChartDao;
import com.calmedor.weightrecord.db.WeightChartQuery;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.db.UserTargetProgressDao;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.util.DateUtil;
import com.fenvatia.library.util.NumberUtils;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds no fields of its own; every DAO and API handle comes from the inherited getDao and getApi,
 * so separate instances behave alike, which calcDaysToTarget relies on when it creates a fresh one
 * just to reach WeightChartDao.
 */
public class TargetDaysCalculator extends BaseRepository {

    /**
     * Emits all weight records in ACTION_ALL_DESC order as one list; the query runs anew on each
     * subscription, on whatever thread the subscriber uses, since no scheduler is set here.
     */
    public Observable<List<WeightChart>> queryAllCharts() {
        return Observable.create(new ObservableOnSubscribe<List<WeightChart>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WeightChart>> emitter) throws Exception {
                List<WeightChart> list =
                        new WeightChartQuery(MainApplication.mContext, WeightChartQuery.ACTION_ALL_DESC, new Object[0])
                                .queryList(WeightChart.class);
                emitter.onNext(list);
            }
        });
    }

    /**
     * Middle step of saveChartAndNotify. A true insert result wraps the one chart as a
     * single-element WeightBean list and returns uploadWeightBeans' answer; a false insert emits
     * false without any request, so a row that was never stored is never uploaded.
     */
    private ObservableSource<Boolean> uploadWeightIfSaved(final WeightChart weight, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            List<WeightBean> weightBeanList = new ArrayList<>();
            weightBeanList.add(weight.toWeightBean());
            return uploadWeightBeans(weightBeanList);
        } else {
            // 本地保存失败，则不上传
            return Observable.just(false);
        }
    }

    /**
     * Final step of updateChartAfterServer. The chart already holds the new weight, set by
     * updateChartWeight, so a true server result writes the object through WeightChartDao.update;
     * false emits false and the stored row keeps its old weight.
     */
    private ObservableSource<Boolean> updateLocalIfUploaded(final WeightChart weight, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            // 上传成功，则更新本地数据
            return getDao(MainApplication.mContext, WeightChartDao.class)
                    .update(weight);
        } else {
            // 上传失败，返回
            return Observable.just(false);
        }
    }

    /** The user's weight records from start to end (both included), oldest first. */
    public Observable<List<WeightChart>> queryWeightCharts(final Date start, final Date end) {
        return Observable.create(new ObservableOnSubscribe<List<WeightChart>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WeightChart>> emitter) throws Exception {
                // Passes start and end to ACTION_BETWEEN in that array order, emits the resulting
                // list once, then completes.
                emitter.onNext(new WeightChartQuery(MainApplication.mContext, WeightChartQuery.ACTION_BETWEEN,
                        new Object[]{start, end}).queryList(WeightChart.class));
                emitter.onComplete();
            }
        });
    }

    /**
     * Query arguments reach ACTION_PAGED as start, end, startTime, search, in that array order;
     * the query runs anew on each subscription.
     */
    public Observable<List<WeightChart>> queryPagedCharts(final long startTime, Date start, Date end, String search) {
        return Observable.create(new ObservableOnSubscribe<List<WeightChart>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WeightChart>> emitter) throws Exception {
                List<WeightChart> list =
                        new WeightChartQuery(MainApplication.mContext, WeightChartQuery.ACTION_PAGED,
                                new Object[]{start, end, startTime, search}).queryList(WeightChart.class);
                emitter.onNext(list);
            }
        });
    }


    /**
     * Pass-through to WeightChartDao.getChartsByDate for one user and one date number; threading
     * is whatever the DAO and the caller choose.
     */
    public Observable<List<WeightChart>> queryChartsByDate(int userId, String dateNum) {
        return getDao(MainApplication.mContext, WeightChartDao.class)
                .getChartsByDate(userId, dateNum);
    }


    /**
     * Pass-through to WeightChartDao.getEarliestChart for the given user; no scheduler is applied
     * here.
     */
    public Observable<List<WeightChart>> queryEarliestCharts(int userId) {
        return getDao(MainApplication.mContext, WeightChartDao.class)
                .getEarliestChart(userId);
    }


    /**
     * Pass-through to WeightChartDao.getLatestPerDay for the given user; no scheduler is applied
     * here.
     */
    public Observable<List<WeightChart>> queryLatestPerDay(int userId) {
        return getDao(MainApplication.mContext, WeightChartDao.class)
                .getLatestPerDay(userId);
    }


    /**
     * Grows exponentially with b and never drops below 1, which keeps it usable as a divisor in
     * calcDaysToTarget. Trace: b = 0 gives 14.1496 − 16.0272 = −1.88, floored to 1; b = 0.01 gives
     * e^0.3068 ≈ 1.359, times 14.1496 ≈ 19.23, minus 16.0272 ≈ 3.20. The floor stops applying once
     * b passes about 0.006.
     */
    private float calcDecayFactor(float b) {
        float c = (float) (Math.pow(Math.E, b * 30.6765f) * 14.1496f - 16.0272f);
        c = c < 1f ? 1f : c;
        return c;
    }

    /**
     * Clears the target weight and every weight record of the current user. For user id 1 it works
     * on the device only; otherwise it first asks the server to reset the user's weights, and only
     * a successful reply clears the local settings, charts and initial weight. The remote branch
     * emits false when the server refuses and saveUserModel's result otherwise; the local branch
     * emits removeAllCharts' result.
     */
    public Observable<Boolean> clearTargetWeight() {
        final int userId = UserAccountManager.getInstance().getUserId();
        // Settings are read when the method is called, not on subscription; the remote branch
        // later saves this same snapshot with a zero target, so setting changes made while the
        // request is in flight are overwritten.
        final SettingBean settingBean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());


        // User id 1 takes the local-only path, the same test deleteChart,
        // deleteChartByDateNumAsync and updateChartWeight apply to a chart's user id.
        if (userId == 1) {
            settingBean.setTargetWeight(0);
            AppPreferences.saveUserSetting(settingBean, UserAccountManager.getInstance().getUserId());
            AccountPrefs.clearInitWeight();
            // Settings and the stored initial weight are changed as soon as the method runs, even
            // if the returned Observable is never subscribed; removeAllCharts emits false when the
            // user had no charts.
            return removeAllCharts(userId);

        } else {
            return getApi(ApiService.class).resetUserWeights(userId, 3).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                    // Success requires a non-null result with code 0; a missing result counts as
                    // failure, leaving settings and charts untouched and emitting false.
                    if (httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0) {
                        settingBean.setTargetWeight(0f);
                        AppPreferences.saveUserSetting(settingBean, UserAccountManager.getInstance().getUserId());

                        // The removal result is ignored: the user model is reset even when
                        // removeAllCharts emitted false because no charts existed.
                        return removeAllCharts(userId).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                final UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();
                                // Both fields are cleared on the in-memory model; setCurrentUser
                                // and saveUserModel then store it, and saveUserModel's result is
                                // the final emission.
                                userBaseModel.setInitialWeight(null);

                                userBaseModel.setInitialWeightDateNum(0);

                                UserAccountManager.getInstance().setCurrentUser(userBaseModel);
                                AnalysisStatistics analysisStatistics = new AnalysisStatistics();
                                analysisStatistics.rebuildStatisticsDelayed();
                                UserRepository userRepository = new UserRepository();
                                return userRepository.saveUserModel(userBaseModel);

                            }
                        });
                    } else {
                        return Observable.just(false);
                    }
                }
            });
        }


    }

    /**
     * Deletes the current user's sign-card records on the server and, after a code 0 reply, on the
     * device; a failed or missing result leaves local sign cards in place.
     */
    public Observable<Boolean> deleteSignCards() {
        final int userId = UserAccountManager.getInstance().getUserId();

        return getApi(ApiService.class).deleteSignCardRecords(userId).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {

                // The ternary logs null instead of dereferencing a missing result.
                LogUtils.e("请求结果 " + (httpResponse.getResult() != null ? httpResponse.getResult().getCode() : null));

                if (httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0) {

                    // Raw SQL on table_14 where c_08 equals the user id; userId is an int, so the
                    // concatenated text is a plain number.
                    WeightDatabase.getInstance(MainApplication.mContext).getDao2(SignCard.class).executeRawNoArgs("delete from  table_14 where  c_08 = " + userId);

                }

                return Observable.just(false);

            }
        });
    }


    /**
     * Requests the sign-card status for the current user and logs the reply's code, or null when
     * the reply carries no result.
     */
    public Observable<Boolean> fetchSignCardStatus() {
        final int userId = UserAccountManager.getInstance().getUserId();

        return getApi(ApiService.class).requestSignCardStatus(userId).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {

                LogUtils.e("请求结果 " + (httpResponse.getResult() != null ? httpResponse.getResult().getCode() : null));

                if (httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0) {


                }

                return Observable.just(false);

            }
        });
    }


    /**
     * Stores beans received from the server. All database work runs synchronously when the method
     * is called, so an SQLException escapes from the call itself, not through the Observable. Each
     * bean becomes a chart with sync flag 2, then either replaces an existing row with the same
     * update time or joins one batch insert. Emits only the number of new rows: five beans with
     * two matches give two updates, one create of three charts and an emitted 3.
     */
    public Observable<Integer> saveWeightBeans(List<WeightBean> weights) throws SQLException {

        final List<WeightChart> list = new ArrayList<>();

        Dao<WeightChart, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext)
                .getDao2(WeightChart.class);
        // Without a Dao it writes nothing and reports 0 new rows.
        if (dao == null) {
            return Observable.just(0);
        }

        int size = 0;
        for (int i = 0; i < weights.size(); i++) {
            WeightChart weight = weights.get(i).toWeightChart();
            weight.setIsSyno(2);//已同步
            // The lookup sees only rows already in the database, not the pending batch, so two
            // beans with the same update time that match no row are both created.
            List<WeightChart> existing =
                    new WeightChartQuery(MainApplication.mContext, WeightChartQuery.ACTION_ON_UPDATE_TIME, new Date[]{weight.getUpdateTime()}).queryList(WeightChart.class);
            if (existing != null && existing.size() > 0) {
                // Copying the stored id makes dao.update overwrite that row, since ORMLite updates
                // by id.
                weight.setId(existing.get(0).getId());
                dao.update(weight);
            } else {
                list.add(weight);
                size++;
            }
        }


        // New charts go in one create call after the loop; an empty list skips it.
        if (list.size() > 0) {
            dao.create(list);
        }

        return Observable.just(size);

    }


    /**
     * Sets sync flag 2 on every chart and writes each through WeightChartDao.update, combining the
     * per-chart results. The flags are set on the caller's objects at call time, before anything
     * is subscribed.
     */
    public Observable<Boolean> updateChartsLocal(final List<WeightChart> list) {
        Observable[] array = new Observable[list.size()];

        for (int i = 0; i < list.size(); i++) {
            WeightChart weightChart = list.get(i);
            weightChart.setIsSyno(2);
            String text = "updateDBWeightListByUserid = " + weightChart.toString();

            array[i] = getDao(MainApplication.mContext, WeightChartDao.class)
                    .update(weightChart);
        }

        // combineLatest emits only once every update has emitted, then passes on the last chart's
        // latest value; with an empty list combineLatest completes without emitting.
        return Observable.combineLatest(array, new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) throws Exception {
                if (objects != null) {
                    return objects[objects.length - 1];
                } else {
                    return Observable.just(false);
                }
            }
        });


    }


    /**
     * Uploads the current user's charts returned by getSyncedCharts and, when the server accepts
     * them, writes them back with sync flag 2. Emits true when the user id is 0 or there is
     * nothing to send, false when the upload fails, otherwise the local update's result.
     */
    public Observable<Boolean> syncUnsyncedCharts() {

        int userId = UserAccountManager.getInstance().getUserId();
        if (userId == 0) {
            return Observable.just(true);
        }
        return getDao(MainApplication.mContext, WeightChartDao.class)
                .getSyncedCharts(userId).flatMap(new Function<List<WeightChart>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(final List<WeightChart> list) throws Exception {
                if (list == null || list.size() <= 0) {
                    return Observable.just(true);
                } else {
                    final List<WeightBean> listBeans = new ArrayList<>();

                    final List<WeightChart> listCharts = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        WeightChart weightChart = list.get(i);
                        // Each bean is built before the flag is set, and the flag changes only the
                        // in-memory charts; the stored rows keep their old flag until
                        // updateChartsLocal runs after a successful upload.
                        listBeans.add(weightChart.toWeightBean());

                        weightChart.setIsSyno(2);// 已同步

                        listCharts.add(weightChart);
                    }

                    // A failed upload leaves every chart's stored flag unchanged; subscribeOn(io)
                    // moves this inner chain's subscription to the io scheduler.
                    return uploadWeightBeans(listBeans).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // 上传成功更新上传状态
                                return updateChartsLocal(listCharts);
                            } else {
                                // 上传失败
                                return Observable.just(false);
                            }
                        }
                    }).subscribeOn(Schedulers.io());
                }
            }
        });

    }

    /**
     * Sends the beans as one JSON array string and emits true only for a non-null result with code
     * 0. A null or empty list emits false with no request, which callers treat the same as a
     * failed upload.
     */
    public Observable<Boolean> uploadWeightBeans(List<WeightBean> listBeans) {
        if (listBeans == null || listBeans.size() == 0) {
            return Observable.just(false);
        } else {
            LogUtils.log("dev", "updateWeight = " + listBeans.toString());
            // Subscribes on io but observes on the main thread, so the response check and any
            // function callers chain directly after it run on the main thread.
            return getApi(ApiService.class).uploadWeights(JSON.toJSONString(listBeans), 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                            LogUtils.log("dev", "updateWeight  httpResponse = " + httpResponse.toString());

                            if (httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0) {
                                return Observable.just(true);
                            } else {
                                return Observable.just(false);
                            }
                        }
                    });
        }

    }

    /**
     * Same pattern as updateChartsLocal: sets sync flag 2 on each chart, updates each row and
     * emits the last update's latest value once all have emitted; syncPostBase uses it to store
     * matched posts.
     */
    public Observable<Boolean> updateChartsSynced(final List<WeightChart> list) {
        Observable[] array = new Observable[list.size()];
        for (int i = 0; i < list.size(); i++) {
            WeightChart weight = list.get(i);
            weight.setIsSyno(2);
            array[i] = getDao(MainApplication.mContext, WeightChartDao.class)
                    .update(weight);
        }

        return Observable.combineLatest(array, new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) throws Exception {
                if (objects != null) {
                    return objects[objects.length - 1];
                } else {
                    return Observable.just(false);
                }
            }
        });
    }

    /**
     * Uploads the charts that getSyncedCharts returns for user id 1 under the given userId, then
     * marks them with sync flag 2 locally. Emits true when there is nothing to send, false when
     * the upload fails, else the local update's result.
     */
    public Observable<Boolean> uploadAllWeights(final int userId) {

        // The query is fixed to user id 1, whatever userId is passed.
        return getDao(MainApplication.mContext, WeightChartDao.class)
                .getSyncedCharts(1)
                .flatMap(new Function<List<WeightChart>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final List<WeightChart> weights) throws Exception {
                        if (weights != null && weights.size() > 0) {
                            List<WeightBean> list = new ArrayList<>();
                            for (int i = 0; i < weights.size(); i++) {
                                WeightBean bean = weights.get(i).toWeightBean();
                                // Only the bean gets the new user id; the local chart keeps its
                                // own, and updateChartsLocal writes it back unchanged apart from
                                // the flag.
                                bean.setUserId(userId);
                                list.add(bean);
                                String text = "updateWeightListToServer = " + bean.toString();
                            }

                            return uploadWeightBeans(list)
                                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                // 上传成功更新上传状态
                                                return updateChartsLocal(weights);
                                            } else {
                                                // 上传失败
                                                return Observable.just(false);
                                            }
                                        }
                                    });

                        } else {
                            // 数据库里没有可以上传的数据，不需要传直接返回true
                            return Observable.just(true);
                        }
                    }
                });
    }


    /**
     * Records target-progress milestones: the share of the way from the initial weight to the
     * target that weight represents, rounded down to whole weight steps, stored only when it
     * exceeds the latest stored milestone for this target by at least one step, then uploaded.
     * Every value it emits is true; it signals that the check is done, not that anything was
     * saved.
     */
    public Observable<Boolean> updateTargetProgress(float weight, int time) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {

                // Read on subscription, so a target changed between the call and the subscription
                // is the one used.
                float targetWeight = AppPreferences.getTargetWeight();

                //额外判断一下目标体重，如果目标体重为0或者小于0，则不用存储目标达成率
                if (targetWeight <= 0) {
                    emitter.onNext(true);//直接返回true

                    return;
                }

                // Percent of the way done, for losing and gaining alike. Losing: initial 80,
                // target 70, weight 76.3 gives (80 − 76.3) / 10 × 100 = 37. Gaining: initial 50,
                // target 55, weight 52 gives (52 − 50) / 5 × 100 = 40. With no positive initial
                // weight s stays 0 and the step check below ends the run.
                float s = 0f;
                Float init = UserAccountManager.getInstance().getInitialWeight();
                if (init != null && init > 0) {
                    if (init - targetWeight != 0) {
                        if ((init - targetWeight) > 0) {
                            s = (init - weight) / (init - targetWeight) * 100f;
                        } else {
                            s = (weight - init) / (targetWeight - init) * 100f;
                        }
                    } else {
                        // Initial equal to target: at or below target counts as 100 percent, above
                        // it as 0.
                        if (weight > targetWeight) {
                            s = 0f;
                        } else {
                            s = 100f;
                        }
                    }
                }

                // 小于 100 最大只到100%
                s = s > 100f ? 100f : s;

                // 大于 0 最小从0%开始
                s = s < 0f ? 0f : s;

                // Weight step as whole percent points; the int cast truncates, so a step of 0.05
                // gives 5 and 0.025 gives 2.
                float step = (int) (100 * UserAccountManager.getInstance().getWeightStep());

                // Rounds down to a whole number of steps: 37 with step 5 becomes 35.
                s = s - s % step;

                // Nothing is stored below one full step: 4 with step 5 rounds to 0 and ends here.
                if (init == null || !(s >= step)) {
                    emitter.onNext(true);
                    return;
                }

                final UserTargetProgressDao dao =
                        getDao(MainApplication.mContext, UserTargetProgressDao.class);

                final UserTargetProgress progress = new UserTargetProgress();
                progress.setInitialWeight(init);
                // Stored as a two-decimal fraction, 35 percent as 0.35, the same unit
                // getWeightStep uses in the comparison below.
                progress.setProgress(NumberUtils.roundFloat(s / 100f, 2));

                progress.setTargetWeight(targetWeight);
                progress.setUserId(UserAccountManager.getInstance().getUserId());
                progress.setWeightTimestamp(time);


                // Latest stored milestone for this user and target; the outer emitter is fed from
                // these nested subscriptions, which subscribe on io.
                dao.queryLatestByTarget(UserAccountManager.getInstance().getUserId(), targetWeight)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new DisposableObserver<List<UserTargetProgress>>() {
                            @Override
                            public void onNext(List<UserTargetProgress> list) {

                                // Skips when the gain over the latest milestone is under one step:
                                // latest 0.25 and new 0.35 differ by 0.10, which at step 0.05 is
                                // stored; latest 0.35 gives 0 and is skipped. An empty list always
                                // stores.
                                if (list.size() > 0 && NumberUtils.roundFloat(progress.getProgress() - list.get(0).getProgress(), 2) < UserAccountManager.getInstance().getWeightStep()) {
                                    emitter.onNext(true);
                                    return;
                                }

                                dao.insert(progress)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new DisposableObserver<Boolean>() {
                                            @Override
                                            public void onNext(Boolean aBoolean) {
                                                // Emits true before starting the upload of stored
                                                // progress.
                                                emitter.onNext(true);
                                                LoginManager.getInstance(MainApplication.mContext).uploadTargetProgress();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed lookup still reports true and stores nothing.
                                emitter.onNext(true);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        });


    }


    /**
     * Branch for deleteChart. True (user id 1) removes the local row only; false deletes the
     * record on the server by its update time and removes the local row only after a code 0 reply,
     * so a failed remote delete keeps the row and emits false.
     */
    private ObservableSource<Boolean> deleteChartAfterCheck(final WeightChart chart, Boolean aBoolean)
            throws Exception {
        if (aBoolean) {
            return getDao(MainApplication.mContext, WeightChartDao.class)
                    .remove(chart);
        } else {
            // The server gets the update time in whole seconds as text; 90,500 ms becomes 90,
            // dropping the milliseconds.
            return getApi(ApiService.class).deleteWeightByTime(chart.getUpdateTime().getTime() / 1000L + "",
                    chart.getUserid(), 5)
                    .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {

                            LogUtils.log("dev", "delectWeight httpResponse = " + httpResponse);

                            if (httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0) {
                                return Observable.just(true);
                            } else {
                                return Observable.just(false);
                            }
                        }
                    })
                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            return removeLocalIfDeleted(chart, aBoolean);
                        }
                    });
        }
    }

    private ObservableSource<Boolean> removeLocalIfDeleted(final WeightChart chart, Boolean aBoolean)
            throws Exception {
        if (aBoolean) {
            // 远程删除成功，则删除本地数据
            return getDao(MainApplication.mContext, WeightChartDao.class)
                    .remove(chart);
        } else {
            // 远程删除失败，返回false
            return Observable.just(false);
        }
    }


    /**
     * Deletes one record. The branch is decided by the chart's own user id, not the signed-in
     * user; wrapping that test in Observable.just defers every DAO and API call to subscription on
     * io, with results delivered on the main thread.
     */
    public Observable<Boolean> deleteChart(final WeightChart chart) {
        final int userId = chart.getUserid();

        return Observable.just(userId == 1)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return deleteChartAfterCheck(chart, aBoolean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Same pattern as deleteChart, but removes every record of the chart's user on the chart's
     * date number and emits the list the DAO's delete returns.
     */
    public Observable<List> deleteChartByDateNumAsync(final WeightChart chart) {
        final int userId = chart.getUserid();

        return Observable.just(userId == 1)
                .flatMap(new Function<Boolean, ObservableSource<List>>() {
                    @Override
                    public ObservableSource<List> apply(Boolean aBoolean) throws Exception {
                        return deleteChartByDateNum(chart, aBoolean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * True (user id 1) deletes that day's local records directly; false deletes the day on the
     * server using the date number as text and deletes locally only after a code 0 reply.
     */
    private ObservableSource<List> deleteChartByDateNum(final WeightChart weight, Boolean aBoolean)
            throws Exception {
        if (aBoolean) {
            // 本地删除
            return getDao(MainApplication.mContext, WeightChartDao.class)
                    .delete(weight.getUserid(), weight.getDateNum());
        } else {
            // 远程删除
            return getApi(ApiService.class)
                    .deleteWeightByDateNum(weight.getDateNum() + "", weight.getUserid(), 5)
                    .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                            LogUtils.log("dev", "delectWeight httpResponse = " + httpResponse);

                            if (httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0) {
                                return Observable.just(true);
                            } else {
                                return Observable.just(false);
                            }
                        }
                    })
                    .flatMap(new Function<Boolean, ObservableSource<List>>() {
                        @Override
                        public ObservableSource<List> apply(Boolean aBoolean) throws Exception {
                            return deleteLocalIfDeleted(weight, aBoolean);
                        }
                    });
        }
    }


    /**
     * On a failed remote delete it emits a new empty list and leaves the local rows in place.
     */
    private ObservableSource<List> deleteLocalIfDeleted(final WeightChart weight, Boolean aBoolean)
            throws Exception {
        if (aBoolean) {
            return getDao(MainApplication.mContext, WeightChartDao.class)
                    .delete(weight.getUserid(), weight.getDateNum());
        } else {
            return Observable.just(new ArrayList<WeightChart>());
        }
    }

    /**
     * Asks the server to delete the record with this date number for the current user and logs the
     * reply code; no local rows are touched here.
     */
    public Observable<Boolean> deleteRemoteRecord(final String dataNum) {
        final int userId = UserAccountManager.getInstance().getUserId();

        LogUtils.e("data num " + dataNum + " userId " + userId);

        return getApi(ApiService.class).deleteRecord(dataNum, userId).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {

                LogUtils.e("请求结果 " + (httpResponse.getResult() != null ? httpResponse.getResult().getCode() : null));

                if (httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0) {

                }

                return Observable.just(false);

            }
        });
    }


    /**
     * Changes one record's weight, choosing the branch from the chart's own user id like
     * deleteChart: local update only for user id 1, otherwise server first, then local on a code 0
     * reply.
     */
    public Observable<Boolean> updateChartWeight(final WeightChart chart, final float weight) {

        // The new weight is set on the caller's object at call time, before subscription; if the
        // server refuses, the object keeps the new value while the stored row keeps the old one.
        chart.setWeight(weight);
        int userId = chart.getUserid();
        return Observable.just(userId == 1)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return updateChartAfterServer(chart, weight, aBoolean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * The server call sends images, labels, update time in seconds, tag id, text, tag name, user
     * id, 7, the new weight as text and fat, in that order.
     */
    private ObservableSource<Boolean> updateChartAfterServer(final WeightChart weight, final float newWeight,
                                                             Boolean aBoolean)
            throws Exception {
        if (aBoolean) {
            return getDao(MainApplication.mContext, WeightChartDao.class)
                    .update(weight);
        } else {
            return getApi(ApiService.class)
                    .updateWeight(weight.getImages(), weight.getLabels(),
                            weight.getUpdateTime().getTime() / 1000L + "",
                            weight.getTagId() + "", weight.getText(), weight.getTagName(),
                            weight.getUserid(), 7, newWeight + "", weight.getFat())
                    .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                            if (httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0) {
                                return Observable.just(true);
                            } else {
                                return Observable.just(false);
                            }
                        }
                    })
                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            return updateLocalIfUploaded(weight, aBoolean);
                        }
                    });
        }
    }


    /**
     * Removes every chart of the user one by one. No charts emits false; otherwise it emits the
     * last removal's latest value once each removal has emitted.
     */
    public Observable<Boolean> removeAllCharts(int userId) {
        final WeightChartDao dao = getDao(MainApplication.mContext, WeightChartDao.class);

        return dao.getAllCharts(userId)
                .flatMap(new Function<List<WeightChart>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<WeightChart> weightCharts) throws Exception {
                        if (weightCharts.size() == 0) {
                            return Observable.just(false);
                        } else {
                            Observable[] objects = new Observable[weightCharts.size()];
                            for (int i = 0; i < weightCharts.size(); i++) {
                                objects[i] = dao.remove(weightCharts.get(i));
                            }
                            return Observable.combineLatest(objects, new Function<Object[], Object>() {
                                @Override
                                public Object apply(Object[] objects) throws Exception {
                                    if (objects != null) {
                                        return objects[objects.length - 1];
                                    } else {
                                        return null;
                                    }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Estimates days left to the target weight. It reads the user's records from the initial
     * weight date, derives up to three daily change rates from charts spaced at least one weight
     * step of progress apart, and blends a curve-based rate C with their weighted mean by how far
     * the user already is (b). The estimate is the remaining share of the initial weight divided
     * by that rate, rounded. Returns -1 when no current weight exists and -2 when the target is
     * already reached.
     */
    public Observable<Integer> calcDaysToTarget(final float wTarget, final Float wInit, final float wCurr) {

        int initDate = UserAccountManager.getInstance().getInitialWeightDateNum();
        if (initDate == 0) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -100); // 取100天前的数据作为默认值
            initDate = DateUtil.calendarToDateNum(cal);
        }

        WeightChartDao dao2 =
                new TargetDaysCalculator().getDao(MainApplication.mContext, WeightChartDao.class);
        // The first subscribeOn(io) set here is the one RxJava honours; the later one has no
        // further effect.
        return dao2.getChartsFromDate(
                UserAccountManager.getInstance().getUserId(),
                initDate)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<WeightChart>, Integer>() {
                    @Override
                    public Integer apply(List<WeightChart> weightCharts) throws Exception {

                        int days = weightCharts.size();

                        float weekWeight = wCurr;

                        // 未传入当前体重时取最新一条记录
                        if (wCurr == 0) {
                            WeightChart wc = WeightDb.getInstance(MainApplication.mContext).getLatestChart();
                            // With wCurr 0 and no stored chart at all, the estimate is -1.
                            if (wc == null) {
                                return -1;
                            }
                            weekWeight = wc.getWeight();
                        }

                        // Each of the three rate slots starts at 0.0023, the same daily pace as
                        // predictWeight, so missing history falls back to it.
                        float a = 0.0023f;
                        float[] weightFactors = new float[]{a, a, a};

                        //目标达成率间隔 配置的体重内的波动不计为体重有降
                        float progressStep = 100 * UserAccountManager.getInstance().getWeightStep();

                        WeightChart firstChart = null;
                        WeightChart lastChart = null;
                        float lastProgress = -1f;
                        float progress = -1f;

                        // index fills the rate slots from 2 down to 0; once it drops below 0 the
                        // loop stops, so at most three rates are taken.
                        int index = 2;
                        float tempWeightCurr = 0;
                        int tempDateNum = 0;

                        for (int i = 0; i < days; i++) {
                            if (index < 0) {
                                break;
                            }
                            WeightChart w = weightCharts.get(i);

                            if (w != null) {
                                progress = calcProgressPercent(wInit, wTarget, w.getWeight());

                                // Keeps a chart only if its progress is at least one step below
                                // the last kept chart's; the first chart passes because
                                // lastProgress starts at -1. With step 5, kept progress 40 lets 33
                                // through but skips 37.
                                if ((lastProgress - progress) < progressStep && lastProgress != -1f) {
                                    continue;
                                }

                                String text = "lastProgress " + lastProgress + " weightChart " + w + " progress " + progress;

                                // Charts on the wrong side of the initial weight give negative
                                // progress and are ignored.
                                if (progress < 0) {
                                    continue;
                                }

                                if (firstChart == null) {
                                    firstChart = w;
                                }

                                lastChart = w;

                                // The first kept chart anchors every rate: its weight and date are
                                // stored once and never replaced, so each later rate is measured
                                // from it.
                                if (!(tempWeightCurr > 0)) {
                                    tempWeightCurr = w.getWeight();
                                    tempDateNum = w.getDateNum();
                                    lastProgress = progress;
                                    continue;

                                }

                                // Days between this chart and the anchor, taken as 1 for the same
                                // day so the rate never divides by zero.
                                int dd = Math.abs(DateUtil.daysBetween(DateUtil.toDate(w.getDateNum()), DateUtil.toDate(tempDateNum)));

                                if (dd == 0) {
                                    dd = 1;
                                }

                                // Daily change as a share of the initial weight, clamped to
                                // 0.0015..0.0037. Anchor 80, chart 78.5 ten days apart: 1.5 / 80 /
                                // 10 = 0.001875, kept; 3 kg in 5 days gives 0.0075, clamped to
                                // 0.0037.
                                weightFactors[index] = Math.abs(((w.getWeight() - tempWeightCurr) / wInit / Float.valueOf(dd).floatValue()));
                                weightFactors[index] = Math.max(0.0015f, Math.min(weightFactors[index], 0.0037f));

                                index--;

                                lastProgress = progress;
                            }
                        }

                        float b = 0f;
                        String text = "initWeight " + wInit + " userTarget " + wTarget;

                        // b is the share already done: initial 80, target 70, weight 76 gives 0.4.
                        // At or past 100 percent progress the answer is -2.
                        if (wInit - wTarget != 0) {
                            b = (wInit - weekWeight) / (wInit - wTarget);
                            progress = calcProgressPercent(wInit, wTarget, weekWeight);
                            String text1 = "progress " + progress;

                            if (progress >= 100f) {
                                return -2;
                            }
                        } else {
                            // Initial equal to target: at or under target is -2; above it b stays
                            // 0.
                            if (weekWeight <= wTarget) {
                                return -2;
                            }
                        }

                        // Moving away from the target makes b negative; it is clamped to 0 so only
                        // the curve rate C counts in the blend.
                        if (b < 0) {
                            b = 0f;
                        }

                        text = "B " + b;

                        if (b >= 1f) {
                            return -2;
                        }

                        // Rr is the remaining distance as a share of the initial weight: 6 kg left
                        // from 80 gives 0.075.
                        float Rr = Math.abs(weekWeight - wTarget) / wInit;
                        float dc = 1f;
                        // dc scales the curve by the pace between the first and last kept charts,
                        // calcDecayFactor of their relative change divided by their day count,
                        // clamped to 0.5..2; when those charts share a day or are the same chart
                        // it stays 1.
                        if (firstChart != null && lastChart != null) {

                            float dwr = Math.abs(lastChart.getWeight() - firstChart.getWeight()) / wInit;
                            long dayCount = Math.abs(DateUtil.daysBetween(DateUtil.toDate(firstChart.getDateNum()), DateUtil.toDate(lastChart.getDateNum())));

                            if (dayCount != 0) {
                                float tempB = calcDecayFactor(dwr) / Float.valueOf(dayCount).floatValue();
                                dc = Math.max(0.5f, Math.min(tempB, 2f));
                            }
                        }
                        dc = Math.max(0.5f, Math.min(dc, 2f));
                        // C is Rr divided by calcDecayFactor(Rr) / dc. For Rr 0.075 and dc 1,
                        // calcDecayFactor gives about 125.2, so C ≈ 0.000599.
                        float tempB = calcDecayFactor(Rr) / dc;
                        float C = Rr / tempB;

                        // Weighted mean of the three rates, 0.5, 0.3 and 0.2; the first rate found
                        // lands in slot 2 and gets only 0.2. With no history it is 0.0023.
                        float KC = (weightFactors[0] * 0.5f + weightFactors[1] * 0.3f + weightFactors[2] * 0.2f);

                        //加权k值线性公式 B为权重系数
                        KC = ((1f - b) * C) + KC * b;

                        // A zero blend falls back to 1 so d never divides by zero.
                        float S = KC == 0f ? 1f : KC;
                        float d = Rr / S;

                        String sss = "dd " + tempDateNum + " d " + tempWeightCurr + "  " + weightFactors[0] + " - " + weightFactors[1] + " - " + weightFactors[2]
                                + " S " + S + " Rr " + Rr + " C " + C + " Mab " + dc + " Dr " + tempB;

                        // Worked case: initial 80, target 70, current 76, default rates: b 0.4, Rr
                        // 0.075, C ≈ 0.000599, blend 0.6 × 0.000599 + 0.4 × 0.0023 ≈ 0.00128, and
                        // 0.075 / 0.00128 ≈ 58.6, rounded to 59 days.
                        int result = Math.round(d);

                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Percent of the way from initial to target for either direction, capped at 100 but not
     * floored: initial 80, target 70, weight 82 gives -20, which calcDaysToTarget uses to skip
     * such charts. Equal initial and target give 0.
     */
    private float calcProgressPercent(float initWeight, float targetWeight, float curWeight) {
        if (initWeight - targetWeight != 0) {
            float step = 100f;

            float result = 0f;
            if ((initWeight - targetWeight) > 0) {
                result = (initWeight - curWeight) / (initWeight - targetWeight) * step;
            } else {
                result = (curWeight - initWeight) / (targetWeight - initWeight) * step;
            }

            result = result > step ? step : result;
            return result;
        } else {
            return 0f;
        }
    }

    /**
     * The weight expected after the given days at calcDaysToTarget's default pace (0.23% of the
     * starting weight a day): 80 kg over 7 days gives about 78.7 kg.
     */
    public float predictWeight(float startWeight, int days) {
        return startWeight - startWeight * 0.0023f * days;
    }

    /**
     * The kg a plan of the given days is expected to take off from weight, at predictWeight's
     * pace: 80 kg over 7 days gives about 1.3 kg.
     */
    public float calculateLoseWeight(float weight, int days) {
        // Equals weight × 0.0023 × days; 0 days give 0 and negative days a negative amount.
        return weight - predictWeight(weight, days);
    }

    /**
     * Scales w by ln((weightCount + 16.0272) × 0.07067338) × 0.0651964, rounded half-up to three
     * decimals. weightCount 0 gives ln(1.1327) ≈ 0.1246, so w 80 yields 80 × 0.00812 ≈ 0.650. A
     * weightCount of -17 or below makes the logarithm's argument negative; the result is then NaN,
     * and new BigDecimal throws NumberFormatException.
     */
    public float calcWeightFactor(float w, int weightCount) {
        double lX = Math.log((weightCount + 16.0272f) * 0.07067338f);
        double delta = lX * 0.03259820118546486 * 2;
        double c = w * delta;
        // Going through the decimal string of the double rounds the printed value rather than its
        // binary expansion, so a printed 0.6495 rounds up to 0.650.
        String s = String.valueOf(c);
        java.math.BigDecimal bd = new java.math.BigDecimal(s);
        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);

        return bd.floatValue();
    }

    /**
     * Counts weight records whose dateNum lies in [startDate, endDate], both ends included, with
     * no user filter added; an SQLException yields 0, the same as an empty range.
     */
    public long countChartsBetween(int startDate, int endDate) {
        try {
            WeightDatabase database = WeightDatabase.getInstance(MainApplication.mContext);
            Dao<WeightChart, Integer> dao = database.getDao2(WeightChart.class);
            QueryBuilder<WeightChart, Integer> builder = dao.queryBuilder();
            // Makes ORMLite issue COUNT(1) for the rows matching the where clause.
            builder.setCountOf("1");
            return dao.countOf(
                    builder
                            .where()
                            .le("dateNum", endDate).and()
                            .ge("dateNum", startDate)
                            .prepare()
            );
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Counts distinct dateNum values in the same inclusive range, so it gives days with at least
     * one record: three records on one day and one on another give 2 here and 4 from
     * countChartsBetween.
     */
    public long countDistinctDays(int startDate, int endDate) {
        try {
            WeightDatabase database = WeightDatabase.getInstance(MainApplication.mContext);
            Dao<WeightChart, Integer> dao = database.getDao2(WeightChart.class);
            QueryBuilder<WeightChart, Integer> builder = dao.queryBuilder();
            builder.setCountOf("DISTINCT(dateNum)");
            return dao.countOf(
                    builder
                            .where()
                            .le("dateNum", endDate).and()
                            .ge("dateNum", startDate)
                            .prepare()
            );
        } catch (SQLException e) {
            return 0;
        }
    }

     /**
      * Attaches the user's forum posts to local weight records: each post's first related record
      * id is matched against a chart's update time in seconds, and matched charts get the post as
      * JSON in postBase and are saved with sync flag 2. Emits true when there are no posts or no
      * matches, false when the reply code is not 0.
      */
     public Observable<Boolean> syncPostBase(final int userId) {
        return getApi(ApiService.class)
                .getUserPosts(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResponse<List<BBsPost>>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NotNull HttpResponse<List<BBsPost>> listResponseBody) throws Exception {
                        if (listResponseBody.getResult().getCode() == 0) {
                            List<BBsPost> postList = listResponseBody.getData();
                            if (postList == null || postList.size() <= 0) {
                                return Observable.just(Boolean.TRUE);
                            }

                            List<WeightChart> weightChartResultList = new ArrayList<>();

                            int postCount = postList.size();
                            int pCount = 0;

                            // Walks every local chart in ACTION_ALL_DESC order; each chart takes
                            // the first post that matches it.
                            final List<WeightChart> listWeightChart = new WeightChartQuery(MainApplication.mContext, WeightChartQuery.ACTION_ALL_DESC, new Object[0]).queryList(WeightChart.class);

                            for (int i = 0; i < listWeightChart.size(); i++) {
                                WeightChart chart = listWeightChart.get(i);

                                for (int j = 0; j < postList.size(); j++) {
                                    BBsPost post = postList.get(j);

                                    List<RelationRecordData> list = post.getRelationRecordData();
                                    if (list != null && list.size() > 0) {
                                        // Only the first related record of a post is compared;
                                        // posts without related records never match.
                                        int time = list.get(0).getRecordUniqueId();

                                        //请求出来的时间为秒
                                        if (time == chart.getUpdateTime().getTime() / 1000) {
                                            chart.setPostBase(JSON.toJSONString(post));
                                            weightChartResultList.add(chart);

                                            pCount++;
                                            break;
                                        }
                                    }

                                }

                                // Stops walking charts once the match count equals the number of
                                // posts.
                                if (postCount == pCount) {
                                    break;
                                }
                            }

                            if (weightChartResultList.size() > 0) {
                                return updateChartsSynced(weightChartResultList);
                            } else {
                                return Observable.just(Boolean.TRUE);
                            }
                        } else {
                            return Observable.just(Boolean.FALSE);
                        }
                    }
                });
    }


    /**
     * True when this device has never fetched the user's weight list, so a sync must run.
     */
    public Observable<Boolean> needSyncWeight(int userId) {
        return Observable.fromCallable(() -> AppPreferences.getWeightTime() <= 0);
    }

    /**
     * Requests the weight list using the stored weight time, the same value needSyncWeight tests
     * for being at or below 0.
     */
    public Observable<HttpResponse<List<WeightBean>>> fetchWeightList(int userId) {
        int time = AppPreferences.getWeightTime();

        return getApi(ApiService.class)
                .getWeightList(time, userId, 10L);
    }

    /**
     * Inserts the chart, then notifies WeightChangeManager on the main thread with its weight, the
     * start of its day and the chart itself, and emits the insert result unchanged; there is no
     * upload or target progress step.
     */
    public Observable<Boolean> saveChartWithTime(final int userId, final WeightChart chart) {
        // Day start is taken from getTime, not from the update time that other methods send to the
        // server.
        final Date date = new Date(DateUtil.getDayStartMillis(chart.getTime().getTime()));
        return getDao(MainApplication.mContext, WeightChartDao.class)
                .insert(chart)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Listeners are notified even when the insert reported false.
                        WeightChangeManager.getInstance().notifyWeightChanged(chart.getWeight(), date, chart);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return Observable.just(aBoolean);
                    }
                });

    }


    /**
     * Inserts the chart, stores its target progress (updateTargetProgress, keyed by the update
     * time in seconds), notifies listeners, uploads only if the insert succeeded, then marks the
     * chart synced and updates it. It emits true whenever no upload succeeded, including after a
     * failed insert.
     */
    public Observable<Boolean> saveChartAndNotify(final int userId, final WeightChart chart) {
        final WeightChartDao weightChartDao = getDao(MainApplication.mContext, WeightChartDao.class);
        // The notification uses the start of the chart's day from getTime, while
        // updateTargetProgress receives getUpdateTime in whole seconds cast to int.
        final Date date = new Date(DateUtil.getDayStartMillis(chart.getTime().getTime()));
        // updateTargetProgress runs after the insert whatever its result, and map(done -> saved)
        // throws its true away so the insert result travels on to the upload decision.
        return getDao(MainApplication.mContext, WeightChartDao.class)
                .insert(chart)
                .flatMap(saved -> updateTargetProgress(chart.getWeight(), (int) (chart.getUpdateTime().getTime() / 1000))
                        .map(done -> saved))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        WeightChangeManager.getInstance().notifyWeightChanged(chart.getWeight(), date, chart);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return uploadWeightIfSaved(chart, aBoolean);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // 上传成功，则更新同步状态
                        if (aBoolean) {
                            // Flag 2 is set only after the server accepted the upload; the
                            // weightChartDao handle fetched at the start writes it.
                            chart.setIsSyno(2);
                            return weightChartDao.update(chart);
                        } else {
                            // 没上传成功，则直接返回true
                            return Observable.just(true);
                        }
                    }
                });
    }
}
