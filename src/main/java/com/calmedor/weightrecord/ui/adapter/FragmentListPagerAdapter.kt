/*
 * Supplies a fixed list of fragments to a ViewPager, one page per list entry, and returns the
 * manager and list it was built with. Behaviour flag 1 of FragmentPagerAdapter resumes only the
 * current page's fragment and leaves off-screen pages at most started.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(fm: FragmentManager, list: List<Fragment>) :
    FragmentPagerAdapter(fm, 1) {

    private val fragmentManager: FragmentManager = fm

    private val fragmentList: List<Fragment> = list

    private var fragments: List<Fragment>? = list

    override fun getItem(position: Int): Fragment {
        // The position must lie within the list, and the constructor's list order is the page
        // order.
        return fragments!![position]
    }

    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    fun getFragmentManager(): FragmentManager {
        return fragmentManager
    }

    fun getFragments(): List<Fragment> {
        return fragmentList
    }


}
