/*
 * Shows a community post feed: a RecyclerView stacks a header adapter (banners and a list-type
 * switch) above the post adapter, with pull-to-refresh and load-more from a SmartRefreshLayout.
 * Taps become view-model calls. Their LiveData results either change the adapter directly or are
 * re-posted as EventBus events. The @Subscribe handlers then find the matching post by id and
 * rebind only that row. Paging state (page, lastPostId, listType) and the last tapped row
 * (bbsPosition) are shared across these paths. onActivityCreated must build the adapters before
 * observers and the first load run, and onDestroy undoes the registrations made in onCreate.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.airec.RecAgent
import com.youth.banner.Banner
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.HomeDataManager
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.drawable.getDrawable
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.BBsCommentInputPop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.util.AppUtil
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.DeviceInfoUtils
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.SignActivityLauncher
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.WeightSaveDialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * Also listens for weight-record changes so that a post tied to an edited record shows the new
 * weight without a reload.
 */
class CommendFragment :
    KBaseFragment<CommendFragmentViewModel, ViewDataBinding>(),
    WeightChangeManager.WeightChangeListener {

    private var mParam1: String? = null
    private var mParam2: String? = null

    private lateinit var commendAdapter: CommendAdapter
    private lateinit var headerAdapter: DanmuHeadAdapter
    private lateinit var mixAdapter: ConcatAdapter

    private var banner: Banner<BannerEntryResponse, DanmuBannerAdapter>? = null

    /**
     * Cursor for the newest-post list. "0" is the value every refresh resets it to, and each
     * newest-list page then replaces it with the id of that page's first item.
     */
    private var lastPostId: String = "0"
    /**
     * Page number for the hot list. It starts at 1 and is reset to 1 on refresh.
     */
    private var page = 1
    /**
     * Selects the feed: 1 loads the hot list by page number, and any other value loads the newest
     * list by lastPostId. The header adapter's click position sets it.
     */
    private var listType = 1
    private val banners = ArrayList<BannerEntryResponse>()
    /**
     * Position in commendAdapter.data of the row whose child view was last tapped, or -1 when none
     * is set. onCommentAdded reads it to rebind one row instead of the whole list.
     */
    private var bbsPosition = -1

    // ==================== Observers ====================

    private fun initViews() {
        initRv()
    }

    private fun observeViewModel() {
        // Each observer only forwards to a handler. Several handlers re-broadcast on EventBus, so
        // this fragment also receives its own events through the @Subscribe methods below.
        viewModel.followState.observe(viewLifecycleOwner) { postFollowEvent(it) }
        viewModel.saveBBsResult.observe(viewLifecycleOwner) { postCommentVisibleEvent(it) }
        viewModel.likeResult.observe(viewLifecycleOwner) { updateLikeStatus(it) }
        viewModel.deletePostResult.observe(viewLifecycleOwner) { postDeleteCommentEvent(it) }
        viewModel.hotList.observe(viewLifecycleOwner) { handleBbsListResult(it) }
        viewModel.newestList.observe(viewLifecycleOwner) { handleBbsPageResult(it) }
    }

    /** 关注状态变更 → 发 EventBus */
    private fun postFollowEvent(state: Pair<Int, Int>) {
        EventBus.getDefault().post(EventModels.FollowStatusEvent(state.first, state.second))
    }

    /** 设置评论可见性成功 → 发 EventBus */
    private fun postCommentVisibleEvent(
        result: Triple<Boolean, *, DanmuRequest>
    ) {
        val danmuRequest = result.third
        val id = danmuRequest.id
        // Only a successful save is broadcast. Both id and commentVisible must be non-null, or the
        // !! throws.
        if (result.first) {
            EventBus.getDefault().post(
                EventModels.BbsCommentVisibleEvent(id!!, danmuRequest.commentVisible!!)
            )
        }
    }

    /** 点赞状态更新 → 更新 adapter 数据 */
    private fun updateLikeStatus(index: Int) {
        // index is a position in commendAdapter.data. Outside a non-empty list it throws.
        if (commendAdapter.data.isEmpty()) return
        val bbsHomeBean = commendAdapter.data[index]
        // Toggles locally: any status other than 1 becomes liked (1) with the count raised, e.g.
        // status 2 and count 4 become 1 and 5, and a null count becomes 1. A liked post becomes 2
        // and needs a non-null count to subtract from.
        if (bbsHomeBean.likeStatus != 1) {
            bbsHomeBean.likeStatus = 1
            val count = bbsHomeBean.likeCount
            bbsHomeBean.likeCount = if (count == null) 1 else count + 1
        } else {
            bbsHomeBean.likeStatus = 2
            bbsHomeBean.likeCount = bbsHomeBean.likeCount!! - 1
        }
        // The "like" payload lets the adapter rebind only the like views, and the disabled change
        // animation keeps the row from flashing.
        commendAdapter.notifyItemChanged(index, "like")
    }

    /** 删除成功 → 发 EventBus */
    private fun postDeleteCommentEvent(index: Int) {
        EventBus.getDefault().post(EventModels.BbsDeleteEvent(index))
    }

    /** 热帖列表分页结果 */
    private fun handleBbsListResult(result: Pair<List<BBsHomeBean>?, Boolean>) {
        // result.second is the isRefresh flag passed to loadPosts. A refresh replaces the data,
        // and a load-more appends to it.
        val list = result.first
        if (result.second) {
            view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishRefresh()
            commendAdapter.setNewData(list)
            // A full page (30 items) means more may follow, so load-more stays on and page
            // advances. For example, a 30-item refresh turns page 1 into 2, while a 12-item
            // refresh leaves page at 1 and switches load-more off.
            if (!list.isNullOrEmpty() && list.size >= PAGE_SIZE) {
                view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh).setEnableLoadMore(true)
                page++
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh).setEnableLoadMore(false)
            }
        } else {
            // On load-more, a short or empty page ends paging with the "no more data" footer, but
            // its items are still appended.
            if (!list.isNullOrEmpty() && list.size >= PAGE_SIZE) {
                view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishLoadMore()
                page++
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishLoadMoreWithNoMoreData()
            }
            list?.let { commendAdapter.addData(it) }
        }
    }

    /** 新帖列表分页结果 */
    private fun handleBbsPageResult(result: Pair<List<BBsHomeBean>?, Boolean>) {
        // The newest list is paged by lastPostId rather than page. Each non-empty page sets the
        // cursor to the id of its first item.
        val list = result.first
        if (result.second) {
            view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishRefresh()
            commendAdapter.setNewData(list)
            if (!list.isNullOrEmpty() && list.size >= PAGE_SIZE) {
                view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh).setEnableLoadMore(true)
                // page also advances here. loadNewestList does not receive it, so it only matters
                // after switching back to the hot list, where a refresh resets it anyway.
                page++
                lastPostId = list.first().id.toString()
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh).setEnableLoadMore(false)
            }
        } else {
            if (!list.isNullOrEmpty() && list.size >= PAGE_SIZE) {
                view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishLoadMore()
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishLoadMoreWithNoMoreData()
            }
            // An empty or null load-more page leaves both the cursor and the data untouched.
            if (!list.isNullOrEmpty()) {
                lastPostId = list.first().id.toString()
                commendAdapter.addData(list)
            }
        }
    }

    // ==================== Actions ====================

    private fun checkLogin(): Boolean {
        // When logged out, shows WarmTipDialog (argument type 23) on whatever activity UiManager
        // reports as topmost and returns false. That activity must be an AppCompatActivity, or the
        // cast throws.
        val isLoggedIn = UserAccountManager.getInstance().isLogin
        if (!isLoggedIn) {
            val warmTipDialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 23)
            warmTipDialog.arguments = bundle
            val top = UiManager.getInstance().topActivity as AppCompatActivity
            warmTipDialog.show(top.supportFragmentManager, "WarmTipDialog")
        }
        return isLoggedIn
    }

    private fun refresh() {
        // Banners are requested for the "bbs" slot. Posts are requested right after, without
        // waiting for the banner callback, so the two can arrive in either order.
        HomeDataManager.getInstance().loadBanners({ list ->
            banners.clear()
            if (list != null) {
                banners.addAll(list)
                // When package "com.tencent.mm" is not installed, banners whose jumpType is
                // "miniprogram" are dropped.
                if (!AppUtil.isPackageInstalled(context, "com.tencent.mm")) {
                    banners.removeAll { it.jumpType == "miniprogram" }
                }
            }
            // banner is null-safe here. The header adapter always receives the same filtered list.
            banner?.setDatas(banners)
            headerAdapter.setBannerList(banners)
        }, true, "bbs")
        loadPosts(isRefresh = true)
    }

    private fun initData() {
        refresh()
    }

    private fun showCommentInput(danmu: BBsHomeBean) {
        // Opens the comment input popup for this post with the fixed arguments null, false and 2,
        // and lets it adjust for the soft keyboard.
        val pop = BBsCommentInputPop(
            requireContext(), danmu, null, false, 2
        )
        pop.setAdjustInputMethod(true).showPopupWindow()
    }

    private fun showDeleteDialog(
        context: Context,
        postId: Int,
        recordUniqueId: Int?,
        recordType: Int?
    ) {
        // Not cancelable, so the dialog closes only through its two buttons. Confirming deletes
        // through deletePost, which sends mode 1.
        YesNoDialog.Builder(context, "是否删除此条记录")
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.sure) { dialog, _ ->
                deletePost(postId, recordUniqueId, recordType)
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    // ==================== Private Helpers ====================

    private fun changeFollowStatus(bean: BBsHomeBean) {
        // Any status other than 1 counts as not followed and is followed at once (action 1).
        // Unfollowing (action 2) first asks for confirmation. Both paths need a non-null
        // bean.userid.
        if (bean.followStatus != 1) {
            viewModel.followUser(
                bean.userid!!,
                1,
                UserAccountManager.getInstance().userId
            )
            // 埋点 - 关注
            UserAccountManager.getInstance().currentUser?.let { user ->
                AnalyticsTracker.trackCommunityEvent(
                    "followAction",
                    CommunityEvent(
                        2,
                        user.sex ?: 0,
                        bean.sex ?: 0,
                        AnalyticsTracker.getAgeLevel(user.year),
                        AnalyticsTracker.getHeightLevel(user.height),
                        null,
                        null,
                        1
                    )
                )
            }
        } else {
            // The unfollow request and its tracking event, whose last argument is 2 instead of 1,
            // run only inside the confirmation callback.
            CommonDialogs.showSecondSureDialog(childFragmentManager, "确定不再关注该用户？", sureListener = {
                viewModel.followUser(
                    bean.userid!!,
                    2,
                    UserAccountManager.getInstance().userId
                )
                // 埋点 - 取消关注
                UserAccountManager.getInstance().currentUser?.let { user ->
                    AnalyticsTracker.trackCommunityEvent(
                        "followAction",
                        CommunityEvent(
                            2,
                            user.sex ?: 0,
                            bean.sex ?: 0,
                            AnalyticsTracker.getAgeLevel(user.year),
                            AnalyticsTracker.getHeightLevel(user.height),
                            null,
                            null,
                            2
                        )
                    )
                }
            })
        }
    }

    private fun showRecordDetail(bbsDetail: BBsHomeBean) {
        // Finds the weight chart whose updateTime in whole seconds equals the first record
        // summary's recordUniqueId. For example, 5,000,999 ms becomes 5000, which matches an id of
        // 5000. With no match, or no charts, the dialog gets null.
        val charts = SignCardManager.getInstance().weightCharts
        var detail: WeightChart? = null
        if (charts != null) {
            for (chart in charts) {
                val ts = (chart.updateTime.time / 1000).toInt()
                // recordDataSummary must be non-null, non-empty and have a non-null
                // recordUniqueId, or this throws on the first chart.
                if (ts == bbsDetail.recordDataSummary!![0].recordUniqueId!!) {
                    detail = chart
                    break
                }
            }
        }
        WeightSaveDialogHelper.showWeightSaveDialog(detail, childFragmentManager)
    }

    /**
     * Sends mode 1. The ll_del dialog in onItemChildClick calls viewModel.deletePost directly with
     * mode 0.
     */
    private fun deletePost(postId: Int, recordUniqueId: Int?, type: Int?) {
        viewModel.deletePost(1, postId, UserAccountManager.getInstance().userId, recordUniqueId, type)
    }

    private fun loadPosts(isRefresh: Boolean) {
        // Refreshing restarts both paging schemes, so the first request of either list starts from
        // the top.
        if (isRefresh) {
            lastPostId = "0"
            page = 1
        }
        if (listType == 1) {
            // The hot list is keyed by device id and page number, and PAGE_SIZE is sent as the
            // page size.
            val hotType = 1
            viewModel.loadHotList(
                DeviceInfoUtils.getDeviceId(MainApplication.mContext),
                page,
                UserAccountManager.getInstance().userId,
                PAGE_SIZE,
                hotType,
                isRefresh
            )
        } else {
            // The newest list is keyed by the lastPostId cursor instead of a page number.
            val newType = 2
            viewModel.loadNewestList(
                lastPostId,
                UserAccountManager.getInstance().userId,
                PAGE_SIZE,
                newType,
                isRefresh
            )
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initRv() {
        // Uses view!! and context!!, so it must run after onCreateView. onActivityCreated calls it
        // at that point.
        commendAdapter = CommendAdapter()
        headerAdapter = DanmuHeadAdapter(context!!, this)
        // Header rows come first. Positions handed to commendAdapter's own listeners are its data
        // positions, not ConcatAdapter positions.
        mixAdapter = ConcatAdapter(headerAdapter, commendAdapter)

        val rv = view!!.findViewById<RecyclerView>(R.id.rv_commend_list)
        rv.setAdapter(mixAdapter)
        // Turning off change animations lets payload-based notifyItemChanged calls rebind rows in
        // place. The cast assumes the RecyclerView keeps a SimpleItemAnimator such as the default
        // one.
        val itemAnimator = rv.itemAnimator
        (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        val divider = context?.getDrawable(R.drawable.personal_divide_shape)
        val decoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        // If the drawable cannot be resolved, the decoration keeps its default divider.
        if (divider != null) {
            decoration.setDrawable(divider)
        }
        view!!.findViewById<RecyclerView>(R.id.rv_commend_list).addItemDecoration(decoration)

        view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh)
            .setOnRefreshListener { onRefresh(it) }
        view!!.findViewById<SmartRefreshLayout>(R.id.sl_refresh)
            .setOnLoadMoreListener { onLoadMore(it) }

        view!!.findViewById<RecyclerView>(R.id.rv_commend_list).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    activity?.let { act ->
                        if (!act.isFinishing) {
                            act.isDestroyed
                        }
                    }
                }
            }
        )

        // 切换列表类型后刷新
        headerAdapter.clickListener = { _, pos ->
            listType = pos
            loadPosts(true)
        }
        commendAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        commendAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(
                adapter,
                view,
                position
            )
        }
    }

    private fun onLoadMore(layout: RefreshLayout) {
        loadPosts(isRefresh = false)
    }

    // ==================== Item Click ====================

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clears bbsPosition so that a comment event after opening the detail screen rebinds the
        // whole list instead of a stale row.
        bbsPosition = -1
        val item = commendAdapter.data[position]
        context?.let { ctx -> PostContentDetailActivity.startWithBean(ctx, item) }
        // Only posts that carry a recommendation trace report a click. The code 101 is passed
        // unchanged.
        if (item.umengTrace != null) {
            AnalyticsHelper.reportTrace(
                MainApplication.mContext, item.umengTrace,
                RecAgent.BHV_EVT_TYPE.click, 101
            )
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Records the tapped row for onCommentAdded, which later clears it.
        bbsPosition = position
        val bean = commendAdapter.data[position]
        when (view.getId()) {
            R.id.fl_sign -> {
                val ctx = context ?: return
                // Opens the multi-record screen for the tapped post. bbsPosition equals position
                // at this point.
                MultiPostDataActivity.launchWithBean(ctx, commendAdapter.data[bbsPosition])
            }

            R.id.iv_danmu_edit -> {
                // punchType 1 or 2 is treated as a note. Other posts must have a non-null
                // relationRecordData with at least one entry, whose recordType is passed to the
                // manager dialog.
                val isNoteType = bean.punchType == 2 || bean.punchType == 1
                val userId = UserAccountManager.getInstance().userId
                var recordType: Int? = null
                if (!isNoteType) {
                    recordType = bean.relationRecordData!![0].recordType
                }
                // The second argument is true when the current user is not the author.
                CommonDialogs.showPostManagerDialog(
                    childFragmentManager,
                    userId != bean.userid,
                    false,
                    isNoteType,
                    recordType
                ) { dlgView ->
                    when (dlgView.getId()) {
                        R.id.ll_comment_manager -> {
                            val visible = bean.commentVisible!!
                            CommonDialogs.showPostCommentManagerDialog(
                                childFragmentManager,
                                visible
                            ) { cv ->
                                val commentVisible =
                                    if (cv.getId() == R.id.rl_private) 2 else 1
                                // Tapping rl_private sets commentVisible to 2, and the
                                // comment click below treats 2 as comments closed. Any other
                                // choice sets it to 1.
                                val request = DanmuRequest.fromBbsDetail(bean)
                                request.commentVisible = commentVisible
                                viewModel.saveBBs(
                                    request,
                                    UserAccountManager.getInstance().userId,
                                    false
                                )
                            }
                        }

                        R.id.ll_del -> {
                            // After the user confirms, the post is deleted with mode 0. Record id
                            // and type are sent only for non-note posts with a non-empty
                            // recordDataSummary, and otherwise both stay null.
                            val title = getString(R.string.warm_tips_dialog_text)
                            val tip = getString(R.string.note_pic_del_tip)
                            CommonDialogs.showSecondContentSureDialog(
                                childFragmentManager, title, tip,
                                sureListener = {
                                    var tipType: Int? = null
                                    var delRecordUniqueId: Int? = null
                                    if (!isNoteType && bean.recordDataSummary != null &&
                                        bean.recordDataSummary!!.isNotEmpty()
                                    ) {
                                        tipType = bean.recordDataSummary!![0].recordType
                                        delRecordUniqueId =
                                            bean.recordDataSummary!![0].recordUniqueId
                                    }
                                    viewModel.deletePost(
                                        0, bean.id!!, UserAccountManager.getInstance().userId,
                                        delRecordUniqueId, tipType
                                    )
                                }
                            )
                        }

                        // Opens the report screen with the author's id and the post id. The slot
                        // between them stays null.
                        R.id.ll_report -> {
                            ReportDanmuActivity.startWithIds(
                                requireContext(),
                                bean.userid!!,
                                null,
                                bean.id
                            )
                        }

                        R.id.rl_edit -> {
                            PostContentActivity.launchWithBbsHome(requireContext(), bean)
                        }

                        R.id.rl_edit_content -> {
                            // punchType 4 or 5 opens the sign page at dateNum's time in whole
                            // seconds for the first related record's type. Any other type shows
                            // the weight-save dialog through showRecordDetail.
                            val punch = bean.punchType
                            if (punch == 5 || punch == 4) {
                                val activity = requireActivity()
                                val ts = (DateUtil.toDate(bean.dateNum!!).time / 1000).toInt()
                                SignActivityLauncher.openSignPage(
                                    activity, ts,
                                    bean.relationRecordData!![0].recordType!!
                                )
                            } else {
                                showRecordDetail(bean)
                            }
                        }
                    }
                }
            }

            R.id.iv_head, R.id.tv_name -> {
                val ctx = context ?: return
                // Returns without navigating when the fragment is detached or the post has no
                // author id.
                val userId = bean.userid ?: return
                PersonalDataCenterActivity.start(ctx, userId)
            }

            R.id.iv_comment -> {
                // commentVisible 2 means the author closed comments, so only a toast is shown.
                // Otherwise a non-null, non-zero commentCount opens the detail screen, and a null
                // or zero count opens the input popup directly.
                if (bean.commentVisible == null || bean.commentVisible != 2) {
                    if (bean.commentCount != null &&
                        (bean.commentCount == null || bean.commentCount != 0)
                    ) {
                        PostContentDetailActivity.startWithBean(requireContext(), bean)
                    } else {
                        showCommentInput(bean)
                    }
                } else {
                    ToastUtil.showToast("用户已关闭该帖子的评论", MainApplication.mContext)
                }
            }

            R.id.ll_praise -> {
                // likeStatus 1 means liked. RetryEvent is posted only when a like is being added.
                val isLiked = bean.likeStatus == 1
                if (!isLiked) {
                    EventBus.getDefault().post(EventModels.RetryEvent())
                }
                // The second flag is 1 to remove a like and 0 to add one. The visible count
                // changes only when likeResult reaches updateLikeStatus.
                viewModel.like(
                    position,
                    bean.id!!,
                    if (isLiked) 1 else 0,
                    UserAccountManager.getInstance().userId
                )
                if (bean.umengTrace != null) {
                    AnalyticsHelper.reportTrace(
                        MainApplication.mContext, bean.umengTrace,
                        RecAgent.BHV_EVT_TYPE.like, 101
                    )
                }
                // 埋点 - 点赞/取消赞
                UserAccountManager.getInstance().currentUser?.let { user ->
                    AnalyticsTracker.trackCommunityEvent(
                        "likeAction",
                        CommunityEvent(
                            2,
                            user.sex ?: 0, bean.sex ?: 0,
                            AnalyticsTracker.getAgeLevel(user.year),
                            AnalyticsTracker.getHeightLevel(user.height),
                            if (!isLiked) 1 else 2,
                            null,
                            null
                        )
                    )
                }
            }

            R.id.cl_item_container -> {
                changeFollowStatus(bean)
            }
        }
    }

    private fun onRefresh(layout: RefreshLayout) {
        loadPosts(true)
    }

    // ==================== EventBus Handlers ====================

    /** 删除评论成功后回调 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentRemoved(event: EventModels.BbsCommentRef) {
        if (commendAdapter.data.isEmpty()) return
        var payload: Int? = null

        // Stops at the first post with the matching id, which is always marked commentStatus 2.
        // Its count drops by one only when the comment itself is found, e.g. 3 becomes 2, and only
        // then is the row rebound.
        for (i in commendAdapter.data.indices) {
            val bbsHome = commendAdapter.data[i]
            if (bbsHome.id == event.bbsId) {
                bbsHome.commentStatus = 2
                // A post with no loaded comments ends the search with nothing to rebind.
                val comments = bbsHome.comments ?: break
                val removeIdx = comments.indexOfFirst { it.id == event.commentId }
                if (removeIdx >= 0) {
                    payload = i
                    comments.removeAt(removeIdx)
                    bbsHome.commentCount = bbsHome.commentCount?.minus(1)
                }
                break
            }
        }
        if (payload != null) {
            commendAdapter.notifyItemChanged(payload, "comment")
        }
    }

    /** 发布新评论回调 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentAdded(event: EventModels.BbsCommentEvent) {
        if (commendAdapter.data.isEmpty()) return
        for (bbsItem in commendAdapter.data) {
            if (bbsItem.id != event.bbsId) continue
            val comment = event.comment
            if (bbsItem.comments == null) {
                bbsItem.comments = ArrayList()
            }
            bbsItem.commentStatus = 1
            // The count comes from the event rather than being incremented, so repeated events do
            // not inflate it.
            bbsItem.commentCount = event.count
            bbsItem.comments!!.add(0, comment)
            // bbsPosition is trusted to be the row of this post. When it is unset, the whole list
            // rebinds.
            if (bbsPosition != -1) {
                commendAdapter.notifyItemChanged(bbsPosition, "comment")
            } else {
                commendAdapter.notifyDataSetChanged()
            }
            break
        }
        // Cleared even when no post matched, so the next comment event cannot reuse an old row.
        bbsPosition = -1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentVisibleChanged(event: EventModels.BbsCommentVisibleEvent) {
        if (commendAdapter.data.isEmpty()) return
        for (i in commendAdapter.data.indices) {
            val bbsItem = commendAdapter.data[i]
            if (bbsItem.id == event.bbsId) {
                bbsItem.commentVisible = event.commentVisible
                // The empty payload still triggers a partial rebind rather than a full one.
                commendAdapter.notifyItemChanged(i, "")
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDeleted(event: EventModels.BbsDeleteEvent) {
        if (commendAdapter.data.isEmpty()) return
        var deleteIdx: Int? = null
        for (i in commendAdapter.data.indices) {
            if (commendAdapter.data[i].id == event.bbsId) {
                deleteIdx = i
                break
            }
        }
        deleteIdx?.let { commendAdapter.remove(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChanged(event: EventModels.FollowStatusEvent) {
        if (commendAdapter.data.isEmpty()) return
        // There is no break here, so every post by that user picks up the new follow state.
        for (i in commendAdapter.data.indices) {
            val bbsItem = commendAdapter.data[i]
            if (bbsItem.userid == event.followUserId) {
                bbsItem.followStatus = event.followStatus
                commendAdapter.notifyItemChanged(i, "follow")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeChanged(event: EventModels.BbsLikeEvent) {
        if (commendAdapter.data.isEmpty()) return
        for (i in commendAdapter.data.indices) {
            val bbsItem = commendAdapter.data[i]
            if (bbsItem.id == event.bbsId) {
                bbsItem.likeStatus = event.likeStatus
                bbsItem.likeCount = event.likeCount
                commendAdapter.notifyItemChanged(i, "like")
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostCreated(event: EventModels.OpenEvent) {
        loadPosts(isRefresh = true)
    }

    // ==================== Lifecycle ====================

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: the adapters must exist before observers or the first load can deliver
        // results into them.
        initViews()
        observeViewModel()
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is guarded so that recreating onCreate cannot register twice. onDestroy
        // removes both this subscription and the weight listener.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            mParam1 = it.getString("param1")
            mParam2 = it.getString("param2")
        }
        WeightChangeManager.getInstance().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        WeightChangeManager.getInstance().removeListener(this)
    }

    override fun changeUint(unit: Int) {
    }

    override fun changeTarget(target: Float) {
    }

    override fun changeWeight(curWeight: Float, date: Date?, weightChart: WeightChart?) {
        // Acts only when the changed record carries a non-empty post JSON with an id. That post's
        // text, images, visibility and weight are copied onto the matching row.
        if (commendAdapter.data.isEmpty()) return
        if (StringUtils.isEmptyJsonObject(weightChart?.postBase)) return
        val post = JSON.parseObject(weightChart!!.postBase, BBsPost::class.java)
        if (post.id == null) return
        val targetId = post.id
        for (i in commendAdapter.data.indices) {
            val bbsItem = commendAdapter.data[i]
            if (targetId == bbsItem.id) {
                bbsItem.images = post.images
                bbsItem.text = post.text
                // weightChange shifts by the difference between the new and old weight. For
                // example, -2.0 with an old weight of 60 and a new one of 59 becomes -3.0. A null
                // old weight counts as 0.
                if (bbsItem.weightChange != null) {
                    bbsItem.weightChange =
                        bbsItem.weightChange!! + (weightChart.weight - (bbsItem.weight ?: 0f))
                }
                bbsItem.weight = weightChart.weight
                bbsItem.visible = post.visible
                commendAdapter.notifyItemChanged(i, "")
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostUpdated(event: EventModels.CloseEvent) {
        loadPosts(isRefresh = true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostReplaced(event: EventModels.BbsHomeRefreshEvent) {
        if (commendAdapter.data.isEmpty()) return
        var replaceIdx: Int? = null
        val targetId = event.bbsHomeBean.id
        for (i in commendAdapter.data.indices) {
            if (commendAdapter.data[i].id == targetId) {
                replaceIdx = i
                break
            }
        }
        replaceIdx?.let {
            commendAdapter.data[it] = event.bbsHomeBean
            commendAdapter.notifyItemChanged(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollToTop(event: EventModels.SyncEvent) {
        if (commendAdapter.data.isEmpty()) return
        view?.findViewById<RecyclerView>(R.id.rv_commend_list)?.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPosts(event: EventModels.JumpEvent) {
        loadPosts(isRefresh = true)
    }

    override fun changeMainBackground() {
        // Rebinds every row so that background-dependent styling is redrawn.
        commendAdapter.notifyDataSetChanged()
    }

    // ==================== Constants ====================

    override fun layoutId(): Int = R.layout.fragment_commend

    companion object {
        /**
         * Used both as the requested page size and as the threshold: a page shorter than this ends
         * paging.
         */
        private const val PAGE_SIZE = 30

        @JvmStatic
        fun newInstance(param1: String, param2: String): CommendFragment {
            // Stores both strings as arguments, which onCreate reads back into mParam1 and
            // mParam2.
            val fragment = CommendFragment()
            val bundle = Bundle()
            bundle.putString("param1", param1)
            bundle.putString("param2", param2)
            fragment.arguments = bundle
            return fragment
        }
    }
}
