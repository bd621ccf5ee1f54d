/*
 * Runs the home screen: a single RecyclerView whose sections come from HomeSignCardAdapter, with
 * one holder per section created up front in setupAdapter and then driven directly by this
 * fragment. HomePresenter loads weight, chart and banner data and reports back through the
 * HomeContract.HomeView callbacks, while three activity-scoped view models feed the diet plan, pop
 * tips and the shop feed through LiveData. EventBus subscribers react to changes from elsewhere in
 * the app, and the fragment also paints the top background image, blurring it for the weight card
 * and choosing the status bar style. initData fixes the order of setup: view models, then views,
 * then adapter and holders, then data loads. Later callbacks rely on homeItemList, latestChart and
 * previousChart and the showingFragment flag that this setup leaves behind.
 */
package com.calmedor.weightrecord.ui.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ly.garsadex.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPFragment;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.common.bean.BannerEntryResponse;
import com.calmedor.weightrecord.common.bean.HomeBannerEntry;
import com.calmedor.weightrecord.common.bean.HomeDataBean;
import com.calmedor.weightrecord.common.bean.ImageVerify;
import com.calmedor.weightrecord.common.bean.MainPopupResponse;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.common.datareport.CommunityReporter;
import com.calmedor.weightrecord.common.EventModels.SignStatusEvent;
import com.calmedor.weightrecord.common.AppEvents.AddSignEvent;
import com.calmedor.weightrecord.common.AppEvents.DietStatusEvent;
import com.calmedor.weightrecord.common.AppEvents.HomeRefreshEvent;
import com.calmedor.weightrecord.common.EventModels.AnimEvent;
import com.calmedor.weightrecord.common.RecordChangeEvent;
import com.calmedor.weightrecord.common.AppEvents.RefreshEvent;
import com.calmedor.weightrecord.common.SignCardEvent;
import com.calmedor.weightrecord.common.SignDataEvent;
import com.calmedor.weightrecord.common.SignItemEvent;
import com.calmedor.weightrecord.common.SignSyncEvent;
import com.calmedor.weightrecord.common.event.SignUpdateEvent;
import com.calmedor.weightrecord.common.AppEvents.VipGetSuccessEvent;
import com.calmedor.weightrecord.common.VisibilityEvent;
import com.calmedor.weightrecord.common.EventModels.TimeAnimEvent;
import com.calmedor.weightrecord.common.MineBannerEvent;
import com.calmedor.weightrecord.common.AppEvents.CookBookEvents.CookBookChangedEvent;
import com.calmedor.weightrecord.common.SettingChangedEvent;
import com.calmedor.weightrecord.common.SortExitEvent;
import com.calmedor.weightrecord.common.event.HomeEvents.ThemeEvent;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.EventTracker;
import com.calmedor.weightrecord.component.ImageColorHelper;
import com.calmedor.weightrecord.db.ChartDbHelper;
import com.calmedor.weightrecord.db.ChartRepository;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserFlagStore;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.model.AccountModel;
import com.calmedor.weightrecord.model.ChartListStore;
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.CurrentDietPlanViewModel;
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.PopTipViewModel;
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.calmedor.weightrecord.mvvm.logic.model.HomeSignData;
import com.calmedor.weightrecord.mvvm.shop.ShopViewModel;
import com.calmedor.weightrecord.ui.adapter.HomeSignCardAdapter;
import com.calmedor.weightrecord.ui.adapter.holder.BannerHolder;
import com.calmedor.weightrecord.ui.adapter.holder.FastingHolder;
import com.calmedor.weightrecord.ui.adapter.holder.GoodsHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainWeightInfoHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainWeightWeekHolder;
import com.calmedor.weightrecord.ui.adapter.holder.RecipeHolder;
import com.calmedor.weightrecord.ui.adapter.holder.SignHomeHolder;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.AnnualReportDialog;
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import com.calmedor.weightrecord.ui.dialog.ShareSignDataDialog;
import com.calmedor.weightrecord.ui.dialog.WarmAccountTickedDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.dialog.behind.vip.VipDiscountDialogFragment;
import com.calmedor.weightrecord.ui.main.home.HomeHeaderHelper;
import com.calmedor.weightrecord.ui.me.AlertSetActivity;
import com.calmedor.weightrecord.ui.me.NewHeightDialogFragment;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity;
import com.calmedor.weightrecord.ui.sign.SignDataManager;
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel;
import com.calmedor.weightrecord.ui.skin.SkinThemeActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.DialogHelper;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.blur.BlurHelper;
import com.calmedor.weightrecord.ui.view.overscroll.CustomOverScrollBehavior;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollCallback;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollView;
import com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView;
import com.calmedor.weightrecord.ui.vip.VipCountdown;
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity;
import com.calmedor.weightrecord.util.CardTypeUtils;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.AppStoreUtils;
import com.calmedor.weightrecord.util.FontUtils;
import com.calmedor.weightrecord.util.HomeStateHolder;
import com.calmedor.weightrecord.util.NotificationUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.VipUtils;
import com.calmedor.weightrecord.util.advert.AdInfo;
import com.calmedor.weightrecord.util.advert.AdManager;
import com.fenvatia.library.util.ResultCallback;
import com.fenvatia.library.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragmentNew extends BaseMVPFragment implements HomeContract.HomeView {
    /**
     * ButterKnife fills these view fields from the layout named in getLayoutId; until binding has
     * happened they are null.
     */
    @BindView(com.calmedor.weightrecord.R.id.list_rv)
    CustomOverScrollVerticalRecyclerView listRv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivBg)
    ImageView ivBg;

    @BindView(R.id.titleView)
    View titleView;
    @BindView(com.calmedor.weightrecord.R.id.top_shadow)
    MainShadowLayout topShadow;
    @BindView(com.calmedor.weightrecord.R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(com.calmedor.weightrecord.R.id.rl_countdown)
    RelativeLayout rlCountdown;
    @BindView(R.id.mall_iv)
    AppCompatImageView mallImage;

    private final String tag = "HomeFragmentNew";

    /**
     * Each holder is built once in setupAdapter by calling createViewHolder directly, outside
     * normal RecyclerView binding, so the fields stay null until then; that is why most callers
     * null-check them.
     */
    private MainWeightInfoHolder mainWeightInfoHolder;

    private MainWeightWeekHolder mainWeightWeekHolder;
    private SignHomeHolder signHomeHolder;
    private GoodsHolder goodsHolder;
    private BannerHolder bannerHolder;
    private FastingHolder fastingHolder;
    private RecipeHolder recipeHolder;

    private SetTargetViewModel setTargetViewModel;

    /**
     * Time of the last data reload. onResume and onHiddenChanged compare it with now and reload
     * when the calendar day has changed.
     */
    private Date lastDate;

    private HomeSignCardAdapter signCardAdapter;

    private CurrentDietPlanViewModel dietPlanViewModel;

    private PopTipViewModel popTipViewModel;

    private ShopViewModel shopViewModel;

    /**
     * fragmentInvisible, hidden and resumed feed updateShowingState; the page counts as showing
     * only when the user-visible hint is true, it is not hidden, and it is resumed.
     */
    private boolean fragmentInvisible = false;

    private boolean hidden = false;

    private boolean resumed = false;
    /**
     * Limits the reminder-permission dialog in showRemindPermissionDialog to one showing per
     * fragment instance.
     */
    boolean remindDialogShown;

    private LinearLayoutManager layoutManager;

    /**
     * The same list instance is handed to HomeSignCardAdapter in setupAdapter; it is cleared and
     * refilled rather than reassigned, so the adapter keeps the reference. setSignHomeData leaves
     * one entry in it, and showLoginState(false) empties it.
     */
    private List<HomeSignData> homeItemList = new ArrayList<>();

    /**
     * Set by onVisibilityEvent while the page is showing and handed to HomeStateHolder on the next
     * onResume.
     */
    private boolean pendingRefresh = false;
    private boolean showingFragment;
    private HomeContract.Presenter presenter;

    /**
     * Gates shareSignData; it turns false once the AI guide has been shown or its stored flag is
     * found.
     */
    private boolean showSignAiGuide = true;


    /**
     * latestChart is the newest record from ChartRepository; previousChart is the comparison
     * record that checkNeedReRecord and onDataChanged use.
     */
    private WeightChart latestChart;
    private WeightChart previousChart;
    private long selectDateNum;
    /**
     * checkVipTip flips this to false the first time it shows its dialog, so that tip appears at
     * most once per instance.
     */
    private boolean showMemberTip = true;
    /**
     * Key of the last custom background that was loaded. Null means a plain or built-in theme is
     * showing, so the next custom background loads in full.
     */
    private String lastBackgroundUrl = null;

    private CustomOverScrollBehavior overScrollBehavior;
    /**
     * True when the background under the mall icon is dark (see updateStatusBarByMall); only then
     * do the scroll callbacks switch the status bar style as the title bar fades.
     */
    private boolean topWhite = false;



    /**
     * Observers are bound to the view lifecycle, so they stop when the view is destroyed. Diet
     * plan results go to setSignHomeData and shop results to handleHomeData.
     */
    private void observeViewModels() {
        dietPlanViewModel.getCurrentPlanData().observe(getViewLifecycleOwner(), data -> setSignHomeData(data));
        popTipViewModel.getPopTipData().observe(getViewLifecycleOwner(), (pair) -> {
        });
        shopViewModel.getShopData().observe(getViewLifecycleOwner(),
                bean -> handleHomeData(bean));
    }

    /**
     * Results from loadGoods arrive later through the shopViewModel LiveData that
     * observeViewModels routes to handleHomeData. Ad loading starts right after and exits early
     * when VipUtils says no ad should show.
     */
    private void loadShopData() {
        shopViewModel.loadGoods(UserAccountManager.getInstance().getUserId(),3);
        loadAdvert();
    }

    private void hideBanner() {
        // 首页隐藏banner
        if (bannerHolder != null) {
            bannerHolder.hideBanner();
        }
    }

    private void setupRecyclerView() {
        // The parallax listener scales the background when the list is pulled past its top (see
        // onRecyclerParallax).
        listRv.setParallaxListener(this::onRecyclerParallax);

        listRv.setOverScrollCallback(new OverScrollCallback() {
            @Override
            public int getScrollOffset(OverScrollView overScrollView, View targetView, int scrollDirection) {
                // The offset is 25dp converted to pixels: positive for direction values 2 and 8
                // and negative for every other value.
                if (scrollDirection != 2 && scrollDirection != 8) {
                    return -ViewUtil.dpToPx(25);
                }
                return ViewUtil.dpToPx(25);
            }

            @Override
            public boolean canScroll(OverScrollView overScrollView, View targetView, int scrollDirection) {
                return super.canScroll(overScrollView, targetView, scrollDirection);
            }
        });
        listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int threshold = ViewUtil.dpToPx(48);

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, the AI guide check runs, so the guide only appears when
                // the list is at rest and the sign card is fully on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    shareSignData();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When item 0 is on screen, its top edge drives the background translation and the
                // title bar opacity. A positive top means the list is pulled down, and the method
                // returns without changing anything.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                View itemView = layoutManager.findViewByPosition(firstVisibleItem);
                int firstTop = 0;
                if (firstVisibleItem == 0) {
                    firstTop = itemView.getTop();
                    if (firstTop > 0) {
                        return;
                    }
                    ivBg.setTranslationY(firstTop);
                    int delta = Math.abs(firstTop);
                    // The bar turns fully opaque with a shadow once scrolling has moved item 0 at
                    // least two thresholds up; dy must be non-zero for this branch.
                    if (dy != 0 && delta >= threshold * 2F) {
                        titleView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        if (topWhite) {
                            postStatusBarStyle(false);
                        }
                        topShadow.setVisibility(View.VISIBLE);
                    } else {

                        // Alpha grows linearly from 0 to 255 over two thresholds. For example, at
                        // density 3 the threshold is 144px, so delta 144 gives round(255 ×
                        // 144/288) = 128, about half opaque.
                        int alpha = Math.round(255 * Math.min(delta / (threshold * 2F), 1F));
                        int color = Color.argb(alpha, 255, 255, 255);
                        titleView.setBackgroundColor(color);
                        topShadow.setVisibility(View.GONE);
                        // With a dark background (topWhite), ThemeEvent(true) is posted while the
                        // bar is still see-through and ThemeEvent(false) once it is opaque white.
                        if (topWhite) {
                            postStatusBarStyle(true);
                        }

                    }
                } else {
                    // Once item 0 has scrolled out of view the bar stays opaque with its shadow,
                    // whatever the scroll amount.
                    if (topWhite) {
                        postStatusBarStyle(false);
                    }
                    titleView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    topShadow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setupRefresh() {
        // Pull-down refresh is off; only the load-more gesture at the end of the list is used, and
        // it opens the community tab instead of loading items.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener((layout) -> onSwipeToCommunity(layout));

        updateRefreshHeader();
    }

    private void setupTargetViewModel() {
        // Unlike the other view models this one is scoped to the fragment. Each target list it
        // emits is written as JSON into the current user's settings and saved through SettingDao.
        setTargetViewModel = new ViewModelProvider(this, new ViewModelFactory())
                .get(SetTargetViewModel.class);

        setTargetViewModel.getTargetData().observe(getViewLifecycleOwner(), targetPlanBeanList -> {
            SettingBean settingBean = UserAccountManager.getInstance().getSettings();
            settingBean.setUserTargetList(JSON.toJSONString(targetPlanBeanList));
            SettingDao.saveSetting(settingBean, UserAccountManager.getInstance().getUserId());
        });
    }

    private void setupTitle() {
        // Top padding equal to the status bar height keeps the title content below the status bar,
        // since isStatusBarOverlay lets the background run under it.
        titleView.setPadding(0, ViewUtil.getStatusBarHeight(requireContext()), 0, 0);
        // getOverScrollBehavior throws if listRv has no CustomOverScrollBehavior; inside initData
        // the catch would swallow that and skip the remaining setup.
        overScrollBehavior = getOverScrollBehavior(listRv);
    }

    private void setupCountdown() {
        Typeface typeFace = FontUtils.getTypeface(MainApplication.mContext);
        tvCountdown.setTypeface(typeFace);
        // The listener is keyed by the class name, and onDestroyView removes it with the same key.
        VipCountdown.VipCountdownCompanion.getInstance().addListener(getClass().getName(),
                (seconds) -> updateCountdown(seconds));
    }

    private void updateCountdown(Integer seconds) {
        // Any positive number of seconds shows the countdown bar with formatted text; zero or
        // below hides it.
        if (seconds > 0) {
            rlCountdown.setVisibility(View.VISIBLE);
            tvCountdown.setText(VipCountdown.VipCountdownCompanion.getInstance().format(seconds));
        } else {
            rlCountdown.setVisibility(View.GONE);
        }
    }

    private void updateRefreshHeader() {
        refreshLayout.setRefreshHeader(HomeHeaderHelper.RefreshHeaderProvider.createHeader());
    }

    private void refreshWeekHolder() {
        // Only runs while the page is showing, so the week holder's weight dialog check never
        // fires for a hidden home tab.
        if (!showingFragment) return;
        if (mainWeightWeekHolder == null) return;
        mainWeightWeekHolder.checkWeightDialog();
    }

    /**
     * Chooses one of four background modes from the current user: theme flag 0 or 1, theme id 1,
     * the custom-image id, or a built-in drawable. The first two paint the plain top colour, clear
     * the blurred card background and reset lastBackgroundUrl. The custom mode goes through
     * updateBackground. The drawable mode sets the image resource, then posts the blur.
     */
    private void refreshThemeBackground() {
        UserBaseModel currentUser = UserAccountManager.getInstance().getCurrentUser();
        if (currentUser == null || ivBg == null) return;
        // Theme events and posted runnables can arrive after the fragment has left its activity,
        // so all work stops in that case.
        if (this.isDetached() || getActivity() == null || getActivity().isFinishing()) return;

        if (currentUser.getThemeFlags() == 1 || currentUser.getThemeFlags() == 0) {
            int color = SkinThemeManager.Companion.getInstance().getColor("HomeFragment_topColor");
            ivBg.setImageDrawable(null);
            ivBg.setBackgroundColor(color);
            if (mainWeightInfoHolder != null) {
                mainWeightInfoHolder.setBlurredBackground(null);
            }
            lastBackgroundUrl = null;
            topWhite = false;
            postStatusBarStyle(false);
        } else if (currentUser.getThemeId() == 1) {
            int color = SkinThemeManager.Companion.getInstance().getColor("HomeFragment_topColor");
            ivBg.setImageDrawable(null);
            ivBg.setBackgroundColor(color);
            postStatusBarStyle(false);
            topWhite = false;

            if (mainWeightInfoHolder != null) {
                mainWeightInfoHolder.setBlurredBackground(null);
            }
            lastBackgroundUrl = null;
        } else if (currentUser.getThemeId() == 99999999) {
            // 自定义背景图片主题
            ivBg.post(() -> updateBackground(currentUser));
        } else {
            int resourceId = SkinThemeManager.Companion.getInstance().getDrawableRes(currentUser.getThemeId());
            ivBg.setImageResource(resourceId);
            topWhite = false;
            // Posted so the blur runs after ivBg has laid out the new drawable;
            // applyBlurredBackground returns early while the view has no size.
            ivBg.post(() -> applyBlurredBackground());

        }
    }


    /**
     * When the user's background differs from the last loaded key, ivBg is reset to the top colour
     * and the raw background value is loaded. loadBackgroundImage then runs in every case and
     * resolves the resized image through OssManager.
     */
    private void updateBackground(UserBaseModel currentUser) {
        if (lastBackgroundUrl == null || !lastBackgroundUrl.equals(currentUser.getUserBackground())) {
            if (ivBg != null) {
                int color = SkinThemeManager.Companion.getInstance().getColor("HomeFragment_topColor");
                ivBg.setImageDrawable(null);
                ivBg.setBackgroundColor(color);
                // The second argument repeats the enclosing condition, so it is always true at
                // this point.
                loadBackgroundUrl(currentUser.getUserBackground(), lastBackgroundUrl == null || !lastBackgroundUrl.equals(currentUser.getUserBackground()));
            }
        }
        loadBackgroundImage(currentUser);
    }

    /**
     * Three cases. When userBackgroundVerify is neither empty nor "{}", that value is
     * parsed as ImageVerify and its image is loaded. A blank userBackground resets to topColor.
     * Otherwise userBackground is resolved through ImageLoader.
     */
    private void loadBackgroundImage(UserBaseModel currentUser) {
        // lastBackgroundUrl is updated inside the callback only after loadBackgroundUrl has
        // started, so isSetBg compares against the previous key. If lastBackgroundUrl already
        // equals the image key, isSetBg is false and the loaded drawable is ignored.
        if (!StringUtils.isEmptyJsonObject(currentUser.getUserBackgroundVerify())) {
            ImageVerify imageVerify = JSON.parseObject(currentUser.getUserBackgroundVerify(), ImageVerify.class);
            if (imageVerify != null && imageVerify.getImage() != null) {
                try {
                    OssManager.getInstance().resolveResizedUrl(imageVerify.getImage(), new ResultCallback<Object>() {
                        @Override
                        public void done(Object url) {
                            loadBackgroundUrl(url, lastBackgroundUrl == null || !lastBackgroundUrl.equals(imageVerify.getImage()));
                            lastBackgroundUrl = imageVerify.getImage();
                        }
                    });
                } catch (Exception e) {
                    // A failure here leaves whatever background ivBg already shows.
                    e.printStackTrace();
                }
            }
        } else if (StringUtils.isNullOrEmpty(currentUser.getUserBackground())) {
            int color = SkinThemeManager.Companion.getInstance().getColor("HomeFragment_topColor");
            ivBg.setImageDrawable(null);
            ivBg.setBackgroundColor(color);
            if (mainWeightInfoHolder != null) {
                mainWeightInfoHolder.setBlurredBackground(null);
            }
            // Clearing the key makes the next non-empty custom background count as new, so it is
            // applied.
            lastBackgroundUrl = null;
        } else {
            try {
                OssManager.getInstance().resolveResizedUrl(currentUser.getUserBackground(), new ResultCallback<Object>() {
                    @Override
                    public void done(Object url) {
                        loadBackgroundUrl(url, lastBackgroundUrl == null || !lastBackgroundUrl.equals(currentUser.getUserBackground()));
                        lastBackgroundUrl = currentUser.getUserBackground();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void applyBlurredBackground() {
        if (mainWeightInfoHolder != null) {
            // Blurring needs a measured view. An unmeasured ivBg returns before the status bar
            // update, and lastBackgroundUrl keeps its old value.
            if (ivBg != null && (ivBg.getWidth() <= 0 || ivBg.getHeight() <= 0)) {
                return;
            }

            // Radius 25 blur of what ivBg currently shows, used as the weight card's backdrop.
            Bitmap bitmap = BlurHelper.getInstance().blur(ivBg, 25);
            mainWeightInfoHolder.setBlurredBackground(bitmap);
        }

        updateStatusBarByMall();
        // A built-in theme is now showing, so any later custom background counts as new.
        lastBackgroundUrl = null;
    }

    private void setSignHomeData(HomeSignData data) {
        // Clearing before adding keeps exactly one entry, the latest plan data, in the list the
        // adapter reads; the sign holder then redraws from it.
        homeItemList.clear();
        homeItemList.add(data);
        if (signHomeHolder != null) {
            signHomeHolder.refreshData();
        }
    }

    private void postStatusBarStyle(boolean isWhite) {
        // Status bar changes from this fragment go out as a ThemeEvent on EventBus rather than
        // being applied to the window here.
        EventBus.getDefault().post(new ThemeEvent(isWhite));
    }

    public void loadHomeData() {
        presenter.loadBanner();
    }

    private void refreshTargetPlan(int eventType) {
        // Event types -1 and 2 never trigger a request. With more than one sign-data entry, the
        // smallest key (SparseArray keys are sorted) is read as seconds and turned into a day
        // number. The request is skipped when the newest target plan already covers that day: a
        // plan with fictitious 1 must start exactly on it, any other plan on or before it.
        // Otherwise the plan is re-requested, and setupTargetViewModel stores the result.
        if (-1 == eventType || 2 == eventType) {
            return;
        }
        if (SignDataManager.getInstance().getSignDataMap().size() > 1) {
            int key = SignDataManager.getInstance().getSignDataMap().keyAt(0);
            // 1000L forces long arithmetic; key * 1000 in int would overflow for any key above
            // about 2.1 million.
            int num = DateUtils.getDayNum(new Date(key * 1000L));
            List<UserTargetPlanBean> userTargetPlanBeans = UserAccountManager.getInstance().getTargetPlans();
            if (userTargetPlanBeans != null && !userTargetPlanBeans.isEmpty()) {
                UserTargetPlanBean bean = userTargetPlanBeans.get(userTargetPlanBeans.size() - 1);
                if (bean != null && bean.getFictitious() != null) {
                    if (1 == bean.getFictitious()) {
                        if (bean.getStartDateNum() != null && bean.getStartDateNum() == num) {
                            return;
                        }
                    } else {
                        if (bean.getStartDateNum() != null && bean.getStartDateNum() <= num) {
                            return;
                        }
                    }
                }
            }
        }
        setTargetViewModel.requestTargetPlan(UserAccountManager.getInstance().getUserId());

    }

    //  首页请求数据
    private void handleHomeData(HomeDataBean bean) {
        // An empty or null post list leaves the goods holder's current posts in place.
        List<BBsHomeBean> list = bean.getPostList();
        if (list != null && list.size() > 0) {
            if (goodsHolder != null) {
                goodsHolder.setPosts(list);
            }
        }

        // A null flag counts as 0. Only 1 opens the annual report dialog, posted 150ms later on
        // mallImage.
        int showYearReportEntrance = bean.getShowYearReportEntrance()==null?0:bean.getShowYearReportEntrance();
        if (showYearReportEntrance==1){
            mallImage.postDelayed(()->{
                showYearReport(bean);
            },150);
        }

        if (recipeHolder != null) {
            // Recipes are passed on even when null; the recipe holder decides what to show.
            recipeHolder.setRecipes(bean.getRecipes());
        }
    }

    private void showYearReport(HomeDataBean bean) {
        showAnnualReportDialog(bean.getYearReportUrl());
    }

    private void updateShowingState() {
        // For example, a visible hint, not hidden but paused gives fragmentInvisible true and
        // showingFragment false. The result is also published to HomeStateHolder for code outside
        // this fragment.
        fragmentInvisible = !(getUserVisibleHint() && !hidden && resumed);
        showingFragment = !fragmentInvisible;
        String message = "setShowingFragment: " + showingFragment;
        HomeStateHolder.Companion.getInstance().setShowingFragment(showingFragment);
    }

    private void updateFastingHolder() {
        if (fastingHolder != null) {
            // The fasting holder receives the invisible flag after every visibility change (hide,
            // pause, resume).
            fastingHolder.onStateChanged(fragmentInvisible);
        }
    }

    private void loadAdvert() {
        if (!VipUtils.shouldShowAd()) {
            return;
        }
        // Two ads share the screen width minus 46dp of margins. For example, 1080px wide at
        // density 3 gives (1080 − 138) / 2 = 471px each.
        int width = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(46)) / 2;
        AdManager.Companion.getInstance().load(this, width, new AdManager.AdListener() {
            @Override
            public void onLoadResult(boolean isError) {
                // Load results route to goodsHolder: an error shows its error state, success
                // refreshes the ad slot, and a closed ad shows the empty state.
                if (isError) {
                    if (goodsHolder != null) {
                        goodsHolder.showAdError();
                    }
                } else {
                    if (goodsHolder != null) {
                        goodsHolder.refreshAd();
                    }
                }
            }

            @Override
            public void onAdLoaded(@NonNull AdInfo adInfo) {
                if (goodsHolder != null) {
                    goodsHolder.showAd(adInfo);
                }
            }

            @Override
            public void onAdClosed() {
                if (goodsHolder != null) {
                    goodsHolder.showAdEmpty();
                }
            }

            @Override
            public void onAdClick() {

            }
        });
    }


    private void updateStatusBarByMall() {
        if (mallImage == null) {
            return;
        }
        // Samples the background pixels under the mall icon's screen rectangle. A dark area sets
        // topWhite and requests the white status bar style; a light one requests the other style.
        int[] location = ViewUtil.getLocationOnScreen(mallImage);
        int x = location[0];
        int y = location[1];
        topWhite = !ImageColorHelper.isLight(ivBg, x, y, mallImage.getWidth(), mallImage.getHeight());
        postStatusBarStyle(topWhite);
    }

    private void refreshDietPlan() {
        // Logged-out users have no diet plan, so nothing is requested.
        if (!UserAccountManager.getInstance().isLogin()) {
            return;
        }
        dietPlanViewModel.loadCurrentPlan();
    }

    private void loadBackgroundUrl(Object url, boolean isSetBg) {
        if (getActivity() == null) {
            return;
        }

        // Disk caching is off, so a changed image at the same URL is fetched again. With isSetBg
        // false the loaded drawable is dropped.
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (isSetBg) {
                            if (ivBg != null) {
                                ivBg.setImageDrawable(resource);
                                if (mainWeightInfoHolder != null) {
                                    // Without a measured size the blur is skipped and so is the
                                    // status bar update that follows it.
                                    if (ivBg.getWidth() <= 0 || ivBg.getHeight() <= 0) {
                                        return;
                                    }
                                    Bitmap bitmap = BlurHelper.getInstance().blur(ivBg, 25);
                                    mainWeightInfoHolder.setBlurredBackground(bitmap);
                                }
                                updateStatusBarByMall();
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the fallback drawable is applied whatever isSetBg says, and
                        // the blur and status bar are recomputed from it.
                        ivBg.setImageDrawable(SkinThemeManager.Companion.getInstance().getDrawable("PERSONAL_TOP_BG"));
                        updateStatusBarByMall();
                        if (mainWeightInfoHolder != null) {
                            if (ivBg.getWidth() <= 0 || ivBg.getHeight() <= 0) return;
                            Bitmap bitmap = BlurHelper.getInstance().blur(ivBg, 25);
                            mainWeightInfoHolder.setBlurredBackground(bitmap);
                        }
                    }
                });
    }

    /**
     * Typed Unit so it can serve as a Kotlin function callback body.
     */
    private Unit openSkinThemeActivity() {
        if (getActivity() != null) {
            SkinThemeActivity.toActivity(getActivity());
        }
        return null;
    }

    private boolean checkNeedReRecord() {
        // Shows nothing while hidden, when there is no previous chart, or when either stored flag
        // already marks the re-record prompt.
        if (fragmentInvisible) {
            return false;
        }
        if (previousChart == null) {
            return false;
        }
        if (UserFlagStore.isNeedReRecord()) {
            return false;
        }
        if (SpUtils.getBoolean("KEY_USER_RE_RECORD")) {
            return false;
        }
        // Calendar fields are set to today's 00:00:00 and then one second is subtracted, giving
        // the last second of yesterday (milliseconds are left as they are), which is the moment
        // used for the chart lookup.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.SECOND, -1);
        WeightChart todayChart = ChartRepository.getInstance(getContext()).getChartByDate(calendar.getTime(), null);
        if (todayChart == null || todayChart.getTime() == null) {
            return false;
        }
        int d = ViewUtil.daysBetween(todayChart.getTime(), new Date());
        // A day gap above 1 sets UserFlagStore's flag before returning true, so this prompt is
        // triggered at most once.
        if (d > 1) {
            UserFlagStore.setNeedReRecord(true);
            return true;
        }
        return false;
    }

    private void showNewHeightDialog() {
        NewHeightDialogFragment dialog = new NewHeightDialogFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialog.show(getChildFragmentManager(), "NewHeightDialogFragment");
        // Starts the picker at 160. A chosen height is sent on the IO scheduler, and a successful
        // update posts SignStatusEvent(5).
        dialog.setDefaultHeight(160);
        dialog.setHeightCallback(new ResultCallback<Integer>() {
            @Override
            public void done(Integer height) {
                AccountModel accountModel = new AccountModel();
                accountModel.updateUserInfoLegacy(null, height, null, null, null, null).subscribeOn(Schedulers.io()).
                        subscribe(new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                EventBus.getDefault().post(new SignStatusEvent(5));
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

    private Unit showDefaultWarmDialog() {
        // Type 31 goes straight to showWarmDailog.
        showWarmDailog(31);
        return null;
    }

    private void postMineBanner(BannerEntryResponse bannerEntryResponse) {
        // Sticky, so a subscriber that registers later still receives the last banner; null tells
        // it there is no mine banner.
        EventBus.getDefault().postSticky(new MineBannerEvent(bannerEntryResponse));
    }

    private void shareSignData() {
        if (listRv != null && showSignAiGuide) {
            listRv.post(() -> {
                checkSignAiGuide();
            });
        }
    }

    @Override
    public void changeMainBackground() {
        // The background is redone first so the holders that read the new theme colours refresh on
        // top of it.
        refreshThemeBackground();
        if (mainWeightInfoHolder != null) {
            mainWeightInfoHolder.applyTheme();
        }
        if (mainWeightWeekHolder != null) {
            mainWeightWeekHolder.refreshWeekView();
        }
        if (signHomeHolder != null) {
            signHomeHolder.refreshTheme(true);
        }
        if (goodsHolder != null) {
            goodsHolder.refreshTheme();
        }
        if (fastingHolder != null) {
            fastingHolder.applyTheme();
        }
    }


    @Override
    public void changeTarget(float targetGoal) {
        if (mainWeightWeekHolder == null) return;
        // The presenter gets the current week data before the week view scrolls to the new target.
        presenter.updateChart(mainWeightWeekHolder.getWeekData());
        mainWeightWeekHolder.onWeekScrollTarget(targetGoal);
    }

    @Override
    public void changeUint(int uint) {
        // Skipped until setupAdapter has created the holders. Otherwise the unit display, week
        // data and presenter target weight are refreshed, then every sign card is rebuilt.
        if (mainWeightInfoHolder == null) return;

        mainWeightInfoHolder.refreshUnit();
        if (mainWeightWeekHolder != null) {
            mainWeightWeekHolder.notifyWeekDataChanged();
        }
        presenter.getTargetWeight();

        if (signCardAdapter != null) {
            signCardAdapter.refreshCards();
            signCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeWeight(float weight, Date dialogDate, WeightChart chart) {
        if (dialogDate == null) {
            return;
        }
        boolean warnShowing = false;
        // At most one prompt runs, in priority order. A weight for another day asks for reminder
        // permission, a weight for today checks re-record, then the VIP tip if nothing showed.
        // Logged-in users with no record days may also get the weekly tip.
        if (ViewUtil.daysBetween(dialogDate, new Date()) != 0 && weight > 0) {
            warnShowing = showRemindPermissionDialog();
        } else if (weight > 0) {
            warnShowing = checkNeedReRecord();
        }
        if (weight > 0 && !warnShowing) {
            warnShowing = checkVipTip();
        }
        if (UserAccountManager.getInstance().isLogin() && UserAccountManager.getInstance().getRecordDays() <= 0) {
            if (!warnShowing && !warnShowing) {
                showWeeklyWarmTip();
            }
        }


        latestChart = ChartRepository.getInstance(getContext()).getLatestChart();

        if (signCardAdapter != null) {
            signCardAdapter.refreshCards();
        }

        lastDate = new Date(System.currentTimeMillis());

        // 当不在首页的时候,不需要滚动到当前日期
        presenter.loadByDate(weight > 0 && !fragmentInvisible ? dialogDate : null, false);

        if (listRv != null) {
            scrollListTo(0);
        }

    }

    @Override
    public void showBanner(HomeBannerEntry homeBannerEntry) {
        try {
            // A null entry, status 2 or an empty list hides the home banner. The mine banner is
            // left as it is, since the method returns before postMineBanner.
            if (homeBannerEntry == null || homeBannerEntry.getStatus() == 2 || homeBannerEntry.getList() == null || homeBannerEntry.getList().size() == 0) {
                hideBanner();
                return;
            }
            boolean isAddMall = false;
            BannerEntryResponse homeBanner = null;
            // Only the first home banner with an image and its show flag is displayed, and only
            // the first mine banner with an image is posted. Banners flagged to skip VIP users are
            // ignored for VIPs.
            for (BannerEntryResponse banner : homeBannerEntry.getList()) {
                if (banner != null) {
                    // 会员不展示的banner跳过
                    if (banner.isVipNoShowBanner() && VipUtils.isVip()) {
                        continue;
                    }
                    if ("home".equals(banner.getLocation())) {
                        if (homeBanner == null && !TextUtils.isEmpty(banner.getImageUrl()) && banner.isShowBanner()) {
                            showHomeBanner(banner);
                            homeBanner = banner;
                        }
                    }
                    if ("mine".equals(banner.getLocation())) {
                        if (!isAddMall && !TextUtils.isEmpty(banner.getImageUrl())) {
                            isAddMall = true;
                            postMineBanner(banner);
                        }
                    }
                }
            }

            if (homeBanner == null) {
                hideBanner();
            } else {
                // The discount dialog opens after 1s when forceOpenAfter is 0 and after
                // forceOpenAfter seconds when positive (3 gives 3000ms); a negative value opens no
                // dialog.
                if (homeBanner.getForceOpenAfter() == 0) {
                    showVipDiscountDialog(homeBanner, 1000);
                } else if (homeBanner.getForceOpenAfter() > 0) {
                    showVipDiscountDialog(homeBanner, homeBanner.getForceOpenAfter() * 1000);
                }
            }
            if (!isAddMall) {
                postMineBanner(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading the banners also deletes the cached home banner entry in
            // SpUtils.
            SpUtils.remove("KEY_CACHE_HOME_BANNER");
        }

    }

    private void showHomeBanner(BannerEntryResponse banner) {
        if (bannerHolder != null) {
            // Offline, a banner whose jump type is miniprogram is hidden instead of shown.
            if (!AppStoreUtils.isNetworkAvailable(MainApplication.mContext)) {
                if ("miniprogram".equals(banner.getJumpType())) {
                    hideBanner();
                    return;
                }
            }
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                bannerHolder.showBanner(banner);
            }
        }
    }


    private void showVipDiscountDialog(BannerEntryResponse banner, int postDelay) {
        if (!isAdded()) {
            return;
        }
        // The flag is stored per ad id, so each discount dialog is skipped once its own key is
        // true.
        boolean hasShow = SpUtils.getBoolean("KEY_VIP_DISCOUNT_DIALOG_" + banner.adId, false);
        if (hasShow) return;
        VipDiscountDialogFragment dialog = VipDiscountDialogFragment.Companion.newInstance(banner);
        ivBg.postDelayed(() -> {
            showVipDialog(dialog);

        }, postDelay);
    }

    private void showVipDialog(VipDiscountDialogFragment dialog) {
        // Checked again here because the fragment can leave its activity during the postDelayed
        // wait.
        if (!isAdded()) {
            return;
        }
        dialog.show(getChildFragmentManager(), "VipDiscountDialogFragment");
    }

    @Override
    public IBasePresenter createPresenter() {
        // The same presenter is kept in the field that the rest of the fragment calls.
        presenter = new HomePresenter(this);
        return presenter;
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public void showProgress(int actionId, int dateZeoUnix) {
        if (mainWeightInfoHolder == null) return;
        // Uses today's date number, taken from the current millis, whatever the arguments say.
        mainWeightInfoHolder.updateWeight(1, DateUtils.getDateNumByMillis(System.currentTimeMillis()), null, null);
    }

    @Override
    public void showLoginState(boolean showLogin) {
        // Logging out empties the shared home list; the adapter reads from it.
        if (!showLogin) {
            homeItemList.clear();
        }
    }

    @Override
    public void showCountdown(int days) {

    }

    @Override
    public void showPopup(MainPopupResponse response) {

    }

    @Override
    public void showTip(String initialWeight, Integer dateNum) {

    }

    @Override
    public void showMallEntry(boolean needResetWeekPosition) {
        if (mainWeightWeekHolder != null) {
            mainWeightWeekHolder.setResetWeekPosition(needResetWeekPosition);
        }
    }

    /**
     * The date is added to the bundle only when positive. The dialog is shown in the activity's
     * fragment manager with a fade, and a successful save stores 1 under KEY_GUIDE_ME_REPORT.
     */
    public void showInputWeightDialog(int actionId, int dateZeroUnix) {
        InputWeightSaveDialog dialog = new InputWeightSaveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", actionId);
        dialog.setArguments(bundle);
        if (dateZeroUnix > 0) {
            bundle.putInt("dateZeoUnix", dateZeroUnix);
        }
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialog.setSaveCallback(new InputWeightSaveDialog.WeightSaveCallback() {
            @Override
            public void onSaveSuccess(int i) {
                SpUtils.putInt("KEY_GUIDE_ME_REPORT", 1);
            }

            @Override
            public void onWeightInput(String s, int i) {

            }

            @Override
            public void onWeightSaved(InputWeightDialog.WeightData weightData, Date date, int i) {

            }
        });
        dialog.show(fragmentTransaction, "inputWeightDialog");
    }

    @Override
    public void hideRefreshing() {
        // Clears the weight card and resets the week strip to the current week.
        if (mainWeightInfoHolder != null) {
            mainWeightInfoHolder.clearData();
        }
        if (mainWeightWeekHolder != null) {
            mainWeightWeekHolder.updateCurrentWeek();
        }
    }

    public void setSelectDate(long date) {
        this.selectDateNum = date;
    }

    /**
     * Offsets the target item by qb_px_45 plus the ImmersionBar.getStatusBarHeight value, then smooth-scrolls. Position 0
     * also resets the title bar to transparent with no shadow.
     */
    public void scrollListTo(int position) {
        // Returns quietly before setupAdapter has built the layout manager.
        if (layoutManager == null) return;
        layoutManager.scrollToPositionWithOffset(position, (int) (ResourceUtils.getDimension(R.dimen.qb_px_45) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)));
        listRv.smoothScrollToPosition(position);
        if (position == 0) {
            int color = Color.argb(0, 255, 255, 255);
            titleView.setBackgroundColor(color);
            topShadow.setVisibility(View.GONE);
        }
    }

    public void refreshSignCardAdapter() {
        if (!isAdded()) {
            return;
        }
        // Cards are reloaded only when SignDataManager reports its data as not ready; once ready
        // this does nothing.
        if ((SignDataManager.getInstance(MainApplication.mContext)).isSignDataReady()) {
            return;
        }
        signCardAdapter.reloadCards();
    }

    private void refreshSignCards() {
        if (!isAdded()) {
            return;
        }
        signCardAdapter.refresh();
    }

    private void notifyFirstItemChanged() {
        // Run from a 150ms delayed post, so it re-checks that the fragment is still added and
        // resumed.
        if (isAdded() && isResumed()) {
            signCardAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void initData() {
        try {
            // The view models must exist before setupTargetViewModel and observeViewModels use
            // them; the diet, pop tip and shop models are shared with the activity.
            dietPlanViewModel = new ViewModelProvider(requireActivity()).get(CurrentDietPlanViewModel.class);
            popTipViewModel = new ViewModelProvider(requireActivity()).get(PopTipViewModel.class);
            shopViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory()).get(ShopViewModel.class);
            setupTargetViewModel();

            // Registration is guarded because EventBus throws when the same subscriber registers
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            presenter.loadByDate(null, true);
            presenter.loadPopup();
            showLoginState(UserAccountManager.getInstance().isLogin());

            setupTitle();
            setupRecyclerView();
            setupRefresh();

            lastDate = new Date(System.currentTimeMillis());
            latestChart = ChartRepository.getInstance(getContext()).getLatestChart();
            previousChart = ChartRepository.getInstance(getContext()).getLastChart();

            // setupAdapter creates the holders that hideRefreshing, refreshThemeBackground and the
            // loads below write into, so it must come before them.
            setupAdapter();

            hideRefreshing();

            refreshThemeBackground();
            observeViewModels();
            refreshDietPlan();
            loadHomeData();
            if (SpUtils.getConfig().getDialogShowed()) {
                // The first pop tip (type 1) is requested only once the config reports that its
                // dialog has been shown.
                showPopTip(1);
            }

            loadShopData();
            setupCountdown();
        } catch (Exception e) {
            // An exception here stops the rest of initData, so the later setup steps are skipped.
            e.printStackTrace();
        }

    }

    public boolean showRemindPermissionDialog() {
        // A true result means a prompt took the screen; changeWeight uses it to suppress other
        // tips. With reminders enabled, the rationale helper decides and the result is inverted.
        if (SettingDao.isRemindEnabled()) {
            boolean isTemporary = NotificationUtils.shouldShowRationale(getActivity(), "开启记体重提醒，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。", true);
            return !isTemporary;
        }
        if (!NotificationUtils.isEnabled()) {
            return false;
        }
        // The reminder dialog appears only when notifications are enabled and it has not yet been
        // shown by this instance.
        if (remindDialogShown) {
            return false;
        }
        remindDialogShown = true;
        CommonWarmTipDialog commonWarmTipDialog = new CommonWarmTipDialog();
        commonWarmTipDialog.setMessage(getResources().getString(R.string.open_remind_dialog_message));
        commonWarmTipDialog.setSureButton(getResources().getString(R.string.open_remind_dialog_sure), view -> {
            onRemindSettingClick(commonWarmTipDialog, view);
        }).setCancelVisible(0);
        commonWarmTipDialog.show(getChildFragmentManager(), "CommonWarmTipDialog");
        NotificationUtils.setRemindShown(false);
        return true;
    }

    private void onRemindSettingClick(CommonWarmTipDialog commonWarmTipDialog, View view) {
        AlertSetActivity.Companion.start(requireContext());
        commonWarmTipDialog.dismiss();
    }

    /**
     * Works from the first home entry. The current time in seconds is passed as dateZeroUnix, and
     * a weight of 0 for it falls back to the user's initial weight. Missing plan fields fall back
     * to user profile values or defaults: plan name, activity model 1 and ratio type 1.
     */
    public void shareSignDataDialog() {
        ShareSignDataDialog shareSignDataDialog = new ShareSignDataDialog();
        if (homeItemList.size() > 0) {
            HomeSignData homeSignData = homeItemList.get(0);
            DietPlanBean dietPlanBean = homeSignData.getDietPlan();
            int dateZeroUnix = (int) (new Date().getTime() / 1000);
            float weight = SignDataManager.getInstance(MainApplication.mContext).getWeight(dateZeroUnix);
            // 当天无体重数据时取初始体重
            if (weight == 0) {
                UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();
                if (userBaseModel != null && userBaseModel.getInitialWeight() != null) {
                    weight = userBaseModel.getInitialWeight();
                }
            }
            ArrayList<SignCard> signCards = new ArrayList<>();
            if (homeSignData.getSignCards() != null) {
                signCards.addAll(homeSignData.getSignCards());
            }
            // Sharing needs at least one sign card or a latest chart; without a diet plan the
            // method returns silently.
            if (signCards.size() == 0 && latestChart == null) {
                showToast("请添加记录后再分享~");
                return;
            }
            if (dietPlanBean == null) {
                return;
            }
            shareSignDataDialog.setDialogData(0, signCards, dietPlanBean.getPlanName() == null ? "均衡饮食" :
                    dietPlanBean.getPlanName(), dateZeroUnix, dietPlanBean.getYear() == null ? UserAccountManager.getInstance().getCurrentUser().getYear() :
                    dietPlanBean.getYear(), dietPlanBean.getSex() == null ? UserAccountManager.getInstance().getCurrentUser().getSex() : dietPlanBean.getSex(),
                    dietPlanBean.getHeight() == null ? UserAccountManager.getInstance().getCurrentUser().getHeight() :
                            dietPlanBean.getHeight(), dietPlanBean.getActivityModel() == null ? 1 :
                            dietPlanBean.getActivityModel(), dietPlanBean.getCaloryGap(),
                    weight, dietPlanBean.getStartDateNum(), dietPlanBean.getCaloryType(),
                    dietPlanBean.getCustomCalory(), dietPlanBean.getCarbohydrateRatio(),
                    dietPlanBean.getFatRatio(), dietPlanBean.getProteinRatio(),
                    dietPlanBean.getRatioType() != null ? dietPlanBean.getRatioType() :
                            1, 0);
            shareSignDataDialog.show(getChildFragmentManager(), "shareDialog");
        }
    }

    private void checkSignAiGuide() {
        if (isDetached() || !this.isAdded() || getContext() == null) return;
        // Once the stored flag exists the guide is never checked again.
        if (ChartDbHelper.hasFlag("key_home_sign_ai")) {
            showSignAiGuide = false;
            return;
        }
        // The guide appears only when the view-type 115 card is fully visible. For example, with
        // full items 2 to 5 and the card at 3 it shows; at 6 it waits for the next idle scroll.
        int position = signCardAdapter.getPosition(115);
        int firstCompletePos = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastCompletePos = layoutManager.findLastCompletelyVisibleItemPosition();
        if ((lastCompletePos < position || firstCompletePos > position)) {
            return;
        }
        if (!showingFragment) {
            return;
        }
        signHomeHolder.showSignAiGuide();
        showSignAiGuide = false;
    }

    public boolean checkVipTip() {
        // Only logged-out users with network and at least five weights in the presenter's list see
        // this tip, and only once per instance.
        if (UserAccountManager.getInstance().isLogin()) {
            return false;
        }
        if (presenter.getWeightList() == null) {
            return false;
        }
        if (!AppStoreUtils.isNetworkAvailable(getContext())) {
            return false;
        }
        if (showMemberTip && presenter.getWeightList().size() >= 5) {
            showMemberTip = false;
            WarmTipDialog warmTipDialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 8);
            warmTipDialog.setArguments(bundle);
            warmTipDialog.show(getChildFragmentManager(), "WarmTipDialog");
            return true;
        }
        return false;
    }

    public void scrollToTop() {
        if (getActivity() == null) {
            return;
        }
        if (layoutManager == null || listRv == null) return;
        int index = layoutManager.findFirstVisibleItemPosition();
        // Far down the list it first jumps to item 3, so the smooth scroll covers only a few
        // items. For example, index 10 jumps to 3 and then animates to 0.
        if (index > 3) {
            listRv.scrollToPosition(3);
        }
        // Already within 1px of the top means there is nothing to scroll.
        if (index == 0) {
            View childAt = layoutManager.getChildAt(0);
            if (childAt != null && Math.abs(childAt.getTop()) < 1) {
                return;
            }
        }
        listRv.smoothScrollToPosition(0);
    }

    public void showPopTip(int type) {
        popTipViewModel.loadPopTip(UserAccountManager.getInstance().getUserId(), type);
    }

    public boolean showWeeklyWarmTip() {
        Calendar calendar = Calendar.getInstance();
        // Setting Monday as the first day before choosing DAY_OF_WEEK makes a Sunday resolve to
        // the Monday six days earlier, so start to end is always Monday to Sunday of this week.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        int start = DateUtils.getDateNum(calendar);
        calendar.add(Calendar.DATE, 6);
        int end = DateUtils.getDateNum(calendar);
        long c = new ChartListStore().getDayCount(start, end);
        // Fewer than five counted days in the week shows nothing. If the dialog returns true, the
        // height dialog opens.
        if (c < 5) return false;


        WarmTipDialog warmTipDialog = new WarmTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 12);
        warmTipDialog.setArguments(bundle);
        warmTipDialog.show(getChildFragmentManager(), "WarmTipDialog");
        warmTipDialog.setCallback((aBoolean) -> {
            onWarmTipResult(aBoolean);
        });
        return true;
    }

    private void onWarmTipResult(Boolean aBoolean) {
        if (aBoolean) {
            showNewHeightDialog();
        }
    }

    @Override
    public void showWarmDailog(int type) {
        // Type 1 uses the shared account dialog instance; every other type becomes the type
        // argument of a new WarmTipDialog.
        if (type == 1) {
            WarmAccountTickedDialog.getInstance().showDialog(getChildFragmentManager(), "WarmAccountTickedDialog");
        } else {
            WarmTipDialog warmTipDialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            warmTipDialog.setArguments(bundle);
            warmTipDialog.show(getChildFragmentManager(), "WarmTipDialog");
        }

    }

    @Override
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    public CustomOverScrollBehavior getOverScrollBehavior(View child) {
        // ensureBehavior casts the layout params, so a non-Coordinator parent fails there with
        // ClassCastException; null params fail the instanceof check below.
        CoordinatorLayout.LayoutParams params = ensureBehavior(child);
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof CustomOverScrollBehavior)) {
            throw new IllegalArgumentException(
                    "The view is not associated with CustomOverScrollBehavior");
        }
        return (CustomOverScrollBehavior) behavior;
    }

    // 按类继承链查找 DefaultBehavior 注解并实例化为 behavior
    CoordinatorLayout.LayoutParams ensureBehavior(View v) {
        // Any behavior already set is replaced on each call. If instantiation fails, the params
        // keep their old behavior; the annotated class needs a no-arg constructor.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) v.getLayoutParams();
        Class<?> cls = v.getClass();
        CoordinatorLayout.DefaultBehavior defaultBehavior = null;
        while (cls != null) {
            defaultBehavior = cls.getAnnotation(CoordinatorLayout.DefaultBehavior.class);
            if (defaultBehavior != null) break;
            cls = cls.getSuperclass();
        }
        if (defaultBehavior != null) {
            try {
                params.setBehavior((CoordinatorLayout.Behavior) defaultBehavior.value().getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                String message = "Default behavior class " + defaultBehavior.value().getName()
                        + " could not be instantiated. Did you forget a default constructor?";
            }
        }
        return params;
    }

    public void setupAdapter() {
        signCardAdapter = new HomeSignCardAdapter(new ArrayList<>(), getActivity(), homeItemList);
        layoutManager = new LinearLayoutManager(getActivity());
        // A 20-view cache plus prefetch of 20 keeps the card views alive during scrolling, and the
        // null item animator stops change animations on notify calls.
        listRv.setItemViewCacheSize(20);

        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(20);
        listRv.setLayoutManager(layoutManager);
        listRv.setItemAnimator(null);
        listRv.setAdapter(signCardAdapter);

        mainWeightInfoHolder = (MainWeightInfoHolder) signCardAdapter.createViewHolder(listRv, 102);
        mainWeightWeekHolder = (MainWeightWeekHolder) signCardAdapter.createViewHolder(listRv, 119);
        signHomeHolder = (SignHomeHolder) signCardAdapter.createViewHolder(listRv, 115);
        goodsHolder = (GoodsHolder) signCardAdapter.createViewHolder(listRv, 117);
        bannerHolder = (BannerHolder) signCardAdapter.createViewHolder(listRv, 116);
        fastingHolder = (FastingHolder) signCardAdapter.createViewHolder(listRv, 120);
        recipeHolder = (RecipeHolder) signCardAdapter.createViewHolder(listRv, 121);

        // Loads the cards right after the holders exist, using the refreshSignCardAdapter rule.
        refreshSignCardAdapter();

        ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ivBg.getLayoutParams();
        int statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(UiManager.getInstance().getTopActivity());
        // The background height is 60% of the screen width plus 34dp, 42dp and the status bar. For
        // example, 1080px at density 3 with a 72px bar gives 648 + 102 + 126 + 72 = 948px.
        layoutParams.height = (int) (ViewUtil.getScreenWidth() * 0.6f + ViewUtil.dpToPx(34) + ViewUtil.dpToPx(42) + statusBarHeight);
        ivBg.setLayoutParams(layoutParams);
    }

    private void onSwipeToCommunity(RefreshLayout refreshLayout) {
        // Load-more is used as a swipe gesture. It reports the event, switches NewMainActivity to
        // tab 2 and ends the load-more state so the footer resets.
        CommunityReporter.INSTANCE.report("home_shequ_leftslip");
        ((NewMainActivity) getActivity()).checkTab(2);
        refreshLayout.finishLoadMore();
        ((NewMainActivity) getActivity()).swipedToCommunity = true;
    }

    private void onRecyclerParallax(View view, int value) {
        if (ivBg == null || view.getHeight() == 0) {
            return;
        }
        // The scale grows with the pull distance relative to the background height. For example,
        // value 100 on a 500px image gives 1.2.
        float scale = Math.abs(value) * 1f / ivBg.getHeight() + 1f;
        String data = "value" + value;
        // Only non-negative values rescale. The pivot sits at the top centre, so the image grows
        // downward and sideways, and the weight card gets the same scale.
        if (value >= 0) {
            ivBg.setPivotX(ivBg.getWidth() / 2);
            ivBg.setPivotY(0);
            ivBg.setScaleX(scale);
            ivBg.setScaleY(scale);
            if (mainWeightInfoHolder != null) {
                mainWeightInfoHolder.applyScale(scale, value);
            }
        }
    }

    private void showAnnualReportDialog(String url) {
        if (!isAdded()) {
            return;
        }
        AnnualReportDialog dialog = new AnnualReportDialog();
        // The done callback opens the report URL whatever boolean it receives.
        dialog.setDoneCallback((aBoolean) -> {
            openWeekReport(url, aBoolean);
        });
        dialog.show(getChildFragmentManager(), "AnnualReportDialog");
    }

    private void openWeekReport(String url, Boolean aBoolean) {
        WeekReportWebActivity.to(requireActivity(), url, false);
    }

    @Override
    public void onDestroy() {
        if (layoutManager != null) {
            // Visible positions are tracked before teardown; count is last minus first, so
            // positions 2 to 6 report 4.
            int first_position = layoutManager.findFirstVisibleItemPosition();
            int last_position = layoutManager.findLastVisibleItemPosition();
            HashMap<String, String> map = new HashMap<>();
            map.put("firstPosition", first_position + "");
            map.put("lastPosition", last_position + "");
            map.put("count", (last_position - first_position) + "");
            EventTracker.track("c_home_scroll_position", map);
        }
        super.onDestroy();
        presenter.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (goodsHolder != null) {
            goodsHolder.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same class-name key that setupCountdown registered with.
        VipCountdown.VipCountdownCompanion.getInstance().removeListener(getClass().getName());
        bannerHolder.release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(!hidden);
        // Records the new hidden state, then recomputes visibility. A page shown again on a new
        // calendar day reloads its data.
        this.hidden = hidden;
        updateShowingState();
        if (!hidden && lastDate != null && !DateUtils.isSameDay(lastDate, new Date())) {
            onDataChanged(false, null);
        }
        updateFastingHolder();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing always makes the page count as not showing.
        resumed = false;
        updateShowingState();
        updateFastingHolder();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateShowingState();
        // Returning on a different calendar day from the last load triggers a full reload.
        if (lastDate != null && !DateUtils.isSameDay(lastDate, new Date())) {
            onDataChanged(false, null);
        }
        updateFastingHolder();
        // A refresh requested while visible is handed to HomeStateHolder and then consumed in the
        // block below during this same resume.
        if (pendingRefresh) {
            pendingRefresh = false;
            HomeStateHolder.Companion.getInstance().setPendingRefresh(true);
        }


        HomeStateHolder homeStateHolder = HomeStateHolder.Companion.getInstance();
        if (homeStateHolder.isPendingRefresh()) {
            homeStateHolder.consumeRefresh();
            homeStateHolder.setPendingRefresh(false);
        }
    }

    @OnClick({R.id.rl_countdown, R.id.iv_vip_close})
    public void onViewClick(View view) {
        int id = view.getId();
        // The close icon shuts the countdown; a tap on the countdown bar opens the VIP page with
        // source 12.
        if (id != R.id.iv_vip_close) {
            if (id == R.id.rl_countdown) {
                CommunityReporter.INSTANCE.report("pay_float_click");
                PersonalVipActivity.Companion.start(requireActivity(), 12);
            }
        } else {
            CommunityReporter.INSTANCE.report("pay_float_close");
            VipCountdown.VipCountdownCompanion.getInstance().close();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShowingState();
    }

    @Override
    public void onDataChanged(boolean userChanged, Date dialogDate) {
        long date = latestChart == null || latestChart.getUpdateTime() == null ? 0 : latestChart.getUpdateTime().getTime();
        latestChart = ChartRepository.getInstance(getContext()).getLatestChart();
        if (signCardAdapter != null) {
            signCardAdapter.refreshCards();
        }

        lastDate = new Date(System.currentTimeMillis());

        presenter.loadByDate(dialogDate, false);

        mainWeightInfoHolder.clearData();
        mainWeightWeekHolder.updateCurrentWeek();
        if (userChanged) {
            changeUint(SettingDao.getUnit());
            changeTarget(SettingDao.getTarget());
        }

        List<WeightChart> chartList = ChartRepository.getInstance(getContext()).getChartList();

        previousChart = ChartRepository.getInstance(getContext()).getLastChart();
        // The chart pair passed to the holders: no latest chart gives (null, previousChart), a
        // single chart gives (latest, null), and otherwise the second entry of the list is the
        // comparison.
        if (userChanged && dialogDate == null) {
            if (latestChart == null) {
                mainWeightInfoHolder.setCharts(null, previousChart, true);
                mainWeightWeekHolder.setCharts(null, previousChart, true);
            } else if (chartList.size() == 1) {
                mainWeightInfoHolder.setCharts(latestChart, null, true);
                mainWeightWeekHolder.setCharts(latestChart, null, true);
            } else {
                WeightChart prevChart = chartList.get(1);
                mainWeightInfoHolder.setCharts(latestChart, prevChart, true);
                mainWeightWeekHolder.setCharts(latestChart, prevChart, true);
            }
        } else {
            if (latestChart == null) {
                mainWeightInfoHolder.setCharts(null, previousChart, true);
                mainWeightWeekHolder.setCharts(null, previousChart, true);
            } else if (chartList.size() == 1) {
                mainWeightInfoHolder.setCharts(latestChart, null, true);
                mainWeightWeekHolder.setCharts(latestChart, null, true);
            } else {
                WeightChart prevChart = chartList.get(1);
                mainWeightInfoHolder.setCharts(latestChart, prevChart, true);
                mainWeightWeekHolder.setCharts(latestChart, prevChart, true);
                // Only in this branch does previousChart end up as the newest chart rather than
                // the repository's last chart.
                previousChart = latestChart;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordChangeEvent(RecordChangeEvent event) {
        presenter.saveRemark(event.getId(), event.getType(), event.getRemark());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardEvent(AddSignEvent event) {
        if (event.getCard() == null || event.isDeleted()) return;
        if (popTipViewModel == null) return;
        if (CardTypeUtils.INSTANCE.isMemberCard(event.getCard().getCardType())) {
            showPopTip(4);
        } else {
            showPopTip(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChangedEvent(SettingChangedEvent event) {
        if (!isAdded()) return;
        refreshSignCardAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignReloadEvent(SortExitEvent event) {
        if (isDetached()) {
            return;
        }
        updateRefreshHeader();
        refreshSignCardAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisibilityEvent(VisibilityEvent event) {
        // Requests pop tip 3 while the page is showing, and marks a pending refresh for onResume.
        if (popTipViewModel != null && showingFragment) {
            showPopTip(3);
        }
        if (getUserVisibleHint() && !fragmentInvisible) {
            pendingRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignCardEvent(SignCardEvent event) {
        if (!isAdded()) {
            return;
        }
        SignDataManager.getInstance(getActivity()).loadSignData(null, 3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCookBookChangedEvent(CookBookChangedEvent event) {
        if (isDetached()) {
            return;
        }
        if (signHomeHolder != null) {
            signHomeHolder.refreshSign();
        }
    }

    /**
     * Sticky, so the last SignStatusEvent is delivered when this fragment registers. Only status 3
     * acts. A user still on the default theme with no custom background gets the theme tip once,
     * guarded by THEME_CHANGE_TIP, and the background is then refreshed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onThemeEvent(SignStatusEvent event) {
        if (event.getStatus() == 3) {
            UserBaseModel currentUser = UserAccountManager.getInstance().getCurrentUser();
            if (currentUser == null) {
                return;
            }
            if ((currentUser.getThemeFlags() == 0 && currentUser.getThemeId() == 0 && (StringUtils.isNullOrEmpty(currentUser.getUserBackground()) || !StringUtils.isNotNullOrEmpty(currentUser.getUserBackgroundVerify())))) {
                if (!SpUtils.getBoolean("THEME_CHANGE_TIP")) {
                    DialogHelper.Companion.showThemeTipDialog(getChildFragmentManager(),
                            () -> openSkinThemeFromTip(),
                            () -> showThemeWarmTip());
                    SpUtils.putBoolean("THEME_CHANGE_TIP", true);
                }
            }


            refreshThemeBackground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoSavedEvent(AnimEvent event) {
        if (event.isSaved()) {
            String s = "形体照已保存到我的-形体照";
            ToastUtil.show(s, MainApplication.mContext);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightSaveEvent(TimeAnimEvent event) {
        if (event.isSuccess()) {
            String s = "体围已保存到我的-健康数据";
            ToastUtil.show(s, MainApplication.mContext);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignItemEvent(SignItemEvent event) {
        signCardAdapter.notifyItemChanged(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignUpdateEvent(SignUpdateEvent event) {
        refreshSignCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignDataEvent(SignDataEvent event) {
        refreshSignCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRefreshEvent(HomeRefreshEvent event) {
        refreshSignCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignSyncEvent(SignSyncEvent event) {
        if (event.getStatus() == 0) {
            signCardAdapter.refreshCards();
            signCardAdapter.notifyDataSetChanged();
            hideRefreshing();

        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onTargetChangeEvent(RefreshEvent event) {
        if (isDetached()) {
            return;
        }
        // The target plan check runs first. Type 3 then reloads only the diet plan, type 1
        // refreshes the first card after 150ms, and other types reload the cards.
        refreshTargetPlan(event.getType());
        if (event.getType() == 3) {
            refreshDietPlan();
            return;
        }
        if (mainWeightWeekHolder != null) {
            mainWeightWeekHolder.setWeightDataSynced(true);
        }
        if (event.getType() != 1) {
            refreshSignCardAdapter();
        } else {
            listRv.postDelayed(()->notifyFirstItemChanged(),150L);
        }

        refreshDietPlan();
    }

    /**
     * HomeRefreshEvent also reaches onHomeRefreshEvent, so both run for each post, one on the main
     * thread and this one on the posting thread.
     */
    @Subscribe
    public void onSignResetEvent(HomeRefreshEvent event) {
        if (isDetached()) {
            return;
        }
        signCardAdapter.refreshCards();
        signCardAdapter.notifyDataSetChanged();
    }

    public void scheduleWeekRefresh() {
        // Runs only after the AI guide flag has been stored, then re-checks the week dialog 800ms
        // later.
        if (!ChartDbHelper.hasFlag("key_home_sign_ai")) {
            return;
        }
        UiManager.getInstance().postDelayed(() -> {
            refreshWeekHolder();
        }, 800L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDietStatusEvent(DietStatusEvent event) {
        int status = event.getStatus();
        // Only diet statuses 2 and 3 reload the plan.
        if (status == 2 || status == 3) {
            refreshDietPlan();
        }
    }

    @Override
    public void showChart(SparseArray<RectBean> rect, Date date) {
        if (isDetached()) {
            return;
        }
        LogUtils.log("jordan", "showWeekChart-----------");
        if (mainWeightWeekHolder == null) return;
        mainWeightWeekHolder.updateWeekData(rect, date);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerCacheEvent(VipGetSuccessEvent event) {
        if (isDetached()) {
            return;
        }
        SpUtils.remove("KEY_CACHE_HOME_BANNER");
        loadHomeData();
        if (goodsHolder != null) {
            goodsHolder.refreshAd();
        }
    }

    @Override
    public boolean isStatusBarOverlay() {
        // Lets the background draw under the status bar; setupTitle adds the matching top padding.
        return true;
    }

    /**
     * Unit-returning wrapper used as a Kotlin callback in onThemeEvent.
     */
    public Unit openSkinThemeFromTip() {
        openSkinThemeActivity();
        return null;
    }

    public Unit showThemeWarmTip() {
        showDefaultWarmDialog();
        return null;
    }
}
