/*
 * Invokes the suspend block inline in the caller's scope, launching nothing new.
 */
package com.calmedor.weightrecord.basemvvm

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.launchUiBlock(block: suspend CoroutineScope.() -> Unit) {
    block()
}
