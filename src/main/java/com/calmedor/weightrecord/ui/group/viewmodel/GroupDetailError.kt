package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.ui.group.component.LocalGroupConfig

/**
 * Shares its handling with onGroupApplyMsgError through LocalGroupConfig.handleGroupError.
 */
suspend fun onGroupDetailError(exception: Exception) {
    LocalGroupConfig.handleGroupError(exception)
}
