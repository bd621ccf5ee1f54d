/*
 * Completion step that fires the view model's reLoadData event first, then runs the plain complete
 * callback.
 */
package com.calmedor.weightrecord.basemvvm

import kotlinx.coroutines.CoroutineScope

internal class OnlyResultCompleteBlock(
    private val model: KBaseViewModel,
    private val complete: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        scope.run {
            model.uiChange.reLoadData.call()
            complete()
        }
}
