/*
 * Shows one group member's profile, sign-in status and the remarks left about them. The profile
 * sits in a list header above a paged list of remark rows. onInit reads the group and the target
 * user from the launching intent, builds the list and header views, wires up clicks and refresh,
 * then asks GroupViewModel for page 1. Each memberInfoData response either rebinds the header and
 * replaces the rows (page 1) or appends rows, then advances page, so page names the next page to
 * request. Kick and remark-deletion results arrive through separate LiveData: one closes the
 * screen, the other drops one row.
 */
package com.calmedor.weightrecord.ui.group

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupMemberInfoBean
import com.calmedor.weightrecord.common.bean.GroupMemberRemark
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.ui.dialog.CommonShareDialogFragment
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.header.GroupHeaderComponent
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.util.DateUtils

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupMemberInfoActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {
        /**
         * Puts the extras under the keys "toUserId" and "data" that onInit reads back. data must
         * be Serializable, because onInit restores it with getSerializableExtra.
         */
        @JvmStatic
        fun into(context: Context, toUserId: Int, data: GroupItemBean) {
            val intent = Intent(context, GroupMemberInfoActivity::class.java)
            intent.putExtra("toUserId", toUserId)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_member_info
    }

    /**
     * The header views below are found in addHeaderView. Until then they stay null, so the
     * null-safe calls that use them do nothing if run earlier.
     */
    private var memberInfoLayout: LinearLayout? = null
    private var avatarView: ImageView? = null
    private var nickNameView: TextView? = null
    private var genderView: ImageView? = null
    private var vipIconView: ImageView? = null

    private var leaderTagView: TextView? = null
    private var userNoView: TextView? = null
    private var memberDetailView: TextView? = null
    private var joinTimeView: TextView? = null

    private var descView: TextView? = null
    private var weightStandardView: TextView? = null

    private var signLayout: LinearLayout? = null
    private var signStatusView: TextView? = null
    private var signIconView: ImageView? = null

    private var remarksLayout: LinearLayout? = null
    private var remarkRelativeLayout: RelativeLayout? = null
    private var remarkView: TextView? = null
    private var remarkTimeView: TextView? = null

    private var headerComponent: GroupHeaderComponent? = null

    /**
     * Holds the payload from the last page-1 response and is null until one arrives. The more menu
     * and the remark click check it before opening anything.
     */
    private var memberInfo: GroupMemberInfoBean? = null

    /**
     * Both ids use -1 as the missing marker. onInit finishes the screen if either is -1, and later
     * code then dereferences them with !!.
     */
    private var groupId: Int? = null
    private var toUserId: Int? = null
    private lateinit var groupItem: GroupItemBean

    /**
     * Read once from groupItem in onInit. organAdmin controls the setGone call on each remark
     * row's more button.
     */
    private var organLeader = false
    private var organAdmin = false

    private var remarkAdapter: BaseQuickAdapter<GroupMemberRemark, BaseViewHolder>? = null

    private var headerView: View? = null

    /**
     * Next page to request. It is reset to 1 on reload and increased only after a successful
     * memberInfoData response, so the error observer can tell a refresh (page 1) from a load-more
     * by its value.
     */
    private var page = 1
    private val pageSize = 30

    override fun onInit(savedInstanceState: Bundle?) {
        // Order matters here: initRecyclerView inflates the header and finds its views before
        // bindListeners attaches click listeners to them, and headerComponent can only be built
        // once headerView exists.
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        initRecyclerView()
        bindListeners()
        observeViewModel()
        headerView?.let {
            headerComponent = GroupHeaderComponent(this, it)
        }

        // A missing toUserId falls back to -1. A missing "data" extra makes the non-null cast on
        // the next line throw before the check is reached.
        toUserId = intent.getIntExtra("toUserId", -1)
        groupItem = intent.getSerializableExtra("data") as GroupItemBean
        // A null group id becomes -1, so it fails the same check as a missing user id. The early
        // return skips loadRemarks, so no request goes out with these ids.
        groupId = groupItem.id ?: -1
        if (groupId == -1 || toUserId == -1) {
            showToast("数据异常")
            finish()
            return
        }
        organLeader = groupItem.isOrganLeader()
        organAdmin = groupItem.isOrganAdmin()

        loadRemarks(true)
    }

    /**
     * Always fetches the whole member payload, meaning the profile plus one page of remarks, for
     * the current user viewing toUserId. A reload only rewinds page to 1; the observer uses page
     * to decide whether to replace rows or append them. Relies on onInit having set groupId and
     * toUserId.
     */
    private fun loadRemarks(isReload: Boolean) {
        if (isReload) {
            page = 1
        }
        viewModel.getGroupMemberInfo(
            groupId!!,
            UserAccountManager.getInstance().getUserId(),
            toUserId!!,
            page,
            pageSize
        )
    }

    private fun initRecyclerView() {
        remarkAdapter =
            object : BaseQuickAdapter<GroupMemberRemark, BaseViewHolder>(R.layout.item_group_member_info) {
                // Binds one remark row. The time text is cleared before the optional updateTime is
                // applied, so a recycled row never keeps the previous item's time. updateTime is
                // in seconds and is scaled to milliseconds for Date, e.g. 90 becomes 90000.
                override fun convert(helper: BaseViewHolder, item: GroupMemberRemark) {
                    // Registers iv_more so that its taps reach the item-child listener below
                    // rather than the row itself.
                    helper.addOnClickListener(R.id.iv_more)
                    helper.setText(R.id.tv_member_name, item.nickName + " 备注：")
                        .setGone(R.id.iv_more, organAdmin)
                        .setText(R.id.tv_member_remarks, item.remark + "")
                        .setText(R.id.tv_member_remarks_time, "")
                    item.updateTime?.let {
                        helper.setText(
                            R.id.tv_member_remarks_time,
                            DateUtils.formatDateTime(Date(it.toInt() * 1000L))
                        )
                    }
                }
            }
        // The adapter position from the tap is passed through the options and confirm dialogs to
        // deleteGroupMemberRemark. It comes back in intFlagData, which removes that row.
        remarkAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as GroupMemberRemark
            when(view.id) {
                R.id.iv_more -> {
                    showRemarkOptionsDialog(data, position)
                }
            }
        }
        // Creates the profile header and attaches it to this adapter, so the profile scrolls
        // together with the remark rows.
        addHeaderView()
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_view).adapter = remarkAdapter
    }

    @SuppressLint("InflateParams")
    private fun addHeaderView() {
        // Inflated with no parent because the adapter hosts it as its header view; the
        // SuppressLint above covers that.
        headerView =
            LayoutInflater.from(this).inflate(R.layout.layout_group_member_info_header, null)

        headerView?.let {
            memberInfoLayout = it.findViewById(R.id.ll_member_info)
            avatarView = it.findViewById(R.id.iv_avatar)
            nickNameView = it.findViewById(R.id.tv_nick_name)
            genderView = it.findViewById(R.id.iv_gender)
            vipIconView = it.findViewById(R.id.iv_vip)

            userNoView = it.findViewById(2131366876)
            leaderTagView = it.findViewById(R.id.tv_leader)
            memberDetailView = it.findViewById(R.id.tv_member_info)
            joinTimeView = it.findViewById(R.id.tv_member_time)

            descView = it.findViewById(R.id.tv_group_desc_content)
            weightStandardView = it.findViewById(R.id.tv_weight_standard)

            signLayout = it.findViewById(R.id.ll_member_sign)
            signStatusView = it.findViewById(R.id.tv_member_sign)
            signIconView = it.findViewById(R.id.iv_member_sign)

            remarksLayout = it.findViewById(R.id.ll_member_remarks)
            remarkRelativeLayout = it.findViewById(R.id.rl_member_remarks)
            remarkView = it.findViewById(R.id.tv_member_remarks)
            remarkTimeView = it.findViewById(R.id.tv_member_remarks_time)

            remarkAdapter?.setHeaderView(it)
        }
    }

    private fun bindListeners() {
        // This iv_more is the toolbar button in the activity layout. The per-row iv_more shares
        // the id, but row taps go to the adapter's child listener, not to onClick.
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_more).setOnClickListener(this)
        // These header views were found in addHeaderView, which is why bindListeners must run
        // after initRecyclerView.
        memberInfoLayout?.setOnClickListener(this)
        signLayout?.setOnClickListener(this)
        remarksLayout?.setOnClickListener(this)
        remarkRelativeLayout?.setOnClickListener(this)

        // Pull to refresh reloads the first page, loading more fetches the next one
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadRemarks(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadRemarks(false)
            }
        })
    }

    private fun observeViewModel() {
        // A failed request only stops whichever spinner is running. page is left unchanged, so the
        // same page is requested again next time.
        viewModel.errorMessageData.observe(this, Observer {
            if (page == 1) {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
            } else {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
            }
        })
        // When this runs, page still holds the page just requested: 1 means a refresh, and
        // anything higher means a load-more.
        viewModel.memberInfoData.observe(this, Observer {
            if (page == 1) {
                bindMemberInfo(it)
                // setNewData replaces all rows, so a refresh shows the server's current first page
                // even after deletions.
                remarkAdapter?.setNewData(it.tenantRemarkList)
                // With pageSize 30, a list of 30 leaves load-more enabled. A list of 12 rows, an
                // empty list or a null list marks no more data.
                it.tenantRemarkList?.let { list ->
                    if (list.isNotEmpty()) {
                        // A full page means more remarks may follow
                        if (list.size >= pageSize) {
                            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefreshWithNoMoreData()
                        }
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefreshWithNoMoreData()
                    }
                } ?: findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefreshWithNoMoreData()
            } else {
                // A load-more appends only non-empty pages. The spinner rule that follows mirrors
                // the one in the refresh branch.
                it.tenantRemarkList?.let { list ->
                    if (list.isNotEmpty()) {
                        remarkAdapter?.addData(list)
                    }
                }
                it.tenantRemarkList?.let { list ->
                    if (list.isNotEmpty()) {
                        if (list.size >= pageSize) {
                            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
                    }
                } ?: findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
            }
            // Runs after both branches. For example, the page-1 response sets page to 2, so the
            // next onLoadMore asks for page 2.
            page++
        })

        // Fires after a successful kickGroup. It shows the removal tip, posts RefreshEvent3 on
        // GroupEventBus, then closes this screen.
        viewModel.intData.observe(this, Observer {
            showToast(getString(R.string.group_manager_member_del_tip))
            GroupEventBus.post(AppEvents.RefreshEvent3())
            finish()
        })

        // The emitted value is used as the adapter position to remove, i.e. the position handed to
        // deleteGroupMemberRemark in showDeleteRemarkDialog.
        viewModel.intFlagData.observe(this, Observer {
            showToast(getString(R.string.group_member_info_06))
            remarkAdapter?.remove(it)
        })
    }

    @SuppressLint("SetTextI18n")
    private fun bindMemberInfo(info: GroupMemberInfoBean) {
        // Stored for onClick and the dialogs, which read the member's id, avatar, nickname, VIP
        // info, current remark and nickname for the kick prompt.
        memberInfo = info
        avatarView?.let {
            ImageLoader.loadImage(
                it, info.avatar, R.drawable.ic_user_def_avatar,
                R.drawable.ic_user_def_avatar
            )
        }
        nickNameView?.text = info.nickName
        // A sex of 0 or null hides the gender icon. Otherwise 1 picks the male icon and any other
        // value picks the female one.
        genderView?.visibility = if (info.sex == null || info.sex == 0) View.GONE else View.VISIBLE
        genderView?.setImageResource(if (info.sex == 1) R.drawable.ic_male else R.drawable.ic_female)

        // The VIP icon shows only when vipInfo exists and its status is 0.
        if (info.vipInfo != null && info.vipInfo!!.status == 0) {
            vipIconView?.let { ViewUtils.visible(it) }
        } else {
            vipIconView?.let { ViewUtils.gone(it) }
        }
        userNoView?.text = "小本号：" + info.userNo

        // The leader tag appears only when this member's userid is non-null and equals the group's
        // userId.
        if (info.userid != null && info.userid == groupItem.userId) {
            leaderTagView?.let { ViewUtils.visible(it) }
        } else {
            leaderTagView?.let { ViewUtils.gone(it) }
        }

        // Joins the non-null fields with " | " and always appends the activity label last, so the
        // line never ends with a separator. For example, sex 1, height 170, no age and
        // activityModel 3 give "男 | 身高 170cm | 每天运动".
        val sb = StringBuilder()
        info.sex?.let {
            sb.append(if (it == 1) "男" else "女").append(" | ")
        }
        info.height?.let {
            sb.append("身高 ").append(it).append("cm").append(" | ")
        }
        info.age?.let {
            sb.append("年龄 ").append(it).append("岁").append(" | ")
        }
        // Codes 2, 3 and 5 each get their own exercise-frequency label. null and 1 share the
        // one-to-three-times-a-week label, and every other value falls through to the
        // almost-no-exercise label.
        sb.append(
            when (info.activityModel) {
                2 -> "每周4-5次运动"
                3 -> "每天运动"
                5 -> "每天高强度运动"
                null, 1 -> "每周1-3次运动"
                else -> "几乎无运动"
            }
        )
        memberDetailView?.text = sb

        info.joinTime?.let {
            // joinTime is in seconds. The day count shown is the DateUtils.daysBetween result plus
            // one.
            val date = Date(it * 1000L)
            joinTimeView?.text = DateUtils.formatDate(date) + " 加入小组" +
                    (DateUtils.daysBetween(
                        date,
                        Date()
                    ) + 1) + "天"
        }
        headerComponent?.bind(info)

        // Starts disabled with the icon hidden. Only a last sign-in on the current day enables the
        // sign row and shows its icon, so only then do taps on ll_member_sign reach onClick.
        signIconView?.let { ViewUtils.gone(it) }
        signLayout?.isEnabled = false
        // Seconds since the member's last sign-in
        var splitTime = 0
        info.lastSignTime?.let {
            // Elapsed seconds, computed as the current time in seconds minus lastSignTime; a
            // sign-in 150 seconds ago gives 150.
            splitTime = (Calendar.getInstance().timeInMillis / 1000).toInt() - it.toInt()
            if (DateUtils.isSameDay(Date(it.toInt() * 1000L), Date())) {
                signLayout?.isEnabled = true
                signIconView?.let { it1 -> ViewUtils.visible(it1) }
            }
        }

        // With no lastSignTime, splitTime stays 0; a timestamp in the future gives a negative
        // value. Both cases show the not-yet-signed text.
        if (splitTime <= 0) {
            signStatusView?.text = "暂未打卡"
        } else {
            // Under 60 seconds shows the just-now text. Under an hour shows whole minutes (150
            // gives 2), under a day shows whole hours (7200 gives 2), and a day or more shows the
            // full date-time.
            signStatusView?.text = if (splitTime < 60) "刚刚"
            else if (splitTime < 60 * 60) "${splitTime / 60}分钟前"
            else if (splitTime < 60 * 60 * 24) "${splitTime / 60 / 60}小时前"
            else DateUtils.formatDateTime(Date(info.lastSignTime!!.toInt() * 1000L))
        }

        // With no tenantRemark, the add-remark row shows. With one, the remark row shows its text
        // and its update time if present.
        val remark = info.tenantRemark
        if (remark == null) {
            remarksLayout?.let { ViewUtils.visible(it) }
            remarkRelativeLayout?.let { ViewUtils.gone(it) }
        } else {
            remarksLayout?.let { ViewUtils.gone(it) }
            remarkRelativeLayout?.let { ViewUtils.visible(it) }
            remarkView?.text = remark.remark
            remark.updateTime?.let {
                remarkTimeView?.text = DateUtils.formatDateTime(Date(it.toInt() * 1000L))
            }
        }
        // The toolbar more button is made visible only when the viewer's id equals
        // groupItem.userId and groupItem.isOrganLeader() is true. It is not hidden here in any
        // other case, so otherwise it keeps its layout visibility.
        if (groupItem.userId != null && groupItem.userId == UserAccountManager.getInstance().getUserId()) {
            if (groupItem.isOrganLeader()) {
                findViewById<ImageView>(R.id.iv_more).let { ViewUtils.visible(it) }
            }
        }
    }

    /**
     * Any remark change reloads from page 1, replacing both the header and the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberRemarkChangeEvent(it: AppEvents.MemberRemarkChangeEvent) {
        loadRemarks(true)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> finish()
            // Opens the member menu only once memberInfo has loaded, because the kick confirmation
            // reads its nickname with !!.
            R.id.iv_more -> memberInfo?.let { showMemberOptionsDialog() }
            R.id.ll_member_info -> toUserId?.let {
                PersonalDataCenterActivity.start(this, toUserId!!)
            }
            R.id.ll_member_sign -> {
                groupId?.let {
                    // Builds a SocialUserBean from the loaded memberInfo for the sign task screen.
                    // Its fields stay null if memberInfo has not loaded.
                    val user = SocialUserBean()
                    user.userId = memberInfo?.userid
                    user.avatar = memberInfo?.avatar
                    user.nickName = memberInfo?.nickName
                    user.vipInfo = memberInfo?.vipInfo
                    GroupSignTaskActivity.into(this, it, user, groupItem.orderType ?: 0 != 4)
                }
            }
            R.id.ll_member_remarks, R.id.rl_member_remarks -> {
                memberInfo?.let {
                    // Uses 0 as the user id when userid is null, and passes the member's current
                    // remark text, which is null when there is none.
                    GroupMemberRemarkActivity.into(
                        this,
                        it.userid ?: 0,
                        it.tenantRemark?.remark,
                        true
                    )
                }
            }
        }
    }

    /**
     * Offers a single function id, 10004, and the listener acts only on that id, by asking for
     * kick confirmation. The remark menu below follows the same pattern with 10005.
     */
    private fun showMemberOptionsDialog() {
        val ids = intArrayOf(10004)
        val fragment = CommonShareDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("isShare", false)
        bundle.putIntArray("funcArray", ids)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "CommonShareDialogFragment")
        fragment.setFuncListener {
            if (it == 10004) {
                showKickMemberDialog()
            }
        }
    }

    private fun showRemarkOptionsDialog(bean: GroupMemberRemark, position: Int) {
        val ids = intArrayOf(10005)
        val fragment = CommonShareDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("isShare", false)
        bundle.putIntArray("funcArray", ids)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "CommonShareDialogFragment")
        fragment.setFuncListener {
            if (it == 10005) {
                showDeleteRemarkDialog(bean, position)
            }
        }
    }

    /**
     * Only the right button triggers deletion. A null remark id is sent as 0, and position travels
     * along so intFlagData can remove the matching row.
     */
    private fun showDeleteRemarkDialog(bean: GroupMemberRemark, position: Int) {
        DialogHelper.showSecondContentSureDialog(
            supportFragmentManager,
            getString(R.string.warm_tips_dialog_text),
            getString(R.string.group_member_info_07),
            null,
            getString(R.string.group_info_exit_sure),
            null,
            rightFunc = {
                viewModel.deleteGroupMemberRemark(UserAccountManager.getInstance().getUserId(), bean.id ?: 0, position)
            },
            false
        )
    }

    private fun showWarmTipDialog() {
        val fragment = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 46)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "WarmTipDialog")
        fragment.setOnDismissListener { dialog -> NewMainActivity.toGroup(this) }
    }

    private fun showDismissGroupDialog() {
        DialogHelper.showSecondContentSureDialog(
            supportFragmentManager,
            getString(R.string.group_dismiss_title),
            getString(R.string.group_dismiss_content),
            null,
            getString(R.string.group_dismiss_sure),
            null,
            rightFunc = {
                viewModel.closeGroup(UserAccountManager.getInstance().getUserId(), groupItem.id ?: 0)
            },
            false
        )
    }

    /**
     * The confirmation text includes the member's nickname. On confirm, kickGroup is called with
     * the group's userId (0 if null) and with the group and member ids that onInit checked.
     */
    private fun showKickMemberDialog() {
        DialogHelper.showSecondContentSureDialog(
            supportFragmentManager,
            getString(R.string.warm_tips_dialog_text),
            getString(R.string.group_manager_member_del_title, memberInfo!!.nickName),
            null,
            getString(R.string.group_info_exit_sure),
            null,
            rightFunc = {
                viewModel.kickGroup(
                    groupItem.userId ?: 0,
                    groupId!!,
                    toUserId!!,
                    -1
                )
            },
            false
        )
    }
}
