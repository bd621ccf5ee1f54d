package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class EmojiBubbleTextBean : Serializable{
    /**
     * All three fields are nullable and start null until assigned.
     */
    var startTime : Long? = null
    var weightChange : Float? = null
    var bubbleText : String? = null
}
