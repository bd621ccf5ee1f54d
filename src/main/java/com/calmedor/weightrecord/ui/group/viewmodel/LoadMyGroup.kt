package com.calmedor.weightrecord.ui.group.viewmodel

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

internal suspend fun loadMyGroup(
    userId: Int,
    lastMessageId: Int?,
    model: GroupViewModel
) {
    val result = GroupRepository.getMyGroup(userId, lastMessageId)
    if (result.result.code == 0) {
        val item: GroupItemBean? = result.data
        // Cache the group locally as JSON before publishing it
        item?.let { AccountPrefs.setGroupInfo(JSON.toJSONString(it)) }
        // A null item is still published but not cached, so the stored JSON keeps the previous
        // group.
        model.groupItemMutable.value = item
    }
}
