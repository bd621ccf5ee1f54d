/*
 * Holds a food category's id and name, with an update time starting at zero.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class FoodCategory : Serializable{
    var id: Int?=0
    var name: String?=null
    var updateTime : Long = 0
}
