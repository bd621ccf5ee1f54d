/*
 * Holds one exercise search response: its detail items and request identifiers.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class Exercise : Serializable{
    var items: List<ExerciseDetail>?=null
    var request_id : String? = null
    var ops_request_misc: String? =null
}
