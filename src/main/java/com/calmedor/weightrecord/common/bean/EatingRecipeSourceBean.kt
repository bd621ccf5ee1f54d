/*
 * Groups sign cards under a date number and gives their summed calories.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.db.SignCard

import java.io.Serializable

class EatingRecipeSourceBean : Serializable {

    var dateNum: Int? = null

    var meals: MutableList<SignCard>? = null

    val totalCalorie: Int
        get() {
            // A null meals list gives 0, and a card with null calory counts as 0, so two cards at
            // 300 and null total 300.
            var total = 0
            meals?.forEach {
                total += (it.calory ?: 0)
            }
            return total
        }
}
