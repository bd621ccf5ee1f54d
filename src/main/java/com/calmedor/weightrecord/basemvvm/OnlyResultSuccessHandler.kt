/*
 * Success step that passes an ApiResult to the view model's executeResponseSuspend, which forwards
 * the data to success.
 */
package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.http.ApiResult
import kotlinx.coroutines.CoroutineScope

internal class OnlyResultSuccessHandler<T>(
    private val model: KBaseViewModel,
    private val success: (T) -> Unit
) : suspend (CoroutineScope, ApiResult<T>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, apiResult: ApiResult<T>) {
        scope.run {
            // Whether success runs is decided inside executeResponseSuspend, which receives it
            // wrapped in this lambda.
            model.executeResponseSuspend(apiResult) { data -> success(data) }
        }
    }
}
