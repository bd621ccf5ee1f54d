/*
 * Writes and deletes weight records for the current user, then tells the rest of the app about the
 * change. Dialog input is converted to kilograms and either applied to an existing WeightChart or
 * built into a new one. It is then persisted through WeightChartModel, with the work subscribed on
 * the io scheduler and results delivered on the Android main thread. On success, edits and deletes
 * call LogicManager.notifyWeightListener and refresh NameAnalysisModel, while a new insert adds
 * one entry to NameAnalysisModel. Deletes pass -1 as the weight in that notification.
 */
package com.calmedor.weightrecord.db;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.datareport.GrowingIoReport;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.UmengUtil;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.model.NameAnalysisModel;
import com.calmedor.weightrecord.model.WeightChartModel;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class WeightDataChangeManager {

    private static final String TAG = "devlog + WeightDataChangeManager";


    /**
     * Chooses between updating the dialog's edit chart in place and inserting a new chart, based
     * on selectData.isEditModel().
     */
    public static void saveOrUpdateWeight(final InputWeightDialog.WeightDialogData selectData, final Date inputTime) {
        final WeightChartModel chartModel = new WeightChartModel();



        // The input is converted from the unit stored in UserSettingSharePreference, so both
        // branches persist kilograms.
        float WeightKg = ViewUtil.convertWeightToKg(UserSettingSharePreference.getUserUnit(), selectData.getWeight(),2);

        // The edit branch mutates the chart object supplied by the dialog, so any other holder of
        // that reference sees the new tag, labels, text and images even before the save completes.
        if (selectData.isEditModel()) {   //如果是编辑模式，就获取原来的数据

            final WeightChart weightChart = selectData.getEditChart();

            // When no tag name is present, name and id are both cleared, so a stale id is never
            // left behind without its name.
            if (StringUtils.isNotNull(selectData.getTagName())) {
                weightChart.setTagName(selectData.getTagName());
                weightChart.setTagId(selectData.getTagId());
            } else {
                weightChart.setTagName(null);
                weightChart.setTagId(null);
            }

            // Labels are copied as given, including null, without any emptiness check.
            weightChart.setLabels(selectData.getLabels());

            if (StringUtils.isNull(selectData.getText())) {
                weightChart.setText(null);
            } else {

                weightChart.setText(selectData.getText());
            }
            // The dialog hands the record's photos as their JSON list (images).
            if (selectData.getImages() != null) {
                weightChart.setImages(selectData.getImages());
            } else {
                weightChart.setContrastPhoto(null);
            }

            Log.d("wave", "保存信息为:" + weightChart.toString());
            // The save runs on the io scheduler and onNext runs on the main thread, so the
            // listener notification and the analysis refresh are on the UI thread.
            chartModel.editWeight(weightChart, WeightKg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            Log.d("wave", "提交 " + aBoolean + "  weightChart " + weightChart.toString());
                            // Listeners receive the converted kilogram value, the dialog's input
                            // time and the mutated chart.
                            LogicManager.getInstance().notifyWeightListener(WeightKg, inputTime, weightChart);
                            new NameAnalysisModel().refreshData();
                        }
                    });
        } else {

            // A fresh record is stamped with the current user's UID and a date number derived from
            // inputTime, so it belongs to that day.
            final WeightChart weightchart = new WeightChart();
            weightchart.setWeight(WeightKg);
            weightchart.setTime(inputTime);
            weightchart.setEmoji(0);
            weightchart.setDateNum(DateUtils.getDateNum(inputTime));
            weightchart.setUserid(UserInfoCache.getInstance().getCurrentUID());

            if(weightchart.getUpdateTime()==null){
                weightchart.setUpdateTime(new Date());
            }

            // Even outside edit mode, a supplied edit chart contributes its fat value and, if set,
            // its updateTime, which replaces the current time set just above.
            if (selectData.getEditChart() != null) {

                weightchart.setFat(selectData.getEditChart().getFat());

                if (selectData.getEditChart().getUpdateTime() != null) {

                    weightchart.setUpdateTime(selectData.getEditChart().getUpdateTime());
                }
            }



            if (selectData.getImages() != null) {
                weightchart.setImages(selectData.getImages());
            }

            // The tag is copied only when the name is non-null, and otherwise stays unset.
            if (selectData.getTagName() != null) {
                weightchart.setTagName(selectData.getTagName());
                weightchart.setTagId(selectData.getTagId());
            }
            weightchart.setLabels(selectData.getLabels());
            if (StringUtils.isNull(selectData.getText())) {

                weightchart.setText(null);
            } else {

                weightchart.setText(selectData.getText());
            }

            LogUtils.e(TAG, "saveOrUpdateWeight = " + weightchart.toString());
            UmengUtil.umengClickReport("c_weight_save");

            // If the record's Time and updateTime fall on the same day, it counts as a normal
            // save; otherwise it is reported separately and a preference flag is stored. For
            // example, a weight entered today for yesterday, with updateTime defaulting to now,
            // takes the second branch.
            if (DateUtils.isSameDay(weightchart.getTime(), weightchart.getUpdateTime())) {
                GrowingIoReport.INSTANCE.reportTrackNew("weight_save");
            } else {
                GrowingIoReport.INSTANCE.reportTrackNew("re_weight_save");
                SpUtils.putBoolean("KEY_USER_RE_RECORD", true);
            }

            // onError and onComplete are empty, so a failed insert produces no feedback here.
            chartModel.inputToDb(weightchart.getUserid(), weightchart)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // A successful insert adds just this record to the name analysis,
                            // where the edit path refreshes it wholesale.
                            new NameAnalysisModel().addWeightAnalysis(weightchart);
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

    /**
     * Builds a minimal new record with the weight and optional tag, the current time as updateTime
     * and no text, images or labels. The tag is set only when StringUtils.isNotNull accepts the
     * name.
     */
    public static Observable<Boolean> addNewWeight(float weight_kg, String tagName,Integer tagId,Date inputTime) {
        final WeightChart weightchart = new WeightChart();
        weightchart.setWeight(weight_kg);
        weightchart.setTime(inputTime);
        weightchart.setEmoji(0);
        weightchart.setDateNum(DateUtils.getDateNum(weightchart.getTime()));
        weightchart.setUserid(UserInfoCache.getInstance().getCurrentUID());
        weightchart.setUpdateTime(new Date());
        if (StringUtils.isNotNull(tagName)) {
            weightchart.setTagName(tagName);
            weightchart.setTagId(tagId);
        }

        LogUtils.e(TAG, "saveOrUpdateWeight = " + weightchart.toString());
        UmengUtil.umengClickReport("c_weight_save");

        // The observable is returned with its schedulers applied, so the caller decides what
        // happens on the result; no listener is notified here.
        return new WeightChartModel().inputToDb(weightchart.getUserid(), weightchart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

    }


    /**
     * 删除当天的体重数据
     */
    public static void delectWeightOneDay(WeightChart delectChart) {
        // No schedulers are applied in this chain, unlike the save paths.
        new WeightChartModel().delectWeightOneDay(delectChart).subscribe(new HttpErrorObserver<List>(MainApplication.mContext) {
            @Override
            public void onNext(List aBoolean) {
                LogUtils.log("devlog", "delectWeight = " + aBoolean);
                // Any non-null list, even an empty one, counts as success and triggers the -1
                // notification and analysis refresh.
                if (aBoolean != null) {
                    //删除广播
                    LogicManager.getInstance().notifyWeightListener(-1, delectChart.getTime(), delectChart);
                    new NameAnalysisModel().refreshData();
                }
            }
        });
    }

    public static void delectWeight(WeightChart delectChart) {
        new WeightChartModel().delectWeight(delectChart).subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
            @Override
            public void onNext(Boolean aBoolean) {
                LogUtils.log("devlog", "delectWeight = " + aBoolean);
                // Only a true result shows the toast, reports it through VdsAgent and notifies
                // listeners; false does nothing visible.
                if (aBoolean) {
                    Toast toast = Toast.makeText(MainApplication.mContext, "删除成功", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);

                    //删除广播
                    LogicManager.getInstance().notifyWeightListener(-1, delectChart.getTime(), delectChart);
                    new NameAnalysisModel().refreshData();
                }
            }
        });
    }
}
