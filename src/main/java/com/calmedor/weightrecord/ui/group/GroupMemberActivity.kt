/*
 * Shows the members of one group as a paged list with search, pull-to-refresh and load-more, and
 * lets the group owner remove other members. onInit reads the GroupItemBean extra, works out
 * ownership and requests page 1 through loadMembers. The view model's LiveData results come back
 * to onMembersLoaded, onSearchResult and onMemberRemoved. pageIndex is the shared cursor: a
 * refresh or search resets it to 1, and each handled page advances it. Removal goes through a
 * confirmation dialog, reached by swiping or long-pressing a row, and then viewModel.kickGroup.
 */
package com.calmedor.weightrecord.ui.group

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
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupMemberBean
import com.calmedor.weightrecord.common.bean.GroupPersonInfo
import com.calmedor.weightrecord.db.ChartDbHelper
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.CommonShareDialogFragment
import com.calmedor.weightrecord.ui.dialog.GuideDialog
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.search.SearchHelper
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.helper.preload.PreloadConfig
import com.calmedor.weightrecord.ui.helper.preload.PreloadHelper
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.AppStoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupMemberActivity : KBaseActivity<GroupViewModel, ViewDataBinding>() {

    /**
     * Null until onInit runs; every check uses == true, so null counts as not the owner.
     */
    private var isOwner: Boolean? = null
    private var memberAdapter: BaseQuickAdapter<GroupPersonInfo, BaseViewHolder>? = null
    private var searchHelper: SearchHelper? = null
    /**
     * Assigned in initPreloadHelper, which onInit must call before initListeners uses it.
     */
    private lateinit var preloadHelper: PreloadHelper
    private var isOrgan = false

    /**
     * One-based number of the next page to request; a refresh sets it back to 1 and
     * onMembersLoaded raises it.
     */
    private var pageIndex = 1
    /**
     * A page with fewer than 20 rows marks the end of the list, and half of it plus one (11) is
     * the preload threshold.
     */
    private val pageSize = 20
    /**
     * Set in onInit from the "data" extra; adapter rows read it only after data arrives, so it is
     * set by then.
     */
    private lateinit var groupItem: GroupItemBean
    /**
     * Kept so showMemberMenu can skip opening a second guide while one is still showing.
     */
    private var menuPopup: GuideDialog? = null

    companion object {
        @JvmStatic
        fun into(context: Context, bean: GroupItemBean) {
            val intent = Intent(context, GroupMemberActivity::class.java)
            intent.putExtra("data", bean)
            context.startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupUpdateEvent(event: AppEvents.RefreshEvent3?) {
        loadMembers(true)
    }

    /**
     * Runs on every page-1 load; the adapter shows this view only while its data list is empty.
     */
    private fun showEmptyView() {
        val emptyView = layoutInflater.inflate(R.layout.layout_empty_common, null)
        emptyView.findViewById<TextView>(R.id.tv_reply).text = "没有找到符合条件的用户，请核实下搜索内容是否准确"
        memberAdapter!!.setEmptyView(emptyView)
    }

    /**
     * Called before pageIndex is incremented, so it reports the page that was just handled.
     */
    private fun requestPreload(isNext: Boolean) {
        preloadHelper.onPageLoaded(pageIndex, isNext)
    }

    /**
     * For load-more, pageIndex has already been advanced by the previous result; an absent search
     * helper means an empty keyword; groupItem.id must not be null.
     */
    private fun loadMembers(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }
        val keywords = searchHelper?.getKeyword() ?: ""
        viewModel.getGroupMembers(UserAccountManager.getInstance().getUserId(), groupItem.id!!, pageIndex, pageSize, keywords)
    }

    /**
     * Adapter, observers and the preload helper are created before listeners, because
     * initListeners registers on preloadHelper.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        val searchView = findViewById<View>(R.id.view_search)
        searchHelper = SearchHelper(this, searchView, true)
        initAdapter()
        observeViewModel()
        initPreloadHelper()
        initListeners()

        // Throws if the extra is missing or of another type.
        groupItem = intent.getSerializableExtra("data") as GroupItemBean
        // Owner only when the group has a userId and it equals the signed-in user's id.
        isOwner = groupItem.userId != null && groupItem.userId == UserAccountManager.getInstance().getUserId()
        isOrgan = groupItem.isOrgan()
        // Shows the counts carried by the bean until page 1 replaces them.
        updateTitle(groupItem.joinCount, groupItem.userCount)
        updateInviteButton(groupItem)
        loadMembers(true)
    }

    private fun initAdapter() {
        memberAdapter = object : BaseQuickAdapter<GroupPersonInfo, BaseViewHolder>(
            R.layout.item_group_member
        ) {
            // In this adapter's setGone the flag means visible: true shows the view and false
            // hides it.
            override fun convert(helper: BaseViewHolder, item: GroupPersonInfo) {
                val swipeLayout = helper.getView<EasySwipeMenuLayout>(R.id.esml_view)
                helper.addOnClickListener(R.id.tv_set_manager, R.id.content, R.id.right)
                helper.addOnLongClickListener(R.id.content)

                // Only the owner can swipe, and not on their own row
                swipeLayout.setCanLeftSwipe(isOwner == true && item.userId != groupItem.userId)

                // Load avatar
                val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
                ImageLoader.loadImage(
                    ivAvatar, item.avatar,
                    R.drawable.ic_user_def_avatar, R.drawable.ic_user_def_avatar
                )

                // Set VIP label visibility
                val isVipExpired = item.vipInfo?.status == 0
                helper.setGone(R.id.tv_set_manager, isVipExpired)
                helper.setGone(R.id.tv_leader, groupItem.userId == item.userId)
                helper.setText(R.id.item_title, item.nickName)
                helper.setText(R.id.tv_content, "小本号：${item.userNo}")
                helper.setGone(R.id.tv_remarks, !item.remark.isNullOrEmpty())
                helper.setText(R.id.tv_remarks, item.remark)

                // lastSignTime is in seconds and is scaled to milliseconds, for example 86400
                // becomes 86400000; null or 0 shows the not-yet-signed text.
                if ((item.lastSignTime ?: 0) > 0) {
                    helper.setText(
                        R.id.tv_sign_time,
                        DateUtils.formatDateTime(item.lastSignTime!! * 1000L) + " 打卡"
                    )
                } else {
                    helper.setText(R.id.tv_sign_time, "暂未打卡")
                }

                // Show the swipe guide on the row at position 1 for the owner
                if (helper.layoutPosition == 1 && isOwner == true) {
                    swipeLayout.postDelayed({ showMemberMenu(swipeLayout) }, 100L)
                }
            }
        }
        memberAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        memberAdapter?.setOnItemChildLongClickListener { adapter, view, position ->
            onItemChildLongClick(adapter, view, position)
        }
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_view).adapter = memberAdapter
    }

    // Handles clicks on a member row's child views
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val personInfo = adapter.getItem(position) as GroupPersonInfo
        when (view.id) {
            // Tapping the VIP label opens the VIP page with the argument 6.
            R.id.tv_set_manager -> PersonalVipActivity.start(this, 6)
            R.id.content -> {
                // A missing member id is passed on as 0.
                val userId = personInfo.userId ?: 0
                if (isOrgan) {
                    GroupMemberInfoActivity.into(this, userId, groupItem)
                } else {
                    PersonalDataCenterActivity.start(this, userId)
                }
            }

            R.id.right -> {
                // Requires the right menu view to sit directly inside the EasySwipeMenuLayout, or
                // the cast throws.
                val swipeLayout = view.parent as EasySwipeMenuLayout
                showKickTipDialog(personInfo, position, swipeLayout)
            }
        }
    }

    // Long press lets the owner remove another member
    private fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val personInfo = adapter.getItem(position) as GroupPersonInfo
        // Same rule as the swipe: owner only, and not on the owner's own row. True is returned
        // either way, so the press is consumed.
        if (isOwner == true && personInfo.userId != groupItem.userId) {
            showKickOptionDialog(personInfo, position)
        }
        return true
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this::onBackClick)
        findViewById<TextView>(R.id.tv_group_invite).setOnClickListener(this::onInviteClick)
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadMembers(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Null means no preload has run yet, so the page is requested now; true means
                // there is no more data; false leaves the footer open until the next result's
                // handler finishes it.
                val isLast = preloadHelper.checkPreload(pageIndex)
                if (isLast == null) {
                    loadMembers(false)
                } else if (isLast) {
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                }
            }
        })
        // Preload fires before the user reaches the bottom and requests the next page.
        preloadHelper.setOnLoadListener { loadMembers(false) }
        // A new keyword restarts from page 1.
        searchHelper?.setOnSearchListener { loadMembers(true) }
    }

    override fun onBackClick(view: View?) {
        finish()
    }

    private fun onInviteClick(view: View) {
        GroupInviteActivity.into(this, groupItem)
    }

    private fun initPreloadHelper() {
        val config = PreloadConfig(findViewById<RecyclerView>(R.id.rv_view))
        // 20 / 2 + 1 = 11.
        config.setPreloadThreshold(pageSize / 2 + 1)
        preloadHelper = PreloadHelper(config)
    }

    private fun observeViewModel() {
        // Any error message ends the current refresh or load-more through onSearchResult.
        viewModel.errorMessageData.observe(this) { onSearchResult(it) }
        viewModel.groupMemberData.observe(this) { onMembersLoaded(it) }
        viewModel.intData.observe(this) { onMemberRemoved(it) }
    }

    /**
     * pageIndex is not advanced, so the next load-more asks for the same page again.
     */
    private fun onSearchResult(result: String?) {
        requestPreload(false)
        if (pageIndex == 1) {
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
            val memberAvatars = groupItem.memberAvatars
            // On a failed first page, falls back to the member avatars already carried by
            // groupItem.
            if (memberAvatars != null) {
                memberAdapter?.setNewData(memberAvatars)
            }
        } else {
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
        }
    }

    /**
     * A full page finishes normally, advances pageIndex and returns; a short or empty page marks
     * no more data. Example with 45 members: pages of 20 and 20 continue, and the 5-row page ends
     * the list and leaves pageIndex at 4.
     */
    private fun onMembersLoaded(memberBean: GroupMemberBean) {
        if (pageIndex == 1) {
            preloadHelper.reset()
            updateTitle(memberBean.joinCount, memberBean.userCount)
            // The title takes the fresh counts from the response.
            memberAdapter?.setNewData(memberBean.members)
            showEmptyView()
            val members = memberBean.members
            if (members != null && members.isNotEmpty()) {
                if (members.size >= pageSize) {
                    requestPreload(true)
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                    pageIndex++
                    return
                }
            }
            // Reached for an empty, null or short first page.
            preloadHelper.setNoMoreData()
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefreshWithNoMoreData()
        } else {
            val members = memberBean.members
            if (members != null && members.isNotEmpty()) {
                // Later pages are appended to the list, never replacing it.
                memberAdapter?.addData(members)
            }
            val loadedData = memberBean.members
            if (loadedData != null && loadedData.isNotEmpty()) {
                if (loadedData.size >= pageSize) {
                    requestPreload(true)
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                    pageIndex++
                    return
                }
            }
            // Reached for an empty, null or short later page.
            preloadHelper.setNoMoreData()
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
        }
        // Only reached on the no-more-data paths; full pages return earlier.
        pageIndex++
    }

    private fun onMemberRemoved(position: Int) {
        showToast(getString(R.string.group_manager_member_del_tip))
        // The position may be stale if the list was refreshed since the dialog opened, so
        // out-of-range rows are not removed.
        if (position < (memberAdapter?.data?.size ?: 0)) {
            memberAdapter?.remove(position)
        }
        GroupEventBus.post(AppEvents.RefreshEvent3())
        val memberBeanValue = viewModel.groupMemberData.value
        if (memberBeanValue != null){
            // Changes the cached response in place, for example 12 becomes 11; a null count stays
            // null.
            memberBeanValue.joinCount =  if(memberBeanValue.joinCount != null) memberBeanValue.joinCount!! - 1 else null
            updateTitle(memberBeanValue.joinCount ,memberBeanValue.userCount)
        }

    }

    /**
     * The button shows only if WeChat is installed, recruiting is on (recruit == 1) and no join is
     * pending (joinStatus == 3 means pending). Public groups show it to joined members, groups
     * with verifyInfo show it to the owner or an organ admin, and other groups show it to the
     * owner alone. Every other case hides it.
     */
    private fun updateInviteButton(item: GroupItemBean) {
        if (AppStoreUtils.isWeChatInstalled(this)) {
            val isOwner = item.userId != null && item.userId == UserAccountManager.getInstance().getUserId()
            val isJoined = item.joinStatus == 1
            val isPublic = item.visible == 1
            val isRecruiting = item.recruit == 1
            val isPending = item.joinStatus == 3

            if (isRecruiting && !isPending) {
                if (isPublic) {
                    if (isJoined) {
                        ViewUtils.visible(findViewById<TextView>(R.id.tv_group_invite))
                        return
                    }
                } else if (item.verifyInfo != null) {
                    if (isOwner || item.isOrganAdmin()) {
                        ViewUtils.visible(findViewById<TextView>(R.id.tv_group_invite))
                        return
                    }
                } else if (isOwner) {
                    ViewUtils.visible(findViewById<TextView>(R.id.tv_group_invite))
                    return
                }
            }
        }
        ViewUtils.gone(findViewById<TextView>(R.id.tv_group_invite))
    }

    private fun updateTitle(joinCount: Int?, userCount: Int?) {
        // Members who are neither owner nor in an organ group get the first title string.
        val titleRes = if (isOwner != true && !isOrgan) {
            R.string.group_manager_member_title1
        } else {
            R.string.group_manager_member_title
        }
        // Formats the counts as "joined/total", for example 8/50; a null count prints as null.
        findViewById<TextView>(R.id.tv_title_name).text = getString(titleRes, "$joinCount/$userCount")
    }

    private fun showKickOptionDialog(personInfo: GroupPersonInfo, position: Int) {
        // The dialog offers this single function, and the callback reacts only to that same value.
        val funcArray = intArrayOf(10004)
        val dialog = CommonShareDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isShare", false)
                putIntArray("funcArray", funcArray)
            }
        }
        dialog.show(supportFragmentManager, "CommonShareDialogFragment")
        dialog.setFuncListener { index ->
            if (index == 10004) {
                showKickTipDialog(personInfo, position, null)
            }
        }
    }

    /**
     * swipeLayout is null when the dialog comes from a long press; after confirming, the swipe
     * menu is closed and the row position is passed on so the result can remove that row.
     */
    private fun showKickTipDialog(
        personInfo: GroupPersonInfo,
        position: Int,
        swipeLayout: EasySwipeMenuLayout?
    ) {
        DialogHelper.showSecondContentSureWithDismiss(
            supportFragmentManager,
            getString(R.string.warm_tips_dialog_text),
            getString(R.string.group_manager_member_del_title, personInfo.nickName),
            rightFunText = getString(R.string.group_info_exit_sure),
            rightFunc = {
                swipeLayout?.resetStatus()
                val userId = groupItem.userId ?: 0
                val groupId = groupItem.id ?: 0
                val memberId = personInfo.userId ?: 0
                viewModel.kickGroup(userId, groupId, memberId, position)
            },
            cancel = false
        )
    }

    private fun showMemberMenu(anchorView: View) {
        // Skips when the guide is already marked as shown or a guide popup is still showing.
        if (ChartDbHelper.isGuideShown()) {
            return
        }
        if (menuPopup?.isShowing == true) {
            return
        }
        menuPopup = GuideDialog(this, 1045)
        menuPopup!!.showGuide(anchorView)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_member
    }
}
