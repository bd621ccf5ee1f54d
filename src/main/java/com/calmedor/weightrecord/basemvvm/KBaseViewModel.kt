package com.calmedor.weightrecord.basemvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.http.ApiError
import com.calmedor.weightrecord.common.http.ApiResult
import com.calmedor.weightrecord.common.http.ExceptionConverter
import com.calmedor.weightrecord.common.http.ResponseThrowable
import com.calmedor.weightrecord.common.route.EventLiveData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * Base of the MVVM view models. Subclasses need a no-argument constructor (ViewModelFactory); the
 * application comes from MainApplication. KBaseActivity and KBaseFragment observe [uiChange] and
 * [errorEvent].
 */
open class KBaseViewModel : AndroidViewModel(MainApplication.mContext as Application), LifecycleObserver {

    val uiChange: UIChange by lazy { UIChange() }

    /**
     * Pair(code, text) for the screen: KBaseFragment hands every code but -1 to onFinish.
     */
    val errorEvent = MutableLiveData<Pair<Int, String>>()

    inner class UIChange {
        /** the loading dialog is to show */
        val showVm = EventLiveData<String>()

        /** the loading dialog is to close */
        val reLoadData = EventLiveData<Void>()

        val reToast = EventLiveData<String>()

        val message = EventLiveData<ApiError>()
    }

    /**
     * Runs [block] on the main scope; a failure other than a cancellation is shown when
     * [isShowDialog] is set and goes to [error].
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (e: Exception) -> Unit)? = null,
        isShowDialog: Boolean = false
    ): Job = launchCatching(block, error, isShowDialog)

    /**
     * As [launch], with the loading dialog shown while the request runs.
     */
    fun launchRequest(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (e: Exception) -> Unit)? = null,
        isShowLoading: Boolean = true
    ): Job = launchCatching(block, error, isShowLoading)

    /**
     * The trailing-lambda form, launchRequest { … }.
     */
    fun launchRequest(block: suspend CoroutineScope.() -> Unit): Job = launchCatching(block, null, true)

    fun request(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (e: Exception) -> Unit)? = null,
        isShowDialog: Boolean = false
    ): Job = launchCatching(block, error, isShowDialog)

    private fun launchCatching(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (e: Exception) -> Unit)?,
        showLoading: Boolean
    ): Job {
        if (showLoading) uiChange.showVm.call()
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    showError(e, showLoading)
                    error?.invoke(e)
                }
            } finally {
                if (showLoading) uiChange.reLoadData.call()
            }
        }
    }

    /**
     * Runs [block] off the main thread; its failure, as a ResponseThrowable, goes to [error], and
     * [complete] runs after either.
     */
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit = {
            uiChange.reToast.postValue("${it.code}:${it.errMsg}")
        },
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDialog: Boolean = true
    ): Job {
        if (isShowDialog) uiChange.showVm.call()
        return viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { LaunchGoWrapper(block)(this) }.invoke(this)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                LaunchGoErrorHandler(error)(this, ExceptionConverter.toResponseThrowable(e))
            } finally {
                if (isShowDialog) uiChange.reLoadData.call()
                LaunchGoCompleteHandler(complete)(this)
            }
        }
    }

    /**
     * The trailing-lambda form, launchGo { … }.
     */
    fun launchGo(block: suspend CoroutineScope.() -> Unit): Job = launchGo(block, isShowDialog = true)

    /**
     * Shows the message of a failed call, when [showToast] is set.
     */
    fun showError(e: Exception, showToast: Boolean) {
        if (showToast) {
            uiChange.reToast.postValue(e.message ?: e.toString())
        }
    }

    /**
     * Hands the data of a successful response to [success]; a failed one throws its code and
     * message.
     */
    suspend fun <T> executeResponseSuspend(
        response: ApiResult<T>,
        success: suspend CoroutineScope.(T) -> Unit
    ) {
        withContext(Dispatchers.Main) {
            if (response.isSuccess) {
                success(response.data)
            } else {
                throw ResponseThrowable(code = response.code, errorMsg = response.message)
            }
        }
    }

    /**
     * Sends a failure to the screen as an ApiError.
     */
    fun dispatchError(throwable: Throwable) {
        val e = ExceptionConverter.toResponseThrowable(throwable)
        uiChange.message.postValue(ApiError(e.code, e.errMsg ?: ""))
    }

    /**
     * Reads the whole body of a streamed answer: an HTTP failure or a `result` block with a code
     * other than 0 goes to [onError], an empty body to [onEmpty]; otherwise [onResult] gets
     * (true, text) for plain text and (false, data) for a JSON answer. No response (a network
     * error) counts as an HTTP failure.
     */
    fun handleResponse(
        response: Response?,
        body: String,
        onEmpty: () -> Unit,
        onError: (String?) -> Unit,
        onResult: (Boolean, String?) -> Unit
    ) {
        if (response == null || !response.isSuccessful) {
            onError(body.ifBlank { response?.message })
            return
        }
        if (body.isBlank()) {
            onEmpty()
            return
        }
        val text = body.trim()
        if (text.startsWith("{")) {
            val json = try {
                JSON.parseObject(text)
            } catch (e: Exception) {
                null
            }
            val result = json?.getJSONObject("result")
            if (result != null) {
                if (result.getIntValue("code") != 0) {
                    onError(result.getString("msg") ?: result.getString("msgen"))
                } else {
                    onResult(false, json?.getString("data"))
                }
                return
            }
        }
        onResult(true, body)
    }
}
