/*
 * Untitled pager adapter over a fixed fragment list; only the current page is resumed, and pages
 * leaving the window get the default detach handling.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BMIPagerAdapter(val fm: FragmentManager, val list: List<Fragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Same list reference as list and never reassigned here, so the null checks below cannot fail.
     */
    private var fragments: List<Fragment>? = list

    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
}
