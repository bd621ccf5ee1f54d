package com.calmedor.weightrecord.util

/**
 * The home-screen widget guide: the add-widget steps show their usual pictures (the alternate
 * picture set belonged to a launcher this build does not single out).
 */
object AppWidgetHelper {

    @JvmStatic
    fun isAlternateStyle(): Boolean = false
}
