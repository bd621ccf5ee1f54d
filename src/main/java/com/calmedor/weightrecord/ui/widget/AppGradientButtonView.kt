/*
 * Builds a single text button from the gradient layout, sets its text once from XML, and then lets
 * callers replace the text or attach a click listener. It reads the same styleable as
 * AppButtonView, so both take the same text attribute, but it has no pressed overlay and no state
 * styling. Children are looked up through findCachedView, which keeps found views by id until
 * clearCachedViews.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calmedor.weightrecord.R

class AppGradientButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var buttonText: String? = null

    val cachedViews = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_app_button_gradient, this, true)
        loadAttributes(attrs)
        bindText()
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AppButtonView)
        buttonText = typedArray.getText(0)?.toString().orEmpty()
        typedArray.recycle()
    }

    private fun bindText() {
        (findCachedView(R.id.tv_next) as TextView).text = buttonText
    }

    fun getTextView(): TextView {
        return findCachedView(R.id.tv_next) as TextView
    }

    /**
     * Passing null, the default, clears any click listener on the text view.
     */
    fun setBottomClickListener(listener: OnClickListener? = null) {
        (findCachedView(R.id.tv_next) as TextView).setOnClickListener(listener)
    }

    fun setButtonText(text: String) {
        buttonText = text
        (findCachedView(R.id.tv_next) as TextView).text = text
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }

    /**
     * Returns the cached child and searches the hierarchy only on a miss; an unknown id yields
     * null and is not cached.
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
