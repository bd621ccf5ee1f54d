package com.calmedor.weightrecord.basemvvm

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the block; a cancellation goes to [cancel], any other exception is shown and goes to [error].
 */
private suspend fun CoroutineScope.launchBody(
    viewModel: KBaseViewModel,
    block: suspend CoroutineScope.() -> Unit,
    cancel: (suspend (e: Exception) -> Unit)?,
    showErrorToast: Boolean,
    error: (suspend (e: Exception) -> Unit)?
) {
    // Only Exception is caught; an Error still propagates to the caller.
    try {
        block()
    } catch (e: Exception) {
        // Cancellation skips showError, so a cancelled job never shows an error toast.
        if (e is CancellationException) {
            cancel?.invoke(e)
        } else {
            viewModel.showError(e, showErrorToast)
            error?.invoke(e)
        }
    }
}
