/*
 * Shows a dialog with a title and a body, configured from a CommonTipsBean that showDialog stores
 * in the arguments under "data". Callers set confirmListener and cancelListener on the returned
 * instance after show is called. initData reads the bean, sets cancelability, wires the clicks and
 * then binds the text, which picks one of two button layouts. Every confirm or cancel path calls
 * its listener, if one is set, and then dismisses with state loss allowed.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.CommonTipsBean
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import kotlinx.android.synthetic.main.fragment_dialog_common_tips.*

class CommonTipsDialogFragment : BaseDialogFragmentNew(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.fragment_dialog_common_tips

    private var tipsBean: CommonTipsBean? = null

    var confirmListener: (() -> Unit)? = null

    var cancelListener: (() -> Unit)? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // A missing "data" entry, or one that is not a CommonTipsBean, falls back to a default
        // bean, so bindTips always has a bean to bind.
        tipsBean = arguments?.getSerializable("data") as? CommonTipsBean ?: CommonTipsBean()
        setCancelable(tipsBean?.isCancelable ?: true)
        initEvent()
        bindTips()
    }

    private fun initEvent() {
        iv_dismiss.setOnClickListener(this)
        rll_cancel.setOnClickListener(this)
        rll_confirm.setOnClickListener(this)
        // This is the base class's back-key hook. When it fires, it runs the same path as the
        // cancel button, so cancelListener is called.
        backKeyListener = {
            onCancelClicked()
        }
        // This single bottom button is visible only for type 1, and it confirms.
        bottom_view.setBottomClickListener {
            confirmListener?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun bindTips() {
        tipsBean?.run {
            tv_title.text = title
            tv_content.text = content
            // Type 1 uses the single bottom button instead of the cancel/confirm pair
            if (type == 1) {
                iv_dismiss.gone()
                ll_confirm_one.gone()
                ll_confirm_two.visible()

                // A null confirmText keeps the button's own default text. Cancel text is not used
                // in this layout.
                confirmText?.let {
                    bottom_view.setButtonText(it)
                }
            } else {
                iv_dismiss.visible()
                ll_confirm_one.visible()
                ll_confirm_two.gone()

                cancelText?.let {
                    tv_cancel.text = it
                }
                confirmText?.let {
                    tv_confirm.text = it
                }
            }
        }
    }

    companion object {
        fun newInstance(): CommonTipsDialogFragment {
            return CommonTipsDialogFragment()
        }

        fun showDialog(fragmentManager: FragmentManager, commonTipsBean: CommonTipsBean): CommonTipsDialogFragment {
            return newInstance().apply {
                // The bean is put into the arguments before show, so initData can read it when the
                // dialog is created.
                arguments = Bundle().apply {
                    putSerializable("data", commonTipsBean)
                }
                show(fragmentManager, "CommonDialogFragment")
            }
        }
    }

    // Both cancel and the close icon share one path. Confirm runs confirmListener before it
    // dismisses.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rll_cancel, R.id.iv_dismiss -> {
                onCancelClicked()
            }
            R.id.rll_confirm -> {
                confirmListener?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun onCancelClicked() {
        cancelListener?.invoke()
        dismissAllowingStateLoss()
    }
}
