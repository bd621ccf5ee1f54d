package com.calmedor.weightrecord.util.tools

import android.view.LayoutInflater
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The empty view and the "no more" footer of the app's lists (layout_empty_common and
 * layout_footer_common, text in tv_reply).
 */
object EmptyStateHelper {

    /** Shows the empty view when the list has no rows; text replaces the layout's own. */
    @JvmStatic
    @JvmOverloads
    fun showEmptyView(inflater: LayoutInflater, adapter: BaseQuickAdapter<*, *>, text: String? = null) {
        setEmptyView(inflater, adapter, text)
    }

    @JvmStatic
    fun setEmptyView(inflater: LayoutInflater, adapter: BaseQuickAdapter<*, *>, text: String?) {
        val emptyView = inflater.inflate(R.layout.layout_empty_common, null)
        if (text != null) {
            emptyView.findViewById<TextView>(R.id.tv_reply).text = text
        }
        adapter.setEmptyView(emptyView)
    }

    /** The last page is in: a "no more" footer under the rows. */
    @JvmStatic
    fun showNoMoreData(inflater: LayoutInflater, adapter: BaseQuickAdapter<*, *>) {
        addLoadEndFooter(inflater, adapter)
    }

    @JvmStatic
    fun addLoadEndFooter(inflater: LayoutInflater, adapter: BaseQuickAdapter<*, *>) {
        // One footer at most: a second page end does not stack another.
        adapter.removeAllFooterView()
        val footer = inflater.inflate(R.layout.layout_footer_common, null)
        footer.findViewById<TextView>(R.id.tv_reply).setText(R.string.srl_footer_nothing)
        adapter.addFooterView(footer)
    }
}
