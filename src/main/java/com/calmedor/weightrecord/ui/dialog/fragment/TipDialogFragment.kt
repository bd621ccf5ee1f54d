/*
 * Centered tip dialog that shows text passed in its arguments, with cancel and confirm buttons.
 * Confirm dismisses the dialog and then runs the caller's onConfirm callback, while cancel only
 * dismisses it. showInActivity creates and shows the dialog only when the context is a
 * FragmentActivity whose fragment manager has neither saved its state nor been destroyed.
 * Otherwise it returns null, and the caller sets onConfirm on the returned instance.
 */
package com.calmedor.weightrecord.ui.dialog.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.mylhyl.circledialog.res.values.CircleDimen
import com.calmedor.weightrecord.R
import kotlinx.android.synthetic.main.fragment_app_tips.*
import me.jessyan.autosize.internal.CustomAdapt

/**
 * 温馨提示弹窗
 */
class TipDialogFragment : DialogFragment(), CustomAdapt {
    /**
     * Assigned by the caller after creation; it is held only in this field, not in the arguments
     * bundle.
     */
    var onConfirm: (() -> Unit)? = null

    companion object Factory {
        private const val ARG_TIPS = "tips"

        fun newInstance(tips: String): TipDialogFragment {
            val args = Bundle().apply {
                putString(ARG_TIPS, tips)
            }
            return TipDialogFragment().apply {
                arguments = args
            }
        }

        fun showInActivity(context: Context, tips: String): TipDialogFragment? {
            val activity = context as? FragmentActivity ?: return null
            val fragmentManager = activity.supportFragmentManager ?: return null
            // show() commits a fragment transaction, which throws once state is saved, so these
            // cases return null instead.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return null

            val dialog = newInstance(tips)
            dialog.show(fragmentManager, "VipSuccessDialogFragment")
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_app_tips, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            params.dimAmount = CircleDimen.DIM_AMOUNT
            decorView.setPadding(0, 0, 0, 0)
            attributes = params
            setWindowAnimations(R.style.alpha_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEvents()
        showTips()
    }

    /**
     * 显示提示内容
     */
    private fun showTips() {
        // A missing tip shows as empty text.
        val tips = arguments?.getString(ARG_TIPS) ?: ""
        tv_tips.text = tips
    }

    private fun bindEvents() {
        tv_cancel.setOnClickListener { onCancelClick(it) }
        tv_allow.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * 取消点击
     */
    private fun onCancelClick(v: View) {
        dismissAllowingStateLoss()
    }

    /**
     * 确认点击
     */
    private fun onConfirmClick(v: View) {
        // The dialog is dismissed first, then the callback runs; cancel never runs it.
        dismissAllowingStateLoss()
        onConfirm?.invoke()
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
    /**
     * AutoSize scales this dialog against a design width of 390 dp.
     */
    override fun getSizeInDp(): Float {
        return 390F
    }
}
