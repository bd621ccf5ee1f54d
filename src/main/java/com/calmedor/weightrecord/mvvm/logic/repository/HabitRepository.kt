/*
 * Adds and removes a user's own habit sets and sets their targets by forwarding to HabitSetApi.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.HabitSetApi

/**
 * 用户自建习惯的增删与目标
 */
object HabitRepository {
    private val habitSetApi = ApiClient.createService(HabitSetApi::class.java)

    /**
     * targetType and targetCount are optional and forwarded as given, so a habit can be added
     * without a target.
     */
    suspend fun addUserHabitSet(userId: Int, name: String, iconInfo: String, targetType: Int?, targetCount: Int?) =
        habitSetApi.addUserHabitSet(userId, name, iconInfo, targetType, targetCount)

    /**
     * The habit set is identified by the Int type, which setUserHabitSetTarget also uses.
     */
    suspend fun delUserHabitSet(userId: Int, type: Int) = habitSetApi.delUserHabitSet(userId, type)

    suspend fun setUserHabitSetTarget(userId: Int, type: Int, targetType: Int?, targetCount: Int?) =
        habitSetApi.setUserHabitSetTarget(userId, type, targetType, targetCount)
}
