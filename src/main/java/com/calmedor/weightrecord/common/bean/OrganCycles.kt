/*
 * One page of OrganCycleInfo items with paging counters, plus an OrganInfo carried alongside.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class OrganCycles : Serializable {
    var items: List<OrganCycleInfo>? = null
    var page: Int? = null
    var pageSize: Int? = null
    var totalPage: Int? = null
    var tenantUserVO: OrganInfo? = null
}
