/*
 * Drives a trend screen's AI analyses. Two methods stream a server answer over a blocking OkHttp
 * call on the IO dispatcher and push each text chunk to LiveData on the main thread as it arrives.
 * A third method fetches similar-user trend data through AiRepository. All three run inside
 * launchRequest with isShowLoading set, and they report failures through the shared error
 * LiveData. Both streaming methods share one currentCall slot, which cancelRequest uses to abort
 * whichever request started last.
 */
package com.calmedor.weightrecord.ui.trend.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.common.bean.TrendBean
import com.calmedor.weightrecord.common.http.HeaderInterceptor
import com.calmedor.weightrecord.common.http.HttpConfig
import com.calmedor.weightrecord.mvvm.logic.repository.AiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.Reader
import java.util.concurrent.TimeUnit

class TrendViewModel : KBaseViewModel() {

    /**
     * Each MutableLiveData is written only inside this class and is paired with a read-only
     * LiveData view of the same object, which the getters at the bottom return.
     */
    private val trendData: MutableLiveData<TrendBean> = MutableLiveData()
    private val trendDataLiveData: LiveData<TrendBean> = trendData
    private val userText: MutableLiveData<String> = MutableLiveData()
    private val userTextLiveData: LiveData<String> = userText
    private val userDone: MutableLiveData<Boolean> = MutableLiveData()
    private val userDoneLiveData: LiveData<Boolean> = userDone
    private val pictureText: MutableLiveData<String> = MutableLiveData()
    private val pictureTextLiveData: LiveData<String> = pictureText
    private val pictureDone: MutableLiveData<Boolean> = MutableLiveData()
    private val pictureDoneLiveData: LiveData<Boolean> = pictureDone
    /**
     * Only the picture flow's final callback sets this, and no other method writes it.
     */
    private val pictureStarted = MutableLiveData<Boolean>()
    private val pictureStartedLiveData: LiveData<Boolean> = pictureStarted
    private val errorMessage: MutableLiveData<String> = MutableLiveData()
    private val errorMessageLiveData: LiveData<String> = errorMessage


    /**
     * There is one slot for both streaming methods, so starting a second request overwrites the
     * first, and cancelRequest can then reach only the newer call.
     */
    private var currentCall: Call? = null

    /**
     * Cancelling makes the call's blocked execute or read throw, and that method's catch reports
     * the exception as an error. The field is cleared only when this method did the cancelling.
     */
    fun cancelRequest(){
        try {
            if(currentCall!=null){
                if(currentCall?.isCanceled() == false){
                    currentCall?.cancel()
                    currentCall = null
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The block's own catch turns every exception, cancellation included, into an errorMessage
     * post. The error callback therefore sees only failures the block does not catch.
     */
    fun fetchPictureAnalysis(userId: Int, type: Int = 0, pic: String){
        launchRequest(block = {
            withContext(Dispatchers.IO) {
                var bufferedReader: Reader? = null
                var call: Call? = null
                try {
                    // A new client is built for each request, with 30-second connect, read and
                    // write timeouts, longer than the 10-second OkHttp defaults that the user
                    // analysis keeps.
                    val httpClient = OkHttpClient().newBuilder()
                        .addInterceptor(HeaderInterceptor())
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build()

                    val formBody = FormBody.Builder()
                        .add("type",type.toString())
                        .add("pic",pic)
                        .add("userId",userId.toString())
                        .build()
                    val request = Request.Builder()
                        .url(HttpConfig.baseUrl() + "android/ai/analyzePic.json")
                        .method("POST",formBody)
                        .build()


                    call = httpClient.newCall(request)
                    // The call is published before the blocking execute, so cancelRequest, called
                    // from another thread, can abort it while it waits.
                    currentCall = call
                    // 发送请求
                    val response = call.execute()
                    if (response.body != null) {
                        val result = StringBuilder()
                        bufferedReader = response.body!!.charStream()
                        // Example: a 2,500-character answer may arrive in reads of at most 1,024
                        // characters, such as 1,024, 1,024 and 452, before -1 ends the loop. Each
                        // chunk is sent alone, so observers must append, while result keeps the
                        // whole text.
                        val chars = CharArray(1024)
                        var len = 0
                        while (bufferedReader.read(chars).also { len = it } != -1) {
                            val tmp = String(chars, 0, len)
                            result.append(tmp)
                            // Using setValue on Main delivers each chunk in turn. postValue keeps
                            // only the latest pending value and could drop chunks that arrive
                            // faster than the main thread runs.
                            withContext(Dispatchers.Main){
                                this@TrendViewModel.pictureText.value = tmp
                            }
                        }
                        bufferedReader.close()
                        // handleResponse receives the full accumulated text once streaming ends.
                        // Its lambdas post pictureDone, the given message to errorMessage, or the
                        // canText outcome.
                        handleResponse(response,result.toString(),{
                            this@TrendViewModel.pictureDone.postValue(true)
                        },{
                            this@TrendViewModel.errorMessage.postValue(it)
                        },{ canText, _ ->
                            // A streamed (plain text) answer is the result; a JSON answer marks it
                            // as needing payment.
                            if (canText) this@TrendViewModel.pictureDone.postValue(true)
                            else this@TrendViewModel.pictureStarted.postValue(true)
                        })
                    }
                }catch (e: Exception){
                    // e.message may be null, and then null is what gets posted.
                    this@TrendViewModel.errorMessage.postValue(e.message)
                }finally {
                    // Closing again after the explicit close covers reads that threw midway, and
                    // runCatching keeps a failing close from replacing the original error.
                    runCatching { bufferedReader?.close() }
                    // This is cleared on success and on failure while it still holds this call, so
                    // a later cancelRequest never targets a finished call.
                    if (currentCall === call) currentCall = null
                }
            }
        }, error={
            this@TrendViewModel.errorMessage.value = it.message
        }, isShowLoading = true)
    }

    /**
     * Unlike the picture flow, chunks are not accumulated, and userDone is posted as soon as the
     * stream ends, without looking at the content.
     */
    fun fetchUserAnalysis(type: Int, selfInfo: String?, userId: Int){
        launchRequest(block = {
            withContext(Dispatchers.IO) {
                var bufferedReader: Reader? = null
                var call: Call? = null
                try {
                    val httpClient = OkHttpClient().newBuilder()
                        .addInterceptor(HeaderInterceptor()).build()
                    var formBody: FormBody ?= null
                    // type 1 always sends type=1. Otherwise selfInfo is sent when present, and a
                    // null selfInfo falls back to the same type=1 body. Example: type 0 with
                    // selfInfo null sends userId and type=1.
                    if(type == 1) {
                        formBody = FormBody.Builder()
                            .add("userId", userId.toString())
                            .add("type", "1")
                            .build()
                    }else if(selfInfo != null){
                        formBody = FormBody.Builder()
                            .add("userId", userId.toString())
                            .add("selfInfo", selfInfo)
                            .build()
                    }else{
                        formBody = FormBody.Builder()
                            .add("userId", userId.toString())
                            .add("type", "1")
                            .build()
                    }

                    val request = Request.Builder()
                        .url("${HttpConfig.baseUrl()}${ApiConfig.Server.aiAnalysisUserPath}")
                        .method("POST",formBody)
                        .build()


                    call = httpClient.newCall(request)
                    currentCall = call
                    // 发送请求
                    val response = call.execute()
                    if (response.body != null) {
                        val res = response.body!!.charStream()

                        bufferedReader = res
                        val chars = CharArray(1024)
                        var len = 0
                        while (bufferedReader.read(chars).also { len = it } != -1) {
                            val tmp = String(chars, 0, len)
                            withContext(Dispatchers.Main){
                                this@TrendViewModel.userText.value = tmp
                            }
                        }
                        bufferedReader.close()
                        this@TrendViewModel.userDone.postValue(true)
                    }
                }catch (e: Exception){
                    // Every failure, cancellation included, shows the same fixed message instead
                    // of the exception text.
                    this@TrendViewModel.errorMessage.postValue("分析数据报错，请重试")
                }finally {
                    runCatching { bufferedReader?.close() }
                    if (currentCall === call) currentCall = null
                }
            }
        }, error={
            this@TrendViewModel.errorMessage.value = "分析数据报错，请重试"
        }, isShowLoading = true)
    }

    fun fetchSimilarUser(curWeight: Float?, days: Int, userId: Int, height: Int, sex: Int, year: Int, startWeight: Float){
        // trendData is set with setValue, which throws off the main thread, so this block must run
        // there.
        launchRequest(block = {
            val result = AiRepository.getSimilarUser(curWeight,days,userId,height,sex,year,startWeight)
            trendData.value = result.data
        }, error={
            this@TrendViewModel.errorMessage.value = it.message
        }, isShowLoading = true)
    }

    fun getPictureDoneLiveData(): LiveData<Boolean> {
        return pictureDoneLiveData
    }

    fun getPictureStartedLiveData(): LiveData<Boolean> {
        return pictureStartedLiveData
    }

    fun getPictureTextLiveData(): LiveData<String> {
        return pictureTextLiveData
    }


    fun getUserTextLiveData(): LiveData<String> {
        return userTextLiveData
    }

    fun getUserDoneLiveData(): LiveData<Boolean> {
        return userDoneLiveData
    }

    fun getErrorMessageLiveData(): LiveData<String> {
        return errorMessageLiveData
    }

    fun getTrendDataLiveData(): LiveData<TrendBean> {
        return trendDataLiveData
    }
}
