package com.calmedor.weightrecord.ui.group.component

import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.CardTypeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Texts the group and recipe-plan pages show for a member's records (meal names, food and
 * exercise lists, calories, weight labels), and the organisation the user belongs to.
 */
object GroupPrefs {

    @JvmStatic
    fun getMealName(cardType: Int): String = CardTypeUtils.getCardName(cardType)

    @JvmStatic
    fun getCardName(cardType: Int): String = CardTypeUtils.getCardName(cardType)

    @JvmStatic
    fun recordTypeName(recordType: Int): String = CardTypeUtils.getRecordTypeName(recordType)

    @JvmStatic
    fun foodsText(foods: List<SignCard.UserSignCardFood>?): String = CardTypeUtils.getFoodText(foods)

    @JvmStatic
    fun formatFoods(foods: List<SignCard.UserSignCardFood>?): String = foodsText(foods)

    @JvmStatic
    fun exercisesText(exercises: List<SignCard.UserSignCardExercise>?): String = CardTypeUtils.getExerciseText(exercises)

    @JvmStatic
    fun formatExercises(exercises: List<SignCard.UserSignCardExercise>?): String = exercisesText(exercises)

    /**
     * The foods' calories added up; a food without calories counts 0.
     */
    @JvmStatic
    fun sumCalories(foods: List<SignCard.UserSignCardFood>?): Int = foods?.sumOf { it.calory ?: 0 } ?: 0

    @JvmStatic
    fun getFoodsCalories(foods: List<SignCard.UserSignCardFood>?): Int = sumCalories(foods)

    /**
     * The weight labels' names, joined by "、".
     */
    @JvmStatic
    fun weightLabelsText(labels: List<WeightLabel>?): String =
        labels?.mapNotNull { it.name }?.joinToString("、") ?: ""

    /**
     * The day's drinks, each as its time and amount (e.g. "08:30 200ml"), joined by "、"; a drink
     * counted in cups (isOld) shows its time only.
     */
    @JvmStatic
    fun waterText(records: List<UserHabitWaterBean>?): String {
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        return records?.joinToString("、") {
            format.format(Date(it.createTime * 1000)) + if (!it.isOld && it.amount > 0) " ${it.amount}ml" else ""
        } ?: ""
    }

    @JvmStatic
    fun getWaterRecordText(records: List<UserHabitWaterBean>?): String = waterText(records)

    /**
     * Keeps the organisation (tenantUserVO JSON) on the signed-in user, where the group list
     * reads it back.
     */
    @JvmStatic
    fun saveOrganInfo(organInfoJson: String?) {
        UserAccountManager.getInstance().currentUser?.tenantUserVO = organInfoJson
    }
}
