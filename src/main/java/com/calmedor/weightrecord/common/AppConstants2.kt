/*
 * Holds fixed string constants only; any code that writes a value under one of these keys and any
 * code that reads it must use the same literal, so the strings themselves, not the Kotlin names,
 * must stay stable.
 */
package com.calmedor.weightrecord.common

/**
 * UI界面数据传递
 */
object AppConstants2 {
    const val exerciseId = "exercise_id"
    const val exerciseName = "exercise_name"
    const val exerciseUnitName = "exercise_unit_name"
    const val exerciseUnitMultiple = "exercise_unit_multiple"
    const val exerciseType = "exercise_type"
    const val exerciseUnit = "exercise_unit"
    const val exerciseDetail = "exercise_detail"
    const val exerciseLevel = "exercise_level"
    const val exerciseMetid = "exercise_metid"

    const val basicUnit = "basicunit"
    const val currentFoodUnitName = "current_food_unitname"
    const val unitName = "unitname"
    /**
     * Unlike its neighbours this literal is upper case, and string keys compare case-sensitively,
     * so it must be matched exactly.
     */
    const val foodDetail = "FOODDETAIL"
    const val unitCategory = "unitcategory"

    const val foodId = "foodId"
    const val foodType = "foodtype"
    const val foodUnit = "foodunit"
    const val foodName = "foodName"

    const val notInit = "notinit"
    const val empty = "empty"

    const val adSourceYlh = "ylh"
    const val adSourceCsj = "csj"

    const val placeholderImageUrl = "http://img.ewebweb.com/uploads/20191006/20/1570365161-shmEFlWfHU.jpg"
}
