/*
 * Keeps the tab indicator in step with the pager by forwarding every ViewPager2 callback to it.
 * When a page is selected, it stores the page index on the activity and swaps the card type label.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

class PageSyncListener(
    private val indicator: MagicIndicator,
    private val activity:SignCardRecordActivity,
    private val cardType: TextView
) :ViewPager2.OnPageChangeCallback(){

    override fun onPageScrollStateChanged(state: Int) {
        indicator.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        indicator.onPageScrolled(position,positionOffset,positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.onPageSelected(position)
        val label = when (position) {
            0 -> "营养摄入"
            1 -> "营养占比"
            else -> "热量摄入"
        }
        activity.curIndex = position
        // 重置并闪烁卡片类型文字
        cardType.clearAnimation()
        // Alpha is set to 0 before blinkView so the label starts hidden; pages 0 and 1 get their
        // own labels, and any other page gets the calorie label.
        cardType.alpha= 0f
        activity.blinkView(cardType)
        cardType.text= label
    }
}
