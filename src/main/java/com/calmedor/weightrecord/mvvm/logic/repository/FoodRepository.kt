/*
 * Forwards food-detail, unit and custom-food requests to a single FoodApi service built once
 * through ApiClient.createService. Each suspend function returns the service result unchanged.
 * Only getFoodDetail has defaults: foodName, foodType and userId fall back to null, so a caller
 * needs just foodId and versionCode.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.common.bean.UnitDto
import com.calmedor.weightrecord.common.bean.TempFoodDetail
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.FoodApi

/**
 * 饮食仓库层
 */
object FoodRepository {
    private val foodApi = ApiClient.createService(FoodApi::class.java)

    suspend fun getFoodDetail(foodId: Int, foodName: String? = null, foodType: Int? = null, userId: Int? = null, versionCode: Int) = 
        foodApi.getFoodDetail(foodId, foodName, foodType, userId, versionCode)

    // 单位 服务接口
    suspend fun getUnits(userId: Int, versionCode: Int) = foodApi.getUnitConfig(userId, versionCode)
    
    suspend fun addUnit(userId: Int, name: String, versionCode: Int) = 
        foodApi.removeFood(userId, name, versionCode)
    
    suspend fun deleteUnit(userId: Int, unitId: Int, versionCode: Int) = 
        foodApi.removeFoodUnit(userId, unitId, versionCode)
    
    /**
     * The whole UnitDto is passed as one argument; whether it creates or updates a unit is decided
     * by the service, not here.
     */
    suspend fun updateUnit(userId: Int, formBody: UnitDto, versionCode: Int) = 
        foodApi.saveOrUpdateFoodUnit(userId, formBody, versionCode)
    
    /**
     * food is typed Any, so this layer accepts any object and leaves its shape entirely to
     * correctFood.
     */
    suspend fun correctFood(userId: Int, name: String, food: Any) = foodApi.correctFood(userId, name, food)

    /**
     * The complete TempFoodDetail is forwarded as one argument together with userId and
     * versionCode.
     */
    suspend fun createCustomFood(userId: Int, formBody: TempFoodDetail, versionCode: Int) = 
        foodApi.saveOrUpdateFood(userId, formBody, versionCode)
}
