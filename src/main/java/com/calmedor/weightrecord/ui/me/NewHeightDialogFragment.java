/*
 * Shows a bottom-docked wheel of heights from 100 to 225 cm, preselected at the value given by
 * setCurrentHeight. On confirm it passes the chosen height in centimetres to the callback. A
 * height maps to wheel index height - 100 and back, which holds only while the list starts at 100.
 * setCurrentHeight has to be called before the view is created, because populateHeights reads it
 * during onCreateView.
 */
package com.calmedor.weightrecord.ui.me;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

public class NewHeightDialogFragment extends BaseDialogFragment {

    @BindView(R.id.id_height_wheel)
    WheelPicker mHeightWheel;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.sure_tv)
    TextView mSureTv;

    private List<String> heightItems;
    private int selectedIndex = 0;
    /**
     * Height in cm to preselect; a value outside 100 to 225 leaves the wheel at index 0, that is
     * 100 cm.
     */
    private int currentHeight;

    Unbinder unbinder;
    public ResultCallback<Integer> callback;

    private void populateHeights() {
        heightItems = new ArrayList<>();
        // Builds 126 items; a current height of 170, for example, sets selectedIndex to 70.
        for (int i = 100; i <= 225; i++) {
            heightItems.add(i + " cm");
            if (i == currentHeight) {
                selectedIndex = i - 100;
            }
        }
        mHeightWheel.setData(heightItems);
        mHeightWheel.setSelectedItemPosition(selectedIndex,false);
    }

    private void initData() {
        mSureTv.setText(getResources().getString(R.string.sure));
        titleTv.setText("选择身高");
        //给shape动态适配主题皮肤
        GradientDrawable bg = (GradientDrawable) mSureTv.getBackground();
        bg.setColors(new int[]{SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
                SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_END_COLOR")});//填充色
        populateHeights();
    }

    public void setCallback(ResultCallback<Integer> asyncListener) {
        this.callback = asyncListener;
    }

    public void setCurrentHeight(int mHeight) {
        this.currentHeight = mHeight;
    }

    /**
     * Docks the dialog at the bottom at full width and 478 dp tall over a transparent window
     * background, with the input dialog's enter and exit animation.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = ViewUtil.dpToPx(478.0F);
        window.setAttributes(wlp);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);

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
        View view = inflater.inflate(R.layout.dialog_year, container, true);
        // Views must be bound before initData sets the texts and fills the wheel.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Releases the bindings made in onCreateView; the next onCreateView binds again and replaces
     * unbinder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.sure_tv, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                if (callback != null) {
                    // Turns the index back into centimetres, so index 70 reports 170.
                    callback.done(mHeightWheel.getCurrentItemPosition() + 100);
                }
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
