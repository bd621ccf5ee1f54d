/*
 * Drives the community group list page around an existing view. init() builds the adapter once,
 * with a header of about, rank and create tiles and an empty view that has its own create button.
 * Pull-to-refresh and load-more are reported through refreshListener, and the caller answers with
 * setGroupData, addGroups and finishLoading. The stored organInfo decides both the create tile's
 * label (bindOrganInfo) and where that tile leads (onClick). Header and empty-view fields stay
 * null until init() runs, so the skin and label methods depend on it running first.
 */
package com.calmedor.weightrecord.ui.danmu.community.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.BottomWebViewDialog
import com.calmedor.weightrecord.ui.group.CreateGroupActivity
import com.calmedor.weightrecord.ui.group.GroupInfoActivity
import com.calmedor.weightrecord.ui.group.GroupTopRankActivity
import com.calmedor.weightrecord.ui.group.adapter.GroupAdapter
import com.calmedor.weightrecord.ui.group.component.GroupPrefs
import com.calmedor.weightrecord.ui.group.organ.OrganCycleActivity
import com.calmedor.weightrecord.ui.group.special.GroupCycleActivity
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

/**
 * refreshListener receives true for a pull-to-refresh and false for a load-more request. When it
 * is null, the gestures trigger no reload.
 */
class GroupListHolder(val view: View, var refreshListener: ((Boolean) -> Unit)? = null) :
    BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    val context = view.context
    val recyclerView = view.findViewById<RecyclerView>(R.id.rv_group)
    val adapter: GroupAdapter by lazy {
        GroupAdapter()
    }
    val refreshLayout: SmartRefreshLayout = view.findViewById(R.id.sl_refresh)
    /**
     * Any page shorter than this ends loading with no more data.
     */
    val pageSize = 20
    private var aboutLayout: RoundLinearLayout? = null
    private var rankLayout: RoundLinearLayout? = null
    private var createLayout: RoundLinearLayout? = null
    private var aboutTextLayout: RoundLinearLayout? = null
    private var rankTextLayout: RoundLinearLayout? = null
    private var createTextLayout: RoundLinearLayout? = null
    private var aboutIcon: ImageView? = null
    private var rankIcon: ImageView? = null
    private var createIcon: ImageView? = null
    private var createText: TextView? = null
    private var createButton: RoundLinearLayout? = null
    private var questionText: TextView? = null
    private var organInfo: OrganInfo? = null

    private fun initListeners() {
        // Load-more starts disabled and is switched on only by setGroupData once a full first page
        // arrives.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { refreshListener?.invoke(true) }
        refreshLayout.setOnLoadMoreListener { refreshListener?.invoke(false) }
        createButton?.setOnClickListener {
            CreateGroupActivity.into(context)
        }
        questionText?.setOnClickListener{
            showAboutDialog()
        }
    }

    private fun applySkinTheme() {
        // aboutIcon is assigned in init() together with every other view used below. A null
        // aboutIcon therefore means init() has not run yet, and the theme is skipped.
        if (aboutIcon == null) {
            return
        }
        val themeHolder = SkinThemeManager.getInstance()
        aboutIcon!!.setImageResource(themeHolder.getDrawableId("GROUP_MAIN_TOP_ABOUT"))
        rankIcon!!.setImageResource(themeHolder.getDrawableId("GROUP_MAIN_TOP_RANK"))
        createIcon!!.setImageResource(themeHolder.getDrawableId("GROUP_MAIN_TOP_CREATE"))

        createButton!!.setGradient(
            themeHolder.getColor("COMMON_BUTTON_START_COLOR"),
            themeHolder.getColor("COMMON_BUTTON_END_COLOR"), 7
        )

        val starColor = SkinThemeManager.getInstance().getColor("APP_COMMUNITY_TOP_BG_START")
        val endColor = SkinThemeManager.getInstance().getColor("APP_COMMUNITY_TOP_BG_END")

        aboutTextLayout!!.setGradient(starColor, endColor, 6)
        rankTextLayout!!.setGradient(starColor, endColor, 6)
        createTextLayout!!.setGradient(starColor, endColor, 6)
    }

    private fun showAboutDialog() {
        val fragment = BottomWebViewDialog()
        val bundle = Bundle()
        bundle.putString("url", "http://www.app.example/group/aboutGroup.html")
        fragment.arguments = bundle
        // The context must be a NewMainActivity, because its fragment manager hosts the dialog;
        // any other host makes this cast throw.
        fragment.show((context as NewMainActivity).supportFragmentManager, "BottomWebViewDialog")
    }

    fun addGroups(groups: MutableList<GroupItemBean>) {
        adapter.addData(groups)
        // With pageSize 20, a batch of 12 marks the end of the list. A batch of 20 leaves
        // load-more open for the next request.
        if (groups.isEmpty() || groups.size < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    fun refreshSkin() {
        applySkinTheme()
        // Rebinds every row so the rows pick up the new theme along with the header tiles.
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rll_about -> {
                showAboutDialog()
            }
            R.id.rll_create -> {
                // Group leaders open their group cycle, organ admins the organ cycle, others create a group
                if (organInfo != null && (organInfo!!.adminFlag == 1 || organInfo!!.groupLeaderFlag == 1)) {
                    if (organInfo!!.groupLeaderFlag == 1) {
                        GroupCycleActivity.into(context, organInfo!!)
                    } else if (organInfo!!.adminFlag == 1) {
                        OrganCycleActivity.into(context, organInfo!!)
                    }
                } else {
                    CreateGroupActivity.into(context)
                }
            }

            R.id.rll_rank -> {
                GroupTopRankActivity.into(context)
            }
            R.id.rl_create->{
                CreateGroupActivity.into(context)
            }
            else -> {

            }

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val groupItemBean = ((adapter as GroupAdapter).data)[position]
        val groupId = groupItemBean.id
        // The group's detail page opens only when the clicked item has an id.
        if (groupId != null) {
            groupId.toInt()
            GroupInfoActivity.startWithItem(context, groupItemBean)
        }
    }

    fun updateGroupItem(bean: GroupItemBean?) {
        // Stays -1 when no listed item has the same id as bean, in which case nothing is replaced
        // or notified.
        var groupIndex = -1
        for ((index, groupItemBean) in adapter.data.withIndex()) {
            if (groupItemBean.id == bean!!.id) {
                groupIndex = index
                break
            }
        }
        if (groupIndex != -1) {
            adapter.data[groupIndex] = bean
            // The header view occupies adapter positions ahead of the data, so the row position is
            // offset. With one header, data index 3 is notified as position 4.
            adapter.notifyItemChanged(groupIndex + adapter.headerLayoutCount)
        }
    }

    fun finishLoading() {
        // Only a running refresh is ended, so this also works after a load-more or the first load;
        // the loading indicator is hidden in every case.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh()
        }
        ViewUtils.hideLoading(view)
    }

    fun setGroupData(list: MutableList<GroupItemBean>?) {
        adapter.setNewData(list)
        // Same size rule as addGroups. A null, empty or short first page ends the refresh with no
        // more data and leaves load-more disabled. A full page of 20 turns load-more on.
        if (list.isNullOrEmpty() || list.size < pageSize) {
            refreshLayout.finishRefreshWithNoMoreData()
        } else {
            refreshLayout.finishRefresh()
            refreshLayout.setEnableLoadMore(true)
        }
    }

    fun bindOrganInfo(organInfo: OrganInfo?) {
        // The current user's tenantUserVO JSON is parsed first as the default. A non-null
        // organInfo argument replaces it and is saved to GroupPrefs as JSON.
        val tenantUserVO = UserAccountManager.getInstance().getCurrentUser().tenantUserVO
        this.organInfo = JSON.parseObject(tenantUserVO, OrganInfo::class.java)
        if (organInfo != null) {
            this.organInfo = organInfo
            GroupPrefs.saveOrganInfo(JSON.toJSONString(organInfo))
        }
        // Admins who are not group leaders get the organ-manager label, and every other case,
        // including a null organInfo, gets the fixed create label. createText comes from init(),
        // which must run first.
        if (this.organInfo?.adminFlag == 1 && this.organInfo?.groupLeaderFlag != 1) {
            createText!!.text = context.getString(R.string.group_organ_manager_03)
        }
        if (this.organInfo?.adminFlag == 1 && this.organInfo?.groupLeaderFlag == 1) {
            createText!!.text = "创建小组"
        }
        if (this.organInfo?.adminFlag != 1) {
            createText!!.text = "创建小组"
        }
    }

    fun init() {
        // Showing the page and its loading indicator happens on every call. The early return below
        // keeps the header, empty view and listeners from being built twice.
        ViewUtils.show(view)
        ViewUtils.showLoading(view)
        if (aboutLayout != null) {
            return
        }
        recyclerView.adapter = adapter
        val aboutView = LayoutInflater.from(view.context).inflate(R.layout.item_group_create_layout, null)
        aboutLayout = aboutView.findViewById(R.id.rll_about)
        rankLayout = aboutView.findViewById(R.id.rll_rank)
        createLayout = aboutView.findViewById(R.id.rll_create)
        aboutTextLayout = aboutView.findViewById(R.id.rll_about_text)
        rankTextLayout = aboutView.findViewById(R.id.rll_rank_text)
        createTextLayout = aboutView.findViewById(R.id.rll_create_text)
        aboutIcon = aboutView.findViewById(R.id.iv_about)
        rankIcon = aboutView.findViewById(R.id.iv_rank)
        createIcon = aboutView.findViewById(R.id.iv_create)
        createText = aboutView.findViewById(R.id.tv_create_text)
        aboutLayout!!.setOnClickListener(this)
        rankLayout!!.setOnClickListener(this)
        createLayout!!.setOnClickListener(this)
        // Default label; bindOrganInfo may change it by role.
        createText!!.text = "创建小组"

        val emptyView = LayoutInflater.from(view.context).inflate(R.layout.group_empty_layout, null)
        createButton = emptyView.findViewById(R.id.rl_create)
        // Called only after createButton is found, because applySkinTheme dereferences it with !!.
        applySkinTheme()
        questionText = emptyView.findViewById(R.id.tv_group_question)
        adapter.setHeaderView(aboutView)
        adapter.setEmptyView(emptyView)
        adapter.setOnItemClickListener(this)
        initListeners()
    }

    fun showLoading() {
        ViewUtils.show(view)
        ViewUtils.showLoading(view)
    }

    /**
     * Hides the list page while the user's own group is shown; init() or showLoading() shows it
     * again.
     */
    fun hide() {
        ViewUtils.hide(view)
    }
}
