/*
 * Serializable set of three nullable floats named avg, top and self.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class HealthItemCompareCount : Serializable {
    var avg: Float? = null
    var top: Float? = null
    var self: Float? = null
}
