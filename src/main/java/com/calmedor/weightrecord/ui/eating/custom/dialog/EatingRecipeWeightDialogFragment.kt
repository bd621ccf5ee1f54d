/*
 * Shows a bottom sheet where the user picks a minimum and maximum weight on two wheel pickers
 * holding 0.0 to 20.0 in 0.5 steps. newInstance puts any starting values into the arguments and
 * shows the dialog. onViewCreated then reads those values, fills the wheels and selects the
 * matching positions. Each wheel's listener stores its value and moves the other wheel when the
 * two cross. The bottom button sends the current pair to onConfirm.
 */
package com.calmedor.weightrecord.ui.eating.custom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutEatingRecipeWeightBinding
import com.calmedor.weightrecord.ui.dialog.behind.BaseFullSheetDialogFragment
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker

class EatingRecipeWeightDialogFragment : BaseFullSheetDialogFragment<LayoutEatingRecipeWeightBinding>() {
    /**
     * Current selection, overwritten first from the arguments and then by the wheel listeners.
     */
    private var minWeight = 0f
    private var maxWeight = 0f
    /**
     * Callers assign this on the returned fragment; while it is null the bottom button does
     * nothing.
     */
    var onConfirm: ((min: Float, max: Float) -> Unit)? = null

    companion object {
        fun newInstance(
            manager: FragmentManager,
            minWeight: Float? = null,
            maxWeight: Float? = null
        ): EatingRecipeWeightDialogFragment {
            val fragment = EatingRecipeWeightDialogFragment()
            val bundle = Bundle()
            // Only non-null values are stored, so a missing key falls back to the defaults in
            // setupWheelPickers.
            minWeight?.let { bundle.putFloat("minWeight", it) }
            maxWeight?.let { bundle.putFloat("maxWeight", it) }
            fragment.arguments = bundle
            // The dialog is already shown when it is returned.
            fragment.show(manager, "EatingRecipeWeightDialogFragment")
            return fragment
        }
    }

    override fun createContentBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutEatingRecipeWeightBinding {
        // Passing true attaches the inflated content to the container supplied by the base sheet.
        return LayoutEatingRecipeWeightBinding.inflate(layoutInflater, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeadingText(getString(R.string.eating_create_10))
        setupBottomClick()
        setupWheelPickers()
    }

    private fun setupBottomClick() {
        setBottomClickListener {
            onConfirm?.invoke(minWeight, maxWeight)
        }
    }

    private fun setupWheelPickers() {
        // Defaults are 1 and 3 when the key is absent or there are no arguments.
        minWeight = arguments?.getFloat("minWeight", 1f) ?: 1f
        maxWeight = arguments?.getFloat("maxWeight", 3f) ?: 3f

        var minWeightIndex = 0
        var maxWeightIndex = 0
        var temp = 0
        // Values from 0.0 to 20.0 in steps of 0.5
        (0..200 step 5).forEach {
            temp = it

            // Exact float comparison: minWeight 1.0 matches it = 10 and gives index 2, and
            // maxWeight 3.0 matches it = 30 and gives index 6; a value off the 0.5 grid leaves the
            // index at 0.
            if (temp.toFloat() / 10 == minWeight) {
                minWeightIndex = it / 5
            }

            if (temp.toFloat() / 10 == maxWeight) {
                maxWeightIndex = it / 5
            }

            // The loop adds 41 labels, "0.0" through "20.0".
            minPickerItems.add((it.toFloat() / 10).toString())
            maxPickerItems.add((it.toFloat() / 10).toString())
        }

        contentBinding.wheelMin.setData(minPickerItems)
        contentBinding.wheelMin.setCurrentItemPosition(minWeightIndex, false)
        contentBinding.wheelMin.setOnItemSelectedListener { picker, data, position ->
            onMinWeightSelected(picker, data, position)
        }
        contentBinding.wheelMax.setData(minPickerItems)
        contentBinding.wheelMax.setCurrentItemPosition(maxWeightIndex, false)
        contentBinding.wheelMax.setOnItemSelectedListener { picker, data, position ->
            onMaxWeightSelected(picker, data, position)
        }
    }

    /**
     * These are initialised when the fragment is constructed, so they exist before onViewCreated
     * fills them.
     */
    private val minPickerItems = mutableListOf<String>()
    private val maxPickerItems = mutableListOf<String>()

    // Keeps the max picker above the selected min
    private fun onMinWeightSelected(picker: WheelPicker, data: Any?, position: Int) {
        // The selected item is its string label, which is parsed back to a Float.
        minWeight = (data as String).toFloat()
        // For example, moving min to position 8 (4.0) while max sits at 6 (3.0) moves max to 9
        // (4.5).
        if (contentBinding.wheelMax.currentItemPosition < position) {
            contentBinding.wheelMax.setCurrentItemPosition(position + 1, false)
        }
    }

    // Keeps the min picker below the selected max
    private fun onMaxWeightSelected(picker: WheelPicker, data: Any?, position: Int) {
        maxWeight = (data as String).toFloat()
        // For example, moving max to position 4 (2.0) while min sits at 6 (3.0) moves min to 3
        // (1.5).
        if (contentBinding.wheelMin.currentItemPosition > position) {
            contentBinding.wheelMin.setCurrentItemPosition(position - 1, false)
        }
    }
}
