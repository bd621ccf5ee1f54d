/*
 * Shows a community feed of posts, either from followed users or recommended ones, with
 * pull-to-refresh, paged load-more, a weekly ranking header and an optional follow-tip header.
 * loadData asks BBsViewModel for a page, and the LiveData observers put the result into
 * FocusAdapter and stop the SmartRefreshLayout animations. Row clicks call view-model actions, and
 * their results are posted again as EventBus events, so the @Subscribe handlers here and on other
 * screens patch the matching rows by post or user id. lastBbsId and suggestType carry paging state
 * between calls. onCreate registers for events, and onActivityCreated must build the adapter
 * before the listeners, observers and first load that use it.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.airec.RecAgent
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.ui.adapter.SocialRankAdapter
import com.calmedor.weightrecord.ui.danmu.BBsCommentInputPop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.SignActivityLauncher
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.WeightSaveDialogHelper
import com.fenvatia.library.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * Also registered as a WeightChangeManager listener so that an edited weight record carrying post
 * JSON can update its post in place; the listener is added in onCreate and removed in onDestroy.
 */
class FocusFragment : KBaseFragment<BBsViewModel, ViewDataBinding>(), WeightChangeManager.WeightChangeListener {

    // —— 数据字段 ——
    private lateinit var focusAdapter: FocusAdapter
    private var mParam1: String? = null
    private var mParam2: String? = null
    private var targetWeight: Float? = null
    /**
     * Paging cursor: the id of the last item of the most recent page, sent with each load-more
     * request and cleared on refresh.
     */
    private var lastBbsId: Int? = null
    /**
     * Holds "follow" or "recommend" from the latest response and chooses which of its two lists is
     * shown or appended.
     */
    var suggestType: String? = null

    private var followTipView: View? = null
    private var rankHeaderView: View? = null
    private var rankRecyclerView: RecyclerView? = null
    private var myRankText: TextView? = null
    private var rankNumText: TextView? = null
    /**
     * Data index of the last clicked row; the fl_sign branch reads it and onCommentAdded resets it
     * to -1.
     */
    private var bbsPosition = -1

    // —— 观察者 ——
    private fun observeViewModel() {
        // result.first is the refresh flag given to followList: true replaces the list and
        // headers, false appends a load-more page.
        viewModel.suggestLive.observe(viewLifecycleOwner) { result ->
            val refresh = result.first
            if (refresh) {
                // Stops the refresh spinner before anything else, so it stops even when the
                // response body is null.
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_layout).finishRefresh()
                result.second?.let {
                    suggestType = it.type
                    focusAdapter.setSuggest(suggestType.equals("recommend"))
                    // The cursor is the id of the last item in whichever list is shown, e.g.
                    // follow ids [50, 42, 37] give 37 for the next load-more request.
                    val firstId = if (suggestType == "follow") it.followList?.lastOrNull()?.id else it.recommendList?.lastOrNull()?.id
                    lastBbsId = firstId
                    val dataList = if (suggestType == "follow") it.followList else it.recommendList
                    focusAdapter.setNewData(dataList)
                    if (suggestType == "follow" && !it.followList.isNullOrEmpty()) {
                        // The follow tip goes away once the follow list has posts; the header
                        // count check skips removal when no header was added.
                        if (focusAdapter.headerLayoutCount > 0) focusAdapter.removeHeaderView(followTipView)
                    }
                    // An empty first page and one under 10 items get the same setEnableLoadMore(false) call. With
                    // 10 or more load-more is enabled again.
                    if (dataList.isNullOrEmpty()) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_layout).setEnableLoadMore(false)
                    } else if (dataList.size < 10) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_layout).setEnableLoadMore(false)
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_layout).setEnableLoadMore(true)
                    }
                    // The rank header is shown when followed posts exist or the tip was dismissed
                    // (KEY_FOLLOW_TIP set by the tip's close button), otherwise it is removed.
                    if (!it.followList.isNullOrEmpty() || SpUtils.getBoolean("KEY_FOLLOW_TIP")) {
                        focusAdapter.setHeaderView(rankHeaderView)
                        // The Top count is capped at 10: totalFollow 25 gives Top10, 4 gives Top4,
                        // and a missing ranking gives Top0.
                        rankNumText?.text = "本周减重排名Top${(it.followRanking?.totalFollow ?: 0).coerceAtMost(10)}"
                        // With rank 3 and totalFollow 12 this reads 3/12; a missing totalFollow
                        // falls back to 1 as the denominator.
                        myRankText?.text = "我的排名： ${it.followRanking?.rank}/${it.followRanking?.totalFollow ?: 1}"
                        val rankAdapter = rankRecyclerView?.adapter as SocialRankAdapter
                        rankAdapter.setNewData(it.followRanking?.userList)
                    } else {
                        focusAdapter.removeHeaderView(rankHeaderView)
                    }
                }
                // DismissEvent is posted after every refresh response, including one with no body.
                EventBus.getDefault().post(EventModels.DismissEvent())
            } else {
                // Load-more branch: headers and the load-more switch are left alone and the page
                // is appended.
                result.second?.let {
                    suggestType = it.type
                    val addList = if (suggestType == "follow") it.followList else it.recommendList
                    // loadData asks for 30 items, so a page of 30 or more calls finishLoadMore() and a shorter
                    // or empty page calls finishLoadMoreWithNoMoreData().
                    if (!addList.isNullOrEmpty() && addList.size >= 30) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_layout).finishLoadMore()
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_layout).finishLoadMoreWithNoMoreData()
                    }
                    // The cursor moves to the last appended item; an empty or null page sets it to
                    // null.
                    lastBbsId = addList?.lastOrNull()?.id
                    addList?.let { items -> focusAdapter.addData(items) }
                }
            }
        }

        // Result of saveBBs from the comment-manager dialog; when triple.first is true the new
        // visibility is rebroadcast so onCommentVisibleChanged and other subscribers update the
        // post.
        viewModel.danmuLive.observe(viewLifecycleOwner) { triple ->
            if (triple.first) {
                val newDanmu = triple.third
                val id = newDanmu.id!!
                val visible = newDanmu.commentVisible!!
                EventBus.getDefault().post(EventModels.BbsCommentVisibleEvent(id, visible))
            }
        }

        // Result of viewModel.follow, converted to Int and broadcast; onFollowStatusChanged then
        // updates every post by that user.
        viewModel.followLive.observe(viewLifecycleOwner) { livePair ->
            val followStatus = livePair.first.toInt()
            val followUserId = livePair.second.toInt()
            EventBus.getDefault().post(EventModels.FollowStatusEvent(followStatus, followUserId))
        }

        // Receives the data index that was passed to viewModel.like and toggles locally. Not liked
        // (null or 2) becomes 1 with count plus one, and a null count becomes 1; liked becomes 2
        // with count minus one, e.g. 1 and 8 become 2 and 7.
        viewModel.positionLive.observe(viewLifecycleOwner) { position ->
            val likeStatus = focusAdapter.data[position].likeStatus
            if (likeStatus == null || likeStatus != 1) {
                focusAdapter.data[position].likeStatus = 1
                if (focusAdapter.data[position].likeCount == null) {
                    focusAdapter.data[position].likeCount = 1
                } else {
                    focusAdapter.data[position].likeCount = focusAdapter.data[position].likeCount!! + 1
                }
            } else {
                focusAdapter.data[position].likeStatus = 2
                focusAdapter.data[position].likeCount = focusAdapter.data[position].likeCount!! - 1
            }
            // Adapter positions include header rows, so the data index is shifted by
            // headerLayoutCount; the "like" payload limits the rebind.
            focusAdapter.notifyItemChanged(position + focusAdapter.headerLayoutCount, "like")
        }

        // Delete result from delPost; onPostRemoved drops the matching row.
        viewModel.deletePostLive.observe(viewLifecycleOwner) { livePair ->
            val danmuId = livePair.first.toInt()
            EventBus.getDefault().post(EventModels.BbsDeleteEvent(danmuId))
        }
    }

    /**
     * Opened from the comment click only when the post has no comments yet; the popup adjusts for
     * the soft keyboard.
     */
    private fun showCommentInput(danmu: BBsHomeBean) {
        BBsCommentInputPop(requireContext(), danmu, null, false, 1)
            .setAdjustInputMethod(true)
            .showPopupWindow()
    }

    // —— 初始化方法 ——
    private fun initData() {
        // The current weight is read once and sent with every later followList request.
        targetWeight = SignCardManager.getInstance().currentWeight
        loadData(true)
    }

    /**
     * Finds the weight chart whose updateTime in whole seconds equals the first related record's
     * recordUniqueId, e.g. 5,000,250 ms gives 5000. With no match, null is passed to the dialog.
     */
    private fun showWeightChartForPost(bbsDetail: BBsHomeBean) {
        var targetChart: WeightChart? = null
        for (chart in SignCardManager.getInstance().weightCharts.orEmpty()) {
            if ((chart.updateTime.time / 1000).toInt() == bbsDetail.relationRecordData!![0].recordUniqueId!!) {
                targetChart = chart
                break
            }
        }
        WeightSaveDialogHelper.showWeightSaveDialog(targetChart, childFragmentManager)
    }

    private fun loadData(refresh: Boolean) {
        // A refresh clears the cursor so the request starts from the top.
        if (refresh) lastBbsId = null
        val userId = UserAccountManager.getInstance().getUserId()
        val sex = UserAccountManager.getInstance().getCurrentUser()?.sex ?: 0
        // Every request asks for a page of 30; the sex falls back to 0 when there is no current
        // user.
        viewModel.followList(refresh, lastBbsId, userId, 30, targetWeight, 2, sex)
    }

    private fun initRankHeader() {
        // Built once with no parent and reused on every refresh; the observer adds or removes it
        // as a header.
        rankHeaderView = layoutInflater.inflate(R.layout.item_circle_rank, null)
        rankRecyclerView = rankHeaderView!!.findViewById(R.id.rv_rank)
        rankRecyclerView!!.adapter = SocialRankAdapter().also {
            // Clicking a child view in a ranked user's item opens that user's data center, but
            // only while the fragment has a context.
            it.setOnItemChildClickListener { clickAdapter, view, pos ->
                if (context != null) {
                    PersonalDataCenterActivity.start(context!!, (clickAdapter.data[pos] as SocialUserBean).userId!!)
                }
            }
        }
        // The ranked users scroll horizontally.
        rankRecyclerView!!.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        myRankText = rankHeaderView!!.findViewById(R.id.tv_rank)
        rankNumText = rankHeaderView!!.findViewById(R.id.tv_rank_num)
    }

    /**
     * Added only for a user with zero follows who has not dismissed it. Closing it stores
     * KEY_FOLLOW_TIP, which stops it from returning and also lets the rank header show on later
     * refreshes.
     */
    private fun initFollowTipHeader() {
        followTipView = layoutInflater.inflate(R.layout.item_follow_tip, null)
        focusAdapter.setHeaderView(followTipView)
        followTipView!!.findViewById<View>(R.id.iv_close_tip).setOnClickListener {
            focusAdapter.removeHeaderView(followTipView)
            SpUtils.putBoolean("KEY_FOLLOW_TIP", true)
        }
    }

    private fun initRefreshListeners() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_layout).apply {
            // Pull-to-refresh reloads from the top; load-more continues from lastBbsId.
            setOnRefreshListener { loadData(true) }
            setOnLoadMoreListener { loadData(false) }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_focus_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                activity?.let { act ->
                    if (!act.isFinishing && !act.isDestroyed) {
                        // no action on scroll state changes
                    }
                }
            }
        })
    }

    /**
     * Must run before observeViewModel and initData, because the observers and event handlers read
     * the lateinit focusAdapter.
     */
    private fun initAdapter() {
        focusAdapter = FocusAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_focus_list).adapter = focusAdapter

        // The tip needs a current user whose followCount is exactly 0; a null user or null count
        // skips it.
        if (UserAccountManager.getInstance().getCurrentUser()?.followCount == 0 && !SpUtils.getBoolean("KEY_FOLLOW_TIP")) {
            initFollowTipHeader()
        }
        initRankHeader()
        focusAdapter.setHeaderAndEmpty(true)

        // position here is a data index, stored in bbsPosition before the clicked view decides the
        // action.
        focusAdapter.setOnItemChildClickListener { adapter, view, position ->
            bbsPosition = position
            val danmu: BBsHomeBean = focusAdapter.data[position] as BBsHomeBean
            when (view.id) {
                R.id.iv_danmu_edit -> {
                    // punchType 1 or 2 counts as a note or picture post with no record type; any
                    // other type passes its first related record's type to the manager dialog.
                    val isNotePic = (danmu.punchType) == 2 || (danmu.punchType) == 1
                    val isOtherUser = UserAccountManager.getInstance().getUserId() != danmu.userid
                    val recordType = if (isNotePic) null else danmu.relationRecordData!![0].recordType
                    CommonDialogs.showPostManagerDialog(childFragmentManager,
                        isOtherUser, false, isNotePic, recordType
                    ) {
                        when (it.id) {
                            R.id.ll_del -> CommonDialogs.showTitleMessageDialog(
                                childFragmentManager,
                                getString(R.string.warm_tips_dialog_text),
                                getString(R.string.note_pic_del_tip),
                                sureListener = View.OnClickListener {
                                    // Non-note posts send the first recordDataSummary entry's type
                                    // and id with the delete; an empty summary sends nulls.
                                    var type: Int? = null; var recordUniqueId: Int? = null
                                    if (!isNotePic) {
                                        val summary = danmu.recordDataSummary
                                        if (!summary.isNullOrEmpty()) {
                                            type = summary[0].recordType
                                            recordUniqueId = summary[0].recordUniqueId
                                        }
                                    }
                                    // The result comes back through deletePostLive and then
                                    // BbsDeleteEvent, which removes the row.
                                    viewModel.delPost(0, danmu.id!!, UserAccountManager.getInstance().getUserId(), recordUniqueId, type)
                                })
                            R.id.rl_edit_content -> {
                                // punchType 4 or 5 opens the sign page for dateNum converted to
                                // seconds, with the first related record's type; other types open
                                // the weight dialog for the matching chart.
                                if (danmu.punchType == 5 || danmu.punchType == 4) {
                                    SignActivityLauncher.openSignPage(requireActivity(), (DateUtil.toDate(danmu.dateNum!!).time / 1000).toInt(), danmu.relationRecordData!![0].recordType!!)
                                } else {
                                    showWeightChartForPost(danmu)
                                }
                            }
                            R.id.rl_edit -> PostContentActivity.launchWithBbsHome(requireContext(), danmu)
                            R.id.ll_report -> ReportDanmuActivity.startWithIds(requireContext(), danmu.userid!!, null, danmu.id)
                            R.id.ll_comment_manager -> CommonDialogs.showPostCommentManagerDialog(childFragmentManager, danmu.commentVisible!!) {
                                // rl_private maps to 2 and any other choice to 1. The
                                // comment click treats 2 as comments closed.
                                val visible = if (it.id == R.id.rl_private) 2 else 1
                                // The request is rebuilt from the post with only commentVisible
                                // changed; its result returns through danmuLive.
                                viewModel.saveBBs(DanmuRequest.fromBbsDetail(danmu).also { req -> req.commentVisible = visible }, UserAccountManager.getInstance().getUserId(), true)
                            }
                        }
                    }
                }
                R.id.iv_head, R.id.tv_name -> {
                    context?.let { ctx -> danmu.userid?.let { userId -> PersonalDataCenterActivity.start(ctx, userId) } }
                }
                R.id.fl_sign -> {
                    // bbsPosition was just set to this click's position, so this opens the clicked
                    // post.
                    if (context != null) MultiPostDataActivity.launchWithBean(context!!, focusAdapter.data[bbsPosition])
                }
                R.id.ll_comment -> {
                    if (danmu.commentVisible != null && danmu.commentVisible == 2) {
                        ToastUtil.showToast("用户已关闭该帖子的评论", MainApplication.mContext)
                    } else {
                        // A null or zero comment count opens the inline input; otherwise the
                        // detail page shows the existing comments.
                        if (danmu.commentCount == null || danmu.commentCount == 0) showCommentInput(danmu)
                        else PostContentDetailActivity.startWithBean(requireContext(), danmu)
                    }
                }
                R.id.ll_like -> {
                    // isLike reflects the state before the click: the request gets 1 when already
                    // liked and 0 otherwise, RetryEvent is posted only when liking, and analytics
                    // records 1 for like and 2 for unlike.
                    val isLike = danmu.likeStatus != null && danmu.likeStatus == 1
                    if (!isLike) EventBus.getDefault().post(EventModels.RetryEvent())
                    viewModel.like(position, danmu.id!!, if (isLike) 1 else 0, UserAccountManager.getInstance().getUserId())
                    UserAccountManager.getInstance().getCurrentUser()?.let { user ->
                        AnalyticsTracker.trackCommunityEvent("likeAction", CommunityEvent(
                            actionSource = 1,
                            actionUserSex = user.sex ?: 0,
                            receiveUserSex = danmu.sex ?: 0,
                            actionUserAgeGroup = AnalyticsTracker.getAgeLevel(user.year),
                            actionUserHeightGroup = AnalyticsTracker.getHeightLevel(user.height),
                            likeActionType = if (isLike) 2 else 1,
                            commentObject = null,
                            followActionType = null
                        ))
                    }
                    // The recommendation trace is reported only for posts that carry a umengTrace.
                    if (danmu.umengTrace != null) AnalyticsHelper.reportTrace(MainApplication.mContext, danmu.umengTrace, RecAgent.BHV_EVT_TYPE.like, 101)
                }
                R.id.fl_gz -> {
                    // Toggles following: status 1 requests 2, and null or any other value requests
                    // 1.
                    val newFollowStatus = if (danmu.followStatus != null && danmu.followStatus == 1) 2 else 1
                    viewModel.follow(danmu, danmu.userid!!, newFollowStatus, UserAccountManager.getInstance().getUserId())
                    // Without a current user the analytics event is skipped, but the follow
                    // request has already been sent.
                    val user = UserAccountManager.getInstance().getCurrentUser() ?: return@setOnItemChildClickListener
                    AnalyticsTracker.trackCommunityEvent("followAction", CommunityEvent(
                        actionSource = 1,
                        actionUserSex = user.sex ?: 0,
                        receiveUserSex = danmu.sex ?: 0,
                        actionUserAgeGroup = AnalyticsTracker.getAgeLevel(user.year),
                        actionUserHeightGroup = AnalyticsTracker.getHeightLevel(user.height),
                        likeActionType = null,
                        commentObject = null,
                        followActionType = newFollowStatus
                    ))
                }
            }
        }

        // A tap on the row body opens the post detail and reports a click trace when the post has
        // one.
        focusAdapter.setOnItemClickListener { adapter, view, i ->
            bbsPosition = i
            val danmu = focusAdapter.data[i]
            context?.let { ctx -> PostContentDetailActivity.startWithBean(ctx, danmu) }
            if (danmu.umengTrace != null) {
                AnalyticsHelper.reportTrace(MainApplication.mContext, focusAdapter.data[i].umengTrace, RecAgent.BHV_EVT_TYPE.click, 101)
            }
        }
    }

    // —— 生命周期与事件回调 ——
    override fun layoutId(): Int = R.layout.fragment_focus

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(first = false, second = false, third = R.color.white)
    }

    /**
     * OpenEvent, ShowTipEvent and ExitEvent each trigger a full reload from the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: EventModels.OpenEvent) { loadData(true) }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSecondRefreshEvent(event: EventModels.ShowTipEvent) { loadData(true) }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdRefreshEvent(event: EventModels.ExitEvent) { loadData(true) }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentDeleted(eventModel: EventModels.BbsCommentRef) {
        // Every handler returns early on an empty list, since there is no row to patch.
        if (focusAdapter.data.size == 0) return
        var changedPosition: Int? = null
        val bbsId = eventModel.bbsId
        val commentId = eventModel.commentId
        // Only the first post with the matching id is handled, and the search stops there.
        for (i in focusAdapter.data.indices) {
            val bean = focusAdapter.data[i]
            if (bean.id != null && bean.id == bbsId) {
                // commentStatus becomes 2 on the matching post even when the comment is not found,
                // but the row is only refreshed when it is.
                bean.commentStatus = 2
                var index: Int? = null
                for (j in bean.comments.orEmpty().indices) {
                    val comment = bean.comments!![j]
                    if (comment.id != null && comment.id == commentId) { index = j; changedPosition = i; break }
                }
                // The comment count goes down by one; a null count stays null.
                index?.let { bean.comments!!.removeAt(it); bean.commentCount = bean.commentCount?.minus(1) }
                break
            }
        }
        changedPosition?.let { focusAdapter.notifyItemChanged(it + focusAdapter.headerLayoutCount, "comment") }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentAdded(eventModel: EventModels.BbsCommentEvent) {
        if (focusAdapter.data.size == 0) return
        // The new comment is put first in the matching post's list, and the count is taken from
        // the event instead of being incremented.
        for (bean in focusAdapter.data) {
            if (bean.id == eventModel.bbsId) {
                val comment = eventModel.comment
                if (bean.comments == null) bean.comments = ArrayList()
                bean.commentStatus = 1
                bean.commentCount = eventModel.count
                bean.comments!!.add(0, comment)
                // The matching post's own data index is refreshed.
                focusAdapter.notifyItemChanged(focusAdapter.data.indexOf(bean) + focusAdapter.headerLayoutCount, "comment")
                break
            }
        }
        bbsPosition = -1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentVisibleChanged(eventModel: EventModels.BbsCommentVisibleEvent) {
        if (focusAdapter.data.size == 0) return
        val bbsId = eventModel.bbsId
        // No break here: every row with the id is updated, and the empty payload asks for a
        // general rebind.
        for (i in 0..focusAdapter.data.size - 1) {
            val bbsHomeBean = focusAdapter.data[i]
            if (bbsHomeBean.id != null && bbsId == bbsHomeBean.id) {
                bbsHomeBean.commentVisible = eventModel.commentVisible
                focusAdapter.notifyItemChanged(i + focusAdapter.headerLayoutCount, "")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostRemoved(eventModel: EventModels.BbsDeleteEvent) {
        if (focusAdapter.data.size == 0) return
        val bbsId = eventModel.bbsId
        var removedPosition: Int? = null
        // Only the first row with the matching id is removed.
        for (i in 0..focusAdapter.data.size - 1) {
            val bean = focusAdapter.data[i]
            if (bean.id != null && bean.id == bbsId) { removedPosition = i; break }
        }
        removedPosition?.let { focusAdapter.remove(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStatusChanged(eventModel: EventModels.FollowStatusEvent) {
        if (focusAdapter.data.size == 0) return
        // Every post by the followed user is updated, because one user can have several posts in
        // the feed.
        for (i in 0..focusAdapter.data.size - 1) {
            val bean = focusAdapter.data[i]
            if (bean.userid != null && bean.userid == eventModel.followUserId) {
                bean.followStatus = eventModel.followStatus
                focusAdapter.notifyItemChanged(i + focusAdapter.headerLayoutCount, "follow")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeChanged(eventModel: EventModels.BbsLikeEvent) {
        if (focusAdapter.data.size == 0) return
        // Unlike the follow handler, this stops at the first post with the id and copies both
        // values from the event.
        for (i in 0..focusAdapter.data.size - 1) {
            val bean = focusAdapter.data[i]
            if (bean.id != null && bean.id == eventModel.bbsId) {
                bean.likeStatus = eventModel.likeStatus
                bean.likeCount = eventModel.likeCount
                focusAdapter.notifyItemChanged(i + focusAdapter.headerLayoutCount, "like")
                break
            }
        }
    }

    /**
     * A background change rebinds every row; target and unit changes are ignored here.
     */
    override fun changeMainBackground() { focusAdapter.notifyDataSetChanged() }
    override fun changeTarget(target: Float) {}
    override fun changeUint(unit: Int) {}

    /**
     * Acts only when the changed weight chart carries non-empty post JSON whose parsed BBsPost has
     * an id, then copies its images, text, weight and visibility onto the post with that id.
     */
    override fun changeWeight(curWeight: Float, date: Date?, weightChart: WeightChart?) {
        if (focusAdapter.data.size == 0) return
        if (StringUtils.isEmptyJsonObject(weightChart?.postBase)) return
        val bbsPost = JSON.parseObject(weightChart!!.postBase, BBsPost::class.java)
        if (bbsPost.id == null) return
        val id = bbsPost.id
        for (i in 0..focusAdapter.data.size - 1) {
            val bean = focusAdapter.data[i]
            if (id == bean.id) {
                bean.images = bbsPost.images
                bean.text = bbsPost.text
                if (bean.weightChange != null) {
                    // weightChange is moved by the difference between the new and old weight, e.g.
                    // -2.0 with 60.0 changed to 59.5 becomes -2.5; a null old weight counts as 0.
                    bean.weightChange = bean.weightChange!! + (weightChart.weight - (bean.weight ?: 0.0f))
                }
                bean.weight = weightChart.weight
                bean.visible = bbsPost.visible
                focusAdapter.notifyItemChanged(i + focusAdapter.headerLayoutCount, "")
                break
            }
        }
    }

    /**
     * Replaces the whole bean for the matching id and rebinds without a payload, so the full row
     * is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostUpdated(eventModel: EventModels.BbsHomeRefreshEvent) {
        if (focusAdapter.data.size == 0) return
        val newBean = eventModel.bbsHomeBean
        var changedPosition: Int? = null
        for (i in 0..focusAdapter.data.size - 1) {
            val bean = focusAdapter.data[i]
            if (bean.id == newBean.id) { changedPosition = i; break }
        }
        changedPosition?.let { focusAdapter.data[it] = newBean; focusAdapter.notifyItemChanged(it + focusAdapter.headerLayoutCount) }
    }

    /**
     * SyncEvent scrolls the feed to the top; nothing happens when the list is empty or the view is
     * gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScrollToTop(syncEvent: EventModels.SyncEvent) {
        if (focusAdapter.data.size == 0) return
        view?.findViewById<RecyclerView>(R.id.rv_focus_list)?.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRequest(event: EventModels.JumpEvent) {
        loadData(true)
    }

    /**
     * Order matters: the adapter, then the refresh listeners, then the observers, then the first
     * load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initAdapter()
        initRefreshListeners()
        observeViewModel()
        initData()
    }

    /**
     * Registration happens in onCreate and is skipped if already registered, so events can arrive
     * before the view exists; onDestroy undoes both registrations.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
        WeightChangeManager.getInstance().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        WeightChangeManager.getInstance().removeListener(this)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        /**
         * The two strings are stored in the arguments and read back into mParam1 and mParam2 in
         * onCreate.
         */
        @JvmStatic fun newInstance(param1: String, param2: String): FocusFragment {
            val fragment = FocusFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
