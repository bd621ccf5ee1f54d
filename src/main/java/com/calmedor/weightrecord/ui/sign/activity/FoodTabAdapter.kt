/*
 * Builds the vertical category tab strip for the food sign-in screen. One tab is created per
 * FoodCategory, with a hidden tab added at each end. Clicking a visible tab clears any input
 * focus, then updates the activity's currentIndex, the indicator helper and the shown fragment.
 * Every tab index passed back to the activity is the adapter position, which is the category
 * position plus one.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.graphics.Color
import android.view.View

import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.ui.view.VerticalLineIndicator
import com.calmedor.weightrecord.ui.view.VerticalPagerTitleViewNew as VerticalPagerTitleView

import kotlin.jvm.internal.Ref

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class FoodTabAdapter(private val categories: List<FoodCategory>,
                     private val clipColor: Int, private val activity: NewFoodSignActivity) : CommonNavigatorAdapter() {
    // One hidden placeholder tab at each end
    override fun getCount(): Int {
        // With 3 categories the count is 5: indices 0 and 4 are hidden, and 1 to 3 map to
        // categories 0 to 2.
        return categories.size + 2
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = VerticalLineIndicator(context)
        indicator.mode = 1
        // The indicator is fully transparent, so only the title views show which tab is selected.
        indicator.setColors(Color.TRANSPARENT)
        indicator.xOffset = 10.0f
        return indicator
    }


    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = VerticalPagerTitleView(context)
        if (index == 0 || index == categories.size + 1) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = categories[index - 1].name
            // The value is 14 dp converted to pixels and then used as the text size.
            titleView.textSize = UIUtil.dip2px(MainApplication.mContext, 14.0).toFloat()
            titleView.textColor = Color.parseColor("#333333")
            titleView.bgColor = Color.parseColor("#ffffff")
            titleView.clipColor = clipColor
            titleView.setOnClickListener { v ->
                Tracker.onClick(v)
                if (activity.isFocus()) {
                    activity.cancelFocus()
                }
                // Tapping the tab that is already selected only clears focus; the page and
                // fragment are not switched again.
                if (activity.currentIndex != index) {
                    activity.currentIndex = index
                    // The adapter index, not the category index, is used here, so index 1 selects
                    // the first category.
                    activity.indicatorHelper.handlePageSelected(index, false)
                    activity.showFragment(index)
                }
            }
        }
        return titleView
    }
}
