/*
 * Activity settings where group defaults to 0 and regDays stays null when absent.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class OpActivityParam1 : Serializable {
    var group = 0
    var regDays: Int? = null
}
