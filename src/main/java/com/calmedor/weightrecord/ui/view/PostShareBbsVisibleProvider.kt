/*
 * Returns the bbsVisible value fixed at construction on every invoke.
 */
package com.calmedor.weightrecord.ui.view

internal class PostShareBbsVisibleProvider(private val bbsVisible: Int) : Function0<Int> {
    override fun invoke(): Int = bbsVisible
}
