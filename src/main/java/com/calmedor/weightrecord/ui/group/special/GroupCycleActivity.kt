/*
 * Shows an organisation's check-in cycles as a paged, pull-to-refresh list and lets a group leader
 * pick one to move on to the special-group creation screen. onInit reads the OrganInfo extra and
 * requests page 1 through OrganViewModel. The organCycleList observer fills or extends the adapter
 * and advances pageNum, which both load paths and the message observer read. Tapping a row stores
 * selectedPosition and enables the bottom button, whose click opens the next screen with that
 * cycle. Admins can also create a cycle, and a cycle-change event reloads the list.
 */
package com.calmedor.weightrecord.ui.group.special

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.OrganCycleInfo
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.viewmodel.OrganViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtils
import com.fenvatia.library.util.DateHelper
import kotlinx.android.synthetic.main.activity_group_cycle.*
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class GroupCycleActivity : KBaseActivity<OrganViewModel, ViewDataBinding>(), View.OnClickListener {
    /**
     * The next page to request. loadCycles(true) resets it to 1, and each list result increments
     * it, so after the first page arrives it is 2.
     */
    private var pageNum = 1
    private val pageSize = 20
    private var adapter: BaseQuickAdapter<OrganCycleInfo, BaseViewHolder>? = null
    private lateinit var info: OrganInfo
    /**
     * -1 means no row is selected. It is reset whenever page 1 is reloaded, because positions from
     * the old data no longer apply.
     */
    private var selectedPosition = -1

    /**
     * Only called when page 1 comes back null or empty. The adapter must already exist, since it
     * is dereferenced with !!.
     */
    private fun showEmptyView() {
        val v = layoutInflater.inflate(R.layout.layout_empty_common, null)
        val tvReply: TextView = v.findViewById(R.id.tv_reply)
        tvReply.text = "暂无可选周期，请联系管理员创建"
        adapter!!.setEmptyView(v)
    }

    /**
     * A refresh restarts from page 1. Load-more reuses pageNum, which the list observer has
     * already advanced. info.tenantId must be non-null here.
     */
    private fun loadCycles(refresh: Boolean) {
        if (refresh) {
            pageNum = 1
        }
        viewModel.getOrganCycles(UserAccountManager.getInstance().getUserId(), info.tenantId!!, pageNum, pageSize, 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<OrganCycleInfo, BaseViewHolder>(R.layout.item_group_cycle) {
            override fun convert(
                helper: BaseViewHolder,
                item: OrganCycleInfo
            ) {
                // A null periodNum is shown as 0.
                helper.setText(
                    R.id.tv_cycle_title,
                    "第" + (item.periodNum ?: 0) + "期 " + item.groupName
                )

                val startDatenum = item.startDatenum
                val endDatenum = item.endDatenum
                // Rows missing either date show an empty tv_cycle_desc.
                if (startDatenum != null && endDatenum != null) {
                    helper.setText(
                        R.id.tv_cycle_desc,
                        "打卡周期：${
                            DateHelper.formatDate(
                                DateUtils.dateNumToDate(startDatenum),
                                EnumDateFormatter.DATE_MONTH_DAY_DOT.formatter
                            )
                        }-${
                            DateHelper.formatDate(
                                DateUtils.dateNumToDate(endDatenum),
                                EnumDateFormatter.DATE_MONTH_DAY_DOT.formatter
                            )
                        }（${item.periodDays}天）"
                    )
                } else {
                    helper.setText(R.id.tv_cycle_desc, "")
                }

                // With this adapter library's setGone, the select icon is visible only on the row
                // whose position equals selectedPosition.
                helper.setGone(R.id.iv_cycle, helper.layoutPosition == selectedPosition)
                    .setImageResource(
                        R.id.iv_cycle,
                        SkinThemeManager.getInstance()
                            .getResId("ORGAN_GROUP_CYCLE_SELECT")
                    )
            }
        }

        // 选中周期后启用底部按钮
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (selectedPosition != position){
                // Clicking the row that is already selected changes nothing. Any other row enables
                // the button and rebinds all rows so the select icon moves.
                bottom_view.setEnable(true)
                selectedPosition = position
                adapter?.notifyDataSetChanged()
            }
        }
        rv_view.layoutManager = LinearLayoutManager(this)
        rv_view.adapter = adapter
    }

    private fun initListeners() {
        iv_left.setOnClickListener(this)
        tv_create.setOnClickListener(this)
        bottom_view.setBottomClickListener(this)
        srl_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadCycles(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadCycles(false)
            }

        })
    }

    private fun observeViewModel() {
        // The same signal ends either the refresh or the load-more animation. pageNum is 1 only
        // while a refresh request is pending.
        viewModel.message.observe(this) { value: String? ->
            //刷新结束
            if (pageNum == 1) {
                srl_refresh.finishRefresh()
            } else {
                srl_refresh.finishLoadMore()
            }
        }
        viewModel.organInfo.observe(this) { organInfo: OrganInfo? ->
            organInfo?.let {
                //组织信息
                val social = UserAccountManager.getInstance().getCurrentUser().socialName
                social?.let { tv_name.text = it }
                tv_auth_name.text = " @ ${it.title}"


            }
        }
        // Loading is treated as finished only when a full page returns. For example, 20 items keep
        // load-more open, while 7 items or none mark the end.
        viewModel.organCycleList.observe(this) {
            if (pageNum == 1) {
                //为空的时候展示空布局
                if (it.isNullOrEmpty()) {
                    showEmptyView()
                }

                selectedPosition = -1
                //初始化数据
                adapter?.setNewData(it)
                if (!it.isNullOrEmpty() && it.size >= pageSize) {
                    srl_refresh.finishRefresh()
                } else {
                    srl_refresh.finishRefreshWithNoMoreData()
                }
            } else {
                if (!it.isNullOrEmpty()) {
                    adapter?.addData(it)
                }
                if (!it.isNullOrEmpty() && it.size >= pageSize) {
                    srl_refresh.finishLoadMore()
                } else {
                    srl_refresh.finishLoadMoreWithNoMoreData()
                }
            }
            // The counter advances even when the page was empty, so the next load-more asks for
            // the following page.
            pageNum++
        }
        // Opens the cycle-creation screen with whatever initOrganCycle produced.
        viewModel.organCycleInit.observe(this){
            CreateGroupCycleActivity.into(this,it)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_cycle
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * initAdapter runs before loadCycles, so the first result finds an adapter to fill.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(R.color.white)
            .statusBarDarkFont(true).init()
        tv_create.setTextColor(
            SkinThemeManager.getInstance()
                .getSkinColor("COMMON_NEW_BASIC_BUTTON")
        )
        initListeners()
        observeViewModel()
        initAdapter()

        // The extra must be an OrganInfo; the cast throws otherwise. into supplies it under
        // "data".
        info = intent.getSerializableExtra("data") as OrganInfo

        if (info.adminFlag == 1) {
            ViewUtils.show(tv_create)
        }

        if (info.groupLeaderFlag == 1){
            ViewUtils.show(bottom_view)
        }

        loadCycles(true)
        // The button starts disabled until a row is tapped.
        bottom_view.setEnable(false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.tv_create -> { // 创建周期
                info.tenantId?.let {
                    viewModel.initOrganCycle(UserAccountManager.getInstance().getUserId(), it)
                }
            }
            // Both the right button and the whole bottom bar lead here.
            R.id.bottom_view_right_btn, R.id.ll_bottom -> {
                adapter?.data?.let {
                    // Clamps a selection that now points past the data. For example, position 5
                    // with 3 items becomes 2. With no items it becomes -1 and nothing opens.
                    if (selectedPosition >= it.size) {
                        selectedPosition = it.size - 1
                    }
                    // 没有选中的周期时不跳转
                    if (selectedPosition < 0) {
                        return@let
                    }
                    CreateGroupSpecialActivity.into(this, it[selectedPosition])
                }
            }
        }
    }

    /**
     * autoRefresh leads to onRefresh and so to loadCycles(true), which reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateCycleSuccessEvent(event: AppEvents.GroupCycleChangedEvent) {
        // Posting defers autoRefresh() until after the current main-thread message.
        srl_refresh.post {
            srl_refresh.autoRefresh()
        }
    }

    companion object {
        @JvmStatic
        fun into(context: Context, info: OrganInfo) {
            // Puts info under the key "data", the same key onInit reads back.
            context.startActivity(Intent(context, GroupCycleActivity::class.java).apply {
                putExtra("data", info)
            })
        }
    }

}
