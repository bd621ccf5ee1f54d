/*
 * Opens the detail page of a search result. An exercise result goes to the exercise detail screen
 * and any other type to the food detail screen, both stamped with the current time in seconds.
 */
package com.calmedor.weightrecord.ui.search.component

import android.content.Context
import com.calmedor.weightrecord.common.bean.SearchFoodExerciseBean
import com.calmedor.weightrecord.ui.food.FoodDetailsActivity
import com.calmedor.weightrecord.ui.sign.ExerciseDetailActivity

/**
 * 搜索结果里的食物、运动条目打开对应的详情页
 */
object SearchItemNavigator {

    @JvmStatic
    fun navigate(context: Context, type: Int, bean: SearchFoodExerciseBean) {
        // Milliseconds divided by 1000 and narrowed to Int, so 5,250 ms becomes 5.
        val eventTime = (System.currentTimeMillis() / 1000).toInt()
        if (type == SearchHistoryBean.TYPE_HISTORY_EXERCISE) {
            // A null text is passed as an empty string, so the detail page never receives null.
            ExerciseDetailActivity.startWithEventTime(context, bean.text ?: "", bean.id, eventTime, null)
        } else {
            FoodDetailsActivity.start(context, bean.text ?: "", bean.id, eventTime, null)
        }
    }

    @JvmStatic
    fun openDetail(context: Context, type: Int, bean: SearchFoodExerciseBean) = navigate(context, type, bean)
}
