/*
 * Shows a one-line tip whose text comes from the XML attributes at inflation. The text is read
 * once in init and applied straight away, and this class offers no way to change it later.
 */
package com.calmedor.weightrecord.ui.share.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutShareEmptyTipsBinding

@SuppressLint("ClickableViewAccessibility")
class ShareEmptyTipsView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutShareEmptyTipsBinding.inflate(LayoutInflater.from(context), this, true)

    private var tipText: String? = null

    init {
        readAttributes(attrs)
        applyText()
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attributeSet: AttributeSet?) {
        // Reads from the AppButtonView styleable and takes index 2 as the tip text; a missing
        // value becomes an empty string rather than null.
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.AppButtonView)
        tipText = ta.getText(2)?.toString() ?: ""

        // The TypedArray is returned here, so it must not be read after this call.
        ta.recycle()
    }

    private fun applyText() {
        binding.tipsText.text = tipText
    }
}
