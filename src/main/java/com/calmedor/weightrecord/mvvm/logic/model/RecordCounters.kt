/*
 * Four optional integer counters, all null until assigned by callers.
 */
package com.calmedor.weightrecord.mvvm.logic.model

class RecordCounters {
    var firstCount: Int? = null
    var secondCount: Int? = null
    var thirdCount: Int? = null
    var fourthCount: Int? = null
}
