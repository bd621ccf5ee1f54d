/*
 * Wraps a single text button in a rounded container, shows a pressed overlay while a finger is
 * down, and switches between a normal look, a complete look and a disabled look. The touch
 * listener only drives the overlay and always returns false, so the TextView still handles the
 * press and the listener given to setBottomClickListener fires as usual. setBtnComplete stores a
 * flag that switches the overlay off. setBtnEnable recolors the same container and text, so
 * whichever of the two is called last decides the text color.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.component.ViewUtil

@SuppressLint("ClickableViewAccessibility")
class AppButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var buttonText: String? = null
    // 当前是否显示完成状态
    private var complete = false

    val cachedViews = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_app_button, this, true)
        loadAttributes(attrs)
        bindTouchListener()
        bindText()
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AppButtonView)
        // The text comes from attribute index 0 and is empty when absent; bindText applies it once
        // during construction.
        buttonText = typedArray.getText(0)?.toString().orEmpty()
        typedArray.recycle()
    }

    private fun bindText() {
        (findCachedView(R.id.tv_next) as TextView).text = buttonText
    }

    private fun bindTouchListener() {
        (findCachedView(R.id.tv_next) as TextView)
            .setOnTouchListener { _, event ->
                if (complete) {
                    // In the complete state the overlay stays hidden and the event passes on
                    // untouched.
                    return@setOnTouchListener false
                }
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        ViewUtils.visible(findCachedView(R.id.rll_pressed) as RoundLinearLayout)
                    }
                    // Cancel is handled like up, so the overlay is cleared even when a parent
                    // takes over the gesture.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        ViewUtils.invisible(findCachedView(R.id.rll_pressed) as RoundLinearLayout)
                    }
                }
                // Returning false leaves the event to the TextView, so its click handling and
                // pressed state still work.
                return@setOnTouchListener false
            }
    }

    fun getTextView(): TextView {
        return findCachedView(R.id.tv_next) as TextView
    }

    fun setBottomClickListener(listener: OnClickListener? = null) {
        (findCachedView(R.id.tv_next) as TextView).setOnClickListener(listener)
    }

    /**
     * 设置按钮状态为complete完成状态
     */
    fun setBtnComplete(isComplete: Boolean) {
        // The two states mirror each other. Complete passes white, then color_6197FF, with a 1dp
        // width, and colors the text color_6197FF. Normal swaps the two colors, passes a width of
        // 0 and makes the text white.
        this.complete = isComplete
        val colorWhite = ContextCompat.getColor(context, R.color.white)
        val color6197FF = ContextCompat.getColor(context, R.color.color_6197FF)
        if (isComplete) {
            (findCachedView(R.id.rll_next) as RoundLinearLayout).setStyle(
                colorWhite,
                color6197FF,
                ViewUtil.dpToPx(1f),
                false
            )
            (findCachedView(R.id.tv_next) as TextView).setTextColor(color6197FF)
        } else {
            (findCachedView(R.id.rll_next) as RoundLinearLayout).setStyle(
                color6197FF,
                colorWhite,
                0,
                false
            )
            (findCachedView(R.id.tv_next) as TextView).setTextColor(colorWhite)
        }
    }

    /**
     * 设置按钮状态为enable状态
     */
    fun setBtnEnable(enable: Boolean) {
        (findCachedView(R.id.tv_next) as TextView).isEnabled = enable
        (findCachedView(R.id.rll_next) as RoundLinearLayout).setSolidColor(
            if (enable) {
                // Enabled uses the same container color as the normal state of setBtnComplete;
                // disabled uses color_F2F2F2 with color_20_000000 text. The complete flag is left
                // unchanged, and a disabled TextView does not perform clicks.
                ContextCompat.getColor(context, R.color.color_6197FF)
            } else {
                ContextCompat.getColor(context, R.color.color_F2F2F2)
            }
        )
        (findCachedView(R.id.tv_next) as TextView).setTextColor(
            if (enable) {
                ContextCompat.getColor(context, R.color.white)
            } else {
                ContextCompat.getColor(context, R.color.color_20_000000)
            }
        )
    }

    fun setButtonText(text: String) {
        // buttonText is only read by bindText during construction; this assignment keeps the field
        // in step with the text shown.
        buttonText = text
        (findCachedView(R.id.tv_next) as TextView).text = text
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }

    /**
     * Cached by id and searched in the hierarchy only on a miss; an unknown id returns null and is
     * not cached.
     */
    fun findCachedView(viewId: Int): View? {
        var view = cachedViews[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                cachedViews[viewId] = view
            }
        }
        return view
    }
}
