/*
 * A popup whose only content is a rounded, skin-coloured TextView built in code; setCalories fills
 * its text and setOnConfirmListener receives taps on it. cancelable ties focusability to the back
 * key, and showAt places the bubble at absolute window coordinates only when it isn't already
 * showing and the parent is attached.
 */
package com.calmedor.weightrecord.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.calmedor.weightrecord.ui.skin.SkinManager

/**
 * Bubble telling the calories of a day at a point of the calendar; tapping it confirms.
 */
class CalorieTipPopupWindow(context: Context) : PopupWindow(context) {
    private val textView = TextView(context)
    private var confirmListener: ((View) -> Unit)? = null

    /**
     * False keeps the back key from closing the bubble.
     */
    var cancelable = true
        set(value) {
            field = value
            isFocusable = value
        }

    init {
        // Sizes are in dp scaled to pixels: at density 3, the 12/8 padding becomes 36/24 px and
        // the corner radius 24 px.
        val density = context.resources.displayMetrics.density
        textView.setTextColor(Color.WHITE)
        textView.textSize = 13f
        textView.setPadding((12 * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
        textView.background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setColor(SkinManager.getInstance(context).currentSkin.skinColor)
        }
        textView.setOnClickListener { confirmListener?.invoke(it) }
        contentView = textView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The transparent popup background leaves only the text's rounded background visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = cancelable
    }

    fun setCalories(calories: String) {
        textView.text = "今日已摄入${calories}千卡，点击查看记录"
    }

    fun setOnConfirmListener(listener: (View) -> Unit) {
        confirmListener = listener
    }

    /**
     * x and y are window coordinates in the parent's window.
     */
    fun showAt(x: Int, y: Int, parent: View) {
        // Without a window token showAtLocation has nothing to attach to, so the call is skipped;
        // a second call while the bubble shows also does nothing.
        if (isShowing || parent.windowToken == null) return
        showAtLocation(parent, Gravity.NO_GRAVITY, x, y)
    }
}
