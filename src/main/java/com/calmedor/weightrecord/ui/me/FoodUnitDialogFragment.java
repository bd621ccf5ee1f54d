/*
 * Bottom-anchored dialog with a two-entry wheel for choosing a food unit, grams or milliliters,
 * reporting the choice through asyncListener as a wheel position. It inflates the same layout as
 * the day picker and follows the same setup order. Views are bound and filled in onCreateView, the
 * window is sized in onActivityCreated, and the confirm button is tinted from the skin color.
 */
package com.calmedor.weightrecord.ui.me;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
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
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.util.ColorConverter;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class FoodUnitDialogFragment extends BaseDialogFragment {
    /**
     * Gets 0 for the first unit and 1 for the second; if it is null, confirming only closes the
     * dialog.
     */
    public ResultCallback<Integer> asyncListener;
    private List<String> unitList;

    @BindView(R.id.id_height_wheel)
    WheelPicker mHeightWheel;
    @BindView(R.id.mSureTv)
    TextView mSureTv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Nothing here assigns selectedIndex, so the wheel always opens on the first unit.
     */
    private int selectedIndex;
    Unbinder unbinder;

    /**
     * The list order fixes the result codes: index 0 is 克 and index 1 is 毫升, so reordering changes
     * what callers receive.
     */
    private void initUnitWheel() {
        unitList = new ArrayList<>();
        unitList.add("克");
        unitList.add("毫升");
        mHeightWheel.setData(unitList);
        mHeightWheel.setSelectedItemPosition(selectedIndex, false);

    }


    private void initData() {
        mSureTv.setText(getResources().getString(R.string.sure));
        titleTv.setText("选择单位");
        //init height wheel
        initUnitWheel();

        // The pressed shade is the skin color darkened by 20 HSL lightness points. Versions before
        // Lollipop fall back to a plain background without a pressed state.
        int skinColor = getSkinBean().getSkinColor();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorConverter.HSL hsl = ColorConverter.rgbToHsl(new ColorConverter.RGB(skinColor));
            hsl.setLightness(hsl.getLightness() - 20.f);
            ColorConverter.RGB rgb = ColorConverter.hslToRgb(hsl);
            ColorStateList colorStateList = DrawableUtils.createPressedColorStateList(Color.rgb(rgb.getRed(), rgb.getGreen(), rgb.getBlue()), skinColor);
            mSureTv.setBackgroundTintList(colorStateList);
        } else {
            mSureTv.setBackgroundColor(skinColor);
        }
        mHeightWheel.setIndicatorColor(skinColor);
    }

    public void setAsyncListener(ResultCallback<Integer> asyncListener) {
        this.asyncListener = asyncListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called once the dialog window exists. It makes the window a full-width, 478 dp tall
        // panel along the bottom with the dialog animation.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewUtil.dpToPx(478);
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
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Shares the day picker's layout; the title and unit entries are set afterwards in
        // initData.
        View rootView = inflater.inflate(R.layout.dialog_year, container, true);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so they must not be used after this.
        unbinder.unbind();
    }

    @OnClick({R.id.mSureTv, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.mSureTv:
                if (asyncListener != null) {
                    // Unlike the day picker, the raw position is returned with no offset.
                    asyncListener.done(mHeightWheel.getCurrentItemPosition());
                }
                dismiss();
                break;
        }
    }
}
