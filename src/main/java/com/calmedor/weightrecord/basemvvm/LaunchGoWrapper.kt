/*
 * Holds a scope-receiver block behind a function-of-scope type.
 */
package com.calmedor.weightrecord.basemvvm

import kotlinx.coroutines.CoroutineScope

/** 直接返回 block 本身，不在此处执行它 */
internal class LaunchGoWrapper(
    private val block: suspend CoroutineScope.() -> Unit
) : suspend (CoroutineScope) -> (suspend CoroutineScope.() -> Unit) {
    /**
     * The scope argument is ignored, and each call returns the same stored block.
     */
    override suspend fun invoke(scope: CoroutineScope): suspend CoroutineScope.() -> Unit = block
}
