/*
 * Wraps a group's id and name with an export file URL and its nullable list of export rows.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupExportInfo : Serializable {
    var groupId: Int? = null
    var groupName: String? = null
    var downloadFileUrl: String? = null
    var exportData: List<GroupExportBean>? = null

}
