/*
 * A single-label button: a LinearLayout wrapping one TextView. The label comes from the
 * AppButtonView attributes at construction, or later from setButtonText. All click handling is
 * attached to the inner TextView rather than the container.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutAppButtonVipBinding

class AppButtonVipView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        LayoutAppButtonVipBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Current label. After loadAttributes it is at least an empty string.
     */
    private var text: String? = null

    init {
        // Loads the label before writing it to the TextView.
        loadAttributes(attrs)
        updateText()
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppButtonView)
        // Index 2 of the shared AppButtonView styleable; a missing value becomes an empty string.
        text = typedArray.getText(2)?.toString() ?: ""
        typedArray.recycle()
    }

    private fun updateText() {
        binding.tvNext.text = text
    }

    /**
     * Exposes the inner TextView so callers can style it directly.
     */
    fun getTextView(): TextView {
        return binding.tvNext;
    }

    fun setBottomClickListener(listener: OnClickListener? = null) {
        binding.tvNext.setOnClickListener(listener)
    }

    fun setButtonText(text: String) {
        this.text = text
        binding.tvNext.text = text
    }

    /**
     * Forwards to the TextView instead of the container, which has the same effect as
     * setBottomClickListener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.tvNext.setOnClickListener(listener)
    }

}
