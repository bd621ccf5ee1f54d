/*
 * Backs the search and AI screens: each fetch runs a repository call inside the base class's
 * request helper and publishes the result to its own LiveData, which the view reads through
 * read-only views. An empty query fills the hot suggestion list and a typed query fills the search
 * list, and each new query cancels the previous suggestion job. AI answers are streamed over a
 * separate OkHttp call held in aiCall, so cancelAiCall can stop a stream midway. Chunks, a finish
 * flag and error messages go to three separate LiveData, and a cancelled stream posts no error.
 */
package com.calmedor.weightrecord.ui.search.viewmodel

import com.calmedor.weightrecord.common.http.HttpConfig
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.common.bean.AIHomeBean
import com.calmedor.weightrecord.common.bean.AIWeightChange
import com.calmedor.weightrecord.common.bean.SearchAIBean
import com.calmedor.weightrecord.common.bean.SearchSuggestedBean
import com.calmedor.weightrecord.common.http.HeaderInterceptor
import com.calmedor.weightrecord.mvvm.logic.repository.AiRepository
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion
import com.fenvatia.library.util.ToastUtil
import java.net.SocketException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SearchViewModel : KBaseViewModel() {

    private val searchSuggestionsLive = MutableLiveData<SearchSuggestedBean>()
    val searchSuggestionsLiveData: LiveData<SearchSuggestedBean> = searchSuggestionsLive

    private val hotSuggestionsLive = MutableLiveData<SearchSuggestedBean>()
    val hotSuggestionsLiveData: LiveData<SearchSuggestedBean> = hotSuggestionsLive

    /**
     * Nullable so that the error branch of searchAi can clear the previous result by setting null.
     */
    private val searchAiLive = MutableLiveData<SearchAIBean?>()
    val searchAiLiveData: LiveData<SearchAIBean?> = searchAiLive

    /**
     * Set to true only when the searchAi error message exactly equals the server's limit text; in
     * that case no toast is shown.
     */
    private val overLimitLive = MutableLiveData<Boolean>()
    val overLimitLiveData: LiveData<Boolean> = overLimitLive

    private val homeAiLive = MutableLiveData<AIHomeBean>()
    val homeAiLiveData: LiveData<AIHomeBean> = homeAiLive

    private val weightChangeLive = MutableLiveData<List<AIWeightChange>>()
    val weightChangeLiveData: LiveData<List<AIWeightChange>> = weightChangeLive

    private val aiAnswerLive = MutableLiveData<String>()
    val aiAnswerLiveData: LiveData<String> = aiAnswerLive

    private val answerFinishedLive = MutableLiveData<Boolean>()
    val answerFinishedLiveData: LiveData<Boolean> = answerFinishedLive

    private val aiErrorLive = MutableLiveData<String?>()
    val aiErrorLiveData: LiveData<String?> = aiErrorLive

    @Volatile
    private var aiCall: Call? = null


    private var suggestJob: Job? = null

    fun fetchSuggestedList(userId: Int, search: String) {
        // Only the latest request answers, so an older keyword's suggestions never arrive after it.
        suggestJob?.cancel()
        suggestJob = request(
            {
                // an empty query asks for type 4 suggestions
                val type = if (search.isEmpty()) 4 else 0
                // For example, search "" gives type 4 and fills hotSuggestionsLive, while search
                // "rice" gives type 0 and fills searchSuggestionsLive.
                val response = AiRepository.getSearchSuggested(userId, search, type)
                if (type == 4) {
                    hotSuggestionsLive.value = response.data
                } else {
                    searchSuggestionsLive.value = response.data
                }
            },
            isShowDialog = true
        )
    }

    fun searchAi(userId: Int, question: String) {
        request(
            {
                // Uses the suggestion endpoint with type 5 and keeps only its suggestedQuestions,
                // paired with the question that was asked.
                val response = AiRepository.getSearchSuggested(userId, question, 5)
                val searchAIBean = SearchAIBean().apply {
                    this.question = question
                    suggestedQuestions = response.data?.suggestedQuestions
                }
                // postValue can be called from any thread, but if several posts land before the
                // main thread runs, only the last one is delivered.
                searchAiLive.postValue(searchAIBean)
            },
            {
                // The limit case is recognised only by exact string equality, so any change to the
                // server's wording sends it down the toast path instead.
                if (it.message == "搜索次数超过限制"){
                    overLimitLive.value = true
                }else {
                    searchAiLive.value = null
                    ToastUtil.showToast(it.message, getApplication<Application>())
                }

            },
            isShowDialog = false
        )

    }

    fun fetchHomeAi(userId: Int) {
        request({
            val response = AiRepository.getHomeAI(userId, null)
            homeAiLive.value = response.data
        }, isShowDialog = true)
    }

    fun fetchAiWeightChange(userId: Int, question: UploadingQuestion) {
        request({
            // Every field of question is force-unwrapped, so the caller must fill height, sex,
            // year, initialWeight and targetWeight first; a null throws before the network call is
            // made.
            val response = AiRepository.getAIWeightChange(
                userId,
                question.height!!,
                question.sex!!,
                question.year!!,
                question.initialWeight!!,
                question.targetWeight!!
            )
            weightChangeLive.value = response.data
        }, isShowDialog = true)
    }


    fun cancelAiCall() {
        // Reads the field once so the check and the cancel act on the same call even if the stream
        // clears aiCall in between. Cancelling makes a blocked execute or read throw, and the
        // catch blocks then stay silent because isCanceled is true.
        val call = aiCall
        if (call != null && !call.isCanceled()) {
            call.cancel()
            aiCall = null
        }
    }

    fun fetchAiAnswer(userId: Int, question: String) {
        request(
            {
                // The blocking execute and the stream reading run on the IO dispatcher, so
                // LiveData here is set only through postValue or a switch to Main.
                withContext(Dispatchers.IO) {
                    var call: Call? = null
                    try {


                        val okHttpClient = OkHttpClient().newBuilder()
                            .addInterceptor(HeaderInterceptor())
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS).build()

                        // For example, question "hi" and userId 7 give baseUrl plus the answer
                        // path followed by ?question=hi&userId=7&showStep=1, with the values
                        // URL-encoded.
                        val urlBuilder: HttpUrl.Builder =
                            (HttpConfig.baseUrl() + ApiConfig.ServerConfig.AI_ANSWER_PATH).toHttpUrlOrNull()!!.newBuilder()
                        urlBuilder.addQueryParameter("question", question)
                        urlBuilder.addQueryParameter("userId", userId.toString())
                        urlBuilder.addQueryParameter("showStep", 1.toString())

                        val request: Request = Request.Builder().url(urlBuilder.build()).build()
                        call = okHttpClient.newCall(request)
                        // Stored before execute so that cancelAiCall can abort the request while
                        // it is still connecting or streaming.
                        aiCall = call
                        val response: Response = call.execute()
                        // A non-2xx status closes the body and reports the fixed error;
                        // answerFinished is not set in this case.
                        if (!response.isSuccessful) {
                            response.close()
                            aiErrorLive.postValue("数据异常，请重试")
                            return@withContext
                        }

                        // a connection dropped while streaming is logged and reported unless cancelled
                        try {
                            response.body?.charStream()?.use { inputStream ->
                                val buffer = CharArray(1024)
                                var bytesRead: Int
                                var isNotEmpty = false
                                // Reads up to 1024 chars at a time, and each chunk is sent as its
                                // own value, so observers receive pieces and must append them. For
                                // example, a 2500-char answer might arrive as 1024, 1024 and 452
                                // chars, though a read may return fewer.
                                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                    val readString = String(buffer, 0, bytesRead)
                                    // Setting value on Main while this loop waits keeps every
                                    // chunk; with postValue, chunks posted close together could be
                                    // merged and the earlier ones lost.
                                    withContext(Dispatchers.Main) {
                                        val logText = "getAIAnswerData: $readString"
                                        aiAnswerLive.value = readString
                                    }
                                    isNotEmpty = true
                                }
                                // True when at least one chunk arrived and false for an empty
                                // body; a null body skips this entirely, because use is never
                                // entered.
                                answerFinishedLive.postValue(isNotEmpty)
                            }
                        } catch (se: SocketException) {
                            se.printStackTrace()
                            if (call?.isCanceled() != true) {
                                aiErrorLive.postValue("数据异常，请重试")
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any other failure, including a failed execute, reaches observers as this
                        // fixed message unless the call was cancelled.
                        if (call?.isCanceled() != true) {
                            aiErrorLive.postValue("数据异常，请重试")
                        }
                    } finally {
                        // Clears the field only if it still holds this call, so a call stored by a
                        // later fetchAiAnswer is not wiped.
                        if (aiCall != null && aiCall === call) {
                            aiCall = null
                        }
                    }
                }

            },
            { aiErrorLive.value = "数据异常，请重试" },
            isShowDialog = false
        )
    }
}
