/*
 * Runs tryBlock, hands any Throwable to the view model's dispatchError instead of rethrowing, then
 * runs finallyBlock in every case.
 */
package com.calmedor.weightrecord.basemvvm

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.tryCatch(
    model: KBaseViewModel,
    tryBlock: suspend CoroutineScope.() -> Unit,
    finallyBlock: suspend CoroutineScope.() -> Unit
) {
    try {
        tryBlock()
    } catch (throwable: Throwable) {
        model.dispatchError(throwable)
    } finally {
        finallyBlock()
    }
}
