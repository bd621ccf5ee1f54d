package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.g.a_2

class TypeFacePagerTitleView(context: Context) : SimplePagerTitleView(context) {

    override fun a(index: Int, totalCount: Int) {
        super.a(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    /**
     * Unlike a and c, b and d do not call super; b passes b then a and d passes a then b, mirrored
     * orders.
     */
    override fun b(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) { // 实现颜色渐变
        val color: Int = a_2.a(enterPercent, b, a)
        setTextColor(color)
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        // c sets BOLD and a resets to NORMAL, both after super.
        setTypeface(Typeface.DEFAULT, Typeface.BOLD)

    }

    override fun d(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) { // 实现颜色渐变
        val color: Int = a_2.a(leavePercent, a, b)
        setTextColor(color)
    }

}
