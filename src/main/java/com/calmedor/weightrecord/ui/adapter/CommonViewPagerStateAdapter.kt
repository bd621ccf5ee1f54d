/*
 * State-saving variant of the titled pager: fragments leaving the window are removed with their
 * state saved rather than kept detached, and only the visible page is resumed.
 */
package com.calmedor.weightrecord.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CommonViewPagerStateAdapter(val fm: FragmentManager, val list: List<Fragment>, val titles: MutableList<String>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
