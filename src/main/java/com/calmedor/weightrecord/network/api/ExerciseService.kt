/*
 * Singleton pass-through to ExerciseApi. Each suspend method calls the matching endpoint with its
 * arguments in the declared order and returns the HttpResponse unchanged. The object adds no
 * caching, retries or error handling. Only ExerciseApi's annotations shape the requests, and
 * exceptions from the Retrofit call reach the caller.
 */
package com.calmedor.weightrecord.network.api

import com.calmedor.weightrecord.common.bean.Exercise
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient

object ExerciseService {
    /**
     * Built once, on first access to ExerciseService, and shared by all the methods below.
     */
    private val api: ExerciseApi =
        ApiClient.createService(ExerciseApi::class.java)


    suspend fun getExerciseCategories(
        updateTime: Int,
        userId: Int,
        versionCode: Int
    ): HttpResponse<List<FoodCategory>> {
        // updateTime goes to the server unchanged. Any filtering by time is left to the server's
        // response.
        return api.getExerciseCategories(updateTime, userId, versionCode)
    }

    suspend fun getExerciseList(
        categoryName: String,
        userId: Int,
        versionCode: Int
    ): HttpResponse<List<ExerciseDetail>> {
        // The response may come from the 48-hour cache declared on ExerciseApi.getExerciseList.
        return api.getExerciseList(categoryName, userId, versionCode)
    }

    suspend fun removeExercise(userId: Int, name: String, exerciseId: Int, versionCode: Int): HttpResponse<Any> {
        return api.removeExercise(userId, name, exerciseId, versionCode)
    }

    suspend fun removeExerciseUnit(userId: Int, unitId: Int, versionCode: Int): HttpResponse<Any> {
        return api.removeExerciseUnit(userId, unitId, versionCode)
    }

    suspend fun saveExercise(exerciseDetail: ExerciseDetail, versionCode: Int): HttpResponse<ExerciseDetail> {
        // The caller must fill in any user identity inside exerciseDetail, because this call sends
        // no userId of its own.
        return api.saveExercise(exerciseDetail, versionCode)
    }

    suspend fun saveExerciseUnit(
        exerciseUnit: ExerciseUnit,
        userId: Int,
        versionCode: Int
    ): HttpResponse<ExerciseUnit> {
        return api.saveExerciseUnit(exerciseUnit, userId, versionCode)
    }

    suspend fun searchExercise(
        userId: Int,
        versionCode: Int,
        word: String?
    ): HttpResponse<Exercise> {
        // Passing null for word sends the search without a "word" parameter.
        return api.searchExercise(userId, versionCode, word)
    }


    suspend fun getExerciseDetail(
        exerciseId: Int?,
        exerciseType: Int,
        userId: Int,
        versionCode: Int
    ): HttpResponse<ExerciseDetail> {
        // A null exerciseId is passed through and dropped from the query by Retrofit.
        return api.getExerciseDetail(exerciseId, exerciseType, userId, versionCode)
    }

    suspend fun getHotExercises(userId: Int, versionCode: Int): HttpResponse<List<ExerciseDetail>> {
        // Returns the server's list as is, with no local ordering or limit.
        return api.getHotExercises(userId, versionCode)
    }
}
