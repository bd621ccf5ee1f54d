/*
 * Gives view models a common way to start coroutines in viewModelScope and to sort their failures.
 * The launch and launchOnIO variants run a block inside try/catch. A cancellation goes only to the
 * optional cancel callback. Any other Exception goes first to handleException, which shows a toast
 * only when showErrorToast is true, and then to the optional error callback. handleThrowable maps
 * network and parsing exception types to a code and message pair, while cancelJob and async work
 * on the same scope.
 */
package com.calmedor.weightrecord.mvvm.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.drawable.showToastMessage
import com.calmedor.weightrecord.mvvm.logic.network.ApiException
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.fenvatia.library.util.ToastUtil
import org.json.JSONException
import retrofit2.HttpException

open class BaseViewModel : ViewModel() {

    fun handleThrowable(throwable: Throwable) {
        // Branches are tried in order, so ConnectException, a subclass of SocketException, must
        // stay above the SocketException branch or it would be reported as a closed link with code
        // 500.
        when (throwable) {
            is HttpException -> logCodeMessage(throwable.code(), "服务器异常")
            is ConnectException -> logCodeMessage(400, "连接错误")
            is NullPointerException -> logCodeMessage(500, "数据为空")
            is UnknownHostException -> logCodeMessage(400, "无法连接到服务器")
            is SocketTimeoutException -> logCodeMessage(400, "链接超时")
            is SocketException -> logCodeMessage(500, "链接关闭")
            is EOFException -> logCodeMessage(500, "链接关闭")
            is IllegalArgumentException -> logCodeMessage(400, "参数错误")
            is SSLException -> logCodeMessage(500, "证书错误")
            else -> logCodeMessage(500, "未知错误")
        }
    }

    /**
     * 拼接错误日志
     */
    private fun logCodeMessage(code: Int, message: String) {
        // For example, an HttpException with status 404 gives "code=404-----服务器异常".
        val log = "code=$code-----$message"
    }

    protected fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (error: Exception) -> Unit)? = null,
        cancel: (suspend (error: Exception) -> Unit)? = null,
        showErrorToast: Boolean = false
    ): Job {
        // The job belongs to viewModelScope, so it is cancelled when the view model is cleared; an
        // Error thrown by the block is not caught by the Exception handler below.
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                when (e) {
                    is CancellationException -> {
                        // Kotlin's coroutine CancellationException is this same JVM class, so a
                        // cancelled coroutine lands here and never reaches handleException or the
                        // error callback.
                        cancel?.invoke(e)
                    }
                    else -> {
                        // Runs before the caller's error callback, so any toast is shown before
                        // that callback does its own handling.
                        handleException(e, showErrorToast)
                        error?.invoke(e)
                    }
                }
            }
        }
    }

    /**
     * The trailing-lambda forms, launch { … } and launchOnIO { … }.
     */
    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    /**
     * Forwards with no error callback, no cancel callback and no toast, so a failure produces no
     * toast and no callback.
     */
    protected fun launchOnIO(block: suspend CoroutineScope.() -> Unit): Job = launchOnIO(block, null)

    protected fun launchOnIO(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (error: Exception) -> Unit)? = null,
        cancel: (suspend (error: Exception) -> Unit)? = null,
        showErrorToast: Boolean = false
    ): Job {
        return viewModelScope.launch {
            try {
                // Only the block moves to the IO dispatcher; the catch and callbacks run back on
                // viewModelScope's main dispatcher after withContext returns or throws.
                withContext(Dispatchers.IO) {
                    block()
                }
            } catch (e: Exception) {
                when (e) {
                    is CancellationException -> cancel?.invoke(e)
                    else -> {
                        handleException(e, showErrorToast)
                        error?.invoke(e)
                    }
                }
            }
        }
    }

    /**
     * Unlike launch, no exception handling is added here, so a failure from the block surfaces
     * when the caller awaits the result.
     */
    protected fun <R> async(
            block: suspend CoroutineScope.() -> R
    ): Deferred<R> = viewModelScope.async {
        block()
    }

    /**
     * 取消协程
     */
    protected fun cancelJob(job: Job?) {
        // Only a job that is still active is cancelled; a null, finished or already cancelled job
        // is left alone.
        job?.takeIf { it.isActive && !it.isCompleted && !it.isCancelled }?.apply {
            job.cancel()
        }
    }

    /**
     * 接口异常的时候是否弹出toast
     */
    private fun handleException(e: Exception, showErrorToast: Boolean) {
        // An HttpException with showErrorToast set shows its message here and then also reaches
        // the HttpException branch below.
        if (showErrorToast && e is HttpException) {
            MainApplication.mContext.showToastMessage(e.message.toString())
        }
        if (showErrorToast) {
            e.toString()
        }
        when (e) {
            is ApiException -> {
                val code = e.code
                if (showErrorToast) {
                    ToastUtil.showToast(e.message, MainApplication.mContext)
                }
            }
            is ConnectException,
            is SocketTimeoutException,
            is UnknownHostException,
            is SSLHandshakeException -> {
                if (showErrorToast) {
                    ToastUtil.showToast("网络请求错误", MainApplication.mContext)
                }
            }
            is HttpException -> {
                if (showErrorToast) {
                    handleThrowable(e)
                }
            }
            is JSONException -> {
                if (showErrorToast) {
                    ToastUtil.showToast("数据解析错误", MainApplication.mContext)
                }
            }
            else -> {
                if (showErrorToast) {
                    ToastUtil.showToast(e.message, MainApplication.mContext)
                }
            }
        }
    }
}
