/*
 * Holds one page of GroupDayLikeMeBean entries together with nullable paging counters.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupDayLikeMe : Serializable {
    var items: List<GroupDayLikeMeBean>? = null
    var page: Int? = null
    var pageSize: Int? = null
    var totalPage: Int? = null
    var canLikeBackNum: Int? = null
}
