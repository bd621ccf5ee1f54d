/*
 * Runs block, passes its result to onSuccess, and on any Throwable passes the converted error to
 * onError; onComplete always runs last.
 */
package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.http.ExceptionConverter
import com.calmedor.weightrecord.common.http.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

private suspend fun <T : Any> CoroutineScope.handleExceptionWithSuccess(
    onSuccess: suspend CoroutineScope.(T) -> Unit,
    block: suspend CoroutineScope.() -> T,
    onError: suspend CoroutineScope.(ResponseThrowable) -> Unit,
    onComplete: suspend CoroutineScope.() -> Unit = {}
) {
    try {
        onSuccess(this, block(this))
    } catch (e: Throwable) {
        // Failures thrown by onSuccess land here as well as those from block.
        onError(this, ExceptionConverter.toResponseThrowable(e))
    } finally {
        onComplete(this)
    }
}
