/*
 * Binds a food's detail screen as a multi-type RecyclerView list. Each NewFoodDetail's type (0 to
 * 4) picks one of the five layouts registered in init. convert fills that row with one of: the
 * name and traffic-light rating, a nested list of serving units, a fist-count recommendation, the
 * macronutrient breakdown, or GI/GL values. Two pieces of adapter state steer the binding:
 * planName chooses which light rating the title row shows, and unitType chooses kilocalories (1)
 * or kilojoules (2). Tapping a toggle in the unit row changes unitType and rebinds outer positions
 * 0 and 2, while the nested InnerAdapter, which reads the same unitType, redraws its serving rows.
 */
package com.calmedor.weightrecord.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FoodLights
import com.calmedor.weightrecord.common.bean.NewFoodDetail
import com.calmedor.weightrecord.common.bean.UnitDto
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.TipDialog
import com.calmedor.weightrecord.ui.recycler.BaseDataAdapter
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.view.PercentRelativeLayout
import com.calmedor.weightrecord.ui.view.RoundFrameLayout
import com.calmedor.weightrecord.util.ResourceUtil
import com.fenvatia.library.util.NumberUtils
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.roundToInt

class NewFoodDetailAdapter(data: MutableList<NewFoodDetail>) : BaseMultiItemQuickAdapter<NewFoodDetail, BaseViewHolder>(data) {

    companion object {

        //1位单位，2为推荐
        const val TYPE_UNIT = 1
        /**
         * InnerAdapter compares the outer unitType against these constants, so TYPE_UNIT selects
         * its kilocalorie branch and TYPE_RECOMMEND its kilojoule branch.
         */
        const val TYPE_RECOMMEND = 2
    }

    /**
     * Kilojoules per kilocalorie: 100 kcal becomes round(418.585) = 419 in the title row but
     * floor(418.585) = 418 in the nutrition row.
     */
    private val kjPerKcal = 4.1858518
    /**
     * Only this exact string selects healthLight in the title row; any other plan name falls back
     * to ketogenicLight.
     */
    var planName: String = "均衡饮食"
    /**
     * 1 shows kilocalories and 2 kilojoules; any other value leaves the calorie text as "--" in
     * the title and nutrition rows.
     */
    private var unitType: Int = 1
    /**
     * Captured once when the adapter is built, so every later tint uses this value.
     */
    private var skinColor: Int = SkinManager.getInstance(MainApplication.mContext).currentSkin.skinColor

    init {
        addItemType(0, R.layout.item_title_layout)
        addItemType(1, R.layout.item_unit_layout)
        addItemType(2, R.layout.item_recommend_layout)
        addItemType(3, R.layout.item_nutrition_layout)
        addItemType(4, R.layout.item_bottom_layout)
    }

    /**
     * Returns one nutrient's share of total energy as a fraction rounded to two decimals, using 9
     * per gram of fat and 4 per gram of protein and carbohydrate. Example: fat 10, protein 5,
     * carbohydrate 20 gives 190, so protein's 20 yields rint(10.53) / 100 = 0.11. Missing
     * nutrients count as 0, and a zero total returns 0.
     */
    private fun calcEnergyPercent(item: NewFoodDetail, d: Double): Float {
        val protein = item.protein
        val fat = item.fat
        val carbohydrate = item.carbohydrate
        val all = (fat?.toDouble()?.times(9.toDouble()) ?: 0.0) + (protein?.toDouble()?.times(4.toDouble()
                ) ?: 0.0) + (carbohydrate?.toDouble()?.times(4.toDouble()
                ) ?: 0.0)
        // Guards the division so a food with no macronutrient data yields 0 rather than NaN.
        if (all == 0.0) return 0f
        return (Math.rint(d / all * 100) / 100).toFloat()
    }

    override fun convert(helper: BaseViewHolder, item: NewFoodDetail) {
        when (item.type) {
            0 -> {
                var calory: Int? = null
                var caloryUnit: String? = "千卡"
                var caloryUnitP: String? = "千焦"
                // The kilocalorie value is rounded to a whole number. Any other unitType clears
                // both unit labels here; the kJ branch below then sets its own label.
                if (unitType == 1) {
                    //kcal
                    calory = item.calory?.let { round(it.toFloat()).toInt() }
                } else {
                    caloryUnitP = null
                    caloryUnit = caloryUnitP
                }
                if (unitType == 2) {
                    //kj
                    calory = item.calory?.let { round(it.toDouble() * kjPerKcal).toInt() }
                    caloryUnit = "千焦"
                }
                helper.setText(R.id.tv_name, item.name)
                        .setText(
                                R.id.tv_calory,
                                calory?.let { it.toString() } ?: "--"
                        )
                        .setText(R.id.tv_unit, caloryUnit)
                        .setText(R.id.tv_unit_percent, "每100${item.unit}")
                // the traffic-light rating depends on the selected diet plan
                val healthLight = if (planName == "均衡饮食") item.healthLight else item.ketogenicLight
                when (healthLight) {
                    1 -> {
                        helper.setText(R.id.tv_type_food, "绿灯食物")
                                .setText(2131298768, "推荐食用")
                                .setImageResource(2131297173, R.drawable.food_left_green)
                    }
                    2 -> {
                        helper.setText(R.id.tv_type_food, "黄灯食物")
                                .setText(2131298768, "适量食用")
                                .setImageResource(2131297173, R.drawable.food_left_yellow)
                    }
                    3 -> {
                        helper.setText(R.id.tv_type_food, "红灯食物")
                                .setText(2131298768, "少量食用")
                                .setImageResource(2131297173, R.drawable.food_left_red)
                    }
                    else -> {
                        helper.setText(R.id.tv_type_food, "暂无热量信息")
                                .setImageResource(2131297173, R.drawable.food_left_gray)
                    }
                }
            }
            1 -> {
                // With neither recent nor custom units there is nothing to list, so binding stops
                // before the nested adapter and toggles are set up.
                if (item.recentUnit.isNullOrEmpty() && item.customUnit.isNullOrEmpty()) return
                val rvInner: RecyclerView = helper.getView(R.id.rv_unit)
                val unitDtoList = ArrayList<UnitDto>()
                // Recent units come first in the combined list, followed by custom ones.
                item.recentUnit?.let { unitDtoList.addAll(it) }
                item.customUnit?.let { unitDtoList.addAll(it) }
                val adapter =
                        InnerAdapter(R.layout.item_unit_detail_layout, unitDtoList)
                // The per-100 value is floored before scaling by each serving, e.g. 52.7 becomes
                // 52.
                adapter.setCalory(item.calory?.let { floor(it.toDouble()).toInt() })
                adapter.setUnit(item.unit)
                rvInner.layoutManager = LinearLayoutManager(mContext)
                rvInner.setAdapter(adapter)
                val rflFirst: RoundFrameLayout = helper.getView(R.id.rfl_first)
                val rflSecond: RoundFrameLayout = helper.getView(R.id.rfl_second)
                val rbFirst: TextView = helper.getView(R.id.rd_first)
                val rbSecond: TextView = helper.getView(R.id.rd_second)
                // Highlights whichever toggle matches the current unitType so a rebound row
                // reflects the state chosen earlier.
                when (unitType) {
                    1 -> {
                        rflFirst.setSolidColor(skinColor)
                        rflSecond.setSolidColor(Color.WHITE)
                        rbFirst.setTextColor(skinColor)
                        rbSecond.setTextColor(ResourceUtil.getColor(R.color.color_999999))
                    }
                    2 -> {
                        rflSecond.setSolidColor(skinColor)
                        rflFirst.setSolidColor(Color.WHITE)
                        rbSecond.setTextColor(skinColor)
                        rbFirst.setTextColor(ResourceUtil.getColor(R.color.color_999999))
                    }
                }
                helper.getView<FrameLayout>(R.id.fl_first).setOnClickListener {
                    rflFirst.setSolidColor(skinColor)
                    rflSecond.setSolidColor(Color.WHITE)
                    rbFirst.setTextColor(skinColor)
                    rbSecond.setTextColor(ResourceUtil.getColor(R.color.color_999999))
                    // Updates shared state first, then the nested rows are redrawn; this row's own
                    // views are recoloured directly above rather than rebound.
                    setUnitAndRefresh(1)
                    (rvInner.adapter as InnerAdapter).notifyDataSetChanged()
                }
                helper.getView<FrameLayout>(R.id.fl_second).setOnClickListener {
                    rflSecond.setSolidColor(skinColor)
                    rflFirst.setSolidColor(Color.WHITE)
                    rbSecond.setTextColor(skinColor)
                    rbFirst.setTextColor(ResourceUtil.getColor(R.color.color_999999))
                    setUnitAndRefresh(2)
                    (rvInner.adapter as InnerAdapter).notifyDataSetChanged()
                }
            }
            2 -> {
                // Shows the recommended portion as a count followed by the fist label.
                val imageView: ImageView = helper.setText(R.id.tv_recommend_num, "${item.recommendFist}拳头")
                        .getView(R.id.im_recommend_tip)
                imageView.setOnClickListener {
                    showTip(mContext.resources.getString(R.string.recommend_tip))
                }
            }
            3 -> {
                var calory: Int? = null
                var caloryUnit: String? = "千焦"
                var caloryUnitP: String? = "千卡"
                if (unitType == 1) {
                    //kcal
                    calory = item.calory?.let { round(it.toFloat()).roundToInt() }
                } else {
                    caloryUnitP = null
                }
                // The else branch copies caloryUnitP into the label, which is null whenever
                // unitType is not 1.
                if (unitType == 2) {
                    //kj
                    calory = item.calory?.let { floor(it.toDouble() * kjPerKcal).toInt() }
                    caloryUnit = "千焦"
                } else {
                    caloryUnit = caloryUnitP
                }
                // Missing grams show as "--克"; each percentage label uses the same 9/4/4 energy
                // weights as the pie chart below.
                helper.setText(R.id.tv_carbohydrate, (item.carbohydrate ?: "--") + "克")
                        .setText(R.id.tv_protein, (item.protein ?: "--") + "克")
                        .setText(R.id.tv_fat, (item.fat ?: "--") + "克")
                        .setText(R.id.tv_carbohydrate_percent, formatEnergyPercent(item, item.carbohydrate?.let { it.toDouble() * 4.toDouble() }))
                        .setText(R.id.tv_protein_percent, formatEnergyPercent(item, item.protein?.toDouble()?.times(4.toDouble())))
                        .setText(R.id.tv_fat_percent, formatEnergyPercent(item, item.fat?.toDouble()?.times(9.toDouble())))
                        .setText(
                                R.id.tv_calory,
                                calory?.let { it.toString() } ?: "--"
                        )
                        .setText(R.id.tv_calory_unit, caloryUnit)
                val percentLayout: PercentRelativeLayout = helper.getView(R.id.rl_percent_pic)
                // Argument order is protein, fat, carbohydrate; each is a 0 to 1 fraction from
                // calcEnergyPercent, with a missing nutrient passed as 0.
                percentLayout.setPercents(
                        calcEnergyPercent(item, item.protein?.toDouble()?.times(4.toDouble()) ?: 0.toDouble()),
                        calcEnergyPercent(item, item.fat?.toDouble()?.times(9.toDouble()) ?: 0.toDouble()),
                        calcEnergyPercent(
                                item,
                                item.carbohydrate?.toDouble()?.times(4.toDouble()) ?: 0.toDouble()
                        )
                )
                val cellulose = item.cellulose?.let { round(it.toDouble()).toInt() }
                val fiberDietary = item.fiberDietary?.let { round(it.toDouble()).toInt() }
                // A value counts as absent when it is null or when NumberUtils.roundFloat to one
                // decimal gives zero or less.
                val cellGone = cellulose == null || NumberUtils.roundFloat(item.cellulose!!.toFloat(), 1) <= 0
                val fiberGone = fiberDietary == null || NumberUtils.roundFloat(item.fiberDietary!!.toFloat(), 1) <= 0
                // With both values absent, the extra section and its expand button are hidden;
                // otherwise only the non-empty rows are enabled and the section stays collapsed
                // until tv_more is tapped.
                if (cellGone && fiberGone) {
                    helper.setGone(R.id.ll_other_nutrition, false)
                            .setGone(R.id.tv_more, false)
                } else {
                    helper.setGone(R.id.ll_other_nutrition, false)
                            .setGone(R.id.rl_cellulose, !cellGone)
                            .setGone(R.id.rl_fiberDietary, !fiberGone)
                            .setGone(R.id.tv_more, true)
                    if (cellulose != null) {
                        helper.setText(R.id.tv_cellulose_weight, "" + NumberUtils.roundFloat(item.cellulose!!.toFloat(), 1) + item.unit)
                    }
                    if (fiberDietary != null) {
                        helper.setText(R.id.tv_fiberDietary_weight, "" + NumberUtils.roundFloat(item.fiberDietary!!.toFloat(), 1) + item.unit)
                    }
                }
                val tvMore: TextView = helper.getView(R.id.tv_more)
                tvMore.setOnClickListener {
                    // Expanding shows the extra nutrition section and hides the button itself, so
                    // the tap works once per binding.
                    helper.setGone(R.id.ll_other_nutrition, true)
                    tvMore.setVisibility(View.GONE)
                }
            }
            4 -> {
                // gi and gl must be non-null for type 4 rows; a zero value hides its group and
                // skips filling its text.
                val gi = item.gi!!.toDouble().compareTo(0) != 0
                val gl = item.gl!!.toDouble().compareTo(0) != 0
                helper.setGone(R.id.group_gi, gi)
                helper.setGone(R.id.group_gl, gl)
                // lights is parsed from JSON on every bind, and its gi and gl texts are read only
                // for the groups that are shown.
                val lights =
                        JSON.parseObject(item.lights, FoodLights::class.java)
                if (gi) {
                    helper.setText(R.id.tv_gi_num, "${item.gi}${item.unit}")
                            .setText(R.id.tv_gi_level, lights.gi)
                            .setTextColor(R.id.tv_gi_level, skinColor)
                }
                if (gl) {
                    helper.setText(R.id.tv_gl_num, "${item.gl}${item.unit}")
                            .setText(R.id.tv_gl_level, lights.gl)
                            .setTextColor(R.id.tv_gl_level, skinColor)
                }
                helper.getView<ImageView>(R.id.im_recommend_tip).setOnClickListener { showTip(mContext.resources.getString(R.string.gi_gl_tip)) }
            }
        }
    }

    /**
     * Formats a nutrient's energy share as a whole percentage, e.g. 20 of 190 gives "11%"; a null
     * share shows "--%". Unlike calcEnergyPercent, the total is not checked for zero.
     */
    private fun formatEnergyPercent(item: NewFoodDetail, d: Double?): String {
        if (d == null) return "--%"
        val protein = item.protein
        val fat = item.fat
        val carbohydrate = item.carbohydrate
        val all = (fat?.toDouble()?.times(9.toDouble()) ?: 0.0) + (protein?.toDouble()?.times(4.toDouble()
                ) ?: 0.0) + (carbohydrate?.toDouble()?.times(4.toDouble()
                ) ?: 0.0)
        return (Math.rint(d / all * 100)).toInt().toString() + "%"
    }

    fun updatePlanName(planName: String) {
        this.planName = planName
    }

    fun setUnitType(unitType: Int) {
        this.unitType = unitType
    }

    /**
     * Rebinds positions 0 and 2 so their calorie text follows the new unit.
     */
    private fun setUnitAndRefresh(unitType: Int) {
        setUnitType(unitType)
        notifyItemChanged(0)
        notifyItemChanged(2)
    }

    /**
     * Opens the tip on whatever activity UiManager reports as current, and the dialog cannot be
     * dismissed by cancelling.
     */
    private fun showTip(tip: String) {
        TipDialog.Builder(UiManager.getInstance().currentActivity, tip).create().apply { setCancelable(false) }.show()
    }

    /**
     * Declared inner so its rows read the outer unitType and kjPerKcal at bind time; calory holds
     * the per-100 value passed in by the unit row.
     */
    inner class InnerAdapter(layoutId: Int, dataList: MutableList<UnitDto>) : BaseDataAdapter<UnitDto>(layoutId, dataList) {

        private var calory: Int? = null
        private var unit: String? = null

        fun getCalory(): Int? {
            return calory
        }

        fun getUnit(): String? {
            return unit
        }

        fun setCaloryValue(calory: Int) {
            this.calory = calory
        }

        fun setCalory(calory: Int?) {
            this.calory = calory
        }

        fun setUnit(unit: String?) {
            this.unit = unit
        }

        /**
         * Scales the per-100 value by each serving's quantity, e.g. quantity 150 and calory 200
         * gives 300 kcal, or round(300 × 4.1858518) = 1256 kJ. If either value is null, the number
         * shows as "--".
         */
        override fun convert2(position: Int, helper: BaseViewHolder?, itemData: UnitDto?) {
            var calory: Int? = null
            var caloryUnit: String? = null
            when (unitType) {
                TYPE_UNIT -> {
                    calory = itemData?.quantity?.let { qun ->
                        this.calory?.let {
                            round(qun / 100f * it).toInt()
                        }

                    }
                    caloryUnit = "千卡"
                }
                TYPE_RECOMMEND -> {
                    calory = itemData?.quantity?.let { qun ->
                        this.calory?.let { cl ->
                            round((qun / 100f * cl).toDouble() * kjPerKcal).toInt()
                        }
                    }
                    caloryUnit = "千焦"
                }
            }
            // helper must be non-null. The custom-unit marker is visible only for UnitDto entries
            // whose type is 2.
            helper!!.setText(R.id.tv_unitText, itemData?.unitText)
                    .setText(R.id.tv_quantity, "(" + (itemData?.quantity ?: "--") + unit + ")")
                    .setText(R.id.tv_calory_num, "${calory ?: "--"}${caloryUnit}")
                    .setVisible(R.id.rl_custom, itemData != null && itemData.type == 2)
        }
    }
}
