/*
 * Binds exercise entries through data binding and adds a calorie line and an optional rank badge
 * to each row. The calorie text prefers the entry's own calory; otherwise it estimates calories
 * from MET and the weight set by setWeight. setShowRank turns the badge on. Both setters only
 * store values, so rows change only once they are rebound.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.ItemCategoryExerciseListBinding
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.ui.adapter.holder.DataBindingBaseViewHolder
import com.calmedor.weightrecord.util.CalorieCalculator
import kotlin.math.roundToInt

class CategoryExerciseAdapter(list: List<ExerciseDetail>) :
    BaseQuickAdapter<ExerciseDetail, DataBindingBaseViewHolder>(
        R.layout.item_category_exercise_list, list
    ) {

    //显示排行
    private var showRank: Boolean = false
    //体重
    private var weight: Float? = null

    override fun convert(helper: DataBindingBaseViewHolder, item: ExerciseDetail?) {
        val binding = helper.binding as ItemCategoryExerciseListBinding
        helper.itemView.tag = item
        binding.setExerciseDetail(item)
        // Applies the binding now, so its views hold this item before the helper calls below
        // change them.
        binding.executePendingBindings()

        val type = item!!.unitType
        val cal = item.calory
        // For unitType 1, calory is shown rounded, so 245.6 gives "246千卡/60分钟".
        if (cal != null && type != null && type == 1) {
            helper.setText(R.id.tv_calorie, cal.roundToInt().toString() + "千卡/60分钟")
        } else if (item.met != null && weight != null) {
            // Otherwise the MET estimate for 60 minutes at the stored weight is shown, or 0 if the
            // calculator returns null.
            helper.setText(
                R.id.tv_calorie,
                (CalorieCalculator.getMetCalorie(item.met, weight!!, 60f)?.roundToInt()?:0).toString() + "千卡/60分钟"
            )
        } else {
            helper.setText(R.id.tv_calorie, "")
        }

        if (showRank) {
            helper.setGone(R.id.fl_rank, true)
            // Rank counts data rows after the headers. The first three rows show a medal image;
            // later rows hide it and show the raw adapter position as text.
            when (helper.adapterPosition - headerLayoutCount) {
                0 -> helper.setGone(R.id.tv_rank, false).setGone(R.id.iv_rank, true)
                    .setImageResource(R.id.iv_rank, R.drawable.icon_no1)
                1 -> helper.setGone(R.id.tv_rank, false).setGone(R.id.iv_rank, true)
                    .setImageResource(R.id.iv_rank, R.drawable.icon_no2)
                2 -> helper.setGone(R.id.tv_rank, false).setGone(R.id.iv_rank, true)
                    .setImageResource(R.id.iv_rank, R.drawable.icon_no3)
                else -> helper.setGone(R.id.tv_rank, true).setGone(R.id.iv_rank, false)
                    .setText(R.id.tv_rank, (helper.adapterPosition).toString())
            }
        } else {
            helper.setGone(R.id.fl_rank, false)
        }
    }

    fun setWeight(weight: Float) {
        this.weight = weight
    }

    fun setShowRank(showRank: Boolean) {
        this.showRank = showRank
    }
}
