/*
 * Hosts three share-template pages (daily, weekly, recommended) in a ViewPager and routes each
 * share-channel choice to dispatching, saving a picture, or posting a record. onInit stamps
 * selectedTime as epoch seconds, builds the three fragments, and defers ViewPager setup until
 * after layout. Each page change goes through switchTab, which stores the page in ShareComponent
 * and shows or hides the bottom panels, whose heights are broadcast over EventBus. A
 * ShareDialogEvent opens the channel dialog and sets cardMode, which changes what the content
 * getters return. shareToChannel sets pendingShareType before leaving for another app, and
 * onResume consumes it once on return.
 */
package com.calmedor.weightrecord.ui.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.databinding.ActivityShareBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.AppStoreUtils
import com.fenvatia.library.util.DateHelper
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.ui.adapter.AppInnerPagerHintAdapter
import com.calmedor.weightrecord.ui.dialog.behind.share.ShareNewDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.share.ShareXHSDialogFragment
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import com.calmedor.weightrecord.ui.share.component.ShareDispatcher
import com.calmedor.weightrecord.ui.share.fragment.ShareDiaryFragment
import com.calmedor.weightrecord.ui.share.fragment.ShareRecommendFragment
import com.calmedor.weightrecord.ui.share.fragment.ShareWeeklyFragment
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.sign.calender.CalenderFragmentNew
import com.calmedor.weightrecord.ui.view.blur.BlurHelper
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.ShareAnalytics
import com.calmedor.weightrecord.util.tools.AppPermissionTools
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * 分享页面
 *
 * Tab 结构:
 * - 0: 日模板 (ShareDiaryFragment)
 * - 1: 周模板 (ShareWeeklyFragment)
 * - 2: 推荐模板 (ShareRecommendFragment)
 */
class ShareActivity : KBaseViewBindingActivity<PersonVipViewModel, ActivityShareBinding>(), View.OnClickListener {

    /**
     * Both launchers open the same activity, but start calls ShareComponent.reset() while
     * startInMode only calls setMode(0), so state that ShareComponent keeps (such as the page read
     * back by getSavedPage) is handled differently.
     */
    companion object {
        fun start(context: Context) {
            ShareComponent.reset()
            context.startActivity(Intent(context, ShareActivity::class.java))
        }

        fun startInMode(context: Context) {
            ShareComponent.setMode(0)
            context.startActivity(Intent(context, ShareActivity::class.java))
        }
    }

    // ==================== State ====================
    private var currentPage = 0
    /**
     * Epoch seconds, not milliseconds; every conversion to Date multiplies by 1000, and
     * onCalenderClick replaces it.
     */
    private var selectedTime: Long = 0
    private lateinit var diaryFragment: ShareDiaryFragment
    private lateinit var weeklyFragment: ShareWeeklyFragment
    private lateinit var recommendFragment: ShareRecommendFragment
    /**
     * 0 means nothing pending, 1 means a share was sent as non-VIP, 2 as VIP; set in
     * shareToChannel and cleared in onResume.
     */
    private var pendingShareType = 0
    /**
     * Set from each ShareDialogEvent; when true, the diary getters return null and getCardContent
     * returns the classic diary key instead.
     */
    private var cardMode = false
    /**
     * Subtracted from bottomView's height in sendBottomHeight.
     */
    private var bottomMargin = DensityUtils.dpToPx(36f)

    // ==================== Init ====================

    override fun onInit(savedInstanceState: Bundle?) {
        immersionBar.titleBar(R.id.rl_title).init()
        // Dividing the millisecond clock by 1000 truncates to whole seconds, e.g. 1234567 ms
        // becomes 1234.
        selectedTime = Date().time / 1000
        initListeners()
        // Registered before initData so that any expiry time the view model emits turns into a
        // toast.
        observeExpireDate()
        initData()
        EmojiTools.init(this)
    }

    override fun inflateBinding(): ActivityShareBinding = ActivityShareBinding.inflate(layoutInflater)

    // ==================== Dark/Light Status Bar ====================
    override val isLightStatusBar: Triple<Boolean, Boolean, Int> =
        Triple(false, false, R.color.white)


    // ==================== Resume ====================

    override fun onResume() {
        // The value is read and reset before acting, so a later resume does not repeat the benefit
        // request or the toast.
        super.onResume()
        val type = pendingShareType
        pendingShareType = 0
        when (type) {
            1    -> reportAdFreeStatus()
            2    -> showToastCenter(getString(R.string.str_share_success))
            else -> {}
        }
    }

    // ==================== Listeners ====================

    private fun initListeners() {
        requireBinding().llShareTime.setOnClickListener(this)
        // Folding the full panel reveals the compact one and reports the compact panel's height;
        // expanding does the reverse.
        requireBinding().bottomView.setOnFoldUpListener {
            ShareAnalytics.trackBottomToggle(this)
            postBottomHeight(false)
            requireBinding().bottomFoldView.animateShow()
        }
        requireBinding().bottomFoldView.setOnExpandListener {
            ShareAnalytics.trackBottomToggle(this)
            postBottomHeight(true)
            requireBinding().bottomView.showWithAnimation()
        }
    }

    // ==================== ViewPager Setup ====================

    private fun setupViewPager() {
        val tabNames = arrayOf("日记", "周记", "推荐")

        val fragments = arrayListOf<Fragment>(diaryFragment, weeklyFragment, recommendFragment)

        // With a limit of 3, all three pages stay retained, so the share getters can call any
        // fragment while another tab is showing.
        requireBinding().vpView.offscreenPageLimit = 3
        requireBinding().vpView.adapter = AppInnerPagerHintAdapter(supportFragmentManager, fragments, tabNames.toList())
        requireBinding().vpView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                requireBinding().tvTitle.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // User swipes and tab taps reach switchTab here, keeping currentPage and the saved
            // page in sync.
            override fun onPageSelected(position: Int) {
                requireBinding().tvTitle.onPageSelected(position)
                ShareAnalytics.trackPageSwitch(this@ShareActivity)
                switchTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        requireBinding().tvTitle.setViewPager(requireBinding().vpView, tabNames)

        // switchTab is also called directly because the page listener fires only on a change, so
        // restoring page 0 would otherwise never apply the panel visibility.
        val targetPage = ShareComponent.getSavedPage()
        requireBinding().tvTitle.setCurrentTab(targetPage)
        requireBinding().tvTitle.onPageSelected(targetPage)
        switchTab(targetPage)

        // The first height report assumes the full bottom panel is showing.
        postBottomHeight(true)
    }

    // ==================== Member ====================

    private fun observeExpireDate() {
        requireViewModel().getAdFreeExpireTime().observe(this) {
            // The expiry value is in seconds; multiplying by 1000L makes the product a Long before
            // it becomes milliseconds.
            val date = DateHelper.formatDate(Date(it * 1000L), EnumDateFormatter.DATE_MONTH_NUM.formatter)
            showToastCenter(getString(R.string.app_share_ad_free_02, date))
        }
    }

    // ==================== Tab Switching ====================

    private fun switchTab(position: Int) {
        currentPage = position
        // Recommend tab: hide both bottom panels
        if (position == 2) {
            requireBinding().bottomView.hide()
            requireBinding().bottomFoldView.hide()
        } else {
            // Other tabs: show bottom panels
            requireBinding().bottomView.show()
            requireBinding().bottomFoldView.show()
        }
        ShareComponent.savePage(currentPage)
        // Each tab switch resets the bottom panel's own tabs, so a selection made on one page does
        // not carry over.
        requireBinding().bottomView.resetTabs()
    }

    private fun postBottomHeight(isFold: Boolean = true) {
        // Posting waits until the panel has been laid out, so height is not read as 0 before
        // measurement.
        requireBinding().bottomView.post { sendBottomHeight(isFold) }
    }

    private fun sendBottomHeight(isFold: Boolean) {
        // When isFold is true the full panel's height minus bottomMargin is sent; e.g. 300 px with
        // a 108 px margin sends 192. Otherwise the compact panel's height is sent unchanged.
        val height = if (isFold) requireBinding().bottomView.height - bottomMargin
        else requireBinding().bottomFoldView.height
        EventBus.getDefault().post(CommonEvents.ShareEvents.BottomHeightEvent(height))
    }

    private fun postBottomVisibility(isVisible: Boolean = true) {
        EventBus.getDefault().post(CommonEvents.ShareEvents.BottomVisibilityEvent(isVisible))
    }

    private fun updateTimeText() {
        requireBinding().tvShareTime.text = DateUtils.formatDate(Date(selectedTime * 1000))
    }

    // ==================== Share Channels ====================

    private fun reportShareChannel(position: Int) {
        // Codes outside 1001 to 1008 return early, so nothing is reported for them.
        val name = when (position) {
            1001 -> "微信"
            1002 -> "QQ"
            1003 -> "朋友圈"
            1004 -> "小红书"
            1005 -> "微博"
            1006 -> "发动态"
            1007 -> "保存图片"
            1008 -> "复制文字"
            else -> null
        } ?: return
        val fragmentName = when (currentPage) {
            // The diary page is reported under one of two names, depending on whether its template
            // position is 1.
            0 -> if (ShareComponent.getDiaryConfig().getDiaryTemplatePosition() == 1) "ShareDiaryCardFragment" else "ShareDiaryClassicFragment"
            1 -> "ShareWeeklyFragment"
            else -> "ShareRecommendFragment"
        }
        clickReport("LinearLayout_$fragmentName", name)
    }

    private fun saveSharePicture(showToast: Boolean = true) {
        // The save runs inside the permission callback; the recommend page has no save action.
        AppPermissionTools.requestPermission(this) { _ ->
            when (currentPage) {
                1    -> weeklyFragment.shareWeekly(showToast)
                2    -> { /* recommend doesn't have save */ }
                else -> diaryFragment.setFragmentFlag(showToast)
            }
        }
    }

    // ==================== Initialization ====================

    private fun initData() {
        diaryFragment = ShareDiaryFragment.newInstance(selectedTime)
        weeklyFragment = ShareWeeklyFragment.newInstance(selectedTime)
        recommendFragment = ShareRecommendFragment.newInstance(selectedTime)
        // Recommend-page buttons bypass the dialog; each channel code is reported and then
        // dispatched directly.
        recommendFragment.setShareFuncCallback { position ->
            reportShareChannel(position)
            shareToChannel(position)
        }
        // Setup ViewPager after layout is measured
        requireBinding().tvTitle.post { setupViewPager() }
        updateTimeText()
    }

    // ==================== Ad Free ====================

    private fun reportAdFreeStatus() {
        requireViewModel().requestBenefit("adfree", UserAccountManager.getInstance().getUserId())
    }

    // ==================== Moments ====================

    private fun shareSignRecord() {
        val shareSigns = ArrayList<RelationRecordData>()

        // 当日打卡数据
        val dateItems = SignCardManager.instance().getDateItems()
        // The selected time is moved to the start of its day and turned into seconds; that value,
        // as an Int, is the key into dateItems.
        val timeKey = DateUtils.toCalendar(DateUtils.startOfDay(Date(selectedTime * 1000))).timeInMillis / 1000
        val dateItem = dateItems[timeKey.toInt()]
        // A day's weight entry is added with record type 1000 and an id taken from the chart's
        // update time in seconds.
        if (dateItem?.weightCharts != null && dateItem.weightChart != null) {
            val data = RelationRecordData()
            data.recordType = 1000
            data.recordUniqueId = (dateItem.weightChart.updateTime.time / 1000).toInt()
            shareSigns.add(data)
        }

        // 普通卡片打卡数据
        val cards = SignCardManager.instance().querySignCards(selectedTime)
        if (!cards.isNullOrEmpty()) {
            for (card in cards) {
                val data = RelationRecordData()
                data.recordType = card.cardType
                data.recordUniqueId = card.id
                shareSigns.add(data)
            }
        }

        // With no records the payload is null rather than an empty JSON array.
        val signValue = if (shareSigns.isNotEmpty()) JSON.toJSONString(shareSigns) else null
        val shareText = getCurrentShareText()
        val cardContent = getCardContent()
        PostContentActivity.start(
            this, selectedTime, 2,
            signValue, topicPage = "SHARE_SIGN_RECORD", cardContent = cardContent, shareText = shareText
        )
    }

    // ==================== Share Content ====================

    private fun shareToChannel(position: Int) {
        // The VIP check here decides what onResume does once the user returns from the target app.
        pendingShareType = if (VipUtils.isVip()) 2 else 1
        val content = getCurrentShareContent()
        // A null content pair passes null for both the text and the image.
        ShareDispatcher.dispatch(this, position, getCardContent(), content?.first, content?.second)
    }

    /**
     * Weekly and recommend pages supply their own pair; the diary page supplies one only outside
     * card mode.
     */
    private fun getCurrentShareContent(): Pair<String, Bitmap?>? = when (currentPage) {
        1   -> weeklyFragment.getShareNameAndImage()
        2   -> recommendFragment.getShareContent()
        else -> if (cardMode) null else diaryFragment.getDiaryTextAndImage()
    }

    private fun getCurrentShareText(): String? = when (currentPage) {
        1    -> weeklyFragment.getShareImage()
        2    -> null
        else -> if (cardMode) null else diaryFragment.getDiaryText()
    }

    /**
     * A key is returned only in card mode, so every channel receives either diary content or a
     * card key.
     */
    private fun getCardContent(): String? = if (cardMode) diaryFragment.getClassicDiaryKey() else null

    // ==================== Calendar ====================

    private fun showCalendar() {
        // selectedTime is narrowed to Int for the bundle; formType 1008 is the value
        // onCalenderClick filters on.
        val args = Bundle().apply {
            putInt("currentDateNum", selectedTime.toInt())
            putInt("formType", 1008)
        }
        CalenderFragmentNew().apply { arguments = args }.show(supportFragmentManager, "CalenderFragmentNew")
    }

    // ==================== EventBus ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareDialogEvent(event: CommonEvents.ShareEvents.ShareDialogEvent) {
        // Events that arrive while the activity is finishing are ignored, so no dialog is shown on
        // a closing screen.
        if (isFinishing) return
        showShareDialog(event.showShare)
        clickReport("RoundLinearLayout", "分享")
    }

    private fun showShareDialog(isFromDiary: Boolean) {
        cardMode = isFromDiary
        // A blurred snapshot of the content becomes the dialog backdrop; any exception leaves it
        // null, and the dialog still opens.
        val screenshot: Bitmap? = try {
            BlurHelper.getInstance().blur(requireBinding().containerLayout, 25, 0.5f)
        } catch (_: Exception) {
            null
        }
        // shareDiary is true only for a diary-originated request on the diary page, and the dialog
        // receives its negation.
        val shareDiary = currentPage == 0 && isFromDiary
        val hasTopic = ShareComponent.isCardSupported()
        val dialog = ShareNewDialogFragment.newInstance(supportFragmentManager, !shareDiary, hasTopic)
        dialog.setScreenshot(screenshot)
        dialog.setCallback { position ->
            reportShareChannel(position)
            // Codes 1004, 1006, 1007 and 1008 get local handling; every other code goes to the
            // dispatcher.
            when (position) {
                // Code 1004 proceeds only after the permission request succeeds.
                1004 -> requirePermission {
                    showShareXhsDialog()
                    showToastCenter(getString(R.string.share_bottom_06))
                }
                1006 -> shareSignRecord()
                1007 -> saveSharePicture(true)
                1008 -> postBottomVisibility(true)
                else -> shareToChannel(position)
            }
        }
    }

    private fun showShareXhsDialog() {
        // The bottom panel is hidden and the picture is saved without its own toast before the
        // guide dialog opens.
        postBottomVisibility(false)
        saveSharePicture(false)
        ShareXHSDialogFragment.newInstance(supportFragmentManager).setCallback {
            // getLaunchIntentForPackage returns null when the package is not installed, so nothing
            // is started in that case.
            packageManager.getLaunchIntentForPackage("com.xingin.xhs")?.let { startActivity(it) }
        }
    }

    private fun requirePermission(resultClick: () -> Unit) {
        // resultClick runs only if the permission is granted; a denial does nothing.
        AppPermissionTools.requestPermission(this) { isGranted -> if (isGranted) resultClick() }
    }

    // ==================== Calendar Event ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalenderClick(event: CommonEvents.CalendarClickEvent) {
        if (isFinishing) return
        // Only calendar clicks with formType 1008, the value showCalendar sends, update the date,
        // so other calendar screens' events are ignored.
        if (event.formType() == 1008) {
            selectedTime = event.time()
            updateTimeText()
        }
    }

    // ==================== View Click ====================

    override fun onClick(v: View) {
        // Repeated fast clicks on the same view id are dropped, so only one calendar dialog opens.
        if (ClickUtils.isFastClick(v.id)) return
        if (v.id == R.id.ll_share_time) {
            showCalendar()
        }
    }
}
