/*
 * Shows a bottom sheet that lists recipe sources, with a heading and a single bottom button.
 * newInstance builds the dialog without arguments and shows it at once. onViewCreated sets the
 * heading and button text from string resources, then asks the content view to load its sources.
 */
package com.calmedor.weightrecord.ui.eating.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutEatingRecipeSourceBinding
import com.calmedor.weightrecord.ui.dialog.behind.BaseFullSheetDialogFragment

class EatingRecipeSourceDialogFragment : BaseFullSheetDialogFragment<LayoutEatingRecipeSourceBinding>() {

    companion object {
        fun newInstance(manager: FragmentManager): EatingRecipeSourceDialogFragment {
            val fragment = EatingRecipeSourceDialogFragment()
            // The dialog is already shown when it is returned.
            fragment.show(manager, "EatingRecipeSourceDialogFragment")
            return fragment
        }
    }

    override fun createContentBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutEatingRecipeSourceBinding {
        // Passing true attaches the content layout to the container given by the base sheet.
        return LayoutEatingRecipeSourceBinding.inflate(layoutInflater, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeadingText(getString(R.string.eating_recipe_source_01))
        val btnText = getString(R.string.warm_tips_dialog_i_konw)
        setBottomButtonText(btnText)
        setupBottomClick()
        setupHeading()
    }

    private fun setupHeading() {
        // The content comes from the view's own loadTextbookSources; this fragment passes it no
        // data.
        contentBinding.csView.loadTextbookSources()
    }

    private fun setupBottomClick() {

    }
}
