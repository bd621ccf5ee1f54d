/*
 * Shows the comments of one danmu in a paged list and lets the user reply to one by tapping it.
 * The host supplies the danmu and any cached comments through appendComments or the property
 * setters. Once onActivityCreated builds the adapter, refreshData shows the cached list and
 * loadComments(true) fetches the first page from DanmuRepository. Scrolling to the end calls
 * loadComments(false) with the last comment's id as cursor. EventBus comment events on the main
 * thread put new replies at the top of both the comments list and the adapter.
 */
package com.calmedor.weightrecord.ui.danmu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.repository.DanmuRepository
import com.calmedor.weightrecord.ui.adapter.DanmuDialogCommentAdapter
import com.calmedor.weightrecord.ui.danmu.CommentInputPop
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.GapDividerDecoration

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.fragment_danmu_comment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DanmuCommentFragment : Fragment() {
    private var param: String? = null
    private var commentAdapter: DanmuDialogCommentAdapter? = null
    private var danmuResponse: DanmuResponse? = null
    /**
     * Starts true, so load-more requests are ignored until the first refresh result arrives; a
     * refresh's onNext sets it false and nothing sets it back.
     */
    private var refreshing: Boolean = true
    /**
     * Kept in the same order as the adapter rows: a refresh replaces both, load-more appends to
     * both and events prepend to both, so onCommentItemClick can read danmuComment[position].
     */
    private var comments: ArrayList<DanmuResponse.Comment> = ArrayList()
    var danmuComment: ArrayList<DanmuResponse.Comment>
        get() {
            return comments
        }
        set(value) {
            comments = value
        }

    /**
     * Fetches one page for danmuResponse; with refresh the page replaces the list, otherwise it is
     * appended. Does nothing until danmuResponse is set.
     */
    private fun loadComments(refresh: Boolean) {
        if (danmuResponse == null) {
            return
        }
        // The cursor is 0 for a refresh or an empty list, otherwise the id of the last shown
        // comment; e.g. with the list ending in id 57, a load-more passes 57 as before. A null
        // last id throws here.
        val before = if (refresh || comments.size <= 0)
            0
        else comments[comments.size - 1].id!!
        DanmuRepository().listComments(before, danmuResponse?.id!!)
            .subscribe(object : DisposableObserver<List<DanmuResponse.Comment>>() {
                override fun onNext(t: List<DanmuResponse.Comment>) {
                    if (refresh) {
                        refreshing = false
                        danmuComment.clear()
                        danmuComment.addAll(t)

                        commentAdapter?.setNewData(t)
                    } else {
                        danmuComment.addAll(t)

                        commentAdapter?.addData(t)
                    }
                    //空态处理
                    if(danmuComment.isEmpty()){
                        // Runs only when the list is still empty after this page; the view may
                        // already be gone when the result arrives, hence the null check.
                        if (rv_danmu_comment != null) {
                            val parent = rv_danmu_comment
                            val view =
                                LayoutInflater.from(parent.context).inflate(R.layout.layout_danmu_empty, parent, false)
                            view.findViewById<TextView>(R.id.date_tv).setTextSize(14f)
                            view.findViewById<TextView>(R.id.date_tv).setText("你是第一个，快来抢沙发~")
                            commentAdapter?.setEmptyView(view)
                            commentAdapter?.notifyDataSetChanged()
                        }
                    }
                    // A short page means there is nothing more: with a page size of 20, a page of
                    // 8 ends and disables load-more, while a page of 20 keeps it on for the next
                    // scroll.
                    if (t.size < DanmuRepository.pageSize) {
                        commentAdapter?.loadMoreEnd()
                        commentAdapter?.setEnableLoadMore(false)

                    } else {
                        commentAdapter?.loadMoreComplete()
                        commentAdapter?.setEnableLoadMore(true)
                    }
                }

                override fun onError(e: Throwable) {
                    // A failed refresh leaves the adapter as it was; only a failed load-more is
                    // reported to the adapter as a failure.
                    if (!refresh) {
                        commentAdapter?.loadMoreFail()
                    }
                }

                override fun onComplete() {

                }

            })
    }
    /**
     * Builds the adapter, wires clicks and load-more, then shows whatever danmu and comments were
     * stored before the view existed.
     */
    private fun setupRecyclerView(){
        commentAdapter = DanmuDialogCommentAdapter(this)
        rv_danmu_comment.addItemDecoration(GapDividerDecoration(context))

        commentAdapter!!.bindToRecyclerView(rv_danmu_comment)
        commentAdapter!!.disableLoadMoreIfNotFullPage(rv_danmu_comment)
        commentAdapter!!.setOnItemClickListener { adapter, view, position ->
            onCommentItemClick(adapter, view, position)
        }
        commentAdapter!!.setOnLoadMoreListener({ onLoadMoreComments() }, rv_danmu_comment)
        refreshData(danmuResponse)
    }
    private fun onCommentItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        if (TouchTriggerGuard.allowTrigger(view.id)) {
            val comment = danmuComment[position]
            showInputComment(comment)
        }
    }

    private fun onLoadMoreComments() {
        if (!refreshing) {
            loadComments(false)
        }
    }
    /**
     * Returns early if the fragment is detached or there is no danmu. Otherwise it shows the
     * cached comments at once if the adapter exists, then reloads the first page from the server.
     */
    private fun refreshData(danmu: DanmuResponse?) {
        if (activity == null) {
            return
        }
        if (danmu == null) {
            return
        }
        if (commentAdapter != null) {
            commentAdapter?.replaceDanmu(danmu)
            // Passes a copy, so later additions to comments and to the adapter act on separate
            // lists.
            commentAdapter?.setNewData(ArrayList(comments))
            // Same paging rule as in loadComments, applied to the cached count.
            if (comments.size < DanmuRepository.pageSize) {
                commentAdapter?.loadMoreEnd()
                commentAdapter?.setEnableLoadMore(false)

            } else {
                commentAdapter?.loadMoreComplete()
                commentAdapter?.setEnableLoadMore(true)
            }
        }
        loadComments(true)
    }

    private fun showInputComment(comment: DanmuResponse.Comment) {
        // Requires danmuResponse to be set; opens the reply input for the tapped comment.
        CommentInputPop(this, danmuResponse!!, comment, true)
            .setAdjustInputMethod(true)
            .setAdjustInputMode(R.id.input, 655360)
            .showPopupWindow()
    }
    /**
     * If the fragment is not attached yet, refreshData returns at once and setupRecyclerView shows
     * the stored values later. If it is attached but the adapter is not built yet,
     * loadComments(true) still runs and its result replaces this cache.
     */
    fun appendComments(list: ArrayList<DanmuResponse.Comment>, danmu: DanmuResponse) {
        comments.addAll(list)
        danmuResponse = danmu
        refreshData(danmu)
    }
    var danmuResponseProperty: DanmuResponse?
        get() {
            return danmuResponse
        }
        set(value) {
            danmuResponse = value
        }

    /**
     * Runs after onCreateView, so the layout's RecyclerView exists when setupRecyclerView uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param = it.getString("param1")
        }
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_danmu_comment, container, false)
    }
    /**
     * Ignored until the adapter exists, and for other danmus and for deletions. The new comment
     * goes to index 0 of both the list and the adapter so click positions stay aligned, and the
     * list scrolls up to show it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDanmuCommentEvent(event: EventModels.DanmuEvent) {
        if (commentAdapter == null) {
            return
        }
        if (event.danmuId == danmuResponse?.id && !event.isDelete) {
            comments.add(0, event.comment)
            commentAdapter?.addData(0, event.comment)
            rv_danmu_comment?.scrollToPosition(0)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    /**
     * param1 is stored in the arguments and read back into param in onCreate.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String = "") =
            DanmuCommentFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                }
            }
    }
}
