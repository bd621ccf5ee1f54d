/*
 * Serializable holder of two optional ints: a medal id and a fixed weight change.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class UniSetting :Serializable{

    var medalId:Int?=null

    var fixedWeightChange:Int?=null
}
