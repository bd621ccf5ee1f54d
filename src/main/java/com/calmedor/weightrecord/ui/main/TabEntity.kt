package com.calmedor.weightrecord.ui.main

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * One tab of a CommonTabLayout: its title and, when the tab has them, its selected and plain
 * icons (0 for none).
 */
class TabEntity @JvmOverloads constructor(
    private val title: String,
    private val selectedIcon: Int = 0,
    private val unselectedIcon: Int = 0
) : CustomTabEntity {

    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unselectedIcon
}
