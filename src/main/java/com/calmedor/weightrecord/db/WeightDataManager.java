/*
 * Static entry points that turn a weight the user entered into a WeightChart record, or take a
 * record to delete, and run the write through a new TargetDaysCalculator each time. After the
 * write they spread the result: WeightChangeManager listeners, a delayed AnalysisStatistics
 * rebuild, EventBus events, analytics and, for new records, the home-screen widgets.
 * saveOrUpdateWeight only returns its Observable for the caller to subscribe, while the other
 * public methods subscribe themselves. postWeightChartEvent is the shared tail that reports the
 * outcome of an add or a delete.
 */
package com.calmedor.weightrecord.db;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.CommonEvents;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.BBsPost;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.AnalysisStatistics;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetDataTools;
import com.calmedor.weightrecord.ui.appwidget.WidgetRefresher;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Static helpers that build or edit WeightChart records, save or delete them through
 * TargetDaysCalculator, and then tell listeners and the record statistics that weights changed.
 */
public class WeightDataManager {
    /**
     * Log tag for this class; saveWeightFromDialog puts it at the front of its messages instead of
     * passing it as the tag.
     */
    private static final String TAG = "wenny + WeightDataChangeManager";


    /**
     * Builds a fresh record dated date, with dateNum derived from it, the current user and an
     * update time of now. The tag is kept only when tagName is non-empty, so an empty name leaves
     * tagId unset too. Apart from the c_weight_save event, it leaves events, statistics and
     * widgets to whoever subscribes.
     */
    public static Observable<Boolean> saveOrUpdateWeight(float weightKg, String tagName, Integer tagId, Date date) {
        WeightChart weightChart = new WeightChart();
        weightChart.setWeight(weightKg);
        weightChart.setTime(date);
        weightChart.setEmoji(0);
        weightChart.setDateNum(DateUtil.dateToDateNum(weightChart.getTime()));
        weightChart.setUserid(UserAccountManager.getInstance().getUserId());
        weightChart.setUpdateTime(new Date());

        if (StringUtils.isNotNullOrEmpty(tagName)){
            weightChart.setTagName(tagName);
            weightChart.setTagId(tagId);
        }
        LogUtils.log(TAG, "saveOrUpdateWeight = " + weightChart.toString());

        AnalyticsHelper.onEvent("c_weight_save");

        TargetDaysCalculator statisticsService = new TargetDaysCalculator();

        // The work is requested on the io scheduler and results are delivered on the main thread;
        // nothing here subscribes, so the caller does.
        return statisticsService
                .saveChartAndNotify(weightChart.getUserid(), weightChart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Deletes one record. No scheduler is set here, so threading is whatever deleteChart's
     * Observable uses. Whatever the outcome, postWeightChartEvent reports it with add set to
     * false.
     */
    public static void deleteWeight(final WeightChart record){
        TargetDaysCalculator statisticsService = new TargetDaysCalculator();

        statisticsService.deleteChart(record)
                .subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogUtils.log("wenny", "delectWeight = "+aBoolean);
                        if (aBoolean){
                            Toast.makeText(MainApplication.mContext,"删除成功",Toast.LENGTH_SHORT).show();
                            // A record carrying a forum post as JSON in postBase also announces
                            // that post's id, narrowed to int. An empty JSON object, or a post
                            // with no id, posts nothing.
                            if (!StringUtils.isEmptyJsonObject(record.getPostBase())){
                                BBsPost bBsPost = JSON.parseObject(record.getPostBase(), BBsPost.class);
                                if (bBsPost.getId() != null) {
                                    EventBus.getDefault().post(new EventModels.BbsDeleteEvent(bBsPost.getId().intValue()));
                                }
                            }

                            // Here and in deleteWeightRecords, -1 takes the place of a weight,
                            // while the edit path of saveWeightFromDialog passes the saved
                            // kilograms.
                            WeightChangeManager.getInstance().notifyWeightChanged(
                                    -1.0F, record.getTime(), record);

                            new AnalysisStatistics().rebuildStatisticsDelayed();
                        }
                        // Posted for true and false results alike, after the success-only steps
                        // above.
                        postWeightChartEvent(record, false, aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps HttpErrorObserver's own error handling before the
                        // failure event goes out.
                        super.onError(e);
                        postWeightChartEvent(record, false, false);
                    }
                });
    }

    /**
     * Tells who waits on a save or delete of this record (the AI weight card): add or delete, its
     * outcome, and the record's update time in seconds to match it by.
     */
    private static void postWeightChartEvent(WeightChart chart, boolean add, boolean success) {
        CommonEvents.Events.WeightChartEvent event = new CommonEvents.Events.WeightChartEvent();
        event.chart = chart;
        event.add = add;
        event.success = success;
        // Converts milliseconds to whole seconds, truncated: an update time of 12345 ms gives 12,
        // and a null update time gives 0.
        event.updateTimeSeconds = chart.getUpdateTime() == null ? 0 : chart.getUpdateTime().getTime() / 1000;
        EventBus.getDefault().post(event);
    }

    /**
     * Deletes through deleteChartByDateNumAsync. Any non-null list it emits, even an empty one,
     * counts as success and triggers JumpEvent, the weight-changed notice and the statistics
     * rebuild. Unlike deleteWeight, it shows no toast and posts no WeightChartEvent, and errors
     * get only HttpErrorObserver's default handling.
     */
    public static void deleteWeightRecords(final WeightChart record){
        TargetDaysCalculator statisticsService = new TargetDaysCalculator();
        statisticsService.deleteChartByDateNumAsync(record)
                .subscribe(new HttpErrorObserver<List>(MainApplication.mContext) {
                    @Override
                    public void onNext(List aBoolean) {
                        LogUtils.log("wenny", "delectWeight = "+aBoolean);
                        if (aBoolean != null){
                            EventBus.getDefault().post(new EventModels.JumpEvent());

                            WeightChangeManager.getInstance().notifyWeightChanged(
                                    -1.0F, record.getTime(), record);
                            new AnalysisStatistics().rebuildStatisticsDelayed();
                        }
                    }
                });
    }

    /**
     * Saves what the input dialog produced: an edit rewrites the dialog's existing chart in place,
     * and otherwise a new chart dated date is built and inserted. The dialog weight is first
     * converted to kilograms using the unit from AppPreferences.getTargetType(), with 2 passed to
     * convertWeightToKg.
     */
    public static void saveWeightFromDialog(InputWeightDialog.WeightDialogData saveParams, Date date) {

        TargetDaysCalculator statisticsService = new TargetDaysCalculator();

        float weightKg = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), saveParams.getWeight(), 2);
        // The edit path changes the tag, labels, text and images on the given record but never its
        // time or dateNum, so date reaches only the listeners.
        if (saveParams.isEditModel()) {
            //编辑
            WeightChart weightChart = saveParams.getEditChart();

            // An empty or null tag name clears both tag fields, so an edit can remove a tag.
            if (StringUtils.isNotNullOrEmpty(saveParams.getTagName())){
                weightChart.setTagName(saveParams.getTagName());
                weightChart.setTagId(saveParams.getTagId());
            }else {
                weightChart.setTagName(null);
                weightChart.setTagId(null);
            }
            weightChart.setLabels(saveParams.getLabels());
            // Empty text is stored as null rather than as an empty string; the add path does the
            // same.
            if (StringUtils.isNullOrEmpty(saveParams.getText())){
                weightChart.setText(null);
            }else {
                weightChart.setText(saveParams.getText());
            }

            if (saveParams.getImages() != null){
                weightChart.setImages(saveParams.getImages());
            }else {
                weightChart.setContrastPhoto(null);
            }
            LogUtils.log("保存信息为:" + weightChart.toString());
            // The new weight goes to updateChartWeight as a separate argument rather than through
            // setWeight.
            statisticsService.updateChartWeight(weightChart, weightKg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            LogUtils.log("提交 "+aBoolean +"  weightChart "+weightChart.toString());

                            // Only the edit path calls notifyWeightChanged here. It posts no
                            // WeightChartEvent or TimeEvent and does not touch the widgets.
                            WeightChangeManager.getInstance().notifyWeightChanged(
                                    weightKg, date, weightChart);
                            new AnalysisStatistics().rebuildStatisticsDelayed();
                        }
                    });

        } else {
            //新增
            WeightChart weightChart = new WeightChart();
            weightChart.setWeight(weightKg);
            weightChart.setTime(date);
            weightChart.setEmoji(0);
            weightChart.setDateNum(DateUtil.dateToDateNum(date));
            weightChart.setUserid(UserAccountManager.getInstance().getUserId());
            if (weightChart.getUpdateTime() == null) {
                weightChart.setUpdateTime(new Date());
            }

            // An edit chart may be supplied even outside edit mode. Its fat and, when present, its
            // update time are carried over, which changes the same-day check below.
            if (saveParams.getEditChart() != null) {
                weightChart.setFat(saveParams.getEditChart().getFat());
                if (saveParams.getEditChart().getUpdateTime() != null) {
                    weightChart.setUpdateTime(saveParams.getEditChart().getUpdateTime());
                }
            }

            if (saveParams.getImages() != null) {
                weightChart.setImages(saveParams.getImages());
            }
            // Here only null skips the tag, so an empty tag name is stored, whereas the edit path
            // treats an empty name as no tag.
            if (saveParams.getTagName() != null) {
                weightChart.setTagName(saveParams.getTagName());
                weightChart.setTagId(saveParams.getTagId());
            }
            weightChart.setLabels(saveParams.getLabels());
            if (StringUtils.isNullOrEmpty(saveParams.getText())) {
                weightChart.setText(null);
            } else {
                weightChart.setText(saveParams.getText());
            }

            LogUtils.log(TAG + "saveOrUpdateWeight = " + weightChart.toString());

            AnalyticsHelper.onEvent("c_weight_save");

            // A record dated on the same day as its update time counts as weight_save. Any other,
            // such as yesterday's weight entered today, counts as re_weight_save and sets
            // KEY_USER_RE_RECORD to true.
            if (DateUtil.isSameDay(weightChart.getTime(),weightChart.getUpdateTime())) {
                AnalyticsTracker.INSTANCE.trackSimpleEvent("weight_save");
            } else {
                AnalyticsTracker.INSTANCE.trackSimpleEvent("re_weight_save");

                SpUtils.putBoolean("KEY_USER_RE_RECORD", true);
            }


            // Properties for the record event are fixed on this path: card type 1000, punch type
            // 3, and both sync flags 0.
            Map<String, String> eventPropertyMap = new HashMap<>();

            eventPropertyMap.put("cardType", String.valueOf(1000));

            eventPropertyMap.put("punchType", String.valueOf(3));

            eventPropertyMap.put("syncBBS", "0");
            eventPropertyMap.put("syncGroup", "0");


            AnalyticsTracker.INSTANCE.trackEvent("record", eventPropertyMap);

            // A plain Observer, so errors skip HttpErrorObserver's handling and are only logged
            // and reported through postWeightChartEvent.
            statisticsService
                    .saveChartAndNotify(weightChart.getUserid(), weightChart)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                            String valueOf = "保存本地 " + weightChart.toString();
                            // TimeEvent carries the update time and the record date as seconds
                            // cast to int.
                            EventBus.getDefault().post(new EventModels.TimeEvent(
                                    (int) (weightChart.getUpdateTime().getTime() / 1000),
                                    (int) (date.getTime() / 1000)));
                            // Counts this record into the statistics directly, instead of the
                            // delayed rebuild the other paths use.
                            new AnalysisStatistics().countWeightChart(weightChart);
                            // The daily widget's streak: counted from the records once, then a
                            // record of today extends it.
                            AppWidgetDataTools.INSTANCE.countTwoYearSignDay(MainApplication.mContext);
                            if (DateUtil.isSameDay(date, new Date())) AppWidgetDataTools.INSTANCE.refreshContinuousSign();
                            // The other widgets (the weekly weights, the target) draw the new record now.
                            WidgetRefresher.refreshAll(MainApplication.mContext);
                            postWeightChartEvent(weightChart, true, aBoolean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // e may be null here, so the message falls back to an empty string.
                            LogUtils.log(TAG + "saveOrUpdateWeight =保存失败"
                                    + (e != null ? e.getMessage() : ""));
                            postWeightChartEvent(weightChart, true, false);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
