/*
 * Reads and adjusts the current user's weight records. Most query methods build a
 * WeightChartManager from an action constant and optional arguments, then return the last matching
 * row or the whole list. getTodayhaveWeigth builds on getLastWeight, and setTargetWeigth checks a
 * new target against the latest record before storing it in SurfacePreference and notifying
 * LogicManager. setCurrentEmoji derives an emoji code from the weight change between two records,
 * and updateNoSynoWeight starts WeightChartModel.updateNoSynoWeight and discards its events.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.UmengUtil;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.model.WeightChartModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;

public class WeightBaseService extends BaseService {

    private static final String TAG = "lina + WeightBaseService";

    private static WeightBaseService baseService;



    /**
     * 获取体重数据服务
     *
     * @param context
     * @return
     */
    public static WeightBaseService getInstance(Context context) {
        // Returns baseService when it is set; otherwise builds a new service from the given
        // context.
        if (baseService != null) {
            return baseService;
        }
        return new WeightBaseService(context);
    }

    private Context mContext;

    /**
     * 体重数据的数据库
     *
     * @param mContext
     */
    private WeightBaseService(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * 获取最新体重 参数1：查询最新的模式
     *
     * @return
     */
    public WeightChart getLastWeight() {
        // Callers in this class treat a null result as meaning there is no record.
        return new WeightChartManager(context, WeightChartManager.ACTION_QUREY_BY_TIME, null).queryLast(WeightChart.class);
    }


    /**
     * 获取最近两天的数据
     * @return
     */
    public List<WeightChart> getLastTwoWeight() {
        return new WeightChartManager(context, WeightChartManager.ACTION_QUREY_BY_TIME_TWO, null).query(WeightChart.class);
    }

    /**
     * 获取今日体重
     *
     * @return
     */
    public WeightChart getTodayhaveWeigth() {
        WeightChart lastWeight = getLastWeight();
        if (lastWeight == null) {
            return null;
        }
        // Only a record dated today counts: daysBetween must return 0, and any other day count
        // gives null.
        int days = ViewUtil.daysBetween(lastWeight.getTime(), new Date());
        if (days == 0) {
            return lastWeight;
        }
        return null;
    }

    /**
     * 获取最初的体重
     *
     * @return
     */
    public WeightChart getFirstWeight() {
        return new WeightChartManager(context, WeightChartManager.ACTION_QUREY_FIRST_INIT_WEIGHT, null).queryLast(WeightChart.class);
    }

    /**
     * 获取这个时间之前的体重数据，离这个时间最近的体重
     *
     * @param date
     * @param time
     * @return
     */
    public WeightChart getLastWeightBeforeTime(Date date, String time) {
        // date and time are passed to the manager as the action's arguments, in that order.
        return new WeightChartManager(context, WeightChartManager.ACTION_QUREY_LIST_BEFORE_TIME, new Object[]{date, time}).queryLast(WeightChart.class);
    }


    /**
     * 获取某个时间段内的有效体重数据
     *
     * @param beginTime
     * @param endTime
     * @return
     */
    public List<WeightChart> queryWeightBetWeenTime(int beginTime, int endTime) {
        // Uses WeightChartManager's queryWeightBetWeenTime with int bounds instead of an action
        // constant, then returns the full list.
        return new WeightChartManager(context).queryWeightBetWeenTime(beginTime, endTime).query(WeightChart.class);
    }
    /**
     * 获取这个时间的体重数据
     *
     * @param date
     * @return
     */
    public WeightChart getWeightByTime(Date date) {
        return new WeightChartManager(context, WeightChartManager.ACTION_QUREY_BY_UPDATE_TIME, new Object[]{date}).queryLast(WeightChart.class);
    }

    /**
     * 获取这个时间之后的体重数据，离这个时间最近的体重
     *
     * @param date
     * @param time
     * @return
     */
    public WeightChart getLastWeightAfterTime(Date date, String time) {
        return new WeightChartManager(context, WeightChartManager.ACTION_QUREY_LIST_AFTER_TIME, new Object[]{date, time}).queryLast(WeightChart.class);
    }

    /**
     * 更新减肥体重
     *
     * @param sTargetWeight
     * @return
     */
    public boolean setTargetWeigth(String sTargetWeight) {
        UmengUtil.umengClickReport("c_rightbar_target");
        int ubit = UserSettingSharePreference.getUserUnit();
        // Float.parseFloat throws NumberFormatException for text that is not a number, so callers
        // must pass a numeric string.
        float targetWeight = Float.parseFloat(sTargetWeight);
        // The input is in the user's chosen unit and is converted to kg before it is compared and
        // stored.
        targetWeight = ViewUtil.convertWeightToKg(ubit, targetWeight, 1);
        WeightChart last = getLastWeight();
        // The target must not exceed the latest weight; an equal value is accepted. For example,
        // with a latest weight of 65.0, a target of 70.0 shows the toast and returns false, while
        // 60.0 is stored and returns true. With no record at all, any target is accepted.
        if (last != null && last.getWeight() < targetWeight) {
            Toast toast = Toast.makeText(context, context.getResources().getString(R.string.target_no_high), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return false;
        } else {
            // The kg value is stored in SurfacePreference, not in the SettingBean, and the same
            // value is then passed to the target listeners.
            SurfacePreference.setUserTarget(targetWeight);
            LogicManager.getInstance().notifyTargetListener(targetWeight);
            return true;
        }
    }

    /*
       //回调体重数据
       */
    public interface WeightCallbackListener<T> {
        public void complete(T weight, boolean isSuccess);
    }


    public void updateNoSynoWeight() {
        //uid 为 1 时不同步
        if (UserInfoCache.getInstance().getCurrentUID() == 1) {
            return;
        }
        // All four observer callbacks are empty, so the result and any error are dropped and
        // nothing waits for completion.
        new WeightChartModel().updateNoSynoWeight().subscribe(new Observer<Boolean>() {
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


    public WeightChart setCurrentEmoji(WeightChart preWeightChart, WeightChart currenWeightChart) {
        // If either record is missing, the current record is returned unchanged with its existing
        // emoji.
        if (preWeightChart == null || currenWeightChart == null) {
            return currenWeightChart;
        }
        // Stays 0 when the two weights are equal; a loss sets 2. For example, a previous weight of
        // 60.0 with emoji 3 and a current weight of 60.5 give 1, while a previous emoji of 2 would
        // give 3.
        int emoji = 0;
        float currentWeight = currenWeightChart.getWeight();
        float lastWeight = preWeightChart.getWeight();
        if (currentWeight > lastWeight) {
            // 上一条表情为 3 或 1 时记为 1，否则记为 3
            emoji = preWeightChart != null && (preWeightChart.getEmoji() == 3
                    || preWeightChart.getEmoji() == 1)
                    ? 1
                    : 3;
        } else if (currentWeight < lastWeight) {
            emoji = 2;
        }
        // The current record is changed in place and also returned.
        currenWeightChart.setEmoji(emoji);
        return currenWeightChart;
    }
}
