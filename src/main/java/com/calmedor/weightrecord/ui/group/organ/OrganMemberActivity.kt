/*
 * Shows a paged, pull-to-refresh list of leaders for the OrganInfo passed in the intent. From each
 * row the user can remove a leader (after confirming), open a profile or open the VIP page, and
 * the header button adds a leader. onInit wires the listeners, adapter and ViewModel observers,
 * then reads the extra and requests page 1. Results from OrganViewModel's LiveData reach
 * handleMembers, which uses the shared page counter to either replace or append rows and then
 * advances it. A deletion request carries the adapter position, and the ViewModel hands that
 * position back so the row can be removed.
 */
package com.calmedor.weightrecord.ui.group.organ

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.viewmodel.OrganViewModel
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrganMemberActivity : KBaseActivity<OrganViewModel, ViewDataBinding>(), View.OnClickListener {
    override fun layoutId(): Int {
        return R.layout.activity_group_organ_member
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    companion object {
        @JvmStatic
        fun into(context: Context, data: OrganInfo) {
            // The "data" key must match the one read in onInit, which casts the extra back through
            // getSerializableExtra, so OrganInfo has to travel as a Serializable.
            val organDeleteLeaderActivity = Intent(context, OrganMemberActivity::class.java).apply {
                putExtra("data", data)
            }
            context.startActivity(organDeleteLeaderActivity)
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        initTheme()
        bindListeners()
        initAdapter()
        observeViewModel()
        // Must be assigned before loadMembers, which dereferences data.tenantId; clicking the add
        // button before this point would also hit the uninitialized lateinit.
        data = intent.getSerializableExtra("data") as OrganInfo
        loadMembers(true)
    }

    private fun initTheme() {
        findViewById<TextView>(R.id.tv_leader_add).setTextColor(
                SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON"))
    }

    private fun bindListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_leader_add).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadMembers(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMembers(false)
            }
        })
    }

    private fun observeViewModel() {
        // Any message only stops the pending spinner; which one to stop is inferred from page,
        // because page advances only when a list arrives.
        viewModel.message.observe(this) { handleRefreshState() }
        viewModel.organList.observe(this) { handleMembers(it) }
        viewModel.removedLeaderPosition.observe(this) { handleRemovedMember(it) }
    }

    private fun handleRefreshState() {
        if (page == 1) {
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
        }
    }

    /**
     * Page 1 replaces the rows and later pages append. For example, with pageSize 30, a first page
     * of 30 calls finishRefresh and sets page to 2. A second page of 12 is appended, marks no more
     * data and sets page to 3.
     */
    private fun handleMembers(list: List<OrganInfo>?) {
        if (page == 1) {
            adapter?.setNewData(list)
            // Builds a new empty view on every first-page result, so an empty refresh shows the
            // placeholder text.
            showEmptyView()
            if (list.isNullOrEmpty() || list.size < pageSize) {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefreshWithNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
            }
        } else {
            if (!list.isNullOrEmpty()) {
                adapter?.addData(list)
            }
            if (list.isNullOrEmpty() || list.size < pageSize) {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
            }
        }
        // Advances even for an empty or null result, so a further load-more asks for the next page
        // number.
        page++
    }

    private fun handleRemovedMember(position: Int) {
        // The position is the one captured when the delete button was tapped and passed through
        // delOrganLeader.
        adapter?.remove(position)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_left -> finish()
            R.id.tv_leader_add -> OrganLeaderSearchActivity.into(this, data)
        }
    }

    private fun loadMembers(isRefresh: Boolean) {
        if (isRefresh) {
            // Only a refresh resets the counter; load-more reuses the page that handleMembers
            // already advanced.
            page = 1
        }
        // The !! throws if the passed OrganInfo has no tenantId.
        viewModel.getOrganLeaders(UserAccountManager.getInstance().getUserId(), data.tenantId!!,page,pageSize)
    }

    private lateinit var data:OrganInfo

    private var adapter: BaseQuickAdapter<OrganInfo, BaseViewHolder>? = null
    private var page = 1
    /**
     * Also the threshold for "no more data": any page shorter than 30 ends paging.
     */
    private val pageSize = 30

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<OrganInfo, BaseViewHolder>(R.layout.item_organ_member) {
            override fun convert(helper: BaseViewHolder, item: OrganInfo) {
                // Registers these child views so their taps reach the setOnItemChildClickListener
                // below.
                helper.addOnClickListener(R.id.iv_head, R.id.content, R.id.delete)
                helper.setText(R.id.tv_rank,"${item.userNo}")
                val userinfo = item.userInfo
                // Rows are recycled, so a missing userInfo clears every user field instead of
                // leaving the previous row's name and avatar.
                if (userinfo == null) {
                    helper.setImageResource(R.id.iv_avatar, R.drawable.ic_user_def_avatar)
                    helper.setText(R.id.tv_nickname, "")
                    helper.getView<ImageView>(R.id.iv_head).visibility = View.GONE
                    helper.setText(R.id.tv_content, "")
                    return
                }
                ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_avatar),userinfo.avatar,R.drawable.ic_user_def_avatar,R.drawable.ic_user_def_avatar)
                helper.setText(R.id.tv_nickname,userinfo.nickName)
                // When vipInfo is null, the comparison is false, so such users are treated like
                // any status other than 0.
                helper.setGone(R.id.iv_head,userinfo.vipInfo?.status == 0)
                helper.setText(R.id.tv_content,"小本号：${userinfo.userNo}")
            }
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as OrganInfo
            when (view.id) {
                R.id.content -> {
                    //跳个人主页
                    PersonalDataCenterActivity.start(this,item?.userid?:0)
                }

                R.id.delete -> {
                    //取消组长
                    val swipeLayout = view.parent.parent as EasySwipeMenuLayout
                    showDeleteLeaderTipDialog(item, position, swipeLayout)
                }

                R.id.iv_head -> {
                    PersonalVipActivity.start(this,6)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun showDeleteLeaderTipDialog(organInfo: OrganInfo, position: Int, swipeMenuLayout:EasySwipeMenuLayout) {
        DialogHelper.showSecondContentSureWithDismiss(
            supportFragmentManager,
            getString(R.string.warm_tips_dialog_text),
            getString(R.string.organ_leader_del_title),
            null,
            getString(R.string.group_info_exit_sure), null, {
                // Closes the swipe menu right away; the row itself is removed only when
                // removedLeaderPosition later emits.
                swipeMenuLayout.resetStatus()
                // A null tenantId or userid is sent as 0.
                viewModel.delOrganLeader(
                    UserAccountManager.getInstance().getUserId(), organInfo?.tenantId?:0,organInfo?.userid?:0,position)
            }, cancel = false
        )
    }

    private fun showEmptyView(){
        val view = layoutInflater
            .inflate(R.layout.layout_empty_common, null)
        view.findViewById<TextView>(R.id.tv_reply).text = "暂未添加组长"
        // initAdapter runs in onInit before any result arrives, so the adapter exists here.
        adapter!!.setEmptyView(view)

    }

    /**
     * Handled on the main thread, so the refresh can safely touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateCycleSuccessEvent(eventMsg: AppEvents.CreateCycleSuccessEvent) {
        //刷新列表
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).post{
            // Posting defers the reload until the refresh layout's queued work runs, then restarts
            // from page 1.
            refreshMembers()
        }
    }

    private fun refreshMembers() {
        loadMembers(true)
    }
}
