/*
 * Describes one record type by name, punch type and record type, all nullable.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class OrganCycleRecord : Serializable {
    var name: String? = null
    var punchType: Int? = null
    var recordtype: Int? = null
}
