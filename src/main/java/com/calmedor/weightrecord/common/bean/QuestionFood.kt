/*
 * Leaf level of the tree: one food's name and quality, with a readable toString.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class QuestionFood : Serializable {
    var name: String? = null
    var quality: Int? = null

    override fun toString(): String {
        return "QuestionFood(name=$name, quality=$quality)"
    }
}
