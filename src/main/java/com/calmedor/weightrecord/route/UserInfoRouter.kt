/*
 * Decides which profile setup screen to open next for the logged-in user, based on fields of the
 * current user and on the first saved target plan. routeByBaseType is the entry point: the profile
 * code first checks birth year, sex and height, then falls into the same target check that the
 * target code runs directly. Each step opens one screen on the activity found by
 * getCurrentActivity, which tries UiManager's top activity before reading ActivityThread by
 * reflection.
 */
package com.calmedor.weightrecord.route

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.me.UserInfoStepFirstActivity
import com.calmedor.weightrecord.ui.me.UserInfoStepSecondActivity
import com.calmedor.weightrecord.ui.skin.UserInfoSkinThemeActivity
import java.lang.reflect.InvocationTargetException

class UserInfoRouter {
  /**
   * Null and 0f both count as unset.
   */
  private fun isNonZeroFloat(integer: Float?): Boolean {
    return integer != null && integer != 0f
  }

  private fun isNonZeroInt(integer: Int?): Boolean {
    return integer != null && integer != 0
  }

  private fun routeAfterProfile() {
    val user = UserAccountManager.getInstance().currentUser

    // Targets are stored in settings as a JSON array string; a null or empty parse result means no
    // target has been set yet.
    val targetList: List<UserTargetPlanBean>? = JSON.parseArray(UserAccountManager.getInstance().settings.userTargetList, UserTargetPlanBean::class.java)
    if (targetList.isNullOrEmpty()) {
      UserInfoStepSecondActivity.to(this.getCurrentActivity())
      return
    }

    // Only the first plan is checked; for example, startWeight 70f with targetWeight 0f sends the
    // user to step two.
    val target = targetList[0]
    if (
        !this.isNonZeroFloat(target.startWeight) ||
        !this.isNonZeroFloat(target.targetWeight)
    ) {
      UserInfoStepSecondActivity.to(this.getCurrentActivity())
      return

    }

    // Only a null sex is checked here, so the TARGET_TYPE path, which skips routeProfileSetup, can
    // pass sex 0; the !! throws if no current activity is found.
    if (user.sex != null) {
      UserInfoSkinThemeActivity.toActivity(this.getCurrentActivity()!!)
    } else {
      UserInfoStepSecondActivity.to(this.getCurrentActivity())
    }

  }

  private fun routeProfileSetup() {
    val user = UserAccountManager.getInstance().currentUser

    // A null or 0 value for any of year, sex or height restarts at step one; for example, height 0
    // fails even when year and sex are set.
    if (
        !this.isNonZeroInt(user.year) ||
        !this.isNonZeroInt(user.sex) ||
        !this.isNonZeroInt(user.height)
    ) {
      UserInfoStepFirstActivity.to(this.getCurrentActivity())
      return
    }

    this.routeAfterProfile()

  }

  // 获取当前Activity
  fun getCurrentActivity(): Activity? {
    val topActivity = UiManager.getInstance().topActivity
    if (topActivity != null) {
      return topActivity
    }

    // Fallback lookup: returns the first ActivityThread record whose paused flag is false, or null
    // on the listed reflection errors.
    try {
      val activityThreadClass = Class.forName("android.app.ActivityThread")
      val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
      val activitiesField = activityThreadClass.getDeclaredField("mActivities")
      activitiesField.isAccessible = true
      val activities = activitiesField.get(activityThread) as Map<*, *>
      for (activityRecord in activities.values) {
        val activityRecordClass: Class<*> = activityRecord!!::class.java
        val pausedField = activityRecordClass.getDeclaredField("paused")
        pausedField.isAccessible = true
        if (!pausedField.getBoolean(activityRecord)) {
          val activityField = activityRecordClass.getDeclaredField("activity")
          activityField.isAccessible = true
          return activityField[activityRecord] as Activity
        }
      }
    } catch (e: ClassNotFoundException) {
      e.printStackTrace()
    } catch (e: NoSuchMethodException) {
      e.printStackTrace()
    } catch (e: IllegalAccessException) {
      e.printStackTrace()
    } catch (e: InvocationTargetException) {
      e.printStackTrace()
    } catch (e: NoSuchFieldException) {
      e.printStackTrace()
    }
    return null
  }

  public fun routeByBaseType(baseType: Int) {
    when (baseType) {
      // SKIN_TYPE and any other code fall through without opening a screen.
      RouteTypes.PROFILE_TYPE -> this.routeProfileSetup()
      RouteTypes.TARGET_TYPE -> this.routeAfterProfile()
    }
  }

}
