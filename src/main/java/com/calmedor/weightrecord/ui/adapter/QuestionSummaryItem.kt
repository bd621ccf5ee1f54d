/*
 * Serializable row model for a multi-type list adapter: the adapter reads the row's layout type
 * from type, and the other nullable fields carry profile, weight and plan-score values for that
 * row.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

class QuestionSummaryItem : Serializable, MultiItemEntity {

    /**
     * Unwraps type with !!, so type must be set before the item reaches an adapter, or this throws
     * NullPointerException.
     */
    override fun getItemType(): Int = type!!

    var type: Int? = null

    var sex: Int? = null

    var year: Int? = null

    var height: Int? = null

    var initialWeight: Float? = null

    var targetWeight: Float? = null

    var weightUnit: Int? = null

    var decimalLength: Int? = null

    var aimContent: String? = null

    var aimCore: Float? = null

    var durationDay: Int? = null

    var weekPlanType: Int? = null

    var weightCore: Float? = null

    var nutritionCore: Float? = null

    var metabolizeCore: Float? = null

    var lifeCore: Float? = null
}
