/*
 * Popup built on BasePopupWindow with two text actions, 删除 and 修改, placed with left and vertically
 * centred gravity and an X offset of 30. Both constructors build and bind the content view, set
 * the placement and store the listener. A tap reports position 0 for 删除 or 1 for 修改 through
 * OnItemClickListener, then dismisses the popup.
 */
package com.calmedor.weightrecord.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.TranslationConfig

class SignItemMorePop : BasePopupWindow {

    /**
     * Shows 修改 and reports position 1, whatever the name suggests.
     */
    private lateinit var reportTv: TextView
    /**
     * Shows 删除 and reports position 0.
     */
    private lateinit var shieldTv: TextView
    var listener: OnItemClickListener? = null

    constructor(context: Context, listener: OnItemClickListener?) : super(context) {
        this.setContentView(createContentView())
        setPopupGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        setBackground(0)
        setOffsetX(30)
        setBlurBackgroundEnable(false)
        this.listener = listener
    }

    constructor(fragment: Fragment, listener: OnItemClickListener?) : super(fragment) {

        this.setContentView(createContentView())
        setPopupGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        setBackground(0)
        setOffsetX(30)
        setBlurBackgroundEnable(false)
        this.listener = listener

    }

    private fun bindViews(inflate: View) {

        // The layout's own texts are overwritten here, so the labels come from code, not from
        // popu_danmu_item_edit.
        shieldTv = inflate.findViewById(R.id.shield_tv)
        reportTv = inflate.findViewById(R.id.report_tv)
        shieldTv.text = "删除"
        reportTv.text = "修改"

        reportTv.setOnClickListener { onReportClick(it) }
        shieldTv.setOnClickListener { onShieldClick(it) }
    }

    private fun onReportClick(view: View) {
        // The listener is called before dismiss, so it runs while the popup is still showing; a
        // null listener just closes it.
        listener?.onItemClick(view, 1)
        dismiss()

    }

    private fun onShieldClick(view: View) {
        listener?.onItemClick(view, 0)
        dismiss()

    }

    /**
     * Called from the constructors, and bindViews must run here so the lateinit text views are set
     * before any click.
     */
    fun createContentView(): View {
        val inflate = createPopupById(R.layout.popu_danmu_item_edit)
        bindViews(inflate)
        return inflate
    }


    override fun onCreateShowAnimation(): Animation {
        // Fades in from fully transparent together with a translation config that starts at X 0.
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig().from(0f)).withTranslation(TranslationConfig().fromX(0))
            .toShow()
    }

    /**
     * item 点击
     */
    interface OnItemClickListener {
        /**
         * item 点击
         *
         * @param view item 视图
         * @param position  item 位置
         */
        fun onItemClick(view: View, position: Int)
    }


}
