/*
 * Drives one search-results card that streams an AI answer as Markdown and then fills in
 * suggested-question and related-post lists. The caller appends text chunks through showMarkdown,
 * which reveals viewSearchResult, then calls bind with the finished bean; bind calls
 * showAiSections, which hides viewSearchResult and shows the tips, divider and both lists, then
 * hides whichever list has no data. searchAIBean keeps the bound answer so clicks can match
 * referenced posts, and clear resets the Markdown view, drops that bean and cancels pending
 * handler work. Like changes go out through onLikeClick and come back through toggleLike or
 * updateLikeState, which edit the adapter's items in place and refresh only the changed row.
 */
package com.calmedor.weightrecord.ui.search.adapter.holder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.AnswererUserBean
import com.calmedor.weightrecord.common.bean.SearchAIBean
import com.calmedor.weightrecord.common.bean.SearchHomeItem
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.dialog.LikedPopupWindow
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.search.adapter.SearchBBsAdapter
import com.calmedor.weightrecord.ui.search.adapter.SearchHomeAdapter
import com.calmedor.weightrecord.ui.view.layoutmanager.ExpandStaggeredManager
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.StaggeredDividerItemDecoration
import com.calmedor.weightrecord.widget.markdown.MarkdownView

import org.greenrobot.eventbus.EventBus

/**
 * 搜索页 - AI智能回答 holder
 * 管理Markdown追加显示、猜你想问、相关贴子区域
 */
class SearchAIHolder(val view: View) {

    private val context: Context = view.context

    private val markdownView: MarkdownView = view.findViewById(R.id.markdown_view)
    private val viewSearchResult: View = view.findViewById(R.id.view_search_result)
    private val llAiTips: LinearLayout = view.findViewById(R.id.ll_ai_tips)
    private val llAiFunc: LinearLayout = view.findViewById(R.id.ll_ai_func)
    private val ivAiIcon1: ImageView = view.findViewById(R.id.iv_ai_icon1)
    private val ivAiIcon2: ImageView = view.findViewById(R.id.iv_ai_icon2)
    private val tvAiUnlike: TextView = view.findViewById(R.id.tv_ai_unlike)
    private val viewLine: View = view.findViewById(R.id.view_line)
    private val rvRelated: RecyclerView = view.findViewById(R.id.rv_related)
    private val llBbs: LinearLayout = view.findViewById(R.id.ll_bbs)
    private val rvBbs: RecyclerView = view.findViewById(R.id.rv_bbs)

    /**
     * Starts empty; bind replaces its data with a single row.
     */
    private val adapter: SearchHomeAdapter by lazy { SearchHomeAdapter(ArrayList<SearchHomeItem>()) }
    private var bbsAdapter: SearchBBsAdapter? = null

    private var searchAIBean: SearchAIBean? = null

    var onTextSelected: ((String) -> Unit)? = null
    var onLikeClick: ((position: Int, postId: Int, liked: Int) -> Unit)? = null

    private var likedPopupWindow: LikedPopupWindow? = null
    private val handler = Handler()

    init {
        // The lambda reads onTextSelected only when it fires, so the owner may assign the callback
        // after construction.
        adapter.onTextSelected = { onTextSelected?.invoke(it) }
        rvRelated.layoutManager = LinearLayoutManager(context)
        rvRelated.adapter = adapter
        setupBbsList()
        initDefaults()
    }

    /**
     * Only a numeric user id does anything, and only while a bean is bound; the fast-click guard
     * is keyed on the id of rvBbs.
     */
    private fun openAnswerer(user: AnswererUserBean) {
        if (ClickUtils.isFastClick(rvBbs.id)) {
            return
        }
        try {
            val no = user.id?.toIntOrNull()
            if (no != null) {
                val bean = searchAIBean ?: return
                // For example, user.id "3" with a referenced post whose no is 3 and id is 57 opens
                // post 57; if no post matches, or the match has no id, the personal data center
                // opens for 3.
                val ref = bean.refPosts?.firstOrNull { it.no == no }
                if (ref?.id != null) {
                    PostContentDetailActivity.start(context, ref.id!!)
                } else {
                    PersonalDataCenterActivity.start(context, no)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupBbsList() {
        bbsAdapter = SearchBBsAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                if (ClickUtils.isFastClick(view.id)) return@setOnItemClickListener
                // A row that is not a BBsHomeBean is ignored instead of failing the cast.
                val item = adapter.data[position] as? BBsHomeBean ?: return@setOnItemClickListener
                PostContentDetailActivity.startWithBean(context, item)
            }
            setOnItemChildClickListener { adapter, view, position ->
                if (ClickUtils.isFastClick(view.id)) return@setOnItemChildClickListener
                val item = adapter.data[position] as BBsHomeBean
                when (view.id) {
                    R.id.ll_like -> {
                        // likeStatus 1 means liked, so the popup plays only when a not-liked post
                        // is tapped.
                        val isLiked = item.likeStatus == 1
                        if (!isLiked) {
                            showLikedPopup()
                        }
                        // The callback gets the state before the tap, 1 for liked and 0 otherwise,
                        // not the new state; the post id must be non-null here.
                        onLikeClick?.invoke(position, item.id!!, if (isLiked) 1 else 0)
                    }
                    R.id.iv_head_photo, R.id.tv_user_name -> {
                        val userId = item.userid
                        if (userId != null) {
                            PersonalDataCenterActivity.start(context, userId.toInt())
                        }
                    }
                }
            }
        }

        // Two vertical staggered columns with 14dp spacing from the divider decoration.
        val staggeredGridLayoutManager = ExpandStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvBbs.layoutManager = staggeredGridLayoutManager
        rvBbs.addItemDecoration(StaggeredDividerItemDecoration(2, ViewUtil.dpToPx(14f)))
        rvBbs.itemAnimator = DefaultItemAnimator()
        rvBbs.adapter = bbsAdapter
    }

    private fun showLikedPopup() {
        // The popup needs an Activity to attach to its decor view; any other context shows
        // nothing.
        val activity = context as? Activity ?: return
        // Created once per holder and reused; a tap while it is still showing does not restart the
        // animation.
        if (likedPopupWindow == null) {
            likedPopupWindow = LikedPopupWindow(activity)
        }
        if (likedPopupWindow!!.isShowing) return
        likedPopupWindow!!.playLikeAnimation(activity.window.decorView)
    }

    private fun initDefaults() {
    }

    fun clear() {
        ViewUtils.hide(llAiTips)
        ViewUtils.hide(viewLine)
        ViewUtils.hide(rvRelated)
        ViewUtils.hide(llBbs)
        markdownView.reset()
        searchAIBean = null
        // A null token removes every callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null)
    }

    fun toggleLike(position: Int) {
        val data = bbsAdapter?.data ?: return
        val item = data[position] as? BBsHomeBean ?: return

        // likeCount must be non-null. Example: status 1 with count 10 becomes status 2 with count
        // 9; any other status, such as 0 or 2, with count 10 becomes status 1 with count 11.
        var oldLikeCount = item.likeCount!!
        var likeStatus: Int
        if (item.likeStatus == 1) {
            likeStatus = 2
            oldLikeCount -= 1
        } else {
            likeStatus = 1
            oldLikeCount += 1
        }

        // Returning here, before the writes below, leaves the item unchanged when it has no id.
        val postId = item.id ?: return
        item.likeStatus = likeStatus
        item.likeCount = oldLikeCount

        // The payload 1 asks the adapter for a partial rebind of that row instead of a full
        // rebind, and the event posted next carries the new status, count and post id.
        bbsAdapter?.notifyItemChanged(position, 1)
        EventBus.getDefault()
            .post(AppEvents.AiAnswerEvent(likeStatus, oldLikeCount, postId))
    }

    fun updateLikeState(postId: Int, likeStatus: Int, likeCount: Int) {
        val data = bbsAdapter?.data ?: return
        // Every row whose id matches is updated, so duplicate posts stay in sync.
        data.forEachIndexed { index, item ->
            if (item is BBsHomeBean && item.id != null && postId == item.id) {
                item.likeStatus = likeStatus
                item.likeCount = likeCount
                bbsAdapter?.notifyItemChanged(index, 1)
            }
        }
    }

    fun showMarkdown(data: String) {
        // Only the first chunk changes visibility; later chunks are just appended to the Markdown
        // view.
        if (viewSearchResult.visibility != View.VISIBLE) {
            ViewUtils.show(viewSearchResult)
        }
        markdownView.appendMarkdown(data)
    }

    fun bind(bean: SearchAIBean, answer: java.lang.StringBuilder) {
        searchAIBean = bean

        // This shows all sections first, and the checks below then hide the empty ones, so this
        // call must stay before them.
        showAiSections()

        // 猜你想问
        if (bean.suggestedQuestions.isNullOrEmpty()) {
            rvRelated.visibility = View.GONE
        } else {
            rvRelated.visibility = View.VISIBLE
            // The whole suggested-question list goes into one type-4 row flagged as AI-related.
            val list = ArrayList<SearchHomeItem>().apply {
                val item = SearchHomeItem()
                item.type = 4
                item.ais = bean.suggestedQuestions
                item.isAIRelated = true
                add(item)
            }
            adapter.setNewData(list)
        }

        // 相关帖子
        if (bean.refPosts.isNullOrEmpty()) {
            llBbs.visibility = View.GONE
        } else {
            llBbs.visibility = View.VISIBLE
            bbsAdapter?.setNewData(bean.refPosts)
        }
    }

    /**
     * Swaps the streaming result container for the answer sections.
     */
    fun showAiSections() {
        if (viewSearchResult.visibility == View.VISIBLE) {
            ViewUtils.hide(viewSearchResult)
        }
        ViewUtils.show(llAiTips)
        ViewUtils.show(viewLine)
        ViewUtils.show(rvRelated)
        ViewUtils.show(llBbs)
    }
}
