/*
 * Drives the home screen's weight card: a circular weight view on top and a horizontal list of
 * weekly bars below, fed with a SparseArray of week data keyed by each week's Monday start in
 * seconds. The hosting adapter calls bind and updateWeekData; updateWeekData picks and scrolls to
 * the highlighted week, and later scroll callbacks from the list and day callbacks from
 * PageIndexManager update currentPosition. Every later day lookup and refresh reads
 * currentPosition. Day taps open an input dialog or the day's record list, and the reset callback
 * opens a delete confirmation. Skin, unit and target changes re-render both views. initViews must
 * run before any of this, since most methods use weekAdapter and layoutManager, and
 * unregisterDataListener removes the PageIndexManager listener that initViews adds.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.EnumDateFormatter;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.GuidePreferences;
import com.calmedor.weightrecord.db.PageIndexManager;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDataManager;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.model.DietTodayData;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import com.calmedor.weightrecord.ui.dialog.ShareMainDietDialog;
import com.calmedor.weightrecord.ui.dialog.ShareMainWeightDialog;
import com.calmedor.weightrecord.ui.main.HomeWeightView;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.weight.WeightDataActivity;
import com.calmedor.weightrecord.ui.report.activity.WeightDayListActivity;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.sign.AnalysisActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.AutoPositionAdjustmentView;
import com.calmedor.weightrecord.ui.view.MainItemAdapter;
import com.calmedor.weightrecord.util.DateUtil;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Listens to two sources: the week list's snapping callbacks (onDragging, onPositionSelected) and
 * the shared PageIndexManager for day callbacks within the highlighted week.
 */
public class MainWeightInfoHolder extends HomeBaseViewHolder implements AutoPositionAdjustmentView.PositionAdjustmentListener, PageIndexManager.PageIndexListener {

    private static final String TAG = "MainWeightInfoHolder";


    @BindView(R.id.recv_week)
    AutoPositionAdjustmentView mWeekRecv;
    @BindView(R.id.main_bottom_time)
    TextView mWeekTimeRangeTv;
    private List<WeightChart> chartList;
    private SettingBean settingBean;
    @BindView(R.id.id_to_weight_chart_iv)
    public ImageView weightChartIv;
    @BindView(R.id.id_to_calendar_iv)
    public ImageView weightCalendarIv;
    @BindView(R.id.home_weight_view)
    HomeWeightView homeWeightView;
    private MainItemAdapter weekAdapter;
    private List<DietTodayData> planList = new ArrayList<>();
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    private Context context;
    /**
     * Today's chart and the chart it is compared with; kept so onUnitChanged can redraw the circle
     * with the same pair.
     */
    private WeightChart currentChart;
    private WeightChart lastChart;

    /**
     * 当前日历所在位置
     */
    private int currentPosition;

    private LinearLayoutManager layoutManager;
    public float slideOffset;
    /**
     * fragment是否显示
     */
    public boolean fragmentShowing;
    /**
     * While true, the next updateWeekData jumps to the newest week and may run the last-week
     * prompt, then clears it; setNeedResetWeekPosition re-arms it.
     */
    private boolean needResetWeekPosition = true;
    /**
     * bind reloads charts from WeightDb only after this is set through setWeightDateSynced.
     */
    private boolean weightDateSynced;

    /**
     * Only one input dialog is kept: showSaveDialog and showEditDialog dismiss the previous one
     * before creating a new one.
     */
    private InputWeightSaveDialog saveDialog;
    public int viewType;
    public static final float DESIGN_WIDTH = 345.0F;
    public static final float DESIGN_HEIGHT = 286.35F;
    public static final float DESIGN_CIRCLE_SIZE = 345.0F;


    /**
     * Does nothing without a top activity; otherwise shows the diet share dialog with the plan
     * list given to the constructor.
     */
    private void showShareDietDialog() {
        if (getBaseActivity() == null) {
            return;
        }
        new ShareMainDietDialog(getBaseActivity(), planList).show();
        AnalyticsTracker.INSTANCE.trackSimpleEvent("share_weight");
    }


    private void showShareWeightDialog() {
        if (getBaseActivity() == null) {
            return;
        }
        new ShareMainWeightDialog(getBaseActivity()).show();
        AnalyticsTracker.INSTANCE.trackSimpleEvent("share_weight");
    }


    /**
     * ButterKnife.bind must come before initViews, because initViews reads the bound views;
     * without it mWeekRecv, homeWeightView and both icons are null.
     */
    public MainWeightInfoHolder(Context context, View itemView, int viewType, SettingBean settingBean, List<DietTodayData> planList) {
        super(itemView);
        this.viewType = viewType;
        this.settingBean = settingBean;
        this.planList = planList;
        this.context = context;

        ButterKnife.bind(this, itemView);

        initViews();
    }


    /**
     * 过去一周检测
     * 上一周有数据，当前周没有数据时 展示动画提示
     */
    private boolean shouldShowLastWeekPrompt(SparseArray<RectBean> weekRects) {
        // Returns true only when this week's entry exists with no details, last week's entry has
        // details, and the prompt has not yet run since this Monday. A true result also stores the
        // current time, so a second call in the same week returns false.
        boolean ret = false;
        // View type 202 never shows the prompt.
        if (getItemViewType() == 202) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // With Monday as the first day, setting DAY_OF_WEEK to Monday moves back to this week's
        // Monday; on a Sunday it goes back six days, not forward one.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        // getDayStartMillis drops the time of day, so the seconds value matches the week keys used
        // in weekRects.
        int curWeekBeginSec = (int) (DateUtil.getDayStartMillis(calendar.getTimeInMillis()) / 1000);
        //判断这周有没有值
        if (weekRects.get(curWeekBeginSec) != null
                && (weekRects.get(curWeekBeginSec).getDetail() == null
                || weekRects.get(curWeekBeginSec).getDetail().size() == 0)) {
            // Seven days back from this Monday is last Monday; the day start is taken again so it
            // matches that week's key.
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            int lastWeekBeginSec = (int) (DateUtil.getDayStartMillis(calendar.getTimeInMillis()) / 1000);
            //判断上一周有没有值
            if (weekRects.get(lastWeekBeginSec) != null
                    && weekRects.get(lastWeekBeginSec).getDetail() != null
                    && weekRects.get(lastWeekBeginSec).getDetail().size() > 0) {
                int endAnimTime = AppPreferences.getMondayAnimTime();
                // The stored time is when the prompt last ran. If that is at or after this
                // Monday's start, it already ran this week. Next week's check starts from a later
                // Monday, so it can run again.
                if (endAnimTime >= curWeekBeginSec) {
                    return false;
                }
                // Stored in seconds, the same unit as curWeekBeginSec, so the check above can
                // compare the two directly.
                AppPreferences.setMondayAnimTime((int) (System.currentTimeMillis() / 1000));
                ret = true;
            }
        }
        return ret;
    }


    /**
     * 初始化圆图
     */
    private void initCircleView() {
        int statusH = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(UiManager.getInstance().getTopActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) homeWeightView.getLayoutParams();
        // Height is 60% of the screen width plus 34 dp, 42 dp and the status bar. Example: width
        // 1080 px, density 3, status bar 72 px gives 648 + 102 + 126 + 72 = 948 px.
        layoutParams.height = (int) (ViewUtil.getScreenWidth() * 0.6F + ViewUtil.dpToPx(34.0F) + ViewUtil.dpToPx(42.0F) + statusH);
        homeWeightView.setLayoutParams(layoutParams);
        LogUtils.log("holder/initCircle:");
        homeWeightView.setInputClickListener(new HomeWeightView.OnInputClickListener() {
            @Override
            public void onInputClick() {
                // The input button always targets today's day start, with no guide text and no
                // chart to edit.
                showEditDialog(1, DateUtil.getDayStartUnix(System.currentTimeMillis()), null, null);
            }
        });
    }

    /**
     * Asks for the initial weight. The stored initial date and weight are passed as defaults only
     * when they are positive.
     */
    private void showInputWeightDialog() {
        InputWeightDialog inputWeightDialog = new InputWeightDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", 6);

        int dateNum = UserAccountManager.getInstance().getInitialWeightDateNum();
        if (dateNum > 0) {
            // The stored date number is turned into a Date, then into seconds for the dateZeoUnix
            // argument.
            bundle.putInt("dateZeoUnix", (int) (DateUtil.toDate(dateNum).getTime() / 1000));

        }
        Float initialWeight = UserAccountManager.getInstance().getInitialWeight();
        if (initialWeight != null && initialWeight > 0f) {
            bundle.putFloat("hintWeight", initialWeight);

        }

        inputWeightDialog.setArguments(bundle);
        FragmentTransaction ft = getBaseActivity().getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        inputWeightDialog.setInputListener(new InputWeightDialog.InputListener() {
            @Override
            public void onTextChanged(String weight, int actionId) {

            }

            @Override
            public void onDismissed(int actionId) {

            }

            @Override
            public void onSubmit(InputWeightDialog.WeightDialogData weightDialogData, Date chartDate, int actionId) {
                String initWeight;
                // The entered weight is converted to kilograms using AppPreferences.getTargetType,
                // then stored as a string.
                initWeight = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), weightDialogData.getWeight(), 1) + "";
                // Logged out, the value and its date are saved locally and the view refreshes at
                // once. Logged in, it is sent through UserRepository, and the refresh and
                // NextEvent wait for a successful response, with errors handled by
                // HttpErrorObserver.
                if (!UserAccountManager.getInstance().isLogin()) {
                    AccountPrefs.setInitWeight(initWeight);
                    int dateNum = DateUtils2.dateToYyyyMMdd(chartDate);
                    AccountPrefs.setInitWeightDateNum(dateNum);
                    refreshWeightView();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventModels.NextEvent());
                    UserAccountManager.getInstance().setInitialWeight(Float.valueOf(initWeight));
                } else {
                    UserRepository userRepository = new UserRepository();
                    userRepository.updateInitialWeight(initWeight, DateUtils2.dateToYyyyMMdd(chartDate))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new HttpErrorObserver<Boolean>(getAppContext()) {
                                @Override
                                public void onNext(Boolean httpResponse) {
                                    refreshWeightView();
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventModels.NextEvent());
                                }
                            });
                }
            }
        });
        inputWeightDialog.show(ft, "inputWeightDialog");
    }

    /**
     * Does nothing until a SettingBean is present; refreshModes is given currentPosition so the
     * highlighted week is redrawn.
     */
    public void refreshWeightView() {
        if (settingBean != null) {
            weekAdapter.refreshModes(currentPosition);
            homeWeightView.updateTargetProgress(settingBean);
        }
    }

    public void resetCircleView() {
        homeWeightView.refreshTheme();
    }

    public void updateWeekData(SparseArray<RectBean> weekRects, Date date) {
        if (mWeekRecv == null) {
            return;
        }
        // First call after a reset: the newest week is the last index, or the one before it when
        // the prompt runs. Example: with 10 weeks and the prompt, position 8 is highlighted and
        // shown, then after 1200 ms the list scrolls to 9.
        if (needResetWeekPosition) {
            needResetWeekPosition = false;
            weekAdapter.setData(weekRects, date);
            mWeekRecv.computeLayoutMetrics();
            boolean needAnim = shouldShowLastWeekPrompt(weekRects);
            currentPosition = weekRects.size() - (needAnim ? 2 : 1);
            weekAdapter.setHighlightPosition(currentPosition);
            // The list jumps to the week at once, then a smooth scroll is requested to the same
            // position.
            layoutManager.scrollToPosition(currentPosition);
            mWeekRecv.smoothScrollToPosition(currentPosition);
            if (needAnim) {// 最新一周
                UiManager.getInstance().postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because unbind can set mWeekRecv to null during the 1200
                        // ms delay.
                        if (mWeekRecv != null) {
                            mWeekRecv.smoothScrollToPosition(currentPosition + 1);
                        }
                    }
                }, 1200);
            }
        } else {
            weekAdapter.setData(weekRects, date);
            // Later calls keep the user's week and only clamp it when the list got shorter; with 5
            // weeks and currentPosition 7 it becomes 4.
            if (currentPosition >= weekRects.size()) {
                currentPosition = weekRects.size() - 1;
            }
            layoutManager.scrollToPosition(currentPosition);
            weekAdapter.setHighlightPosition(currentPosition);
        }
        mWeekTimeRangeTv.setText(weekAdapter.getDateText(currentPosition));
    }

    public void unregisterDataListener() {
        PageIndexManager.getInstance().removeListener(this);
    }

    @Override
    public void onDragging() {
        // Hides the trend while dragging unless there is only one week; onPositionSelected turns
        // it back on.
        if (weekAdapter == null) {
            return;
        }
        if (weekAdapter.getItemCount() != 1) {
            weekAdapter.setShowTrend(false);
            weekAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPositionSelected(int position) {
        // Negative positions and calls before initViews are ignored.
        if (position < 0 || weekAdapter == null) {
            return;
        }
        String testS = "POSITION_CHANGE" + position;
        AnalyticsTracker.INSTANCE.trackSimpleEvent("home_weeklytrend_display");
        currentPosition = position;
        // 改变选择位置
        weekAdapter.highlightItem(layoutManager, position);

        if (weekAdapter.getItemCount() != 1) {
            weekAdapter.setShowTrend(true);
            weekAdapter.notifyDataSetChanged();
        }
        mWeekTimeRangeTv.setText(weekAdapter.getDateText(position));
    }

    //点击每一周对应日期的格子
    @Override
    public void onIndexSelected(int indexOfDay) {
        if (indexOfDay == -1
                || layoutManager == null
                || weekAdapter == null) {
            return;
        }
        // When currentPosition is past the end, the last item is used instead; if that week's view
        // is not laid out, the callback is ignored.
        View item = layoutManager.findViewByPosition(currentPosition >= weekAdapter.getItemCount() ? weekAdapter.getItemCount() - 1 : currentPosition);
        if (item == null) {
            return;
        }
        // The day is resolved within the highlighted week, so a stale currentPosition would select
        // a day in the wrong week.
        Date date = weekAdapter.getDateAt(indexOfDay, currentPosition);
        if (date == null) {
            return;
        }
        //对比时分秒，只要年，月，日
        if (ViewUtil.formatDateToInt(date) > ViewUtil.formatDateToInt(new Date())) {
            // 大于今天
            return;
        }

        // A day without records opens the save dialog for that day's start with actionId 4; a day
        // with records opens the list of that day's charts.
        RectBean.MainRectItemData detail = weekAdapter.findDetailByDay(indexOfDay, currentPosition);
        if (detail == null) {
            showSaveDialog(4, DateUtil.getDayStartUnix(date.getTime()), null);
        } else {
            WeightDayListActivity.to(getBaseActivity(), detail.getList(), null);

        }
    }

    public void showSaveDialog(int actionId, int zeroUnix, String spaceMsg) {
        if (getBaseActivity() == null)
            return;

        // Any failure while dismissing the old dialog is swallowed so that the new dialog is still
        // shown.
        if (saveDialog != null) {
            try {
                saveDialog.dismiss();
            } catch (Exception e) {

            }
        }

        saveDialog = new InputWeightSaveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", actionId);
        bundle.putInt("dateZeoUnix", zeroUnix);
        bundle.putString("guideText", spaceMsg);
        saveDialog.setArguments(bundle);
        saveDialog.show(getBaseActivity().getSupportFragmentManager(), "inputWeightDialog");
    }

    /**
     * Same as showSaveDialog but also passes the chart to edit under editWeightChart, which may be
     * null, as from the circle's input button.
     */
    public void showEditDialog(int actionId, int zeroUnix, String spaceMsg, WeightChart weightChart) {
        if (getBaseActivity() == null)
            return;

        if (saveDialog != null) {
            try {
                saveDialog.dismiss();
            } catch (Exception e) {

            }
        }

        saveDialog = new InputWeightSaveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", actionId);
        bundle.putInt("dateZeoUnix", zeroUnix);
        bundle.putString("guideText", spaceMsg);
        bundle.putSerializable("editWeightChart", weightChart);
        saveDialog.setArguments(bundle);
        saveDialog.show(getBaseActivity().getSupportFragmentManager(), "inputWeightDialog");
    }


    @Override
    public void onIndexReset(int indexOfDay) {
        // Works only for a day that has at least one record in the highlighted week, and shows a
        // delete confirmation for it.
        if (indexOfDay == -1) {
            return;
        }
        if (weekAdapter == null) {
            return;
        }
        AnalyticsTracker.INSTANCE.trackSimpleEvent("home_columnar_longpress");
        RectBean.MainRectItemData rectItemData = weekAdapter.findDetailByDay(indexOfDay, currentPosition);
        if (rectItemData == null || rectItemData.getList().size() <= 0) {
            return;
        }
        boolean hasPhoto = false;
        // Any record with a non-empty getPostBase switches the message to the photo variant.
        for (int i = 0; i < rectItemData.getList().size(); i++) {
            if (!StringUtils.isNullOrEmpty(rectItemData.getList().get(i).getPostBase())) {
                hasPhoto = true;
                break;
            }
        }

        // The first record gives the date shown in the message and is the chart passed to
        // deleteWeightRecords.
        WeightChart chart = rectItemData.getList().get(0);
        Activity topActivity = UiManager.getInstance().getTopActivity();
        String messageText = String.format(getAppResources().getString(R.string.delect_weight_dialog_message), DateUtil.formatWith(chart.getTime(), EnumDateFormatter.DATE_YEAR_MONTH_DAY_NUM));
        YesNoDialog.Builder builder = new YesNoDialog.Builder(topActivity, messageText);
        if (hasPhoto) {
            builder.setMessageText(String.format(getAppResources().getString(R.string.delect_weight_hasphoto_dialog_message), DateUtil.formatWith(chart.getTime(), EnumDateFormatter.DATE_YEAR_MONTH_DAY_NUM)));
        }
        YesNoDialog deleteDialog = builder.setNegativeButtonText(getAppResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                dialog.dismiss();
            }
        }).setPositiveButtonText(getAppResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                WeightDataManager.deleteWeightRecords(chart);
                dialog.dismiss();
            }
        }).setCancelable(false).create();
        deleteDialog.show();
    }


    @Override
    public void bind(SignCardItem signCardItem, SettingBean settingBean) {
        LogUtils.log("adapterNotify");
        this.settingBean = settingBean;
        weekAdapter.setShowEmoji(true);
        if (settingBean != null) {
            homeWeightView.updateTargetProgress(settingBean);
        }
        if (!weightDateSynced) {
            return;
        }
        currentChart = WeightDb.getInstance(getAppContext()).getTodayChart();
        List<WeightChart> chartList = WeightDb.getInstance(getAppContext()).getRecentCharts();
        lastChart = WeightDb.getInstance(getAppContext()).getLatestChart();
        // With at least two recent charts, entry 1 becomes the comparison when today's chart
        // exists, otherwise entry 0; with fewer, getLatestChart is kept.
        if (chartList != null && chartList.size() > 1) {
            if (currentChart != null) {
                lastChart = chartList.get(1);
            } else {
                lastChart = chartList.get(0);
            }
        }
        updateChart(currentChart, lastChart, true);
    }

    public void refreshSkin() {
        // Skipped before initViews has created the adapter.
        if (weekAdapter == null)
            return;
        weightChartIv.setImageDrawable(SkinThemeManager.Companion.getInstance().getDrawable("HomeFragment_weightChartDrawable"));
        weightCalendarIv.setImageDrawable(SkinThemeManager.Companion.getInstance().getDrawable("HomeFragment_weightCalendarDrawable"));
        resetCircleView();
        weekAdapter.resetSkinColor();
        weekAdapter.notifyDataSetChanged();
    }

    public void updateTarget(float target) {
        if (weekAdapter == null)
            return;

        homeWeightView.updateTargetProgress(settingBean);
        // The circle is always updated, but the week bars are redrawn only for a positive target.
        if (target > 0) {
            weekAdapter.refreshModes(currentPosition);
        }
    }

    public void onUnitChanged() {
        if (weekAdapter == null) {
            return;
        }
        LogUtils.log("createHolder/changeUint");
        // Redraws the circle with the cached pair so the new unit shows without reloading from the
        // database.
        homeWeightView.refreshWeight(currentChart, lastChart);
        weekAdapter.notifyDataSetChanged();
        refreshWeightView();
    }

    public AppCompatActivity getBaseActivity() {
        // The cast requires the top or main activity to be an AppCompatActivity, since the dialogs
        // use its support fragment manager.
        return (AppCompatActivity) UiManager.getInstance().getTopActivityOrMain();
    }

    public Context getAppContext() {
        // Application context from MainApplication, so it outlives any single activity.
        return MainApplication.mContext;
    }

    public Resources getAppResources() {
        return MainApplication.mContext.getResources();
    }

    public SparseArray<RectBean> getWeekData() {
        return weekAdapter.getRectBeans();
    }

    /**
     * Caching the pair here keeps onUnitChanged in step with the last values drawn.
     */
    public void updateChart(WeightChart currentChart, WeightChart lastChart, boolean showAnim) {
        homeWeightView.updateWeight(currentChart, lastChart, showAnim);
        this.currentChart = currentChart;
        this.lastChart = lastChart;
    }

    public void setBlurBitmap(Bitmap bitmap) {
        if (homeWeightView != null) {
            homeWeightView.setBlurView(bitmap);
        }
    }

    /**
     * Passes the list's scroll state to the circle view; safe to call before binding because of
     * the null check.
     */
    public void applyScrollOffset(float optionalAlpha, int circleTop) {
        if (homeWeightView != null) {
            homeWeightView.setProgressOffset(optionalAlpha, circleTop);
        }
    }

    public void setFragmentShowing(boolean show) {
        fragmentShowing = show;
    }

    public void setNeedResetWeekPosition(boolean needResetWeekPosition) {
        this.needResetWeekPosition = needResetWeekPosition;
    }

    public void setWeightDateSynced(boolean weightDateSynSuccess) {
        this.weightDateSynced = weightDateSynSuccess;
    }

    @OnClick({R.id.id_to_weight_chart_iv, R.id.id_to_calendar_iv})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.id_to_calendar_iv:
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.id_to_calendar_iv, 300)) {
                    return;
                }
                AnalysisActivity.to(getBaseActivity());
                GuidePreferences.setHomeCalendarClicked();
                break;
            case R.id.id_to_weight_chart_iv:
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.id_to_weight_chart_iv, 300)) {
                    return;
                }
                WeightDataActivity.intoTrend(getBaseActivity());
                AnalyticsTracker.INSTANCE.trackSimpleEvent("data_chart");
                break;
            default:
                break;
        }
    }

    public void initViews() {
        // The circle is set up first, and the adapter and layout manager must exist before
        // bindAdapter. Registering listeners last means callbacks always find them.
        initCircleView();

        weekAdapter = new MainItemAdapter(getAppContext(), viewType);

        layoutManager = new AutoPositionAdjustmentView.ScrollSpeedLinearLayoutManger(getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWeekRecv.setLayoutManager(layoutManager);
        mWeekRecv.setNestedScrollingEnabled(false);
        mWeekRecv.bindAdapter(weekAdapter);
        weekAdapter.setShowEmoji(true);
        weightChartIv.setImageDrawable(SkinThemeManager.Companion.getInstance().getDrawable("HomeFragment_weightChartDrawable"));
        weightCalendarIv.setImageDrawable(SkinThemeManager.Companion.getInstance().getDrawable("HomeFragment_weightCalendarDrawable"));

        mWeekRecv.setOnPositionAdjustmentListener(this);
        // Registers with the shared PageIndexManager; unregisterDataListener must be called to
        // remove this holder again.
        PageIndexManager.getInstance().addListener(this);
    }

    @Override
    public void onPositionChanged(int currentPosition, int prePosition) {
    }


}
