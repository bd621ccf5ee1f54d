/*
 * Holds one cycle's settings, counts and ids as a Serializable bean whose fields all start null,
 * so every reader must null-check them. It nests a list of OrganCycleConfig entries, an eliminate
 * bean and a push bean, and OrganCycleInit and OrganCycles both embed it.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class OrganCycleInfo : Serializable {
    var createTime: Int? = null
    var defaultFlag: Int? = null
    var endDatenum: Int? = null
    var groupCount: Int? = null
    var groupName: String? = null
    var icon: String? = null
    var id: Int? = null
    var introduce: String? = null
    var name: String? = null
    var needConfirm: Int? = null
    var orderType: Int? = null
    var participate: Int? = null
    var periodDays: Int? = null
    var periodNum: Int? = null
    var periodType: Int? = null
    var recruit: Int? = null
    var recruitDatenum: Int? = null
    var startDatenum: Int? = null
    var status: Int? = null
    var supplement: Int? = null
    var tenantId: Int? = null
    var updateTime: Int? = null
    var userCount: Int? = null
    var userid: Int? = null
    /**
     * Stays null until assigned, so a missing list has to be told apart from an empty one.
     */
    var configInfos: List<OrganCycleConfig>? = null
    var eliminate: GroupEliminateBean? = null
    var pushSet: GroupPushBean? = null
}
