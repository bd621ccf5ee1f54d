/*
 * A centered annual report dialog that closes only through its own buttons. onActivityCreated
 * styles the window with a transparent background, full width, a dim layer and an animation.
 * onViewCreated turns off cancelling and routes three views to onClick. The open views report true
 * to the done callback before dismissing, while the close view only dismisses. The listener stored
 * by setOnDismissListener is called from onDismiss.
 */
package com.calmedor.weightrecord.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.calmedor.weightrecord.R
import com.fenvatia.library.util.ResultCallback

/**
 * 年度报告对话框
 */
class AnnualReportDialog : BaseDialogFragment(), View.OnClickListener {

    override fun shouldApplyWindowStyle(): Boolean {
        return false
    }

    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * The listener is kept in a field, not given to the dialog, and onDismiss calls it after the
     * fragment's own dismiss handling.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    private var doneCallback: ResultCallback<Boolean>? = null

    fun setDoneCallback(callback: ResultCallback<Boolean>?) {
        this.doneCallback = callback
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog!! and window!! calls assume the dialog already exists when this runs.
        val window = dialog!!.window
        window!!.setBackgroundDrawableResource(R.color.transparent)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A dimAmount of 0.8 darkens what lies behind the dialog to 80%.
        params.dimAmount = 0.8f
        params.windowAnimations = R.style.dialog_anim_style
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turning off both touch-outside and back-press cancelling means onClick is the only way
        // to close the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        initClickListeners()
        refreshData()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshData() {
    }

    private fun initClickListeners() {
        requireView().findViewById<ImageView>(R.id.iv_open).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tv_open).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Either open view sends true before dismissing, and the close view never calls the
            // callback, so the callback never gets false here.
            R.id.tv_open,R.id.iv_open -> {
                doneCallback?.done(true)//展开
                dismiss()
            }
            R.id.iv_close->{
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with a null parent, so its root gets no layout params from a
        // container.
        return inflater.inflate(R.layout.dailog_annual_report, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
