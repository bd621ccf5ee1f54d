/*
 * Shows one person's weight-progress timeline: a header with avatar, name, a recent-change
 * summary, record-type chips, direction tabs and a sort toggle, above a paged list of day rows.
 * Every user action first sets the shared paging state (loadMore, lastDateNum, filterType,
 * selectedTargetId, sortOrder) and then calls loadData, which asks SetTargetViewModel.listUserSlim
 * for a page. The reply comes back through the slimResponse observer into onSlimResponse and then
 * updateList. updateList groups the raw days by phase, expands each day into rows with
 * buildProgressItems, fills the adapter and the timeline decoration, and stores the cursor for the
 * next page. Without an info extra the screen first fetches the current user's profile, and
 * onPersonInfoChanged then starts the first load.
 */
package com.calmedor.weightrecord.ui.persional

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.bean.Phase
import com.calmedor.weightrecord.common.bean.ProcessCount
import com.calmedor.weightrecord.common.bean.ProcessTypeBean
import com.calmedor.weightrecord.common.bean.ProgressResponse
import com.calmedor.weightrecord.common.bean.SlimResponse
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsPersonInfo
import com.calmedor.weightrecord.ui.adapter.SlimTypeAdapter
import com.calmedor.weightrecord.ui.dialog.SelectTargetDialogFragment
import com.calmedor.weightrecord.ui.main.TabEntity
import com.calmedor.weightrecord.ui.report.activity.WeightDayListActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.ReduceWeightManagerActivity
import com.calmedor.weightrecord.ui.sign.AnalysisActivity
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.SpaceItemDecoration
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.GroupItemDecoration
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.TimelineItemDecoration
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.WeightProgressItem
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class PersonalSlimDataActivity : KBaseActivity<SetTargetViewModel, ViewDataBinding>(),
    View.OnClickListener {
    /**
     * These header widgets come from the inflated header view, not from the activity layout, so
     * they exist only after bindHeader has run inside initView.
     */
    lateinit var clScreen: CoordinatorLayout
    lateinit var ivAvatar: ImageView
    lateinit var ivGender: ImageView
    lateinit var ivScreen: ImageView
    lateinit var llScreen: LinearLayout
    lateinit var rvType: OverScrollHorizontalRecyclerView
    lateinit var tabView: CommonTabLayout
    lateinit var tvContent: TextView
    lateinit var tvCount: TextView
    lateinit var tvDateDesc: TextView
    lateinit var tvName: TextView
    lateinit var tvOrder: TextView
    /**
     * Holds the display rows that buildProgressItems creates; its data is replaced on a full load
     * and appended to on load more.
     */
    private lateinit var adapter: PersonalSlimDataAdapter
    /**
     * Record-type chips; their checked types are sent only on partial loads, when refreshType is
     * false.
     */
    private lateinit var typeAdapter: SlimTypeAdapter
    /**
     * Draws the timeline beside the list; its items are rebuilt each time the adapter data changes
     * so both stay aligned.
     */
    private lateinit var decoration: GroupItemDecoration
    /**
     * Profile shown in the header; its lastWeight also feeds the weight-change summary in
     * onSlimResponse.
     */
    private var personInfo: BBsPersonInfo? = null
    /**
     * Whose data is listed; loadData falls back to the current user while this is still null.
     */
    private var userId: Int? = null
    /**
     * Paging cursor. 0 asks for the first page; updateList sets it to the last raw day's dateNum
     * after each response.
     */
    private var lastDateNum = 0
    /**
     * One of ALL..SLIM. The values equal the tab positions, which is why setCurrentTab(filterType)
     * can restore the tab.
     */
    private var filterType = 0
    /**
     * Set only by the phase dialog and cleared by the other tabs, so a phase id is sent only in
     * phase mode.
     */
    private var selectedTargetId: Int? = null
    /**
     * Plan picked in the phase dialog; updateList reads its dates for the range caption.
     */
    private var selectBean: UserTargetPlanBean? = null
    /**
     * Tells updateList whether the next response is appended (true) or replaces the list (false).
     */
    private var loadMore = false
    /**
     * True when viewing one's own data; it enables privacy display in the adapter and own-only
     * actions.
     */
    private var isSelf = false
    /**
     * Whether the filter panel in the header is open; onClick flips it after each toggle.
     */
    private var screenExpanded = false
    /**
     * Sent as-is to the server, and it also decides which durationType code marks a phase's first
     * or last row.
     */
    private var sortOrder = DESC
    /**
     * true means a full reload: all types are requested and the counts and total are refreshed.
     * false (chip or sort change, next page) sends the checked types and keeps the header counts.
     */
    private var refreshType = true
    /**
     * Inflated once in initView and given to the adapter as its header; the bound lateinit views
     * live inside it.
     */
    private lateinit var headerView: View

    override fun layoutId(): Int {
        return R.layout.activity_persional_slim_layout
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * Only the filter-bar row is handled. An open panel is hidden and its arrow turned 180°; a
     * closed one is shown with the arrow at 0°.
     */
    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        // A null view throws here instead of being ignored.
        val viewId = v!!.id
        if (viewId == R.id.ll_screen) {
            if (screenExpanded) {
                ivScreen.rotation = 180f
                clScreen.visibility = View.GONE
            } else {
                ivScreen.rotation = 0f
                clScreen.visibility = View.VISIBLE
            }
            screenExpanded = !screenExpanded
        }
    }

    /**
     * initView must run first, because it creates the adapter and binds the header views that the
     * later steps write to.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init()
        // The safe cast yields null both when the extra is absent and when it is of another type,
        // and both cases lead to the own-data path below.
        personInfo = intent.getSerializableExtra("infoBean") as? BBsPersonInfo
        initView()
        observeViewModel()
        val info = personInfo
        if (info != null) {
            userId = info.userId
            // Only the owner of the data gets the setting and calendar icons and the privacy view.
            isSelf = info.userId == UserAccountManager.getInstance().userId
            adapter.showPrivacy = isSelf
            val ivSetting = findViewById<AppCompatImageView>(R.id.iv_setting)
            ivSetting.visibility = if (isSelf) View.VISIBLE else View.GONE
            val ivCalendar = findViewById<AppCompatImageView>(R.id.iv_calendar)
            ivCalendar.visibility = if (isSelf) View.VISIBLE else View.GONE
            bindPersonInfo(info)
            loadData()
        }
        // With no profile passed in, the screen treats the data as the user's own; the list loads
        // only after the profile arrives in onPersonInfoChanged.
        if (personInfo == null) {
            isSelf = true
            adapter.showPrivacy = true
            loadInitialData()
        }
    }

    /**
     * Builds the whole screen once: the background, the header, the chip list, the main list with
     * its empty view and decoration, and the click and refresh handlers.
     */
    private fun initView() {
        val colorEnd = SkinThemeManager.getInstance().getColor("SLIM_TOP_GRADIENT_END_COLOR")
        val colorStart = SkinThemeManager.getInstance().getColor("SLIM_TOP_GRADIENT_START_COLOR")
        val drawable = ResourceUtil.getDrawable(R.drawable.bg_personal_slim_shape, null) as GradientDrawable
        // The colours are set in end-then-start order on the shared shape drawable before it
        // becomes the refresh layout's background.
        drawable.setColors(intArrayOf(colorEnd, colorStart))
        val srlLayout = findViewById<SmartRefreshLayout>(R.id.srl_layout)
        srlLayout.background = drawable
        // bindHeader has to finish before the next lines, since rvType is a lateinit taken from
        // this header.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_persional_slim_data, null)
        bindHeader(headerView)
        typeAdapter = SlimTypeAdapter()
        rvType.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvType.addItemDecoration(SpaceItemDecoration(ViewUtil.dpToPx(5f), ViewUtil.dpToPx(16f)))
        rvType.adapter = typeAdapter
        typeAdapter.setOnItemClickListener { quickAdapter, view, position ->
            onTypeItemClick(quickAdapter, view, position)
        }
        adapter = PersonalSlimDataAdapter(ArrayList())
        val rvPersonal = findViewById<RecyclerView>(R.id.rv_personal)
        rvPersonal.adapter = adapter
        adapter.setHeaderView(headerView)
        val emptyView = layoutInflater.inflate(R.layout.list_empty_translate_layout, null)
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty)
        tvEmpty.text = "暂无数据"
        adapter.setEmptyView(emptyView)
        // The header stays visible while the empty view is shown, so the tabs and chips remain
        // usable when a filter matches nothing.
        adapter.setHeaderAndEmpty(true)
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onItemChildClick(quickAdapter, view, position)
        }
        // The decoration starts with placeholder items so it has something to draw before the
        // first response; updateList replaces them.
        val list = WeightProgressItem.buildPlaceholderItems()
        decoration = TimelineItemDecoration.Builder(this, list)
            .setPointRadius(5)
            .setLine(16, 24, -1, 2)
            .build()
        val rv = findViewById<RecyclerView>(R.id.rv_personal)
        rv.addItemDecoration(decoration)
        // Load more keeps the cursor and the checked chips; pull-to-refresh resets both and
        // reloads everything.
        srlLayout.setOnLoadMoreListener { refreshLayout ->
            onLoadMoreEvent(refreshLayout)
        }
        srlLayout.setOnRefreshListener { refreshLayout ->
            onRefreshEvent(refreshLayout)
        }
        val ivLeft = findViewById<AppCompatImageView>(R.id.iv_left)
        ivLeft.setOnClickListener { v ->
            onBackClick(v)
        }
        val ivSetting = findViewById<AppCompatImageView>(R.id.iv_setting)
        ivSetting.setOnClickListener { v ->
            onSettingClick(v)
        }
        val ivCalendar = findViewById<AppCompatImageView>(R.id.iv_calendar)
        ivCalendar.setOnClickListener { v ->
            onCalendarClick(v)
        }
    }

    /**
     * Binds the header views and sets up the five direction tabs and the sort toggle. Tab
     * positions 0..3 map straight to filter values, while position 4 opens the phase picker
     * instead of loading.
     */
    private fun bindHeader(headerView: View) {
        clScreen = headerView.findViewById(R.id.cl_screen)
        llScreen = headerView.findViewById(R.id.ll_screen)
        ivScreen = headerView.findViewById(R.id.iv_screen)
        rvType = headerView.findViewById(R.id.over_rv_type)
        ivGender = headerView.findViewById(R.id.iv_gender)
        ivAvatar = headerView.findViewById(R.id.iv_avatar)
        tvName = headerView.findViewById(R.id.tv_name)
        tvContent = headerView.findViewById(R.id.tv_content)
        tvCount = headerView.findViewById(R.id.tv_count)
        tvDateDesc = headerView.findViewById(R.id.tv_date_desc)
        tvOrder = headerView.findViewById(R.id.tv_order)
        tabView = headerView.findViewById(R.id.stl_community_home_tab)
        rvType.setOnItemClickListener { view, position ->
            onRvTypeSelect(view, position)
        }
        llScreen.setOnClickListener(this)
        // The order matters: index i must equal the filter constant i, since the code converts
        // between tab position and filterType directly.
        val titles = arrayOf("全部", "减重", "维持", "增重", "阶段")
        val tabEntities = ArrayList<CustomTabEntity>()
        for (title in titles) {
            tabEntities.add(TabEntity(title))
        }
        tabView.setTabData(tabEntities)
        tabView.setCurrentTab(0)
        tabView.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Selecting the tab that is already active does nothing, so no duplicate request
                // is sent.
                if (position == filterType) {
                    return
                }
                // The phase tab does not change filterType here. It asks for the phase list, the
                // dialog sets filterType to 4 if the user finishes, and on cancel the tab is set
                // back. For example, with REDUCE (1) active and the dialog cancelled, the tab
                // returns to 1.
                if (position == 4) {
                    val targetUserId = userId
                    if (targetUserId != null) {
                        viewModel.listUserPhase(UserAccountManager.getInstance().userId, targetUserId)
                    }
                    return
                }
                // A new direction starts from the first page with no phase selected.
                lastDateNum = 0
                selectedTargetId = null
                filterType = when (position) {
                    0 -> ALL
                    1 -> REDUCE
                    2 -> NORMAL
                    3 -> UP
                    else -> filterType
                }
                loadMore = false
                // Full reload: every type is requested and the chip counts and total are
                // refreshed.
                loadData()
            }

            // Tapping the active phase tab again reopens the picker so a different phase can be
            // chosen.
            override fun onTabReselect(position: Int) {
                if (position == 4) {
                    val targetUserId = userId
                    if (targetUserId != null) {
                        viewModel.listUserPhase(UserAccountManager.getInstance().userId, targetUserId)
                    }
                }
            }
        })
        tvOrder.setOnClickListener { view ->
            onOrderClick(view)
        }
    }

    /**
     * Flipping the order restarts from the first page but keeps the checked chips and the header
     * counts.
     */
    private fun onOrderClick(view: View) {
        com.bytedance.applog.tracker.Tracker.onClick(view)
        sortOrder = if (sortOrder == DESC) {
            ASC
        } else {
            DESC
        }
        tvOrder.text = if (sortOrder == DESC) {
            "倒序"
        } else {
            "正序"
        }
        lastDateNum = 0
        loadMore = false
        loadData(false)
    }

    /**
     * Toggling a chip reloads from the first page with the new set of checked types; the chip list
     * itself is not rebuilt.
     */
    private fun onTypeItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        typeAdapter.toggleChecked(position)
        lastDateNum = 0
        loadMore = false
        loadData(false)
    }

    /**
     * The day-rank button acts only on one's own data. It gathers the cached weight charts with
     * the row's dateNum and opens them in the day list.
     */
    private fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_day_rank) {
            val currentUserId = UserAccountManager.getInstance().userId
            val targetUserId = userId
            if (targetUserId == null || targetUserId != currentUserId) {
                return
            }
            val allWeight = SignCardManager.getInstance().weightCharts
            val matched = ArrayList<WeightChart>()
            for (chart in allWeight) {
                if (chart.dateNum == this.adapter.data[position].dateNum) {
                    matched.add(chart)
                }
            }
            WeightDayListActivity.to(this, matched, null)
        }
    }

    /**
     * Keeps lastDateNum so the request continues after the previous page, with the checked types.
     */
    private fun onLoadMoreEvent(it: RefreshLayout) {
        // Here lastDateNum is left untouched, so the request continues after the previous page.
        loadMore = true
        loadData(false)
    }

    /**
     * A refresh goes back to the first page with all types, so the chip counts are rebuilt.
     */
    private fun onRefreshEvent(it: RefreshLayout) {
        loadMore = false
        lastDateNum = 0
        loadData()
    }

    override fun onBackClick(view: View) {
        com.bytedance.applog.tracker.Tracker.onClick(view)
        finish()
    }

    private fun onSettingClick(view: View) {
        com.bytedance.applog.tracker.Tracker.onClick(view)
        ReduceWeightManagerActivity.start(this)
    }

    private fun onCalendarClick(view: View) {
        com.bytedance.applog.tracker.Tracker.onClick(view)
        AnalysisActivity.to(this)
    }

    private fun onRvTypeSelect(view: View, position: Int) {
    }

    /**
     * Connects the three view-model streams: the profile, the page data and the phase list for the
     * picker.
     */
    private fun observeViewModel() {
        viewModel.personBBsInfo.observe(this) { value ->
            onPersonInfoChanged(value)
        }
        viewModel.slimResponse.observe(this) { value ->
            onSlimResponse(value)
        }
        viewModel.phaseList.observe(this) { value ->
            onTargetListChanged(value)
        }
    }

    /**
     * In this class only loadInitialData asks for this profile, and it is always the current
     * user's, so the setting icon is shown without checking ownership.
     */
    private fun onPersonInfoChanged(info: BBsPersonInfo) {
        personInfo = info
        userId = info.userId
        findViewById<AppCompatImageView>(R.id.iv_setting).visibility = View.VISIBLE
        bindPersonInfo(info)
        loadData()
    }

    /**
     * The header summary is taken from phases[0]; without any phase it is left as it is.
     */
    private fun onSlimResponse(response: SlimResponse) {
        val phases = response.phases
        if (!phases.isNullOrEmpty()) {
            val phase = phases[0]
            // The change is lastWeight minus the phase's start weight. Start 70.0 and last 68.5
            // give -1.5, which is shown as a loss of 1.5 in the current unit.
            var weightChange: Float? = null
            val startWeight = phase.startWeight
            if (startWeight != null) {
                val start = startWeight.toFloat()
                val info = personInfo
                if (info != null) {
                    val lastWeight = info.lastWeight
                    if (lastWeight != null) {
                        weightChange = lastWeight - start
                    }
                }
            }
            // Without a start date the summary text is left unchanged, even when a weight change
            // was computed.
            if (phase.startDateNum != null) {
                val weightText = if (weightChange != null && weightChange != 0f) {
                    if (weightChange > 0f) {
                        val formatted = ViewUtil.formatWeightForDisplay(weightChange)
                        val unit = ViewUtil.getCurrentWeightUnit(this@PersonalSlimDataActivity).getName()
                        "已增重$formatted$unit"
                    } else {
                        val absValue = kotlin.math.abs(weightChange)
                        val formatted = ViewUtil.formatWeightForDisplay(absValue)
                        val unit = ViewUtil.getCurrentWeightUnit(this@PersonalSlimDataActivity).getName()
                        "已减重$formatted$unit"
                    }
                } else {
                    "体重无变化"
                }
                val phaseDate = DateUtils.getDateByDateNum(phase.startDateNum!!)
                val todayDate = Date()
                // The count includes the start day: a phase that began yesterday gives daysBetween
                // 1, so the text reads 最近2天.
                val days = DateUtils.daysBetween(phaseDate, todayDate) + 1
                tvContent.text = "最近${days}天，$weightText"
            }
        }
        // Chips are rebuilt only on a full reload. Partial loads keep the existing chips and their
        // checked state.
        if (refreshType) {
            val processCount = response.processCount
            if (processCount != null) {
                val list = buildTypeList(processCount)
                typeAdapter.setNewData(list)
            }
        }
        updateList(response, loadMore)
    }

    /**
     * An empty or null phase list opens no dialog. Otherwise the list is passed to the dialog as a
     * JSON string.
     */
    private fun onTargetListChanged(list: List<*>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val dialog = SelectTargetDialogFragment()
        val args = Bundle()
        args.putString("userTargetList", JSON.toJSONString(list))
        dialog.arguments = args
        // On finish the screen switches to phase mode (4 is SLIM) for the chosen target from the
        // first page; on cancel the tab goes back to the current filterType.
        dialog.selectionCallback = { targetId: Int?, targetPlan: UserTargetPlanBean?, finished: Boolean ->
            if (finished) {
                lastDateNum = 0
                selectedTargetId = targetId
                filterType = 4
                loadMore = false
                selectBean = targetPlan
                loadData()
            } else {
                tabView.setCurrentTab(filterType)
            }
        }
        dialog.show(supportFragmentManager, "SelectTargetDialogFragment")
    }

    /**
     * Turns one page into adapter rows. Each raw day is placed in every phase whose date range
     * holds it, and each group is expanded by buildProgressItems. The list is then appended or
     * replaced, the paging footer is updated, and the cursor is advanced.
     */
    private fun updateList(response: SlimResponse, isLoadMore: Boolean) {
        val typeText = when (filterType) {
            ALL -> "全部"
            REDUCE -> "减重"
            NORMAL -> "维持"
            UP -> "增重"
            SLIM -> "阶段"
            else -> "全部"
        }
        // The total is shown only on full reloads, together with the label of the active filter.
        if (refreshType) {
            val totalDay = response.totalDay
            tvCount.text = "$typeText(${totalDay}天)"
        }
        val allItems = ArrayList<ProgressResponse>()
        val phases = response.phases
        val processResponses = response.processResponses
        // Counts raw days rather than display rows, because PAGE_SIZE limits raw days per request
        // and paging decisions are based on it.
        val processSize = processResponses?.size ?: 0
        // Phases are ordered by start date in the same direction as the list, so the groups come
        // out in display order.
        val sortedPhases = phases?.sortedWith { p1, p2 ->
            comparePhases(p1, p2)
        }
        if (processResponses != null) {
            val tmpList = ArrayList<List<ProgressResponse>>()
            val tmpPhase = ArrayList<Phase>()
            for (phase in sortedPhases!!) {
                // An open phase, with no target date, runs up to today. A day inside two
                // overlapping ranges is added to both groups.
                val endDateNum = if (phase.targetWeightDateNum == null) {
                    DateUtils.dateToDateNum(Date())
                } else {
                    phase.targetWeightDateNum!!
                }
                val phaseItems = ArrayList<ProgressResponse>()
                for (item in processResponses) {
                    if (item.dateNum!! >= phase.startDateNum!! && item.dateNum!! <= endDateNum) {
                        phaseItems.add(item)
                    }
                }
                // Phases with no days on this page are dropped, so isLast below refers to the last
                // group that actually has rows.
                if (!phaseItems.isEmpty()) {
                    tmpList.add(phaseItems)
                    tmpPhase.add(phase)
                }
            }
            for (index in tmpList.indices) {
                val phase = tmpPhase[index]
                val items = tmpList[index]
                if (!items.isEmpty()) {
                    val isLast = index == tmpPhase.size - 1
                    // The raw page size is passed in, not the group size. buildProgressItems
                    // compares it with PAGE_SIZE to tell whether the last group may continue on
                    // the next page.
                    val result = buildProgressItems(items, processResponses.size, isLast, phase)
                    allItems.addAll(result)
                }
            }
        }
        // The caption is hidden for ALL, and in the other modes it shows only when the page
        // produced rows.
        if (filterType == ALL) {
            tvDateDesc.visibility = View.GONE
        } else {
            if (allItems.size > 0) {
                tvDateDesc.visibility = View.VISIBLE
            } else {
                tvDateDesc.visibility = View.GONE
            }
            if (SLIM == filterType) {
                // An open plan ends at 今天. When no plan is selected, dateRange stays empty apart
                // from the dash added below.
                var dateRange = ""
                val target = selectBean
                if (target != null) {
                    if (target.startDateNum != null) {
                        dateRange = DateUtils.getSlimDateDesc(DateUtils.getDateByDateNum(target.startDateNum!!))
                    }
                    dateRange += "-"
                    if (target.targetWeightDateNum != null) {
                        dateRange += DateUtils.getSlimDateDesc(DateUtils.getDateByDateNum(target.targetWeightDateNum!!))
                    } else {
                        dateRange += "今天"
                    }
                }
                val text = "- 以下是 【$dateRange】 的数据 -"
                val spannable = SpannableString(text)
                // Offset 7 is the length of "- 以下是 【", so the span covers exactly dateRange. With
                // no selected target, dateRange is empty and the span is empty too.
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ff000000")), 7, 7 + dateRange.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvDateDesc.text = spannable
            } else if (REDUCE == filterType) {
                tvDateDesc.text = "- 以下是【减重】前一天的行为 -"
            } else if (NORMAL == filterType) {
                tvDateDesc.text = "- 以下是【维持】前一天的行为 -"
            } else if (UP == filterType) {
                tvDateDesc.text = "- 以下是【增重】前一天的行为 -"
            }
        }
        // The summary rows are shown only for ALL and SLIM.
        adapter.showSummary = filterType != UP && filterType != REDUCE && filterType != NORMAL
        if (isLoadMore) {
            if (allItems.size > 0) {
                val existing = adapter.data
                if (!existing.isNullOrEmpty()) {
                    // the previous page's last day of this phase is no longer the phase end
                    if (sortOrder == DESC) {
                        val adapterList = adapter.data
                        val phaseEndRows = ArrayList<ProgressResponse>()
                        for (item in adapterList) {
                            // In DESC order code 1 marks a phase's end row, and in ASC order code
                            // 2 does. Only rows of the phase that continues at the start of the
                            // new page lose it.
                            if (item.durationType == 1 && item.startDateNum == allItems[0].startDateNum) {
                                phaseEndRows.add(item)
                            }
                        }
                        for (item in phaseEndRows) {
                            item.durationType = 0
                            item.isLastDay = false
                        }
                    } else if (sortOrder == ASC) {
                        val adapterList = adapter.data
                        val phaseEndRows = ArrayList<ProgressResponse>()
                        for (item in adapterList) {
                            if (item.durationType == 2 && item.startDateNum == allItems[0].startDateNum) {
                                phaseEndRows.add(item)
                            }
                        }
                        for (item in phaseEndRows) {
                            item.durationType = 0
                            item.isLastDay = false
                        }
                    }
                }
                adapter.addData(allItems)
                // The decoration is rebuilt from the whole adapter list, not only the new page, so
                // timeline points stay aligned with every row.
                val items = WeightProgressItem.buildProgressItems(adapter.data as ArrayList<ProgressResponse>, isSelf)
                decoration.setItems(items)
            }
            val srlLayout = findViewById<SmartRefreshLayout>(R.id.srl_layout)
            if (srlLayout.isLoading()) {
                srlLayout.finishLoadMore()
            }
            // Paging stays on only after a full page: 20 raw days may have more after them, while
            // 13 means the end was reached.
            srlLayout.setEnableLoadMore(processSize == PAGE_SIZE)
        } else {
            // Replace path: an empty page returns the decoration to placeholders so no stale
            // points remain.
            if (allItems.size > 0) {
                val items = WeightProgressItem.buildProgressItems(allItems, isSelf)
                decoration.setItems(items)
            } else {
                val items = WeightProgressItem.buildPlaceholderItems()
                decoration.setItems(items)
            }
            adapter.setNewData(allItems)
            // A short first page shows the no-more-data footer; a full one clears any earlier
            // no-more-data state.
            if (processSize < PAGE_SIZE) {
                val srlLayout = findViewById<SmartRefreshLayout>(R.id.srl_layout)
                srlLayout.finishRefreshWithNoMoreData()
            } else {
                val srlLayout = findViewById<SmartRefreshLayout>(R.id.srl_layout)
                srlLayout.finishRefresh()
                srlLayout.setNoMoreData(false)
            }
        }
        // This runs only after the rows are built, so buildProgressItems still saw the cursor used
        // for this request. An empty page leaves 0, and paging was already switched off above
        // because 0 is less than PAGE_SIZE.
        lastDateNum = 0
        if (processResponses != null && processResponses.isNotEmpty()) {
            lastDateNum = processResponses.last().dateNum ?: 0
        }
    }

    /**
     * Builds the chips in a fixed order. A type is left out only when its count is exactly 0; a
     * null count still gives a chip.
     */
    private fun buildTypeList(processCount: ProcessCount): ArrayList<ProcessTypeBean> {
        val list = ArrayList<ProcessTypeBean>()
        if (processCount.weightCount == null || processCount.weightCount != 0) {
            val typeBean = ProcessTypeBean()
            typeBean.count = processCount.weightCount
            typeBean.typeName = "体重"
            typeBean.itemType = 1000
            list.add(typeBean)
        }
        if (processCount.breakfastCount == null || processCount.breakfastCount != 0) {
            val typeBean = ProcessTypeBean()
            typeBean.count = processCount.breakfastCount
            typeBean.typeName = "早餐"
            typeBean.itemType = 1001
            list.add(typeBean)
        }
        if (processCount.lunchCount == null || processCount.lunchCount != 0) {
            val typeBean = ProcessTypeBean()
            typeBean.count = processCount.lunchCount
            typeBean.typeName = "午餐"
            typeBean.itemType = 1002
            list.add(typeBean)
        }
        if (processCount.dinnerCount == null || processCount.dinnerCount != 0) {
            val typeBean = ProcessTypeBean()
            typeBean.count = processCount.dinnerCount
            typeBean.typeName = "晚餐"
            typeBean.itemType = 1003
            list.add(typeBean)
        }
        if (processCount.additionCount == null || processCount.additionCount != 0) {
            val typeBean = ProcessTypeBean()
            typeBean.count = processCount.additionCount
            typeBean.typeName = "加餐"
            typeBean.itemType = 1004
            list.add(typeBean)
        }
        if (processCount.exerciseCount == null || processCount.exerciseCount != 0) {
            val typeBean = ProcessTypeBean()
            typeBean.count = processCount.exerciseCount
            typeBean.typeName = "运动"
            typeBean.itemType = 2001
            list.add(typeBean)
        }
        return list
    }

    /**
     * Expands one phase group into display rows. Each day gives one row of type 1000 holding the
     * weight and phase data, then one type-1001 row each for notes (dataType 0), foods (1) and
     * exercises (2) when present. All rows copy the phase's start, target and visibility.
     */
    private fun buildProgressItems(
        items: List<ProgressResponse>,
        itemSize: Int,
        isLast: Boolean,
        phase: Phase
    ): List<ProgressResponse> {
        val result = ArrayList<ProgressResponse>()
        // position of the first weighed day in display order; the result is not used
        val firstWeightIndex = if (sortOrder != DESC) {
            items.indexOfLast { it.weight != null }
        } else {
            items.indexOfFirst { it.weight != null }
        }
        val last = items.size - 1
        for (i in 0..last) {
            val item = items[i]
            val durationItem = ProgressResponse()
            durationItem.durationType = 0
            val isLastItem: Boolean
            var durationType: Int
            // Index 0 gets the start code only on the first page (lastDateNum 0). The last index
            // gets the end code unless this is the final group of a full page, which may still
            // continue on the next page. DESC uses 2 for start and 1 for end; ASC uses the
            // reverse.
            if (sortOrder == DESC) {
                if (i == 0) {
                    isLastItem = false
                    durationType = if (lastDateNum == 0) 2 else 0
                } else if (i == items.size - 1) {
                    durationType = if (itemSize != PAGE_SIZE || !isLast) 1 else 0
                    isLastItem = durationType == 1
                } else {
                    durationType = 0
                    isLastItem = false
                }
                durationItem.durationType = durationType
            } else {
                if (i == 0) {
                    durationType = if (lastDateNum == 0) 1 else 0
                    isLastItem = false
                } else if (i == items.size - 1) {
                    durationType = if (itemSize != PAGE_SIZE || !isLast) 2 else 0
                    isLastItem = durationType == 2
                } else {
                    durationType = 0
                    isLastItem = false
                }
                durationItem.durationType = durationType
            }
            durationItem.startWeight = phase.startWeight
            durationItem.targetWeight = phase.targetWeight
            val startDate = DateUtils.getDateByDateNum(phase.startDateNum!!)
            val itemDate = DateUtils.getDateByDateNum(item.dateNum!!)
            // The day number counts from 1, so a day equal to the phase start gives durationDay 1.
            val days = DateUtils.daysBetween(startDate, itemDate)
            durationItem.durationDay = days + 1
            durationItem.type = 1000
            durationItem.dateNum = item.dateNum!!
            durationItem.prevDateNum = item.prevDateNum
            durationItem.prevWeightChange = item.prevWeightChange
            durationItem.startDateNum = phase.startDateNum!!
            durationItem.weight = item.weight
            durationItem.isLastDay = isLastItem
            // && binds tighter than ||, so each side pairs an order with its end code; the
            // matching rows get isLastWeight.
            if (sortOrder == DESC && durationItem.durationType == 1 || sortOrder == ASC && durationItem.durationType == 2) {
                durationItem.isLastWeight = 1
                durationItem.firstUnVisible = phase.visible
            }
            // The same pairing for the start code marks the first row of a phase in either order.
            if (sortOrder == DESC && durationItem.durationType == 2 || sortOrder == ASC && durationItem.durationType == 1) {
                durationItem.isFirstOfPhase = true
                durationItem.firstUnVisible = phase.visible
            }
            durationItem.visible = phase.visible
            result.add(durationItem)
            // Extra rows copy isLastItem so that the phase-end flag covers every row of the final
            // day, not only its weight row.
            if (!item.weightNoteResponses.isNullOrEmpty()) {
                val noteItem = ProgressResponse()
                noteItem.prevWeightChange = item.prevWeightChange
                noteItem.prevDateNum = item.prevDateNum
                noteItem.dateNum = item.dateNum
                noteItem.weightNoteResponses = item.weightNoteResponses
                noteItem.dataType = 0
                noteItem.type = 1001
                noteItem.targetWeight = phase.targetWeight
                noteItem.startWeight = phase.startWeight
                noteItem.visible = phase.visible
                noteItem.startDateNum = phase.startDateNum!!
                noteItem.weight = item.weight
                noteItem.isLastDay = isLastItem
                result.add(noteItem)
            }
            if (!item.foods.isNullOrEmpty()) {
                val foodItem = ProgressResponse()
                foodItem.planName = item.planName
                foodItem.prevWeightChange = item.prevWeightChange
                foodItem.prevDateNum = item.prevDateNum
                foodItem.dateNum = item.dateNum
                foodItem.foods = item.foods
                foodItem.dataType = 1
                foodItem.type = 1001
                foodItem.targetWeight = phase.targetWeight
                foodItem.startWeight = phase.startWeight
                foodItem.visible = phase.visible
                foodItem.startDateNum = phase.startDateNum!!
                foodItem.weight = item.weight
                foodItem.isLastDay = isLastItem
                result.add(foodItem)
            }
            if (!item.exercises.isNullOrEmpty()) {
                val exerciseItem = ProgressResponse()
                exerciseItem.prevWeightChange = item.prevWeightChange
                exerciseItem.prevDateNum = item.prevDateNum
                exerciseItem.dateNum = item.dateNum
                exerciseItem.exercises = item.exercises
                exerciseItem.dataType = 2
                exerciseItem.type = 1001
                exerciseItem.targetWeight = phase.targetWeight
                exerciseItem.startWeight = phase.startWeight
                exerciseItem.visible = phase.visible
                exerciseItem.startDateNum = phase.startDateNum!!
                exerciseItem.weight = item.weight
                exerciseItem.isLastDay = isLastItem
                result.add(exerciseItem)
            }
        }
        return result
    }

    /**
     * Puts newer starts first in DESC and older starts first in ASC; equal starts compare as 0.
     */
    private fun comparePhases(p1: Phase, p2: Phase): Int {
        if (p1.startDateNum == null || p2.startDateNum == null) {
            return 1
        }
        return if (p1.startDateNum!! > p2.startDateNum!!) {
            if (sortOrder == DESC) -1 else 1
        } else if (p1.startDateNum!! < p2.startDateNum!!) {
            if (sortOrder == DESC) 1 else -1
        } else {
            0
        }
    }

    /**
     * Requests the current user's own profile; the answer arrives in onPersonInfoChanged, which
     * then loads the list.
     */
    private fun loadInitialData() {
        viewModel.getPersonBBsInfo(UserAccountManager.getInstance().userId, UserAccountManager.getInstance().userId)
    }

    /**
     * Stores refreshType so that onSlimResponse and updateList know whether to refresh counts. A
     * full reload sends null in place of the checked types.
     */
    private fun loadData(refreshType: Boolean = true) {
        this.refreshType = refreshType
        val types = typeAdapter.checkedItemTypes
        val typesParam = if (refreshType) null else types
        // Any load that is not load more turns paging back on, since an earlier short page may
        // have switched it off.
        if (!loadMore) {
            val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srl_layout)
            refreshLayout.setEnableLoadMore(true)
        }
        val targetUserId = userId ?: UserAccountManager.getInstance().userId
        viewModel.listUserSlim(
            typesParam,
            UserAccountManager.getInstance().userId,
            targetUserId,
            lastDateNum,
            sortOrder,
            PAGE_SIZE,
            filterType,
            selectedTargetId
        )
    }

    /**
     * Copies the avatar and nickname into the adapter as well as the header, so the list rows can
     * show them.
     */
    private fun bindPersonInfo(info: BBsPersonInfo) {
        if (info.avatar != null) {
            val avatarUrl = info.avatar!!
            Glide.with(this)
                .load(avatarUrl)
                .apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(ivAvatar)
            adapter.avatarUrl = avatarUrl
        }
        if (info.nickName != null) {
            tvName.text = info.nickName
            adapter.nickName = info.nickName!!
        }
        // The gender icon is hidden when sex is null or 0. Value 1 gets the male icon and any
        // other value the female icon; for example, 2 shows the female icon.
        var genderVisibility = View.GONE
        if (info.sex != null) {
            genderVisibility = if (info.sex == 0) View.GONE else View.VISIBLE
        }
        ivGender.visibility = genderVisibility
        ivGender.setImageResource(if (info.sex == 1) R.drawable.ic_male else R.drawable.ic_female)
    }

    /**
     * Fills the header from the logged-in account. The avatar comes from the verified image if one
     * is set, then from the social avatar, and otherwise the default.
     */
    @Throws(ClientException::class)
    private fun loadSelfInfo() {
        val userBaseModel = UserAccountManager.getInstance().currentUser
        if (userBaseModel.socialName == null) {
            tvName.text = "暂未设置昵称"
        } else {
            tvName.text = userBaseModel.socialName
        }
        // The verified image is loaded without the circle crop but falls back to the default
        // avatar on error.
        if (!StringUtils.isEmptyJsonObject(userBaseModel.imageVerify)) {
            val verify = JSON.parseObject(userBaseModel.imageVerify, ImageVerify::class.java)
            if (verify.image != null) {
                val imageUrl = verify.image!!
                val resolved = resolveImageUrl(imageUrl)
                Glide.with(this)
                    .load(resolved)
                    .error(R.drawable.ic_user_def_avatar)
                    .into(ivAvatar)
            }
        } else if (userBaseModel.socialAvatar == null) {
            ivAvatar.setImageResource(R.drawable.ic_user_def_avatar)
        } else {
            val avatar = userBaseModel.socialAvatar
            val resolved = resolveImageUrl(avatar)
            Glide.with(this)
                .load(resolved)
                .apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(ivAvatar)
        }
    }

    @Throws(ClientException::class)
    private fun resolveImageUrl(img: String): String {
        // Stored images are object keys, so each one is signed before loading; a SignedImageUrl
        // result supplies its url.
        val objectUrl = OssManager.getInstance().signUrl(img)
        // A signed result gives its url directly; any other result is loaded by its string form.
        return if (objectUrl is SignedImageUrl) {
            objectUrl.url
        } else {
            objectUrl.toString()
        }
    }

    /**
     * Without a thread mode this runs on the posting thread. Event type 2 is ignored; other types
     * restart from the first page by refetching the profile.
     */
    @Subscribe
    fun onSignDataCompleteEvent(event: EventModels.ItemTypeEvent) {
        if (isFinishing) {
            return
        }
        if (event.type == 2) {
            return
        }
        loadMore = false
        lastDateNum = 0
        loadInitialData()
    }

    /**
     * Runs on the main thread, and when the user's target changes it restarts the same way through
     * the profile fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserTargetChangeEvent(event: EventModels.HistoryStartEvent) {
        if (isFinishing) {
            return
        }
        loadMore = false
        lastDateNum = 0
        loadInitialData()
    }

    companion object {
        /**
         * With no profile the screen shows the current user's own data.
         */
        fun launch(context: Context) {
            val intent = Intent(context, PersonalSlimDataActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The profile is passed as a Serializable extra under "infoBean", which onInit reads back.
         */
        fun launch(context: Context, infoBean: BBsPersonInfo) {
            val intent = Intent(context, PersonalSlimDataActivity::class.java)
            intent.putExtra("infoBean", infoBean)
            context.startActivity(intent)
        }

        /**
         * The maximum number of raw days per request; a page of exactly this size means more may
         * follow.
         */
        const val PAGE_SIZE = 20
        /**
         * The values 0..4 equal the header tab positions, and SLIM is also written as the literal
         * 4 elsewhere.
         */
        const val ALL = 0
        const val REDUCE = 1
        const val NORMAL = 2
        const val UP = 3
        const val SLIM = 4
        /**
         * These strings are sent to the server unchanged, and they select the row-marking codes in
         * buildProgressItems.
         */
        const val ASC = "asc"
        const val DESC = "desc"
    }
}
