/*
 * Pairs a nullable sort type number with a title; both are constructor properties.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupSortBean(var type: Int?,var title:String?) :Serializable{

}
