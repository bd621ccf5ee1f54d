/*
 * Shows a small popup with two actions for a danmu item and reports which one was tapped. Both
 * constructors set the same placement and look. onCreateContentView inflates the layout and wires
 * the two TextViews, and setLabels can then change their text. A tap calls
 * OnMoreActionListener.onItemAction with 0 for the shield view or 1 for the report view, then
 * dismisses the popup.
 */
package com.calmedor.weightrecord.ui.danmu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.calmedor.weightrecord.R

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class DanmuEditMorePop : BasePopupWindow {
    private lateinit var shieldView: TextView
    private lateinit var reportView: TextView
    var listener: OnMoreActionListener? = null

    constructor(context: Context, listener: OnMoreActionListener?) : super(context) {
        // Both constructors repeat this setup, so any placement change must be made in both: left
        // gravity, centred vertically, X offset 30, background 0 and no blur.
        setPopupGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        setBackground(0)
        setOffsetX(30)
        setBlurBackgroundEnable(false)
        this.listener = listener
    }

    constructor(context: Fragment, listener: OnMoreActionListener?) : super(context) {
        setPopupGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        setBackground(0)
        setOffsetX(30)
        setBlurBackgroundEnable(false)
        this.listener = listener
    }

    override fun onCreateShowAnimation(): Animation {
        // The show animation combines a fade from alpha 0 with a horizontal translation built from
        // fromX(0).
        return AnimationHelper.asAnimation()
            .withAlpha(
                AlphaConfig()
                    .from(0f)
            )
            .withTranslation(
                TranslationConfig()
                    .fromX(0)
            )
            .toShow()
    }

    override fun onCreateContentView(): View {
        val view: View = createPopupById(R.layout.popu_danmu_item_edit)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        shieldView = view.findViewById(R.id.shield_tv)
        reportView = view.findViewById(R.id.report_tv)
        // The listener is read at click time, so it can be replaced after construction; when it is
        // null no callback runs, but the popup still dismisses.
        reportView.setOnClickListener {
            listener?.onItemAction(it, 1)
            dismiss()
        }

        shieldView.setOnClickListener {
            listener?.onItemAction(it, 0)
            dismiss()
        }
    }
    /**
     * Writes the lateinit views, so it throws UninitializedPropertyAccessException unless
     * bindViews has already run. For example, setLabels(1, true) shows "举报" and "删除", and
     * setLabels(0) shows "复制" and "举报". Returns this so calls can be chained.
     */
    fun setLabels(type:Int,isShReport:Boolean=false):DanmuEditMorePop{
         if (isShReport){shieldView.text="举报"}else{shieldView.text="复制"}
          if (type==1){reportView.text="删除"}else reportView.text="举报"
        return this
    }

    interface OnMoreActionListener {
        fun onItemAction(view: View, position: Int)
    }
}
