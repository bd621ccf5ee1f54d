/*
 * Picks the onboarding screen to open from the user's profile. For the first-step route,
 * startGuide opens UserInfoStepFirstActivity when height, sex or year is null; otherwise it copies
 * those three values into AccountPrefs wherever the prefs still hold 0 and opens the second step.
 * resolveStep runs the same null check, treating a null model as lacking all three, and returns
 * the given step or 0.
 */
package com.calmedor.weightrecord.util

import android.app.Activity
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.ui.me.SettingBean
import com.calmedor.weightrecord.ui.me.UserInfoStepFirstActivity
import com.calmedor.weightrecord.ui.me.UserInfoStepSecondActivity
import com.calmedor.weightrecord.ui.skin.UserInfoSkinThemeActivity

object GuideRouter {
    /**
     * The guideFrom codes startGuide handles; any other value matches no branch and opens nothing.
     */
    const val GUIDE_FROM_FIRST = 0
    const val GUIDE_FROM_SECOND = 1
    const val GUIDE_FROM_SKIN = 2
    /**
     * @param guideFrom 0：从第一步开始（身高、性别、年份都有值时跳到第二步）；1：第二步；2：皮肤主题
     */
    fun startGuide(userBaseModel: UserBaseModel, settingBean: SettingBean, guideFrom: Int, context: Activity) {
        when (guideFrom) {
            GUIDE_FROM_FIRST -> {
                if (userBaseModel.height == null
                        || userBaseModel.sex == null
                        || userBaseModel.year == null) {//三个字段有一个没有值就从头开始设置
                    UserInfoStepFirstActivity.to(context)
                } else {
                    // Only a stored 0 is overwritten, so a value already set in AccountPrefs wins
                    // over the model's.
                    if (AccountPrefs.getSex() == 0) {
                        AccountPrefs.setSex(userBaseModel.sex.toInt())
                    }
                    if (AccountPrefs.getYear() == 0) {
                        AccountPrefs.setYear(userBaseModel.year.toInt())
                    }
                    if (AccountPrefs.getHeight() == 0) {
                        AccountPrefs.setHeight(userBaseModel.height.toInt())
                    }
                    UserInfoStepSecondActivity.to(context)
                }
            }
            GUIDE_FROM_SECOND -> UserInfoStepSecondActivity.to(context)
            GUIDE_FROM_SKIN -> UserInfoSkinThemeActivity.start(context)
        }

    }

    /**
     * The guide step [step] while the user's profile lacks year, height or sex (the check that
     * NewDietPlanDetailActivity makes inline), else 0: the profile needs no step.
     */
    @JvmStatic
    fun resolveStep(step: Int, userBaseModel: UserBaseModel?): Int =
        if (userBaseModel?.year == null || userBaseModel.height == null || userBaseModel.sex == null) step else 0
}
