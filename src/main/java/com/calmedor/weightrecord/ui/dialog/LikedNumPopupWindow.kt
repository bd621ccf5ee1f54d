/*
 * A transparent, non-focusable popup that shows a 120 dp animation image above a white count
 * label, centred in the window of the given view, and closes itself 1.5 seconds later. The image
 * and label are built once in init and reused by each show, so a call changes only the label text
 * and the image load. show only forwards to showNum.
 */
package com.calmedor.weightrecord.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calmedor.weightrecord.R
import kotlin.math.absoluteValue

/**
 * Plays the like animation in the middle of the window with the number of likes just given,
 * then closes itself.
 */
class LikedNumPopupWindow(private val context: Context) : PopupWindow(context) {
    private val animImage = ImageView(context)
    private val numText = TextView(context)

    init {
        // Converts the 120 dp image size to pixels; at density 3.0 the image is 360 × 360 px.
        val density = context.resources.displayMetrics.density
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        content.addView(animImage, LinearLayout.LayoutParams((120 * density).toInt(), (120 * density).toInt()))
        numText.setTextColor(Color.WHITE)
        numText.textSize = 24f
        content.addView(numText)
        contentView = content
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Not focusable, so key input and focus stay with the window beneath while the animation
        // plays.
        isFocusable = false
        isOutsideTouchable = false
        // The transparent background drawable leaves only the image and the number visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(view: View, num: Int) = showNum(view, num)

    fun showNum(view: View, num: Int) {
        // A call while the popup is showing is ignored rather than restarting the animation. A
        // view with no window token is skipped because showAtLocation needs that token.
        if (isShowing || view.windowToken == null) return
        // The sign is dropped, so num -3 shows ×3.
        numText.text = "×${num.absoluteValue}"
        showAtLocation(view, Gravity.CENTER, 0, 0)
        Glide.with(context).load(R.drawable.ic_anim_raise).into(animImage)
        // The delayed close checks isShowing, so a popup already dismissed by other code is not
        // dismissed again.
        contentView.postDelayed({ if (isShowing) dismiss() }, 1500L)
    }
}
