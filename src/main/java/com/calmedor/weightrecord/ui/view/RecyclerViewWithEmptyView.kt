/*
 * Shows a separate empty view in place of the list whenever the adapter has no items, by hiding
 * itself and showing that view, and does the reverse otherwise. An observer registered on the
 * current adapter re-checks the count on each full change notification. setAdapter and
 * setEmptyView trigger the same check directly.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewWithEmptyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var emptyView: View? = null

    private val emptyObserver = EmptyViewObserver()

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregisters from the outgoing adapter first, so it stops toggling visibility for a list
        // no longer shown.
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        emptyObserver.onChanged()
    }

    fun setEmptyView(view: View) {
        emptyView = view
        emptyObserver.onChanged()
    }

    fun refreshEmptyState() {

    }

    /**
     * Only onChanged is overridden, so item range notifications do not re-check the count.
     */
    inner class EmptyViewObserver : AdapterDataObserver() {
        override fun onChanged() {
            // Does nothing until both an adapter and an empty view are set.
            val adapter = adapter ?: return
            emptyView ?: return
            val emptyView = emptyView!!
            val contentView: ViewGroup = this@RecyclerViewWithEmptyView
            if (adapter.itemCount == 0) {
                emptyView.visibility = View.VISIBLE
                contentView.visibility = View.GONE
            } else {
                emptyView.visibility = View.GONE
                contentView.visibility = View.VISIBLE
            }
        }
    }
}
