/*
 * Lists ExerciseDetail search results. Each row shows one of three things: a calorie line, a strip
 * of recently used units, or a prompt when the exercise is unknown or has no calorie data.
 * customMode and usedExerciseUnits decide which layout is visible, and the calorie comes either
 * from calory or from MET and the user's weight. fillUnitLayout sorts the units newest first,
 * fills the existing TextView children and wires their clicks to the listener.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.StringUtils
import java.util.Collections
import kotlin.math.roundToInt

class NewExerciseAdapter(list: MutableList<ExerciseDetail>) : BaseQuickAdapter<ExerciseDetail, BaseViewHolder>(
    R.layout.item_search_exercise_list,
    list
) {
    /**
     * When true, every row shows the calorie layout and rf_custom and ignores used units; changing
     * it needs a rebind.
     */
    var customMode = false
    private var listener: NewExerciseUnitListener? = null
    /**
     * Stays null until setWeight is called. While it is null, MET-based calories are skipped and
     * the row shows the no-calorie text.
     */
    private var weight: Float? = null

    override fun convert(helper: BaseViewHolder, item: ExerciseDetail?) {
        helper.itemView.tag = item
        helper.setText(R.id.tv_title, item!!.name)
        val unitLayout = helper.getView<LinearLayout>(R.id.linearLayout_2)
        helper.setGone(R.id.rf_custom, customMode)
        if (customMode) {
            helper.setVisible(R.id.linearLayout_1, true)
                .setVisible(R.id.linearLayout_2, false)
                .setVisible(R.id.linearLayout_3, false)
                .setVisible(R.id.iv_add_custom, false)
            val unitType = item.unitType
            // A stored calory is used only when unitType is 1; otherwise MET and weight over 60
            // minutes are used. Example: calory 350.6 with unitType 1 shows 351千卡/60分钟. With
            // unitType 1 and a null calory, both branches fail and 暂无热量信息 is shown.
            if (item.calory != null && unitType != null && unitType == 1) {
                helper.setText(R.id.tv_calorie, item.calory!!.roundToInt().toString() + "千卡/60分钟")
            } else if (item.met != null && weight != null && (unitType == null || unitType != 1)) {
                helper.setText(
                    R.id.tv_calorie,
                    CalorieCalculator.getMetCalorie(item.met, weight!!, 60f)?.roundToInt().toString() + "千卡/60分钟"
                )
            } else {
                helper.setText(R.id.tv_calorie, "暂无热量信息")
            }
        } else {
            val data = item.usedExerciseUnits
            if (data.isNullOrEmpty()) {
                // Reached only when there are no used units. A missing exerciseId, or having
                // neither calory nor met, leaves nothing to compute, so the prompt layout replaces
                // the calorie line.
                if (item.exerciseId == null || ((item.calory == null) and (item.met == null))) {
                    //未收录
                    helper.setVisible(R.id.linearLayout_1, false)
                        .setVisible(R.id.linearLayout_2, false)
                        .setGone(R.id.linearLayout_3, true)
                    // Only an exercise with no exerciseId gets the red add prompt and icon; a
                    // known exercise without calorie data gets grey text.
                    if (item.exerciseId == null) {
                        helper.setText(R.id.tv_des, "暂未收录，点击添加")
                            .setTextColor(R.id.tv_des, ContextCompat.getColor(mContext, R.color.color_ff0000))
                            .setVisible(R.id.iv_add_custom, true)
                    } else {
                        helper.setText(R.id.tv_des, "暂无热量信息")
                            .setTextColor(R.id.tv_des, ContextCompat.getColor(mContext, R.color.color_999999))
                            .setVisible(R.id.iv_add_custom, false)

                    }
                } else {
                    //已收集
                    helper.setVisible(R.id.linearLayout_1, true)
                        .setVisible(R.id.linearLayout_2, false)
                        .setGone(R.id.linearLayout_3, false)
                        .setVisible(R.id.iv_add_custom, false)
                    val unitType = item.unitType
                    if (item.calory != null && unitType != null && unitType == 1) {
                        helper.setText(R.id.tv_calorie, item.calory!!.roundToInt().toString() + "千卡/60分钟")
                    } else if (item.met != null && weight != null && (unitType == null || unitType != 1)) {
                        helper.setText(
                            R.id.tv_calorie,
                            CalorieCalculator.getMetCalorie(item.met, weight!!, 60f)?.roundToInt().toString() + "千卡/60分钟"
                        )
                    } else {
                        helper.setText(R.id.tv_calorie, "暂无热量信息")
                    }
                }
            } else {
                //已收集
                helper.setVisible(R.id.linearLayout_1, false)
                    .setVisible(R.id.linearLayout_2, true)
                    .setVisible(R.id.linearLayout_3, false)
                    .setVisible(R.id.iv_add_custom, false)
                fillUnitLayout(item, unitLayout)
            }
        }

    }

    /**
     * 往layout中插入单位
     */
    private fun fillUnitLayout(item: ExerciseDetail, unitLayout: LinearLayout) {
        val usedExerciseUnits = item.usedExerciseUnits
        val itemCount = unitLayout.childCount
        var usedExerciseUnitsCount = usedExerciseUnits!!.size
        if (usedExerciseUnitsCount > 1) {
            // Sorts the item's own list in place, so its stored order changes too; lists with 0 or
            // 1 entries are left as they are.
            Collections.sort(usedExerciseUnits, ExerciseUnitComparator())
        }

        if (itemCount > 0) {
            // The layout's child count caps how many units appear. With 3 children and 5 units,
            // only the 3 newest show; with 2 units, the third child is hidden. Every child must be
            // a TextView, or the cast throws.
            for (i in 0..<itemCount) {
                val childView: TextView = unitLayout.getChildAt(i) as TextView
                if (i <= usedExerciseUnitsCount - 1) {
                    childView.visibility = View.VISIBLE
                    childView.text =
                        StringUtils.trimZeroDecimal(
                            usedExerciseUnits[i].count.toString()
                        ) + usedExerciseUnits[i].unitText
                    // The lambda captures i and the sorted list and reads listener only when
                    // tapped, so a listener set after binding still gets the click.
                    childView.setOnClickListener {
                        listener?.onUnitSelected(
                            item,
                            usedExerciseUnits[i]
                        )
                    }
                } else {
                    // INVISIBLE keeps the slot's space. The listener is cleared because a recycled
                    // child may still hold a handler for an earlier item's unit.
                    childView.visibility = View.INVISIBLE
                    childView.setOnClickListener(null)
                }
            }
        }
    }


    interface NewExerciseUnitListener {
        fun onUnitSelected(exerciseDetail: ExerciseDetail, selectUnit: ExerciseUnit)
    }

    fun setListener(listener: NewExerciseUnitListener) {
        this.listener = listener
    }

    /**
     * Affects only rows bound afterwards; MET calories already on screen stay until those rows are
     * rebound.
     */
    fun setWeight(weight: Float){
        this.weight = weight
    }
}
