/*
 * Custom RelativeLayout for the home screen weight circle. It shows the current weight split into
 * integer and decimal texts, the plan's start and target weights, a target progress view, and a
 * status row that swaps with a date row. applyWeightChart (reached through updateWeight with
 * animation, or refreshWeight without) sets the big number and status, then calls animateWeight.
 * animateWeight may count the number up from the plan's start weight and then hands off to
 * showDiffAnimation. That either slides a second weight display in (finished by
 * WeightAnimEndListener and ResetViewTask) or goes straight to showInitialWeight the first time
 * and showWeightChange afterwards. The flags isInitialState, needsAnimation, isDiffAnimating,
 * isChangeAnimating and isWeightAnimating gate each step, so the one-time transitions run once and
 * an animation that would overlap a running one is dropped.
 */
package com.calmedor.weightrecord.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.component.ClickThrottle;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.TapThrottle;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.activity.ReduceWeightManagerActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.FontUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.NumberUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the target and initial weight texts, all of which open
 * ReduceWeightManagerActivity.
 */
public class HomeWeightView extends RelativeLayout implements View.OnClickListener {
    //定义当前登录用户今日的体重记录
    private com.calmedor.weightrecord.db.WeightChart todayWeightChart;
    /**
     * Chart that applyWeightChart last rendered. It is compared with today's chart to decide
     * whether the record changed, and it supplies the count-up end value when there is no record
     * today. It is written at the end of applyWeightChart: allWeightChart when there is no record
     * today, newWeightChart otherwise.
     */
    private com.calmedor.weightrecord.db.WeightChart lastShownChart;
    private View rootView;
    //体重变化部分
    private LinearLayout weightChangeLayout;
    private ImageView weightChangeImage;
    private TextView weightChangeText;
    private TextView dateText;

    private LinearLayout statusLayout;
    private LinearLayout timeLayout;
    private TextView statusText;

    /**
     * Package-private because ResetViewTask restores its translation and alpha after the slide
     * animation.
     */
    RelativeLayout inputLayout;
    private TextView weightIntegerText;

    private TextView weightUnitText;
    private TextView diffUnitText;
    private TextView weightDecimalText;   //体重的小数部分
    private ConstraintLayout weightCircleLayout;   //体重圈
    private RoundRelativeLayout statusBackground;   //状态背景

    private TextView initWeightText;      //初始体重数值
    private TextView initWeightLabel;     //初始体重
    private Context context;
    private HomeTargetProgressView targetProgressView;
    private InputWeightSaveDialog inputSaveDialog;

    /**
     * Second weight display that slides in over inputLayout; ResetViewTask hides it again, so it
     * must stay package-private.
     */
    RelativeLayout diffWeightLayout;
    private TextView diffWeightText;   //动画中体重的整数部分
    private TextView diffWeightDecText;   //动画中体重的小数部分
    private ImageView weightLabelImage;    //状态图标
    private ImageView diffWeightImage;
    /**
     * True until showInitialWeight succeeds. While true, applyWeightChart shows the plan's start
     * weight and showDiffAnimation routes to showInitialWeight instead of the change row.
     */
    boolean isInitialState = true;
    /**
     * Cleared by the first animateWeight call in either branch, so the count-up plays at most once
     * per view instance.
     */
    private boolean needsAnimation = true;
    private TextView targetWeightText;
    private TextView targetWeightTextAlt;

    /**
     * Set by showInitialWeight and cleared when its slide ends; while set, the change row is not
     * started by showDiffAnimation or WeightAnimEndListener.
     */
    boolean isDiffAnimating = false;
    /**
     * Blocks a second showWeightChange until the previous one has fully slid out.
     */
    private boolean isChangeAnimating = false;
    /**
     * True during the count-up. animateWeight's direct branch returns while it is set, because the
     * count-up's end listener calls showDiffAnimation itself.
     */
    private boolean isWeightAnimating = false;

    public HomeWeightView(Context context) {
        this(context,null);
    }

    public HomeWeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeWeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Binds every child view once. All later methods dereference these fields without null
        // checks, so views must exist before any update call.
        initViews();

    }

    /**
     * Sizes the weight circle to sit inside an outer ring whose diameter is 60% of the screen
     * width. With a 1080 px screen and 3 px per dp: outRadius is 324, inRadius is 324 − 45 − 69 =
     * 210, width is 420, and topMargin is statusHeight + 45 + 126 + 114.
     */
    private void adjustWeightCircle(){
        if (weightCircleLayout == null){
            return;
        }
        // The ring's top sits below the status bar plus 15 dp and 42 dp. The status bar height is
        // read from the top or main activity because this view may be built before it is attached.
        int statusHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(UiManager.getInstance().getTopActivityOrMain());
        int topMarginH = ViewUtil.dpToPx(15.f);
        int top1 = statusHeight + topMarginH + ViewUtil.dpToPx(42.f);
        float screenW = ViewUtil.getScreenWidth();
        float outRadius = screenW * 0.6f / 2;//外环半径
        int strokeS = ViewUtil.dpToPx(15.f);
        int inHalfH = ViewUtil.dpToPx(23.f);
        float inRadius = outRadius - strokeS - inHalfH;

        int width = (int) (inRadius * 2);
        // The cast requires the parent to be a RelativeLayout; other layout params would throw
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weightCircleLayout.getLayoutParams();
        params.width = width;
        params.height = width;
        // Pushing the circle down by outRadius − inRadius keeps it concentric with the ring rather
        // than top-aligned with it.
        params.topMargin = (int) (top1 + outRadius - inRadius);
        weightCircleLayout.setLayoutParams(params);
    }

    private void initViews() {
        if (rootView == null) {
            // Inflating with this as root attaches the layout as children, so rootView refers to
            // this view.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_weight, this);
        }
        Typeface custom_font = FontUtils.loadDinFont(context);
        targetProgressView = rootView.findViewById(R.id.home_target_progress);
        weightCircleLayout = rootView.findViewById(R.id.rl_weight);
        // Must follow the lookup of rl_weight, because adjustWeightCircle returns early while the
        // field is null.
        adjustWeightCircle();
        inputLayout = rootView.findViewById(R.id.layout_input);
        weightLabelImage = rootView.findViewById(R.id.iv_weight_label);
        weightIntegerText = rootView.findViewById(R.id.tv_weight_input_Integer);
        weightUnitText = rootView.findViewById(R.id.weight_unit);
        weightDecimalText = rootView.findViewById(R.id.weight_dec);
        statusText = rootView.findViewById(R.id.tv_status);
        statusBackground = rootView.findViewById(R.id.ll_status);

        diffWeightLayout = rootView.findViewById(R.id.diff_weight_ll);
        diffWeightText = rootView.findViewById(R.id.tv_diff_weight);
        diffWeightDecText = rootView.findViewById(R.id.diff_weight_dec);
        diffUnitText = rootView.findViewById(R.id.diff_weight_unit);
        targetWeightText = rootView.findViewById(R.id.tv_target_weight_value);
        targetWeightTextAlt = rootView.findViewById(R.id.tv_target_weight_value_alt);
        initWeightText = rootView.findViewById(R.id.tv_init_weight_value);
        initWeightLabel = rootView.findViewById(R.id.tv_init_weight_label);
        weightChangeLayout = rootView.findViewById(R.id.ll_weight_change);
        weightChangeImage = rootView.findViewById(R.id.iv_weight_change_label);
        weightChangeText = rootView.findViewById(R.id.tv_weight_change);
        timeLayout = rootView.findViewById(R.id.ll_weight_time);
        dateText = rootView.findViewById(R.id.tv_weight_date);
        statusLayout = rootView.findViewById(R.id.ll_weight_status);

        rootView.findViewById(R.id.ll_weight_change);
        rootView.findViewById(R.id.ll_weight_change);

        // The four texts share one target in onClick, so any of them opens the weight plan screen.
        targetWeightTextAlt.setOnClickListener(this);
        targetWeightText.setOnClickListener(this);
        initWeightText.setOnClickListener(this);
        initWeightLabel.setOnClickListener(this);

        weightIntegerText.setTypeface(custom_font);
        weightDecimalText.setTypeface(custom_font);
        initWeightText.setTypeface(custom_font);
        targetWeightText.setTypeface(custom_font);
        diffWeightText.setTypeface(custom_font);
        diffWeightDecText.setTypeface(custom_font);

        // Theme colours for first display; refreshTheme repeats these assignments after a skin
        // change, so a newly themed text needs to be added in both places. Secondary texts use the
        // colour at 60% alpha.
        int themeColor = SkinThemeManager.Companion.getLazyInstance().getColor("Purple_textColor");
        weightUnitText.setTextColor(themeColor);
        initWeightText.setTextColor(themeColor);
        initWeightLabel.setTextColor(themeColor);
        targetWeightText.setTextColor(themeColor);
        targetWeightTextAlt.setTextColor(themeColor);
        weightIntegerText.setTextColor(themeColor);
        weightChangeText.setTextColor(com.calmedor.weightrecord.util.ColorUtils.INSTANCE.withAlpha(0.6f, themeColor));
        dateText.setTextColor(com.calmedor.weightrecord.util.ColorUtils.INSTANCE.withAlpha(0.6f, themeColor));
        statusText.setTextColor(com.calmedor.weightrecord.util.ColorUtils.INSTANCE.withAlpha(0.6f, themeColor));
        diffUnitText.setTextColor(themeColor);
        weightDecimalText.setTextColor(themeColor);
        diffWeightDecText.setTextColor(themeColor);
        diffWeightText.setTextColor(themeColor);
    }

    public AppCompatActivity getActivity() {
        return (AppCompatActivity) UiManager.getInstance().getCurrentActivity();
    }

    public com.calmedor.weightrecord.db.WeightChart getTodayWeight() {
        return todayWeightChart;
    }

    /**
     * Only a non-null record replaces the stored one, so passing null keeps the previous today
     * record.
     */
    public void setTodayWeight(com.calmedor.weightrecord.db.WeightChart todayWeight, com.calmedor.weightrecord.db.WeightChart mLastWeightChart) {
        //初始化用户今日的体重记录
        if (todayWeight != null) {
            this.todayWeightChart = todayWeight;
        }
    }

    /**
     * With animation requested and both charts present, it redraws only when the two weights are
     * equal, posting SameWeightEvent(true), and otherwise leaves the text to the animations.
     * Without that, it hides the change row and writes the weight directly.
     */
    private void resetWeightText(float mNewWeight, boolean needChangeAnim) {
        if(lastShownChart != null && todayWeightChart!= null && needChangeAnim){
            float weightDiff = Math.abs(todayWeightChart.getWeight() - lastShownChart.getWeight());
            if(weightDiff == 0){
                setWeightText(String.valueOf(ViewUtil.formatWeightForDisplay(mNewWeight)));
                EventBus.getDefault().post(new EventModels.SameWeightEvent(true));
            }
            return;
        }
        weightChangeLayout.setVisibility(View.GONE);
        setWeightText(String.valueOf(ViewUtil.formatWeightForDisplay(mNewWeight)));
    }

    //第二次显示状态的转换动画 差值
    final void showWeightChange(float diff) {
        // Slides the "比上次" change row in over the status row, holds it, then slides it out. The
        // in-animators run from 550 to 1350 ms and the out-animators from 2000 to 2600 ms, so the
        // row is fully shown for about 650 ms. All four animators are started together and differ
        // only by delay.
        if (isChangeAnimating) {
            return;
        }
        isChangeAnimating = true;

        //动画位移的距离
        float diffSpace = ViewUtil.dpToPx(23);

        // isUp marks a gaining plan, where the stored target exceeds the initial weight. It
        // selects mode 3 instead of 1 for compareWeightColors, whose first colour tints the arrow.
        Float initialWeight = UserAccountManager.getInstance().getInitialWeight();
        boolean isUp = false;
        float targetWeight = AppPreferences.getTargetWeight();
        if (initialWeight != null && initialWeight > 0 && targetWeight > initialWeight) {
            isUp = true;
        }
        int weightColor[] = ViewUtils.compareWeightColors(isUp ? 3 : 1, 0f, diff);
        weightChangeImage.setColorFilter(weightColor[0]);
        weightChangeLayout.setVisibility(View.VISIBLE);
        weightChangeLayout.clearAnimation();
        // Alpha 0 keeps the row invisible during the 550 ms delay before the fade begins.
        weightChangeLayout.setAlpha(0);

        // A zero difference counts as an increase and gets the "+" prefix and the up arrow.
        if (diff >= 0) {
            weightChangeImage.setImageResource(R.drawable.ic_weight_up);
            weightChangeText.setText("比上次+" + ViewUtil.formatWeightForDisplay(diff));
        } else {
            weightChangeImage.setImageResource(R.drawable.ic_weight_down);
            weightChangeText.setText("比上次" + ViewUtil.formatWeightForDisplay(diff));
        }

        ValueAnimator diffFadeAnim1 = ValueAnimator.ofFloat(0.f, 1.f);
        diffFadeAnim1.setStartDelay(550);
        diffFadeAnim1.setDuration(800);
        diffFadeAnim1.addUpdateListener(animation -> updateChangeFade(animation));

        // The row rises from +23 dp to 0 while updateChangeTranslate moves statusLayout from 0 to
        // −23 dp, so the new row pushes the status row up and out.
        ValueAnimator diffTransAnim1 = ValueAnimator.ofFloat(diffSpace, 0.f);
        diffTransAnim1.setStartDelay(550);
        diffTransAnim1.setDuration(800);
        diffTransAnim1.addUpdateListener(animation -> updateChangeTranslate(diffSpace, animation));
        diffTransAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        diffTransAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        //下面为结束动画
        ValueAnimator fadeOutAnim = ValueAnimator.ofFloat(1.f, 0.f);
        fadeOutAnim.setDuration(600);
        fadeOutAnim.setStartDelay(2000);
        fadeOutAnim.addUpdateListener(animation -> updateChangeFadeBack(animation));

        // On the way out the row moves from 0 to −23 dp, while updateChangeTranslateBack brings
        // statusLayout from +23 dp back to 0.
        ValueAnimator translateOutAnim = ValueAnimator.ofFloat(0.f, -diffSpace);
        translateOutAnim.setDuration(600);
        translateOutAnim.setStartDelay(2000);
        translateOutAnim.addUpdateListener(animation -> updateChangeTranslateBack(diffSpace, animation));
        translateOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cleared only here, at the last event of the sequence, so a new change display
                // cannot start while the row is still fading out.
                isChangeAnimating = false;
            }
        });

        diffFadeAnim1.start();
        fadeOutAnim.start();
        diffTransAnim1.start();
        translateOutAnim.start();
    }

    //体重变化的第一次显示动画
    private void showDiffAnimation(SettingBean settings, Float allWeight, Float newWeight, boolean needTranslate) {
        // Does nothing unless ClickThrottle allows it. With needTranslate false there is no slide:
        // it shows the initial-weight transition while isInitialState holds, and otherwise the
        // change row for newWeight − allWeight, unless the initial transition is still running.
        if (ClickThrottle.isClickAllowed()) {
            if (!needTranslate) {
                if (isInitialState) {
                    showInitialWeight(settings);
                } else {
                    if (isDiffAnimating) {
                        return;
                    }
                    showWeightChange(newWeight - allWeight);
                }
                return;
            }

            // The second display rises from +60 dp to 0 while updateDiffTranslate moves
            // inputLayout from 0 to −60 dp and updateDiffFade cross-fades the two.
            float diffSpace = ViewUtil.dpToPx(60);
            diffWeightLayout.setVisibility(View.VISIBLE);
            diffWeightLayout.clearAnimation();
            diffWeightLayout.setAlpha(0);

            String newWeightString = ViewUtil.formatWeightForDisplay(newWeight);
            // Splits at the first dot, as setWeightText does: "65.3" becomes "65" and ".3", and
            // "65" becomes "65" and ".0".
            if (newWeightString.contains(".")) {
                int dotIndex = newWeightString.indexOf(".");
                diffWeightText.setText(newWeightString.substring(0, dotIndex));
                diffWeightDecText.setText(newWeightString.substring(dotIndex, newWeightString.length()));
            } else {
                diffWeightText.setText(newWeightString);
                diffWeightDecText.setText(".0");
            }

            ValueAnimator diffFadeAnim1 = ValueAnimator.ofFloat(0.f, 1.f);
            diffFadeAnim1.setStartDelay(550);
            diffFadeAnim1.setDuration(800);
            diffFadeAnim1.addUpdateListener(animation -> updateDiffFade(animation));

            ValueAnimator diffTransAnim1 = ValueAnimator.ofFloat(diffSpace * 1, 0.f);
            diffTransAnim1.setStartDelay(550);
            diffTransAnim1.setDuration(800);
            diffTransAnim1.addUpdateListener(animation -> updateDiffTranslate(diffSpace, animation));
            // The end listener swaps the texts back after 200 ms and continues with the initial or
            // change transition.
            diffTransAnim1.addListener(new WeightAnimEndListener(HomeWeightView.this, newWeightString, settings, newWeight, allWeight));

            diffFadeAnim1.start();
            diffTransAnim1.start();
        }
    }

    public void updateInitialWeight(Float initWeight) {
        if (getActivity() == null) {
            return;
        }
        if (initWeightText == null) {
            return;
        }
        // Null or exactly zero shows the default placeholder string. Other values are shown as
        // their absolute value, so −60.5 displays as 60.5.
        if (initWeight == null || initWeight == 0f) {
            initWeightText.setText(getResources().getString(R.string.setting_aim_default));
        } else {
            float initWeightValue = Math.abs(initWeight);
            initWeightText.setText(String.valueOf(ViewUtil.formatWeightForDisplay(initWeightValue)));
        }
    }

    /**
     * Returns while the views are unbound. Besides the colours set in initViews, it also recolours
     * the status background and the label icon, which initViews leaves as inflated.
     */
    public void refreshTheme() {
        if (targetProgressView == null) {
            return;
        }
        targetProgressView.refreshSkin();
        SkinThemeManager skinManager = SkinThemeManager.Companion.getLazyInstance();
        int themeColor = skinManager.getColor("Purple_textColor");
        statusBackground.setSolidColor(skinManager.getColor("HomeFragment_weightStatusColor"));
        weightLabelImage.setColorFilter(skinManager.getColor("HomeFragment_weightLabelColor"));
        weightUnitText.setTextColor(themeColor);
        initWeightText.setTextColor(themeColor);
        initWeightLabel.setTextColor(themeColor);
        targetWeightText.setTextColor(themeColor);
        targetWeightTextAlt.setTextColor(themeColor);
        weightIntegerText.setTextColor(themeColor);
        weightChangeText.setTextColor(com.calmedor.weightrecord.util.ColorUtils.INSTANCE.withAlpha(0.6f, themeColor));
        dateText.setTextColor(com.calmedor.weightrecord.util.ColorUtils.INSTANCE.withAlpha(0.6f, themeColor));
        statusText.setTextColor(com.calmedor.weightrecord.util.ColorUtils.INSTANCE.withAlpha(0.6f, themeColor));
        diffUnitText.setTextColor(themeColor);
        weightDecimalText.setTextColor(themeColor);
        diffWeightDecText.setTextColor(themeColor);
        diffWeightText.setTextColor(themeColor);
    }

    /**
     * Differs from refreshWeight only in passing needChangeAnim as true, which enables the status
     * text, icons and animations.
     */
    public void updateWeight(WeightChart newWeightChart, WeightChart allWeightChart, boolean needChangeAnim) {
        applyWeightChart(newWeightChart, allWeightChart, needChangeAnim);
    }

    private void applyWeightChart(com.calmedor.weightrecord.db.WeightChart newWeightChart, com.calmedor.weightrecord.db.WeightChart allWeightChart, boolean needChangeAnim) {
        updateUnitLabels();
        // After the initial state, a null new chart leaves the display untouched unless the last
        // shown chart is from today. In that case, and always while in the initial state, the null
        // is applied below and clears today's record.
        if (newWeightChart == null && (lastShownChart == null || !DateUtil.isSameDay(lastShownChart.getTime(), new Date()))) {
            if (!isInitialState) {
                return;
            }
        }
        todayWeightChart = newWeightChart;

        SettingBean mSettingBean = UserAccountManager.getInstance().getSettings();
        // In the initial state the big number starts at the first plan's start weight, so the
        // count-up can run from it. Otherwise, without animation, it shows today's weight
        // directly.
        if (mSettingBean != null && isInitialState) {
            List<UserTargetPlanBean> mUserTargetList = JSON.parseArray(mSettingBean.getUserTargetList(), UserTargetPlanBean.class);
            if (mUserTargetList != null && mUserTargetList.size() > 0) {
                //获取用户设置中的体重目标
                UserTargetPlanBean aimWeight = mUserTargetList.get(0);
                if (aimWeight != null) {
                    setWeightText(String.valueOf(ViewUtil.formatWeightForDisplay(aimWeight.getStartWeight())));
                }
            }
        } else if (!needChangeAnim) {
            if (todayWeightChart != null) {
                setWeightText(String.valueOf(ViewUtil.formatWeightForDisplay(todayWeightChart.getWeight())));
            }
        }
        // The refresh path stops here, so status, icons and animations change only with
        // needChangeAnim.
        if (!needChangeAnim) {
            return;
        }

        // Only the first entry of the plan list is used, here and in every other method that
        // parses it.
        if (mSettingBean == null || StringUtils.isEmptyJsonArray(mSettingBean.getUserTargetList())) {
            return;
        }
        List<UserTargetPlanBean> mUserTargetList = JSON.parseArray(mSettingBean.getUserTargetList(), UserTargetPlanBean.class);
        //获取用户设置中的体重目标
        UserTargetPlanBean aimWeight = mUserTargetList.get(0);
        float allWeight = 0.0f;

        // No record today: the "not recorded" status is shown, and animateWeight gets newWeight 0,
        // which makes it count to allWeight and slide. The count-up is allowed only if the last
        // shown weight differs from the start weight. Without a last shown chart, allWeightChart
        // must exist, differ from the start weight and be dated on or after the plan start.
        if (todayWeightChart == null) {
            weightLabelImage.setImageResource(R.drawable.icon_weight_node);
            statusText.setText(getResources().getString(R.string.today_record_no));
            if (lastShownChart != null) {
                float diff = lastShownChart.getWeight();
                boolean needAnim = lastShownChart.getWeight() != aimWeight.getStartWeight();
                animateWeight(mSettingBean, diff, 0f, needAnim, true);
            } else {
                float startWeight = aimWeight.getStartWeight();
                boolean isWeChartLast = allWeightChart != null && startWeight != allWeightChart.getWeight()
                        && allWeightChart.getDateNum() >= aimWeight.getStartDateNum();
                animateWeight(mSettingBean, allWeightChart == null ? 0f : allWeightChart.getWeight(), 0f, isWeChartLast, true);
            }
            // Stores the latest chart, possibly null, as what was shown, since no today record was
            // rendered.
            lastShownChart = allWeightChart;
        } else {
            weightLabelImage.setImageResource(R.drawable.icon_weight_finish);
            // Records dated before the plan start leave allWeight at 0, and the isUp check below
            // then treats the plan as not gaining.
            if (allWeightChart != null && allWeightChart.getDateNum() >= aimWeight.getStartDateNum()) {
                allWeight = allWeightChart.getWeight();
            }
            float targetWeight = AppPreferences.getTargetWeight();
            boolean isUp = false;
            if (allWeight > 0f && targetWeight > allWeight) {
                isUp = true;
            }
            int weightColor[] = ViewUtils.compareWeightColors(isUp ? 3 : 1, aimWeight.getStartWeight(), this.todayWeightChart.getWeight());
            weightChangeImage.setColorFilter(weightColor[0]);
            // The status reads the total change from the plan start. For example, start 70.0 and
            // today 68.5 choose "减重" with the down arrow and 70.0 − 68.5 = 1.5, giving "累计减重1.5".
            String status = "增重";
            if (todayWeightChart.getWeight() - aimWeight.getStartWeight() > 0) {
                status = "增重";
            } else {
                status = "减重";
            }
            if (todayWeightChart.getWeight() >= aimWeight.getStartWeight()) {
                weightChangeImage.setImageResource(R.drawable.ic_weight_up);
                statusText.setText(
                        "累计" + status + ViewUtil.formatWeightForDisplay(this.todayWeightChart.getWeight() - aimWeight.getStartWeight()));
            } else {
                weightChangeImage.setImageResource(R.drawable.ic_weight_down);
                statusText.setText(
                        "累计" + status + ViewUtil.formatWeightForDisplay(aimWeight.getStartWeight() - this.todayWeightChart.getWeight()));
            }
            // lastChartEdit is true when nothing was shown before, the shown chart is not from
            // today, or its weight changed. It is passed as needTranslate, so re-rendering an
            // unchanged same-day record skips the slide-in.
            boolean lastChartEdit = false;
            if (lastShownChart == null || !DateUtil.isSameDay(lastShownChart.getTime(), new Date()) || lastShownChart.getWeight() != this.todayWeightChart.getWeight()) {
                lastChartEdit = true;
            }
            // The count-up is enabled only when today's weight differs from the start weight it
            // would count from.
            boolean isOldWeight = this.todayWeightChart.getWeight() != aimWeight.getStartWeight() ? true : false;
            animateWeight(mSettingBean, allWeight, this.todayWeightChart.getWeight(), isOldWeight, lastChartEdit);
            lastShownChart = newWeightChart;
        }

    }

    public void setProgressOffset(float alpha, int pos){
        targetProgressView.setBlurTransform(alpha, pos);
    }

    /**
     * Null text leaves the current status unchanged.
     */
    public void setStatusText(String text, boolean isNeedBg){
        if(text == null){
            return;
        }
        statusText.setText(text);
    }

    /**
     * Both unit labels come from the same stored unit type, so they always agree.
     */
    private void updateUnitLabels() {
        weightUnitText.setText(com.calmedor.weightrecord.component.EnumWeightUnit.get(com.calmedor.weightrecord.db.AppPreferences.getTargetType()).getName());
        diffUnitText.setText(com.calmedor.weightrecord.component.EnumWeightUnit.get(com.calmedor.weightrecord.db.AppPreferences.getTargetType()).getName());
    }

    //第一次初始显示状态的转换动画 初始体重
    public void showInitialWeight(SettingBean mSettingBean) {
        // One-time transition that runs only in the initial state with a non-empty plan list. It
        // permanently clears isInitialState and holds isDiffAnimating until its slide ends, which
        // keeps the change row from starting meanwhile.
        if (!isInitialState) {
            return;
        }
        if (mSettingBean == null) {
            return;
        }
        if (StringUtils.isEmptyJsonArray(mSettingBean.getUserTargetList())) {
            return;
        }
        isInitialState = false;
        isDiffAnimating = true;

        List<UserTargetPlanBean> mUserTargetList = JSON.parseArray(mSettingBean.getUserTargetList(), UserTargetPlanBean.class);
        UserTargetPlanBean aimWeight = mUserTargetList.get(0);
        com.calmedor.weightrecord.db.WeightChart allChart = com.calmedor.weightrecord.db.WeightDb.getInstance(getContext()).getLatestChart();
        // "初始体重" is shown when there is no record or the latest predates the plan start. Otherwise
        // the latest record's date label is shown, using its update time when it was recorded
        // today.
        if (allChart == null || allChart.getDateNum() < aimWeight.getStartDateNum()) {
            dateText.setText("初始体重");
        } else {
            com.calmedor.weightrecord.db.WeightChart todayWeight = allChart;
            if (DateUtil.isSameDay(todayWeight.getTime(), new Date())) {
                dateText.setText(DateUtil.formatMakeupDateLabel(todayWeight.getUpdateTime()));
            } else {
                dateText.setText(DateUtil.formatMakeupDateLabel(todayWeight.getTime()));
            }
        }

        //动画位移的距离
        float diffSpace = ViewUtil.dpToPx(23);

        ValueAnimator diffFadeAnim1 = ValueAnimator.ofFloat(0.f, 1.f);
        diffFadeAnim1.setStartDelay(2000);
        diffFadeAnim1.setDuration(800);
        diffFadeAnim1.addUpdateListener(animation -> updateStatusFade(animation));

        // After a 2000 ms delay the status row rises from +23 dp to 0 while updateStatusTranslate
        // lifts the date row from 0 to −23 dp.
        ValueAnimator diffTransAnim1 = ValueAnimator.ofFloat(diffSpace, 0.f);
        diffTransAnim1.setStartDelay(2000);
        diffTransAnim1.setDuration(800);
        diffTransAnim1.addUpdateListener(animation -> updateStatusTranslate(diffSpace, animation));
        diffTransAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isDiffAnimating = false;
            }
        });

        diffFadeAnim1.start();
        diffTransAnim1.start();
    }

    private void updateStatusFade(ValueAnimator value) {
        // Cross-fade: the two alphas always sum to 1, so one row replaces the other.
        statusLayout.setAlpha((float) value.getAnimatedValue());
        timeLayout.setAlpha(1 - (float) value.getAnimatedValue());
    }

    private void updateStatusTranslate(final float diffSpace, ValueAnimator value) {
        statusLayout.setTranslationY((float) value.getAnimatedValue());
        timeLayout.setTranslationY(((float) value.getAnimatedValue() - diffSpace));
    }

    private void updateChangeFade(ValueAnimator value) {
        weightChangeLayout.setAlpha((float) value.getAnimatedValue());
        statusLayout.setAlpha(1 - (float) value.getAnimatedValue());
        invalidate();
    }

    /**
     * Logs, ignores null, and splits at the first dot, so "72.45" shows "72" and ".45". Text
     * without a dot gets ".0".
     */
    final void setWeightText(String text) {
        LogUtils.log("devlog", "setWeightText = " + text);
        if(text == null){
            return;
        }
        if (text.contains(".")) {
            int dotIndex = text.indexOf(".");
            weightIntegerText.setText(text.substring(0, dotIndex));
            weightDecimalText.setText(text.substring(dotIndex, text.length()));
        } else {
            weightIntegerText.setText(text);
            weightDecimalText.setText(".0");
        }
    }

    private void updateDiffFade(ValueAnimator value) {
        diffWeightLayout.setAlpha((float) value.getAnimatedValue());

        inputLayout.setAlpha(1 - (float) value.getAnimatedValue());
        invalidate();
    }

    private void updateDiffTranslate(final float diffSpace, ValueAnimator value) {
        diffWeightLayout.setTranslationY((float) value.getAnimatedValue());

        inputLayout.setTranslationY(((float) value.getAnimatedValue() + diffSpace * -1));
    }

    private void updateChangeTranslate(final float diffSpace, ValueAnimator value) {
        weightChangeLayout.setTranslationY((float) value.getAnimatedValue());

        statusLayout.setTranslationY(((float) value.getAnimatedValue() - diffSpace));
    }

    private void updateChangeFadeBack(ValueAnimator value) {
        weightChangeLayout.setAlpha((float) value.getAnimatedValue());

        statusLayout.setAlpha(1 - (float) value.getAnimatedValue());
        invalidate();
    }

    private void updateChangeTranslateBack(final float diffSpace, ValueAnimator value) {
        weightChangeLayout.setTranslationY((float) value.getAnimatedValue());

        statusLayout.setTranslationY(((float) value.getAnimatedValue() + diffSpace));
        invalidate();
    }

    /**
     * Shows the target weight and the completion percentage of the first plan against the latest
     * record. Losing plan: start 80, target 70, latest 75 gives (80 − 75) / 10 × 100 = 50. Gaining
     * plan: start 50, target 60, latest 53 gives 30.
     */
    public void updateTargetProgress(com.calmedor.weightrecord.ui.me.SettingBean mSettingBean) {
        if (mSettingBean == null) {
            return;
        }
        if (StringUtils.isEmptyJsonArray(mSettingBean.getUserTargetList())) {
            return;
        }
        List<UserTargetPlanBean> mUserTargetList = JSON.parseArray(mSettingBean.getUserTargetList(), UserTargetPlanBean.class);
        UserTargetPlanBean aimWeight = mUserTargetList.get(0);
        // A missing target is treated as 0, which shows "--", zero progress, and a percent of 0.
        float target = aimWeight.getTargetWeight() == null ? 0f : aimWeight.getTargetWeight();
        com.calmedor.weightrecord.db.WeightChart todayWeight = com.calmedor.weightrecord.db.WeightDb.getInstance(getContext()).getLatestChart();
        Float initialWeight = aimWeight.getStartWeight();

        //初始化部分设置用户初始完成度
        float percent = 0f;
        if (target == 0f) {
            targetWeightText.setText("--");
            targetProgressView.setProgress(0);
        } else {
            targetWeightText.setText(String.valueOf(ViewUtil.formatWeightForDisplay(target)));
        }
        if (todayWeight != null) {//todayWeight 最近一次的体重，aimWeight 用户设置的体重目标
            if (initialWeight == null || initialWeight <= 0f || target <= 0f) {//还没设置目标
                percent = 0f;
            } else if (initialWeight - target != 0) {
                if (initialWeight - target > 0) {//初始大于目标，正向减重 (设置目标)
                    percent = (initialWeight - todayWeight.getWeight()) / (initialWeight - target) * 100;
                } else {//初始小于目标，增重 (设置目标)
                    percent = (todayWeight.getWeight() - initialWeight) / (target - initialWeight) * 100;
                }
            } else {
                if (todayWeight.getWeight() > target) {
                    percent = 0f;
                } else {
                    percent = 100f;
                }
            }
            // Clamped to 0–100, so a losing plan at 82 kg (−20%) shows 0 and overshooting the
            // target shows 100.
            float progress = Math.max(Math.min(percent, 100f), 0f);
            // Progress is animated only when the latest record is from today; an older record
            // shows 0.
            if (DateUtil.isSameDay(todayWeight.getTime(), new Date())) {
                targetProgressView.setNeedAnim(true);
                targetProgressView.setProgress(NumberUtils.roundToInt(progress));
            } else {
                targetProgressView.setProgress(0);
            }
        } else {
            targetProgressView.setProgress(0);
        }
        // The initial weight text always reflects the plan's start weight, not the first record.
        updateInitialWeight(initialWeight);
    }

    public void animateWeight(SettingBean mSettingBean, Float allWeight, Float newWeight, Boolean needAnim, boolean needTranslate) {
        if (mSettingBean == null) {
            return;
        }
        if (StringUtils.isEmptyJsonArray(mSettingBean.getUserTargetList())) {
            return;
        }
        List<UserTargetPlanBean> mUserTargetList = JSON.parseArray(mSettingBean.getUserTargetList(), UserTargetPlanBean.class);
        UserTargetPlanBean aimWeight = mUserTargetList.get(0);

        // In the initial state the date row label follows the same rule as showInitialWeight.
        if (isInitialState) {
            com.calmedor.weightrecord.db.WeightChart allChart = com.calmedor.weightrecord.db.WeightDb.getInstance(getContext()).getLatestChart();
            if (allChart == null || allChart.getDateNum() < aimWeight.getStartDateNum()) {
                dateText.setText("初始体重");

            } else {
                com.calmedor.weightrecord.db.WeightChart todayWeight = allChart;
                if (DateUtil.isSameDay(todayWeight.getTime(), new Date())) {
                    dateText.setText(DateUtil.formatMakeupDateLabel(todayWeight.getUpdateTime()));
                } else {
                    dateText.setText(DateUtil.formatMakeupDateLabel(todayWeight.getTime()));
                }
            }
        }

        // The count-up plays only on the first call that asks for it.
        if (needAnim && needsAnimation) {
            needsAnimation = false;
            isWeightAnimating = true;
            // Counts from the plan start weight to today's weight, or to allWeight when newWeight
            // is 0. For example, start 70 with no record today and allWeight 68 counts 70 → 68.
            Float targetF = (newWeight == 0f) ? allWeight : newWeight;
            ValueAnimator animator = ValueAnimator.ofFloat(aimWeight.getStartWeight(), targetF);
            animator.setStartDelay(550);
            animator.setDuration(800);
            animator.addUpdateListener(animation -> updateWeightAnimation(animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isWeightAnimating = false;
                    // Continues with a slide only when there is no record today (newWeight 0).
                    showDiffAnimation(mSettingBean, allWeight, newWeight, newWeight == 0f);
                }
            });
            animator.start();
        } else {
            // Cleared here as well, so a later call with needAnim cannot start a count-up either.
            needsAnimation = false;
            // Returns while the count-up runs, because its end listener continues the sequence.
            if (isWeightAnimating) {
                return;
            }
            showDiffAnimation(mSettingBean, allWeight, newWeight, needTranslate);
        }
    }

    private void updateWeightAnimation(ValueAnimator value) {
        // Each frame formats the animated value and splits it into integer and decimal texts.
        String weightText = ViewUtil.formatWeightForDisplay(((float) value.getAnimatedValue()));
        setWeightText(weightText);
    }

    public void refreshWeight(WeightChart weightChart, WeightChart mLastWeightChart) {
        applyWeightChart(weightChart, mLastWeightChart, false);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the tracker before handling it.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.tv_target_weight_value:
            case R.id.tv_target_weight_value_alt:
            case R.id.tv_init_weight_value:
            case R.id.tv_init_weight_label:
                // Taps that TapThrottle rejects are ignored, so a double tap does not open the
                // screen twice.
                if (!TapThrottle.isTapAllowed()) {
                    return;
                }
                ReduceWeightManagerActivity.Companion.start(getActivity());
                break;
        }
    }

    /**
     * Callback forwarded unchanged to targetProgressView by setInputClickListener.
     */
    public interface OnInputClickListener{
        void onInputClick();
    }

    public void setBlurView(Bitmap bitmap){
        targetProgressView.setBlurView(bitmap);
    }
    public void setInputClickListener(OnInputClickListener listener){
        targetProgressView.setInputClickListener(listener);
    }
}
