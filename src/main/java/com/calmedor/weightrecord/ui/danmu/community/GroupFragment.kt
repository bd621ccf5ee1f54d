/*
 * Shows a community screen in one of two modes: a member view when the user's group has a
 * joinStatus other than null or 2, or otherwise a paged list of groups to join. loadMessages asks
 * the view model for the user's group, and the groupItemData observer passes it to bindGroup.
 * bindGroup sets isMember, remembers the last message id, switches the visible holder and restarts
 * paging at page 1. Holders are inflated lazily from ViewStubs and reset with every new view.
 * EventBus events drive reloads and the join and exit flows, and joinPending routes the next group
 * result through the tip-dialog checks.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.AppMessageHelper
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupNoSignBean
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.danmu.community.holder.GroupErrorHolder
import com.calmedor.weightrecord.ui.danmu.community.holder.GroupExitHolder
import com.calmedor.weightrecord.ui.danmu.community.holder.GroupListHolder
import com.calmedor.weightrecord.ui.danmu.community.holder.MyGroupHolder
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.util.AppStoreUtils
import com.calmedor.weightrecord.util.AppUtil
import com.ly.garsadex.utils.LogUtils
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * Registered as a weight-change listener in onCreate and removed in onDestroy; its three callbacks
 * do nothing.
 */
class GroupFragment : KBaseFragment<GroupViewModel, ViewDataBinding>(), CustomAdapt,
    WeightChangeManager.WeightChangeListener {

    companion object {

        @JvmStatic
        fun newInstance(): GroupFragment {
            return GroupFragment()
        }

        /**
         * Number of groups requested per page.
         */
        private const val pageSize = 20
    }

    /**
     * Set only by bindGroup: true for any non-null joinStatus except 2, for example 1 or 3. It
     * decides which holder is shown and whether group pages are requested at all.
     */
    var isMember = false

    var myGroupHolder: MyGroupHolder? = null

    var groupListHolder: GroupListHolder? = null

    var errorHolder: GroupErrorHolder? = null

    var exitHolder: GroupExitHolder? = null

    /**
     * Last value from setUserVisibleHint. onResume and MyGroupHolder.bindGroup read it to decide
     * whether the banner runs.
     */
    private var userVisible = false

    /**
     * Next page to request; reset to 1 by loadGroupList(true) and raised by one after each list
     * result.
     */
    var pageIndex = 1

    /**
     * Sent with every loadMyGroup call; the join and exit handlers clear it so the next request
     * passes null.
     */
    var lastMessageId: Int? = null

    /**
     * Marks that the next group or name result answers a join attempt; both of those observers
     * reset it to false.
     */
    var joinPending = false

    /**
     * Group saved by onJoinedEvent and read when the auth token arrives to build the share query.
     */
    private var selectedGroup: GroupItemBean? = null

    private fun observe() {
        // The token only comes after a type-51 tip is confirmed. With no saved group, the query
        // part of the path is empty.
        viewModel.authTokenData.observe(viewLifecycleOwner, Observer<String?> {
            val item = selectedGroup
            val context = context
            if (context != null) {
                AppUtil.launchMiniProgram(context, "YOUR_MINI_PROGRAM_ID", "pages/group/invate/privateShare?${buildShareParams(it, item)}", "YOUR_WX_APP_ID")
            }
        })
        // Shows the error view only when neither list nor member holder exists yet, so an already
        // visible screen is kept. Its retry calls loadMessages.
        viewModel.groupNameData.observe(viewLifecycleOwner, Observer<String?> {
            if (groupListHolder == null && myGroupHolder == null) {
                view?.run {
                    if (errorHolder == null) {
                        // A ViewStub inflates only once, so the holder is kept and reused on later
                        // errors.
                        val errorView = findViewById<ViewStub>(R.id.group_page_error).inflate()
                        errorHolder = GroupErrorHolder(errorView) {
                            loadMessages()
                        }
                    }
                    errorHolder!!.show()
                }
            }
            joinPending = false
        })
        viewModel.groupListData.observe(viewLifecycleOwner, Observer<List<GroupItemBean>> {
            // The list has come: the loading that init() or showLoading() put up ends.
            groupListHolder?.finishLoading()
            // Page 1 replaces the list and later pages append; a null result becomes an empty list
            // only when appending. For example, after the first 20 groups pageIndex is 2, so the
            // next loadGroupList(false) requests page 2.
            if (pageIndex == 1) {
                groupListHolder?.setGroupData(it?.toMutableList())
            } else {
                groupListHolder?.addGroups(it?.toMutableList() ?: mutableListOf())
            }
            pageIndex += 1
        })
        viewModel.groupItemData.observe(viewLifecycleOwner, Observer<GroupItemBean> {
            // After a join attempt, a member whose status is 2 gets tip 50. A non-member with
            // status 1 binds at once if they own the group, otherwise gets tip 49. With either
            // tip, binding waits until the dialog is dismissed.
            if (joinPending) {
                AppMessageHelper.getInstance().refreshMessage()
                val joinStatus = it.joinStatus
                if (isMember && joinStatus != null && joinStatus == 2) {
                    showWarmTip(50, it)
                } else if (!isMember && joinStatus != null && joinStatus == 1) {
                    val userId = it.userId
                    val id = UserAccountManager.getInstance().getUserId()
                    if (userId != null && userId == id) {
                        bindGroup(it)
                    } else {
                        showWarmTip(49, it)
                    }
                } else {
                    bindGroup(it)
                }
            } else {
                bindGroup(it)
            }
            joinPending = false
        })
        // Any result, true, false or null, closes the exit animation.
        viewModel.exitFlagData.observe(viewLifecycleOwner, Observer<Boolean?> {
            exitHolder?.finish()
        })
    }

    /**
     * The type goes to the dialog through its arguments. Only type 51 listens for a done value of
     * true and then requests the auth token. Every other type binds the given group on dismiss,
     * and does nothing when none was given.
     */
    private fun showWarmTip(type: Int, item: GroupItemBean? = null) {
        val dialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", type)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "WarmTipDialog")
        if (type == 51) {
            dialog.setDoneListener {
                if (it == true) {
                    viewModel.loadUserAuthToken(UserAccountManager.getInstance().getUserId())
                }
            }
        } else {
            dialog.setOnDismissListener {
                if (item == null) {
                    return@setOnDismissListener
                }
                bindGroup(item)
            }
        }
    }

    /**
     * Members never request pages; isInit restarts from page 1.
     */
    private fun loadGroupList(isInit: Boolean) {
        if (isInit) {
            pageIndex = 1
        }
        if (!isMember) {
            viewModel.getGroupList(pageIndex, pageSize, UserAccountManager.getInstance().getUserId())
        }
    }

    /**
     * lastMessageId is the id of the last message, or null when the message list is missing or
     * empty.
     */
    private fun bindGroup(bean: GroupItemBean) {
        isMember = !(bean.joinStatus == null || bean.joinStatus == 2)
        lastMessageId =  if(bean.groupMessage?.messages?.isNotEmpty() == true) bean.groupMessage?.messages?.last()?.id else null
        showGroupState(bean)
        loadGroupList(true)
    }

    /**
     * Needs the fragment's view; with no view, nothing changes.
     */
    private fun showGroupState(bean: GroupItemBean) {
        view?.run {
            errorHolder?.hide()
            if (isMember) {
                groupListHolder?.hide()
                if (myGroupHolder == null) {
                    val viewGroupMemList = findViewById<ViewStub>(R.id.group_mem_list)!!.inflate()
                    myGroupHolder = MyGroupHolder(this@GroupFragment,viewGroupMemList)
                }
                myGroupHolder!!.bindGroup(bean,userVisible)
                // A null status becomes 0, so only an explicit 3 shows the exit animation. A
                // hidden list holder is also inflated so that a later onExitEvent has one to
                // reset.
                if(bean.joinStatus?:0 == 3){
                    if(exitHolder == null){
                        val viewGroupExit = findViewById<ViewStub>(R.id.group_exit_anim)!!.inflate()
                        exitHolder = GroupExitHolder(viewGroupExit)
                    }
                    exitHolder!!.show()
                    if(groupListHolder == null) {
                        initGroupListHolder()
                        groupListHolder?.hide()
                    }
                }
            } else {
                // Reached on every non-member bind, so the visit event is tracked each time.
                val props: MutableMap<String, String> = HashMap()
                props["scene"] = "6"

                // 浏览社群页面
                AnalyticsTracker.trackEvent("visit_community", props)

                myGroupHolder?.clearFragments()
                // The first time calls init(); later binds only show loading again.
                if (groupListHolder == null) {
                    initGroupListHolder()
                    groupListHolder!!.init()
                } else {
                    groupListHolder!!.showLoading()
                }
                groupListHolder!!.bindOrganInfo(bean.tenantUserVO)
            }
        }
    }

    /**
     * Works with isBaseOnWidth: layouts scale to a design width of 390dp.
     */
    override fun getSizeInDp(): Float = 390.0f

    /**
     * Results arrive through groupItemData on success or groupNameData otherwise.
     */
    private fun loadMessages() {
        viewModel.loadMyGroup(UserAccountManager.getInstance().getUserId(), lastMessageId)
    }

    /**
     * Requires the view to exist, because the non-null assertion throws before inflate.
     */
    private fun initGroupListHolder(){
        val viewGroupList = view?.findViewById<ViewStub>(R.id.group_list)!!.inflate()
        groupListHolder = GroupListHolder(viewGroupList) {
            // true is a join request: joinPending is set before reloading so the result goes
            // through the tip checks. false asks for the next page.
            if (it) {
                AppMessageHelper.getInstance().refreshMessage()
                joinPending = true
                loadMessages()
            } else {
                loadGroupList(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: AppEvents.GroupRefreshEvent?) {
        loadMessages()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinStatusEvent(event: AppEvents.GroupJoinStatusEvent) {
        // Events without a GroupItemBean are ignored.
        val groupItem = event.data as? GroupItemBean ?: return
        // Status 1 means the user is now in a group, so the list hides and the user's group
        // reloads. Any other status only updates that group's row in the list.
        if (groupItem.joinStatus != null && groupItem.joinStatus == 1) {
            groupListHolder?.hide()
            lastMessageId = null
            loadMessages()
        } else {
            groupListHolder?.updateGroupItem(groupItem)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinedEvent(event: AppEvents.GroupJoinedEvent) {
        val groupItem = event.data as? GroupItemBean ?: return
        if (groupItem.joinStatus != null && groupItem.joinStatus == 1) {
            groupListHolder?.hide()
            lastMessageId = null
            loadMessages()
            val context = context
            // Only with WeChat installed is the group saved and tip 51 shown. Tip 51 can lead to
            // the token request and the mini-program launch.
            if (context != null && AppStoreUtils.isWeChatInstalled(context)) {
                selectedGroup = groupItem
                showWarmTip(51)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberEvent(event: AppEvents.GroupExitEvent) {
        // Acts only after a group with status 3 has been shown, since only then is exitHolder
        // created.
        if(exitHolder != null){
            viewModel.exitGroup(UserAccountManager.getInstance().getUserId(), event.data, UserAccountManager.getInstance().getUserId())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitEvent(event: AppEvents.GroupExitEvent2) {
        // Clears the member view, resets the list holder and reloads with no last message id.
        myGroupHolder?.clearFragments()
        groupListHolder?.init()
        lastMessageId = null
        loadMessages()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignEvent(event: AppEvents.GroupListUpdateEvent){
        val groupSignBean = event.data as? GroupNoSignBean ?: return
        myGroupHolder?.bindNoSignInfo(groupSignBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoticeEvent(event: AppEvents.GroupCountEvent){
        // Only type-1 count events reach the member view.
        if (event.type == 1) {
            myGroupHolder?.updateCounts(event.value,event.extra)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVisibleEvent(event: AppEvents.RefreshEvent3){
        // Copies the event's flag so the reloaded group goes through the join checks when it is
        // true.
        joinPending = event.isJoin
        loadMessages()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_muti_group_layout
    }

    /**
     * Returns an empty string when there is no group or the group has no id. Values are appended
     * as they are. For example, id 7, name "A", token "t", no other fields and no user give
     * "groupId=7&name=A&inviteId=weightNote&accessToken=t".
     */
    private fun buildShareParams(token : String?, groupItem: GroupItemBean?) : String {
        if (groupItem == null) {
            return ""
        }
        val buffer = StringBuilder()
        groupItem.id?.let {
            buffer.append("groupId=$it")
            groupItem.icon?.let {
                buffer.append("&icon=").append(it)
            }
            groupItem.name?.let {
                buffer.append("&name=").append(it)
            }
            groupItem.joinCount?.let {
                buffer.append("&joinCount=").append(it)
            }
            if (!groupItem.introduce.isNullOrEmpty()){
                buffer.append("&introduce=").append(groupItem.introduce)
            }
            groupItem.level?.let {
                buffer.append("&level=").append(it)
            }
            groupItem.visible?.let {
                buffer.append("&visible=").append(it)
            }
            groupItem.userId?.let {
                buffer.append("&leaderId=").append(it)
            }
            groupItem.leader?.let {
                buffer.append("&leaderAvatar=").append(it.avatar)
                        .append("&leaderName=").append(it.nickName)
            }
            groupItem.verifyInfo?.let {
                buffer.append("&vipName=").append(it.title)
            }
            // Without a current user or user name, inviteId falls back to a fixed value.
            if(UserAccountManager.getInstance().getCurrentUser() != null && !UserAccountManager.getInstance().getCurrentUser()?.userName.isNullOrEmpty()){
                buffer.append("&inviteId=").append(UserAccountManager.getInstance().getCurrentUser()?.userName)
            } else {
                buffer.append("&inviteId=weightNote")
            }
            token?.let {
                buffer.append("&accessToken=").append(it)
            }
        }
        return buffer.toString()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(false, false, R.color.white)

    /**
     * Re-themes only the holders that have been inflated.
     */
    override fun changeMainBackground() {
        myGroupHolder?.refreshTheme()
        groupListHolder?.refreshSkin()
        exitHolder?.changeBackground()
    }

    override fun isBaseOnWidth(): Boolean = true

    override fun changeTarget(target: Float) {
    }

    override fun changeUint(newUnit: Int) {
    }

    override fun changeWeight(target: Float, targetTime: Date?, weightChart: WeightChart?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 注册数据变化监听
        WeightChangeManager.getInstance().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering mirrors onCreate, so events stop once the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // 注销数据变化监听
        WeightChangeManager.getInstance().removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log("groupResume")
        // The banner restarts only when the page was last reported visible.
        if(userVisible){
            myGroupHolder?.startBanner()
        }
    }

    override fun onStop() {
        super.onStop()
        LogUtils.log("groupStop")
        myGroupHolder?.stopBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view has uninflated ViewStubs, so holders from an earlier view must not be reused.
        myGroupHolder = null
        groupListHolder = null
        errorHolder = null
        exitHolder = null
        // Observers are bound to viewLifecycleOwner before the first load so no result is missed.
        observe()
        loadMessages()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtils.log("groupVisible"+ if(isVisibleToUser) "1" else "0")
        if(isVisibleToUser){
            myGroupHolder?.startBanner()
        }else{
            myGroupHolder?.stopBanner()
        }
        // Stored after the banner call; onResume and later binds read it.
        userVisible = isVisibleToUser
    }
}
