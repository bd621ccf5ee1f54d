/*
 * Shows the signed-in user's own comments in a paged list with pull-to-refresh and load-more, and
 * lets the user copy or delete a comment. MyCommentViewModel delivers each page as a pair of a
 * first-page flag and a list. The observer either replaces the list or appends to it, then tells
 * the refresh layout how to finish. A delete goes through BBsViewModel, and its result is posted
 * on EventBus as BbsCommentRef, which this fragment also receives to remove the matching row.
 * EventBus registration is tied to the view, from onCreateView to onDestroyView.
 */
package com.calmedor.weightrecord.ui.danmu.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel.MyCommentViewModel
import com.calmedor.weightrecord.mvvm.logic.model.CommentBean
import com.calmedor.weightrecord.ui.adapter.MyCommentAdapter
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.DanmuEditMorePop
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.GlideUtils
import com.calmedor.weightrecord.util.ResourceUtil
import com.fenvatia.library.util.ToastUtil
import kotlinx.android.synthetic.main.fragment_my_comment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCommentFragment : Fragment() {
    private lateinit var myCommentAdapter: MyCommentAdapter
    private val commentViewModel by lazy { MyCommentViewModel() }
    private val bbsViewModel by lazy { BBsViewModel() }

    /**
     * A page shorter than this size tells the layout that there is no more data.
     */
    private val PAGE_SIZE = 20

    /**
     * This list is handed to the adapter in initAdapter. The first page replaces its contents and
     * later pages append to it.
     */
    private val comments = ArrayList<CommentBean>()

    /**
     * Set before every request and passed on as the first-page flag: true for a refresh, false for
     * load-more.
     */
    private var refreshing = true

    /**
     * Holds the bbs id of the comment being deleted. It is set in deleteComment and read when the
     * delete result arrives.
     */
    private var danmuId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_my_comment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must exist first, because initObservers starts a fetch whose results, and
        // whose load-more handler, use myCommentAdapter.
        initAdapter()
        initObservers()
    }

    private fun initObservers() {
        // In the pair, first is true for a first page and second holds that page's comments. A
        // null value throws here.
        commentViewModel.commentListData.observe(viewLifecycleOwner, Observer { p -> val it = p!!
            if (it.first) {
                comments.clear()
                comments.addAll(it.second)
                myCommentAdapter.setNewData(it.second)
                // Ends the refresh with no delay, as a success, and without marking that there is
                // no more data.
                srl_my_comment.finishRefresh(0, true, false)
                // The empty view appears only when the first page comes back empty.
                if (it.second.isEmpty()) {
                    myCommentAdapter.setEmptyView(R.layout.layout_danmu_empty, rv_my_comment)
                    myCommentAdapter.notifyDataSetChanged()
                }
            } else {
                comments.addAll(it.second)
                myCommentAdapter.addData(it.second)
                // For example, a full page of 20 keeps load-more enabled, while a page of 7 ends
                // paging.
                if (it.second.size < PAGE_SIZE) {
                    srl_my_comment.finishLoadMoreWithNoMoreData()
                } else {
                    srl_my_comment.finishLoadMore()
                }
            }

        })
        // True ends the refresh indicator as unsuccessful. Any other value ends the load-more
        // indicator as unsuccessful.
        commentViewModel.refreshData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                srl_my_comment.finishRefresh(false)
            } else {
                srl_my_comment.finishLoadMore(false)
            }
        })
        // The posted value becomes the event's comment id. danmuId must have been set by
        // deleteComment, or the !! throws.
        bbsViewModel.deleteCommentLive.observe(viewLifecycleOwner, Observer {
            EventBus.getDefault().post(EventModels.BbsCommentRef(danmuId!!, it))
        })
        // The first page is requested before the refresh listener is attached.
        fetchFirstPage()

        srl_my_comment.setEnableHeaderTranslationContent(true)
        srl_my_comment.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The id of the last shown comment is the cursor for the next page. A null item
                // means there is nothing to page from.
                val last = myCommentAdapter.getItem(myCommentAdapter.itemCount - 1)
                if (last != null) {
                    fetchComments(last.id!!)
                } else {
                    srl_my_comment.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                fetchFirstPage()
            }
        })
    }


    private fun initAdapter() {
        myCommentAdapter = MyCommentAdapter(this).also {
            // The adapter is bound to the same list object that the observer fills.
            it.bindToRecyclerView(rv_my_comment)
            it.setNewData(comments)
        }
        myCommentAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = myCommentAdapter.getData()[position]
            when (view.id) {
                R.id.gray_rl -> {
                    context?.let {
                        // The comment's danmuId is a Long and is narrowed to Int for the detail
                        // screen.
                        PostContentDetailActivity.start(it, item.danmuId!!.toInt())
                    }
                }
                R.id.iv_comment_edit -> {
                    showCommentMenu(item, view, position, item.text!!)
                }
                R.id.iv_user_avatar -> {
                    // Tapping the avatar downloads that image.
                    GlideUtils.downLoadImage(this, item.avatar)
                }
            }
        }
    }

    /**
     * Runs on the main thread. It removes the first row whose danmuId and id both match the event.
     * For example, bbsId 5 and commentId 42 remove the row with danmuId 5 and id 42.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDanmuEvent(event: EventModels.BbsCommentRef) {
        if (myCommentAdapter.getData().isNullOrEmpty()) {
            return
        }
        val index = myCommentAdapter.getData().indexOfFirst { item ->
            item.danmuId != null && item.danmuId == event.bbsId.toLong() && item.id != null && event.commentId == item.id
        }
        if (index >= 0) {
            myCommentAdapter.remove(index)
        }
    }

    /**
     * Returns false and shows a WarmTipDialog on the top activity when no user is logged in. The
     * top activity must be an AppCompatActivity, or the cast throws.
     */
    private fun checkLogin(): Boolean {
        if (!UserAccountManager.getInstance().isLogin()) {
            val warmTipDialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 23)
            warmTipDialog.arguments = bundle
            warmTipDialog.show(
                (UiManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager,
                "WarmTipDialog"
            )
            return false
        }
        return true
    }

    private fun showCommentMenu(comment: CommentBean, view: View, position: Int, commentContent: String) {
        if (!checkLogin()) return
        val popup = DanmuEditMorePop(this, object : DanmuEditMorePop.OnMoreActionListener {
            override fun onItemAction(view: View, type: Int) {
                // Action 0 copies the text and shows a confirming toast. Action 1 opens the delete
                // confirmation.
                when (type) {
                    0 -> {
                        FileUtils.copyTextToClipboard(requireContext(), commentContent)
                        ToastUtil.showToast("已复制到剪切板", MainApplication.mContext)
                    }
                    1 -> {
                        showDeleteDialog(requireContext(), comment)
                    }
                }
            }
        }).setLabels(1)

        popup.showPopupWindow(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The dialog cannot be cancelled by touching outside it, so only its buttons close it. The
     * positive button starts the delete.
     */
    private fun showDeleteDialog(context: Context, comment: CommentBean) {
        YesNoDialog.Builder(context, "是否删除此条评论")
            .setNegativeButtonText(ResourceUtil.getString(R.string.cancel)) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }
            .setPositiveButtonText(ResourceUtil.getString(R.string.sure)) { dialogInterface: DialogInterface, i: Int ->
                deleteComment(comment)
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun deleteComment(comment: CommentBean) {
        // Stored before the request so the deleteCommentLive observer can build the event with the
        // right bbs id.
        danmuId = comment.danmuId?.toInt()
        bbsViewModel.delComment(UserAccountManager.getInstance().userId, comment.id!!)
    }

    private fun fetchFirstPage() {
        refreshing = true
        // A cursor of 0 requests the first page.
        commentViewModel.myCommentList(refreshing, 0, PAGE_SIZE, UserAccountManager.getInstance().userId, 2)
    }

    private fun fetchComments(lastCommentId: Int) {
        // Marks the request as load-more so the observer appends instead of replacing.
        refreshing = false
        commentViewModel.myCommentList(
            refreshing,
            lastCommentId,
            PAGE_SIZE,
            UserAccountManager.getInstance().userId,
            2
        )
    }


    companion object {

        /**
         * Creates the fragment with no arguments.
         */
        @JvmStatic
        fun newInstance() = MyCommentFragment()
    }
}
