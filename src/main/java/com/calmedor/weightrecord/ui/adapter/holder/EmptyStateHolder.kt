package com.calmedor.weightrecord.ui.adapter.holder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calmedor.weightrecord.R

/**
 * The "nothing found" state of a search page, shown inside the page's container. The view is
 * made on the first showEmpty and then only shown and hidden.
 */
class EmptyStateHolder(private val container: FrameLayout) {
    private var emptyView: TextView? = null

    fun showEmpty() {
        val view = emptyView ?: TextView(container.context).also {
            it.text = container.context.getString(R.string.search_ai_20)
            it.setTextColor(Color.parseColor("#999999"))
            it.textSize = 14f
            it.gravity = Gravity.CENTER_HORIZONTAL
            it.setPadding(0, (80 * container.resources.displayMetrics.density).toInt(), 0, 0)
            container.addView(
                it,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            )
            emptyView = it
        }
        view.visibility = View.VISIBLE
        container.visibility = View.VISIBLE
    }

    fun hideEmpty() {
        emptyView?.visibility = View.GONE
    }

    fun hide() {
        hideEmpty()
    }
}
