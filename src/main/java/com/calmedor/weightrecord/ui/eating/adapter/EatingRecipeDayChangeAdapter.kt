/*
 * Pages a ViewPager2 through fragment instances that the adapter keeps in its own list. A page's
 * item id is its fragment's hashCode, and containsItem checks the same value, so pages can be
 * matched up after adds, removals or a list swap. Each change edits the list first and then sends
 * the matching notify call.
 */
package com.calmedor.weightrecord.ui.eating.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class EatingRecipeDayChangeAdapter(
    val fm: FragmentManager,
    val lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    private var fragments: MutableList<Fragment> = ArrayList()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyItemInserted(fragments.size - 1)
    }

    fun addFragments(list: List<Fragment>) {
        fragments.addAll(list)
        // The start index is the old size, e.g. adding 3 fragments to 2 gives size 5 and a start
        // of 5 - 3 = 2.
        notifyItemRangeInserted(fragments.size - list.size, list.size)
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun removeFragment(position: Int) {
        if (position in 0 until fragments.size) {
            fragments.removeAt(position)
            notifyItemRemoved(position)
            // Pages after the removed one move down by one and are rebound, e.g. removing position
            // 1 of 4 rebinds positions 1 and 2.
            notifyItemRangeChanged(position, itemCount - position)
        }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    fun setNewData(newFragments: MutableList<Fragment>) {
        // The passed list itself is stored, so later changes the caller makes to it reach the
        // adapter without any notify call.
        this.fragments = newFragments
        notifyDataSetChanged()
    }
}
