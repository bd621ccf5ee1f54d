/*
 * Bottom-sheet dialog where the user picks a habit target kind and, for the day-based kind, a
 * count from 1 to 7, then reports the choice through resultListener. The setting bean travels in
 * the arguments under "data" and is read in onViewCreated to seed targetType and targetCount.
 * Those two fields seed the wheels. Picking a type rewrites targetType and rebuilds the count
 * wheel, and the bottom button reads both back. resultListener must be set before the button is
 * pressed, or the choice is dropped while the dialog still closes.
 */
package com.calmedor.weightrecord.ui.dialog.behind.habit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment

import kotlinx.android.synthetic.main.fragment_dialog_habit_target.*

import me.jessyan.autosize.internal.CustomAdapt

/**
 * 习惯目标设置
 */
class HabitTargetDialogFragment : BaseFullBottomSheetFragment(), CustomAdapt {

    private var habitSetting: UserHabitSettingBean? = null

    /** 目标类型：0 无数量，1 次数，2 天数 */
    private var targetType = 0
    /** 目标天数 */
    private var targetCount = 1

    /**
     * Receives (targetType, count): count is null for type 0, the wheel value 1..7 for type 2, and
     * 1 for type 1.
     */
    var resultListener: ((Int, Int?) -> Unit)? = null

    companion object{
        fun newInstance(habitSettingBean: UserHabitSettingBean): HabitTargetDialogFragment{
            val bundle = Bundle()
            bundle.putSerializable("data", habitSettingBean)
            val fragment = HabitTargetDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * With isBaseOnWidth true, AutoSize scales this dialog as if the screen were 390dp wide.
     */
    override fun getSizeInDp(): Float = 390f

    override fun isFullScreen(): Boolean = true

    override fun isBaseOnWidth(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_habit_target, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        habitSetting = arguments?.getSerializable("data") as? UserHabitSettingBean
        targetType = habitSetting?.targetType ?: 0
        // Without a stored count, custom habits and type 2 default to 7 and all others to 1; for
        // example, a non-custom type 1 habit with no count gets 1.
        targetCount = habitSetting?.targetCount ?: if (habitSetting?.isCustomHabit == true || targetType == 2) {
            7
        } else {
            1
        }
        initBottomButton()
        initTypePicker()
    }

    private fun initBottomButton() {
        bottom_view.setBottomClickListener { view ->  
            val count =
                    if(targetType == 0){
                        null
                    } else  if (targetType == 2) {

                        // Wheel positions 0..6 hold "1".."7", so position 4 yields 5.
                        wheel_picker_count.getCurrentItemPosition() + 1

                    } else {
                        1
                    }

            resultListener?.invoke(targetType, count)
            dismissAllowingStateLoss()
        }
    }

    private fun initTypePicker() {
        // Wheel positions are ordered type 1, type 2, type 0, so the position is converted before
        // it is stored.
        wheel_picker_type.setOnItemSelectedListener { picker, data, position ->
            targetType = pickerPositionToType(position)
            updateCountPicker()
        }

        val types = resources.getStringArray(R.array.habit_target_type)
        wheel_picker_type.data = types.toList()

        // The count wheel is then built by the explicit call below rather than by relying on the
        // selection listener.
        wheel_picker_type.setSelectedItemPosition(toPickerPosition(targetType), false)

        updateCountPicker()
    }

    private fun updateCountPicker() {
        if (targetType == 0 ){
            wheel_picker_count.hide()
            tv_target_unit.hide()
            return
        }else{
            wheel_picker_count.show()
            tv_target_unit.show()
        }


        if (targetType == 1) {
            wheel_picker_count.data = mutableListOf("1")
            tv_target_unit.text = getString(R.string.str_count)
        } else {
            val weeks = mutableListOf<String>()
            for (i in 1..7) {
                weeks.add(i.toString())
            }
            wheel_picker_count.data = weeks
            tv_target_unit.text = getString(R.string.str_day)
            // This restores targetCount, not the last wheel value, so a dialog seeded with 7
            // selects position 6 each time type 2 is chosen.
            wheel_picker_count.setSelectedItemPosition(targetCount - 1, false)
        }
    }


    private fun pickerPositionToType(position: Int): Int {
        return when (position) {
            0 -> 1
            1 -> 2
            2 -> 0
            else -> 0
        }
    }

    private fun toPickerPosition(type: Int): Int {
        return when (type) {
            1 -> 0
            2 -> 1
            // Unknown types fall back to position 2, which reads back as type 0.
            0 -> 2
            else -> 2

        }
    }

}
