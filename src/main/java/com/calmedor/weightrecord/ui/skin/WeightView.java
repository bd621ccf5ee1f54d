/*
 * Custom RelativeLayout that inflates the shared home weight card and fills it with today's weight
 * (split into integer and decimal text), a cumulative change status, start and target weights, and
 * a progress ring. The constructors call initViews, which binds the child views, sizes the central
 * weight area from the screen width and colours everything from SkinThemeManager through
 * applyTheme; applyTheme can be called again when the skin changes. Callers then push data through
 * updateWeight and updateTargetInfo, both of which read the first target plan from the account
 * settings JSON.
 */
package com.calmedor.weightrecord.ui.skin;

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
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.main.HomeShareProgressView;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.util.ColorUtils;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.FontUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.NumberUtils;

import java.util.Date;

public class WeightView extends RelativeLayout {

    private TextView initWeightText;

    private TextView targetWeightText;

    private TextView weightDecText;

    private LinearLayout changeLayout;

    private Context context;

    private TextView statusText;

    private RoundRelativeLayout statusBackground;

    /**
     * Last record passed to updateWeight or setTodayWeight; updateWeightInfo treats null as no
     * weight recorded today.
     */
    private WeightChart todayWeight;

    private LinearLayout timeLayout;

    private LinearLayout statusLayout;

    private ImageView changeLabelImage;

    private TextView diffWeightText;

    private TextView diffWeightDecText;




    private TextView changeText;

    private ImageView labelImage;

    private TextView diffUnitText;

    private ImageView bottomImage;

    private TextView targetLabelText;

    private TextView initLabelText;


    private View dividerView;


    private TextView weightIntegerText;

    private HomeShareProgressView progressView;


    private TextView unitText;

    private TextView dateText;

    private RelativeLayout diffLayout;

    private RelativeLayout inputLayout;
    private ConstraintLayout weightLayout;

    /**
     * The layout is inflated only once, with this view as its parent. adjustLayoutSize runs right
     * after weightLayout is found, because it does nothing while weightLayout is null.
     */
    private void initViews() {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_home_weight, this);
        }
        Typeface dateTypeface = FontUtils.loadDinFont(context);
        progressView = (HomeShareProgressView) rootView.findViewById(R.id.home_target_progress);
        weightLayout = (ConstraintLayout) rootView.findViewById(R.id.rl_weight);
        adjustLayoutSize();
        bottomImage = (ImageView) rootView.findViewById(R.id.iv_bottom);
        dividerView = rootView.findViewById(R.id.view_divider_bottom);
        inputLayout = (RelativeLayout) rootView.findViewById(R.id.layout_input);
        labelImage = (ImageView) rootView.findViewById(R.id.iv_weight_label);
        weightIntegerText = (TextView) rootView.findViewById(R.id.tv_weight_input_Integer);
        unitText = (TextView) rootView.findViewById(R.id.weight_unit);
        weightDecText = (TextView) rootView.findViewById(R.id.weight_dec);
        statusText = (TextView) rootView.findViewById(R.id.tv_status);
        statusBackground = (RoundRelativeLayout) rootView.findViewById(R.id.ll_status);
        diffLayout = (RelativeLayout) rootView.findViewById(R.id.diff_weight_ll);
        diffWeightText = (TextView) rootView.findViewById(R.id.tv_diff_weight);
        diffWeightDecText = (TextView) rootView.findViewById(R.id.diff_weight_dec);
        diffUnitText = (TextView) rootView.findViewById(R.id.diff_weight_unit);
        targetWeightText = (TextView) rootView.findViewById(R.id.tv_target_weight_value);
        targetLabelText = (TextView) rootView.findViewById(R.id.tv_target_weight_label);
        initWeightText = (TextView) rootView.findViewById(R.id.tv_init_weight_value);
        initLabelText = (TextView) rootView.findViewById(R.id.tv_init_weight_label);
        changeLayout = (LinearLayout) rootView.findViewById(R.id.ll_weight_change);
        changeLabelImage = (ImageView) rootView.findViewById(R.id.iv_weight_change_label);
        changeText = (TextView) rootView.findViewById(R.id.tv_weight_change);
        timeLayout = (LinearLayout) rootView.findViewById(R.id.ll_weight_time);
        dateText = (TextView) rootView.findViewById(R.id.tv_weight_date);
        statusLayout = (LinearLayout) rootView.findViewById(R.id.ll_weight_status);

        rootView.findViewById(R.id.ll_weight_change);
        rootView.findViewById(R.id.ll_weight_change);

        weightIntegerText.setTypeface(dateTypeface);
        weightDecText.setTypeface(dateTypeface);
        initWeightText.setTypeface(dateTypeface);
        targetWeightText.setTypeface(dateTypeface);
        diffWeightText.setTypeface(dateTypeface);
        diffWeightDecText.setTypeface(dateTypeface);

        statusLayout.setTranslationY(0);
        changeLayout.setTranslationY(-ViewUtil.dpToPxValue(23));

        // Colours are applied only after every view is bound.
        applyTheme();
    }

    //按当前皮肤刷新颜色
    public void applyTheme() {
        // progressView is null until initViews has bound the views, so a call made before then
        // does nothing.
        if (progressView == null) {
            return;
        }
        progressView.refreshSkin();

        SkinThemeManager themeManager = SkinThemeManager.Companion.getLazyInstance();
        //主色调
        int mainColor = themeManager.getColor("Purple_textColor");
        //状态标签背景色
        int statusBackgroundColor = themeManager.getColor("HomeFragment_weightStatusColor");
        //状态
        int weightLabelColor = themeManager.getColor("HomeFragment_weightLabelColor");

        statusBackground.setSolidColor(statusBackgroundColor);
        labelImage.setColorFilter(weightLabelColor);

        unitText.setTextColor(mainColor);
        initWeightText.setTextColor(mainColor);
        initLabelText.setTextColor(mainColor);
        targetWeightText.setTextColor(mainColor);
        targetLabelText.setTextColor(mainColor);
        weightIntegerText.setTextColor(mainColor);

        // Secondary texts use the main colour at 0.6 alpha.
        changeText.setTextColor(ColorUtils.INSTANCE.withAlpha(0.6f, mainColor));
        dateText.setTextColor(ColorUtils.INSTANCE.withAlpha(0.6f, mainColor));
        statusText.setTextColor(ColorUtils.INSTANCE.withAlpha(0.6f, mainColor));

        diffUnitText.setTextColor(mainColor);
        weightDecText.setTextColor(mainColor);
        diffWeightDecText.setTextColor(mainColor);
        diffWeightText.setTextColor(mainColor);
    }

    /**
     * Inflated layout root, set once by initViews.
     */
    private View rootView;


    public void updateWeight(WeightChart weightRecordIndb, WeightChart lastRecord, boolean needChangeAnim) {
        updateWeightInfo(weightRecordIndb, lastRecord, needChangeAnim);

    }

    public void setProgressScroll(float y, int statusBarHeight) {
        progressView.setBlurTransform(y, statusBarHeight);
    }

    /**
     * Makes weightLayout a square. offset is half of 62% of the screen width minus 40 dp, the
     * radius removes 37 dp from that, and the top margin is 80 dp plus (offset − radius). Example
     * at 1080 px wide and 3 px per dp: offset (1080−120)×0.31 = 297.6, radius 297.6−45−66 = 186.6,
     * side 373, top margin 240+111 = 351.
     */
    private void adjustLayoutSize() {

        if (weightLayout == null) {
            return;
        }

        int mTopMargin = ViewUtil.dpToPx(80);
        float offset = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(40)) * 0.62f/2;
        float radius = offset - ViewUtil.dpToPx(15) - ViewUtil.dpToPx(22);
        int sideLength = (int) (radius * 2);
        int topMargin = (int) (mTopMargin + offset - radius);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) weightLayout.getLayoutParams();
        layoutParams.width = sideLength;
        layoutParams.height = sideLength;
        layoutParams.topMargin = topMargin;

        weightLayout.setLayoutParams(layoutParams);
    }

    public WeightView(Context context) {
        this(context, null);
    }

    public WeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. context is stored before initViews because the font load
     * inside it uses that field.
     */
    public WeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * todayWeight is stored first, so when needChangeAnim is false or no target plan exists, the
     * record is kept but nothing on screen changes.
     */
    private void updateWeightInfo(WeightChart weightRecord, WeightChart lastRecord, boolean needChangeAnim) {
        todayWeight = weightRecord;
        SettingBean mSettingBean = UserAccountManager.getInstance().getSettings();
        if (!needChangeAnim) {
            return;
        }

        if (StringUtils.isEmptyJsonArray(mSettingBean.getUserTargetList())) {
            return;
        }
        // Only the first plan in the target list JSON is used.
        UserTargetPlanBean userTargetBean = JSON.parseArray(mSettingBean.getUserTargetList(), UserTargetPlanBean.class).get(0);

        //如果不存在今天的体重，需要提示
        if (todayWeight == null) {
            // With no record today, the weight reads 0.0 and the pending icon and no-record text
            // are shown.
            setWeightText("0");
            labelImage.setImageResource(R.drawable.icon_weight_node);
            statusText.setText(getResources().getString(R.string.today_record_no));
            float startWeight = userTargetBean.getStartWeight();
            if(lastRecord != null && startWeight!=lastRecord.getWeight()){
                long lastdate = lastRecord.getDateNum();
                long startDateNum = userTargetBean.getStartDateNum().intValue();

            }
        } else {
            // The formatted weight is turned into a string, and setWeightText splits it at the
            // dot.
            setWeightText(String.valueOf(ViewUtil.formatWeightForDisplay(todayWeight.getWeight())));
            labelImage.setImageResource(R.drawable.icon_weight_finish);
            // lastWeightValue stays 0 unless a previous record exists that falls on or after the
            // plan's start date.
            float lastWeightValue = 0;
            //上次记录不早于目标开始日期时，取上次的体重
            if(lastRecord != null && lastRecord.getDateNum() >= userTargetBean.getStartDateNum()){
                lastWeightValue = lastRecord.getWeight();
            }
            float targetWeight =  AppPreferences.getTargetWeight();
            //目标类型
            Integer targetType = 1;
            // The target type stays 1 and becomes 3 only when a previous weight was found and the
            // stored target is above it. compareWeightColors then picks the change colour from
            // that type, the start weight and today's weight.
            if(lastWeightValue >0){
                if(targetWeight > lastWeightValue){
                    targetType = 3;
                }
            }
            int changeColor = ViewUtils.compareWeightColors(targetType, userTargetBean.getStartWeight(), todayWeight.getWeight())[0];

            String weightTitle = "增重";

            changeLabelImage.setColorFilter(changeColor);
            // The title reads 增重 only when today is above the start weight; equal or lower reads
            // 减重.
            if (todayWeight.getWeight() - userTargetBean.getStartWeight() > 0) {
                weightTitle = "增重";
            } else {
                weightTitle = "减重";
            }
            //设置累计变化的体重
            if (todayWeight.getWeight() >= userTargetBean.getStartWeight()) {
                statusText.setText("累计" + weightTitle + ViewUtil.formatWeightForDisplay(todayWeight.getWeight() - userTargetBean.getStartWeight())
                );

            } else {
                statusText.setText("累计" + weightTitle + ViewUtil.formatWeightForDisplay(userTargetBean.getStartWeight() - todayWeight.getWeight())
                );

            }
        }

        // Runs only after a full update, so the early returns above leave the unit labels as they
        // were.
        updateUnitText();
    }

    private void updateUnitText() {
        unitText.setText(EnumWeightUnit.get(AppPreferences.getTargetType()).getName());
        diffUnitText.setText(EnumWeightUnit.get(AppPreferences.getTargetType()).getName());
    }

    /**
     * Splits at the first dot, so "65.3" becomes "65" and ".3". A string without a dot, such as
     * "0", gets ".0" as its decimal part. A null string leaves both texts unchanged.
     */
    private void setWeightText(String weight) {
        LogUtils.log("wenny", "setWeightText = " + weight);
        if (weight == null) {
            return;
        }

        if (weight.contains(".")) {
            int index = weight.indexOf(".");
            weightIntegerText.setText(weight.substring(0, index));
            weightDecText.setText(weight.substring(index, weight.length()));
        } else {
            weightIntegerText.setText(weight);
            weightDecText.setText(".0");
        }
    }

    /**
     * A null latestChart keeps the previous record; nothing is redrawn here.
     */
    public void setTodayWeight(WeightChart latestChart, WeightChart todayLastChart) {
        if (latestChart != null) {
            todayWeight = latestChart;
        }

    }

    /**
     * Does nothing when there is no top activity or the views are not bound yet. A null or 0 start
     * weight shows the default aim text; any other value shows its formatted absolute value.
     */
    public void setInitialWeight(Float startWeight) {

        if (getActivity() == null) {
            return;
        }

        if (initWeightText == null) {
            return;
        }

        if (startWeight == null || startWeight == 0) {
            initWeightText.setText(getResources().getString(R.string.setting_aim_default));
        } else {
            initWeightText.setText(String.valueOf(ViewUtil.formatWeightForDisplay(Math.abs(startWeight))));
        }


    }

    /**
     * Returns the top activity from UiManager cast to AppCompatActivity; setInitialWeight treats
     * null as having no screen to update.
     */
    public AppCompatActivity getActivity() {

        return (AppCompatActivity) UiManager.getInstance().getTopActivityOrMain();
    }

    public WeightChart getTodayWeight() {
        return todayWeight;
    }

    public void updateTargetInfo(SettingBean mSettingBean) {

        if (mSettingBean == null) {
            return;
        }

        if (StringUtils.isEmptyJsonArray(mSettingBean.getUserTargetList())) {
            return;
        }

        UserTargetPlanBean userTargetBean = JSON.parseArray(mSettingBean.getUserTargetList(), UserTargetPlanBean.class).get(0);

        // A missing target counts as 0, which shows "--" and resets the progress ring to 0.
        float targetWeight = userTargetBean.getTargetWeight() == null ? 0 : userTargetBean.getTargetWeight();
        WeightChart weightChart = WeightDb.getInstance(getContext()).getLatestChart();
        Float startWeight = userTargetBean.getStartWeight();
        //如果目标为0
        if (targetWeight == 0) {
            targetWeightText.setText("--");
            progressView.setProgress(0);
        } else {
            targetWeightText.setText(String.valueOf(ViewUtil.formatWeightForDisplay(targetWeight)));
        }

        if (weightChart != null) {
            float currentDiffPercent = 0f;
            //最大值
            if (startWeight != null && startWeight > 0 && targetWeight > 0) {
                if (startWeight - targetWeight != 0) {
                    if (startWeight - targetWeight > 0) {
                        currentDiffPercent = (startWeight - weightChart.getWeight()) / (startWeight - targetWeight);
                    } else {
                        currentDiffPercent = (weightChart.getWeight() - startWeight) / (targetWeight - startWeight);
                    }
                } else {
                    // When start equals target, the ratio would divide by zero. A latest weight
                    // above the target gives 0; at or below it gives 100, which becomes 10000
                    // after scaling and is clamped back to 100.
                    if (weightChart.getWeight() > targetWeight) {
                        currentDiffPercent = 0f;
                    } else {
                        currentDiffPercent = 100f;
                    }
                }
            }

            currentDiffPercent = currentDiffPercent * 100;

            //最大100最小0
            currentDiffPercent = Math.max(Math.min(currentDiffPercent, 100), 0);

            // Progress is shown only when the latest record is from today; otherwise the ring is
            // reset to 0.
            if (DateUtil.isSameDay(weightChart.getTime(), new Date())) {
                progressView.setProgress(NumberUtils.roundToInt(currentDiffPercent));
            } else {
                progressView.setProgress(0);
            }
        } else {
            progressView.setProgress(0);
        }

        // The start weight label is refreshed even when no record exists.
        setInitialWeight(startWeight);

    }

    public void setBlurView(Bitmap blurBitMap) {
        progressView.setBlurView(blurBitMap);
    }

    public void setStatusText(String statusText, boolean needBg) {

        // A null text leaves the current status unchanged.
        if (statusText == null) {
            return;
        }

        this.statusText.setText(statusText);
    }

    /**
     * The bottom image and its divider are always shown or hidden together.
     */
    public void setBottomVisible(boolean visible) {
        bottomImage.setVisibility(visible ? VISIBLE : GONE);
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

}
