/*
 * Shows one group's detail page and lets the current user join, cancel a pending request, invite,
 * open the member list, open the WeChat QR code page, report or leave the group. Startup reads the
 * group id or a serialized GroupItemBean from the intent and draws the passed item at once. It
 * then asks GroupViewModel for the full detail and redraws from the LiveData observers. bindDetail
 * always calls bindGroupItem first and then overrides some visibility, so the final state of the
 * bottom bar and invite button depends on that order. Click handlers read the cached
 * groupDetailData value, and each one except back first checks that the detail has loaded.
 */
package com.calmedor.weightrecord.ui.group

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.GroupDetailBean
import com.calmedor.weightrecord.common.bean.GroupEliminateBean
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupPersonInfo
import com.calmedor.weightrecord.common.bean.GroupSortBean
import com.calmedor.weightrecord.common.AppEvents
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundTransform
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.CommonShareDialogFragment
import com.calmedor.weightrecord.ui.dialog.GroupAddPopupWindow
import com.calmedor.weightrecord.ui.dialog.GroupEliminateDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.component.GroupOrderType
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.GroupLevelView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.HItemDecoration
import com.calmedor.weightrecord.util.GlideUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.AppStoreUtils
import com.calmedor.weightrecord.util.AppUtil
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.helper.ImageLoader
import com.fenvatia.library.util.DateHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/** 小组详情：展示、加入、邀请、成员、二维码 */
class GroupInfoActivity :
    KBaseActivity<GroupViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * True only when the ENTER_TYPE extra equals 2. For a user whose joinStatus is 2, this makes
     * the invite button show instead of the add button.
     */
    private var isInviteEntry = false
    /**
     * Comes from the GROUP_ID extra, which defaults to 0, and is replaced by the passed item's id
     * when there is one. joinGroup, the revoke dialog and the exit dialog all unwrap it with !!.
     */
    private var groupId: Int? = null
    /**
     * Holds only member avatars. It is filled from GroupDetailBean.memberAvatars in bindDetail.
     */
    private var memberAdapter: BaseQuickAdapter<GroupPersonInfo, BaseViewHolder>? = null

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * The observers are registered before joinGroup issues the detail request, so its result is
     * delivered to bindDetail. ENTER_TYPE and GROUP_ID are read after the views are set up.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        initView()
        bindClickListeners()
        applySkinColors()
        setupRecyclerView()
        observeViewModel()
        isInviteEntry = intent.getIntExtra(EXTRA_ENTER_TYPE, 0) == 2
        groupId = intent.getIntExtra(EXTRA_GROUP_ID, 0)
        // Present only when the page was opened through startWithItem. Binding it first fills the
        // header before the detail request returns.
        val groupItem =
            intent.getSerializableExtra(EXTRA_GROUP_ITEM) as? GroupItemBean
        if (groupItem != null) {
            groupId = groupItem.id
            bindGroupItem(groupItem)
        }
        // Always requests fresh detail, even when a GroupItemBean was passed in.
        joinGroup()
    }

    override fun layoutId(): Int = R.layout.activity_group_info

    private fun initView() {}


    /**
     * Every listed view routes to the single onClick below, which dispatches on the view id.
     */
    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_creator).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_creator_name).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_group).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.iv_group_more).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_group_invite).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_member).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_add).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_invite).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_examine_revoke).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_group_qrcode).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_group_eliminate_tip).setOnClickListener(this)
    }

    /**
     * Colours are looked up by key from the current skin. The add button gets a start-to-end
     * gradient, and the invite button gets a 1dp outline plus text in the main button colour.
     */
    private fun applySkinColors() {
        val colorManager = SkinThemeManager.instance()
        val colorStart = colorManager.color("COMMON_BUTTON_START_COLOR")
        val colorEnd = colorManager.color("COMMON_BUTTON_END_COLOR")
        findViewById<RoundLinearLayout>(R.id.rll_add).setGradient(colorStart, colorEnd, 7)
        val colorMain = colorManager.color("COMMON_NEW_BASIC_BUTTON")
        findViewById<RoundLinearLayout>(R.id.rll_group_invite).setStyle(
            0,
            colorMain,
            ViewUtil.dpToPx(1f),
            false
        )
        findViewById<TextView>(R.id.tv_group_invite).setTextColor(colorMain)
        val colorWarn = colorManager.color("NewMainActivity_tabSelectColor")
        findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_count_max).setSolidColor(
            colorWarn
        )
    }

    /**
     * Each row only loads an avatar. A tap on any avatar acts like a tap on the member section.
     */
    private fun setupRecyclerView() {
        memberAdapter = object : BaseQuickAdapter<GroupPersonInfo, BaseViewHolder>(R.layout.item_group_info_member) {
            override fun convert(helper: BaseViewHolder, item: GroupPersonInfo) {
                val iv = helper.getView<ImageView>(R.id.iv_head)
                ImageLoader.loadAvatarImage(iv, item.avatar)
            }
        }
        memberAdapter?.setOnItemClickListener { adapter, view, position ->
            onMemberItemClick(adapter, view, position)
        }
        findViewById<RecyclerView>(R.id.rv_view).let {
            // The true reverseLayout flag lays items out from the right end, so the first avatar
            // sits at the right edge. The decoration is given a negative 12dp value.
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
            it.addItemDecoration(
                HItemDecoration(-ViewUtil.dpToPx(12f), false)
            )
            it.adapter = memberAdapter
        }
    }

    /**
     * The adapter, view and position are ignored, so every avatar opens the same member list that
     * the member row opens.
     */
    private fun onMemberItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        onClick(findViewById<LinearLayout>(R.id.ll_group_member))
    }

    private fun observeViewModel() {
        // A null detail is taken as a dissolved group: the page shows a toast, posts
        // GroupExitEvent2 and closes. Any other value is bound.
        viewModel.groupDetailData.observe(this, Observer { detail ->
            if (detail == null) {
                showToast("小组已解散")
                GroupEventBus.dispatch(AppEvents.GroupExitEvent2())
                finish()
            } else {
                bindDetail(detail)
            }
        })
        // Posts the new join status. Unless the status is 1, the detail is reloaded. A status of 1
        // closes this page and opens the group tab of the main screen.
        viewModel.groupItemSecondData.observe(this, Observer { item ->
            GroupEventBus.post(AppEvents.GroupJoinStatusEvent(item))
            if (item.joinStatus != 1) {
                joinGroup()
            } else {
                finish()
                NewMainActivity.toGroup(this)
            }
        })
        // Posts the join status like the observer above, but only rebinds the header fields and
        // does not reload the detail.
        viewModel.groupItemThirdData.observe(this, Observer { item ->
            GroupEventBus.post(AppEvents.GroupJoinStatusEvent(item))
            bindGroupItem(item)
        })
        // Leaving triggers GroupExitEvent2, and the page closes only when the result dialog is
        // dismissed.
        viewModel.exitFlagData.observe(this, Observer {
            GroupEventBus.dispatch(AppEvents.GroupExitEvent2())
            showExitResultDialog()
        })
    }

    /**
     * Binds the base item fields first, then the detail-only fields. It must run after
     * bindGroupItem, because its joinGroupId and capacity checks hide views that bindGroupItem may
     * have just shown.
     */
    @SuppressLint("SetTextI18n")
    private fun bindDetail(data: GroupDetailBean) {
        bindGroupItem(data)
        if (null != data.verifyInfo) {
            findViewById<LinearLayout>(com.calmedor.weightrecord.R.id.ll_group_auth).visibility = View.VISIBLE
            findViewById<TextView>(com.calmedor.weightrecord.R.id.tv_group_auth).text = data.verifyInfo?.title
        } else {
            findViewById<LinearLayout>(com.calmedor.weightrecord.R.id.ll_group_auth).visibility = View.GONE
        }
        // A null avatar list leaves the previous avatars in place rather than clearing them.
        data.memberAvatars?.let { memberAdapter?.setNewData(it) }
        // A null sign count shows "--". A non-null count shows as its toString form.
        findViewById<TextView>(R.id.tv_group_sign_num).text = (data.signCount ?: "--").toString()
        if (data.completionRate != null) {
            "${data.completionRate}%".let { findViewById<TextView>(R.id.tv_group_sign_ratio).text = it }
        } else {
            findViewById<TextView>(R.id.tv_group_sign_ratio).text = "--"
        }
        // Turns the average weight change into display text. For example, 1.5 gets a "+" prefix,
        // giving "+1.5", while a negative value keeps its own minus sign. A null average shows
        // "--".
        val lossStr = if (data.averageChange != null) {
            val average = data.averageChange!!
            val str = ViewUtil.formatWeightForDisplay(average)
            // The sign is chosen by parsing the formatted string, so it follows any rounding
            // formatWeightForDisplay applies.
            val sign = if (str.toFloat() > 0) "+" else if (str.toFloat() < 0) "" else "-"
            "$sign$str"
        } else {
            "--"
        }
        findViewById<TextView>(R.id.tv_group_loss).text = lossStr
        findViewById<TextView>(R.id.tv_group_time).visibility =
            if (data.joinTime == null) View.GONE else View.VISIBLE
        // joinTime is in seconds and is multiplied by 1000 for Date. The label is hidden when
        // joinTime is null.
        data.joinTime?.toInt()?.let { time ->
            val date = Date(time * 1000L)
            // Adds one, so a join on the day daysBetween reports as 0 reads "1天".
            val days = DateUtils.daysBetween(date, Date()) + 1
            findViewById<TextView>(R.id.tv_group_time).text =
                DateHelper.formatDate(date, "yyyy/MM/dd") + " 加入" + days + "天"
        }
        // This block runs only when joinGroupId is set. If that id differs from this group's id,
        // or this group has no id, the more icon, invite button and bottom bar are all hidden.
        // Otherwise the QR code button shows only when a non-empty qrcodeUrl exists.
        data.joinGroupId?.toInt()?.let { joinGroupId ->
            if (data.id == null || joinGroupId != data.id) {
                findViewById<AppCompatImageView>(com.calmedor.weightrecord.R.id.iv_group_more).visibility =
                    View.GONE
                findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_group_invite).visibility =
                    View.GONE
                findViewById<MainShadowLayout>(com.calmedor.weightrecord.R.id.fl_bottom).visibility = View.GONE
            } else {
                data.wechatQRCode?.let {
                    findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_group_qrcode).visibility =
                        if (it.qrcodeUrl?.isNotEmpty() == true) View.VISIBLE else View.GONE
                }
            }
        }
        // For a user not yet in the group (joinStatus 2) whose group is full, the add or invite
        // bar that bindGroupItem chose is replaced by a hidden bar.
        if ((data.joinStatus ?: 0) == 2) {
            if ((data.joinCount ?: 0) >= (data.userCount ?: 0)) setBottomButtons(STATE_COUNT_MAX)
        }
        // The full marker compares joinCount to userCount with null taken as 0. For example, 30/30
        // shows it and 29/30 hides it, and if both values are null it also shows.
        if ((data.joinCount ?: 0) >= (data.userCount ?: 0)) {
            findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_count_max)
                .let { ViewUtils.show(it) }
        } else {
            findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_count_max)
                .let { ViewUtils.hide(it) }
        }
        // When the user's joined group is a different one, the member row becomes plain text and
        // stops responding to taps. The avatar tap still calls onClick directly.
        if (data.id != data.joinGroupId) {
            findViewById<LinearLayout>(com.calmedor.weightrecord.R.id.ll_member_into).let { ViewUtils.hide(it) }
            findViewById<TextView>(com.calmedor.weightrecord.R.id.tv_group_member).let {
                ViewUtils.show(
                    it
                )
            }
            findViewById<LinearLayout>(com.calmedor.weightrecord.R.id.ll_group_member)
                .setEnabled(
                    false
                )
        } else {
            findViewById<LinearLayout>(R.id.ll_member_into).let { ViewUtils.show(it) }
            findViewById<TextView>(R.id.tv_group_member).let { ViewUtils.hide(it) }
            findViewById<LinearLayout>(R.id.ll_group_member).setEnabled(true)
        }
    }

    /**
     * Resets the bar to visible with every child hidden, then shows at most one child. Each call
     * therefore fully replaces the previous state.
     */
    private fun setBottomButtons(state: Int) {
        findViewById<MainShadowLayout>(R.id.fl_bottom).visibility = View.VISIBLE
        findViewById<RoundLinearLayout>(R.id.rll_add).visibility = View.GONE
        findViewById<RoundLinearLayout>(R.id.rll_invite).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_examine).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.tv_recruit_stop).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.tv_count_max).visibility = View.GONE
        when (state) {
            STATE_ADD -> findViewById<RoundLinearLayout>(R.id.rll_add).visibility = View.VISIBLE
            STATE_INVITE -> findViewById<RoundLinearLayout>(R.id.rll_invite).visibility = View.VISIBLE
            STATE_EXAMINE -> findViewById<LinearLayout>(R.id.ll_examine).visibility = View.VISIBLE
            STATE_RECRUIT_STOP -> findViewById<AppCompatTextView>(R.id.tv_recruit_stop).visibility = View.VISIBLE
            // The full and none states hide the whole bar, which undoes the visible reset above.
            STATE_COUNT_MAX -> findViewById<MainShadowLayout>(R.id.fl_bottom).visibility = View.GONE
            STATE_NONE -> findViewById<MainShadowLayout>(R.id.fl_bottom).visibility = View.GONE
        }
    }

    /**
     * Binds the fields shared by the list item and the detail. It is called with the intent item
     * on startup, with each third-data result, and from bindDetail.
     */
    @SuppressLint("SetTextI18n")
    private fun bindGroupItem(data: GroupItemBean) {
        updateInviteButton(data)

        findViewById<GroupLevelView>(R.id.glv_view).setData(data)
        data.leader?.let { leader ->
            if (leader.avatar?.isNotEmpty() == true) {
                ImageLoader.loadAvatarImage(findViewById<ImageView>(com.calmedor.weightrecord.R.id.iv_creator), leader.avatar)
            }
            findViewById<TextView>(R.id.tv_creator_name).text = leader.nickName
        }
        // An empty or null icon falls back to the default drawable with the same 5dp rounding that
        // the remote icon uses.
        if (data.icon == null || data.icon!!.isEmpty()) {
            Glide.with(this).load(R.drawable.ic_def_group).apply(
                RequestOptions.bitmapTransform(
                    RoundTransform(ViewUtil.dpToPx(5f))
                ).dontAnimate()
            ).into(findViewById<ImageView>(com.calmedor.weightrecord.R.id.iv_group))
        } else {
            ImageLoader.loadRoundImage(findViewById<ImageView>(com.calmedor.weightrecord.R.id.iv_group), data.icon, ViewUtil.dpToPx(5f))
        }
        findViewById<TextView>(R.id.tv_group_name).text = data.name
        findViewById<TextView>(R.id.tv_group_count).text = getString(R.string.group_info_member, "${data.joinCount}/${data.userCount}")
        findViewById<TextView>(R.id.tv_group_sort).text = getSortTitle(data)
        findViewById<TextView>(R.id.tv_group_make).text =
            getString(if (data.supplement == 1) R.string.group_info_make_true else R.string.group_info_make_false)
        // Carriage returns are turned into newlines so the introduction wraps as entered. A
        // missing introduction shows the "暂未设置" placeholder.
        findViewById<TextView>(R.id.tv_group_introduce).text =
            if (data.introduce == null || data.introduce!!.isEmpty()) "暂未设置" else data.introduce!!.replace("\r", "\n")
        // Recruiting that is off always wins over join status and also hides the header invite
        // button, even if updateInviteButton showed it just before.
        if (data.recruit != 1) {
            setBottomButtons(STATE_RECRUIT_STOP)
            findViewById<RoundLinearLayout>(R.id.rll_group_invite).visibility = View.GONE
        } else {
            // joinStatus 0 shows the revoke-request bar, 1 hides the bar and 2 shows add or
            // invite. A null or any other value leaves the bar as it was.
            data.joinStatus?.let { js ->
                when (js) {
                    0 -> setBottomButtons(STATE_EXAMINE)
                    1 -> setBottomButtons(STATE_NONE)
                    2 -> setBottomButtons(if (!isInviteEntry) STATE_ADD else STATE_INVITE)
                }
            }
        }
        // The add label depends on whether joining needs the leader's confirmation.
        findViewById<AppCompatTextView>(R.id.tv_add).text =
            getString(if (data.needConfirm == 1) R.string.group_info_add else R.string.group_info_add1)
        // The loss label uses the unit name from the user's weight unit setting.
        val unitName = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        findViewById<TextView>(R.id.tv_group_loss_tip).text =
            getString(R.string.group_info_loss, unitName)
        // When the eliminate bean is missing, the eliminate row keeps its previous visibility.
        val eliminateBean = data.eliminate
        if (eliminateBean != null) {
            findViewById<RelativeLayout>(com.calmedor.weightrecord.R.id.rl_group_eliminate).visibility =
                if (eliminateBean.open != 0) View.VISIBLE else View.GONE
            findViewById<TextView>(com.calmedor.weightrecord.R.id.tv_group_eliminate_sign).text =
                getString(R.string.group_info_eliminate_sign, eliminateBean.weekSignDay.toString())
        }
    }

    /**
     * Decides the header invite button from top to bottom, and the first matching rule returns.
     * The more icon shows for the creator or a joined member, and it is set before any early
     * return.
     */
    private fun updateInviteButton(data: GroupItemBean) {
        val isCreator = data.userId == UserAccountManager.getInstance().userId
        val joined = data.joinStatus == 1
        findViewById<AppCompatImageView>(com.calmedor.weightrecord.R.id.iv_group_more).visibility =
            if (isCreator || joined) View.VISIBLE else View.GONE
        // With WeChat not installed, the invite button is always hidden, whatever the group
        // settings are.
        if (!AppStoreUtils.isWeChatInstalled(this)) {
            findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_group_invite).let { ViewUtils.hide(it) }
            return
        }
        val isPublic = data.visible == 1
        val groupEnable = data.recruit == 1
        // joinStatus 3 hides the invite button, and a group that is not recruiting hides it too.
        val blocked = (data.joinStatus ?: 0) == 3
        if (!groupEnable || blocked) {
            findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_group_invite).let { ViewUtils.hide(it) }
            return
        }
        // In a public group (visible 1), any joined member may invite.
        if (isPublic) {
            if (joined) {
                findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_group_invite).let { ViewUtils.show(it) }
            } else {
                findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_group_invite).let { ViewUtils.hide(it) }
            }
            return
        }
        // In a verified group that is not public, only the creator or an organ admin may invite,
        // even when joined. For example, a plain joined member sees no button.
        if (data.verifyInfo != null) {
            if (isCreator || data.isOrganAdmin()) {
                findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_group_invite).let { ViewUtils.show(it) }
            } else {
                findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_group_invite).let { ViewUtils.hide(it) }
            }
            return
        }
        // In a private group without verification, only the creator may invite.
        if (isCreator) {
            findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_group_invite).let { ViewUtils.show(it) }
        } else {
            findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rll_group_invite).let { ViewUtils.hide(it) }
        }
    }

    /**
     * Despite its name, this only requests the group detail for the current user. The result
     * arrives through groupDetailData.
     */
    private fun joinGroup() {
        viewModel.getGroupDetail(UserAccountManager.getInstance().userId, groupId!!)
    }

    /**
     * The dialog is told which two function codes to show. The listener maps code 10003 to the
     * exit confirmation and 10006 to reporting the group leader and the group, with -1 used for
     * missing ids.
     */
    private fun showShareDialog(data: GroupDetailBean) {
        val dialog = CommonShareDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("isShare", false)
        bundle.putIntArray("funcArray", intArrayOf(10006, 10003))
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "CommonShareDialogFragment")
        // The listener is attached after show, so it is in place only for selections made after
        // this call returns.
        dialog.setFuncListener { func ->
            when (func) {
                10003 -> showExitDialog()
                10006 ->
                    ReportDanmuActivity.startWithIds(this, data.userId ?: -1, null, data.id ?: -1)
            }
        }
    }

    /**
     * Called only from onClick after that method has checked that the detail is loaded, which is
     * why the !! cannot fail here.
     */
    private fun showJoinPopup() {
        val data = viewModel.groupDetailData.value!!
        // needConfirm 1 means the join needs review. That flag decides whether the popup text is
        // sent, and only groups without review show the joining message with the group name.
        val needExamine = data.needConfirm == 1
        val popup = GroupAddPopupWindow(this)
        popup.setCallback { content -> submitJoinRequest(needExamine, content) }
        if (!needExamine) popup.showJoiningGroup(data.name ?: "")
        popup.showPopupWindow()
    }

    /**
     * Does nothing while groupId is null. With review, empty popup text is sent as null. Without
     * review, any text is dropped.
     */
    private fun submitJoinRequest(needExamine: Boolean, content: String?) {
        groupId?.let { gid ->
            if (needExamine) {
                viewModel.joinGroup(
                    UserAccountManager.getInstance().userId,
                    gid,
                    if (content.isNullOrEmpty()) null else content
                )
            } else {
                viewModel.joinGroup(UserAccountManager.getInstance().userId, gid, null)
            }
        }
    }

    /**
     * The bean is passed as a serialized "data" argument, so GroupEliminateDialog reads it from
     * its arguments.
     */
    private fun showEliminateDialog(bean: GroupEliminateBean) {
        val dialog = GroupEliminateDialog()
        val bundle = Bundle()
        bundle.putSerializable("data", bean)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "GroupEliminateDialog")
    }

    /**
     * Confirming cancels the pending join request for this group. The cancel flag is passed as
     * false.
     */
    private fun showExamineRevokeDialog() {
        DialogHelper.showSecondContentSureWithDismiss(
            supportFragmentManager,
            getString(R.string.group_info_examine_revoke_title),
            getString(R.string.group_info_examine_revoke_content),
            rightFunText = getString(R.string.group_info_examine_revoke_sure),
            rightFunc = {
                viewModel.cancelJoinGroup(UserAccountManager.getInstance().userId, groupId!!)
            },
            cancel = false
        )
    }

    /** 退出成功提示，关闭后结束页面 */
    private fun showExitResultDialog() {
        val dialog = WarmTipDialog()
        val bundle = Bundle()
        // The dialog content is selected by the integer "type" argument.
        bundle.putInt("type", 44)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "WarmTipDialog")
        dialog.setOnDismissListener { finish() }
    }

    /**
     * Any RefreshEvent3 delivered on the main thread reloads the detail, and the event's contents
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupUpdateEvent(event: AppEvents.RefreshEvent3?) {
        joinGroup()
    }

    /**
     * Back is handled before the loaded check so the page can always close. Every other tap needs
     * groupDetailData, and while it is still null the tap only retries the detail request.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.iv_left) {
            finish()
            return
        }
        if (viewModel.groupDetailData.value == null) {
            joinGroup()
            return
        }
        when (v.id) {
            // Tapping the group icon downloads the icon image. It does nothing when the group has
            // no icon.
            R.id.iv_group -> viewModel.groupDetailData.value!!.icon?.let {
                GlideUtils.downLoadImage(this, it)
            }
            R.id.rll_add -> showJoinPopup()
            R.id.rll_group_invite -> GroupInviteActivity.Companion.into(this, viewModel.groupDetailData.value!!)
            R.id.ll_group_member -> GroupMemberActivity.into(this, viewModel.groupDetailData.value!!)
            // Opens the WeChat mini-program group page with this group's id appended as the
            // groupId query value.
            R.id.rll_group_qrcode -> viewModel.groupDetailData.value!!.let { detail ->
                AppUtil.launchMiniProgram(
                    this,
                    "YOUR_MINI_PROGRAM_ID",
                    "pages/group/wechat/wechat?groupId=" + detail.id,
                    "YOUR_WECHAT_APP_ID"
                )
            }
            R.id.rll_examine_revoke -> showExamineRevokeDialog()
            R.id.iv_creator, R.id.tv_creator_name -> {
                viewModel.groupDetailData.value!!.leader?.let { leader ->
                    PersonalDataCenterActivity.start(this, leader.userId ?: 0)
                }
            }
            // Anyone other than the creator gets the report/exit share dialog. The creator, whose
            // userId matches the group's, goes to group management.
            R.id.iv_group_more -> {
                if (viewModel.groupDetailData.value!!.userId != UserAccountManager.getInstance().userId) {
                    showShareDialog(viewModel.groupDetailData.value!!)
                } else {
                    GroupManagerActivity.into(this, viewModel.groupDetailData.value!!)
                }
            }
            R.id.iv_group_eliminate_tip -> viewModel.groupDetailData.value!!.eliminate?.let { showEliminateDialog(it) }
        }
    }

    /**
     * A null orderType is treated as 0. GroupOrderType turns it into an index into its sort list,
     * and a missing title becomes an empty string.
     */
    private fun getSortTitle(bean: GroupItemBean): String {
        val idx = GroupOrderType.getSortIndex(bean.orderType ?: 0)
        val orderList = GroupOrderType.getSortList()
        return orderList[idx].title ?: ""
    }

    /**
     * Confirming calls exitGroup with the current user id as both the first and the third
     * argument. Success is reported through exitFlagData.
     */
    private fun showExitDialog() {
        DialogHelper.showSecondContentSureWithDismiss(
            supportFragmentManager,
            getString(R.string.group_info_exit_title),
            getString(R.string.group_info_exit_content),
            rightFunText = getString(R.string.group_info_exit_sure),
            rightFunc = {
                viewModel.exitGroup(
                    UserAccountManager.getInstance().userId,
                    groupId!!,
                    UserAccountManager.getInstance().userId
                )
            },
            cancel = false
        )
    }

    /**
     * Offers report and exit through the group manager dialog. Report uses the same ids as the
     * share dialog, with -1 for missing ids.
     */
    private fun showMoreDialog(bean: GroupDetailBean) {
        DialogHelper.showGroupManagerDialog(supportFragmentManager) { btnView ->
            when (btnView.id) {
                R.id.ll_report -> ReportDanmuActivity.startWithIds(this, bean.userId ?: -1, null, bean.id ?: -1)
                R.id.ll_exit -> showExitDialog()
            }
        }
    }

    /**
     * The STATE values are inputs to setBottomButtons and have no meaning outside it.
     */
    companion object {
        private const val STATE_NONE = 0
        private const val STATE_ADD = 1
        private const val STATE_INVITE = 2
        private const val STATE_EXAMINE = 3
        private const val STATE_RECRUIT_STOP = 4
        private const val STATE_COUNT_MAX = 5

        /**
         * The intent keys are shared between the start helpers and onInit and must stay in step.
         */
        private const val EXTRA_ENTER_TYPE = "ENTER_TYPE"
        private const val EXTRA_GROUP_ID = "GROUP_ID"
        private const val EXTRA_GROUP_ITEM = "GROUP_ITEM"

        /**
         * enterType is stored as ENTER_TYPE, and only a value of 2 switches the page to invite
         * entry.
         */
        fun start(context: Context, groupId: Int, enterType: Int? = 0) {
            context.startActivity(
                Intent(context, GroupInfoActivity::class.java)
                    .putExtra(EXTRA_ENTER_TYPE, enterType)
                    .putExtra(EXTRA_GROUP_ID, groupId)
            )
        }

        /**
         * No GROUP_ID extra is set, so onInit relies on the item's id to override the default 0.
         */
        fun startWithItem(context: Context, groupItem: GroupItemBean, enterType: Int? = 0) {
            context.startActivity(
                Intent(context, GroupInfoActivity::class.java)
                    .putExtra(EXTRA_ENTER_TYPE, enterType)
                    .putExtra(EXTRA_GROUP_ITEM, groupItem)
            )
        }

        /**
         * Uses enterType 2, so a user who has not joined sees the invite button instead of the add
         * button.
         */
        fun startAsInvite(context: Context, groupId: Int) {
            start(context, groupId, 2)
        }
    }
}
