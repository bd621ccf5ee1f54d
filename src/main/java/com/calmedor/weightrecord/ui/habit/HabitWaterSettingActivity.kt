/*
 * Runs the settings screen for the drinking-water habit. It loads the user's habit settings
 * through a HabitListPresenter, shows the daily target, and lets the user change that target, the
 * remind start and end times, an ignored time range and two on/off switches. Every change goes
 * through saveHabitSetting as a partial update, and callers pass null for the fields they are not
 * changing. Time picks open a TimeDialogFragment whose RemindTimeListener writes into this
 * activity's time fields and resends them. Turning the reminder on asks for notification
 * permission first, and a pending flag lets onResume switch the toggle back on once notifications
 * are allowed.
 */
package com.calmedor.weightrecord.ui.habit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.ui.dialog.DrinkCountSelectDialog
import com.calmedor.weightrecord.ui.dialog.TimeDialogFragment
import com.calmedor.weightrecord.ui.habit.component.HabitTools
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.widget.AppActionItemView
import com.calmedor.weightrecord.ui.widget.AppActionToggleView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import org.greenrobot.eventbus.EventBus
import kotlin.text.Regex

class HabitWaterSettingActivity : KBaseActivity<MessageViewModel, ViewDataBinding>(), View.OnClickListener,
    HabitContract.HabitSettingView {
    /**
     * Request codes that tell RemindTimeListener which of the four time rows opened the dialog.
     * They only need to differ from each other.
     */
    var REQ_REMIND_START = 0
    val REQ_REMIND_END = 1
    val REQ_IGNORED_START = 2
    val REQ_IGNORED_END = 3

    /**
     * Each of these four times is null until a loaded setting or a time pick sets it. Remind times
     * still null are sent as null with every time pick.
     */
    private var alertStartTime: String? = null
    private var alertEndTime: String? = null
    private var ignoredStartTime: String? = null
    private var ignoredEndTime: String? = null
    private var presenter: HabitListPresenter? = null
    /**
     * Set when the user turns the reminder on but the permission dialog returns false. onResume
     * reads it and then clears it.
     */
    private var alertPermissionPending = false

    /** 习惯类型，1-喝水 */
    private var habitType = 0

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(first = false, second = false, third = R.color.white)
    }

    /**
     * The target row always opens with HabitTools.defaultTargetValue(), not with the value shown
     * in the row.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ll_remind_start_time -> {
                showTimeDialog(REQ_REMIND_START)
            }
            R.id.ll_remind_end_time -> {
                showTimeDialog(REQ_REMIND_END)
            }
            R.id.ll_start_ignored -> {
                showTimeDialog(REQ_IGNORED_START)
            }
            R.id.ll_end_ignored -> {
                showTimeDialog(REQ_IGNORED_END)
            }
            R.id.ll_drink_value -> {
                showDrinkCountDialog(HabitTools.defaultTargetValue())
            }
        }
    }

    /**
     * Listeners are bound before the presenter exists, so a change made before initPresenter runs
     * reaches saveHabitSetting while presenter is still null and is dropped.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.root_visibility).init()
        bindClickListeners()
        initSwitchListeners()
        initPresenter()
    }

    private fun initPresenter() {
        // habitType is set before loading so that showUserHabitSet can pick the bean whose type is
        // 1.
        habitType = 1
        presenter = HabitListPresenter(this)
        presenter!!.loadHabitSettings()
    }

    private fun bindClickListeners() {
        findViewById<AppActionItemView>(R.id.ll_drink_value).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_remind_start_time).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_remind_end_time).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_start_ignored).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_end_ignored).setOnClickListener(this)
    }

    private fun initSwitchListeners() {
        // Switch values are coded 1 for on and 2 for off. Turning on is saved only when
        // showWarmTipDialog returns true. Otherwise the toggle is forced back off, nothing is
        // saved, and onResume gets a chance to retry.
        findViewById<AppActionToggleView>(R.id.ll_water_alert).setOnCheckedChangeListener {
            if (it) {
                if (!NotificationPermissionUtil.showWarmTipDialog(this, "开启经期提醒，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。", false, false)
                ) {
                    alertPermissionPending = true
                    findViewById<AppActionToggleView>(R.id.ll_water_alert).setToggle(false)
                    return@setOnCheckedChangeListener
                }
            }
            saveHabitSetting(if (it) 1 else 2, null, null, null, null, null)
        }

        // The ignored switch uses the same 1/2 coding and needs no permission check.
        findViewById<AppActionToggleView>(R.id.ll_water_ignored).setOnCheckedChangeListener {
            saveHabitSetting(null, null, null, null, if (it) 1 else 2, null)
        }

    }

    /**
     * Forwards to the presenter through a safe call, so it does nothing while presenter is null.
     */
    fun saveHabitSetting(
        remindSwitch: Int?,
        remindStartTime: String?,
        remindEndTime: String?,
        targetValue: Int?,
        ignoredSwitch: Int?,
        ignoredTime: String?
    ) {
        presenter?.updateUserHabitSetting(
            remindSwitch,
            remindStartTime,
            remindEndTime,
            targetValue,
            ignoredSwitch,
            ignoredTime
        )
    }

    private fun showDrinkCountDialog(defValue: Int) {

        val dialog = DrinkCountSelectDialog();
        val fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialog.show(supportFragmentManager, "DrinkCountSelectDialog");
        var bundle = Bundle()
        // The dialog reads its initial value under "defValue" and its heading under "title".
        bundle.putInt("defValue", defValue);
        bundle.putString("title", "每日喝水目标");
        dialog.arguments = bundle
        dialog.setListener {
            // Saves, stores locally and broadcasts the picked value, even when it equals the
            // default passed in.
            if (it != null) {
                findViewById<AppActionItemView>(R.id.ll_drink_value).setSubTitle(
                    "${it}ml"
                )
                // The local copy under KEY_TARGET_DRINK_VALUE is what showUserHabitSet falls back
                // to when the loaded target is 0.
                SpUtils.putInt("KEY_TARGET_DRINK_VALUE", it)
                saveHabitSetting(null, null, null, it, null, null)
                EventBus.getDefault().post(AppEvents.DrinkTargetChangedEvent())
            }
        }

    }

    /**
     * Each tap creates a new dialog, and its listener carries the row's request code.
     */
    private fun showTimeDialog(type: Int) {
        val timeDialogFragment = TimeDialogFragment()
        timeDialogFragment.show(supportFragmentManager, "TimeDialogFragment")
        timeDialogFragment.setOnTimeSetListener(RemindTimeListener(type, this))
    }


    /**
     * It is a nested class, not an inner one, so it holds the activity explicitly. Being nested in
     * the activity lets it write the activity's private time fields.
     */
    private class RemindTimeListener(private val type: Int,private val activity:HabitWaterSettingActivity) :

        TimeDialogFragment.OnTimeSetListener {
        override fun onTimeSet(hourOfDay: Int, minute: Int) {
            // The picked time is stored in the form DateUtils.formatHourMinute returns, and
            // ViewUtil.formatRemindTime turns it into the row's subtitle.
            val time = DateUtils.formatHourMinute(hourOfDay, minute)
            if (type == activity.REQ_REMIND_START) {
                activity.alertStartTime = time
                activity.findViewById<AppActionItemView>(R.id.ll_remind_start_time).setSubTitle(
                    ViewUtil.formatRemindTime(activity.alertStartTime)
                )
            } else if (type == activity.REQ_REMIND_END) {
                activity.alertEndTime = time
                activity.findViewById<AppActionItemView>(R.id.ll_remind_end_time).setSubTitle(
                    ViewUtil.formatRemindTime(activity.alertEndTime)
                )
            } else if (type == activity.REQ_IGNORED_START) {
                activity.ignoredStartTime = time
                (activity.findViewById(R.id.ll_start_ignored) as AppActionItemView).setSubTitle(
                    ViewUtil.formatRemindTime(activity.ignoredStartTime)
                )
            } else if (type == activity.REQ_IGNORED_END) {
                activity.ignoredEndTime = time
                (activity.findViewById(R.id.ll_end_ignored) as AppActionItemView).setSubTitle(
                    ViewUtil.formatRemindTime(
                        activity.ignoredEndTime
                    )
                )
            }
            // Each time pick resends both remind times, and the whole ignored range once both of
            // its ends are known. The range is joined as "start-end", the form
            // showUserHabitSet splits on '-'.
            activity.saveHabitSetting(
                null,
                activity.alertStartTime,
                activity.alertEndTime,
                null,
                null,
                if (activity.ignoredStartTime != null && activity.ignoredEndTime != null)
                    "${activity.ignoredStartTime}-${activity.ignoredEndTime}" else null
            )
        }

        /**
         * Dismissing without a pick changes no field and saves nothing.
         */
        override fun onDismiss() {
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_habit_water_setting
    }


    /**
     * It returns without changes if the activity is finishing, if the list is null or empty, or if
     * no bean has the current habitType. Only the target row's subtitle is refreshed here. Loaded
     * times go only into the fields, which the next time pick resends.
     */
    override fun showUserHabitSet(list: List<UserHabitSettingBean>?) {
        if (isFinishing) return
        if (list == null || list.size == 0) return
        val bean = list.firstOrNull {
            it.type == habitType
        } ?: return

        // A null loaded time keeps whatever the field already holds instead of clearing it.
        if (bean.alertTime != null) alertStartTime = bean.alertTime
        if (bean.overAlertTime != null) alertEndTime = bean.overAlertTime

        if (bean.alertIgnoredTime != null) {
            // The range is split on '-' and trailing empty pieces are dropped. For example,
            // "130000-140000" gives ["130000", "140000"] for start and end.
            val ss = bean.alertIgnoredTime.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
            ignoredStartTime = ss[0]
            ignoredEndTime = ss[1]
        } else {
            // With no stored range, both ends get these defaults in the same form, so the next
            // time pick sends a complete range.
            ignoredStartTime = "130000"
            ignoredEndTime = "140000"
        }

        // A target of 0 counts as unset. In that case the locally stored value is used, and 2000
        // if none is stored, so the row shows "2000ml".
        val drinkValue = bean.targetValue.takeIf { it != 0 } ?: SpUtils.getInt("KEY_TARGET_DRINK_VALUE", 2000);
        findViewById<AppActionItemView>(R.id.ll_drink_value).setSubTitle(
            "${drinkValue}ml"
        )

    }

    override fun onResume() {
        super.onResume()
        // Reached after the user returns from the permission dialog or from settings. The flag is
        // cleared on every resume, so only the first resume after a refusal checks again.
        if (alertPermissionPending && NotificationPermissionUtil.areNotificationsEnabled(this)) {
            (findViewById<AppActionToggleView>(R.id.ll_water_alert)).setToggle(true);
        }
        alertPermissionPending = false
    }


    companion object {
        /**
         * Starts this screen from any Context with a plain explicit Intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HabitWaterSettingActivity::class.java))
        }
    }

}
