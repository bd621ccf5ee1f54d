/*
 * Awaits block once and emits its single result into the collecting flow.
 */
package com.calmedor.weightrecord.basemvvm

import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T : Any> FlowCollector<T>.launchFlowBody(block: suspend () -> T) {
    emit(block())
}
