/*
 * Shows a full-height sheet about the daily continuous widget. The content comes entirely from its
 * layout, which is inflated into the container given by the base sheet, and the only text set in
 * code is the heading. `show` builds the fragment and shows it under a fixed tag.
 */
package com.calmedor.weightrecord.ui.dialog.behind.appwidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutWidgetDailyContinuousBinding
import com.calmedor.weightrecord.ui.dialog.behind.BaseFullSheetDialogFragment

class DailyContinuousDialogFragment : BaseFullSheetDialogFragment<LayoutWidgetDailyContinuousBinding>() {

    override fun createContentBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutWidgetDailyContinuousBinding {
        // Passing true attaches the layout straight into the base sheet's content container.
        return LayoutWidgetDailyContinuousBinding.inflate(layoutInflater, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after `super.onViewCreated` because the heading view belongs to the base sheet.
        setHeadingText(getString(R.string.app_widget_main_07))
        setupBottomClick()
        setupContent()

    }

    private fun setupBottomClick() {

    }

    private fun setupContent() {
    }

    companion object {

        fun show(manager: FragmentManager): DailyContinuousDialogFragment {
            val dialog = DailyContinuousDialogFragment()
            // The fixed tag lets `FragmentManager.findFragmentByTag` locate the shown sheet.
            dialog.show(manager, "DailyContinuousDialogFragment")
            return dialog
        }
    }
}
