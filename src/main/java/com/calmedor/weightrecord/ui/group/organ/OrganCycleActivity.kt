/*
 * Shows an organization's check-in cycles as a paged list, either to manage them (swipe to delete,
 * create new) or, when opened through intoResult, to pick one cycle that is handed back to the
 * caller on back press. onInit sets up listeners, observers and the adapter, then reads the intent
 * and starts the first load. loadCycles asks OrganViewModel for a page, and the LiveData observers
 * feed the result into onListLoaded, which chooses replace or append from pageIndex. pageIndex,
 * selectMode and selectedCycle are shared between loading, item binding and back handling.
 */
package com.calmedor.weightrecord.ui.group.organ

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.OrganCycleInfo
import com.calmedor.weightrecord.common.bean.OrganCycleInit
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.special.CreateGroupCycleActivity
import com.calmedor.weightrecord.ui.group.viewmodel.OrganViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.util.DateUtils
import com.fenvatia.library.util.DateHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrganCycleActivity : KBaseActivity<OrganViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Assigned only in onInit from the "data" extra; if that extra is missing the activity
     * finishes before this is set.
     */
    private lateinit var organInfo: OrganInfo

    private var cycleAdapter: BaseQuickAdapter<OrganCycleInfo, BaseViewHolder>? = null

    /**
     * Compared by id, not by reference, so a cycle passed in through the intent still matches the
     * same row in a freshly loaded list.
     */
    private var selectedCycle: OrganCycleInfo? = null
    /**
     * Comes from the "isSelect" extra; it decides whether rows can be picked or swiped open to
     * delete.
     */
    private var selectMode = false

    /**
     * One-based number of the next page to request; onListLoaded advances it after every delivery
     * and a refresh resets it to 1.
     */
    private var pageIndex = 1
    /**
     * A page with exactly this many rows is taken to mean more pages may follow.
     */
    private val pageSize = 20

    /**
     * Drawable resource id taken from the current skin, used as the checkmark on the selected row.
     */
    private var selectColor =
        SkinThemeManager.getInstance().getDrawableRes("ORGAN_GROUP_CYCLE_SELECT")

    override fun layoutId(): Int {
        return R.layout.activity_organ_cycle_all
    }

    /**
     * Runs after every first-page load, so the adapter always holds an empty view to show when the
     * list is empty.
     */
    private fun showEmptyView() {
        val tipEmpty = layoutInflater.inflate(R.layout.layout_empty_common, null)
        tipEmpty.findViewById<TextView>(R.id.tv_reply).text = "暂无打卡周期"
        cycleAdapter!!.emptyView = tipEmpty
    }

    /**
     * Load-more reuses pageIndex as onListLoaded left it; after the first page arrives it is 2, so
     * the next request asks for page 2.
     */
    private fun loadCycles(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }

        // Selection mode sends the extra type argument 2; the other branch leaves that argument to
        // the ViewModel's default.
        if (selectMode) {
            // 选择模式传入类型 2
            viewModel.getOrganCycles(
                UserAccountManager.getInstance().getUserId(),
                organInfo.tenantId!!,
                pageIndex,
                pageSize,
                2
            )
        } else {
            viewModel.getOrganCycles(
                UserAccountManager.getInstance().getUserId(),
                organInfo.tenantId!!,
                pageIndex,
                pageSize
            )
        }
    }

    private fun initAdapter() {
        cycleAdapter =
            object : BaseQuickAdapter<OrganCycleInfo, BaseViewHolder>(R.layout.item_organ_cycle) {
                override fun convert(helper: BaseViewHolder, item: OrganCycleInfo) {
                    // Registers both child views so their taps reach the item child click listener
                    // below.
                    helper.addOnClickListener(R.id.content, R.id.tv_delete)
                    // A disabled view sends no clicks, so tapping a row only does something in
                    // selection mode.
                    helper.getView<RelativeLayout>(R.id.content).isEnabled = selectMode
                    // Swiping left to reveal delete is allowed only while managing, not while
                    // picking.
                    helper.getView<EasySwipeMenuLayout>(R.id.esml_view).setCanLeftSwipe(!selectMode)
                    // Missing counts show as 0; for example periodNum 3, groupName "A" and
                    // groupCount 5 give "第3期 A （小组5）".
                    helper.setText(R.id.tv_cycle_title, "第${item.periodNum ?: 0}期 ${item.groupName} （小组${item.groupCount ?: 0}）")

                    // The date line needs both day numbers; otherwise it is cleared, because
                    // recycled holders would still show the previous row's text.
                    if (item.startDatenum != null && item.endDatenum != null) {
                        val startTime = DateUtils.dateNumToDate(item.startDatenum!!)
                        val endTime = DateUtils.dateNumToDate(item.endDatenum!!)
                        val startDateStr = DateHelper.formatDate(startTime, EnumDateFormatter.DATE_MONTH_DAY_DOT.getFormatter())
                        val endDateStr = DateHelper.formatDate(endTime, EnumDateFormatter.DATE_MONTH_DAY_DOT.getFormatter())
                        helper.setText(R.id.tv_cycle_desc, "打卡周期：${startDateStr}-${endDateStr}（${item.periodDays}天）")
                    } else {
                        helper.setText(R.id.tv_cycle_desc, "")
                    }
                    // The checkmark is visible only on the row whose id matches selectedCycle and
                    // is gone on all others.
                    helper.setGone(R.id.iv_cycle, item.id == selectedCycle?.id)
                        .setImageResource(R.id.iv_cycle, selectColor)
                }

            }
        cycleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as OrganCycleInfo
            when (view.id) {
                R.id.content -> {
                    // Tapping the row that is already selected does nothing; a full rebind is
                    // needed so the old row's checkmark also disappears.
                    if (selectedCycle?.id != item.id && selectMode) {
                        selectedCycle = item
                        // 更新全部
                        adapter.notifyDataSetChanged()
                    }
                }
                R.id.tv_delete -> {
                    // Expects tv_delete to sit two levels inside the row's EasySwipeMenuLayout;
                    // the cast fails if the item layout changes.
                    showDeleteDialog(item, position, view.parent.parent as EasySwipeMenuLayout)
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_view).adapter = cycleAdapter
    }


    private fun initListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_create).setOnClickListener(this)

        // Pull-down reloads from page 1; pull-up fetches the page pageIndex points to.
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadCycles(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadCycles(false)
            }

        })
    }

    private fun observeViewModel() {
        viewModel.message.observe(this) {
            onRefreshFinished(it)
        }

        viewModel.organCycleList.observe(this) {
            onListLoaded(it)
        }

        viewModel.organCycleInit.observe(this) {
            openCreateCycle(it)
        }

        viewModel.deletedCyclePosition.observe(this) {
            onCycleDeleted(it)
        }
    }

    /**
     * Stops whichever indicator is running when a message arrives, judged by pageIndex: a refresh
     * has reset it to 1, while load-more keeps it above 1.
     */
    private fun onRefreshFinished(it: String?) {
        if (pageIndex == 1) {
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
        }
    }

    private fun onListLoaded(it: List<OrganCycleInfo>?) {
        // For example, 20 rows means more may follow and 7 rows means the end; null or empty also
        // means the end.
        val hasMoreData = !it.isNullOrEmpty() && it.size >= pageSize

        // The first page replaces all rows, and the footer is marked as having no more data when
        // the page is short.
        if (pageIndex == 1) {
            cycleAdapter?.setNewData(it)
            showEmptyView()
            if (hasMoreData) {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
            } else {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefreshWithNoMoreData()
            }
        } else {
            // A later page that comes back empty adds nothing; it only marks the end of the list.
            if (!it.isNullOrEmpty()) {
                cycleAdapter?.addData(it)
            }

            if (hasMoreData) {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
            } else {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
            }
        }

        // Advanced even after an empty page, so the next load-more asks for the following page
        // number.
        pageIndex++
    }


    /**
     * Last step of the create flow: tapping tv_create calls initOrganCycle, and its organCycleInit
     * result opens the creation screen.
     */
    private fun openCreateCycle(it: OrganCycleInit) {
        CreateGroupCycleActivity.into(this, it)
    }

    /**
     * The index is the position sent with deleteOrganCycle, so the row removed is the one that was
     * tapped when the dialog opened.
     */
    private fun onCycleDeleted(index: Int) {
        showToast(getString(R.string.organ_cycle_del_tip))
        cycleAdapter?.remove(index)
    }

    private fun refreshDelayed() {
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).autoRefresh()
    }


    private fun showDeleteDialog(
        item: OrganCycleInfo,
        position: Int,
        layout: EasySwipeMenuLayout
    ) {
        // On confirm, the swipe menu is closed before the delete request is sent, and the row
        // position goes with the request.
        DialogHelper.showSecondContentSureWithDismiss(
            supportFragmentManager,
            getString(R.string.warm_tips_dialog_text),
            getString(
                R.string.organ_cycle_del_title,
                (item.periodNum ?: 0).toString()
            ),
            rightFunText = getString(R.string.group_info_exit_sure),
            rightFunc = {
                layout.resetStatus()
                viewModel.deleteOrganCycle(UserAccountManager.getInstance().getUserId(), item.id ?: 0, position)
            },
            cancel = false
        )

    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * A result is set only when picking with a selection made; otherwise the caller gets the
     * activity's default canceled result.
     */
    override fun onBackPressed() {
        if (selectMode && selectedCycle != null) {
            val result = Intent()
            result.putExtra("data", selectedCycle)
            setResult(Activity.RESULT_OK, result)
        }

        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                onBackPressed()
            }

            R.id.tv_create -> {
                // Without a tenantId the tap is ignored and no create request is sent.
                val organId = organInfo.tenantId ?: return
                viewModel.initOrganCycle(UserAccountManager.getInstance().getUserId(), organId)
            }
        }
    }


    /**
     * Posting onto the refresh layout delays autoRefresh until the view's message queue runs, and
     * autoRefresh then calls loadCycles(true) through the refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateCycleSuccessEvent(event: AppEvents.GroupCycleChangedEvent) {
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).post {
            refreshDelayed()
        }
    }

    /**
     * The adapter and listeners are set up before the intent is checked; when "data" is missing
     * the activity finishes and returns, so no load is started.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        val createTextColor =
            SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")
        findViewById<TextView>(R.id.tv_create).setTextColor(createTextColor)

        initListeners()
        observeViewModel()
        initAdapter()

        val data = intent.getSerializableExtra("data")
        if (data == null) {
            finish()
            showToast("数据异常")
            return
        }
        organInfo = data as OrganInfo

        // Falls back to the field's initial value, false, when the extra is absent.
        selectMode = intent.getBooleanExtra("isSelect", selectMode)

        if (selectMode) {
            // The preselected cycle is optional; a missing or wrongly typed extra leaves no
            // selection.
            selectedCycle = intent.getSerializableExtra("cycle") as? OrganCycleInfo
            findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.group_organ_manager_06)

            // 隐藏新建按钮
            ViewUtils.hide(findViewById<TextView>(R.id.tv_create))
        }

        // The first page load; later loads come from pull gestures or change events.
        loadCycles(true)
    }

    companion object {

        /**
         * Opens the activity in management mode without expecting a result.
         */
        @JvmStatic
        fun into(context: Context, data: OrganInfo) {
            val starter = Intent(context, OrganCycleActivity::class.java)
            starter.putExtra("data", data)
            context.startActivity(starter)
        }

        /**
         * Opens the activity in selection mode with request code 1000, marking cycle as selected
         * when given; the chosen cycle comes back under "data".
         */
        @JvmStatic
        fun intoResult(context: Activity, data: OrganInfo, cycle: OrganCycleInfo?) {
            val starter = Intent(context, OrganCycleActivity::class.java)
            starter.putExtra("data", data)
            starter.putExtra("isSelect", true)

            if (cycle != null) {
                starter.putExtra("cycle", cycle)
            }
            context.startActivityForResult(starter, 1000)
        }
    }
}
