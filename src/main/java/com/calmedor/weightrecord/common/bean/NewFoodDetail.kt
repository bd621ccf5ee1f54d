/*
 * Holds one row of a food detail list: nutrients as strings, food identity, light ratings and unit
 * lists, with type picking which of five row kinds a multi-type list adapter shows.
 */
package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class NewFoodDetail: MultiItemEntity, Serializable {
    var id: String? = null
    var unit: String? = null
    var calory: String? = null
    var protein: String? = null
    var fat: String? = null
    var carbohydrate: String? = null
    var fiberDietary: String? = null
    var cellulose: String? = null
    var gl: String? = null
    var gi: String? = null
    var lights: String? = null

    var foodId: Int? = null
    var foodType: Int? = null
    var name: String? = null
    var type: Int? = 0   //type 消息类型 0-食物标题 1-食物详情 2-推荐 3-画布 4-底部提示
    var healthLight: Int? = 0
    var recommendFist: Int? = 0
    var ketogenicLight: Int? = 0
    var recentUnit : ArrayList<UnitDto>? = null
    var customUnit: ArrayList<UnitDto>? = null
    var usedFoodUnits:List<UnitDto>? = null

    /**
     * The adapter calls this to pick the row layout; type starts at 0 (TYPE_TITLE), and a null
     * type throws here.
     */
    override fun getItemType() = type!!
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_UNIT = 1
        const val TYPE_RECOMMEND = 2
        const val TYPE_CANVAS = 3
        const val TYPE_BOTTOM = 4
    }

    var rankingDetail: List<RankingDetail>? = null

    /**
     * Being inner, each instance needs an outer NewFoodDetail to be created and serializes that
     * outer object along with it.
     */
    inner class Lights : Serializable {
        var calory: String? = null
        var protein: String? = null
        var fat: String? = null
        var carbohydrate: String? = null
        var fiber_dietary: String? = null
        var gl: String? = null
        var gi: String? = null
    }

    inner class RankingDetail : Serializable {
        var listName: String? = null

        var categoryName: String? = null
        var index: Int? = 0

    }
}
