/*
 * Serializable list entry whose item type starts at 11 and can be changed through setType.
 */
package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class MessageCenterItem : Serializable, MultiItemEntity {

    var unReadNum:Int = 0
    var title:String? = null
    var icon:Int? = null
    var lastMsg:String? = null
    var lastTime:Long? = null

    private var type:Int = 11

    fun getType():Int{
        return type
    }

    fun setType(type:Int){
        this.type = type
    }

    /**
     * Returns the same value as getType, so the view type follows every setType call.
     */
    override fun getItemType(): Int {
        return type
    }

}
