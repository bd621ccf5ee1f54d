/*
 * Carries one food's details plus the extra data a multi-type list needs. getItemType returns
 * type, so each instance is shown as one of the TYPE_ constants. allUnits merges recent and custom
 * units for unit selection, and transformBean copies the shared fields into a FoodDetail.
 */
package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * @Description: 食物详情bean
 */
class SingleFoodDetail : BaseFood(), MultiItemEntity {

    var usedFoodUnits: List<FoodUnitDetail>? = null

    var currentUnit: String? = null

    var customUnit: ArrayList<FoodUnitDetail>? = null

    val allUnits: List<FoodUnitDetail>
        get() {
            val allUnits: MutableList<FoodUnitDetail> = ArrayList()
            // Recent units come before custom ones; a null list is skipped, so the result is empty
            // when both are null.
            val usedUnits = recentUnit
            if (usedUnits != null) {
                allUnits.addAll(usedUnits)
            }
            if (customUnit != null) {
                allUnits.addAll(customUnit!!)
            }
            return allUnits
        }

    var recommendFist: Int? = 0

    var foodPictures //图集
            : List<FoodPicture>? = null

    var unitWeight: String? = null //1共20g(换算)

    var suggestedQuestions //推荐问题
            : List<SearchHotBean>? = null

    var lightLabels: List<LightLabel>? = null//轻食可选择的食材标签

    var type: Int? = 0//type相关 0代表主视图，1代表单位选择视图，2代表推荐问题，3代表画映射分析，4代表底部视图
    var referUnit: String? = null

    var rankingDetail: List<RankingDetail>? = null//排名

    override fun getItemType(): Int {
        // Throws NullPointerException if type has been set to null.
        return type!!
    }

    fun transformBean(): FoodDetail {
        val bean = FoodDetail()
        bean.foodType = foodType
        bean.calory = calory
        bean.carbohydrate = carbohydrate
        bean.cellulose = cellulose
        bean.fat = fat
        bean.fiberDietary = fiberDietary
        bean.gi = gi
        bean.gl = gl
        bean.healthLight = healthLight
        bean.foodId = foodId
        bean.id = id
        bean.lights = lights
        bean.name = name
        bean.img = img
        bean.protein = protein
        bean.unit = unit
        // Each unit list is mapped through toRecentUnit into a new ArrayList, and a null source
        // stays null; usedFoodUnits, currentUnit and the list-only fields are not carried over.
        bean.recentUnit = recentUnit?.mapTo(ArrayList()) { it.toRecentUnit() }
        bean.ketogenicLight = ketogenicLight
        bean.unitCategory = unitCategory
        bean.customUnit = customUnit?.mapTo(ArrayList()) { it.toRecentUnit() }
        bean.authors = authors
        bean.useUser = useUser
        bean.nutritionImage = nutritionImage
        bean.foodImages = foodImages
        bean.category = category
        return bean
    }


    /**
     * Declared inner, so each instance holds a reference to its enclosing SingleFoodDetail and
     * needs one to be created.
     */
    inner class RankingDetail : Serializable {
        var index: Int? = 0
        var categoryName: String? = null
        var listName: String? = null
    }

    inner class LightLabel : Serializable {
        var avail = 0//1 可选中  2不可选中
        var label: String? = null
    }

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_UNIT = 1
        const val TYPE_RECOMMEND = 2
        const val TYPE_CANVAS = 3
        const val TYPE_BOTTOM = 4
    }
}
