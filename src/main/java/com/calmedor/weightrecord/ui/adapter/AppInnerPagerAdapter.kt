/*
 * Titled pager adapter over a fixed fragment list in which only the visible page is resumed and
 * pages are never torn down when scrolled away.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class AppInnerPagerAdapter(val fm: FragmentManager, val list: List<Fragment>, val titles: MutableList<String>) : FragmentPagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
     * Leaving out super keeps each created fragment attached, so off-screen pages keep their
     * views.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // 不调用 super，移出的页面不销毁 Fragment
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged re-resolve every page instead of keeping old
     * positions.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
