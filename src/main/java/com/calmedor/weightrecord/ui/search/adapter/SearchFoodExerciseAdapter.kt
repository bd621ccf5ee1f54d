/*
 * Shows food or exercise search results in item_search_history rows. Each row gets a highlighted
 * title and a calorie line. When type is 2, the line shows calories per 100 units, coloured by the
 * item's light rating under the current diet plan. For any other type, it shows calories per 60
 * minutes, estimated from MET and the user's weight when calory is absent. The weight is read
 * once, when the adapter is built.
 */
package com.calmedor.weightrecord.ui.search.adapter

import android.text.Html
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.SearchFoodExerciseBean
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.search.component.SearchHistoryManager
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.NumberFormatter
import kotlin.math.roundToInt

class SearchFoodExerciseAdapter(private val type: Int) :
    BaseQuickAdapter<SearchFoodExerciseBean, BaseViewHolder>(R.layout.item_search_history, ArrayList()) {
    var keyword: String? = null
    /**
     * Reads the latest chart record's weight at construction and falls back to 0f when there is
     * none. That makes the value non-null for the weight!! below.
     */
    private var weight: Float? = WeightDb.getInstance(MainApplication.mContext).getLatestChart()?.weight ?: 0f
    override fun convert(helper: BaseViewHolder, item: SearchFoodExerciseBean) {
        SearchHistoryManager.highlightKeyword(keyword, item.text, helper.getView<View>(R.id.tv_title) as TextView)
        helper.apply {
            // Shows the content line, hides the button, and shows the divider on every row except
            // the first.
            setGone(R.id.tv_content, true)
                .setGone(R.id.tv_btn, false)
                .setGone(R.id.divider_view, layoutPosition != 0)
            when(type) {
                2 -> {
                    // A balanced diet plan uses healthLight; otherwise ketogenicLight is used.
                    // Ratings 1 to 3 map to the three colours, and any other value gets grey. For
                    // example, a rating of 2 gives "#FFAA18".
                    val color = when (if (DietPlanHelper.getInstance().isBalanced()) item.healthLight else item.ketogenicLight) {
                        1 -> "#8DE8AD"
                        2 -> "#FFAA18"
                        3 -> "#FC6B46"
                        else -> "#767676"
                    }
                    // Only the calorie number is wrapped in the colour tag, and a null calory is
                    // shown as "0". The unit text after it reads as kilocalories per 100 of the
                    // item's unit.
                    setText(R.id.tv_content,
                            Html.fromHtml("<font color='$color'>${NumberFormatter.format(item.calory ?: "0")}</font> 千卡/100${item.unit}")
                    )
                }
                else -> {
                    if (item.calory == null) {
                        // Without a stored calory, the value is estimated from item.met and the
                        // user's weight over 60 minutes, then rounded to a whole number.
                        setText(R.id.tv_content, "${CalorieCalculator.getMetCalorie(item.met, weight!!, 60f)?.roundToInt()} 千卡/60分钟")
                    } else {
                        setText(R.id.tv_content, "${NumberFormatter.format(item.calory ?: "0")} 千卡/60分钟")
                    }
                }
            }
        }
    }
}
