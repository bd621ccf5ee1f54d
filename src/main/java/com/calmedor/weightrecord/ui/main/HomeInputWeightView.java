/*
 * Shows today's weight on the home screen as a large integer part and a separate decimal part,
 * with a unit label, a record-time tag and a status line. Callers pass today's and the previous
 * record to showWeight or setWeightData, and both go through bindWeight, which stores the records,
 * sets the status and unit, and hands the figure to playDiffAnimation. When animation is requested
 * and the two weights differ, that method swaps the weight block for a colored, signed difference
 * that slides and fades in and then out again, and it writes the new figure while the block is
 * hidden. Otherwise the figure is written at once through setWeightText. Events on the default
 * EventBus report equal weights and the end of the difference display.
 */
package com.calmedor.weightrecord.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmedor.weightrecord.util.DensityUtils;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.FontUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>首页体重输入界面<p/>
 */
public class HomeInputWeightView extends ConstraintLayout implements View.OnClickListener {


    private TextView statusText;
    private RoundLinearLayout statusLayout;
    private TextView weightInteger;
    private TextView weightUnit;
    private TextView weightDecimal;

    /**
     * Set on every bind; updateWeightTag reads it for the time tag and playDiffAnimation uses it
     * to compute the change against lastWeight.
     */
    private WeightChart todayWeight;
    private WeightChart lastWeight;
    private RelativeLayout inputLayout;

    private InputClickListener inputClickListener;

    private RelativeLayout weightTagLayout;
    private TextView weightTagText;
    private TextView diffWeightInteger;
    private TextView diffWeightDecimal;
    private RelativeLayout diffWeightLayout;
    /**
     * Kept so initViews, which runs from the constructor, can load the font.
     */
    private Context context;
    /**
     * Last text written by setWeightText with changed false; only the log line there reads it.
     */
    private String lastWeightText;
    private View rootView;

    public HomeInputWeightView(Context context) {
        this(context,null);
    }

    public HomeInputWeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeInputWeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    /**
     * Splits the text at its first dot so the two parts can be styled separately: "65.3" gives
     * "65" and ".3", and "65" gives "65" with ".0" added. A null weight leaves the previous text.
     * It ends by refreshing the time tag, so the status block's margin follows todayWeight.
     */
    private void setWeightText(String weight,boolean changed) {
        LogUtils.log("wenny","setWeightText = " + weight);
        if (weight == null) return;
        if(weight.contains(".")){
            int index = weight.indexOf(".");
            weightInteger.setText(weight.substring(0,index));
            weightDecimal.setText(weight.substring(index,weight.length()));
        }else{
            weightInteger.setText(weight);
            weightDecimal.setText(".0");
        }
        // Every call in this class passes false, so the text is always recorded.
        if(!changed)
            lastWeightText = weight;
        LogUtils.log("wenny","lastData = " + lastWeightText);
        updateWeightTag();
    }

    /**
     * With no record for today, it shows the status for no record and a formatted zero, and hides
     * the tag. With a record, it refreshes the tag and passes the changed flag on to
     * playDiffAnimation, which writes the figure either at once or after the animation.
     */
    private void bindWeight(WeightChart todayWeight, WeightChart lastWeight,boolean changed) {
        this.todayWeight = todayWeight;
        this.lastWeight = lastWeight;
        if (todayWeight == null) {
            statusText.setText(getResources().getString(R.string.today_record_no));
            setWeightText(ViewUtil.formatWeightForDisplay(0), false);
            weightTagLayout.setVisibility(INVISIBLE);
        } else {
            this.todayWeight = todayWeight;
            // A target weight of zero gets the recorded-today status here; any other target leaves
            // the status text unchanged.
            float userTarget = AppPreferences.getTargetWeight();
            if(userTarget == 0)
                statusText.setText(getResources().getString(R.string.today_record_yes));
            updateWeightTag();
            playDiffAnimation(userTarget,this.todayWeight.getWeight(),changed);
        }
        setUnitText();

    }

    /**
     * The label is the name of the EnumWeightUnit for the stored unit type.
     */
    private void setUnitText() {
        weightUnit.setText(EnumWeightUnit.get(AppPreferences.getTargetType()).getName());
    }
    private void playDiffAnimation(float userTarget,final float current, boolean changed){
        // If either record is missing or no animation was requested, the formatted current weight
        // is written at once and the difference row is hidden.
        if (todayWeight == null || lastWeight == null || !changed) {
            diffWeightLayout.setVisibility(GONE);
            setWeightText(String.valueOf(ViewUtil.formatWeightForDisplay(current)), false);
            return;
        }
        // Absolute change, e.g. 65.3 today against 66.0 before gives about 0.7.
        float diff = Math.abs(this.todayWeight.getWeight() - lastWeight.getWeight());
        // Equal weights skip the animation and post SameWeightEvent(true) instead.
        if(diff == 0) {
            setWeightText(String.valueOf(ViewUtil.formatWeightForDisplay(current)), false);
            EventBus.getDefault().post(new EventModels.SameWeightEvent(true));
            return;
        }
        int dis = 60;//位移距离
        // 60dp converted to pixels, the distance both blocks travel.
        final float translationY = DensityUtils.dp2px(getContext(),dis);
        // Stays 1 for a loss and becomes -1 for a gain; it flips every slide direction below.
        int direct = 1;//方向
        diffWeightLayout.setVisibility(VISIBLE);
        diffWeightLayout.clearAnimation();
        // Starts transparent so the row stays hidden through the 550 ms start delay.
        diffWeightLayout.setAlpha(0);
        Float target = UserAccountManager.getInstance().getInitialWeight();
        String diffText = "";
        int color = 0xFFFfFFFF;//字体颜色
        if(this.todayWeight.getWeight() - lastWeight.getWeight() > 0){
            direct = -1;
        }
        // Sign and color depend on the account's initial weight. Without one (null or zero),
        // diffText stays empty and the color stays 0xFFFfFFFF.
        if(target == null || target == 0 || diff <= 0)//当体重无差值时候,直接隐藏
        {

        }else{
            // Initial minus target. At or above zero, a gain gets 0xFFF03131 and a loss
            // 0xFF34F930; below zero the colors swap. E.g. initial 50, target 55, today 52 against
            // 51 gives "+" with the formatted 1 in 0xFF34F930.
            float weight = target - userTarget;
            if(weight >= 0){
                if(this.todayWeight.getWeight() - lastWeight.getWeight() > 0){//大于0增长,用加号
                    diffText = "+" + ViewUtil.formatWeightForDisplay(diff);
                    color = 0xFFF03131;
                }else{//小于0代表下降,用减号
                    diffText = "-" + ViewUtil.formatWeightForDisplay(diff);
                    color = 0xFF34F930;
                }
            }else{
                if(!(this.todayWeight.getWeight() - lastWeight.getWeight() > 0)){
                    diffText =  "-" + ViewUtil.formatWeightForDisplay(diff);
                    color = 0xFFF03131;
                }else{
                    diffText =  "+" + ViewUtil.formatWeightForDisplay(diff);
                    color = 0xFF34F930;
                }
            }
        }
        // Same split as in setWeightText; an empty diffText shows only ".0".
        if(diffText.contains(".")){
            int index = diffText.indexOf(".");
            diffWeightInteger.setText(diffText.substring(0,index));
            diffWeightDecimal.setText(diffText.substring(index,diffText.length()));
        }else{
            diffWeightInteger.setText(diffText);
            diffWeightDecimal.setText(".0");
        }
        diffWeightInteger.setTextColor(color);
        diffWeightDecimal.setTextColor(color);

        // All four animators are started together at the end, and their start delays order them:
        // fade and slide in run from 550 to 1350 ms, then fade and slide out run from 2850 to 3450
        // ms.
        ValueAnimator diffWeightAlpha = ValueAnimator.ofFloat(0, 1);
        diffWeightAlpha.setStartDelay(550);
        diffWeightAlpha.setDuration(800);
        diffWeightAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateDiffAlpha(animation);
            }
        });

        // On a gain (direct -1) the row rises from +translationY to 0 while the weight block rises
        // from 0 to -translationY; a loss mirrors this downward.
        ValueAnimator diffWeightTranslationY = ValueAnimator.ofFloat(-direct * translationY, 0);
        diffWeightTranslationY.setStartDelay(550);
        diffWeightTranslationY.setDuration(800);
        final int finalDirect = direct;
        diffWeightTranslationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateDiffSlideIn(finalDirect,translationY, animation);
            }
        });
        diffWeightTranslationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setWeightText(String.valueOf(ViewUtil.formatWeightForDisplay(current)), false);
            }
        });
        diffWeightTranslationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        ValueAnimator diffWeightAlpha2 = ValueAnimator.ofFloat(1, 0);
        diffWeightAlpha2.setDuration(600);
        diffWeightAlpha2.setStartDelay(2850);
        diffWeightAlpha2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateDiffAlphaReverse(animation);
            }
        });
        // The row keeps moving the same way, from 0 to direct*translationY, while the weight block
        // returns to 0 from the opposite side and fades back in.
        ValueAnimator diffWeightTranslationY2 = ValueAnimator.ofFloat(0, direct * translationY);
        diffWeightTranslationY2.setDuration(600);
        diffWeightTranslationY2.setStartDelay(2850);
        diffWeightTranslationY2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateDiffSlideOut(finalDirect,translationY, animation);
            }
        });
        diffWeightTranslationY2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Posted once the row has faded and slid out.
                super.onAnimationEnd(animation);
                EventBus.getDefault().post(new EventModels.SameWeightEvent(false));
            }
        });

        diffWeightAlpha.start();
        diffWeightAlpha2.start();
        diffWeightTranslationY.start();
        diffWeightTranslationY2.start();
    }
    private void initViews() {
        // Inflating with this view as parent attaches the layout and returns this view, so the
        // lookups below search its children.
        if(rootView == null)
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_input_weight,this);

        Typeface typeface = FontUtils.loadHqFont(context);
        inputLayout = rootView.findViewById(R.id.layout_input);
        weightInteger = rootView.findViewById(R.id.tv_weight_input_Integer);
        weightUnit = rootView.findViewById(R.id.weight_unit);
        weightDecimal = rootView.findViewById(R.id.weight_dec);
        statusText = rootView.findViewById(R.id.tv_stauts);
        weightTagLayout = rootView.findViewById(R.id.weight_tag_rl);
        weightTagText = rootView.findViewById(R.id.weight_tag_tv);
        statusLayout = rootView.findViewById(R.id.ll_stauts);
        diffWeightLayout = rootView.findViewById(R.id.diff_weight_ll);
        diffWeightInteger = rootView.findViewById(R.id.tv_diff_weight);
        diffWeightDecimal = rootView.findViewById(R.id.diff_weight_dec);

        weightInteger.setTypeface(typeface);
        weightDecimal.setTypeface(typeface);
        diffWeightInteger.setTypeface((typeface));
        diffWeightDecimal.setTypeface((typeface));
        diffWeightDecimal.setTypeface(typeface);
        statusLayout.setSolidColor(0x4DFEC5DF);
    }

    /**
     * 差值淡入动画
     * */
    private void updateDiffAlpha(ValueAnimator animation){
        // Cross-fade: the row's alpha and the weight block's alpha always add up to 1.
        diffWeightLayout.setAlpha((float) animation.getAnimatedValue());
        inputLayout.setAlpha(1 - (float) animation.getAnimatedValue());
        invalidate();
    }

    /**
     * 差值位移动画
     * */
    private void updateDiffSlideIn(final int direct, final float translationY, ValueAnimator animation){
        diffWeightLayout.setTranslationY((float) animation.getAnimatedValue());
        // The weight block keeps the row's offset shifted by direct*translationY, so both move as
        // one column a fixed distance apart.
        inputLayout.setTranslationY(direct * translationY + (float) animation.getAnimatedValue());
    }

    /**
     *差值淡出动画
     * */
    private void updateDiffAlphaReverse(ValueAnimator animation){
        diffWeightLayout.setAlpha((float) animation.getAnimatedValue());
        inputLayout.setAlpha(1 - (float) animation.getAnimatedValue());
        invalidate();
    }
    /**
     * 差值位移动画
     * */
    private void updateDiffSlideOut(final int direct,final float translationY, ValueAnimator animation){
        diffWeightLayout.setTranslationY((float) animation.getAnimatedValue());
        // Uses the opposite shift from the slide-in, so the weight block re-enters from the side
        // the row is leaving toward.
        inputLayout.setTranslationY( -direct * translationY +(float) animation.getAnimatedValue());
        invalidate();
    }

    /**更新体重标签*/
    public void updateWeightTag() {
        // With no record, the tag is hidden and the status block gets the qb_px_25 bottom margin.
        // With a record, the tag shows the short update time and the margin becomes qb_px_15.
        if (todayWeight == null) {
            weightTagLayout.setVisibility(INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
            layoutParams.bottomMargin = (int)getResources().getDimension(R.dimen.qb_px_25);
            statusLayout.setLayoutParams(layoutParams);
        } else {
            weightTagLayout.setVisibility(VISIBLE);
            weightTagText.setText(DateUtil.formatDateTimeShort(todayWeight.getUpdateTime()));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
            layoutParams.bottomMargin = (int)getResources().getDimension(R.dimen.qb_px_15);
            statusLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 首页体重显示
     * @param todayWeight
     * @param needChangeAnim 是否需要动画
     */
    public void showWeight(WeightChart todayWeight,WeightChart mLastWeightChart,boolean needChangeAnim) {
        // needChangeAnim becomes bindWeight's changed flag; this is the only entry point that can
        // start the difference animation.
        bindWeight(todayWeight,mLastWeightChart,needChangeAnim);
    }

    /**
     * Null text leaves the current status unchanged.
     */
    public void setStatusText(String text,boolean needBg) {
        if (text == null)
            return;
        statusText.setText(text);
    }

    public WeightChart getTodayWeight() {
        return todayWeight;
    }

    @Override
    public void onClick(View v) {
        // Passes the click to the click tracker and logs the "circle_click" analytics event before
        // notifying any listener.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        AnalyticsHelper.onEvent("circle_click");
        if(inputClickListener != null)
            inputClickListener.onInputClick();
    }

    /**
     * Never animates. The unit label is set again after bindWeight has already set it.
     */
    public void setWeightData(WeightChart todayWeight,WeightChart mLastWeightChart){
        bindWeight(todayWeight,mLastWeightChart,false);
        setUnitText();
    }

    public void setInputClickListener(InputClickListener listener){
        this.inputClickListener = listener;
        // Makes the whole view the click target, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
    }

    /**
     * Callback that onClick fires after its tracking calls.
     */
    public interface InputClickListener{
        void onInputClick();
    }
}
