/*
 * Feeds a fixed list of already created fragments and their titles to a ViewPager. Both lists are
 * read by position, so titles must be at least as long as the fragment list.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class AppInnerPagerHintAdapter(
    val fm: FragmentManager,
    val list: List<Fragment>,
    val titles: List<String>
) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * super is skipped, so the fragment is never detached when its page leaves the window.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are kept alive, so nothing is destroyed here
    }

    override fun getItemPosition(`object`: Any): Int {
        // Treats every page as changed, so notifyDataSetChanged makes the pager fetch every item
        // again.
        return POSITION_NONE
    }

}
