/*
 * Stores one food-library entry as an ORMLite row and turns it into a SingleFoodDetail. Nutrition
 * values are kept as nullable strings or floats, and serving units are kept as JSON text in
 * recentUnit. That text is parsed into RecentUnitBean objects, mapped to FoodUnitDetail, and then
 * attached to the detail built by transformBean. clone gives a shallow copy.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.JSON
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.calmedor.weightrecord.db.SignCard
import java.io.Serializable

@DatabaseTable(tableName = "table_18")
class FoodLibBean : Serializable, Cloneable {
    /**
     * ORMLite fills localId on insert. It is separate from both id and foodId.
     */
    @DatabaseField(generatedId = true)
    var localId: Int = 0

    @DatabaseField
    var fat: String? = null

    @DatabaseField
    var sugar: Float? = null

    @DatabaseField
    var category: String? = null

    @DatabaseField
    var unitCategory: String? = null

    @DatabaseField
    var strategyUUID: String? = null

    @DatabaseField
    var count: Float? = null

    @DatabaseField
    var id: Int? = null

    @DatabaseField
    var calory: Float? = null

    @DatabaseField
    var cellulose: String? = null

    @DatabaseField
    var gl: String? = null

    @DatabaseField
    var planType: Int? = null

    @DatabaseField
    var maxWeight: Float? = null

    @DatabaseField
    var referUnitMinWeight: String? = null

    @DatabaseField
    var unitWeight: String? = null

    @DatabaseField
    var gi: String? = null

    @DatabaseField
     var img: String? = null

    @DatabaseField
    var referUnit: String? = null

    @DatabaseField
    var foodId: Int? = null

    @DatabaseField
    var carbohydrate: String? = null

    /**
     * Holds JSON array text that getRecentUnits parses. Malformed text makes fastjson throw
     * instead of returning null.
     */
    @DatabaseField
    var recentUnit: String? = null

    @DatabaseField
    var fiberDietary: String? = null

    @DatabaseField
    var unit: String? = null

    @DatabaseField
    var name: String? = null

    @DatabaseField
    var foodType: Int? = null

    @DatabaseField
    var minWeight: Float? = null

    @DatabaseField
    var protein: String? = null

    @DatabaseField
    var ketogenicLight: Int? = 0

    @DatabaseField
    var healthLight: Int? = 0

    @DatabaseField
    var status: Int? = 0

    var calCount: Float? = null

    var signCardFood: SignCard.UserSignCardFood? = null

    var isAdded = true

    fun getRecentUnits(): MutableList<RecentUnitBean>? {
        return JSON.parseArray(recentUnit, RecentUnitBean::class.java)
    }

    fun getFoodUnits(): ArrayList<FoodUnitDetail>? {
        // When parsing yields null, the result is null rather than an empty list. An empty JSON
        // array gives an empty ArrayList.
        var res = getRecentUnits()?.let {
            val foodUnitDetails = ArrayList<FoodUnitDetail>()
            for (recentUnit in it) {
                val foodUnitDetail = FoodUnitDetail()
                // quantity and eatWeight are converted to Int because FoodUnitDetail stores them
                // as Int. Fields not set here, such as unitId, authors and userId, keep their
                // defaults, and useUser stays 0.
                foodUnitDetail.quantity = recentUnit.quantity?.toInt()
                foodUnitDetail.eatWeight = recentUnit.eatWeight?.toInt()
                foodUnitDetail.count = recentUnit.count
                foodUnitDetail.unitText = recentUnit.unitText
                foodUnitDetail.foodType = recentUnit.foodType
                foodUnitDetail.type = recentUnit.type
                foodUnitDetail.unitCategory = recentUnit.unitCategory
                foodUnitDetails.add(foodUnitDetail)
            }
            foodUnitDetails
        }
        return res
    }

    /**
     * The unit list is rebuilt from the JSON on each call, so the returned detail does not share a
     * list with this bean. sugar, count, status, planType, strategyUUID and localId are not
     * copied.
     */
    fun transformBean(): SingleFoodDetail {
        val foodDetailBean = SingleFoodDetail()
        foodDetailBean.referUnit = referUnit
        foodDetailBean.unitWeight = unitWeight
        foodDetailBean.maxWeight = maxWeight
        foodDetailBean.minWeight = minWeight
        foodDetailBean.recentUnit = getFoodUnits()
        foodDetailBean.foodType = foodType
        foodDetailBean.calory = calory
        foodDetailBean.carbohydrate = carbohydrate
        foodDetailBean.cellulose = cellulose
        foodDetailBean.fat = fat
        foodDetailBean.fiberDietary = fiberDietary
        foodDetailBean.gi = gi
        foodDetailBean.gl = gl
        foodDetailBean.healthLight = healthLight
        foodDetailBean.foodId = foodId
        foodDetailBean.id = foodId
        foodDetailBean.name = name
        foodDetailBean.protein = protein
        foodDetailBean.unit = unit
        foodDetailBean.ketogenicLight = ketogenicLight
        foodDetailBean.unitCategory = unitCategory
        foodDetailBean.category =category
        foodDetailBean.img =img
        return foodDetailBean
    }

    /**
     * super.clone() copies fields without copying the objects they point to, so signCardFood is
     * shared between the copy and the original. If cloning throws, a fresh default instance is
     * returned.
     */
    override fun clone(): FoodLibBean {
        try {
            return super.clone() as? FoodLibBean ?: FoodLibBean()
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
        return FoodLibBean()
    }
}
