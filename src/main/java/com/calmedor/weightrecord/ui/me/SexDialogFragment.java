/*
 * Shows a bottom sheet with a two-item wheel for choosing gender, pre-selected from the value
 * passed to setSex. onCreateView inflates and binds the layout, styles the confirm button from the
 * skin theme colors and fills the wheel; onActivityCreated then sizes and places the window. On
 * confirm, the choice goes to the callback as 1 or 2. Unless the skin was unlocked when the view
 * was created, a skin built from that choice is also set as the temporary skin and the main
 * background is told to change.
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
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SexDialogFragment extends BaseDialogFragment {
    /**
     * Optional. When it is null, confirming still dismisses the dialog and can still change the
     * skin.
     */
    public ResultCallback<Integer> sexListener;

    @BindView(R.id.id_height_wheel)
    WheelPicker mHeightWheel;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_sure_tv)
    TextView mSureTv;
    Unbinder bindings;
    // 1男  其他为女
    private int sex;
    private List<String> genderOptions;
    /**
     * Read once from isSkinUnlocked in initData. When it is true, confirming leaves the skin
     * untouched.
     */
    private boolean genderSet;

    /**
     * Position 0 is 女 and position 1 is 男. Only sex == 1 moves the wheel; any other value leaves
     * the selection where the wheel starts.
     */
    private void initGenderWheel() {
        genderOptions = new ArrayList<>();
        genderOptions.add("女");
        genderOptions.add("男");
        mHeightWheel.setData(genderOptions);
        if (sex == 1) {
            mHeightWheel.setSelectedItemPosition(1, false);
        }
    }

    private void initData() {
        mSureTv.setText(getResources().getString(R.string.sure));
        titleTv.setText("选择性别");
        // Casts the button's background to GradientDrawable, so the layout must give that button a
        // gradient shape or this throws ClassCastException.
        GradientDrawable gradientDrawable1 = (GradientDrawable) mSureTv.getBackground();
        gradientDrawable1.setColors(new int[]{
                SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
                SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_END_COLOR")});
        initGenderWheel();
        genderSet = SkinManager.getInstance(getContext()).isSkinUnlocked();
    }

    public void setSexListener(ResultCallback<Integer> sexListener) {
        this.sexListener = sexListener;
    }

    /**
     * Must be called before the view is created, because initGenderWheel reads sex only once,
     * during onCreateView.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //去掉Dialog默认的padding
        Window win = getDialog().getWindow();
        win.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;  //设置对话框在底部显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        // The height is a fixed 478 dp converted to pixels; it does not wrap the content.
        lp.height = ViewUtil.dpToPx(478.0F);
        win.setAttributes(lp);
        //设置动画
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
        View root = inflater.inflate(R.layout.dialog_year, container, true);
        bindings = ButterKnife.bind(this, root);
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references bound in onCreateView. A second unbind throws
        // IllegalStateException from the binding class.
        bindings.unbind();
    }

    @OnClick({R.id.btn_sure_tv, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.btn_sure_tv:
                if (sexListener != null) {
                    // Wheel position 0 (女) is reported as 2 and position 1 (男) as 1; for example,
                    // choosing 男 calls done(1).
                    sexListener.done( mHeightWheel.getCurrentItemPosition() == 0 ? 2 : 1);
                }
                if (!genderSet) {
                    // Position 0 maps to 7 and position 1 maps to 0; the result is passed to
                    // createSkin.
                    int gender = mHeightWheel.getCurrentItemPosition() == 0 ? 7 : 0;
                    SkinManager.getInstance(getContext()).setTempSkin(SkinManager.getInstance(getContext()).createSkin(gender));
                    // Runs after setTempSkin, so anything that reacts to this notice does so once
                    // the new temporary skin is in place.
                    WeightChangeManager.getInstance().notifyMainBackgroundChanged();
                }
                dismiss();
                break;
        }
    }
}
