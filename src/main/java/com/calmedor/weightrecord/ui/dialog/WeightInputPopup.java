/*
 * Shows a bottom sheet with a numeric keypad for typing a body weight with at most one decimal
 * place, titled according to a mode. WeightInputPopup owns every view reference and the typing
 * state. Its inner KeypadPopup inflates the layout, handles the keys and runs the open and close
 * animations, reading and writing those outer fields directly. Each key press rebuilds the
 * currentValue string, checks it against a range in kilograms and pushes it to the number view and
 * the value listener. Save hands the value to the fill listener; closing slides the sheet out and
 * only then dismisses the window, calling the dismiss listener when nothing was saved.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.UserPrefs;
import com.calmedor.weightrecord.util.AppUtil;
import com.calmedor.weightrecord.util.DensityUtils;
public class WeightInputPopup {
    /**
     * The mode chooses the title and whether the number row and unit label are shown, and it is
     * passed back to both listeners.
     */
    public static final int MODE_INPUT = 1;
    public static final int MODE_SET_TARGET = 2;
    public static final int MODE_FILL = 3;
    public static final int MODE_CHANGE = 4;
    public static final int MODE_SET_TARGET_LOCKED = 5;
    public static final int MODE_INPUT_LOCKED = 6;

    public class KeypadPopup extends BasePopupWindow2 implements View.OnClickListener {

        /**
         * Set from the constructor and never changed afterwards, so a keypad keeps one mode for
         * its whole life.
         */
        private int mode = MODE_INPUT;
        private TranslateAnimation delAnimation;
        private final String miniProgramPath = "pages/home/feature/index?alias=Ctd55W6Ytl&dc_ps=2103578342207886336.200001";

        public KeypadPopup(Context context,int type) {
            super(context);
            mode = type;
        }
        /**
         * The number row is hidden in MODE_INPUT and MODE_SET_TARGET and shown in the other four
         * modes. The bracketed unit label appears only in MODE_INPUT. Any other value leaves the
         * views as inflated.
         */
        private void updateTitleByMode() {
            switch (mode) {
                case MODE_INPUT://记录体重
                    setNumViewVisible(false);
                    keyTitle.setText(WeightInputPopup.this.context.getString(R.string.input_weight));
                    weightUnitView.setVisibility(View.VISIBLE);
                    break;
                case MODE_SET_TARGET://目标体重
                    setNumViewVisible(false);
                    keyTitle.setText(WeightInputPopup.this.context.getString(R.string.setting_target_weight));
                    weightUnitView.setVisibility(View.GONE);
                    break;
                case MODE_SET_TARGET_LOCKED://目标体重
                    setNumViewVisible(true);
                    keyTitle.setText(WeightInputPopup.this.context.getString(R.string.setting_target_weight));
                    weightUnitView.setVisibility(View.GONE);
                    break;
                case MODE_FILL: //补录体重
                    setNumViewVisible(true);
                    keyTitle.setText(WeightInputPopup.this.context.getString(R.string.fill_weight));
                    weightUnitView.setVisibility(View.GONE);
                    break;
                case MODE_CHANGE://变化体重
                    setNumViewVisible(true);
                    keyTitle.setText(WeightInputPopup.this.context.getString(R.string.change_weight));
                    weightUnitView.setVisibility(View.GONE);
                    break;
                case MODE_INPUT_LOCKED://记录体重
                    setNumViewVisible(true);
                    keyTitle.setText(WeightInputPopup.this.context.getString(R.string.input_weight));
                    weightUnitView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        /**
         * Runs from createContentView and fills the outer view fields, so the outer slideIn,
         * slideOut and animateDismiss depend on it having run first.
         */
        private void initView() {
            // get screen width
            {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // Each key is one third of the screen width. For example, 1080px gives 360px keys,
                // and the two separator lines are set 360px in from the left and right edges,
                // between the three columns.
                int width = wm.getDefaultDisplay().getWidth();    //获取屏幕宽度

                LayoutInflater mInflater = LayoutInflater.from(context);
                popupView = mInflater.inflate(R.layout.input_popupwin, null);
                numViewLayout = (LinearLayout) popupView.findViewById(R.id.num_view_layout);
                keyTitle = (TextView) popupView.findViewById(R.id.key_title);
                numText = (TextView) popupView.findViewById(R.id.num_tv);
                unitText = (TextView) popupView.findViewById(R.id.unit_tv);
                backgroundView = popupView.findViewById(R.id.bgMainView);
                keyTitle = (TextView) popupView.findViewById(R.id.key_title);
                autoWeightLayout = popupView.findViewById(R.id.auto_weight_layout);
                weightUnitView = (TextView) popupView.findViewById(R.id.weight_unit);
                popupView.findViewById(R.id.btn_back_Layout).setOnClickListener(this);
                popupView.findViewById(R.id.btn_save_Layout).setOnClickListener(this);
                popupView.findViewById(R.id.topView).setOnClickListener(this);
                // The order of keyIds only serves the lookup: digits 0 to 9 first, then dot and
                // delete. The loop below covers all 12 keys and routes each to onClick.
                keyViews = new View[12];
                keyIds = new int[]{
                        R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_third, R.id.key_four,
                        R.id.key_five, R.id.key_six, R.id.key_seven, R.id.key_eight, R.id.key_nine,
                        R.id.key_dot, R.id.key_del
                };

                View toastRoot = LayoutInflater.from(WeightInputPopup.this.context).inflate(R.layout.input_toast, null);
                inputToastText = (TextView) toastRoot.findViewById(R.id.input_tv);
                setupToast(toastRoot);
                // The displayed unit name comes from AppPreferences.getTargetType(), while the
                // range checks in onClick convert using UserPrefs.getUnit().
                unitName = EnumWeightUnit.get(AppPreferences.getTargetType()).getName();
                weightUnitView.setText(String.format(context.getResources().getString(R.string.bracket_unit),unitName));
                saved = false;
                // An initialValue of 0f gives the text "0.0"; because freshInput starts true, the
                // first key press clears it rather than appending to it.
                currentValue = initialValue + "";
                for (int i = 0; i < 12; i++) {
                    keyViews[i] = popupView.findViewById(keyIds[i]);
                    keyViews[i].getLayoutParams().width = width / 3;
                    keyViews[i].setOnClickListener(this);
                }
                View line1 = popupView.findViewById(R.id.vertical_line1);
                RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) line1.getLayoutParams();
                int keyWidth = width / 3;
                lParam.setMargins(keyWidth, 0, 0, 0);
                line1.setLayoutParams(lParam);
                View line2 = popupView .findViewById(R.id.vertical_line2);
                lParam = (RelativeLayout.LayoutParams) line2.getLayoutParams();
                lParam.setMargins(0, 0, keyWidth, 0);
                line2.setLayoutParams(lParam);
                // A long press on delete resets the value to "0". Returning false lets the
                // framework still deliver the normal click when the finger lifts. With freshInput
                // set, that click empties the value and takes the empty branch of key_del, so the
                // result stays "0".
                popupView.findViewById(R.id.key_del).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        currentValue = "0";
                        updateNumber(getOuter().currentValue);
                        freshInput = true;
                        return false;
                    }
                });

                unitText.setText(unitName);
                updateNumber(currentValue);


                // 打开窗口时的动画效果
                slideIn();

                popupView.findViewById(R.id.auto_weight_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        // Reports an event with an empty name, then hands the fixed path to
                        // AppUtil.launchMiniProgram.
                        AnalyticsHelper.onEvent("");
                        AppUtil.launchMiniProgram(WeightInputPopup.this.context,"YOUR_MINI_PROGRAM_ID",miniProgramPath,"YOUR_WECHAT_APP_ID");
                    }
                });

            }

            updateTitleByMode();
        }

        /**
         * The actual window dismissal, reached through slideOut once the close animation ends.
         * freshInput is reset so a reopened keypad starts a new entry. The dismiss listener is
         * told only when the close did not come from a successful save.
         */
        private void finishDismiss() {
            super.dismiss();
            freshInput = true;

            if (!saved && null != dismissListener)
                dismissListener.onDismissed();
        }

        /**
         * Every displayed change of the number passes through here, so the value listener sees
         * each edit together with the mode.
         */
        private void updateNumber(String num) {
            numText.setText(num);
            if (valueListener != null)
                valueListener.onValueChanged(num,mode);
        }

        private void setupToast(View view) {
            inputToast = new Toast(WeightInputPopup.this.context);
            inputToast.setView(view);
            inputToast.setDuration(Toast.LENGTH_SHORT);

            // The toast is centred on screen and shifted 28dp down.
            inputToast.setGravity(Gravity.CENTER, 0, ViewUtil.dpToPx(28));

            // Shakes the number row between -5dp and +5dp. It runs 7 passes of 150ms, about 1050ms
            // in total. The row is not held at the end position, so it returns to its place.
            delAnimation = new TranslateAnimation(ViewUtil.dpToPx(-5), ViewUtil.dpToPx(5), 0, 0);
            delAnimation.setFillAfter(false);
            delAnimation.setDuration(150);
            delAnimation.setRepeatCount(6);
            delAnimation.setRepeatMode(Animation.REVERSE);
        }

        private void setNumViewVisible(boolean visible) {
            if (null != numViewLayout)
                numViewLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Sets the window to full width, wrapping height and focusable with a transparent
         * background, then builds the views and returns the inflated root.
         */
        @Override
        public View createContentView() {
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            initView();
            return popupView;
        }

        @Override
        public void show() {
            super.show();
        }

        @Override
        public void dismiss() {
            // A dismiss request only starts the animations; the window closes later, in
            // finishDismiss.
            animateDismiss();
        }

        public void animateDismiss() {
            // In MODE_INPUT the auto-weight panel first slides right by one screen width over
            // 400ms, and slideOut starts when that ends, so closing takes about 650ms. Other modes
            // go straight to the 250ms slide.
            if(mode==MODE_INPUT){
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator slideInAnim = ObjectAnimator.ofFloat(autoWeightLayout, "translationX", 0, DensityUtils.getScreenWidth(WeightInputPopup.this.context));
                animatorSet.play(slideInAnim);
                animatorSet.setDuration(400);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        slideOut();
                    }
                });
                animatorSet.start();
            }else {
                slideOut();
            }
        }

        /**
         * 自动测量结果显示页面
         */
        public void slideInWeightView(){
            AnalyticsHelper.onEvent("c_scale_display");
            autoWeightLayout.setVisibility(View.VISIBLE);
            // The panel is placed one screen width to the right, then its translation is animated
            // back to 0 over 400ms, so it slides in from the right edge.
            autoWeightLayout.setX(DensityUtils.getScreenWidth(WeightInputPopup.this.context));
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator slideInAnim = ObjectAnimator.ofFloat(autoWeightLayout, "translationX", DensityUtils.getScreenWidth(WeightInputPopup.this.context), 0);
            animatorSet.play(slideInAnim);
            animatorSet.setDuration(400);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    autoWeightLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        }

        @SuppressLint({"SetTextI18n", "StringFormatMatches"})
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            int tag = v.getId();
            String delta = "";
            // After opening, after a reset to "0" and after a close, freshInput is true, so any
            // key first empties the value and typing replaces what is shown. This includes save:
            // saving right after opening parses "0" and the minimum check refuses it.
            if (freshInput)
                currentValue = "";

            switch (tag) {
                case R.id.key_zero:
                    // Stops a second zero from being added to a lone "0".
                    if (currentValue.equals("0"))
                        return;
                    delta = "0";
                    break;
                case R.id.key_one:
                    delta = "1";
                    break;
                case R.id.key_two:
                    delta = "2";
                    break;
                case R.id.key_third:
                    delta = "3";
                    break;
                case R.id.key_four:
                    delta = "4";
                    break;
                case R.id.key_five:
                    delta = "5";
                    break;
                case R.id.key_six:
                    delta = "6";
                    break;
                case R.id.key_seven:
                    delta = "7";
                    break;
                case R.id.key_eight:
                    delta = "8";
                    break;
                case R.id.key_nine:
                    delta = "9";
                    break;
                case R.id.key_dot:
                    // A dot on an empty value gives "0."; a second dot adds nothing.
                    if (currentValue.isEmpty())
                        delta = "0.";
                    else if (!currentValue.contains("."))
                        delta = ".";
                    break;
                case R.id.key_del: {
                    // Delete on an empty value shows "0" and returns before the normalisation
                    // below. Otherwise it drops the last character, and a value left empty becomes
                    // "0" further down.
                    if (currentValue.isEmpty()) {
                        currentValue = "0";
                        updateNumber(currentValue);
                        return;
                    }

                    currentValue = currentValue.substring(0, currentValue.length() - 1);
                    break;
                }
                case R.id.btn_save_Layout: {
                    if (currentValue.isEmpty())
                        currentValue = "0";

                    // The typed value is in the user's unit and is converted to kilograms only for
                    // the range check; the listener receives the unconverted value.
                    Float val = Float.parseFloat(currentValue);
                    float kg = ViewUtil.convertWeightToKg(UserPrefs.getUnit(), val, 1);
                    // Below 0.5kg the save is refused: a toast states the minimum, the number row
                    // shakes and the sheet stays open.
                    if (kg < limitMin) {
                        inputToastText.setText(
                                WeightInputPopup.this.context.getString(R.string.input_limit_min, ViewUtil.formatWeightForDisplay(limitMin))
                                        + EnumWeightUnit.get(UserPrefs.getUnit()).getName());
                        inputToast.show();
                        numViewLayout.startAnimation(delAnimation);
                        return;
                    }

                    // Without a fill listener, save does nothing and the sheet stays open.
                    if (fillListener == null)
                        return;

                    // saved is set before animateDismiss so that finishDismiss, which runs after
                    // the animations, skips the dismiss listener.
                    saved = true;

                    animateDismiss();

                    fillListener.onFillWeight(val,mode);
                    return;
                }
                // A tap above the keypad and the back button both cancel: saved is cleared and the
                // sheet slides away, so the dismiss listener will be called.
                case R.id.topView:
                    saved = false;
                    animateDismiss();
                    return;
                case R.id.btn_back_Layout:
                    saved = false;
                    animateDismiss();
                    return;
            }
            currentValue += delta;
            // A value of "0" keeps freshInput set so the next digit replaces it rather than
            // producing "05"; any other value lets digits append.
            if (currentValue.equals("0") || currentValue.isEmpty()) {
                currentValue = "0";
                freshInput = true;
            } else
                freshInput = false;

            // 最多保留一位小数
            for (int i = currentValue.length() - 3; i >= 0; i--) {
                if (currentValue.charAt(i) == '.') {
                    currentValue = currentValue.substring(0, i + 2);
                }
            }

            if (!currentValue.isEmpty()) {
                Float num = Float.parseFloat(currentValue);
                float maxKg = ViewUtil.convertWeightToKg(UserPrefs.getUnit(), Float.valueOf(num), 1);
                // Above 150kg the last character is removed again and the display is not updated,
                // so the key press is undone. For example, in kilograms "15" followed by "1" gives
                // "151", which is refused and leaves "15".
                if (maxKg > limitMax) {
                    currentValue = currentValue.substring(0, currentValue.length() - 1);
                    inputToastText.setText(
                            WeightInputPopup.this.context.getString(R.string.input_limit_max, ViewUtil.formatWeightForDisplay(limitMax))
                                    + EnumWeightUnit.get(UserPrefs.getUnit()).getName());
                    inputToast.show();
                    numViewLayout.startAnimation(delAnimation);
                    return;
                }
            }

            unitText.setText(unitName);
            updateNumber(currentValue);
        }

        /**
         * Gives the long-press listener access to the outer instance.
         */
        final WeightInputPopup getOuter() {
            return WeightInputPopup.this;
        }

    }

    public interface OnDismissListener {
        void onDismissed();
    }

    public interface OnFillWeightListener {
        void onFillWeight(float weight,int mode);
    }

    public interface OnValueChangeListener {
        void onValueChanged(String value,int mode);
    }

    private KeypadPopup keypadPopup;


    private TextView weightUnitView;    //体重单位
    private RelativeLayout autoWeightLayout;
    private TextView keyTitle;
    private LinearLayout numViewLayout;
    private View backgroundView;
    private TextView unitText;
    private TextView numText;
    private View popupView;
    private View[] keyViews;
    private int[] keyIds;
    private Toast inputToast;
    private OnFillWeightListener fillListener;
    private OnDismissListener dismissListener;
    private OnValueChangeListener valueListener;

    private TextView inputToastText;

    /**
     * Limits in kilograms, compared after converting the typed value with
     * ViewUtil.convertWeightToKg.
     */
    private final float limitMin = 0.5f;
    private final float limitMax = 150f;
    private final String logTag = "UserWeightWindow";
    private String unitName;
    private boolean saved;
    /**
     * True while the next key press should start a new value instead of extending the current one.
     */
    private boolean freshInput = true;
    private String currentValue = "0";
    private float initialValue = 0f;
    private int type;
    private Animation animation;
    private Context context;
    private boolean hasWeChat;

    /**
     * Creates the keypad object at once; its views are built only when createContentView runs.
     */
    public WeightInputPopup(Context context,int type) {
        this.type = type;
        createKeypadPopup(context);
        // Records whether a given package is installed on the device.
        hasWeChat = AppUtil.isPackageInstalled(context,"com.tencent.mm");
    }

    /**
     * Slides the background view down by its own height over 250ms. When the animation ends, the
     * actual dismissal is posted to the view's message queue rather than run inside the animation
     * callback.
     */
    public void slideOut() {
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(250);//设置动画持续时间
        backgroundView.startAnimation(animation);
        animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                backgroundView.post(new Runnable() {
                    public void run() {
                        if (keypadPopup != null) {
                            keypadPopup.finishDismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the context that the keypad reads through WeightInputPopup.this.context and replaces
     * any earlier keypad, so slideOut always finishes the newest one.
     */
    public KeypadPopup createKeypadPopup(final Context context) {
        this.context = context;
        keypadPopup = new KeypadPopup(context,type);
        return keypadPopup;
    }

    public KeypadPopup getKeypadPopup() {
        return keypadPopup;
    }

    /**
     * The reverse of slideOut: the view starts one view height below its place and moves up over
     * 250ms.
     */
    public void slideIn() {
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(250);//设置动画持续时间
        backgroundView.startAnimation(animation);
    }


    public void setFillListener(OnFillWeightListener listener) {
        fillListener = listener;
    }

    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }
    public void setValueListener(OnValueChangeListener valueListener) {
        this.valueListener = valueListener;
    }

}
