/*
 * Shows a paged list of group members who have not signed in and lets the group owner remove them.
 * onInit reads the group from the fragment arguments, sets up the refresh layout and adapter,
 * subscribes to the view model and requests page 1. View-model results arrive in onMembersLoaded,
 * which replaces or appends rows, sets the refresh footer state and advances pageNo. pageNo is the
 * shared cursor: loadData resets it, onMembersLoaded increments it, and onRefreshFinished reads it
 * to decide which spinner to stop. Removing a member goes from the row's delete button to a
 * confirm dialog, then to viewModel.kickGroup, and finally to onMemberRemoved, which drops the
 * row.
 */
package com.calmedor.weightrecord.ui.group.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupNoSignBean
import com.calmedor.weightrecord.common.bean.GroupNoSignMemberBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.fenvatia.library.util.DateHelper
import java.util.Date
import kotlinx.android.synthetic.main.fragment_group_mem_rank.*
import kotlinx.android.synthetic.main.layout_empty_common.view.*
import com.fenvatia.library.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import kotlin.Triple

/**
 * Registered with WeightChangeManager only between onCreate and onDestroy.
 */
class GroupNoSignFragment : KBaseFragment<GroupViewModel, ViewDataBinding>(), WeightChangeManager.WeightChangeListener {
    /**
     * True when the signed-in user is the group's owner, which controls whether each row's delete
     * button is visible.
     */
    private var isOwner = false
    /**
     * Next page to request. It is set back to 1 by a refreshing load and incremented only after a
     * successful result, so a failed request leaves it unchanged.
     */
    var pageNo = 1
    /**
     * A page with at least this many rows is taken to mean more rows may follow.
     */
    var pageSize = 20
    private lateinit var emptyView: View
    private var groupId: Int? = null
    private var groupInfo: GroupItemBean? = null
    private val myUserId: Int = UserAccountManager.getInstance().getUserId()
    private var memberAdapter: BaseQuickAdapter<GroupNoSignMemberBean, BaseViewHolder>? = null
    var rankNo : Int? = null
    companion object {
        fun newInstance(args: Bundle?): GroupNoSignFragment {
            val fragment = GroupNoSignFragment()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }
    }

    override fun layoutId(): Int = R.layout.fragment_group_mem_rank

    override fun onInit(savedInstanceState: Bundle?) {
        // getInt yields 0 when the key is absent.
        groupId = requireArguments().getInt("group_id")
        groupInfo = requireArguments().getSerializable("group_info") as? GroupItemBean
        // Without group info, isOwner stays false and no delete buttons appear.
        groupInfo?.let { isOwner = myUserId == it.userId }
        initRefresh()
        initAdapter()
        observeViewModel()
        // Runs last because results touch memberAdapter and sl_refresh, both set up above.
        loadData(true)
    }

    private fun observeViewModel() {
        // Errors only stop the spinner, so the next attempt requests the same page again.
        viewModel.errorMessageData.observe(viewLifecycleOwner) { onRefreshFinished(it) }
        viewModel.noSignData.observe(viewLifecycleOwner) {onMembersLoaded(it)}
        viewModel.intData.observe(viewLifecycleOwner) { onMemberRemoved(it) }
    }

    //  ==================Data==================
    private fun onMembersLoaded(result: GroupNoSignBean) {
        if (pageNo == 1) {
            // The empty view is attached before setNewData so an empty first page shows the
            // placeholder.
            if (result.members.isNullOrEmpty()) memberAdapter?.emptyView = emptyView
            // Only first-page results are broadcast as a group list update.
            EventBus.getDefault().post(AppEvents.GroupListUpdateEvent(result))
            memberAdapter?.setNewData(result.members)
            if (result.members.isNullOrEmpty()) {
                sl_refresh.finishRefreshWithNoMoreData()  // 无更多数据
            } else if (result.members!!.size >= pageSize) {
                sl_refresh.finishRefresh()  // 可能还有更多
            } else {
                sl_refresh.finishRefreshWithNoMoreData()  // 没有更多数据
            }
        } else {
            if (!result.members.isNullOrEmpty()) memberAdapter?.addData(result.members!!)
            if (result.members.isNullOrEmpty()) {
                sl_refresh.finishLoadMoreWithNoMoreData()  // 加载完成，无更多数据
            } else if (result.members!!.size >= pageSize) {
                sl_refresh.finishLoadMore()  // 表示加载完成（可能还有更多）
            } else {
                sl_refresh.finishLoadMoreWithNoMoreData()  // 加载完成，无更多数据
            }
        }
        // Advances after every result. For example, a first page of 20 rows makes the next
        // load-more request page 2.
        pageNo++
    }

    private fun onMemberRemoved(position: Int) {
        ToastUtil.showToast(getString(R.string.group_manager_member_del_tip), requireContext())
        // The Int from intData is used as the adapter position that was handed to kickGroup.
        memberAdapter?.remove(position)
    }

    //  ==================View==================
    fun updateGroup(id: Int? = null,info: GroupItemBean? = null) {
        // Null arguments keep the current values, and the list always reloads from page 1.
        if(id != null){
            groupId = id
        }
        if(info != null){
            groupInfo = info
            isOwner = myUserId == info.userId

        }
        loadData(true)
    }


    private fun showKickTipDialog(
        member: GroupNoSignMemberBean,
        position: Int
    ) {
        DialogHelper.showSecondContentSureWithDismiss(
            childFragmentManager, getString(R.string.warm_tips_dialog_text),
            getString(R.string.group_manager_member_del_title, member.nickName),
            rightFunText = getString(R.string.group_info_exit_sure), rightFunc = {
                viewModel.kickGroup(groupInfo?.userId ?: 0, groupInfo?.id ?: 0, member.userId ?: 0,position)
            }, cancel = false
        )
    }


    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            pageNo = 1
        }
        // A null groupId, for example after clearData, is requested as 0.
        viewModel.getGroupNoSignMembers(myUserId, groupId ?: 0, pageNo, pageSize)
    }


    private fun initAdapter() {
        memberAdapter = object : BaseQuickAdapter<GroupNoSignMemberBean, BaseViewHolder>(R.layout.item_group_member_no_sign) {
            override fun convert(helper: BaseViewHolder, item: GroupNoSignMemberBean) {
                // These child clicks are dispatched to onItemChildClick.
                helper.addOnClickListener(R.id.iv_avatar, R.id.tv_name, R.id.iv_delete, R.id.tv_vip)
                val avatarView = helper.getView<ImageView>(R.id.iv_avatar)
                ImageLoader.loadImage(avatarView, item.avatar, R.drawable.ic_user_def_avatar, R.drawable.ic_user_def_avatar)
                val isVip = item.vipInfo?.status == 0
                helper.setGone(R.id.tv_vip, isVip)
                    .setGone(R.id.iv_delete, isOwner && item.userId != groupInfo?.userId).setText(R.id.tv_name, "${item.rankNo}. ${item.nickName}")
                item.joinTime?.let {
                    helper.setText(
                        R.id.tv_time,
                        DateHelper.formatDate(Date(it.toInt() * 1000L),"yyyy/MM/dd HH:mm")
            )

                }
                // A member with no recorded weight shows "--". Otherwise the weight is formatted
                // with the current unit name.
                val content: String = if(item.lastWeight == null){
                    "--"
                }else{
                    "最近体重 ${ViewUtil.formatWeightForDisplay((item.lastWeight?.toFloat() ?: 0f))}${ViewUtil.getWeightUnitName(MainApplication.mContext)}"
                }
                helper.setText(com.huantansheng.easyphoto.R.id.tv_content, content)
            }
        }.apply {
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
        }
        initEmptyView()
        rv_group_mem_rank.layoutManager = LinearLayoutManager(requireContext())
        rv_group_mem_rank.adapter = memberAdapter
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on this adapter holding only GroupNoSignMemberBean items.
        val member = adapter.getItem(position) as GroupNoSignMemberBean
        when (view.id) {
            R.id.iv_avatar, R.id.tv_name -> {
                PersonalDataCenterActivity.start(requireContext(),member.userId?:0)
            }
            R.id.iv_delete -> showKickTipDialog(member, position)
            R.id.tv_vip -> PersonalVipActivity.start(requireContext(), 6)
        }
    }


    private fun initEmptyView(){
        // Inflated without a parent because the adapter attaches it as its empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_common, null)
        emptyView.tv_reply.text = "暂无成员参与打卡"
    }
    private fun initRefresh() {
        // 下拉刷新
        sl_refresh.setOnRefreshListener {
            // Pull-to-refresh does not call loadData itself; it posts a GroupRefreshEvent. The
            // spinner is closed later by onMembersLoaded or onRefreshFinished.
            GroupEventBus.post(AppEvents.GroupRefreshEvent(true))
        }
        // 上拉加载更多
        sl_refresh.setOnLoadMoreListener {
            // Continues from the current pageNo without resetting it.
            loadData(false)
        }
    }


    // 加载更多数据
    fun loadMoreData() {
        loadData(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with removeListener in onDestroy so the manager does not keep a reference to this
        // fragment.
        WeightChangeManager.getInstance().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        WeightChangeManager.getInstance().removeListener(this)
    }

    fun clearData() {
        groupId = null
        // The view may already be gone, so the lookup is null-safe. Only a refresh that is still
        // running is finished.
        view?.findViewById<SmartRefreshLayout>(R.id.sl_refresh)?.let {
            if (it.isRefreshing()) {
                it.finishRefresh()
            }
        }
        // Clears the rows. Because groupId is now null, the next load uses 0 unless updateGroup
        // supplies an id.
        memberAdapter?.setNewData(null)
    }


    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, -1)
    }

    private fun onRefreshFinished(it: String) {
        // pageNo has not advanced after a failure, so 1 means the failed request was a refresh and
        // any other value means it was a load-more.
        if (pageNo == 1) {
            sl_refresh.finishRefresh()
        } else {
            sl_refresh.finishLoadMore()
        }
    }

    override fun changeMainBackground() {
    }
    override fun changeTarget(target: Float) {
    }
    override fun changeUint(newUnit: Int) {
    }
    override fun changeWeight(target: Float, targetTime: Date?, weightChart: WeightChart?) {
    }
}
