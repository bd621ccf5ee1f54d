package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.ui.group.component.LocalGroupConfig

/**
 * Same handling as onGroupDetailError: both hand the exception to
 * LocalGroupConfig.handleGroupError.
 */
suspend fun onGroupApplyMsgError(exception: Exception) {
    LocalGroupConfig.handleGroupError(exception)
}
