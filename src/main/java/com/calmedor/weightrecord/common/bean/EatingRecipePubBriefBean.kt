/*
 * Holds summary fields of a published recipe. Only displayCount and periodDays are non-null; when
 * not set they default to 0 and 7.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class EatingRecipePubBriefBean : Serializable {
    var id: Int? = null
    var name: String? = null
    var displayCount: Long = 0
    var authorName: String? = null
    var authorAvatar: String? = null
    var colors: EatingRecipeColorBean? = null
    var pic: String? = null
    var pubType: Int? = null
    var foodCount:Int?=null
    var strategyName:String?=null
    var periodDays: Int = 7
    var stdCalorie: Int?=null //标准热量
}
