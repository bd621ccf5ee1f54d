/*
 * Shows a full-height sheet that walks the user through adding the app widget. The base sheet owns
 * the heading, subtitle and bottom button, and this class inflates only the step content into the
 * base's container. It then fills those base views through the base setters. The step image
 * depends on the widget style that `AppWidgetHelper` reports.
 */
package com.calmedor.weightrecord.ui.dialog.behind.appwidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutAppWidgetAddStepBinding
import com.calmedor.weightrecord.ui.dialog.behind.BaseFullSheetDialogFragment
import com.calmedor.weightrecord.util.AppWidgetHelper

class AppWidgetAddStepDialogFragment :
    BaseFullSheetDialogFragment<LayoutAppWidgetAddStepBinding>() {

    override fun createContentBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutAppWidgetAddStepBinding {
        // Passing true attaches the content to the container that the base sheet supplies, instead
        // of returning a detached view.
        return LayoutAppWidgetAddStepBinding.inflate(layoutInflater, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomClick()
        setupContent()
    }

    private fun setupBottomClick() {

    }

    private fun setupContent() {
        // Only the alternate style swaps the image. Otherwise the drawable set in the layout
        // stays.
        if (AppWidgetHelper.isAlternateStyle()) {
            contentBinding.ivWidgetAddStep.setImageResource(R.drawable.ic_app_widget_main_09)
        }
        // These setters write into views owned by the base sheet, so they must run after
        // `super.onViewCreated`.
        setHeadingText(getString(R.string.app_widget_main_08))
        setSubTitle(getString(R.string.app_widget_main_12))
        setBottomButtonText(getString(R.string.app_widget_main_11))
    }

    companion object {

        /**
         * Shows the sheet and returns the same instance so the caller can keep a reference to it.
         */
        fun show(manager: FragmentManager): AppWidgetAddStepDialogFragment {
            val dialog = create()
            dialog.show(manager, "BottomSheetImageDialogFragment")
            return dialog
        }

        fun create(): AppWidgetAddStepDialogFragment {
            return AppWidgetAddStepDialogFragment()
        }
    }
}
