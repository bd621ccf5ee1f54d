/*
 * Shows a centered image dialog that cannot be closed by tapping outside, configured by a type
 * that showWithType stores in its arguments. initView reads the type, wires the close icon and the
 * bottom button, and sets the title, image and button text for type 1. The bottom button reports
 * its current text, runs confirmCallback and dismisses; the close icon dismisses and then runs
 * dismissCallback. The callbacks are plain fields, so a recreated instance starts without them
 * until they are set again.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.FragmentDialogCommonImageBinding
import com.calmedor.weightrecord.ui.base.BaseViewBindingDialogFragment
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker

class CommonImageDialogFragment : BaseViewBindingDialogFragment<FragmentDialogCommonImageBinding>(),
    View.OnClickListener {

    companion object {
        const val DEFAULT_TYPE = 1

        fun newInstance(): CommonImageDialogFragment {
            return CommonImageDialogFragment()
        }

        fun showWithType(manager: FragmentManager, type: Int):CommonImageDialogFragment {
            val fragment = newInstance()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            fragment.show(manager, "CommonImageDialogFragment")
            return fragment
        }
    }

    private var type = DEFAULT_TYPE
    private var dismissCallback: (() -> Unit)? = null
    private var confirmCallback: (() -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogCommonImageBinding {
        return FragmentDialogCommonImageBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // Falls back to DEFAULT_TYPE only for null arguments; a bundle lacking the key gives 0,
        // which matches no content branch.
        type = arguments?.getInt("type") ?: DEFAULT_TYPE
        setupListeners()
        setupContent()
    }

    private fun setupListeners() {
        binding.ivDismiss.setOnClickListener(this)
        binding.bottomView.setBottomClickListener {
            // Reads the label from the button's text view at click time, so it reports whatever
            // setupContent or a caller set.
            AnalyticsTracker.reportClick(null, javaClass.simpleName, binding.bottomView.getTextView().text.toString())
            confirmCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun setupContent() {
        if (type == 1) {
            binding.tvTitle.text = getString(R.string.app_widget_main_10)
            binding.ivImage.setImageResource(R.drawable.ic_app_widget_main_06)
            binding.bottomView.setButtonText(getString(R.string.str_add_now))
        }
    }

    fun setConfirmCallback(callback: (() -> Unit)?) {
        this.confirmCallback = callback
    }

    fun getConfirmCallback(): (() -> Unit)? {
        return confirmCallback
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }

    fun getDismissCallback(): (() -> Unit)? {
        return dismissCallback
    }

    override fun onClick(v: View) {
        when(v.id) {
            // Only the close icon is registered with this listener, so no other id reaches this
            // branch.
            R.id.iv_dismiss -> {
                dismissAllowingStateLoss()
                // Here the dismiss comes before the callback, the reverse of the order on the
                // confirm path.
                dismissCallback?.invoke()
            }
        }
    }
}
