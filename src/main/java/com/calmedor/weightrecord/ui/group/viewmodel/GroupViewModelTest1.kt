package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.test(key: String?) {
    // A null key throws NullPointerException before any request.
    GroupRepository.test(key!!).result.code
}
