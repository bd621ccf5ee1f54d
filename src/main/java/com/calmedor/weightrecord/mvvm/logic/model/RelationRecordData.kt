/*
 * Serializable triple of nullable integers: record type, record unique id, danmuId.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class RelationRecordData : Serializable {

    var recordType: Int? = null
    var recordUniqueId: Int? = null
    var danmuId: Int? = null

}
