package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 常见运动
 */
class ExerciseDetail : Serializable, MultiItemEntity {

    /**
     * These are the values of unitType. Only 1, 2 and 3 are defined here.
     */
    companion object {
        const val UNIT_ACTUARY = 1 //精确单位
        const val UNIT_ESTIMATE = 2 //估计单位
        const val UNIT_SYSTEM = 3 //系统自动单位
    }

    var name:String?=null   //运动名称
    var id:Int?=null        //运动常量id
    var calory:Float?=null  //热量
    var met:Float?=null     //当前运动对应的met值
    var metId:Int?=null     //运动对应的met_id
    var customUnit: ArrayList<ExerciseUnit>? = null  //自定义单位
    var recentUnit:  ArrayList<ExerciseUnit>? = null //常见单位
    var usedExerciseUnits: ArrayList<ExerciseUnit>? = null //使用单位
    /**
     * The field is nullable, so it can hold none of the constants above.
     */
    var unitType:Int?=null //计算单位，1代表精确单位
    var exerciseId: Int? = null
    var exerciseImages: ArrayList<String>? = null //自定义运动的图片
    var sourceImage: String? = null //来源图片
    var exerciseType: Int? = null
    var unit: String? = null
    var userId: Int? = null
    var suggestedQuestions: List<SearchHotBean>? = null //运动下方的 AI 问题
    var authors: ArrayList<AtUser>? = null
    var useUser: Int? = 0
    /** The row of the detail list: 0 a title row, 1 a unit row. */
    @JSONField(serialize = false, deserialize = false)
    var type: Int = 0

    override fun getItemType(): Int = type
}
