package com.calmedor.weightrecord.mvvm.logic.model

/**
 * commit data
 */
class PostDo(
     var createTime: Long? = null,
     var danmuId:Long? = null,
     var recordDay:Int? = null,
     var text:String? = null,
     var targetType:Int? = null,
     var userId:Int? = null,
     var weight:Float? = null,
     var weightChange:Float? = null,
     var sex:Int? = null,
     var iSsex: Boolean? = null,
     var iSweight: Boolean? = null,
     var anonymous:Int? = null,
     var isAnonymous:Boolean? = null
) {
}
