/*
 * Wraps the NativeNui speech SDK as one shared instance that records microphone audio and streams
 * it for real-time recognition, reporting every outcome to a single callback as an
 * AISpeechReceiveBean code. start() first fetches a token and initializes the SDK, then opens a
 * dialog. From then on the SDK drives the work through the INativeNuiCallback methods.
 * onNuiAudioStateChanged starts, stops or releases the AudioRecord, onNuiNeedAudioData pulls PCM
 * from it, and onNuiEventCallback maps events to codes: 0 started, 1 partial, 200 final, and -1,
 * -2 or -3 for errors. The recognizing flag is set on the ASR-started event and cleared only by a
 * final result or an error.
 */
package com.calmedor.weightrecord.ui.ai.component

import com.calmedor.weightrecord.common.ApiConfig
import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.common.bean.AISpeechReceiveBean
import com.calmedor.weightrecord.common.bean.AISpeechRecognizerBean
import com.calmedor.weightrecord.common.bean.AISpeechTokenParams
import java.io.OutputStream
import java.util.concurrent.LinkedBlockingQueue

class AISpeechRecognizerHelper : INativeNuiCallback{

    private val tag = "AISpeechRecognizer"

    private val sampleRate = 16000
    /**
     * Samples per 40 ms frame at 16 kHz: 16000 * 40 / 1000 = 640.
     */
    private val frameSize = sampleRate * 40 / 1000

    /**
     * Sent as sr_format in the recognition config; the microphone itself is captured as 16-bit PCM
     * in ensureAudioRecord.
     */
    private val audioFormat = "opus"

    private var nui: NativeNui = NativeNui.GetInstance()

    private val url = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1"

    /**
     * Replaced on every initSdk call and read by both buildTokenJson and the init config, so the
     * dialog uses whatever token was fetched at initialization.
     */
    private var tokenParams:AISpeechTokenParams? = null

    private var audioPath: String? = null

    private val audioQueue = LinkedBlockingQueue<ByteArray>()

    /**
     * Becomes true only when nui.initialize returns 0, and is cleared by release(), so the next
     * start() initializes again.
     */
    private var initialized = false

    private var audioRecord: AudioRecord? = null

    private var callback :((AISpeechReceiveBean)-> Unit)? = null

    fun getCallback(): ((AISpeechReceiveBean)-> Unit)? {
        return callback
    }

    fun setCallback(callback: ((AISpeechReceiveBean)-> Unit)?) {
        this.callback = callback
    }

    private var outputStream: OutputStream? = null

    private var lastResult: String? = null
    private var recognizing = false

    private var taskId: String? = null

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every create() caller shares one helper and
         * therefore one NativeNui session and recorder.
         */
        private val instance: Lazy<AISpeechRecognizerHelper> = lazy { AISpeechRecognizerHelper() }

        fun create() : AISpeechRecognizerHelper {
            return instance.value
        }
    }

    init {
        val version = nui.GetVersion()
        Log.e(tag,"内部SDK版本号: $version")
    }

    /**
     * Produces {"app_key":…,"token":…}; if tokenParams is null both values are null, and any
     * exception yields an empty string.
     */
    private fun buildTokenJson(): String {
        return try {
            val tokenJson = JSONObject()
            tokenJson.put("app_key", tokenParams?.appKey)
            tokenJson.put("token", tokenParams?.token)
            tokenJson.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Builds {"nls_config":{…,"sample_rate":16000,"sr_format":"opus"},"service_type":0};
     * enable_intermediate_result is what makes the SDK emit partial-result events.
     */
    private fun buildConfigJson(): String {
        return try {
            val nlsConfig = JSONObject()
            nlsConfig.put("enable_intermediate_result", true)
            nlsConfig.put("enable_punctuation_prediction", true)
            nlsConfig.put("sample_rate", sampleRate)
            nlsConfig.put("sr_format", audioFormat)
            val nuiConfig = JSONObject()
            nuiConfig.put("nls_config", nlsConfig)
            nuiConfig.put("service_type", 0)
            nuiConfig.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns null for empty input, a null parse, a missing header or a header that is not
     * successful, so callers receive a null result text rather than an exception.
     */
    private fun parseRecognizerBean(json: String?): AISpeechRecognizerBean? {
        if (json.isNullOrEmpty()) return null
        val bean = JSON.parseObject(json, AISpeechRecognizerBean::class.java) ?: return null
        val header = bean.header ?: return null
        if(!header.isSuccess){
            return null
        }
        return bean
    }

    @SuppressLint("MissingPermission")
    private fun ensureAudioRecord() {
        // Rebuilds the recorder when it is absent or not usable, for example after
        // releaseAudioRecord() or after STATE_CLOSE released it without clearing the field.
        if (audioRecord == null || audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
            // Buffer = 640 samples * 2 bytes per 16-bit sample * 2 = 2560 bytes, room for two 40
            // ms frames.
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                sampleRate,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                frameSize * 2 * 2
            )
        }
    }

    /**
     * Also drops the callback, so a caller must set it again before the next start() if it wants
     * results.
     */
    fun release() {
        initialized = false
        callback = null
        nui.release()
        releaseAudioRecord()
    }

    fun isRecognizing(): Boolean {
        return recognizing
    }

    fun start() {
        if (!initialized) {
            initSdk()
        }
        // initSdk has already reported the failure through the callback, so start simply stops
        // here.
        if (!initialized) {
            return
        }
        // Reset here and set again only when the SDK reports EVENT_ASR_STARTED, so isRecognizing()
        // stays false if the dialog fails to start.
        recognizing = false
        ensureAudioRecord()
        nui.setParams(buildConfigJson())
        // A non-zero return means the dialog did not open; it is reported as code -1, and no SDK
        // events are expected for this attempt.
        val ret = nui.startDialog(Constants.VadMode.TYPE_P2T, buildTokenJson())
        if (ret != 0) {
            val errorMsg = NativeNuiUtils.getMsgWithErrorCode(ret,"start")
            callback?.invoke(AISpeechReceiveBean(-1, errorMsg))
        }
    }

    /**
     * 停止录音识别
     */
    fun stopRecognizer() {
        // Cleared at once, although the final-result or error event still arrives after
        // stopDialog.
        taskId = null
        // recognizing stays set: AISpeechRecordView waits for the final result (or error), which
        // clears it, before it hides.
        val ret = nui.stopDialog()
        Log.e(tag,"stopRecognizer: $ret")
        if (ret != 0) {
            val errorMsg = NativeNuiUtils.getMsgWithErrorCode(ret,"start")
            callback?.invoke(AISpeechReceiveBean(-1, errorMsg))
        }

    }

    private fun initSdk(){
        // A missing or empty token is reported as code -2, and initialized stays false.
        if (!initTokenParams()) {
            callback?.invoke(AISpeechReceiveBean(-2, "请先获取Token!"))
            return
        }

        val config = try {
            val deviceId = SpUtils.getString("KEY_APP_OAID_DATA",tag)
            val initJson = JSONObject()
            initJson.put("app_key", tokenParams?.appKey)
            initJson.put("token", tokenParams?.token)
            initJson.put("device_id", deviceId)
            initJson.put("url", url)
            initJson.put("service_mode", "4")
            audioPath = "${ApiConfig.CACHE_DIR}audio"
            initJson.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        if (nui == null) {
            nui = NativeNui.GetInstance()
        }

        // Registers this object as the receiver of all SDK callbacks, with verbose SDK logging.
        val ret = nui.initialize(
            this,
            config,
            Constants.LogLevel.LOG_LEVEL_VERBOSE,
            false
        )

        Log.e(tag,"initSdk: $ret")
        if (ret == 0) {
            initialized = true
        } else {
            initialized = false
            val errorMsg = NativeNuiUtils.getMsgWithErrorCode(ret,"init")
            callback?.invoke(AISpeechReceiveBean(-1, errorMsg))
        }
    }

    private fun initTokenParams(): Boolean {
        // Fetches fresh parameters on every call; the result is true only when the parameters
        // exist and carry a non-empty token.
        tokenParams = AIFeatureConfig.tokenProvider.fetchTokenParams()
        Log.e(tag,"initTokenParams: ${tokenParams?.expireTime}")
        return tokenParams != null && !tokenParams?.token.isNullOrEmpty()
    }

    /**
     * 释放录音资源
     */
    private fun releaseAudioRecord() {
        try {
            audioRecord?.release()
            audioRecord = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun handleAudioData(data: ByteArray) {

    }

    private fun onRecordStopped() {

    }

    /**
     * The SDK decides when the microphone opens or closes; starting the recorder on STATE_OPEN is
     * what lets onNuiNeedAudioData read live samples.
     */
    override fun onNuiAudioStateChanged(state: Constants.AudioState) {
        when (state) {
            Constants.AudioState.STATE_OPEN -> {
                audioRecord?.startRecording()
            }
            Constants.AudioState.STATE_PAUSE -> {
                audioRecord?.stop()
                onRecordStopped()
            }
            Constants.AudioState.STATE_CLOSE -> {
                // The field keeps the released instance, whose state is then no longer
                // STATE_INITIALIZED, so ensureAudioRecord builds a fresh recorder on the next
                // start().
                audioRecord?.release()
                onRecordStopped()
            }
            else -> {

            }
        }
    }

    override fun onNuiEventCallback(
        event: Constants.NuiEvent,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        Log.e(tag, "event=$event resultCode=$resultCode")
        when(event){
            Constants.NuiEvent.EVENT_ASR_STARTED -> {
                recognizing = true
                val bean = parseRecognizerBean(asrResult?.allResponse)
                // Code 0 is sent only when the response carries a task_id; a response that fails
                // to parse still sets recognizing but sends nothing.
                val id = bean?.header?.task_id
                if (id != null) {
                    taskId = id
                    callback?.invoke(AISpeechReceiveBean(0))
                }
            }
            Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                val bean = parseRecognizerBean(asrResult?.allResponse)

                // The text is null when parseRecognizerBean rejects the response.
                callback?.invoke(AISpeechReceiveBean(1,bean?.payload?.result))
            }
            Constants.NuiEvent.EVENT_ASR_RESULT -> {
                // Cleared before the callback, so a listener that checks isRecognizing() inside
                // the callback already sees false.
                recognizing = false
                val bean = parseRecognizerBean(asrResult?.allResponse)

                val data = AISpeechReceiveBean(200,bean?.payload?.result)
                data.duration = bean?.payload?.duration
                callback?.invoke(data)
            }
            Constants.NuiEvent.EVENT_ASR_ERROR -> {
                recognizing = false
                val errorMsg = NativeNuiUtils.getMsgWithErrorCode(resultCode, "start")
                // That specific result code, or a message containing the timeout text, becomes
                // code -3 with empty text; a message naming an invalid token becomes -2, and any
                // other error becomes -1 with the SDK message.
                if (resultCode == 41010104 || errorMsg.contains("超时")) {
                    callback?.invoke(AISpeechReceiveBean(-3, ""))
                } else{
                    val errorCode = if(errorMsg.contains("token无效")) -2 else -1
                    callback?.invoke(AISpeechReceiveBean(errorCode,errorMsg))
                }
            }
            Constants.NuiEvent.EVENT_MIC_ERROR -> {
                // Only recreates a recorder that is missing or not initialized; it does not
                // restart recording.
                ensureAudioRecord()
            }
            else -> {}
        }
    }

    override fun onNuiAudioRMSChanged(vol: Float) {

    }

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent?) {

    }

    /**
     * Returns the number of bytes read into the SDK's buffer, -1 when no usable recorder exists,
     * or AudioRecord's own negative error code from read.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray, len: Int): Int {
        if (audioRecord == null) return -1

        if(audioRecord?.state != AudioRecord.STATE_INITIALIZED) return -1

        val size: Int = audioRecord?.read(buffer, 0, len) ?: 0

        if(size > 0){
            handleAudioData(buffer)
        }

        return size
    }
}
