/*
 * Adapts a block that produces an ApiResult into a function of the scope.
 */
package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.http.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 仅获取结果协程包装：在 IO 调度器中执行 block 并返回其结果。
 */
internal class OnlyResultBlockWrapper<T>(
    private val block: suspend CoroutineScope.() -> ApiResult<T>
) : suspend (CoroutineScope) -> ApiResult<T> {
    /**
     * The passed scope is unused: block gets the withContext IO scope as its receiver, and the
     * caller resumes with its result.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        block()
    }
}
