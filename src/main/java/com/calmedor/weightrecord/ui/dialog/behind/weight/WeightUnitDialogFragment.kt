/*
 * Shows a sheet with two wheels, one for the weight unit and one for decimal precision, and saves
 * the choice when the bottom button is pressed. Starting values come from the arguments set by
 * show, or from stored settings when an argument is absent. Both wheel listeners rebuild the first
 * decimal entry, a default label whose text depends on unit and precision. Saving writes the local
 * setting and account prefs, notifies onUnitChangedListener, then starts an upload.
 */
package com.calmedor.weightrecord.ui.dialog.behind.weight

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.databinding.LayoutWeightUnitSelectBinding
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.behind.BaseFullSheetDialogFragment
import com.calmedor.weightrecord.ui.me.SettingSyncManager

class WeightUnitDialogFragment : BaseFullSheetDialogFragment<LayoutWeightUnitSelectBinding>() {

    private var unit = 0
    private var decimalLength = 0
    private var defaultLabel: String? = null

    var onUnitChangedListener: ((unit: Int, decimalLength: Int) -> Unit)? = null

    private val unitNames = mutableListOf<String>()
    private val decimalNames = mutableListOf<String>()

    private fun initData() {
        // The containsKey check lets only an explicitly passed value override the stored one;
        // show(manager) with no unit leaves the key out, so SettingDao.getWeightUnit() is used
        // instead.
        unit = arguments?.takeIf { it.containsKey(PARAM_UNIT) }?.getInt(PARAM_UNIT)
            ?: SettingDao.getWeightUnit()
        decimalLength = arguments?.takeIf { it.containsKey(PARAM_DECIMAL_LENGTH) }?.getInt(PARAM_DECIMAL_LENGTH)
            ?: SettingDao.getSetting(UserAccountManager.getInstance().userId).decimalLength

        // Entries are added in index order, so a wheel position equals the unit value passed to
        // EnumWeightUnit.get.
        unitNames.add(EnumWeightUnit.get(0).getName())
        unitNames.add(EnumWeightUnit.get(1).getName())
        unitNames.add(EnumWeightUnit.get(2).getName())
        contentBinding.wheel.setData(unitNames)
        contentBinding.wheel.setCurrentItemPosition(unit, false)
        contentBinding.wheel.setVisibleItemCount(5)
        contentBinding.wheel.setOnItemSelectedListener { _, _, position ->
            unit = position
            // the first decimal entry shows the default precision, which depends on the unit
            updateDefaultLabel()
            // Replacing index 0 in place keeps three entries, so positions still map 0, 1, 2 to
            // decimal lengths; the list is filled by initDecimalPicker, which runs before any user
            // selection can fire this listener.
            decimalNames.removeAt(0)
            decimalNames.add(0, defaultLabel!!)
            contentBinding.decimalWheel.postInvalidate()
        }

        initDecimalPicker()
    }

    private fun setupBottomClick() {
        setBottomClickListener {
            // Values are read from the wheels' current positions at click time, not from the unit
            // and decimalLength fields.
            saveSettings(
                contentBinding.wheel.getCurrentItemPosition(),
                contentBinding.decimalWheel.getCurrentItemPosition()
            )
        }
    }

    /**
     * For example, decimalLength 0 with unit 1 gives the .00 default label, decimalLength 0 with
     * any other unit gives .0, and any nonzero decimalLength gives the plain default text.
     */
    private fun updateDefaultLabel() {
        defaultLabel = if (decimalLength == 0) {
            (if (unit == 1) "默认（.00）" else "默认（.0）")
        } else {
            "默认"
        }
    }

    private fun initDecimalPicker() {
        contentBinding.decimalWheel.setVisibleItemCount(5)
        contentBinding.decimalWheel.setOnItemSelectedListener { _, _, position ->
            decimalLength = position
            updateDefaultLabel()
            decimalNames.removeAt(0)
            decimalNames.add(0, defaultLabel!!)
            contentBinding.decimalWheel.postInvalidate()
        }
        // Runs after initData has set unit and decimalLength, so the first label matches the
        // starting values; the !! holds because updateDefaultLabel always assigns a string.
        updateDefaultLabel()
        decimalNames.add(defaultLabel!!)
        decimalNames.add(".0")
        decimalNames.add(".00")
        contentBinding.decimalWheel.setData(decimalNames)
        // Position doubles as the decimal length: 0 is the default entry, 1 is .0 and 2 is .00.
        contentBinding.decimalWheel.setCurrentItemPosition(decimalLength, false)
    }

    @SuppressLint("CheckResult")
    private fun saveSettings(unit: Int, decimalLength: Int) {
        // The stored bean is loaded and only two fields are changed, so its other settings are
        // written back unchanged.
        val bean = SettingDao.getSetting(UserAccountManager.getInstance().userId)
        bean.weightUnit = unit
        bean.decimalLength = decimalLength
        SettingDao.saveSetting(bean, UserAccountManager.getInstance().userId)
        AccountPrefs.setWeightUnit(unit)
        onUnitChangedListener?.invoke(unit, decimalLength)
        SettingSyncManager.getInstance().uploadSetting(bean)
            .subscribe({}, {})
    }

    override fun createContentBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutWeightUnitSelectBinding {
        return LayoutWeightUnitSelectBinding.inflate(layoutInflater, container, true)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setHeadingText(getString(R.string.weight_setting_unit))
        setupBottomClick()
        initData()
    }

    companion object {
        private const val PARAM_UNIT = "unit"
        private const val PARAM_DECIMAL_LENGTH = "decimalLength"

        fun show(
            manager: FragmentManager,
            unit: Int? = null,
            decimalLength: Int? = null
        ): WeightUnitDialogFragment {
            val fragment = WeightUnitDialogFragment()
            val args = Bundle().apply {
                // Null arguments are left out of the bundle, so initData falls back to SettingDao
                // for them.
                if (unit != null) putInt(PARAM_UNIT, unit)
                if (decimalLength != null) putInt(PARAM_DECIMAL_LENGTH, decimalLength)
            }
            fragment.arguments = args
            fragment.show(manager, "WeightUnitDialogFragment")
            return fragment
        }
    }
}
