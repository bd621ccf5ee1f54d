/*
 * Shows a bottom dialog with a wheel of four daily activity levels and reports the chosen level's
 * code to a callback. The caller sets the current code and the listener before showing.
 * onCreateView inflates and binds the layout, colours the confirm button from the skin theme and
 * fills the wheel. The wheel lists levels lightest first, so position 0 is code 4 and positions 1
 * to 3 are codes 1 to 3; initWheelData and the confirm handler convert between the two.
 * onActivityCreated pins the window to the bottom at full width and a fixed height.
 */
package com.calmedor.weightrecord.ui.me;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 日常活动方式选择弹窗
 * 1. 轻体力劳动
 * 2. 中体力劳动
 * 3. 重体力劳动
 * 4. 极轻体力劳动
 */
public class WeightTypeDialogFragment extends BaseDialogFragment {
    @BindView(R.id.id_height_wheel)
    WheelPicker mHeightWheel;
    @BindView(R.id.sure_tv)
    TextView mSureTv;
    Unbinder unbinder;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Current level code, 1 to 4 as in label(). The default of 1 preselects the light level at
     * wheel position 1.
     */
    private int weightType = 1;
    private List items;

    public ResultCallback<Integer> listener;  //1:轻体力劳动;2:中体力劳动;3:重体力劳动;4:极轻体力劳动

    /** A level's name by this picker's numbering (above), or null for none chosen. */
    public static String label(int weightType) {
        // For example, label(4) gives the lightest level's name and label(0) gives null.
        switch (weightType) {
            case 1: return "轻体力劳动";
            case 2: return "中体力劳动";
            case 3: return "重体力劳动";
            case 4: return "极轻体力劳动";
            default: return null;
        }
    }

    /**
     * Wheel positions 0 to 3 hold the lightest, light, medium and heavy levels.
     */
    private void initWheelData() {
        items = new ArrayList<>();
        SpannableString less = new SpannableString("极轻体力劳动&&（几乎不运动，如办公室职员）");
        SpannableString light = new SpannableString("轻体力劳动&&（少量运动量，如学生、家庭主妇、销售人员）");
        SpannableString medium = new SpannableString("中体力劳动&&（中等活动量，如房产中介、经常运动的人）");
        SpannableString heavy = new SpannableString("重体力劳动&&（大量活动量，如运动员、建筑工人）");
        items.add(less);
        items.add(light);
        items.add(medium);
        items.add(heavy);
        mHeightWheel.setData(items);
        // 极轻体力劳动(4)位于滚轮第一项
        if (weightType == 4) {
            mHeightWheel.setSelectedItemPosition(0, false);
        } else {
            mHeightWheel.setSelectedItemPosition(weightType, false);
        }
    }


    private void initData() {
        mSureTv.setText(getResources().getString(R.string.sure));
        titleTv.setText("日常活动方式");

        // The cast requires the confirm button's background to be a GradientDrawable, or it throws
        // ClassCastException. The gradient runs between the theme's two common button colours.
        GradientDrawable shapeSure = (GradientDrawable) mSureTv.getBackground();
        shapeSure.setColors(new int[]{SkinThemeManager.Companion
                .getInstance()
                .getColor("COMMON_BUTTON_START_COLOR"), SkinThemeManager.Companion
                .getInstance()
                .getColor("COMMON_BUTTON_END_COLOR")});
        // Runs once, after binding, and reads weightType, so setWeightType must be called before
        // the view is created.
        initWheelData();
    }

    public void setListener(ResultCallback<Integer> asyncListener) {
        listener = asyncListener;
    }

    /**
     * Takes effect only before onCreateView, since the wheel's selection is set once there.
     */
    public void setWeightType(int mWeightType) {
        this.weightType = mWeightType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //消除周围的黑色边角
        final WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchored to the bottom edge at full width, with the height fixed at 478 dp converted to
        // pixels.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = ViewUtil.dpToPx(478.0f);
        //将上一步设置的layoutParams传回给dialogFragment
        window.setAttributes(wlp);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);//添加动画
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // before the content is set, which the dialog does once this view is made
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_weight_type, container, true);
        unbinder = ButterKnife.bind(this, v);

        initData();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound views; unbinder is set in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.sure_tv, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                if (listener != null) {
                    // Converts the wheel position back to a code: position 0 reports 4, and
                    // positions 1, 2 and 3 report 1, 2 and 3.
                    if (mHeightWheel.getCurrentItemPosition() == 0) {
                        listener.done(4);
                    } else {
                        listener.done(mHeightWheel.getCurrentItemPosition());
                    }
                }
                dismiss();
                break;
            // Closing dismisses without calling the listener, so the caller keeps its previous
            // value.
            case R.id.img_close:
                dismiss();
                break;
        }
    }
}
