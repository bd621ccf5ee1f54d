package com.calmedor.weightrecord.util.tools

import android.view.LayoutInflater
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Prepares a list adapter before it is attached: the common empty view shows while it has no
 * rows.
 */
object AdapterBinder {

    @JvmStatic
    fun bind(inflater: LayoutInflater, adapter: BaseQuickAdapter<*, *>) {
        EmptyStateHelper.setEmptyView(inflater, adapter, null)
    }
}
