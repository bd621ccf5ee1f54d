/*
 * Shows one weight-record post in two layered views: a picture pager run by PostPicHolder and a
 * sign-card detail panel run by PostSignHolder, switched by a sign-mode flag. The companion
 * launchers put a BBsHomeBean, a SignCard, a WeightNoteResponse or a record id into the intent.
 * onInit reads those extras, builds both holders and calls loadPostData, which either renders at
 * once or asks BBsViewModel for the post detail. Each detail that arrives through homeLive
 * replaces homeBean and re-renders both holders through refreshContent. EventBus handlers on the
 * main thread pass comment, follow, delete and paging events to the holders, and re-fetch the post
 * when a sign card or the post itself changes.
 */
package com.calmedor.weightrecord.ui.persional

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeImageTransform
import android.transition.Transition
import android.transition.TransitionSet
import android.util.Pair
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.component.TapThrottle
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.LikedAnimPopup
import com.calmedor.weightrecord.ui.persional.viewholder.PostPicHolder
import com.calmedor.weightrecord.ui.persional.viewholder.PostSignHolder
import com.calmedor.weightrecord.util.StringUtils
import library.ImagePreview
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * viewModel is not declared here and comes from KBaseActivity; changeWeight, isLightStatusBar,
 * shouldTintIcon and layoutId are overrides of that base class.
 */
class MultiPostDataActivity : KBaseActivity<BBsViewModel, ViewDataBinding>() {

    /**
     * Both holders are assigned in onInit; as with any lateinit, reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postPicHolder: PostPicHolder
    lateinit var postSignHolder: PostSignHolder
    lateinit var picLayout: View
    lateinit var dataLayout: View
    private var userAvatar: String? = null
    private var userName: String? = null
    /**
     * True while the sign panel covers the pictures. It starts from the SHOW_SIGN_MODE extra and
     * is switched by onPostShowTypeChangeEvent.
     */
    private var isSignMode = false
    /**
     * Set true in onInit outside sign mode, passed once to updateBottom in refreshContent and then
     * cleared, so only the first render after opening gets the initial-show flag.
     */
    private var isAnim = false
    /**
     * Created on the first showLikedPop call and reused after that; onDestroy dismisses it if it
     * is still showing.
     */
    var likedPop: LikedAnimPopup? = null

    private var homeBean: BBsHomeBean? = null
    private var signCard: SignCard? = null
    /**
     * Id of the post whose detail is requested. It comes from homeBean, from the postBase JSON of
     * the sign card or weight chart, or from the weight note's postBase.
     */
    private var postId: Int? = null //动态ID

    private var weightNote: WeightNoteResponse? = null //体重记录

    override fun onInit(savedInstanceState: Bundle?) {
        // Status bar and navigation bar both use dark icons, and the navigation bar is white.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(2131297441).navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true).init() //初始化沉浸式
        // Only launchWithSignCard and launchWithBean put this extra, and only for a non-sign
        // launch on Lollipop or later when a transitView is given, that is, a shared-element
        // launch.
        if (intent.getBooleanExtra("isAnim", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.allowEnterTransitionOverlap = true
                window.allowReturnTransitionOverlap = true
                // The set animates the bounds, clip bounds and image matrix of the shared view
                // over 200 ms; the launcher names that view "share_big".
                val transitionSet = TransitionSet()
                transitionSet.addTransition(ChangeBounds())
                transitionSet.addTransition(ChangeClipBounds())
                transitionSet.addTransition(ChangeImageTransform())
                transitionSet.duration = 200

                //设置过渡监听
                transitionSet.addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition?) {}
                    // The picture holder's title bar is shown only after the shared-element
                    // animation has ended.
                    override fun onTransitionEnd(transition: Transition?) {
                        if (postPicHolder != null) {
                            postPicHolder.showTitleBar()
                        }
                    }

                    override fun onTransitionCancel(transition: Transition?) {}
                    override fun onTransitionPause(transition: Transition?) {}
                    override fun onTransitionResume(transition: Transition?) {}
                })

                //执行创建好的过渡动画
                window.sharedElementEnterTransition = transitionSet
                window.sharedElementExitTransition = transitionSet
                window.exitTransition = transitionSet
            }
        }
        // Every extra is optional, and the as? casts give null when an extra is missing.
        // loadPostData then uses the first non-null source in this order: homeBean, signCard,
        // weightNote, record id.
        homeBean = intent.getSerializableExtra("bbs") as? BBsHomeBean
        signCard = intent.getSerializableExtra("signCard") as? SignCard
        userAvatar = intent.getStringExtra("userAvatar")
        userName = intent.getStringExtra("userName")
        weightNote = intent.getSerializableExtra("weightNote") as? WeightNoteResponse
        isSignMode = intent.getBooleanExtra(SHOW_SIGN_MODE, false)
        // The observer is attached before loadPostData starts any fetch, so a detail returned by
        // getBBsDetail or getPostByRecordId reaches onBeanLoaded.
        observeViewModel()
        dataLayout = findViewById(R.id.post_sign_layout)
        postSignHolder = PostSignHolder(dataLayout)

        picLayout = findViewById(R.id.post_pic_layout)
        postPicHolder = PostPicHolder(picLayout)

        // onViewCreated and initialize run once here, before any bind or setData call reaches the
        // holders.
        postPicHolder.onViewCreated()
        postSignHolder.initialize()
        // The early bind from intent data runs only when the ImagePreview singleton holds no image
        // list yet. refreshContent binds again whenever loadPostData or a fetched detail calls it.
        if (library.ImagePreview.getInstance().getImageInfoList().isNullOrEmpty()) {
            postPicHolder.bind(homeBean, signCard, weightNote, userAvatar, userName)
        }
        // In sign mode the picture layout is reset. Otherwise the bottom bar is shown with the
        // initial-show flag set.
        if (isSignMode) {
            postPicHolder.resetLayout()
        } else {
            isAnim = true
            postPicHolder.updateBottom(isInitShow = isAnim)
        }
        postPicHolder.bindImages()
        // Called last because it may run refreshContent synchronously, and that needs both
        // holders.
        loadPostData()
    }

    /**
     * 刷新ui
     */
    private fun refreshContent() {
        // Both holders get the same five values so they show the same post; the sign holder is
        // given its data before the picture holder binds.
        postSignHolder.setData(homeBean, signCard, weightNote, userAvatar, userName)
        postPicHolder.bind(homeBean, signCard, weightNote, userAvatar, userName)

        //如果是体重打卡过来默认展示底部栏
        if (isSignMode) {
            postPicHolder.hideTitleBar()
            postSignHolder.showContent()
            postSignHolder.bindData()
            postPicHolder.initPreview()
        } else {
            postSignHolder.hideContent()
            postPicHolder.updateBottom(true, isAnim)
            isAnim = false
            postSignHolder.bindData()
        }
    }

    /**
     * 监听
     */
    private fun observeViewModel() {
        /** 数据获取成功 */
        viewModel.homeLive.observe(this) { bbsHomeBean ->
            onBeanLoaded(bbsHomeBean)
        }
    }

    /**
     * 数据回显
     */
    private fun onBeanLoaded(bbsHomeBean: BBsHomeBean?) {
        // A null value is stored as it is, so refreshContent then passes a null post to both
        // holders.
        homeBean = bbsHomeBean
        refreshContent()
    }

    /**
     * 获取用户的体重帖子
     */
    private fun loadPostData() {
        // A ready homeBean renders at once. A sign card or weight note that has a post id starts a
        // detail fetch, and its result comes back through homeLive. Without a post id the screen
        // renders from local data only.
        homeBean?.let {
            postId = it.id
            refreshContent()
        } ?: run {
            signCard?.let {
                // An empty JSON object in postBase means the sign card has no linked post.
                if (!StringUtils.isEmptyJsonObject(it.postBase)) {
                    val fppsBBsPost = JSON.parseObject(it.postBase, BBsPost::class.java)
                    postId = fppsBBsPost.id
                    // A parsed post without an id cannot be fetched, so the screen renders from
                    // the card alone.
                    if (postId == null) {
                        refreshContent()
                    } else {
                        viewModel.getBBsDetail(postId!!, UserAccountManager.getInstance().getUserId())
                    }
                } else {
                    refreshContent()
                }
            } ?: kotlin.run {
                weightNote?.let {
                    val bean = it.postBase
                    if (bean != null && bean.id != null) {
                        postId = bean.id
                        //体重记录
                        viewModel.getBBsDetail(postId!!, UserAccountManager.getInstance().getUserId())
                    } else {
                        refreshContent()
                    }
                } ?: run {
                    // Opened for a record (launchWithRecord): the post of that user linked to the
                    // record arrives through the same getHomeLive observer.
                    val recordUniqueId = intent.getLongExtra(EXTRA_RECORD_UNIQUE_ID, 0)
                    // 0 is the getLongExtra default, meaning no record was given; in that case
                    // nothing is loaded and refreshContent is not called.
                    if (recordUniqueId != 0L) {
                        viewModel.getPostByRecordId(
                            recordUniqueId,
                            intent.getIntExtra(EXTRA_RECORD_TYPE, 0),
                            UserAccountManager.getInstance().getUserId(),
                            intent.getIntExtra(EXTRA_RECORD_USER_ID, 0)
                        )
                    }
                }
            }

        }
    }

    /**
     * 数据变更
     * 监听体重修改
     */
    override fun changeWeight(weight: Float, date: Date?, weightChart: WeightChart?) {
        weightChart?.let {
            // The note matches only when its createTime, in seconds, equals the chart's updateTime
            // in milliseconds divided by 1000; for example 1700000000123 ms becomes 1700000000. A
            // weight of -1 is a delete: the page of the deleted record ends.
            weightNote?.let { note ->
                if (weight == -1f && note.createTime == (it.updateTime.time / 1000).toInt()) return finish()
                // Only a matching edit that is not a delete updates the note. Its labels are
                // parsed from the chart's JSON array, or cleared when the chart has none.
                if (note.createTime != null && note.createTime!! == (it.updateTime.time / 1000).toInt() && weight != -1f) {
                    //更新体重
                    note.weight = weight
                    if (StringUtils.isNotNullOrEmpty(it.labels)) {
                        note.labels = JSON.parseArray(it.labels, WeightLabel::class.java)
                    } else {
                        note.labels = null
                    }
                }
            }

            // Whether or not the note matched, a chart that carries a post attaches that parsed
            // post to the note and re-fetches its detail; a chart without one only re-renders.
            if (!StringUtils.isEmptyJsonObject(it.postBase)) {
                val fppsBBsPost = JSON.parseObject(it.postBase, BBsPost::class.java)
                postId = fppsBBsPost.id
                weightNote?.postBase = fppsBBsPost
                viewModel.getBBsDetail(postId!!, UserAccountManager.getInstance().getUserId())
            } else {
                refreshContent()
            }
        }
    }


    /**
     * The fade pair is set after super.finish so it applies to this close. onBackPressed also
     * comes through here.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * 设置状态栏颜色
     */
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.transparent)
    }

    /**
     * 体重打卡修改
     * @param event 体重记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddSignEvent(event: EventModels.SignCardPostEvent) {
        // Only edit events that carry a card are handled; any other event returns before state
        // changes.
        if (event.signCard != null && event.edit) {
            signCard = event.signCard
        } else {
            return
        }

        signCard?.let {
            if (!StringUtils.isEmptyJsonObject(it.postBase)) {
                val fppsBBsPost = JSON.parseObject(it.postBase, BBsPost::class.java)

                // A post id leads to a detail fetch; a post without an id re-renders from the new
                // card.
                fppsBBsPost.id?.run {
                    viewModel.getBBsDetail(this, UserAccountManager.getInstance().getUserId())
                } ?: run {
                    refreshContent()
                }
            } else {
                // When the edited card has no linked post, homeBean is cleared so the post loaded
                // earlier is not passed to the holders again.
                homeBean = null
                refreshContent()
            }
        }
    }

    /**
     * 评论删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentDelEvent(event: EventModels.BbsCommentRef) {
        // Both views show comments, so a removal is sent to each holder.
        postPicHolder.onCommentRefEvent(event)
        postSignHolder.onCommentRemoved(event)
    }

    /**
     * 评论事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentEvent(event: EventModels.BbsCommentEvent) {
        postSignHolder.onCommentAdded(event)
        postPicHolder.onCommentEvent(event)
    }

    /**
     * 帖子删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSDelEvent(event: EventModels.BbsDeleteEvent) {
        // Only the sign holder receives a post deletion.
        postSignHolder.onPostFinished(event)
    }

    /**
     * 帖子关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSFollowEvent(event: EventModels.FollowStatusEvent) {
        postPicHolder.onFollowEvent(event)
    }

    /**
     * 发射帖子成功回来的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBsPostEvent(event: EventModels.BbsHomeRefreshEvent) {
        // The post from the event is reloaded by its id, which this call takes as non-null.
        viewModel.getBBsDetail(event.bbsHomeBean.id!!, UserAccountManager.getInstance().getUserId())
    }

    /**
     * 体重打卡页面翻页事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageChangeEvent(event: EventModels.SignPostInfo) {
        // When postBySign is true the picture holder moves to the position; otherwise the sign
        // holder's banner scrolls to it. This keeps the two views on the same page.
        if (event.postBySign) {
            postPicHolder.setPosition(event.position)
        } else {
            postSignHolder.scrollBannerTo(event.position)
        }
    }

    /**
     * 体重帖子查看大图翻页页面事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageOffsetEvent(event: EventModels.PageScrollInfo) {
        postPicHolder.onPageScrollInfoEvent(event)
    }

    /**
     * 切换显示数据内容的形式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostShowTypeChangeEvent(event: EventModels.SignImageState) {
        // Switching to the sign panel always happens. Switching back to pictures needs a non-empty
        // ImagePreview list and an allowed tap.
        if (event.showSign) {
            isSignMode = true
            postSignHolder.showContentWithAnimation()
            postPicHolder.hideTitleBar()

        } else {
            if (ImagePreview.getInstance().getImageInfoList().isNullOrEmpty()) {
                return
            } else {
                // A throttled tap is ignored before the flag changes, so the mode stays as it was.
                if (!TapThrottle.isTapAllowed()) return
                isSignMode = false

                postSignHolder.hideContent()
                postPicHolder.updateBottom()
            }
        }
    }

    /**
     * 权限请求结果
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // Permission results go only to the picture holder.
        postPicHolder.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * 体重打卡删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignDeleteEvent(event: EventModels.SignCardPositionEvent) {
        postSignHolder.onSignCardDeleted(event)
    }

    /**
     * One popup is reused. A call while it is showing does nothing, so repeated likes do not
     * restart the animation; the first call creates the popup and shows it.
     */
    fun showLikedPop() {
        if (likedPop == null) {
            likedPop = LikedAnimPopup(this)
        }
        else if (likedPop!!.isShowing) {
            return
        }

        likedPop!!.showLikedAnim(window.decorView)
    }

    override fun shouldTintIcon(): Boolean {
        return false
    }

    /**
     * Back goes through finish so the fade animation applies.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The picture holder releases its preview, and a popup still showing is dismissed so its
        // window does not outlive the activity.
        postPicHolder.releasePreview()

        if (likedPop?.isShowing == true) {
            likedPop?.dismiss()
        }

    }

    override fun layoutId(): Int = R.layout.muti_post_data

    companion object {

        const val TAG = "ImagePreview"

        /**
         * These keys pass a record from launchWithRecord to the record branch of loadPostData.
         */
        private const val EXTRA_RECORD_UNIQUE_ID = "recordUniqueId"
        private const val EXTRA_RECORD_TYPE = "recordType"
        private const val EXTRA_RECORD_USER_ID = "recordUserId"

        /**
         * Opens in sign mode the post of [toUserId] linked to one of that user's records (a group
         * ranking entry: record id and record type), loaded by the screen.
         */
        fun launchWithRecord(context: Context, recordUniqueId: Long, recordType: Int, toUserId: Int) {
            val intent = Intent(context, MultiPostDataActivity::class.java).apply {
                putExtra(EXTRA_RECORD_UNIQUE_ID, recordUniqueId)
                putExtra(EXTRA_RECORD_TYPE, recordType)
                putExtra(EXTRA_RECORD_USER_ID, toUserId)
                putExtra(SHOW_SIGN_MODE, true)
            }
            context.startActivity(intent)
        }

        /**
         * Opens in sign mode. A missing avatar or name falls back to the current user's social
         * avatar and name; if that is also null, the extra is left out.
         */
        fun launchWithWeightNote(
                context: Context,
                weightNote: WeightNoteResponse,
                userAvatar: String? = null,
                userName: String? = null
        ) {
            val intent = Intent(context, MultiPostDataActivity::class.java).apply {
                putExtra("weightNote", weightNote)
                (userAvatar ?: UserAccountManager.getInstance().currentUser?.socialAvatar)?.let {
                    putExtra("userAvatar", it)
                }
                (userName ?: UserAccountManager.getInstance().currentUser?.socialName)?.let {
                    putExtra("userName", it)
                }
                putExtra(SHOW_SIGN_MODE, true)
            }
            context.startActivity(intent)

        }


        /**
         * Sign mode opens with the default transition. Picture mode uses a shared-element
         * transition on transitView when one is given on Lollipop or later, and a fade otherwise.
         */
        fun launchWithSignCard(
                context: Context,
                signCard: SignCard,
                userAvatar: String? = null,
                userName: String? = null,
                isSignMode: Boolean = true,
                transitView: View? = null
        ) {
            val intent = Intent(context, MultiPostDataActivity::class.java).apply {
                putExtra("signCard", signCard)
                userAvatar?.let {
                    putExtra("userAvatar", it)
                }
                userName?.let {
                    putExtra("userName", it)
                }
                putExtra(SHOW_SIGN_MODE, isSignMode)
            }
            if (isSignMode) {
                context.startActivity(intent)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transitView != null) {
                    intent.putExtra("isAnim", true)
                    val pair = Pair<View, String>(
                            transitView, "share_big"
                    )
                    if (context is Activity) {
                        context.startActivity(
                                intent,
                                ActivityOptions.makeSceneTransitionAnimation(
                                        context,
                                        pair
                                ).toBundle()
                        )
                    } else {
                        // A context that is not an Activity cannot host the scene transition, so
                        // UiManager's top activity is used for it.
                        context.startActivity(
                                intent,
                                ActivityOptions.makeSceneTransitionAnimation(
                                        UiManager.getInstance().topActivity,
                                        pair
                                ).toBundle()
                        )
                    }
                } else {
                    // This path casts the context to AppCompatActivity, so it needs an activity
                    // context.
                    context.startActivity(intent)
                    (context as AppCompatActivity)
                            .overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
        }


        /**
         * 打开帖子详情
         */
        fun launchWithBean(
                context: Context,
                topBean: BBsHomeBean,
                isSignMode: Boolean = true,
                transitView: View? = null
        ) {
            // Only the bean and the mode flag are sent; userAvatar and userName stay null in
            // onInit.
            val intent = Intent(context, MultiPostDataActivity::class.java).apply {

                putExtra("bbs", topBean)
                putExtra(SHOW_SIGN_MODE, isSignMode)
            }
            // Sign mode opens with no window animation, which is why the context is cast to
            // Activity.
            if (isSignMode) {
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(0, 0)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transitView != null) {
                    intent.putExtra("isAnim", true)
                    val pair = Pair<View, String>(
                            transitView, "share_big"
                    )
                    if (context is Activity) {
                        context.startActivity(
                                intent,
                                ActivityOptions.makeSceneTransitionAnimation(
                                        context,
                                        pair
                                ).toBundle()
                        )
                        // Window animations are turned off so that only the shared-element
                        // transition is visible.
                        context.overridePendingTransition(0, 0)
                    } else {
                        val topActivity = UiManager.getInstance().topActivity
                        context.startActivity(
                                intent,
                                ActivityOptions.makeSceneTransitionAnimation(
                                        topActivity,
                                        pair
                                ).toBundle()
                        )
                        // context is not an Activity here, so the transition is set on the top activity
                        topActivity?.overridePendingTransition(0, 0)
                    }
                } else {
                    context.startActivity(intent)
                    (context as AppCompatActivity).overridePendingTransition(0, 0)
                }
            }
        }

        /**
         * Parses the JSON into a BBsHomeBean and always opens it in picture mode through
         * launchWithBean.
         */
        fun launchWithJson(
                context: Context,
                bbsStr: String,
                transitView: View? = null
        ) {
            launchWithBean(
                    context,
                    JSON.parseObject(bbsStr, BBsHomeBean::class.java),
                    false,
                    transitView
            )

        }

        /**
         * Public key for the mode flag. Every launcher writes it, and onInit reads it with false
         * as the default.
         */
        const val SHOW_SIGN_MODE = "isSignMode"

    }

}
