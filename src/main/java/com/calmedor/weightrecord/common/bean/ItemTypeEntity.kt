/*
 * Gives a multi-type list adapter its row view type, TYPE_DEFAULT unless changed, plus an optional
 * extra integer.
 */
package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ItemTypeEntity : MultiItemEntity {
    override fun getItemType(): Int = type
    var type = TYPE_DEFAULT
    var extra: Int? = null

    companion object{
        const val TYPE_DEFAULT = 1
        const val TYPE_EXTRA = 2
    }
}
