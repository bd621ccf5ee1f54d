/*
 * Holds one weight record keyed by an Int date, with its score, change and sign flag.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class CoachWeight : Serializable {
    var weight: Float? = null
    var dateNum: Int? = null
    var score: Float? = null
    var weightChange: Float? = null
    var signFlag: Int? = null
}
