/*
 * Shows a full-screen, blurred-background dialog from the home tab that lets the user pick a kind
 * of record to add, then reports the pick through OnSignSelectListener. The constructor inflates
 * the layout, binds views and configures the window. show() then reloads today's meal cards and
 * the activity banner, applies the blur, and slides the panel in. Clicks pass through login and
 * profile checks before selectItem dismisses and notifies. Blocked actions open a tip dialog or
 * the diet plan screen instead. Tapping the background cancels with an animated slide-out and
 * reports item -1.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.haibin.calendarview.Calendar;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.HomeDataManager;
import com.calmedor.weightrecord.common.bean.ActivityResponse;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.db.GuidePreferences;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SignCardDao;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietSetPlanActivity;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.calmedor.weightrecord.repository.SignCardRepository;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.view.blur.BlurHelper;
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.fenvatia.library.util.DateUtils2;
import com.fenvatia.library.util.ResultCallback;

import io.reactivex.observers.DisposableObserver;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页中间添加记录选择框.
 *
 */
public class TabCenterAddDialogNew extends Dialog {

    @BindView(R.id.bg_fl)
    FrameLayout bgFl;
    @BindView(R.id.add_weight_layout)
    LinearLayout addWeightLayout;
    @BindView(R.id.add_exercise_layout)
    LinearLayout addExerciseLayout;
    @BindView(R.id.blurdraweeView)
    AppCompatImageView blurdraweeView;
    @BindView(R.id.iv_adv)
    AppCompatImageView ivAdv;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.entry_iv)
    ImageView entryIv;
    @BindView(R.id.entry_layout)
    RelativeLayout entryLayout;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    /**
     * Receives the chosen item code. It may be null, in which case a choice only closes the
     * dialog.
     */
    private OnSignSelectListener listener;

    @BindView(R.id.breakfast_complete_iv)
    ImageView breakfastCompleteIv;
    @BindView(R.id.weight_complete_iv)
    ImageView weightCompleteIv;
    @BindView(R.id.body_girth_complete_iv)
    ImageView bodyGirthCompleteIv;
    @BindView(R.id.contrast_complete_iv)
    ImageView contrastCompleteIv;
    @BindView(R.id.post_complete_iv)
    ImageView postCompleteIv;
    @BindView(R.id.exercise_complete_iv)
    ImageView exerciseCompleteIv;
    @BindView(R.id.habit_complete_iv)
    ImageView habitCompleteIv;
    @BindView(R.id.entry_close_iv)
    ImageView entryCloseIv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    private View contentView;

    private Context context;
    private Bitmap blurBitmap;

    /**
     * Indexed by month number minus one in onCreate, so the month number must be 1 to 12.
     */
    private static String[] MONTH_NAMES =
            new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};

    /**
     * Returns true when a user is logged in. Otherwise it shows WarmTipDialog with msgType as its
     * "type" argument on the top activity and returns false, so the caller stops. The top activity
     * is cast to FragmentActivity, which it must be for the tip to show.
     */
    private boolean requireLogin(int msgType) {
        if (!UserAccountManager.getInstance().isLogin()) {
            WarmTipDialog warmTipDialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type",msgType);
            warmTipDialog.setArguments(bundle);
            warmTipDialog.show(((FragmentActivity) UiManager.getInstance().getTopActivity()).getSupportFragmentManager(), "WarmTipDialog");

            return false;
        }
        return true;
    }

    /**
     * Opens the diet plan screen with the plan name loaded for the given time in epoch seconds. A
     * null result or any load error falls back to "均衡饮食", so the screen opens in every case.
     */
    private void openDietPlan(int eventTime) {
        SignCardRepository signCardRepository = new SignCardRepository();
        signCardRepository.loadDietPlan(eventTime).subscribe(new DisposableObserver<DietPlanBean>() {
            @Override
            public void onNext(DietPlanBean dietPlanBean) {
                WeightLabel label = new WeightLabel();
                label.setType(4);
                label.setUserid(UserAccountManager.getInstance().getUserId());
                String dietType = "均衡饮食";
                if(dietPlanBean != null) {
                    dietType = dietPlanBean.getPlanName();
                }
                DietSetPlanActivity.Companion.start(context, dietType);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                DietSetPlanActivity.Companion.start(context, "均衡饮食");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Binding happens inside setupWindow before setContentView. The views come from the inflated
     * contentView, so they are usable before the dialog is shown.
     */
    public TabCenterAddDialogNew(@NonNull Context context) {
        super(context, R.style.dialogTabCenter);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popu_main_tab_add, null);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // With both dimensions MATCH_PARENT and no dim, the layout's own background and blur image
        // cover the screen instead of the system dim.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //将Dialog固定在屏幕底部
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        window.setDimAmount(0);
        setupWindow();
        setCanceledOnTouchOutside(true);
        this.setContentView(contentView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Set while the slide-out runs, so repeated background taps cannot start a second animation or
     * a second dismiss.
     */
    private boolean animating;

    /**
     * Slides the content panel 286 dp down over 200 ms. Only when the slide ends does it dismiss
     * and pass item and signCard to the listener. It does nothing if views are not bound (ivAdv
     * null) or an animation is already running.
     */
    private void dismissWithResult(int item, SignCard signCard) {
        if (ivAdv == null || animating) return;

        animating = true;

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentLl, "translationY", 0.0F,
                DensityUtils.dp2px(getContext(), 286.0F));
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                animating = false;
                dismiss();

                if (listener != null) {
                    listener.onSelected(item, signCard);
                }
            }
        });
        objectAnimator.start();
        // Hides the icon at once, while the panel is still sliding.
        ivAdv.setAlpha(0.0f);
    }

    SignCard breakfastCard;
    SignCard lunchCard;
    SignCard dinnerCard;

    /**
     * Packs a date into one integer as year*10000 + month*100 + day. For example, month 5 and day
     * 9 add 500 + 9 to the scaled year.
     */
    private int calendarToDateKey(Calendar calendar) {
        return calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay();
    }

    /**
     * Treats any missing height, sex or birth year as 0. The profile counts as complete only when
     * all three are nonzero and the initial weight is present and neither 0 nor -1.
     */
    private boolean isProfileComplete() {
        UserBaseModel userModel = UserAccountManager.getInstance().getCurrentUser();
        int height = userModel.getHeight() == null ? 0 : userModel.getHeight();
        int gender = userModel.getSex() == null ? 0 : userModel.getSex();
        int birthYear = userModel.getYear() == null ? 0 : userModel.getYear();
        Float initialWeight = UserAccountManager.getInstance().getInitialWeight();
        if(height != 0 && gender != 0 && birthYear != 0 && initialWeight != null && initialWeight != 0
                && initialWeight != -1){
            return true;
        }else {
            return false;
        }
    }

    private void setupWindow() {
        ButterKnife.bind(this, contentView);
        // Returns before adding flags and the background listener when context is null. The
        // constructor always sets context first, so normally the rest runs.
        if (context == null) return;

        // Below KitKat the window goes fullscreen. From KitKat on, the status bar is made
        // translucent, so the content can draw behind it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        rootRl.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            // A tap on the root layout outside the option views counts as a cancel and uses the
            // animated path with item -1.
            selectItem(-1, null);
        });

    }

    /**
     * Clears the three meal cards and reloads today's cards. It then decides whether the activity
     * banner shows. Called on every show(), so the fields reflect the current day rather than
     * construction time.
     */
    private void refreshEntries() {
        DateUtils2.dateToYyyyMMdd(new Date());

        breakfastCard = null;
        lunchCard = null;
        dinnerCard = null;
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Midnight of the current local day. Dividing by 1000 drops any leftover milliseconds, so
        // startTime is a whole second and endTime is exactly 86400 seconds later on a normal day.
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        int startTime = (int) (calendar.getTimeInMillis() / 1000);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, 1);
        int endTime = (int) (calendar.getTimeInMillis() / 1000);
        // The query runs on the io scheduler and results arrive on the main thread. Until onNext
        // runs, the meal card fields stay null. On error they stay null and the error is only
        // printed.
        new SignCardRepository().getDao(MainApplication.mContext, SignCardDao.class)
                .querySignCardsByTime(UserAccountManager.getInstance().getUserId(),
                        startTime, endTime).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<SignCard>>() {

                    @Override
                    public void onNext(List<SignCard> signCards) {
                        if (signCards != null) {
                            for (int i = 0; i < signCards.size(); i++) {
                                // If several cards of one meal type exist today, the last one in
                                // the list wins.
                                int cardType = signCards.get(i).getCardType();
                                if(cardType == 1001){
                                    breakfastCard = signCards.get(i);
                                }else if(cardType == 1002){
                                    lunchCard = signCards.get(i);
                                }else if(cardType == 1003){
                                    dinnerCard = signCards.get(i);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        ActivityResponse activityResponse = HomeDataManager.getInstance().getActivityResponse();
        // The banner is hidden first, so it stays hidden when there is no activity response or the
        // user has closed this title before.
        entryLayout.setVisibility(View.GONE);
        // The close flag key includes the activity title, so a new title shows the banner again
        // even after an earlier one was closed.
        if (activityResponse == null || SpUtils.getBoolean("KEY_CLOSE_ACTIVITY" + activityResponse.getTitle())) {

            return;
        }
        entryLayout.setVisibility(View.VISIBLE);
        if (activityResponse.getImage() != null) {
            Glide.with(getContext()).load(activityResponse.getImage()).into(entryIv);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) entryIv.getLayoutParams();
        int dp15 = DensityUtils.dp2px(getContext(), 15f);
        // The banner spans the screen width minus 15 dp per side, with height at a fixed ratio of
        // width. For example, a 1080 px screen at density 3 gives 45 px margins, a width of 990
        // and a height of (int)(990*0.24347825) = 241.
        lp.width = DensityUtils.getScreenWidth(getContext()) - dp15 * 2;
        lp.height = (int) (lp.width * 0.24347825f);
        lp.leftMargin = dp15;
        entryIv.setLayoutParams(lp);
        entryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                // Opens the activity URL in the web screen and closes this dialog.
                WeekReportWebActivity.to(getContext(), activityResponse.getUrl(), true);
                dismiss();
            }
        });

        entryCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                entryLayout.setVisibility(View.GONE);
                // Remembers the close per title so later refreshEntries calls keep the banner
                // hidden.
                SpUtils.putBoolean("KEY_CLOSE_ACTIVITY" + activityResponse.getTitle(), true);
            }
        });

}

    /**
     * Slides the panel up from 286 dp below to 3 dp above its rest position in 200 ms. It then
     * settles back to 0 in another 200 ms with deceleration, giving a small overshoot. The icon
     * rotates from -135 to 0 degrees starting 100 ms in. Alphas are reset to 1 because
     * dismissWithResult sets the icon's alpha to 0.
     */
    private void animateShow() {
        if (contentLl == null) return;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentLl, "translationY",
                DensityUtils.dp2px(getContext(), 286.0F), -DensityUtils.dp2px(getContext(), 3.0F));
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentLl, "translationY",
                        -DensityUtils.dp2px(getContext(), 3.0F), 0.0F);
                objectAnimator.setInterpolator(new DecelerateInterpolator());
                objectAnimator.setDuration(200);
                objectAnimator.start();
            }
        });
        objectAnimator.start();
        contentLl.setAlpha(1.0f);
        bgFl.setAlpha(1.0f);
        ivAdv.setAlpha(1.0f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(ivAdv, "rotation", -135, 0);
        rotation.setStartDelay(100);
        rotation.setDuration(200);
        rotation.start();
    }

    /**
     * Shows the "complete basic info" tip. When the tip reports done, it opens the diet plan for
     * the current time, whatever Boolean it receives.
     */
    private void showWarmTipThenOpenDiet() {
        WarmTipDialog warmTipDialog = new WarmTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", WarmTipDialog.TYPE_COMPLETE_BASIC_INFO);
        warmTipDialog.setArguments(bundle);
        warmTipDialog.setDoneListener(new ResultCallback<Boolean>() {
            @Override
            public void done(Boolean aBoolean) {
                Date date = new Date();
                openDietPlan((int)(date.getTime() / 1000));
            }
        });
        warmTipDialog.show(((FragmentActivity) UiManager.getInstance().getTopActivity()).getSupportFragmentManager(), "WarmTipDialog");
    }

    /**
     * -1 takes the animated cancel path and does not record the add time. Any other code dismisses
     * at once, saves the current time through GuidePreferences, and then notifies the listener.
     */
    public void selectItem(int item, SignCard signCard) {
        if (item == -1) {
            dismissWithResult(item, signCard);
        } else {
            dismiss();
            GuidePreferences.setAddItemTime(true, System.currentTimeMillis());
            if (listener != null) {
                listener.onSelected(item, signCard);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(EventModels.UserStatusEvent event) {
        event.getStatus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Date date = new Date();
        // DateUtil's month number is used as 1-based. For example, month 9 reads MONTH_NAMES[8],
        // which is "Sept".
        tvMonth.setText(MONTH_NAMES[DateUtil.getMonthNumber(date) - 1]);
        tvDay.setText(DateUtil.getDayOfMonth(date) + "");

    }

    /**
     * Weight needs no login. Every other option first requires login (tip type 8). Food, habit and
     * post also need a complete profile, and otherwise show the tip that leads to the diet plan.
     */
    @OnClick({R.id.add_weight_layout, R.id.add_body_girth_layout, R.id.add_food_layout, R.id.add_exercise_layout, R.id.add_habit_layout, R.id.add_contrast_layout, R.id.add_post_layout})
    public void onViewClicked(View view) {
        // The codes sent to the listener are 1 weight, 2 food, 3 exercise, 4 body girth, 5
        // contrast, 6 habit and 7 post.
        switch (view.getId()) {
            case R.id.add_weight_layout:
                selectItem(1, null);
                break;
            case R.id.add_body_girth_layout:
                if(!requireLogin(8)){return;}
                selectItem(4, null);
                break;
            case R.id.add_food_layout:
                if(!requireLogin(8)){return;}
                if(!isProfileComplete()){
                    showWarmTipThenOpenDiet();
                }else{
                    selectItem(2, null);
                }
                break;
            case R.id.add_exercise_layout:
                if(!requireLogin(8)){return;}
                selectItem(3, null);
                break;
            case R.id.add_habit_layout:
                if(!requireLogin(8)){return;}
                if(!isProfileComplete()){
                    showWarmTipThenOpenDiet();
                }else{
                    selectItem(6, null);
                }
                break;
            case R.id.add_contrast_layout:
                if(!requireLogin(8)){return;}
                selectItem(5, null);
                break;
            case R.id.add_post_layout:
                if(!requireLogin(8)){return;}
                if(!isProfileComplete()){
                    showWarmTipThenOpenDiet();
                }else{
                    selectItem(7, null);
                }
                break;
        }
    }

    /**
     * Must be set before show() to take effect, because show() reads it once.
     */
    public void setBlurBitmap(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
    }

    public void setOnSelectListener(OnSignSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // super.show() runs first, so onCreate has filled in the date labels before the entries
        // refresh and the slide-in starts.
        super.show();
        refreshEntries();

        if (blurBitmap != null) {
            // Runs only when a bitmap was supplied; otherwise the blur view keeps whatever image
            // it already had.
            blurImage(blurdraweeView, blurBitmap, 4, 10);
        }
        animateShow();
    }

    /**
     * Sets the result of BlurHelper's blur with a fixed value of 25. Any exception is swallowed,
     * and the view keeps its previous image.
     */
    public void blurImage(final AppCompatImageView view, Bitmap bitmap, int iterations, int blurRadius) {
        try {
            view.setImageBitmap(BlurHelper.getInstance().blur(bitmap, 25));

        } catch (Exception e) {
        }
    }

    public interface OnSignSelectListener {
        // item -1取消 1体重 2饮食 3运动 4体围
        void onSelected(int item, SignCard signCard);
    }

}
