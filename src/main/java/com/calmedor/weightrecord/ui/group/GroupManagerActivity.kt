/*
 * Shows the management screen of one group and routes each row to another group screen, passing
 * along the GroupDetailBean held in groupDetail. groupDetail is first read from the launch intent
 * and later replaced whenever groupDetailData emits. That emission follows refreshData's
 * getGroupDetail call, made on a RefreshEvent3 or on a row click while no details are held. The
 * dismiss row asks for confirmation before calling closeGroup; when pendingFlagData emits, a
 * GroupExitEvent2 is posted and a tip dialog is shown whose dismissal calls
 * NewMainActivity.toGroup.
 */
package com.calmedor.weightrecord.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.GroupDetailBean
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.util.AppStoreUtils
import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_group_manager.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 小组-管理
 */
class GroupManagerActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(),
    View.OnClickListener {
    /**
     * 小组信息
     */
    private var groupDetail: GroupDetailBean? = null

    /**
     * 设置立即要看的控件
     */
    override fun layoutId(): Int {
        return R.layout.activity_group_manager
    }

    /**
     * 判断状态栏和底部虚拟键的深色还是浅色
     */
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(true, false, R.color.white)

    /**
     * 业务主入口
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this) //默认状态栏字体颜色为黑色
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        bindClickListeners()
        observeViewModel()

        // The safe cast yields null when the extra is missing or of another type; the rows then
        // only trigger a refresh until details arrive.
        groupDetail = intent.getSerializableExtra(EXTRA_DATA) as? GroupDetailBean
        // The invite row stays at its layout visibility unless AppStoreUtils.isWeChatInstalled
        // reports true.
        if (AppStoreUtils.isWeChatInstalled(this)) {
            rl_group_manager_invite.visibility = View.VISIBLE
        }
    }

    private fun bindClickListeners() {
        iv_left.setOnClickListener(this)
        rl_group_manager_change.setOnClickListener(this)
        rl_group_manager_setting.setOnClickListener(this)
        rl_group_manager_invite.setOnClickListener(this)
        rl_group_manager_member.setOnClickListener(this)
        rl_group_manager_export.setOnClickListener(this)
        tv_group_dismiss.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Each detail response replaces the held bean, so later row clicks pass the newest copy to
        // the next screen.
        viewModel.groupDetailData.observe(this, Observer {
            groupDetail = it
        })
        // The emitted value is not read; any emission both posts the exit event and shows the tip
        // dialog.
        viewModel.pendingFlagData.observe(this, Observer {
            GroupEventBus.post(AppEvents.GroupExitEvent2())
            showWarmTipDialog()
        })
    }

    /**
     * 公用弹框
     */
    private fun showWarmTipDialog() {
        val quitDialog = WarmTipDialog()
        val bundle = Bundle()
        // The dialog is configured only through this "type" argument, attached before show is
        // called.
        bundle.putInt(
            "type",
            46
        )
        quitDialog.arguments = bundle
        quitDialog.show(supportFragmentManager, "WarmTipDialog")
        // The listener is set after show; whenever the dialog dismisses, NewMainActivity.toGroup
        // is called from this activity.
        quitDialog.setOnDismissListener {
            NewMainActivity.toGroup(this@GroupManagerActivity)
        }
    }

    private fun showDismissGroupTipDialog() {
        DialogHelper.showSecondContentSureWithDismiss(
            supportFragmentManager,
            getString(R.string.group_dismiss_title),
            getString(R.string.group_dismiss_content),
            rightFunText = getString(R.string.group_dismiss_sure),
            rightFunc = {
                groupDetail?.let {
                    // Runs only on confirmation and only when details are held; a null group id is
                    // sent as 0.
                    viewModel.closeGroup(UserAccountManager.getInstance().getUserId(), it.id ?: 0)
                }
            },
            cancel = false
        )
    }

    override fun onClick(v: View?) {
        // Every branch below but the back arrow dereferences groupDetail with !!, so none of them
        // runs while it is null.
        if (groupDetail == null && v?.id != R.id.iv_left) {
            // For example, tapping the member row before details load issues getGroupDetail with
            // group id 0 and drops the tap; the user must tap again once groupDetailData has
            // emitted.
            refreshData()
            return
        }
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.rl_group_manager_change -> {
                GroupUpdateActivity.into(this, groupDetail!!)
            }
            R.id.rl_group_manager_setting -> {
                GroupSettingActivity.start(this, groupDetail!!)
            }
            R.id.rl_group_manager_invite -> {
                // A recruit value of 2 blocks the invite screen and shows a toast instead; any
                // other value opens GroupInviteActivity.
                if (groupDetail!!.recruit == 2) {
                    showToast(getString(R.string.group_create_data_recruit_tip1))
                } else {
                    GroupInviteActivity.into(this, groupDetail!!)
                }
            }
            R.id.rl_group_manager_member -> {
                GroupMemberActivity.into(this, groupDetail!!)
            }
            R.id.rl_group_manager_export -> {
                GroupExportActivity.into(this, groupDetail!!)
            }
            R.id.tv_group_dismiss -> {
                showDismissGroupTipDialog()
            }
        }
    }

    /*********************************** 事件接收 ***********************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupUpdateEvent(x: AppEvents.RefreshEvent3?) {
        // Any RefreshEvent3 received on the main thread re-fetches details for the currently held
        // group id.
        refreshData()
    }

    /**
     * 刷新小组信息
     */
    private fun refreshData() {
        // Falls back to group id 0 when no details are held, which is the only case reached from
        // onClick.
        viewModel.getGroupDetail(UserAccountManager.getInstance().getUserId(), groupDetail?.id ?: 0)
    }

    /**
     * 启动方法
     */
    companion object {
        private const val EXTRA_DATA = "data"

        @JvmStatic
        fun into(context: Context, data: GroupDetailBean) {
            // The bean travels as an extra under EXTRA_DATA and is read back in onInit with
            // getSerializableExtra.
            val starter = Intent(context, GroupManagerActivity::class.java)
                .putExtra(EXTRA_DATA, data)
            context.startActivity(starter)
        }
    }
}
