/*
 * Shows the signed-in user's membership status and a product list, and sends the chosen product to
 * PersonalVipPayActivity. onInit reads the entry source, wires clicks and a countdown listener,
 * observes the view model, renders the VipInfo JSON cached on the current user and requests the
 * product list. The back arrow can fetch a retention product through getVipLast; productData then
 * opens VipAdvertDialog, whose result either opens the pay screen or closes the page. A
 * vipInfoData result with status 0 updates the screen, the cached user and the database, and posts
 * VipGetSuccessEvent. The main-thread EventBus handlers re-render on that event and start payment
 * on VipPayLaunchEvent.
 */
package com.calmedor.weightrecord.ui.persional.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.common.bean.VipProduct
import com.calmedor.weightrecord.common.bean.VipProductGather
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.VipAdvertDialog
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.ui.vip.VipCenterActivity
import com.calmedor.weightrecord.ui.vip.VipBannerSource
import com.calmedor.weightrecord.ui.vip.VipCountdown
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.ui.widget.CommonVipView
import com.calmedor.weightrecord.util.UserDisplayHelper
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.AppUtil
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.VipUtils

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalVipActivity : KBaseActivity<PersonVipViewModel, ViewDataBinding>(), View.OnClickListener,
    CustomAdapt {
    /**
     * Read from the "enterFrom" extra in onInit, with 0 when absent, and copied into every
     * VipPayBean built here so the pay screen receives the same source.
     */
    private var enterFrom: Int = 0 // 进来的来源
    /**
     * Assigned in showAdvertDialog and not cleared anywhere in this class. Once a retention dialog
     * has been shown, every later VipGetSuccessEvent takes the delayed close-and-finish path
     * instead of re-rendering.
     */
    private var advertDialog: VipAdvertDialog? = null
    /**
     * Passed unchanged to PersonalVipPayActivity on both pay paths: the product card and the
     * retention dialog.
     */
    private var landingSource: String = "vip_landing_1"
    companion object{
        /**
         * Routes on the current user's isNewVipCenterFunc flag. When it is true, the source goes
         * to VipCenterActivity and this activity is never opened; otherwise this activity starts
         * with the source in the "enterFrom" extra.
         */
        fun start(context: Context,source:Int){
            if (UserAccountManager.getInstance().getCurrentUser().isNewVipCenterFunc()) {
                VipCenterActivity.startVipCenter(context, source)
            }else {
                val intent = Intent(context, PersonalVipActivity::class.java)
                intent.putExtra("enterFrom", source)
                context.startActivity(intent)
            }
        }

        /**
         * Shows the advert screen first when VipBannerSource says so. Otherwise it falls back to
         * start, which may still route to the VIP center.
         */
        fun startWithAdvert(context: Context,source:Int){
            if (VipBannerSource.shouldShowAdvert()) {
                VipAdvertActivity.into(context, source)
            } else {
                start(context,source)
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_vip_detail

    /**
     * Order matters here: enterFrom is read before any pay path can use it, and observers are
     * registered before any click can call the view model.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColorInt(-1).navigationBarDarkIcon(true).init()
        // Top padding equal to the status bar height keeps the title row below the status bar that
        // ImmersionBar has just configured.
        findViewById<LinearLayout>(R.id.ll_title).setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        enterFrom = intent.getIntExtra("enterFrom", 0)
        initView()
        setupClickListeners()
        observeViewModel()
        loadUserInfo()
        loadProducts()
    }

    private fun initView() {


    }

    /**
     * 设置点击监听
     */
    private fun setupClickListeners() {
        findViewById<LinearLayout>(R.id.ll_history).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_vip_agreement).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_agreement).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_privacy).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_issues).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_resume_order).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_save).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vip_kefu).setOnClickListener(this)
        findViewById<View>(R.id.fl_vip_privilege).setOnClickListener(this)
        // The listener is keyed by the class name, and onDestroy removes it with the same key.
        // Each tick is forwarded to showGuideTips.
        VipCountdown.instance.addListener(javaClass.name) { second ->
            showGuideTips(second)
        }

    }


    /**
     * Removing the countdown listener stops ticks from reaching this destroyed activity's views.
     * Any sticky VipRefreshEvent is also dropped, so it is not redelivered to a later subscriber.
     */
    override fun onDestroy() {
        super.onDestroy()
        VipCountdown.instance.removeListener(javaClass.name)
        if (EventBus.getDefault()
                .getStickyEvent(AppEvents.VipRefreshEvent::class.java) != null
        ) {
            EventBus.getDefault().removeStickyEvent(AppEvents.VipRefreshEvent::class.java)
        }
    }


    /**
     * A positive value such as 30 updates the guide tip on the product view to 30. Zero or below
     * reloads the product list, which ends the countdown display.
     */
    private fun showGuideTips(countdown: Int){
        if (countdown > 0) { // 引导蒙层
            findViewById<CommonVipView>(R.id.vip_view).setGuideTips(countdown)
        }else {
            loadProducts()
        }
    }

    /**
     * 设置用户信息
     */
    private fun loadUserInfo() {
        // When there is no current user, the layout keeps its defaults. A null socialName shows
        // the default nickname text.
        val userModel = UserAccountManager.getInstance().getCurrentUser()
        if (userModel != null) {
            findViewById<TextView>(R.id.tv_name).text = userModel.socialName ?: "暂未设置昵称"

            // 加载头像
            val avatarUrl = UserDisplayHelper.getAvatarUrl(userModel)
            if (avatarUrl != null) {
                ImageLoader.loadUrl(findViewById<ImageView>(R.id.iv_avatar), avatarUrl)
            } else {
                ImageLoader.loadResource(findViewById<ImageView>(R.id.iv_avatar), R.drawable.ic_user_def_avatar)
            }
            // VIP状态
            val vipInfo = JSON.parseObject(userModel.vipInfo, VipInfo::class.java)
            if (vipInfo ==null) {
                showNonMemberState()
            } else {
                showVipStatus(vipInfo)
            }

        }
    }

    /**
     * 从选中的产品卡片发起支付（主动点击立即开通/续费）
     */
    private fun payWithSelectedProduct() {
        // getSelectedData returning null means no card is selected, and the click does nothing.
        // The bean carries productId, the price string and enterFrom, and landingSource is passed
        // alongside it.
        val selectedProduct = findViewById<CommonVipView>(R.id.vip_view).getSelectedData()
        if (selectedProduct != null && (selectedProduct.price != null || selectedProduct.originalPrice != null)) {
            val productId = selectedProduct.productId
            // The price falls back to originalPrice; a product with neither does nothing.
            val price = selectedProduct.price?.toString() ?: selectedProduct.originalPrice!!.toString()
            val vipPayBean = VipPayBean()
            vipPayBean.productId = productId
            vipPayBean.price = price
            vipPayBean.enterFrom = enterFrom
            PersonalVipPayActivity.start(this, vipPayBean, landingSource)
        }
    }

    /**
     * productData is filled after the back arrow calls getVipLast, so the retention dialog only
     * appears from that path.
     */
    private fun observeViewModel() {
        // VIP推荐商品
        viewModel.productData.observe(this) { product ->
            showAdvertDialog(product)
        }
        // 观察VIP验证结果
        viewModel.vipInfoData.observe(this) { vipInfo ->
            if (vipInfo != null && vipInfo.status == 0) {
                // VIP验证成功，刷新UI
                SpUtils.setVipExpired(false)
                // Only status 0 counts as a successful verification. A null result or any other
                // status leaves the screen and the stored data untouched.
                showVipStatus(vipInfo)
                // The in-memory user is updated before the event is posted. onVipGetSuccessEvent
                // re-reads getCurrentUser().vipInfo, so it sees the new value.
                UserAccountManager.getInstance().getCurrentUser().vipInfo = JSON.toJSONString(vipInfo)
                // A null vipExpireTime is posted as 0.
                EventBus.getDefault().post(AppEvents.VipGetSuccessEvent(vipInfo.status, vipInfo.vipExpireTime ?: 0))
                // The database write runs on the IO dispatcher inside lifecycleScope, so it is
                // tied to this activity's lifecycle.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        val accountModel = AccountModel()
                        accountModel.updateUserVipInfo(UserAccountManager.getInstance().getUserId(), JSON.toJSONString(vipInfo));
                    }
                }
            }
        }
    }

    /**
     * Starts a new verification in the view model. The result arrives through vipInfoData and is
     * handled in observeViewModel.
     */
    private fun refreshVipInfo(view: View) {
        viewModel.getUserVipInfo(UserAccountManager.getInstance().getUserId())
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }
    override fun onClick(v: View) {

        // Every click first goes through a ClickUtils check keyed on R.id.fl_save. When it returns
        // true, the click is ignored whatever the view.
        if (ClickUtils.isFastDoubleClick(R.id.fl_save)) {
            return
        }
        when (v.id) {
            R.id.tv_vip_agreement -> {
                WebActivity.to(this, "https://app.example/private/vip_agreement.html")
            }
            R.id.fl_vip_privilege -> VipPrivilegeActivity.into(this)
            R.id.ll_history -> {
                // VIP开通历史
                VipHistoryActivity.start(this)
            }
            // When VipBannerSource reports the retention source as available, the page stays open
            // and waits for productData. A null product then leaves the page open, because
            // showAdvertDialog returns early.
            R.id.iv_left -> {
                if (VipBannerSource.isAvailable()) { // 挽留弹窗
                    viewModel.getVipLast(UserAccountManager.getInstance().getUserId())
                } else {
                    finish()
                }
            }
            R.id.ll_agreement -> {
                WebActivity.to(
                    this,
                    "https://www.vendor.example/private/terms_service.html"
                )
            }
            R.id.ll_privacy -> {
                // 隐私政策
                WebActivity.to(this, "https://www.vendor.example/private/privacy_agreement.html")
            }

            R.id.fl_save -> {
                // 立即开通/续费
                payWithSelectedProduct()
            }
            R.id.ll_issues -> {
                WebActivity.toWithTitle(this, "https://app.example/private/vipqa.html", getString(R.string.mine_main_14))
            }
            // Restoring a purchase needs a confirmation in the second-sure dialog. Its confirm
            // callback calls refreshVipInfo, which re-verifies through the view model.
            R.id.ll_resume_order -> {
                val supportFragmentManager = supportFragmentManager
                val content = getString(R.string.vip_refresh)
                val ok = "恢复购买"
                DialogHelper.showSecondSureDialog(
                    supportFragmentManager,
                    content,
                    rightTitle = ok,
                    function1 = {
                        refreshVipInfo(v)
                    }
                )
            }

            // Opens the contact page of a mini program through AppUtil, using the given program
            // id, page path and app id.
            R.id.ll_vip_kefu -> {
                val id = "YOUR_MINI_PROGRAM_ID"
                val path = "pages/contactus/qrcode"
                AppUtil.launchMiniProgram(this, id, path, "YOUR_WECHAT_APP_ID")
            }
        }
    }

    /**
     * 监听VIP更新成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(pushEvent: AppEvents.VipGetSuccessEvent) {
        // This activity also posts this event from observeViewModel, so a successful verification
        // reaches this handler as well. Finishing pages ignore it.
        if (isFinishing) {
            return
        }

        // With no dialog, the status is re-rendered from the cached user JSON. With a dialog, the
        // dialog is closed and the page finishes after a 1000 ms delay.
        if (advertDialog == null) {
            // 页面UI状态刷新
            val vipInfo = JSON.parseObject(UserAccountManager.getInstance().getCurrentUser().vipInfo, VipInfo::class.java)
            if (vipInfo != null) {
                showVipStatus(vipInfo)
            }
        } else {
            // 当前展示VIP广告弹窗，延迟关闭弹窗并退出页面
            UiManager.getInstance().postDelayed({ dismissAdvertAndFinish() }, 1000)
        }
    }

    /**
     * 关闭广告弹窗并关闭入口页面
     */
    private fun dismissAdvertAndFinish() {
        // The delayed runnable can fire after the page is already closing, so this check skips it
        // then. dismissAllowingStateLoss avoids a failure if the state has already been saved.
        if (isFinishing) return

        advertDialog?.dismissAllowingStateLoss()
        finish()
    }

    /**
     * 监听支付触发事件
     * 触发支付入口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipPayLaunchEvent(event: AppEvents.VipPayLaunchEvent) {
        // The page scrolls to the top first, then waits 100 ms before starting payment from the
        // selected card.
        if (isFinishing) {
            return
        }

        // 滚动到顶部（滚动容器）
        findViewById<OverScrollScrollView>(R.id.overScroll).scrollTo(0, 0)
        // 稍微延迟触发，等待滚动完成
        findViewById<OverScrollScrollView>(R.id.overScroll).postDelayed({
            launchPay()
        }, 100)
    }

    /**
     * 发起支付
     */
    private fun launchPay() {
        // Uses the same selected-card path as the fl_save button, so an unselected or priceless
        // product does nothing.
        payWithSelectedProduct()
    }

    /**
     * 显示VIP状态
     */
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun showVipStatus(vipInfo: VipInfo) {
        // Colours are reset on every call because this method runs more than once, from
        // loadUserInfo, the verification result and the event. Status 0 is active, 2 expired and 3
        // non-member; any other status only gets the colour reset.
        val linkColor = ContextCompat.getColor(this, R.color.color_8C5D17)
        findViewById<TextView>(R.id.tv_des).setTextColor(linkColor)
        findViewById<TextView>(R.id.tv_vip_type).setTextColor(ContextCompat.getColor(this, R.color.white))
        when (vipInfo.status) {
            0 -> {
                findViewById<LinearLayout>(R.id.ll_history).visibility = View.VISIBLE
                findViewById<View>(R.id.divider_history).visibility = View.VISIBLE
                findViewById<RoundLinearLayout>(R.id.rll_vip_type).visibility = View.VISIBLE
                findViewById<RoundLinearLayout>(R.id.rll_vip_type).setSolidColor(
                    ContextCompat.getColor(this, R.color.color_786A4C)
                )
                findViewById<ImageView>(R.id.iv_vip_type).setImageResource(R.drawable.ic_vip_01)
                findViewById<TextView>(R.id.tv_vip_type).text = "小本会员"
                // Channel 2 shows sponsor text in which only the "@tenantName" part takes
                // linkColor. Tenant "X" gives endTime "@X", and the span covers the two characters
                // starting at the '@'.
                if (vipInfo.vipChannel != null && vipInfo.vipChannel == 2) { // 企业会员
                    findViewById<TextView>(R.id.tv_des).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_70_000000
                        )
                    )
                    val endTime = "@${vipInfo.tenantName}"
                    val organInfo = JSON.parseObject(
                        UserAccountManager.getInstance().getCurrentUser().tenantUserVO,
                        OrganInfo::class.java
                    )
                    val vipExpireTime: String
                    var sb: StringBuilder
                    // Admins and group leaders get a message with no expiry date. Everyone else
                    // gets the date; a null expire time shows today's date.
                    if (organInfo != null && (organInfo.adminFlag == 1 || organInfo.groupLeaderFlag == 1)) {
                        sb = java.lang.StringBuilder("会员生效中，会员资格由 ")
                        sb.append(endTime).append(" 提供赞助")
                        vipExpireTime = sb.toString()
                    } else {
                        // vipExpireTime is in seconds and is multiplied by 1000 for Date. A null
                        // value uses the current time in seconds, so the text shows today's date.
                        val time = (vipInfo.vipExpireTime ?: (System.currentTimeMillis() / 1000)).times(1000)
                        sb = java.lang.StringBuilder()
                        sb.append(
                            DateUtils.formatDate(Date(time), EnumDateFormatter.DATE_STR.formatter)
                        )
                            .append("到期，会员资格由 ")
                            .append(endTime).append(" 提供赞助")
                        vipExpireTime = sb.toString()
                    }
                    // Both branches above append endTime, so indexOf finds it. That keeps the
                    // setSpan range valid.
                    val index = vipExpireTime.indexOf(endTime);
                    val builder = SpannableStringBuilder(vipExpireTime)
                    //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                    val span = ForegroundColorSpan(linkColor)
                    // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the range also
                    // takes the colour.
                    builder.setSpan(span, index, index + endTime.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    findViewById<TextView>(R.id.tv_des).movementMethod =
                        LinkMovementMethod.getInstance()
                    findViewById<TextView>(R.id.tv_des).text = builder
                } else if (vipInfo.vipType != null && vipInfo.vipType == 3) {
                    // 已开通小本会员 （永久）
                    findViewById<TextView>(R.id.tv_vip_type).text = "永久会员"
                    // A permanent membership needs no renewal, so the buy views are hidden.
                    findViewById<TextView>(R.id.tv_des).text = "会员永不过期，会员权益持续更新"
                    hideBuyViews()
                } else if (vipInfo.vipType != null && vipInfo.vipType == 2) {
                    // vipType 2 shows trial text for channels 5, 6 and 8 and subscription text for
                    // channels 3, 4 and 7. Any other channel leaves tv_des unchanged, and the buy
                    // views are hidden in every case.
                    val vipDate = vipInfo.vipExpireTime
                    val time =
                        DateUtils.formatDate(Date((vipDate ?: (System.currentTimeMillis() / 1000)).times(1000)), EnumDateFormatter.DATE_STR.formatter)
                    if (vipInfo.vipChannel == 5 || vipInfo.vipChannel == 6
                        || vipInfo.vipChannel == 8) { // 免费会员
                        findViewById<TextView>(R.id.tv_des).text = "免费试用中，${time}续费"
                    } else if (vipInfo.vipChannel == 3 || vipInfo.vipChannel == 4
                        || vipInfo.vipChannel == 7
                    ) { // 连续订阅会员
                        findViewById<TextView>(R.id.tv_des)
                            .text = "连续订阅，" + time + "续费"
                    }
                    hideBuyViews()
                } else {
                    // Only type 5 replaces the label. Other types keep the label set above.
                    if (vipInfo.vipType != null && vipInfo.vipType == 5) {
                        findViewById<TextView>(R.id.tv_vip_type).text = "体验会员"
                    }
                    val vipDate1 = vipInfo.vipExpireTime
                    val dateTime = (vipDate1 ?: (System.currentTimeMillis() / 1000)).times(1000)
                    // Days are counted from now to the expiry. With 8 days left the tip is shown
                    // and buying stays visible. With 30 days there is no tip and buying stays
                    // visible. With 50 days, which is 45 or more, the buy views are hidden.
                    val date = DateUtils.daysBetween(Date(), Date(dateTime))
                    val time =
                        DateUtils.formatDate(Date(dateTime), EnumDateFormatter.DATE_STR.formatter)
                    val tipsStr = if (date <= 10) { // 会员快到期了
                        if (vipInfo.vipType != null && vipInfo.vipType == 5) {
                            "（到期不会自动续费）"
                        } else {
                            "（即将到期）"
                        }
                    } else {
                        ""
                    }
                    findViewById<TextView>(R.id.tv_des).text = "有效期至${time}${tipsStr}"

                    if (date >= 45) {
                        hideBuyViews()
                    }

                }
                // The renew text is set for every active branch, including those whose button was
                // just hidden.
                findViewById<AppCompatTextView>(R.id.tv_save).text = "立即续费"
            }
            2 -> { // 会员已过期
                findViewById<LinearLayout>(R.id.ll_history).visibility = View.VISIBLE
                findViewById<View>(R.id.divider_history).visibility = View.VISIBLE
                findViewById<RoundLinearLayout>(R.id.rll_vip_type).visibility = View.VISIBLE
                findViewById<RoundLinearLayout>(R.id.rll_vip_type).setSolidColor(
                    ContextCompat.getColor(this, R.color.color_4E5565)
                )
                findViewById<ImageView>(R.id.iv_vip_type).setImageResource(R.drawable.ic_vip_02)
                findViewById<TextView>(R.id.tv_vip_type).text = "已过期"
                // The expiry is in seconds and falls back to the current time when it is null, the
                // same as in the active branches.
                val time = (vipInfo.vipExpireTime ?: (System.currentTimeMillis() / 1000)).times(1000)
                val expireTime =
                    DateUtils.formatDate(Date(time), EnumDateFormatter.DATE_STR.formatter)
                DateUtils.daysBetween(Date(time), Date())
                findViewById<TextView>(R.id.tv_des).text = "会员已过期（$expireTime）"
                findViewById<TextView>(R.id.tv_des).setTextColor(
                    ContextCompat.getColor(this, R.color.color_70_000000)
                )
                findViewById<TextView>(R.id.tv_vip_type).setTextColor(
                    ContextCompat.getColor(this, R.color.color_9FA3AD)
                )
                findViewById<AppCompatTextView>(R.id.tv_save).text = "立即续费"
            }
            3 -> { // 非会员
                // Shares the non-member rendering used when the cached JSON parses to null.
                showNonMemberState()
            }

        }
    }

    private fun updateProductList(productGather: VipProductGather?) {
        // The product callback can arrive after the page has started closing, so it is ignored
        // then. A null gather or a null normal list keeps the cards already shown.
        if (isFinishing) {
            return
        }
        if(productGather != null && productGather.normal != null ){
            findViewById<CommonVipView>(R.id.vip_view).setData(productGather!!.normal ?: mutableListOf())
        }
    }

    private fun loadProducts() {
        // The request is asynchronous, and updateProductList receives the result. It runs at init
        // and again each time the countdown reaches zero.
        UserConfigHelper.getInstanceLazy().requestVipOptions { productGather -> updateProductList(productGather)}
    }

    /**
     * Hides the pay button, the agreement link and the product cards. No method here makes them
     * visible again.
     */
    private fun hideBuyViews() {
        findViewById<FrameLayout>(R.id.fl_save).visibility = View.GONE
        findViewById<TextView>(R.id.tv_vip_agreement).visibility = View.GONE
        val vip = findViewById<CommonVipView>(R.id.vip_view)
        ViewUtils.hide(vip)
    }

    /**
     * 显示非会员状态
     */
    private fun showNonMemberState() {
        // Hides only the history row and sets the texts. The membership badge and the buy views
        // keep their current state.
        findViewById<LinearLayout>(R.id.ll_history).visibility = View.GONE
        findViewById<View>(R.id.divider_history).visibility = View.GONE
        findViewById<TextView>(R.id.tv_des).text = "你还不是会员，开通立享特权"
        findViewById<TextView>(R.id.tv_des).setTextColor(
            ContextCompat.getColor(this, R.color.color_70_000000)
        )

        findViewById<AppCompatTextView>(R.id.tv_save).text = "立即开通"
    }

    /**
     * 显示VIP推荐弹窗
     */
    private fun showAdvertDialog(product: VipProduct?) {
        // A null product shows nothing and leaves the page open. The product is passed to the
        // dialog as a Serializable under "data".
        if (product == null) {
            return
        }

        advertDialog = VipAdvertDialog()
        val bundle = Bundle()
        bundle.putSerializable("data", product)
        advertDialog?.arguments = bundle
        advertDialog?.setPayCallback { success ->
            onAdvertResult(product, success)
        }
        advertDialog?.show(supportFragmentManager, "VipAdvertDialog")
    }

    /**
     * 推荐弹窗回调
     */
    private fun onAdvertResult(product: VipProduct, success: Boolean) {
        // A success with a price of 68 opens the pay screen with "68". A success with only
        // originalPrice 98 uses "98". A failure or a product with no price finishes this page.
        if (success && (product.price != null || product.originalPrice != null)) {
            val price = product.price ?: product.originalPrice!!
            proceedToWechatPay(product.productId, price.toString())
        } else {
            finish()
        }
    }

    /**
     * 跳转支付页面
     */
    private fun proceedToWechatPay(productId: String?, price: String) {
        // Builds the same bean as payWithSelectedProduct, so both pay paths send enterFrom and
        // landingSource alike.
        val vipPayBean = VipPayBean()
        vipPayBean.productId = productId
        vipPayBean.price = price
        vipPayBean.enterFrom = enterFrom
        PersonalVipPayActivity.start(this, vipPayBean, landingSource)
    }

    /**
     * For AutoSize, screen width is the reference dimension, and getSizeInDp sets the design width
     * to 390 dp.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 390f
    }

}
