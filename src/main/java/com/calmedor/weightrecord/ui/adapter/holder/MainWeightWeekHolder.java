/*
 * Drives the home screen's horizontally scrolling weekly weight chart. It builds the adapter and
 * layout manager, takes week data through updateWeekData, and keeps weekPosition, the selected
 * week index, in step with scroll callbacks from AutoPositionAdjustmentView. Tapping a past day
 * opens InputWeightSaveDialog if the day is empty and WeightDayListActivity if it has records. A
 * long press offers to delete a recorded day. resetWeekPosition makes the first updateWeekData
 * choose the starting week; later calls keep the user's week, clamped to the new size. bindData
 * loads charts only after setWeightDataSynced(true), and the constructor needs a non-null
 * settingBean because initWeekView reads it.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.common.bean.CommonConfirmBean;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.component.ClickUtils;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.EnumDateFormatter;
import com.calmedor.weightrecord.db.ChartRepository;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.ChartDbHelper;
import com.calmedor.weightrecord.db.WeightChartDao;
import com.calmedor.weightrecord.db.WeightDataManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper;
import com.calmedor.weightrecord.ui.dialog.GuideDialog;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.weight.WeightDataActivity;
import com.calmedor.weightrecord.ui.report.activity.WeightDayListActivity;
import com.calmedor.weightrecord.ui.sign.calender.AnalysisNewActivity;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.AutoPositionAdjustmentView;
import com.calmedor.weightrecord.ui.view.MainRecordAdapter;
import com.calmedor.weightrecord.ui.weight.WeightDataActivity;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.HomeSortManager;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainWeightWeekHolder extends HomeBaseViewHolder
        implements AutoPositionAdjustmentView.OnPositionAdjustmentListener, WeightDataManager.WeightDataListener {

    public static final float WEEK_CHART_MAX_HEIGHT = 286.35F;
    public static final float WEEK_RECV_WIDTH = 345.0F;
    public static final float WEEK_CHART_WIDTH = 345.0F;
    private static final String TAG = "MainWeightWeekHolder";

    @BindView(R.id.recv_week)
    AutoPositionAdjustmentView mWeekRecv;

    @BindView(R.id.main_bottom_time)
    TextView mWeekTimeRangeTv;

    @BindView(R.id.to_current_week_iv)
    ImageView mToCurrentWeekIv;

    @BindView(R.id.tv_home_weight_more)
    TextView tvHomeWeightMore;

    @BindView(R.id.id_to_calendar_iv)
    public ImageView weightCalendarIv;
    @BindView(R.id.id_to_weight_chart_iv)
    public ImageView weightChartIv;

    @BindView(R.id.ll_home_weight_more)
    LinearLayout homeWeightMore;


    /**
     * Passed to MainRecordAdapter when initWeekView creates it.
     */
    public int viewType;
    public float weekOffset;
    /**
     * Index of the selected week in the adapter. The last index is the current week, so whenever
     * it equals getItemCount() - 1 the back-to-current-week icon is hidden.
     */
    private int weekPosition;
    private WeightChart currentChart;
    private WeightChart lastChart;
    private MainRecordAdapter weekAdapter;
    private GuideDialog tipPopup;
    /**
     * While true, the next updateWeekData picks the starting week and clears this flag.
     * setResetWeekPosition sets it again.
     */
    private boolean resetWeekPosition = true;
    private Context context;
    private SettingBean settingBean;

    /**
     * Until this is set to true, bindData applies only the emoji setting and skips loading charts.
     */
    private boolean weightDataSynced;
    /**
     * At most one input dialog is kept here; showInputWeightDialog and showEditWeightDialog
     * dismiss the previous one before replacing it.
     */
    private InputWeightSaveDialog weightSaveDialog;


    /**
     * Shows the guide popup anchored to the "more" text. Its dismissal records that the guide was
     * shown, so checkWeightDialog will not show it again.
     */
    private void showTipPopup() {

        // Anchoring to a view that is not in a window cannot work, so the popup is skipped.
        if (tvHomeWeightMore == null || tvHomeWeightMore.isAttachedToWindow() == false) {
            return;
        }
        // Created once and reused, so repeated checks do not stack popups.
        if (tipPopup == null) {
            tipPopup = new GuideDialog(getContext(), 1038);
        }

        if (tipPopup.isShowing()) {
            return;
        }


        tipPopup.showAtAnchor(tvHomeWeightMore);
        // The dismissal path ends in postWeightDataEvent. That is the same event checkWeightDialog
        // posts directly when the guide was already shown.
        tipPopup.setOnDismissListener(() -> postWeightDataEvent());
    }


    /**
     * Horizontal manager created in initWeekView; scroll and lookup calls in this class go through
     * it.
     */
    private LinearLayoutManager layoutManager;

    public MainWeightWeekHolder(Context context, View itemView, int viewType, SettingBean settingBean) {
        super(itemView);
        this.viewType = viewType;
        this.settingBean = settingBean;
        this.context = context;
        // Binding must come before initWeekView because that method uses mWeekRecv and the icon
        // fields.
        ButterKnife.bind(this, itemView);
        initWeekView();
    }

    public void setWeightDataSynced(boolean weightDateSynSuccess) {
        this.weightDataSynced = weightDateSynSuccess;
    }


    /**
     * Opens a fresh add-weight dialog for one day. The values travel in the fragment arguments
     * under "actionId", "dateZeoUnix" and "guideText". It returns silently when there is no top
     * activity.
     */
    public void showInputWeightDialog(int actionId, int dateZeoUnix, String guideText) {

        if (getActivity() == null) return;

        if (weightSaveDialog != null) {
            //先关掉已有的弹框，已销毁时忽略异常
            try {
                weightSaveDialog.dismiss();
            } catch (Exception e) {

            }

        }

        weightSaveDialog =
                new InputWeightSaveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", actionId);
        bundle.putInt("dateZeoUnix", dateZeoUnix);
        bundle.putString("guideText", guideText);
        weightSaveDialog.setArguments(bundle);
        weightSaveDialog.show(getActivity().getSupportFragmentManager(), "inputWeightDialog");
    }

    /**
     * Same as showInputWeightDialog, but also passes weightChart under "editWeightChart". It uses
     * the same fragment tag, so it replaces any open input dialog.
     */
    public void showEditWeightDialog(int actionId, int dateZeoUnix, String guideText, WeightChart weightChart) {

        if (getActivity() == null) return;

        if (weightSaveDialog != null) {
            try {
                weightSaveDialog.dismiss();
            } catch (Exception e) {

            }
        }


        weightSaveDialog =
                new InputWeightSaveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", actionId);
        bundle.putInt("dateZeoUnix", dateZeoUnix);
        bundle.putString("guideText", guideText);
        bundle.putSerializable("editWeightChart", weightChart);
        weightSaveDialog.setArguments(bundle);
        weightSaveDialog.show(getActivity().getSupportFragmentManager(), "inputWeightDialog");
    }

    /**
     * Refreshes the selected week in the adapter; it does nothing until a settingBean is present.
     */
    public void updateCurrentWeek() {
        if (settingBean != null) {
            weekAdapter.updateWeek(weekPosition);
        }
    }

    /**
     * Loads new week data into the adapter and decides which week is selected. Both the first-load
     * and later branches end by updating the time-range label for that week.
     */
    public void updateWeekData(SparseArray<RectBean> rect, Date newDataDate) {

        if (mWeekRecv != null && weekAdapter != null) {

            if (resetWeekPosition) {
                resetWeekPosition = false;
                weekAdapter.setData(rect, newDataDate);
                mWeekRecv.resetScrollState();

                // Calls shouldJumpToLastWeek exactly once per first load, because that call
                // records the jump time as a side effect.
                boolean lastWeekHasData = shouldJumpToLastWeek(rect);

                // Example: 10 weeks of data gives index 8 (last week) when jumping and index 9
                // (this week) otherwise.
                weekPosition = lastWeekHasData ? rect.size() - 2 : rect.size() - 1;

                weekAdapter.setSelectedPosition(weekPosition);
                layoutManager.scrollToPosition(weekPosition);
                mWeekRecv.smoothScrollToPosition(weekPosition);

                // After 1.2 s the chart slides forward one week to the current week, so the user
                // sees last week's data first. The Runnable reads weekPosition when it runs, not
                // when it is posted.
                if (lastWeekHasData) {
                    //如果上周有数据就平滑滚动到本周
                    UiManager.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been unbound by then, which nulls mWeekRecv and
                            // the icon together.
                            if (mWeekRecv != null) {
                                mToCurrentWeekIv.setVisibility(View.GONE);
                                mWeekRecv.smoothScrollToPosition(weekPosition + 1);
                            }
                        }
                    }, 1200);
                } else {
                    mToCurrentWeekIv.setVisibility(View.GONE);
                }


            } else {
                weekAdapter.setData(rect, newDataDate);
                // Keeps the user's week but clamps it when the data shrank. Example: index 9 with
                // 8 weeks becomes 7.
                if (weekPosition >= rect.size()) {
                    weekPosition = rect.size() - 1;
                }
                layoutManager.scrollToPosition(weekPosition);
                weekAdapter.setSelectedPosition(weekPosition);

                // The back-to-current-week icon is shown only when a week other than the last one
                // is selected.
                if (weekPosition == weekAdapter.getItemCount() - 1) {
                    mToCurrentWeekIv.setVisibility(View.GONE);
                } else {
                    mToCurrentWeekIv.setVisibility(View.VISIBLE);
                }
            }

            mWeekTimeRangeTv.setText(weekAdapter.getTimeRangeText(weekPosition));

        }
    }


    /**
     * Removes the listener registration made in initWeekView.
     */
    public void unregisterDataListener() {
        WeightDataManager.getInstance().removeListener(this);
    }


    @Override
    public void onScrollPositionChanged(int currentPosition, int prePosition) {

    }

    /**
     * Drops the selected highlight while the chart scrolls; onPositionSelected turns it back on. A
     * single week never loses it.
     */
    @Override
    public void onScrollStart() {
        if (weekAdapter == null) return;

        if (weekAdapter.getItemCount() != 1) {
            weekAdapter.setSelectedState(false);
            weekAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the scroll view when it settles on a week, and also directly by the
     * back-to-current-week click. Each call reports an analytics event and syncs weekPosition, the
     * highlight, the icon and the label.
     */
    @Override
    public void onPositionSelected(int position) {

        if (position < 0) {
            return;
        }

        if (weekAdapter == null) return;

        //第几周的数据
        String result = "POSITION_CHANGE" + position;

        AnalyticsTracker.INSTANCE.reportEvent("home_weeklytrend_display");

        weekPosition = position;
        weekAdapter.onPositionChanged(layoutManager, weekPosition);

        if (weekAdapter.getItemCount() != 1) {
            weekAdapter.setSelectedState(true);
            weekAdapter.notifyDataSetChanged();
        }

        if (weekPosition == weekAdapter.getItemCount() - 1) {
            mToCurrentWeekIv.setVisibility(View.GONE);
        } else {
            mToCurrentWeekIv.setVisibility(View.VISIBLE);
        }

        String timeStr = weekAdapter.getTimeRangeText(weekPosition);
        mWeekTimeRangeTv.setText(timeStr);
    }

    /**
     * A long press on a recorded day opens a delete confirmation. The date in the message is taken
     * from the day's first record. If any record in the day has a non-empty getPostBase, the photo
     * variant of the message is used.
     */
    @Override
    public void onItemLongClick(int position) {
        if (position == -1 || weekAdapter == null) {
            return;
        }

        AnalyticsTracker.INSTANCE.reportEvent("home_columnar_longpress");

        //点击的日期是否有记录数据
        RectBean.MainRectItemData mainRectItemDataTemp = weekAdapter.getItemData(position, weekPosition);
        if (mainRectItemDataTemp != null && mainRectItemDataTemp.getList().size() > 0) {
            //删除记录
            boolean existPhoto = false;
            for (int i = 0; i < mainRectItemDataTemp.getList().size(); i++) {
                if (!StringUtils.isNullOrEmpty(mainRectItemDataTemp.getList().get(i).getPostBase())) {
                    existPhoto = true;
                    break;
                }
            }

            // The confirm callback passes this first record to WeightChartDao.delete; the dialog's
            // other two callbacks are null.
            WeightChart weightChart = mainRectItemDataTemp.getList().get(0);
            String title = String.format(getResources().getString(R.string.delect_weight_dialog_message), DateUtils.formatDate(weightChart.getTime(), EnumDateFormatter.DATE_YEAR_MONTH_DAY_NUM));

            if (existPhoto) {
                title = String.format(getResources().getString(R.string.delect_weight_hasphoto_dialog_message), DateUtils.formatDate(weightChart.getTime(),
                        EnumDateFormatter.DATE_YEAR_MONTH_DAY_NUM));
            }

            CommonConfirmBean item = new CommonConfirmBean();
            item.setTitle(title);
            DialogFragmentHelper.INSTANCE
                    .showCommonConfirm(
                            getActivity().getSupportFragmentManager(), item, () -> {
                                WeightChartDao.delete(weightChart);
                                return null;
                            },
                            null, null);


        }
    }

    /**
     * Handles a tap on a day bar in the selected week. Ignored taps: -1, a selected week with no
     * laid-out view, a day without a date, and a future day.
     */
    @Override
    public void onItemClick(int postion) {
        if (postion == -1 || layoutManager == null || weekAdapter == null) {
            return;
        }

        // Clamps the index only for the view lookup below, so a stale weekPosition past the end
        // does not make the lookup miss.
        int curPosition = weekPosition;
        if (weekPosition >= weekAdapter.getItemCount()) {
            curPosition = weekAdapter.getItemCount() - 1;
        }

        if (layoutManager.findViewByPosition(curPosition) == null) {
            return;
        }
        Date time = weekAdapter.getItemDate(postion, weekPosition);

        if (time == null) {
            return;
        }

        // 未来的日期不处理
        long timeMil = ViewUtil.formatDateToInt(time);
        if (timeMil > ViewUtil.formatDateToInt(new Date())) {
            return;
        }


        //点击的日期是否有记录数据
        RectBean.MainRectItemData mainRectItemDataTemp = weekAdapter.getItemData(postion, weekPosition);
        // An empty day opens the add dialog with action 4 and that day's start as unix seconds. A
        // day with records opens the list of those records.
        if (mainRectItemDataTemp == null || mainRectItemDataTemp.getList().size() == 0) {
            //像 新增
            showInputWeightDialog(4, DateUtils.getDayZeroUnix(time.getTime()), null);
        } else {
            //跳列表
            WeightDayListActivity.to(getActivity(), mainRectItemDataTemp.getList());
        }


    }

    @Override
    public void bindData(SignCardItem itemData, SettingBean settingBean) {
        // The emoji setting is applied on every bind, even before the data is synced.
        this.settingBean = settingBean;

        weekAdapter.setEmojiSetting(settingBean.getShowHistogramEmoji() == 1, settingBean.getEmojiInfo());

        if (!weightDataSynced) {
            return;
        }

        currentChart = ChartRepository.getInstance(getContext()).getCurrentChart();
        List<WeightChart> lastWeek = ChartRepository.getInstance(getContext()).getRecentCharts();
        lastChart = ChartRepository.getInstance(getContext()).getLastChart();
        // When the recent list has at least two charts, lastChart becomes index 1 if a current
        // chart exists, otherwise index 0. Example: recent [A, B, C] with a current chart gives B.
        // With fewer than two, getLastChart's result stays.
        if (lastWeek != null && lastWeek.size() > 1) {
            if (currentChart != null) {
                //有当前数据时取第二条
                lastChart = lastWeek.get(1);
            } else {
                //没当前数据时取第一条
                lastChart = lastWeek.get(0);
            }
        }


        setCharts(currentChart, lastChart, true);

    }

    /**
     * Top activity from UiManager, cast to AppCompatActivity; the dialog methods check it for null
     * before use.
     */
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) UiManager.getInstance().getTopActivity();
    }

    /**
     * Uses the application context, not the context passed to the constructor.
     */
    public Context getContext() {
        return MainApplication.mContext;
    }

    public Resources getResources() {
        return MainApplication.mContext.getResources();
    }


    /**
     * Reapplies themed icons and the adapter's skin, then redraws every bar.
     */
    public void refreshWeekView() {
        if (weekAdapter == null) return;


        applySkinDrawables();

        weekAdapter.refreshSkin();
        weekAdapter.notifyDataSetChanged();
    }


    public void onWeekScrollTarget(float target) {

        if (weekAdapter == null) return;

        // Only a positive target refreshes the selected week.
        if (target > 0) {
            weekAdapter.updateWeek(weekPosition);
        }

    }

    public void notifyWeekDataChanged() {
        if (weekAdapter == null) return;

        weekAdapter.notifyDataSetChanged();

        updateCurrentWeek();
    }


    /**
     * Shows the guide popup 200 ms later if it has not been shown. Otherwise it posts the
     * guide-finished event right away. Exceptions are printed, not rethrown.
     */
    public void checkWeightDialog() {
        //延期弹框
        try {
            LogUtils.log("weightDialogShow:" + ChartDbHelper.isWeightGuideShown());
            if (!ChartDbHelper.isWeightGuideShown()) {
                UiManager.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTipPopup();
                    }
                }, 200);
            } else {
                postWeightDataEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the adapter's current week data; weekAdapter is always set by the constructor.
     */
    public SparseArray<RectBean> getWeekData() {
        return weekAdapter.getData();
    }


    /**
     * Order matters: the layout manager and adapter must be attached before listeners and the
     * deferred animation can act on them.
     */
    public void initWeekView() {

        weekAdapter = new MainRecordAdapter(getContext(), viewType);

        layoutManager = new AutoPositionAdjustmentView.ScrollSpeedLinearLayoutManger(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        mWeekRecv.setLayoutManager(layoutManager);
        mWeekRecv.setNestedScrollingEnabled(false);
        mWeekRecv.setWeekAdapter(weekAdapter);

        weekAdapter.setShowEmoji(settingBean.getShowHistogramEmoji() == 1);


        applySkinDrawables();


        mWeekRecv.setOnPositionAdjustmentListener(this);
        // Registers this holder with WeightDataManager; unregisterDataListener undoes it.
        WeightDataManager.getInstance().addListener(this);

        scheduleWeekRefresh();
    }

    /**
     * Waits for HomeSortManager to be ready, then starts the chart animation 300 ms later through
     * scheduleScrollToWeek.
     */
    private void scheduleWeekRefresh() {

        HomeSortManager.Companion.getInstance().runWhenReady(() -> scheduleScrollToWeek());
    }

    /**
     * Rect keys are Monday start-of-day unix seconds. Returns true only if this week exists
     * without detail, last week has detail, and no jump was recorded since this Monday. It also
     * saves the current time, so it jumps at most once per week.
     */
    private boolean shouldJumpToLastWeek(SparseArray<RectBean> rect) {
        Calendar calendar = Calendar.getInstance();
        // Setting Monday as the first day before choosing MONDAY makes a Sunday resolve to the
        // Monday six days earlier rather than the next one.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Start-of-day millis divided by 1000 gives unix seconds, matching how the rect keys are
        // built.
        int unix = (int) (DateUtils.getDayStartMillis(calendar.getTimeInMillis()) / 1000L);
        int thisMondayUnix = unix;

        // 本周存在但没有数据时才考虑上周
        if (rect.get(unix) != null && (rect.get(unix).getDetail() == null || rect.get(unix).getDetail().size() == 0)) {
            // Seven days back from this Monday is last Monday, the key of last week's rect.
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            //上周有体重就显示上周
            unix = (int) (DateUtils.getDayStartMillis(calendar.getTimeInMillis()) / 1000L);
            if (rect.get(unix) != null && rect.get(unix).getDetail() != null && rect.get(unix).getDetail().size() > 0) {
                //上周图已经展示过，不再跳转
                if (SettingDao.getLastWeekJumpTime() >= thisMondayUnix) {
                    return false;
                }
                SettingDao.setLastWeekJumpTime(((int) (System.currentTimeMillis() / 1000L)));
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the adapter's chart animation only if HomeSortManager is still ready when the delayed
     * task runs.
     */
    private void scrollWeekRecvIfNeeded() {
        if (HomeSortManager.Companion.getInstance().isReady()) {
            weekAdapter.startChartAnimation(layoutManager);
        }

    }

    private void scheduleScrollToWeek() {
        try {
            UiManager.getInstance().getHandler().postDelayed(() -> {
                scrollWeekRecvIfNeeded();
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the three icons from SkinThemeManager by key; initWeekView and refreshWeekView both
     * call it.
     */
    private void applySkinDrawables() {
        weightChartIv.setImageDrawable(SkinThemeManager.Companion.getInstance().getDrawable("HomeFragment_weightChartDrawable"));
        weightCalendarIv.setImageDrawable(SkinThemeManager.Companion.getInstance().getDrawable("HomeFragment_weightCalendarDrawable"));
        mToCurrentWeekIv.setImageDrawable(SkinThemeManager.Companion.getInstance().getDrawable("HOME_WEIGHT_CURRENT_WEEK"));
    }

    @OnClick({R.id.to_current_week_iv, R.id.ll_home_weight_more, R.id.fl_calendar_iv, R.id.fl_weight_chart_iv})
    public void onClickEvent(View view) {
        // Clicks on the same id within 300 ms are ignored.
        if (ClickUtils.isClickable(view.getId(), 300)) {
            switch (view.getId()) {
                case R.id.to_current_week_iv:
                    if (mWeekRecv != null && weekAdapter != null) {
                        // When more than three weeks behind, it first jumps to the third-last week
                        // so the smooth scroll covers only two items. Example: 20 weeks at index 5
                        // jumps to 17, then slides to 19. Both steps go through
                        // onPositionSelected.
                        if (weekPosition < weekAdapter.getItemCount() - 3) {
                            mWeekRecv.scrollToPosition(weekAdapter.getItemCount() - 3);
                            onPositionSelected(weekAdapter.getItemCount() - 3);
                        }
                        mWeekRecv.smoothScrollToPosition(weekAdapter.getItemCount() - 1);
                        onPositionSelected(weekAdapter.getItemCount() - 1);
                    }

                    break;
                case R.id.ll_home_weight_more:
                    WeightDataActivity.into(getActivity());
                    AnalyticsTracker.INSTANCE.reportClick("data_chart");
                    break;
                case R.id.fl_weight_chart_iv:
                    WeightDataActivity.intoTrend(getActivity());
                    AnalyticsTracker.INSTANCE.reportClick("data_chart");
                    break;
                case R.id.fl_calendar_iv:
                    AnalysisNewActivity.intoCalendar(getActivity());
                    // Records that the calendar entry was opened.
                    ChartDbHelper.setCalendarClicked();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Marks the guide as shown and broadcasts WeightGuideFinishEvent.
     */
    private void postWeightDataEvent() {
        ChartDbHelper.setWeightGuideShown();
        EventBus.getDefault().post(new AppEvents.HomeGuide.WeightGuideFinishEvent());
    }

    /**
     * Stores the charts chosen by bindData.
     */
    public void setCharts(WeightChart cChart, WeightChart lChart, boolean needChangeAnim) {
        currentChart = cChart;
        lastChart = lChart;
    }


    /**
     * Passing true makes the next updateWeekData choose the starting week again.
     */
    public void setResetWeekPosition(boolean needResetWeekPosition) {
        resetWeekPosition = needResetWeekPosition;
    }
}
