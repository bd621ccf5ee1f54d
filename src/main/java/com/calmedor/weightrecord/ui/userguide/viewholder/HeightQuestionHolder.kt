/*
 * Lets the user pick a height from 100 to 225 on a wheel picker, where each item's position equals
 * the height minus 100. setDefaultHeight chooses 175 or 160 by sex, and getResult turns the
 * selected position back into a height.
 */
package com.calmedor.weightrecord.ui.userguide.viewholder

import android.view.View
import android.widget.TextView

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker

class HeightQuestionHolder(view: View): BaseQuestionHolder(view) {
    private val wheelPicker:WheelPicker = view.findViewById(R.id.id_height_wheel)
    private val nextButton:TextView = view.findViewById(R.id.rl_next)
    private var heightItems:ArrayList<String> = ArrayList()
    private var selectedHeight = 160
    private var selectedIndex = 0
    /**
     * Rebuilds all 126 labels and reselects the stored index.
     */
    private fun fillHeights() {
        heightItems.clear()
        for (i in 100..225) {
            heightItems.add(i.toString())
            if (i == selectedHeight) {
                selectedIndex = (selectedHeight - 100)
            }
        }

        wheelPicker.data = heightItems
        wheelPicker.setSelectedItemPosition(selectedIndex, false)
    }

    override fun bind(position: Int) {
        fillHeights()
    }

    override fun getResult(): ArrayList<Any> {
        val result = ArrayList<Any>()
        // Reverses the index rule, e.g. position 60 maps back to 160.
        result.add(wheelPicker.currentItemPosition + 100)
        return result


    }

    /**
     * Sex 1 gives 175, at index 75; any other value gives 160, at index 60; the index is kept for
     * the next fillHeights.
     */
    fun setDefaultHeight(sex: Int) {
        selectedHeight = if (sex == 1)
            175 else 160

        for (i in 100..225) {

            if (i == selectedHeight) {
                selectedIndex = (selectedHeight - 100)
                break
            }
        }
        wheelPicker.setSelectedItemPosition(selectedIndex, false)
    }
}
