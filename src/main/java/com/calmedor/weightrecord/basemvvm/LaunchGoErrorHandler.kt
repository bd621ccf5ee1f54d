/*
 * Turns a scope-receiver error lambda into a function of the scope and a ResponseThrowable;
 * scope.run supplies the receiver.
 */
package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.http.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

internal class LaunchGoErrorHandler(
    private val error: suspend CoroutineScope.(ResponseThrowable) -> Unit
) : suspend (CoroutineScope, ResponseThrowable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, throwable: ResponseThrowable) =
        scope.run { error(throwable) }
}
