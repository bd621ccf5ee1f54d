/*
 * Runs the local contrast photo lookup for one user and date number on the IO dispatcher.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadLocalContrastPhoto(
    userId: Int,
    dateNum: Int,
    viewModel: SignContrastViewModel
) = withContext(Dispatchers.IO) {
    queryLocalContrastPhoto(userId, dateNum, viewModel)
}
