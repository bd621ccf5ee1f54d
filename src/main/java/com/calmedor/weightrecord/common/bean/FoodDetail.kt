package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.JSON
import java.io.Serializable

class FoodDetail : Serializable{
    var name:String?=null
    var units:String?=null
    /**
     * id defaults to 0 while foodId defaults to null, so unset ids read differently.
     */
    var id: Int? = 0
    var foodId: Int? = null
    var calory:Float?=null
    var gl:String?=null
    var unit:String?=null
    var protein:String?=null
    var fat:String?=null
    var carbohydrate:String?=null
    var cellulose: String? = null
    var fiberDietary:String?=null
    var lights:String?=null
    var gi:String?=null

    /**
     * Defaults to 1, so an unset instance reads as food.
     */
    var foodType: Int? = 1 //1是食物  2烹饪

    /**
     * Both lights default to 0, the plain level, not null.
     */
    var healthLight: Int? = 0 //健康灯的情况 :对应shd字段  0普通  1黄灯  2红灯
    var ketogenicLight: Int? =0 //生酮灯的情况：对应ketogenic_type 字段  0普通  1绿灯  2黄灯 3红灯

    /**
     * 历史记录使用到的单位
     */
    var usedUnit: ArrayList<RecentUnit>? = null

    /**
     * 食物搜索详情里的自定义单位
     */
    var customUnit: ArrayList<RecentUnit>? = null

    /**
     * 食物搜索详情里的常见单位
     */
    var recentUnit:  ArrayList<RecentUnit>? = null

    var img: String? = null
    var unitCategory: String? = null
    var category: String? = null
    var authors: ArrayList<AtUser>? = null
    var useUser: Int? = 0
    var nutritionImage: String? = null
    var foodImages: ArrayList<String>? = null

    /** The food as a food-library entry: the same fields, its units as the library's recentUnit text. */
    fun transformBean(): FoodLibBean = JSON.parseObject(JSON.toJSONString(this), FoodLibBean::class.java)

    /**
     * Open for subclassing. count is a Float while quantity is an Int.
     */
    open class RecentUnit : Serializable{
        var foodId: Int? = null //食物id
        var unitId: Int?=null //单位id
        var quantity: Int?=null //倍数
        var unitText:String?=null //单位值
        var unitCategory: String? = null //分类
        var count:Float?=null //食物对应单位的量
        var type:Int?=null   //对应类型  1 都能用 ，2估算常用度量，3精确常用度量  默认为1
        var foodType: Int? = null
        var lastTime: Int?=null

        /** The same unit as a unit detail (FoodUnitDetail.toRecentUnit's reverse). */
        fun toUnitDetail(): FoodUnitDetail = FoodUnitDetail().also {
            it.foodId = foodId
            it.unitId = unitId
            it.quantity = quantity
            it.unitText = unitText
            it.unitCategory = unitCategory
            it.count = count
            it.type = type
            it.foodType = foodType
            it.lastTime = lastTime
        }
    }
}
