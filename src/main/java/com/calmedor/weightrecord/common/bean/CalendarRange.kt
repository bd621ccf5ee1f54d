/*
 * Holds a span between two date numbers, with an optional scale type and selected day that other
 * code sets afterwards. Equality and hashing use only the two date numbers.
 */
package com.calmedor.weightrecord.common.bean

data class CalendarRange(var startDateNum: Int, var endDateNum: Int) {

    var scaleType: Int? = null
    var selectedDay:Int?=null

    constructor(startDateNum: Int, endDateNum: Int,scaleType:Int):this(startDateNum, endDateNum){
        this.scaleType=scaleType
    }

    /**
     * scaleType and selectedDay are ignored, so two ranges with the same dates but different scale
     * types are equal and hash alike, which matters when ranges are used as map or set keys.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CalendarRange) return false
        if (startDateNum != o.startDateNum) return false
        return endDateNum == o.endDateNum
    }

    override fun toString(): String {
        return "CalendarRange(startDateNum=$startDateNum, endDateNum=$endDateNum)"
    }

    override fun hashCode(): Int {
        var result = startDateNum
        result = 31 * result + endDateNum
        return result
    }

}
