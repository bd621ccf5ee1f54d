/*
 * Shows a VIP sales screen with a banner carousel, a list of products, promotion data and a
 * countdown, and opens the pay screen for the chosen product. onInit reads the intent extras, sets
 * up clicks and the countdown listener, and builds the banner. It then subscribes to the view
 * model's product, promotion and VIP-info streams and requests products. The static into and
 * intoForce helpers decide whether to open a VIP center, a landing page or this activity. Any
 * product the view model publishes opens a dialog, while a VIP success event or an expired
 * countdown closes the screen.
 */
package com.calmedor.weightrecord.ui.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.bean.BannerSortHelper
import com.calmedor.weightrecord.common.bean.VipAdvertBanner
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.common.bean.VipProduct
import com.calmedor.weightrecord.common.bean.VipProductGather
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.PageTracker
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.VipAdvertDialog
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipPayActivity
import com.calmedor.weightrecord.ui.persional.vip.VipPrivilegeActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.vip.adapter.VipBannerAdapter
import com.calmedor.weightrecord.ui.vip.VipBannerSource
import com.calmedor.weightrecord.ui.vip.VipCountdown
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.ui.widget.CommonVipView
import com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView
import com.calmedor.weightrecord.util.VipUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Vip广告页
 */
class VipAdvertActivity : KBaseActivity<PersonVipViewModel, ViewDataBinding>(), View.OnClickListener,
    CustomAdapt {
    /**
     * Entry id read from the intent in onInit (default 0) and copied into each VipPayBean, so the
     * pay screen receives it.
     */
    private var enterFrom = 0

    /**
     * banner排序
     */
    private var bannerSortType = 0

    /**
     * 广告弹窗
     */
    private var advertDialog: VipAdvertDialog? = null

    /**
     * Page key recorded by PageTracker in onInit and passed to PersonalVipPayActivity.start;
     * nothing here reassigns it.
     */
    private var landingPage = "vip_landing_3"

    /**
     * 初始化banner
     */
    private fun initBanner() {
        // Slides follow the order of the sort list for bannerSortType, and VipBannerSource
        // resolves each entry to a banner. A duplicate type gives a repeated slide, and an empty
        // list gives an empty banner.
        val banner: Banner<VipAdvertBanner, VipBannerAdapter> = findViewById(R.id.banner_view)
        val sortList = BannerSortHelper.getSortList(bannerSortType)
        val list = arrayListOf<VipAdvertBanner>()
        for (i in sortList) {
            val bannerType: Int = i
            val banner = VipBannerSource.getBanner(bannerType)
            list.add(banner)
        }

        val bannerAdapter = VipBannerAdapter(list)
        // Indicator dots are 6dp tall with a 3dp radius, 6dp wide when idle and 12dp when
        // selected, with 5dp between them.
        banner.setAdapter(bannerAdapter)
            .setIndicator(findViewById<RectangleIndicator>(R.id.ri_banner_indicator), false)
            .setIndicatorHeight(ViewUtil.dpToPx(6f))
            .setIndicatorRadius(ViewUtil.dpToPx(3f))
            .setIndicatorNormalWidth(ViewUtil.dpToPx(6f))
            .setIndicatorSelectedWidth(ViewUtil.dpToPx(12f))
            .setIndicatorSpace(ViewUtil.dpToPx(5f))
            .setIndicatorNormalColorRes(R.color.color_30_FFFFFF)
            .setIndicatorSelectedColorRes(R.color.color_80_FFFFFF)
    }

    /**
     * 初始化点击监听
     */
    private fun initClickListeners() {
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        findViewById<View>(R.id.rll_vip_privilege).setOnClickListener(this)
        findViewById<View>(R.id.tv_resume_order).setOnClickListener(this)
        findViewById<View>(R.id.tv_vip_agreement).setOnClickListener(this)
        findViewById<View>(R.id.tv_privacy).setOnClickListener(this)
        findViewById<View>(R.id.ll_bottom).setOnClickListener(this)
        // Choosing a product in the VIP view passes its text, which becomes the label of the
        // bottom pay button.
        findViewById<CommonVipView>(R.id.vip_view).clickListener = { text: String ->
            findViewById<TextView>(R.id.tv_bottom).text = text
        }

        // 监听倒数
        VipCountdown.getInstance().addListener(VipAdvertActivity::class.java.name) { integer ->
            if (integer > 0) {
                // The listener is keyed by this class name, the same key onDestroy removes. A
                // positive tick updates the guide tips, and a tick of zero or less closes the
                // screen.
                findViewById<CommonVipView>(R.id.vip_view).setGuideTips(integer)
            } else {
                finish()
            }
        }
    }

    /**
     * 应用皮肤主题颜色
     */
    private fun applySkinTheme() {
        val skinThemeManager = SkinThemeManager.getInstance()
        skinThemeManager.getColor("COMMON_BUTTON_START_COLOR")
        skinThemeManager.getColor("COMMON_BUTTON_END_COLOR")
    }

    /**
     * 监听ViewModel数据
     */
    private fun observeViewModel() {
        // Every product published here opens the advert dialog; showAdvertDialog ignores null.
        viewModel.productData.observe(this, Observer { vipProduct: VipProduct? ->
            showAdvertDialog(vipProduct)
        })

        viewModel.promotionData.observe(this) { promotionalBeanList ->
            ViewUtils.show(findViewById<CommonPromotionalView>(R.id.rs_view))
            // Each promotion update makes the view visible and refills it with the new list.
            findViewById<CommonPromotionalView>(R.id.rs_view).setPromotionalData(promotionalBeanList)
        }

        // A status of 0 counts as a successful VIP grant. It broadcasts VipGetSuccessEvent with
        // the expiry time, or 0L when the expiry is missing, and then closes the page.
        viewModel.vipInfoData.observe(this) { vipInfo ->
            if (vipInfo != null && vipInfo.status == 0) {
                EventBus.getDefault().post(AppEvents.VipGetSuccessEvent(vipInfo.status, vipInfo.vipExpireTime ?: 0L))
                finish()
            }
        }
    }

    private fun restoreOrder(activity: VipAdvertActivity, view: View) {
        // Asks the view model to refresh VIP info for the current user. A status-0 result on
        // vipInfoData then closes the screen through the observer.
        activity.viewModel.refreshUserVipInfo(UserAccountManager.getInstance().getUserId())
    }

    private fun dismissAndFinish(activity: VipAdvertActivity) {
        // The guard means a second close request does nothing, for example a delayed success
        // callback that runs after the countdown has already finished the page.
        // dismissAllowingStateLoss does not throw if the activity state was already saved.
        if (activity.isFinishing) return
        activity.advertDialog?.dismissAllowingStateLoss()
        activity.finish()
    }

    /**
     * 加载Vip商品数据
     */
    private fun loadVipProducts() {
        val activity = this
        // Products come back in a callback from UserConfigHelper. Promotions are requested right
        // after without waiting, and their result arrives through promotionData.
        UserConfigHelper.getInstanceLazy().requestVipOptions { vipProductGather ->
            activity.showNormalProducts(activity, vipProductGather)
        }

        viewModel.getPromotionalUsers(UserAccountManager.getInstance().getUserId())
    }

    private fun showNormalProducts(activity: VipAdvertActivity, vipProductGather: VipProductGather?) {
        // The callback can run after the page has started closing, so a finishing activity is
        // skipped. A null gather or a null normal list leaves the VIP view unchanged.
        if (activity.isFinishing) return
        val vipList = vipProductGather?.normal ?: return
        findViewById<CommonVipView>(R.id.vip_view).setData(vipList)
    }

    /**
     * 显示广告弹窗
     */
    private fun showAdvertDialog(vipProduct: VipProduct?) {
        vipProduct ?: return

        // Each product gets a new dialog, which replaces the reference that dismissAndFinish later
        // dismisses.
        advertDialog = VipAdvertDialog()
        val bundle = Bundle()
        bundle.putSerializable("data", vipProduct)
        advertDialog?.arguments = bundle
        // The dialog reports a boolean, and onAdvertDialogResult uses it to choose between paying
        // and closing.
        advertDialog?.setPayCallback {
            onAdvertDialogResult(vipProduct, this, it)
        }
        advertDialog?.show(supportFragmentManager, "VipAdvertDialog")
    }

    private fun onAdvertDialogResult(vipProduct: VipProduct, activity: VipAdvertActivity, sure: Boolean) {
        // Paying needs both a confirmation and at least one price. Declining, or a product with no
        // price and no originalPrice, closes the page. price wins over originalPrice: price 18
        // with originalPrice 30 sends the string of 18.
        if (sure && (vipProduct.price != null || vipProduct.originalPrice != null)) {
            val price = (vipProduct.price ?: vipProduct.originalPrice!!).toString()
            val vipPayBean = VipPayBean()
            vipPayBean.productId = vipProduct.productId
            vipPayBean.price = price
            vipPayBean.enterFrom = activity.enterFrom
            PersonalVipPayActivity.start(activity, vipPayBean, activity.landingPage)
        } else {
            activity.finish()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_vip_advert
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // 沉浸式
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

        // These extras are written by into and intoForce, and missing ones default to 0.
        // bannerSortType must be read before initBanner, which sorts by it.
        enterFrom = intent.getIntExtra("enterFrom", 0)
        bannerSortType = intent.getIntExtra("bannerSortType", 0)
        initClickListeners()
        applySkinTheme()
        initBanner()
        observeViewModel()
        loadVipProducts()
        PageTracker.recordPage(landingPage)
    }

    /**
     * Vip开通成功Event
     *
     * @param vipGetSuccessEvent Vip开通成功Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(vipGetSuccessEvent: AppEvents.VipGetSuccessEvent) {
        // Nothing happens if the page is already closing. Otherwise the close waits one second via
        // UiManager, and dismissAndFinish checks isFinishing again because the page may have
        // closed during the wait.
        if (isFinishing) return

        val activity = this
        UiManager.getInstance().postDelayed({
            activity.dismissAndFinish(activity)
        }, 1000L)
    }

    companion object {

        /**
         * 跳转到VipAdvertActivity
         *
         * @param context 上下文
         */
        @JvmStatic
        fun into(context: Context) {
            // Same as calling into with enterFrom 0 and bannerSortType 0.
            into(context, 0)
        }

        /**
         * 跳转到VipAdvertActivity
         *
         * @param context   上下文
         * @param enterFrom 入口Id
         */
        @JvmStatic
        fun into(context: Context, enterFrom: Int = 0) {
            // Passes bannerSortType 0 and leaves fromBottom at false.
            into(context, enterFrom, 0)
        }

        /**
         * 跳转到VipAdvertActivity
         *
         * @param context        上下文
         * @param enterFrom      入口Id
         * @param bannerSortType 排序类型
         */
        @JvmStatic
        fun into(
            context: Context,
            enterFrom: Int = 0,
            bannerSortType: Int = 0,
            fromBottom: Boolean = false
        ) {
            // Routing order: the VIP center when the user has the new-center flag, then the
            // landing page when the landing type is "vip_landing_4", and otherwise this activity
            // sliding in from above. fromBottom only reaches VipLandingActivity.
            if (UserAccountManager.getInstance().getCurrentUser().isNewVipCenterFunc()) {
                VipCenterActivity.startVipCenter(context, enterFrom)
                return
            }

            if ("vip_landing_4" == VipUtils.getVipLandingType()) {
                VipLandingActivity.into(context, enterFrom, fromBottom)
                return
            }

            val intent = Intent(context, VipAdvertActivity::class.java)
            intent.putExtra("enterFrom", enterFrom)
            intent.putExtra("bannerSortType", bannerSortType)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.activity_in_from_up, R.anim.activity_anim_empty)
        }

        /**
         * 强制跳转到VipAdvertActivity
         *
         * @param context        上下文
         * @param enterFrom      入口Id
         * @param bannerSortType 排序类型
         */
        @JvmStatic
        fun intoForce(context: Context, enterFrom: Int, bannerSortType: Int = 0) {
            // Unlike into, this skips the landing-type check. It opens this activity whatever
            // VipUtils.getVipLandingType returns, unless the new VIP center flag is set.
            if (UserAccountManager.getInstance().getCurrentUser().isNewVipCenterFunc()) {
                VipCenterActivity.startVipCenter(context, enterFrom)
                return
            }

            val intent = Intent(context, VipAdvertActivity::class.java)
            intent.putExtra("enterFrom", enterFrom)
            intent.putExtra("bannerSortType", bannerSortType)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.activity_in_from_up, R.anim.activity_anim_empty)
        }
    }

    override fun finish() {
        super.finish()
        // Every way of closing plays the slide-down exit, matching the enter animation used by
        // into and intoForce.
        overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
    }

    override fun getSizeInDp(): Float {
        // AutoSize scales this screen against a 390dp design width, as isBaseOnWidth returns true.
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The close button goes through onBackPressed, so it gets the same retention check as
            // the back key.
            R.id.iv_close -> onBackPressed()
            R.id.rll_vip_privilege -> VipPrivilegeActivity.into(this)
            R.id.tv_vip_agreement -> {
                WebActivity.to(this, "https://agreements.example/private/vip_agreement.html")
            }

            R.id.tv_privacy -> {
                WebActivity.to(this, "https://privacy.example/private/privacy_agreement.html")
            }

            R.id.tv_resume_order -> {
                val activity = this
                // Restoring a purchase first needs a confirmation in a second dialog.
                DialogHelper.showSecondSureDialog(
                    supportFragmentManager,
                    getString(R.string.vip_refresh),
                    rightTitle = "恢复购买",
                    function1 = {
                        activity.restoreOrder(activity, v!!)
                    }
                )
            }

            R.id.ll_bottom -> {
                // 付款
                val price: String
                // Nothing happens if no product is selected or the selected product has no price.
                // Otherwise price wins over originalPrice, as in onAdvertDialogResult.
                val vipProduct = findViewById<CommonVipView>(R.id.vip_view).getSelectedData()
                if (vipProduct != null && (vipProduct.price != null || vipProduct.originalPrice != null)) {
                    val productId = vipProduct.productId
                    price = vipProduct.price?.toString() ?: vipProduct.originalPrice!!.toString()

                    val vipPayBean = VipPayBean()
                    vipPayBean.productId = productId
                    vipPayBean.price = price
                    vipPayBean.enterFrom = enterFrom
                    PersonalVipPayActivity.start(this, vipPayBean, landingPage)
                }
            }
        }
    }

    /**
     * 返回：需要时请求挽留商品，否则关闭页面
     */
    override fun onBackPressed() {
        // When a retention advert exists, back asks the view model for the last product instead of
        // closing. Any product that then reaches productData opens the dialog, and declining it
        // finishes the page.
        if (VipBannerSource.hasRetainAdvert()) {
            viewModel.getVipLast(UserAccountManager.getInstance().getUserId())
        } else {
            finish()
        }
    }

    /**
     * 清除EventBus
     */
    override fun onDestroy() {
        super.onDestroy()
        // Leftover sticky pay-result and refresh events are removed, so a screen that registers
        // later does not receive them again. The countdown listener is removed with the same key
        // it was added under.
        if (EventBus.getDefault().getStickyEvent<AppEvents.VipPayResultEvent>(AppEvents.VipPayResultEvent::class.java) != null) {
            EventBus.getDefault().removeStickyEvent(AppEvents.VipPayResultEvent::class.java)
        }
        if (EventBus.getDefault().getStickyEvent<AppEvents.VipRefreshEvent>(AppEvents.VipRefreshEvent::class.java) != null) {
            EventBus.getDefault().removeStickyEvent(AppEvents.VipRefreshEvent::class.java)
        }
        VipCountdown.getInstance().removeListener(VipAdvertActivity::class.java.name)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }
}
