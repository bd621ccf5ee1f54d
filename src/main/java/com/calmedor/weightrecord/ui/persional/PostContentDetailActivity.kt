/*
 * Shows one community post in full: its text, image grid, linked record summaries, likers, follow
 * and privacy state, and a paged comment list. A post arrives either as a serialized bean in the
 * launch intent or from BBsViewModel.getBBsDetail, and both paths end in bindBbsData, which fills
 * the header views and then loads the first comment page. User actions call view-model methods,
 * and the LiveData observers write the results back into the shared bbsBean and post EventBus
 * events so other screens can follow. The @Subscribe handlers take the same kinds of events from
 * elsewhere, match them to this post by id, and patch the bean and views or finish the screen.
 */
package com.calmedor.weightrecord.ui.persional

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.util.DensityUtils
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.airec.RecAgent
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.bean.PostImageInfo
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.common.transform.EdgeTransformation
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.drawable.loadResource
import com.calmedor.weightrecord.drawable.loadTransformedUrl
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBSLikeUserBean
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.ui.adapter.BBsCommentAdapter
import com.calmedor.weightrecord.ui.adapter.PostPhotoAdapter
import com.calmedor.weightrecord.ui.danmu.BBsCommentInputPop
import com.calmedor.weightrecord.ui.danmu.DanmuEditMorePop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.LikedAnimPopup
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.ui.view.PileLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.GapDividerDecoration
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.SignActivityLauncher
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.WeightSaveDialogHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Date

import kotlin.math.abs

/**
 * Nearly every method reads the single mutable bbsBean through !!, so click handlers and event
 * handlers behave only after onInit or the homeLive observer has set it; onClick checks for null
 * first, but several subscribers do not.
 */
class PostContentDetailActivity : KBaseActivity<BBsViewModel, ViewDataBinding>(),
    View.OnClickListener {
    /**
     * The post currently on screen; the like, comment, privacy and follow handlers mutate it in
     * place, and bindBbsData re-renders from it.
     */
    internal var bbsBean : BBsHomeBean? = null
    private lateinit var commentAdapter: BBsCommentAdapter
    /**
     * Paging cursor for comments: the id of the last comment loaded, passed to listComment on
     * load-more so the next page starts after it.
     */
    private var lastCommentId : Int? = null
    /**
     * Set by updateLikeState just before positionLive posts this screen's own BbsLikeEvent, so
     * that onBBSLikeEvent skips that one echo instead of toggling the like state a second time.
     */
    private var skipLikeEvent = false
    /**
     * Copied from bbsBean.id in bindBbsData and used as the post id for comment paging and for
     * report requests.
     */
    private var postId : Int = 0
    /**
     * Post kind copied from the bean; onClick treats 1 and 2 as note posts and 4 and 5 as posts
     * whose content edit goes to the sign page.
     */
    private var punchType : Int? = null
    /**
     * Created lazily by showLikedPop and reused, so at most one like animation exists per screen.
     */
    var likedPop: LikedAnimPopup? = null
    /**
     * True unless the logged-in user id equals a non-null post author id; it decides whether the
     * follow button or the privacy row is shown, and it is passed to the post management dialog.
     */
    private var isOtherUser = true

    companion object {
        /**
         * Page size for comment requests; a page returned with fewer than this many items is taken
         * as the last one.
         */
        const val PAGE_SIZE = 30

        /**
         * Passes only the post id, so the screen always fetches the detail from the view model
         * when opened this way.
         */
        fun start(context: Context, bbsId: Int) {
            val intent = Intent(context, PostContentDetailActivity::class.java)
            intent.putExtra("bbsId", bbsId)
            context.startActivity(intent)
        }

        /**
         * Delegates to start with the bean's id, so the bean itself is not put in the intent and
         * the detail is fetched again.
         */
        fun startWithBean(context: Context, topBean: BBsHomeBean) {
            start(context, topBean.id!!)
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * Views and observers are wired before the data source is chosen, so a fast getBBsDetail
     * result always finds homeLive observed and the views ready.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        initView()
        observeViewModel()
        // A serialized BBsHomeBean under "bbs" lets the screen bind at once without a network
        // call; when it is absent or of another type, the safe cast gives null.
        val serializableExtra = intent.getSerializableExtra("bbs")
        val bbsBean = serializableExtra as? BBsHomeBean
        // Falls back to -1 when no id was passed; that value goes to getBBsDetail unchanged.
        val bbsId = intent.getIntExtra("bbsId", -1)

        if (bbsBean == null) {
            viewModel.getBBsDetail(bbsId, UserAccountManager.getInstance().userId)
        } else {
            this.bbsBean = bbsBean
            bindBbsData()
        }

    }
    /**
     * Registers the click targets and sets up the comment list; data binding itself happens later
     * in bindBbsData.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.iv_bbs_avatar).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackClicked(it) }
        findViewById<LinearLayout>(R.id.ll_comment).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom_like).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.iv_setting).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rl_sign_content).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rl_comment).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rl_focus).setOnClickListener(this)
        // Pull-to-refresh is turned off; the layout is used only for load-more, which pages
        // comments through loadComments.
        findViewById<SmartRefreshLayout>(R.id.srl_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.srl_layout).setOnLoadMoreListener { p1 -> onRefresh(p1) }
        commentAdapter = BBsCommentAdapter()
        findViewById<RecyclerView>(R.id.rv_comment_list).addItemDecoration(
            GapDividerDecoration(
                this
            )
        )
        // The adapter is bound to the RecyclerView here, and setEmptyView is later used on it in
        // several places.
        commentAdapter.bindToRecyclerView(findViewById(R.id.rv_comment_list))
        // Tapping a comment opens the input popup as a reply to that comment; tapping its edit or
        // overlay child view opens the more-actions menu.
        commentAdapter.setOnItemClickListener { adapter, view, position -> onCommentItemClick(adapter, view, position) }
        commentAdapter.setOnItemChildClickListener { adapter, view, position -> onCommentChildClick(adapter, view, position) }
    }

    private fun onBackClicked(it: View?) {
        Tracker.onClick(it)
        finish()
    }

    private fun onRefresh(p1: RefreshLayout) {
        loadComments()
    }

    /**
     * TouchTriggerGuard.allowTrigger is keyed by the view id, and when it refuses the tap nothing
     * happens, so quick repeated taps do not stack reply popups.
     */
    private fun onCommentItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        if (TouchTriggerGuard.allowTrigger(v.id)) {
            val bBsComment = commentAdapter.data[position] as BBsComment
            showCommentInput(bBsComment)
        }
    }

    private fun onCommentChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val data = commentAdapter.data[position] as BBsComment
        if (v.id == R.id.item_edit_iv || v.id == R.id.clickView) {
            showCommentMenu(data, v)
        }
    }

    /**
     * Sends the opposite of the current like state to the server and records an analytics event;
     * the local state is flipped later, when positionLive fires.
     */
    private fun toggleLike() {
        if (!checkLogin()) return
        val bbs = bbsBean ?: return
        // Only likeStatus 1 counts as liked; null or any other value is treated as not liked, so
        // the call becomes a like.
        val liked = bbs.likeStatus == 1
        // The animation plays only when liking, not when un-liking.
        if (!liked) showLikedPop()
        // The third argument is 1 when un-liking an already liked post and 0 when liking it.
        viewModel.like(-1, bbsBean!!.id!!, if (liked) 1 else 0, UserAccountManager.getInstance().userId)
        val userModel = UserAccountManager.getInstance().currentUser
        if (userModel != null) {
            val type = 4
            // Missing sex values on either side are reported as 0.
            val sex = if (userModel.sex == null) 0 else userModel.sex
            val targetSex = if (bbsBean!!.sex == null) 0 else bbsBean!!.sex
            val age = AnalyticsTracker.getAgeLevel(userModel.year)
            val height = AnalyticsTracker.getHeightLevel(userModel.height)
            // Analytics result is 1 for a like and 2 for an un-like, the reverse of the flag sent
            // to viewModel.like above.
            val result = if (liked) 2 else 1
            AnalyticsTracker.trackCommunityEvent(
                "likeAction",
                CommunityEvent(type, sex, targetSex, age, height, result, null, null)
            )
        }
    }

    /**
     * Every LiveData here is tied to this activity's lifecycle, so callbacks stop after it is
     * destroyed.
     */
    private fun observeViewModel() {
        // A fresh detail from getBBsDetail replaces the bean entirely and triggers a full rebind,
        // including a reload of the first comment page.
        viewModel.homeLive.observe(this) { bean ->
            bbsBean = bean
            bindBbsData()
        }
        // The result of a saveBBs call is destructured as (isComment, isVisible, danmu); a
        // comment-visibility change takes precedence over a visibility change, and the bean is
        // updated before the event is broadcast.
        viewModel.danmuLive.observe(this) { (isComment, isVisible, danmu) ->
            val id = danmu!!.id
            if (isComment) {
                bbsBean!!.commentVisible = danmu.commentVisible
                EventBus.getDefault().post(
                    EventModels.BbsCommentVisibleEvent(
                        id!!,
                        danmu.commentVisible!!
                    )
                )
            } else if (isVisible) {
                bbsBean!!.visible = danmu.visible
                EventBus.getDefault().post(
                    EventModels.BbsVisibleEvent(
                        id!!,
                        danmu.visible!!
                    )
                )
            }
        }
        // The screen finishes before the delete event is posted, so only other subscribers need to
        // react; the pair's first value is the deleted post id.
        viewModel.deletePostLive.observe(this) { pair ->
            finish()
            EventBus.getDefault().post(EventModels.BbsDeleteEvent(pair!!.first))
        }
        // Comment deletion is not applied here; posting BbsCommentRef routes it through
        // onBBSCommentDelEvent, which removes the row and fixes the counts on this screen too.
        viewModel.deleteCommentLive.observe(this) {
            EventBus.getDefault().post(EventModels.BbsCommentRef(bbsBean!!.id!!, it))
        }
        // Follow results are only re-broadcast; the button is repainted in onBBSFollowEvent when
        // the event comes back.
        viewModel.followLive.observe(this) { pair ->
            postFollowEvent(pair)
        }
        // The pair's first value marks a first page (replace the list) versus a load-more page
        // (append to it); a null list ends either branch without touching the refresh layout.
        viewModel.commentListLive.observe(this) { pair ->
            if (pair!!.first) {
                // For the first page an empty list shows the first-comment prompt and turns off
                // load-more, so no request is made with a null cursor.
                val list = pair.second ?: return@observe
                if (list.isNullOrEmpty()) {
                    val emptyView = layoutInflater.inflate(
                        R.layout.layout_danmu_empty,
                        findViewById(R.id.rv_danmu_comment),
                        false
                    )
                    emptyView.findViewById<TextView>(R.id.date_tv).setTextSize(14f)
                    emptyView.findViewById<TextView>(R.id.date_tv).text = "你是第一个，快来抢沙发~"
                    commentAdapter.setEmptyView(emptyView)
                    findViewById<SmartRefreshLayout>(R.id.srl_layout).setEnableLoadMore(false)
                } else {
                    // For example, 12 comments on the first page disable load-more at once, while
                    // exactly 30 leave it on so one more request can find the end.
                    if (list!!.size < PAGE_SIZE) findViewById<SmartRefreshLayout>(R.id.srl_layout).setEnableLoadMore(
                        false
                    )
                    commentAdapter.setNewData(list)
                    // The cursor is taken from the new list, so after a rebind paging restarts
                    // from this page's last comment.
                    lastCommentId = list.last().id
                }
                findViewById<SmartRefreshLayout>(R.id.srl_layout).finishRefresh()
            } else {
                // On load-more, an empty page or one shorter than PAGE_SIZE marks the footer as
                // having no more data; a full page just closes the footer.
                val list = pair.second ?: return@observe
                if (list.isNullOrEmpty()) {
                    findViewById<SmartRefreshLayout>(R.id.srl_layout).finishLoadMoreWithNoMoreData()
                } else {
                    if (list!!.size < PAGE_SIZE) {
                        findViewById<SmartRefreshLayout>(R.id.srl_layout).finishLoadMoreWithNoMoreData()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.srl_layout).finishLoadMore()
                    }
                }
                // The cursor is read from the adapter after appending, so it always points at the
                // last row on screen, even when the appended page is empty.
                commentAdapter.addData(list)
                // If the adapter holds no rows at this point, last() throws, so this branch relies
                // on a first page having filled the list.
                lastCommentId = commentAdapter.data.last().id
            }
        }
        // Fires after a like request completes; updateLikeState flips the local like state and
        // count, and the updated values are then broadcast for list screens.
        viewModel.positionLive.observe(this) {
            bbsBean?.let { bean ->
                updateLikeState(bean)
                EventBus.getDefault().post(
                    EventModels.BbsLikeEvent(
                        bean.likeStatus!!,
                        bean.likeCount!!,
                        bean.id!!
                    )
                )
            }
        }
    }

    /**
     * postId must be set before updateCommentSection, because the first comment page is requested
     * with it.
     */
    private fun bindBbsData() {
        postId = bbsBean!!.id!!
        punchType = bbsBean!!.punchType
        bindDetailViews()
        updateCommentSection()
    }

    private fun deleteComment(id: Int) {
        viewModel.delComment(UserAccountManager.getInstance().userId, id)
    }

    /**
     * Builds a save request from the current bean, used when the owner toggles comment visibility;
     * relation records are rebuilt from the summaries keeping only their unique id and type.
     */
    internal fun buildDanmuRequest(): DanmuRequest {
        val request = DanmuRequest()
        request.images = bbsBean!!.images
        request.visible = bbsBean!!.visible
        request.punchType = bbsBean!!.punchType
        val recordDataSummary = bbsBean!!.recordDataSummary
        if (recordDataSummary != null) {
            // When the bean has no summaries, relationRecordData is left at whatever
            // DanmuRequest() sets by default.
            val list = ArrayList<RelationRecordData>()
            for (summary in recordDataSummary) {
                val data = RelationRecordData()
                data.recordUniqueId = summary.recordUniqueId
                data.recordType = summary.recordType
                list.add(data)
            }
            request.relationRecordData = list
        }
        request.text = bbsBean!!.text
        request.userid = UserAccountManager.getInstance().userId
        // The request's dateNum comes from the bean's createTime, not from its dateNum field.
        request.dateNum = bbsBean!!.createTime
        request.id = bbsBean!!.id
        return request
    }

    /**
     * Works out which actions the comment menu offers: delete for the post owner or the comment
     * author, report for everyone else, and the post owner also gets report on someone else's
     * comment.
     */
    private fun showCommentMenu(bean: BBsComment, itemEditIv: View) {
        if (!checkLogin()) return
        val menuType = arrayOf(2)
        val commentUidType = arrayOf(2)
        val isSelf = arrayOf(false)
        // 1 when the comment was written by the logged-in user, 2 otherwise, including when the
        // comment has no user id.
        commentUidType[0] =
            if (bean.userId != null && bean.userId == UserAccountManager.getInstance().userId) 1 else 2
        // True only when the viewer is the post's author and that author id is non-null.
        isSelf[0] =
            UserAccountManager.getInstance().userId == bbsBean!!.userid && bbsBean!!.userid != null
        // Example: the post owner viewing another user's comment gets menuType 1 and the extra
        // report label; a stranger viewing a stranger's comment gets menuType 2.
        menuType[0] = if (isSelf[0] || commentUidType[0] == 1) 1 else 2
        val myPop = DanmuEditMorePop(this, object : DanmuEditMorePop.OnMoreActionListener {
            override fun onItemAction(view: View, position: Int) {
            // The popup passes report_tv (删除 for type 1, else 举报) or shield_tv (举报 when isShReport, else 复制).
            when {
                // Kotlin's && binds tighter than ||, so report_tv lands here only when menuType is
                // 1, making report_tv mean delete for owners and authors.
                view.id == R.id.danmu_delete_rl || view.id == R.id.report_tv && menuType[0] == 1 -> {
                    if (menuType[0] == 1) {
                        showDeleteCommentDialog(bean.id!!)
                    }
                }
                // Reached for report_rl, for report_tv when menuType is 2, and for shield_tv when
                // the post owner views someone else's comment; when picks the first branch that
                // matches, so an owner's report_tv never gets here.
                view.id == R.id.danmu_report_rl || view.id == R.id.report_tv || view.id == R.id.shield_tv && isSelf[0] && commentUidType[0] == 2 -> {
                    if (isSelf[0] && commentUidType[0] == 2 || menuType[0] == 2) {
                        ReportDanmuActivity.startWithIds(this@PostContentDetailActivity, bean.userId!!, bean.id, postId)
                    }
                }
            }
        }
        }).setLabels(menuType[0], isSelf[0] && commentUidType[0] == 2)
        // The popup is anchored to the tapped child view.
        myPop.showPopupWindow(itemEditIv)
    }

    /**
     * Load-more request using the current cursor; the result arrives in commentListLive with first
     * set to false.
     */
    private fun loadComments() {
        viewModel.listComment(
            lastCommentId,
            UserAccountManager.getInstance().userId,
            PAGE_SIZE,
            postId
        )
    }

    /**
     * Toggles the local like state instead of reading it from the server: a like sets status 1,
     * adds 1 to the count and puts the current user first in likes; an un-like sets status 2,
     * takes 1 off and removes that user's entry if present.
     */
    private fun updateLikeState(detail: BBsHomeBean) {
        // Null and any status other than 1 both count as not liked, so they lead to a like.
        val liked = detail.likeStatus != null && detail.likeStatus == 1
        if (!liked) {
            // 点赞
            detail.likeStatus = 1
            // Assumes likeCount is non-null; a count of 4 becomes 5 here and 3 on the un-like
            // branch.
            detail.likeCount = detail.likeCount!! + 1
            if (detail.likes == null) {
                detail.likes = ArrayList()
            }
            val likedUserBean = BBSLikeUserBean()
            val user = UserAccountManager.getInstance().currentUser
            likedUserBean.avatar = user?.socialAvatar
            // The inserted liker carries only the avatar and user id, enough for showLikeAvatars.
            likedUserBean.userId = UserAccountManager.getInstance().userId
            (detail.likes as ArrayList<BBSLikeUserBean>).add(0, likedUserBean)
        } else {
            // 取消点赞
            detail.likeStatus = 2
            detail.likeCount = detail.likeCount!! - 1
            // When the current user is not in the list, the count still drops while the avatars
            // stay as they are.
            if (!detail.likes.isNullOrEmpty()) {
                val index = detail.likes!!.indexOfFirst { it.userId == UserAccountManager.getInstance().userId }
                if (index != -1) {
                    (detail.likes as ArrayList<BBSLikeUserBean>).removeAt(index)
                }
            }
        }
        // After a like the list has at least one entry; after an un-like it is non-null only if
        // the server sent a list.
        val likes = detail.likes!!
        // Only the first three likers are drawn, so the user just inserted at index 0 shows up at
        // once.
        showLikeAvatars(likes)
        val detailLikeCount = findViewById<TextView>(R.id.tv_like_count)
        detailLikeCount.text = detail.likeCount.toString() + "人赞过"
        val countView = findViewById<TextView>(R.id.tv_bottom_like_count)
        // A zero count shows the plain like label instead of 0 on the bottom bar.
        if (detail.likeCount == null || detail.likeCount != 0) {
            countView.text = detail.likeCount.toString()
        } else {
            countView.text = "赞"
        }


        // The liker row is hidden only when the count is exactly 0.
        findViewById<LinearLayout>(R.id.ll_like).visibility =
            if (detail.likeCount != null && detail.likeCount == 0) View.GONE else View.VISIBLE
        // Set on every call; it consumes the next BbsLikeEvent, which positionLive posts right
        // after this runs.
        skipLikeEvent = true
        if (detail.likeStatus != null && detail.likeStatus == 1) {
            countView.setTextColor(SkinThemeManager.instance.getColor("BASIC_THEME_COLOR"))
            findViewById<ImageView>(R.id.iv_like).setImageResource(SkinThemeManager.instance.getColorResId("BBS_CONTENT_likedPic"))
        } else {
            countView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_333333
                )
            )
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_bbs_unliked)
        }
    }

    /**
     * Either closes the comment area (commentVisible 2) or shows the count and requests the first
     * page with a null cursor; it is used on bind and when visibility changes.
     */
    private fun updateCommentSection() {
        // Closed state: load-more off, the closed notice in the empty view, the list cleared, and
        // both comment entry points hidden.
        if (bbsBean!!.commentVisible != null && bbsBean!!.commentVisible == 2) {
            findViewById<TextView>(R.id.tv_comment_num).text = "评论"
            findViewById<SmartRefreshLayout>(R.id.srl_layout).setEnableLoadMore(false)
            // The empty view is inflated only once; later calls just change its text so the
            // adapter does not get a second empty view.
            if (commentAdapter.emptyViewCount == 0) {
                val emptyView = layoutInflater.inflate(
                    R.layout.layout_danmu_empty,
                    findViewById(R.id.rv_danmu_comment),
                    false
                )
                emptyView.findViewById<TextView>(R.id.date_tv).setTextSize(14f)
                emptyView.findViewById<TextView>(R.id.date_tv).text = "因楼主设置，评论区已关闭"
                commentAdapter.setEmptyView(emptyView)
            } else {
                commentAdapter.emptyView.findViewById<TextView>(R.id.date_tv).text =
                    "因楼主设置，评论区已关闭"
            }
            // Clearing the data after the empty view is set makes the adapter show that notice.
            commentAdapter.setNewData(null)
            findViewById<RoundLinearLayout>(R.id.rl_comment).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_comment).visibility = View.GONE
        } else {
            // Zero or null comments give an empty suffix, so the title reads just the comment
            // label; 7 comments append "7".
            var commentNum =
                if (bbsBean!!.commentCount == null || bbsBean!!.commentCount == 0) "" else bbsBean!!.commentCount.toString()
            findViewById<TextView>(R.id.tv_comment_num).text = "评论$commentNum"
            findViewById<RoundLinearLayout>(R.id.rl_comment).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_comment).visibility = View.VISIBLE
            // The cursor is null here, so commentListLive treats the answer as a first page and
            // replaces the list.
            viewModel.listComment(
                null,
                UserAccountManager.getInstance().userId,
                PAGE_SIZE,
                postId
            )
        }
    }

    /**
     * Fills every header view from bbsBean in one pass; updateLikeState, onBBSFollowEvent and the
     * comment handlers each repaint parts of it again.
     */
    private fun bindDetailViews() {
        findViewById<TextView>(R.id.tv_like_count).setTextColor(SkinThemeManager.instance.getColor("BASIC_THEME_COLOR"))
        findViewById<AppCompatImageView>(R.id.iv_like_more).setColorFilter(
            SkinThemeManager.instance.getColor(
                "BASIC_THEME_COLOR"
            )
        )
        // A null author id makes the viewer count as another user, so the follow button shows and
        // the privacy row stays hidden.
        isOtherUser =
            UserAccountManager.getInstance().userId != bbsBean!!.userid || bbsBean!!.userid == null
        // Header text appends the raw likeCount to the "liked by" label.
        findViewById<TextView>(R.id.tv_like_count).text = "${bbsBean!!.likeCount}人赞过"
        
        val countView = findViewById<TextView>(R.id.tv_bottom_like_count)
        if (bbsBean!!.likeCount == null || bbsBean!!.likeCount != 0) {
            countView.text = bbsBean!!.likeCount.toString() + ""
        } else {
            countView.text = "赞"
        }

        // Same rule as in updateCommentSection: 0 or null gives an empty suffix.
        val commentCount = when {
            bbsBean!!.commentCount == null || bbsBean!!.commentCount == 0 -> ""
            else -> bbsBean!!.commentCount.toString()
        }
        findViewById<TextView>(R.id.tv_comment_num).text =
            "评论" + (if (bbsBean!!.commentVisible != null && bbsBean!!.commentVisible == 2) "" else commentCount)
        // The bottom bar shows the number, or the comment label when the count is exactly 0.
        findViewById<TextView>(R.id.tv_bottom_comment_num).text =
            if (bbsBean!!.commentCount == null || (bbsBean!!.commentCount != 0)) bbsBean!!.commentCount.toString() else "评论"
        // createTime is in seconds and is multiplied by 1000 to milliseconds; for example 1000
        // becomes 1000000 before formatting.
        findViewById<TextView>(R.id.tv_bbs_time).text =
            DateUtil.formatRecordTime(bbsBean!!.createTime?.toLong()?.times(1000)).toString()
        if (bbsBean!!.likeStatus != null && bbsBean!!.likeStatus == 1) {
            countView.setTextColor(SkinThemeManager.instance.getColor("BASIC_THEME_COLOR"))
            findViewById<ImageView>(R.id.iv_like).setImageResource(SkinThemeManager.instance.getColorResId("BBS_CONTENT_likedPic"))
        } else {
            countView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_333333
                )
            )
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_bbs_unliked)
        }

        // With no likers the avatar pile keeps whatever it last showed, since it is not cleared
        // here.
        if (!bbsBean!!.likes.isNullOrEmpty()) {
            showLikeAvatars(bbsBean!!.likes!!)
        }

        // Each record summary gets its own row in the sign-content box; with none the box is
        // hidden and tapping it does nothing.
        if (!bbsBean!!.recordDataSummary.isNullOrEmpty()) {
            findViewById<RoundLinearLayout>(R.id.rl_sign_content).visibility = View.VISIBLE
            showSignContents(bbsBean!!.recordDataSummary!! as ArrayList<RecordDataSummary>)
        } else {
            findViewById<RoundLinearLayout>(R.id.rl_sign_content).visibility = View.GONE
        }

        // Only the author sees the privacy row, and only for visibility values other than public.
        if (isOtherUser) {
            findViewById<LinearLayout>(R.id.ll_private).visibility = View.GONE
        } else {
            updatePrivacyView()
        }

        findViewById<RoundLinearLayout>(R.id.rl_focus).visibility =
            if (isOtherUser) View.VISIBLE else View.GONE
        // Any followStatus other than 1, including null, is drawn as not followed.
        if (bbsBean!!.followStatus == null || bbsBean!!.followStatus != 1) {
            findViewById<TextView>(R.id.tv_focus).setTextColor(Color.parseColor("#FF7094FF"))
            findViewById<RoundLinearLayout>(R.id.rl_focus).setSolidWithStroke(
                Color.WHITE,
                Color.parseColor("#FF7094FF"),
                false
            )
            findViewById<TextView>(R.id.tv_focus).text = "关注"
        } else {
            findViewById<TextView>(R.id.tv_focus).setTextColor(Color.parseColor("#80979797"))
            findViewById<RoundLinearLayout>(R.id.rl_focus).setSolidWithStroke(
                Color.WHITE,
                Color.parseColor("#80979797"),
                false
            )
            findViewById<TextView>(R.id.tv_focus).text = "已关注"
        }

        // Same zero-count rule as updateLikeState, applied at bind time.
        findViewById<LinearLayout>(R.id.ll_like).visibility =
            if (bbsBean!!.likeCount != null && bbsBean!!.likeCount == 0) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_like).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_bbs_user_name).text = bbsBean!!.nickName

        // The image grid block is repeated in updateImages; changes to one should be made in the
        // other too.
        if (!bbsBean!!.images.isNullOrEmpty()) {
            val imageInfoList: MutableList<ImageInfo> = ArrayList()
            // The whole bean is serialized and handed to the photo adapter alongside the image
            // list.
            val str = JSON.toJSONString(bbsBean)
            // A single image is shown at 200 dp and keeps its own aspect ratio instead of a square
            // crop.
            if (bbsBean!!.images!!.size == 1) {
                //单张图不进行裁剪。
                val singlePicSize = DensityUtils.dp2px(MainApplication.mContext, 200f)
                findViewById<NineGridView>(R.id.detail_nine_grid_view).setSingleImageSize(
                    singlePicSize
                )
                // May return null, in which case the grid keeps its default ratio.
                val size = OssManager.getInstance().computeImageSize(bbsBean!!.images!![0], singlePicSize)
                if (size != null) {
                    // Ratio is width over height as a float; an 800 by 600 image gives about
                    // 1.333.
                    findViewById<NineGridView>(R.id.detail_nine_grid_view).setSingleImageRatio(size.x.toFloat() / size.y)
                }
            }
            // Each stored image url becomes one ImageInfo, with the thumbnail signed through
            // getSignedUrl and the full image through signUrl.
            for (url in bbsBean!!.images!!) {
                val imageInfo: ImageInfo = PostImageInfo()
                // A SignedImageUrl is unwrapped to its url; any other result is turned into text
                // with toString.
                imageInfo.thumbnailUrl =
                    OssManager.getInstance()
                        .getSignedUrl(url)
                        .let { if (it is SignedImageUrl) it.url else it.toString() }
                imageInfo.bigImageUrl =
                    OssManager.getInstance()
                        .signUrl(url)
                        .let { if (it is SignedImageUrl) it.url else it.toString() }
                imageInfoList.add(imageInfo)
            }
            // At most nine images are shown by the grid.
            findViewById<NineGridView>(R.id.detail_nine_grid_view).visibility =
                if (imageInfoList.size > 0) View.VISIBLE else View.GONE
            findViewById<NineGridView>(R.id.detail_nine_grid_view).setMaxSize(9)
            findViewById<NineGridView>(R.id.detail_nine_grid_view).setAdapter(
                PostPhotoAdapter(
                    this, imageInfoList, str
                )
            )
        } else {
            findViewById<NineGridView>(R.id.detail_nine_grid_view).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.iv_bbs_avatar).loadUserAvatar(bbsBean!!.avatar, bbsBean!!.userid)
        findViewById<TextView>(R.id.tv_bbs_content).text = bbsBean!!.text ?: ""
        findViewById<TextView>(R.id.tv_bbs_content).visibility =
            if (bbsBean!!.text != null && bbsBean!!.text!!.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Clears the pile and redraws up to three liker avatars, taken from the front of the list.
     */
    private fun showLikeAvatars(likes: List<BBSLikeUserBean>) {
        findViewById<PileLayout>(R.id.pile_layout).removeAllViews()
        // For likers [A, B, C, D] only A, B and C are kept.
        val likeList: List<BBSLikeUserBean> = likes.take(3)
        for (i in likeList.indices) {
            val iv = layoutInflater.inflate(
                R.layout.item_image_layout,
                findViewById(R.id.pile_layout),
                false
            ) as ImageView
            // Views are added in reverse, C then B then A, so the first liker in the list is added
            // last.
            val avatar = likeList[likeList!!.size - 1 - i].avatar
            if (avatar != null) {
                // A missing avatar falls back to the default user drawable; otherwise a 1 dp edge
                // transformation is applied.
                iv.loadTransformedUrl(avatar, EdgeTransformation(ViewUtil.dpToPx(1f)))
            } else {
                iv.loadResource(R.drawable.ic_user_def_avatar)
            }
            findViewById<PileLayout>(R.id.pile_layout).addView(iv)
        }
    }

    /**
     * Rebuilds the image grid the same way as bindDetailViews, but when the post has no images it
     * leaves the grid as it was instead of hiding it.
     */
    private fun updateImages() {
        if (!bbsBean!!.images.isNullOrEmpty()) {
            val imageInfoList: MutableList<ImageInfo> = ArrayList()
            val str = JSON.toJSONString(bbsBean)
            if (bbsBean!!.images!!.size == 1) {
                //单张图不进行裁剪。
                val singlePicSize = DensityUtils.dp2px(MainApplication.mContext, 200f)
                findViewById<NineGridView>(R.id.detail_nine_grid_view).setSingleImageSize(
                    singlePicSize
                )
                val size = OssManager.getInstance().computeImageSize(bbsBean!!.images!![0], singlePicSize)
                if (size != null) {
                    findViewById<NineGridView>(R.id.detail_nine_grid_view).setSingleImageRatio(size.x.toFloat() / size.y)
                }
            }
            for (url in bbsBean!!.images!!) {
                val imageInfo: ImageInfo = PostImageInfo()
                imageInfo.thumbnailUrl =
                    OssManager.getInstance()
                        .getSignedUrl(url)
                        .let { if (it is SignedImageUrl) it.url else it.toString() }
                imageInfo.bigImageUrl =
                    OssManager.getInstance()
                        .signUrl(url)
                        .let { if (it is SignedImageUrl) it.url else it.toString() }
                imageInfoList.add(imageInfo)
            }
            findViewById<NineGridView>(R.id.detail_nine_grid_view).visibility =
                if (imageInfoList.size > 0) View.VISIBLE else View.GONE
            findViewById<NineGridView>(R.id.detail_nine_grid_view).setMaxSize(9)
            findViewById<NineGridView>(R.id.detail_nine_grid_view).setAdapter(
                PostPhotoAdapter(
                    this, imageInfoList, str
                )
            )
        }

    }

    /**
     * Maps a record type to its label; 1001 to 1007 without 1004 are meal slots, 2002 to 2005 are
     * exercise slots, and any other type, null included, is labelled weight.
     */
    private fun getSignName(bean: RecordDataSummary): String {
        return when (bean.recordType){
            1001 -> "早餐"
            1002 -> {
                "午餐"
            }
            1003 -> {
                "晚餐"
            }
            1005 -> {
                "上午加餐"
            }
            1006 -> {
                "下午加餐"
            }
            1007 -> {
                "晚上加餐"
            }
            2002 -> {
                "早晨运动"
            }
            2003 -> {
                "上午运动"
            }
            2004 -> {
                "下午运动"
            }
            2005 -> {
                "晚上运动"
            }
            else -> {
                "体重"
            }
        }
    }

    /**
     * Uses the same type groups as getSignName: meals list foods, exercises list exercises, and
     * everything else is described as a weight entry.
     */
    private fun formatSignContent(bean: RecordDataSummary): String {
        return when (bean.recordType){
            // The codes must match getSignName, or a row could get a meal label with weight text.
            1001, 1002, 1003, 1005, 1006, 1007-> {
                getFoodsStr(bean.foods)
            }
            2002, 2003, 2004, 2005 -> {
                getExerciseStr(bean.exercises)
            }
            else -> {
                // Without a weight the row text is empty; without a change only the weight and its
                // unit are shown.
                if (bean.weight != null) {
                    if (bean.weightChange != null) {
                        // A change of exactly 0 counts as a gain.
                        if (bean.weightChange!! >=0){
                            ViewUtil.formatWeightForDisplay(bean.weight!!).toString() +ViewUtil.getWeightUnitName(this).toString()+" 已增重"+ViewUtil.formatWeightForDisplay(bean.weightChange!!)+ViewUtil.getWeightUnitName(this)
                        }else {
                            // The loss is shown as a positive number, for example a change of -1.5
                            // is displayed through abs as 1.5 followed by the unit name.
                            ViewUtil.formatWeightForDisplay(bean.weight!!).toString() +ViewUtil.getWeightUnitName(this).toString()+" 已减重"+ViewUtil.formatWeightForDisplay(abs(bean.weightChange!!))+ViewUtil.getWeightUnitName(this)
                        }
                    }else {
                        ViewUtil.formatWeightForDisplay(bean.weight!!) +ViewUtil.getWeightUnitName(this)
                    }
                }else {
                    ""
                }
            }
        }
    }
    
    /**
     * Rebuilds the sign-content box from scratch on each call, one inflated row per summary in
     * list order.
     */
    private fun showSignContents(recordDatas: ArrayList<RecordDataSummary>) {
        findViewById<RoundLinearLayout>(R.id.rl_sign_content).removeAllViews()
        for (i in recordDatas!!.indices) {
            val item = recordDatas[i]
            // Rows are inflated without a parent and sized with wrap-content params when added.
            val view = layoutInflater.inflate(R.layout.item_sign_content, null) as LinearLayout
            val tvSignName = view.findViewById<TextView>(R.id.tv_sign_name)
            tvSignName.text = getSignName(item)
            val tvSignContent = view.findViewById<TextView>(R.id.tv_sign_content)
            tvSignContent.text = formatSignContent(item)
            val param = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            findViewById<RoundLinearLayout>(R.id.rl_sign_content).addView(view, param)
        }
    }

    /**
     * Joins exercises with the "、" separator; a count is appended only when it is non-zero and a
     * unit is set, otherwise just the name is written.
     */
    fun getExerciseStr(exercises: List<SignCard.UserSignCardExercise>?): String {
        if (exercises.isNullOrEmpty()) {
            return ""
        }else {
            val sb = StringBuilder()
            for (i in exercises.indices) {
                val userSignCardExercise = exercises[i]
                val exerciseName = userSignCardExercise.exerciseName
                val count = userSignCardExercise.count
                val unit = userSignCardExercise.unit
                // compareTo is used so that 0.0 is the only count that is skipped; the count text
                // goes through trimZeroDecimal before the unit is appended.
                if (0f.compareTo(count) != 0 && StringUtils.isNotNullOrEmpty(unit)) {
                    sb.append(exerciseName)
                    sb.append(StringUtils.trimZeroDecimal(count.toString()) + unit)
                } else {
                    sb.append(exerciseName)
                }
                // No separator after the last entry.
                if (i != exercises.size - 1) {
                    sb.append("、")
                }
            }
            return sb.toString()
        }
    }

    /**
     * Works like getExerciseStr, but a space goes between the food name and its count.
     */
    fun getFoodsStr(foods: List<SignCard.UserSignCardFood>?): String {
        if (foods.isNullOrEmpty()) {
            return ""
        }else {
            val sb = StringBuilder()
            for (i in foods.indices) {
                val userSignCardFood = foods[i]
                val name = userSignCardFood.foodName
                val count = userSignCardFood.count
                val unit = userSignCardFood.unit
                if (0f.compareTo(count) != 0 && StringUtils.isNotNullOrEmpty(unit)) {
                    // Example: food name "rice", count text "2", unit "碗" gives "rice 2碗"; a count
                    // of 0 gives just "rice".
                    sb.append(name + " ")
                    sb.append(StringUtils.trimZeroDecimal(count.toString()) + unit)
                } else {
                    sb.append(name)
                }
                if (i != foods.size - 1) {
                    sb.append("、")
                }
            }
            return sb.toString()
        }
    }


    /**
     * The value from resolveVisible, computed from the bean's visible and dateNum, picks one of
     * four states; any other value leaves the row as it was.
     */
    private fun updatePrivacyView() {
        when (SignCardFormatter.resolveVisible(
            bbsBean!!.visible,
            bbsBean!!.dateNum
        )) {
            // Public posts hide the privacy row but still set its text and icon.
            1 -> {
                findViewById<LinearLayout>(R.id.ll_private).visibility = View.GONE
                findViewById<TextView>(R.id.tv_privacy).text = "公开"
                findViewById<ImageView>(R.id.iv_privacy).setImageResource(R.drawable.ic_community_privacy_public)
            }
            2 -> {
                findViewById<LinearLayout>(R.id.ll_private).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_privacy).text = "私密"
                findViewById<ImageView>(R.id.iv_privacy).setImageResource(R.drawable.ic_community_privacy_safe)
            }
            3 -> {
                findViewById<LinearLayout>(R.id.ll_private).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_privacy).text = "粉丝可见"
                findViewById<ImageView>(R.id.iv_privacy).setImageResource(R.drawable.ic_community_privacy_fans)
            }
            4 -> {
                findViewById<LinearLayout>(R.id.ll_private).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_privacy).text = "好友可见"
                findViewById<ImageView>(R.id.iv_privacy).setImageResource(R.drawable.ic_community_privacy_circle)
            }
        }
    }

    /**
     * The popup is created once and reused; a tap while the animation is still showing does not
     * restart it.
     */
    private fun showLikedPop() {
        if (likedPop == null) {
            likedPop = LikedAnimPopup(this)
        }
        // Returning early keeps a quick double tap from showing the animation twice.
        if (likedPop!!.isShowing) {
            return
        }
        likedPop!!.showLikedAnim(window.decorView)
    }

    /**
     * A null comment means a new top-level comment; a non-null one makes the popup a reply to it.
     */
    private fun showCommentInput(bBsComment: BBsComment?) {
        if (bbsBean != null) {
            BBsCommentInputPop(
                this,
                bbsBean!!,
                bBsComment,
                true, 4)
                .setAdjustInputMethod(true)
                .setAdjustInputMode(
                    R.id.input,
                    655360
                )
                .showPopupWindow()
        }
    }

    /**
     * Confirm dialog that cannot be cancelled from outside; only the positive button calls
     * deleteComment.
     */
    internal fun showDeleteCommentDialog(id: Int) {
        val builder = YesNoDialog.Builder(this, "是否删除此条评论")
        builder.setNegativeButtonText(
            ResourceUtil.getString(
                R.string.cancel
            )
        ) { dialog, which ->
            Tracker.onClick(dialog, which)
            dialog.dismiss()
        }.setPositiveButtonText(
            ResourceUtil.getString(
                R.string.sure
            )
        ) { dialog, which ->
            Tracker.onClick(dialog, which)
            // The row is removed later, after deleteCommentLive posts the ref event.
            deleteComment(id)
            dialog.dismiss()
        }.setCancelable(false).create().show()
    }

    /**
     * On a logged-out user it shows the tip dialog and returns false, and callers stop there; it
     * does not wait for a login.
     */
    private fun checkLogin(): Boolean {
        val logined = UserAccountManager.getInstance().isLogin
        if (!logined) {
            val dialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 23)
            dialog.arguments = bundle
            dialog.show(this.supportFragmentManager, "WarmTipDialog")
        }
        return logined
    }

    /**
     * Both numbers from the follow result are narrowed to Int for the event: followed user id,
     * then follow status.
     */
    private fun postFollowEvent(pair: Pair<Number, Number>?) {
        EventBus.getDefault().post(
            EventModels.FollowStatusEvent(
                pair!!.first.toInt(),
                pair.second.toInt()
            )
        )
    }

    override fun layoutId(): Int {
        return R.layout.activity_post_content_detail
    }

    /**
     * Replaces the bean only when the refreshed post has the same id, then rebinds everything,
     * including a fresh first comment page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBsPostEvent(event: EventModels.BbsHomeRefreshEvent) {
        if (bbsBean == null) {
            return
        }
        // event.bbsHomeBean.id is asserted non-null here.
        if (bbsBean!!.id == event.bbsHomeBean.id!!) {
            bbsBean = event.bbsHomeBean
            bindBbsData()
        }
    }

    /**
     * Flips the like state for a matching post through updateLikeState rather than copying the
     * event's status and count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSLikeEvent(event: EventModels.BbsLikeEvent) {
        // Consumes the single echo of this screen's own like, so the state is not toggled back.
        if (skipLikeEvent) {
            skipLikeEvent = false
            return
        }
        if (bbsBean == null) {
            return
        }
        val bbsId = bbsBean!!.id
        val eventBbsId = event.bbsId
        // A bean with a null id never matches.
        if (bbsId != null && bbsId == eventBbsId) {
            bbsBean?.let { updateLikeState(it) }
        }
    }

    /**
     * Matches on the post author's user id, so a follow change made on any screen updates this
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSFollowEvent(event: EventModels.FollowStatusEvent) {
        // bbsBean is asserted non-null here, unlike the handlers that return early.
        if (bbsBean!!.userid == event.followUserId) {
            bbsBean!!.followStatus = event.followStatus
            if (bbsBean!!.followStatus == null || bbsBean!!.followStatus != 1) {
                findViewById<TextView>(R.id.tv_focus).setTextColor(Color.parseColor("#FF7094FF"))
                findViewById<RoundLinearLayout>(R.id.rl_focus).setSolidWithStroke(
                    Color.WHITE,
                    Color.parseColor("#FF7094FF"),
                    false
                )
                findViewById<TextView>(R.id.tv_focus).text = "关注"
            } else {
                findViewById<TextView>(R.id.tv_focus).setTextColor(Color.parseColor("#80979797"))
                findViewById<RoundLinearLayout>(R.id.rl_focus).setSolidWithStroke(
                    Color.WHITE,
                    Color.parseColor("#80979797"),
                    false
                )
                findViewById<TextView>(R.id.tv_focus).text = "已关注"
            }
            updateImages()
        }
    }

    /**
     * Closes the screen when this post is deleted anywhere, including the delete this screen
     * itself broadcasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSDelEvent(event: EventModels.BbsDeleteEvent) {
        if (bbsBean == null) {
            return
        }
        if (bbsBean!!.id == event.bbsId) {
            finish()
        }
    }

    /**
     * Only the stored visibility and the privacy row are updated; the rest of the header is left
     * as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSVisibleChangeEvent(event: EventModels.BbsVisibleEvent) {
        if (event.bbsId.equals(bbsBean!!.id)) {
            bbsBean!!.visible = event.bbsVisible
            updatePrivacyView()
        }
    }

    /**
     * Re-runs updateCommentSection, which either closes the comment area or reloads the first
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentVisibleChangeEvent(event: EventModels.BbsCommentVisibleEvent) {
        if (event.bbsId.equals(bbsBean!!.id)) {
            bbsBean!!.commentVisible = event.commentVisible
            updateCommentSection()
        }
    }

    /**
     * A new comment on this post is added at the top of the list; only top-level comments, with no
     * reply target, change the counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentEvent(event: EventModels.BbsCommentEvent) {
        val comment = event.comment
        if (event.bbsId.equals(bbsBean!!.id)) {
            // The count is taken from the event rather than incremented, so it stays in step with
            // the sender.
            if (comment.replyUserId == null) {
                bbsBean!!.commentStatus = 1
                bbsBean!!.commentCount = event.count
                findViewById<TextView>(R.id.tv_bottom_comment_num).text =
                    if (bbsBean!!.commentCount == null || (bbsBean!!.commentCount != 0)) bbsBean!!.commentCount.toString() else "评论"

                val commentCount = if (bbsBean!!.commentCount == null || bbsBean!!.commentCount == 0)""  else bbsBean!!.commentCount.toString()
                findViewById<TextView>(R.id.tv_comment_num).text = "评论" + (if (bbsBean!!.commentVisible != null && bbsBean!!.commentVisible == 2)"" else commentCount)
            }
            // Replies are also inserted as top-level rows at position 0.
            commentAdapter.addData(0, comment)
            updateImages()
        }
    }

    /**
     * Removes a deleted comment from the list if it is loaded, decrements the count, and restores
     * the first-comment prompt when the list becomes empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentDelEvent(event: EventModels.BbsCommentRef) {
        val bbsId = event.bbsId
        val commentId = event.commentId
        if (bbsBean!!.id != null && bbsId == bbsBean!!.id) {
            // The lookup assumes each adapter item is a BBsComment; -1 means the comment is not on
            // screen and the counts are left alone.
            val commentIndex =
                commentAdapter.data.indexOfFirst { (it as BBsComment).id == commentId }
            if (commentIndex >= 0) {
                commentAdapter.remove(commentIndex)
                // A null count becomes 0; otherwise it drops by one, for example 5 becomes 4.
                bbsBean!!.commentCount =
                    bbsBean!!.commentCount?.minus(1) ?: 0
                findViewById<TextView>(R.id.tv_bottom_comment_num).text =
                    if (bbsBean!!.commentCount == null || (bbsBean!!.commentCount != 0)) bbsBean!!.commentCount.toString() else "评论"

                val commentCount = if (bbsBean!!.commentCount == null || bbsBean!!.commentCount == 0)""  else bbsBean!!.commentCount.toString()
                findViewById<TextView>(R.id.tv_comment_num).text = "评论" + (if (bbsBean!!.commentVisible != null && bbsBean!!.commentVisible == 2)"" else commentCount)

            }
            // The empty check runs even when no row was removed.
            if (commentAdapter.data.isEmpty()) {
                if (commentAdapter.emptyViewCount == 0) {
                    val emptyView = layoutInflater.inflate(
                        R.layout.layout_danmu_empty,
                        findViewById(R.id.rv_danmu_comment),
                        false
                    )
                    emptyView.findViewById<TextView>(R.id.date_tv).setTextSize(14f)
                    emptyView.findViewById<TextView>(R.id.date_tv).text = "你是第一个，快来抢沙发~"
                    commentAdapter.setEmptyView(emptyView)
                } else {
                    commentAdapter.emptyView.findViewById<TextView>(R.id.date_tv).text =
                        "你是第一个，快来抢沙发~"
                }
            }
            updateImages()
        }
    }

    /**
     * Closes the screen when a deleted sign card's postBase JSON holds this post's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignDeleteEvent(event: EventModels.SignCardPositionEvent) {
        if (bbsBean == null) {
            return
        }
        val signCard = event.signCard
        // Cards whose postBase is empty JSON are ignored before parsing.
        if (signCard == null || StringUtils.isEmptyJsonObject(signCard.postBase)) {
            return
        }
        // fastjson returns null for content that parses to null, and that case is ignored.
        val bbsPost = JSON.parseObject(signCard.postBase, BBsPost::class.java)
        if (bbsPost == null) {
            return
        }
        // Ids are nullable Ints, so == compares values and two nulls would match.
        if (bbsPost.id == bbsBean!!.id) {
            finish()
        }
    }

    /**
     * Reacts only to edits of an existing card linked to this post: a syncBBS of 1 refetches the
     * detail, anything else closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddSignEvent(event: EventModels.SignCardPostEvent) {
        // New cards cannot belong to an open post, so only edits are handled.
        if (!event.edit) {
            return
        }
        if (bbsBean == null) {
            return
        }
        val signCard = event.signCard
        if (signCard == null || StringUtils.isEmptyJsonObject(signCard.postBase)) {
            return
        }
        val bbsPost = JSON.parseObject(signCard.postBase, BBsPost::class.java)
        if (bbsPost == null) {
            return
        }
        if (bbsPost.id == bbsBean!!.id) {
            // The refetch lands in homeLive, which rebinds the whole screen.
            if (bbsPost.syncBBS != null && bbsPost.syncBBS == 1) {
                viewModel.getBBsDetail(
                    bbsBean!!.id!!,
                    UserAccountManager.getInstance().userId
                )
            } else {
                finish()
            }
        }
    }

    override fun shouldTintIcon(): Boolean = false

    /**
     * Logs every click, then dispatches by view id; nothing is done until a bean is loaded.
     */
    override fun onClick(v: View?) {
        Tracker.onClick(v)
        // This guard means the branches below may read bbsBean with !!.
        if (bbsBean == null) {
            return
        }
        when (v!!.id) {
            R.id.iv_bbs_avatar -> {
                PersonalDataCenterActivity.start(this, bbsBean!!.userid!!)
            }

            R.id.ll_bottom_like -> {
                toggleLike()
            }

            // Both comment entry points open a new top-level comment.
            R.id.ll_comment,
            R.id.rl_comment,
                -> showCommentInput(null)
            // Opens the post management sheet; the callback receives the tapped view and
            // dispatches edit, comment toggle, delete, content edit and report.
            R.id.iv_setting -> {
                // A one-element array lets the nested lambdas below read the value computed at tap
                // time.
                val isNoteType = booleanArrayOf(punchType == 2 || punchType == 1)
                // For non-note posts the first relation record's type is passed to the dialog.
                val bbsRecordType = if (isNoteType[0]) null else bbsBean!!.relationRecordData!![0].recordType
                CommonDialogs.showPostManagerDialog(supportFragmentManager, isOtherUser, false, isNoteType[0], bbsRecordType,
                        syncBBS = bbsBean?.syncBBS ?: 1) { view: View ->
                            when (view.id) {
                                R.id.rl_edit -> {
                                    PostContentActivity.launchWithBbsHome(this, bbsBean)
                                }
                                // The toggle saves the post with comment visibility flipped, 1 to
                                // 2 or any other value to 1, and danmuLive then updates the bean
                                // and broadcasts the change.
                                R.id.ll_comment_manager -> {
                                    CommonDialogs.showPostCommentManagerDialog(supportFragmentManager, bbsBean!!.commentVisible!!) {
                                        val request = buildDanmuRequest()
                                        // This overrides the value that buildDanmuRequest leaves
                                        // in the request.
                                        request.commentVisible = if (bbsBean!!.commentVisible == 1) 2 else 1
                                        viewModel.saveBBs(request, UserAccountManager.getInstance().userId, true)
                                    }
                                }
                                // Delete text and request depend on the post kind: note posts send
                                // 0 with the post id only, others send 1 plus the first summary's
                                // record id and type.
                                R.id.ll_del -> {
                                    val title = getString(R.string.warm_tips_dialog_text)
                                    val text = if (isNoteType[0]) getString(R.string.note_pic_del_tip) else getString(R.string.post_pic_del_tip)
                                    CommonDialogs.showSecondContentSureDialog(
                                        supportFragmentManager, title, text, sureListener = {
                                            if (isNoteType[0]) {
                                                // The screen closes from deletePostLive once the
                                                // server replies, not here.
                                                viewModel.delPost(0, bbsBean!!.id!!, UserAccountManager.getInstance().userId)
                                            } else {
                                                // A record post goes with its first linked record.
                                                val summary = bbsBean!!.recordDataSummary?.firstOrNull()
                                                viewModel.delPost(
                                                    1,
                                                    bbsBean!!.id!!,
                                                    UserAccountManager.getInstance().userId,
                                                    summary?.recordUniqueId,
                                                    summary?.recordType
                                                )
                                            }
                                        }
                                    )
                                }
                                // Types 4 and 5 open the sign page for the first linked record at
                                // the post's dateNum converted to seconds; others open the weight
                                // dialog.
                                R.id.rl_edit_content -> {
                                    if (punchType == 5 || punchType == 4) {
                                        //跳转调整页面
                                        val time = DateUtil.toDate(bbsBean!!.dateNum!!).time / 1000
                                        val recordType = bbsBean!!.relationRecordData!![0].recordType!!
                                        SignActivityLauncher.openSignPage(
                                            this, time.toInt(), recordType
                                        )
                                    } else {
                                        showWeightChartDialog(
                                            bbsBean!!
                                        )
                                    }
                                }
                                R.id.ll_report -> {
                                    ReportDanmuActivity.startWithIds(
                                        this, bbsBean!!.userid!!, null, bbsBean!!.id
                                    )
                                }
                            }
                        }
            }
            // Opens the liker list for this post and reports a like-type trace when the bean has
            // one.
            R.id.ll_like -> {
                SocialUserActivity.start(this, bbsBean!!.userid!!, 1,bbsBean!!.likeCount,bbsBean!!.id)
                bbsBean?.umengTrace?.let { trace ->
                    AnalyticsHelper.reportTrace(
                        MainApplication.mContext,
                        trace,
                        RecAgent.BHV_EVT_TYPE.like,
                        103
                    )
                }
            }
            // Following happens at once, while un-following asks for confirmation first.
            R.id.rl_focus -> {
                if (bbsBean!!.followStatus == null || bbsBean!!.followStatus != 1) {
                    // Inside this branch the value is always 1, because the outer check already
                    // found the post not followed.
                    val followStatus = if (bbsBean!!.followStatus == null || bbsBean!!.followStatus != 1) 1 else 2
                    viewModel.follow(
                        bbsBean!!,
                        bbsBean!!.userid!!,
                        followStatus,
                        UserAccountManager.getInstance().userId
                    )
                } else {
                    // The status is recomputed when the user confirms, so it reflects any change
                    // made while the dialog was open.
                    CommonDialogs.showSecondSureDialog(
                        supportFragmentManager,
                        "确定不再关注该用户？",
                        sureListener = {
                            val followStatus =
                                if (bbsBean!!.followStatus == null || bbsBean!!.followStatus != 1) 1 else 2
                            viewModel.follow(
                                bbsBean!!,
                                bbsBean!!.userid!!,
                                followStatus,
                                UserAccountManager.getInstance().userId
                            )
                        }
                    )
                }
            }
            // Opens the linked record data screen with the full bean.
            R.id.rl_sign_content -> {
                MultiPostDataActivity.launchWithBean(this, bbsBean!!)
            }
        }
    }

    /**
     * Dismisses a still-running like animation after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (likedPop != null && likedPop!!.isShowing) {
            likedPop!!.dismiss()
        }
    }

    /**
     * Finds the cached weight chart whose update time in whole seconds equals the first linked
     * record's unique id; with no match a null chart is passed to the dialog.
     */
    private fun showWeightChartDialog(bbsDetail: BBsHomeBean) {
        // updateTime is in milliseconds, so it is divided by 1000 before the Int comparison.
        val weightChart =
            SignCardManager.instance.weightCharts?.firstOrNull { t ->
                (t.updateTime.time / 1000).toInt() == bbsDetail.relationRecordData!![0].recordUniqueId!!
            }
        WeightSaveDialogHelper.showWeightSaveDialog(weightChart, supportFragmentManager)
    }

    /**
     * Called after a weight edit; it applies the change only when the chart's postBase refers to
     * this post, then rebinds.
     */
    override fun changeWeight(curWeight: Float, date: Date?, weightChart: WeightChart?) {
        if (bbsBean == null) {
            return
        }
        // A null chart or empty postBase JSON leaves the screen unchanged, which the !! below
        // relies on.
        if (StringUtils.isEmptyJsonObject(weightChart?.postBase)) {
            return
        }
        // Images, text, visibility and weight are taken from the chart and its embedded post, not
        // from the server.
        val bbsPost = JSON.parseObject(weightChart!!.postBase, BBsPost::class.java)
        if (bbsPost.id == null || bbsPost.id != bbsBean!!.id) {
            return
        }
        if (bbsBean != null) {
            bbsBean!!.images = bbsPost.images
            bbsBean!!.text = bbsPost.text
            // The change is shifted by the weight difference: old 60, change -2 and new 59 give -2
            // + (59 - 60) = -3; a null change stays null and a null old weight counts as 0.
            bbsBean!!.weightChange =
                bbsBean!!.weightChange?.plus((weightChart.weight - (bbsBean!!.weight ?: 0f)))
            // Assigned after the change is computed, because that calculation needs the old
            // weight.
            bbsBean!!.weight = weightChart.weight
            bbsBean!!.visible = bbsPost.visible
        }
        // The rebind also reloads the first comment page.
        bindBbsData()
    }
}
