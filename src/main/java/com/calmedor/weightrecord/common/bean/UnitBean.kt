/*
 * Serializable lists of units offered for food and exercise; each food unit carries a selection
 * flag and optional estimate units, which link back to it through unitCategory and give a default
 * rate.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class UnitBean : Serializable {
    /**
     * 食物使用单位
     */
    var foodUnitList: ArrayList<FoodUnit> = arrayListOf()

    /**
     * 运动使用单位
     */
    var exerciseUnitList: List<ExerciseUnit>? = null

    /**
     * A new FoodUnit starts with state 0 and unselected, so both must be set for a unit that is
     * active and chosen.
     */
    class FoodUnit : Serializable {

        /**
         * 状态
         * 0 占未开发，用于保留
         * 1 使用中的
         */
        var state: Int = 0

        /**
         * 单位
         */
        var unit: String? = null

        /**
         * 单位是否被选中
         */
        var isSelected: Boolean = false

        /**
         * 估算单位
         */
        var estimateUnits: List<EstimateUnit>? = null

        class EstimateUnit : Serializable {
            /**
             * 关联字段 unit
             * */
            var unitCategory: String? = null

            /**
             * 默认估算单位数量
             */
            var rate: Float? = null


            /**
             * 当前单位是否使用
             */
            var isSelected: Boolean = false


        }
    }

}
