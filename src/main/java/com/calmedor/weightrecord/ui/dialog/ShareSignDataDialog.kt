/*
 * A full-screen dialog fragment with three pages, text, weight and picture, held in a ViewPager2
 * kept in step with a tab row. setDialogData and setShareContent fill the fields before show().
 * onViewCreated then builds the share blocks, fills in a missing year, sex or height from the
 * current user, and hands everything to SharePageAdapter. A share tap copies the text when the
 * text page is in text mode. Otherwise it checks that the target app is installed, captures the
 * shown page through capturePage and passes the bitmap and shareContent to MainShareManager.
 */
package com.calmedor.weightrecord.ui.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.umeng.socialize.media.UMImage
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.share.MainShareManager
import com.calmedor.weightrecord.ui.adapter.SignCardShareDataAdapter
import com.calmedor.weightrecord.ui.sign.SignCardItem
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.util.AppStoreUtils
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.ScreenshotUtil

/**
 * Shares a day's records as text, as the weight card or as the sign-data picture (the three
 * pages of SharePageAdapter), to WeChat, Moments, QQ or Weibo, to the gallery or the clipboard.
 * setDialogData must be called before show().
 */
class ShareSignDataDialog : BaseDialogFragment() {
    /**
     * These defaults stay in force until setDialogData runs: the text page first, no cards, the
     * default plan name and timestamp 0.
     */
    private var startPage = SharePageAdapter.TYPE_TXT
    private var signCards = ArrayList<SignCard>()
    private var planName = "均衡饮食"
    private var timestamp = 0
    private var year: Int? = null
    private var sex: Int? = null
    private var height: Int? = null
    private var activityModel: Int? = null
    private var caloryGap: Int? = null
    private var weight = 0f
    private var planStartDateNum: Int? = null
    private var caloryType: Int? = null
    private var customCalory: Int? = null
    private var carbohydrateRatio: Int? = null
    private var fatRatio: Int? = null
    private var proteinRatio: Int? = null
    private var ratioType: Int? = null
    private var shareStyle = 0

    private var pageAdapter: SharePageAdapter? = null
    private var pager: ViewPager2? = null
    private var shareContent = ""
    /**
     * Set by the adapter's share-mode listener. While true and on the text page, share buttons
     * copy the text instead of sending a picture.
     */
    private var shareAsText = true

    /**
     * One fixed path, used both by picture shares and by saving to the gallery.
     */
    private val imagePath = FileUtils.createFilePath(ApiConfig.IMAGE_DIR + "shareSignPic.jpg")

    /**
     * page is the page shown first (SharePageAdapter.TYPE_x); missing plan values fall back to the
     * user's profile.
     */
    fun setDialogData(
        page: Int, signCards: ArrayList<SignCard>, planName: String, timestamp: Int,
        year: Int?, sex: Int?, height: Int?, activityModel: Int?, caloryGap: Int?, weight: Float?,
        planStartDateNum: Int?, caloryType: Int?, customCalory: Int?, carbohydrateRatio: Int?,
        fatRatio: Int?, proteinRatio: Int?, ratioType: Int?, shareStyle: Int? = 0
    ) {
        this.startPage = page
        this.signCards = signCards
        this.planName = planName
        this.timestamp = timestamp
        this.year = year
        this.sex = sex
        this.height = height
        this.activityModel = activityModel
        this.caloryGap = caloryGap
        // A null weight becomes 0f and a null shareStyle becomes 0. The other nulls are stored and
        // passed on as null.
        this.weight = weight ?: 0f
        this.planStartDateNum = planStartDateNum
        this.caloryType = caloryType
        this.customCalory = customCalory
        this.carbohydrateRatio = carbohydrateRatio
        this.fatRatio = fatRatio
        this.proteinRatio = proteinRatio
        this.ratioType = ratioType
        this.shareStyle = shareStyle ?: 0
    }

    /**
     * The raw text of the text page, which copying and text sharing use.
     */
    fun setShareContent(content: String) {
        shareContent = content
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_share_sign_data, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = UserAccountManager.getInstance().currentUser
        val adapter = SharePageAdapter(requireActivity(), this)
        // year, sex and height fall back first to the current user and then to 1995, 1 and 160.
        // For example, a null year with a user whose year is 1988 gives 1988; with no user it
        // gives 1995.
        adapter.updateShareData(
            buildShareItems(), signCards, planName, timestamp,
            year ?: user?.year ?: 1995, sex ?: user?.sex ?: 1, height ?: user?.height ?: 160,
            activityModel, caloryGap, weight, planStartDateNum, caloryType, customCalory,
            carbohydrateRatio, fatRatio, proteinRatio, ratioType, shareStyle
        )
        // The adapter reports the text page's mode here; share reads shareAsText to choose between
        // copying and sending a picture.
        adapter.setShareModeListener { isText: Boolean -> shareAsText = isText }
        pageAdapter = adapter

        val viewPager = view.findViewById<ViewPager2>(R.id.vp_share)
        val tabs = view.findViewById<CommonTabLayout>(R.id.table)
        viewPager.adapter = adapter
        pager = viewPager
        // The tab order must match the adapter's page order, because tab positions and page
        // positions are used interchangeably.
        val titles = arrayOf("文字", "体重", "图片")
        tabs.setTabData(ArrayList<CustomTabEntity>(titles.map { title ->
            object : CustomTabEntity {
                override fun getTabTitle() = title
                override fun getTabSelectedIcon() = 0
                override fun getTabUnselectedIcon() = 0
            }
        }))
        // Tab taps move the pager, and page changes move the tabs, so the two stay in step in both
        // directions.
        tabs.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.currentTab = position
            }
        })
        // Out-of-range start pages are clamped: 5 opens page 2 and -1 opens page 0. false skips
        // the scroll animation.
        viewPager.setCurrentItem(startPage.coerceIn(0, 2), false)

        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.layout_wechat).setOnClickListener { share(it.id) }
        view.findViewById<View>(R.id.layout_wechat_circle).setOnClickListener { share(it.id) }
        view.findViewById<View>(R.id.layout_qq).setOnClickListener { share(it.id) }
        view.findViewById<View>(R.id.layout_sina).setOnClickListener { share(it.id) }
        // Save and copy do not go through share(), so they have no repeat guard and no app check.
        view.findViewById<View>(R.id.layout_download).setOnClickListener { saveToGallery() }
        view.findViewById<View>(R.id.layout_copy).setOnClickListener { copyText() }
    }

    override fun onStart() {
        super.onStart()
        // Runs once the fragment's dialog exists and makes its window fill the screen in both
        // directions.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * The day's weights first, then its meals, then its exercise; a part without records is left
     * out.
     */
    private fun buildShareItems(): ArrayList<ShareCardItem> {
        val items = ArrayList<ShareCardItem>()
        // Weights come from SignCardManager for timestamp, not from signCards, so the weight block
        // can appear even when signCards is empty.
        val weightItems = SignCardManager.getInstance(requireContext()).getWeightItemsOnDay(timestamp)
        if (!weightItems.isNullOrEmpty()) {
            items.add(ShareCardItem(SignCardShareDataAdapter.TYPE_WEIGHT).apply {
                signCardItems = ArrayList<SignCardItem>(weightItems)
            })
        }
        // Cards are split by type; a card that is neither diet nor exercise goes into no block.
        // Blocks keep the order weight, food, exercise.
        val foods = ArrayList(signCards.filter { CardTypeUtils.isDietCard(it.cardType) })
        if (foods.isNotEmpty()) {
            items.add(ShareCardItem(SignCardShareDataAdapter.TYPE_FOOD).apply { signCards = foods })
        }
        val exercises = ArrayList(signCards.filter { CardTypeUtils.isExerciseType(it.cardType) })
        if (exercises.isNotEmpty()) {
            items.add(ShareCardItem(SignCardShareDataAdapter.TYPE_EXERCISE).apply { signCards = exercises })
        }
        return items
    }

    /**
     * The shown page as a picture: the picture card, the weight card, or the text page's text.
     */
    private fun capturePage(): Bitmap? {
        val adapter = pageAdapter ?: return null
        // Chooses the view by the shown page: the picture page's share layout, the first child of
        // the weight page's share view, and otherwise the text page's text view. A missing holder
        // or view gives null, and callers then do nothing.
        val page = when (pager?.currentItem) {
            SharePageAdapter.TYPE_PIC -> adapter.picHolder?.shareLayout
            SharePageAdapter.TYPE_WEIGHT -> adapter.weightHolder?.shareView?.getChildAt(0)
            else -> adapter.txtHolder?.shareText
        } ?: return null
        return ScreenshotUtil.captureView(page)
    }

    private fun share(buttonId: Int) {
        // A repeat tap on the same button within two seconds is dropped.
        if (!TouchTriggerGuard.allowTriggerWithin(buttonId, 2000)) return
        val activity = activity ?: return
        // On the text page in text mode, every share button only copies the text. There is no app
        // check, and the dialog stays open.
        if (pager?.currentItem == SharePageAdapter.TYPE_TXT && shareAsText) {
            copyText()
            return
        }
        // QQ and Weibo check their own app, while WeChat and Moments check WeChat. Each missing
        // app shows the same no_weixin_message_share toast.
        val installed = when (buttonId) {
            R.id.layout_qq -> AppStoreUtils.isQqInstalled(activity)
            R.id.layout_sina -> AppStoreUtils.isWeiboInstalled(activity)
            else -> AppStoreUtils.isWeChatInstalled(activity)
        }
        if (!installed) {
            Toast.makeText(activity, R.string.no_weixin_message_share, Toast.LENGTH_LONG).show()
            return
        }
        // A failed capture returns silently and leaves the dialog open.
        val bitmap = capturePage() ?: return
        // shareContent is passed as the share text along with the captured picture.
        val shareManager = MainShareManager(activity, imagePath, shareContent, bitmap, UMImage.CompressStyle.QUALITY)
        when (buttonId) {
            R.id.layout_qq -> shareManager.shareQq()
            R.id.layout_sina -> shareManager.shareSinaWithImage()
            R.id.layout_wechat_circle -> shareManager.shareWeixinCircle()
            else -> shareManager.shareWeixin()
        }
        // Only a share that got this far closes the dialog; save and copy keep it open.
        dismiss()
    }

    private fun saveToGallery() {
        val activity = activity ?: return
        val bitmap = capturePage() ?: return
        // The capture is written to imagePath. The returned path feeds both the gallery insert and
        // the scan broadcast.
        val path = ScreenshotUtil.saveBitmapToPath(bitmap, imagePath)
        try {
            val url = MediaStore.Images.Media.insertImage(activity.contentResolver, path, "shareSignPic.jpg", null)
            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")))
            // The success toast shows whatever insertImage returned; only an exception shows the
            // failure toast.
            Toast.makeText(activity, "照片已保存", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "照片保存失败", Toast.LENGTH_LONG).show()
        }
    }

    private fun copyText() {
        val context = context ?: return
        // shareContent is copied as it stands, even when empty.
        FileUtils.copyTextToClipboard(context, shareContent)
        Toast.makeText(context, "文字已复制，可粘贴分享", Toast.LENGTH_SHORT).show()
    }
}
