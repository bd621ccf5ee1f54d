/*
 * Singleton facade over ContrastPhotoApi. It builds the Retrofit proxy once and forwards each call
 * with its arguments in the same order. Nothing here catches errors. Network failures, and non-2xx
 * responses on these body-typed suspend calls, reach the caller as exceptions.
 */
package com.calmedor.weightrecord.network.api

import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient

object ContrastPhotoService {
    /**
     * Created when the object is first touched, so every later call shares this one proxy from
     * ApiClient.
     */
    private val api: ContrastPhotoApi =
        ApiClient.createService(ContrastPhotoApi::class.java)


    suspend fun deleteBodyGirth(
        userId: Int,
        createTime: Long,
        dateNum: Int,
        versionCode: Int
    ): HttpResponse<Any> {
        return api.deleteBodyGirth(userId, createTime, dateNum, versionCode)
    }

    suspend fun deleteContrastPhoto(
        arrayString: String,
        type: Int,
        userId: Int,
        versionCode: Int,
        weightTimestamp: Long?,
        dateNum: Int
    ): HttpResponse<Any> {
        // Forwards a null weightTimestamp as is, so the form is sent without that field.
        return api.deleteContrastPhoto(arrayString, type, userId, versionCode, weightTimestamp, dateNum)
    }

    suspend fun editContrastPhoto(
        freeBody: String?,
        halfBody: String?,
        sideBody: String?,
        wholeBody: String?,
        type: Int,
        userId: Int,
        weightTimestamp: Int,
        dateNum: Int,
        fromDateNum: Int
    ): HttpResponse<Any> {
        // The argument order matches the interface exactly. Reordering the Int parameters would
        // compile and still send the wrong values, because type, userId, weightTimestamp, dateNum
        // and fromDateNum are all Ints.
        return api.editContrastPhoto(freeBody,halfBody,sideBody,wholeBody,type,userId, weightTimestamp, dateNum,fromDateNum)

    }

    /**
     * versionCode is optional only on this method, defaulting to 1. Every other method here needs
     * it passed in.
     */
    suspend fun getContrastPhotoList(userId: Int, versionCode: Int = 1): HttpResponse<List<ContrastPhotoBean>> {
        return api.getContrastPhotoList(userId, versionCode)
    }

    suspend fun saveOrUpdateBodyGirth(
        bodyGirth: String?,
        contrastPhotoBean: String?,
        createTime: Long,
        userId: Int
    ): HttpResponse<Any> {
        // No versionCode is added, in line with the endpoint declaration.
        return api.saveOrUpdateBodyGirth(bodyGirth, contrastPhotoBean, createTime, userId)
    }

    suspend fun saveContrastPhoto(
        freeBody: String?,
        halfBody: String?,
        sideBody: String?,
        wholeBody: String?,
        type: Int,
        userId: Int,
        weightTimestamp: Int,
        dateNum: Int
    ): HttpResponse<Any> {
        // Same positional mapping as editContrastPhoto, minus fromDateNum. All the trailing Int
        // arguments must stay in the declared order.
        return api.saveContrastPhoto(freeBody,halfBody,sideBody,wholeBody,type,userId,weightTimestamp,dateNum)
    }

}
