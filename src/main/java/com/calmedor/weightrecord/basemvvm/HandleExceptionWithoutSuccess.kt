/*
 * Runs block with no result handling; any Throwable is converted by ExceptionConverter and given
 * to onError, then onComplete runs regardless.
 */
package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.http.ExceptionConverter
import com.calmedor.weightrecord.common.http.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.handleExceptionWithoutSuccess(
    block: suspend CoroutineScope.() -> Unit,
    onError: suspend CoroutineScope.(ResponseThrowable) -> Unit,
    onComplete: suspend CoroutineScope.() -> Unit = {}
) {
    try {
        block()
    } catch (e: Throwable) {
        onError(this, ExceptionConverter.toResponseThrowable(e))
    } finally {
        // Runs even if onError throws, before that exception propagates.
        onComplete(this)
    }
}
