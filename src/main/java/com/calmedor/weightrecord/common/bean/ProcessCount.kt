/*
 * Serializable holder of per-category counts, each a nullable Int that starts at 0 rather than
 * null.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class ProcessCount : Serializable {

    var additionCount: Int? = 0
    var breakfastCount: Int? = 0
    var dinnerCount: Int? = 0
    var exerciseCount: Int? = 0
    var lunchCount: Int? = 0
    var totalDay: Int? = 0
    var weightCount: Int? = 0

}
