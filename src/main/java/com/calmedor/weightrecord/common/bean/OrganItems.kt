/*
 * One page of OrganInfo entries with page, page size and total-page counters.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

open class OrganItems : Serializable {
    var items: List<OrganInfo>? = null
    var page: Int? = null
    var pageSize: Int? = null
    var totalPage: Int? = null
}
