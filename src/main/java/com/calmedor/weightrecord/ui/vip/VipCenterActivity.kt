/*
 * Shows the membership centre screen, either as a status page for the current user or as a
 * purchase page with a product list and a buy button. The screen state is built in onInit.
 * Membership data comes from two places: the JSON stored on the current user, or the viewModel's
 * vipInfoData LiveData, which is filled after "restore purchase" is confirmed. updateVipState
 * chooses between the non-member layout and showVipInfo, which sets the texts and hides purchase
 * views depending on status, channel, type and days left. EventBus events refresh or close the
 * screen after a successful purchase, and can start a purchase from elsewhere.
 */
package com.calmedor.weightrecord.ui.vip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.db.PageTracker
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipPayActivity
import com.calmedor.weightrecord.ui.persional.vip.VipHistoryActivity
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.ui.widget.vip.VipFunctionView
import com.calmedor.weightrecord.ui.widget.vip.VipProductView
import com.calmedor.weightrecord.util.AiTextUtil
import com.calmedor.weightrecord.util.UserDisplayHelper
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.AppStoreUtils
import com.calmedor.weightrecord.util.AppUtil
import com.calmedor.weightrecord.util.SpUtils

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会员中心
 */
class VipCenterActivity : KBaseActivity<PersonVipViewModel,ViewDataBinding>(),View.OnClickListener,CustomAdapt{
    /**
     * Taken from the saved state or the launching intent, and copied into the VipPayBean when a
     * purchase starts.
     */
    private var enterFrom :Int=0
    //如果进入的是会员中心要显示会员详情
    private var isVipCenter=false
    //上报到落地页需要的字段
    private var landingPage = "vip_landing_1"
    /**
     * onInit runs its steps in a fixed order. landingPage must be final before
     * PageTracker.recordPage. Listeners and the LiveData observer must be attached before options
     * arrive or the user clicks anything.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // The saved state is only used when it holds "enterFrom", which onSaveInstanceState always
        // writes. Otherwise both flags come from the intent, with defaults 0 and false.
        if (savedInstanceState != null && savedInstanceState.containsKey("enterFrom")) {
            enterFrom = savedInstanceState.getInt("enterFrom")
            isVipCenter = savedInstanceState.getBoolean("isVipCenter")
        } else {
            enterFrom = intent.getIntExtra("enterFrom", 0)
            isVipCenter = intent.getBooleanExtra("isVipCenter", false)
        }
        // This can change landingPage, so it has to run before the page is recorded below.
        refreshLandingState()
        initEvents()
        observeVipInfo()
        applyTitleBarPadding()
        initOptionalViews()
        // Records "vip_landing_1" when the screen is opened as the member centre and
        // "vip_landing_3" otherwise. The same value is also passed to the pay screen.
        PageTracker.recordPage(landingPage)
    }

    /**
     * landingPage is not saved here. After a restore, refreshLandingState works it out again from
     * isVipCenter.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 保存状态
        outState.putInt("enterFrom", this.enterFrom)
        outState.putBoolean("isVipCenter", this.isVipCenter)
        super.onSaveInstanceState(outState)
    }

    /**
     * 会员中心显示会员详情，否则显示购买样式
     */
    private fun refreshLandingState() {
        // The function view is told the mode before the layout is chosen. Only the member-centre
        // mode reads the cached membership data. Purchase mode always shows the non-member layout,
        // even for existing members.
        findViewById<VipFunctionView>(R.id.vip_function).setVipCenter(isVipCenter)
        if (isVipCenter) {
            updateVipState()
        } else {
            showNonVipLayout()
            landingPage = "vip_landing_3"
        }
    }

    /**
     * 标题栏状态栏高度适配
     */
    private fun applyTitleBarPadding() {
        // The title bar height is the status bar height plus 44dp. For example, a 72px status bar
        // at density 3 gives 72 + 132 = 204px. The content gets the same top padding so it starts
        // below the title bar.
        val titleHeight = ImmersionBar.getStatusBarHeight(this).plus(ViewUtil.dpToPx(44f))
        val layoutParams = findViewById<RelativeLayout>(R.id.rl_title).layoutParams
        layoutParams.height = titleHeight
        findViewById<RelativeLayout>(R.id.rl_title).layoutParams = layoutParams
        findViewById<LinearLayout>(R.id.ll_content).setPadding(0, titleHeight, 0, 0)
    }

    private fun initEvents() {
        findViewById<ImageView>(R.id.iv_finish).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vip_resume).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vip_issues).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vip_agreement).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vip_privacy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vip_service).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vip_history).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vip_kefu).setOnClickListener(this)
        // Whenever a product is selected, its str3 text is shown as the product description. A
        // null selection clears the text.
        findViewById<VipProductView>(R.id.vip_product).clickTypeListener = {
            findViewById<FontWeightTextView>(R.id.tv_vip_product_desc).text = it?.str3
        }
        // The same purchase path is also started by onVipPayLaunchEvent.
        findViewById<AppGradientButtonView>(R.id.btn_next).setBottomClickListener {
            startPurchase()
        }
    }

    /**
     * 可选项
     */
    private fun initOptionalViews() {
        //尝试获取可选项
        UserConfigHelper.getInstanceLazy().requestVipOptions {
            // The options arrive through a callback that may run after the activity has started
            // closing. In that case the result is dropped. Only the normal option list fills the
            // product view.
            if (!isFinishing) {
                if (it != null) {
                    //普通用户的所有可选项
                    it.normal?.apply {
                        findViewById<VipProductView>(R.id.vip_product).setData(this)
                    }
                }
            }
        }
        //无法打开客服小程序时隐藏客服入口
        if (!AppStoreUtils.isWeChatInstalled(this)) {
            // The customer-service row opens a mini program through AppUtil.launchMiniProgram, so
            // it is hidden when AppStoreUtils.isWeChatInstalled returns false.
            findViewById<LinearLayout>(R.id.ll_vip_kefu).gone()
        }
        //隐藏会员功能介绍
        if (AiTextUtil.shouldHideVipFunction()) {
            findViewById<VipFunctionView>(R.id.vip_function).gone()
        }
    }

    private fun observeVipInfo() {
        // Every emitted value, including null, redraws the screen through updateVipState. Only
        // status 0 triggers the extra persistence steps below.
        viewModel.vipInfoData.observe(this, Observer {
            updateVipState(it)
            // For status 0, the value is stored in four places: the expired flag is cleared, the
            // user object gets the JSON, a VipGetSuccessEvent is posted with the expiry (0 when
            // missing), and the database is written on the IO dispatcher.
            if (it != null && it.status == 0) {
                SpUtils.setVipExpired(false)
                UserAccountManager.getInstance().getCurrentUser().vipInfo = JSON.toJSONString(it)
                // This event type is also handled by onVipGetSuccessEvent in this class, which
                // after one second either refreshes this screen or finishes it.
                EventBus.getDefault().post(AppEvents.VipGetSuccessEvent(it.status, it.vipExpireTime ?: 0L))
                // The database write is tied to lifecycleScope, so it is cancelled if the activity
                // is destroyed before it ends.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        AccountModel().updateUserVipInfo(UserAccountManager.getInstance().getUserId(), JSON.toJSONString(it))
                    }
                }
            }
        })
    }

    /**
     * 更新状态
     */
    private fun updateVipState(vipInfo: VipInfo? = null) {
        // With no argument, the membership JSON cached on the current user is parsed instead.
        // Callers in member-centre mode and the purchase-success handler rely on this.
        val localUserVipInfo = vipInfo ?: JSON.parseObject(UserAccountManager.getInstance().getCurrentUser().vipInfo, VipInfo::class.java)
        // A null result or status 3 falls back to the purchase layout. Every other status goes to
        // showVipInfo.
        if (localUserVipInfo == null || localUserVipInfo.status == 3) {
            showNonVipLayout()
        } else {
            showVipInfo(localUserVipInfo)
        }
    }

    private fun startPurchase() {
        // Nothing happens when no product is selected, or when it has no price at all.
        findViewById<VipProductView>(R.id.vip_product).getSelectedData()?.takeIf { it.price != null || it.originalPrice != null }?.apply {
            // productId and price are copied into locals first, because inside the VipPayBean
            // apply block below, this refers to the bean.
            val productId = this.productId
            // The sale price is preferred. For example, price null and originalPrice 30 sends
            // "30". The takeIf above ensures originalPrice is non-null whenever price is null.
            val price = this.price?.toString() ?: this.originalPrice!!.toString()
            PersonalVipPayActivity.start(this@VipCenterActivity, VipPayBean().apply {
                this.productId = productId
                this.price = price
                enterFrom = this@VipCenterActivity.enterFrom
            }, landingPage)
        }
    }

    /**
     * 用户头像与昵称
     */
    private fun loadUserInfo() {
        // The avatar and name are only filled when a current user exists. Otherwise the views keep
        // what the layout shows.
        val userInfo = UserAccountManager.getInstance().getCurrentUser() ?: return
        val avatarUrl = UserDisplayHelper.getAvatarUrl(userInfo)
        findViewById<ImageView>(R.id.iv_avatar).loadImage(avatarUrl)
        findViewById<TextView>(R.id.tv_name).text = UserDisplayHelper.getDisplayName(userInfo)
    }

    /**
     * 会员信息展示
     */
    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun showVipInfo(vipInfo: VipInfo) {
        // The member layout is applied first. The branches below then hide parts of it when buying
        // is not offered.
        loadUserInfo()
        showVipLayout()
        // Only status 0 gets the valid background and label. Every other status shown here gets
        // the invalid ones.
        setVipBackground(vipInfo.status == 0)
        if (vipInfo.status == 2) {
            // vipExpireTime is in seconds and is multiplied by 1000 for Date. When it is missing,
            // the current time is used, so the shown date is today. For example, 1000 becomes
            // 1000000 ms.
            val time =
                (vipInfo.vipExpireTime ?: System.currentTimeMillis().div(1000)).times(1000L)
            val inDate = DateUtils.formatDate(Date(time), EnumDateFormatter.DATE_STR.formatter)
            findViewById<FontWeightTextView>(R.id.tv_vip_type).text = getString(R.string.me_vip_10)
            findViewById<FontWeightTextView>(R.id.tv_vip_desc).text = "会员已过期（$inDate）"
            findViewById<AppGradientButtonView>(R.id.btn_next).setButtonText(getString(R.string.me_vip_14))
        } else {
            findViewById<FontWeightTextView>(R.id.tv_vip_type).text = getString(R.string.me_vip_09)
            findViewById<AppGradientButtonView>(R.id.btn_next).setButtonText(getString(R.string.me_vip_14))
            when (vipInfo.vipChannel) {
                2 -> {
                    val sponsorName = "@" + vipInfo.tenantName;
                    val userVipInfo = JSON.parseObject(
                        UserAccountManager.getInstance().getCurrentUser().tenantUserVO,
                        OrganInfo::class.java
                    );
                    val vipToOurTime =
                        userVipInfo != null && (userVipInfo.adminFlag == 1 || userVipInfo.groupLeaderFlag == 1);
                    // Admins and group leaders of the organisation, as read from tenantUserVO, get
                    // text without an end date. Everyone else sees the expiry date followed by the
                    // sponsor.
                    val vipToOurText =
                        if (vipToOurTime) "会员生效中，会员资格由 $sponsorName 提供赞助" else (DateUtils.formatDate(Date((vipInfo.vipExpireTime ?: System.currentTimeMillis().div(1000)) * 1000L), EnumDateFormatter.DATE_STR.formatter) + "到期，会员资格由 " + sponsorName + " 提供赞助")
                    // sponsorName is always part of the text built above, so the index points at
                    // it and the colour span covers exactly the "@name" part.
                    val beginIndex = vipToOurText.indexOf(sponsorName);
                    val textBuilder = SpannableStringBuilder(vipToOurText);
                    textBuilder.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                this,
                                R.color.color_4E476C
                            )
                        ),
                        beginIndex,
                        beginIndex + sponsorName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // LinkMovementMethod is set on the description, although the span added here
                    // is only a colour span.
                    findViewById<FontWeightTextView>(R.id.tv_vip_desc).movementMethod =
                        LinkMovementMethod.getInstance()
                    findViewById<FontWeightTextView>(R.id.tv_vip_desc).text = textBuilder
                }
                else -> {
                    // vipType decides the text and which purchase views stay visible when the
                    // channel is not 2.
                    when (vipInfo.vipType) {
                        3 -> {
                            findViewById<FontWeightTextView>(R.id.tv_vip_type).text =
                                getString(R.string.me_vip_11)
                            findViewById<FontWeightTextView>(R.id.tv_vip_desc).text =
                                getString(R.string.me_vip_12)
                            hideBuyViews()
                        }
                        2 -> {
                            val time =
                                (vipInfo.vipExpireTime ?: System.currentTimeMillis().div(1000)).times(
                                    1000L
                                )
                            val findViewById =
                                findViewById<FontWeightTextView>(R.id.tv_vip_desc)
                            when (vipInfo.vipChannel) {
                                // Channels 5, 6 and 8 share one renewal text, and 3, 4 and 7 share
                                // another. Both include the renewal date. Any other channel leaves
                                // the description as the layout had it, and the buy views are
                                // still hidden.
                                5, 6, 8 -> findViewById.text =
                                    "免费试用中，${
                                        DateUtils.formatDate(Date(time), EnumDateFormatter.DATE_STR.formatter)
                                    }续费"
                                3, 4, 7 -> findViewById.text =
                                    "连续订阅，${
                                        DateUtils.formatDate(Date(time), EnumDateFormatter.DATE_STR.formatter)
                                    }续费"
                                else -> {

                                }
                            }
                            hideBuyViews()
                        }
                        else -> {
                            // vipType 5 gets its own type label and, below, its own near-expiry
                            // suffix.
                            if (vipInfo.vipType == 5) {
                                findViewById<FontWeightTextView>(R.id.tv_vip_type).text =
                                    getString(R.string.me_vip_13)
                            }
                            // The expiry is converted from seconds the same way. A missing value
                            // gives today, and so 0 days left.
                            val time = (vipInfo.vipExpireTime
                                ?: System.currentTimeMillis().div(1000)) * 1000
                            val date1 = Date()
                            val date2 = Date(time)
                            val diffDay = DateUtils.daysBetween(date1, date2)
                            // The suffix is only added within 10 days of expiry. For example,
                            // diffDay 8 adds it, and diffDay 11 leaves the plain date.
                            val due = if (diffDay > 10) "" else {
                                if (vipInfo.vipType == 5) {
                                    "（到期不会自动续费）"
                                } else {
                                    "（即将到期）"
                                }
                            }

                            findViewById<FontWeightTextView>(R.id.tv_vip_desc).text =
                                "有效期至" + DateUtils.formatDate(Date(time), EnumDateFormatter.DATE_STR.formatter) + due

                            // With 45 or more days left, all purchase views are hidden. Below
                            // that, only ll_vip_buy is hidden, so from 0 to 44 days the product
                            // list and buy button stay visible for renewal.
                            if (diffDay >= 45) {
                                hideBuyViews()
                            } else {
                                findViewById<LinearLayout>(R.id.ll_vip_buy).gone()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These four views are the purchase area. showNonVipLayout and showVipLayout make them visible
     * again.
     */
    private fun hideBuyViews() {
        findViewById<LinearLayout>(R.id.ll_vip_buy).gone()
        findViewById<VipProductView>(R.id.vip_product).gone()
        findViewById<FrameLayout>(R.id.fl_bottom).gone()
        findViewById<View>(R.id.view_bottom).gone()
    }

    /**
     * 非会员样式
     */
    private fun showNonVipLayout() {
        // The top banner and the purchase area are shown, the member card is hidden, and the
        // button gets the purchase text.
        findViewById<ImageView>(R.id.iv_top).visible()
        findViewById<LinearLayout>(R.id.ll_user_vip).gone()
        findViewById<LinearLayout>(R.id.ll_vip_buy).visible()
        findViewById<VipProductView>(R.id.vip_product).visible()
        findViewById<FrameLayout>(R.id.fl_bottom).visible()
        findViewById<View>(R.id.view_bottom).visible()
        findViewById<AppGradientButtonView>(R.id.btn_next).setButtonText(getString(R.string.onboard_new_07))
    }

    /**
     * vip信息界面
     */
    private fun showVipLayout() {
        // This is the opposite of showNonVipLayout for the banner and member card. It leaves the
        // purchase area visible for showVipInfo to trim.
        findViewById<ImageView>(R.id.iv_top).gone()
        findViewById<LinearLayout>(R.id.ll_user_vip).visible()
        findViewById<LinearLayout>(R.id.ll_vip_buy).visible()
        findViewById<VipProductView>(R.id.vip_product).visible()
        findViewById<FrameLayout>(R.id.fl_bottom).visible()
        findViewById<View>(R.id.view_bottom).visible()
    }

    /**
     * The valid and invalid states each change the same three views: background, label and the
     * type chip colour.
     */
    private fun setVipBackground(valid: Boolean) {
        if (valid) {
            findViewById<ImageView>(R.id.iv_vip_bg).setImageResource(R.drawable.ic_vip_valid_bg)
            findViewById<ImageView>(R.id.iv_vip_label).setImageResource(R.drawable.ic_vip_valid)
            findViewById<RoundLinearLayout>(R.id.rl_vip_type)
                .setSolidColor(ContextCompat.getColor(this, R.color.color_F52DF9))

        } else {
            findViewById<ImageView>(R.id.iv_vip_bg).setImageResource(R.drawable.ic_vip_invalid_bg)
            findViewById<ImageView>(R.id.iv_vip_label).setImageResource(R.drawable.ic_vip_invalid)
            findViewById<RoundLinearLayout>(R.id.rl_vip_type)
                .setSolidColor(ContextCompat.getColor(this, R.color.color_20_221947))
        }
    }


    override fun layoutId(): Int = R.layout.activity_vip_center


    /**
     * With isBaseOnWidth true, AutoSize scales this screen so its width counts as 390dp.
     */
    override fun getSizeInDp() = 390f

    override fun isBaseOnWidth() = true

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(
        false,
        false,
        R.color.white
    )


    /**
     * 会员开通成功后刷新或关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(vipGetSuccessEvent: AppEvents.VipGetSuccessEvent) {
        // The check is repeated inside the delayed block, because the activity can start finishing
        // during the one-second wait.
        if (isFinishing) {
            return
        }
        // After one second, member-centre mode redraws from the cached user JSON, which
        // observeVipInfo updates before posting this event. Purchase mode closes the screen
        // instead.
        UiManager.getInstance().postDelayed({
            if (isFinishing) {
                return@postDelayed
            }
            if (isVipCenter) {
                updateVipState()
            } else {
                this.finish()
            }
        }, 1000)
    }


    /**
     * 滚动到顶部后发起购买
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipPayLaunchEvent(event: AppEvents.VipPayLaunchEvent) {
        if (isFinishing) {
            return
        }
        // The scroll view is moved to the top first. The purchase starts 100 ms later, posted on
        // the same view.
        findViewById<NestedScrollView>(R.id.ns_view).scrollTo(0, 0)
        findViewById<NestedScrollView>(R.id.ns_view).postDelayed({
            startPurchase()
        }, 100)
    }

    override fun onClick(v: View?) {
        val vId = v?.id
        when (vId) {
            R.id.iv_finish -> {
                this.finish()
            }
            R.id.ll_vip_history -> run {
                VipHistoryActivity.start(this)
            }
            R.id.ll_vip_kefu -> {
                // Opens the contact page in the mini program. This row is hidden in
                // initOptionalViews when the check there fails.
                AppUtil.launchMiniProgram(this, "YOUR_MINI_PROGRAM_ORIGINAL_ID", "pages/contactus/qrcode", "YOUR_WECHAT_APP_ID")
            }
            R.id.ll_vip_privacy -> {
                //隐私政策
                WebActivity.toWithTitle(
                    this,
                    "https://www.company.example/private/privacy_agreement.html",
                    getString(R.string.privacy_policy)
                )
            }
            R.id.ll_vip_agreement -> {
                //用户协议
                WebActivity.toWithTitle(
                    this,
                    "https://www.company.example/private/terms_service.html",
                    getString(R.string.user_agreement)
                )
            }
            R.id.ll_vip_service -> {
                //会员协议
                WebActivity.toWithTitle(
                    this,
                    "https://product.example/private/vip_agreement.html",
                    getString(R.string.me_vip_08)
                )
            }
            R.id.ll_vip_issues -> {
                //常见问题
                WebActivity.toWithTitle(
                    this,
                    "https://product.example/private/vipqa.html",
                    getString(R.string.mine_main_14)
                )
            }
            // Nothing is refreshed until the user confirms the dialog. The refreshed data then
            // comes back through vipInfoData and observeVipInfo.
            R.id.ll_vip_resume -> {
                //恢复购买
                DialogHelper.showSecondSureDialog(supportFragmentManager, getString(R.string.vip_refresh), rightTitle = "恢复购买",
                    function1 = {
                        viewModel.refreshUserVipInfo(
                            UserAccountManager.getInstance().getUserId()
                        )
                    })
            }
        }
    }

    override fun finish() {
        // The exit animation is set after super.finish, so it applies to this close. It is used
        // for the close button and for the automatic close after a purchase.
        super.finish()
        //退出时向下滑出
        overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
    }



    companion object {
        fun startVipCenter(context: Context, enterFrom: Int) {
            Intent(context, VipCenterActivity::class.java).apply {
                putExtra("enterFrom", enterFrom)
            }.run {
                context.startActivity(this)
                // The context is cast to Activity for the enter animation. A non-Activity context
                // starts the screen but then fails the cast.
                context.let { it as Activity }.overridePendingTransition(R.anim.activity_in_from_up, R.anim.activity_anim_empty)
            }
        }

        fun startVipCenterAsMember(context: Context, enterFrom: Int) {
            Intent(context, VipCenterActivity::class.java).apply {
                putExtra("enterFrom", enterFrom)
                // This is the only entry that turns on member-centre mode. startVipCenter leaves
                // isVipCenter false, which gives the purchase layout and the "vip_landing_3" page.
                putExtra("isVipCenter", true)
            }.run {
                context.startActivity(this)
                (context as Activity).overridePendingTransition(R.anim.activity_in_from_up, R.anim.activity_anim_empty)
            }
        }
    }
}
