/*
 * Shows a paged, pull-to-refresh list of liked posts for the current user id and routes taps on
 * each row to detail pages, comment input, like, follow and post-management actions. Loading goes
 * through loadPage into MyLikeDanmuViewModel, and handleLoadResult either replaces or appends the
 * adapter data, advancing pageIndex only after a full page. Like results come back through
 * positionLive and patch the row directly. Follow, delete and comment-visibility results are
 * re-posted as EventBus events, which this fragment's own @Subscribe methods apply to the matching
 * rows. The fragment registers with EventBus in onCreateView, unregisters in onDestroyView, and
 * builds views, observers and the first load in onActivityCreated, in that order.
 */
package com.calmedor.weightrecord.ui.danmu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.SimpleItemAnimator
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.bean.DanmuRequest
import androidx.core.content.ContextCompat.getDrawable
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel.MyLikeDanmuViewModel
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.adapter.MyLikedBBsAdapter
import com.calmedor.weightrecord.ui.danmu.BBsCommentInputPop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.LikedAnimPopup
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SignActivityLauncher
import com.calmedor.weightrecord.util.WeightSaveDialogHelper
import com.fenvatia.library.util.ToastUtil
import kotlinx.android.synthetic.main.fragment_my_liked.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我赞过的
 */
class MyLikedFragment : Fragment() {

    /**
     * Assigned in initRecyclerView. The LiveData observers and the EventBus subscribers all read
     * its data, so they rely on initViews having run first.
     */
    private lateinit var myLikeCommentAdapter: MyLikedBBsAdapter

    private val model by lazy {
        MyLikeDanmuViewModel()
    }

    //弹幕删除、点赞
    private val viewModel by lazy {
        BBsViewModel()
    }

    /**
     * Zero-based page to request next. A refresh resets it to 0, and it only grows after a
     * response of a full pageSize; for example, a refresh returning 20 items sets it to 1, so the
     * next load-more asks for page 1.
     */
    private var pageIndex = 0
    private val pageSize = 20 //每页大小为20
    /**
     * Row of the most recent child click, or -1 for none. onCommentAddedEvent uses it to choose
     * between refreshing one row and the whole list, then resets it to -1.
     */
    private var commentPosition = -1
    private lateinit var emptyView: View

    /**
     * Created lazily and reused by showPopup; onDestroy dismisses it if it is still showing.
     */
    var commentPop: LikedAnimPopup? = null

    /**
     * 展示对应的体重记录
     */
    private fun showChart(bbsDetail: BBsHomeBean) {
        // Picks the cached chart whose updateTime, in whole seconds, equals the first summary's
        // recordUniqueId; for example, 123456789 ms becomes 123456. With no match, null is handed
        // to the dialog helper as is.
        val weightChart = SignCardManager.getInstance().weightCharts?.firstOrNull {
            (it.updateTime.time / 1000).toInt() == bbsDetail.recordDataSummary!![0].recordUniqueId!!
        }

        WeightSaveDialogHelper.showWeightSaveDialog(weightChart, childFragmentManager)
    }

    /**
     * 加载数据
     */
    private fun loadPage(isRefresh: Boolean) {
        // Load-more reuses pageIndex as handleLoadResult last left it, so only a refresh rewinds
        // to the first page.
        if (isRefresh) pageIndex = 0
        model.listLikeDanmu(
            isRefresh,
            pageIndex,
            pageSize,
            UserAccountManager.getInstance().userId,
            "2"
        )
    }

    /**
     * 初始化空布局
     */
    private fun initEmptyView() {
        // Inflated without a parent and labelled before initRecyclerView passes it to
        // setEmptyView, which shows it whenever the adapter data is empty.
        emptyView = LayoutInflater.from(context)
            .inflate(R.layout.list_empty_layout, null)
        emptyView.findViewById<TextView>(R.id.tv_list_empty).text = "暂无数据"
    }

    private fun initRecyclerView() {
        myLikeCommentAdapter = MyLikedBBsAdapter()
        rv_my_like.adapter = myLikeCommentAdapter
        myLikeCommentAdapter.setEmptyView(emptyView)
        (rv_my_like.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The drawable is only loaded while a context is attached; without one, the decoration
        // keeps its default divider.
        val divider = context?.let { getDrawable(it, R.drawable.like_bbs_divider_shape) }
        rv_my_like.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            if (divider != null)
                setDrawable(divider)
        })

        // Both gestures go through loadPage; the refresh layout is only finished later, in
        // handleLoadResult.
        like_refresh.setOnRefreshListener {
            onRefresh(it)
        }
        like_refresh.setOnLoadMoreListener {
            onLoadMore(it)
        }

        // A tap on the row body opens the post detail with the tapped bean.
        myLikeCommentAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = myLikeCommentAdapter.data[position] as BBsHomeBean

            context?.let {
                PostContentDetailActivity.startWithBean(it, bean)
            }
        }

        // commentPosition is recorded for every child click, not just the comment button, and is
        // later read by onCommentAddedEvent.
        myLikeCommentAdapter.setOnItemChildClickListener { adapter, view, position ->

            commentPosition = position
            //点击事件处理
            val bean = myLikeCommentAdapter.data[position] as BBsHomeBean
            when (view.id) {
                R.id.tv_user_nickname, R.id.iv_user_icon -> {
                    context?.let {
                        val bean = myLikeCommentAdapter.data.get(position) as BBsHomeBean
                        val userId = bean.userid
                        userId?.let { id -> PersonalDataCenterActivity.start(it, id) }
                    }
                }
                R.id.tv_say_something -> {
                    // Going by the toast, a commentVisible of 2 means the author has closed
                    // comments; any other value, null included, opens the input popup.
                    if (bean.commentVisible != 2)
                        showCommentInput(bean)
                    else {
                        ToastUtil.showToast(
                            "用户已关闭该帖子的评论",
                            MainApplication.mContext
                        )
                    }
                }
                R.id.ll_like -> {
                    // isLike carries the current state (1 = already liked) into like(), not the
                    // target state. The animation plays only when a like is being added. The count
                    // changes once positionLive reports the position to updateLikeStatus.
                    val isLike = if (bean.likeStatus == 1) 1 else 0
                    if (isLike == 0) {//执行赞作为动画展示
                        showPopup()
                    }
                    viewModel.like(
                        position,
                        bean.id!!,
                        isLike,
                        UserAccountManager.getInstance().userId
                    )

                    // The like request has already been sent; only the analytics step is skipped
                    // when there is no current user.
                    val user = UserAccountManager.getInstance().getCurrentUser() ?: return@setOnItemChildClickListener
                    // 取消点赞为2 ，点赞为1
                    val isOpenLike = if (isLike != 1) 1 else 2
                    val communityEvent = CommunityEvent(
                        9,
                        user.sex ?: 0,
                        bean.sex ?: 0,
                        AnalyticsTracker.getAgeLevel(user.year),
                        AnalyticsTracker.getHeightLevel(user.height),
                        isOpenLike,
                        null,
                        null
                    )
                    AnalyticsTracker.trackCommunityEvent(
                        "likeAction",
                        communityEvent
                    )
                }
                R.id.fl_sign -> {
                    context?.let {
                        MultiPostDataActivity.launchWithBean(it, bean)
                    }
                }
                R.id.tv_follow_status -> {//关注
                    // followStatus 1 means already following, so the request asks for the
                    // opposite. The same value is sent to the analytics event as its last field.
                    val isFollow = if (bean.followStatus == 1) 2 else 1 //1关注，2取消关注
                    viewModel.follow(
                        bean,
                        bean.userid!!,
                        isFollow,
                        UserAccountManager.getInstance().userId
                    )
                    val user = UserAccountManager.getInstance().getCurrentUser() ?: return@setOnItemChildClickListener

                    val communityEvent = CommunityEvent(
                        9,
                        user.sex ?: 0,
                        bean.sex ?: 0,
                        AnalyticsTracker.getAgeLevel(user.year),
                        AnalyticsTracker.getHeightLevel(user.height),
                        null,
                        null,
                        isFollow
                    )
                    AnalyticsTracker.trackCommunityEvent(
                        "followAction",
                        communityEvent
                    )
                }

                R.id.iv_danmu_edit -> {
                    // The dialog's first flag is the inverse of isMySelf. Posts of punchType 1 or
                    // 2 count as notes and pass no recordType. Any other type reads the first
                    // summary entry.
                    val isMySelf = bean.userid == UserAccountManager.getInstance().userId
                    val isNoteType = bean.punchType == 2 || bean.punchType == 1
                    val recordType =
                        if (!isNoteType) bean.recordDataSummary!![0].recordType else null

                    CommonDialogs.showPostManagerDialog(
                        childFragmentManager,
                        !isMySelf,
                        false,
                        isNoteType,
                        recordType
                    ) {
                        when (it.id) {
                            R.id.ll_del -> {//删除弹幕
                                CommonDialogs.showSecondContentSureDialog(
                                    childFragmentManager,
                                    getString(R.string.warm_tips_dialog_text),
                                    getString(R.string.note_pic_del_tip),
                                    sureListener = {
                                        val recordUniqueId: Int?
                                        val recordType: Int?
                                        if (!isNoteType && bean.recordDataSummary?.isNotEmpty() == true) {
                                            recordType = bean.recordDataSummary!![0].recordType
                                            recordUniqueId =
                                                bean.recordDataSummary!![0].recordUniqueId
                                        } else {
                                            recordUniqueId = null
                                            recordType = null
                                        }
                                        viewModel.delPost(
                                            0,
                                            bean.id!!,
                                            UserAccountManager.getInstance().userId,
                                            recordUniqueId,
                                            recordType
                                        )
                                    })
                            }
                            R.id.ll_report -> {
                                ReportDanmuActivity.startWithIds(
                                    requireContext(),
                                    bean.userid!!,
                                    null,
                                    bean.id
                                )
                            }
                            R.id.rl_edit -> {
                                //编辑
                                PostContentActivity.launchWithBbsHome(
                                    requireContext(),
                                    bean
                                )
                            }
                            R.id.rl_edit_content -> {
                                //修改图表
                                if (bean.punchType == 5 || bean.punchType == 4) {
                                    val activity = requireActivity()
                                    val dateUnique = DateUtil.toDate(bean.dateNum!!)
                                    SignActivityLauncher.openSignPage(
                                        activity,
                                        (dateUnique.time / 1000).toInt(),
                                        bean.recordDataSummary!![0].recordType!!
                                    )
                                } else
                                    showChart(bean)
                            }
                            R.id.ll_comment_manager -> {//编辑评论
                                val visible = bean.commentVisible!!
                                CommonDialogs.showPostCommentManagerDialog(
                                    childFragmentManager,
                                    visible
                                ) {
                                    // Choosing rl_private sets 2; any other choice sets 1. The
                                    // request is built from the whole post so that only
                                    // commentVisible changes.
                                    val newVisible = if (it.id == R.id.rl_private) 2 else 1
                                    val request = DanmuRequest.fromBbsDetail(bean)
                                    request.commentVisible = newVisible
                                    // The result comes back through danmuLive to
                                    // postCommentVisibleEvent, and then onCommentVisibleEvent
                                    // updates the row.
                                    viewModel.saveBBs(request, UserAccountManager.getInstance().userId, false)
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    companion object {
        /**
         * 获取我赞过的的Fragment
         */
        @JvmStatic
        fun createInstance() = MyLikedFragment()
    }


    private fun onRefresh(it: RefreshLayout) {
        loadPage(true)
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadPage(false)

    }

    // ==================== initViews Block ====================
    private fun initViews() {
        initEmptyView()
        initRecyclerView()
    }

    // ==================== initData Block ====================
    private fun initData() {
        loadFirstPage()
    }

    // ==================== initEvent Block ====================
    private fun observeViewModels() {
        // 关注结果
        viewModel.followLive.observe(viewLifecycleOwner) { pair ->
            postFollowEvent(pair)
        }
        // 评论可见性结果
        viewModel.danmuLive.observe(viewLifecycleOwner) { triple ->
            postCommentVisibleEvent(triple)
        }
        // 点赞位置结果
        viewModel.positionLive.observe(viewLifecycleOwner) { position ->
            updateLikeStatus(position)
        }
        // 删除帖子结果
        viewModel.deletePostLive.observe(viewLifecycleOwner) { pair ->
            postDeletedEvent(pair)
        }
        // 加载数据结果
        model.getListResult().observe(viewLifecycleOwner) { pair ->
            handleLoadResult(pair)
        }
    }
    
    /**
     * 发送关注事件
     */
    private fun postFollowEvent(pair: Pair<Int, Int>) {
        EventBus.getDefault().post(EventModels.FollowStatusEvent(
            pair.first,
            pair.second
        ))
    }
    
    /**
     * 发送评论可见性事件
     */
    private fun postCommentVisibleEvent(triple: Triple<Boolean, Boolean, DanmuRequest>) {
        val request = triple.third
        // Only a true first value posts the event, and then both id and commentVisible must be
        // non-null.
        val questionId = request.id

        if (triple.first) {
            EventBus.getDefault().post(EventModels.BbsCommentVisibleEvent(
                questionId!!,
                request.commentVisible!!
            ))
        }
    }
    
    /**
     * 更新点赞状态
     */
    private fun updateLikeStatus(position: Int) {
        // position is a data index, used both to read the bean and to notify the row. Toggling
        // example: likeStatus 2 with likeCount 4 becomes 1 and 5; likeStatus 1 with count 5
        // becomes 2 and 4. A null count on a like becomes 1.
        val data = myLikeCommentAdapter.data

        val bean = data[position] as BBsHomeBean
        if (bean.likeStatus != 1) {
            bean.likeStatus = 1
            if (bean.likeCount == null) {
                bean.likeCount = 1
            } else {
                bean.likeCount  = bean.likeCount!! + 1
            }
        } else {
            bean.likeStatus = 2
            bean.likeCount = bean.likeCount!! - 1
        }
        myLikeCommentAdapter.notifyItemChanged(position, "like")
    }
    
    /**
     * 发送删除事件
     */
    private fun postDeletedEvent(pair: Pair<Int, Int>) {
        // Only pair.first is forwarded, and onPostDeletedEvent matches it against bean.id.
        EventBus.getDefault().post(EventModels.BbsDeleteEvent(pair.first))
    }
    
    /**
     * 处理加载结果
     */
    private fun handleLoadResult(pair: Pair<Boolean, List<BBsHomeBean>>) {
        // A true first value marks a refresh result, which replaces the data. Example: 12 items
        // with a pageSize of 20 disables load-more and leaves pageIndex at 0, while 20 items moves
        // pageIndex to 1 and keeps load-more enabled.
        if (pair.first) {
            like_refresh.finishRefresh()
            myLikeCommentAdapter.setNewData(pair.second)
            if (pair.second.size < pageSize)
                like_refresh.setEnableLoadMore(false)
            else {
                ++pageIndex
                like_refresh.setEnableLoadMore(true)
            }
        } else {
            // A load-more result is appended. A short page puts the footer into its no-more-data
            // state, and a full page advances pageIndex.
            myLikeCommentAdapter.addData(pair.second)
            if (pair.second.size < pageSize)
                like_refresh.finishLoadMoreWithNoMoreData()
            else {
                ++pageIndex
                like_refresh.finishLoadMore()
            }
        }
    }

    private fun loadFirstPage() {
        loadPage(true)
    }

    private fun showCommentInput(danmu: BBsHomeBean?) {
        // danmu must be non-null; the other arguments are fixed for this screen.
        BBsCommentInputPop(
            requireContext(),
            danmu!!,
            null,
            false,
            9
        ).setAdjustInputMethod(true)
            .showPopupWindow()
    }

    fun showPopup() {
        // Reuses the single popup and returns while it is showing, so repeated taps don't restart
        // the animation. It is anchored to the host activity's decor view.
        if (commentPop == null) commentPop = LikedAnimPopup(context)
        if (commentPop!!.isShowing) return
        activity?.let { commentPop!!.showLikedAnim(it.window.decorView) }
    }


    // ==================== Lifecycle Methods ====================

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        // Views come first because the observers and subscribers touch the adapter and
        // like_refresh. initData runs last, so the first result already has an observer.
        initViews()
        observeViewModels()
        initData()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The check avoids registering twice when the view is rebuilt, since EventBus rejects a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_my_liked, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()

        // Runs after onDestroyView, so the popup can outlive the view until the fragment itself is
        // destroyed.
        if (commentPop != null && commentPop!!.isShowing)
            commentPop!!.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView, so the subscribers stop touching the
        // adapter once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 评论删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentRemovedEvent(event: EventModels.BbsCommentRef) {
        // Finds the post by id and removes the first comment with the matching id, decrementing
        // commentCount. commentStatus becomes 2 as soon as the post is found, even when no comment
        // matches. The row is refreshed only if a comment was removed.
        val data = myLikeCommentAdapter.data
        if (data.isNotEmpty()) {
            var position: Int? = null
            for (i in data.indices) {
                val item = data[i]
                val bean = item as BBsHomeBean
                if (bean.id == null) continue
                if (bean.id == event.bbsId) {
                    bean.commentStatus = 2
                    val comments = bean.comments ?: break
                    val iterator = comments.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.id == event.commentId) {
                            iterator.remove()
                            position = i
                            bean.commentCount = bean.commentCount?.dec()
                            break
                        }
                    }
                    // Stops at the first post with the matching id, whether or not a comment was
                    // removed.
                    break
                }
            }
            position?.let {
                myLikeCommentAdapter.notifyItemChanged(it, "comment")
            }

        }

    }
    
    /**
     * 评论事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentAddedEvent(event: EventModels.BbsCommentEvent) {
        // Only the first post with the matching id is updated. The new comment goes to the top,
        // commentCount is replaced by event.count rather than incremented, and commentStatus
        // becomes 1.
        val data = myLikeCommentAdapter.data
        if (data.isNotEmpty()) {
            for (item in data) {
                val bean = item as BBsHomeBean
                if (bean.id == null) continue
                if (bean.id != event.bbsId) continue
                val comment = event.comment
                if (bean.comments == null) bean.comments = ArrayList()
                bean.apply {
                    bean.commentStatus = 1
                    bean.commentCount = event.count
                    bean.comments!!.add(0, comment)
                }
                // After a child click, only that post's row is redrawn, found by indexOf.
                // Otherwise the whole list is notified.
                if (commentPosition != -1) {
                    myLikeCommentAdapter.notifyItemChanged(data.indexOf(item), "comment")
                } else {
                    myLikeCommentAdapter.notifyDataSetChanged()
                }
                break
            }
            // Reset whenever the list is non-empty, even if no post matched.
            commentPosition = -1
        }
    }

    /**
     * 评论可见性变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentVisibleEvent(event: EventModels.BbsCommentVisibleEvent) {
        val data = myLikeCommentAdapter.data
        if (data.isNotEmpty()) {
            // No break, so every row with this id gets the new commentVisible and is redrawn with
            // an empty payload.
            for (i in data.indices) {
                val bean = data[i] as BBsHomeBean
                if (bean.id == null) continue
                if (event.bbsId == bean.id) {
                    bean.commentVisible = event.commentVisible
                    myLikeCommentAdapter.notifyItemChanged(i, "")
                }
            }
        }
    }

    /**
     * 删除bbs
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDeletedEvent(event: EventModels.BbsDeleteEvent) {
        val data = myLikeCommentAdapter.data
        if (data.isNotEmpty()) {
            var position: Int? = null
            for (i in data.indices) {
                val item = data[i]
                val bean = item as BBsHomeBean
                // Only the first row with a matching id is removed. A null event id also matches
                // rows whose id is null.
                if (bean.id == event.bbsId) {
                    position = i
                    break
                }
            }
            position?.let {
                // The data index is shifted by headerLayoutCount before it is passed to remove.
                myLikeCommentAdapter.remove(it + myLikeCommentAdapter.headerLayoutCount)
            }
        }

    }


    /**
     * 关注状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStatusEvent(event: EventModels.FollowStatusEvent) {
        val data = myLikeCommentAdapter.data

        if (data.isNotEmpty()) {
            // Every post by the followed user is updated, because one author can have several rows
            // in the list.
            for (i in data.indices) {
                val bean = data.get(i) as BBsHomeBean
                if (bean.userid != null && bean.userid == event.followUserId) {
                    bean.followStatus = event.followStatus
                    myLikeCommentAdapter.notifyItemChanged(i, "follow")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: EventModels.OpenEvent) {
        // Any OpenEvent reloads the list from page 0, replacing what is loaded.
        loadPage(true)
    }

}
