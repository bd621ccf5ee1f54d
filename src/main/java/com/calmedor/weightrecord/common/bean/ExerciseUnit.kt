/*
 * Describes one unit an exercise can be logged in: its count, minutes, multiple, owner and last
 * use time, plus local sync state and selection flag.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class ExerciseUnit : Serializable {
    var userId:Int?=null         //用户识别id
    var authors: ArrayList<AtUser>? = null
    /**
     * Unlike the other nullable numbers, useUser starts at 0 rather than null.
     */
    var useUser: Int? = 0
    var unitId:Int?=null        //单位id
    var unit:String?=null       //单位（纯数字）单位
    var count:Float?=null       //单位数量
    var unitText:String?=null   //单位文本
    var type:Int? = null        //类型 1,2,3

    var exerciseId: Int?=null //运动id
    var exerciseType: Int? =null //运动类型
    var lastTime: Int? =null  //上次使用时间戳
    var minute: Float? =null

    var multiple: Int? = null //增强/减弱倍数

    var state: Int = 0                  //历史数据状态(1新增数据，0透传，-1修改或删除数据）
    var isSelected: Boolean = false     //常见单位，自定义单位选中状态
}
