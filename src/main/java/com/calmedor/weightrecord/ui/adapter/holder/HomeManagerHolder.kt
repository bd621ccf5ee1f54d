/*
 * Home-screen row that opens HomeSortActivity when the ll_home_manager layout is tapped. Its
 * refresh is empty, so there is no state to update.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.main.home.HomeSortActivity

class HomeManagerHolder constructor(
    view: View
) : HomeBaseViewHolder(view), View.OnClickListener {

    private val context: Context = view.context

    private val managerLayout: LinearLayout = view.findViewById(R.id.ll_home_manager)

    init {
        initClickListener()
    }

    private fun initClickListener() {
        managerLayout.setOnClickListener(this)
    }

    /**
     * The click listener is set only on managerLayout, so that id is the only case handled.
     */
    override fun onClick(v: View?) {
        when (v ?.id) {
            R.id.ll_home_manager -> HomeSortActivity.into(context)
        }
    }

    fun refresh() {

    }

}
