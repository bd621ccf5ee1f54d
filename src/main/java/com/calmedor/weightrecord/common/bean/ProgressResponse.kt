/*
 * Serializable per-day progress record carrying the day's food and exercise cards, weight and
 * notes, plus fields filled in locally for display. It implements MultiItemEntity so a multi-type
 * list adapter can pick each row's layout from type.
 */
package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calmedor.weightrecord.db.SignCard
import java.io.Serializable

class ProgressResponse : Serializable, MultiItemEntity {
    var dateNum: Int? = null
    var exercises: List<SignCard.UpLoadSignCard>? = null
    var foods: List<SignCard.UpLoadSignCard>? = null
    var prevDateNum: Int? = null
    var prevWeightChange: Float? = null
    var userId: Int? = null
    var weight: Float? = null
    var weightNoteResponses: List<WeightNoteResponse>? = null
    var visible: Int = 1
    var firstUnVisible: Int = 0 //区分精简mode
    var isFirstOfPhase = false //本地操作属性
    var startDateNum: Int = 0  //本地操作属性
    var dataType: Int? = null //本地操作属性
    var durationType: Int = 0 //本地操作属性
    var durationDay: Int? = null //本地操作属性
    var targetWeight: Float? = null //本地操作属性
    var startWeight: Float? = null //本地操作属性
    var isLastWeight: Int = 0 //是否 最后一次体重 0不是 1 是
    var type: Int = 0
    var isLastDay: Boolean = false
    var planName: String? = null

    constructor()


    /**
     * Returns type unchanged, so rows left at the default 0 all share one layout.
     */
    override fun getItemType(): Int {
        return type
    }

    /**
     * Prints every field up to type; isLastDay and planName are left out of the text.
     */
    override fun toString(): String {
        return "ProgressResponse(dateNum=$dateNum, exercises=$exercises, foods=$foods, prevDateNum=$prevDateNum, prevWeightChange=$prevWeightChange, userId=$userId, weight=$weight, weightNoteResponses=$weightNoteResponses, visible=$visible, firstUnVisible=$firstUnVisible, isFirstOfPhase=$isFirstOfPhase, startDateNum=$startDateNum, dataType=$dataType, durationType=$durationType, durationDay=$durationDay, targetWeight=$targetWeight, startWeight=$startWeight, isLastWeight=$isLastWeight, type=$type)"
    }
}
