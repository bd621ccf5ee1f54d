/*
 * Shows a centered, content-sized dialog that reads a GroupEliminateBean from the fragment
 * arguments under the key "data" and writes its weekly minimum check-in days and weekly
 * elimination limit into one message TextView. Once the view exists, onViewCreated wires the close
 * icon and the bottom button, tints the bottom button with the skin gradient, then fills in the
 * text. Tapping the bottom button reports true through the done callback and then dismisses, while
 * the close icon only dismisses. A dismiss listener set from outside is stored here and called
 * after the base class has handled onDismiss.
 */
package com.calmedor.weightrecord.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GroupEliminateBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.fenvatia.library.util.ResultCallback

class GroupEliminateDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Held here and not handed to the base class, so onDismiss below is what forwards to it; while
     * null, nothing outside is told of the dismiss.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var doneCallback: ResultCallback<Boolean>? = null
    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        dismissListener = onDismissListener
    }

    fun setDoneCallback(doneCallback: ResultCallback<Boolean>?) {
        this.doneCallback = doneCallback
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the dialog and its window exist. Either !! throws if the fragment has no
        // dialog. The transparent background lets the layout's own drawable show through.
        val window = dialog!!.window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    override fun isFullWidth(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the root's layout params do not size the dialog; the
        // window attributes set in onActivityCreated do that.
        return inflater.inflate(R.layout.dailog_group_eliminate, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three steps look up views through requireView, which is non-null from this point on.
        setupClickListeners()
        applyButtonColors()
        refreshData()
    }
    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        requireView().findViewById<View>(R.id.img_close).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_bottom).setOnClickListener(this)
    }
    /**
     * 应用按钮颜色
     */
    private fun applyButtonColors() {
        // The cast assumes tv_bottom's background is a GradientDrawable; setting colors replaces
        // its fill with a two-stop gradient from the skin's start button color to its end button
        // color.
        val bg = requireView().findViewById<TextView>(R.id.tv_bottom).background as GradientDrawable
        val skinTheme = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR")
        val skinThemeEnd = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR")
        bg.colors = intArrayOf(skinTheme, skinThemeEnd)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshData() {
        val arguments = arguments
        // A missing argument bundle, a missing key or a value of another type all end as null
        // through the safe cast, and then the message keeps its layout text.
        val data: GroupEliminateBean? = if (arguments != null) {
            arguments.getSerializable("data") as? GroupEliminateBean
        }else null

        if (data != null) {
            requireView().findViewById<TextView>(R.id.tv_message).text = "【本组淘汰玩法设置】\n" +
                    "每周最低要求打卡天数     ${data.weekSignDay}天\n" +
                    "每周淘汰人数上限     ${data.userLimit}人"
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_bottom -> {
                // The callback fires before dismiss, so the caller sees true while the dialog is
                // still showing; the close icon never calls it.
                doneCallback?.done(true)
                dismiss()
            }
            R.id.img_close -> dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
