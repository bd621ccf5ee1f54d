/*
 * Pairs one cycle's OrganCycleInfo with its record types; either may be null.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class OrganCycleInit : Serializable {
    var config: OrganCycleInfo? = null
    var recordTypes: List<OrganCycleRecord>? = null
}
