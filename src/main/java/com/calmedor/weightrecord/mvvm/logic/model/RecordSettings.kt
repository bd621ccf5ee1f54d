/*
 * Nullable settings holder of two timestamps, three flags, three ratios, seven integers and one
 * text value, with no logic; every field stays null until set.
 */
package com.calmedor.weightrecord.mvvm.logic.model

class RecordSettings {

    var timestampOne: Long? = null
    var timestampTwo: Long? = null

    var flagOne: Boolean? = null
    var flagTwo: Boolean?  = null
    var flagThree : Boolean?  = null

    var ratioOne : Float? = null
    var ratioTwo : Float? = null
    var ratioThree : Float? = null

    var countOne : Int? = null
    var countTwo : Int? = null
    var countThree : Int? = null

    var numberOne : Int? = null
    var numberTwo : Int? = null
    var numberThree : Int? = null
    var numberFour : Int? = null

    var textValue: String? = null

}
