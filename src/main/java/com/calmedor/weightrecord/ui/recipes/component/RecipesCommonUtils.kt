/*
 * Derives daily calorie figures for the recipe screens from the current user's profile or from a
 * diet plan. Before calling CalorieCalculator it fills absent fields with fixed defaults: birth
 * year 1995, sex 1, height 175 and activity 1. The resolve methods return the plan's custom
 * calorie value when caloryType is 2, and otherwise the computed figure. calcTargetCalories also
 * passes a day type and macronutrient shares. The object also sums recipe calories, maps activity
 * codes to labels, and shows a toast dialog whose dismissal either opens the recipes plan or runs
 * a caller's callback.
 */
package com.calmedor.weightrecord.ui.recipes.component

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.dialog.fragment.CustomToastDialogFragment
import com.calmedor.weightrecord.ui.recipes.RecipesPlanActivity
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtils

object RecipesCommonUtils {

  /**
   * Returns 0 when no user is logged in; upRatio is passed to the calculator unchanged, already as
   * a fraction.
   */
  fun calcUserCalories(context: Context, upRatio: Float): Int {
    val model = UserAccountManager.getInstance().getCurrentUser() ?: return 0
    val latestChart = WeightDb.getInstance(context).getLatestChart()
    // initialWeight is used only when no chart entry exists; an existing entry whose weight is
    // null yields 0f.
    val weight = (if (latestChart != null) latestChart.weight else model.initialWeight) ?: 0f
    val age = CalorieCalculator.getAgeByBirthYear(model.year ?: 1995)
    val sex = model.sex ?: 1
    val height = model.height ?: 175
    val activityModel = model.activityModel ?: 1
    return CalorieCalculator.calcTargetCalory(
        age,
        sex,
        height,
        weight,
        activityModel,
        upRatio
    )
  }

  /**
   * The plan stores the gap as a percent, so 20 becomes 0.2f and a missing value becomes 0.
   */
  fun calcPlanCalories(dietPlanBean: DietPlanBean, weight: Float): Int {
    val age = CalorieCalculator.getAgeByBirthYear(dietPlanBean.year ?: 1995)
    val sex = dietPlanBean.sex ?: 1
    val height = dietPlanBean.height ?: 175
    return CalorieCalculator.calcTargetCalory(
        age,
        sex,
        height,
        weight,
        dietPlanBean.activityModel ?: 1,
        (dietPlanBean.caloryGapRatio ?: 0) / 100f
    )
  }

  fun calcTargetCalories(dietPlanBean: DietPlanBean, weight: Float, dayType: Int): Int {
    val year = dietPlanBean.year ?: 1995
    val sex = dietPlanBean.sex ?: 1
    val height = dietPlanBean.height ?: 175
    val activityModel = dietPlanBean.activityModel ?: 1
    val caloryGapRatio = (dietPlanBean.caloryGapRatio ?: 0) / 100f
    // The default shares of 55, 20 and 25 percent add up to 100.
    val carbohydrateRatio = (dietPlanBean.carbohydrateRatio ?: 55) / 100f
    val proteinRatio = (dietPlanBean.proteinRatio ?: 20) / 100f
    val fatRatio = (dietPlanBean.fatRatio ?: 25) / 100f
    return CalorieCalculator.calcSignCalory(
        dayType,
        year,
        sex,
        height,
        weight,
        activityModel,
        caloryGapRatio,
        carbohydrateRatio,
        proteinRatio,
        fatRatio
    )
  }

  /**
   * An empty list gives 0.
   */
  fun sumFoodCalories(recipes: List<SignRecipesBean>): Int {
    var total = 0
    recipes.forEach { total += it.getFoodCalories() }
    return total
  }

  // caloryType 2 means the user set a custom calorie target
  fun resolveTargetCalories(dietPlanBean: DietPlanBean, weight: Float, dayType: Int): Int {
    return if (dietPlanBean.caloryType == 2) {
      // The custom total is converted per day type, and a missing customCalory counts as 0.
      CalorieCalculator.getCardAmountByCalorie(dayType, dietPlanBean.customCalory ?: 0)
    } else {
      calcTargetCalories(dietPlanBean, weight, dayType)
    }
  }

  fun resolvePlanCalories(dietPlanBean: DietPlanBean, weight: Float): Int {
    return if (dietPlanBean.caloryType == 2) {
      // At plan level the custom value is returned as stored, with no day-type conversion.
      dietPlanBean.customCalory ?: 0
    } else {
      calcPlanCalories(dietPlanBean, weight)
    }
  }

  /**
   * Null shares the label of 1, while 4 and any other unlisted code fall to the else label.
   */
  fun getActivityLabel(intValue: Int?): String {
    return when (intValue) {
      null, 1 -> "每周1-3次运动"
      2 -> "每周4-5次运动"
      3 -> "每天运动"
      5 -> "每天高强度运动"
      else -> "几乎无运动"
    }
  }

  fun showCopyRecipesToastSuccess(
    fragmentManager: FragmentManager,
    earliestDateNum: Int,
    bottomPadding: Int? = null,
    listener: (() -> Unit)? = null
  ) {
    // When no bottom offset is given, it defaults to 90dp converted to pixels.
    val fragment =
        CustomToastDialogFragment.newInstance(bottomY = bottomPadding ?: ViewUtil.dpToPx(90f))
    fragment.dismissCallback = {
      if (listener == null) {
        // Navigation uses whatever activity is on top at dismissal time and is skipped if that
        // activity is finishing.
        val activity = UiManager.getInstance().getTopActivity()
        if (activity != null && !activity.isFinishing) {
          // The date number goes through a Calendar, and milliseconds are divided by 1000 because
          // the plan screen is started with seconds.
          val timestamp = DateUtils.dateNumToCalendar(earliestDateNum).timeInMillis / 1000
          RecipesPlanActivity.start(activity, timestamp)
        }
      } else {
        listener()
      }
    }
    fragment.show(fragmentManager, "CustomToastDialogFragment")
  }
}
