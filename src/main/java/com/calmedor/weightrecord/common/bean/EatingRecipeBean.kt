package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 *
 * Describe 食谱详情
 */
class EatingRecipeBean : Serializable {
    var isDefault: Int? = null
    var name: String? = null
    var recommendText: String? = null

    /**
     * The JSON key isRefer maps to refer; isReferRecipe is true only when it equals 1.
     */
    @JSONField(name = "isRefer")
    var refer: Int? = null

    var intro: String? = null
    var pic: String? = null
    var promotion: String? = null
    var id: Int? = null
    var colors: EatingRecipeColorBean? = null
    var editions: List<EatingRecipeEditionBean>? = null
    var defaultEditionId: Int? = null
    var groups: List<EatingRecipeGroupBean>? = null

    /**
     * 是否固定值 1:固定，其他:不固定
     */
    var fixedValue: Int? = null

    var displayCount = 0

    /**返回的每日一餐，index=0 的规格决定当前规格*/
    var daySetMeals: MutableList<DaySetMealBean>? = null

    var dietPlan: DietPlanDetailBean? = null
    var detail: DietPlanDetailData? = null

    /** The user's own copy: its ref id and last update (epoch seconds). */
    var myRecipeRefId: Int? = null
    var myRecipeUpdateTime: Long? = null

    /** The share code, and when it went to the square (epoch seconds; 0 when not published). */
    var shareId: String? = null
    var squarePubTime: Long? = null

    var authors: List<EatingRecipeAuthorBean>? = null
    var tags: MutableList<String>? = null
    var weightLossFrom: Float? = null
    var weightLossTo: Float? = null
    var periodDays: Int? = null
    var foodCount: Int? = null
    var strategyName: String? = null
    var stdCalorie: Int? = null

    /** The card's footer line, and the edition the user's copy was last updated to. */
    var footer: String? = null
    var recipeEdition: EatingRecipeEditionBean? = null

    /** "weightLossFrom-weightLossTo", e.g. "2-4". */
    val weightLossText: String
        get() = "${formatLoss(weightLossFrom)}-${formatLoss(weightLossTo)}"

    private fun formatLoss(value: Float?): String {
        val v = value ?: 0f
        return if (v == v.toInt().toFloat()) v.toInt().toString() else v.toString()
    }

    /** The lines of detail.mods[index]'s text: the tips of the intro's tab index + 1. */
    fun getRecipeTopTabs(index: Int): List<String> {
        val text = detail?.mods?.getOrNull(index)?.content?.text ?: return emptyList()
        return text.split("\n").map { it.trim() }.filter { it.isNotEmpty() }
    }


    /**
     * Kept out of fastjson output so no derived referRecipe key is written.
     */
    @JSONField(serialize = false)
    fun isReferRecipe(): Boolean {
        return refer != null && refer == 1
    }

    /**
     * 获取当前食谱正在使用的规格
     * @return EatingRecipeEditionBean
     */
    fun getCurrentEdition(): EatingRecipeEditionBean? {
        // Null when there are no meals or at most one edition; otherwise the first meal's
        // editionId picks the edition, null if none matches.
        if (daySetMeals.isNullOrEmpty()) {
            return null
        }
        return if ((editions?.size ?: 0) > 1) {
            val targetEditionId = daySetMeals!![0].editionId
            editions?.firstOrNull { it.id == targetEditionId }
        } else {
            null
        }
    }

    val isFixedValue: Boolean
        /**
         * 获取是否固定值
         */
        get() = fixedValue != null && fixedValue == 1

    val isReplaceable: Boolean
        /**
         * 是否可换餐（每日一餐多于一个）
         * @return Boolean
         */
        get() = (daySetMeals?.size ?: 0) > 1

}
