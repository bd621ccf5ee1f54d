/*
 * Lookups for chart records built on WeightChartQuery. Each lookup creates a new query object with
 * one action code and data array, then reads WeightChart rows through queryFirst or queryList, so
 * no filter state carries between calls. The class also derives a trend emoji by comparing two
 * records, and checks a target weight against the latest record before storing it. It also starts
 * TargetDaysCalculator.syncUnsyncedCharts for users other than id 1.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.widget.Toast;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;

import java.util.Date;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 主要是图表记录的查询
 */

public class WeightDb extends DbManagerBase {

    private static final String LOG_TAG = "alex + WeightBaseService";
    private Context context2;
    private static WeightDb instance;

    private WeightDb(Context context) {
        super(context);
        context2 = context;
    }

    public static WeightDb getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        return new WeightDb(context);

    }

    /**
     * 获取最早更新的图表
     *
     * @return WeightChart
     */
    public WeightChart getLastUpdatedChart() {
        return new WeightChartQuery(context, WeightChartQuery.ACTION_EARLIEST_UPDATE, null).queryFirst(WeightChart.class);
    }

    /**
     * 获取最近两条记录的图表
     *
     * @return List
     */
    public List<WeightChart> getRecentCharts() {
        return new WeightChartQuery(context, WeightChartQuery.ACTION_RECENT, null).queryList(WeightChart.class);
    }

    /**
     * 获取最新的一条记录
     *
     * @return charts
     */
    public WeightChart getLatestChart() {
        return new WeightChartQuery(context, WeightChartQuery.ACTION_LATEST, null).queryFirst(WeightChart.class);
    }

    /**
     * @param time 时间
     * @return 某个时间点后的第一个图表
     */
    public WeightChart getChartAfter(Date time, String symbol) {
        // symbol fills slot 1, which WeightChartQuery matches against c_12 only when it is not
        // null; getChartBefore does the same.
        Object[] objects = new Object[2];
        objects[0] = time;
        objects[1] = symbol;
        return new WeightChartQuery(context, WeightChartQuery.ACTION_AFTER, objects).queryFirst(WeightChart.class);
    }

    /**
     * @param beforeDate 时间
     * @return 某天前的最新的一条数据
     */
    public WeightChart getChartBefore(Date beforeDate, String symbol) {
        Object[] objects = new Object[2];
        objects[0] = beforeDate;
        objects[1] = symbol;
        return new WeightChartQuery(context, WeightChartQuery.ACTION_BEFORE, objects).queryFirst(WeightChart.class);
    }

    /**
     * @return 如果今天有过记录返回，否则为空
     */
    public WeightChart getTodayChart() {
        // Checks only the newest record by Time. It is returned when ViewUtil.daysBetween against
        // the current date gives 0; otherwise the result is null.
        WeightChart chart = getLatestChart();
        if (chart == null) {
            return null;
        }
        if (ViewUtil.daysBetween(chart.getTime(), new Date()) == 0) {
            return chart;
        }
        return null;
    }

    /**
     * @param uldatetime 修改时间
     * @return 某个uldatetime的图表
     */
    public WeightChart getChartByUpdateTime(Date uldatetime) {
        return new WeightChartQuery(context, WeightChartQuery.ACTION_ON_UPDATE_TIME_LATEST, new Object[]{uldatetime}).queryFirst(WeightChart.class);
    }

    /**
     * @param start 开始时间戳
     * @param end   结束时间戳
     * @return 两个日期之间的记录
     */
    public List<WeightChart> getChartsBetween(int start, int end) {
        // start and end are Unix seconds, converted by betweenDates.
        return new WeightChartQuery(context).betweenDates(start, end).queryList(WeightChart.class);
    }

    public interface ResultListener<T> {
        void onResult(T result, boolean success);
    }


    public WeightChart markTrendEmoji(WeightChart prevChartData, WeightChart newChartData) {
        // Leaves newChartData unchanged when either argument is null. A gain gives 1 if the
        // previous emoji was 1 or 3, otherwise 3; a loss gives 2; an equal weight gives 0. For
        // example, previous 60.0 with emoji 3 and new 60.4 gives 1; a gain after previous emoji 2
        // gives 3; new 59.8 gives 2.
        if (prevChartData != null && newChartData != null) {
            float prevWeight = prevChartData.getWeight();
            int emoji = 0;
            if (newChartData.getWeight() > prevWeight) {
                emoji = prevChartData.getEmoji() == 3 || prevChartData.getEmoji() == 1 ? 1 : 3;
            } else if (newChartData.getWeight() < prevWeight) {
                emoji = 2;
            }

            newChartData.setEmoji(emoji);
        }
        return newChartData;
    }

    /**
     * @param targetWeightStyle 目标体重文本
     * @return 目标体重高于最新记录时为false
     */
    public boolean saveTargetWeight(String targetWeightStyle) {
        // The event is sent before any check, so rejected targets are counted too.
        // Float.parseFloat throws NumberFormatException on non-numeric text before anything is
        // stored.
        AnalyticsHelper.onEvent("c_rightbar_target");
        float weight = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), Float.parseFloat(targetWeightStyle), 1);
        WeightChart temp = getLatestChart();
        // The converted target may not exceed the latest recorded weight. With latest 70.0, a
        // target of 72.0 shows the toast and returns false, while 65.0 is saved. With no records,
        // any target is accepted.
        if (temp != null && temp.getWeight() < weight) {
            Toast.makeText(context, context.getResources().getString(R.string.target_no_high), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Stored through UserPrefs, not AccountPrefs.setTargetWeight, then reported to
        // WeightChangeManager.
        UserPrefs.setTarget(weight);
        WeightChangeManager.getInstance().notifyTargetChanged(weight);
        return true;
    }

    public void syncData() {
        // User id 1 is skipped. The observer ignores every event, so the sync result and any error
        // are dropped, and the Disposable is not kept.
        if (UserAccountManager.getInstance().getUserId() == 1) {
            return;
        }

        new TargetDaysCalculator().syncUnsyncedCharts().subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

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
}
