/*
 * A checkbox-like row. It shows a label from the AppButtonView attributes and an icon that
 * reflects a private selected flag. A tap toggles the flag, swaps the icon and reports the new
 * state to the listener. setSelect changes the state from code without notifying the listener.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutItemSelectedBinding

@SuppressLint("ClickableViewAccessibility")
class AppItemSelectedView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var text: String? = null

    /**
     * Kept separately from View's own selected state, which this class never changes.
     */
    private var selected = false

    private val binding = LayoutItemSelectedBinding.inflate(LayoutInflater.from(context), this, true)

    private var clickListener : ((Boolean) -> Unit)? = null

    init {
        loadAttributes(attrs)
        // The click handler is attached here, but the icon is not set until the first tap or
        // setSelect call. Until then it shows what the layout declares.
        initClick()
        updateText()
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppButtonView)
        // Index 2 of the AppButtonView styleable; a missing value becomes an empty string.
        text = typedArray.getText(2)?.toString() ?: ""
        typedArray.recycle()
    }

    private fun updateText() {
        binding.tvItemCheck.text = text
    }

    private fun initClick() {
        this.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        // Flips the flag first, so the icon and the listener both see the new value. For example,
        // false becomes true and the listener receives true.
        selected = !selected
        setImageSelected(selected)
        clickListener?.invoke(selected)
    }

    private fun setImageSelected(selected: Boolean) {
        // Picks the checked or unchecked drawable from the given flag.
        val resId = if (selected) R.drawable.ic_app_complete_theme_12 else R.drawable.ic_login_service_check_off
        binding.ivItemCheck.setImageResource(resId)
    }

    fun isItemSelected(): Boolean {
        return selected
    }

    /**
     * Does not call clickListener, so restoring state from code triggers no callback.
     */
    fun setSelect(isSelect: Boolean) {
        selected = isSelect
        setImageSelected(isSelect)
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    fun setClickListener(listener: ((Boolean) -> Unit)? = null) {
        clickListener = listener
    }

}
