package com.calmedor.weightrecord.ui.sign.activity

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Forwards pager events to the indicator and relabels the card type text on each page change.
 */
class PageSyncListener(
    private val indicatorRef: Ref.ObjectRef<MagicIndicator>,
    private val activity:SignCardRecordActivity,
    private val cardTypeRef: Ref.ObjectRef<TextView>
) :ViewPager2.OnPageChangeCallback(){

    override fun onPageScrollStateChanged(state: Int) {
        indicatorRef.element.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        indicatorRef.element.onPageScrolled(position,positionOffset,positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicatorRef.element.onPageSelected(position)
        // Every position from 2 up gets the calorie label.
        val label = when (position) {
            0 -> "营养摄入"
            1 -> "营养占比"
            else -> "热量摄入"
        }
        activity.setCurIndex(position)
        // 重置并闪烁卡片类型文字
        cardTypeRef.element.clearAnimation()
        cardTypeRef.element.alpha= 0f
        activity.blinkView(cardTypeRef.element)
        cardTypeRef.element.text= label
    }
}
