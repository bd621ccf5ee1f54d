/*
 * A keypad dialog fragment for entering a body-fat value above 0 and at most 60, with up to two
 * integer digits and one decimal. onIndexSelected receives each key, edits the input string, and
 * pushes the result into the binding's InputValue. onDismiss checks the text: a bad value shakes
 * the number area, a good one closes the dialog and is handed to the callback. onPrimaryAction
 * closes without reporting anything. onViewCreated must run before any key is handled, since it
 * sets the InputValue and builds the shake animation.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.binding.DialogBodyFatInputBinding;
import com.calmedor.weightrecord.ui.callback.PhotoActionListener;
import com.calmedor.weightrecord.ui.skin.SkinManager;

import com.fenvatia.library.util.ToastUtil;

public class InputBodyFatDialog extends BaseBindingDialogFragment<DialogBodyFatInputBinding> implements PhotoActionListener {

    public final static String ARG_BODY_FAT = "bodyFat";
    public final static String ARG_BODY_FAT_TYPE = "bodyFatType";

    public final static String ARG_DATE = "dateZeoUnix";

    int date;
    boolean viewReady;

    private BodyFatCallback callback;

    public void setCallback(BodyFatCallback callback) {
        this.callback = callback;
    }


    /**
     * Closes the dialog without calling the callback.
     */
    @Override
    public void onPrimaryAction() {
        dismiss();
    }

    /**
     * Text to append for the decimal key. Empty input gives "0.", "23" gives "23.", and "23.5"
     * gives "", so a second point is never added.
     */
    private String getDecimalSuffix(){
       String suffix = ".";
        int length = input.length();
        if (length <= 0){
            suffix = "0" + suffix;
        }else if (input.indexOf(".") > -1){
            suffix = "";
        }
        return suffix;
    }

    /**
     * Upper limit shared by per-key checking and onDismiss validation.
     */
    final int maxValue = 60;
    /**
     * The keypad text. It starts empty even when a preset value is shown, so the first key starts
     * a new value.
     */
    String input = "";

    @Override
    public void onIndexSelected(int index) {
        // Index 10 is ignored and leaves the input and display unchanged.
        if (index == 10);
        else {
            StringBuilder inputBuilder = new StringBuilder();
            inputBuilder.append(input);
            switch (index) {
                case -1:
                    if (inputBuilder.length() > 0)
                        inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    break;
                case -2:
                    inputBuilder.append(getDecimalSuffix());
                    break;
                default:
                    // A lone leading "0" is replaced by the new digit, so "0" followed by 5
                    // becomes "5", not "05".
                    if (inputBuilder.toString().startsWith("0") && inputBuilder.length() == 1) {
                        inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                        inputBuilder.append(index);
                    } else {
                        // at most two integer digits and one decimal digit
                        String[] inputPart = inputBuilder.toString().split("\\.");
                        // Allows a digit only while the integer part has fewer than two digits, or
                        // a point already follows it, and no decimal digit exists. "2" accepts
                        // another digit. "23" is refused, since it splits to ["23"] with length 2.
                        // "23." splits to ["23"] but has length 3 and is accepted. "23.5" splits
                        // to two parts with a decimal digit and is refused. Empty input splits to
                        // [""] and is accepted.
                        if ((inputPart == null || inputPart.length != 1 || inputPart[0] == null || inputPart[0].length() < 2 || inputBuilder.length() >= 3)
                                && (inputPart == null || inputPart.length != 2 || inputPart[1] == null || inputPart[1].length() < 1)) {
                            inputBuilder.append(index);

                            float inputValue = Float.valueOf(inputBuilder.toString());
                            // Returning here leaves input unchanged, so the digit is dropped: "6"
                            // then 5 would give 65 and is refused, while "6" then 0 gives 60 and
                            // is kept.
                            if (inputValue > maxValue) {
                                ToastUtil.showToast(getString(R.string.body_fat_max_value), getContext());
                                return;
                            }
                        }


                    }
                    break;
            }
            input = inputBuilder.toString();
            // Marks the InputValue as no longer a hint and stores the new text, then sets it back
            // on the binding.
            InputValue value = getBinding().getListener();
            value.hint = false;
            value.text = input;
            getBinding().setListener(value);
        }
    }

    @Override
    public void onDismiss() {
        // Empty input counts as 0.0 and fails the check, so the dialog only closes with a value in
        // (0, 60].
        Float value = Float.valueOf(TextUtils.isEmpty(input) ? "0.0" : input);
        if (value <= 0 || value > maxValue) {
            getBinding().mNumViewLayout.startAnimation(shakeAnimation);
            return;
        }
        dismiss();
        if (callback != null) callback.onValueSelected(value);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_body_fat_input;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window dialogWindow = getDialog().getWindow();
        // The window background is fully transparent, the window spans the full width and wraps
        // its content's height.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // Window elevation is removed on Lollipop MR1 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            dialogWindow.setElevation(0);
    }

    TranslateAnimation shakeAnimation;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        getBinding().setColorTheme(this);
        getBinding().setSkin(SkinManager.getInstance(getContext()).getCurrentSkin());
        Bundle data = getArguments();
        Float bodyFat = null;
        boolean bodyFatType = false;
        if (data != null) {
            date = data.getInt(ARG_DATE, 0);
            // A missing or zero argument becomes 0, and only a positive value is turned into text,
            // so a non-positive preset shows an empty hint.
            bodyFat = data.getFloat(ARG_BODY_FAT, 0f);
            bodyFatType = data.getBoolean(ARG_BODY_FAT_TYPE, false);
        }

        String bodyFatStr = "";
        if (!(bodyFat == null || bodyFat <= 0f)) {
            bodyFatStr = String.valueOf(bodyFat);
        }
        getBinding().setBodyFatValue(date);
        // The initial value is flagged as a hint; the first accepted key clears that flag.
        getBinding().setListener(new InputValue(bodyFatStr, true));
        getBinding().setUnitType(bodyFatType ? 1 : 0);
        createShakeAnimation();
    }

    /**
     * Swings between -5 and +5 dp for 150 ms per pass. Six reversing repeats make seven passes,
     * about 1050 ms in all. The view returns to its layout position when the animation ends.
     */
    private void createShakeAnimation() {
        shakeAnimation = new TranslateAnimation(ViewUtil.dpToPx(-5), ViewUtil.dpToPx(5), 0f, 0f);
        shakeAnimation.setFillAfter(false);
        shakeAnimation.setDuration(150);
        shakeAnimation.setRepeatCount(6);
        shakeAnimation.setRepeatMode(Animation.REVERSE);

    }


    /**
     * Display state read by the layout binding: text is what is shown, and hint stays true until a
     * key changes the input.
     */
    public class InputValue {
        public String text;
        public boolean hint = true;

        public InputValue() {

        }

        public InputValue(String text, boolean hint) {
            this.text = text;
            this.hint = hint;
        }
    }

    /**
     * Receives the value from onDismiss, already checked to be above 0 and at most 60.
     */
    public interface BodyFatCallback {
        void onValueSelected(Float bodyFat);
    }

}
