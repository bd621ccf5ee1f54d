/*
 * Builds the name, amount and NRV text for each nutrient row, multiplying every stored amount and
 * NRV by a shared scale before formatting. The scale and valueVisible fields are adapter state
 * that each convert call reads; updateFromUnitDetail or the setters change them, and rows only
 * show the change once they are bound again. When an amount or NRV is not positive, the fallback
 * helpers still print a number for names containing the three macronutrient keywords and print "-"
 * for everything else.
 */
package com.calmedor.weightrecord.ui.food.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FoodIngredientBean
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.NumberFormatter
import kotlin.math.round

/**
 * 食物成分表适配器
 */
class FoodIngredientAdapter : BaseQuickAdapter<FoodIngredientBean, BaseViewHolder>(R.layout.item_food_detail_desc) {

    /**
     * 是否显示具体数值
     * false时含量和NRV都显示"-"
     */
    private var valueVisible: Boolean = true

    /**
     * 缩放大小
     */
    private var scale: Float = 1f

    override fun convert(helper: BaseViewHolder, item: FoodIngredientBean) {

        val value = item.value ?: 0f
        val valueText = if (valueVisible) {
            // Only the first row named 热量 gets the two-unit energy text. For example, a value of
            // 200 at scale 1.5 gives round(300)=300 and round(200×4.1858518×1.5)=1256, shown as
            // "300千卡/1256千焦". kotlin.math.round sends halves to the even neighbour.
            if (helper.layoutPosition == 0 && item.name == "热量") {
                item.value?.let {
                    val energy = convertEnergy(it) * scale
                    val k = convertEnergy(it, true) * scale
                    "${round(energy).toInt()}千卡/${round(k).toInt()}千焦"
                } ?: valueText(item)
            } else {
                when {
                    // Zero, negative or null amounts fall through to valueText, so a zero
                    // carbohydrate row still shows a number while other zero nutrients show "-".
                    value > 0 -> "${formatNumber(value * scale)}${item.unit}"
                    else -> valueText(item)
                }
            }
        } else "-"

        val nrv = item.nrv ?: 0f
        val nrvText = when {
            // A positive NRV is multiplied by 100 as well as by scale, so 0.125 at scale 2 is
            // formatted from 25.
            nrv > 0 -> "${formatNumber(nrv * scale * 100)}%"
            else -> nrvText(item)
        }

        helper.setText(R.id.tv_ingredient_name, item.name)
            .setText(R.id.tv_value, valueText)
            .setText(R.id.tv_nrv, if (valueVisible) nrvText else "-")
    }

    /**
     * 营养素参考值文案
     */
    private fun nrvText(bean: FoodIngredientBean): String {
        val name = bean.name ?: ""
        val nrv = bean.nrv ?: 0f
        return when {
            name.contains("碳水") || name.contains("蛋白质") || name.contains("脂肪") -> "${formatNumber(nrv * scale)}%"
            else -> "-"
        }
    }

    /**
     * 营养素含量文案
     */
    private fun valueText(bean: FoodIngredientBean): String {
        val name = bean.name ?: ""
        val value = bean.value ?: 0f
        return when {
            name.contains("碳水") || name.contains("蛋白质") || name.contains("脂肪") -> "${formatNumber(value * scale)}${bean.unit}"
            else -> "-"
        }
    }

    /**
     * 格式化数字
     */
    private fun formatNumber(value: Float) =
        NumberFormatter.stripTrailingZeros(ViewUtil.roundWeight(value, 2).toString())

    /**
     * 是否显示具体数值
     */
    fun getValueVisible(): Boolean {
        return valueVisible
    }

    /**
     * 是否显示具体数值
     */
    fun setValueVisible(valueVisible: Boolean) {
        this.valueVisible = valueVisible
    }

    /**
     * 缩放大小
     */
    fun getScale(): Float {
        return scale
    }

    /**
     * 缩放大小
     */
    fun setScale(scale: Float) {
        this.scale = scale
    }

    /**
     * 更新单位详情数据
     * @param detail 食物单位详情
     */
    fun updateFromUnitDetail(detail: FoodUnitDetail?) {
        // A null detail or a null weight hides all numbers and resets scale to 1. Otherwise the
        // weight is divided by 100, so 250 gives a scale of 2.5. Nothing is redrawn here.
        var readEatWeight: Int? = detail?.readEatWeight()
        valueVisible = readEatWeight != null
        if (readEatWeight == null) {
            readEatWeight = 100
        }
        scale = readEatWeight / 100f
    }

    /**
     * 转换能量
     */
    fun convertEnergy(value: Float, isJ: Boolean = false): Float {
        val J_TO_CAL = 4.1858518
        return if (isJ) (value * J_TO_CAL).toFloat() else value
    }


}
