/*
 * Top of a three-level tree: calory, pro, fat and car totals over a list of QuestionDiet, each
 * holding QuestionFood.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class QuestionCook : Serializable {
    var calory: Int? = null
    var pro: Int? = null
    var fat: Int? = null
    var car: Int? = null

    var diets: List<QuestionDiet>? = null


    /**
     * Nested diets print through their own toString.
     */
    override fun toString(): String {
        return "QuestionCook(calory=$calory, pro=$pro, fat=$fat, car=$car, diets=$diets)"
    }


}
