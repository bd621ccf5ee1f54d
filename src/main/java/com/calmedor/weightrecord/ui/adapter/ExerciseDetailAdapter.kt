/*
 * Binds a two-type exercise list: a title row with name, calories per 60 units and a strength
 * level, and a unit row that holds a nested list of recent and custom units with their minutes and
 * calories. Calories come from the item's stored calory when unitType is 1, and otherwise from met
 * scaled by factor. The strength level is calories divided by factor. Set factor before binding,
 * because the outer rows read it directly and InnerAdapter receives it through setParams.
 */
package com.calmedor.weightrecord.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.ui.helper.InnerSimpleRecyclerViewAdapter
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.CalorieCalculator
import kotlin.math.floor
import kotlin.math.roundToInt

class ExerciseDetailAdapter(data: MutableList<ExerciseDetail>) :
    BaseMultiItemQuickAdapter<ExerciseDetail, BaseViewHolder>(data) {

    /**
     * Calorie multiplier for met-based items; 0 makes every derived strength level fall back to
     * the placeholder text.
     */
    var factor = 0f

    private var skinColor: Int = 0

    init {
        addItemType(
            TYPE_TITLE,
            R.layout.item_exercise_title_layout
        )
        addItemType(
            TYPE_UNIT,
            R.layout.item_unit_layout
        )
        skinColor = SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().skinColor
    }


    override fun convert(helper: BaseViewHolder, item: ExerciseDetail) {
        val type = item.unitType
        // unitType 1 uses the stored calory rounded; any other value, null included, derives it
        // from met over 60 minutes, e.g. met 4 with factor 60 gives 240.
        val calorie = when (type) {
            1 -> {
                item.calory?.roundToInt()
            }
            else -> {
                calcCalory(item.met, 60)
            }
        }
        when(item.type){
            0->{
                val strength =
                    when(type){
                        2->{
                            // Here strength is met itself truncated, so met 3.8 shows level 3; a
                            // null met is treated as 0.
                            when(item.met?:0f){
                                0f->{
                                    "暂无运动强度信息"
                                }
                                else-> {
                                    "运动强度 ${item.met?.toInt()}级"
                                }
                            }
                        }
                        else->{
                            // a zero factor leaves the strength unknown
                            when(if (factor != 0f) calorie?.div(factor)?.roundToInt() ?: 0 else 0){
                                // Level is calorie over factor rounded, so 240 / 60 gives 4; a
                                // null calorie or a result of 0 shows the placeholder.
                                0->{
                                    "暂无运动强度信息"
                                }
                                else->{
                                    "运动强度 ${calorie?.div(factor)?.roundToInt()}级"
                                }
                            }
                        }
                    }
                helper
                    .setText(R.id.tv_exercise_strength,strength)
                    .setText(R.id.tv_calory,calorie?.toString()?:"--")
                    .setText(R.id.tv_unit_percent,"每60${item.unit}")
                    .setText(R.id.tv_exercise_name,item.name)
            }
            1->{
                helper.setGone(R.id.rg_unit,false)
                    .setText(R.id.tv_unit_note,"注：以上单位对应的分钟数及消耗卡路里数，均根据用户的身高、体重等基本信息估算得出，可能存在个体差异")
                // With no units at all, rv_unit is left as it is.
                if (item.recentUnit.isNullOrEmpty() && item.customUnit.isNullOrEmpty()) {
                    return
                }
                helper.run {
                    val rv = getView<RecyclerView>(R.id.rv_unit)
                    val units= mutableListOf<ExerciseUnit>()
                    item.recentUnit?.let { units.addAll(it) }
                    item.customUnit?.let { units.addAll(it) }
                    val adapter = InnerAdapter(R.layout.item_unit_detail_layout,units)
                    adapter.calory = item.calory?.let { floor(it).toInt() }
                    adapter.unit = item.unit

                    // A fresh layout manager and adapter are built on every bind.
                    rv.layoutManager = LinearLayoutManager(mContext)
                    // A null unitType is passed as 1, so the nested rows then scale calorie by
                    // minutes instead of calling CalorieCalculator.
                    adapter.setParams(calorie,type?:1,item.met,factor)
                    rv.adapter = adapter
                }

            }
        }

    }

    /**
     * Calories for the given minutes at met*factor per hour, rounded; a null met yields null. For
     * met 5, factor 60 and 30 minutes: 5*60*30/60 = 150.
     */
    private fun calcCalory(met: Float?, minute: Int) = met?.let { (((it*factor).times(minute)/60).roundToInt()) }


    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_UNIT = 1
    }

    /**
     * Nested adapter for the unit row; setParams must run before rows bind, since the branch for
     * unitType other than 1 dereferences factor.
     */
    inner class InnerAdapter(
        layoutId: Int, dataList: MutableList<ExerciseUnit>
    ) : InnerSimpleRecyclerViewAdapter<ExerciseUnit>(layoutId,dataList){
        var calory : Int? = null
        var met : Float? = null
        var unit : String? = null
        var factor : Float? = null
        var unitType : Int? = null

        override fun convert2(i: Int, holder: BaseViewHolder?, unit: ExerciseUnit?) {
            holder!!.setText(R.id.tv_unitText,"${unit!!.count?.toInt()}${unit.unitText}")
                .setText(R.id.tv_quantity,"(约${unit.minute?.roundToInt()?:"--"}分钟)")
            val calN =  when(unitType){
                1->{
                    // Treats calory as calories per 60 minutes, so calory 300 over 20 minutes
                    // gives 100; a null minute counts as 0.
                    calory?.times(unit.minute ?: 0f)?.div(60)?.roundToInt()
                }
                else->{
                    CalorieCalculator.getMetCalorie(met, factor!!, unit.minute ?: 0f)?.roundToInt()
                }
            }
            holder.setText(R.id.tv_calory_num,"${calN?:"--"}千卡")
            // The custom marker shows only for units of type 2; otherwise it is invisible but
            // keeps its space.
            holder.setVisible(R.id.rl_custom,unit.type==2)
        }

        fun setParams(calory: Int?,  unitType: Int,met: Float?, factor: Float) {
            this.calory = calory
            this.unitType = unitType
            this.met = met
            this.factor = factor

        }
    }

}
