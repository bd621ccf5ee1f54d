/*
 * Drives the app's home screen: a card list (weight info, banner, sign-in, habits, forum posts,
 * goods) under a themed header image, plus a health summary of BMI, basal metabolism, heart-rate
 * range, waist, record days and a forecast of days to target. initView sets up activity-scoped
 * view models, EventBus, the presenter, the scroll and over-scroll listeners and the adapter, then
 * loads data; later changes arrive as EventBus events, LiveData updates and MainUiView calls, and
 * each one ends in one of the refresh methods. Those methods share todayWeightChart,
 * lastWeightChart, the first plan in the settings' target list, and signItems, the list handed to
 * the adapter. Over-scrolling the list scales the header image and swaps the tip row for the
 * health title, while normal scrolling fades the title bar in and re-tints its icons. changeWeight
 * chains the prompts so that at most one appears per call, and isHidden holds back tips while the
 * fragment is hidden or paused.
 */
package com.calmedor.weightrecord.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.util.DensityUtils;
import com.ly.garsadex.utils.LogUtils;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPFragment;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.common.HomeDataManager;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.ActivityResponse;
import com.calmedor.weightrecord.common.bean.HomeBannerEntry;
import com.calmedor.weightrecord.common.bean.ImageVerify;
import com.calmedor.weightrecord.common.bean.MainPopupResponse;
import com.calmedor.weightrecord.common.bean.PopTipBean;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.common.bean.WeekReportEntryResponse;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.ImageColorUtil;
import com.calmedor.weightrecord.component.TapThrottle;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.GuidePreferences;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserPrefs;
import com.calmedor.weightrecord.db.WeekReportPrefs;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.flutter.FlutterMainActivity;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietPlanDetailActivity;
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.CurrentDietPlanViewModel;
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.PopTipViewModel;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.calmedor.weightrecord.mvvm.logic.model.DietTodayData;
import com.calmedor.weightrecord.mvvm.shop.ShopViewModel;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.ui.adapter.HomeSignCardAdapter;
import com.calmedor.weightrecord.ui.adapter.holder.BannerHolder;
import com.calmedor.weightrecord.ui.adapter.holder.GoodsHolder;
import com.calmedor.weightrecord.ui.adapter.holder.HabitInfoHolder;
import com.calmedor.weightrecord.ui.adapter.holder.HomeBBsHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainTitleHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainWeightInfoHolder;
import com.calmedor.weightrecord.ui.adapter.holder.SignHomeHolder;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.danmu.DietPop;
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog;
import com.calmedor.weightrecord.ui.dialog.GuidePopup2;
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import com.calmedor.weightrecord.ui.dialog.ShareSignDataDialog;
import com.calmedor.weightrecord.ui.dialog.WarmAccountTickedDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.me.AlertSetActivity;
import com.calmedor.weightrecord.ui.me.BmiActivity;
import com.calmedor.weightrecord.ui.me.HealthCenterActivity;
import com.calmedor.weightrecord.ui.me.NewHeightDialogFragment;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.persional.PersonalSlimDataActivity;
import com.calmedor.weightrecord.ui.sign.NewSearchFoodActivity;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.activity.BodyGirthActivity;
import com.calmedor.weightrecord.ui.sign.activity.ReduceWeightManagerActivity;
import com.calmedor.weightrecord.ui.sign.calender.CalenderFragment;
import com.calmedor.weightrecord.ui.skin.SkinThemeActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.target.HealthCalculator;
import com.calmedor.weightrecord.ui.view.CommonDialogs;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.blur.BlurHelper;
import com.calmedor.weightrecord.ui.view.overscroll.CustomOverScrollBehavior;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollCallback;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollDirection;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollLayout;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollListener;
import com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView;
import com.calmedor.weightrecord.util.AppStoreUtils;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.NotificationPermissionUtil;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.SignCardFormatter;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.NumberUtils;
import com.fenvatia.library.util.ResultCallback;
import com.fenvatia.library.util.ToastUtil;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMVPFragment implements MainContract.MainUiView {
    private final String TAG = "HomeFragment";

    @BindView(R.id.ll_health_title)
    LinearLayout llHealthTitle;
    @BindView(R.id.mall_iv)
    AppCompatImageView mallImage;
    @BindView(R.id.red_point)
    RoundLinearLayout redNodeRl;
    @BindView(R.id.img_head)
    AppCompatImageView mImgHead;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_add_type)
    TextView tvAddType;

    /**
     * Created in initAdapter by the adapter for view type 102. updateDate, setRefreshing and
     * showRectsForDate call it without a null check, so they need initAdapter to have run; other
     * callers check it for null first.
     */
    MainWeightInfoHolder weightInfoHolder;
    /**
     * Set from outside through setShowingFragment; refreshSignData only tries the food-item guide
     * while this is true.
     */
    private boolean isShowingFragment;
    /**
     * Date number of the last calendar jump; initAdapter sets it and currentDateNum to today, and
     * onDateSelectEvent updates it after scrolling.
     */
    private long prevDateNum;
    /**
     * Date number of the card near the top of the list, kept current by the scroll listener in
     * initAdapter and by onDateSelectEvent; showCalendar passes it to the calendar under the
     * "currentDateNum" key.
     */
    private long currentDateNum;
    //日记fragment选中的时间
    private long selectDateNum;
    /**
     * Last header offset used for sign icon progress. In the initAdapter listener it is the top of
     * item 0, which is zero or negative, hence the minus signs there; in refreshSignData it is the
     * list's computed vertical scroll offset, which is positive.
     */
    private float scrollOffset;
    private boolean pendingRefresh;
    /**
     * onResume hands it to onPendingEvent and then sets it back to null, so each pending event is
     * handled once.
     */
    private EventModels.ExercisePlayEvent pendingEvent;
    /**
     * Today's chart from WeightDb, or null when nothing is recorded today; reloaded in initView,
     * updateDate and changeWeight. onMallClick uses it to decide whether there is anything to
     * share.
     */
    private WeightChart todayWeightChart;
    /**
     * Latest chart of any date. refreshBmiInfo, refreshWeightInfo(false) and openBmiPage read it
     * as stored, so it must be reloaded first, which refreshTargetInfo, updateDate or
     * refreshWeightInfo(true) do. updateDate may set it to today's chart instead of the newest
     * one.
     */
    private WeightChart lastWeightChart;
    @BindView(R.id.iv_target)
    ImageView ivTarget;
    @BindView(R.id.top_shadow)
    MainShadowLayout topShadow;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.ll_health)
    LinearLayout llHealth;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_slim)
    ImageView ivSlim;

    @BindView(R.id.tv_slim)
    TextView tvSlim;
    @BindView(R.id.tv_bullseye)
    TextView tvBullseye;
    @BindView(R.id.tv_body_girth_value)
    TextView tvGirthValue;
    @BindView(R.id.tv_girth_change)
    TextView tvGirthChange;

    @BindView(R.id.tv_record_day)
    TextView tvRecordDay;
    @BindView(R.id.tv_recent_weight)
    TextView tvRecentWeight;
    @BindView(R.id.tv_forecast_day)
    TextView tvForecastDay;
    @BindView(R.id.tv_forecast_unit)
    TextView tvForeCastUnit;
    @BindView(R.id.tv_target_weight)
    TextView tvTargetWeight;
    @BindView(R.id.tv_target_unit)
    TextView tvTargetUnit;
    /**
     * 代谢值
     */
    @BindView(R.id.tv_metabolize_value)
    TextView tvMetabolizeValue;
    @BindView(R.id.tv_bmi_value)
    TextView tvBMIValue;
    @BindView(R.id.tv_bmi_change)
    TextView tvBMIChange;
    @BindView(R.id.list_rv)
    CustomOverScrollVerticalRecyclerView listRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView; refreshTargetInfo asks it for the number of days left to the target
     * weight.
     */
    private TargetDaysCalculator forecastManager;
    /**
     * Set in initAdapter. scrollToPosition2 and scrollToTop check it for null, but onTipClick,
     * getScrollOffset and refreshSignData use it directly and so need initAdapter to have run.
     */
    private LinearLayoutManager layoutManager;
    private MainTitleHolder titleHolder;
    private SignHomeHolder signHomeHolder;
    private HabitInfoHolder habitInfoHolder;
    private GoodsHolder goodsHolder;
    private HomeBBsHolder bbsHolder;
    private BannerHolder bannerHolder;

    /**
     * This and the next two come from the hosting activity's ViewModelProvider in initView, so
     * other fragments of that activity see the same instances and they outlive this fragment's
     * view.
     */
    private CurrentDietPlanViewModel dietPlanViewModel;
    private PopTipViewModel popTipViewModel;
    private ShopViewModel shopViewModel;
    /**
     * The CustomOverScrollBehavior attached to listRv, looked up in setupTitleBar; the health
     * title tap, the tip tap and the idle-scroll hook move the header offset through it.
     */
    private CustomOverScrollBehavior overScrollBehavior;

    /**
     * Presenter for this view; the MainUiView overrides below (updateDate, changeWeight,
     * changeTarget, showBanner and others) form the view side of the same contract.
     */
    private MainContract.MainView homePresenter;

    /**
     * aciMall, aciHead, tv_add and tv_add_type repeat the view ids of mallImage, mImgHead, tvAdd
     * and tvAddType above, as redPointImg repeats redNodeRl; ButterKnife binds each pair to one
     * and the same view.
     */
    @BindView(R.id.mall_iv)
    AppCompatImageView aciMall;
    @BindView(R.id.img_head)
    AppCompatImageView aciHead;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_add_type)
    TextView tv_add_type;
    @BindView(R.id.title_setting_rl)
    FrameLayout titleSettingRl;

    @BindView(R.id.rl_relative_weight)
    RoundLinearLayout rlRelativeWeight;
    @BindView(R.id.title_table)
    View title;
    @BindView(R.id.red_point)
    RoundLinearLayout redPointImg;
    @BindView(R.id.red_node_tv)
    TextView redNodeTv;

    /**
     * Header scroll distance, 415dp in pixels, over which the sign icons move from progress 0 to
     * 1; an item 0 top of -207.5dp gives 207.5 / 415 = 0.5.
     */
    private float maxScrollDistance = DensityUtils.dp2px(MainApplication.mContext, 415.0F);

    private BaseCircleDialog circleDialog;
    /**
     * Calendar hint popup. Once created it stays non-null, so scrollToPosition will not build a
     * second one, and showPopTip skips the assistant tip while this one is showing.
     */
    private InputGuidePopup calendarTipWindow;
    /**
     * Built once in showDietPlanEndPop and then reused, so its text is the one made for the first
     * plan it was shown for; createDietPlan dismisses it on success.
     */
    private DietPop dietPop;

    @BindView(R.id.week_report_rl)
    RoundLinearLayout weekReportRl;
    /**
     * Closed by dismissWeekPopup and resetDialogs when it is showing.
     */
    private InputGuidePopup weekPopupWindow;
    /**
     * Assistant tip anchored at the avatar; showPopTip replaces any earlier one, and
     * dismissTipPopup closes it, including from the three-second timer.
     */
    GuidePopup2 tipPopup;
    /**
     * resetDialogs dismisses it and clears the reference, so it has to be built again before the
     * next use.
     */
    private InputGuidePopup warmTipWindow;
    /**
     * Limits the reminder-setting dialog in checkNotifyPermission to one showing per fragment
     * instance.
     */
    boolean notifyTipShown;
    private HomeSignCardAdapter signCardAdapter;
    /**
     * Card list given to the adapter. refreshSignData creates and rebuilds it, and
     * toggleActivityCard adds or removes the activity card (type 111). It is null until the first
     * refreshSignData, and the handlers that read it check for that.
     */
    private List<SignCardItem> signItems;
    /**
     * Reused card objects; initAdapter gives them types 101, 102 and 115, and refreshSignData puts
     * weightItem and signItem back at indexes 0 and 2 on every rebuild.
     */
    SignCardItem titleItem = new SignCardItem();
    SignCardItem weightItem = new SignCardItem();
    SignCardItem signItem = new SignCardItem();

    /**
     * Time of the last full data refresh. onResume and onHiddenChanged call updateDate when it
     * falls on a different day than now, so the home data is reloaded when the fragment returns on
     * a new day.
     */
    private Date lastRefreshDate;
    /**
     * Set in initView and stamped onto each DietTodayData by onDietTodayChanged.
     */
    private Date currentDate;

    /**
     * True while hidden or paused. It blocks the re-record and calendar tips and makes
     * changeWeight pass a null selected date to the presenter.
     */
    private boolean isHidden = false;

    /**
     * Today's diet data, at most one entry. This list instance goes to HomeSignCardAdapter in
     * initAdapter and is cleared and refilled in place afterwards; onMallClick reads its first
     * entry.
     */
    private List<DietTodayData> dietDataList = new ArrayList<>();
    private int currentPage = 1;
    int scrollDuration = 150;
    /**
     * Set by onTipClick when the list must first scroll to the top; the first idle scroll state
     * after that clears it and opens the header to 70dp.
     */
    private boolean pendingScrollToTop = false;
    /**
     * Inverse of the argument last passed to toggleHealthSection: false after
     * toggleHealthSection(true) shows the tip row, true after toggleHealthSection(false) shows the
     * health title. The offset listener reads it so that it toggles only when the state changes.
     */
    private boolean healthClosed = false;
    /**
     * True from toggleHealthSection until the fading-out view's animation ends; toggles that
     * arrive in that window are dropped.
     */
    private boolean healthAnimating = false;
    /**
     * Lets checkShowRecordWarm show the login prompt once per fragment instance.
     */
    private boolean warmTipEnabled = true;
    private boolean needScrollToPosition = false;
    /**
     * Makes scrollToPosition look up the calendar tip once per fragment instance, even when the
     * tip ends up not shown.
     */
    private boolean calendarTipRequested = false;
    /**
     * Image key of the custom background last requested. A different key gives needBlur true on
     * the next load, and the theme branches that show a solid colour or a built-in image reset it
     * to null so the next custom image counts as new.
     */
    private String lastImageUrl = null;
    /**
     * True when updateTitleTheme found the header behind the mall icon dark; the list scroll
     * listener then keeps the icons white only while the title bar is still see-through.
     */
    private boolean whiteTitleMode = false;

    /**
     * 隐藏综合相对分析弹层
     */
    private void hideRelativeWeight() {
        // Slides the panel down by its own height over 150ms and hides it when the slide ends; no
        // fill-after is set, so without the GONE at the end the view would jump back to its place.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(150);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlRelativeWeight.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlRelativeWeight.startAnimation(animation);
    }

    /**
     * 找到指定位置
     *
     * @param dateTime
     */
    private int findPositionByDateNum(int dateTime) {
        // A null or empty list gives 0. Otherwise an exact date match wins; failing that, the
        // first item with a non-zero date smaller than the target; failing that, the last index.
        // For dates [0, 0, 0, 105, 103] and target 104 there is no match, 105 is not smaller, 103
        // is, so the result is 4; target 110 gives 3.
        if (signItems == null || signItems.size() == 0) {
            return 0;
        }
        int all = signItems.size();
        int defaultPostion = -1;
        for (int index = 0; index < all; index++) {
            SignCardItem temp = signItems.get(index);
            if ((long) dateTime == temp.getDateTime()) {
                return index;
            } else if (defaultPostion == -1 && (long) dateTime > temp.getDateTime() && temp.getDateTime() != 0) {
                defaultPostion = index;
            }
        }

        if (defaultPostion == -1) {
            defaultPostion = all - 1;
        }
        return defaultPostion;
    }

    /**
     * Requests page 1 of the forum list for the current user; the result arrives through
     * getHomeBbsListLiveData and onBbsChanged.
     */
    private void loadShopList() {
        shopViewModel.listHomeBBsList(UserAccountManager.getInstance().getUserId(), 1);
    }

    /**
     * Requests page 1 of the goods list; the result arrives through getGoodsListLiveData and
     * onGoodsChanged.
     */
    private void loadShopBanner() {
        shopViewModel.listGoods(UserAccountManager.getInstance().getUserId(), 1);
    }

    /**
     * Wires the header clicks and the list's three scroll hooks. It must run after setupTitleBar,
     * because the hooks use overScrollBehavior, and the idle-state hook reads pendingScrollToTop,
     * which onTipClick sets.
     */
    private void bindListeners() {
        llHealthTitle.setOnClickListener(v -> onHealthTitleClick(v));
        llTip.setOnClickListener(v -> onTipClick(v));
        aciMall.setOnClickListener(v -> onMallClick(v));
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                // TouchTriggerGuard, keyed by the view id, drops a second tap that comes within
                // 1000ms.
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.iv_search, 1000)) {
                    return;
                }
                NewSearchFoodActivity.toActivity(getContext());
            }
        });
        titleSettingRl.setOnClickListener(v -> onSettingClick(v));
        // One LayoutParams object is captured here and edited in place on every offset change,
        // then set again at the end of each call so llHealth lays out with its new height.
        ViewGroup.LayoutParams lps = llHealth.getLayoutParams();
        listRv.addOverScrollListener(new OverScrollListener() {
            @Override
            public void onOffsetChanged(View view, int value) {
                // Skips offsets that arrive before ivBg is bound or while the list view has no
                // height.
                if (ivBg == null || view.getHeight() == 0) {
                    return;
                }
                // The scale grows by the pulled distance over the background height: a 60px pull
                // on a 600px image gives 60 / 600 + 1 = 1.1. Only pulls (value >= 0) apply it,
                // pivoted at the top centre so the image grows downwards and sideways, and the
                // weight card gets the same scale and offset.
                float scale = Math.abs(value) * 1f / ivBg.getHeight() + 1;
                String logText = "value" + value;
                if (value >= 0) {
                    ivBg.setPivotX(ivBg.getWidth() / 2);
                    ivBg.setPivotY(0);
                    ivBg.setScaleX(scale);
                    ivBg.setScaleY(scale);
                    if (weightInfoHolder != null) {
                        weightInfoHolder.applyScrollOffset(scale, value);
                    }
                }

                // llHealth height follows the pull, clamped to 0..60dp: a 30dp pull opens it to
                // 30dp, anything past 60dp stays at 60dp, and negative values close it.
                if (value > ViewUtil.dpToPx(60)) {
                    lps.height = ViewUtil.dpToPx(60);
                } else if (value < 0) {
                    lps.height = 0;
                } else {
                    lps.height = value;
                }

                // At rest or pushed up, the tip row comes back through toggleHealthSection(true);
                // fully opened at 60dp or more, the health title replaces it. The healthClosed
                // checks make each side fire once per crossing.
                if (value <= 0) {
                    if (healthClosed) {
                        toggleHealthSection(true);
                    }
                } else if (value >= ViewUtil.dpToPx(60)) {
                    if (!healthClosed) {
                        toggleHealthSection(false);
                    }
                }
                llHealth.setLayoutParams(lps);
            }
        });
        listRv.setOverScrollCallback(new OverScrollCallback() {
            @Override
            public boolean canOverScroll(OverScrollLayout overScrollLayout, View target, int dv) {
                return super.canOverScroll(overScrollLayout, target, dv);
            }

            @Override
            public int getMaxOffset(OverScrollLayout overScrollLayout, View target,
                                    @OverScrollDirection.Direction int direction) {
                if (direction == 2 || direction == 8) {
                    return ViewUtil.dpToPx(25);
                } else {
                    return -ViewUtil.dpToPx(25);
                }

            }
        });
        listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The title bar fades in over twice changeHeight, that is 96dp of scroll.
            private int changeHeight = ViewUtil.dpToPx(48);
            private int maxOffset = ViewUtil.dpToPx(100);

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Finishes onTipClick's two-step move: once the list has come to rest at the top,
                // wait 100ms and then open the header over-scroll with animation.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingScrollToTop) {
                    pendingScrollToTop = false;
                    UiManager.getInstance().postDelayed2(() -> restoreOverScroll(), 100);
                }
            }

            private void restoreOverScroll() {
                // 70dp is beyond the 60dp mark at which the offset listener swaps the tip row for
                // the health title.
                overScrollBehavior.scrollToOffset(
                        HomeFragment.this.listRv,
                        ViewUtil.dpToPx(70),
                        true
                );
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only position 0 needs its view here; once the first card has scrolled away the
                // bar is forced opaque white with its shadow showing.
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(firstItem);
                if (firstItem == 0) {
                    int distanceY = firstView.getTop();

                    // A positive top means the list sits below its resting position, and nothing
                    // changes. Otherwise the background moves up by the same distance, so it
                    // scrolls together with the first card.
                    if (distanceY > 0) {
                        return;
                    } else if (distanceY <= 0) {
                        ivBg.setTranslationY(distanceY);
                    }

                    int mDistanceY = Math.abs(distanceY);//mDistanceY是滚动过程的距离
                    String mDistanceY1 = "mDistanceY:" + mDistanceY + "/changeHeight:" + changeHeight;

                    // Alpha is the scrolled distance over 96dp, capped at 1: 48dp of scroll gives
                    // round(0.5 * 255) = 128. Calls with dy == 0 also land here, so the colour is
                    // recomputed from the distance rather than jumping to fully opaque.
                    if (dy == 0 || mDistanceY < changeHeight * 2.0F) {
                        int color = Color.argb(
                                Math.round(Math.min(mDistanceY / Float.valueOf(changeHeight * 2.0F), 1f) * 255),
                                255,
                                255,
                                255
                        );
                        title.setBackgroundColor(color);
                        topShadow.setVisibility(View.GONE);
                        // White icons only suit the dark header image; once the bar turns opaque
                        // white they switch back to their own colours.
                        if (whiteTitleMode) {
                            setIconsWhite(true);
                        }
                        String change1 = "llTab:-" + mDistanceY;

                    } else {
                        title.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        if (whiteTitleMode) {
                            setIconsWhite(false);
                        }
                        topShadow.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (whiteTitleMode) {
                        setIconsWhite(false);
                    }
                    title.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    topShadow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Makes the panel visible first, then slides it up from one height below over 300ms;
     * fill-after keeps it at the end position, whereas hideRelativeWeight sets GONE at the end
     * instead.
     */
    private void showRelativeWeight() {
        rlRelativeWeight.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        rlRelativeWeight.startAnimation(animation);
    }

    /**
     * Pull-to-refresh is off. Pulling up past the end of the list (load more) logs an event,
     * switches the host activity to tab 3 and sets its overviewPending flag; the casts need the
     * host to be NewMainActivity.
     */
    private void setupRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                AnalyticsTracker.INSTANCE.trackSimpleEvent("home_up_shop");
                ((NewMainActivity) getActivity()).checkTab(3);
                // Ends the load-more state so the footer can trigger again on the next pull.
                refreshlayout.finishLoadMore();
                ((NewMainActivity) getActivity()).overviewPending = true;
            }
        });
    }

    /**
     * Shows the newest waist measurement since the first target plan's start date and its change
     * from the one before. The target list JSON comes from the user settings and only its first
     * plan is used; "--" with a hidden change appears when there is no plan, no start date or no
     * girth record.
     */
    private void refreshGirthInfo() {
        UserTargetPlanBean userTargetPlanBean;
        List<UserTargetPlanBean> targetList = JSON.parseArray(UserAccountManager.getInstance().getSettings().getUserTargetList(), UserTargetPlanBean.class);
        if (StringUtils.isEmptyList(targetList)) {
            tvGirthValue.setText("--");
            tvGirthChange.setVisibility(View.GONE);
            return;

        } else {
            userTargetPlanBean = targetList.get(0);
            if (userTargetPlanBean.getStartDateNum() == null) {
                tvGirthValue.setText("--");
                tvGirthChange.setVisibility(View.GONE);
                return;
            }
        }

        List<BodyGirth> bodyGirthList = SignCardManager.getInstance().getWaistGirthsSince(userTargetPlanBean.getStartDateNum());

        // The list is read newest first: index 0 is the value shown and index 1 is the comparison.
        if (bodyGirthList.size() > 0) {

            BodyGirth dbBodyGirthNew = bodyGirthList.get(0);
            if (dbBodyGirthNew.getWaist() != null) {
                tvGirthValue.setText(String.valueOf(dbBodyGirthNew.getWaist()));

                if (bodyGirthList.size() > 1) {
                    BodyGirth dbBodyGirthOld = bodyGirthList.get(1);
                    if (dbBodyGirthOld.getDatenum() == null) {
                        tvGirthChange.setVisibility(View.GONE);
                        return;
                    }

                    if (dbBodyGirthOld.getWaist() != null) {
                        tvGirthChange.setVisibility(View.VISIBLE);

                        // Signed change with one decimal: new 70.5 and old 72.0 give -1.5, shown
                        // as "-1.5". An exact zero hides the change instead of showing "+0.0".
                        float dif = dbBodyGirthNew.getWaist() - dbBodyGirthOld.getWaist();
                        if (dif == 0f) {
                            tvGirthChange.setVisibility(View.GONE);
                            return;
                        } else if (dif > 0) {
                            tvGirthChange.setText("+" + NumberUtils.formatFloat(Math.abs(dif), 1));
                        } else {
                            tvGirthChange.setText("-" + NumberUtils.formatFloat(Math.abs(dif), 1));
                        }
                        // Colour mode 3 when the plan starts above its target with a positive
                        // start weight, otherwise mode 1; compareWeightColors is given the old
                        // value and then the new one, and its first colour tints the text.
                        int colorType = 0;
                        if (userTargetPlanBean.getStartWeight() > 0 && userTargetPlanBean.getStartWeight() > userTargetPlanBean.getTargetWeight()) {
                            colorType = 3;
                        } else {
                            colorType = 1;
                        }
                        int color = ViewUtils.compareWeightColors(colorType, dbBodyGirthOld.getWaist(),
                                dbBodyGirthNew.getWaist())[0];
                        tvGirthChange.setTextColor(color);
                        return;
                    }
                }
                // Reached when there is no older entry or its waist is null, so only the current
                // value shows.
                tvGirthChange.setVisibility(View.GONE);
            }
        } else {
            tvGirthValue.setText("--");
            tvGirthChange.setVisibility(View.GONE);
        }
    }

    /**
     * Fills BMI, basal metabolism, the BMI change and the heart-rate range. The weight comes from
     * lastWeightChart as already loaded, falling back to the plan's start weight when there is no
     * chart or the chart predates the plan.
     */
    private void refreshBmiInfo() {
        List<UserTargetPlanBean> targetList = JSON.parseArray(
                UserAccountManager.getInstance().getSettings().getUserTargetList(),
                UserTargetPlanBean.class
        );
        UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();
        if (userBaseModel != null) {
            // A missing height or year becomes 0. With height 0 the BMI block is skipped, but the
            // heart-rate range below is still set, from 0 if the year is missing.
            int height = userBaseModel.getHeight() != null ? userBaseModel.getHeight() : 0;
            int age = userBaseModel.getYear() != null ? userBaseModel.getYear() : 0;

            if (!StringUtils.isEmptyList(targetList) && height > 0) {
                UserTargetPlanBean targetBean = targetList.get(0);
                if (targetBean != null && targetBean.getStartWeight() != null && targetBean.getTargetWeight() != null) {
                    float weight = 0f;
                    float changeWeight = 0f;

                    // Three weight cases: no chart uses the start weight with no change; a chart
                    // older than the plan start does the same; otherwise the latest weight is
                    // used, and its difference from the start weight goes through calcBmi, so the
                    // change is shown in BMI units rather than in weight units.
                    if (lastWeightChart == null) {
                        weight = targetBean.getStartWeight();
                        changeWeight = 0f;
                    } else {
                        if (targetBean.getStartDateNum() != null && lastWeightChart.getDateNum() < targetBean.getStartDateNum()) {
                            weight = targetBean.getStartWeight();
                            tvBMIChange.setVisibility(View.GONE);
                            changeWeight = 0f;
                        } else {
                            weight = lastWeightChart.getWeight();
                            tvBMIChange.setVisibility(View.VISIBLE);
                            changeWeight = weight - targetBean.getStartWeight();
                            changeWeight = HealthCalculator.calcBmi(changeWeight, height);
                        }
                    }

                    //计算 BMI
                    float bmi = HealthCalculator.calcBmi(weight, (float) height);
                    // 显示
                    tvBMIValue.setText(NumberUtils.formatFloat(bmi, 1));

                    // 基础代谢（BMR）
                    tvMetabolizeValue.setText("" + HealthCalculator.getBmrEstimate(weight, (float) height, age));

                    // A zero change hides the label; otherwise the sign and one decimal are shown
                    // as in refreshGirthInfo, with the colour judged from the start weight to the
                    // current weight.
                    if (changeWeight == 0.0f) {
                        tvBMIChange.setVisibility(View.GONE);
                    } else {
                        tvBMIChange.setVisibility(View.VISIBLE);
                        if (changeWeight > 0) {
                            tvBMIChange.setText("+" + NumberUtils.formatFloat(Math.abs(changeWeight), 1));
                        } else {
                            tvBMIChange.setText("-" + NumberUtils.formatFloat(Math.abs(changeWeight), 1));
                        }
                        int colorType = 0;
                        if (targetBean.getStartWeight() > 0 && targetBean.getStartWeight() > targetBean.getTargetWeight()) {
                            colorType = 3;
                        } else {
                            colorType = 1;
                        }

                        int color = ViewUtils.compareWeightColors(colorType, targetBean.getStartWeight(), weight)[0];
                        tvBMIChange.setTextColor(color);
                    }

                }
            }

            // Runs whenever a user exists, independent of whether the plan branch above ran.
            int bullseyeBeanLow = HealthCalculator.getLowerHeartRate(age);
            int bullseyeBeanHigh = HealthCalculator.getUpperHeartRate(age);

            tvBullseye.setText(bullseyeBeanLow + "-" + bullseyeBeanHigh);
        }
    }

    /**
     * Pads the title bar by the status bar height so its content sits below the status bar, and
     * caches the list's over-scroll behaviour; findOverScrollBehavior throws
     * IllegalArgumentException if listRv has no CustomOverScrollBehavior.
     */
    private void setupTitleBar() {
        getResources().getColor(R.color.rect_theme_first_start);
        title.setPadding(0, ViewUtil.getStatusBarHeight(getActivity()), 0, 0);

        overScrollBehavior = findOverScrollBehavior(listRv);
    }

    /**
     * A tap within 300ms of the last is ignored; otherwise the header over-scroll animates back to
     * offset 0.
     */
    private void onHealthTitleClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        if (!TapThrottle.isTapAllowedAfter(300)) {
            return;
        }
        overScrollBehavior.scrollToOffset(
                HomeFragment.this.listRv,
                0,
                true
        );
    }

    /**
     * Reloads lastWeightChart from WeightDb, then fills the record-day count, the distance to
     * target and the forecast from the first target plan. Other refresh methods that read
     * lastWeightChart depend on this reload or on updateDate.
     */
    private void refreshTargetInfo() {
        // 从缓存中获取最新一条体重
        lastWeightChart = WeightDb.getInstance(getContext()).getLatestChart();

        // 获取用户目标计划
        List<UserTargetPlanBean> targetList = JSON.parseArray(UserAccountManager.getInstance().getSettings().getUserTargetList(), UserTargetPlanBean.class);

        // 显示单位
        tvTargetUnit.setText(ViewUtil.getWeightUnitName(MainApplication.mContext));

        if (!StringUtils.isEmptyList(targetList)) {
            UserTargetPlanBean targetBean = targetList.get(0);
            if (targetBean != null) {
                float weight = 0f;
                // Without a chart the distance shows "--", but the start weight still feeds the
                // block below, which overwrites that text when the start and target weights are
                // set.
                if (lastWeightChart == null) {
                    weight = targetBean.getStartWeight();
                    tvTargetWeight.setText("--");
                } else {
                    if (targetBean.getStartDateNum() != null && lastWeightChart.getDateNum() < targetBean.getStartDateNum()) {
                        weight = targetBean.getStartWeight();
                    } else {
                        weight = lastWeightChart.getWeight();
                    }
                }

                // 显示坚持记录天数
                if (targetBean.getStartDateNum() != null && targetBean.getStartDateNum() != 0) {
                    // Inclusive count: a plan started today gives daysBetween 0 + 1 = 1 day.
                    int dd = DateUtil.daysBetween(DateUtil.toDate(targetBean.getStartDateNum()), new Date()) + 1;
                    tvRecordDay.setText(String.valueOf(dd));
                }

                if (targetBean.getStartWeight() != null && targetBean.getStartWeight() > 0) {

                    // 显示距离目标 -- kg
                    if (targetBean.getTargetWeight() != null && weight != 0f) {
                        float dif = weight - targetBean.getTargetWeight();
                        tvTargetWeight.setText(ViewUtil.formatWeightForDisplay(Math.abs(dif)));

                        // 计算预计还需要
                        forecastManager.calcDaysToTarget(targetBean.getTargetWeight(), targetBean.getStartWeight(), weight)
                                .subscribe(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer v) {
                                        // calcDaysToTarget is subscribed with no scheduler, so
                                        // where onNext runs depends on that Observable; this
                                        // returns early when the bound view is gone.
                                        if (tvForecastDay == null) {
                                            return;
                                        }
                                        // -1 and -2 show "--". Any other count is raised to at
                                        // least 1 and then shown as days below 60, as rounded
                                        // months from 60 to 180 (75 days: 75 / 30 = 2.5, rounded
                                        // to 3), and as a fixed label above 180.
                                        if (v == -1 || v == -2) {
                                            tvForecastDay.setText("--");
                                            tvForeCastUnit.setText("天");
                                        } else {
                                            if (v < 1) {
                                                v = 1;
                                            }
                                            if (v < 60) {
                                                // XX 天
                                                tvForecastDay.setText(String.valueOf(v));
                                                tvForeCastUnit.setText("天");
                                            } else if (v > 180) {
                                                // 超过180天，显示半年多
                                                tvForecastDay.setText("");
                                                tvForeCastUnit.setText("半年多");
                                            } else {
                                                // XX个月
                                                float mon = v / 30f;
                                                mon = Math.round(mon);
                                                tvForecastDay.setText(String.valueOf((int) mon));
                                                tvForeCastUnit.setText("个月");
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                } else {
                    // Without a positive start weight there is nothing to forecast from, so the
                    // forecast shows "--".
                    tvForecastDay.setText("--");
                    tvForeCastUnit.setText("天");
                }
            }
        }

    }

    /**
     * Throttled to one tap per 300ms. If the list is not at its very top it first scrolls there
     * and leaves it to the idle-state hook in bindListeners to open the header; at the top it
     * opens the header to 70dp at once.
     */
    private void onTipClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        if (!TapThrottle.isTapAllowedAfter(300)) {
            return;
        }
        int firstItem = layoutManager.findFirstVisibleItemPosition();

        View firstView = layoutManager.findViewByPosition(firstItem);

        // The second part covers the first card being visible but partly scrolled off.
        if (firstItem != 0 || (firstItem == 0 && firstView.getTop() < 0)) {
            pendingScrollToTop = true;
            scrollToPosition2(0);
        } else {
            overScrollBehavior.scrollToOffset(listRv, ViewUtil.dpToPx(70), true);
        }
    }

    /**
     * Runs the theme work later on ivBg's message queue; applyThemeBackground skips blurring while
     * ivBg still has zero size.
     */
    private void refreshBackground() {
        UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        if (user != null && ivBg != null) {
            ivBg.post(() -> applyThemeBackground(user));
        }
    }

    /**
     * 深浅色切换图标
     *
     * @param isWhite
     */
    private void setIconsWhite(boolean isWhite) {
        // White tints the title icons and the two weight labels. A transparent tint, with
        // ImageView's default SRC_ATOP mode, leaves each icon's own colours, and the texts go back
        // to the 333333 colour resource.
        if (isWhite) {
            aciMall.setColorFilter(Color.WHITE);
            aciHead.setColorFilter(Color.WHITE);
            ivSearch.setColorFilter(Color.WHITE);
            ivSlim.setColorFilter(Color.WHITE);
            ivTarget.setColorFilter(Color.WHITE);
            tvRecentWeight.setTextColor(Color.WHITE);
            tvSlim.setTextColor(Color.WHITE);
        } else {
            aciMall.setColorFilter(Color.TRANSPARENT);
            aciHead.setColorFilter(Color.TRANSPARENT);
            ivSearch.setColorFilter(Color.TRANSPARENT);
            ivSlim.setColorFilter(Color.TRANSPARENT);
            ivTarget.setColorFilter(Color.TRANSPARENT);
            tvRecentWeight.setTextColor(ResourceUtil.getColor(R.color.color_333333));
            tvSlim.setTextColor(ResourceUtil.getColor(R.color.color_333333));
        }
    }

    /**
     * 分享今日记录
     *
     * @param v
     */
    private void onMallClick(View v) {
        // Throttled per view id to one tap per 1000ms. It needs today's diet data from
        // onDietTodayChanged; with none loaded, the tap does nothing.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        if (!TouchTriggerGuard.allowTriggerWithin(R.id.mall_iv, 1000)) {
            return;
        }

        ShareSignDataDialog shareSignDataDialog = new ShareSignDataDialog();

        if (dietDataList.size() > 0) {
            DietTodayData dietTodayData = dietDataList.get(0);

            DietPlanBean dietPlanBean = dietTodayData.getPlanBean();
            // Weight at the current second, in seconds since the epoch, from the sign-card data; 0
            // means none, and then the profile's initial weight is used if it has one.
            float startWeight = SignCardManager.getInstance(MainApplication.mContext).getWeightAt((int) (new Date().getTime() / 1000));
            if (startWeight == 0f) {
                UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();
                if (userBaseModel != null) {
                    if (userBaseModel.getInitialWeight() != null) {
                        startWeight = userBaseModel.getInitialWeight();
                    }
                }
            }

            ArrayList<SignCard> cards = new ArrayList<>();
            if (dietTodayData.getSignCard() != null) {
                cards.addAll(dietTodayData.getSignCard());
            }

            // Nothing is shared when there are neither sign cards nor a weight today; a null plan
            // returns without any message.
            if (cards.size() == 0 && todayWeightChart == null) {
                showToastText("请添加记录后再分享~");
                return;
            }

            if (dietPlanBean == null) {
                return;
            }

            // Plan fields fall back to the current profile for year, sex and height, to 1 for
            // activity model and ratio type, and to "均衡饮食" for a missing name; the profile
            // fallbacks need a logged-in user.
            shareSignDataDialog.setDialogData(2,
                    cards,
                    dietPlanBean.getPlanName() == null ? "均衡饮食" : dietPlanBean.getPlanName(),
                    (int) (new Date().getTime() / 1000),
                    dietPlanBean.getYear() == null ? UserAccountManager
                            .getInstance()
                            .getCurrentUser()
                            .getYear() : dietPlanBean.getYear(),
                    dietPlanBean.getSex() == null ? UserAccountManager
                            .getInstance()
                            .getCurrentUser()
                            .getSex() : dietPlanBean.getSex(),
                    dietPlanBean.getHeight() == null ? UserAccountManager
                            .getInstance()
                            .getCurrentUser()
                            .getHeight() : dietPlanBean.getHeight(),
                    dietPlanBean.getActivityModel() == null ? 1 : dietPlanBean.getActivityModel()
                            .intValue(),
                    dietPlanBean.getCaloryGap(),
                    startWeight,
                    dietPlanBean.getStartDateNum(),
                    dietPlanBean.getCaloryType(),
                    dietPlanBean.getCustomCalory(),
                    dietPlanBean.getCarbohydrateRatio(),
                    dietPlanBean.getFatRatio(),
                    dietPlanBean.getProteinRatio(),
                    dietPlanBean.getRatioType() == null ? 1 : dietPlanBean.getRatioType(), 0);

            shareSignDataDialog.show(getChildFragmentManager(), "shareDialog");
        }
    }

    /**
     * 进入助手页面
     *
     * @param v
     */
    private void onSettingClick(View v) {
        // Logs two analytics events, then opens the Flutter assistant; openFlutterMain does
        // nothing without a current user.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        AnalyticsTracker.INSTANCE.trackSimpleEvent("home_mine_click");
        AnalyticsTracker.INSTANCE.trackSimpleEvent("assistant_page_view");
        openFlutterMain();
    }

    /**
     * 获取登陆状态，刷新头像
     */
    private void refreshHeadAvatar(boolean isLogin) {
        // Avatar order: social avatar, then own avatar URL, both loaded by Glide as SignedImageUrl
        // with a circle crop, else the default drawable. When logged out the view is left as it
        // is; a logged-in user without a model only makes the view visible.
        if (aciHead == null) {
            return;
        }

        if (isLogin) {
            UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();

            aciHead.setVisibility(View.VISIBLE);
            if (userBaseModel == null) {
                return;
            }
            // SocialAvatar优先考虑，第三方头像
            if (StringUtils.isNotNullOrEmpty(userBaseModel.getSocialAvatar())) {
                Glide.with(this.getContext())
                        .load(new SignedImageUrl(userBaseModel.getSocialAvatar()))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(aciHead);
            } else if (StringUtils.isNotNullOrEmpty(userBaseModel.getAvatarUrl())) {
                Glide.with(this.getContext())
                        .load(new SignedImageUrl(userBaseModel.getAvatarUrl()))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(aciHead);
            } else {
                aciHead.setImageResource(R.drawable.ic_user_def_avatar);
            }

        }
    }

    /**
     * Stamps the data with currentDate and keeps the list at one entry, clearing it in place so
     * the instance given to the adapter stays the same object, then lets signHomeHolder redraw.
     */
    private void onDietTodayChanged(DietTodayData dietTodayData) {
        dietTodayData.setTargeTime(currentDate);
        dietDataList.clear();
        dietDataList.add(dietTodayData);
        if (signHomeHolder != null) {
            signHomeHolder.refreshView();
        }
    }

    /**
     * Ignores empty results; the second value is the pop state, which showPopTip passes back when
     * marking the tip read.
     */
    private void onPopTipChanged(Pair<PopTipBean, Integer> pair) {
        if (pair == null || pair.getFirst() == null) {
            return;
        }
        showPopTip(pair.getFirst(), pair.getSecond());

    }

    /**
     * Background for the user's own image (theme id 99999999). An image under review (the verify
     * JSON) comes first, then the plain custom background, else the theme's top colour. Image keys
     * are signed through OssManager before Glide loads them; a signing failure is only printed.
     */
    private void setBackgroundFromVerify(UserBaseModel userBaseModel) {
        if (!StringUtils.isEmptyJsonObject(userBaseModel.getUserBackgroundVerify())) {
            ImageVerify imageVerify = JSON.parseObject(userBaseModel.getUserBackgroundVerify(), ImageVerify.class);
            if (imageVerify != null) {
                if (imageVerify.getImage() != null) {
                    try {
                        OssManager.getInstance().signAsync(imageVerify.getImage(), new ResultCallback<Object>() {
                            @Override
                            public void done(Object o) {
                                // needBlur is true only when the key differs from the last one;
                                // for the same key BackgroundTarget leaves the current drawable
                                // and blur untouched.
                                boolean needBlur = lastImageUrl == null || !lastImageUrl.equals(imageVerify.getImage());
                                loadBackgroundImage(o, needBlur);
                                lastImageUrl = imageVerify.getImage();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (StringUtils.isNullOrEmpty(userBaseModel.getUserBackground())) {
            // No custom image at all: clear the drawable so the background colour shows, drop the
            // blur and forget the last key so that the next image counts as new.
            int topColor = SkinThemeManager.Companion.getLazyInstance().getColor(
                    "HomeFragment_topColor"
            );

            ivBg.setImageDrawable(null);// 清除原有的图片资源
            ivBg.setBackgroundColor(topColor);
            if (weightInfoHolder != null) {
                weightInfoHolder.setBlurBitmap(null);
            }
            lastImageUrl = null;
        } else {
            try {
                OssManager.getInstance()
                        .signAsync(userBaseModel.getUserBackground(), new ResultCallback<Object>() {
                            @Override
                            public void done(Object o) {
                                boolean needBlur = lastImageUrl == null ||
                                        !lastImageUrl.equals(userBaseModel.getUserBackground());
                                loadBackgroundImage(o, needBlur);
                                lastImageUrl = userBaseModel.getUserBackground();
                            }
                        });
            } catch (ClientException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * A null or empty list leaves the goods card as it was.
     */
    private void onGoodsChanged(List goodsResponses) {
        if (goodsResponses != null && goodsResponses.size() > 0) {
            if (goodsHolder != null) {
                goodsHolder.setGoods(goodsResponses);
            }
        }
    }


    /**
     * Needs the fragment visible, a latest chart, the remind-dialog flag unset and
     * KEY_USER_RE_RECORD off. It finds the last chart before today (midnight minus one second) and
     * fires when ViewUtil.daysBetween to now exceeds 1, for example a last record three days back.
     * Only the flag is set here; changeWeight uses the true result to skip its later prompts.
     */
    private boolean checkReRecordTip() {
        if (!isHidden && lastWeightChart != null && !UserPrefs.isOpenRemindDialogShown()
                && !SpUtils.getBoolean("KEY_USER_RE_RECORD")) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.SECOND, -1);
            WeightChart weightChart = WeightDb.getInstance(getContext()).getChartBefore(calendar.getTime(), null);
            if (weightChart != null && weightChart.getTime() != null) {
                int day = ViewUtil.daysBetween(weightChart.getTime(), new Date());
                if (day > 1) {
                    UserPrefs.setOpenRemindDialogShown(true);
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Skipped while the calendar tip is showing. The popup is built in a post on titleSettingRl,
     * replaces any earlier tip, opens the Flutter assistant on tap, and marks the tip read with
     * its pop state and tip number. The three-second auto-dismiss is scheduled now, not when the
     * post runs.
     */
    private void showPopTip(PopTipBean popTipBean, int pop_state) {
        if (titleSettingRl == null) {
            return;
        }
        if (calendarTipWindow != null && calendarTipWindow.isShowing()) {
            return;
        }

        titleSettingRl.post(new Runnable() {
            @Override
            public void run() {
                // The post may run after the fragment has left its activity.
                if (getActivity() == null) {
                    return;
                }

                if (tipPopup != null) {
                    tipPopup.dismiss();
                }
                tipPopup = new GuidePopup2(
                        getActivity(),
                        1015
                );
                tipPopup.setText(popTipBean.getText());
                tipPopup.setOutsideTouchable2(false);
                tipPopup.setListener(v -> onTipAction(v));
                tipPopup.showAt(aciHead);

                AnalyticsTracker.INSTANCE.trackSimpleEvent("assistant_pop_show");

                popTipViewModel.readPopTip(UserAccountManager.getInstance().getUserId(), pop_state, popTipBean.getTipNo());
            }

            private void onTipAction(Object event) {
                openFlutterMain();
            }
        });

        UiManager.getInstance().postDelayed2(new Runnable() {
            @Override
            public void run() {
                dismissTipPopup();
            }
        }, 3000);
    }

    /**
     * A null or empty list leaves the forum card as it was.
     */
    private void onBbsChanged(List bbsResponses) {
        if (bbsResponses != null && bbsResponses.size() > 0) {
            if (bbsHolder != null) {
                bbsHolder.setBbsList(bbsResponses);
            }
        }
    }

    /**
     * closeHealth true fades llTip in and llHealthTitle out; false does the reverse, both over
     * 300ms. Only the fading-out view's end listener clears healthAnimating and sets that view
     * GONE, with a null check in case the view is no longer bound.
     */
    private void animateHealthSection(final boolean closeHealth) {
        if (closeHealth) {
            llTip.setVisibility(View.VISIBLE);
            llTip.animate()
                    .setDuration(300)
                    .alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    })
                    .start();

            llHealthTitle.animate()
                    .setDuration(300)
                    .alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            healthAnimating = false;
                            if (llHealthTitle == null) {
                                return;
                            }
                            llHealthTitle.setVisibility(View.GONE);
                        }
                    })
                    .start();
        } else {
            llHealthTitle.setVisibility(View.VISIBLE);
            llHealthTitle.animate()
                    .setDuration(300)
                    .alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    })
                    .start();

            llTip.animate()
                    .setDuration(300)
                    .alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            healthAnimating = false;
                            if (llTip == null) {
                                return;
                            }
                            llTip.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    /**
     * Opens the height picker at 160. A chosen height goes to UserRepository.updateUserProfile on
     * the io scheduler with every other field null, and success posts SignStatusEvent(5); errors
     * are ignored.
     */
    private void showHeightDialog() {

        NewHeightDialogFragment newHeightDialogFragment = new NewHeightDialogFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(4099);

        newHeightDialogFragment.show(getChildFragmentManager(), "NewHeightDialogFragment");

        newHeightDialogFragment.setCurrentHeight(160);

        newHeightDialogFragment.setCallback(new ResultCallback<Integer>() {
            @Override
            public void done(Integer height) {
                UserRepository userRepository = new UserRepository();
                userRepository.updateUserProfile(null, height, null, null, null, null)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean success) {
                                EventBus.getDefault().post(new EventModels.SignStatusEvent(5));
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

    }

    /**
     * 进入皮肤切换页面
     */
    private Unit openSkinTheme() {
        // Returns Unit so it can be passed as a Kotlin callback to showThemeTipDialog; null is
        // what that callback receives.
        if (getActivity() != null) {
            SkinThemeActivity.toActivity(getActivity());
        }
        return null;
    }


    /**
     * true reloads lastWeightChart first; false uses it as stored. Then BMI data, and the distance
     * line: |latest - target| when a chart exists, else |start - target|; latest 68.4 and target
     * 60 give 8.4 followed by the unit name.
     */
    private void refreshWeightInfo(boolean isUpdateCharts) {
        if (isUpdateCharts) {
            lastWeightChart = WeightDb.getInstance(getContext()).getLatestChart();
        }
        refreshBmiInfo();

        List<UserTargetPlanBean> targetList = JSON.parseArray(UserAccountManager.getInstance().getSettings().getUserTargetList(), UserTargetPlanBean.class);

        if (!StringUtils.isEmptyList(targetList)) {
            UserTargetPlanBean targetBean = targetList.get(0);

            if (lastWeightChart != null) {
                if (targetBean != null && targetBean.getTargetWeight() != null) {
                    tvRecentWeight.setText("距离目标" + ViewUtil.formatWeightForDisplay(Math.abs(lastWeightChart.getWeight() - targetBean.getTargetWeight())) +
                            ViewUtil.getWeightUnitName(MainApplication.mContext));
                }
            } else {
                if (targetBean != null && targetBean.getStartWeight() != null && targetBean.getTargetWeight() != null) {
                    tvRecentWeight.setText("距离目标" + ViewUtil.formatWeightForDisplay(Math.abs(targetBean.getStartWeight() - targetBean.getTargetWeight())) +
                            ViewUtil.getWeightUnitName(MainApplication.mContext));
                }
            }
        }

    }

    /**
     * Unit-returning so it can serve as the second Kotlin callback of showThemeTipDialog.
     */
    private Unit showHomeBackgroundTip() {
        showWarmDailog(WarmTipDialog.TYPE_HOME_BACKGROUND);
        return null;
    }

    /**
     * Needs start and end dates. The "均衡饮食" option creates a balanced plan through createDietPlan,
     * and the other option opens the plan detail page for "生酮饮食".
     */
    private void showDietPlanEndPop(DietPlanBean dietPlanBean) {
        if (dietPlanBean == null || dietPlanBean.getStartDateNum() == null || dietPlanBean.getEndDateNum() == null) {
            return;
        }

        if (dietPop == null) {
            String pop = dietPlanBean.getDays().toString() + "天生酮饮食计划已结束("
                    + DateUtil.formatDateNum(dietPlanBean.getStartDateNum())
                    + "-" + DateUtil.formatDateNum(dietPlanBean.getEndDateNum()) + ")，即将为您自动切换至均衡饮食计划，您也可以立即重新制定生酮饮食计划";
            dietPop = new DietPop(pop, HomeFragment.this, new DietPop.ClickListener() {
                @Override
                public void onClick(@NonNull View v) {
                    if (v.getId() == R.id.tv_diet_jh) {
                        createDietPlan();
                    } else if (v.getId() == R.id.tv_diet_st) {
                        DietPlanDetailActivity.Companion.start(getContext(), "生酮饮食", null);
                    }
                }
            });
        }

        dietPop.showPopupWindow();
    }

    /**
     * Shows the weekly-report entry when HomeDataManager has a "week_report" entry dated last
     * week's Monday, that Monday is not the date already stored by WeekReportPrefs, and the red
     * point is hidden. The argument is not read.
     */
    private void refreshWeekReport(Object o) {
        List<WeekReportEntryResponse> responses = HomeDataManager.getInstance().getReportEntries();
        if (weekReportRl == null) {
            return;
        }
        if (responses != null && responses.size() > 0) {

            // With Monday as the first day, setting DAY_OF_WEEK to MONDAY gives this week's
            // Monday; minus 7 days gives the Monday before. On a Wednesday this lands nine days
            // back.
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            int dateNum = DateUtil.calendarToDateNum(calendar);
            boolean isReady = false;

            int size = responses.size();
            for (int i = 0; i < size; i++) {
                WeekReportEntryResponse response = responses.get(i);
                if ("week_report".equals(response.getLocation()) && dateNum == response.getDatenum()
                ) {
                    isReady = true;
                }
            }
            if (!isReady || dateNum == WeekReportPrefs.getHomeRedDotDateNum()) {
                weekReportRl.setVisibility(View.GONE);
            } else {
                // While the red point is showing, the entry's visibility is left unchanged.
                if (redPointImg.getVisibility() == View.GONE) {
                    weekReportRl.setVisibility(View.VISIBLE);
                }
            }
        } else {
            weekReportRl.setVisibility(View.GONE);
        }
    }

    /**
     * Drops calls while an animation runs. healthClosed is set before the animation is posted, so
     * the offset listener, called again on the next offset, sees the new state and does not toggle
     * twice.
     */
    private void toggleHealthSection(final boolean closeHealth) {
        if (healthAnimating) {
            return;
        }
        healthClosed = !closeHealth;
        healthAnimating = true;
        UiManager.getInstance().post(() -> animateHealthSection(closeHealth));
    }

    /**
     * Checks in order: theme flags 0 or 1 give the solid top colour with dark icons; otherwise
     * theme id 1 does the same; id 99999999 uses the user's own image; any other id shows that
     * built-in theme image, blurs it for the weight card and picks the icon colour from its
     * brightness.
     */
    private void applyThemeBackground(final UserBaseModel userBaseModel) {
        if (ivBg == null) {
            return;
        }

        if (userBaseModel.getThemeFlags() == 1 || userBaseModel
                .getThemeFlags() == 0) {
            int topColor = SkinThemeManager.Companion.getLazyInstance().getColor(
                    "HomeFragment_topColor"
            );

            ivBg.setImageDrawable(null);// 清除原有的图片资源
            ivBg.setBackgroundColor(topColor);
            if (weightInfoHolder != null) {
                weightInfoHolder.setBlurBitmap(null);
            }
            lastImageUrl = null;

            whiteTitleMode = false;
            setIconsWhite(false);

        } else if (userBaseModel.getThemeId() == 1) {
            int topColor = SkinThemeManager.Companion.getLazyInstance().getColor(
                    "HomeFragment_topColor"
            );

            ivBg.setImageDrawable(null);// 清除原有的图片资源
            ivBg.setBackgroundColor(topColor);

            setIconsWhite(false);
            whiteTitleMode = false;

            if (weightInfoHolder != null) {
                weightInfoHolder.setBlurBitmap(null);
            }
            lastImageUrl = null;

        } else if (userBaseModel.getThemeId() == 99999999) {

            setBackgroundFromVerify(userBaseModel);

        } else {
            int resId = SkinThemeManager.Companion.getLazyInstance().getThemeResId(userBaseModel.getThemeId());

            ivBg.setImageResource(resId);

            whiteTitleMode = false;

            if (weightInfoHolder != null) {
                // Blurring needs a laid-out view; at zero size this returns before
                // updateTitleTheme, so the icon colours stay as they were.
                if (ivBg.getWidth() <= 0 || ivBg.getHeight() <= 0) {
                    return;
                }
                Bitmap bitmap = BlurHelper.getInstance().blur(ivBg, 25);
                weightInfoHolder.setBlurBitmap(bitmap);
            }
            updateTitleTheme();
            lastImageUrl = null;
        }
    }

    /**
     * Types 0, 1 and 2 come from the BMI, metabolism and heart-rate cards. The weight passed is
     * the latest chart's, else the first plan's start weight; with neither, nothing opens.
     */
    private void openBmiPage(int type) {
        if (getActivity() == null) {
            return;
        }
        if (lastWeightChart != null) {
            BmiActivity.to(getActivity(), lastWeightChart.getWeight(), type);
        } else {
            SettingBean settingBean = UserAccountManager.getInstance().getSettings();
            if (settingBean != null && !StringUtils.isEmptyJsonArray(settingBean.getUserTargetList())) {
                List<UserTargetPlanBean> targetList = JSON.parseArray(settingBean.getUserTargetList(), UserTargetPlanBean.class);
                if (targetList != null && targetList.size() > 0) {
                    BmiActivity.to(getActivity(), targetList.get(0).getStartWeight(), type);
                }
            }
        }
    }

    /**
     * Starts FlutterMainActivity on the Flutter engine cached under the id "1"; needs a current
     * user.
     */
    private void openFlutterMain() {
        if (UserAccountManager.getInstance().getCurrentUser() == null) {
            return;
        }

        Intent intent = new FlutterFragmentActivity.CachedEngineIntentBuilder(FlutterMainActivity.class, "1")
                .build(HomeFragment.this.getContext());

        startActivity(intent);

    }

    /**
     * Opens the reminder settings and closes the dialog that offered them.
     */
    private void onAlertSetClick(final CommonWarmTipDialog commonWarmTipDialog, View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        AlertSetActivity.Companion.start(getActivity());
        commonWarmTipDialog.dismiss();

    }

    /**
     * Logged-out users get no diet request; the result arrives through getTodayDiet and
     * onDietTodayChanged.
     */
    private void refreshDietPlan() {
        if (!UserAccountManager.getInstance().isLogin()) {
            return;
        }
        dietPlanViewModel.loadTodayDiet();
    }

    /**
     * Glide, bound to this fragment's lifecycle, loads the signed URL object into a
     * BackgroundTarget; nothing loads once the fragment has no activity.
     */
    private void loadBackgroundImage(Object imageUrl, boolean needBlur) {
        if (getActivity() == null) {
            return;
        }

        Glide.with(this)
                .load(imageUrl)
                .into(new BackgroundTarget(this, needBlur));
    }

    /**
     * Builds a balanced plan starting today from the current profile, which needs a logged-in
     * user, with the creation time in seconds.
     */
    private void createDietPlan() {
        // 找出用户信息
        UserBaseModel baseModel = UserAccountManager.getInstance().getCurrentUser();
        DietPlanBean dietPlanBean = new DietPlanBean();
        dietPlanBean.setUserId(UserAccountManager.getInstance().getUserId());
        dietPlanBean.setPlanName("均衡饮食");
        dietPlanBean.setStartDateNum(DateUtil.dateToDateNum(new Date()));
        dietPlanBean.setSex(baseModel.getSex());
        dietPlanBean.setHeight(baseModel.getHeight());
        dietPlanBean.setYear(baseModel.getYear());
        dietPlanBean.setActivityModel(baseModel.getActivityModel());
        dietPlanBean.setCreateTime((int) (System.currentTimeMillis() / 1000));

        // 获取最新体重
        WeightChart preChart = WeightDb.getInstance(MainApplication.mContext).getLatestChart();
        // Without any chart, the profile's initial weight is used. With neither, no plan is created.
        if (preChart == null && baseModel.getInitialWeight() == null) {
            return;
        }
        float startWeight = preChart != null ? preChart.getWeight() : baseModel.getInitialWeight().floatValue();
        dietPlanBean.setStartWeight(startWeight);
        dietPlanBean.setType(1);
        dietPlanBean.setStatus(0);

        // createPlan's LiveData is observed with the view lifecycle; on success the end pop
        // closes, the AccountPrefs dialog and dot flags are cleared, and today's diet reloads.
        PlanDataManager.Companion.getInstance(MainApplication.mContext)
                .createPlan(dietPlanBean, true)
                .observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean successful) {
                        if (successful) {
                            if (dietPop != null) {
                                dietPop.dismiss();
                            }
                            AccountPrefs.setShowDialog(false);
                            AccountPrefs.setShowDot(false);
                            refreshDietPlan();
                        }
                    }
                });
    }

    /**
     * Returns false whenever it is reached, so in changeWeight control always moves on to
     * checkShowRecordWarm after it.
     */
    private boolean tryClearRecords() {
        if (weightInfoHolder == null) {
            return false;
        }
        AppPreferences.getTargetWeight();
        return false;
    }

    /**
     * Observers are tied to the view lifecycle, so they stop with the view even though the view
     * models live on the activity.
     */
    private void observeViewModels() {
        dietPlanViewModel.getTodayDiet().observe(this.getViewLifecycleOwner(), this::onDietTodayChanged);
        popTipViewModel.getPopTip().observe(this.getViewLifecycleOwner(), this::onPopTipChanged);
        shopViewModel.getGoodsListLiveData().observe(this.getViewLifecycleOwner(), this::onGoodsChanged);
        shopViewModel.getHomeBbsListLiveData().observe(this.getViewLifecycleOwner(), this::onBbsChanged);
    }

    /**
     * 按商城图标位置的背景亮度切换标题栏图标颜色
     */
    final void updateTitleTheme() {
        // Samples the background where the mall icon sits on screen: a light area keeps the icons'
        // own colours, a dark one turns them white. The result is kept in whiteTitleMode for the
        // scroll listener.
        int[] location = ViewUtil.getLocationOnScreen(aciMall);
        if (ImageColorUtil.isLightArea(ivBg, location[0], location[1], aciMall.getWidth(),
                aciMall.getHeight())) {
            setIconsWhite(false);
            whiteTitleMode = false;
        } else {
            setIconsWhite(true);
            whiteTitleMode = true;
        }
    }

    /**
     * Logging out empties today's diet list, the same instance given to the adapter.
     */
    @Override
    public void setTabVisible(boolean isLogin) {
        LogUtils.log("isLogin" + isLogin);

        if (!isLogin) {
            dietDataList.clear();
        }
    }

    /**
     * Statuses 2 and 3 reload today's diet; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDietStatusChanged(AppEvents.DietStatusEvent dietStatusEvent) {
        int status = dietStatusEvent.getStatus();
        if (status == 2 || status == 3) {
            refreshDietPlan();
        }
    }

    /***
     * 回到首页tab
     * @param timeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTabEvent(EventModels.TimeEvent timeEvent) {
        ((NewMainActivity) getActivity()).checkTab(0);

        // Before this, the host is switched to tab 0, which needs it to be NewMainActivity; pop
        // state 3 is then requested.
        if (popTipViewModel != null) {
            popTipViewModel.fetchPopTip(UserAccountManager.getInstance().getUserId(), 3);
        }
    }

    public void dismissWeekPopup() {
        if (weekPopupWindow != null && weekPopupWindow.isShowing()) {
            weekPopupWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBodyGirthSaved(EventModels.TimeAnimEvent event) {
        if (event.getShowAnim()) {
            ToastUtil.showToast("体围已保存到我的-健康数据", MainApplication.mContext);
        }
    }

    /**
     * warmTipWindow is also cleared so it has to be rebuilt; the week and assistant popups only
     * close.
     */
    public void resetDialogs() {
        if (warmTipWindow != null) {
            warmTipWindow.dismiss();
            warmTipWindow = null;
        }
        dismissWeekPopup();
        dismissTipPopup();
    }


    /***
     * 日历选择日期，跳转这个日期
     * @param calendarClickEvent
     */
    @Subscribe()
    public void onDateSelectEvent(EventModels.CalendarClickEvent calendarClickEvent) {
        // Only form type 1001, the type this fragment gave the adapter, is handled. Default thread
        // mode, so it runs on the thread that posts the event. Indexes 0 to 2 are the fixed header
        // cards, so a result there jumps to 3: a position of 1 scrolls to 3, and 7 scrolls to 7.
        if (calendarClickEvent.getFormType() != 1001) {
            return;
        }
        if (signCardAdapter != null && getActivity() != null) {
            int scrollPosition = findPositionByDateNum(calendarClickEvent.getDateNum());

            currentDateNum = calendarClickEvent.getDateNum();
            int newScrollPostion = 0;
            if (scrollPosition <= 2) {
                newScrollPostion = 3;
            } else {
                newScrollPostion = scrollPosition;
            }

            scrollToPosition2(newScrollPostion);
            prevDateNum = currentDateNum;
        }
    }

    /**
     * 隐藏首页提示框
     */
    public void dismissTipPopup() {
        // Also run by the three-second timer from showPopTip, which may fire after the fragment
        // has left its activity, hence the activity check.
        if (tipPopup != null && tipPopup.isShowing()) {
            if (getActivity() != null) {
                tipPopup.dismiss();
            }
        }
    }

    /**
     * Keeps the activity card (type 111) in step with HomeDataManager: removes it when there is no
     * activity, or inserts one before the last card, the goods card after refreshSignData, when
     * there is an activity and the list is not empty.
     */
    @Subscribe()
    public void toggleActivityCard(EventModels.ScrollEvent scrollEvent) {
        if (getActivity() == null) {
            return;
        }

        if (signCardAdapter == null || getActivity() == null) {
            return;
        }

        ActivityResponse activityResponse = HomeDataManager.getInstance().getActivityResponse();

        boolean isFound = false;
        int len = signItems.size();
        for (int i = 0; i < len; i++) {
            SignCardItem signCardItem = signItems.get(i);
            if (signCardItem.getItemType() == 111) {
                // A present activity with an existing card changes nothing; the loop only ever
                // removes.
                isFound = true;
                if (activityResponse == null) {
                    signItems.remove(i);
                    signCardAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        if (!isFound && activityResponse != null && signItems.size() > 0) {
            SignCardItem signCardItem = new SignCardItem();
            signCardItem.setItemType(111);
            signCardItem.setRecordTime(0L);
            signItems.add(signItems.size() - 1, signCardItem);
            signCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 形体照保存回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoSaved(EventModels.AnimEvent event) {
        if (event.getShowAnim()) {
            ToastUtil.showToast("形体照已保存到我的-形体照", MainApplication.mContext);
        }
    }

    /**
     * 查找下一个可见Index,跳过几种头部类型。
     *
     * @return
     */
    public int nextVisibleItemIndex(int positionToFirst) {
        // Clamps the start into the list, then steps past header types 101, 102, 103, 104, 106,
        // 107 and 108. Types 115 and 116 are not skipped, so on the list built by refreshSignData
        // index 0 (102) is passed over and 1 (116) is returned. If every card from the start
        // onwards is skipped the last index is returned; an empty list gives 0.
        if (positionToFirst < 0) {
            positionToFirst = 0;
        }
        if (signItems.size() == 0) {
            return 0;
        }

        if (positionToFirst >= signItems.size()) {
            positionToFirst = signItems.size() - 1;
        }

        for (; positionToFirst < signItems.size(); ) {
            SignCardItem signCardItem = signItems.get(positionToFirst);
            if (signCardItem.getItemType() == 102
                    || signCardItem.getItemType() == 101
                    || signCardItem.getItemType() == 104
                    || signCardItem.getItemType() == 108
                    || signCardItem.getItemType() == 106
                    || signCardItem.getItemType() == 107
                    || signCardItem.getItemType() == 103) {
                positionToFirst++;
            } else {
                return positionToFirst;
            }
        }
        return signItems.size() - 1;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHabitSynced(EventModels.DeleteEvent deleteEvent) {
        LogUtils.log("habit sysn");
        if (signItems == null) {
            return;
        }
        // The habit card is looked up by type, so the activity card inserted by
        // toggleActivityCard does not hide it.
        notifyHabitCard();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHabitChanged(EventModels.DateNumEvent dateNumEvent) {
        notifyHabitCard();
    }

    /**
     * Redraws only the first type 113 card; it calls signCardAdapter directly, which exists
     * whenever signItems does.
     */
    private void notifyHabitCard() {
        if (signItems == null) {
            return;
        }
        for (int i = 0; i < signItems.size(); i++) {
            if (signItems.get(i).getItemType() == 113) {
                signCardAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Takes the view's CoordinatorLayout params, where getBehaviorFromView may first install a
     * default behaviour, and requires a CustomOverScrollBehavior; anything else throws
     * IllegalArgumentException.
     */
    public CustomOverScrollBehavior findOverScrollBehavior(View targetView) {
        // 获取目标View的LayoutParams
        CoordinatorLayout.LayoutParams layoutParams = getBehaviorFromView(targetView);
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        // 检查并获取CustomOverScrollBehavior
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (!(behavior instanceof CustomOverScrollBehavior)) {
            throw new IllegalArgumentException("The view is not associated with CustomOverScrollBehavior");
        }

        return (CustomOverScrollBehavior) behavior;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHabitRefresh(EventModels.HabitRefreshEvent event) {
        notifyHabitCard();
    }

    /**
     * Hands the ad id, type and version straight to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowInfoEvent(EventModels.AdVersionEvent adVersionEvent) {
        homePresenter.updateRecord(adVersionEvent.getAdId(), adVersionEvent.getType(), adVersionEvent.getVersion());
    }

    /**
     * Asks the presenter to refresh; initView calls it after the adapter and observers are in
     * place.
     */
    public void clearPresenterCache() {
        homePresenter.refreshData();
    }


    /***
     * 记录数据更新后刷新首页
     */
    @Subscribe()
    public void onSignDataComplete(EventModels.ItemTypeEvent itemTypeEvent) {
        // Event types: 4 and 5 do nothing; 3 reloads only the diet; 2 refreshes girth; 0 refreshes
        // target and girth; any other type refreshes the target only. Every type that gets past
        // those early returns then marks weight data synced, rebuilds the card list and reloads
        // the diet; type 1, for example, updates the target block but not girth. Default thread
        // mode, so it runs on the posting thread.
        if (getActivity() == null) {
            return;
        }

        if (itemTypeEvent.getType() == 5 || itemTypeEvent.getType() == 4) {
            return;
        }

        if (itemTypeEvent.getType() == 3) {
            refreshDietPlan();
            return;
        }

        if (itemTypeEvent.getType() != 2) {
            refreshTargetInfo();
        }

        if (itemTypeEvent.getType() == 2 || itemTypeEvent.getType() == 0) {
            refreshGirthInfo();
        }

        if (weightInfoHolder != null) {
            weightInfoHolder.setWeightDateSynced(true);
        }

        LogUtils.log("onSignDataCompleteEvent");
        refreshSignData();
        refreshDietPlan();
    }

    /***
     * 刷新icon和数据
     * @param signCardPositionEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignRefresh(EventModels.SignCardPositionEvent signCardPositionEvent) {
        // Once the list exists, asks SignCardManager to reload its items and notify.
        if (getActivity() != null && signItems != null) {
            SignCardManager.getInstance(getActivity()).loadItemsAndNotify(null, 3);
        }
    }

    /***
     * 请求提示
     */
    public void requestPopTip(int pop_state) {
        // initView requests pop state 1 at start-up; results come back through onPopTipChanged.
        popTipViewModel.fetchPopTip(UserAccountManager.getInstance().getUserId(), pop_state);
    }

    /**
     * Reloads the adapter's user settings and redraws every card; skipped before the adapter
     * exists or without an activity.
     */
    @Subscribe
    public void onSettingSync(EventModels.ChangeEvent changeEvent) {
        if (signCardAdapter == null || getActivity() == null) {
            return;
        }
        LogUtils.log("settingSyn");

        signCardAdapter.reloadUserSettings();
        signCardAdapter.notifyDataSetChanged();

    }


    /**
     * Full weight refresh: reloads today's chart, resets the presenter's selected date, redraws
     * the weight card, and on a user change reapplies unit and target. It then picks what the
     * weight card compares: no chart today gives (null, latest); today as the only recent chart
     * gives (today, null); otherwise (today, second recent chart). Both branches end in
     * refreshWeightInfo(false), which reads lastWeightChart as set here.
     */
    @Override
    public void updateDate(boolean changeUser, Date newDataDate) {
        LogUtils.log("newDataDate:" + lastWeightChart);

        if (todayWeightChart != null && todayWeightChart.getUpdateTime() != null) {
            todayWeightChart.getUpdateTime().getTime();
        }

        todayWeightChart = WeightDb.getInstance(getContext()).getTodayChart();

        if (signCardAdapter != null) {
            signCardAdapter.reloadUserSettings();
        }

        lastRefreshDate = new Date(System.currentTimeMillis());
        homePresenter.setSelectedDate(newDataDate, false);

        // Used without a null check, so this needs initAdapter to have run.
        weightInfoHolder.refreshWeightView();

        if (changeUser) {
            changeUint(AppPreferences.getTargetType());
            changeTarget(AppPreferences.getTargetWeight());
        }

        List<WeightChart> weightCharts = WeightDb.getInstance(getContext()).getRecentCharts();
        WeightChart lastCharts = WeightDb.getInstance(getContext()).getLatestChart();

        lastWeightChart = lastCharts;
        boolean updateCalendar = true;
        if (changeUser && newDataDate == null) {
            if (todayWeightChart == null) { // 如果当天体重没有，显示最后一次体重
                weightInfoHolder.updateChart(null, lastCharts, updateCalendar);
            } else {

                if (weightCharts.size() == 1) {
                    weightInfoHolder.updateChart(todayWeightChart, null, updateCalendar);
                } else {
                    WeightChart last = weightCharts.get(1);
                    weightInfoHolder.updateChart(todayWeightChart, last, updateCalendar); // 更新今日体重
                }
            }
            refreshWeightInfo(false);
        } else {
            if (todayWeightChart == null) {
                weightInfoHolder.updateChart(null, lastCharts, updateCalendar);
            } else {

                if (weightCharts.size() == 1) {
                    weightInfoHolder.updateChart(todayWeightChart, null, updateCalendar);
                } else {
                    WeightChart last = weightCharts.get(1);
                    weightInfoHolder.updateChart(todayWeightChart, last, updateCalendar); // 更新今日体重
                    // Outside a user change with two or more recent charts, lastWeightChart
                    // becomes today's chart for the refresh below.
                    lastWeightChart = todayWeightChart;
                }
            }
            refreshWeightInfo(false);
        }
    }

    /**
     * Walks the view's class chain, nearest class first, for a DefaultBehavior annotation; when
     * one is found, a new instance of its class is set on the params, replacing any behaviour set
     * before. If that instance cannot be made, the params keep their current behaviour. The cast
     * needs a CoordinatorLayout parent.
     */
    CoordinatorLayout.LayoutParams getBehaviorFromView(View view) {
        CoordinatorLayout.LayoutParams ret =
                (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        // 沿类继承链查找DefaultBehavior注解，有则实例化并赋值
        Class<?> clazz = view.getClass();
        CoordinatorLayout.DefaultBehavior diB = null;
        while (clazz != null) {
            diB = clazz.getAnnotation(CoordinatorLayout.DefaultBehavior.class);
            if (diB != null) {
                break;
            }
            clazz = clazz.getSuperclass();
        }
        if (diB != null) {
            try {
                ret.setBehavior((CoordinatorLayout.Behavior)
                        diB.value().getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                String message = "Default behavior class " + diB.value().getName() +
                        " could not be instantiated. Did you forget a default constructor?";
            }
        }
        return ret;
    }

    /**
     * 获取偏移高度
     *
     * @return
     */
    public int getScrollOffset() {
        // An estimate that takes every item above to have the first visible item's height:
        // position 2, height 300 and top -50 give 2 * 300 + 50 = 650.
        int offset = 0;
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisView = layoutManager.findViewByPosition(firstPosition);
        offset = firstPosition * firstVisView.getHeight() - firstVisView.getTop();
        return offset;
    }

    /**
     * 皮肤切换
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onThemeChanged(EventModels.SignStatusEvent event) {
        // Sticky, so the last SignStatusEvent is also delivered when initView registers. Only
        // status 3 acts: for a user on the default theme (flags 0, id 0) who has a custom or
        // pending background, a one-time tip offers the skin page or the background tip, and
        // THEME_CHANGE_TIP keeps it from showing again. The background is then refreshed whenever
        // a user exists.
        if (event.getStatus() == 3) {

            UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
            if (user == null) {
                return;
            }
            if (user.getThemeFlags() == 0 && user.getThemeId() == 0 && (StringUtils.isNotNullOrEmpty(user
                    .getUserBackground()) || !StringUtils.isEmptyJsonObject(user.getUserBackgroundVerify())) &&
                    !SpUtils.getBoolean("THEME_CHANGE_TIP")) {
                CommonDialogs.INSTANCE.showThemeTipDialog(
                        getChildFragmentManager(),
                        () -> openSkinTheme(),
                        () -> showHomeBackgroundTip()
                );
                SpUtils.putBoolean("THEME_CHANGE_TIP", true);
            }
            refreshBackground();
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        // homePresenter is assigned only here, and every presenter call in this class depends on it.
        return homePresenter = new HomePresenter(this);
    }

    /**
     * 通过反射找到当前未暂停的Activity
     */
    public FragmentActivity getCurrentActivity() {
        // Reads the framework's private ActivityThread state by reflection and returns the first
        // activity record whose paused flag is false, in the map's iteration order. Any reflection
        // failure is printed and gives null, and the cast expects a FragmentActivity.
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object record : ((Map) activitiesField.get(activityThread)).values()) {
                Class recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (FragmentActivity) (Activity) activityField.get(record);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only type 0 is handled; it reloads the adapter settings and redraws the cards, the weight
     * card, the target block and girth.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetPlanChanged(EventModels.TargetPlanEvent event) {
        if (event.getType() == 0) {
            signCardAdapter.reloadUserSettings();
            signCardAdapter.notifyDataSetChanged();
            showTarget();
            refreshTargetInfo();
            refreshGirthInfo();
        }
    }

    @Override
    public String getTitle() {
        return getClass().getSimpleName();
    }

    /**
     * Order matters: the view models exist before observeViewModels; registering with EventBus
     * delivers the sticky theme event while weightInfoHolder is still null, which its users check
     * for; setupTitleBar precedes bindListeners; initAdapter creates layoutManager and the holders
     * that showTarget, refreshSignData and resetCircleView need.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true)
                .init();
        dietPlanViewModel = new ViewModelProvider(requireActivity()).get(CurrentDietPlanViewModel.class);
        popTipViewModel = new ViewModelProvider(requireActivity()).get(PopTipViewModel.class);
        shopViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory()).get(ShopViewModel.class);
        forecastManager = new TargetDaysCalculator();


        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        homePresenter.setSelectedDate(null, true);
        homePresenter.showLoading();

        setTabVisible(UserAccountManager.getInstance().isLogin());

        setupTitleBar();

        bindListeners();
        setupRefreshLayout();
        lastRefreshDate = new Date(System.currentTimeMillis());
        todayWeightChart = WeightDb.getInstance(getContext()).getTodayChart();
        lastWeightChart = WeightDb.getInstance(getContext()).getLatestChart();

        refreshWeightInfo(false);

        // 配置Adapter
        initAdapter();
        // target数据
        showTarget();
        // 签到数据
        refreshSignData();

        refreshBackground();

        weightInfoHolder.resetCircleView();
        // 初始化viewmodel
        observeViewModels();


        // Set before refreshDietPlan so the first diet result gets a non-null target time.
        currentDate = new Date();
        refreshDietPlan();
        clearPresenterCache();

        requestPopTip(1);
        loadShopList();

        loadShopBanner();
    }

    /**
     * Creates the adapter over an empty list, which refreshSignData replaces, with form type 1001
     * and the diet list, then a 20-item view cache and prefetch. The holders for the fixed cards
     * are made directly through createViewHolder, and the fragment keeps them to feed them data.
     */
    public void initAdapter() {
        signCardAdapter = new HomeSignCardAdapter(new ArrayList<>(), getActivity(), listRv, 1001, dietDataList);
        layoutManager = new LinearLayoutManager(getActivity());


        listRv.setItemViewCacheSize(20);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(20);
        listRv.setLayoutManager(layoutManager);
        listRv.setAdapter(signCardAdapter);

        listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Read when this listener is built, after setLayoutManager above, so it is the same
            // manager as the fragment's field.
            LinearLayoutManager layoutManager = (LinearLayoutManager) listRv.getLayoutManager();

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstItem = layoutManager.findFirstVisibleItemPosition();
                if (signItems == null) {
                    return;
                }


                int secondItemPostion = firstItem + 1;
                View secondView = layoutManager.findViewByPosition(secondItemPostion);
                int secondItem = signCardAdapter.getItemViewType(secondItemPostion);


                float paddingHeight = DensityUtils.dp2px(getContext(), 73f);

                // Sign icon progress follows the header scroll: -top / maxScrollDistance while
                // item 0 is visible and has scrolled less than 415dp (0.5 at half way), otherwise
                // 1.
                if (firstItem == 0) {
                    View firstView = layoutManager.findViewByPosition(firstItem);
                    scrollOffset = firstView.getTop();

                    if (-scrollOffset < maxScrollDistance) {  // 正在滚动
                        // 更新签到图标的位置
                        float progress = -scrollOffset / maxScrollDistance;
                        signCardAdapter.updateVisibleSignIcons(progress, layoutManager,
                                3);
                    } else {
                        signCardAdapter.updateVisibleSignIcons(1, layoutManager, 3);
                    }
                } else {
                    signCardAdapter.updateVisibleSignIcons(1, layoutManager, 3);
                }

                if (firstItem >= signItems.size()) {
                    return;
                }

                View secondCard;

                // A type 105 card is passed over in favour of the card after it.
                if (secondItem == 105) {
                    secondCard = layoutManager.findViewByPosition(firstItem + 2);
                } else {
                    secondCard = layoutManager.findViewByPosition(secondItemPostion);
                }
                if (secondCard == null) {
                    return;
                }

                int position;
                // Whichever card is within 90dp of the top counts as current: the second card once
                // its top passes that line, else the first. nextVisibleItemIndex then moves past
                // header cards, and currentDateNum takes that card's date.
                if (secondCard.getTop() < DensityUtils.dp2px(getContext(), 90f)) {
                    position = secondItemPostion;
                } else {
                    position = firstItem;
                }

                int scrollPosition = nextVisibleItemIndex(position);


                SignCardItem currentItem = signItems.get(scrollPosition);


                currentDateNum = currentItem.getDateTime();
            }
        });
        titleItem.setItemType(101);
        weightItem.setItemType(102);
        signItem.setItemType(115);
        titleHolder = (MainTitleHolder) signCardAdapter.createViewHolder(listRv, 101);
        weightInfoHolder = (MainWeightInfoHolder) signCardAdapter.createViewHolder(listRv, 102);
        signHomeHolder = (SignHomeHolder) signCardAdapter.createViewHolder(listRv, 115);
        habitInfoHolder = (HabitInfoHolder) signCardAdapter.createViewHolder(listRv, 113);
        goodsHolder = (GoodsHolder) signCardAdapter.createViewHolder(listRv, 117);
        bbsHolder = (HomeBBsHolder) signCardAdapter.createViewHolder(listRv, 118);
        bannerHolder = (BannerHolder) signCardAdapter.createViewHolder(listRv, 116);

        habitInfoHolder.loadHabits();


        // Both date markers start at today's date number.
        currentDateNum = prevDateNum = DateUtil.dateToDateNum(new Date());


        //set scale
        final ViewGroup.MarginLayoutParams lp = (CoordinatorLayout.LayoutParams) ivBg.getLayoutParams();
        final int topHeight = ImmersionBar.getStatusBarHeight(UiManager.getInstance().getTopActivity());

        // Background height is 0.6 of the screen width plus 34dp, 42dp and the status bar; on a
        // 1080px-wide screen that is 648px plus those three.
        lp.height = (int) (ViewUtil.getScreenWidth() * 0.6f
                + ViewUtil.dpToPx(34) + ViewUtil.dpToPx(42) + topHeight);

        ivBg.setLayoutParams(lp);
    }

    /**
     * Logged in: registers refreshWeekReport as a HomeDataManager callback; logged out: the entry
     * is hidden.
     */
    public void loadWeekReport() {
        if (weekReportRl == null) {
            return;
        }
        if (UserAccountManager.getInstance().isLogin()) {
            HomeDataManager.getInstance().addCallback(o -> refreshWeekReport(o));
        } else {
            weekReportRl.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the stored settings of the current user through SettingManager; the result and errors
     * are ignored, and no scheduler is set here.
     */
    public void saveSetting() {
        SettingBean setting = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
        SettingManager.getInstance().saveSetting(setting).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Jumps so the item sits just below the title bar (qb_px_45 plus the status bar), then runs a
     * smooth scroll to it. Going to 0 also resets the title bar to transparent with no shadow
     * right away.
     */
    public void scrollToPosition2(int newPosition) {
        if (layoutManager == null) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(newPosition,
                (int) (ResourceUtil.getDimension(R.dimen.qb_px_45) + ImmersionBar.getStatusBarHeight(this)));

        listRv.smoothScrollToPosition(newPosition);
        if (newPosition == 0) {
            int color = Color.argb(0, 255, 255, 255);
            title.setBackgroundColor(color);
            topShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Date picked on the diary page; refreshSignData compares it for the food guide and clears it
     * after a pending scroll.
     */
    public void setSelectDateNum(long selectDateNum) {
        this.selectDateNum = selectDateNum;
    }

    /**
     * 设置是否刷新的 FragmentIsShowing
     *
     * @param showingFragment
     */
    public void setShowingFragment(boolean showingFragment) {
        this.isShowingFragment = showingFragment;
    }


    /**
     * 组装首页卡片列表并刷新
     */
    public void refreshSignData() {
        // Rebuilds the card list and hands it to the adapter; skipped without an activity or while
        // SignCardManager is refreshing.
        if (getActivity() == null) {
            return;
        }

        LogUtils.log("setSignFragmentData");

        if (SignCardManager.getInstance(getActivity()).isRefreshing()) {
            LogUtils.log("data is refreshing");
            return;
        }

        if (signItems == null) {
            signItems = new ArrayList<>();
        }

        // On the list built below this returns 1, so any list longer than that is cleared; on the
        // first call the list is empty.
        int indexStart = nextVisibleItemIndex(0);

        if (signItems.size() > indexStart) {
            signItems.clear();
        }
        // The list always starts with weight (102), banner (116) and sign (115) at indexes 0 to 2,
        // and ends with habit (113), bbs (118) and goods (117). The habit handlers look up the
        // type 113 card by type, and onDateSelectEvent and the food guide treat index 3 as the first
        // card after the fixed header. Keep these positions in step if the order changes.
        signItems.add(0, weightItem);
        SignCardItem signCardItem = new SignCardItem();
        signCardItem.setItemType(116);
        signItems.add(1, signCardItem);
        signItems.add(2, signItem);

        SignCardItem habitCard = new SignCardItem();
        habitCard.setItemType(113);
        signItems.add(habitCard);
        SignCardItem bbsCardItem = new SignCardItem();
        bbsCardItem.setItemType(118);
        signItems.add(bbsCardItem);
        SignCardItem goodCardItem = new SignCardItem();
        goodCardItem.setItemType(117);
        signItems.add(goodCardItem);

        signCardAdapter.setNewData(signItems);

        LogUtils.log("adapter set newData");

        int positionToFirst = layoutManager.findFirstVisibleItemPosition();

        // 首页日记item定位
        if (isShowingFragment) {
            // The guide needs a fourth card recorded today whose record time equals selectDateNum,
            // and a guide not yet shown.
            if (signCardAdapter != null && signCardAdapter.getData() != null && signCardAdapter.getData().size() > 3
                    && DateUtil.isSameDay(new Date(signCardAdapter.getData().get(3).getRecordTime() * 1000L), new Date())) {
                int foodGuideItemPos = 3;
                if (signItems != null && signItems.size() > foodGuideItemPos && selectDateNum == signItems.get(foodGuideItemPos)
                        .getRecordTime() && !UserPrefs.isSignCardCollectItemShown()) {
                    signCardAdapter.setFoodItemGuide(true, foodGuideItemPos);
                    signCardAdapter.notifyDataSetChanged();
                }
            }
        }
        // Short lists, at most 8 cards, which covers the six built above, pin the sign icons at
        // full progress 1.
        if (signCardAdapter != null && signItems.size() <= 8) {
            signCardAdapter.updateVisibleSignIcons(1, layoutManager, 3);
        } else if (signCardAdapter != null) {
            if (listRv != null) {
                scrollOffset = listRv.computeVerticalScrollOffset();
                if (scrollOffset < maxScrollDistance) {  //正在滚动中间
                    // 更新签到图标的位置
                    float progress = scrollOffset / maxScrollDistance;
                    signCardAdapter.updateVisibleSignIcons(progress, layoutManager, 3);

                } else {
                    signCardAdapter.updateVisibleSignIcons(1, layoutManager, 3);
                }
            }
        }

        if (selectDateNum != 0 && needScrollToPosition) {
            scrollToPosition2(signItems.size() - 1);

            needScrollToPosition = false;

            selectDateNum = 0;
        }

    }

    /**
     * Reapplies the background, then asks each themed card to restyle; the habit holder used here
     * is the adapter's own field.
     */
    @Override
    public void changeMainBackground() {
        refreshBackground();
        if (weightInfoHolder != null) {
            weightInfoHolder.refreshSkin();
        }
        if (signHomeHolder != null) {
            signHomeHolder.applyTheme(true);
        }

        HabitInfoHolder holder = signCardAdapter.habitInfoHolder;
        if (holder != null) {
            holder.refresh();
        }

        if (bbsHolder != null) {
            bbsHolder.notifyItemsChanged();
        }
    }

    /**
     * Redraws the week rectangles from the weight card's data and passes it the new target; does
     * nothing before initAdapter.
     */
    @Override
    public void changeTarget(float target) {
        if (weightInfoHolder == null) {
            return;
        }

        homePresenter.showRects(weightInfoHolder.getWeekData());
        weightInfoHolder.updateTarget(target);

    }


    /**
     * On a unit change every weight text is recomputed: the weight card, target block, distance
     * line, presenter chart, title holder and all cards. titleHolder must exist as well, and
     * initAdapter creates it together with weightInfoHolder.
     */
    @Override
    public void changeUint(int unitType) {
        if (weightInfoHolder == null) {
            return;
        }
        weightInfoHolder.onUnitChanged();

        refreshTargetInfo();
        refreshWeightInfo(false);

        homePresenter.resetChart();

        titleHolder.setWeightCharts(todayWeightChart, lastWeightChart);

        if (signCardAdapter != null) {
            signCardAdapter.reloadUserSettings();
            signCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called with the date of a new or edited weight. At most one prompt: for another day the
     * notification check, for today the re-record tip; then, with nothing shown and a positive
     * weight, the login prompt; last, the height prompt for logged-in users without a height. Then
     * today's chart and lastWeightChart reload and the list returns to the top.
     */
    @Override
    public void changeWeight(float weight, Date date, WeightChart weightChart) {
        if (date == null) {
            return;
        }

        boolean shown;

        if (ViewUtil.daysBetween(date, new Date()) != 0 && weight > 0) {
            shown = checkNotifyPermission();
        } else if (weight > 0) {
            shown = checkReRecordTip();
            if (!shown) {
                shown = tryClearRecords();
            }
        } else {
            shown = false;
        }

        if (weight > 0 && !shown) {
            shown = checkShowRecordWarm();
        }

        if (UserAccountManager.getInstance().isLogin() && UserAccountManager.getInstance().getUserHeight() <= 0
                && !shown) {
            showWeeklyWarm();
        }

        todayWeightChart = WeightDb.getInstance(getContext()).getTodayChart();

        if (signCardAdapter != null) {
            signCardAdapter.reloadUserSettings();
        }

        lastRefreshDate = new Date(System.currentTimeMillis());

        // The presenter gets the date only for a positive weight while the fragment is visible;
        // otherwise null.
        homePresenter.setSelectedDate(!(weight > 0) || isHidden ? null : date, false);

        refreshWeightInfo(true);

        if (listRv != null) {
            scrollToPosition2(0);
        }
    }


    /**
     * Opens the calendar dialog with the date of the card near the top, using the fragment manager
     * from getFragmentManager.
     */
    public void showCalendar() {
        Bundle bundle = new Bundle();
        bundle.putInt("currentDateNum", (int) currentDateNum);
        CalenderFragment calenderFragment = new CalenderFragment();
        calenderFragment.setArguments(bundle);
        calenderFragment.show(getFragmentManager(), "calenderFragment");
    }

    /***
     * 显示日历提示，只请求一次
     */
    @Override
    public void scrollToPosition(int days) {
        // Needs at least one day of data. The clicked flag is read on the io scheduler; on the
        // main thread the popup waits 400ms and appears only if the calendar was never clicked and
        // the fragment is still visible. calendarTipRequested makes this run once per fragment
        // instance even when nothing ends up shown.
        if (!isHidden && calendarTipWindow == null && !calendarTipRequested) {
            calendarTipRequested = true;

            if (days >= 1) {
                Observable.create(
                        new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(
                                    ObservableEmitter<Boolean> emitter
                            ) throws Exception {
                                emitter.onNext(
                                        GuidePreferences
                                                .isHomeCalendarClicked()
                                );
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<Boolean>() {
                            private void showCalendarTip(final Boolean clicked) {
                                if (!isHidden && !clicked && getActivity() != null && calendarTipWindow == null
                                        && weightInfoHolder != null && weightInfoHolder.weightChartIv != null) {
                                    calendarTipWindow = new InputGuidePopup(
                                            getActivity(),
                                            1007
                                    );

                                    calendarTipWindow.show(weightInfoHolder.weightCalendarIv);
                                }
                            }

                            @Override
                            public void onNext(Boolean clicked) {
                                UiManager.getInstance().getHandler().postDelayed(
                                        () -> showCalendarTip(clicked),
                                        400L
                                );

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }


    /***
     * 本周记录满五天时弹出周提示
     */
    public boolean showWeeklyWarm() {
        // Counts distinct recorded days from this week's Monday to Monday plus 6. Five or more
        // open the height tip, whose confirm opens the height picker; fewer return false.
        // changeWeight does not use the result.
        Calendar lastWeekMonday = Calendar.getInstance();
        lastWeekMonday.setFirstDayOfWeek(Calendar.MONDAY);
        lastWeekMonday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        int postDateNum = DateUtil.calendarToDateNum(lastWeekMonday);

        lastWeekMonday.add(Calendar.DAY_OF_MONTH, 6);
        int endDateNum = DateUtil.calendarToDateNum(lastWeekMonday);

        TargetDaysCalculator forecastManager1 = new TargetDaysCalculator();
        long days = forecastManager1.countDistinctDays(postDateNum, endDateNum);
        if (days < 5) {
            return false;
        }

        WarmTipDialog warmTipDialog = new WarmTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", WarmTipDialog.TYPE_WEEKLY_HEIGHT);
        warmTipDialog.setArguments(bundle);
        warmTipDialog.show(getChildFragmentManager(), "WarmTipDialog");

        warmTipDialog.setDoneListener(new ResultCallback<Boolean>() {
            @Override
            public void done(Boolean done) {
                if (done) {
                    showHeightDialog();
                }
            }
        });
        return true;
    }

    /**
     * Opens the weight save dialog in the activity's fragment manager with the action id and, when
     * positive, the dateZeoUnix value. Closing it sets KEY_GUIDE_ME_REPORT to 1.
     */
    public void showInputWeightDialog(int actionId, int dateZeoUnix) {

        InputWeightSaveDialog guideDialogFragment2 = new InputWeightSaveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", actionId);

        guideDialogFragment2.setArguments(bundle);

        if (dateZeoUnix > 0) {
            bundle.putInt("dateZeoUnix", dateZeoUnix);
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.setTransition(4099);

        guideDialogFragment2.setInputChangeListener(new InputWeightSaveDialog.InputTextListener() {
            @Override
            public void onDismissed(int actionId) {
                SpUtils.putInt("KEY_GUIDE_ME_REPORT", 1);
            }

            @Override
            public void onInputTextChanged(String text, int actionId) {

            }

            @Override
            public void onRecordSaved(InputWeightDialog.WeightDialogData data, Date createTime, int actionId) {

            }
        });
        guideDialogFragment2.show(fragmentTransaction, "inputWeightDialog");

    }

    /**
     * Hides the banner for a missing entry, status 2, an empty list or a first item without an
     * image, and for mini-program banners when WeChat is not installed; skips binding while the
     * activity is finishing or destroyed. Only the first list item is shown.
     */
    @Override
    public void showBanner(HomeBannerEntry homeBannerEntry) {
        if (homeBannerEntry == null || homeBannerEntry.getStatus() == 2 || homeBannerEntry
                .getList() == null || homeBannerEntry.getList().size() == 0 || homeBannerEntry.getList()
                .get(0)
                .getImageUrl() == null) {
            if (bannerHolder != null) {
                bannerHolder.hide();
            }
            return;
        }

        if (bannerHolder != null) {
            if (!AppStoreUtils.isWeChatInstalled(MainApplication.mContext) && "miniprogram"
                    .equals(homeBannerEntry
                            .getList()
                            .get(0)
                            .getJumpType())) {
                bannerHolder.hide();
                return;
            }

            if (getActivity() == null || getActivity().isFinishing() || getActivity()
                    .isDestroyed()) {
                return;
            }

            bannerHolder.bind(homeBannerEntry.getList().get(0));
        }
    }

    /***
     * 记体重提醒：已开启时检查通知权限，否则弹一次开启提醒
     * @return
     */
    public boolean checkNotifyPermission() {
        // With the reminder already on, returns the negation of
        // NotificationPermissionUtil.showWarmTip with the given message. Otherwise, once per
        // fragment instance, offers a dialog whose confirm opens the reminder settings, and
        // returns true for that offer.
        if (AppPreferences.isOpenRecommend2()) {
            return !NotificationPermissionUtil.showWarmTip(
                    getActivity(),
                    "\u5f00\u542f\u8bb0\u4f53\u91cd\u63d0\u9192\uff0c\u9700\u8981\u60a8\u5141\u8bb8\u201c\u4f53\u91cd\u5c0f\u672c\u201d\u5411\u60a8\u53d1\u9001\u901a\u77e5\uff0c\u6211\u4eec\u53ea\u4f1a\u5728\u5fc5\u8981\u65f6\u4e3a\u60a8\u53d1\u9001\u901a\u77e5\u3002",
                    true
            );
        }
        if (notifyTipShown) {
            return false;
        }
        notifyTipShown = true;

        CommonWarmTipDialog commonWarmTipDialog = new CommonWarmTipDialog();
        commonWarmTipDialog.setMessage(getResources().getString(R.string.open_remind_dialog_message));
        commonWarmTipDialog.setConfirmButton(getResources().getString(R.string.open_remind_dialog_sure),
                        v -> onAlertSetClick(commonWarmTipDialog, v))
                .setTextGravity(0);
        commonWarmTipDialog.show(getChildFragmentManager(), "CommonWarmTipDialog");
        return true;
    }

    /**
     * Only for logged-out users with WeChat installed and at least five charts held by the
     * presenter, and once per fragment instance through warmTipEnabled.
     */
    public boolean checkShowRecordWarm() {
        if (UserAccountManager.getInstance().isLogin()) {
            return false;
        }
        if (homePresenter.getWeightCharts() == null) {
            return false;
        }
        if (!AppStoreUtils.isWeChatInstalled(getContext())) {
            return false;
        }

        if (warmTipEnabled && homePresenter.getWeightCharts().size() >= 5) {
            warmTipEnabled = false;

            WarmTipDialog warmTipDialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", WarmTipDialog.TYPE_LOGIN_PROMPT);
            warmTipDialog.setArguments(bundle);
            warmTipDialog.show(getChildFragmentManager(), "WarmTipDialog");

            return true;
        }
        return false;
    }


    /**
     * Logs the visible range first, for example first 2 and last 5 give a count of 3; then clears
     * the presenter and unregisters both this fragment and the forum holder from EventBus.
     */
    @Override
    public void onDestroy() {
        if (layoutManager != null) {

            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            Map<String, Object> params = new HashMap<>();
            params.put("firstPosition", "" + firstPosition);
            params.put("lastPosition", "" + lastPosition);
            params.put("count", "" + (lastPosition - firstPosition));
            AnalyticsHelper.onEventWithParams(
                    "c_home_scroll_position",
                    params
            );
        }

        super.onDestroy();

        homePresenter.clear();


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bbsHolder != null) {
            bbsHolder.unregisterEventBus();
        }
    }

    /**
     * Becoming visible on a new day runs updateDate; the weight card is told whether the fragment
     * is showing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;

        if (!hidden) {
            if (lastRefreshDate != null && !DateUtil.isSameDay(
                    lastRefreshDate,
                    new Date()
            )) {
                LogUtils.log("onHiddenChanged:refreshData");
                updateDate(false, null);
            }
        }
        if (weightInfoHolder != null) {
            weightInfoHolder.setFragmentShowing(!isHidden);
        }
    }


    /**
     * Pausing counts as hidden for the tip checks.
     */
    @Override
    public void onPause() {
        super.onPause();
        isHidden = true;
        if (weightInfoHolder != null) {
            weightInfoHolder.setFragmentShowing(!isHidden);
        }
    }

    /**
     * Clears the hidden flag, refreshes if the day has changed since lastRefreshDate, and handles
     * any pending exercise event once.
     */
    @Override
    public void onResume() {
        super.onResume();
        isHidden = false;
        if (lastRefreshDate != null && !DateUtil.isSameDay(
                lastRefreshDate,
                new Date()
        )) {
            updateDate(false, null);
        }

        if (weightInfoHolder != null) {
            weightInfoHolder.setFragmentShowing(!isHidden);
        }

        if (pendingEvent != null) {
            onPendingEvent(pendingEvent);
            pendingEvent = null;
        }

    }

    /**
     * Health summary cards; the three that open the BMI page pass type 0, 1 or 2.
     */
    @OnClick({R.id.cl_bmi, R.id.cl_metabolize, R.id.cl_bullseye, R.id.cl_body_girth, R.id.cl_record, R.id.cl_target, R.id.cl_more})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.cl_bmi:
                openBmiPage(0);
                break;
            case R.id.cl_metabolize:
                openBmiPage(1);
                break;
            case R.id.cl_bullseye:
                openBmiPage(2);
                break;
            case R.id.cl_body_girth:
                BodyGirthActivity.toActivity(getContext());
                break;
            case R.id.cl_record:
                PersonalSlimDataActivity.Companion.launch(getContext());
                break;
            case R.id.cl_target:
                ReduceWeightManagerActivity.Companion.start(getContext());
                break;
            case R.id.cl_more:
                HealthCenterActivity.Companion.start(getContext());
                break;
            default:
                break;
        }
    }


    /**
     * From far down it first jumps to position 5, so the smooth scroll only has five items to
     * cover; at the top within 1px it does nothing.
     */
    public void scrollToTop() {
        if (getActivity() == null) {
            return;
        }
        if (layoutManager != null && listRv != null) {
            int firstItem = layoutManager.findFirstVisibleItemPosition();

            if (firstItem > 5) {
                listRv.scrollToPosition(5);
            }

            if (firstItem == 0) {
                View firstChild = layoutManager.getChildAt(0);
                if (firstChild != null && Math.abs(firstChild.getTop()) < 1) {
                    return;
                }
            }

            listRv.smoothScrollToPosition(0);
        }
    }

    @Override
    public void showTarget() {
        if (weightInfoHolder != null) {
            weightInfoHolder.refreshWeightView();
        }
    }

    /**
     * Type 1 uses the shared WarmAccountTickedDialog; other types open a WarmTipDialog of that
     * type.
     */
    @Override
    public void showWarmDailog(final int wayType) {
        if (wayType == 1) {
            WarmAccountTickedDialog.getInstance().showDialog(getChildFragmentManager(),
                    "WarmAccountTickedDialog");
            return;
        }


        WarmTipDialog warmTipDialog = new WarmTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", wayType);
        warmTipDialog.setArguments(bundle);
        warmTipDialog.show(getChildFragmentManager(), "WarmTipDialog");
    }

    @Override
    public void setRefreshing(boolean needResetWeekPosition) {
        weightInfoHolder.setNeedResetWeekPosition(needResetWeekPosition);
    }


    /**
     * Hands the week's rectangles and date to the weight card; weightInfoHolder must exist.
     */
    @Override
    public void showRectsForDate(SparseArray<RectBean> stringSparseArray, Date targetTime) {
        LogUtils.log("devtag", "showWeekChart-----------");
        weightInfoHolder.updateWeekData(stringSparseArray, targetTime);
    }

    /**
     * Finds the first card whose weight chart update time, in seconds, equals updateTime; 1500
     * matches a chart updated at 1500000ms. It stores the photo path, scrolls to that card and
     * marks its row changed.
     */
    public void updateContrastPhoto(long updateTime, String attachPath) {
        if (signItems == null) {
            return;
        }
        for (int i = 0; i < signItems.size(); i++) {
            SignCardItem signCardItem = signItems.get(i);
            if (layoutManager != null && signCardItem != null && signCardItem.getWeightChart() != null && updateTime == signCardItem
                    .getWeightChart()
                    .getUpdateTime()
                    .getTime() / 1000) {
                signCardItem.getWeightChart().setContrastPhoto(attachPath);
                scrollToPosition2(i);
                signCardAdapter.markItemChanged(i, layoutManager.findViewByPosition(i));
                break;
            }
        }
    }

    /**
     * Edits and cards without data are ignored; exercise cards ask for pop state 4, all others for
     * state 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardClick(EventModels.SignCardPostEvent signCardPostEvent) {
        if (signCardPostEvent.getSignCard() == null || signCardPostEvent.getEdit() || popTipViewModel == null) {
            return;
        }
        if (SignCardFormatter.instance.isExerciseType(signCardPostEvent.getSignCard().getCardType())) {
            popTipViewModel.fetchPopTip(UserAccountManager.getInstance().getUserId(), 4);
        } else {
            popTipViewModel.fetchPopTip(UserAccountManager.getInstance().getUserId(), 2);
        }
    }

    private void onPendingEvent(EventModels.ExercisePlayEvent exercisePlayEvent) {
    }

    @Override
    public void showGuide() {
    }

    @Override
    public void reloadHome() {
    }

    @Subscribe()
    public void onEmptyEvent(EventModels.SameWeightEvent sameWeightEvent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void showHint(String initialWeight, Integer dateNum) {
    }

    @Override
    public void updateProgress(int actionId, int dateZeoUnix) {
    }

    @Override
    public void showPopup(MainPopupResponse mainPopupResponse) {
    }

    /**
     * Glide target for the custom background. Work is posted to ivBg's queue. When needBlur is
     * false a successful load changes nothing, while a failed load always falls back to the skin's
     * PERSONAL_TOP_BG drawable.
     */
    static class BackgroundTarget extends SimpleTarget<Drawable> {
        final boolean needBlur;

        final HomeFragment fragment;

        BackgroundTarget(final HomeFragment fragment, final boolean needBlur) {
            this.fragment = fragment;
            this.needBlur = needBlur;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // The null check covers a view that is no longer bound by the time the post runs.
            this.fragment.ivBg.post(() -> {
                if (this.needBlur) {
                    if (this.fragment.ivBg != null) {
                        this.fragment.ivBg.setImageDrawable(resource);
                        if (this.fragment.weightInfoHolder != null) {
                            // Not laid out yet: nothing to blur, and the title is left as it is
                            if (this.fragment.ivBg.getWidth() <= 0 || this.fragment.ivBg.getHeight() <= 0) {
                                return;
                            }
                            Bitmap bitmap = BlurHelper.getInstance().blur(this.fragment.ivBg, 25);
                            this.fragment.weightInfoHolder.setBlurBitmap(bitmap);
                        }
                        this.fragment.updateTitleTheme();
                    }
                }
            });
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            this.fragment.ivBg.post(() -> {
                this.fragment.ivBg.setImageDrawable(SkinThemeManager.Companion.getLazyInstance().getDrawable("PERSONAL_TOP_BG"));
                // Here the title theme updates before any blur, the reverse order of onResourceReady. A
                // zero-size view still gets the title update.
                this.fragment.updateTitleTheme();
                if (this.fragment.weightInfoHolder != null) {
                    if (this.fragment.ivBg.getWidth() > 0 && this.fragment.ivBg.getHeight() > 0) {
                        Bitmap bitmap = BlurHelper.getInstance().blur(this.fragment.ivBg, 25);
                        this.fragment.weightInfoHolder.setBlurBitmap(bitmap);
                    }
                }
            });
        }
    }
}
