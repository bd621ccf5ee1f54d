/*
 * Sends chat messages to an AI host and fetches the session id and speech-recognition parameters.
 * Every result reaches the UI through LiveData: text chunks, typed events, card ids, loading, done
 * and errors. A message goes either as one blocking HTTP request whose body is read in chunks, or
 * as a server-sent event stream handled by a listener on OkHttp's threads. The live Call and
 * EventSource sit in mutable fields so the cancel methods and onCleared can stop them. The
 * blocking path clears its field when it ends, and the stream path cancels and replaces its field
 * on each new message. Values are set on the main thread in some places and posted from background
 * threads in others.
 */
package com.calmedor.weightrecord.ui.ai

import com.calmedor.weightrecord.common.http.HttpConfig
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.AIEventEnum
import com.calmedor.weightrecord.common.bean.AISpeechTokenParams
import com.calmedor.weightrecord.common.bean.RecognitionDietCard
import com.calmedor.weightrecord.common.http.HeaderInterceptor
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.repository.AiRepository
import com.calmedor.weightrecord.ui.ai.component.AIComponentManager
import com.calmedor.weightrecord.ui.ai.component.AIFeatureConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.util.concurrent.TimeUnit

/**
 * Network work runs inside request blocks from KBaseViewModel with isShowDialog = true, switching
 * to Dispatchers.IO for the HTTP calls.
 */
class AIViewModel : KBaseViewModel() {

    private val mSpeechTokenParams = MutableLiveData<AISpeechTokenParams>()
    //实时语音识别鉴权请求参数
    val speechTokenParamsLiveData: LiveData<AISpeechTokenParams> = mSpeechTokenParams

    /**
     * Set on the main thread by getAIChatSessionId; both chat methods take a sessionId argument
     * that they send as the session_id query parameter.
     */
    private val mSessionId = MutableLiveData<String>()
    val sessionIdLiveData: LiveData<String> = mSessionId

    /**
     * While the blocking chat streams, each value is a single chunk of at most 1024 chars, not the
     * text so far; the text from handleResponse is posted after the read ends.
     */
    private val mAIChatText = MutableLiveData<String>()
    // 流式响应作为文本输出
    val chatTextLiveData: LiveData<String> = mAIChatText

    /**
     * The blocking path and onClosed post true; onFailure posts the inverse of canText.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loading

    /**
     * Filled only by the SSE path: process events carry the enum mapped from their type, and
     * message events carry EVENT_MSG with a text fragment, including text recovered from a failed
     * response.
     */
    private val _event = MutableLiveData<Pair<AIEventEnum, String?>>()
    val eventLiveData : LiveData<Pair<AIEventEnum, String?>> = _event

    /**
     * Receives only the cardId of each card event; the card object itself is stored in
     * AIComponentManager under that id.
     */
    private val _streamText = MutableLiveData<String>()
    val streamTextLiveData : LiveData<String> = _streamText
    //结束会话（滞后于text
    private val _done = MutableLiveData<Boolean>()
    val doneLiveData : LiveData<Boolean> = _done

    private val _hint = MutableLiveData<String>()
    val hintLiveData : LiveData<String> = _hint

    /**
     * Takes the ai_chat_card_03 string on cancellation, exception messages (which may be null) or
     * messages from handleResponse, and is posted from background threads.
     */
    private val _error = MutableLiveData<String>()
    val errorLiveData : LiveData<String> = _error

    /**
     * The current SSE connection. cancelEventSource sets it to null, and onClosed reads that null
     * as a cancellation.
     */
    private var eventSource: EventSource? = null

    /**
     * Kept so cancelCall can abort the blocking request from another thread while execute waits;
     * reset to null in getAIChatData's finally block.
     */
    private var call: Call? = null

    /**
     * Cancels the blocking call if one is live; cancelling makes the read loop in getAIChatData
     * throw, so the visible error then comes from that method's catch block. With nothing to
     * cancel and showError set, it posts ai_chat_card_03 directly.
     */
    fun cancelCall(showError: Boolean = true) {
        val string = getApplication<Application>().getString(R.string.ai_chat_card_03)
        try {
            if (call != null && call?.isCanceled() == false) {
                call?.cancel()
                // Clearing the field means a second call finds nothing, so with showError it posts
                // the error instead of cancelling again.
                call = null
            } else {
                if (showError) {
                    _error.postValue(string)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (showError) {
                _error.postValue(string)
            }
        }
    }

    /**
     * Nulling the field matters to the listener in getAIChatSSEData, whose onClosed treats a null
     * field as a user cancellation rather than a normal end.
     */
    fun cancelEventSource(showError: Boolean = true) {
        val string = getApplication<Application>().getString(R.string.ai_chat_card_03)
        try {
            if (eventSource != null) {
                eventSource?.cancel()
                eventSource = null
            } else {
                if (showError) {
                    _error.postValue(string)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (showError) {
                _error.postValue(string)
            }
        }
    }

    /**
     * Sends one message as a GET to ai/chat and blocks until the whole body has been read,
     * publishing each chunk as it arrives. The full text then goes to handleResponse, whose
     * callbacks post loading, errors, the final text and done.
     */
    fun getAIChatData(userId: Int, message: String, sessionId: String, inputType: Int = 0, showAIDetect: Boolean = true) {
        request(
            {
                withContext(Dispatchers.IO) {
                    var response: Response? = null
                    try {
                        // A new client is built for each call, so the 60 s timeouts and
                        // HeaderInterceptor apply only here; the read timeout limits each wait for
                        // data, not the whole reply.
                        val okHttpClient = OkHttpClient()
                            .newBuilder()
                            .addInterceptor(HeaderInterceptor())
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build()
                        // The !! throws if the host plus path is not a valid URL; the catch below
                        // then posts that exception's message.
                        var httpBuilder = (HttpConfig.aiHost() + "ai/chat").toHttpUrlOrNull()!!.newBuilder()

                        httpBuilder.addQueryParameter("text", message)
                        httpBuilder.addQueryParameter("user_id", userId.toString())
                        httpBuilder.addQueryParameter("session_id", sessionId)
                        httpBuilder.addQueryParameter("input_type", inputType.toString())
                        //AI观点【0 关闭 1开启】
                        val aiComment = SettingDao.isAICommentOn(UserAccountManager.getInstance().userId)
                        // The setting is read for the account in UserAccountManager, not for the
                        // userId argument. The flag is 1 only if both are true: showAIDetect =
                        // true with the setting off sends 0.
                        httpBuilder.addQueryParameter("ai_comment_on", (if (showAIDetect && aiComment) 1 else 0).toString())

                        var request: Request = Request.Builder()
                            .url(url = httpBuilder.build())
                            .build()
                        // Stored before execute so that cancelCall can cancel it while this thread
                        // is blocked.
                        call = okHttpClient.newCall(request)
                        response = call!!.execute()
                        val responseBody = response?.body
                        val stringBuilder = StringBuilder()
                        //对于非SSE类型的响应超时时间需要这么长么？需要权衡
                        if (responseBody != null) {
                            var reader = responseBody?.charStream()!!
                            // A 2500-char reply comes in at least three reads of at most 1024
                            // chars; the reader may return fewer per read, and a chunk can end
                            // mid-word.
                            val bs = CharArray(1024)//每次读取数据长度 1K
                            // read查找是否有流推送过来，
                            var len = 0
                            while ((reader.read(bs).also { len = it }) != -1) {
                                //这里是循环的流，可自己根据项目需求封装数据结构
                                val s = String(bs, 0, len)
                                stringBuilder.append(s)

                                // 处理响应的中间结果
                                if (response?.isSuccessful == true) {
                                    // setValue on Main, awaited per chunk, keeps every chunk in
                                    // order. postValue keeps only the latest pending value and
                                    // could drop chunks.
                                    withContext(Dispatchers.Main) {
                                        mAIChatText.value = s
                                    }
                                }
                            }
                            reader.close()
                            // handleResponse gets the response and the full text. Its last
                            // callback receives canText and an optional text, and done is posted
                            // only when canText is true.
                            handleResponse(
                                response, stringBuilder.toString(),
                                {
                                    //onEmpty
                                    _loading.postValue(true)
                                },
                                {
                                    //onError
                                    _error.postValue(it)
                                },
                                { canText, text->
                                    text?.let {
                                        mAIChatText.postValue(text)
                                    }
                                    _loading.postValue(true)
                                    if (canText) {
                                        // done
                                        _done.postValue(true)
                                    }
                                }
                            )
                        }
                    } catch (e: Exception) {
                        // A CANCEL stream reset, as raised when an HTTP/2 call is cancelled, is
                        // shown as ai_chat_card_03; any other exception posts its own message.
                        if (e is StreamResetException && e.errorCode == ErrorCode.CANCEL) {
                            _error.postValue(getApplication<Application>().getString(R.string.ai_chat_card_03))
                        } else {
                            _error.postValue(e.message)
                        }
                    } finally {
                        // Clearing call lets cancelCall report an error when nothing is running,
                        // and the response is closed even if reading failed.
                        call = null
                        response?.close()
                    }
                }
            },
            {
                _error.value = it.message
            },
            isShowDialog = true
        )
    }

    /**
     * Opens a server-sent event stream to ai/chat2; the block returns once the source is created,
     * and events then arrive on OkHttp's threads through the listener. Card, process and message
     * events go to separate LiveData, and a failed response is read whole and passed to
     * handleResponse.
     */
    fun getAIChatSSEData(
        userId: Int,
        message: String,
        sessionId: String,
        inputType: Int = 0,
        showAIDetect: Boolean = true,
        recMode: Int = 1
    ) {
        request(
            {
                withContext(Dispatchers.IO) {
                    try {
                        val okHttpClient = OkHttpClient()
                            .newBuilder()
                            .addInterceptor(HeaderInterceptor())
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build()
                        var httpBuilder = (HttpConfig.aiHost() + "ai/chat2").toHttpUrlOrNull()!!.newBuilder()

                        // For input_type 3 the message is wrapped in Markdown image syntax: the
                        // message abc.jpg is sent as ![图片](abc.jpg).
                        httpBuilder.addQueryParameter("text", if (inputType == 3) "![图片]($message)" else message)
                        httpBuilder.addQueryParameter("user_id", userId.toString())
                        httpBuilder.addQueryParameter("session_id", sessionId)
                        httpBuilder.addQueryParameter("input_type", inputType.toString())
                        //AI观点【0 关闭 1开启】
                        val aiComment = SettingDao.isAICommentOn(UserAccountManager.getInstance().userId)
                        httpBuilder.addQueryParameter("ai_comment_on", (if (showAIDetect && aiComment) 1 else 0).toString())
                        // The caller's recMode is sent unless AIFeatureConfig disables it; recMode
                        // 1 with the feature disabled sends 0.
                        httpBuilder.addQueryParameter("rec_mode", (if(!AIFeatureConfig.isRecModeDisabled()) recMode else 0).toString())
                        var request: Request = Request.Builder()
                            .url(url = httpBuilder.build())
                            .build()
                        val stringBuilder = StringBuilder()
                        // 取消上一次未结束的连接
                        eventSource?.cancel()
                        // The listener reads the field, not its eventSource argument. If an old
                        // source closes after this replacement, it sees the new non-null field and
                        // posts loading rather than the cancel text.
                        eventSource = EventSources.createFactory(okHttpClient).newEventSource(request, object :
                            EventSourceListener() {
                            override fun onOpen(eventSource: EventSource, response: Response) {
                            }

                            // Runs when the server ends the stream normally. A null field means
                            // cancelEventSource ran, so the cancel text is posted; otherwise
                            // loading is posted true.
                            override fun onClosed(eventSource: EventSource) {
                                if(this@AIViewModel.eventSource == null){
                                    _error.postValue(getApplication<Application>().getString(R.string.ai_chat_card_03))
                                }else{
                                    _loading.postValue(true)
                                }
                            }

                            override fun onEvent(
                                eventSource: EventSource,
                                id: String?,
                                type: String?,
                                data: String
                            ) {
                                try {
                                    // Non-JSON data has literal backslash-n and backslash-r pairs
                                    // turned into real line breaks, so a\nb becomes two lines.
                                    // JSON is left unchanged so its escapes stay valid for the
                                    // parser.
                                    val finalData = if (!data.startsWith("{")) {
                                        data.replace("\\n", "\n").replace("\\r", "\r")
                                    } else {
                                        data
                                    }

                                    when {
                                        // Types that match none of the three checks are ignored.
                                        AIEventEnum.isCardEvent(type) -> {
                                            // Cards without a cardId are dropped. The card is
                                            // stored before its id is published, so an observer
                                            // can already look it up.
                                            JSON.parseObject(finalData, RecognitionDietCard::class.java)?.let { card ->
                                                card.cardId?.let {
                                                    AIComponentManager.shared.getInstance().putCard(it, card)
                                                    // A Main coroutine with setValue is used instead of
                                                    // postValue, so ids arriving close together are not
                                                    // merged into one value.
                                                    viewModelScope.launch(Dispatchers.Main) {
                                                        _streamText.value = it
                                                    }
                                                }
                                            }
                                        }

                                        AIEventEnum.isProcessEvent(type) -> {
                                            viewModelScope.launch(Dispatchers.Main) {
                                                _event.value = AIEventEnum.fromType(type) to finalData
                                            }
                                        }

                                        AIEventEnum.isMessageEvent(type) -> {
                                            stringBuilder.append(finalData)
                                            viewModelScope.launch(Dispatchers.Main) {
                                                _event.value = AIEventEnum.EVENT_MSG to finalData
                                            }
                                        }
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // OkHttp calls this on connection errors, non-2xx replies and broken
                            // streams. The throwable is not used: only the response body, or an
                            // empty string, reaches handleResponse.
                            override fun onFailure(
                                eventSource: EventSource,
                                t: Throwable?,
                                response: Response?
                            ) {
                                val body = response?.body?.string() ?: ""
                                handleResponse(
                                    response, body,
                                    {
                                        //onEmpty
                                        _loading.postValue(true)
                                    },
                                    {
                                        //onError
                                        _error.postValue(it)
                                    },
                                    { canText, text ->
                                        text?.let {
                                            _event.postValue(AIEventEnum.EVENT_MSG to it)
                                        }
                                        _loading.postValue(!canText)
                                        if (canText) {
                                            _done.postValue(true)
                                        }
                                    })
                            }
                        })
                    } catch (ex: Exception) {
                        // Only errors while building the request or creating the source land here;
                        // stream errors go to onFailure.
                        _error.postValue(ex.message)
                    }
                }
            },
            {
                _error.value = it.message
            },
            isShowDialog = true
        )
    }

    /**
     * Stops any open stream and any blocking call when the ViewModel is cleared; the fields are
     * not reset.
     */
    override fun onCleared() {
        eventSource?.cancel()
        call?.cancel()
        super.onCleared()
    }

    /**
     * The result is stored with setValue, which LiveData allows only on the main thread.
     */
    fun getAIChatSessionId(userId: Int) {
        request(
            {
                val result = AiRepository.fetchSessionId(userId)
                // 读取 data 数据
                mSessionId.value = result.data
            },
            isShowDialog = true
        )
    }

    /**
     * Follows the same pattern as getAIChatSessionId, for the speech-recognition parameters.
     */
    fun getSpeechTokenParams(userId: Int) {
        request(
            {
                val result = AiRepository.fetchSpeechTokenParams(userId)
                // 读取 data 数据
                mSpeechTokenParams.value = result.data
            },
            isShowDialog = true
        )
    }

}
