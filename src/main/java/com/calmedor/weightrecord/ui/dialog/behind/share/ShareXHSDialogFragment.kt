/*
 * Shows a full-height bottom sheet whose bottom view, when tapped, runs the caller's callback and
 * then closes the dialog. newInstance shows the dialog immediately, so callback is assigned on the
 * returned instance before the view exists.
 */
package com.calmedor.weightrecord.ui.dialog.behind.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.FragmentDialogShareXhsBinding
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import me.jessyan.autosize.internal.CustomAdapt

class ShareXHSDialogFragment: BaseVBFullBSDialogFragment<FragmentDialogShareXhsBinding>(), CustomAdapt {
    companion object {
        fun newInstance(fragmentManager: FragmentManager): ShareXHSDialogFragment {
            return ShareXHSDialogFragment().also {
                it.show(fragmentManager, "ShareXHSDialogFragment")
            }
        }
    }

    /**
     * Set by the caller after newInstance; if null, a tap only dismisses the dialog.
     */
    var callback: (() -> Unit)? = null
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDialogShareXhsBinding {
        return FragmentDialogShareXhsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListener()
    }

    private fun bindClickListener() {
        binding.bottomView.setOnClickListener {
            // finally makes the dismissal happen even if callback throws; the exception still
            // propagates after the dialog closes.
            try {
                callback?.invoke()
            } finally {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getSizeInDp(): Float = 390.0f

    override fun isBaseOnWidth(): Boolean = true

    override fun isFullHeight(): Boolean = true

    override fun getBackgroundColorRes(): Int = R.color.white
}
