package com.calmedor.weightrecord.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.AppMessageHelper
import com.calmedor.weightrecord.common.bean.DanmuMessageResponse
import com.calmedor.weightrecord.common.bean.MessageListHeaderBean
import com.calmedor.weightrecord.common.bean.MessagePostCommentItem
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.danmu.BBsCommentInputPop
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.LikedPopupWindow
import com.calmedor.weightrecord.ui.message.adapter.MessagePostCommentAdapter
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.widget.title.TitleView
import com.calmedor.weightrecord.util.tools.EmptyStateHelper

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息 墙评论类型
 */
class MessagePostCommentActivity : KBaseActivity<MessageViewModel, ViewDataBinding>(),
    View.OnClickListener {

    /**
     * Puts the "isLike" extra only when a value is given; onInit reads it with a default of false,
     * so leaving it out opens the comment list.
     */
    companion object {
        @JvmStatic
        fun into(context: Context, isLike: Boolean? = null) {
            val intent = Intent(context, MessagePostCommentActivity::class.java)
            if (isLike != null) {
                intent.putExtra("isLike", isLike)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Picks between the like list and the comment list: it decides the title, pageSize, which
     * unread counter is cleared and the empty text. onInit sets it from the intent before the
     * first request.
     */
    private var isLike = false
    /**
     * Set when a reply button is tapped and read later by showCommentInput when the post detail
     * arrives. It is not cleared afterwards, so it holds the last tapped comment.
     */
    private var replyComment: BBsComment? = null

    private val adapter by lazy {
        MessagePostCommentAdapter()
    }

    /**
     * Built with a plain constructor. Its homeLive result is observed in observeData, and its like
     * and detail requests start from the child click listener.
     */
    private val bbsViewModel by lazy {
        BBsViewModel()
    }

    // 记录是不是刷新状态
    private var isRefresh = true

    // 喜欢和评论时需要区分
    private val pageSize: Int
        get() {
            // Page size sent with every request: 12 in like mode and 11 in comment mode.
            return if (isLike) 12 else 11
        }

    private fun setupRecyclerView() {
        // Each adapter row is a MessageListHeaderBean whose t is cast to MessagePostCommentItem.
        // The view id of the tapped child chooses the action.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MessageListHeaderBean<*>
            val childItem = item.t as MessagePostCommentItem
            when (view.id) {
                // 关注
                R.id.tv_separate_personal_attention -> {
                    PersonalVipActivity.start(this@MessagePostCommentActivity, 6)
                }
                // 头像或者名称
                R.id.iv_user_avatar, R.id.tv_my_name -> {
                    // A null userId skips navigation. The string id is converted to Int for the
                    // profile screen.
                    childItem.comment?.userId?.toInt()?.let {
                        PersonalDataCenterActivity.start(this@MessagePostCommentActivity, it)
                    }
                }
                // 点赞
                R.id.rll_post_comment_like -> {
                    if (childItem.comment != null) {
                        // This local shadows the field. It carries the current like status, 1 when
                        // already liked and otherwise 0, together with a BBsComment copied from
                        // the message. Rows are only refreshed in onBBSCommentLikeEvent.
                        val isLike = if (childItem.comment?.commentLikeStatus == 1) 1 else 0
                        val item = BBsComment().apply {
                            id = childItem.comment?.commentId
                            danmuId = childItem.comment?.danmuId?.toInt()
                            userId = childItem.comment?.userId
                            likeCount = childItem.comment?.commentLikeCount ?: 0
                        }
                        bbsViewModel.likeComment(0, UserAccountManager.getInstance().getUserId(), item, isLike)
                    }
                }
                // 回复
                R.id.rll_post_send -> {
                    childItem.comment?.danmuId?.let {
                        // replyComment must be set before getBBsDetail is called. When the detail
                        // comes back through homeLive, showCommentInput reads it to open the reply
                        // input for this comment.
                        replyComment = BBsComment().apply {
                            id = childItem.comment?.commentId
                            userId = childItem.comment?.userId
                            userName = childItem.comment?.userName
                            mainUserId = childItem.comment?.mainUserId
                            mainCommentId = childItem.comment?.mainCommentId
                        }
                        bbsViewModel.getBBsDetail(it.toInt(), UserAccountManager.getInstance().getUserId())
                    }
                }
                // 内容
                R.id.ll_post_comment, R.id.ll_comment_content_comment -> {
                    childItem.comment?.danmuId?.let {
                        PostContentDetailActivity.start(this@MessagePostCommentActivity, it.toInt())
                    }
                }
            }
        }
        // Header rows ignore taps. Message rows open the post detail, the same as the content-area
        // child clicks.
        adapter.setOnItemClickListener { adapter1, _, position ->
            val model = adapter1.getItem(position) as MessageListHeaderBean<*>

            if (model.isHeader) return@setOnItemClickListener

            val childItem = model.t as MessagePostCommentItem
            // 内容
            childItem.comment?.danmuId?.let {
                PostContentDetailActivity.start(this@MessagePostCommentActivity, it.toInt())
            }

        }
        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun setupRefresh() {
        // A single listener handles both gestures. A refresh reloads from the start, and a load
        // more pages backwards from the last shown message.
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshComments()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The cursor is the id of the last row's comment. setData only adds headers before
                // items, so the last row is always a message. For example, if the last id is 503,
                // loadCommentsBefore(503) is called. With an empty list, nothing is requested.
                val list = adapter.data
                if (list.isEmpty()) return
                // 最后一个数据的ID
                ((list.last() as MessageListHeaderBean<*>).t as MessagePostCommentItem).comment?.id?.let {
                    loadCommentsBefore(it.toInt())
                }

            }
        })
    }

    private fun observeData() {

        // isRefresh, set just before each request, tells the observer whether this response
        // answers a refresh or a load more.
        viewModel.danmuMessageLiveData.observe(this) { list ->
            if (isRefresh) {
                if (isLike) {
                    // Any refresh, including the first one from onInit, clears the unread counter
                    // for the current mode.
                    AppMessageHelper.totalUnreadCount.readLikeMessage()
                } else {
                    AppMessageHelper.totalUnreadCount.readCommentMessage()
                }
                // 有未读消息时更新未读数量
                if (findViewById<SmartRefreshLayout>(R.id.srl_refresh).isRefreshing()) {
                    // Only while the layout is in its refreshing state, and only if at least one
                    // message still has isRead == 0, are the unread counts updated.
                    if (list.firstOrNull { it.isRead == 0 } != null) {
                        AppMessageHelper.totalUnreadCount.updateUnreadCount()
                    }
                }
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                // A refresh turns load more back on, because an earlier short or empty response
                // may have switched it off.
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(true)
            } else {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
            }
            // setData runs first so that the checks below see the merged adapter list, not just
            // this response.
            setData(list)

            // 没有数据时显示空视图
            if (adapter.data.isEmpty()) {
                val text = if (isLike) {
                    getString(R.string.message_post_05)
                } else {
                    getString(R.string.message_post_04)
                }
                EmptyStateHelper.setEmptyView(layoutInflater, adapter, text)
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
            } else if (list.size < 20) {
                EmptyStateHelper.addLoadEndFooter(layoutInflater, adapter)
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
            }
        }
        // This delivers the post detail requested by a reply tap. A null value is ignored in
        // showCommentInput.
        bbsViewModel.homeLive.observe(this) {
            showCommentInput(it)
        }
    }

    /**
     * 加载消息
     */
    private fun loadCommentsBefore(preId: Int) {
        // This flag is set before the request so the observer treats the response as an append.
        isRefresh = false
        viewModel.loadMessagePostComments(UserAccountManager.getInstance().getUserId(), preId, pageSize)
    }

    /**
     * 刷新消息
     */
    private fun refreshComments() {
        isRefresh = true
        // A preId of 0 requests the newest page. Setting isRefresh first makes the observer
        // replace the list.
        viewModel.loadMessagePostComments(UserAccountManager.getInstance().getUserId(), 0, pageSize)
    }

    private fun showCommentInput(bBsCommentBean: BBsHomeBean?) {
        if (bBsCommentBean == null) return
        // The popup gets the loaded post and replyComment, which is the comment being answered.
        BBsCommentInputPop(this, bBsCommentBean, replyComment, false, 0).setKeyboardAdaptive(true)
            .setKeyboardAdaptionMode(R.id.input, 655360)
            .showPopupWindow()
    }

    private fun setData(commentBeans: List<DanmuMessageResponse>) {
        // An empty response clears the list on refresh. On load more, the shown rows stay as they
        // are.
        if (commentBeans.isEmpty()) {
            if (isRefresh) {
                adapter.setNewData(ArrayList<MessageListHeaderBean<MessagePostCommentItem>>())
            }
            return
        }

        val unreadTitle = getString(R.string.message_list_header_01)
        val readTitle = getString(R.string.message_list_header_02)

        // On refresh the list is replaced, so existing headers don't count. On load more, a header
        // already in the adapter is not added again.
        val hasUnRead = adapter.hasHeader(unreadTitle) && !isRefresh
        val hasRead = adapter.hasHeader(readTitle) && !isRefresh
        // This is the index of the first read message, or -1 if none is read. For [unread, unread,
        // read], sortType is 2: the unread header goes first and the read header goes before index
        // 2. If all are read, sortType is 0 and only the read header is added. If all are unread,
        // sortType is -1 and only the unread header is added. The layout matches the order only
        // when unread messages come before read ones.
        val sortType = commentBeans.indexOfFirst {
            it.isRead == 1
        }

        val dataList = ArrayList<MessageListHeaderBean<MessagePostCommentItem>>()

        if (sortType != 0 && !hasUnRead) {
            dataList.add(MessageListHeaderBean.createHeader(unreadTitle))
        }
        commentBeans.forEachIndexed { index, bean ->
            if (index == sortType && !hasRead) {
                dataList.add(MessageListHeaderBean.createHeader(readTitle))
            }
            dataList.add(MessageListHeaderBean(MessagePostCommentItem().apply {
                comment = bean
            }))
        }

        if (isRefresh) {
            // Refresh swaps in the new rows. Load more appends them after the existing ones.
            adapter.setNewData(dataList)
        } else {
            adapter.addData(dataList)
        }
    }

    private var likedPopup: LikedPopupWindow? = null
    /**
     * The popup is created on the first call and reused after that. A call made while it is
     * showing returns without restarting the animation.
     */
    private fun showLikedPop() {
        if (likedPopup == null) {
            likedPopup = LikedPopupWindow(this)
        }
        if (likedPopup?.isShowing == true) return
        likedPopup?.playLikeAnimation(window.decorView)
    }

    override fun layoutId(): Int {
        return R.layout.activity_message_post_comment
    }

    // 这里返回title相对的颜色值，白色，false
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // 沉浸式主题
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        // This is read before any setup, because pageSize and the title depend on it.
        isLike = intent.getBooleanExtra("isLike", false)
        if (isLike) {
            findViewById<TitleView>(R.id.title_view).setTitleText(getString(R.string.message_post_02))
        }

        // Listeners and observers are set up before refreshComments sends the first request.
        setupRefresh()
        setupRecyclerView()
        observeData()
        refreshComments()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentEvent(event: AppEvents.BBsCommentPostedEvent) {
        // When the activity is finishing, no toast is shown.
        if (isFinishing) return
        showToast("发表评论成功!")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentLikeEvent(event: AppEvents.BBsCommentLikeEvent) {
        if (adapter.data.isEmpty()) {
            return
        }
        // Every message row whose commentId equals the event's id gets the new status and count in
        // place. notifyItemChanged with a payload then rebinds only that row. Header rows are
        // skipped.
        adapter.data.forEachIndexed { index, obj ->
            val headerBean = obj as MessageListHeaderBean<*>
            if (!headerBean.isHeader) {

                val item = headerBean.t as MessagePostCommentItem
                if (item.comment?.commentId?.toInt() == event.commentId) {
                    if (event.likeStatus == 1) {
                        showToast("点赞成功!")
                    }
                    item.comment?.commentLikeStatus = event.likeStatus
                    item.comment?.commentLikeCount = event.likeCount
                    adapter.notifyItemChanged(index, 1)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only the back button is handled; it closes the screen.
            R.id.iv_back -> finish()
        }
    }
}
