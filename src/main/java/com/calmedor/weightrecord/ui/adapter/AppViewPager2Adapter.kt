/*
 * Serves a fixed list of already created fragments to a ViewPager2 by position, with page
 * fragments managed through the given manager and lifecycle.
 */
package com.calmedor.weightrecord.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class AppViewPager2Adapter(
    val fm: FragmentManager,
    val list: List<Fragment>,
    val lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment = list[position]

}
