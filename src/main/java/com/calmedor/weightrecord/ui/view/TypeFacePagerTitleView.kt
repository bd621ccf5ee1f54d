package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder

class TypeFacePagerTitleView(context: Context) : SimplePagerTitleView(context) {

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    /**
     * Unlike onDeselected and onSelected, onEnter and onLeave do not call super; onEnter passes
     * mNormalColor then mSelectedColor and onLeave the reverse, mirrored orders.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) { // 实现颜色渐变
        val color: Int = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor)
        setTextColor(color)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // onSelected sets BOLD and onDeselected resets to NORMAL, both after super.
        setTypeface(Typeface.DEFAULT, Typeface.BOLD)

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) { // 实现颜色渐变
        val color: Int = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor)
        setTextColor(color)
    }

}
