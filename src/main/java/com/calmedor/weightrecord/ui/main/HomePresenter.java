/*
 * Runs the home screen. It loads every stored weight record off the main thread, groups the
 * records into week buckets keyed by Monday-start Unix seconds, and gives every recorded day a
 * trend code and every day but the earliest its change from the previous recorded day. It hands
 * these buckets and a scroll position to the view. It also picks the initial-weight hint for the
 * chart, and decides whether the home banner comes from a same-day preference cache or from the
 * network. Account, login, target and refresh events arrive over EventBus on the main thread once
 * the constructor registers the instance, and clear() ends that delivery.
 */
package com.calmedor.weightrecord.ui.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.HomeDataManager;
import com.calmedor.weightrecord.common.bean.CacheBean;
import com.calmedor.weightrecord.common.bean.HomeBannerEntry;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDataManager;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.NotificationPermissionUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.ResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the home presenter and as a ResultCallback, so HomeDataManager and the banner
 * loader both report through done(Object).
 */
public class HomePresenter implements MainContract.MainView, ResultCallback {
    private static final String TAG = "mira + HomePresenter";

    /**
     * The screen every result is pushed to, set once in the constructor.
     */
    private MainContract.MainUiView view;
    TargetDaysCalculator weightRepo;
    UserRepository bannerRepo;

    /**
     * Last list loaded by setSelectedDate and returned by getWeightCharts; null until the first
     * query delivers.
     */
    private List<WeightChart> charts;

    public HomePresenter(MainContract.MainUiView view) {
        this.view = view;

        // view is assigned before this point because onAccountStatusEvent is sticky, so
        // registering replays the last posted SignStatusEvent into it at once; the guard avoids
        // EventBus rejecting a second registration of the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        weightRepo = new TargetDaysCalculator();
        bannerRepo = new UserRepository();
    }

    /**
     * Counts the run of consecutive calendar days that ends at the last entry, so the list must be
     * sorted oldest first. It walks backwards, comparing each entry with its predecessor, and
     * stops at the first gap: records on the 1st, 3rd, 4th and 5th count 5 to 4 and 4 to 3, then
     * meet the two-day gap from 3 to 1 and return 3.
     */
    private int countConsecutiveDays(List<WeightChart> charts) {
        if (charts == null || charts.size() == 0) {
            return 0;
        } else if (charts.size() == 1) {
            return 1;
        }
        int result = 1;
        int len = charts.size() - 1;
        for (int i = len; i > 0; --i) {
            WeightChart currentChart = charts.get(i);
            WeightChart lastChart = charts.get(i - 1);
            if (ViewUtil.daysBetween(lastChart.getTime(), currentChart.getTime()) == 1) {
                result++;
            } else {
                return result;
            }
        }
        return result;
    }

    /**
     * 加载首页运营banner
     */
    private void loadBanner(String version) {
        // Only a response whose result code is 0 is handled, and any other code leads to no done
        // call. A failed request calls done(null), so the view clears the banner.
        bannerRepo.getHomeBanner(version).subscribe(new DisposableObserver<HttpResponse<HomeBannerEntry>>() {
                                                         @Override
                                                         public void onNext(@org.jetbrains.annotations.NotNull HttpResponse<HomeBannerEntry> listHttpResponse) {
                                                             if (listHttpResponse.getResult().getCode() == 0) {
                                                                 HomeBannerEntry model = listHttpResponse.getData();
                                                                 // Current time in Unix seconds, saved as the cache
                                                                 // update time that refreshData later compares with
                                                                 // today.
                                                                 final int whichOfDay = (int) (System.currentTimeMillis() / 1000);
                                                                 if (model == null) {
                                                                     done(null);
                                                                 } else {
                                                                     // Status 1 keeps the cached banner: only the update
                                                                     // time is refreshed and saved, so refreshData treats
                                                                     // the cache as fresh for the rest of the day, and
                                                                     // the cached showAble flag decides whether its
                                                                     // values are shown. If no cache string exists or it
                                                                     // parses to null, done is not called.
                                                                     if (model.getStatus() == 1) {
                                                                         String strCache = SpUtils.getString("KEY_CACHE_HOME_BANNER");
                                                                         if (StringUtils.isNotNullOrEmpty(strCache)) {
                                                                             CacheBean<HomeBannerEntry> cache = JSON.parseObject(strCache, new TypeReference<CacheBean<HomeBannerEntry>>() {
                                                                             });
                                                                             if (cache != null) {
                                                                                 cache.setUpdateTime(whichOfDay);
                                                                                 SpUtils.putString("KEY_CACHE_HOME_BANNER", JSON.toJSONString(cache));
                                                                                 if (cache.getShowAble() == true) {
                                                                                     done(cache.getValues());
                                                                                 } else {
                                                                                     done(null);
                                                                                 }
                                                                             }
                                                                         }
                                                                     } else {
                                                                         // Any other status stores the received entry with
                                                                         // the current time as a new cache and shows it right
                                                                         // away.
                                                                         CacheBean<HomeBannerEntry> cache = new CacheBean<>();
                                                                         cache.setUpdateTime(whichOfDay);
                                                                         cache.setValues(model);
                                                                         SpUtils.putString("KEY_CACHE_HOME_BANNER", JSON.toJSONString(cache));
                                                                         done(model);
                                                                     }
                                                                 }
                                                             }
                                                         }

                                                         @Override
                                                         public void onError(@org.jetbrains.annotations.NotNull Throwable e) {
                                                             done(null);
                                                         }

                                                         @Override
                                                         public void onComplete() {

                                                         }
                                                     }
                );
    }

    /**
     * Returns week buckets keyed by Monday-start Unix seconds. Empty buckets are first made for
     * every week, from the earlier of the first record's week and the week 1825 days before today,
     * up to the current week, so weeks without records still appear. Each record is then filed
     * under its week and its dateNum. showRects runs before the return, so items come back with
     * trends set. A null list returns an empty array without touching the view.
     */
    private SparseArray<RectBean> buildRectBeans(List<WeightChart> allWeightchart) {
        if (allWeightchart == null) {
            return new SparseArray<>();
        }
        SparseArray<RectBean> rectBeans = new SparseArray<>();
        int firstUnix = DateUtil.minusDaysUnix(1825, DateUtil.getDayStartUnix(System.currentTimeMillis()));
        int dataUnix = ViewUtil.getWeekNumByDate(new Date(firstUnix * 1000L));

        if (allWeightchart.size() > 0) {
            WeightChart firstChart = allWeightchart.get(0);
            LogUtils.log(TAG, "week allChart = " + allWeightchart.toString());
            // The first record is taken as the earliest, so the list is expected oldest first; its
            // week becomes the start only when it lies before the 1825-day window.
            if (DateUtil.getDayStartUnix(firstChart.getTime().getTime()) < firstUnix) {
                dataUnix = ViewUtil.getWeekNumByDate(firstChart.getTime());
            }
            LogUtils.log(TAG, "firstChart = " + firstChart.toString() + " date = " + dataUnix);
        }
        int todayDataUnix = ViewUtil.getWeekNumByDate(new Date());
        // Steps seven days at a time. SparseArray keeps keys sorted, so valueAt order runs from
        // oldest week to newest, which showRects and setSelectedDate rely on.
        while (dataUnix <= todayDataUnix) {
            RectBean weekData = new RectBean();
            weekData.setDateUnix(dataUnix);
            rectBeans.put(dataUnix, weekData);
            dataUnix = DateUtil.plusDaysUnix(7, dataUnix);
        }
        Calendar cd = Calendar.getInstance();
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves back
        // within the same week: a Sunday record goes back six days to its own Monday, not forward
        // to the next one.
        cd.setFirstDayOfWeek(Calendar.MONDAY);
        for (int i = 0, size = allWeightchart.size(); i < size; i++) {
            WeightChart chart = allWeightchart.get(i);
            // A record without a time keeps the calendar on the previous record's time, or on now
            // for the first record, and is filed under that week.
            if (chart.getTime() != null) {
                cd.setTime(chart.getTime());
            }
            cd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            cd.set(Calendar.HOUR_OF_DAY, 0);
            cd.set(Calendar.MINUTE, 0);
            cd.set(Calendar.SECOND, 0);
            // Hours, minutes and seconds are zeroed above; leftover milliseconds are dropped by
            // the division by 1000.
            int timestamp = (int) (cd.getTimeInMillis() / 1000);

            RectBean weekData = rectBeans.get(timestamp);

            // A week start the prefill loop did not produce gets a fresh bucket with no dateUnix
            // set.
            if (weekData == null) {
                weekData = new RectBean();
            }

            SparseArray<RectBean.MainRectItemData> detail = weekData.getDetail();
            if (detail == null) {
                detail = new SparseArray<>();
            }
            int dateNum = chart.getDateNum();
            RectBean.MainRectItemData itemData = detail.get(dateNum);

            // The first record of a day sets currentWeight; later records with the same dateNum
            // are only added, and the time of the last one wins.
            if (itemData == null) {
                itemData = new RectBean.MainRectItemData();
                itemData.setCurrentWeight(chart.getWeight());
                itemData.setDateNum(chart.getDateNum());
            }
            itemData.setTime(chart.getTime());

            itemData.addWeight(chart);
            detail.put(dateNum, itemData);
            weekData.setDetail(detail);
            rectBeans.put(timestamp, weekData);
        }

        showRects(rectBeans);
        LogUtils.log(TAG, "WeightBaseService.class  WeightChartSize:"
                + allWeightchart.size() + ",RectBeansSize:" + rectBeans.size());
        return rectBeans;
    }

    /**
     * Registers for HomeDataManager results, which come back through done(Object).
     */
    @Override
    public void showLoading() {
        HomeDataManager.getInstance().addCallback(this);
    }

    /**
     * Walks every recorded day from newest to oldest across week boundaries, so each day is
     * compared with the previous recorded day even when that day lies in an earlier week. The
     * later day gets weightChange as its minWeight minus the earlier minWeight, plus a code from
     * computeTrend. Example: minWeight 60.0 followed by 59.5 gives the later day -0.5 and code 2
     * with type 1, or code 1 with type 3.
     */
    @Override
    public void showRects(SparseArray<RectBean> rectBeans) {
        if (rectBeans == null) {
            return;
        }
        int weekCount = rectBeans.size();

        //第二目标体重大于目标体重时按类型3判断升降，否则按类型1
        Float weight2 = getTargetWeight();
        int userTargetType;
        float weightTarget2 = AppPreferences.getTargetWeight();
        // Type 3 needs a positive initial weight with the stored target above it, for example
        // initial 55 and target 58; a missing or zero initial weight falls back to type 1.
        if (weight2 != null && weight2 > 0 && weightTarget2 > weight2) {
            userTargetType = 3;
        } else {
            userTargetType = 1;
        }

        RectBean.MainRectItemData data = null;
        RectBean.MainRectItemData targetWeightChart = null;
        RectBean rectBean;
        for (int i = weekCount - 1; i >= 0; i--) {
            rectBean = rectBeans.valueAt(i);
            if (rectBean != null) {
                SparseArray<RectBean.MainRectItemData> detail = rectBean.getDetail();
                if (detail != null && detail.size() > 0) {
                    int size = detail.size();

                    for (int j = size - 1; j >= 0; --j) {
                        //detail下标是根据SparseArray排序，依次取最大的值dateNum
                        data = detail.get(detail.valueAt(j).getDateNum());
                        if (data != null) {
                            if (targetWeightChart != null) {
                                targetWeightChart.setWeightChange(targetWeightChart.getMinWeight() - data.getMinWeight());
                                targetWeightChart.setTargetType(userTargetType);
                                if (userTargetType == 1) {
                                    targetWeightChart.setEmoji(computeTrend(data.getMinWeight(), targetWeightChart.getMinWeight(), userTargetType));
                                } else {
                                    targetWeightChart.setEmoji(computeTrend(data.getMinWeight(), targetWeightChart.getMinWeight(), userTargetType));
                                }
                            }
                            targetWeightChart = data;
                        }
                    }
                }
            }
        }
        // After the loop, data holds the last day visited, which is the earliest record; it gets
        // code 0 and no weightChange.
        if (data != null) {
            //第一条无变化
            data.setEmoji(computeTrend(0, 0, userTargetType));
        }
    }

    /**
     * Sticky, so the latest SignStatusEvent is also delivered when the constructor registers.
     * Statuses 1 and 4 hide the tab, start a refresh and register with HomeDataManager again, and
     * status 1 also shows warm dialog 1. Status 5 shows the tab only when logged in and then shows
     * the guide. Other statuses do nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAccountStatusEvent(EventModels.SignStatusEvent event) {
        switch (event.getStatus()) {
            case 1:
                view.showWarmDailog(1);
                view.setTabVisible(false);
                view.setRefreshing(true);
                view.updateDate(true, null);
                HomeDataManager.getInstance().addCallback(this);
                break;
            case 4:
                view.setTabVisible(false);
                view.setRefreshing(true);
                view.updateDate(true, null);
                HomeDataManager.getInstance().addCallback(this);
                break;
            case 5:
                LogUtils.log("presenter:showHead");
                view.setTabVisible(UserAccountManager.getInstance().isLogin());
                view.showGuide();
                break;
        }
    }

    /**
     * After a target change the view shows the target, reloads, and the initial-weight hint is
     * worked out again; ignored when there is no view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetEvent(EventModels.NextEvent event) {
        if (view == null) {
            return;
        }
        view.showTarget();
        view.reloadHome();
        resetChart();
    }

    /**
     * Status 6 always registers the callback and starts push setup, but refreshes only when the
     * event reports changed rows. Status 4 shows the login-with-data tip. Status 2 only shows the
     * tab. Other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent event) {
        int type = event.getStatus();
        switch (type) {
            case 6:
                view.setTabVisible(true);
                if(event.getChangeRow() > 0){
                    view.setRefreshing(true);
                    view.updateDate(true, null);
                }
                HomeDataManager.getInstance().addCallback(this);
                com.calmedor.weightrecord.login.UserAccountManager.getInstance().initPush();
                break;
            case 4:
                WarmTipDialog dialog = new WarmTipDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", WarmTipDialog.TYPE_LOGIN_HAVE_DATE);
                dialog.setArguments(bundle);
                // The dialog needs the top activity's fragment manager, so nothing is shown when
                // there is no top activity.
                AppCompatActivity appActivity = (AppCompatActivity) UiManager.getInstance().getTopActivity();
                if (appActivity != null) {
                    dialog.show(appActivity.getSupportFragmentManager(), "WarmTipDialog");
                    // The listener is attached after show. On dismiss, the notification-permission
                    // prompt appears only while that activity is still running and the user
                    // settings' isOpenRecommend flag is set.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (appActivity != null && !appActivity.isFinishing() && UserAccountManager.getInstance().getSettings().isOpenRecommend()) {
                                NotificationPermissionUtil.showWarmTip((FragmentActivity) UiManager.getInstance().getTopActivity(), "您此前已设置记体重提醒，但目前未开启通知权限，是否开启？", false);
                            }
                        }
                    });
                }

                break;
            case 2:
                view.setTabVisible(true);
                break;
        }
    }


    /**
     * Refreshes the view's data with false, unlike the true passed by the account and login
     * events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventModels.FinishEvent event) {
        if (view == null) {
            return;
        }
        view.updateDate(false, null);
    }

    /**
     * Stops all EventBus delivery to this presenter, which the constructor registered.
     */
    @Override
    public void clear() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * Shared result sink for the banner loader and HomeDataManager: null clears the banner, a
     * HomeBannerEntry is shown, any other object is ignored, and nothing happens when the view is
     * null.
     */
    @Override
    public void done(Object obj) {
        if (view == null) {
            return;
        }
        if (obj == null) {
            view.showBanner(null);
            return;
        }
        if (obj instanceof HomeBannerEntry) {
            view.showBanner((HomeBannerEntry) obj);
        }
    }

    @Override
    public List<WeightChart> getWeightCharts() {
        return charts;
    }

    /**
     * Uses the preference cache when it was updated today, showing its entry only when showAble is
     * set. Otherwise it loads from the network, passing the cached entry's version when there is
     * one. A cache from an earlier day with an entry calls loadBanner with that version; no cache,
     * no update time or no entry calls loadBanner(null).
     */
    @Override
    public void refreshData() {
        String strCache = SpUtils.getString("KEY_CACHE_HOME_BANNER");
        if (StringUtils.isNotNullOrEmpty(strCache)) {
            CacheBean<HomeBannerEntry> cache = JSON.parseObject(strCache, new TypeReference<CacheBean<HomeBannerEntry>>() {
            });
            // updateTime is in seconds, so the same-day check multiplies it by 1000L as a long to
            // get milliseconds without int overflow.
            if (cache != null && cache.getUpdateTime() != null) {
                HomeBannerEntry model = cache.getValues();
                //当前时间与更新时间是同一天则使用缓存
                if (DateUtil.isSameDay(new Date(), new Date(cache.getUpdateTime().intValue() * 1000L))) {
                    if (model != null && cache != null) {
                        if (cache.getShowAble()) {
                            done(model);
                        } else {
                            done(null);
                        }
                    } else {
                        done(null);
                    }
                } else {
                    if (model != null) {
                        loadBanner(model.getVersion());
                    } else {
                        loadBanner(null);
                    }
                }
            } else {
                loadBanner(null);
            }

        } else {
            loadBanner(null);
        }
    }

    /**
     * Returns the account's initial weight, which showRects compares with the stored target to
     * choose the trend type.
     */
    @Override
    public Float getTargetWeight() {
        return com.calmedor.weightrecord.login.UserAccountManager.getInstance().getInitialWeight();
    }

    /**
     * Deletes the given record through WeightDataManager.
     */
    @Override
    public void addWeightRecord(WeightChart delectChart) {
        WeightDataManager.deleteWeightRecords(delectChart);
    }

    /**
     * Saves the weight entered in the dialog under the given date.
     */
    @Override
    public void showInputDialog(InputWeightDialog.WeightDialogData data, Date date) {
        WeightDataManager.saveWeightFromDialog(data, date);
    }

    /**
     * Reports a banner event for the given ad id, type and version through UserRepository.
     */
    @Override
    public void updateRecord(String adId, int type, String version) {
        bannerRepo.reportBannerEvent(adId, type, version);
    }

    /**
     * Picks the hint weight in this order: the current user's nonzero initial weight, then the
     * initial weight saved in AccountPrefs, then the earliest stored chart for the user id, loaded
     * on the io scheduler. Each source passes its own dateNum. When no chart exists the hint gets
     * null and 0; a query error shows nothing.
     */
    @Override
    public void resetChart() {
        UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        if (user != null && user.getInitialWeight() != null && user.getInitialWeight().floatValue() != 0.0f) {
            view.showHint("" + user.getInitialWeight(), user.getInitialWeightDateNum());
            return;
        }
        String initWeight = AccountPrefs.getInitWeight();
        if (StringUtils.isNotNullOrEmpty(initWeight)) {
            view.showHint("" + initWeight, AccountPrefs.getInitWeightDateNum());
            return;
        }
        weightRepo.queryEarliestCharts(UserAccountManager.getInstance().getUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<WeightChart>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<WeightChart> weightCharts) {
                        if (weightCharts != null && weightCharts.size() > 0) {
                            view.showHint("" + weightCharts.get(0).getWeight(), weightCharts.get(0).getDateNum());
                        } else {
                            view.showHint(null, 0);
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
     * Loads all records on the io scheduler and handles them on the main thread. It keeps the list
     * for getWeightCharts, builds week buckets (which also sets trends), gives them to the view
     * with the date, scrolls, and then works out the hint again.
     */
    @Override
    public void setSelectedDate(Date date, boolean isFirstLoad) {
        weightRepo.queryAllCharts()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<WeightChart>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<WeightChart> weightCharts) {
                        charts = weightCharts;
                        SparseArray<RectBean> rects = buildRectBeans(weightCharts);
                        view.showRectsForDate(rects, date);

                        // keyAt(size - 1) is the largest key, which is the newest week, because
                        // SparseArray sorts keys. When that week is the current one and has
                        // records, the scroll position is its number of recorded days, for example
                        // 3 after recording Monday to Wednesday; otherwise it is 0.
                        RectBean data = rects.get(rects.keyAt(rects.size() - 1));
                        int newPosition;
                        if (data != null && data.getDetail() != null
                                && data.getDateUnix() == ViewUtil.getWeekStartTimestamp(Calendar.getInstance())) {
                            newPosition = data.getDetail().size();
                        } else {
                            newPosition = 0;
                        }
                        view.scrollToPosition(newPosition);

                        resetChart();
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
     * @param beforeChart    前一天数据
     * @param currentChart   展示这一天数据
     * @param userTargetType 目标类型，1 与 3 的升降判断方向相反
     * @return 1 或 2 表示变化方向，0 表示无变化或无需判断
     */
    private int computeTrend(float beforeChart, float currentChart, int userTargetType) {
        // Zero on either side counts as no data. With before 60 and current 61, type 1 returns 1
        // and type 3 returns 2; any type other than 1 or 3 returns 0.
        if (beforeChart == 0 || currentChart == 0) {
            return 0;
        }

        if (userTargetType == 1) {
            if (currentChart > beforeChart) {
                return 1;
            } else if (currentChart < beforeChart) {
                return 2;
            } else {
                return 0;
            }
        } else if (userTargetType == 3) {
            if (currentChart < beforeChart) {
                return 1;
            } else if (currentChart > beforeChart) {
                return 2;
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void showTip(String content) {

    }
}
