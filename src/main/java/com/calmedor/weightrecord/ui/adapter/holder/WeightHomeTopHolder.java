/*
 * Builds and drives the top card of the home list: a square head area whose upper part holds the
 * weight-input view and target figures, and whose lower strip is a collapsible panel showing one
 * of three sections. The constructor binds the views, then initViews sizes everything from the
 * screen width and stores headHeight, which animatePanel needs before it will run. bindData stores
 * the current and previous weight records, which the BMI, share, quick-input and refresh paths
 * read later. Taps reach onClickEvent, which either opens dialogs and pages or calls togglePanel.
 * togglePanel and animatePanel share panelExpanded, panelAnimating and currentPanelMode, and
 * animate mHeadLayout's height between the chart height and the full head height. Applying a skin
 * loads the background and, unless pageFrom is 202, copies a blurred, mirrored strip of it into
 * the bottom background.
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
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.common.EventbusIds;
import com.calmedor.weightrecord.common.bean.MainPopupResponse;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.ClickUtils;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.db.PopupPreferences;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightChartStore;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.dialog.InputWeightMoreDialog;
import com.calmedor.weightrecord.ui.dialog.ShareMainWeightDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.main.HomeInputWeightView;
import com.calmedor.weightrecord.ui.main.HomeTargetProgressView;
import com.calmedor.weightrecord.ui.me.BmiActivity;
import com.calmedor.weightrecord.ui.me.SetTargetActivity;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.UserFirstActivity;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.skin.HomePreviewView;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.HorizontalLineIndicator;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.blur.BlurHelper;
import com.calmedor.weightrecord.ui.web.WebActivity;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.calmedor.weightrecord.util.TypefaceUtil;
import com.fenvatia.library.util.DateHelper;
import com.fenvatia.library.util.NumberUtils;
import com.fenvatia.library.util.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc   首页顶部画面 Holder
 */
public class WeightHomeTopHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "MainWeightInfoHolder";

    // 画面宽度
    public static final float DESIGN_WIDTH = 345.0F;
    // 画面高度
    public static final float DESIGN_HEIGHT = 345.0F;
    // 图表区域设计高度
    public static final float DESIGN_CHART_HEIGHT = 286.35F;


    @BindView(R.id.iv_bmi_arrow)
    ImageView bmiArrowIv;

    /**
     * Tapping this row goes through onClickEvent to openBMIPage.
     */
    @BindView(R.id.ll_bmi_set)
    RoundLinearLayout bmiSetLl;

    @BindView(R.id.tv_bmi_value)
    TextView bmiValueTv;

    /**
     * Second anchor (index 1) for the indicator built in setupIndicator; tapping it toggles panel
     * mode 1.
     */
    @BindView(R.id.layout_target_desc)
    RelativeLayout mTargetContrastLl;

    @BindView(R.id.img_target_complete)
    ImageView mTargetComplete;

    @BindView(R.id.tv_target_contrast)
    TextView mTargetContrastTv;

    @BindView(R.id.tv_target_weight)
    TextView mTargetWeightTv;

    @BindView(R.id.img_target_weight)
    ImageView mTargetSetImg;

    @BindView(R.id.tv_last_contrast)
    TextView mLastContrastTv;

    @BindView(R.id.layout_last_view)
    LinearLayout mLastContrastView;

    @BindView(R.id.tv_target_contrast_des)
    TextView mTragetContrastStrTv;

    @BindView(R.id.emoji_iv)
    ImageView emojiIv;

    /**
     * First anchor (index 0) for the indicator; tapping it toggles panel mode 0, or asks for a
     * start weight when none is cached.
     */
    @BindView(R.id.layout_last_contrast)
    RelativeLayout mLastContrastLayout;

    @BindView(R.id.target_info_rl)
    RelativeLayout mTargetInfoRl;

    @BindView(R.id.tv_set_target)
    public TextView mTargetSetTv;

    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;

    /**
     * Third anchor (index 2) for the indicator; tapping it toggles panel mode 2 only when a target
     * weight is stored.
     */
    @BindView(R.id.layout_target_set)
    RelativeLayout mTargetSetLL;

    @BindView(R.id.tv_target_des)
    AppCompatTextView tvTargetDes;

    @BindView(R.id.tv_start_time)
    AppCompatTextView tvStartTime;

    /**
     * initViews resizes this view to 220×152 parts of a 375-wide design, scaled to the screen
     * width; its input click opens the quick-input dialog with action 1.
     */
    @BindView(R.id.input_layout)
    public HomeInputWeightView mInputWeightView;

    @BindView(R.id.home_target_progress)
    HomeTargetProgressView mHomeTargetProgressView;

    /**
     * Source image for blurThemeBackground; it is hidden once the blurred copy has been handed to
     * Glide.
     */
    @BindView(R.id.img_theme_bg)
    public ImageView mThemeBgImg;

    /**
     * Lower panel whose height initViews sets to headHeight minus the chart height; it is GONE
     * until animatePanel expands the panel and goes GONE again at the end of a collapse.
     */
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;

    /**
     * Receives the blurred, vertically mirrored bottom strip of the theme background, with its
     * bottom corners rounded.
     */
    @BindView(R.id.bottom_theme_bg)
    public ImageView mBottomThemeBg;

    @BindView(R.id.ll_bottom_init_weight)
    LinearLayout llBottomInit;

    @BindView(R.id.bottom_info_rl)
    LinearLayout mBottomInfoRl;

    @BindView(R.id.ll_bottom_target_weight)
    LinearLayout llBottomTarget;

    @BindView(R.id.weight_top_rl)
    RelativeLayout weightTopRl;

    /**
     * Tracks which of the three anchors the open bottom section belongs to; onPageSelected(-1) is
     * used when the panel collapses.
     */
    @BindView(R.id.indicator)
    HorizontalLineIndicator indicator;

    /**
     * The container whose height animatePanel changes on every frame; initViews gives it fresh
     * params of headHeight × chart height.
     */
    @BindView(R.id.head_layout)
    public LinearLayout mHeadLayout;

    @BindView(R.id.target_time_tv)
    TextView mTargetTimeTv;

    /**
     * Activity entry badge, shown by showHomeEntry and hidden for good once the user closes it.
     */
    @BindView(R.id.home_entry_fl)
    FrameLayout mHomeEntryFl;

    @BindView(R.id.entry_iv)
    AppCompatImageView mHomeEntryIv;

    @BindView(R.id.entry_close_iv)
    AppCompatImageView mHomeEntryCloseIv;

    private boolean hasRecordFlag;
    private String pendingText;
    private boolean showTargetInfo = true;
    /**
     * Kept so showMoreInputDialog can dismiss an older dialog before it shows a new one; the
     * dialog's cancel and weight callbacks reset it to null.
     */
    private InputWeightMoreDialog inputMoreDialog;

    /**
     * Held by showInputMoreDialog so that each call dismisses the dialog from the previous call
     * before creating a new one.
     */
    private InputWeightMoreDialog editWeightDialog;
    /**
     * Filled by setWeightList; openTargetSetting treats a null or empty list as having no records
     * yet and shows the type 9 tip instead of the target page.
     */
    private List<WeightChart> weightChartList;
    /**
     * Rebuilt by setupIndicator with exactly three entries, in the same order as panel modes 0, 1
     * and 2.
     */
    private List<PositionData> indicatorItems = new ArrayList<>();
    private AnimatorSet animatorSet = new AnimatorSet();
    private int cachedFlag;
    // 较上次
    private WeightChart lastWeightChart;

    /**
     * Set only by bindData; the BMI page, the share check and the quick-input action prefer it and
     * fall back to lastWeightChart.
     */
    private WeightChart currentWeightChart;

    /** 面板是否展开 */
    public boolean panelExpanded = false;
    /** 面板动画中 */
    public boolean panelAnimating = false;
    /** 头部锁定 */
    public boolean headLocked = false;

    /** 当前面板模式 */
    private int currentPanelMode = -1;

    /** 面板变化监听 */
    public interface OnPanelChangeListener {
        /**
         * Called with the state the panel is moving toward, before the 200 ms animation ends and
         * before panelExpanded changes.
         */
        void onPanelChanged(boolean expanded);
    }
    /**
     * May be null; every call site checks it before use.
     */
    private OnPanelChangeListener panelListener;

    /** 应用资源 */
    public Resources getAppResources() {
        // Resources come from the application context held by MainApplication, so this does not
        // depend on which activity is on top.
        return MainApplication.mContext.getResources();
    }

    /** 页面来源 */
    public int pageFrom;
    private SettingBean settingBean;

    /** 顶部组件高度 */
    public float headHeight;

    /**
     * Passing pageFrom 202 changes both the width used for sizing and whether skins get blurred.
     */
    public WeightHomeTopHolder(View itemView,
                               int pageFrom,
                               SettingBean settingBean,
                               OnPanelChangeListener panelListener) {
        super(itemView);

        this.panelListener = panelListener;
        this.pageFrom = pageFrom;
        this.settingBean = settingBean;

        // Binding must come before initViews, because initViews reads and resizes the bound views
        // right away.
        ButterKnife.bind(this, itemView);
        initViews();
    }

    /**
     * Picks the record to compute BMI from: the current one, otherwise the previous one. With
     * neither, it shows tip type 15, and a confirmed tip opens the quick-input dialog in BMI mode,
     * so BmiActivity opens once a weight is entered.
     */
    private void openBMIPage() {
        WeightChart weightChart = currentWeightChart;
        if (weightChart == null) {
            weightChart = lastWeightChart;
        }

        if (weightChart == null){
            WarmTipDialog warmTipDialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 15);
            warmTipDialog.setArguments(bundle);
            warmTipDialog.show(getActivity().getSupportFragmentManager(), "WarmTipDialog");
            // The callback is attached after show(); it only acts when the dialog reports true.
            warmTipDialog.setResultCallback(new ResultCallback<Boolean>() {
                @Override
                public void done(Boolean data) {
                    if (data) {
                        showMoreInputDialog(true);
                    }
                }
            });
            return;
        }
        // The weight passed on is the raw value stored in the WeightChart, with no unit conversion
        // here.
        BmiActivity.to(UiManager.getInstance().getTopActivity(), weightChart.getWeight());
    }

    /**
     * Records the laid-out bounds of the three anchor views for the indicator. It runs from a
     * post() in initViews, because before layout getLeft and the other getters return 0 and every
     * indicator position would collapse to the origin.
     */
    private void setupIndicator() {
        indicatorItems.clear();
        // Slot i maps to the anchor for panel mode i: 0 the last-weight area, 1 the target
        // description, 2 the target setting area. If a view is null, its PositionData keeps
        // default values.
        for (int i = 0; i < 3; i++) {
            PositionData item = new PositionData();
            View view = null;
            if (i == 0) {
                view = mLastContrastLayout;
            } else if (i == 1) {
                view = mTargetContrastLl;
            } else if (i == 2) {
                view = mTargetSetLL;
            }
            if (view != null) {
                item.mLeft = view.getLeft();
                item.mTop = view.getTop();
                item.mRight = view.getRight();
                item.mBottom = view.getBottom();
                // Only views that report their own content bounds supply them; otherwise the
                // content bounds are copied from the outer bounds, so the indicator line spans the
                // whole view.
                if (view instanceof IMeasurablePagerTitleView) {
                    IMeasurablePagerTitleView navigatorContainer = (IMeasurablePagerTitleView) view;
                    item.mContentLeft = navigatorContainer.getContentLeft();
                    item.mContentTop = navigatorContainer.getContentTop();
                    item.mContentRight = navigatorContainer.getContentRight();
                    item.mContentBottom = navigatorContainer.getContentBottom();
                } else {
                    item.mContentLeft = item.mLeft;
                    item.mContentTop = item.mTop;
                    item.mContentRight = item.mRight;
                    item.mContentBottom = item.mBottom;
                }
            }
            indicatorItems.add(item);
        }
        // Mode 0, a 1.0 corner radius, a 16.0 x offset and white set the line style; the list must
        // be set last so it is drawn with these settings.
        indicator.setMode(0);
        indicator.setRoundRadius(1.0F);
        indicator.setXOffset(16.0F);
        indicator.setColors(ResourceUtils.getColor(R.color.white));
        indicator.setPositionDataList(indicatorItems);
    }

    /**
     * Draws the theme background at 12% scale, flips it vertically, keeps the top rows of the
     * flipped copy (the bottom of the original image, mirrored) at the height of the bottom panel,
     * blurs them and shows them in mBottomThemeBg.
     */
    private void blurThemeBackground() {
        // Posted so the work runs after the image set in applySkin has been laid out;
        // captureScaledBitmap returns null while the view has zero size, and the work then stops.
        mThemeBgImg.post(new Runnable() {
            @Override
            public void run() {
                // These null checks stop the work early when a bound view field has been cleared
                // by the time the post runs.
                if (mThemeBgImg == null) return;
                Bitmap bitmap = captureScaledBitmap(mThemeBgImg);
                if (bitmap == null) return;
                // The flipped copy keeps the 12%-scale size of the capture, so every later size
                // here must also be at 12% scale.
                Bitmap reversedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // 反转 Bitmap
                Canvas canvas = new Canvas(reversedBitmap);
                Matrix matrix = new Matrix();
                // preScale(1, -1) mirrors around y = 0, which moves every pixel to negative y; the
                // translate by the bitmap height brings the mirrored image back inside the canvas.
                matrix.preScale(1, -1);
                matrix.postTranslate(0, bitmap.getHeight());
                if (mBottomThemeBg == null) return;
                canvas.drawBitmap(bitmap, matrix, new Paint());
                // With headHeight 1000: 1000 × 286.35 / 345 = 830.0, so chartHeight is 830 and the
                // bottom panel is 170 px high.
                int chartHeight = (int) (headHeight * DESIGN_CHART_HEIGHT / DESIGN_HEIGHT);
                // The crop height is the bottom-panel height at the same 12% scale: (1000 − 830) ×
                // 0.12 = 20.4, truncated to 20 rows, taken from the top of the flipped copy.
                Bitmap croppedBitmap = Bitmap.createBitmap(reversedBitmap, 0, 0, bitmap.getWidth(), (int) ((headHeight - chartHeight) * 0.12f), null, false);
                if (mBottomThemeBg == null) return;
                // The strip is blurred with radius 20 before Glide center-crops it and rounds only
                // the bottom corners by 12 dp, to fit the lower edge of the card.
                Glide.with(getContext()).asBitmap()
                        .load(BlurHelper.getInstance().blur(croppedBitmap, 20))
                        .transform(new CenterCrop(), new RoundedCornersTransformation(ViewUtil.dpToPx(12.0F), 0,
                                RoundedCornersTransformation.CornerType.BOTTOM))
                        .into(mBottomThemeBg);
                // After the call the full image is hidden, and only the blurred strip stays
                // visible below.
                mThemeBgImg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Derives all sizes from the screen width. Example: a 1080 px width at density 3 gives an
     * input view of 633×437, headHeight 1080 − 2×54 = 972, chart height 972 × 0.83 = 806.76, and a
     * bottom panel of int(972 − 806.76) = 165.
     */
    public void initViews() {

        // Indicator positions need measured views, so setupIndicator is queued until after the
        // first layout pass.
        mTargetInfoRl.post(new Runnable() {
            @Override
            public void run() {
                setupIndicator();
            }
        });

        Typeface typeface = TypefaceUtil.getHQNumberTypeface(getContext());
        mLastContrastTv.setTypeface(typeface);
        mTargetWeightTv.setTypeface(typeface);
        mTargetContrastTv.setTypeface(typeface);
        // Both records are still null at this point, because bindData has not run yet.
        mInputWeightView.setWeightData(currentWeightChart, lastWeightChart, false);
        mInputWeightView.setInputClickListener(new HomeInputWeightView.OnInputClickListener() {
            @Override
            public void onInputClick() {
                // Action 1 with today's date number, no guide text and no record to edit.
                showInputMoreDialog(1, DateUtils.millisToDateNum(System.currentTimeMillis()),
                        null, null);
            }
        });

        float widthPixels = DensityUtils.getScreenWidth(getActivity());
        // With pageFrom 202, both preview margins are removed from the width before any size is
        // derived, so the whole card shrinks with it.
        if (pageFrom == 202) {
            // 预览页面减去两侧边距
            widthPixels = widthPixels - HomePreviewView.PREVIEW_MARGIN * 2;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mInputWeightView.getLayoutParams();
        // Both input dimensions come from a 375-wide design: 152/375 and 220/375 of the usable
        // width, truncated to int.
        int inputHeight = (int)(widthPixels * 152 / 375);
        int inputWidth = (int)(widthPixels * 220 / 375);
        params.height = inputHeight;
        params.width = inputWidth;
        mInputWeightView.setLayoutParams(params);

        // 两侧各留 18dp
        headHeight = widthPixels - DensityUtils.dp2px(getActivity(), 18) * 2;
        // 286.35 / 345 is exactly 0.83, so the chart area always takes 83% of the square head.
        float chartHeight = headHeight * DESIGN_CHART_HEIGHT / DESIGN_HEIGHT;

        // 调整目标信息区高度，使其补齐到 chartHeight
        int targetInfoHeightFixed = (int) (chartHeight - params.topMargin - inputHeight);

        // 强制设置高度
        RelativeLayout.LayoutParams targetInfoParams = (RelativeLayout.LayoutParams) mTargetInfoRl.getLayoutParams();
        // The target info area gets whatever height remains once the input view's top margin and
        // height are taken from the chart height; a large margin can make this value small or
        // negative.
        targetInfoParams.height = targetInfoHeightFixed;
        mTargetInfoRl.setLayoutParams(targetInfoParams);

        // 设置头部布局宽高
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams((int)headHeight, (int)chartHeight);
        // These are new params rather than the XML ones, so only the width and height given here
        // apply to mHeadLayout; animatePanel later changes only its height.
        mHeadLayout.setLayoutParams(topLayoutParams);

        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) weightTopRl.getLayoutParams();
        topParams.height = (int) (chartHeight);
        weightTopRl.setLayoutParams(topParams);

        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomRl.getLayoutParams();
        // The bottom panel gets the remaining 17% of headHeight, which is the amount the head
        // grows by when it expands.
        bottomParams.height = (int) (headHeight - chartHeight);
        bottomRl.setLayoutParams(bottomParams);
        // The panel starts collapsed; the GONE state must match panelExpanded = false and
        // currentPanelMode = -1.
        bottomRl.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomRl, View.GONE);

    }

    /**
     * Puts the fixed label back on the BMI row; bindData calls it whenever new records arrive.
     */
    public void resetBmiText() {
        if (getActivity() == null) {
            return;
        }
        bmiValueTv.setText("健康指标");
    }

    /**
     * Builds the "days so far, days to go" line. The day count is inclusive: a start date of today
     * gives 1. Without a target, or without a cached start weight, a fixed text is shown and the
     * calculator is not called.
     */
    public void updateTargetDays() {
        float targetWeight = AccountPrefs.getTargetWeight();
        Float startWeight = UserInfoCache.getInstance().getStartWeight();
        int recordDay = UserInfoCache.getInstance().getStartDate();
        // With no cached start date, the start falls back to the date of the last chart in the
        // sign-card list; with no list either, the count stays 0.
        if (recordDay == 0) {
            List<WeightChart> weightChartList = SignCardManager.getInstance(MainApplication.mContext).getWeightCharts();
            if (weightChartList != null && weightChartList.size() > 0) {
                WeightChart lastData = weightChartList.get(weightChartList.size() - 1);
                recordDay = lastData.getDateNum();
            }
        }
        int day = 0;
        // Daylight-saving or time-of-day effects depend on DateUtils.daysBetween; the +1 counts
        // the start day itself.
        if (recordDay != 0) {
            day = DateUtils.daysBetween(DateUtils.dateNumToDate(recordDay), new Date()) + 1;
        }
        // This check comes after the day count because the count does not need the view; the
        // callback below checks again, since it can run later.
        if (mTargetTimeTv == null) {
            return;
        }
        // A target of 0 or below is read as "no target set".
        if (targetWeight <= 0) {
            mTargetTimeTv.setText("经历" + day + "天，设置目标后显示预计天数");
        } else if (startWeight == null || startWeight <= 0) {
            mTargetTimeTv.setText("经历" + day + "天，预计还需--天");
        } else {
            int finalDay = day;
            // finalDay is copied into an effectively final local so that the anonymous observer
            // can read it.
            new TargetDaysCalculator().calcDaysToTarget(targetWeight, startWeight, 0).subscribe(new io.reactivex.observers.DisposableObserver<Integer>() {
                @Override
                public void onNext(Integer itemResult) {
                    if (mTargetTimeTv == null) {
                        return;
                    }
                    // The calculator signals an unknown estimate with -1 and a reached target with
                    // -2; any other value is a day count.
                    if (itemResult == -1) {
                        mTargetTimeTv.setText("经历" + finalDay + "天，预计还需--天");
                    } else if (itemResult == -2) {
                        mTargetTimeTv.setText("经历" + finalDay + "天，目标已达成");
                    } else {
                        // Counts below 1 are raised to 1, so an estimate of 0 reads as one more
                        // day instead of zero.
                        if (itemResult < 1) itemResult = 1;
                        if (itemResult < 60) {
                            mTargetTimeTv.setText("经历" + finalDay + "天，预计还需" + itemResult + "天");
                        }else if(itemResult <= 180){
                            // Counts from 60 to 180 days are shown in months rounded to nearest:
                            // 75 / 30 = 2.5 rounds to 3 months; 100 / 30 ≈ 3.33 gives 3.
                            int month = Math.round(itemResult / 30f);
                            mTargetTimeTv.setText("经历" + finalDay + "天，预计还需" + month + "个月");
                        } else {
                            // Anything over 180 days gets one fixed "more than half a year" text
                            // instead of a number.
                            mTargetTimeTv.setText("经历" + finalDay + "天，预计还需半年多");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() { }
            });
        }
    }

    /**
     * Computes the target progress percentage and the remaining distance, and updates the progress
     * view, the input tip, the description line and the contrast text. It reads the stored target,
     * the cached start weight and the latest chart from WeightChartStore.
     */
    public void updateTargetProgress() {
        if (getActivity() == null) {
            return;
        }
        float targetWeight = AccountPrefs.getTargetWeight();
        // This local hides the field of the same name: progress always uses the store's latest
        // chart, not the record given to bindData.
        WeightChart lastWeightChart = WeightChartStore.getInstance(getContext()).getLastWeightChart();
        Float startWeight = UserInfoCache.getInstance().getStartWeight();

        float finalRate = 0;
        float decrease = 0;
        boolean isReduce = true;
        StringBuilder buildviewTargetDes = new StringBuilder();
        // 目标体重设置
        if (targetWeight == 0) {
            // With no target, the weight text is hidden and the "set target" icon and label take
            // its place, and progress is reset to 0.
            mTargetWeightTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTargetWeightTv, View.GONE);
            mTargetSetImg.setVisibility(View.VISIBLE);
            mTargetSetTv.setText(getAppResources().getString(R.string.setting_target));
            mHomeTargetProgressView.setProgress(0);
        } else {
            mTargetWeightTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTargetWeightTv, View.VISIBLE);
            mTargetSetImg.setVisibility(View.GONE);
            mTargetWeightTv.setText(String.valueOf(ViewUtil.formatWeight(targetWeight)));

            // The description starts as "target N unit", and the branches below add the
            // achieved-percentage part; with no target it starts straight with that part.
            buildviewTargetDes.append("目标").append(ViewUtil.formatWeight(targetWeight)).append(EnumWeightUnit.get(AccountPrefs.getWeightUnit()).getName());
        }

        // Progress is computed only with a positive start weight and a positive target; otherwise
        // finalRate stays 0 and isReduce stays true.
        if (lastWeightChart != null) {
            if (startWeight != null && startWeight > 0 && targetWeight > 0) {
                // The direction comes from start versus target: a start above the target means
                // losing weight, a start below it means gaining, which sets isReduce to false.
                if (startWeight - targetWeight != 0) {
                    if (startWeight - targetWeight > 0) {
                        // Losing example: start 70, target 60, latest 65 gives (70 − 65) / (70 −
                        // 60) × 100 = 50.
                        finalRate = (startWeight - lastWeightChart.getWeight()) / (startWeight - targetWeight) * 100f;
                    } else {
                        isReduce = false;
                        // Gaining example: start 50, target 60, latest 55 gives (55 − 50) / (60 −
                        // 50) × 100 = 50.
                        finalRate = (lastWeightChart.getWeight() - startWeight) / (targetWeight - startWeight) * 100f;
                    }

                } else {
                    // When start equals target there is no range to divide by, so the rate is 0
                    // while the latest weight is above target and 100 otherwise.
                    if (lastWeightChart.getWeight() > targetWeight) {
                        finalRate = 0;
                    } else {
                        finalRate = 100;
                    }
                }
            }
            // The rate is clamped to 0–100: start 70, target 60, latest 72 gives −20, shown as 0;
            // latest 58 gives 120, shown as 100.
            finalRate = Math.max(Math.min(finalRate, 100), 0);
            // A percentage is shown only if the latest record is from today; older records show 0%
            // and the "no record today" tip, but finalRate keeps its computed value for the check
            // further down.
            if (DateUtils.isSameDay(lastWeightChart.getTime(), new Date())) {
                // The progress view animates everywhere except when this holder's view type is
                // 202.
                mHomeTargetProgressView.setNeedAnim(getItemViewType() != 202);
                mHomeTargetProgressView.setProgress(NumberUtils.toInt(finalRate));
                mInputWeightView.setTipText("目标达成 " + NumberUtils.toInt(finalRate) + "%", true);
                buildviewTargetDes.append("，已达成").append(NumberUtils.toInt(finalRate) + "%");
            } else {
                // Here the displayed progress is forced to 0 while finalRate itself is unchanged.
                mHomeTargetProgressView.setProgress(0);
                mInputWeightView.setTipText(getAppResources().getString(R.string.today_record_no),true);
                buildviewTargetDes.append("，已达成0%");
            }
        } else {
            // With no chart at all, the contrast text gets the default placeholder and the
            // description ends with 0%.
            mTargetContrastTv.setText(getAppResources().getString(R.string.setting_aim_default));
            mHomeTargetProgressView.setProgress(0);
            buildviewTargetDes.append("，已达成0%");
        }

        // decrease is the distance still to go, signed by direction: losing from 65 to a target of
        // 60 gives 5, gaining from 55 to 60 gives 5. A target already passed gives a negative
        // value.
        if (targetWeight > 0) {
            if (lastWeightChart != null) {
                if (isReduce) {
                    // With no latest chart, decrease stays 0, which later selects the placeholder
                    // text.
                    decrease = lastWeightChart.getWeight() - targetWeight;
                } else {
                    decrease = targetWeight - lastWeightChart.getWeight();
                }
            }
            if (isReduce) {
                mTargetSetTv.setText(getAppResources().getString(R.string.reduction_target));
            } else {
                mTargetSetTv.setText(getAppResources().getString(R.string.gain_target));
            }
        }

        tvTargetDes.setText(buildviewTargetDes);

        // The completed state depends on the computed rate, not on whether today's record exists,
        // so a past record that reached the target still shows the completed icon.
        if (lastWeightChart != null && finalRate == 100) {
            mTragetContrastStrTv.setText("目标达成");
            mTargetContrastTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTargetContrastTv, View.GONE);
            mTargetComplete.setVisibility(View.VISIBLE);
        } else if (isReduce) {
            mTargetContrastTv.setText(getAppResources().getString(R.string.setting_aim_default));
            mTragetContrastStrTv.setText(getAppResources().getString(R.string.target_distance));
            mTargetComplete.setVisibility(View.GONE);
            mTargetContrastTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTargetContrastTv, View.VISIBLE);
        } else {
            mTragetContrastStrTv.setText(getAppResources().getString(R.string.target_distance));
            mTargetComplete.setVisibility(View.GONE);
            mTargetContrastTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTargetContrastTv, View.VISIBLE);
        }

        // This final step decides what mTargetContrastTv shows and overrides any text set in the
        // branches above; it is skipped only when the remaining distance is exactly 0.
        if (decrease != 0) {
            mTargetContrastTv.setText(String.valueOf(ViewUtil.formatWeight(decrease)));
        } else {
            mTargetContrastTv.setText(getAppResources().getString(R.string.setting_aim_default));
        }
    }

    /**
     * ButterKnife wires every listed view id to this method, and the switch below dispatches by
     * view id; ids without a case do nothing.
     */
    @OnClick({2131297088, 2131297081, 2131297135, 2131297276, 2131297277, 2131297786, 2131298663, 2131296899,
            2131297227, 2131298464, 2131297087, 2131297214, 2131297139, 2131297272})
    public void onClickEvent(View view) {
        // Most branches use ClickUtils with a 300 interval to drop repeated taps on the same key
        // before any dialog or animation starts.
        switch (view.getId()) {
            case R.id.layout_last_contrast:
                // Repeated taps are filtered through ClickUtils with a 300 interval for each key.
                if(!ClickUtils.isClickable(R.id.layout_last_contrast, 300)) return;
                // With no positive start weight, the first tap asks for one instead of opening
                // panel 0.
                Float startWeight = UserInfoCache.getInstance().getStartWeight();
                if (startWeight == null || startWeight <= 0) {
                    showInputWeightDialog();
                    AnalyticsTracker.onEvent("set_first_click");
                } else {
                    togglePanel(0);
                }
                break;
            // The pull area and the target description both toggle panel mode 1.
            case R.id.main_list_pull_ll:
                if(!ClickUtils.isClickable(R.id.main_list_pull_ll, 300)) return;
                togglePanel(1);
                break;
            // Throttled under the pull area's key, so a tap on either within the interval blocks
            // the other.
            case R.id.layout_target_desc:
                if(!ClickUtils.isClickable(R.id.main_list_pull_ll, 300)) return;
                togglePanel(1);
                break;
            case R.id.ll_bmi_set:
                openBMIPage();
                break;
            // Both initial-weight rows log the same two events and open the start-weight dialog.
            case R.id.ll_bottom_init_weight:
            case R.id.ll_set_init:
                AnalyticsTracker.onEvent("xb_me_goal_click");
                AnalyticsTracker.onEvent("set_target_click");
                showInputWeightDialog();
                break;
            // A stored target lets this area toggle panel 2; without one, the tap logs events and
            // opens the target-setting flow.
            case R.id.layout_target_set:
                if(!ClickUtils.isClickable(R.id.layout_target_set, 300)) return;
                float target = AccountPrefs.getTargetWeight();
                if (target > 0) {
                    togglePanel(2);
                } else {
                    AnalyticsTracker.onEvent("xb_me_goal_click");
                    AnalyticsTracker.onEvent("set_target_click");
                    openTargetSetting();
                }
                break;
            case R.id.ll_target_edit:
            case R.id.tv_target_des:
                openTargetSetting();
                break;
            // Sharing requires login (tip type 19 otherwise) and a current-day record, checked in
            // that order.
            case R.id.main_share_layout:
                if(!ClickUtils.isClickable(R.id.main_share_layout, 300)) return;
                AnalyticsTracker.onEvent("c_head_share");
                if (!UserInfoCache.getInstance().isLogin()) {
                    WarmTipDialog warmTipDialog = new WarmTipDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 19);
                    warmTipDialog.setArguments(bundle);
                    warmTipDialog.show(getActivity().getSupportFragmentManager(), "WarmTipDialog");
                    return;
                }
                // currentWeightChart is the record passed to bindData; the toast asks for today's
                // weight before sharing.
                if (currentWeightChart == null) {
                    Toast toast = Toast.makeText(getContext(), "记录今日体重后才能分享", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                showShareDialog();
                break;
            // Opens the quick-input dialog with action 5 for today, passing the current record, or
            // the previous one when there is none, as the record to edit.
            case R.id.main_danmu_layout:
                int today = DateUtils.millisToDateNum(System.currentTimeMillis());
                showInputMoreDialog(5, today, null,
                        currentWeightChart == null ? lastWeightChart : currentWeightChart);
                break;
            // Shows tip type 18 without a result callback.
            case R.id.target_days_ll:
                WarmTipDialog warmTipDialog = new WarmTipDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 18);
                warmTipDialog.setArguments(bundle);
                warmTipDialog.show(getActivity().getSupportFragmentManager(), "WarmTipDialog");
                break;
            default:
        }
    }

    /**
     * Recomputes the target figures first, then gives the input view the records stored by the
     * last bindData.
     */
    public void refresh() {
        updateTargetProgress();
        mInputWeightView.refreshWeightData(currentWeightChart, lastWeightChart);
    }

    /**
     * Returns whatever activity UiManager reports on top, cast to AppCompatActivity; callers that
     * check for null skip their work when there is none.
     */
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) UiManager.getInstance().getTopActivity();
    }

    /**
     * 展开/收起面板
     * @param targetMode 0=初始体重, 1=目标信息, 2=目标体重
     */
    public void togglePanel(int targetMode) {
        // 点击同一模式时切换展开/收起
        boolean sameMode = (targetMode == currentPanelMode);

        // currentPanelMode starts at -1 and goes back to -1 on collapse, so after a collapse,
        // tapping the same anchor again counts as a new mode and expands.
        if (sameMode) {
            // 点击同一个按钮：切换展开/收起
            animatePanel(!panelExpanded, targetMode);
            // panelExpanded changes only when the animation ends, so !panelExpanded here is the
            // state being animated toward.
            if (panelListener != null) {
                panelListener.onPanelChanged(!panelExpanded);
            }
        } else {
            // 点击不同按钮：展开到对应模式
            animatePanel(true, targetMode);
            if (panelListener != null) {
                panelListener.onPanelChanged(true);
            }
        }
    }

    /**
     * 切换底部区域的对应显示
     */
    private void setBottomSection(int targetMode) {
        // Shows exactly one of the three bottom sections for modes 0, 1 and 2; any other value
        // leaves all three unchanged. Each visibility change is followed by a VdsAgent call with
        // the same view and value.
        switch (targetMode) {
            case 0:
                llBottomInit.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llBottomInit, View.VISIBLE);
                mBottomInfoRl.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mBottomInfoRl, View.GONE);
                llBottomTarget.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llBottomTarget, View.GONE);
                break;
            case 1:
                llBottomInit.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llBottomInit, View.GONE);
                mBottomInfoRl.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mBottomInfoRl, View.VISIBLE);
                llBottomTarget.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llBottomTarget, View.GONE);
                break;
            case 2:
                llBottomInit.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llBottomInit, View.GONE);
                mBottomInfoRl.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mBottomInfoRl, View.GONE);
                llBottomTarget.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llBottomTarget, View.VISIBLE);
                break;
        }
    }

    /**
     * Only stores the flag; this class itself does not read it.
     */
    public void setHeadLocked(boolean locked) {
        this.headLocked = locked;
    }

    /**
     * The argument is not used: progress is recomputed from the target weight stored in
     * AccountPrefs.
     */
    public void onTargetWeightChanged(float weight) {
        updateTargetProgress();
    }

    public void setSkin(SkinBean skinBean){
        applySkin(skinBean);
    }

    /**
     * Loads the skin background and, outside pageFrom 202, starts the blurred bottom copy. The
     * special id 99999999 loads an image file through SkinResourceManager; any other skin uses its
     * drawable resource.
     */
    public void applySkin(SkinBean skinBean) {
        // The try/catch covers only starting the load; code in the callback runs outside it.
        if (skinBean.getSkinId() == 99999999) {
            try {
                SkinResourceManager.getInstance(getActivity()).loadSkinImage(skinBean,
                        new ResultCallback<String>() {
                            @Override
                            public void done(String data) {
                                // The callback may run later, so the bound view is checked again;
                                // an empty path leaves the current background in place.
                                if (mThemeBgImg == null) return;
                                if(StringUtils.isNotNullOrEmpty(data)){
                                    Uri imageUri = Uri.fromFile(new File(data));
                                    mThemeBgImg.setImageURI(imageUri);
                                    // Blurring is skipped for pageFrom 202, so the preview keeps
                                    // its full background and an empty bottom image.
                                    if (pageFrom != 202) {
                                        blurThemeBackground();
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Resource skins are set at once, and blurThemeBackground's post still waits for
            // layout before capturing.
            mThemeBgImg.setImageResource(skinBean.getSkinThemeDrawable());
            if (pageFrom != 202) {
                blurThemeBackground();
            }
        }
    }

    /**
     * Renders a view into a bitmap at 12% of its size, for example 1000×800 into 120×96. It
     * returns null while the view has no size, which happens before the first layout.
     */
    private Bitmap captureScaledBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // Width and height are truncated to int, so a view under 9 px on a side would give a
        // dimension of 0.
        Bitmap bitmap = Bitmap.createBitmap((int) (view.getWidth() * 0.12f), (int) (view.getHeight() * 0.12f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 缩放UI
        Matrix matrix = new Matrix();
        // The canvas matrix scales the drawing to match the small bitmap, so view.draw fills it
        // completely instead of cropping the top-left corner.
        matrix.preScale(0.12f, 0.12f);
        canvas.setMatrix(matrix);
        // draw获取bitmap
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Always the application context from MainApplication, never the hosting activity; dialog and
     * activity calls use getActivity instead.
     */
    public Context getContext() {
        return MainApplication.mContext;
    }


    /**
     * 弹出更多操作框
     */
    public void showMoreInputDialog(boolean fromBmi) {
        // Nothing is shown when UiManager has no top activity.
        if (getActivity() == null) {
            return;
        }
        // Any exception from dismissing the previous dialog is ignored, so a stale dialog cannot
        // stop a new one from opening.
        if (inputMoreDialog != null) {
            try {
                inputMoreDialog.dismiss();
            } catch (Exception e) {
            }
        }
        // A fresh dialog with action 1; what happens after a weight is entered depends on fromBmi.
        inputMoreDialog = new InputWeightMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", 1);
        inputMoreDialog.setArguments(bundle);
        inputMoreDialog
                .setInputWeightListener(new InputWeightMoreDialog.InputWeightListener() {

                    @Override
                    public void onTextInput(String msg, int type) {
                    }

                    @Override
                    public void onCancel(int num) {
                        // Resetting to null here lets the next call skip dismissing a dialog that
                        // has already closed.
                        inputMoreDialog = null;
                    }

                    @Override
                    public void onWeightInput(InputWeightDialog.WeightResult weight, Date selectData, int action) {
                        inputMoreDialog = null;
                        // The entered value goes through ViewUtil.convertWeight with the user's
                        // stored weight unit before it is used.
                        float inputWeight = ViewUtil.convertWeight(AccountPrefs.getWeightUnit(), weight.getWeight(), Integer.valueOf(2));
                        // From the BMI path the converted weight goes straight to BmiActivity;
                        // from the target path the weight is only a gate, and the target page
                        // opens next.
                        if (fromBmi) {
                            BmiActivity.to(UiManager.getInstance().getTopActivity(), inputWeight);
                        } else {
                            // 跳转设置体重页面
                            int targetType = UserInfoCache.getInstance().getTargetType();
                            int tabWeight = AccountPrefs.getWeightUnit();
                            int height = AccountPrefs.getHeight();
                            UserBaseModel modelBody = UserInfoCache.getInstance().getUserBaseModel();
                            int age;
                            int sex;
                            // Profile values come from the cached UserBaseModel, where a missing
                            // year or sex becomes 0; with no model, they are read from
                            // AccountPrefs.
                            if (modelBody != null) {
                                if (modelBody.getYear() != null) {
                                    age = modelBody.getYear();
                                } else {
                                    age = 0;
                                }
                                if (modelBody.getSex() != null) {
                                    sex = modelBody.getSex();
                                } else {
                                    sex = 0;
                                }
                            } else {
                                age = AccountPrefs.getYear();
                                sex = AccountPrefs.getSex();
                            }
                            // Request code 1004; this path passes true as the last argument, while
                            // openTargetSetting's direct path passes false.
                            SetTargetActivity.to(getActivity(), 1004,
                                    age, sex, tabWeight, height,
                                    targetType, 0, true);
                        }
                    }

                });
        inputMoreDialog.show(getActivity().getSupportFragmentManager(),
                "inputWeightDialog");
    }

    /**
     * 活动入口
     */
    public void showHomeEntry(MainPopupResponse response) {
        // Hidden when the response or its image URL is empty, or when the user has closed the
        // entry before, as stored in PopupPreferences.
        if (mHomeEntryFl == null) return;
        if (getActivity() == null) {
            return;
        }
        // A null response is checked before any getter is called on it.
        if (response == null || StringUtils.isNullOrEmpty(response.getImageUrl())) {
            mHomeEntryFl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mHomeEntryFl, View.GONE);
            return;
        }
        // The closed flag persists, so once the entry is closed it stays hidden on later calls
        // whatever the response holds.
        if (PopupPreferences.isHomeEntryClosed()) {
            mHomeEntryFl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mHomeEntryFl, View.GONE);
            return;
        }
        // Slides the entry in from 90 dp to the left over 300 ms; the view is made visible right
        // after the animation starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mHomeEntryFl, "translationX", DensityUtils.dp2px(getActivity(),-90), 0);
        animator.setDuration(300);
        animator.start();
        mHomeEntryFl.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mHomeEntryFl, View.VISIBLE);
        if(StringUtils.isNotNullOrEmpty(response.getImageUrl())){
            Glide.with(getActivity()).load(response.getImageUrl()).into(mHomeEntryIv);
        }
        if(StringUtils.isNotNullOrEmpty(response.getCloseImageUrl())){
            Glide.with(getActivity()).load(response.getCloseImageUrl()).into(mHomeEntryCloseIv);
        }
        // The captured response drives the click: only a non-empty URL opens WebActivity.
        mHomeEntryFl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (StringUtils.isNotNullOrEmpty(response.getUrl())) {
                    WebActivity.to(getActivity(), response.getUrl());
                }
            }
        });
        // Closing stores the closed flag first, hides the close icon, then runs a 350 ms exit
        // animation.
        mHomeEntryCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PopupPreferences.setHomeEntryClosed();
                mHomeEntryCloseIv.setVisibility(View.GONE);
                // The exit moves the entry up 85 dp and 10 dp left while it fades to 0.05 alpha
                // and shrinks to 40%, all at once.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mHomeEntryFl, "translationY", 0, -DensityUtils.dp2px(getActivity(),85));
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mHomeEntryFl, "translationX", 0, DensityUtils.dp2px(getActivity(),-10));
                ObjectAnimator alpha = ObjectAnimator.ofFloat(mHomeEntryFl, "alpha", 1, 0.05f);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(mHomeEntryFl, "scaleX", 1, 0.4f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(mHomeEntryFl, "scaleY", 1, 0.4f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator,animator2,alpha,scaleX,scaleY);
                animatorSet.setDuration(350);
                animatorSet.start();
                // The listener is added after start(), which still works because the animation
                // ends on a later frame; at the end the view is set to GONE.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (mHomeEntryFl == null) return;
                        mHomeEntryFl.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mHomeEntryFl, View.GONE);
                    }
                });
            }
        });
    }

    /**
     * 填充体重数据
     */
    public void bindData(WeightChart current, WeightChart last, boolean showInput) {
        // Both records are stored before any view update, because the delayed expand below and
        // later clicks read these fields.
        this.currentWeightChart = current;
        this.lastWeightChart = last;

        mInputWeightView.setWeightData(currentWeightChart, lastWeightChart, showInput);
        resetBmiText();

        // Only when showInput is true does binding open the panel on the target section (mode 1).
        if (showInput) {
            if (!panelExpanded) {
                // The auto-expand waits 3600 ms when both records exist and their weights differ,
                // for example 65.0 versus 65.5, and 1000 ms otherwise.
                int delay = (currentWeightChart != null && lastWeightChart != null && Math.abs(currentWeightChart.getWeight() - lastWeightChart.getWeight()) != 0) ? 3600 : 1000;
                // The delayed task reads lastWeightChart when it runs, so a bindData in between
                // decides whether the panel expands.
                UiManager.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mInputWeightView == null) return;
                        // Without a previous record the panel stays collapsed.
                        if (lastWeightChart != null) {
                            // 默认展开第二个（目标）
                            animatePanel(true, 1);
                            if (panelListener != null) {
                                panelListener.onPanelChanged(true);
                            }
                        }
                    }
                }, delay);
            } else {
                // 面板已展开，直接切换到第二个
                setBottomSection(1);
                indicator.onPageSelected(1);
                currentPanelMode = 1;
            }
        }
    }

    /**
     * Shows the absolute difference from the previous weight, plus the start date line.
     */
    public void setLastWeight(String lastWeight, Integer dateUnix) {
        if (getActivity() == null) {
            return;
        }
        if (mLastContrastTv == null) {
            return;
        }
        // An empty difference shows the default placeholder and clears the start date text.
        if (StringUtils.isNullOrEmpty(lastWeight)) {
            mLastContrastTv.setText(getAppResources().getString(R.string.setting_aim_default));
            tvStartTime.setText("");
            return;
        }
        // The start date falls back in order: the cached start date, the date of the last
        // sign-card chart, the given dateUnix, then today's date number.
        int startTime = UserInfoCache.getInstance().getStartDate();
        if (startTime == 0) {
            List<WeightChart> weightChartList = SignCardManager.getInstance(MainApplication.mContext).getWeightCharts();
            if (weightChartList != null && weightChartList.size() > 0) {
                WeightChart lastData = weightChartList.get(weightChartList.size() - 1);
                startTime = lastData.getDateNum();
            } else if (dateUnix != null) {
                startTime = dateUnix;
            } else {
                startTime = DateUtils.dateToDateNum(new Date());
            }
        }

        tvStartTime.setText("开始于" + DateUtils.formatDateNum(startTime));

        // The sign is dropped: "-1.5" and "1.5" both show as 1.5.
        mLastContrastTv.setText(String.valueOf(ViewUtil.formatWeight(Math.abs(Float.valueOf(lastWeight)))));
        mLastContrastTv.invalidate();
        mLastContrastView.invalidate();
        mLastContrastLayout.invalidate();
    }

    /**
     * Returns true only when this week's Monday entry exists but has no detail, last Monday's
     * entry has detail, and no week tip was stored after last Monday; a true result stores the
     * current time, so later calls that week return false.
     */
    private boolean checkWeekStreak(SparseArray<RectBean> weightData) {
        // View type 202 never gets the tip.
        if (getItemViewType() == 202) return false;
        // 周数据
        Calendar calendar = Calendar.getInstance();
        //设置周一为一周开始日
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //定位到本周一
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Map keys are day-start times in seconds, so both Mondays are converted the same way
        // before the lookup.
        int thisMonday = (int) (DateUtils.getDayStartMillis(calendar.getTimeInMillis()) / 1000);
        RectBean thisMondayBean = weightData.get(thisMonday);
        // A missing entry for this Monday, or one that already has detail records, ends the check
        // with false.
        if (thisMondayBean == null || (thisMondayBean.getDetail() != null && thisMondayBean.getDetail().size() > 0)) {
            return false;
        }
        // Going back seven days from this week's Monday gives last week's Monday.
        calendar.add(Calendar.DATE, -7);
        int lastMonday = (int) (DateUtils.getDayStartMillis(calendar.getTimeInMillis()) / 1000);
        RectBean lastMondayBean = weightData.get(lastMonday);
        if (lastMondayBean != null && lastMondayBean.getDetail() != null && lastMondayBean.getDetail().size() > 0) {
            // A stored tip time later than last Monday means the tip has already been shown since
            // then.
            if (AccountPrefs.getWeekTipTime() > lastMonday) {
                return false;
            } else {
                AccountPrefs.setWeekTipTime((int) (System.currentTimeMillis() / 1000));
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the list for openTargetSetting and redraws the last-weight views; it returns before
     * storing if the bound text view is null.
     */
    public void setWeightList(List<WeightChart> weightChartList) {
        if (mLastContrastTv == null) {
            return;
        }
        mLastContrastTv.invalidate();
        mLastContrastView.invalidate();
        mLastContrastLayout.invalidate();
        this.weightChartList = weightChartList;
    }

    /**
     * Opens the quick-input dialog with the given action, date, guide text and record to edit; a
     * dialog from an earlier call is dismissed first, and any exception from that is ignored.
     */
    public void showInputMoreDialog(int type, int dateZeroUnix, String title, WeightChart currentBean) {
        if (getActivity() == null) {
            return;
        }
        if (editWeightDialog != null) {
            try {
                editWeightDialog.dismiss();
            } catch (Exception e) {
            }
        }
        editWeightDialog = new InputWeightMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", type);
        bundle.putInt("dateZeoUnix", dateZeroUnix);
        bundle.putString("guideText", title);
        bundle.putSerializable("editWeightChart", currentBean);
        editWeightDialog.setArguments(bundle);
        editWeightDialog.show(getActivity().getSupportFragmentManager(), "inputWeightDialog");
    }

    /**
     * Asks for the start weight (action 6). The cached start date, converted to seconds, and the
     * cached start weight are passed when they are positive.
     */
    private void showInputWeightDialog() {
        InputWeightDialog inputWeightDialog = new InputWeightDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", 6);

        int startTime = UserInfoCache.getInstance().getStartDate();
        if (startTime > 0) {
            bundle.putInt("dateZeoUnix", (int) (DateUtils.dateNumToDate(startTime).getTime() / 1000));
        }

        Float startWeight = UserInfoCache.getInstance().getStartWeight();
        if (startWeight != null && startWeight > 0) {
            bundle.putFloat("hintWeight", startWeight);
        }
        inputWeightDialog.setArguments(bundle);

        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        inputWeightDialog.setOnWeightInputListener(new InputWeightDialog.OnWeightInputListener() {
            @Override
            public void onWeightInput(InputWeightDialog.WeightResult weight, Date selectData, int action) {
                // The entered weight is converted with the stored unit and kept as a string,
                // because the local save and the server update both take a string.
                String weightStr = "" + ViewUtil.convertWeight(AccountPrefs.getWeightUnit(), Float.valueOf(weight.getWeight()).floatValue(), Integer.valueOf(1));
                // 非登陆状态，保存到本地
                if (!UserInfoCache.getInstance().isLogin()) {
                    // When logged out, the weight and date are saved to AccountPrefs, the figures
                    // are refreshed, an event is posted, and the cache is updated last.
                    AccountPrefs.setInitWeight(weightStr);
                    AccountPrefs.setStartDate(DateHelper.toDateInt(selectData));
                    // 更新ui
                    updateTargetProgress();
                    EventBus.getDefault().post(new EventbusIds.OnInitWeightChangeEvent());

                    UserInfoCache.getInstance().setStartWeight(Float.valueOf(weightStr));
                } else {
                    // 登录状态
                    new UserRepository().updateStartWeight(weightStr, Integer.valueOf(DateHelper.toDateInt(selectData)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpErrorObserver<Boolean>(getContext()) {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // When logged in, the update runs on the io scheduler and its
                                    // result arrives on the main thread; the figures are refreshed
                                    // and the event posted only after it succeeds.
                                    updateTargetProgress();
                                    EventBus.getDefault().post(new EventbusIds.OnInitWeightChangeEvent());
                                }
                            });
                }
            }

            @Override
            public void onTextInput(String msg, int type) {

            }

            @Override
            public void onCancel(int num) {

            }

        });
        // The show(ft, tag) argument runs first and commits the transaction; VdsAgent then
        // receives the dialog, the transaction, the tag and the id that show returned.
        VdsAgent.showDialogFragment(inputWeightDialog, ft, "inputWeightDialog", inputWeightDialog.show(ft, "inputWeightDialog"));
    }
    /**
     * Shows the share dialog on the top activity and reports the share event; nothing happens
     * without a top activity.
     */
    private void showShareDialog() {
        if (getActivity() == null) {
            return;
        }
        ShareMainWeightDialog dialog = new ShareMainWeightDialog(getActivity());
        dialog.show();
        VdsAgent.showDialog(dialog);
        AnalyticsTracker.reportEvent("share_weight");
    }

    /**
     * Decides where "set target" leads: a target type of 0 goes to basic-info setup after tip 10;
     * no weight records leads to tip 9 and the weight-input flow; otherwise the target page opens
     * directly.
     */
    private void openTargetSetting() {
        int settingType = UserInfoCache.getInstance().getTargetType();
        // Confirming tip 10 opens UserFirstActivity with request code 1004.
        if (settingType == 0) {
            WarmTipDialog warmTipDialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            warmTipDialog.setArguments(bundle);
            warmTipDialog.show(getActivity().getSupportFragmentManager(), "WarmTipDialog");
            warmTipDialog.setResultCallback(new ResultCallback<Boolean>() {
                @Override
                public void done(Boolean data) {
                    if (data) {
                        // 跳转设置基本信息页面
                        UserFirstActivity.to(getActivity(), 1004);
                    }
                }
            });
        } else {
            // The list used is the one last given to setWeightList; confirming tip 9 opens the
            // more-input dialog in target mode.
            if (weightChartList == null || weightChartList.size() == 0) {
                WarmTipDialog warmTipDialog = new WarmTipDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 9);
                warmTipDialog.setArguments(bundle);
                warmTipDialog.show(getActivity().getSupportFragmentManager(), "WarmTipDialog");
                warmTipDialog.setResultCallback(new ResultCallback<Boolean>() {
                    @Override
                    public void done(Boolean data) {
                        if (data) {
                            showMoreInputDialog(false);
                        }
                    }
                });
            } else {
                // 跳转设置体重页面
                int tabWeight = AccountPrefs.getWeightUnit();
                // Profile values are resolved the same way as in showMoreInputDialog: model fields
                // with null becoming 0, or AccountPrefs when there is no model.
                int height = AccountPrefs.getHeight();
                UserBaseModel modelBody = UserInfoCache.getInstance().getUserBaseModel();
                int age;
                int sex;
                if (modelBody != null) {
                    if (modelBody.getYear() != null) {
                        age = modelBody.getYear();
                    } else {
                        age = 0;
                    }
                    if (modelBody.getSex() != null) {
                        sex = modelBody.getSex();
                    } else {
                        sex = 0;
                    }
                } else {
                    age = AccountPrefs.getYear();
                    sex = AccountPrefs.getSex();
                }

                // Passes the current target type and false as the last argument, unlike the path
                // through showMoreInputDialog.
                SetTargetActivity.to(getActivity(), 1004,
                        age, sex, tabWeight, height, settingType, 0, false);
            }
        }
    }

    /**
     * Returns the measured height, which is 0 before layout and while the panel is GONE.
     */
    public int getBottomLayoutHeight() {
        if (bottomRl == null) return 0;
        return bottomRl.getHeight();
    }

    /**
     * Same result as getBottomLayoutHeight.
     */
    public int getBottomLayoutHeightSafe() {
        if (bottomRl == null) return 0;
        return bottomRl.getHeight();
    }

    /**
     * 面板展开/收起动画
     * @param targetMode 目标模式 0=初始体重, 1=目标信息, 2=目标体重
     */
    public void animatePanel(boolean expand, int targetMode) {
        // Does nothing until initViews has set headHeight, and drops calls made while an animation
        // is still running.
        if (headHeight == 0 || panelAnimating) {
            return;
        }

        // Expanding always switches the section, the indicator and currentPanelMode first, so a
        // mode change on an open panel happens at once.
        if (expand) {
            // 展开时先切换底部区域显示对应内容
            setBottomSection(targetMode);
            // 更新指示器位置
            indicator.onPageSelected(targetMode);
            // Already open: only the section changes, with no height animation and no change to
            // panelExpanded.
            currentPanelMode = targetMode;
            // 如果已经展开，不需要再执行展开动画
            if (panelExpanded) {
                return;
            }
        }

        // Set before the animation starts so that calls during the 200 ms are dropped; it is
        // cleared in onAnimationEnd.
        panelAnimating = true;

        // Example: headHeight 972 gives a chart height of 806.76, and the panel animates between
        // that and 972.
        final float chartHeight = headHeight * DESIGN_CHART_HEIGHT / DESIGN_HEIGHT;
        // Multiplying by DESIGN_HEIGHT / DESIGN_HEIGHT gives headHeight itself.
        final float fullHeight = headHeight * DESIGN_HEIGHT / DESIGN_HEIGHT;

        ValueAnimator animator;
        // The bottom panel and the indicator are made visible before the head starts to grow, so
        // the strip shows as it grows.
        if (expand) {
            // 展开：从 chartHeight 到 fullHeight
            animator = ValueAnimator.ofFloat(chartHeight, fullHeight);
            // 展开时让指示器可见
            indicator.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(indicator, View.VISIBLE);
            bottomRl.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bottomRl, View.VISIBLE);
        } else {
            // 收起：从 fullHeight 到 chartHeight
            animator = ValueAnimator.ofFloat(fullHeight, chartHeight);
            // 收起时让指示器消失
            indicator.setVisibility(View.INVISIBLE);
            // On collapse the indicator is hidden and deselected at once, while the bottom panel
            // stays until the animation ends.
            VdsAgent.onSetViewVisibility(indicator, View.INVISIBLE);
            // Resetting the mode to -1 makes the next tap on any anchor count as a mode change,
            // which expands the panel.
            indicator.onPageSelected(-1);
            currentPanelMode = -1;
        }
        // Both directions take 200 ms.
        animator.setDuration(200L);
        // Each frame writes the animated height into mHeadLayout's params, truncated to int.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeadLayout.getLayoutParams();
                params.height = (int) ((float) animation.getAnimatedValue());
                mHeadLayout.setLayoutParams(params);
            }
        });
        // The final state is written at the end: panelExpanded takes the requested value, and the
        // height is snapped to the exact end value.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Both flags change before the null check, so the panel is never left marked as
                // animating.
                panelExpanded = expand;
                panelAnimating = false;
                if (mHeadLayout == null) {
                    return;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeadLayout.getLayoutParams();
                if (panelExpanded) {
                    params.height = (int) fullHeight;
                } else {
                    params.height = (int) chartHeight;
                    // Hiding the bottom panel only after the collapse keeps it visible while the
                    // head shrinks.
                    bottomRl.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(bottomRl, View.GONE);
                }
                mHeadLayout.setLayoutParams(params);
            }
        });
        // Starts on the calling thread; the update and end callbacks change the layout and the
        // shared flags.
        animator.start();
    }
}
