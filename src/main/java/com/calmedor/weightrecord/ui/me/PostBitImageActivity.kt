/*
 * Shows a full-screen, swipeable viewer for a post's images, with the author's avatar, name and a
 * follow button above them. The image list, start index, display options and post JSON all come
 * from the shared ImagePreview singleton, not from intent extras, and onDestroy resets that
 * singleton. Original-image loading runs through a Handler using integer codes: 0 requests the
 * original, 1 means the file is available, 2 carries download progress, and 3 and 4 clear or set a
 * pause flag. Follow requests go through BBsViewModel, whose result is re-posted on EventBus and
 * then applied back to the header by onBBSFollowEvent.
 */
package com.calmedor.weightrecord.ui.me

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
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

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.umeng.airec.RecAgent
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.BottomCommentDialog
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ImageSaver
import com.calmedor.weightrecord.util.SpUtils
import java.io.File
import java.util.Locale

import library.ImagePreview
import library.bean.ImageInfo
import library.view.HackyViewPager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PostBitImageActivity : YmBasicActivity(), Handler.Callback, View.OnClickListener {

    /**
     * Post parsed from ImagePreview's data JSON in bindUserInfo; it stays null when no data was
     * supplied, and then the follow and like clicks return early.
     */
    private var homeBean: BBsHomeBean? = null

    /**
     * Gradient colors for the not-yet-followed button, loaded from the skin theme by refreshTheme,
     * which onCreate runs before bindUserInfo applies them.
     */
    private var followStartColor = 0
    private var followEndColor = 0

    companion object {
        const val TAG = "ImagePreview"

        /**
         * Starts the viewer with an empty intent, so the caller must fill ImagePreview first;
         * onCreate closes the screen at once if that list is null or empty.
         */
        fun start(context: Context?) {
            if (context == null) return
            val intent = Intent()
            intent.setClass(context, PostBitImageActivity::class.java)
            context.startActivity(intent)
            (context as AppCompatActivity).overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    private var context: Context? = null
    /**
     * Built in onCreate with this activity as its callback, so every message sent through it lands
     * in handleMessage on the main thread.
     */
    private var imageHandler: library.util.handler.HandlerUtils.CallbackHandler? = null

    private var imageInfoList: List<ImageInfo>? = null//图片列表
    private var currentItem = 0//当前的item位置

    private var isFullscreen = false
    private var isSwipeEnabled = false
    private var showIndicator = false//是否显示指示器
    private var showOrigin = false
    private var isCurrentLocal = false

    private var pendingProgress = 0
    /**
     * True only when ImagePreview supplies a progress layout id other than -1; the progress and
     * finish listener calls in handleMessage are gated on it.
     */
    private var hasProgressLayout = false

    private var adapter: library.view.ImagePreviewAdapter? = null
    private lateinit var viewPager: HackyViewPager
    private lateinit var tv_indicator: TextView
    private lateinit var fm_center_progress_container: FrameLayout
    private lateinit var rootView: View
    private lateinit var progressParentLayout: View
    private lateinit var titleLayout: RelativeLayout
    /**
     * Original URL of the page being shown; it is replaced on each page change and used when
     * saving the image.
     */
    private var currentUrl: String = ""
    /**
     * Remembers whether the indicator should be visible, so setAlpha can restore it after hiding
     * it during a fade.
     */
    private var indicatorVisible = false
    private var isHandlerPaused = false

    private var isFollowVisible = true

    internal lateinit var viewModel: BBsViewModel

    private var isDragEnabled = false
    private var isSaveEnabled = false

    /**
     * Shows the save-photo tip once. Showing it is posted to the anchor view so it runs after that
     * view is laid out, and the BIG_PIC_TIP flag that onCreate checks is set in the same step.
     */
    private fun showGuidePopup() {
        val popupWindow = InputGuidePopup(MainApplication.mContext, InputGuidePopup.GUIDE_SAVE_PHOTO)
        val view_tip = findViewById<View>(R.id.view_tip)
        view_tip.post {
            popupWindow.show(view_tip)
            SpUtils.putBoolean("BIG_PIC_TIP", true)
        }
    }


    /**
     * If storage permission is already granted, saves immediately. If the system says a rationale
     * should be shown (an earlier denial), only a failure toast appears. Otherwise it asks for the
     * permission with request code 1, which onRequestPermissionsResult matches.
     */
    internal fun requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                library.tool.ui.ToastUtil.getInstance().showShort(context, "您拒绝了存储权限，下载失败！")
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        } else {
            showBookNumberToast()
        }
    }
    private fun nullThing() {
    }

    /**
     * Saves the current page's image with a watermark built from the post's no field, falling back
     * to a fixed label when homeBean or no is null.
     */
    private fun showBookNumberToast() {
        ImageSaver.saveWatermarkedImage(
            context!!.applicationContext, currentUrl, "小本号 ${homeBean?.no ?: "未知"}"
        )
    }

    /**
     * Matches URLs against originUrl ignoring case and returns the first match. A null or
     * unmatched URL maps to 0, so while page 0 is current, handleMessage treats a message for an
     * unknown URL as belonging to the current page.
     */
    private fun indexOfUrl(url: String?): Int {
        // 根据url找到对应的item位置，找不到时返回0
        if (url == null) {
            return 0
        }
        for (i in this.imageInfoList!!.indices) {
            if (url.equals(imageInfoList!![i].originUrl, ignoreCase = true)) {
                return i
            }
        }
        return 0
    }

    private fun sendClearPausedMessage() {
        imageHandler!!.sendEmptyMessage(3)
    }

    private fun bindUserInfo(){
        // Returns early when ImagePreview carries no data, leaving homeBean null and the header
        // unbound.
        val needUpate = ImagePreview.getInstance().getData() ?: return
        homeBean = JSON.parseObject(needUpate, BBsHomeBean::class.java)
        homeBean?.let {
            Glide.with(this).load(it.avatar).apply(
                RequestOptions.bitmapTransform(CircleCrop()))
                .into(findViewById<ImageView>(R.id.iv_title_avatar))
            findViewById<TextView>(R.id.tv_title_name).text = it.nickName

            //是否是本人
            isFollowVisible = it.userid?.equals(UserAccountManager.getInstance().userId) != true
            findViewById<RoundLinearLayout>(R.id.rl_follow).visibility = if(isFollowVisible) View.VISIBLE else View.GONE
            // followStatus 1 draws the outlined followed style; any other value draws the theme
            // gradient and the follow label. onBBSFollowEvent repeats this same branch.
            if (it.followStatus == 1) {
                findViewById<TextView>(R.id.tv_follow_state).setTextColor(Color.parseColor("#4dffffff"))
                findViewById<RoundLinearLayout>(R.id.rl_follow).setStyle(
                    0, Color.parseColor("#4dffffff"), ViewUtil.dpToPxValue(
                        1f
                    ), false
                )
                findViewById<TextView>(R.id.tv_follow_state).text = "已关注"
            } else {
                findViewById<TextView>(R.id.tv_follow_state).setTextColor(Color.WHITE)
                findViewById<RoundLinearLayout>(R.id.rl_follow)
                    .setGradient(followStartColor, followEndColor, 7)
                findViewById<TextView>(R.id.tv_follow_state).text = "关注"
            }

            findViewById<RoundLinearLayout>(R.id.rl_follow).setOnClickListener(this)

        }
    }

    /**
     * Returns early for destroyed or finishing activities and for URLs not starting with http, so
     * local paths are never downloaded here. On success it posts code 1 with the URL in a bundle,
     * the same shape handleMessage builds for a cache hit.
     */
    private fun loadBigImage(url: String) {
        if (isDestroyed || isFinishing) {
            return
        }
        if (!url.startsWith("http")) {
            return
        }
        Glide.with(context!!).asFile().load(SignedImageUrl(url)).into(object : library.glide.FileTarget() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                super.onResourceReady(resource, transition)
                val message = imageHandler!!.obtainMessage()
                val bundle = Bundle()
                bundle.putString("url", url)
                message.what = 1
                message.obj = bundle
                imageHandler!!.sendMessage(message)
            }
        })
    }

    private fun initViewModel() {
        // 创建 BBsViewModel 实例
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(BBsViewModel::class.java)

        // 订阅关注结果，并通过 EventBus 发出关注状态事件
        viewModel.followLive.observe(this) { postFollowEvent(it) }
    }

    private fun postFollowEvent(it: Pair<Int, Int>) {
        EventBus.getDefault().post(EventModels.FollowStatusEvent(it.first, it.second))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_big_image)
        // EventBus rejects registering the same subscriber twice, so the check guards against
        // repeat registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!SpUtils.getBoolean("BIG_PIC_TIP")) {
            showGuidePopup()
        }
        // Theme colors must be loaded before bindUserInfo uses them further down.
        refreshTheme()
        initViewModel()
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // context and imageHandler must be set before tryShowCachedFile below, which dereferences
        // both.
        context = this
        imageHandler = library.util.handler.HandlerUtils.CallbackHandler(this)

        //获取传递过来的数据
        imageInfoList = ImagePreview.getInstance().getImageInfoList()
        // Closes the screen and returns before any view is looked up, so the lateinit views stay
        // unset on this path.
        if (imageInfoList == null || imageInfoList!!.isEmpty()) {
            onBackPressed()
            return
        }
        currentItem = ImagePreview.getInstance().getIndex()
        isFullscreen = ImagePreview.getInstance().isShowCloseButton()
        isSwipeEnabled = ImagePreview.getInstance().isEnableUpDragClose()
        showIndicator = ImagePreview.getInstance().isShowIndicator()
        showOrigin = ImagePreview.getInstance().isOriginAllowed()
        // The start index from ImagePreview is used unchecked to pick the first URL.
        currentUrl = imageInfoList!![currentItem].originUrl
        isCurrentLocal = ImagePreview.getInstance().isShowOriginButton(currentItem)
        if (isCurrentLocal) {
            tryShowCachedFile(currentUrl)
        }

        rootView = findViewById(R.id.rootView)
        viewPager = findViewById(R.id.viewPager)
        tv_indicator = findViewById(R.id.tv_indicator)
        fm_center_progress_container = findViewById(R.id.fm_center_progress_container)
        fm_center_progress_container.visibility = View.GONE
        if (ImagePreview.getInstance().getProgressLayoutId() != -1) {
            progressParentLayout = View.inflate(
                context, ImagePreview.getInstance().getProgressLayoutId(), null
            )
            fm_center_progress_container.removeAllViews()
            fm_center_progress_container.addView(progressParentLayout)
            hasProgressLayout = true
        } else {
            hasProgressLayout = false
        }

        titleLayout = findViewById(R.id.rl_title)

        bindUserInfo()


        //绑定点击事件
        ImagePreview.getInstance().setBigImageClickListener { view, position -> finishOnTap(view, position) }
        ImagePreview.getInstance().setBigImageLongClickListener { view, position -> showLongPressMenu(view, position) }

        //指示器
        if (!showIndicator) {
            tv_indicator.visibility = View.GONE
            indicatorVisible = false
        } else {
            if (imageInfoList!!.size > 1) {
                tv_indicator.visibility = View.VISIBLE
                indicatorVisible = true
            } else {
                tv_indicator.visibility = View.GONE
                indicatorVisible = false
            }
        }

        isDragEnabled = isFullscreen
        isSaveEnabled = isSwipeEnabled

        // Shows a 1-based position; for example, currentItem 2 of 5 images gives "3/5".
        tv_indicator.text = String.format("%1\$s/%2\$s", (currentItem + 1).toString(), imageInfoList!!.size.toString())

        adapter = library.view.ImagePreviewAdapter(this, imageInfoList!!)
        viewPager.adapter = adapter
        viewPager.currentItem = currentItem
        // Each scroll callback is forwarded to ImagePreview's page-change listener when one is
        // set. onPageSelected also moves the current-page state and hides the progress view of the
        // previous page.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (ImagePreview.getInstance().getBigImagePageChangeListener() != null) ImagePreview.getInstance().getBigImagePageChangeListener()
                    .onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (ImagePreview.getInstance().getBigImagePageChangeListener() != null) ImagePreview.getInstance().getBigImagePageChangeListener()
                    .onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (ImagePreview.getInstance().getBigImagePageChangeListener() != null) ImagePreview.getInstance().getBigImagePageChangeListener().onPageSelected(position)
                currentItem = position
                currentUrl = imageInfoList!![position].originUrl
                isCurrentLocal = ImagePreview.getInstance().isShowOriginButton(currentItem)
                // A local-original page clears the pause flag through tryShowCachedFile only when
                // a cached file exists; every other page clears it directly.
                if (isCurrentLocal) tryShowCachedFile(currentUrl)
                else sendClearPausedMessage()
                tv_indicator.text = String.format("%1\$s/%2\$s", (currentItem + 1).toString(), imageInfoList!!.size.toString())
                //重置进度
                if (hasProgressLayout) {
                    fm_center_progress_container.visibility = View.GONE
                    pendingProgress = 0
                }
            }
        })
    }

    /**
     * 尝试显示缓存的文件
     *
     * @param url 图片地址
     * @return 返回是否显示成功
     */
    private fun tryShowCachedFile(url: String): Boolean {
        val cachedFile = library.glide.ImageLoader.getGlideCacheFile(context, url)
        if (cachedFile != null && cachedFile.exists()) {
            sendClearPausedMessage()
            return true
        } else {
            nullThing()
        }
        return false
    }

    /**
     * 切换显示原图
     */
    private fun onOriginClick() {
        // Routes through the handler, so the load starts from handleMessage on a later main-thread
        // pass.
        imageHandler!!.sendEmptyMessage(0)
    }

    private fun finishOnTap(view: View, position: Int) {
        finish()
    }
    private fun showLongPressMenu(view: View, position: Int): Boolean {
        CommonDialogs.showSavePicDialog(supportFragmentManager) {
            requestStoragePermission()
        }
        return true
    }

    /**
     * Clamps the fraction to 0..1, scales it to 0..255 and pads it to two hex digits for a black
     * ARGB string. For example, 0.5 gives 127, then "7f", then #7f000000; 0.02 gives 5, then "05";
     * and 1.5 clamps to "ff".
     */
    fun convertPercentToBlackAlphaColor(percent: Float): Int {
        var percent = percent
        percent = Math.min(1f, Math.max(0f, percent))
        val intAlpha = (percent * 255).toInt()
        var hexAlpha = Integer.toHexString(intAlpha)
        if (hexAlpha.length == 1) {
            hexAlpha = "0$hexAlpha"
        }
        hexAlpha = hexAlpha.lowercase(Locale.getDefault())
        return Color.parseColor("#" + hexAlpha + "000000")
    }

    /**
     * Every close, including the back button and tap-to-close, uses the fade transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 0) {
            // 加载当前页的原图
            val currentUrl = imageInfoList!![currentItem].originUrl
            nullThing()
            if (hasProgressLayout) sendClearPausedMessage()
            // A cached original skips the download and sends code 1 at once; otherwise
            // loadBigImage sends code 1 when the download finishes.
            if (tryShowCachedFile(currentUrl)) {
                val message = imageHandler!!.obtainMessage()
                val bundle = Bundle()
                bundle.putString("url", currentUrl)
                message.what = 1
                message.obj = bundle
                imageHandler!!.sendMessage(message)
            } else loadBigImage(currentUrl)
        } else if (msg.what == 1) {
            // 原图下载完成
            val bundle = msg.obj as Bundle
            val url = bundle.getString("url")
            sendClearPausedMessage()

            //只显示当前页的图片，其他页面的不显示
            if (currentItem == indexOfUrl(url)) {
                if (hasProgressLayout) {
                    fm_center_progress_container.visibility = View.GONE
                    if (ImagePreview.getInstance().getOnOriginProgressListener() != null) {
                        progressParentLayout.visibility = View.GONE
                        ImagePreview.getInstance().getOnOriginProgressListener().finish(progressParentLayout)
                    }
                    adapter!!.loadOrigin(imageInfoList!![currentItem])
                } else {
                    adapter!!.loadOrigin(imageInfoList!![currentItem])
                }
            }
        } else if (msg.what == 2) {
            // 更新下载进度
            val bundle = msg.obj as Bundle
            val url = bundle.getString("url")
            val progress = bundle.getInt("progress")

            //只处理当前页的进度，其他页面的不处理
            if (currentItem == indexOfUrl(url)) {
                if (hasProgressLayout) {
                    sendClearPausedMessage()
                    fm_center_progress_container.visibility = View.VISIBLE
                    if (ImagePreview.getInstance().getOnOriginProgressListener() != null) {
                        progressParentLayout.visibility = View.VISIBLE
                        ImagePreview.getInstance().getOnOriginProgressListener().progress(progressParentLayout, progress)
                    }
                } else nullThing()
            }
        } else if (msg.what == 3) {
            //清除屏蔽
            isHandlerPaused = false
        } else if (msg.what == 4) {
            //设置屏蔽
            isHandlerPaused = true
        }
        return true
    }

    /**
     * Runs on the main thread, so the view updates are safe. It reacts only when the event's
     * followUserId matches the post author, then stores the new status and restyles the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSFollowEvent(event: EventModels.FollowStatusEvent) {
        if (homeBean?.userid == event.followUserId) {
            homeBean?.let {
                it.followStatus = event.followStatus
                if (it.followStatus == 1) {
                    findViewById<TextView>(R.id.tv_follow_state).setTextColor(Color.parseColor("#4dffffff"))
                    findViewById<RoundLinearLayout>(R.id.rl_follow).setStyle(
                        0, Color.parseColor("#4dffffff"), ViewUtil.dpToPxValue(
                            1f
                        ), false
                    )
                    findViewById<TextView>(R.id.tv_follow_state).text = "已关注"
                } else {
                    findViewById<TextView>(R.id.tv_follow_state).setTextColor(Color.WHITE)
                    findViewById<RoundLinearLayout>(R.id.rl_follow)
                        .setGradient(followStartColor, followEndColor, 7)
                    findViewById<TextView>(R.id.tv_follow_state).text = "关注"
                }
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onClick(v: View) { com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v.id) {
            R.id.rl_follow -> {
                // A bean that is not followed sends type 1 right away. A followed bean first asks
                // for confirmation and then sends type 2; the type is computed again when the
                // confirmation fires.
                val bean = homeBean?: return

                val isFollow = bean.followStatus == 1

                    if (!isFollow)
                        viewModel.follow(
                            bean,
                                    bean.userid!!,
                            if (bean.followStatus == 1) 2 else 1,
                            UserAccountManager.getInstance().userId
                        )
                    else CommonDialogs.showSecondSureDialog(
                        supportFragmentManager,
                        "确定不再关注该用户？",
                        sureListener = {
                            viewModel.follow(
                                bean,
                                        bean.userid!!,
                                if (bean.followStatus == 1) 2 else 1,
                                UserAccountManager.getInstance().userId
                            )
                        }
                    )

            }
            R.id.btn_show_origin -> {
                onOriginClick()
            }
            R.id.tv_comment -> {//评论
                val commentDialog = BottomCommentDialog()
                // Opens the comment sheet bound to the current post.
                commentDialog.setBbsDetail(homeBean!!)
                commentDialog.show(supportFragmentManager, "BottomCommentDialog")
            }
            R.id.tv_like->{//点赞
                val bean = homeBean?: return
                // Passes the current like state to likeBBs: 1 when already liked, 0 otherwise. It
                // then reports a like behavior to AnalyticsHelper when the post has a trace.
                val is_like = bean.likeStatus == 1

                localFunc(is_like)

                if (bean.umengTrace != null) {
                    AnalyticsHelper.reportTrace(
                        MainApplication.mContext,
                        bean.umengTrace,
                        RecAgent.BHV_EVT_TYPE.like,
                        103
                    )
                }
            }
        }
    }

    private fun localFunc(is_like : Boolean) {
        val bean = homeBean ?: return
        viewModel.likeBBs(bean.id!!,
            if (is_like) 1 else 0,
            UserAccountManager.getInstance().userId)
    }

    /**
     * Clears the shared ImagePreview state so the next start needs fresh data, releases the
     * adapter and drops the EventBus subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImagePreview.getInstance().reset()
        if (adapter != null) adapter!!.release()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Request code 1 matches requestStoragePermission. Each returned permission entry is checked,
     * and a granted entry starts the watermarked save.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                   showBookNumberToast()
                } else {
                    library.tool.ui.ToastUtil.getInstance().showShort(context, "您拒绝了存储权限，下载失败！")
                }
            }
        }
    }

    fun refreshTheme() {
        val skinThemeManager: SkinThemeManager = SkinThemeManager.getLazyInstance()
        followStartColor = skinThemeManager.getColor("COMMON_BUTTON_START_COLOR")
        followEndColor = skinThemeManager.getColor("COMMON_BUTTON_END_COLOR")
    }

    /**
     * Tints the root background black at the given opacity. The indicator stays hidden while alpha
     * is below 1 and returns at full opacity only if indicatorVisible allows it.
     */
    fun setAlpha(alpha: Float){
        val background = convertPercentToBlackAlphaColor(alpha)
        rootView.setBackgroundColor(background)

        if (alpha >= 1f) {
            if (indicatorVisible) tv_indicator.visibility = View.VISIBLE
        } else {
            tv_indicator.visibility = View.GONE
        }
    }

}
