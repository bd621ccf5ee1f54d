/*
 * Serializable onboarding payload that gathers profile fields, five sub-scores plus a total, and
 * the answered questions. Every field is nullable except initState and visible.
 */
package com.calmedor.weightrecord.ui.userguide.bean

import java.io.Serializable

class UploadingQuestion : Serializable {
    var sex : Int? = null
    var weightUnit : Int? = null
    var decimalLength : Int? = null
    var year : Int? = null
    var height : Int? = null
    var initialWeight : Float? = null
    var targetWeight : Float? = null
    var activityModel : Int? = null
    var startDateNum : Int? = null
    var totalScore : Float? = null
    var lifeScore : Float? = null
    var dietScore : Float? = null
    var metabolizeScore : Float? = null
    var powerScore : Float? = null
    var weightScore : Float? = null
    /**
     * Non-null, unlike most fields here, so it carries 1 unless set otherwise.
     */
    var initState : Int = 1
    var questions : List<Question>? = null
    var visible : Int = 1
}
