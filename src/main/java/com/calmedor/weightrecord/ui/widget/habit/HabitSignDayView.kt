/*
 * Shows one day's habit state as an empty sign-in box, a fill bar for amount targets, or a
 * completed box with a check mark or an entry count. setData picks the rendering from the bean's
 * type after a 100 ms delay posted on the sign layout, and a version counter drops any delayed
 * render that a later call has superseded. showDrinkProgress and showSignCount each show one of
 * rll_habit_sign and rll_habit_complete and hide the other. All lookups go through the cached
 * getViewById.
 */
package com.calmedor.weightrecord.ui.widget.habit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.view.RoundFrameLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

class HabitSignDayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val views: MutableMap<Int, View> = mutableMapOf()
    /**
     * Incremented on every setData call, including null, so each posted render can tell whether it
     * is still the latest.
     */
    private var dataVersion = 0
    
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_habit_sign_day, this, true)
        // Starts in the empty sign-in state before any data arrives.
        showSignCount(0, false)
    }

    fun setData(bean: UserHabitBean? = null) {
        val version = ++dataVersion
        if(bean!=null) {
            (getViewById(R.id.rll_habit_sign) as RoundLinearLayout).postDelayed({
                // Example: setData(A) then setData(B) within 100 ms gives versions 1 and 2; A's
                // runnable sees 1 != 2 and returns, so only B renders.
                if (version != dataVersion) return@postDelayed
                val list = JSON.parseArray(bean.value, UserHabitWaterBean::class.java)
                // Type 1 is measured against an amount target, types 2, 6 and 7 by the number of entries
                when(bean.type) {
                    2,
                    6,
                    7 -> showSignCount(if (list != null) list.size else 0, false)
                    1 -> {
                        // Prefers count against targetCount when both are positive; otherwise sums
                        // the parsed entry amounts and compares them against targetValue.
                        if (bean.count > 0 && bean.targetCount > 0)
                            showDrinkProgress(bean.targetCount, bean.count)
                        else
                            showDrinkProgress(bean.targetValue, UserHabitWaterBean.getAmountTotal(list))
                    }
                    else -> showSignCount(bean.count, true)
                }
            }, 100)
        }
        // A null bean resets to the empty state immediately and, through the version bump, cancels
        // any pending render.
        if (bean == null) {
            showSignCount(0, false)
        }
    }

    private fun showDrinkProgress(targetCount: Int, amountTotal: Int) {
        val message = "showDrinkSign: $targetCount,$amountTotal"
        // Until the total reaches the target, the bar's height is the fraction of the target times
        // the bar's width: 500 of 2000 with an 80 px width gives 20 px.
        if (amountTotal<targetCount){
            (getViewById(R.id.rll_habit_sign) as RoundLinearLayout).show()
            (getViewById(R.id.rll_habit_complete) as RoundFrameLayout).hide()
            val progressWidth = (getViewById(R.id.rll_habit_progress) as RoundLinearLayout).width
            val params = (getViewById(R.id.rll_habit_progress) as RoundLinearLayout).layoutParams
            params?.height = (amountTotal.toFloat()/targetCount*progressWidth).toInt()
            (getViewById(R.id.rll_habit_progress) as RoundLinearLayout).layoutParams = params
        }else{
            (getViewById(R.id.rll_habit_sign) as RoundLinearLayout).hide()
            (getViewById(R.id.rll_habit_complete) as RoundFrameLayout).show()
            (getViewById(R.id.iv_habit_complete) as ImageView).show()
            (getViewById(R.id.tv_habit_count) as TextView).text = ""
        }
    }

    private fun showSignCount(count: Int, showFinishCheck: Boolean) {
        if(count<=0){
            (getViewById(R.id.rll_habit_sign) as RoundLinearLayout).show()
            (getViewById(R.id.rll_habit_complete) as RoundFrameLayout).hide()
        }else{
            (getViewById(R.id.rll_habit_sign) as RoundLinearLayout).hide()
            (getViewById(R.id.rll_habit_complete) as RoundFrameLayout).show()
            // A single completion with the check flag shows the icon; otherwise the number is
            // shown, so type 2 with three entries displays 3.
            if(count == 1 && showFinishCheck){
                (getViewById(R.id.iv_habit_complete) as ImageView).show()
                (getViewById(R.id.tv_habit_count) as TextView).text = ""
            }else{
                (getViewById(R.id.iv_habit_complete) as ImageView).hide()
                (getViewById(R.id.tv_habit_count) as TextView).text = count.toString()
            }
        }
    }

    open fun clearViews(){
        views.clear()
    }
    open fun getViewById(resId:Int):View?{
        var fView = views[resId]
        if(fView == null){
            fView = findViewById(resId)
            if (fView!=null){
                views[resId] = fView
            }
        }
        return fView
    }
}
