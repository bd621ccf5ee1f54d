/*
 * Runs a full-screen image viewer for one community post or sign card. bind builds the image URLs
 * into the shared ImagePreview singleton, bindImages reads that list back into a ViewPager with an
 * AutoImagePreviewAdapter, and refreshUserInfo fills the author header, follow button and
 * description. Paging, drag gestures and the original-image loader all write shared state such as
 * currentItem, currentUrl and the visibility of ivShare, ivBg, rlTitle and flBottom, and
 * background work reports back through numbered handler messages. The context must be an
 * AppCompatActivity, and onViewCreated must run before anything that uses the handler or rlTitle.
 */
package com.calmedor.weightrecord.ui.persional.viewholder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.Settings
import com.alexvasilkov.gestures.views.GestureImageView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.fenvatia.library.util.DataUtil
import com.umeng.airec.RecAgent
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.drawable.loadUrl
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.BottomCommentDialog
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.sign.AnimPositionManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.ui.view.ReadMoreTextView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.ImageSaver
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import library.ImagePreview
import library.bean.ImageInfo
import library.view.AutoImagePreviewAdapter
import library.view.HackyViewPager
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Acts as its own click listener for the header and bottom controls, as the adapter's DragListener
 * for pull and push gestures, and as the Handler.Callback behind handler.
 */
class PostPicHolder(view: View) : View.OnClickListener,
    AutoImagePreviewAdapter.DragListener, Handler.Callback {

    private var rootView: View = view
    private lateinit var viewPager: HackyViewPager

    /**
     * Stays null until onViewCreated creates it around this holder, so every handler!! call made
     * before then throws; its messages arrive in handleMessage.
     */
    private var handler: library.util.handler.HandlerUtils.CallbackHandler? = null
    /**
     * Cast to AppCompatActivity throughout, and the double-tap like also casts it to
     * MultiPostDataActivity.
     */
    var context: Context = view.context

    /**
     * Created on first use with the activity as owner, so every holder in the same activity shares
     * one BBsViewModel instance.
     */
    private val viewModel: BBsViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity, ViewModelFactory()).get(BBsViewModel::class.java)
    }

    /**
     * Kotlin runs initializers in textual order, so bindViews runs before the fields declared
     * below get their initial values; only lateinit fields, which have no initializer, can safely
     * be assigned from here.
     */
    init {
        bindViews()
    }

    /**
     * Filled in initPreviewState, isShowTitle from isShowCloseButton and isAutoPlay from
     * isEnableUpDragClose, and copied on to isFullScreen and isOriginEnabled at the end of
     * bindImages.
     */
    private var isShowTitle = false
    private var isAutoPlay = false

    private var imageAdapter: AutoImagePreviewAdapter? = null
    /**
     * Read from the activity intent extra isAnim; it picks the delayed reveal in bindImages, the
     * 200 ms header delay in initPreview and the transition exit in finishPreview.
     */
    private var isAnim = false
    /**
     * Index into imageInfoList of the page on screen, set from ImagePreview's index in bindImages
     * and updated by onPageSelected and setPosition.
     */
    private var currentItem: Int = 0

    private lateinit var tvIndicator: TextView//当前位置指示器
    private lateinit var flProgress: FrameLayout//加载进度条父控件
    private var isShowOrigin: Boolean = false

    /**
     * Set by updateBottom and cleared by hideTitleBar and resetLayout; while false, drags leave
     * the header and bottom alpha alone and the next refreshing updateBottom call rebinds the
     * images.
     */
    private var isInitialized = false
    private var bbsDetail: BBsHomeBean? = null
    private var signCard: SignCard? = null
    private var weightNote: WeightNoteResponse? = null
    private var userAvatar: String? = null
    private var userName: String? = null
    /**
     * Taken from the ImagePreview singleton in bindImages; every !! access elsewhere relies on
     * bindImages having run with a non-empty list.
     */
    private var imageInfoList: List<ImageInfo>? = null
    private var showIndicator = false//是否显示页面指示器

    private lateinit var tvContent: ReadMoreTextView
    private lateinit var rlTitle: RelativeLayout//顶部布局
    private lateinit var flBottom: View//底部布局
    private var lastPosition: Int = 0
    private lateinit var progressParentLayout: View//进度条布局
    private lateinit var ivBg: View
    private lateinit var topBg: View
    /**
     * Gates the progress views in messages 1 and 2 and the progress reset in onPageSelected.
     */
    private var isProgressVisible = false//进度条是否可见
    /**
     * Changed only by handler messages: 4 sets it and 3 clears it, which is what
     * sendDismissMessage sends.
     */
    private var progressPending = false

    //标题布局
    private lateinit var ivTitleAvatar: ImageView
    private lateinit var tvTitleName: TextView
    private lateinit var tvFollowState: TextView
    private lateinit var rlFollow: RoundLinearLayout
    private lateinit var viewTip: View//提示引导布局
    private lateinit var ivShare: GestureImageView

    private var isNotSelf = true

    /**
     * Skin colors loaded by loadSkinColors and used as the follow button gradient while the author
     * is not followed.
     */
    private var followStartColor = 0
    private var followEndColor = 0

    /**
     * Holds the instance bindImages registers, because the onPageChangeListener getter builds a
     * new object on every read.
     */
    private var pageChangeListener: ViewPager.SimpleOnPageChangeListener? = null

    private var hasMultiplePages = false//是否存在多页
    private var isFullScreen = false
    private var isOriginEnabled = false
    private var isCurrentCached = false//当前图片是否已缓存

    /**
     * Needs handler, so it throws if called before onViewCreated.
     */
    private fun sendDismissMessage() {
        handler!!.sendEmptyMessage(3) //消除进度条延迟的Handler
    }

    /**
     * 通过原图的url找到对应的position，找不到时返回0
     *
     * */
    private fun findImagePosition(url: String?): Int {
        // The first case-insensitive match on originUrl wins, and a null or unknown url also
        // yields 0, so callers comparing the result with currentItem treat such a url as current
        // only while page 0 is showing.
        var index = 0
        imageInfoList!!.forEachIndexed { i, imageInfo ->
            if (url.equals(imageInfo.originUrl, true)) {
                index = i
                return index
            }
        }
        return index
    }

    private fun noop() {

    }

    /**
     * Every callback first forwards to ImagePreview's big image page change listener when one is
     * set, then does its own work.
     */
    private val onPageChangeListener: ViewPager.SimpleOnPageChangeListener
        get() = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                val previewControl = ImagePreview.getInstance().getBigImagePageChangeListener()
                previewControl?.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val previewControl = ImagePreview.getInstance().getBigImagePageChangeListener()
                previewControl?.onPageSelected(position)
                // Posts SignPostInfo with false and the new position before any of the holder's
                // own state changes.
                EventBus.getDefault().post(
                    EventModels.SignPostInfo(
                        false,
                        position
                    )
                )
                currentItem = position

                // Refits ivShare and loads the thumbnail of the newly selected page, then tracks
                // that page's origin URL for saving and cache checks.
                applyGestureFit()
                currentUrl = imageInfoList!![position].originUrl
                // The cache is searched only when isShowOriginButton is true for the page;
                // otherwise progressPending is cleared.
                isCurrentCached = ImagePreview.getInstance().isShowOriginButton(currentItem)
                if (isCurrentCached) { checkCachedImage(
                    currentUrl
                ) } else { sendDismissMessage() }

                // Example: selecting position 2 of 5 images shows 3/5.
                tvIndicator.text = String.format(
                    "%1\$s/%2\$s", (currentItem + 1).toString(),
                    imageInfoList!!.size.toString()
                ) //更新索引
                if (isProgressVisible) {
                    flProgress.visibility = View.GONE
                    lastPosition = 0
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val previewControl = ImagePreview.getInstance().getBigImagePageChangeListener()
                previewControl?.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }
        }

    /**
     * 判断是否是长图
     *
     * */
    fun isLongImage(imageWidth: Int, imageHeight: Int): Boolean {
        // The threshold is the value from getPhoneRatio plus 0.1. Example: 1080x3000 gives
        // 3000/1080 ≈ 2.78, which counts as long when that value is at most 2.68; any non-positive
        // size, and any image no taller than it is wide, is never long.
        val screenHeight = library.tool.ui.PhoneUtil.getPhoneRatio(
            context.applicationContext
        ) + 0.1f
        return if (imageWidth <= 0 || imageHeight <= 0) {
            false
        } else if (imageHeight <= imageWidth) {
            false
        } else imageHeight / imageWidth.toFloat() >= screenHeight
    }

    /**
     * ivShare is made visible before finishPreview closes the activity.
     */
    override fun onPulledDown(translateY: Float) {
        ivShare.visibility = View.VISIBLE
        finishPreview()
    }

    override fun onPushedUp(position: Int, translateY: Float) {
        // Example: with 105 dp at 315 px and a 2340 px screen height, the pager animates to 315 -
        // 1170 = -855 px over 250 ms.
        val newTranslateY = ViewUtil.dpToPxValue(105.0f).toFloat() - ViewUtil.getScreenHeight() / 2f
        viewPager.animate().setDuration(250)
            .translationY(newTranslateY).start()
        // The event carries the page, the incoming translateY and the animation target.
        EventBus.getDefault().post(
            EventModels.SignImageState(
                true,
                position,
                translateY,
                newTranslateY
            )
        )
    }

    /**
     * ivShare follows the drag offset but only scales when the offset is zero or downward, while
     * alpha also fades the black root background.
     */
    override fun onDrag(alpha: Float, translationY: Float) {
        ivShare.translationY = translationY
        if (translationY >= 0f) {
            ivShare.scaleY = alpha
            ivShare.scaleX = alpha
        }

        rootView.setBackgroundColor(
            ColorUtils.withAlpha(
                alpha,
                ContextCompat.getColor(
                    MainApplication.mContext, R.color.black
                )
            )
        )
        // Header and bottom fade only after updateBottom has marked the holder initialized.
        if (isInitialized) {
            rlTitle.alpha = alpha
            flBottom.alpha = alpha
        }
        // Only an offset of exactly 0 restores ivBg and ivShare; any other offset hides both, and
        // the visibility checks keep them from being set again on every drag frame.
        if (translationY == 0f) {
            if (ivBg.visibility == View.INVISIBLE) {
                ivBg.visibility = View.VISIBLE
                ivShare.visibility = View.VISIBLE
            }
        } else {
            if (ivBg.visibility == View.VISIBLE) {
                ivShare.visibility = View.INVISIBLE
                ivBg.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Message codes: 0 asks for the original of the current page, 1 reports that an original URL
     * is ready, 2 carries progress for a URL, 3 and 4 clear and set progressPending, and 8 reveals
     * the pager. Any other code is ignored, and every message is reported as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            0 -> {
                val originUrl = imageInfoList!![currentItem].originUrl
                noop()
                if (isProgressVisible) {
                    sendDismissMessage() //消除进度条延迟的Handler
                }
                // A cached original goes through message 1, the same path downloadImage uses when
                // a download finishes, so both end in showOrigin.
                if (checkCachedImage(originUrl)) { //显示原图
                    val msg1 = handler!!.obtainMessage()
                    val data = Bundle()
                    data.putString("url", originUrl)
                    msg1.what = 1
                    msg1.obj = data
                    handler!!.sendMessage(msg1)
                } else { //加载网络图片
                    downloadImage(originUrl)
                }
            }
            1 -> { //加载网络图片，回调当前url
                val data = msg.obj as Bundle
                val url = data.getString("url")
                sendDismissMessage() //消除进度条延迟的Handler
                // Results for a page the user has already left are dropped, so a late download
                // never replaces the image on another page.
                if (currentItem == findImagePosition(url)) { //当前正在请求的url 和回调过来的 url 如果一致
                    if (isProgressVisible) {
                        flProgress.visibility = View.GONE
                        if (ImagePreview.getInstance().getOnOriginProgressListener() != null) {
                            progressParentLayout.visibility = View.GONE
                            val handler = ImagePreview.getInstance().getOnOriginProgressListener()
                            handler.finish(progressParentLayout)
                        }
                        // In both branches the adapter is told to show the current page's
                        // original; the progress listener's finish runs only when progress was
                        // visible and a listener is set.
                        imageAdapter!!.showOrigin(imageInfoList!![currentItem]) //当前正在显示的图片加载完毕，通知刷新
                    } else {
                        imageAdapter!!.showOrigin(imageInfoList!![currentItem]) //当前正在显示的图片加载完毕，通知刷新
                    }
                }
            }
            2 -> { //刷新进度条
                // The bundle carries the keys url and progress, and the progress views update only
                // for the current page while isProgressVisible is set.
                var progress: Int = 0
                val itemData = msg.obj as Bundle
                val url = itemData.getString("url")
                progress = itemData.getInt("progress")
                if (currentItem == findImagePosition(url)) { //正在请求的url 和回调过来的 url 如果一致
                    if (isProgressVisible) {
                        sendDismissMessage() //消除进度条延迟的Handler
                        flProgress.visibility = View.VISIBLE
                        if (ImagePreview.getInstance().getOnOriginProgressListener() != null) {
                            progressParentLayout.visibility = View.VISIBLE
                            val handler = ImagePreview.getInstance().getOnOriginProgressListener()
                            handler.progress(progressParentLayout, progress)
                        }
                    } else {
                        noop()
                    }
                }
            }
            3 -> {
                progressPending = false
            }
            4 -> {
                progressPending = true
            }
            // Sent delayed from bindImages in animated mode; the background follows 250 ms after
            // the pager.
            8 -> {
                viewPager.visibility = View.VISIBLE
                ivBg.postDelayed({
                    ivBg.visibility = View.VISIBLE
                }, 250)
            }
            else -> {
            }
        }
        return true
    }

    /**
     * Needs bbsDetail to be non-null. Only events for this post's id apply: a comment with no
     * replyUserId sets commentStatus to 1, and the event count always replaces commentCount.
     */
    fun onCommentEvent(commentEvent: EventModels.BbsCommentEvent) {
        val commentDetail = commentEvent.comment
        val bbsId = commentEvent.bbsId
        if (bbsDetail!!.id != null && bbsId == bbsDetail!!.id!!) {
            if (commentDetail.replyUserId == null) {
                bbsDetail!!.commentStatus = 1
            }
            bbsDetail!!.commentCount = commentEvent.count //评论数量
        }
    }

    /**
     * Only events for this post's author apply. Status 1 shows 已关注 in translucent white with a
     * style drawn from that color and 1 dp; any other value, null included, shows 关注 in opaque
     * white (-0x1 is 0xFFFFFFFF) on the skin gradient.
     */
    fun onFollowEvent(followEvent: EventModels.FollowStatusEvent) {
        if (bbsDetail != null) {
            if (bbsDetail!!.userid != null && bbsDetail!!.userid!! == followEvent.followUserId) {
                bbsDetail!!.followStatus = followEvent.followStatus
                if (bbsDetail?.followStatus == null || bbsDetail?.followStatus != 1) {
                    tvFollowState.setTextColor(-0x1)
                    rlFollow.setGradient(
                        followStartColor, followEndColor,
                        7
                    )
                    tvFollowState.text = "关注"
                } else {
                    tvFollowState.setTextColor(Color.parseColor("#4dffffff"))
                    rlFollow.setStyle(
                        0,
                        Color.parseColor("#4dffffff"),
                        ViewUtil.dpToPxValue(1f), false
                    )
                    tvFollowState.text = "已关注"
                }
            }
        }
    }

    /**
     * Leaves through the same exit as a tap on the image.
     */
    fun onBackPressed() {

        finishPreview()
    }

    private fun initPreviewState() {
        isShowTitle = ImagePreview.getInstance().isShowCloseButton()
        isAutoPlay = ImagePreview.getInstance().isEnableUpDragClose()
        showIndicator = ImagePreview.getInstance().isShowIndicator()
        isShowOrigin = ImagePreview.getInstance().isOriginAllowed()
    }

    /**
     * Resets the ImagePreview singleton that bind and bindImages use and lets the adapter release
     * its pages.
     */
    fun releasePreview() {
        ImagePreview.getInstance().reset()
        imageAdapter?.releasePages()
    }

    /**
     * The guide tip appears only while the BIG_PIC_TIP preference is unset and updateBottom has
     * already marked the holder initialized. After that it creates the handler, reads isAnim,
     * loads the preview flags, binds rlTitle, loads the skin colors and starts the follow
     * observer, all of which later calls depend on.
     */
    fun onViewCreated() {
        if (!SpUtils.getBoolean(
                "BIG_PIC_TIP"
            )
            && isInitialized
        ) { showGuideTip() }
        handler = library.util.handler.HandlerUtils.CallbackHandler(this)
        isAnim = (context as AppCompatActivity).intent.getBooleanExtra(
            "isAnim",
            false
        )
        initPreviewState()
        rlTitle = rootView.findViewById(R.id.rl_title)
        loadSkinColors()
        observeViewModel()
    }


    override fun onClick(v: View) {

        // Every click is passed to Tracker.onClick before it is dispatched by view id.
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v.id) {
            R.id.btn_show_origin -> {
                handler!!.sendEmptyMessage(0)
            }
            R.id.rl_like -> {
                likePost()
            }
            // Tapping the description or bottom area raises the pager to the same offset a push-up
            // gesture uses.
            R.id.fl_bottom, R.id.tv_content -> {
                val num = ViewUtil.dpToPxValue(105.0f).toFloat()
                onPushedUp(currentItem,
                    num - ViewUtil.getScreenHeight() / 2f)
            }
            // Requires a non-null bbsDetail, which the sheet receives before it is shown.
            R.id.rl_comment -> {
                val sheetDialog =
                    BottomCommentDialog()
                sheetDialog.setBbsDetail(bbsDetail!!)
                sheetDialog.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "BottomCommentDialog"
                )
            }
            // Not yet followed: it follows at once, and the inner check always gives 1 here.
            // Already followed (status 1): it asks first, and the listener works out the status
            // again when confirmed, giving 2 unless the status changed meanwhile. Each request
            // logs a followAction event with the chosen status when a user is logged in.
            R.id.rl_follow -> {
                val bbsDetail = bbsDetail ?: return
                if (bbsDetail.followStatus == null || bbsDetail.followStatus != 1) {
                    var followStatus: Int
                    followStatus =
                        if (bbsDetail.followStatus == null || bbsDetail.followStatus != 1) {
                            1
                        } else {
                            2
                        }
                    viewModel.follow(
                        bbsDetail,
                        bbsDetail.userid!!,
                        followStatus,
                        UserAccountManager.getInstance().userId
                    )
                    var currentUser =
                        UserAccountManager.getInstance().currentUser
                    if (currentUser != null) {
                        var event = CommunityEvent(
                            5,
                            currentUser.sex ?: 0,
                            bbsDetail.sex ?: 0,
                            AnalyticsTracker.getAgeLevel(currentUser.year),
                            AnalyticsTracker.getHeightLevel(currentUser.height), null, null, followStatus
                        )
                        AnalyticsTracker.trackCommunityEvent(
                            "followAction",
                            event
                        )
                    }
                } else {
                    CommonDialogs.showSecondSureDialog(
                        (context as AppCompatActivity).supportFragmentManager,
                        "确定不再关注该用户？",
                        sureListener = {
                            val followStatus =
                                if (bbsDetail.followStatus == null || bbsDetail.followStatus != 1) {
                                    1
                                } else {
                                    2
                                }
                            viewModel.follow(
                                bbsDetail,
                                bbsDetail.userid!!,
                                followStatus,
                                UserAccountManager.getInstance().userId
                            )
                            val currentUser =
                                UserAccountManager.getInstance().currentUser
                            if (currentUser != null) {
                                val event = CommunityEvent(
                                    5,
                                    currentUser.sex ?: 0,
                                    bbsDetail.sex ?: 0,
                                    AnalyticsTracker.getAgeLevel(currentUser.year),
                                    AnalyticsTracker.getHeightLevel(currentUser.height), null, null, followStatus
                                )
                                AnalyticsTracker.trackCommunityEvent(
                                    "followAction",
                                    event
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Request code 1 matches checkStoragePermission. Each granted result saves the current image
     * and each denied one shows a toast, once per permission in the request.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) { //用户同意存储权限
                    saveImageToAlbum()
                } else { //用户拒绝存储权限
                    library.tool.ui.ToastUtil.getInstance().showShort(
                        context,
                        "您拒绝了存储权限，下载失败！"
                    )
                }
            }
        }
    }


    /**
     * Applies gesture settings to ivShare for the current page and loads that page's thumbnail
     * into it.
     */
    fun applyGestureFit() {
        val thumbImage = imageInfoList!![currentItem].thumbnailUrl
        val url1 = imageInfoList!![currentItem].originUrl
        val lastIndex = "notewidth_"
        val lastHeightIndex = "noteheight_"
        val index = lastIndex.length
        val heightIndex = lastHeightIndex.length

        val isFit: Boolean
        // When the origin URL lacks both markers, each indexOf returns -1, so each sum equals its
        // marker length minus 1 and the size is measured by ImageUtil.isLongImage. Otherwise the
        // digits after each marker, up to the next underscore, are read: for
        // notewidth_750_noteheight_1600_ the width is 750 and the height 1600.
        if (url1.indexOf(lastIndex) + index == lastIndex.length - 1 && url1.indexOf(
                lastHeightIndex
            ) + heightIndex == lastHeightIndex.length - 1
        ) {

            val localImageRatio = library.tool.image.ImageUtil.isLongImage(
                context,
                url1
            )
            isFit = localImageRatio
        } else {
            val widthStr =
                url1.substring(url1.indexOf(lastIndex) + index, url1.indexOf("_", url1.indexOf(lastIndex) + index))
            val width = DataUtil.getInteger(widthStr)
            val heightStr = url1.substring(
                url1.indexOf(lastHeightIndex) + heightIndex,
                url1.indexOf("_", url1.indexOf(lastHeightIndex) + heightIndex)
            )
            val height = DataUtil.getInteger(heightStr)
            isFit = isLongImage(width, height)

        }
        // Long images are pinned to the top and the rest are centered vertically; both fill the
        // viewport and fit to width.
        if (isFit) {
            ivShare.controller
                .getSettings().setFillViewport(true)
            ivShare.controller.getSettings().setGravity(Gravity.TOP)
            ivShare.controller
                .getSettings().setFitMethod(Settings.Fit.HORIZONTAL)
        } else {
            ivShare.controller
                .getSettings().setFillViewport(true)
            ivShare.controller
                .getSettings().setGravity(Gravity.CENTER_VERTICAL)
            ivShare.controller
                .getSettings().setFitMethod(Settings.Fit.HORIZONTAL)
        }
        ivShare.loadUrl(thumbImage)
    }

    /**
     * ViewPager calls onPageSelected when the page actually changes, which updates the rest of the
     * page state.
     */
    fun setPosition(position: Int) {
        currentItem = position
        viewPager.currentItem = currentItem
    }

    /**
     * Runs from the init block; rlTitle is bound later, in onViewCreated.
     */
    fun bindViews() {
        ivBg = rootView.findViewById(R.id.iv_bg)
        ivShare = rootView.findViewById(R.id.iv_share)
        topBg = rootView.findViewById(R.id.top_bg)
        viewPager = rootView.findViewById(R.id.viewPager)
        tvIndicator = rootView.findViewById(R.id.tv_indicator)
        flProgress = rootView.findViewById(R.id.fm_center_progress_container)
        tvContent = rootView.findViewById(R.id.tv_content)
        flBottom = rootView.findViewById(R.id.fl_bottom)
        viewTip = rootView.findViewById(R.id.view_tip)
        ivTitleAvatar = rootView.findViewById(R.id.iv_title_avatar)
        tvTitleName = rootView.findViewById(R.id.tv_title_name)
        tvFollowState = rootView.findViewById(R.id.tv_follow_state)
        rlFollow = rootView.findViewById(R.id.rl_follow)
    }

    fun loadSkinColors() {
        val skinThemeManager =
            SkinThemeManager.getLazyInstance()
        followStartColor = skinThemeManager.getColor("COMMON_BUTTON_START_COLOR")
        followEndColor = skinThemeManager.getColor("COMMON_BUTTON_END_COLOR")
    }

    /**
     * Call before initPreview, because bindImages reads the list that initImageBanner puts into
     * ImagePreview.
     */
    fun bind(
        bbsDetail: BBsHomeBean?,
        signCard: SignCard?,
        weightNote: WeightNoteResponse?,
        userAvatar: String?,
        userName: String?
    ) {
        this.bbsDetail = bbsDetail
        this.signCard = signCard
        this.weightNote = weightNote
        this.userAvatar = userAvatar
        this.userName = userName
        initImageBanner(bbsDetail, signCard)
    }

    /**
     * 初始化图片轮播
     */
    private fun initImageBanner(bbsHomeBean: BBsHomeBean?, userSignCard: SignCard?) {
        // With no post, the images come from the sign card's postBase JSON, skipped when it is an
        // empty JSON object or has no images. In every branch, an empty image list leaves the
        // ImagePreview singleton as it was.
        if (bbsHomeBean == null) {
            if (userSignCard != null && !StringUtils.isEmptyJsonObject(userSignCard.postBase)) {
                val post = JSON.parseObject(
                    userSignCard.postBase,
                    BBsPost::class.java
                )
                if (post != null && post.images != null && !post.images!!.isEmpty()) {
                    val imageInfoList =
                        ArrayList<ImageInfo>()
                    for (url in post.images!!) {
                        val imageInfo =
                            ImageInfo()
                        // Thumbnails use getSignedUrl and originals use signUrl. Either result may
                        // be a SignedImageUrl, whose url field is stored, or else its string form.
                        var signUrl: Any = OssManager.getInstance().getSignedUrl(url)
                        imageInfo.thumbnailUrl =
                            if (signUrl is SignedImageUrl) signUrl.url
                            else signUrl.toString()
                        signUrl = OssManager.getInstance().signUrl(url)
                        imageInfo.originUrl =
                            if (signUrl is SignedImageUrl) signUrl.url
                            else signUrl.toString()
                        imageInfoList.add(imageInfo)
                    }
                    // isImageResized records whether the new list differs in size from one already
                    // held by ImagePreview, and finishPreview then uses a plain finish. Example: 3
                    // images replacing a list of 4 set it to true.
                    val list = ImagePreview.getInstance().getImageInfoList()
                    if (list != null && !list.isEmpty()) {
                        isImageResized = imageInfoList.size != ImagePreview.getInstance().getImageInfoList().size
                    }

                    // Reconfigures the singleton in place: download button on, drag close on,
                    // click close off, error toasts off, close button off, indicator on.
                    ImagePreview
                        .getInstance()
                        .setContext(context)
                        .setImageInfoList(imageInfoList) //图片集合
                        .setShowDownButton(true)
                        .setEnableDragClose(true)
                        .setEnableClickClose(false)
                        .setShowErrorToast(false)
                        .setShowCloseButton(false)
                        .setShowIndicator(true)
                }
            }
        } else {
            // Same URL signing and singleton setup as the sign-card branch, using the post's own
            // image list.
            if (bbsHomeBean.images != null && !bbsHomeBean.images!!.isEmpty()) {
                val imageInfoList =
                    ArrayList<ImageInfo>()
                for (url in bbsHomeBean.images!!) {
                    val imageInfo =
                        ImageInfo()
                    var signUrl: Any = OssManager.getInstance().getSignedUrl(url)
                    imageInfo.thumbnailUrl =
                        if (signUrl is SignedImageUrl) signUrl.url
                        else signUrl.toString()
                    signUrl = OssManager.getInstance().signUrl(url)
                    imageInfo.originUrl =
                        if (signUrl is SignedImageUrl) signUrl.url
                        else signUrl.toString()
                    imageInfoList.add(imageInfo)
                }

                val list = ImagePreview.getInstance().getImageInfoList()
                if (list != null && !list.isEmpty()) {
                    isImageResized = imageInfoList.size != ImagePreview.getInstance().getImageInfoList().size
                }
                ImagePreview
                    .getInstance()
                    .setContext(context)
                    .setImageInfoList(imageInfoList) //图片集合
                    .setShowDownButton(true)
                    .setEnableDragClose(true)
                    .setEnableClickClose(false)
                    .setShowErrorToast(false)
                    .setShowCloseButton(false)
                    .setShowIndicator(true)
            }
        }
    }

    /**
     * The sign-card branch uses the name and avatar passed to bind and never wires the follow
     * button. The post branch takes them from bbsDetail, styles the follow button as onFollowEvent
     * does and attaches rlFollow's click listener. In both branches the description is set through
     * post, so it runs after the view's pending work.
     */
    fun refreshUserInfo() {
        if (bbsDetail == null) {
            if (signCard != null) {
                isNotSelf = UserAccountManager.getInstance().userId != signCard!!.userId
                if (userName != null) {
                    tvTitleName.text = userName
                }
                if (userAvatar != null) {
                    Glide.with(context).load(userAvatar)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(ivTitleAvatar)
                }
                tvContent.post { tvContent.text = buildDescription() }
            }
        } else {
            Glide.with(context).load(bbsDetail!!.avatar).apply(
                RequestOptions.bitmapTransform(
                    CircleCrop()
                )
            ).into(ivTitleAvatar)
            tvTitleName.text = bbsDetail!!.nickName
            isNotSelf = bbsDetail!!.userid != UserAccountManager.getInstance().userId
            if (bbsDetail?.followStatus == null || bbsDetail?.followStatus != 1) {
                tvFollowState.setTextColor(-0x1)
                rlFollow.setGradient(
                    followStartColor, followEndColor,
                    7
                )
                tvFollowState.text = "关注"
            } else {
                tvFollowState.setTextColor(Color.parseColor("#4dffffff"))
                rlFollow.setStyle(
                    0,
                    Color.parseColor("#4dffffff"),
                    ViewUtil.dpToPxValue(1f), false
                )
                tvFollowState.text = "已关注"
            }
            tvContent.post { tvContent.text = buildDescription() }
            rlFollow.setOnClickListener(this)
        }
        tvContent.setOnClickListener(this)
        flBottom.setOnClickListener(this)
    }

    /**
     * In animated mode the header fill waits 200 ms on a Handler bound to the calling thread's
     * looper.
     */
    fun initPreview() {

        bindImages()
        if (isAnim) {
            Handler().postDelayed({
                refreshUserInfo()
            }, 200)

        } else { refreshUserInfo() }
    }

    /**
     * Returns early, leaving the pager without an adapter, when ImagePreview holds no images.
     */
    fun bindImages() {
        imageInfoList = ImagePreview.getInstance().getImageInfoList()
        if (imageInfoList.isNullOrEmpty()) {
            return
        }
        // getIndex picks the starting page, and that page's origin URL becomes currentUrl.
        currentItem = ImagePreview.getInstance().getIndex()
        currentUrl = imageInfoList!![currentItem].originUrl
        // These listeners live on the ImagePreview singleton: a tap closes the viewer, and a long
        // press offers saving, which goes through the storage permission check.
        ImagePreview.getInstance().setBigImageClickListener { _, _ -> //点击，关闭预览
            finishPreview()
        }
        ImagePreview.getInstance().setBigImageLongClickListener { _, _ -> //长按，弹出保存图片的对话框
            CommonDialogs.showSavePicDialog(
                (context as AppCompatActivity).supportFragmentManager
            ) { checkStoragePermission() }
            true
        }
        // A double-tap shows the like popup and then likes the post; likePost does nothing for a
        // post that is already liked.
        ImagePreview.getInstance().setBigImageDoubleClickListener {
            (context as MultiPostDataActivity).showLikedPop()
            likePost()
        }
        // Animated: the pager appears 500 ms later through message 8, and ivBg 250 ms after that.
        // Without animation the pager shows at once, and after 250 ms ivBg appears and ivShare is
        // hidden.
        if (isAnim) {
            applyGestureFit()
            if (viewPager.visibility != View.VISIBLE) {
                handler?.sendEmptyMessageDelayed(8, 500)
            }
        } else {
            viewPager.visibility = View.VISIBLE
            ivBg.postDelayed({
                ivBg.visibility = View.VISIBLE
                ivShare.visibility = View.INVISIBLE
            }, 250)
        }

        ivShare.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            finishPreview()
        }
        tvIndicator.text = String.format(
            "%1\$s/%2\$s", (currentItem + 1).toString(),
            imageInfoList!!.size.toString()
        ) //初始化指示器
        imageAdapter = AutoImagePreviewAdapter(
            context as AppCompatActivity,
            imageInfoList!!, this
        )

        // Keeps up to four pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(4)
        viewPager.adapter = imageAdapter
        viewPager.currentItem =
            currentItem
        // setDragEnabled(true) is called only on the first bind, before updateBottom marks the holder
        // initialized.
        if (!isInitialized) {
            imageAdapter!!.setDragEnabled(true)
        } //设置图片切换的ViewPager监听
        pageChangeListener = onPageChangeListener
        viewPager.setOnPageChangeListener(pageChangeListener!!) //判断是否有缓存
        // A cached original is looked up only when ImagePreview reports the origin button for this
        // page.
        isCurrentCached = ImagePreview.getInstance().isShowOriginButton(currentItem)
        if (isCurrentCached) {
            checkCachedImage(currentUrl)
        }
        // The indicator shows only with showIndicator on and more than one image; a single image
        // hides it even with the indicator enabled.
        if (!showIndicator) { //关闭页面指示器
            tvIndicator.visibility = View.GONE
            hasMultiplePages = false
        } else { //开启页面指示器，多页时显示
            if (imageInfoList!!.size > 1) {
                tvIndicator.visibility = View.VISIBLE
                hasMultiplePages = true
            } else {
                tvIndicator.visibility = View.GONE
                hasMultiplePages = false
            }
        }


        isFullScreen = isShowTitle
        isOriginEnabled = isAutoPlay
        flProgress.visibility = View.GONE

    }

    private var currentUrl: String = ""

    /**
     * Looks up the Glide cache file for the URL; when it exists, progressPending is cleared and
     * the result is true.
     */
    private fun checkCachedImage(url: String): Boolean {
        val file: File? =
            library.glide.ImageLoader.getGlideCacheFile(context, url)
        if (file != null && file.exists()) { //关闭显示网络加载进度的Handler
            sendDismissMessage()
            return true
        } else {
            noop()
        }
        return false
    }

    /**
     * Skips the load when the activity is finishing or destroyed, or when the URL does not start
     * with http. Otherwise it loads the file through SignedImageUrl, and once ready, message 1
     * carries the same url back.
     */
    private fun downloadImage(url: String) {
        if ((context as AppCompatActivity).isDestroyed || (context as AppCompatActivity).isFinishing) {
            return
        }
        if (!url.startsWith("http")) {
            return
        }
        Glide.with(context)
            .asFile()
            .load(SignedImageUrl(url))
            .into(object : library.glide.FileTarget() {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    super.onResourceReady(resource, transition)
                    val msg = handler!!.obtainMessage()
                    val data = Bundle()
                    data.putString("url", url)
                    msg.what = 1
                    msg.obj = data
                    handler!!.sendMessage(msg)
                }
            })
    }

    /**
     * Observed with the activity as lifecycle owner, and each followLive pair is posted on the
     * default EventBus as a FollowStatusEvent built from its first and second values.
     */
    private fun observeViewModel() {
        viewModel.followLive.observe(
            (context as AppCompatActivity)
        ) { pair: Pair<Int, Int> ->
            EventBus.getDefault().post(
                EventModels.FollowStatusEvent(
                    pair.first,
                    pair.second
                )
            )
        }
    }

    /**
     * Accepts the event and does nothing, as does onPageScrollInfoEvent.
     */
    fun onCommentRefEvent(commentEvent: EventModels.BbsCommentRef) {}

    fun onPageScrollInfoEvent(info: EventModels.PageScrollInfo) {}


    /**
     * Saves currentUrl with the watermark 小本号 followed by the post's no, or 未知 when there is no
     * post or no number.
     */
    private fun saveImageToAlbum() {
        ImageSaver.saveWatermarkedImage(
            context.applicationContext,
            currentUrl,
            "小本号 ${
                bbsDetail?.let { it.no } ?: "未知"
            }"
        )
    }

    /**
     * When a rationale should be shown, only a toast appears and no request is made. Otherwise it
     * requests the permission with code 1, and the answer arrives in onRequestPermissionsResult.
     */
    private fun checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context as AppCompatActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                library.tool.ui.ToastUtil.getInstance().showShort(
                    context,
                    "您拒绝了存储权限，下载失败！"
                )
            } else {
                ActivityCompat.requestPermissions(
                    context as AppCompatActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        } else {
            saveImageToAlbum()
        }
    }

    fun showTitleBar() {
        rlTitle.alpha = 1f
    }

    /**
     * Clearing isInitialized makes the next updateBottom(isRefresh = true) rebind the images.
     */
    fun hideTitleBar() {
        rlTitle.alpha = 0f
        flBottom.visibility = View.GONE
        isInitialized = false
    }


    /**
     * Puts the pager at the same raised offset onPushedUp animates to, but at once, and hides the
     * header and bottom.
     */
    fun resetLayout() {
        viewPager.translationY = ViewUtil.dpToPxValue(105.0f)
            .toFloat() - ViewUtil.getScreenHeight() / 2f
        rlTitle.alpha = 0f
        flBottom.visibility = View.GONE
        isInitialized = false
    }

    private var isImageResized = false

    /**
     * The popup is built with the application context and 1029, and the preference flag is written
     * only once the posted show has run.
     */
    private fun showGuideTip() {
        val guidePopupWindow =
            InputGuidePopup(MainApplication.mContext, 1029)
        viewTip.post {
            guidePopupWindow.show(viewTip)
            SpUtils.putBoolean(
                "BIG_PIC_TIP",
                true
            )
        }
    }

    /**
     * Both flags false: shows the title, resets the adapter's pages and animates the pager back to
     * 0 over 200 ms. isRefresh: shows the title, refreshes the header and rebinds images if not
     * yet initialized. isInitShow alone: only makes the bottom visible.
     */
    fun updateBottom(isRefresh: Boolean = false, isInitShow: Boolean = false) {
        flBottom.visibility = View.VISIBLE
        if (!isRefresh && !isInitShow) {
            rlTitle.alpha = 1f
            (viewPager.adapter as AutoImagePreviewAdapter).resetPages()
            viewPager.animate()
                .setDuration(200)
                .translationY(0f).start()
        } else if (!isInitShow) {
            rlTitle.alpha = 1f
        }
        if (isRefresh) {
            refreshUserInfo()
            if (!isInitialized) {
                bindImages()
            }
        }

        // Set last, so a refreshing call still rebinds the images, with dragging enabled, the
        // first time.
        isInitialized = true
    }

    fun finishPreview() {
        // On API 21 and above, in animated mode, with an unchanged image count, it stores
        // currentItem in AnimPositionManager and finishes after the transition; in every other
        // case it finishes with a fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isAnim && !isImageResized) {
            AnimPositionManager.getInstance()
                .setCurrentPosition(currentItem)
            (context as AppCompatActivity).finishAfterTransition()
        } else {
            (context as AppCompatActivity).finish()
            (context as AppCompatActivity).overridePendingTransition(
                R.anim.fade_in, R.anim.fade_out
            )
        }
    }

    fun buildDescription(): String {
        val builder = java.lang.StringBuilder()
        if (bbsDetail != null) {
            if(bbsDetail!!.recordDataSummary != null){
                // Types 1 and 2 list every summary entry as name: summary, joined by two spaces;
                // any other type shows only the first entry, and an empty summary adds nothing.
                if(bbsDetail!!.punchType == 2 || bbsDetail!!.punchType == 1){
                    for ((index, datum) in bbsDetail!!.recordDataSummary!!.withIndex()) {

                        builder.append(
                            SignCardFormatter.getRecordTypeName(
                                datum.recordType!!
                            )
                        ).append(": ").append(SignCardFormatter.summarizeRecord(datum))
                        if(index != bbsDetail!!.recordDataSummary!!.size - 1){
                            builder.append("  ")
                        }
                    }
                }else if (bbsDetail!!.recordDataSummary!!.isNotEmpty()) {
                    builder.append(
                        SignCardFormatter.getRecordTypeName(
                            bbsDetail!!.recordDataSummary!![0].recordType!!
                        )
                    )
                        .append(": ").append(
                            SignCardFormatter.summarizeRecord(bbsDetail?.recordDataSummary!![0])
                        )
                }
            }
            // Example: entries A: x and B: y with text hi\nthere give A: x  B: y  hithere, because
            // newlines are removed here.
            if (bbsDetail!!.text != null) {
                if (builder.isNotEmpty()) {
                    builder.append("  ")
                }
                builder.append(
                    bbsDetail!!.text!!
                        .replace("\n".toRegex(), "")
                        .trim()
                )
            }
        } else {
            // A sign card starts with its type name, then exercise or food names.
            if (signCard != null) {
                builder.append(
                    SignCardFormatter.getRecordTypeName(
                        signCard!!.cardType
                    )
                )
                    .append(": ")
                // Both branches parse the same exercises field, as exercise entries or as food
                // entries depending on the card type.
                if (SignCardFormatter.isExerciseType(signCard!!.cardType)) {
                    builder.append(
                        SignCardFormatter
                            .joinExerciseNames(
                                JSON
                                    .parseArray(
                                        signCard!!.exercises,
                                        SignCard.UserSignCardExercise::class.java
                                    )
                            )
                    )
                } else {
                    builder.append(
                        SignCardFormatter
                            .joinFoodNames(
                                JSON
                                    .parseArray(
                                        signCard!!.exercises,
                                        SignCard.UserSignCardFood::class.java
                                    )
                            )
                    )
                }
                if (!StringUtils.isEmptyJsonObject(signCard!!.postBase)) {
                    val post = JSON.parseObject(
                        signCard!!.postBase,
                        BBsPost::class.java
                    )
                    if (post != null && post.text != null) {
                        if (builder.isNotEmpty()) {
                            builder.append("  ")
                        }
                        // Here newlines become two spaces instead of being removed.
                        builder.append(post.text!!.replace("\n".toRegex(), "  "))
                    }
                }
            }
        }
        return builder.toString().trim()
    }

    /**
     * Only posts not yet liked are handled. likeStatus is still 0 when it reaches delPost, so the
     * likeAction event always records 1.
     */
    private fun likePost() {
        if (bbsDetail != null) {
            var likeStatus = 0
            if (bbsDetail?.likeStatus == 1) {
                likeStatus = 1
            }
            if (likeStatus == 1) { //不处理已赞
                return
            }
            bbsDetail?.let {
                viewModel.delPost(it.id!!, likeStatus, UserAccountManager.getInstance().userId)
                // Reports a like to RecAgent with 103 only when the post carries umengTrace.
                if (it.umengTrace != null) {
                    AnalyticsHelper.reportTrace(
                        MainApplication.mContext,
                        it.umengTrace,
                        RecAgent.BHV_EVT_TYPE.like,
                        103
                    )
                }
                var currentUser =
                    UserAccountManager.getInstance().currentUser
                if (currentUser != null) {
                    var event = CommunityEvent(
                        5,
                        currentUser.sex ?: 0,
                        it.sex ?: 0,
                        AnalyticsTracker.getAgeLevel(currentUser.year),
                        AnalyticsTracker.getHeightLevel(currentUser.height),
                        if (likeStatus == 1) 2 else 1,
                        null, null
                    )
                    AnalyticsTracker.trackCommunityEvent(
                        "likeAction",
                        event
                    )
                }
            }
        }
    }
}
