package com.calmedor.weightrecord.ui.danmu.community.holder

import android.view.View
import com.calmedor.weightrecord.R

/**
 * The group page's load-failure state: a retry line that hands the tap to retryListener.
 */
class GroupErrorHolder(val view: View, private val retryListener: (() -> Unit)? = null) {

    init {
        view.findViewById<View>(R.id.tv_group_retry).setOnClickListener {
            hide()
            retryListener?.invoke()
        }
    }

    fun show() {
        view.visibility = View.VISIBLE
    }

    fun hide() {
        view.visibility = View.GONE
    }
}
