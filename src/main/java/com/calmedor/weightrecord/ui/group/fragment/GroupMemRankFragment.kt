/*
 * Shows one group's member ranking as a paged list in one of four rank types (day, week, month or
 * total, chosen by rank_type 1 to 4) and handles taps on its rows. onInit reads the arguments,
 * wires observers, then calls loadRankData, which goes through requestRankList to
 * viewModel.loadGroupSignList. The result comes back through groupRankData into handleRankItem,
 * which pins the caller's own entry first on page 1, appends on later pages and advances page.
 * page, rankTimeKey and groupId are shared by requests, likes and refresh handling, and nothing is
 * requested until onInit has set isInitialized. Like taps go out through likeRanking and return
 * through joinPairData, which patches the affected rows in place.
 */
package com.calmedor.weightrecord.ui.group.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.BaseGroupRankInfo
import com.calmedor.weightrecord.common.bean.DayRanking
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupRankItem
import com.calmedor.weightrecord.common.bean.MonthRanking
import com.calmedor.weightrecord.common.bean.TotalRanking
import com.calmedor.weightrecord.common.bean.WeekRanking
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.LikedPopupWindow
import com.calmedor.weightrecord.ui.group.GroupLikeMeActivity
import com.calmedor.weightrecord.ui.group.GroupMemberInfoActivity
import com.calmedor.weightrecord.ui.group.GroupSignTaskActivity
import com.calmedor.weightrecord.ui.group.adapter.GroupRankAdapter
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 小组成员排行Fragment
 *
 */
class GroupMemRankFragment : KBaseFragment<GroupViewModel, ViewDataBinding>(), WeightChangeManager.WeightChangeListener,
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Starts empty; its hideVipBadge and countByDays flags are copied from the group info in
     * initRecyclerView and again in loadRankData.
     */
    private val adapter by lazy { GroupRankAdapter(arrayListOf()) }

    /**
     * Built with its constructor; only its homeLive result is used, and it is fed into
     * openBbsDetail.
     */
    private val bbsViewModel by lazy { BBsViewModel() }

    /**
     * Created on the first like in showLikedPopup and reused after that.
     */
    var likedPopupWindow: LikedPopupWindow? = null

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, -1)
    }

    fun needsStatusBar(): Boolean {
        return false
    }

    override fun layoutId() = R.layout.fragment_group_mem_rank

    /**
     * A returned list shorter than pageSize ends paging; page is 1-based and moves forward once
     * per delivered result; rankTimeKey is null for any rank type other than 1 to 3.
     */
    var pageSize = 20
    var page = 1
    var rankTimeKey: Int? = null

    private var groupId: Int? = null
    /**
     * Replaced in onInit by the rank_type argument; Bundle.getInt gives 0 when the key is missing,
     * and no branch of handleRankItem or updateRankTimeKey matches 0.
     */
    private var rankType = 1
    /**
     * Set at the start of onInit; requestRankList returns early until then, so loadRankData calls
     * that come earlier send nothing.
     */
    private var isInitialized: Boolean = false
    private var groupItemBean: GroupItemBean? = null
    private var hasVerifyInfo: Boolean = false
    /**
     * True when the group's orderType is 4; passed to the adapter as countByDays.
     */
    private var isCustomOrder: Boolean = true
    /**
     * Inflated in initEmptyView, which runs before loadRankData in onInit, so it exists when
     * handleRankItem needs it.
     */
    private lateinit var emptyView: View
    /**
     * 刷新
     */
    fun loadRankData(groupId: Int? = null, itemBean: GroupItemBean? = null) {
        groupId?.let { this.groupId = it }
        itemBean?.let {
            this.groupItemBean = it
            hasVerifyInfo = it.verifyInfo != null
            isCustomOrder = itemBean.orderType == 4
            adapter.hideVipBadge = hasVerifyInfo
            adapter.countByDays = isCustomOrder
        }
        requestRankList(showLoading = true)
    }

    /**
     * 加载更多
     */
    fun loadMoreData() {
        requestRankList(showLoading = false)
    }

    /**
     * 重置状态
     */
    fun resetState() {
        // With groupId cleared, every request returns early until loadRankData supplies a new id;
        // groupItemBean and rankType are kept.
        groupId = null
        hasVerifyInfo = false
        isCustomOrder = true
        // view is read with a safe call, so the spinner step is skipped when the fragment has no
        // view yet or no longer has one.
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.sl_refresh)
        if (refreshLayout?.isRefreshing() == true) {
            refreshLayout.finishRefresh()
        }
        adapter.setNewData(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws when the same subscriber is registered twice, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Weight and background changes arrive through changeWeight and changeMainBackground, and
        // both rebind every row.
        WeightChangeManager.getInstance().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            // WeightChangeManager is unregistered only while EventBus still holds this fragment.
            WeightChangeManager.getInstance().removeListener(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignEvent(event: AppEvents.GroupWeightUploadSuccessEvent) {
        val lastUpdateTime = event.time
        if (groupId == null || rankType != 1 || lastUpdateTime == 0L) {
            return
        }
        val day = Date()
        val lastTime = Date(lastUpdateTime)
        if (DateUtils.isSameDay(day, lastTime)) {
            if (adapter.data.isNullOrEmpty()) return
            // The rankType check above means the list holds day rows here.
            val dayRanking = adapter.data[0] as DayRanking
            if (dayRanking.isFirstSelf == true) {
                if (dayRanking.signFinished != 1) {
                    loadRankData()
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        view ?: return
        // Taps on the same view id within 500 ms are dropped.
        if (!ClickUtils.isValidClick(view.id, 500)) return
        val rankAdapter = adapter as GroupRankAdapter
        val itemData = adapter.data[position] as BaseGroupRankInfo
        when (view.id) {
            R.id.cl_group_mem -> {
                // Toggles are ignored while the adapter is running an expand animation. Day and
                // week rows use the adapter's expand animation, and total rows are redrawn with
                // payload 1.
                if (rankAdapter.animating) return
                itemData.expanded = !itemData.expanded
                if (itemData is DayRanking) {
                    rankAdapter.notifyItemExpandChanged(position)
                } else if (itemData is WeekRanking) {
                    rankAdapter.notifyItemExpandChanged(position)
                } else if (itemData is TotalRanking) {
                    adapter.notifyItemChanged(position, 1)
                }
            }
            R.id.iv_user_icon, R.id.tv_username -> {
                itemData.userId ?: return
                context?.let {
                    // In organ groups the member page opens with the group info; otherwise the
                    // user's personal data page opens.
                    if (groupItemBean?.isOrgan() == true) {
                        GroupMemberInfoActivity.into(it, itemData.userId!!, groupItemBean!!)
                    } else {
                        PersonalDataCenterActivity.start(it, itemData.userId!!)
                    }
                }
            }
            R.id.ll_sign_content -> {
                val data = itemData as DayRanking
                // Only the first post is used. A post with no id is looked up through its first
                // related record. A post with an id is fetched directly. Either result reaches
                // openBbsDetail through the observers.
                if (data.postBases != null) {
                    val value = data.postBases!![0]
                    if (value.id == null) {
                        val recordData = value.relationRecordData ?: return

                        val recordId: Long? = recordData[0].recordUniqueId?.toLong()
                        val recordType = recordData[0].recordType ?: 0
                        if (recordId != null && value.userid != null) {
                            viewModel.getPostByRecordId(recordId, recordType, UserAccountManager.getInstance().getUserId(), value.userid!!)
                        }
                    } else {
                        bbsViewModel.getBBsDetail(value.id!!, UserAccountManager.getInstance().getUserId())
                    }
                }
            }
            R.id.ll_like -> {
                //点赞
                val dayRanking = itemData as DayRanking
                // Flips the like state: a current likeStatus of 2 sends 1 and shows the like
                // animation, and any other value sends 2. Example: 2 gives 1 and the popup, while
                // 1 or null gives 2.
                val likeStatus = if (dayRanking.likeStatus == 2) 1 else 2
                if (likeStatus == 1) {
                    showLikedPopup()
                }
                val userBaseModel = UserAccountManager.getInstance().getCurrentUser()
                if (userBaseModel != null) {
                    // Analytics record both users' sex, with 0 when unknown, the caller's age and
                    // height levels and the new like status.
                    val comment = CommunityEvent(13, userBaseModel.sex ?: 0, (if (dayRanking.userInfo?.sex == null) 0 else dayRanking.userInfo?.sex!!), AnalyticsTracker.getAgeLevel(userBaseModel.year), AnalyticsTracker.getHeightLevel(userBaseModel.height), likeStatus, null, null)
                    AnalyticsTracker.trackCommunityEvent("likeAction", comment)
                }
                // rankTimeKey is null for rank type 4, so no like request is sent from the total
                // ranking.
                if (groupId != null && itemData.userId != null && rankTimeKey != null) {
                    viewModel.likeRanking(rankTimeKey!!, groupId!!, likeStatus,
                        itemData.userId!!, UserAccountManager.getInstance().getUserId())
                }
            }
            R.id.ll_like_self -> {
                groupItemBean?.let {
                    GroupLikeMeActivity.into(requireContext(), it)
                }
            }
            R.id.iv_vip_badge -> {
                context?.let {
                    PersonalVipActivity.start(it, 6)
                }
            }
            R.id.ll_sign_add, R.id.ll_sign_other -> {
                // This bare cast smart-casts itemData to DayRanking for the rest of the branch and
                // throws for any other row type.
                itemData as DayRanking
                groupId?.let {
                    // A missing group info counts as orderType 0, so the flag passed below is true
                    // unless the order type is 4.
                    val orderType = groupItemBean?.orderType ?: 0
                    GroupSignTaskActivity.into(
                        requireContext(),
                        it,
                        itemData.userInfo,
                        orderType != 4
                    )
                }
            }
        }
    }

    /**
     * The order of steps matters. The flags are set before initRecyclerView copies them to the
     * adapter. Observers are attached before the first request. isInitialized comes first so the
     * closing loadRankData passes the gate in requestRankList.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        isInitialized = true
        groupId = requireArguments().getInt(ARG_GROUP_ID)
        rankType = requireArguments().getInt(ARG_RANK_TYPE)
        groupItemBean = requireArguments().getSerializable(ARG_GROUP_INFO) as? GroupItemBean
        groupItemBean?.let {
            hasVerifyInfo = it.verifyInfo != null
            isCustomOrder = it.orderType == 4
        }
        updateRankTimeKey()
        observeViewModels()
        initEmptyView()
        initRecyclerView()
        initRefresh()
        loadRankData()
    }

    private fun observeViewModels() {
        // A null detail result is ignored.
        bbsViewModel.homeLive.observe(viewLifecycleOwner) {
            openBbsDetail(it ?: return@observe)
        }
        viewModel.bBsHomeData.observe(viewLifecycleOwner) {
            openBbsDetail(it)
        }
        viewModel.joinPairData.observe(viewLifecycleOwner) {
            handleLikeChanged(it)
        }
        // An error only stops the spinner. page is not advanced, so the next load-more asks for
        // the same page again.
        viewModel.errorMessageData.observe(viewLifecycleOwner) {
            finishRefresh(it)
        }
        viewModel.groupRankData.observe(viewLifecycleOwner) {
            handleRankItem(it)
        }
    }

    /**
     * The four branches mirror each other and differ only in row class and analytics. On page 1
     * the caller's own ranking is copied into the type's row class, marked isFirstSelf and placed
     * before the list, which replaces the adapter data. An empty result shows emptyView. Later
     * pages are appended.
     */
    private fun handleRankItem(result: GroupRankItem) {
        val myRanking = result.myRanking
        val dayList = result.dayRankingV1s
        val weekList = result.weekRankings
        val monthList = result.monthRankings
        val totalList = result.allRankings
        when (rankType) {
            1 -> {
                //日状态
                if (page == 1) {
                    val params = HashMap<String, String>()
                    params["scene"] = "4"
                    AnalyticsTracker.trackEvent("visit_community", params)
                    val newDataList = mutableListOf<BaseGroupRankInfo>()
                    myRanking?.let {
                        // The JSON round trip copies myRanking's matching fields into a new
                        // DayRanking, so the pinned row is a separate object from any entry for
                        // the same user in dayList.
                        val myDayRanking = JSON.parseObject(JSON.toJSONString(myRanking), DayRanking::class.java)
                        myDayRanking.isFirstSelf = true
                        newDataList.add(myDayRanking)
                    }
                    updateRefreshState(dayList, true)
                    dayList?.let { newDataList.addAll(it) }
                    adapter.setNewData(newDataList)
                    if (newDataList.isEmpty()) {
                        adapter.setEmptyView(emptyView)
                    }
                } else {
                    updateRefreshState(dayList, false)
                    dayList?.let { adapter.addData(it) }
                }
                // Only the day ranking posts the sign and join counts, each defaulting to 0.
                GroupEventBus.postCountEvent(AppEvents.GroupCountEvent(1, result.signCount ?: 0, result.joinCount ?: 0))
            }
            2 -> {
                //周状态
                if (page == 1) {
                    val newDataList = mutableListOf<BaseGroupRankInfo>()
                    myRanking?.let {
                        val myWeekRanking = JSON.parseObject(JSON.toJSONString(myRanking), WeekRanking::class.java)
                        myWeekRanking.isFirstSelf = true
                        newDataList.add(myWeekRanking)
                    }
                    updateRefreshState(weekList, true)
                    weekList?.let { newDataList.addAll(it) }
                    adapter.setNewData(newDataList)
                    if (newDataList.isEmpty()) {
                        adapter.setEmptyView(emptyView)
                    }
                } else {
                    updateRefreshState(weekList, false)
                    weekList?.let { adapter.addData(it) }
                }
            }
            3 -> {
                //月状态
                if (page == 1) {
                    val newDataList = mutableListOf<BaseGroupRankInfo>()
                    myRanking?.let {
                        val myMonthRanking = JSON.parseObject(JSON.toJSONString(myRanking), MonthRanking::class.java)
                        myMonthRanking.isFirstSelf = true
                        newDataList.add(myMonthRanking)
                    }
                    updateRefreshState(monthList, true)
                    monthList?.let { newDataList.addAll(it) }
                    adapter.setNewData(newDataList)
                    if (newDataList.isEmpty()) {
                        adapter.setEmptyView(emptyView)
                    }
                } else {
                    updateRefreshState(monthList, false)
                    monthList?.let { adapter.addData(it) }
                }
            }
            4 -> {
                //总状态
                if (page == 1) {
                    val params = HashMap<String, String>()
                    params["scene"] = "5"
                    AnalyticsTracker.trackEvent("visit_community", params)
                    val newDataList = mutableListOf<BaseGroupRankInfo>()
                    myRanking?.let {
                        val myTotalRanking = JSON.parseObject(JSON.toJSONString(myRanking), TotalRanking::class.java)
                        myTotalRanking.isFirstSelf = true
                        newDataList.add(myTotalRanking)
                    }
                    updateRefreshState(totalList, true)
                    totalList?.let { newDataList.addAll(it) }
                    adapter.setNewData(newDataList)
                    if (newDataList.isEmpty()) {
                        adapter.setEmptyView(emptyView)
                    }
                } else {
                    updateRefreshState(totalList, false)
                    totalList?.let { adapter.addData(it) }
                }
            }
        }
        // Runs for every delivered result, including an unmatched rank type, so the next load-more
        // asks for the following page; a refresh resets it to 1 in requestRankList.
        page++
    }

    /**
     * The pair holds the target user id and the new like status. Each matching row gets that
     * status, and its count moves up by one for status 1 or down by one, never below 0, for other
     * statuses. Example: count 3 with status 1 gives 4; count 0 with status 2 stays 0. The loop
     * stops after the first match unless that match is the pinned self row at index 0.
     */
    private fun handleLikeChanged(joinPair: Pair<Int, Int>) {
        if (!adapter.data.isNullOrEmpty()) {
            var index = 0
            for (datum in adapter.data as MutableList<DayRanking>) {
                if (joinPair.first == datum.userId) {
                    datum.likeStatus = joinPair.second
                    if (joinPair.second == 1) {
                        datum.likeCount = if (datum.likeCount == null) 1 else datum.likeCount!! + 1
                    } else {
                        datum.likeCount = if (datum.likeCount == null) 0 else (if (datum.likeCount!!-1 <0) 0 else datum.likeCount!!-1)
                    }
                    // Payload 2 asks the adapter for a partial redraw of the like area.
                    adapter.notifyItemChanged(index, 2)
                    // 首项为自己时,列表中还有自己的条目,继续查找
                    if (index != 0 || !datum.isFirstSelf) {
                        break
                    }
                }
                index++
            }
        }
    }

    private fun finishRefresh(errorMessage: String) {
        // page still being 1 means the first page failed, so the refresh spinner is stopped rather
        // than the load-more footer.
        if (page == 1) {
            requireView().findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishRefresh()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishLoadMore()
        }
    }

    /**
     * Rebinds every row so they pick up the new background.
     */
    override fun changeMainBackground() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebinds every row after any weight change; the values passed in are not used here.
     */
    override fun changeWeight(weight: Float, date: Date?, weightChart: WeightChart?) {
        adapter.notifyDataSetChanged()
    }

    /**
     * 刷新时间key
     */
    private fun updateRankTimeKey() {
        // Day keys come from the current date and week and month keys from DateUtils; any other
        // rank type has no key, which also blocks like requests.
        rankTimeKey = when (rankType) {
            1 -> {
                val currentDate = Date()
                DateUtils.getDayKey(currentDate)
            }
            2 -> {
                DateUtils.getWeekKey()
            }
            3 -> {
                DateUtils.getMonthKey()
            }
            else -> null
        }
    }

    /**
     * 更新刷新状态
     */
    private fun updateRefreshState(list: List<Any>?, isRefresh: Boolean) {
        // A page shorter than pageSize marks the end of the data. Example: with pageSize 20, a
        // first page of 12 rows calls finishRefreshWithNoMoreData, while 20 rows call
        // finishRefresh and turn load-more back on.
        if (isRefresh) {
            if (list.isNullOrEmpty() || list.size < pageSize) {
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishRefreshWithNoMoreData()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_refresh).setEnableLoadMore(true)
            }
        } else {
            if (list.isNullOrEmpty() || list.size < pageSize) {
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishLoadMoreWithNoMoreData()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_refresh).finishLoadMore()
            }
        }
    }

    /**
     * 请求排行榜数据
     * @param showLoading 是否为刷新操作
     */
    private fun requestRankList(showLoading: Boolean) {
        // Sends nothing without a group or before onInit. The final argument is true only when the
        // group info's joinStatus is 3, and it is false when the info is missing.
        groupId ?: return
        if (!isInitialized) {
            return
        }
        // A refresh recomputes the time key, so a new day, week or month is picked up, and
        // restarts at page 1; load-more keeps both as they are.
        if (showLoading) {
            updateRankTimeKey()
            page = 1
        }
        //加载榜单数据
        // loadGroupSignList(userId, rankType, pageSize, page, groupId, dateNum, isDismissed)
        viewModel.loadGroupSignList(
            UserAccountManager.getInstance().getUserId(),
            rankType,
            pageSize,
            page,
            groupId!!,
            rankTimeKey, (groupItemBean?.joinStatus ?: 0 == 3)
        )
    }

    private fun showLikedPopup() {
        // Created once with the fragment's context; a second like during a running animation does
        // not start another.
        if (likedPopupWindow == null) {
            likedPopupWindow = LikedPopupWindow(context)
        }
        if (likedPopupWindow!!.isShowing()) {
            return
        }
        likedPopupWindow!!.playLikeAnimation(activity?.window?.decorView)
    }

    /**
     * 初始化空布局
     */
    private fun initEmptyView() {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; the adapter attaches it when a first page comes back empty.
        emptyView = inflater.inflate(R.layout.layout_empty_common, null)
        emptyView.findViewById<TextView>(R.id.tv_reply).text = "暂无排名"
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefresh() {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.sl_refresh)
        // Pull-to-refresh does not request here; it posts RefreshEvent3(true) through
        // GroupEventBus. Load-more requests the next page directly.
        refreshLayout.setOnRefreshListener {
            GroupEventBus.postRefreshEvent(AppEvents.RefreshEvent3(true))
        }
        refreshLayout.setOnLoadMoreListener {
            requestRankList(false)
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_group_mem_rank)
        // The flags copied here come from onInit; later changes arrive through loadRankData.
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener(this)
        adapter.hideVipBadge = hasVerifyInfo
        adapter.countByDays = isCustomOrder
    }

    private fun openBbsDetail(bbsHomeBean: BBsHomeBean) {
        // Punch types 3, 4 and 5 open the multi-post page, 6 opens the habit calendar and every
        // other value opens the post detail.
        when (bbsHomeBean.punchType) {
            3, 4, 5 -> {
                MultiPostDataActivity.launchWithBean(requireContext(), bbsHomeBean, false)
            }
            6 -> {
                HabitCalendarActivity.toActivity(requireContext(), 1)
            }
            else -> {
                PostContentDetailActivity.startWithBean(requireContext(), bbsHomeBean)
            }
        }
    }

    companion object {
        const val ARG_GROUP_ID = "group_id"

        const val ARG_RANK_TYPE = "rank_type"

        const val ARG_GROUP_INFO = "group_info"

        /**
         * With a null bundle no arguments are set, and requireArguments in onInit then throws
         * IllegalStateException.
         */
        fun newInstance(bundle: Bundle?) = GroupMemRankFragment().apply {
            bundle?.let {
                arguments = it
            }
        }
    }

    /**
     * Target and unit changes from WeightChangeManager are ignored here.
     */
    override fun changeTarget(target: Float) {
    }
    override fun changeUint(newUnit: Int) {
    }
}
