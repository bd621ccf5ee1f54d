package com.calmedor.weightrecord.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calmedor.weightrecord.ui.danmu.MyDanmuFragment

/**
 * The two pages of the danmu settings: the user's own danmus (position 0) and the liked ones
 * (position 1), each a MyDanmuFragment told its position.
 */
class TabPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment {
        val fragment = MyDanmuFragment()
        fragment.arguments = Bundle().apply { putInt("position", position) }
        return fragment
    }
}
