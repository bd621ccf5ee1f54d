/*
 * Shows the VIP purchase landing page and sends the user on to payment. onInit reads the launch
 * extras, wires the views, attaches the view-model observers and starts two loads: the product
 * options that fill vip_view, and the last product, which can open an advert dialog. Picking an
 * item in vip_view updates the price labels, and the pay button builds a VipPayBean from that item
 * for PersonalVipPayActivity. A countdown listener keyed by the class name closes the page at zero
 * and is removed in onDestroy. A status-0 VIP info result, or a VipGetSuccessEvent, also closes
 * the page.
 */
package com.calmedor.weightrecord.ui.vip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.common.bean.VipProduct
import com.calmedor.weightrecord.common.bean.VipProductGather
import com.calmedor.weightrecord.db.PageTracker
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.VipAdvertDialog
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipPayActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.vip.VipBannerSource
import com.calmedor.weightrecord.ui.vip.VipCountdown
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.util.VipUtils

import kotlinx.android.synthetic.main.activity_vip_landing.*

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * AutoSize scales this screen against a 390dp width, because getSizeInDp returns 390 and
 * isBaseOnWidth returns true.
 */
class VipLandingActivity : KBaseActivity<PersonVipViewModel, ViewDataBinding>(), View.OnClickListener, CustomAdapt {
    override fun getSizeInDp(): Float {
        return 390.0f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }


    /**
     * Set from KEY_IS_BOTTOM; when true, the scroll view jumps to the bottom once the products
     * have loaded.
     */
    private var fromBottom: Boolean = false
    /**
     * Kept so that dismissAdvertAndFinish can close a dialog that is still showing before the page
     * finishes.
     */
    private var advertDialog: VipAdvertDialog? = null
    /**
     * Copied into every VipPayBean built here, so the payment page receives the scene this page
     * was opened from.
     */
    private var enterFrom = 0
    /**
     * The same key is recorded by PageTracker and passed to PersonalVipPayActivity.
     */
    private var payPageKey = "vip_landing_4"

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        // Both extras are written by into(); if the page is launched another way they default to 0
        // and false.
        enterFrom = intent.getIntExtra(KEY_ENTER_FROM, 0)
        fromBottom = intent.getBooleanExtra(KEY_IS_BOTTOM, false)

        initViews()
        applySkinColors()
        observeViewModel()
        loadVipProducts()

        PageTracker.recordPage(payPageKey)
    }

    // ========== Init UI ==========

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        iv_close.setOnClickListener(this)
        tv_resume_order.setOnClickListener(this)
        tv_vip_agreement.setOnClickListener(this)
        tv_privacy.setOnClickListener(this)
        ll_vip_landing_detail.setOnClickListener(this)
        tv_save.setOnClickListener(this)
        sl_bottom.setOnClickListener(this)
        // Paint.setFlags replaces all paint flags, so anti-aliasing has to be turned back on in
        // the next line.
        tv_original_landing_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG) //中划线
        tv_original_landing_price.getPaint().setAntiAlias(true) //抗锯齿
        // Chosen once from the VIP state at creation; the label is not updated later.
        tv_save.setText(if (VipUtils.isVip()) "立即续费" else "立即开通")
        (vip_view).clickTypeListener = { data ->
            tv_vip_time.setText(data.title)
            if (data.str1 == null) {
                tv_vip_tips.setVisibility(View.GONE)
            } else {
                tv_vip_tips.setVisibility(View.VISIBLE)
                tv_vip_tips.setText(data.str1)
            }
            tv_vip_landing_price.setText("¥" + (data.price?.toInt() ?: "__"))
            if (data.originalPrice == null) {
                tv_original_landing_price.setVisibility(View.GONE)
            } else {
                tv_original_landing_price.setVisibility(View.VISIBLE)
                // Both prices are shown as whole numbers through toInt, so 19.9 is shown as ¥19,
                // and a null current price is shown as ¥__.
                tv_original_landing_price.setText("¥" + (data.originalPrice?.toInt() ?: "__"))
            }
        }
        val name = VipLandingActivity::class.java.name
        // The class-name key must match the removeListener call in onDestroy, or the countdown
        // keeps a reference to this page.
        VipCountdown.getInstance().addListener(name) { updateGuideTips(it) }
    }

    /**
     * Any remaining time above 0 is passed to vip_view as guide tips; 0 or less, for example 0,
     * closes the page.
     */
    private fun updateGuideTips(time : Int){
        if(time>0){
            vip_view.setGuideTips(time)
        }else{
            finish()
        }
    }

    private fun applySkinColors() {
        val manager = SkinThemeManager.getInstance()
        manager.getColor("COMMON_BUTTON_START_COLOR")
        manager.getColor("COMMON_BUTTON_END_COLOR")
    }


    // ========== ViewModel ==========

    private fun observeViewModel() {
        // Fed by getVipLast, which runs on load and on a back press; a null product opens no
        // dialog.
        viewModel.productData.observe(this) { product ->
            showAdvertDialog(product)
        }
        viewModel.promotionData.observe(this) {promotionData->
            rs_view.show()
            rs_view.setPromotionalData(promotionData)
        }
        // The result of restorePurchase's refresh arrives here; status 0 posts VipGetSuccessEvent
        // with the expiry time, or 0L when it is null, and then closes the page.
        viewModel.vipInfoData.observe(this) { vipInfo ->
            if (vipInfo != null && vipInfo.status == 0 ) {
                EventBus.getDefault().post(AppEvents.VipGetSuccessEvent(vipInfo.status,vipInfo.vipExpireTime?:0L))
                finish()
            }
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    // ========== Interactions ==========

    private fun startVipPay() {
        // Nothing happens when nothing is selected or when both prices are null; the current price
        // is used before the original. For example, price null and originalPrice 30 sends the
        // original price.
        vip_view.getSelectedData()?.takeIf { it.price != null || it.originalPrice != null }?.let { item ->
            val productId = item.productId
            // The price is sent as the number's toString, not as the truncated whole number shown
            // on screen.
            val price = item.price?.toString() ?: item.originalPrice!!.toString()
            val bean = VipPayBean().apply {
                this.productId = productId
                this.price = price
                this.enterFrom = this@VipLandingActivity.enterFrom
            }
            PersonalVipPayActivity.start(this, bean, payPageKey)
        }
    }

    private fun restorePurchase(view: View) {
        viewModel.refreshUserVipInfo(UserAccountManager.getInstance().userId)
    }

    private fun scrollToBottom() {
        scroll_view.fullScroll(View.FOCUS_DOWN)
    }

    private fun dismissAdvertAndFinish() {
        // The page can be closed both by the vipInfo observer and by the delayed success event, so
        // this check stops a second finish.
        if (isFinishing) return
        // dismissAllowingStateLoss avoids the state-loss exception if the dialog is dismissed
        // after the activity state has been saved.
        advertDialog?.dismissAllowingStateLoss()
        finish()
    }

    private fun startPayAfterScroll() {
        startVipPay()
    }

    // ========== Data Loading ==========

    private fun loadVipProducts() {
        // The callback can arrive after the user has left, which is why onVipProductsLoaded first
        // checks isFinishing.
        UserConfigHelper.getInstanceLazy().requestVipOptions { gather ->
            onVipProductsLoaded(gather)
        }
        viewModel.getVipLast(UserAccountManager.getInstance().getUserId())
    }

    private fun onVipProductsLoaded(gather: VipProductGather?) {
        if (isFinishing) return
        // Only the normal list is used; a null gather or a null list leaves vip_view unchanged.
        gather?.normal?.let { it?.let { vip_view.setData(it) } }
        if (fromBottom) {
            // The 100 ms delay lets the new items be laid out before the scroll, so fullScroll
            // reaches the real bottom.
            scroll_view.postDelayed({
                scrollToBottomDelayed()
            }, 100)
        }
    }

    private fun scrollToBottomDelayed() {
        scroll_view.fullScroll(View.FOCUS_DOWN)
    }

    // ========== Advert Dialog ==========

    private fun showAdvertDialog(product: VipProduct?) {
        if (product == null) return
        advertDialog = VipAdvertDialog().apply {
            // The dialog reads the product from its arguments under the key "data", so VipProduct
            // must be Serializable.
            arguments = Bundle().apply { putSerializable("data", product) }
        }
        advertDialog?.setPayCallback { isPay -> onAdvertConfirmed(product, isPay) }
        advertDialog?.show(supportFragmentManager, "VipAdvertDialog")
    }

    private fun onAdvertConfirmed(product: VipProduct, isPay: Boolean) {
        // Payment starts only when the user confirms and a price exists. Declining, or a product
        // with both prices null, closes the page.
        if (isPay && (product.price != null || product.originalPrice != null)) {
            val price = (product.price ?: product.originalPrice!!).toString()
            val bean = VipPayBean().apply {
                this.productId = product.productId
                this.price = price
                this.enterFrom = this@VipLandingActivity.enterFrom
            }
            PersonalVipPayActivity.start(this, bean, payPageKey)
        } else {
            finish()
        }
    }


    // ========== Transitions ==========

    override fun finish() {
        super.finish()
        // The page slides out downwards, the reverse of the slide-in from above set in into().
        overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
    }

    override fun layoutId(): Int = R.layout.activity_vip_landing

    // ========== EventBus ==========

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipPayLaunchEvent(event: AppEvents.VipPayLaunchEvent) {
        if (isDestroyed) return
        scroll_view.fullScroll(View.FOCUS_DOWN) //滚动到底部
        // The pay step waits 100 ms so the scroll to the bottom is done before the selected item
        // is read and paid.
        scroll_view.postDelayed({ startPayAfterScroll() }, 100) //滚动结束后延时调起支付流程
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        if (isFinishing) return
        // The page closes 1 s after the event; dismissAdvertAndFinish checks isFinishing again
        // because the page may already be closing by then.
        UiManager.getInstance().postDelayed({
            dismissAdvertAndFinish()
        }, 1000)
    }

    // ========== Lifecycle ==========

    override fun onBackPressed() {
        // In this branch back does not close the page. It asks for the last product, and the
        // advert dialog that may follow decides whether the page pays or finishes. If no product
        // comes back, the page stays open.
        if(VipBannerSource.shouldShowAdvert()){
            viewModel.getVipLast(UserAccountManager.getInstance().userId)
        }else{
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> onBackPressed()
            R.id.tv_resume_order -> {
                val string = getString(R.string.vip_refresh)
                // Restoring a purchase needs a confirmation first; restorePurchase runs only from
                // the dialog's confirm callback.
                DialogHelper.showSecondSureDialog(supportFragmentManager, string, rightTitle = "恢复购买", function1 = {
                    restorePurchase(v!!)
                })
            }

            R.id.tv_vip_agreement -> WebActivity.to(this, "https://app.example/private/vip_agreement.html")
            R.id.tv_privacy -> WebActivity.to(this, "https://www.vendor.example/private/privacy_agreement.html")
            // post waits until queued layout passes have run before scrolling to the bottom.
            R.id.ll_vip_landing_detail, R.id.sl_bottom -> scroll_view.post { scrollToBottom() }

            R.id.tv_save -> startVipPay()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // EventBus keeps sticky events until they are removed, so they are cleared here to keep
        // them from reaching later subscribers.
        if (EventBus.getDefault().getStickyEvent(AppEvents.VipPayResultEvent::class.java) != null) {
            EventBus.getDefault().removeStickyEvent(AppEvents.VipPayResultEvent::class.java)
        }
        if (EventBus.getDefault().getStickyEvent(AppEvents.VipRefreshEvent::class.java) != null) {
            EventBus.getDefault().removeStickyEvent(AppEvents.VipRefreshEvent::class.java)
        }
        // Uses the same key as addListener in initViews.
        VipCountdown.getInstance().removeListener(VipLandingActivity::class.java.name)
    }

    companion object {
        private const val KEY_ENTER_FROM = "enterFrom"
        private const val KEY_IS_BOTTOM = "isBottom"


        @JvmStatic
        fun into(context: Context) {
            // Opens the page with scene 0 and without jumping to the bottom.
            into(context, 0)
        }

        @JvmStatic
        fun into(context: Context, scene: Int, enterFromBottom: Boolean = false) {
            val intent = Intent(context, VipLandingActivity::class.java)
            intent.putExtra(KEY_ENTER_FROM, scene)
            intent.putExtra(KEY_IS_BOTTOM, enterFromBottom)
            // The context must be an Activity: the cast for the enter animation fails for any
            // other context, after the page has already been started.
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.activity_in_from_up, R.anim.activity_anim_empty)
        }

    }
}
