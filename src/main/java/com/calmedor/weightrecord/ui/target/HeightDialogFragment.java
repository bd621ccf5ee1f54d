/*
 * Bottom-sheet dialog that suggests a target weight in two steps. Step 1 picks a height on a
 * wheel; confirming switches to step 2, where a ruler shows the weight at BMI 19.5 for that height
 * and a slider dot marks which of four BMI bands it falls in. Moving the ruler updates the value
 * and the dot through onChanged. Confirming in step 2 converts the weight from the display unit,
 * saves it with the other stored settings through SettingManager and dismisses on the reply. The
 * field step decides what back and confirm do, and each step switch slides the two panels across
 * in 300 ms.
 */
package com.calmedor.weightrecord.ui.target;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.SlidingControl;
import com.calmedor.weightrecord.ui.view.rulerwheel.RulerWheel;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算目标体重dialog
 */
public class HeightDialogFragment extends BaseDialogFragment implements RulerWheel.ScrollingListener<Integer> {

    @BindView(R.id.img_back)
    ImageView imgback;

    @BindView(R.id.id_height_wheel)
    WheelPicker mHeightWheel;

    @BindView(R.id.target_layout)
    LinearLayout mTargetLayout;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.img_type_bg)
    ImageView mTargetTypeImg;



    @BindView(R.id.id_sure_bottom_sheet)
    TextView mSureTv;

    /**
     * Wheel position of the preselected height; the list starts at 100 cm, so 160 cm sits at 60.
     */
    private int heightIndex;

    @BindView(R.id.target_ruler)
    RulerWheel mTargetRuler;
    @BindView(R.id.tv_target_value)
    TextView mTargetValueTv;

    @BindView(R.id.tv_type)
    TextView mTargetTypeTv;

    private String unitName;
    /**
     * Created in initData and refilled in place by buildRulerLabels, so that method needs initData
     * to have run first.
     */
    private List<String> rulerLabels = null;
    private SparseIntArray rulerValueMap = null;


    /**
     * 1 while the height wheel is shown, 2 while the weight ruler is shown; onViewClicked branches
     * on it.
     */
    private int step;

    /**
     * In the display unit of AppPreferences.getTargetType(). It is set by showWeightStep and then
     * replaced by every ruler change.
     */
    float targetWeight;

    Unbinder unbinder;
    @BindView(R.id.img_dot)
    ImageView mRulerDotImg;
    @BindView(R.id.slider)
    SlidingControl mSlidingControl;
    @BindView(R.id.dot_layout)
    FrameLayout mRulerDotLayout;
    @BindView(R.id.target_unit_tv)
    TextView mTargetUnitTV;
    private String[] bmiLabels;
    private List<String> heightList;

    // 默认身高 cm
    private int defaultHeight = 160;
    /**
     * One color per BMI band, indexed together with bmiLabels by the segment index from
     * positionRulerDot.
     */
    private int[] bmiColors = {0xFF95D02F, 0xFF18C348, 0xFFF2C200, 0xFFFD6544};
    /**
     * Three ascending band boundaries in the display unit; with 0 and the maximum added they split
     * the slider into four bands.
     */
    private List<Float> bmiWeights;
    /**
     * Set by any ruler change and cleared on entering step 2; it only chooses which analytics
     * event submitTarget sends.
     */
    private boolean isUserScrolled;

    /**
     * 生成刻度尺标签列表，每个整数刻度对应一个带单位的标签
     */
    private List<String> buildRulerLabels() {
        // Clearing first lets each visit to step 2 rebuild the labels without duplicating them.
        rulerLabels.clear();
        rulerValueMap.clear();

        StringBuilder sb = new StringBuilder();
        int index = 0;
        // The upper end is the 150 kg maximum in the display unit, rounded up and inclusive. If it
        // shows as 150, there are 151 labels from 0 to 150, each followed by the unit, and each
        // index maps to the same integer.
        for (int i = 0; i <= (int) Math.ceil(Float.valueOf(ViewUtil.formatWeightForDisplay(HealthCalculator.MAX_WEIGHT))); i++) {
            sb.append(i).append(unitName);
            String label = sb.toString();
            rulerLabels.add(label);
            rulerValueMap.put(index, i);
            sb.setLength(0);
            index++;
        }
        return rulerLabels;
    }


    private void initHeightWheel() {
        heightList = new ArrayList<>();
        // 126 entries from 100 to 225 cm; each label ends in "cm", which showWeightStep relies on
        // when parsing.
        for (int i = 100; i <= 225; i++) {
            heightList.add(i + "cm");
            if (i == defaultHeight) {
                heightIndex = i - 100;
            }
        }

        mHeightWheel.setData(heightList);
        mHeightWheel.setCurrentItemPosition(heightIndex, false);
    }

    /**
     * 计算 BMI 各分界点对应的体重值（均为 display 单位）
     */
    private void computeBmiWeights(float height) {
        bmiWeights = new ArrayList<>();
        // Four band labels against three boundary weights; the slider and positionRulerDot both
        // rely on that ratio.
        bmiLabels = new String[]{getResources().getString(R.string.bmi_thinnist),getResources().getString(R.string.bmi_best),getResources().getString(R.string.bmi_chubby),getResources().getString(R.string.bmi_fat)};
        // Example at 160 cm: BMI 18.5, 24 and 28 give 47.36, 61.44 and 71.68 kg before conversion
        // to the display unit.
        bmiWeights.add(Float.valueOf(ViewUtil.formatWeightForDisplay(HealthCalculator.weightFromBmi(HealthCalculator.BMI_UNDERWEIGHT_LIMIT, height))));
        bmiWeights.add(Float.valueOf(ViewUtil.formatWeightForDisplay(HealthCalculator.weightFromBmi(HealthCalculator.BMI_NORMAL_LIMIT, height))));
        bmiWeights.add(Float.valueOf(ViewUtil.formatWeightForDisplay(HealthCalculator.weightFromBmi(HealthCalculator.BMI_OVERWEIGHT_LIMIT, height))));
    }

    private void submitTarget(float targetWeight, final Context context) {
        if (isUserScrolled){
            AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_me_goal_autmatic_modify_sucees");
        } else {
        AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_me_goal_automatic_success");
    }

        WeightChart item = WeightDb.getInstance(context).getLatestChart();
        // The ruler value is in the display unit, so it is converted using the stored unit type
        // before it is saved.
        final float roundedTarget = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), targetWeight, 1);
        // Type 1 when there is no record yet or the latest weight is at or above the target,
        // otherwise 3. Example: latest 70 with target 60 gives 1.
        int targetType = (item == null || item.getWeight() >= roundedTarget) ? 1 : 3;
        // Every other setting is resent as currently stored, so the remote save changes only the
        // target and its type.
        SettingBean setting = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
        SettingManager.getInstance().saveSettingsRemote(roundedTarget, setting.getRemindTime(), setting.isOpenRecommend(),
                targetType, AppPreferences.getTargetType(), setting.getDecimalLength(), setting.getUnitLocation(), setting.getShowHistogramEmoji())
                .subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean flag) {
                        // Listeners hear of the new target only on a true reply, but the dialog
                        // closes on any reply.
                        if (flag) {
                            WeightChangeManager.getInstance().notifyTargetChanged(roundedTarget);
                        }
                        HeightDialogFragment.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog stays open, so confirming again retries the save.
                        Log.e("HeightDialogFragment", "Saving target weight failed", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 按目标体重所在的 BMI 区间定位圆点，并更新类型文字和颜色
     *   每个栏位宽度 = slider.getWidth() / 4
     */
    private void positionRulerDot(float targetWeight) {
        float segmentWidth = mSlidingControl.getWidth() / 4;  // 每个 BMI 区间的像素宽度

        // 构建边界列表：[0, 各 BMI 分界点体重, MAX_WEIGHT]
        List<Float> boundaries = new ArrayList<>();
        boundaries.add(0f);
        for (float w : bmiWeights) boundaries.add(w);
        // Five boundaries give four half-open segments, matching the four entries of bmiColors and
        // bmiLabels.
        boundaries.add(Float.valueOf(ViewUtil.formatWeightForDisplay(HealthCalculator.MAX_WEIGHT)));

        // 确定 targetWeight 处于哪个区间
        int segIndex = 0;
        float offset = 0f;
        float segLength = 0f;
        // Segments are half-open, so a weight equal to a boundary belongs to the higher segment;
        // the last segment also takes weights at or above its upper end.
        for (int i = 0; i < boundaries.size() - 1; i++) {
            if (targetWeight >= boundaries.get(i) && (targetWeight < boundaries.get(i + 1) || i == boundaries.size() - 2)) {
                segIndex = i;
                segLength = boundaries.get(i + 1) - boundaries.get(i);
                offset = targetWeight - boundaries.get(i);
                break;
            }
        }

        // 像素偏移
        float translationX = mSlidingControl.getX() + segIndex * segmentWidth + segmentWidth * offset / segLength;

        // Shifting left by half its width puts the dot's center at the computed x. Example: with
        // boundaries 0, 47.36, 61.44, 71.68 and 150 and a target of 55, the segment is 1 and the
        // fraction is 7.64 / 14.08 ≈ 0.54. The dot therefore lands 1.54 segment widths from the
        // slider's left edge.
        mRulerDotLayout.setTranslationX(translationX - mRulerDotLayout.getWidth() / 2);
        mTargetTypeTv.setText(bmiLabels[segIndex]);
        mRulerDotImg.setColorFilter(bmiColors[segIndex]);
        mTargetTypeImg.setColorFilter(bmiColors[segIndex]);
    }

    private void backToHeightStep() {
        mSureTv.setText(getResources().getString(R.string.next_step));
        // Returning to step 1 makes the next confirm rebuild the whole weight step from the
        // wheel's current height.
        step = 1;

        titleTv.setText(getResources().getString(R.string.target_set_height));
        imgback.setVisibility(View.INVISIBLE
        );

        // Mirror of the showWeightStep animation: the wheel slides back in from the left while the
        // weight panel slides out to the right.
        ObjectAnimator animatorCalendar = ObjectAnimator.ofFloat(mHeightWheel, "translationX", -ViewUtil.getScreenWidth(), 0);
        ObjectAnimator animatorComment = ObjectAnimator.ofFloat(mTargetLayout, "translationX", 0, ViewUtil.getScreenWidth());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.play(animatorCalendar).with(animatorComment);
        animatorSet.start();
    }
    private void showWeightStep() {
        // Reset so the analytics event reflects only whether the ruler moves during this visit.
        isUserScrolled = false;
        step = 2;
        imgback.setVisibility(View.VISIBLE);
        mSureTv.setText(getResources().getString(R.string.sure));
        titleTv.setText(getResources().getString(R.string.target_set_recomment_weight));
        String text = heightList.get(mHeightWheel.getCurrentItemPosition());
        // Parses the number before "cm", so "160cm" gives 160.
        float currentHeight = Float.valueOf(text.substring(0,text.indexOf("c")));
        // The suggestion at BMI 19.5 is converted to the display unit and then passed to
        // roundWeight with 0. Example: 160 cm gives 49.92 kg before rounding.
        targetWeight = ViewUtil.roundWeight(Float.valueOf(ViewUtil.formatWeightForDisplay(HealthCalculator.weightFromBmi(HealthCalculator.IDEAL_BMI_MID, currentHeight))), 0);

        computeBmiWeights(currentHeight);
        mSlidingControl.setData(bmiWeights, bmiLabels, 4);
        mTargetValueTv.setText(String.valueOf(targetWeight));
        // The ruler takes only the integer part as its start, so a fractional suggestion is
        // truncated there while the text shows the full value.
        mTargetRuler.setData((int) targetWeight, buildRulerLabels());

        // positionRulerDot reads view widths, which are only known after layout, hence the delayed
        // call below.
        mTargetLayout.setVisibility(View.VISIBLE);
        // 延迟 100ms 再定位圆点
        mTargetRuler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog may close within the delay, after unbind has nulled the views.
                if (mRulerDotImg == null || mSlidingControl == null) return;
                positionRulerDot(targetWeight);
            }
        }, 100);

        // Both panels move a full screen width in opposite directions at the same time.
        ObjectAnimator animatorCalendar = ObjectAnimator.ofFloat(mHeightWheel, "translationX", 0, -ViewUtil.getScreenWidth());
        ObjectAnimator animatorComment = ObjectAnimator.ofFloat(mTargetLayout, "translationX", ViewUtil.getScreenWidth(), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.play(animatorCalendar).with(animatorComment);
        animatorSet.start();
    }
    private void initData() {

        rulerLabels = new ArrayList<>();
        rulerValueMap = new SparseIntArray();


        // The unit name comes from the stored unit type and serves both the ruler labels and the
        // unit text.
        unitName = EnumWeightUnit.get(AppPreferences.getTargetType()).getName();
        step = 1;
        imgback.setVisibility(View.INVISIBLE);
        mSureTv.setText(getResources().getString(R.string.next_step));

        mTargetUnitTV.setText(unitName);
        initHeightWheel();
        mTargetRuler.setScrollingListener(this);

        // The confirm button and the wheel indicator follow the current skin color.
        int color = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        mSureTv.setBackgroundColor(color);
        mHeightWheel.setIndicatorColor(color);
        mTargetValueTv.setTypeface(FontUtils.loadHqFont(getContext()));
    }

    @Override
    public void onScrollingStarted(RulerWheel rulerWheel) {

    }

    @Override
    public void onChanged(RulerWheel rulerWheel, Integer integer, Integer newValue) {
        isUserScrolled = true;
        // Ruler values are whole numbers, so the target becomes an integer in the display unit.
        targetWeight = Float.valueOf(newValue);
        // The callback may arrive after unbind has nulled the views; the new target is kept
        // anyway.
        if (mTargetValueTv == null) {
            return;
        }

        mTargetValueTv.setText(String.valueOf(targetWeight));
        positionRulerDot(targetWeight);
    }

    @Override
    public void onScrollingFinished(RulerWheel rulerWheel) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and a fixed 478 dp high, anchored to the bottom over a transparent
        // background.
        params.height = ViewUtil.dpToPx(478.0F);
        window.setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Binding and initData run before the view is returned, because initData reaches into the
        // bound views.
        View root = inflater.inflate(R.layout.dialog_me_height, container, true);
        unbinder = ButterKnife.bind(this, root);
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the delayed dot positioning and the ruler callback check for
        // that.
        unbinder.unbind();
    }


    @OnClick({R.id.id_sure_bottom_sheet, R.id.img_back, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back does nothing in step 1, where its button is also hidden.
                if (step == 2){
                    backToHeightStep();
                }
                break;
            case R.id.img_close:
                dismiss();
                break;
            case R.id.id_sure_bottom_sheet:
                if (step == 1) {
                    showWeightStep();
                } else {
                    // In step 2 the confirm button saves whatever value the ruler last produced,
                    // or the suggestion if the ruler was never moved.
                    submitTarget(targetWeight,getContext());
                }
                break;
        }
    }
}
