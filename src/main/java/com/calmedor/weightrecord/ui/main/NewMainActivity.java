/*
 * Runs the app's main screen: a bottom tab bar that swaps the home, community, market and
 * person-center fragments in one container, plus a "+" sheet that starts each kind of record.
 * onCreate adds the home fragment, registers on the EventBus and starts setup jobs, several gated
 * by SpUtils flags: the sign-card download, girth and photo merges, the weight-post sync, habits
 * and body fat. The EventBus handlers react to saved weights, sign cards, girths and photos by
 * returning to the home page and reloading SignCardManager's items. currentFragment and currentTab
 * hold what is showing, and every fragment transaction here updates them.
 */
package com.calmedor.weightrecord.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.smtt.sdk.QbSdk;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.common.UserConfigHelper;
import com.calmedor.weightrecord.common.AppStoreCommentHelper;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.HomeDataManager;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse;
import com.calmedor.weightrecord.common.bean.AppUpgrade;
import com.calmedor.weightrecord.common.bean.AppWidgetJumpPageType;
import com.calmedor.weightrecord.common.bean.BBsPost;
import com.calmedor.weightrecord.common.bean.Fat;
import com.calmedor.weightrecord.common.bean.WeightNoteResponse;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.TapThrottle;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.BodyGirthDao;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SignCardDao;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightChartDao;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietPlanDetailActivity;
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.CurrentDietPlanViewModel;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.BodyFatViewModel;
import com.calmedor.weightrecord.repository.AnalysisStatistics;
import com.calmedor.weightrecord.repository.GirthRepository;
import com.calmedor.weightrecord.repository.HabitRepository;
import com.calmedor.weightrecord.repository.HomeDataMerger;
import com.calmedor.weightrecord.repository.SignCardRepository;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.ui.ai.AICenterActivity;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetActions;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetDataTools;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.danmu.DietPop;
import com.calmedor.weightrecord.ui.danmu.community.CommunityFragment;
import com.calmedor.weightrecord.ui.danmu.community.PersonCenterFragment;
import com.calmedor.weightrecord.ui.dialog.AppRateDialog;
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog;
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import com.calmedor.weightrecord.ui.dialog.TabCenterAddDialogNew;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.dialog.YesNoDialog;
import com.calmedor.weightrecord.ui.food.FoodRecognitionActivity;
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity;
import com.calmedor.weightrecord.ui.habit.UserHabitManager;
import com.calmedor.weightrecord.ui.market.MarketFragment;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity;
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel;
import com.calmedor.weightrecord.ui.sign.SignCardCompleteDialog;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.activity.NewExerciseSignActivity;
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity;
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.WindowInsetsFrameLayout;
import com.calmedor.weightrecord.ui.web.BrowserPool;
import com.calmedor.weightrecord.util.AppStoreUtils;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.PushJumpHandler;
import com.calmedor.weightrecord.util.ScreenshotUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.ly.garsadex.utils.LogUtils;
import com.fenvatia.library.util.DateUtils2;
import com.fenvatia.library.util.NumberUtils;
import com.fenvatia.library.util.ResultCallback;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdkx5.YouzanBrowser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the tab bar's TabChangeListener, so tabChange(position) receives 0 for home,
 * 1 for the "+" sheet, 2 for community, 3 for the market and 4 for the person center. No presenter
 * is used: the screen works through view models, singleton managers and EventBus events.
 */
public class NewMainActivity extends BaseMVPActivity implements MainTabLayout.TabChangeListener {
    /**
     * Time in milliseconds of the last back press that only showed the exit toast. A second press
     * less than 2000 ms after it exits the app.
     */
    private long lastBackPressTime = 0;
    /**
     * Index of the page tab last shown. checkTab and tabChange compare against it to skip or
     * detect repeat selections. Tab 1 never stores here, because it opens a dialog over the
     * current page instead of a page.
     */
    private int currentTab = 0;

    @BindView(R.id.main_tab_layout)
    MainTabLayout mMainTabLayout;
    @BindView(R.id.main)
    FrameLayout main;
    @BindView(R.id.rl_relative_weight)
    RoundLinearLayout rlRelativeWeight;
    @BindView(R.id.fl_search_container)
    WindowInsetsFrameLayout searchFrameLayout;
    @BindView(R.id.tv_add_type)
    TextView tvAddType;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private FragmentManager fragmentManager;
    /**
     * Created in onCreate. Many methods compare currentFragment's class name with this fragment's
     * class name to decide whether the home page is the one showing.
     */
    private HomeFragment homeFragment;
    /**
     * Created in onCreate but only added to the container on the first visit to tab 3, through
     * showFragment.
     */
    private MarketFragment marketFragment;
    private SearchFragment searchFragment;
    /**
     * Created lazily on the first community visit, so it is null until then and every caller
     * checks it first.
     */
    private CommunityFragment communityFragment;
    /**
     * The fragment last shown in main_fragment_layout. Each transaction hides it before showing
     * another page, so it must be updated wherever such a transaction is built, or two pages end
     * up visible together.
     */
    private Fragment currentFragment;

    /**
     * Set by onAddSignEvent and never cleared in this class. While it is true, each switch to the
     * home tab offers the rating prompt with scene 5.
     */
    private boolean signAdded;

    /**
     * When true, the next switch to the home tab refreshes the home sign data. Every switch to
     * another tab resets it to false.
     */
    boolean overviewPending = false;


    private BaseCircleDialog dialog;
    private BaseCircleDialog shareDialog;

    /**
     * Built on the first call to showDietPop and reused after that, so its text stays the same.
     */
    public DietPop dietPop;

    /**
     * The plan that checkDietPlanEnd most recently found to be over.
     */
    public DietPlanBean prePlanBean;
    private CurrentDietPlanViewModel currentDietPlanViewModel;

    /**
     * Stays null until centerAddDialog() first builds it. Read it through that method.
     */
    TabCenterAddDialogNew tabCenterAddDialog = null;

    private PersonCenterFragment personCenterFragment;
    private PersonBBsViewModel personBBsViewModel;

    /**
     * Blocks a second body-fat request in checkBodyFat while the first has not yet delivered its
     * list.
     */
    private boolean isFatLoading = false;

    InputGuidePopup barrageGuidePopup;

    /**
     * REORDER_TO_FRONT moves an existing main screen to the top of the task instead of creating
     * another. Its state is kept, and the intent arrives in onNewIntent.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP also finishes the activities stacked above an existing main screen as it comes
     * forward.
     */
    public static void toTop(Context context) {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * onCreate does not read toCommunity. It takes effect when an existing instance receives the
     * intent in onNewIntent.
     */
    public static void toTop(Context context, boolean toCommunity) {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.putExtra("toCommunity", toCommunity);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Brings the main screen to the front on the community tab's group page (after joining,
     * creating or leaving a group).
     */
    public static void toGroup(Context context) {
        Intent intent = new Intent(context, NewMainActivity.class);
        // toCommunity must be set as well, because onNewIntent reads toGroup only inside its
        // community branch.
        intent.putExtra("toCommunity", true);
        intent.putExtra("toGroup", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * themeFlag is read only in onNewIntent, so like toCommunity it acts only on an instance that
     * is already running.
     */
    public static void toTop(Context context, int themeFlag) {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.putExtra("themeFlag", themeFlag);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 启动应用
     */
    public static void restart(Context context) {
        // With a main screen already registered in UiManager, NEW_TASK with CLEAR_TASK replaces
        // the whole task, so a new instance runs onCreate again. Otherwise the intent only brings
        // the screen forward.
        Intent intent = new Intent(context, NewMainActivity.class);
        if (UiManager.getInstance().getNewMainActivity() != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        context.startActivity(intent);
    }

    private void handleSelectCommunity(boolean isSelectCummunity) {

    }

    /**
     * Returns no presenter. Nothing in this class uses a presenter.
     */
    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_main;
    }

    /**
     * Setup order matters here. The view models and the login-dependent plan data come first.
     * Views are themed and listeners set before the home fragment is committed. EventBus
     * registration comes next, then the data jobs, then the launch intent's jump, and last the
     * diet-plan observer and the shop login.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("NewMainActivity:onCreate");
        // Both view models are scoped to this activity, so they outlive configuration changes and
        // are the same instances for anything that asks this activity's provider.
        currentDietPlanViewModel = new ViewModelProvider(this).get(CurrentDietPlanViewModel.class);
        personBBsViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PersonBBsViewModel.class);
        // A logged-in user gets the first plan date set from their stored settings, and the plan
        // manager is initialised for them. A guest only has the first-entry flag stored.
        if (UserAccountManager.getInstance().isLogin()) {
            SettingBean bean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
            SettingManager.getInstance().setupFirstPlanDate(bean);

            PlanDataManager.Companion.getInstance(this).init(UserAccountManager.getInstance().getUserId());
        } else {
            AccountPrefs.setEnterMainActivity();
        }
        rlRelativeWeight.setSolidColor(SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR"));
        tvAdd.setTextColor(SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR"));
        personBBsViewModel.fetchPersonFollowCount(UserAccountManager.getInstance().getUserId());
        fragmentManager = getSupportFragmentManager();
        mMainTabLayout.setTabChangeListener(this);
        WeightDb.getInstance(this).syncData();

        // Only the home fragment is added at start. Every other page is added on its first visit
        // by showFragment, which later finds it again by its class-name tag.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        marketFragment = new MarketFragment();
        homeFragment = new HomeFragment();
        currentFragment = homeFragment;
        fragmentTransaction
                .add(R.id.main_fragment_layout, homeFragment, homeFragment.getClass().getName());
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of that change being lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
        currentTab = 0;
        // EventBus throws when the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initImmersionBar();
        initRefreshLayout();
        // Marks the manager as refreshing before checkSignCard triggers its first load.
        SignCardManager.getInstance(this).setRefreshing(true);
        checkSignCard();

        mergeLegacyData();

        uploadWeightPost();

        initHabitData();

        checkBodyFat();

        reportUserInfo();

        // The launch intent is handled here because onNewIntent only receives intents delivered to
        // an instance that already exists.
        PushJumpHandler.handleJump(getIntent());
        openWidgetJump(getIntent());

        // The observer is bound to this activity's lifecycle. It checks each plan that
        // loadTodayPlan publishes, including the one requested below.
        currentDietPlanViewModel.getCurrentPlan().observe(this, bean -> {
            //当前有计划的话检查计划状态
            checkDietPlanEnd(bean);
        });

        // Today's date is passed as DateUtil's date number, the same form checkDietPlanEnd
        // compares with the plan's end date.
        currentDietPlanViewModel.loadTodayPlan(DateUtil.dateToDateNum(new Date()));

        initYouzanSdk();
    }

    /**
     * Sets static, process-wide creators on SmartRefreshLayout. Any refresh layout made afterwards
     * without its own header or footer gets a ClassicsHeader and a ClassicsFooter with drawable
     * size 20.
     */
    private void initRefreshLayout() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20.0f);
            }
        });
    }


    private YouzanBrowser youzanBrowser;

    /**
     * Applies the TBS settings map first, then logs the current user into the shop SDK with the
     * user id as a string and the avatar, name and sex. When there is no current user, those
     * profile fields are passed as empty strings. Both login callbacks leave the result unused.
     */
    private void initYouzanSdk() {
        //启用tbs
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        UserBaseModel model = UserAccountManager.getInstance().getCurrentUser();
        YouzanSDK.yzlogin(UserAccountManager.getInstance().getUserId() + "", model == null || model.getSocialAvatar() == null ? "" : model.getSocialAvatar(), "", model == null ? "" : model.getSocialName(), model == null ? "" : model.getSex() + "", new YzLoginCallback() {
            @Override
            public void onSuccess(YouzanToken youzanToken) {
            }

            @Override
            public void onFail(String s) {
            }


        });
    }

    /**
     * Runs at most one girth job per launch: the full merge while KEY_HOME_MERGE_BODY_GIRTH is
     * unset, otherwise the duplicate cleanup while its _V1 flag is unset. The flags are only read
     * here, not written.
     */
    private void mergeLegacyData() {
        if (!SpUtils.getBoolean("KEY_HOME_MERGE_BODY_GIRTH")) {
            new HomeDataMerger().mergeGirths(UserAccountManager.getInstance().getUserId());
        } else if (!SpUtils.getBoolean("KEY_HOME_MERGE_BODY_GIRTH_V1")) {
            new HomeDataMerger().removeDuplicateGirths(UserAccountManager.getInstance().getUserId());
        }

        if (!SpUtils.getBoolean("KEY_HOME_CONTRAST")) {
            // Calling subscribe is what starts the contrast-photo sync. The observer's callbacks
            // do nothing with its results, errors or completion.
            new HomeDataMerger().syncContrastPhotos().subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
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
    }

    /**
     * Uses a per-user key, so each account fetches its habit settings once. After that, the habits
     * already held are refreshed.
     */
    private void initHabitData() {
        //习惯看板
        if (!SpUtils.getBoolean("KEY_HOME_HABIT" + UserAccountManager.getInstance().getUserId())) {
            new HabitRepository().fetchHabitSettings();
        } else {
            UserHabitManager.getInstance().refresh(null);
        }
    }

    private void uploadWeightPost() {
        //上传一次数据
        if (!SpUtils.getBoolean("KEY_HOME_WEIGHT_POST" + UserAccountManager.getInstance().getUserId())) {
            // The result is handled on the main thread, where the sign-card reload touches
            // UI-bound state. onError leaves the flag unset, so the sync runs again on the next
            // launch.
            new TargetDaysCalculator().syncPostBase(UserAccountManager.getInstance().getUserId())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {

                        @Override
                        public void onNext(@org.jetbrains.annotations.NotNull Boolean aBoolean) {
                            // Any emitted value, true or false, sets the flag. Only an error or an
                            // empty stream leaves it unset.
                            SpUtils.putBoolean("KEY_HOME_WEIGHT_POST" + UserAccountManager.getInstance().getUserId(), true);
                            //直接查询一次
                            SignCardManager.getInstance(MainApplication.mContext).loadItems(null);
                        }

                        @Override
                        public void onError(@org.jetbrains.annotations.NotNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Until the sign-card download has succeeded once, each launch tries it. The callback stores
     * the success value as the flag, so a failure leaves it false and shows the retry dialog,
     * whose retry button calls this method again.
     */
    private void checkSignCard() {
        if (!SpUtils.getBoolean("KEY_NEW_SIGN_CARD")) {
            new SignCardRepository().downloadSignCardsIfMissing(new ResultCallback<Boolean>() {
                @Override
                public void done(Boolean success) {
                    SpUtils.putBoolean("KEY_NEW_SIGN_CARD", success);
                    if (success) {
                        SignCardManager.getInstance(MainApplication.mContext).loadItems(null);
                    } else {
                        showNetworkErrorDialog();
                    }
                }
            });
        } else {
            SignCardManager.getInstance(MainApplication.mContext).loadItems(null);
        }
    }

    private void showNetworkErrorDialog() {
        // Built on UiManager's top activity rather than this one, so it appears over whichever
        // screen is on top when the download fails. It offers two buttons: exit the app, or retry
        // the download.
        YesNoDialog dialog = new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(), "请确认网络通畅后再重试")
                .setNegativeVisible(true)
                .setTitleVisible(true)
                .setAutoCancel(false)
                .setTitle(getResources().getString(R.string.warm_tips_dialog_text))
                .setNegativeButton("退出App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Reports the click to the analytics tracker before handling it. The other
                        // click paths in this class do the same.
                        com.bytedance.applog.tracker.Tracker.onClick(dialogInterface, which);
                        dialogInterface.dismiss();
                        UiManager.getInstance().exitApp(NewMainActivity.this);
                        UiManager.getInstance().finishAllActivities();
                    }
                })
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialogInterface, which);
                        dialogInterface.dismiss();
                        //重试
                        checkSignCard();
                    }
                }).create();
        dialog.show();
    }

    /**
     * First-run logic in two steps. The first call only records DATA_UPDATE_FIRST. A later call,
     * if an app store is installed and the notice was never shown, shows the old-user notice 800
     * ms later and records DATA_UPDATE_SHOWED.
     */
    private void showDataUpdateTip() {
        if (!SpUtils.getBoolean("DATA_UPDATE_FIRST")) {
            SpUtils.putBoolean("DATA_UPDATE_FIRST", true);
        } else if (!SpUtils.getBoolean("DATA_UPDATE_SHOWED") && AppStoreUtils.isAppStoreInstalled(MainApplication.mContext)) {
            UiManager.getInstance().runDelayed(new Runnable() {
                @Override
                public void run() {
                    WarmTipDialog warmTipDialog = new WarmTipDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", WarmTipDialog.TYPE_OLD_USER_NOTICE);
                    warmTipDialog.setArguments(bundle);
                    warmTipDialog.show(getSupportFragmentManager(), "WarmTipDialog");
                    SpUtils.putBoolean("DATA_UPDATE_SHOWED", true);
                }
            }, 800);
        }
    }

    private void checkDietPlanEnd(DietPlanBean bean) {
        // The plan counts as over only when today's date number is greater than its end date
        // number, so a plan that ends today is still running. Only the plan named 生酮饮食 is checked.
        if (bean != null && bean.getPlanName().equals("生酮饮食") && DateUtil.dateToDateNum(new Date()) > bean.getEndDateNum()) {
            AccountPrefs.setShowDialog(true);
            prePlanBean = bean;
            showDietPop(bean);
        }
    }

    /**
     * Re-applies the skin colour to the same views onCreate themes: the tab bar, the community
     * fragment if it exists, and the floating tip bar with its button.
     */
    @Override
    public void changeMainBackground() {
        mMainTabLayout.updateTheme();
        if (communityFragment != null) {
            communityFragment.changeMainBackground();
        }
        rlRelativeWeight.setSolidColor(SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR"));
        tvAdd.setTextColor(SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR"));
    }

    /**
     * A positive weight runs the once-a-day all-done check with show true. The home page is then
     * brought forward if another page is showing. selectTab(0) is called directly and tabChange is
     * not, so currentTab is not updated by this method.
     */
    @Override
    public void changeWeight(float weight, Date date, WeightChart weightChart) {
        if (weight > 0) {
            checkSignCardComplete(true);
        }
        if (homeFragment != null) {
            homeFragment.setShowingFragment(true);
        }
        // The match is by class name, so currentFragment may be an instance found by tag rather
        // than the homeFragment field itself.
        if (currentFragment == null || !currentFragment.getClass().getName().equals(homeFragment.getClass().getName())) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            // The tag lookup tells apart a home fragment already held by the manager, which is
            // shown, from one never added, which is added under its tag.
            Fragment fragment = fragmentManager
                    .findFragmentByTag(homeFragment.getClass().getName());
            if (fragment == null) {
                fragmentTransaction.add(R.id.main_fragment_layout, homeFragment,
                        homeFragment.getClass().getName());
                currentFragment = homeFragment;
            } else {
                currentFragment = fragment;
                fragmentTransaction.show(fragment);
            }

            mMainTabLayout.selectTab(0);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Does nothing before views are bound. Otherwise it runs the all-done check with show true and
     * reloads the sign cards, switching to home first if needed. In that branch the reload is
     * started before the transaction commits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBodyGirthEvent(EventModels.TimeAnimEvent event) {
        if (mMainTabLayout == null) {
            return;
        }
        if (homeFragment != null) {
            homeFragment.setShowingFragment(true);
        }
        checkSignCardComplete(true);

        if (currentFragment != null && currentFragment.getClass().getName().equals(homeFragment.getClass().getName())) {
            SignCardManager.getInstance(this).loadItems(null);
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            Fragment fragment = fragmentManager
                    .findFragmentByTag(homeFragment.getClass().getName());
            if (fragment == null) {
                fragmentTransaction.add(R.id.main_fragment_layout, homeFragment,
                        homeFragment.getClass().getName());
                currentFragment = homeFragment;
            } else {
                currentFragment = fragment;
                fragmentTransaction.show(fragment);
            }

            mMainTabLayout.selectTab(0);
            SignCardManager.getInstance(this).loadItems(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddWeightBBSTipEvent(EventModels.WeightNoteSaveEvent event) {
        // Edits of a cached note are ignored. A new note fills the tip bar and asks the home
        // fragment for pop tip 3.
        if (!event.isEditCache) {
            setBBsTip(event.response);
            if (homeFragment != null) {
                homeFragment.requestPopTip(3);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewBBSTipEvent(EventModels.BbsShowEvent event) {
        if (event.bbsShowFrom.equals("MAIN_HOME")) {
            showBBsTip(event.bbsHomeBean);
        }

    }

    /**
     * For punch types 3, 4 and 5, the tip bar's text and button depend on visibility. Visibility 1
     * gives the published label and a jump to the community tab. Any other value gives the saved
     * label and a jump to the user's data center. Other punch types skip the tip bar and act at
     * once. This method does not animate the bar in; setBBsTip does.
     */
    public void showBBsTip(BBsHomeBean bean) {
        int punchType = bean.getPunchType();
        if (punchType == 5 || punchType == 4 || punchType == 3) {
            if (bean.getVisible() == 1) {
                tvAddType.setText("动态已发布");
                tvAdd.setOnClickListener(v -> onCommunityTabClick(v));
            } else {
                tvAddType.setText("图文已保存");
                tvAdd.setOnClickListener(v -> onBBsHomeClick(bean, v));
            }
        } else {
            // Visibility 2 opens the poster's data center directly. Any other visibility opens the
            // community tab.
            if (bean.getVisible() == 2) {
                PersonalDataCenterActivity.Companion.start(this, bean.getUserid());
            } else {
                showCommunityTab();
            }
        }
    }

    /**
     * Each of these click helpers reports the click first, then returns early when
     * TapThrottle.isTapAllowed() is false, so a rapid second tap does not open a second page.
     */
    private void onCommunityAddClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        if (!TapThrottle.isTapAllowed()) return;
        showCommunityTab();
    }

    private void onBBsHomeClick(BBsHomeBean bean, View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        if (!TapThrottle.isTapAllowed()) return;
        PersonalDataCenterActivity.Companion.start(this, bean.getUserid());
    }

    private void onWeightNoteClick(WeightNoteResponse weightNoteResponse, View view) {
        com.bytedance.applog.tracker.Tracker.onClick(view);
        if (!TapThrottle.isTapAllowed()) return;
        PersonalDataCenterActivity.Companion.start(this, weightNoteResponse.getUserId());
    }

    /**
     * Has no tap throttle. It closes the upgrade dialog before handing off to AppStoreUtils for
     * the store page.
     */
    private void onUpgradeClick(CommonWarmTipDialog dialog, View view) {
        com.bytedance.applog.tracker.Tracker.onClick(view);
        dialog.dismiss();
        AppStoreUtils.openAppStoreForRating(this);
    }

    private void onCommunityTabClick(View view) {
        com.bytedance.applog.tracker.Tracker.onClick(view);
        if (!TapThrottle.isTapAllowed()) return;
        showCommunityTab();
    }

    /**
     * Set true when either slide animation starts. Cleared when the 3-second hold ends and again
     * when the hide animation ends.
     */
    private boolean isRelativeWeightShowing = false;

    private void setBBsTip(WeightNoteResponse response) {
        BBsPost post = response.getPostBase();
        // A missing post, a missing visibility, or any visibility other than 2 counts as
        // published, and the button opens the community tab. Visibility 2 means saved only, and
        // the button opens the author's data center.
        if (post == null || post.getVisible() == null || post.getVisible().intValue() != 2) {
            tvAddType.setText("动态已发布");
            tvAdd.setOnClickListener(v -> onCommunityAddClick(v));
        } else {
            tvAddType.setText("图文已保存");
            tvAdd.setOnClickListener(v -> onWeightNoteClick(response, v));
        }
        // The bar's own listener only reports the click, so a tap on the bar outside its button
        // triggers no navigation.
        rlRelativeWeight.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
        });
        // The bar slides in 400 ms after the text and listeners are set.
        rlRelativeWeight.postDelayed(new Runnable() {
            @Override
            public void run() {
                showRelativeWeight();
            }
        }, 400);

    }

    /**
     * Slides the bar down by its own height, from y delta 0 to 1.0 of itself, over 150 ms. The
     * view is set to GONE only once the animation ends.
     */
    private void hideRelativeWeight() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(150);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRelativeWeightShowing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRelativeWeightShowing = false;
                rlRelativeWeight.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlRelativeWeight.startAnimation(animation);
    }

    /**
     * Makes the bar visible before animating, so the animation has something to draw. It slides
     * the bar up from one own height below its place over 300 ms, with fillAfter keeping it there.
     * After a 3000 ms hold it starts the hide, so the bar is on screen for about 300 + 3000 + 150
     * ms.
     */
    private void showRelativeWeight() {
        rlRelativeWeight.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRelativeWeightShowing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 显示 3 秒后自动收起
                rlRelativeWeight.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRelativeWeightShowing = false;
                        hideRelativeWeight();
                    }
                }, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlRelativeWeight.startAnimation(animation);
    }

    /**
     * Public so other screens can refresh the report tip. The null check covers calls made before
     * views are bound.
     */
    public void refreshWeekNode() {
        if (mMainTabLayout != null) {
            mMainTabLayout.updateReportTip();
        }
    }

    /**
     * Only the first matching extra is handled: push jump data, then a widget event, then
     * toCommunity (with the group page when asked), then themeFlag. Each early return stops the
     * later checks, so an intent carrying jump data and toCommunity together only performs the
     * push jump.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.log("NewMainActivity:newIntent");
        if (intent != null) {
            Serializable jumpData = intent.getSerializableExtra("KEY_JUMP_DATA");
            if (jumpData != null) {
                PushJumpHandler.handleJump(intent);
                return;
            }
            if (intent.hasExtra(AppWidgetActions.EXTRA_WIDGET_EVENT)) {
                openWidgetJump(intent);
                return;
            }
            if (intent.getBooleanExtra("toCommunity", false)) {
                showCommunityTab();
                // The group page is the community tab's third page.
                if (intent.getBooleanExtra("toGroup", false) && communityFragment != null) {
                    communityFragment.selectPage(2);
                }
            } else {
                // -1 means the extra is absent. 0, 10 and 11 select the home tab, 1 selects the
                // person center, and any other value changes nothing. checkTab skips a tab that is
                // already current.
                int themeId = intent.getIntExtra("themeFlag", -1);
                if (themeId != -1) {
                    if (themeId == 11) {
                        checkTab(0);
                    } else if (themeId == 10) {
                        checkTab(0);
                    } else if (themeId == 0) {
                        checkTab(0);
                    } else if (themeId == 1) {
                        checkTab(4);
                    }
                }
            }
        } else {
            // Runs only when the intent is null. It resets the home date and presenter cache,
            // notifies a background change and reloads the sign cards.
            if (homeFragment != null) {
                homeFragment.updateDate(false, null);
                homeFragment.clearPresenterCache();
            }
            WeightChangeManager.getInstance().notifyMainBackgroundChanged();
            SignCardManager.getInstance(this).loadItems(null);
        }

    }

    /**
     * Returns true for a logged-in user. Otherwise it shows the login tip on the top activity and
     * returns false so the caller can stop. The top activity must be a FragmentActivity, because
     * it is cast to one to reach its fragment manager.
     */
    private boolean checkLogin() {
        if (UserAccountManager.getInstance().isLogin()) {
            return true;
        }
        WarmTipDialog warmTipDialog = new WarmTipDialog();
        Bundle bundleBind = new Bundle();
        bundleBind.putInt("type", WarmTipDialog.TYPE_FRAGMENTS);
        warmTipDialog.setArguments(bundleBind);
        warmTipDialog.show(((FragmentActivity) UiManager.getInstance().getTopActivity()).getSupportFragmentManager(), "WarmTipDialog");
        return false;
    }

    /**
     * Status 1 re-initialises the plan manager for a logged-in user. currentUser is fetched before
     * the login check but only used inside it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dietPlanEvent(AppEvents.DietStatusEvent event) {
        if (event.getStatus() == 1) {
            UserBaseModel currentUser = UserAccountManager.getInstance().getCurrentUser();
            if (UserAccountManager.getInstance().isLogin()) {
                PlanDataManager.Companion.getInstance(getApplicationContext()).init(currentUser.getUserId());
            }
        }
    }

    /**
     * Ignored before views are bound. Otherwise the tab bar shows or hides its home tip as the
     * event says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGoToTodayEvent(EventModels.ShowEvent event) {
        if (mMainTabLayout == null) {
            return;
        }
        mMainTabLayout.setHomeTipShowing(event.getShow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookAtFollowEvent(EventModels.ResetEvent event) {
        if (mMainTabLayout != null) {
            mMainTabLayout.updateCircleTip();
        }
    }

    /**
     * Goes to the market through checkTab, which does nothing when the market is already the
     * current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushToShopEvent(EventModels.ShopTabEvent event) {
        checkTab(3);
    }

    /**
     * Every return to this screen reloads unread counts, the report tip and the week reports, so
     * changes made on other screens show up when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        hiddenKeyBoard();
        mMainTabLayout.loadUnreadCount();
        mMainTabLayout.updateReportTip();
        HomeDataManager.getInstance().loadWeekReports();
        if (homeFragment != null) {
            homeFragment.loadWeekReport();
        }
        if (null != this.communityFragment) {
            this.communityFragment.observeUnreadCount();
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden tab bar takes no layout space.
     */
    public void showBottomTab(boolean isShow) {
        if (mMainTabLayout != null) {
            mMainTabLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called by the tab bar and by checkTab. Each page tab hides the previous page through
     * showFragment and stores currentTab. Tab 1 opens the "+" sheet over the current page and
     * leaves currentTab unchanged. For example, from community, tapping "+" and then community
     * again counts as a repeat tap and posts SyncEvent.
     */
    @Override
    public void tabChange(int position) {
        switch (position) {
            case 0:
                mMainTabLayout.loadUnreadCount();
                HomeDataManager.getInstance().loadWeekReports();
                // Sign data is refreshed here only when home was already the page, that is, on a
                // repeat tap of the home tab. A switch from another tab refreshes only when
                // overviewPending is set.
                if (homeFragment != null && currentFragment != null && currentFragment.getClass().getName().equals(homeFragment.getClass().getName())) {
                    homeFragment.refreshSignData();
                }
                AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_home_tab_overview_click");
                showFragment(R.id.main_fragment_layout, homeFragment);
                // signAdded stays true, so every return to home after a sign card offers the
                // prompt with scene 5. showSignCardDialog decides whether it actually appears.
                if (signAdded) {
                    showSignCardDialog(5);
                }
                if (homeFragment != null) {
                    homeFragment.setShowingFragment(true);
                    if (overviewPending) {
                        overviewPending = false;
                        homeFragment.refreshSignData();
                    }
                }
                currentTab = position;
                break;

            case 1: // 添加
                // Nothing is hidden, because the sheet is a dialog over the current page. The home
                // fragment is still told it is not showing, and its dialogs are reset.
                this.overviewPending = false;
                AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_home_tab_add_click");
                AnalyticsHelper.onEvent("plus_click");
                showCenterAddDialog();

                if (homeFragment != null) {
                    homeFragment.setShowingFragment(false);
                    homeFragment.resetDialogs();
                }
                break;
            case 2: // 动态
                this.overviewPending = false;
                // The first-ever visit to this tab records a flag and reloads the unread count.
                // showCommunityTab repeats the same step.
                if (!SpUtils.getBoolean("KEY_HOME_TAB_SECOND_CLICK")) {
                    SpUtils.putBoolean("KEY_HOME_TAB_SECOND_CLICK", true);
                    if (mMainTabLayout != null) {
                        mMainTabLayout.loadUnreadCount();
                    }
                }
                AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_home_tab_trend_click");
                // Created with argument 1 here but with 0 in showCommunityTab. Whichever path runs
                // first fixes the instance that is kept.
                if (communityFragment == null) {
                    communityFragment = CommunityFragment.newInstance(1, "");
                }
                if (homeFragment != null) {
                    homeFragment.setShowingFragment(false);
                    homeFragment.resetDialogs();
                }
                showFragment(R.id.main_fragment_layout, communityFragment);
                // Compares with currentTab before it is updated below, so only a second tap on the
                // same tab posts the event.
                if (currentTab == position) {
                    EventBus.getDefault().post(new EventModels.SyncEvent());
                }
                currentTab = position;
                break;
            case 3: // 商城
                this.overviewPending = false;
                if (marketFragment == null) {
                    marketFragment = new MarketFragment();
                }
                if (homeFragment != null) {
                    homeFragment.setShowingFragment(false);
                    homeFragment.resetDialogs();
                }
                showFragment(R.id.main_fragment_layout, marketFragment);
                if (currentTab == position) {
                    EventBus.getDefault().post(new EventModels.HideTipEvent());
                }
                currentTab = position;
                break;
            case 4: // 个人中心
                this.overviewPending = false;
                if (personCenterFragment == null) {
                    personCenterFragment = new PersonCenterFragment();
                }
                if (homeFragment != null) {
                    homeFragment.setShowingFragment(false);
                    homeFragment.resetDialogs();
                }
                showFragment(R.id.main_fragment_layout, personCenterFragment);
                currentTab = position;
                break;
        }
    }

    /**
     * Switches tabs from code by selecting the tab in the bar and running tabChange. It does
     * nothing before views are bound or when the tab is already current. For example, a second
     * pushToShopEvent while the market is showing triggers nothing, not even HideTipEvent.
     */
    public void checkTab(int position) {
        if (mMainTabLayout != null && currentTab != position) {
            mMainTabLayout.selectTab(position);
            tabChange(position);
        }
    }

    /**
     * Looks the fragment up by its class-name tag. A lookup returns whatever instance of that
     * class was added under the tag, which may differ from the argument; that instance is shown
     * and becomes current. An argument never added is added under its tag and becomes current.
     */
    public void showFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        Fragment pop = fragmentManager.findFragmentByTag(fragment.getClass().getName());
        if (pop != null) {
            currentFragment = pop;
            fragmentTransaction.show(pop);
        } else {
            if (!fragment.isAdded()) {
                // Runs earlier commits at once, so the add below is built on the manager's
                // up-to-date state.
                fragmentManager.executePendingTransactions();
                fragmentTransaction.add(containerViewId, fragment, fragment.getClass().getName());
                // The add is recorded on the back stack. onBackPressed here does not call super,
                // so the back key does not pop these entries.
                fragmentTransaction.addToBackStack(null);
            } else {
                fragmentTransaction.show(pop);
            }
            currentFragment = fragment;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Ignored before views are bound or when there is no card. Runs the all-done check with show
     * false, so no rating prompt. Marks signAdded and updates statistics. Then shows home at the
     * card's date and reloads the items with mode 3. When that finishes, SignCardEditEvent is
     * posted with the edit flag and the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSignEvent(EventModels.SignCardPostEvent event) {
        if (mMainTabLayout == null) {
            return;
        }
        if (event.getSignCard() == null) {
            return;
        }
        checkSignCardComplete(false);
        signAdded = true;
        if (event.getEdit()) {
            new AnalysisStatistics().rebuildStatisticsDelayed();
        } else {
            // A new card is counted at once, while an edit schedules a delayed rebuild of all
            // statistics.
            new AnalysisStatistics().countSignCard(event.getSignCard());
            // The daily widget's streak, as for a weight (WeightDataManager.saveWeightFromDialog).
            AppWidgetDataTools.INSTANCE.countTwoYearSignDay(this);
            // getEventTime() is in seconds and is multiplied by the long 1000L. For example,
            // 86,400 s becomes 86,400,000 ms. With int arithmetic, any time above 2,147,483 s
            // would overflow.
            if (DateUtil.isSameDay(new Date(event.getSignCard().getEventTime() * 1000L), new Date())) AppWidgetDataTools.INSTANCE.refreshContinuousSign();
        }
        if (homeFragment != null) {
            homeFragment.setShowingFragment(true);
            // The card's event time is passed in seconds as it is, so the home page opens on that
            // card's day.
            homeFragment.setSelectDateNum(event.getSignCard().getEventTime());
        }
        ResultCallback callback = new ResultCallback() {
            @Override
            public void done(Object obj) {
                EventBus.getDefault().post(new EventModels.SignCardEditEvent(event.getEdit(), event.getSignCard()));
            }
        };
        if (currentFragment != null && currentFragment.getClass().getName().equals(homeFragment.getClass().getName())) {
            SignCardManager.getInstance(this).loadItemsAndNotify(callback, 3);
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            Fragment fragment = fragmentManager
                    .findFragmentByTag(homeFragment.getClass().getName());
            if (fragment == null) {
                fragmentTransaction.add(R.id.main_fragment_layout, homeFragment,
                        homeFragment.getClass().getName());
                currentFragment = homeFragment;
            } else {
                currentFragment = fragment;
                fragmentTransaction.show(fragment);
            }

            mMainTabLayout.selectTab(0);
            SignCardManager.getInstance(this).loadItemsAndNotify(callback, 3);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters from the EventBus registered in onCreate, so events stop reaching this
        // activity once it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BrowserPool.getInstance().release(youzanBrowser);
    }

    /**
     * show decides whether the rating prompt is offered when today is not complete or the complete
     * dialog has already been shown today. Today's stored int is saved only after the complete
     * dialog appears, so the database check repeats on each call until it succeeds once that day.
     */
    private void checkSignCardComplete(boolean show) {
        int time = DateUtils2.getTodayAsInt();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Milliseconds are not reset on the Calendar, but dividing by 1000 drops them, so dayStart
        // is local midnight in whole seconds. On a day with no clock change, dayEnd is dayStart +
        // 86,400.
        int dayStart = (int) (calendar.getTimeInMillis() / 1000);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int dayEnd = (int) (calendar.getTimeInMillis() / 1000);
        int day = AppPreferences.getSignCompleteDialog();
        // 今日全部打卡完成的弹窗每天只弹一次
        if (day == 0 || day != time) {
            // zip waits for one result from each of the three queries: cards in the day's window,
            // the first weight chart for today's date string, and girths for today. It combines
            // them on the io scheduler and delivers the verdict on the main thread.
            Observable.zip(
                    new SignCardRepository().getDao(getApplicationContext(), SignCardDao.class).querySignCardsByTime(UserAccountManager.getInstance().getUserId(), dayStart, dayEnd),
                    new TargetDaysCalculator().getDao(getApplicationContext(), WeightChartDao.class).getFirstChartByDate(UserAccountManager.getInstance().getUserId(), time + ""),
                    new GirthRepository().getDao(getApplicationContext(), BodyGirthDao.class).queryBodyGirthByDate(UserAccountManager.getInstance().getUserId(), time),
                    new Function3<List<SignCard>, List<WeightChart>, List<BodyGirth>, Boolean>() {
                        @Override
                        public Boolean apply(List<SignCard> signCards, List<WeightChart> weightCharts, List<BodyGirth> bodyGirths) throws Exception {
                            if (signCards != null) {
                                int count = 0;
                                Set<Integer> types = new HashSet<>();
                                for (int i = 0; i < signCards.size(); i++) {
                                    int cardType = signCards.get(i).getCardType();
                                    if (cardType == 1001 ||
                                            cardType == 1002 || cardType == 1003
                                            || cardType == 1004 || cardType == 2001
                                    ) {
                                        // A Set counts each listed type once, so two cards of type
                                        // 1001 still add 1 to the count.
                                        if (types.add(cardType)) {
                                            count++;
                                        }
                                    }
                                }
                                // Counts distinct matching types. So it is true only when each of
                                // the five listed types has a card today and a weight record and a
                                // girth record also exist for the day.
                                return count == 5 && weightCharts.size() > 0 && bodyGirths.size() > 0;
                            }
                            return false;
                        }
                    }
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean result) {
                            // A complete day shows SignCardCompleteDialog and stores today so that
                            // dialog is not shown again today. Otherwise, with show set, the
                            // rating prompt with scene 3 is tried. onError is empty, so a failed
                            // query shows neither dialog.
                            if (result) {
                                new SignCardCompleteDialog().show(getSupportFragmentManager(), "SignCardCompleteDialog");
                                AppPreferences.setSignCompleteDialog(time);
                            } else if (show) {
                                showSignCardDialog(3);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (show) {
            // The complete dialog was already shown today, so the method goes straight to the
            // prompt when show is set.
            showSignCardDialog(3);
        }
    }

    /**
     * scene tells AppRateDialog which path triggered it; this class passes 1, 2, 3 and 5.
     * AppStoreCommentHelper decides whether the dialog opens at all.
     */
    private void showSignCardDialog(int scene) {
        if (AppStoreCommentHelper.getInstance().shouldShowAppStoreComment()) {
            AppRateDialog dialog = new AppRateDialog(this);
            dialog.setSceneType(scene);
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightContrastEvent(EventModels.ContrastPhotoEvent event) {
        // The home page is marked as showing and gets the photo and its creation time. Unlike the
        // other save handlers, this one does not switch the visible page.
        if (homeFragment != null) {
            homeFragment.setShowingFragment(true);
            homeFragment.updateContrastPhoto(event.getCreateTime(), event.getContrastPhoto());
        }

    }

    /**
     * Selecting community while it is already current resets it to page 0. Otherwise this repeats
     * tabChange's community case: first-visit flag, tracking, resetting home, showing the page. It
     * also selects page 0 and sets currentTab, but does not post SyncEvent. ExitEvent is posted in
     * every case, even when views are not bound.
     */
    private void showCommunityTab() {
        if (mMainTabLayout != null) {
            if (currentTab == 2) {
                if (communityFragment != null) {
                    //双击刷新
                    communityFragment.selectPage(0);
                }
            } else {
                mMainTabLayout.selectTab(2);
                if (!SpUtils.getBoolean("KEY_HOME_TAB_SECOND_CLICK")) {
                    SpUtils.putBoolean("KEY_HOME_TAB_SECOND_CLICK", true);
                    if (mMainTabLayout != null) {
                        mMainTabLayout.loadUnreadCount();
                    }
                }
                AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_home_tab_trend_click");

                if (communityFragment == null) {
                    communityFragment = CommunityFragment.newInstance(0, "");
                } else {
                    communityFragment.selectPage(0);
                }
                if (homeFragment != null) {
                    homeFragment.setShowingFragment(false);
                    homeFragment.resetDialogs();
                }
                showFragment(R.id.main_fragment_layout, communityFragment);
                currentTab = 2;
            }
        }
        EventBus.getDefault().post(new EventModels.ExitEvent());
    }

    public void showLoginTipDialog() {
        WarmTipDialog warmTipDialog = new WarmTipDialog();
        Bundle bundleBind = new Bundle();
        bundleBind.putInt("type", WarmTipDialog.TYPE_USE_RECORD);
        warmTipDialog.setArguments(bundleBind);
        warmTipDialog.show(getSupportFragmentManager(), "WarmTipDialog");
    }

    public void showCenterAddDialog() {
        // A fresh capture on each opening, so the sheet's blurred backdrop matches the page under
        // it at that moment.
        Bitmap bitmap = ScreenshotUtil.captureView(main);
        centerAddDialog().setBlurBitmap(bitmap);
        tabCenterAddDialog.show();
    }

    /**
     * A widget's tap (APP_WIDGET_EVENT) opens the function that its settings chose
     * (APP_WIDGET_JUMP_PAGE_TYPE): a record by the "+" sheet's entry (1-6, as the sheet checks
     * login and profile), the AI page (100), photo recognition (101), else the home tab. The weight
     * and sign widgets carry no page type: their event names the record they open (记体重, 记饮食).
     */
    private void openWidgetJump(Intent intent) {
        if (intent == null || !intent.hasExtra(AppWidgetActions.EXTRA_WIDGET_EVENT)) {
            return;
        }
        String event = intent.getStringExtra(AppWidgetActions.EXTRA_WIDGET_EVENT);
        // Weight and sign widgets get a default page type from their event. A page-type extra,
        // when present, overrides the default. For example, EVENT_WEIGHT_INPUT without a page type
        // resolves to APP_WEIGHT_ADD. An unknown event without a page type passes 0.
        int record = "EVENT_WEIGHT_INPUT".equals(event) ? AppWidgetJumpPageType.APP_WEIGHT_ADD.getType()
                : "EVENT_SIGN_RECORD".equals(event) ? AppWidgetJumpPageType.APP_FOOD_ADD.getType() : 0;
        AppWidgetJumpPageType type = AppWidgetJumpPageType.Companion.getType(intent.getIntExtra(AppWidgetActions.EXTRA_JUMP_PAGE_TYPE, record));
        int[] sheetEntries = {R.id.add_weight_layout, R.id.add_food_layout, R.id.add_exercise_layout,
                R.id.add_body_girth_layout, R.id.add_contrast_layout, R.id.add_habit_layout};
        if (type == AppWidgetJumpPageType.APP_AI_CHAT) {
            AICenterActivity.Companion.start(this);
        } else if (type == AppWidgetJumpPageType.APP_AI_PHOTO) {
            FoodRecognitionActivity.Companion.into(this);
        } else if (type == AppWidgetJumpPageType.APP_HOME) {
            checkTab(0);
        } else {
            // type.getType() - 1 indexes sheetEntries, so types 1 to 6 reach the weight, food,
            // exercise, girth, contrast and habit entries. centerAddDialog() is evaluated before
            // the argument, so the field is set when findViewById runs. onViewClicked then acts as
            // if that entry were tapped, without the sheet being shown.
            centerAddDialog().onViewClicked(tabCenterAddDialog.findViewById(sheetEntries[type.getType() - 1]));
        }
    }

    /**
     * The "+" sheet: the dialog and its listener are created once and reused. Only the blur image
     * is replaced on each opening.
     */
    private TabCenterAddDialogNew centerAddDialog() {
        if (tabCenterAddDialog == null) {
            tabCenterAddDialog = new TabCenterAddDialogNew(this);
            tabCenterAddDialog.setCanceledOnTouchOutside(true);
            tabCenterAddDialog.setOnSelectListener(new TabCenterAddDialogNew.OnSignSelectListener() {
                @Override
                public void onSelected(int position, SignCard signCard) {
                    // Positions follow the sheet: 1 the weight input, 2 the sign record page, 3
                    // the same page with type 2001 after a weight check, 4 girth, 5 contrast
                    // photo, 6 the habit calendar with -1, and 7 a new post. Zero or less is
                    // ignored. Times are passed in seconds.
                    if (position <= 0) {
                        return;
                    }
                    if (position == 1) {
                        showInputDialog();
                    } else if (position == 2) {
                        SignCardRecordActivity.toActivity(NewMainActivity.this, new Date().getTime() / 1000);
                    } else if (position == 3) {
                        // Position 3 needs some weight. With no charts loaded and no initial
                        // weight (null or 0), a tip asks for one. A yes opens the weight dialog,
                        // whose save continues to the exercise page.
                        List<WeightChart> charts = SignCardManager.getInstance(MainApplication.mContext).getWeightCharts();
                        UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();
                        //没有设置初始体重
                        if ((charts == null || charts.size() == 0) && (userBaseModel == null || userBaseModel.getInitialWeight() == null || userBaseModel.getInitialWeight() == 0)) {
                            WarmTipDialog warmTipDialog = new WarmTipDialog();
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", WarmTipDialog.TYPE_EXERCISE_WEIGHT);
                            warmTipDialog.setArguments(bundle);
                            warmTipDialog.show(getSupportFragmentManager(), "WarmTipDialog");
                            warmTipDialog.setDoneListener(new ResultCallback<Boolean>() {
                                @Override
                                public void done(Boolean enterScale) {
                                    if (enterScale) {
                                        showInputWeightDialog();
                                    }
                                }
                            });
                            return;
                        }

                        SignCardRecordActivity.toActivity(NewMainActivity.this, new Date().getTime() / 1000, 2001);
                    } else if (position == 4) {
                        AddBodyGirthActivity.toAnim(NewMainActivity.this);
                    } else if (position == 5) {
                        AddContrastPhotoActivity.toAnim(NewMainActivity.this);
                    } else if (position == 6) {
                        HabitCalendarActivity.toActivity(NewMainActivity.this, -1);
                    } else if (position == 7) {
                        PostContentActivity.Companion.launch(NewMainActivity.this, new Date().getTime() / 1000, 2, null, false, "MAIN_HOME", null, null, null);
                    }
                }

            });
        }
        return tabCenterAddDialog;
    }


    /**
     * Used on the missing-weight path. After a save it waits 300 ms on UiManager's handler, then
     * opens NewExerciseSignActivity with type 2001 at the current time in seconds. The
     * fragment-manager and view check runs after the arguments are set but before the listener is
     * attached.
     */
    private void showInputWeightDialog() {
        final InputWeightSaveDialog inputDialog = new InputWeightSaveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", 3);
        inputDialog.setArguments(bundle);
        if (getSupportFragmentManager() == null || main == null) {
            return;
        }
        inputDialog.setInputChangeListener(new InputWeightSaveDialog.InputTextListener() {
            @Override
            public void onInputTextChanged(String s, int actionId) {

            }

            @Override
            public void onRecordSaved(InputWeightDialog.WeightDialogData weightDialogData, Date date, int type) {
                UiManager.getInstance().getHandler().postDelayed(new Runnable() {
                    public void run() {
                        NewExerciseSignActivity.toActivity(NewMainActivity.this, (int) (System.currentTimeMillis() / 1000), 2001, false);
                    }
                }
                        , 300);
            }

            @Override
            public void onDismissed(int type) {

            }
        });
        inputDialog.show(getSupportFragmentManager(), "inputWeightDialog");
    }

    public void showInputDialog() {
        // Builds the same dialog with actionId 3 but attaches no listener, so this screen does not
        // react to the save.
        final InputWeightSaveDialog inputDialog = new InputWeightSaveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", 3);
        inputDialog.setArguments(bundle);
        if (getSupportFragmentManager() == null || main == null) {
            return;
        }
        inputDialog.show(getSupportFragmentManager(), "inputWeightDialog");

    }

    @Override
    public void onBackPressed() {
        // marketFragment.onBackPressed() is called before the current-page test, so it runs even
        // when another tab is showing. The press is consumed only if that fragment handled it and
        // is the current page.
        if (marketFragment != null && marketFragment.onBackPressed() && currentFragment == marketFragment) {
            return;
        }
        // For example, presses at 0 ms and 1500 ms exit the app. With presses at 0 ms and 2500 ms,
        // the second only shows the toast again and restarts the 2000 ms window.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            UiManager.getInstance().exitApp(this);
            UiManager.getInstance().finishAllActivities();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            showToast(R.string.exit);
        }
    }

    /**
     * 检查app升级
     */
    private void checkAppUpgrade() {
        // Ignored before views are bound. Otherwise it offers an upgrade when the online config
        // names a version higher than 5.1.3 and higher than the last one announced. The version is
        // stored under KEY_CHECK_APP_VERSION before the dialog shows, so each version is offered
        // once.
        if (mMainTabLayout == null) {
            return;
        }
        AppOnlineConfigResponse response = UserConfigHelper.Companion.getSingleton().getAppOnlineConfig();
        if (response != null && response.getAppUpgrade() != null) {
            String version = SpUtils.getString("KEY_CHECK_APP_VERSION");
            AppUpgrade upgrade = response.getAppUpgrade();
            // For example, with 5.2.0 stored, an offered 5.2.0 compares 0 and is skipped, while
            // 5.3.0 compares -1 and is shown.
            if (compareAppVersion("5.1.3", upgrade.getVersionName()) < 0 && (StringUtils.isNullOrEmpty(version) || compareAppVersion(version, upgrade.getVersionName()) < 0)) {
                SpUtils.putString("KEY_CHECK_APP_VERSION", upgrade.getVersionName());

                CommonWarmTipDialog dialog = new CommonWarmTipDialog();
                dialog.setMessage(upgrade.getDescription()).setConfirmButton("前往更新", view -> onUpgradeClick(dialog, view));
                if (getSupportFragmentManager() == null) {
                    return;
                }
                dialog.show(getSupportFragmentManager(), "CommonWarmTipDialog");
            }
        }
    }

    /**
     * Compares dot-separated numeric parts from left to right, up to the shorter length. Returns 1
     * when version1 is higher and -1 when it is lower. For example, 5.1.3 against 5.10.0 returns
     * -1 at the second part, since 1 < 10. Extra parts are ignored, so 5.1 against 5.1.3 returns
     * 0. A null argument or a non-numeric part also returns 0; for example, 5.a against 5.1 stops
     * at "a".
     */
    public static int compareAppVersion(String version1, String version2) {
        if (version1 != null && version2 != null) {
            String[] ver1s = version1.split("\\.");
            String[] ver2s = version2.split("\\.");
            if (ver1s != null && ver2s != null) {
                int end = Math.min(ver1s.length, ver2s.length);

                for (int i = 0; i < end; ++i) {
                    int ver1 = NumberUtils.parseIntOr(ver1s[i], -1);
                    int ver2 = NumberUtils.parseIntOr(ver2s[i], -1);
                    // parseIntOr yields -1 for a part it cannot parse, and either side doing so
                    // ends the comparison as equal.
                    if (ver1 == -1 || ver2 == -1) {
                        return 0;
                    }

                    if (ver1 > ver2) {
                        return 1;
                    }

                    if (ver1 < ver2) {
                        return -1;
                    }
                }
            }

            return 0;
        } else {
            return 0;
        }
    }

    /**
     * 显示生酮饮食计划结束的弹窗
     */
    private void showDietPop(DietPlanBean planBean) {
        // Returns without a popup when either date is missing. The message is built from the first
        // plan seen. Later calls reuse the same DietPop and its text.
        if (planBean == null || planBean.getStartDateNum() == null || planBean.getEndDateNum() == null) {
            return;
        }

        if (null == dietPop) {
            dietPop = new DietPop(planBean.getDays().toString() + "天生酮饮食计划已结束(" + DateUtil.formatDateYmdNum(planBean.getStartDateNum()) + "-" + DateUtil.formatDateYmdNum(planBean.getEndDateNum()) + ")，即将为您自动切换至均衡饮食计划，您也可以立即重新制定生酮饮食计划", this, new DietPop.ClickListener() {
                @Override
                public void onClick(@org.jetbrains.annotations.NotNull View v) {
                    // One button replaces the finished plan with a balanced plan. The other opens
                    // the 生酮饮食 detail page to plan it again.
                    if (v.getId() == R.id.tv_diet_jh) {
                        /**生成均衡计划*/
                        createBalancedDietPlan();
                    } else if (v.getId() == R.id.tv_diet_st) {
                        /**进入生酮饮食*/
                        DietPlanDetailActivity.Companion.start(NewMainActivity.this, "生酮饮食", null);
                    }
                }
            });
        }
        dietPop.showPopupWindow();
    }

    /**
     * Builds a type-1, status-0 balanced plan that starts today, using the current user's sex,
     * height, birth year and activity model. It is created through PlanDataManager.
     */
    private void createBalancedDietPlan() {
        UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        DietPlanBean plan = new DietPlanBean();
        plan.setUserId(UserAccountManager.getInstance().getUserId());
        plan.setPlanName("均衡饮食");
        plan.setStartDateNum(DateUtil.dateToDateNum(new Date()));
        plan.setSex(user.getSex());
        plan.setHeight(user.getHeight());
        plan.setYear(user.getYear());
        plan.setActivityModel(user.getActivityModel());
        plan.setCreateTime((int) (System.currentTimeMillis() / 1000));
        WeightChart weightChart = WeightDb.getInstance(MainApplication.mContext).getLatestChart();
        // Start weight comes from the latest chart, else the user's initial weight, else 0.0.
        plan.setStartWeight(weightChart != null ? weightChart.getWeight() : user.getInitialWeight() == null ? 0.0f : user.getInitialWeight().floatValue());
        plan.setType(1);
        plan.setStatus(0);
        // The LiveData is observed with this activity's lifecycle, so the result is dropped if the
        // activity is destroyed first. Nothing happens on false.
        PlanDataManager.Companion.getInstance(MainApplication.mContext).createPlan(plan, true).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    //消除弹窗
                    if (dietPop != null) {
                        dietPop.dismiss();
                    }
                    AccountPrefs.setShowDialog(false);
                    AccountPrefs.setShowDot(false);
                    // Posts the boxed Integer 3, so it reaches EventBus subscribers that take an
                    // Integer event.
                    EventBus.getDefault().post(3);
                }
            }
        });

    }

    public void dismissBarrageGuide() {
        if (barrageGuidePopup != null && barrageGuidePopup.isShowing()) {
            barrageGuidePopup.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1002 and 1003 with result code 1001 offer the prompt with scenes 2 and 1.
        // Request 2001 with RESULT_OK is passed on to the person-center fragment, and only when
        // that fragment is resumed.
        if (requestCode == 1002 && resultCode == 1001) {
            showSignCardDialog(2);
        } else if (requestCode == 1003 && resultCode == 1001) {
            showSignCardDialog(1);
        } else if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            if (personCenterFragment != null && personCenterFragment.isResumed()) {
                personCenterFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent event) {
        // Status 2 reloads today's diet plan for a logged-in user and runs the body-fat check
        // again, which may now find a different user's flag unset. Status 13 refreshes habits.
        if (event.getStatus() == 2) {
            UserAccountManager.getInstance().getCurrentUser();
            if (UserAccountManager.getInstance().isLogin()) {
                currentDietPlanViewModel.loadTodayPlan(DateUtil.dateToDateNum(new Date()));
            }
            checkBodyFat();
        } else if (event.getStatus() == 13) {
            UserHabitManager.getInstance().refresh(null);
        }

    }

    private void checkBodyFat() {
        // The loaded flag is kept per user. While it is unset, isFatLoading prevents a second
        // request until the list LiveData delivers a value.
        if (!AccountPrefs.isUserFatLoaded(UserAccountManager.getInstance().getUserId())) {
            if (isFatLoading) {
                return;
            }
            isFatLoading = true;
            // Scoped to this activity, so a later call gets the same view model instance.
            BodyFatViewModel model = new ViewModelProvider(this, new ViewModelFactory()).get(BodyFatViewModel.class);
            model.getFatList().observe(this, new Observer<List<Fat>>() {
                @Override
                public void onChanged(List<Fat> fats) {
                    isFatLoading = false;
                }
            });
            // Requests page 1 with a page size of Integer.MAX_VALUE, that is, all of the user's
            // records in one page.
            model.listBodyFat(1, Integer.MAX_VALUE, UserAccountManager.getInstance().getUserId());
        }
    }

    private void reportUserInfo() {
        UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        // Skipped when there is no user or the id is 0.
        if (user == null || user.getUserId() == 0) {
            return;
        }
        try {
            com.bytedance.applog.AppLog.setUserUniqueID(String.valueOf(user.getUserId()));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nickName", user.getSocialName());
            // sex 1 is sent as M and 2 as F. A null or any other value leaves xb_sex out, while
            // nickName is always put.
            if (user.getSex() != null && user.getSex() == 1) {
                jsonObject.put("xb_sex", "M");
            } else if (user.getSex() != null && user.getSex() == 2) {
                jsonObject.put("xb_sex", "F");
            }
            AnalyticsTracker.INSTANCE.setPeopleVariables(jsonObject);
        } catch (JSONException e) {
            // The exception's message is read and dropped, so a failed put only stops this report.
            e.getMessage();
        }
    }

}
