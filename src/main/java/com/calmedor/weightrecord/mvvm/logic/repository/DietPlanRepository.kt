/*
 * Exposes diet-plan operations as suspend functions that forward their arguments to one of three
 * service objects, each built once through ApiClient.createService when the object is first used.
 * Every network function returns the service result unchanged, with no caching or mapping, so
 * callers must invoke them from a coroutine. The two functions that take a DietPlanBean unwrap
 * required fields with !!, so a missing field throws before any request is made. getDao is the
 * exception: it reaches the local database rather than the network.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.j256.ormlite.dao.Dao
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.http.ApiService
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.DietPlanApi
import com.calmedor.weightrecord.mvvm.logic.network.service.DietPlanLibApi
import java.sql.SQLException

object DietPlanRepository {
    /**
     * These services are created on first access to the object and then shared by every caller;
     * dietPlanApi serves the user's own plans, and planLibApi serves the plan library calls
     * further down.
     */
    private val dietPlanApi = ApiClient.createService(DietPlanApi::class.java)
    private val commonApi = ApiClient.createService(ApiService::class.java)
    private val planLibApi = ApiClient.createService(DietPlanLibApi::class.java)

    /**
     * type and userId may be null and are forwarded as null, while versionCode is always required.
     */
    suspend fun getDietPlans(type: Int?, userId: Int?, versionCode: Int) = 
        dietPlanApi.listUserSignPlans(type, userId, versionCode)

    /**
     * All seventeen values are passed positionally in the order editFoodPlan declares them, so
     * reordering parameters here would send values under the wrong name. Only userId is non-null,
     * and planId arrives as a String, whereas updateDietPlan converts it.
     */
    suspend fun createDietPlan(
        userId: Int,
        activityModel: Int?,
        caloryGap: Int?,
        planName: String?,
        sex: Int?,
        height: Int?,
        planId: String?,
        status: Int?,
        startDateNum: Int?,
        endDateNum: Int?,
        year: Int?,
        caloryType: Int?,
        customCalory: Int?,
        carbohydrateRatio: Int?,
        fatRatio: Int?,
        proteinRatio: Int?,
        ratioType: Int?
    ) = dietPlanApi.editFoodPlan(
        userId, activityModel, caloryGap, planName, sex, height, planId, status,
        startDateNum, endDateNum, year, caloryType, customCalory, carbohydrateRatio,
        fatRatio, proteinRatio, ratioType
    )

    /**
     * This sends an edited plan through editFoodPlan with planId turned into a String. The !!
     * checks throw NullPointerException before any request if userId, planName, height, planId,
     * status, startDateNum or year is null.
     */
    suspend fun updateDietPlan(plan: DietPlanBean) = dietPlanApi.editFoodPlan(
        plan.userId!!,
        plan.activityModel,
        plan.caloryGap,
        plan.planName!!,
        plan.sex,
        plan.height!!,
        plan.planId!!.toString(),
        plan.status!!,
        plan.startDateNum!!,
        plan.endDateNum,
        plan.year!!,
        plan.caloryType,
        plan.customCalory,
        plan.carbohydrateRatio,
        plan.fatRatio,
        plan.proteinRatio,
        plan.ratioType
    )

    /**
     * The plan to delete is selected by userId plus a date number, not by a planId.
     */
    suspend fun deleteDietPlan(userId: Int, deletePlanDateNum: Int) = 
        dietPlanApi.deleteFoodPlan(userId, deletePlanDateNum)

    /**
     * This uses changeFoodPlan rather than editFoodPlan, and it sends days, loseWeight and
     * startWeight, which the edit call lacks. A null userId, sex, year or startDateNum throws
     * NullPointerException before any request; the other fields are forwarded as they are, nulls
     * included.
     */
    suspend fun addDietPlan(plan: DietPlanBean) = dietPlanApi.changeFoodPlan(
        plan.userId!!,
        plan.planName,
        plan.sex!!,
        plan.year!!,
        plan.height,
        plan.days,
        plan.startDateNum!!,
        plan.endDateNum,
        plan.loseWeight,
        plan.startWeight,
        plan.caloryGap,
        plan.activityModel
    )

    @Throws(SQLException::class)
    inline fun <reified T> getDao(): Dao<T, Int> {
        return WeightDatabase.getInstance(MainApplication.mContext).getDao2<Dao<T, Int>, T>(T::class.java)
    }

    suspend fun getDietPlanClassify(userId: Int) = planLibApi.getDietPlanClassify(userId)

    /**
     * version defaults to null so callers may omit it; requestDietPlanDetail calls the same
     * endpoint but makes version mandatory.
     */
    suspend fun getDietPlanDetail(userId: Int, uuid: String, version: Int? = null) = planLibApi.getDietPlanDetail(userId, uuid, version)

    suspend fun requestDietPlanDetail(userId: Int, uuid: String, version: Int) = planLibApi.getDietPlanDetail(userId, uuid, version)

    suspend fun getDietPlanFoodLib(userId: Int, uuid: String) = planLibApi.getDietPlanFoodLib(userId, uuid)

    suspend fun getDietPlanRecipe(userId: Int, uuid: String) = planLibApi.getDietPlanRecipe(userId, uuid)

    suspend fun getFastingPlanList(userId: Int) = planLibApi.getFastingPlanList(userId)
}
