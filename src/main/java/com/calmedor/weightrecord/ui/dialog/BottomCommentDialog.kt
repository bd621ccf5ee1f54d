/*
 * Shows one post's comments in a bottom sheet, pages through them with BBsViewModel, and keeps the
 * list and the count label in step with EventBus events. setBbsDetail must run before the view is
 * built. onViewCreated then wires the adapter, observes the view model and asks for a first page
 * of 30, and later pages use the last comment's id as a cursor. Tapping a row or the input bar
 * opens an input popup, and a row's menu copies, deletes (after confirmation) or reports. A delete
 * result is posted as an event that this same fragment consumes to drop the row and lower the
 * count.
 */
package com.calmedor.weightrecord.ui.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.drawable.dpToPx
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.adapter.BBsCommentAdapter
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.BBsCommentInputPop
import com.calmedor.weightrecord.ui.danmu.DanmuEditMorePop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.GapDividerDecoration
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.ResourceUtil
import com.fenvatia.library.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 评论的弹框
 */
class BottomCommentDialog : BaseFullBottomSheetFragment() {
    /**
     * Built on first use, which happens in initViewModel, so its live data is observed before
     * initData sends the first request.
     */
    private val viewModel by lazy { BBsViewModel() }
    private lateinit var bbsDetail: BBsHomeBean
    private lateinit var commentAdapter: BBsCommentAdapter
    /**
     * Null until a page arrives; after that it holds the id of the last row shown and is passed to
     * listComment as the next page's cursor.
     */
    private var lastCommentId: Int? = null
    private var bbsId = 0
    private val globalLayoutListener = GlobalLayoutListener()

    /**
     * Must be called before the view is created, because initView and initData read the lateinit
     * bbsDetail. It throws if the bean has no id.
     */
    fun setBbsDetail(bbsDetail: BBsHomeBean) {
        this.bbsId = bbsDetail.id!!
        this.bbsDetail = bbsDetail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        // That covers an instance whose onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_bbs_comment,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stops the sheet's window from resizing or panning when the keyboard opens. Input is
        // handled by the BBsCommentInputPop, which is built with setAdjustInputMethod(true).
        this.dialog!!.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters. initView creates commentAdapter, which the observers in initViewModel
        // use, and initData sends the request whose result those observers handle.
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        initData()
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onStart() {
        super.onStart()
        //监听滑动
        behavior.setBottomSheetCallback(object : BottomSheetCallback() {
            // For example, a downward fling that leaves the sheet settling at an offset of 0.3 is
            // forced straight to hidden. At 0.5 it is left to settle on its own.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                //滑动到0.4时,快速隐藏弹框
                if (slideOffset < 0.4) {

                    if (behavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                    }
                }
            }

            // Hiding, whether forced in onSlide or from a normal drag, ends in
            // dismissAllowingStateLoss, which also unregisters from EventBus.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                //滑动完毕销毁弹框
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Clears the window animation once the fragment stops. It returns early when there is no
     * dialog or no window.
     */
    override fun onStop() {
        super.onStop()
        val dialog = dialog
        if (dialog == null || dialog.window == null) return
        dialog.window!!.setWindowAnimations(0)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Unregisters at dismissal as well as in onDestroy, so a dismissed sheet stops getting
        // comment events at once. The isRegistered check makes the two paths safe to run in either
        // order.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismissAllowingStateLoss()
    }

    /**
     * The base sheet reads this through an override. The value is 1 dp converted to pixels.
     */
    override fun getTopOffset(): Int {
        return requireContext().dpToPx(1).toInt()
    }

    private fun initViewModel() {
        viewModel.apply {
            // A delete result from the view model is not applied here. It is posted on EventBus
            // and handled in onCommentDeleted.
            deleteCommentLive.observe(this@BottomCommentDialog) {
                postCommentUpdate(it)
            }
            commentListLive.observe(this@BottomCommentDialog) {
                // The pair's first value tells a first-page load (cursor 0) apart from a load-more
                // page.
                val (refreshSuccess, commentList) = it
                if (refreshSuccess) {
                    if (!commentList.isNullOrEmpty()) {
                        // A full page of 30 suggests more rows exist. For example, 30 rows keep
                        // load-more on and 12 rows turn it off.
                        commentAdapter.setEnableLoadMore(commentList.size >= 30)
                        commentAdapter.setNewData(commentList)
                        // The id of the last row is the cursor for the next page. The first
                        // request passes 0.
                        lastCommentId = commentList.last().id
                    } else if (commentList != null) {
                        // An empty but non-null first page shows a placeholder. Its text depends
                        // on whether the post owner has closed comments (commentVisible == 2).
                        val empty = layoutInflater.inflate(
                            R.layout.layout_danmu_empty,
                            view?.findViewById(R.id.rv_bbs_comment),
                            false
                        )
                        empty.findViewById<TextView>(R.id.date_tv).setTextSize(14f)
                        empty.findViewById<TextView>(R.id.date_tv).text =
                            if (bbsDetail.commentVisible == 2) "因楼主设置，评论区已关闭" else "你是第一个，快来抢沙发~"
                        commentAdapter.setEmptyView(empty)
                        commentAdapter.setEnableLoadMore(false)
                    }
                } else if (commentList != null) {
                    // For a later page, exactly 30 rows only completes this load. Fewer rows end
                    // paging for good.
                    if (commentList.isNotEmpty() && commentList.size >= 30) {
                        commentAdapter.loadMoreComplete()
                    } else {
                        commentAdapter.setEnableLoadMore(false)
                        commentAdapter.loadMoreEnd()
                    }
                    commentAdapter.addData(commentList)
                    // The cursor is taken from the adapter after appending, so it is the last row
                    // across all loaded pages.
                    lastCommentId =
                        commentAdapter.data.last().id
                }
            }
        }

    }

    private fun initData() {
        // The count label starts from the bean's commentCount. The event handlers below keep it
        // updated.
        view!!.findViewById<TextView>(R.id.tv_comment_num).text =
            "评论(${bbsDetail.commentCount})"
        // 0 asks for the first page; the view model reports it back as a refresh.
        viewModel.listComment(
            0,
            UserAccountManager.getInstance().userId,
            30,
            bbsId
        )
    }

    private fun initView() {
        commentAdapter = BBsCommentAdapter()
        view!!.findViewById<RecyclerView>(R.id.rv_bbs_comment)
            .addItemDecoration(GapDividerDecoration(context))
        // The adapter is bound before the load-more listener is attached, and that listener then
        // calls loadMoreComments with the current cursor.
        commentAdapter.bindToRecyclerView(view!!.findViewById(R.id.rv_bbs_comment))
        commentAdapter.setOnLoadMoreListener(
            { loadMoreComments() },
            view!!.findViewById(R.id.rv_bbs_comment)
        )
        // TouchTriggerGuard, keyed on the clicked view's id, filters repeat taps so a quick double
        // tap does not open two input popups. The tapped comment is passed as the reply target.
        commentAdapter.setOnItemClickListener { _, view, position ->
            if(TouchTriggerGuard.allowTrigger(view.id)) {
                showCommentInput(commentAdapter.data[position] as BBsComment)
            }
        }

        // When the owner has closed comments, the placeholder says so and the input bar cl_comment
        // is hidden. If an empty view already exists, only its text is rewritten.
        if (bbsDetail.commentVisible == 2) {
            if (commentAdapter.emptyViewCount == 0) {
                val emptyView =
                    layoutInflater.inflate(
                        R.layout.layout_danmu_empty,
                        view!!.findViewById(R.id.rv_danmu_comment),
                        false
                    )
                emptyView.findViewById<TextView>(R.id.date_tv).setTextSize(14f)
                emptyView.findViewById<TextView>(R.id.date_tv).text = "因楼主设置，评论区已关闭"
                commentAdapter.setEmptyView(
                    emptyView
                )
            } else {
                commentAdapter.emptyView.findViewById<TextView>(R.id.date_tv).text = "因楼主设置，评论区已关闭"
            }
            view!!.findViewById<ConstraintLayout>(R.id.cl_comment).visibility = View.GONE
        }

        // Both the edit icon and the row's clickView open the same menu. Other child ids are
        // ignored.
        commentAdapter.setOnItemChildClickListener { _, view, position ->
            val comment = commentAdapter.data[position] as BBsComment
            when (view.id) {
                R.id.itemEditIv, R.id.clickView -> {
                    showCommentMenu(comment, view)
                }
            }
        }

        view!!.findViewById<RoundLinearLayout>(R.id.rl_comment).setOnClickListener {
            Tracker.onClick(it)
            // A null comment means a new top-level comment rather than a reply.
            showCommentInput(null)
        }

        // Tapping the root layout closes the sheet.
        view!!.findViewById<RelativeLayout>(R.id.rl_comment_root).setOnClickListener {
            Tracker.onClick(it)
            this.dismiss()
        }

        // Setting a listener makes this view clickable, so taps on it are consumed here and not
        // passed through as clicks.
        view!!.findViewById<RelativeLayout>(R.id.fl_bg_star).setOnClickListener {
            //不做点击事件
            Tracker.onClick(it)
        }
    }

    /**
     * 返回是否允许评论
     */
    private fun checkLogin(): Boolean {
        // When the user is not logged in, a TYPE_FRAGMENTS tip dialog is shown on the top activity
        // and the menu does not open.
        val isLogin = UserAccountManager.getInstance().isLogin
        // For a logged-out user, a WarmTipDialog is shown on the top activity from UiManager and
        // the method returns false. Otherwise it returns true.
        if (!isLogin) {
            val warmTipDialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", WarmTipDialog.TYPE_FRAGMENTS)
            warmTipDialog.arguments = bundle
            val activity = UiManager.getInstance().topActivity as AppCompatActivity
            warmTipDialog.show(activity.supportFragmentManager, "WarmTipDialog")
            return false
        }
        return isLogin
    }

    private fun loadMoreComments() {
        // lastCommentId is non-null here because load-more is only enabled after a page has set
        // it.
        viewModel.listComment(
            lastCommentId,
            UserAccountManager.getInstance().userId,
            30,
            bbsId
        )
    }

    private fun showCommentInput(comment: BBsComment?) {
        BBsCommentInputPop(this, bbsDetail, comment,true,5)
            .setAdjustInputMethod(true)
            .setAdjustInputMode(
                R.id.input,
                655360
            )
            .showPopupWindow()
    }

    private fun showCommentMenu(comment: BBsComment, itemEditIv: View) {
        if (!checkLogin()) {
            return
        }

        // 1 means the viewer wrote the comment and 2 means someone else did. The menu's second
        // action deletes for 1 and reports for 2.
        var dialogType = if (
            comment.userId == UserAccountManager.getInstance().userId
        ) {
            1
        } else {
            //不是自己
            2
        }
        //评论是否是别人的（按楼主权限调整之前）
        val isOthersComment = dialogType == 2

        // 1 when the viewer owns the post, otherwise 0.
        val isSelfComment =
            if (UserAccountManager.getInstance().userId == bbsDetail.userid) {
                1
            } else {
                0
            }

        //1.comment是自己的评论 (楼主3种权限)
        //2.comment不是自己的评论 楼主有2种权限 不是楼主有2种权限

        if (isSelfComment == 0) {
            if (dialogType == 1) {
                dialogType = 1
            } else if (dialogType == 2) {
                dialogType = 2
            }
        } else if (isSelfComment == 1) {
            if (dialogType == 1) {
                dialogType = 1

            } else if (dialogType == 2) {
                dialogType = 1
            }
        }

        // Position 0 copies the text and position 1 deletes or reports, depending on dialogType as
        // computed above.
        val more = DanmuEditMorePop(
            this,
            object : DanmuEditMorePop.OnMoreActionListener {
                override fun onItemAction(view: View, position: Int) {
                    when (position) {
                        0 -> {
                            FileUtils.copyTextToClipboard(context!!, comment.text)
                            ToastUtil.showToast("已复制到剪切板", MainApplication.mContext)
                        }
                        1 -> {
                            if (dialogType == 1) {
                                //delete
                                showDeleteConfirmDialog(comment.id!!)
                            } else {
                                //report
                                ReportDanmuActivity.Companion.startWithIds(
                                    context!!, comment.userId!!, comment.id, comment.danmuId
                                )
                            }
                        }
                    }
                }
            },
        ).setLabels(dialogType, isSelfComment != 0 && isOthersComment)
        // The second argument is true only when the post owner opens another user's comment.
        more.showPopupWindow(itemEditIv)
    }

    private fun showDeleteConfirmDialog(commentId: Int) {
        // The dialog cannot be cancelled, so the comment is deleted only by pressing the positive
        // button.
        YesNoDialog.Builder(requireContext(), "是否删除此条评论")
            .setNegativeButtonText(ResourceUtil.getString(R.string.cancel)) { dialog, which ->
                Tracker.onClick(dialog, which)
                dialog.dismiss()
            }
            .setPositiveButtonText(ResourceUtil.getString(R.string.sure)) { dialog, which ->
                Tracker.onClick(dialog, which)
                deleteComment(commentId)
                dialog.dismiss()
            }
            .setCancelable(false)
            .create().show()
    }

    private fun deleteComment(commentId: Int) {
        // The result comes back through deleteCommentLive, which is observed in initViewModel.
        viewModel.delComment(UserAccountManager.getInstance().userId, commentId)
    }

    private fun postCommentUpdate(integer: Int) {
        // Posts the value emitted by deleteCommentLive together with this post's id.
        // onCommentDeleted on this instance, and any other subscriber, receive it.
        EventBus.getDefault().post(EventModels.BbsCommentRef(bbsDetail.id!!, integer))
    }

    inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
        }

    }

    /**
     * 评论列表中
     * 删除了评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentDeleted(event: EventModels.BbsCommentRef) {
        // Events for other posts are ignored.
        val bbsId = event.bbsId
        val commentId = event.commentId
        if (bbsId == bbsDetail.id) {
            var position = commentAdapter.data.indexOfFirst { (it as BBsComment).id == commentId }
            // The count drops only when a matching row was removed. For example, with count 5 a
            // first event leaves 4, and a repeat event for the same id finds no row and keeps 4.
            if (position >= 0) {
                commentAdapter.remove(position)
                bbsDetail.commentCount = bbsDetail.commentCount!! - 1
            }
            view!!.findViewById<TextView>(R.id.tv_comment_num).text =
                "评论(${bbsDetail.commentCount})"
        }
    }

    /**
     * 评论列表中
     * 添加了评论或回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentAdded(event: EventModels.BbsCommentEvent) {
        // Events for other posts are ignored.
        val comment = event.comment
        val bbsId = event.bbsId
        if (bbsId == bbsDetail.id) {
            //如果不是回复别人的评论，则更新评论状态
            if (comment.replyUserId == null) {
                // Only a top-level comment, one with no replyUserId, sets commentStatus to 1.
                bbsDetail.commentStatus = 1
            }
            // The count is taken from the event rather than incremented here.
            bbsDetail.commentCount = event.count
            view!!.findViewById<TextView>(R.id.tv_comment_num).text =
                "评论(${bbsDetail.commentCount})"
            // New comments go to the top, and the list scrolls there so the user sees the new
            // comment.
            commentAdapter.addData(0, comment)
            view!!.findViewById<RecyclerView>(R.id.rv_bbs_comment).scrollToPosition(0)
        }
    }
}
