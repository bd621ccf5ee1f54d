/*
 * Turns a scope-receiver completion lambda into a function that takes the scope as its argument.
 */
package com.calmedor.weightrecord.basemvvm

import kotlinx.coroutines.CoroutineScope

internal class LaunchGoCompleteHandler(
    private val complete: suspend CoroutineScope.() -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run { complete() }
}
