/*
 * Drives the home screen's header card: it shows current and target weight, target progress, BMI
 * and a horizontally scrolled week chart, and it plays a scrolling comment (danmu) overlay over
 * the theme background. initViews sizes everything from the screen width and stores contentWidth,
 * which toggleHeadLayout and applyBlurBackground later read. Week data enters through
 * updateWeekData or initWeekData, which set selectedWeekPosition. The chart's position callbacks
 * then update the highlight and date range, and onIndexSelected turns a tapped day into a record
 * dialog or a day list. The danmu flow runs showDanmuGuide, then showDanmuLayout, then
 * startDanmuAnimation and scrollDanmu, all sharing danmuAnimatorSet, danmuResponses and a
 * 10-second timeout runnable. The setWeightData fields feed the BMI, share and BMI-click paths.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.DanmuResponse;
import com.calmedor.weightrecord.common.bean.GuideOpenDanmuBean;
import com.calmedor.weightrecord.common.bean.MainPopupResponse;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.GuidePreferences;
import com.calmedor.weightrecord.db.PageIndexManager;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.danmu.DanmuListActivity;
import com.calmedor.weightrecord.ui.dialog.DanmuPopupWindow;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.dialog.InputWeightMoreDialog;
import com.calmedor.weightrecord.ui.dialog.OpenPlayDanmuDialog;
import com.calmedor.weightrecord.ui.dialog.ShareMainWeightDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.main.HomeInputWeightView;
import com.calmedor.weightrecord.ui.main.HomeTargetProgressView;
import com.calmedor.weightrecord.ui.me.BmiActivity;
import com.calmedor.weightrecord.ui.me.SetTargetActivity;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.me.UserFirstActivity;
import com.calmedor.weightrecord.ui.weight.WeightDataActivity;
import com.calmedor.weightrecord.ui.report.activity.WeightDayListActivity;
import com.calmedor.weightrecord.ui.sign.DanmuManager;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.skin.HomePreviewView;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.target.HealthCalculator;
import com.calmedor.weightrecord.ui.view.AutoPositionAdjustmentView;
import com.calmedor.weightrecord.ui.view.GuideDanmuPopup;
import com.calmedor.weightrecord.ui.view.GuideStepBgView;
import com.calmedor.weightrecord.ui.view.MainItemAdapter;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.blur.BlurHelper;
import com.calmedor.weightrecord.ui.view.danmu.DanmuBaseView;
import com.calmedor.weightrecord.ui.view.danmu.DanmuBean;
import com.calmedor.weightrecord.ui.view.danmu.DanmuUtils;
import com.calmedor.weightrecord.ui.view.danmu.HighlightRenderer;
import com.calmedor.weightrecord.ui.view.danmu.listener.DanmuItemListener;
import com.calmedor.weightrecord.ui.view.danmu.listener.DanmuLayoutListener;
import com.calmedor.weightrecord.ui.web.WebActivity;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.FontUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.DateUtils2;
import com.fenvatia.library.util.NumberUtils;
import com.fenvatia.library.util.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the week chart's position listener and a PageIndexManager listener. initViews
 * registers it with both, and unregisterSkinListener removes it from PageIndexManager again.
 */
public class MainSkinWeightInfoHolder extends HomeBaseViewHolder implements AutoPositionAdjustmentView.PositionAdjustmentListener, PageIndexManager.PageIndexListener {

    private static final String TAG = "MainWeightInfoHolder";

    @BindView(R.id.tv_set_target)
    public TextView mTargetSetTv;

    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;

    @BindView(R.id.img_target_weight)
    ImageView mTargetSetImg;

    @BindView(R.id.tv_last_contrast)
    TextView mLastContrastTv;

    @BindView(R.id.tv_target_contrast)
    TextView mTargetContrastTv;

    @BindView(R.id.tv_target_contrast_des)
    TextView mTragetContrastStrTv;

    @BindView(R.id.weight_top_rl)
    RelativeLayout weightTopRl;


    @BindView(R.id.img_theme_bg)
    public ImageView mThemeBgImg;

    @BindView(R.id.entry_iv)
    AppCompatImageView mHomeEntryIv;

    @BindView(R.id.entry_close_iv)
    AppCompatImageView mHomeEntryCloseIv;

    @BindView(R.id.home_entry_fl)
    FrameLayout mHomeEntryFl;

    @BindView(R.id.bottom_theme_bg)
    public ImageView mBottomThemeBg;

    /**
     * Shows the formatted target weight. updateTargetProgress hides it while the stored target
     * weight is 0.
     */
    @BindView(2131298787)
    TextView mTargetWeightTv;

    @BindView(R.id.img_target_complete)
    ImageView mTargetComplete;

    @BindView(R.id.to_current_week_iv)
    ImageView mToCurrentWeekIv;

    @BindView(R.id.recv_week)
    AutoPositionAdjustmentView mWeekRecv;

    @BindView(R.id.main_bottom_time)
    TextView mWeekTimeRangeTv;

    @BindView(R.id.home_target_progress)
    HomeTargetProgressView mHomeTargetProgressView;

    public static final float designWidth = 345F; // 以宽345为基础设计图，等比缩放

    /**
     * Collapsed header height on the 345-wide design. The collapsed height is contentWidth *
     * 286.35 / 345 and the expanded height is contentWidth itself, so at a contentWidth of 345 px
     * the header moves between 286 and 345 px.
     */
    public static final float headRatioHeight = 286.35f;

    /**
     * Divisor that turns the design heights into ratios of contentWidth. toggleHeadLayout divides
     * it by itself to get the expanded height.
     */
    public static final float baseHeight = 345f;

    @BindView(R.id.input_layout)
    public HomeInputWeightView mInputWeightView;

    @BindView(R.id.target_time_tv)
    TextView mTargetTimeTv;

    @BindView(R.id.layout_last_contrast)
    RelativeLayout mLastContrastLayout;

    @BindView(R.id.layout_target_desc)
    RelativeLayout mTargetContrastLl;

    @BindView(R.id.layout_last_view)
    LinearLayout mLastContrastView;

    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;

    @BindView(R.id.head_layout)
    LinearLayout mHeadLayout;

    @BindView(R.id.main_list_pull_iv)
    ImageView mainListPullIv;

    @BindView(R.id.bottom_info_rl)
    LinearLayout mBottomInfoRl;

    @BindView(R.id.bottom_layout)
    MainShadowLayout bottomLayout;

    /**
     * Holds "BMI x.x" or a prompt text, as set by updateBmi.
     */
    @BindView(2131298361)
    TextView bmiValueTv;

    @BindView(R.id.target_info_rl)
    RelativeLayout mTargetInfoRl;

    @BindView(R.id.ll_bmi_set)
    RoundLinearLayout bmiSetLl;

    @BindView(R.id.iv_bmi_arrow)
    ImageView bmiArrowIv;

    /**
     * Header width in pixels once the 18dp padding on each side is removed, assigned in initViews.
     * While it is still 0, toggleHeadLayout does nothing.
     */
    public float contentWidth;

    /**
     * Most recent earlier record. BMI, the BMI click and the share button fall back to it when
     * there is no currentWeightChart.
     */
    private WeightChart lastWeightChart;
    /**
     * Record of the current day. Sharing requires it to be non-null.
     */
    private WeightChart currentWeightChart;

    /**
     * Changes only when an expand or collapse animation ends, so it still shows the old state
     * while one runs.
     */
    public boolean headExpanded;

    /**
     * True from the start of a header animation until its end listener. toggleHeadLayout ignores
     * calls while it is set.
     */
    public boolean headAnimating;

    @BindView(R.id.emoji_iv)
    ImageView emojiIv;

    @BindView(R.id.danmu_first_tv)
    TextView danmuFirstTv;

    @BindView(R.id.danmu_layout)
    RelativeLayout danmuLayout;

    @BindView(R.id.danmu_view)
    DanmuBaseView mDanmuBaseView;

    @BindView(R.id.danmu_pause_layout)
    LinearLayout danmuPauseLayout;

    private InputWeightMoreDialog moreWeightDialog;  // 更多方法记录体重

    private InputWeightMoreDialog guideWeightDialog;  // 引导时新增快速记录体重

    public boolean fragmentShowing;

    /**
     * Set by setWeightCharts. showTargetSetting treats null or an empty list as "no weight
     * recorded yet".
     */
    private  List<WeightChart> weightCharts;

    /**
     * Index of the highlighted week bar, where the last index is the current week. It is kept
     * between updates and clamped when the data shrinks.
     */
    private int selectedWeekPosition;

    private MainItemAdapter weekAdapter;

    private String dateText;

    /**
     * While true, the next updateWeekData jumps to the current week and may play the Monday
     * reminder. That call clears it, and later updates keep the user's selected week.
     */
    private boolean needResetWeekPosition = true;

    private LinearLayoutManager weekLayoutManager;

    /**
     * Layout variant passed in by the adapter. The value 202 removes the preview padding from the
     * width and skips the blurred bottom background.
     */
    public int viewType;

    private boolean skinChanged;

    private SettingBean settingBean;


    /**
     * Views must be bound before initViews, which reads them. initViews also reads settingBean, so
     * it must be non-null here.
     */
    public MainSkinWeightInfoHolder(View itemView, int viewType, SettingBean settingBean) {
        super(itemView);
        this.viewType = viewType;
        this.settingBean = settingBean;
        ButterKnife.bind(this, itemView);
        initViews();
    }

    public void setFragmentShowing(boolean fragmentShowing) {
        this.fragmentShowing = fragmentShowing;
    }

    @Override
    public void onDragging() {
        // Hides the week trend line while the user drags, so it is not drawn across moving bars. A
        // single week never shows the trend, so it is left alone.
        if (weekAdapter == null) {
            return;
        }
        if (weekAdapter.getItemCount() != 1) {
            weekAdapter.setShowTrend(false);
            weekAdapter.notifyDataSetChanged();
        }
    }

    public void setNeedResetWeekPosition(boolean needToResetWeekPosition) {
        needResetWeekPosition = needToResetWeekPosition;
    }

    @Override
    public void onPositionSelected(int position) {
        // Negative positions come from the chart when nothing is selected, and they are ignored.
        if (position < 0 || weekAdapter == null) {
            return;
        }

        AnalyticsTracker.INSTANCE.trackSimpleEvent("home_weeklytrend_display");
        selectedWeekPosition = position;
        weekAdapter.highlightItem(weekLayoutManager, position);
        // Turns the trend back on once a position settles, the counterpart of onDragging.
        if (weekAdapter.getItemCount() != 1) {
            weekAdapter.setShowTrend(true);
            weekAdapter.notifyDataSetChanged();
        }
        // The "back to current week" arrow is only useful away from the last bar, which is the
        // current week.
        if (selectedWeekPosition == weekAdapter.getItemCount() - 1) {
            mToCurrentWeekIv.setVisibility(View.GONE);
        } else {
            mToCurrentWeekIv.setVisibility(View.VISIBLE);
        }
        mWeekTimeRangeTv.setText(weekAdapter.getDateText(position));
    }

    @Override
    public void onPositionChanged(int curPosition, int prePosition) {

    }

    /**
     * Decides whether the week chart opens on last week and then slides to this week. True only
     * when this Monday's entry exists without details, last Monday's entry has details, and the
     * stored reminder time is before this Monday's start, so it shows once a week. Returning true
     * stores the current time, so this is not a pure query.
     */
    private boolean shouldShowWeekReminder(SparseArray<RectBean> rectBeans) {
        // Variant 202 never plays the reminder animation.
        if (getItemViewType() == 202) {
            return false;
        }

        // 本周一无记录、上周一有记录时提示
        Calendar weekMonday = Calendar.getInstance();
        weekMonday.setFirstDayOfWeek(Calendar.MONDAY);
        weekMonday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // The week map is keyed by day-start time in seconds. This Monday's key is looked up
        // first, and it must exist and have no details, meaning no records this week.
        int weekMondayUnix = (int) (DateUtil.getDayStartMillis(weekMonday.getTimeInMillis()) / 1000L);
        if (rectBeans.get(weekMondayUnix) == null) {
            return false;
        }
        if (rectBeans.get(weekMondayUnix).getDetail() != null
                && rectBeans.get(weekMondayUnix).getDetail().size() > 0) {
            return false;
        }

        // Moves the same calendar back seven days to get last Monday's key, which must hold at
        // least one detail entry.
        weekMonday.add(Calendar.DATE, -7);
        int unix = (int) (DateUtil.getDayStartMillis(weekMonday.getTimeInMillis()) / 1000L);
        if (rectBeans.get(unix) == null) {
            return false;
        }
        SparseArray<RectBean.MainRectItemData> data = rectBeans.get(unix).getDetail();
        if (data == null || data.size() == 0) {
            return false;
        }

        // The stored time is in seconds. After a true result it becomes the current time, which is
        // at or after this Monday's start, so every later call in the same week returns false.
        int lastAnimTime = AppPreferences.getMondayAnimTime();
        if (lastAnimTime >= weekMondayUnix) {
            return false;
        } else {
            AppPreferences.setMondayAnimTime((int) (System.currentTimeMillis() / 1000L));
        }
        return true;
    }

    /**
     * Draws the view into a bitmap at 12% scale, for example 1080x900 px to 129x108. Returns null
     * before the view has been laid out.
     */
    private Bitmap captureView(View v) {
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            return null;
        }
        float ratio = 0.12f;

        Bitmap bitmap = Bitmap.createBitmap((int) (v.getWidth() * ratio), (int) (v.getHeight() * ratio), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);
        canvas.setMatrix(matrix);
        v.draw(canvas);

        return bitmap;
    }

    /**
     * Returns an empty list for a null input. Each item gets its text without line breaks, cut to
     * 50 characters, and keeps the response as payload so the click, emoji and square-list code
     * can read it back.
     */
    private List<DanmuBean> buildDanmuItems(List<DanmuResponse> danmuResponseList) {
        List<DanmuBean> danmuBeans = new ArrayList<>();
        int size = (danmuResponseList == null) ? 0 : danmuResponseList.size();
        for (int i = 0; i < size; i ++) {
            DanmuBean danmuBean = new DanmuBean() {
            };
            DanmuResponse danmuResponse = danmuResponseList.get(i);
            // Assumes every response has non-null text.
            String weight = danmuResponse.getText().replaceAll("\n", "");
            danmuBean.setText(weight.substring(0, Math.min(50, weight.length())));
            danmuBean.setTextSize(DensityUtils.dp2px(getAppContext(), 14));
            danmuBean.setPaddingLeft(DensityUtils.dp2px(getAppContext(), 5));
            danmuBean.setPaddingRight(DensityUtils.dp2px(getAppContext(), 5));
            danmuBean.setPaddingTop(DensityUtils.dp2px(getAppContext(), 3));
            danmuBean.setPaddingBottom(DensityUtils.dp2px(getAppContext(), 3));
            danmuBean.setPayload(danmuResponse);
            danmuBeans.add(danmuBean);
        }
        return danmuBeans;
    }

    private void onBmiClick() {
        // Prefers the current day's record and falls back to the previous one. With neither, it
        // shows tip type 15, and confirming opens the record dialog in BMI mode.
        WeightChart lastChart = currentWeightChart == null ? lastWeightChart : currentWeightChart;
        if (lastChart == null) {
            WarmTipDialog dialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 15);
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(), "WarmTipDialog");
            dialog.setDoneListener(new ResultCallback<Boolean>() {
                @Override
                public void done(Boolean reditor) {
                    if (reditor) {
                        showMoreWeightDialog(true);
                    }
                }
            });
        } else {
            BmiActivity.to(UiManager.getInstance().getCurrentActivity(), lastChart.getWeight());
        }
    }

    /**
     * Shows the "open danmu" dialog at most twice, then always goes straight to the danmu layout.
     * Progress is stored as JSON under KEY_OPEN_DANMU_GUIDE, holding a count and the time of the
     * last prompt.
     */
    private void showDanmuGuide() {
        GuideOpenDanmuBean guideOpenDanmuBean;
        //已开启弹幕  不会出现开启引导
        if (SettingManager.getInstance().getLocalSetting().getIsOpenDanmu() == 1) {
            guideOpenDanmuBean = new GuideOpenDanmuBean();
            guideOpenDanmuBean.setCount(2);
            guideOpenDanmuBean.setLastTime(System.currentTimeMillis());
            SpUtils.putString("KEY_OPEN_DANMU_GUIDE", JSON.toJSONString(guideOpenDanmuBean));
        } else {
            //未开启弹幕  显示引导开启弹幕
            String json = SpUtils.getString("KEY_OPEN_DANMU_GUIDE");
            guideOpenDanmuBean = JSON.parseObject(json, GuideOpenDanmuBean.class);
            //无缓存 首次出现
            if (guideOpenDanmuBean == null) {
                guideOpenDanmuBean = new GuideOpenDanmuBean();
                guideOpenDanmuBean.setLastTime(System.currentTimeMillis());
                SpUtils.putString("KEY_OPEN_DANMU_GUIDE", JSON.toJSONString(guideOpenDanmuBean));
            } else {
                // Prompts when the count is 0, or when it is 1 and the last prompt was on an
                // earlier day. The count is raised before the dialog shows.
                if (guideOpenDanmuBean.getCount() == 0 || (guideOpenDanmuBean.getCount() == 1 && !DateUtil.isSameDay(new Date(), new Date(guideOpenDanmuBean.getLastTime())))) {
                    guideOpenDanmuBean.setCount(guideOpenDanmuBean.getCount() + 1);
                    guideOpenDanmuBean.setLastTime(System.currentTimeMillis());
                    new OpenPlayDanmuDialog(getActivity(), DanmuManager.Companion.getInstance(getActivity()).getStatus(), new ResultCallback<Boolean>() {
                        @Override
                        public void done(Boolean aBoolean) {
                            // Re-entering after the dialog closes always reaches the layout.
                            // Either danmu is now on, or the raised count makes the prompt check
                            // fail: 0 becomes 1 on the same day, or 1 becomes 2.
                            showDanmuGuide();
                        }
                    }).show();
                    SpUtils.putString("KEY_OPEN_DANMU_GUIDE", JSON.toJSONString(guideOpenDanmuBean));
                    return;
                }
            }
        }
        showDanmuLayout(false, true);
    }

    /**
     * Shared by the intro fade, the first-line scroll, pause and resume. The fade's end listener
     * sets it to null, and scrollDanmu only starts while it is null, so scrolling waits for the
     * fade to finish.
     */
    private AnimatorSet danmuAnimatorSet = new AnimatorSet();

    /**
     * pauseDanmu does not show the pause overlay while this popup is showing.
     */
    private DanmuPopupWindow popupWindow;

    private void showDanmuDetail(DanmuBean baseDanmuBean, float x, float y) {
    }

    /**
     * Records KEY_DANMU_GUIDE_CLICK first, so listeners created later no longer offer the guide.
     */
    private void showDanmuClickGuide(float x, float offsetY) {
        if (mDanmuBaseView == null) {
            return;
        }
        SpUtils.putBoolean("KEY_DANMU_GUIDE_CLICK", true);
        int[] location = ViewUtil.getLocationOnScreen(mDanmuBaseView);
        GuideDanmuPopup guideDanmuPopup = new GuideDanmuPopup(getActivity());
        // Turns the danmu-view y coordinate into a window offset. It adds the view's screen top,
        // then takes away the status bar height and 20dp.
        guideDanmuPopup.setOffset(x, offsetY + location[1] - com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(getActivity()) - DensityUtils.dp2px(getActivity(), 20));
        guideDanmuPopup.showGuide(mDanmuBaseView);
        guideDanmuPopup.setClickPathListener(new GuideStepBgView.OnClickPathListener() {
            @Override
            public void onPathTouch(boolean isInPath) {
                if (isInPath) {
                    if (clickedDanmu != null) {
                        showDanmuDetail(clickedDanmu, 0, 0);
                    }
                } else {
                    // A touch outside the highlighted path dismisses the guide and resumes
                    // playback.
                    resumeDanmu();
                }
            }
        });
    }

    /**
     * Listeners are stripped before cancel because cancel also fires onAnimationEnd. Without this,
     * cancelling the intro fade would still null the set and start scrollDanmu.
     */
    private void cancelAnimations(boolean removeListeners) {
        if (danmuAnimatorSet != null && danmuAnimatorSet.getChildAnimations() != null) {
            ArrayList<Animator> childAnimations = null;
            if (removeListeners) {
                childAnimations = danmuAnimatorSet.getChildAnimations();
            }
            if (childAnimations != null) {
                int size = childAnimations.size();
                for (int i = 0; i < size; i++) {
                    childAnimations.get(i).removeAllListeners();
                }
            }
            danmuAnimatorSet.cancel();
        }
    }

    private void applyBlurBackground() {
        // Posted so it runs after layout, when the theme image has a size to capture. Both image
        // views are rechecked because the view may be gone by then.
        mThemeBgImg.post(new Runnable() {
            @Override
            public void run() {
                if (mThemeBgImg == null) {
                    return;
                }

                Bitmap bitmap = captureView(mThemeBgImg);
                if (bitmap == null) {
                    return;
                }

                // Flips the small capture upside down. Its first rows are then the original bottom
                // edge, which becomes the mirrored, blurred strip below the header.
                Bitmap flipBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(flipBitmap);
                Matrix matrix = new Matrix();
                matrix.preScale(1, -1); //上下翻转
                matrix.postTranslate(0, bitmap.getHeight());
                if (mBottomThemeBg == null) {
                    return;
                }

                canvas.drawBitmap(bitmap, matrix, new Paint());

                float imageScale = 0.12f;
                // The strip height is the part of the square content area below the collapsed
                // header, in capture scale. With a contentWidth of 345 the header is 286, the
                // strip 59 px, and 59 * 0.12 gives 7 rows.
                int targetHeight = (int) (contentWidth * headRatioHeight / baseHeight);
                float needHeight = contentWidth - targetHeight;

                flipBitmap = Bitmap.createBitmap(flipBitmap, 0, 0, bitmap.getWidth(), (int) (needHeight * imageScale), null, false);
                if (mBottomThemeBg == null) {
                    return;
                }
                // Blurs the strip with radius 20 and shows it as the bottom background.
                Bitmap blurBitmap = BlurHelper.getInstance().blur(flipBitmap, 20);

                mBottomThemeBg.setImageBitmap(blurBitmap);
            }
        });
    }

    /**
     * Resets the first danmu line to its start, fully transparent, and hides the scrolling view.
     * The animation itself is built on the UI thread.
     */
    private void startDanmuAnimation() {

        if (danmuFirstTv == null) {
            return;
        }

        if (danmuAnimatorSet != null) {
            // Cancels any earlier fade or scroll without letting its end listener start a second
            // scroll.
            cancelAnimations(true);
        }
        danmuPauseLayout.setVisibility(View.GONE);
        danmuAnimatorSet = new AnimatorSet();

        danmuFirstTv.setTranslationX(0);
        danmuFirstTv.setTranslationY(0);
        danmuFirstTv.setScaleY(1);
        danmuFirstTv.setScaleX(1);
        danmuFirstTv.setAlpha(0);
        danmuFirstTv.clearAnimation();
        mDanmuBaseView.setAlpha(0);
        mDanmuBaseView.invalidateNow();
        if (emojiIv.getAlpha() == 0) {
            emojiIv.setAlpha(0f);
            mBottomInfoRl.setAlpha(1f);
            mainListPullIv.setAlpha(1f);
        }
        UiManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (danmuFirstTv == null) {
                    return;
                }
                // Only when the emoji is still hidden does it fade the emoji in after 500ms, while
                // the weight info row and pull arrow fade out over 600ms.
                if (emojiIv.getAlpha() == 0) {
                    emojiIv.setAlpha(0f);
                    mBottomInfoRl.setAlpha(1f);
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(emojiIv,
                            "alpha", 0.f, 1.f);
                    animator1.setStartDelay(500);
                    animator1.setDuration(600);
                    animator1.start();
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(mBottomInfoRl,
                            "alpha", 1.f, 0.f);
                    animator2.setDuration(600);
                    mainListPullIv.setAlpha(1f);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(mainListPullIv,
                            "alpha", 1.f, 0f);
                    animator3.setDuration(600);
                    danmuAnimatorSet.play(animator1);
                    danmuAnimatorSet.play(animator3);
                    danmuAnimatorSet.play(animator2);

                }
                String firstText = DanmuManager.Companion.getInstance(getAppContext()).getFirstDanmuText();
                // Fills the first line only if it is empty, so text already set by showDanmuLayout
                // is kept, with its dashes removed.
                if (StringUtils.isNotNullOrEmpty(firstText) && StringUtils.isNullOrEmpty(danmuFirstTv.getText().toString())) {
                    danmuFirstTv.setText(firstText.replaceAll("-", ""));
                }
                // The first line fades in after a 600ms delay. Its end is the signal to start
                // scrolling.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(danmuFirstTv, "alpha", 0.f, 1.f);
                animator1.setStartDelay(600);
                animator1.setDuration(600);
                danmuAnimatorSet.play(animator1);
                danmuAnimatorSet.start();
                animator1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (mDanmuBaseView == null) {
                            return;
                        }
                        // Clears the finished set before calling scrollDanmu, because scrollDanmu
                        // refuses to run while a set exists.
                        if (danmuAnimatorSet != null) {
                            cancelAnimations(true);
                        }
                        danmuAnimatorSet = null;
                        scrollDanmu();
                    }
                });
            }
        });
    }


    /**
     * Set when the 10-second timeout fires before scrolling began. showDanmuLayout clears it on
     * each restart.
     */
    private boolean danmuTimedOut;

    /**
     * Posted for 10000ms by showDanmuLayout and cancelled by scrollDanmu. It therefore only runs
     * when the list or the fade has not arrived within 10 seconds, and it drops the list and hides
     * the layer.
     */
    private Runnable hideDanmuRunnable = new Runnable() {
        @Override
        public void run() {
            danmuTimedOut = true;
            danmuResponses = null;
            hideDanmu();
        }
    };

    /**
     * The first danmu with a payload in the latest onShow batch. The pull button re-adds it, and
     * the click guide opens it.
     */
    private DanmuBean clickedDanmu;

    /**
     * Latest fetched list. Null means not loaded yet or discarded by the timeout, and either way
     * it blocks scrollDanmu.
     */
    private List<DanmuResponse> danmuResponses;

    /**
     * Runs only when both the list has arrived and the intro fade has ended. Whichever of the two
     * finishes second is the call that starts scrolling.
     */
    private void scrollDanmu() {
        if (danmuResponses == null) {
            return;
        }

        if (danmuAnimatorSet != null) {
            return;
        }

        if (danmuTimedOut) {
            return;
        }

        UiManager.getInstance().getHandler().removeCallbacks(hideDanmuRunnable);
        if (mDanmuBaseView == null) {
            return;
        }

        String firstText = DanmuManager.Companion.getInstance(getAppContext()).getFirstDanmuText();
        if (StringUtils.isNotNullOrEmpty(firstText) && StringUtils.isNullOrEmpty(danmuFirstTv.getText().toString())) {
            danmuFirstTv.setText(firstText.replaceAll("-", ""));
        }

        danmuFirstTv.setTranslationX(0);
        // Waits 300ms so getLeft and getWidth reflect the text just set.
        UiManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (danmuFirstTv == null) {
                    return;
                }
                float distance = danmuFirstTv.getLeft() + danmuFirstTv.getWidth();
                // The duration is the distance divided by the measured text width, in seconds. A
                // distance of 600 px with text 300 px wide gives 2000 ms.
                long time = (long) (distance / DanmuUtils.measureWidth(danmuFirstTv.getText().toString()) * 1000);
                ObjectAnimator animator = ObjectAnimator.ofFloat(danmuFirstTv, "translationX", 0, -distance);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(time);
                if (danmuAnimatorSet != null) {
                    cancelAnimations(true);
                }
                danmuAnimatorSet = new AnimatorSet();
                danmuAnimatorSet.play(animator);
                danmuAnimatorSet.start();

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Once the line has moved a fifteenth of the way, for example 40 px of
                        // 600, the scrolling view, emoji and playback start. The listener then
                        // removes itself so this runs once.
                        if ((float) animation.getAnimatedValue() < -distance / 15) {
                            if (mDanmuBaseView != null) {
                                mDanmuBaseView.resume();
                                mDanmuBaseView.invalidate();
                                mDanmuBaseView.setAlpha(1);
                                emojiIv.setAlpha(1);
                                danmuPauseLayout.setVisibility(View.GONE);
                            }
                            animator.removeUpdateListener(this);
                        }
                    }
                });

                // At the end of the slide the first line is made transparent, leaving only the
                // scrolling view.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (danmuFirstTv != null) {
                            danmuFirstTv.setAlpha(0);
                        }
                    }
                });
            }
        }, 300);

    }

    private void restartDanmu() {
        startDanmuAnimation();
    }


    @OnClick({R.id.id_to_weight_list_iv, R.id.id_to_weight_chart_iv, R.id.to_current_week_iv, R.id.ll_bmi_set,
            R.id.layout_last_contrast, R.id.layout_target_set, R.id.main_list_pull_ll,
            R.id.main_share_layout, R.id.img_theme_bg, R.id.close_layout,
            R.id.continue_layout, R.id.main_danmu_layout, R.id.square_layout, R.id.target_days_ll})
    public void onClickEvent(View view) {
        // Most navigation buttons are debounced per view id with a 300ms window, so a double tap
        // opens one screen.
        switch (view.getId()) {
            case R.id.id_to_weight_list_iv:
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.id_to_weight_list_iv, 300)) {
                    return;
                }
                WeightDataActivity.intoList(getActivity());
                break;
            case R.id.id_to_weight_chart_iv:
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.id_to_weight_chart_iv, 300)){
                    return;
                }
                WeightDataActivity.intoTrend(getActivity());
                GuidePreferences.setHomeCalendarClicked();
                AnalyticsTracker.INSTANCE.trackSimpleEvent("data_chart");
                break;

            case R.id.to_current_week_iv:
                if (mWeekRecv == null || weekAdapter == null) {
                    return;
                }
                // Jumps to the last bar, the current week, and selects it directly so the
                // highlight, arrow and date range update.
                mWeekRecv.scrollToPosition(weekAdapter.getItemCount() - 1);
                onPositionSelected(weekAdapter.getItemCount() - 1);
                break;

            case R.id.layout_target_set:  // 设置目标

                AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_me_goal_click");

                AnalyticsHelper.onEvent("set_target_click");

                showTargetSetting();
                break;

            case R.id.layout_last_contrast:  // 第一次记录体重

                showInputWeightDialog();
                AnalyticsHelper.onEvent("set_first_click");
                break;

            case R.id.target_days_ll:  // 预测达成
                WarmTipDialog dialog = new WarmTipDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 18);
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), "WarmTipDialog");
                break;

            case R.id.ll_bmi_set:
                onBmiClick();
                break;

            case R.id.main_list_pull_ll:  // 收起展开记录体重

                if (!TouchTriggerGuard.allowTriggerWithin(R.id.main_list_pull_ll, 300)) {
                    return;
                }

                // While danmu is visible this button re-adds the last shown item when the view is
                // in play status 2, instead of toggling the header.
                if (danmuLayout.getVisibility() == View.VISIBLE) {
                    if (clickedDanmu != null && mDanmuBaseView.getPlayStatus() == 2) {
                        mDanmuBaseView.addDanmu(clickedDanmu);
                    }
                } else {
                    AnalyticsHelper.onEvent("c_arrow");
                    toggleHeadLayout(!headExpanded);
                }
                break;

            case R.id.main_share_layout:
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.main_share_layout, 300)) {
                    return;
                }
                AnalyticsHelper.onEvent("c_head_share");
                // Guests get tip type 19. Logged-in users can share only after recording today's
                // weight.
                if (!UserAccountManager.getInstance().isLogin()) {
                    WarmTipDialog shareDailog = new WarmTipDialog();
                    Bundle sharebundle = new Bundle();
                    sharebundle.putInt("type", 19);
                    shareDailog.setArguments(sharebundle);
                    shareDailog.show(getActivity().getSupportFragmentManager(), "WarmTipDialog");
                } else {
                    if (currentWeightChart == null) {
                        Toast.makeText(getAppContext(), "记录今日体重后才能分享", Toast.LENGTH_LONG).show();
                    } else {
                        shareWeight();
                    }
                }
                break;

            case R.id.img_theme_bg:
                // Tapping the background toggles danmu pause, but only while the danmu layer is
                // visible.
                if (danmuLayout.getVisibility() == View.VISIBLE) {
                    if (isDanmuPlaying()) {
                        resumeDanmu();
                    } else {
                        pauseDanmu(true);
                    }
                }
                break;
            case R.id.close_layout:
                hideDanmu();
                break;
            case R.id.square_layout:
                // Opens the danmu list at the last hidden item's id, or 0 when none is known.
                long danmuId = selectedDanmu == null || selectedDanmu.getPayload() == null ? 0 : ((DanmuResponse) selectedDanmu.getPayload()).getId();
                DanmuListActivity.Companion.start(getActivity(), danmuId, false, false);
                break;
            case R.id.continue_layout:
                resumeDanmu();
                break;
            case R.id.main_danmu_layout:
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.main_danmu_layout, 300)) {
                    return;
                }

                showDanmuGuide();
                break;
            default:

                break;

        }

    }

    /**
     * 创建体重记录弹窗
     *
     * @param dateZeroUnix：当天零点时间戳（秒）
     * @param guideText：弹窗引导内容
     */
    public void showWeightInputDialog(int actionId, int dateZeroUnix, String guideText) {
        // Pauses danmu and shows the pause overlay before the dialog covers it. Does nothing more
        // without a top activity.
        pauseDanmu(true);
        if (getActivity() == null) return;

        // Only one guide dialog is kept. Dismissing the old one may throw if it is no longer
        // attached, and that is ignored.
        if (guideWeightDialog != null) {
            try {
                guideWeightDialog.dismiss();
            } catch (Exception e) {
            }
        }
        guideWeightDialog = new InputWeightMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", actionId);
        // Uses the same argument key as showInputWeightDialog.
        bundle.putInt("dateZeoUnix", dateZeroUnix);
        bundle.putString("guideText", guideText);
        guideWeightDialog.setArguments(bundle);
        guideWeightDialog.show(getActivity().getSupportFragmentManager(), "inputWeightDialog");
    }

    /**
     * 分享体重
     */
    private void shareWeight() {
        if (getActivity() == null) return;
        ShareMainWeightDialog shareMainWeightDialog = new ShareMainWeightDialog(getActivity());
        shareMainWeightDialog.show();
        AnalyticsTracker.INSTANCE.trackSimpleEvent("share_weight");
    }


    /**
     * Only stores the list once views are bound. The invalidate calls redraw the contrast block.
     */
    public void setWeightCharts(List<WeightChart> weightCharts) {
        if (mLastContrastTv == null) {
            return;
        }

        mLastContrastTv.invalidate();
        mLastContrastView.invalidate();
        mLastContrastLayout.invalidate();
        this.weightCharts = weightCharts;
    }


    /**
     * Records the initial weight, with actionId 6. The stored initial date and weight, when
     * positive, are passed in as the preset day and hint.
     */
    private void showInputWeightDialog() {
        InputWeightDialog inputWeightDialog = new InputWeightDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", 6);
        int dateNum = UserAccountManager.getInstance().getInitialWeightDateNum();
        if (dateNum > 0) {
            Date date = DateUtil.toDate(dateNum);
            bundle.putInt("dateZeoUnix", (int) (date.getTime() / 1000));
        }
        Float initWeight = UserAccountManager.getInstance().getInitialWeight();
        if (initWeight != null && initWeight > 0) {
            bundle.putFloat("hintWeight", initWeight);
        }
        inputWeightDialog.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        inputWeightDialog.setInputListener(new InputWeightDialog.InputListener() {
            @Override
            public void onSubmit(InputWeightDialog.WeightDialogData data, Date date, int actionTypeStart) {
                // Converts the entry to kg before storing, using the stored target type to know
                // the entered unit.
                float weightData = data.getWeight();
                float kgWeight = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), weightData, 1);
                String weightStr = kgWeight + "";
                // Guests keep the initial weight in local preferences and refresh at once.
                // Logged-in users send it to the server, and the refresh and NextEvent happen only
                // after onNext.
                if (!UserAccountManager.getInstance().isLogin()){
                    AccountPrefs.setInitWeight(weightStr);
                    AccountPrefs.setInitWeightDateNum(DateUtils2.dateToYyyyMMdd(date));
                    updateTargetProgress();
                    EventBus.getDefault().post(new EventModels.NextEvent());
                    UserAccountManager.getInstance().setInitialWeight(Float.valueOf(weightStr));
                } else {
                    new UserRepository().updateInitialWeight(weightStr, DateUtils2.dateToYyyyMMdd(date)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HttpErrorObserver<Boolean>(getAppContext()) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            updateTargetProgress();
                            EventBus.getDefault().post(new EventModels.NextEvent());
                        }
                    });
                }
            }

            @Override
            public void onDismissed(int i) {

            }

            @Override
            public void onTextChanged(String noInputText, int actionTypeStart) {

            }
        });
        inputWeightDialog.show(ft, "inputWeightDialog");
    }

    /**
     * Needs a height first: without one, tip type 10 can lead to the profile screen. Without any
     * weight record, tip type 9 leads to the record dialog.
     */
    private void showTargetSetting() {

        int height = UserAccountManager.getInstance().getUserHeight();
        if (height == 0) {
            WarmTipDialog dialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(), "WarmTipDialog");
            dialog.setDoneListener(new ResultCallback<Boolean>() {
                @Override
                public void done(Boolean reditor) {
                    if (reditor) {
                        UserFirstActivity.to(getActivity(), 1004);
                    }
                }
            });
            return;
        }

        if (weightCharts == null || weightCharts.size() == 0) {
            WarmTipDialog dialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 9);
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(), "WarmTipDialog");
            dialog.setDoneListener(new ResultCallback<Boolean>() {
                @Override
                public void done(Boolean reditor) {
                    if (reditor) {
                        showMoreWeightDialog(false);
                    }
                }
            });
            return;
        }

        int targetType = AppPreferences.getTargetType();
        int targetPlanType = AppPreferences.getTargetPlanType();
        // Birth year and sex come from the logged-in user, with null fields left at 0, or from
        // local preferences for guests.
        int birthYear = 0;
        int sex = 0;
        UserBaseModel model = UserAccountManager.getInstance().getCurrentUser();
        if (model != null) {
            if (model.getYear() != null) {
                birthYear = model.getYear();
            }
            if (model.getSex() != null) {
                sex = model.getSex();
            }
        } else {
            birthYear = AccountPrefs.getYear();
            sex = AccountPrefs.getSex();
        }
        SetTargetActivity.to(getActivity(), 1004, birthYear, sex, targetType, targetPlanType, height, (float) 0, false);
    }

    public void initViews() {
        // The adapter gets the view type so its bars can follow the same variant.
        weekAdapter = new MainItemAdapter(getAppContext(), viewType);
        weekLayoutManager = new AutoPositionAdjustmentView.ScrollSpeedLinearLayoutManger(getAppContext());
        weekLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWeekRecv.setLayoutManager(weekLayoutManager);
        mWeekRecv.bindAdapter(weekAdapter);
        weekAdapter.setShowEmoji(settingBean.getShowHistogramEmoji() == 1);

        // 设置字体
        Typeface face = FontUtils.loadHqFont(getAppContext());
        mLastContrastTv.setTypeface(face);
        mTargetWeightTv.setTypeface(face);
        mTargetContrastTv.setTypeface(face);

        mInputWeightView.showWeight(currentWeightChart, lastWeightChart, false);

        mWeekRecv.setOnPositionAdjustmentListener(this);
        // Paired with unregisterSkinListener. Without it this holder would never get
        // onIndexSelected.
        PageIndexManager.getInstance().addListener(this);

        mInputWeightView.setInputClickListener(new HomeInputWeightView.InputClickListener() {
            @Override
            public void onInputClick() {
                // The input area always records for the start of today, with actionId 1.
                showWeightInputDialog(1, DateUtil.getDayStartUnix(System.currentTimeMillis()), null);
            }
        });

        // Variant 202 loses the preview padding on both sides before any size is derived.
        float width = DensityUtils.getScreenWidth(getActivity());
        if (viewType == 202) {
            width -= (HomePreviewView.basePadding * 2);
        }
        // 输入区域按屏宽375等比缩放
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mInputWeightView.getLayoutParams();
        // Scales the 220x152 design input area from a 375-wide screen. At 1080 px that is 633x437.
        int inputLayoutHeight = (int) (152 * width / 375F);

        params.height = inputLayoutHeight;

        params.width = (int) (220 * width / 375F);
        mInputWeightView.setLayoutParams(params);

        // 去除padding的宽度
        contentWidth = width - DensityUtils.dp2pxFloat(getActivity(), 18) * 2;

        // At 972 this gives a header of about 806.76 px. The target block takes whatever height is
        // left under the input area and its top margin.
        float headHeight = contentWidth * headRatioHeight / baseHeight;
        float targetInputHeight = headHeight - params.topMargin - params.height;

        RelativeLayout.LayoutParams targetLayoutParams = (RelativeLayout.LayoutParams) mTargetInfoRl.getLayoutParams();
        targetLayoutParams.height = (int) targetInputHeight;
        mTargetInfoRl.setLayoutParams(targetLayoutParams);

        RelativeLayout.LayoutParams frameLayoutParam = new RelativeLayout.LayoutParams((int) contentWidth, (int) headHeight);
        mHeadLayout.setLayoutParams(frameLayoutParam);

        LinearLayout.LayoutParams weightTopParams = (LinearLayout.LayoutParams) weightTopRl.getLayoutParams();
        weightTopParams.height = (int) headHeight;
        weightTopRl.setLayoutParams(weightTopParams);

        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomRl.getLayoutParams();
        // The bottom band fills the rest of the square, 972 - 806.76, truncated to 165 px.
        bottomParams.height = (int) (contentWidth - headHeight);
        bottomRl.setLayoutParams(bottomParams);

    }

    /**
     * True while the pause overlay is visible, which is the user-visible paused state.
     */
    public boolean isDanmuPaused() {
        if (danmuPauseLayout == null) {
            return false;
        }
        return danmuPauseLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Play status 1 counts as playing only while the layer is visible.
     */
    public boolean isDanmuPlaying() {
        if (mDanmuBaseView == null) {
            return false;
        }
        return danmuLayout.getVisibility() == View.VISIBLE && mDanmuBaseView.getPlayStatus() == 1;
    }

    /**
     * needPausePop true shows the overlay unless a popup is up. False hides it, for when a guide
     * or detail is shown instead. Nothing happens while the layer is hidden.
     */
    public void pauseDanmu(boolean needPausePop) {
        if (danmuPauseLayout != null && danmuLayout.getVisibility() == View.VISIBLE) {
            if (needPausePop) {
                if (popupWindow == null || !popupWindow.isShowing()) {
                    danmuPauseLayout.setVisibility(View.VISIBLE);
                }
            } else {
                danmuPauseLayout.setVisibility(View.GONE);
            }
            // Animator pause and resume exist from API 19, hence the version check.
            if (danmuAnimatorSet != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                danmuAnimatorSet.pause();
            }
            if (mDanmuBaseView != null && mDanmuBaseView.getPlayStatus() != 1) {
                mDanmuBaseView.pause();
            }
        }
    }

    public void resumeDanmu() {
        if (danmuPauseLayout != null && danmuLayout.getVisibility() == View.VISIBLE) {
            if (danmuAnimatorSet != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                danmuAnimatorSet.resume();
                danmuPauseLayout.setVisibility(View.GONE);
            }
            // Resumes the scrolling view when it has already advanced, or when no intro or scroll
            // set is active and it reports status 1.
            if (mDanmuBaseView.getOffsetTime() > 0 || (danmuAnimatorSet == null && mDanmuBaseView.getPlayStatus() == 1)) {
                mDanmuBaseView.resume();
                danmuPauseLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops playback and restores the weight info row and the pull arrow. INVISIBLE keeps the
     * layer's space in the layout.
     */
    public void hideDanmu() {
        if (danmuPauseLayout == null) {
            return;
        }
        danmuPauseLayout.setVisibility(View.GONE);
        danmuLayout.setVisibility(View.INVISIBLE);
        danmuFirstTv.setAlpha(0);
        emojiIv.setAlpha(0);
        mainListPullIv.setAlpha(1f);
        mDanmuBaseView.stop();
        mBottomInfoRl.setAlpha(1f);
    }

    /**
     * isUpdate also asks the manager to refresh its list. The header is expanded because the danmu
     * area sits in the expanded part.
     */
    public void showDanmuLayout(boolean isPlaying, boolean isUpdate) {
        if (isUpdate) {
            DanmuManager.Companion.getInstance(getAppContext()).requestDanmuList(null);
        }
        SpUtils.putBoolean("KEY_FIRST_DANMU_GUIDE", true);
        danmuLayout.setVisibility(View.VISIBLE);
        selectedDanmu = null;
        if (!headExpanded) {
            toggleHeadLayout(true);
        }
        // Restarts the intro unless it was already playing, and arms the 10-second timeout each
        // time.
        if (!isPlaying || mDanmuBaseView.getPlayStatus() != 1) {
            restartDanmu();
            danmuTimedOut = false;
            UiManager.getInstance().getHandler().postDelayed(hideDanmuRunnable, 10000);
        }
        DanmuManager.Companion.getInstance(getActivity()).fetchDanmuList(0, new ResultCallback<List<DanmuResponse>>() {
            @Override
            public void done(List<DanmuResponse> danmuResponses) {
                if (mDanmuBaseView == null || danmuFirstTv == null) {
                    return;
                }
                // If already playing, it only resumes. Otherwise it replaces the items, stores the
                // list that unblocks scrollDanmu, resets the first line, and tries to start
                // scrolling.
                if (isPlaying && mDanmuBaseView.getPlayStatus() == 1) {
                    danmuPauseLayout.setVisibility(View.GONE);
                    resumeDanmu();
                } else {
                    mDanmuBaseView.resetDanmus(buildDanmuItems(danmuResponses));
                    mDanmuBaseView.setDisplayer(new HighlightRenderer());
                    MainSkinWeightInfoHolder.this.danmuResponses = danmuResponses;
                    danmuFirstTv.setText("");
                    String firstText = DanmuManager.Companion.getInstance(getAppContext()).getFirstDanmuText();
                    if (StringUtils.isNotNullOrEmpty(firstText)) {
                        danmuFirstTv.setText(firstText.replaceAll("-", ""));
                    }
                    scrollDanmu();
                }
            }
        });

        mDanmuBaseView.setOnDanmuClickListener(new DanmuLayoutListener() {
            @Override
            public void onDanmusLayout(List<DanmuBean> danmuBeans, RectF rectF) {
                // Status 2 pauses without the overlay and opens the tapped item. Status 1 resumes.
                if (danmuBeans.size() > 0) {
                    if (mDanmuBaseView.getPlayStatus() == 2 && danmuBeans.size() > 0) {
                        pauseDanmu(false);
                        showDanmuDetail(danmuBeans.get(0), rectF.left, rectF.top);
                    } else if (mDanmuBaseView.getPlayStatus() == 1) {
                        resumeDanmu();
                    }
                }
            }

            @Override
            public void onReset() {
                // After a reset the view follows its own status: paused views keep the overlay,
                // others resume.
                if (mDanmuBaseView.getPlayStatus() == 2) {
                    pauseDanmu(true);
                } else {
                    resumeDanmu();
                }
            }

            @Override
            public void onDanmusChanged(List<DanmuBean> danmuBeans) {

            }
        });
        mDanmuBaseView.setOnDanmuScrollListener(new DanmuItemListener() {

            // Read once per listener. Each showDanmuLayout installs a new one, so the guide offer
            // is re-read from preferences.
            private boolean hasGuide = !SpUtils.getBoolean("KEY_DANMU_GUIDE_CLICK");

            @Override
            public void onReset() {
                // When the view runs out and resets, the selections are cleared and a new batch is
                // appended.
                clickedDanmu = null;
                selectedDanmu = null;
                loadDanmu();
            }

            @Override
            public void onHide(List<DanmuBean> startedDanmuList, long currentTime) {
                if (startedDanmuList != null && startedDanmuList.size() > 0) {
                    // Keeps the first item that just left, for the square button.
                    selectedDanmu = startedDanmuList.get(0);
                }
            }

            @Override
            public void onShow(List<DanmuBean> startingDanmuList, long currentTime) {
                boolean needShowGuide = false;
                int emoji = R.drawable.emoji_normal;
                if (startingDanmuList != null && startingDanmuList.size() > 0) {
                    DanmuBean dmb = startingDanmuList.get(0);
                    if (dmb.getPayload() != null) {
                        DanmuResponse danmuResponse = (DanmuResponse) dmb.getPayload();
                        clickedDanmu = dmb;
                        // A zero or missing change keeps the neutral emoji. For target type 3 a
                        // loss gives the crying emoji, and for other types a gain does: type 1
                        // with +0.5 cries, type 3 with +0.5 laughs.
                        if (danmuResponse.getTargetType() != null && danmuResponse.getWeightChange() != null && danmuResponse.getWeightChange() != 0) {
                            boolean isNegative = danmuResponse.getTargetType() == 3 ? (danmuResponse.getWeightChange() < 0) : (danmuResponse.getWeightChange() > 0);
                            emoji = isNegative ? R.drawable.emoji_cry : R.drawable.emoji_laugh;
                        }

                        // The click guide is offered only for an item with at least one like and
                        // one comment.
                        needShowGuide = hasGuide && danmuResponse.getLikeCount() != null && danmuResponse.getLikeCount() > 0 && danmuResponse.getCommentCount() != null && danmuResponse.getCommentCount() > 0;
                    }
                    // Not shown while any popup is open. After showing, the listener's flag is
                    // turned off.
                    if (hasGuide && needShowGuide && UiManager.getInstance().getPopupWindowCount() <= 0) {
                        pauseDanmu(false);
                        // Aims the guide at the middle of the item's visible part. With left 100,
                        // a width of 200 including padding and a view 250 wide, the right end is
                        // clipped to 250 and the middle is 175, minus 52dp.
                        float left = dmb.computeX(getAppContext(), mDanmuBaseView.getWidth(), mDanmuBaseView.getOffsetTime()) - DensityUtils.dp2px(getAppContext(), 2);
                        float guideX = left + (Math.min(left + dmb.getTextWidth() + dmb.getPaddingLeft() + dmb.getPaddingRight(), mDanmuBaseView.getWidth()) - left) / 2 - DensityUtils.dp2px(getAppContext(), 52);
                        float guideY = dmb.computeY(getAppContext()) - DensityUtils.dp2px(getAppContext(), 12);
                        showDanmuClickGuide(guideX, guideY);
                        hasGuide = false;
                    }
                }
                emojiIv.setImageResource(emoji);
            }

        });
    }

    /**
     * Returns the top activity, which may be null. Several callers check for that before showing
     * dialogs.
     */
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) UiManager.getInstance().getTopActivity();
    }

    public Context getAppContext() {
        return MainApplication.mContext;
    }

    public int getBottomRlHeight() {
        if (bottomRl == null) {
            return 0;
        }
        return bottomRl.getHeight();
    }

    public int getBottomLayoutHeight() {
        if (bottomLayout == null) {
            return 0;
        }
        return bottomLayout.getHeight();
    }

    public Resources getAppResources() {
        return MainApplication.mContext.getResources();
    }

    /**
     * Valid only after initViews has created the adapter.
     */
    public SparseArray<RectBean> getWeekRects() {
        return weekAdapter.getRectBeans();
    }

    public void updateTarget(float lastWeight) {
        if (weekAdapter == null) {
            return;
        }

        updateTargetProgress();
        // Bars are recomputed only when a positive last weight exists.
        if (lastWeight > 0) {
            weekAdapter.refreshModes(selectedWeekPosition);
        }
    }

    public void setWeightData(WeightChart currentWeightChart, WeightChart lastWeightChart, boolean isAddNew) {
        this.currentWeightChart = currentWeightChart;
        this.lastWeightChart = lastWeightChart;
        mInputWeightView.showWeight(currentWeightChart, lastWeightChart, isAddNew);
        // After a new record the header auto-expands if collapsed. It waits 3600ms when the weight
        // changed, for example 60.0 to 59.5, and 1000ms otherwise, presumably to let the input
        // view show the change first.
        if (isAddNew && !headExpanded) {
            int delayTime = 1000;
            if (currentWeightChart != null && lastWeightChart != null && Math.abs(currentWeightChart.getWeight() - lastWeightChart.getWeight()) != 0) {
                delayTime = 3600;
            }
            UiManager.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mInputWeightView == null) {
                        return;
                    }
                    toggleHeadLayout(true);
                }
            }, delayTime);
        }

    }


    public void updateWeekData(SparseArray<RectBean> rectBeans, Date newItemDate) {
        if (mWeekRecv == null) {
            return;
        }
        // On the first load it selects the current week. When the Monday reminder applies it
        // starts one bar earlier, for example index 8 of 10, and slides to 9 after 1200ms.
        if (needResetWeekPosition) {
            needResetWeekPosition = false;
            weekAdapter.setData(rectBeans, newItemDate);
            // Layout metrics are recomputed before scrolling so the chart can centre the bar.
            mWeekRecv.computeLayoutMetrics();
            boolean needShowReminder = shouldShowWeekReminder(rectBeans);
            int itemCount = rectBeans.size();
            selectedWeekPosition = needShowReminder ? itemCount - 2 : itemCount - 1;
            weekAdapter.setHighlightPosition(selectedWeekPosition);
            mWeekRecv.scrollToPosition(selectedWeekPosition);
            if (needShowReminder) {
                UiManager.getInstance().postDelayed(new Runnable() {
                    public void run() {
                        if (mWeekRecv != null) {
                            mWeekRecv.smoothScrollToPosition(selectedWeekPosition + 1);
                        }
                    }
                }, 1200);
            } else {
                mToCurrentWeekIv.setVisibility(View.GONE);
            }
        } else {
            weekAdapter.setData(rectBeans, newItemDate);
            // Later loads keep the user's week but clamp it: index 12 with 10 weeks becomes 9.
            if (selectedWeekPosition >= rectBeans.size()) {
                selectedWeekPosition = rectBeans.size() - 1;
            }
            mWeekRecv.scrollToPosition(selectedWeekPosition);
            weekAdapter.setHighlightPosition(selectedWeekPosition);
            mToCurrentWeekIv.setVisibility(View.GONE);
        }
        mWeekTimeRangeTv.setText(weekAdapter.getDateText(selectedWeekPosition));
    }

    public void initWeekData(SparseArray<RectBean> rectBeans) {
        // A plain setup with no tip and no new-item date, always ending on the current week.
        weekAdapter.setShowTip(false);
        weekAdapter.setData(rectBeans, null);
        int itemCount = rectBeans.size();
        selectedWeekPosition = itemCount - 1;
        mWeekRecv.scrollToPosition(selectedWeekPosition);
        weekAdapter.setHighlightPosition(selectedWeekPosition);
        mWeekTimeRangeTv.setText(weekAdapter.getDateText(selectedWeekPosition));
        mToCurrentWeekIv.setVisibility(View.GONE);
    }


    /**
     * Redraws the bars, target block and input area from the stored records.
     */
    public void refreshData() {
        if (weekAdapter == null) {
            return;
        }
        weekAdapter.notifyDataSetChanged();
        updateTargetProgress();
        mInputWeightView.setWeightData(currentWeightChart, lastWeightChart);
    }

    public void updateBmi() {
        if (getActivity() == null)  {
            return;
        }

        // Guests use the height from local preferences, and logged-in users the profile height.
        // Without a record or a height, a prompt replaces the value.
        UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();
        WeightChart weightChart = currentWeightChart == null ? lastWeightChart : currentWeightChart;
        if (userBaseModel == null) {
            int height = AccountPrefs.getHeight();
            if (weightChart != null && height != 0) {
                bmiValueTv.setText("BMI " + NumberUtils.roundFloat(HealthCalculator.calcBmi(weightChart.getWeight(), height), 1));
            } else {
                bmiValueTv.setText(getAppResources().getString(R.string.set_bmi_text));
            }
        } else {
            if (weightChart != null && userBaseModel.getHeight() != null) {
                int height = userBaseModel.getHeight();
                bmiValueTv.setText("BMI " + NumberUtils.roundFloat(HealthCalculator.calcBmi(weightChart.getWeight(), height), 1));
            } else {
                bmiValueTv.setText(getAppResources().getString(R.string.set_bmi_text));
            }
        }

    }

    public void updateTargetTime() {
        // The text is a placeholder unless both target and initial weight are positive. The day
        // count arrives asynchronously.
        float targetWeight = AppPreferences.getTargetWeight();
        Float initWeightFloat = UserAccountManager.getInstance().getInitialWeight();
        if (mTargetTimeTv == null) {
            return;
        }

        if (targetWeight <= 0) {
            mTargetTimeTv.setText("预计还需--天");
        } else {
            if (initWeightFloat == null || initWeightFloat <= 0) {
                mTargetTimeTv.setText("预计还需--天");
            } else {
                TargetDaysCalculator calculator = new TargetDaysCalculator();
                calculator.calcDaysToTarget(targetWeight, initWeightFloat, 0F).subscribe(new io.reactivex.observers.DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer targetSpace) {
                        if (mTargetTimeTv == null) {
                            return;
                        }

                        // -1 means no estimate and -2 means the target is already reached.
                        if (targetSpace == -1) {
                            mTargetTimeTv.setText("预计还需--天");
                        } else if (targetSpace == -2) {
                            mTargetTimeTv.setText("目标已达成");
                        } else {
                            // Counts below 1 show as 1 day and counts under 60 as days. Up to 180
                            // they show as months, rounded from days / 30: 75 gives 2.5, which
                            // rounds to 3, and 100 gives 3. Longer counts get a fixed "over half a
                            // year" text.
                            if (targetSpace < 1) {
                                targetSpace = 1;
                            }
                            if (targetSpace < 60) {
                                mTargetTimeTv.setText("预计还需" + targetSpace + "天");
                            } else if (targetSpace <= 180) {
                                mTargetTimeTv.setText("预计还需" + (Math.round(targetSpace / 30.0f)) + "个月");
                            } else {
                                mTargetTimeTv.setText("预计还需半年多");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    }

    public void updateLastContrast(String initialWeight) {
        if (getActivity() == null)  {
            return;
        }
        if (mLastContrastTv == null) {
            return;
        }

        // An empty value shows a default text. Otherwise the absolute value is formatted.
        if (StringUtils.isNullOrEmpty(initialWeight)) {
            mLastContrastTv.setText(getAppResources().getString(R.string.setting_aim_default));
        } else {
            mLastContrastTv.setText(
                    String.valueOf(ViewUtil.formatWeightForDisplay(Math.abs(Float.valueOf(initialWeight))))
            );
            mLastContrastTv.invalidate();
            mLastContrastView.invalidate();
            mLastContrastLayout.invalidate();
        }
    }

    /**
     * Appends the batch to the view, unlike showDanmuLayout, which replaces the items.
     */
    private void loadDanmu() {
        DanmuManager.Companion.getInstance(getActivity()).fetchDanmuList(0, new ResultCallback<List<DanmuResponse>>() {
            @Override
            public void done(List<DanmuResponse> danmuResponses) {
                mDanmuBaseView.addDanmus(buildDanmuItems(danmuResponses));
            }
        });
    }

    public void updateTargetProgress() {
        if (getActivity() == null)  {
            return;
        }
        float targetWeight = AppPreferences.getTargetWeight();
        // Progress uses the newest stored record, not the holder's fields.
        WeightChart lastWeightChart = WeightDb.getInstance(getAppContext()).getLatestChart();
        Float initWeightFloat = UserAccountManager.getInstance().getInitialWeight();

        boolean isReduce = true;
        // A target of 0 means none is set: the set-target icon and text replace the value, and the
        // bar goes to 0.
        if (targetWeight == 0) {
            mTargetWeightTv.setVisibility(View.GONE);
            mTargetSetImg.setVisibility(View.VISIBLE);
            mTargetSetTv.setText(getAppResources().getString(R.string.setting_target));
            mHomeTargetProgressView.setProgress(0);
        } else {
            mTargetWeightTv.setVisibility(View.VISIBLE);
            mTargetSetImg.setVisibility(View.GONE);
            mTargetWeightTv.setText(String.valueOf(ViewUtil.formatWeightForDisplay(targetWeight)));

        }

        float progress = 0;
        if (lastWeightChart != null) {
            if (initWeightFloat == null || initWeightFloat <= 0 || targetWeight <= 0)  {
                progress = 0;
            } else {
                // When initial and target weights are equal, progress is 0 above the target and
                // 100 otherwise.
                if (initWeightFloat - targetWeight == 0) {
                    if (lastWeightChart.getWeight() > targetWeight) {
                        progress = 0;
                    } else {
                        progress = 100;
                    }
                } else if (initWeightFloat - targetWeight > 0) {
                    isReduce = true;
                    // For a loss goal it is the share of the distance already lost. Initial 80,
                    // target 70 and latest 75 give (80-75)/(80-70)*100 = 50.
                    progress = (initWeightFloat - lastWeightChart.getWeight()) / (initWeightFloat - targetWeight) * 100;
                } else {
                    isReduce = false;
                    // For a gain goal, initial 50, target 60 and latest 55 also give 50.
                    progress = (lastWeightChart.getWeight() - initWeightFloat ) / (targetWeight - initWeightFloat) * 100;
                }
            }

            // Clamped to 0..100, so a latest 82 on the loss example (-20) shows 0.
            progress = Math.max(Math.min(progress, 100), 0);
            // Progress is shown only when the newest record is from today. Otherwise the bar is 0
            // with a no-record-today text.
            if (DateUtil.isSameDay(lastWeightChart.getTime(), new Date())) {
                mHomeTargetProgressView.setNeedAnim(getItemViewType() != 202);
                mHomeTargetProgressView.setProgress(NumberUtils.roundToInt(progress));
                mInputWeightView.setStatusText("目标达成 " + NumberUtils.roundToInt(progress) + "%", true);
            } else {
                mHomeTargetProgressView.setProgress(0);
                mInputWeightView.setStatusText(getAppResources().getString(R.string.today_record_no), true);
            }
        } else {
            mTargetContrastTv.setText(getAppResources().getString(R.string.setting_aim_default));
            mHomeTargetProgressView.setProgress(0);
        }

        // The remaining distance is positive while the goal is unmet, for example 75 - 70 = 5.
        // isReduce stays true when there is no record or when initial equals target.
        float distanceFloat = 0;
        if (targetWeight > 0) {

            if (lastWeightChart != null) {
                if (isReduce) {
                    distanceFloat = lastWeightChart.getWeight() - targetWeight;
                } else {
                    distanceFloat = targetWeight - lastWeightChart.getWeight();
                }
            }

            if (isReduce) {
                mTargetSetTv.setText(getAppResources().getString(R.string.reduction_target));
            } else {
                mTargetSetTv.setText(getAppResources().getString(R.string.gain_target));
            }
        }

        // 100% swaps the distance for the completed icon.
        if (lastWeightChart != null && progress == 100) {
            mTragetContrastStrTv.setText("目标达成");
            mTargetContrastTv.setVisibility(View.GONE);
            mTargetComplete.setVisibility(View.VISIBLE);
        } else if (isReduce) {
            mTargetContrastTv.setText(getAppResources().getString(R.string.setting_aim_default));
            mTragetContrastStrTv.setText(getAppResources().getString(R.string.target_distance));
            mTargetComplete.setVisibility(View.GONE);
            mTargetContrastTv.setVisibility(View.VISIBLE);
        } else {
            mTragetContrastStrTv.setText(getAppResources().getString(R.string.target_distance));
            mTargetComplete.setVisibility(View.GONE);
            mTargetContrastTv.setVisibility(View.VISIBLE);
        }

        // A zero distance, including when no target is set, shows the default text instead of 0.
        if (distanceFloat != 0) {
            mTargetContrastTv.setText(
                    String.valueOf(ViewUtil.formatWeightForDisplay(distanceFloat))
            );
        } else {
            mTargetContrastTv.setText(getAppResources().getString(R.string.setting_aim_default));
        }
    }


    /**
     * Only one instance is kept, and an old one is dismissed with errors ignored. isToBmi picks
     * what happens after saving: the BMI screen with the saved weight, or the target screen.
     */
    public void showMoreWeightDialog(boolean isToBmi) {
        if (getActivity() == null) return;
        if (moreWeightDialog != null) {
            try {
                moreWeightDialog.dismiss();
            } catch (Exception e){
            }
        }
        moreWeightDialog = new InputWeightMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", 1);
        moreWeightDialog.setArguments(bundle);
        moreWeightDialog.setTextChangeListener(new InputWeightMoreDialog.InputTextChangeListener() {
            @Override
            public void onSave(InputWeightDialog.WeightDialogData data, Date date, int actionTypeStart) {
                moreWeightDialog = null;
                float kg;
                // Converts the entry to kg with the stored target type before it leaves this
                // dialog.
                kg = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), data.getWeight(), 2);

                if (isToBmi) {
                    BmiActivity.to(UiManager.getInstance().getCurrentActivity(), kg);
                } else {
                    int height = UserAccountManager.getInstance().getUserHeight();
                    int targetType = AppPreferences.getTargetType();
                    int targetPlanType = AppPreferences.getTargetPlanType();
                    int birthYear = 0;
                    int sex = 0;
                    UserBaseModel model = UserAccountManager.getInstance().getCurrentUser();
                    if (model != null) {
                        if (model.getYear() != null) {
                            birthYear = model.getYear();
                        }
                        if (model.getSex() != null) {
                            sex = model.getSex();
                        }
                    } else {
                        birthYear = AccountPrefs.getYear();
                        sex = AccountPrefs.getSex();
                    }

                    SetTargetActivity.to(getActivity(), 1004, birthYear, sex, targetType, targetPlanType, height, (float) 0, true);
                }
            }

            @Override
            public void onDismiss(int actionTypeStart) {
                moreWeightDialog = null;
            }
            @Override
            public void onTextChanged(String noInputText, int actionTypeStart) {

            }
        });
        moreWeightDialog.show(getActivity().getSupportFragmentManager(), "inputWeightDialog");
    }

    @Override
    public void onIndexSelected(int index) {
        // -1 is ignored. Any other index is a day within the selected week.
        if (index == -1) {
            return;
        }
        if (weekLayoutManager == null || weekAdapter == null) {
            return;
        }
        // Clamps a stale selection to the last bar before looking up its laid-out view. Nothing
        // happens if that bar is off screen.
        int position = selectedWeekPosition >= weekAdapter.getItemCount() ? weekAdapter.getItemCount() - 1 : selectedWeekPosition;
        View targetView = weekLayoutManager.findViewByPosition(position);
        if (targetView == null) {
            return;
        }
        Date date = weekAdapter.getDateAt(index, selectedWeekPosition);
        if (date == null) {
            return;
        }

        int fDate = ViewUtil.formatDateToInt(date);
        int nowDate = ViewUtil.formatDateToInt(new Date());

        // Future days cannot be opened. Both dates are compared as the integers from
        // ViewUtil.formatDateToInt.
        if (fDate > nowDate) {
            return;
        }

        String tip = null;
        RectBean.MainRectItemData data = weekAdapter.findDetailByDay(index, selectedWeekPosition);
        // A day without records opens the record dialog for that day's start with actionId 4. A
        // day with records opens its list.
        if (data == null) {
            showWeightInputDialog(4, DateUtil.getDayStartUnix(date.getTime()), tip);
            return;
        }

        WeightDayListActivity.to(getActivity(), data.getList(), null);
    }


    @Override
    public void onIndexReset(int index) {

    }

    @Override
    public void bind(SignCardItem t, SettingBean settingBean) {
        skinChanged = true;
        this.settingBean = settingBean;
        weekAdapter.setShowEmoji(settingBean.getShowHistogramEmoji() == 1);
    }

    public void showHomeEntry(MainPopupResponse response) {
        if (mHomeEntryFl == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // The entry is hidden without an image or once the user closed it before, as stored by
        // GuidePreferences.
        if (response == null || StringUtils.isNullOrEmpty(response.getImageUrl())) {
            mHomeEntryFl.setVisibility(View.GONE);
            return;
        }
        if (GuidePreferences.isYearReportShown()) {
            mHomeEntryFl.setVisibility(View.GONE);
            return;
        }
        // Slides the entry in from 90dp to the left over 300ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mHomeEntryFl, "translationX", DensityUtils.dp2px(getActivity(), -90), 0);
        animator.setDuration(300);
        animator.start();
        mHomeEntryFl.setVisibility(View.VISIBLE);
        if (StringUtils.isNotNullOrEmpty(response.getImageUrl())) {
            Glide.with(getActivity()).load(response.getImageUrl()).into(mHomeEntryIv);
        }
        if (StringUtils.isNotNullOrEmpty(response.getCloseImageUrl())) {
            Glide.with(getActivity()).load(response.getCloseImageUrl()).into(mHomeEntryCloseIv);
        }


        mHomeEntryFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Reports the click to the click tracker, then opens the URL only if one is given.
                if (StringUtils.isNotNullOrEmpty(response.getUrl())) {
                    WebActivity.to(getActivity(), response.getUrl());
                }
            }
        });
        mHomeEntryCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Stores the dismissal first, so the entry stays hidden on later calls.
                GuidePreferences.setYearReportShown();
                mHomeEntryCloseIv.setVisibility(View.GONE);
                // 点击x吸湿动画
                ObjectAnimator valAnim1 = ObjectAnimator.ofFloat(mHomeEntryFl, "translationY", 0, - DensityUtils.dp2px(getActivity(), 85));
                ObjectAnimator valAnim2 = ObjectAnimator.ofFloat(mHomeEntryFl, "translationX", 0, DensityUtils.dp2px(getActivity(), -10));
                ObjectAnimator valAnim3 = ObjectAnimator.ofFloat(mHomeEntryFl, "alpha", 1, 0.05f);
                ObjectAnimator valAnim4 = ObjectAnimator.ofFloat(mHomeEntryFl, "scaleX", 1, 0.4f);
                ObjectAnimator valAnim5 = ObjectAnimator.ofFloat(mHomeEntryFl, "scaleY", 1, 0.4f);
                AnimatorSet animatorSet = new AnimatorSet();
                // Shrinks it to 40%, fades it to 5%, and moves it 85dp up and 10dp left over 350ms
                // before setting it GONE.
                animatorSet.playTogether(valAnim1, valAnim2, valAnim3, valAnim4, valAnim5);
                animatorSet.setDuration(350);
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (mHomeEntryFl == null) {
                            return;
                        }
                        mHomeEntryFl.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    public void toggleHeadLayout(boolean expand) {
        // Header animation is skipped before sizing and while another header animation runs.
        // Asking to expand an already expanded header does nothing.
        if (contentWidth == 0) {
            return;
        }
        if (headAnimating) {
            return;
        }
        if (expand && headExpanded) {
            return;
        }
        headAnimating = true;
        ValueAnimator animator;
        // At a contentWidth of 345 it animates between 286.35 and 345 px over 200ms, while the
        // pull arrow turns 180°.
        float startHeight = contentWidth * headRatioHeight / baseHeight;
        float endHeight = contentWidth * baseHeight / baseHeight;
        ObjectAnimator pullAnimator;
        if (expand) {
            animator = ValueAnimator.ofFloat(startHeight, endHeight);
            pullAnimator = ObjectAnimator.ofFloat(mainListPullIv, "rotation", 0, 180);
        } else {
            animator = ValueAnimator.ofFloat(endHeight, startHeight);
            pullAnimator = ObjectAnimator.ofFloat(mainListPullIv, "rotation", 180, 0);
        }
        animator.setDuration(200);
        pullAnimator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeadLayout.getLayoutParams();
                params.height = (int) (float) animation.getAnimatedValue();
                mHeadLayout.setLayoutParams(params);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The state is committed only at the end, and the exact target height is written,
                // because the last update may stop just short.
                headExpanded = expand;
                headAnimating = false;
                if (mHeadLayout == null) {
                    return;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeadLayout.getLayoutParams();
                if (headExpanded) {
                    params.height = (int) endHeight;
                } else {
                    params.height = (int) startHeight;
                }
                mHeadLayout.setLayoutParams(params);
            }
        });
        animator.start();
        pullAnimator.start();
    }

    public void unregisterSkinListener() {
        // Removes only the PageIndexManager listener registered in initViews.
        PageIndexManager.getInstance().removeListener(this);
    }

    public void applySkin(SkinBean skinBean) {
        // Skin id 99999999 gets its image from a processed file path, delivered through a
        // callback. Other skins use a drawable resource.
        if (skinBean.getSkinId() == 99999999) {
            try {
                SkinManager.getInstance(getActivity()).getProcessedSkinPath(skinBean, new ResultCallback<String>() {
                    @Override
                    public void done(String path) {
                        if (mThemeBgImg == null) {
                            return;
                        }
                        if (StringUtils.isNotNullOrEmpty(path)) {
                            Uri uri = Uri.fromFile(new File(path));
                            mThemeBgImg.setImageURI(uri);
                            // Variant 202 skips the blurred bottom background.
                            if (viewType != 202) {
                                applyBlurBackground();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            mThemeBgImg.setImageResource(skinBean.getSkinThemeDrawable());
            if (viewType != 202) {
                applyBlurBackground();
            }
        }

        // The two navigation icons and the current-week arrow are tinted with the skin colour.
        int themeColor = skinBean.getSkinColor();
        mToCurrentWeekIv.setColorFilter(themeColor);
        weightChartIv.setColorFilter(themeColor);
        weightListIv.setColorFilter(themeColor);
    }

    public void onSkinChanged(SkinBean skinBean) {

        // Ignored until initViews has run. The adapter re-reads its colours before the bars are
        // redrawn.
        if (weekAdapter == null) {
            return;
        }
        applySkin(skinBean);
        weekAdapter.resetSkinColor();
        weekAdapter.notifyDataSetChanged();
    }

    /**
     * The first item of the latest onHide batch. Cleared on each new layout and on view reset, and
     * read by the square button.
     */
    private DanmuBean selectedDanmu;

    @BindView(R.id.id_to_weight_chart_iv)
    public ImageView weightChartIv;

    @BindView(R.id.id_to_weight_list_iv)
    ImageView weightListIv;

}
