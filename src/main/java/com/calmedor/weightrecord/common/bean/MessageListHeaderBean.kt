/*
 * Wraps either an item or a section header for a sectioned list adapter; createHeader builds a
 * header entry from a title string.
 */
package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.SectionEntity

class MessageListHeaderBean<T> : SectionEntity<T> {

    constructor(isHeader : Boolean, header:String):super(isHeader,header)
    constructor(bean:T):super(bean)

    companion object {
        fun<T> createHeader(header:String): MessageListHeaderBean<T> {
            return MessageListHeaderBean(true,header)
        }
    }
}
