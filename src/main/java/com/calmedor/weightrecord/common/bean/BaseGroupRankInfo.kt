/*
 * Holds one ranking entry's user and weight figures; getItemType returns type, default 1, so a
 * multi-type list adapter can choose each row's layout.
 */
package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import java.io.Serializable

open class BaseGroupRankInfo:Serializable,MultiItemEntity {
    var rank:Int? = null
    var userInfo:SocialUserBean? = null
    var lastWeight:Float? = null
    var weightChange:Float? = null
    var lastDateNum:Int? = null
    var changeRate:Float? = null
    var userId:Int? = null
    var totalScore:Float? = null
    var type: Int=1
    var expanded = false
    override fun getItemType(): Int = type
}
