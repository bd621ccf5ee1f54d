/*
 * Renders each RelativeSign as one checkable row: a type name from CardTypeUtils, a summary built
 * from the sign card's JSON food or exercise list, and the item's checked state. convert does the
 * full bind and chooses which JSON field to parse from the card type. convertPayloads handles
 * partial refreshes: when a payload is present it rebinds only the check box and leaves the
 * summary text alone. Both food and exercise summaries join their entries with "、" and add the
 * quantity only when it is usable.
 */
package com.calmedor.weightrecord.ui.recipes.adapter

import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.NumberFormatter
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.RelativeSign
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.ColorUtils

class SignFoodCheckAdapter(list: List<RelativeSign>) :
    BaseQuickAdapter<RelativeSign, BaseViewHolder>(R.layout.item_sign_food_check, list) {
    override fun convert(helper: BaseViewHolder, sign: RelativeSign?) {
        // Without a sign card the check box is bound, and the name and content views are cleared.
        if (sign == null || sign.signCard == null) {
            helper.setText(R.id.tv_sign_name, "")
            helper.setText(R.id.tv_sign_content, "")
            helper.setChecked(R.id.check_box, sign?.checked ?: false)
            return
        }
        val signCard = sign.signCard!!
        val cardType = signCard.cardType
        helper.setText(R.id.tv_sign_name, CardTypeUtils.getTypeName(cardType))
        // The content is cleared before parsing, so a recycled holder does not keep the previous
        // row's summary when the list parses to nothing.
        helper.setText(R.id.tv_sign_content, "")
        // Exercise types read signCard.exercises and every other type reads signCard.foods; the
        // other field is ignored.
        if (!CardTypeUtils.isExerciseType(cardType)) {
            // A null or empty parse result leaves the content text empty.
            val foods: MutableList<SignCard.UserSignCardFood>? = JSON.parseArray(signCard.foods,
                SignCard.UserSignCardFood::class.java)
            if (foods != null && foods.isNotEmpty()) {
                val foodBuilder: StringBuilder = StringBuilder()
                var fc: Int = 0
                val fl: Int = foods.size
                while (fc < fl) {
                    val food: SignCard.UserSignCardFood = foods!!.get(fc)
                    val name: String? = food.foodName
                    // The quantity is added only when count is not 0.0 and unit is not empty. For
                    // example, with count 2.0 and unit "g", the name gets a trailing space, then
                    // NumberFormatter's text for "2.0", then "g". A zero count or an empty unit
                    // gives the name alone.
                    if (0 != food.count.compareTo(0.0f) && StringUtils.isNotNullOrEmpty(
                            food.unit)) {
                        foodBuilder.append(name + " ")
                        val count: String? =
                            NumberFormatter.format(food.count.toString()) + food.unit
                        foodBuilder.append(count)
                    } else {
                        foodBuilder.append(name)
                    }
                    // The separator goes between entries but not after the last one, so three
                    // foods give A、B、C.
                    if (fc != foods!!.size - 1) {
                        foodBuilder.append("、")
                    }
                    fc++
                }
                helper.setText(R.id.tv_sign_content, foodBuilder)
            }
        } else {
            val exercises: MutableList<SignCard.UserSignCardExercise>? =
                JSON.parseArray(signCard.exercises,
                    SignCard.UserSignCardExercise::class.java)
            if (exercises != null && exercises.isNotEmpty()) {
                val exerciseBuilder: StringBuilder = StringBuilder()
                var i: Int = 0
                val s: Int = exercises.size
                while (i < s) {
                    val exercise: SignCard.UserSignCardExercise = exercises.get(i)
                    val name: String? = exercise.exerciseName
                    if (0 != exercise.count.compareTo(0.0f) && StringUtils.isNotNullOrEmpty(
                            exercise.unit)) {
                        // Unlike the food branch, the name and quantity are joined with no space,
                        // and the count is the raw Float text. Name "Run", count 30.0 and unit
                        // "min" give "Run30.0min".
                        exerciseBuilder.append(name)
                        exerciseBuilder.append(exercise.count.toString() + exercise.unit)
                    } else {
                        exerciseBuilder.append(name)
                    }
                    if (i != exercises.size - 1) {
                        exerciseBuilder.append("、")
                    }
                    i++
                }
                helper.setText(R.id.tv_sign_content, exerciseBuilder)
            }
        }
        // The check box is bound after the text on every full bind, so it reflects the item's
        // current checked flag.
        helper.setChecked(R.id.check_box, sign?.checked ?: false)
    }

    /**
     * Any non-empty payload list refreshes only the check box; the text views keep what convert
     * last set. This path expects sign to be non-null.
     */
    override fun convertPayloads(helper: BaseViewHolder, sign: RelativeSign?, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            helper.setChecked(R.id.check_box, sign!!.checked)
        }
    }
}
