/*
 * Shows a full-sheet image with a heading and an add button, choosing the content from a type
 * passed in the arguments. showWithType stores the type and shows the sheet. onViewCreated reads
 * the type back, wires the button to report the click and run clickCallback, and fills in the
 * content. The base sheet dismisses itself after the callback has run.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutBottomSheetImageBinding
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker

class BottomSheetImageDialogFragment : BaseFullSheetDialogFragment<LayoutBottomSheetImageBinding>() {

    companion object {
        const val DEFAULT_TYPE = 1

        fun newInstance(): BottomSheetImageDialogFragment {
            return BottomSheetImageDialogFragment()
        }

        fun showWithType(manager: FragmentManager, type: Int):BottomSheetImageDialogFragment {
            val fragment = newInstance()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            fragment.show(manager, "BottomSheetImageDialogFragment")
            return fragment
        }
    }

    private var type = DEFAULT_TYPE
    private var clickCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DEFAULT_TYPE is used only when arguments are null; if arguments exist without the key,
        // getInt returns 0 and setupContent fills nothing.
        type = arguments?.getInt("type") ?: DEFAULT_TYPE
        setupBottomClick()
        setupContent()
    }

    private fun setupContent() {
        if (type == 1) {
            setHeadingText(getString(R.string.app_widget_main_10))
            cBinding.image.setImageResource(R.drawable.ic_app_widget_main_07)
            setBottomButtonText(getString(R.string.str_add_now))
        }
    }

    private fun setupBottomClick() {
        setBottomClickListener {
            // The label reported is the fixed add-now string, not the text read from the button.
            AnalyticsTracker.reportClick(null, javaClass.simpleName, getString(R.string.str_add_now))
            clickCallback?.invoke()
        }
    }

    fun setClickCallback(callback: (() -> Unit)?) {
        this.clickCallback = callback
    }

    fun getClickCallback(): (() -> Unit)? {
        return clickCallback
    }

    override fun createContentBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutBottomSheetImageBinding {
        // Attaches the content to the container passed in by the base, which is the frame's
        // content slot.
        return LayoutBottomSheetImageBinding.inflate(layoutInflater, container, true)
    }

}
