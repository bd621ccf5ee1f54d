package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.ui.group.component.LocalGroupConfig

suspend fun GroupViewModel.likeRankingError(e: Exception) {
    // Hands all handling to LocalGroupConfig instead of showing a toast here.
    LocalGroupConfig.handleGroupError(e)
}
