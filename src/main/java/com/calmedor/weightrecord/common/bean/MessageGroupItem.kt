/*
 * Serializable message entry whose type starts as TYPE_GROUP_OTHER and becomes TYPE_GROUP_APPLY
 * once groupApply is assigned.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class MessageGroupItem : Serializable {

    object GroupItemType{
        const val TYPE_GROUP_APPLY = 1
        const val TYPE_GROUP_OTHER = 2
    }

    private var type : Int = GroupItemType.TYPE_GROUP_OTHER

    fun getItemType():Int{
        return type
    }

    fun getType():Int{
        return type
    }

    fun setType(type:Int){
        this.type = type
    }

    var groupApply: GroupApplyMsg? = null
        set(value){
            field = value
            type = GroupItemType.TYPE_GROUP_APPLY
        }

    var groupOther:DanmuMessageResponse? = null
}
