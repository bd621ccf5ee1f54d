/*
 * Builds the settings hub screen from stored values. onInit wires each row to the single onClick
 * dispatcher and fills the guide banner, unit and target subtitles. onResume re-reads the habit
 * count, fasting state, reminder state and target so the rows reflect edits made in screens opened
 * from here. No values are cached in fields: each refresh reads SettingDao, UserAccountManager
 * settings, UserHabitModel or SpUtils again and writes one row's subtitle. Logout goes through a
 * confirmation tips dialog before LoginManager is called.
 */
package com.calmedor.weightrecord.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.CommonTipsBean
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.AppEvents.GuideCompleteEvent
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.UserHabitModel
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.fasting.FastingManagerActivity
import com.calmedor.weightrecord.ui.habit.HabitManagerActivity
import com.calmedor.weightrecord.ui.main.home.HomeSortActivity
import com.calmedor.weightrecord.ui.me.AboutAppActivity
import com.calmedor.weightrecord.ui.me.AccountDataActivity
import com.calmedor.weightrecord.ui.me.AlertSetActivity
import com.calmedor.weightrecord.ui.me.PrivateSetActivity
import com.calmedor.weightrecord.ui.me.UnitSelectDialogFragment
import com.calmedor.weightrecord.ui.me.UserInfoActivity
import com.calmedor.weightrecord.ui.me.UserInformationActivity
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.sign.activity.ReduceWeightManagerActivity
import com.calmedor.weightrecord.ui.widget.AppActionItemView
import com.calmedor.weightrecord.ui.widget.CommonRedHotView
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnClickListener itself so that one when-block, keyed on the view id, routes every
 * registered row tap.
 */
class SettingCenterActivity :
    KBaseActivity<MessageViewModel, ViewDataBinding>(),
    View.OnClickListener {
    companion object {
        fun start(context: Context) {
            // Uses a plain Intent with no extras, so everything the screen shows is read from
            // storage rather than passed in.
            context.startActivity(Intent(context, SettingCenterActivity::class.java))
        }
    }

    // 刷新新手指引view
    private fun refreshGuideView() {
        val newGuideBean = SpUtils.getNewGuideBean()
        // The banner shows only while the guide is unfinished. Inside it, the red dot stays until
        // the profile row has been tapped once, and onClick records that tap as meClicked.
        if (!newGuideBean.guideFinished) {
            findViewById<LinearLayout>(R.id.ll_guide).visibility = View.VISIBLE
            if (!newGuideBean.meClicked) {
                findViewById<CommonRedHotView>(R.id.red_hot_view).visibility = View.VISIBLE
            } else {
                findViewById<CommonRedHotView>(R.id.red_hot_view).visibility = View.GONE
            }
        } else {
            // Once the guide is finished, the whole banner is hidden, including the red dot,
            // whatever meClicked holds.
            findViewById<LinearLayout>(R.id.ll_guide).visibility = View.GONE
        }
    }

    /**
     * 绑定基础点击事件
     */
    private fun bindClickListeners() {
        findViewById<AppActionItemView>(R.id.ll_account_data).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_user_info).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_user_target).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_unit).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_user_habit).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_home_sort).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_show_fasting).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_remind_set).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_private_set).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_about_us).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_login_exit).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_private_info).setOnClickListener(this)
    }

    /**
     * 刷新目标描述
     */
    private fun refreshTargetSubTitle() {
        val unit = SettingDao.getWeightUnit()
        val settingBean = UserAccountManager.getInstance().getSettings()
        // A null or empty stored list gives the "not set" string. A list that parses but is empty,
        // or whose first plan has no target weight, gives an empty subtitle.
        val targetStr = if (StringUtils.isNullOrEmpty(settingBean.userTargetList)) {
            getString(R.string.traget_no_setting)
        } else {
            val targetWeightList = JSON.parseArray(settingBean.userTargetList, UserTargetPlanBean::class.java)
            if (targetWeightList != null && targetWeightList.size > 0 && targetWeightList[0].targetWeight != null) {
                // Only the first plan's target is shown: the number is formatted by ViewUtil, then
                // a space, then the name of the unit read from SettingDao.
                ViewUtil.formatWeightForDisplay(targetWeightList[0].targetWeight!!) + " " + EnumWeightUnit.get(unit).getName()
            } else {
                ""
            }
        }
        findViewById<AppActionItemView>(R.id.ll_user_target).setSubTitle(targetStr)
    }

    /**
     * 刷新轻断食设置状态
     */
    private fun refreshFastingStatus() {
        val settingBean = SettingDao.getUserFastingSetting(UserAccountManager.getInstance().userId)
        // The subtitle uses fixed open or closed text rather than string resources.
        val openStr = if (settingBean.isOpenFasting()) "已开启" else "已关闭"
        findViewById<AppActionItemView>(R.id.ll_show_fasting).setSubTitle(openStr)
    }

    /**
     * 刷新习惯数量
     */
    private fun refreshHabitCount() {
        val habitCount = UserHabitModel().getHabitCount()
        // Zero and negative counts both fall to the no-habit text; for example, 3 gives "3个习惯".
        val string = if (habitCount > 0) "$habitCount" + "个习惯" else "无习惯"
        findViewById<AppActionItemView>(R.id.ll_user_habit).setSubTitle(string)
    }

    private fun initRedHotHomeSort() {
        // Binds the home-sort red dot to its key; tapping that row clears the dot in onClick.
        findViewById<CommonRedHotView>(R.id.red_hot_home_sort).setRedHotType("key_setting_home_manager")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewGuideComplete(accountStatusEvent: GuideCompleteEvent) {
        // Skips the view lookup once the activity is finishing, because the event can be delivered
        // while the screen is being torn down.
        if (isFinishing) {
            return
        }
        // Only hides the banner; the stored guide state in SpUtils is not changed here.
        findViewById<LinearLayout>(R.id.ll_guide).visibility = View.GONE
    }

    override fun changeUint(unit: Int) {
        // A decimal length of 0 is treated as unset, so a default is taken from the stored unit: 2
        // places for kg, otherwise 1.
        var scale = SettingDao.getDecimalLength()
        if (scale == 0) {
            scale = if (SettingDao.getWeightUnit() == EnumWeightUnit.UNIT_KG.`val`) 2 else 1
        }
        // Any scale other than 2 shows one place, so a scale of 3 still renders "(.0)". The
        // default scale follows the stored unit, while the label name follows the unit argument.
        val weightStr = if (scale == 2) {
            EnumWeightUnit.get(unit).getName() + "(.00)"
        } else {
            EnumWeightUnit.get(unit).getName() + "(.0)"
        }
        findViewById<AppActionItemView>(R.id.ll_unit).setSubTitle(weightStr)
        // Re-runs the target subtitle so its unit suffix is refreshed. That method reads the unit
        // from SettingDao, not from this argument.
        refreshTargetSubTitle()
    }

    override fun layoutId(): Int {
        return R.layout.activity_setting_center
    }

    /**
     * 显示提醒设置
     */
    private fun showIsOpenRemind() {
        // The reminder shows as open only when the account's pushSwitch is 1 and the system also
        // allows notifications for the app. Either one being off gives the not-open text.
        val isOpenDataRemind = UserAccountManager.getInstance().getSettings().pushSwitch == 1
        val remindStr = (isOpenDataRemind && NotificationPermissionUtil.areNotificationsEnabled(this))
        findViewById<AppActionItemView>(R.id.ll_remind_set).setSubTitle(resources.getString(if (remindStr) R.string.remind_yes_open else R.string.remind_no_open))
    }

    /**
     * 退出登录
     */
    private fun showLoginExitDialog() {
        val tips = CommonTipsBean()
        tips.title = getString(R.string.warm_tips_login_exit_title)
        tips.content = getString(R.string.warm_tips_login_exit)
        tips.cancelText = getString(R.string.dialog_login_exit_cancle)
        tips.confirmText = getString(R.string.dialog_login_exit_exit)
        // The lambda is handed to the dialog helper as the tips action, so logout runs only when
        // that helper invokes it, not when the dialog is shown.
        DialogFragmentHelper.showCommonTips(supportFragmentManager, tips, {
            LoginManager.getInstance(this).logout(false)
        })
    }

    /**
     * 显示单位选择弹窗
     */
    private fun showUnitSelectDialog() {
        // Creates a new fragment on each tap, tagged with its class name for the fragment manager.
        UnitSelectDialogFragment().show(supportFragmentManager, "UnitSelectDialogFragment")
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // 沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(Color.WHITE).navigationBarDarkIcon(true).titleBar(2131366160).init()
        // Listeners are bound first, then the subtitles are filled. The target subtitle is
        // refreshed here, again inside changeUint, and again in onResume.
        bindClickListeners()
        refreshTargetSubTitle()
        // The guide banner is set only here; after this, it changes only through
        // onNewGuideComplete.
        refreshGuideView()
        // Feeds the stored unit into changeUint so the unit row shows its decimal format on first
        // display.
        changeUint(SettingDao.getWeightUnit())
        initRedHotHomeSort()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_user_info -> {
                // Marks the profile row as visited once and persists it, so refreshGuideView keeps
                // the dot hidden on later inits.
                val newGuideBean = SpUtils.getNewGuideBean()
                if (!newGuideBean.meClicked) {
                    newGuideBean.meClicked = true
                    SpUtils.saveNewGuideBean(newGuideBean)
                    findViewById<CommonRedHotView>(R.id.red_hot_view).visibility = View.GONE
                }
                UserInfoActivity.to(this)
                // Reports the tap using the FrameLayout class's simple name and a fixed label.
                clickReport(findViewById<FrameLayout>(R.id.ll_user_info).javaClass.simpleName, "个人资料")
            }
            R.id.ll_unit -> {
                // The unit row only opens the dialog; its subtitle is updated when changeUint is
                // called.
                showUnitSelectDialog()
            }
            // 跳转到账户数据界面
            R.id.ll_account_data -> {
                AccountDataActivity.start(this)
            }

            // 跳转到提醒设置界面
            R.id.ll_remind_set -> {
                AlertSetActivity.start(this)
            }

            // 跳转到隐私设置界面
            R.id.ll_private_set -> {
                PrivateSetActivity.start(this)
            }

            // 跳转到关于我们界面
            R.id.ll_about_us -> {
                AboutAppActivity.start(this)
            }
            R.id.ll_user_target -> {
                ReduceWeightManagerActivity.start(this)
            }
            R.id.ll_show_fasting -> {
                FastingManagerActivity.into(this)
            }
            R.id.ll_user_habit -> {
                HabitManagerActivity.to(this, false)
            }
            R.id.ll_home_sort -> {
                // Clears the red dot before navigating, so it is already gone when the user comes
                // back.
                findViewById<CommonRedHotView>(R.id.red_hot_home_sort).clearRedHot()
                HomeSortActivity.into(this)
            }
            R.id.ll_login_exit -> {
                // Tapping exit only opens the confirmation dialog; logout is left to that dialog's
                // action.
                showLoginExitDialog()
            }
            R.id.ll_private_info -> {
                UserInformationActivity.launch(this)
            }
        }
    }

    /**
     * These values can change in screens launched from here or in system notification
     * settings, so they are re-read on every resume. The guide view is only
     * set in onInit.
     */
    override fun onResume() {
        super.onResume()
        // 刷新习惯数量
        refreshHabitCount()
        // Each refresh reads its own source and writes a single row, so the order among these
        // calls does not change the result.
        refreshFastingStatus()
        showIsOpenRemind()
        refreshTargetSubTitle()
    }
}
