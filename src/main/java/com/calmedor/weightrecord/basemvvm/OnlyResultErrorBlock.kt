/*
 * Lifts a plain ResponseThrowable callback into the suspend scope-and-error shape; the scope
 * serves only as run's receiver.
 */
package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.http.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

internal class OnlyResultErrorBlock(
    private val error: (ResponseThrowable) -> Unit
) : suspend (CoroutineScope, ResponseThrowable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, throwable: ResponseThrowable) =
        scope.run { error(throwable) }
}
