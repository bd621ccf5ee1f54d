package com.calmedor.weightrecord.util.text

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView

object TextDrawableHelper {

    /**
     * Shows [text] with [drawable] inline after its last character, at the drawable's own size
     * scaled to the text height. A null drawable shows the text alone.
     */
    @JvmStatic
    fun setTextWithDrawable(textView: TextView, text: CharSequence?, drawable: Drawable?) {
        val builder = SpannableStringBuilder(text ?: "")
        if (drawable != null) {
            val height = textView.lineHeight
            val width = if (drawable.intrinsicHeight > 0) drawable.intrinsicWidth * height / drawable.intrinsicHeight else height
            drawable.setBounds(0, 0, width, height)
            builder.append(" ")
            builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = builder
    }
}
