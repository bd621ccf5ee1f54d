/*
 * Lets a user search for accounts inside one organization by keyword and add a chosen account as
 * group leader. In onInit, the listeners, list adapter and LiveData observers are wired first,
 * then the OrganInfo extra is read and the keyboard opened. A search key press runs performSearch,
 * which calls loadData and then viewModel.searchUser. The searchUsers observer fills or extends
 * the list and advances page. A tap on a row's status button calls addOrganLeader, and when
 * addedLeaderPosition emits, the screen posts a RefreshEvent, shows a toast and closes. The page
 * counter is shared between loadData and both result observers.
 */
package com.calmedor.weightrecord.ui.group.organ

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.ui.group.viewmodel.OrganViewModel
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ColorHelper
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter
import org.greenrobot.eventbus.EventBus

/**
 * 添加管理员页
 */
class OrganLeaderSearchActivity : KBaseActivity<OrganViewModel, ViewDataBinding>(), View.OnClickListener {
    /**
     * Next page to request. loadData resets it to 1 on refresh, and the searchUsers observer adds
     * one after every result. On a failed request it is not advanced, so the message observer can
     * still tell a refresh (page 1) from a load-more.
     */
    private var page = 1
    /**
     * Any result with fewer than 30 rows is treated as the last page.
     */
    private val pageSize = 30
    private var adapter: BaseQuickAdapter<SocialUserBean, BaseViewHolder>? = null
    private lateinit var organInfo: OrganInfo

    private var startColor: Int = SkinThemeManager.holder.current().getColor("COMMON_BUTTON_START_COLOR")

    private var endColor: Int = SkinThemeManager.holder.current().getColor("COMMON_BUTTON_END_COLOR")

    /**
     * The first keyboard-hide event only sets this flag. From the second hide on, a hide while the
     * search box has focus clears that focus.
     */
    private var hasFocusedOnce: Boolean = false

    companion object {
        @JvmStatic
        fun into(context: Context, data: OrganInfo) {
            val intent = Intent(context, OrganLeaderSearchActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_organ_leader_search
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init()

        initListeners()
        initAdapter()
        observeData()

        // The non-null cast throws if the extra is absent, so the screen has to be opened through
        // into. Only later click and search callbacks read organInfo, so assigning it after the
        // wiring above is enough.
        organInfo = intent.getSerializableExtra("data") as OrganInfo

        ViewUtil.showSoftInput(findViewById(R.id.et_search))
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<SocialUserBean, BaseViewHolder>(R.layout.item_organ_leader_search) {
            override fun convert(helper: BaseViewHolder, item: SocialUserBean) {
                // Registers these three child views so that taps on them reach
                // setOnItemChildClickListener below.
                helper.addOnClickListener(R.id.tv_vip, R.id.content, R.id.rll_status)

                val avatar = helper.getView<ImageView>(R.id.iv_avatar)
                ImageLoader.load(avatar, item.avatar, R.drawable.ic_user_def_avatar, R.drawable.ic_user_def_avatar)

                helper.setText(R.id.tv_nickname, item.nickName)
                // The VIP badge is hidden only for status 0. A null vipInfo makes the comparison
                // false, so the badge stays visible.
                helper.setGone(R.id.tv_vip, item.vipInfo?.status == 0)
                helper.setText(R.id.tv_content, "小本号：" + item.userNo)

                val rllStatus = helper.getView<RoundLinearLayout>(R.id.rll_status)
                // True only when tenantUserVO exists and its groupLeaderFlag is 1. Such rows show
                // "已添加" with the applied style, and the add button is disabled.
                val groupLeaderFlag = item.tenantUserVO != null && item.tenantUserVO?.groupLeaderFlag == 1
                helper.setText(R.id.tv_text, if (groupLeaderFlag) "已添加" else "添加")
                ColorHelper.applyStyle(groupLeaderFlag, rllStatus, helper.getView<TextView>(R.id.tv_text))

                // This is set on every bind because rows are recycled. Without it, a reused row
                // would keep the disabled state of an earlier leader row.
                helper.getView<RoundLinearLayout>(R.id.rll_status).setEnabled(!groupLeaderFlag)
            }
        }

        // Dispatches on the tapped child id. A missing userId or tenantId falls back to 0. The row
        // position is passed to addOrganLeader and comes back through addedLeaderPosition.
        adapter?.setOnItemChildClickListener { adapterData, v, position ->
            val data = adapterData.getItem(position) as SocialUserBean
            when (v.getId()) {
                R.id.content -> {
                    PersonalDataCenterActivity.start(this, data.userId ?: 0)
                }
                R.id.tv_vip -> {
                    PersonalVipActivity.start(this, 6)
                }
                R.id.rll_status -> {
                    // 操作管理员添加
                    viewModel.addOrganLeader(UserAccountManager.getInstance().userId, organInfo.tenantId
                            ?: 0, data.userId ?: 0, position)
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(adapter)
    }

    private fun initListeners() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_del).setOnClickListener(this)
        // A pull-down restarts at page 1. Load-more asks for the page the last result left in
        // page.
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })

        // The clear button is visible only while the box holds text, so clearing via ib_del also
        // hides it.
        findViewById<EditText>(R.id.et_search).addTextChangedListener(TextWatcherAdapter { _, editable: Editable ->
            if (editable.length > 0) {
                ViewUtils.show(findViewById<ImageButton>(R.id.ib_del))
            } else {
                ViewUtils.hide(findViewById<ImageButton>(R.id.ib_del))
            }
        })

        // Only the search action or IME_ACTION_UNSPECIFIED (sent for a hardware Enter) starts a
        // search, and empty text is ignored. Every branch returns true, which consumes the action.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                val foodSearchText: CharSequence? = v.text
                if (foodSearchText == null || foodSearchText.isEmpty()) {
                    true
                } else {
                    ViewUtil.hideSoftInput(findViewById<EditText>(R.id.et_search))
                    performSearch(v.text.toString())
                    true
                }
            } else {
                true
            }
        }

        // On focus loss the active icon is reset only when the trimmed text is empty, so a typed
        // query keeps the active icon.
        findViewById<EditText>(R.id.et_search).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ViewUtil.showSoftInput(findViewById<EditText>(R.id.et_search))
                findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_act)
            } else {
                ViewUtil.hideSoftInput(findViewById<EditText>(R.id.et_search))
                val text: String = findViewById<EditText>(R.id.et_search).text.toString()
                if (text.trim().isEmpty()) {
                    findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
                }
            }
        }

        // Keeps the search box focus in step with the keyboard: a hide clears focus (after the
        // first hide), and a show requests it again.
        KeyboardHelper.attach(this).setKeyboardListener(object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardHide() {
                if (findViewById<EditText>(R.id.et_search).isFocused && hasFocusedOnce) {
                    findViewById<EditText>(R.id.et_search).clearFocus()
                }
                hasFocusedOnce = true
            }

            override fun onKeyboardShow() {
                if (!findViewById<EditText>(R.id.et_search).isFocused) {
                    findViewById<EditText>(R.id.et_search).requestFocus()
                }
            }
        })
    }

    private fun observeData() {
        // The message value itself is ignored. It only stops the spinner, choosing refresh or
        // load-more by page, which a failed request leaves unchanged.
        viewModel.message.observe(this, Observer<String> { _ ->
            if (page == 1) {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
            } else {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
            }
        })

        // For page 1 the list is replaced and the empty view set. Otherwise rows are appended.
        // Example: a 30-row result leaves load-more enabled, while a 12-row result marks no more
        // data. Either way, page then moves on by one.
        viewModel.searchUsers.observe(this, Observer<List<SocialUserBean>> { data ->
            if (page == 1) {
                adapter?.setNewData(data)
                showEmptyView()
                if (data == null || data.isEmpty() || data.size < pageSize) {
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefreshWithNoMoreData()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                }
            } else {
                if (data != null && data.isNotEmpty()) {
                    adapter?.addData(data)
                }
                if (data == null || data.isEmpty() || data.size < pageSize) {
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                }
            }
            page += 1
        })

        // A successful add posts a RefreshEvent on the default EventBus, shows the tip and closes
        // this screen.
        viewModel.addedLeaderPosition.observe(this, Observer<Int> { position ->
            EventBus.getDefault().post(AppEvents.RefreshEvent())
            showToast(getString(R.string.organ_leader_add_tip))
            finish()
        })
    }

    /**
     * A new empty view is inflated for each first-page result. The adapter displays it while its
     * data list is empty. The !! relies on initAdapter having already run in onInit.
     */
    private fun showEmptyView() {
        val view = layoutInflater.inflate(R.layout.layout_empty_common, null)
        view.findViewById<TextView>(R.id.tv_reply).setText("没有找到符合条件的用户，请核实下搜索内容是否准确")
        adapter!!.setEmptyView(view)
    }

    //根据关键字查询
    private fun performSearch(str: String) {
        if (str.isEmpty()) {
            ViewUtils.hide(findViewById<SmartRefreshLayout>(R.id.srl_refresh))
            adapter?.getData()?.clear()
            adapter?.notifyDataSetChanged()
        } else {
            // Shows the list container and loads page 1 for the new keyword.
            ViewUtils.show(findViewById<SmartRefreshLayout>(R.id.srl_refresh))
            loadData(true)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                this.finish()
            }
            R.id.ib_del -> {
                // Only the text is cleared. The watcher then hides this button, while the list
                // keeps its rows.
                findViewById<EditText>(R.id.et_search).setText("")
            }
        }
    }

    /**
     * The keyword is read from the box at call time and trimmed. Example: after a first result,
     * page is 2, so the next load-more requests page 2.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }

        viewModel.searchUser(UserAccountManager.getInstance().userId, findViewById<EditText>(R.id.et_search).text.toString().trim(), page, pageSize, organInfo.tenantId
                ?: 0)
    }
}
