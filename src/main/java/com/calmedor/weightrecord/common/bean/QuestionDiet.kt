/*
 * Middle level of the tree: a named diet with its calory and a QuestionFood list.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class QuestionDiet : Serializable {
    var name: String? = null
    var calory: Int? = null

    var foods: List<QuestionFood>? = null


    /**
     * The foods list prints via each QuestionFood's toString.
     */
    override fun toString(): String {
        return "QuestionDiet(name=$name, calory=$calory, foods=$foods)"
    }


}
