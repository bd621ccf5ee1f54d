package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.http.ApiResult
import com.calmedor.weightrecord.common.http.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the data of a successful response on, else throws its error.
 */
private suspend fun <T : Any> CoroutineScope.executeResponseBlock(
    response: ApiResult<T>,
    onSuccess: suspend CoroutineScope.(T) -> Unit,
) {
    if (response.isSuccess) {
        onSuccess(this, response.data)
    } else {
        // The response code and message travel with the throwable, so an outer catch can convert
        // and report them.
        throw ResponseThrowable(code = response.code, errorMsg = response.message)
    }
}
