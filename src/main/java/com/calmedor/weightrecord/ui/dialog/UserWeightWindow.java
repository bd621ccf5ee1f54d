/*
 * Runs a bottom-sheet numeric keypad popup where the user types a weight, one key at a time, into
 * the string mNum. UserWeightWindow owns the popup state, and its inner popup class builds the
 * views in initView, edits mNum on each tap and pushes every change to numTv and
 * UserInputWeightListener. Save checks the value in kilograms against minWeight and maxWeight,
 * then hands it to FillWeightListener. Every close goes through hideAtuoWeightTips, then
 * closePopup's slide-out, then popupWindowDismiss. popupWindowDismiss reports a cancel only when
 * isSave is still false.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.UmengUtil;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.SurfacePreference;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.util.AppStoreUtils;
import com.calmedor.weightrecord.util.AppUtil;
import com.calmedor.weightrecord.util.DensityUtils;
public class UserWeightWindow {
    /**
     * Both limits are in kilograms: typed values are converted with ViewUtil.convertWeightToKg
     * before comparison. minWeight is checked only on save, while maxWeight is checked after every
     * key.
     */
    private final float minWeight = 0.5f;
    private final float maxWeight = 150.0f;
    /**
     * keys and keysId are parallel arrays: keys[i] is the view found for keysId[i] in initView, in
     * the order zero to nine, then dot, then delete.
     */
    private View[] keys;
    private int[] keysId;
    private View mView;
    private InputWeightPopupWindoow popupWindow;
    private Context mContext;
    private TextView mWeightUnit;
    private LinearLayout numViewLayout;
    private FillWeightListener fillWeightListener;
    private UserInputWeightListener userInputWeightListener;
    private TextView numTv, unitTv, toastTv;
    private TextView titleTv;
    private PopupWinCancelListener popupWinCancelListener;
    private Toast toast;

    private final static String TAG = "UserWeightWindow";
    /**
     * True from an accepted save until popupWindowDismiss resets it; it blocks repeated saves and
     * stops the cancel callback from firing for a saved entry.
     */
    private boolean isSave;
    /**
     * True means the shown number is only a placeholder, so the next key press starts from an
     * empty string instead of appending to it.
     */
    private boolean isClear = true;
    private String mUnit;
    /**
     * Kept as text so partial entries such as "0." or "72." can be shown while typing.
     */
    private String mNum = "0";
    private boolean hasInstallWechart;
    private RelativeLayout autoWeightLayout;
    /**
     * initView seeds mNum with defaultWeight + "", which gives "0.0"; isClear is true then, so the
     * first digit replaces it.
     */
    private float defaultWeight = 0.0f;
    /**
     * Popup kinds: ShowImageNumView uses them to pick the title and which rows show, both
     * listeners receive them back, and only MAIN_POPUP animates the auto-weight layout away before
     * closing.
     */
    public final static int MAIN_POPUP = 1;
    public final static int SETTING_TARGET_POPUP = 2;
    public final static int MAIN_ADD_POPUP = 3;
    public final static int MAIN_CHANGE_POPUP = 4;
    public final static int MAIN_TARGET_POPUP = 5;
    public final static int MAIN_TODAY_ADD_POPUP = 6;

    private int type = MAIN_POPUP;
    private Animation mPopup;
    private View bgMainView;

    /**
     * type must be assigned before createPopupWindow, because the inner popup copies it in its
     * constructor.
     */
    public UserWeightWindow(Context mContext, int type) {
        this.type = type;
        createPopupWindow(mContext);
        hasInstallWechart = AppStoreUtils.isAppInstalled(mContext, "com.tencent.mm");
    }

    /**
     * Stores the context in mContext, which the inner class uses for strings and the toast, and
     * replaces any earlier popup; views are built later, when getLayout runs.
     */
    public InputWeightPopupWindoow createPopupWindow(Context mContext) {
        this.mContext = mContext;
        popupWindow = new InputWeightPopupWindoow(mContext, type);
        return popupWindow;
    }

    public InputWeightPopupWindoow getPopupWindow() {
        return popupWindow;
    }

    public void setFillWeightListener(FillWeightListener fillWeightListener) {
        this.fillWeightListener = fillWeightListener;
    }

    public void setUserInputWeightListener(UserInputWeightListener userInputWeightListener) {
        this.userInputWeightListener = userInputWeightListener;
    }

    public void setPopupWinCancelListener(PopupWinCancelListener popupWinCancelListener) {
        this.popupWinCancelListener = popupWinCancelListener;
    }

    /**
     * Slides bgMainView up from one parent height below its place over 250 ms; bgMainView must
     * already be looked up, so it is only called from initView.
     */
    public void popupSetWeight() {
        mPopup = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mPopup.setDuration(250);
        bgMainView.startAnimation(mPopup);
    }

    /**
     * Slides the panel back down over 250 ms; the window itself is dismissed only when this
     * animation ends.
     */
    public void closePopup() {
        mPopup = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        mPopup.setDuration(250);
        bgMainView.startAnimation(mPopup);

        mPopup.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers popupWindowDismiss until after the animation callback has
                // returned, rather than tearing the window down inside it.
                bgMainView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (popupWindow != null) {
                            popupWindow.popupWindowDismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public class InputWeightPopupWindoow extends AbstractPopupWindow implements View.OnClickListener {
        /**
         * Path handed to AppUtil.launchMiniProgram when the auto-weight layout is tapped.
         */
        private final String AUTOWEIGHT_PATH = "pages/home/feature/index?alias=Ctd55W6Ytl&dc_ps=2103578342207886336.200001";
        /**
         * Same value as the outer type; passed in by the outer constructor.
         */
        private int type = MAIN_POPUP;
        /**
         * Shake effect built in setToast and played on numViewLayout whenever a value falls
         * outside the limits.
         */
        private TranslateAnimation translateAnimation;

        public InputWeightPopupWindoow(Context context, int type) {
            super(context);
            this.type = type;
        }

        @Override
        public View getLayout() {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0x0000));
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            initView();
            return mView;
        }

        private void initView() {
            // Screen width drives the keypad layout: keys and divider lines are placed at thirds
            // of it.
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int screenWidth = display.getWidth();

            mView = LayoutInflater.from(context).inflate(
                    R.layout.input_popupwin, null);
            numViewLayout = mView.findViewById(R.id.num_view_layout);
            titleTv = mView.findViewById(R.id.key_title);
            numTv = mView.findViewById(R.id.num_tv);
            unitTv = mView.findViewById(R.id.unit_tv);
            bgMainView = mView.findViewById(R.id.bgMainView);
            titleTv = mView.findViewById(R.id.key_title);
            autoWeightLayout = mView.findViewById(R.id.auto_weight_layout);
            mWeightUnit = mView.findViewById(R.id.weight_unit);

            mView.findViewById(R.id.btn_back_Layout).setOnClickListener(this);
            mView.findViewById(R.id.btn_save_Layout).setOnClickListener(this);
            mView.findViewById(R.id.topView).setOnClickListener(this);
            keys = new View[12];
            keysId = new int[]{R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_third, R.id.key_four, R.id.key_five, R.id.key_six, R.id.key_seven, R.id.key_eight, R.id.key_nine, R.id.key_dot, R.id.key_del};
            View toastView = LayoutInflater.from(mContext).inflate(R.layout.input_toast, null);
            toastTv = toastView.findViewById(R.id.input_tv);
            setToast(toastView);
            // The unit label comes from UserSettingSharePreference, while the save and limit
            // checks below read the unit from SurfacePreference.
            mUnit = EnumWeightUnit.get(UserSettingSharePreference.getUserUnit()).getName();
            mWeightUnit.setText(String.format(context.getResources().getString(R.string.bracket_unit), mUnit));
            // Reset on every build so a reused popup starts unsaved and shows the default value.
            isSave = false;
            mNum = defaultWeight + "";
            // Each key takes a third of the screen, e.g. 360 px on a 1080 px wide display.
            for (int i = 0; i < 12; i++) {
                keys[i] = mView.findViewById(keysId[i]);
                keys[i].getLayoutParams().width = screenWidth / 3;
                keys[i].setOnClickListener(this);
            }
            // The two divider lines sit one third in from the left and right edges, matching the
            // key column borders.
            View view1 = mView.findViewById(R.id.vertical_line1);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) view1.getLayoutParams();
            layoutParams1.setMargins(screenWidth / 3, 0, 0, 0);
            view1.setLayoutParams(layoutParams1);

            View view2 = mView.findViewById(R.id.vertical_line2);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) view2.getLayoutParams();
            layoutParams2.setMargins(0, 0, screenWidth / 3, 0);
            view2.setLayoutParams(layoutParams2);

            // Resets the entry to "0". Returning false lets the normal click fire too; with
            // isClear true that click empties mNum, and the delete branch sets it back to "0", so
            // the result stays "0".
            mView.findViewById(R.id.key_del).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mNum = "0";
                    setNum(mNum);
                    isClear = true;
                    return false;
                }
            });
            // Shows the unit and initial number before starting the slide-in animation.
            unitTv.setText(mUnit);
            setNum(mNum);
            popupSetWeight();
            mView.findViewById(R.id.auto_weight_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClickReport("");
                    AppUtil.launchMiniProgram(mContext, "YOUR_MINIPROGRAM_ID", AUTOWEIGHT_PATH, "YOUR_WECHAT_APP_ID");
                }
            });

            // Applies the title and row visibility for this popup's type.
            ShowImageNumView();
        }

        @Override
        public void showBottom() {
            super.showBottom();
        }

        @Override
        public void dismiss() {
            if (type == MAIN_POPUP) {
                hideAtuoWeightTips();
            } else {
                hideAtuoWeightTips();
            }
        }

        /**
         * Performs the real close, fires the cancel callback only when nothing was saved, and
         * resets isSave and isClear so the window can be shown again.
         */
        private void popupWindowDismiss() {
            super.dismiss();
            isClear = true;
            if (!isSave) {
                if (popupWinCancelListener != null) {
                    popupWinCancelListener.popupWinCancel();
                }
            }
            isSave = false;
        }

        @Override
        public void onClick(View v) {
            String keyText = "";
            int id = v.getId();
            if (isClear) {
                mNum = "";
            }
            switch (id) {
                case R.id.key_zero:
                    // Typing 0 after a reset turns "" into "0", which the check below treats as
                    // the placeholder again, so leading zeros never build up.
                    if (mNum.equals("0")) {
                        return;
                    }
                    keyText = "0";
                    break;
                case R.id.key_one:
                    keyText = "1";
                    break;
                case R.id.key_two:
                    keyText = "2";
                    break;
                case R.id.key_third:
                    keyText = "3";
                    break;
                case R.id.key_four:
                    keyText = "4";
                    break;
                case R.id.key_five:
                    keyText = "5";
                    break;
                case R.id.key_six:
                    keyText = "6";
                    break;
                case R.id.key_seven:
                    keyText = "7";
                    break;
                case R.id.key_eight:
                    keyText = "8";
                    break;
                case R.id.key_nine:
                    keyText = "9";
                    break;
                case R.id.key_del:
                    // After a clear, delete just shows "0"; otherwise it drops the last character,
                    // so "7" becomes "" and is shown as "0" below.
                    if (mNum.isEmpty()) {
                        mNum = "0";
                        setNum(mNum);
                        return;
                    } else {
                        mNum = mNum.substring(0, mNum.length() - 1);
                    }
                    break;
                case R.id.key_dot:
                    // A dot on an empty entry becomes "0."; a second dot is ignored, e.g. "72."
                    // stays "72.".
                    if (mNum.isEmpty()) {
                        keyText = "0.";
                    } else {
                        keyText = (!mNum.contains(".")) ? "." : "";
                    }
                    break;
                // Back and the area above the panel both close without saving, so the cancel
                // listener fires at dismissal.
                case R.id.btn_back_Layout:
                    isSave = false;
                    hideAtuoWeightTips();
                    return;
                case R.id.topView:
                    isSave = false;
                    hideAtuoWeightTips();
                    return;
                case R.id.btn_save_Layout:
                    // An empty entry saves as 0, and a trailing dot parses fine ("72." is 72.0). A
                    // value below minWeight shows a toast, shakes the number row and leaves the
                    // window open.
                    if (mNum.isEmpty()) {
                        mNum = "0";
                    }
                    float savenum = Float.parseFloat(mNum);
                    if (ViewUtil.convertWeightToKg(SurfacePreference.getUserUnit(), savenum, 1) < minWeight) {
                        toastTv.setText(mContext.getString(R.string.input_limit_min, ViewUtil.showWeightByUnitFloat(minWeight))
                                + EnumWeightUnit.get(SurfacePreference.getUserUnit()).getName());
                        toast.show();
                        numViewLayout.startAnimation(translateAnimation);
                        return;
                    }
                    // Without a FillWeightListener a save does nothing and the window stays open.
                    if (fillWeightListener == null) {
                        return;
                    }
                    // A save is already closing the window, so a repeated tap is ignored.
                    if (isSave) {
                        return;
                    }
                    // isSave is set before the close starts, so popupWindowDismiss skips the
                    // cancel callback; the listener gets the value before the exit animation
                    // finishes.
                    isSave = true;
                    hideAtuoWeightTips();
                    fillWeightListener.inputWeight(savenum, type);
                    return;
                default:
                    break;
            }
            // An entry that ends up as "0" or empty becomes the placeholder "0" again.
            mNum += keyText;
            if (mNum.equals("0") || mNum.isEmpty()) {
                mNum = "0";
                isClear = true;
            } else {
                isClear = false;
            }

            // keep at most one digit after the decimal point
            for (int i = mNum.length() - 3; i >= 0; i--) {
                // Scans backward from the third-to-last character; a dot found there means two or
                // more decimals, e.g. "72.55" has a dot at index 2 and is cut to "72.5".
                if (mNum.charAt(i) == '.') {
                    mNum = mNum.substring(0, i + 2);
                }
            }

            // If the new value exceeds maxWeight in kg, the last character is dropped, so "150"
            // followed by 1 returns to "150". That is the value already on screen, so the display
            // is not refreshed.
            if (!mNum.isEmpty() && ViewUtil.convertWeightToKg(SurfacePreference.getUserUnit(), Float.parseFloat(mNum), 1) > maxWeight) {
                mNum = mNum.substring(0, mNum.length() - 1);
                toastTv.setText(mContext.getString(R.string.input_limit_max, ViewUtil.showWeightByUnitFloat(maxWeight))
                        + EnumWeightUnit.get(SurfacePreference.getUserUnit()).getName());
                toast.show();
                numViewLayout.startAnimation(translateAnimation);
                return;
            }
            // Refreshes the unit and sends the new value to the display and the listener.
            unitTv.setText(mUnit);
            setNum(mNum);
        }

        private void setToast(View v) {
            // The toast is centred, offset 28 dp downward. The shake moves the row between -5 dp
            // and +5 dp for 150 ms per pass, with 6 reversed repeats (7 passes, about 1050 ms),
            // and ends back in place since fillAfter is false.
            toast = new Toast(mContext);
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, ViewUtil.dpToPx(28.0f));
            translateAnimation = new TranslateAnimation(ViewUtil.dpToPx(-5.0f), ViewUtil.dpToPx(5.0f), 0, 0);
            translateAnimation.setFillAfter(false);
            translateAnimation.setDuration(150);
            translateAnimation.setRepeatCount(6);
            translateAnimation.setRepeatMode(Animation.REVERSE);
        }

        private void setNum(String num) {
            // Every shown value is also reported to UserInputWeightListener together with the
            // popup type.
            numTv.setText(num);
            if (userInputWeightListener != null) {
                userInputWeightListener.updateUserWeight(num, type);
            }
        }

        private void ShowImageNumView() {
            // MAIN_POPUP and SETTING_TARGET_POPUP hide the number row; the other types show it and
            // hide the bracketed unit label. Unknown types leave the layout as inflated.
            switch (type) {
                case MAIN_POPUP:
                    showNumView(false);
                    titleTv.setText(mContext.getString(R.string.input_weight));
                    mWeightUnit.setVisibility(View.VISIBLE);
                    break;
                case SETTING_TARGET_POPUP:
                    showNumView(false);
                    titleTv.setText(mContext.getString(R.string.setting_target_weight));
                    mWeightUnit.setVisibility(View.GONE);
                    break;
                case MAIN_ADD_POPUP:
                    showNumView(true);
                    titleTv.setText(mContext.getString(R.string.fill_weight));
                    mWeightUnit.setVisibility(View.GONE);
                    break;
                case MAIN_CHANGE_POPUP:
                    showNumView(true);
                    titleTv.setText(mContext.getString(R.string.change_weight));
                    mWeightUnit.setVisibility(View.GONE);
                    break;
                case MAIN_TARGET_POPUP:
                    showNumView(true);
                    titleTv.setText(mContext.getString(R.string.setting_target_weight));
                    mWeightUnit.setVisibility(View.GONE);
                    break;
                case MAIN_TODAY_ADD_POPUP:
                    showNumView(true);
                    titleTv.setText(mContext.getString(R.string.input_weight));
                    mWeightUnit.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        private void showNumView(boolean status) {
            // Guards against being called before numViewLayout has been looked up.
            if (numViewLayout != null) {
                numViewLayout.setVisibility(status ? View.VISIBLE : View.GONE);
            }
        }

        public void showAutoWeightTips() {
            // Starts the auto-weight layout one screen width to the right, then slides
            // translationX down to 0 over 400 ms at constant speed.
            UmengUtil.umengClickReport("c_scale_display");
            autoWeightLayout.setVisibility(View.VISIBLE);
            autoWeightLayout.setX(DensityUtils.getScreenWidth(mContext));
            AnimatorSet animators = new AnimatorSet();//组合动画
            animators.play(ObjectAnimator.ofFloat(autoWeightLayout, "translationX", DensityUtils.getScreenWidth(mContext), 0));
            animators.setDuration(400);//设置动画时间
            animators.setInterpolator(new LinearInterpolator());//动画时间线性渐变
            animators.addListener(new Animator.AnimatorListener() {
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
            animators.start();//启动动画
        }

        public void hideAtuoWeightTips() {
            // For MAIN_POPUP the auto-weight layout first slides off to the right over 400 ms, and
            // only then does closePopup run, so closing takes about 650 ms in total; other types
            // start closePopup at once.
            if (type == UserWeightWindow.MAIN_POPUP) {
                AnimatorSet animators = new AnimatorSet();//组合动画
                animators.play(ObjectAnimator.ofFloat(autoWeightLayout, "translationX", 0, DensityUtils.getScreenWidth(mContext)));
                animators.setDuration(400);//设置动画时间
                animators.setInterpolator(new LinearInterpolator());//动画时间线性渐变
                animators.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        closePopup();
                    }
                });
                animators.start();//启动动画
            } else {
                closePopup();
            }
        }
    }

    /**
     * Receives the accepted weight, in the user's unit as typed, together with the popup type.
     */
    public interface FillWeightListener {
        void inputWeight(float weight, int type);
    }

    /**
     * Receives every value shown while typing, as the raw string, such as "72." or "0".
     */
    public interface UserInputWeightListener {
        void updateUserWeight(String weight, int weightType);
    }

    /**
     * Called when the window closes without an accepted save.
     */
    public interface PopupWinCancelListener {
        void popupWinCancel();
    }
}
