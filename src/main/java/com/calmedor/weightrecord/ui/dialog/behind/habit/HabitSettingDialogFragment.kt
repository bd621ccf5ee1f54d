/*
 * Shows a full-height bottom-sheet panel for one habit type's settings, where the user can change
 * its target, stop its alerts or delete it. In onViewCreated the habit type is read from the
 * arguments, listeners and view-model observers are attached, and a presenter loads every habit
 * setting. showUserHabitSet keeps the entry whose type matches, and refreshData draws it. A type 1
 * target goes through a drink-count picker, SpUtils and the presenter; any other type goes through
 * HabitTargetDialogFragment and the view model, whose target LiveData updates the cached entry.
 * Stopping alerts and deleting both end in dismissAndNotify.
 */
package com.calmedor.weightrecord.ui.dialog.behind.habit

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.dialog.DrinkCountSelectDialog
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.habit.HabitContract
import com.calmedor.weightrecord.ui.habit.HabitListPresenter
import com.calmedor.weightrecord.ui.habit.component.HabitTools
import com.calmedor.weightrecord.ui.habit.viewmodel.HabitViewModel
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils
import kotlinx.android.synthetic.main.fragment_dialog_habit_setting.*
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus

class HabitSettingDialogFragment : BaseFullBottomSheetFragment(), CustomAdapt, View.OnClickListener, HabitContract.HabitSettingView {


    /**
     * Cached entry for habitType. It stays null until showUserHabitSet finds a matching type, and
     * until then refreshData, showTargetDialog and the target observer all return without doing
     * anything.
     */
    private var habitSetting: UserHabitSettingBean? = null

    private val habitViewModel by lazy { HabitViewModel() }
    /**
     * Set in initPresenter during onViewCreated, so any earlier safe call on it does nothing.
     */
    private var presenter: HabitListPresenter? = null
    /**
     * 习惯类型，1:喝水
     */
    private var habitType = 1

    /**
     * show stores habitType under "habitType", which onViewCreated reads back. createInstance sets
     * no arguments, so that instance falls back to type 1, while a bundle that lacks the key
     * yields 0 from getInt.
     */
    companion object {
        /**
         * @param habitType 习惯类型，1:喝水
         */
        fun show(fragmentManager: FragmentManager, habitType: Int): HabitSettingDialogFragment {
            val f = HabitSettingDialogFragment()

            val bundle = Bundle()
            bundle.putInt("habitType", habitType)
            f.arguments = bundle
            f.show(fragmentManager, "HabitSettingDialogFragment")
            return f
        }

        fun createInstance(): HabitSettingDialogFragment {
            return HabitSettingDialogFragment()
        }
    }

    /**
     * The event is posted before dismissing. dismissAllowingStateLoss still closes the panel when
     * it runs from a delayed callback after the state has been saved.
     */
    private fun dismissAndNotify() {
        /**
         * 这里要手动发出 设置页面关闭的通知
         */
        EventBus.getDefault().post(AppEvents.HabitSettingChangeEvent())
        dismissAllowingStateLoss()
    }


    private fun initPresenter() {
        presenter = HabitListPresenter(this)
        presenter?.loadHabitSettings()

    }


    private fun initViewListeners() {

        ll_habit_custom.setOnClickListener(this)
        ll_habit_target.setOnClickListener(this)
        ll_habit_close.setOnClickListener(this)
        tv_habit_delete.setOnClickListener(this)

        // Every deleteResult emission closes the panel, whatever value it carries.
        habitViewModel.deleteResult.observe(viewLifecycleOwner, Observer {
            dismissAndNotify()
        })
        // The pair is (targetType, targetCount). The cached bean is changed in place, so a later
        // refreshData shows the new target as well.
        habitViewModel.target.observe(viewLifecycleOwner, Observer {
            if (habitSetting == null) {
                return@Observer
            }
            habitSetting!!.targetType = it.first
            habitSetting!!.targetCount = it.second
            ll_habit_target.setSubTitle(HabitTools.getTargetDescription(habitSetting!!))
            EventBus.getDefault().post(AppEvents.HabitSettingChangeEvent())
        })
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_habit_custom -> {
            }
            R.id.ll_habit_target -> {
                // Type 1 opens the drink picker seeded from HabitTools.getTargetDrinkValue; other
                // types depend on habitSetting having been loaded.
                if (habitType == 1) {
                    showDrinkCountDialog(HabitTools.getTargetDrinkValue())
                } else {
                    showTargetDialog()
                }
            }
            R.id.ll_habit_close -> showCloseHabitDialog()

            R.id.tv_habit_delete -> showDeleteHabitDialog()
        }

    }


    private fun saveHabitSetting(habitId: Int?, name: String?, iconInfo: String?, targetCount: Int?, targetType: Int?, mark: String?) {

        // The settings row keeps name and target count; the only caller passes the target count.
        presenter?.updateUserHabit(null, null, null, null, null, null, null, name, null, null, habitType, null, null, targetCount)
    }

    private fun showCloseHabitDialog() {
        val c = CommonConfirmBean()
        c.title = getString(R.string.habit_manager_14)
        c.subtitle = getString(R.string.habit_manager_15)
        c.confirmText = getString(R.string.str_stop)
        // On confirm it calls updateAlertOpen(habitType, true) and closes 500 ms later. The
        // isAdded check stops the delayed call from dismissing a fragment that has already been
        // removed.
        DialogFragmentHelper.showCommonConfirm(childFragmentManager, c, {
            presenter?.updateAlertOpen(habitType, true)
            tv_habit_name.postDelayed({
                if (isAdded) {
                    dismissAndNotify()
                }
            }, 500)
        })
    }

    private fun showDeleteHabitDialog() {
        val c = CommonConfirmBean()
        c.title = getString(R.string.habit_manager_08)
        c.subtitle = getString(R.string.habit_manager_09)
        DialogFragmentHelper.showCommonConfirm(childFragmentManager, c, {
            // The panel is not closed here; the deleteResult observer closes it once the view
            // model reports back.
            habitViewModel.delUserHabitSet(UserAccountManager.getInstance().userId, habitType)
        })
    }

    /**
     * 喝水目标显示
     */
    private fun showDrinkCountDialog(drinkCountValue: Int) {
        val f = DrinkCountSelectDialog()
        val ft = childFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

        f.show(childFragmentManager, "DrinkCountSelectDialog")

        val b = Bundle()
        b.putInt("defValue", drinkCountValue)
        b.putString("title", "每日喝水目标")

        f.arguments = b

        // The value the picker opened with is passed as the old value, so choosing the same amount
        // is ignored.
        f.setListener { value ->
            onDrinkCountSelected(drinkCountValue, value)
        }
    }

    /**
     * 喝水目标回调
     */
    private fun onDrinkCountSelected(oldValue: Int, newValue: Int) {
        // For example, opening at 1500 and picking 1500 stores nothing and posts nothing.
        if (oldValue == newValue) {
            return
        }

        // Picking 2000 shows "2000ml", stores 2000 under KEY_TARGET_DRINK_VALUE, sends it through
        // saveHabitSetting and then posts DrinkTargetChangedEvent, in that order.
        ll_habit_target.setSubTitle(newValue.toString() + "ml")

        SpUtils.putInt("KEY_TARGET_DRINK_VALUE", newValue)

        saveHabitSetting(null, null, null, newValue, null, null)

        EventBus.getDefault().post(AppEvents.DrinkTargetChangedEvent())
    }

    private fun showTargetDialog() {
        val setting = habitSetting ?: return
        val f = HabitTargetDialogFragment.newInstance(setting)
        f.show(childFragmentManager, "HabitTargetDialogFragment")
        // The result goes to the view model, and its target LiveData then refreshes the subtitle
        // and posts HabitSettingChangeEvent.
        f.resultListener = { targetNumber, targetType ->
            habitViewModel.setUserHabitSetTarget(UserAccountManager.getInstance().userId, habitType, targetNumber
                    , targetType)
        }
    }

    @SuppressLint("ResourceType")
    private fun refreshData() {
        val data = habitSetting
        if (data == null) {
            return
        }
        tv_habit_name.text = data.name
        // The title comes from data.type, while the icon below comes from the fragment's
        // habitType.
        ll_habit_target.setTitle(if (data.type == 1) getString(R.string.home_water_01) else getString(R.string.target_line))
        ll_habit_target.setSubTitle(HabitTools.getTargetDescription(data))
        // Custom habits draw their icon as text and hide the delete button. Built-in habits show
        // an image resource and the delete button.
        if (data.isCustomHabit) {
            iv_habit.hide()
            tv_habit_icon.show()
            tv_habit_delete.hide()
            // iconInfo must split on commas into exactly two parts: the text for the icon and an
            // integer color turned into hex and prefixed with "#". Any other part count leaves the
            // icon text untouched.
            data.iconInfo?.split(",")?.let {
                if (it.size == 2) {
                    tv_habit_icon.text = it[0]
                    tv_habit_icon.setTextColor(Color.parseColor("#" + StringUtils.intToHexString(it[1].toInt())))
                }
            }
        } else {
            iv_habit.show()
            tv_habit_icon.hide()
            tv_habit_delete.show()
            iv_habit.setImageResource(HabitTools.getIconRes(habitType))
        }
    }


    override fun showUserHabitSet(result: List<UserHabitSettingBean>?) {
        // Presenter results can arrive after the fragment has been detached; touching views then
        // would fail.
        if (!isAdded) {
            return
        }
        // A null or empty result keeps the current habitSetting. Otherwise the first entry with a
        // matching type wins, and if none matches the old cache stays, so refreshData may redraw
        // the previous entry or nothing.
        if (result == null || result.size == 0) {
        } else {
            for (item in result) {
                if (item.type == habitType) {
                    habitSetting = item
                    break
                }
            }
        }
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        habitType = arguments?.getInt("habitType") ?: 1
        initViewListeners()
        initPresenter()
    }


    /**
     * Returning true makes the base sheet use the full height.
     */
    override fun isFullHeight(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_habit_setting, container, false)
    }


    /**
     * Together with isBaseOnWidth returning true, the layout is scaled so that the screen width
     * counts as 390 dp.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
