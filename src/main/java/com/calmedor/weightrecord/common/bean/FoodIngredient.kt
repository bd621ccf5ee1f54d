/*
 * Holds the nutrient amounts of one food as nullable Float fields, with JSONField names mapping
 * snake_case JSON keys such as fiber_dietary and vitamin_a onto the camelCase properties. Each
 * ...NRV getter is computed on read by dividing its nutrient by a fixed constant, so it always
 * follows the current field value and is never stored. A null nutrient yields a null result rather
 * than zero. Every NRV getter is marked serialize = false, so fastjson output carries only the raw
 * amounts.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 食物营养成分
 */
class FoodIngredient : Serializable {
    /**
     * 碳水化合物
     */
    var carbohydrate: Float? = null

    /**
     * 膳食纤维
     */
    @JSONField(name = "fiber_dietary")
    var fiberDietary: Float? = null

    /**
     * 蛋白质
     */
    var protein: Float? = null

    /**
     * 脂肪
     */
    var fat: Float? = null

    /**
     * 热量
     */
    var calory: Float? = null

    /**
     * 胆固醇
     */
    var cholesterol: Float? = null

    /**
     * 钠
     */
    var natrium: Float? = null


    /**
     * 硒
     */
    var selenium: Float? = null

    /**
     * 钙
     */
    var calcium: Float? = null

    /**
     * 铜
     */
    var copper: Float? = null

    /**
     * 镁
     */
    var magnesium: Float? = null

    /**
     * 钾
     */
    var kalium: Float? = null

    /**
     * 锰
     */
    var manganese: Float? = null

    /**
     * 铁
     */
    var iron: Float? = null

    /**
     * 锌
     */
    var zinc: Float? = null

    /**
     * 硫胺素 B1
     */
    var thiamine: Float? = null

    /**
     * 核黄素 B2
     */
    var lactoflavin: Float? = null

    /**
     * 烟酸 B3
     */
    var niacin: Float? = null


    /**
     * 维生素A
     */
    @JSONField(name = "vitamin_a")
    var vitaminA: Float? = null

    /**
     * 维生素C
     */
    @JSONField(name = "vitamin_c")
    var vitaminC: Float? = null

    /**
     * 维生素e
     */
    @JSONField(name = "vitamin_e")
    var vitaminE: Float? = null

    /**
     * 磷
     */
    var phosphor: Float? = null

    /**
     * 胡萝卜素
     */
    var carotene: Float? = null


    /**
     * Unlike the other getters, this one has no divisor and returns null whatever carotene holds,
     * so callers must handle null even when carotene is set.
     */
    @get:JSONField(serialize = false)
    val caroteneNRV: Float?
        get() = null

    /**
     * The result is vitaminA divided by 800; for example, 400 gives 0.5. Float.div(Int) returns a
     * Float, so the integer divisors here need no cast.
     */
    @get:JSONField(serialize = false)
    val vitaminANRV: Float?
        get() = vitaminA?.div(800)

    /**
     * The result is a plain fraction and is not multiplied by 100; for example, a vitaminC of 50
     * gives 50 / 100 = 0.5.
     */
    @get:JSONField(serialize = false)
    val vitaminCNRV: Float?
        get() = vitaminC?.div(100)

    @get:JSONField(serialize = false)
    val vitaminENRV: Float?
        get() = vitaminE?.div(14)

    @get:JSONField(serialize = false)
    val niacinNRV: Float?
        get() = niacin?.div(14)

    /**
     * A Float divisor keeps the fractional constant exact in Float arithmetic; for example, a
     * lactoflavin of 0.7 gives 0.7 / 1.4 = 0.5.
     */
    @get:JSONField(serialize = false)
    val lactoflavinNRV: Float?
        get() = lactoflavin?.div(1.4f)

    @get:JSONField(serialize = false)
    val thiamineNRV: Float?
        get() = thiamine?.div(1.4f)

    @get:JSONField(serialize = false)
    val zincNRV: Float?
        get() = zinc?.div(15)

    @get:JSONField(serialize = false)
    val ironNRV: Float?
        get() = iron?.div(15)

    @get:JSONField(serialize = false)
    val manganeseNRV: Float?
        get() = manganese?.div(3)

    /**
     * For example, a kalium of 500 gives 500 / 2000 = 0.25.
     */
    @get:JSONField(serialize = false)
    val kaliumNRV: Float?
        get() = kalium?.div(2000)

    @get:JSONField(serialize = false)
    val magnesiumNRV: Float?
        get() = magnesium?.div(300)

    @get:JSONField(serialize = false)
    val copperNRV: Float?
        get() = copper?.div(1.5f)

    @get:JSONField(serialize = false)
    val calciumNRV: Float?
        get() = calcium?.div(800)

    @get:JSONField(serialize = false)
    val seleniumNRV: Float?
        get() = selenium?.div(50)


    @get:JSONField(serialize = false)
    val natriumNRV: Float?
        get() = natrium?.div(2000)

    @get:JSONField(serialize = false)
    val cholesterolNRV: Float?
        get() = cholesterol?.div(300)

    /**
     * The safe call keeps a null calory null instead of producing 0, so an absent value stays
     * distinguishable from an amount of zero; a calory of 500 gives 0.25.
     */
    @get:JSONField(serialize = false)
    val caloryNRV: Float?
        get() = calory?.div(2000)

    @get:JSONField(serialize = false)
    val fatNRV: Float?
        get() = fat?.div(60)

    @get:JSONField(serialize = false)
    val proteinNRV: Float?
        get() = protein?.div(60)

    @get:JSONField(serialize = false)
    val fiberDietaryNRV: Float?
        get() = fiberDietary?.div(25)

    @get:JSONField(serialize = false)
    val carbohydrateNRV: Float?
        get() = carbohydrate?.div(300)

    /**
     * Ratios are not capped, so a phosphor of 1400 gives 2.0.
     */
    @get:JSONField(serialize = false)
    val phosphorNRV: Float?
        get() = phosphor?.div(700)


}
