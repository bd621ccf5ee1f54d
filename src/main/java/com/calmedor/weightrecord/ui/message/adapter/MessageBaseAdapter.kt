package com.calmedor.weightrecord.ui.message.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.MessageListHeaderBean

/**
 * A message list split by header rows ("unread" / "earlier", item_message_list_header) between
 * the messages, which subclasses bind from layoutResId.
 */
abstract class MessageBaseAdapter<T>(layoutResId: Int) :
    BaseSectionQuickAdapter<MessageListHeaderBean<T>, BaseViewHolder>(layoutResId, R.layout.item_message_list_header, null) {

    override fun convertHead(helper: BaseViewHolder, item: MessageListHeaderBean<T>) {
        helper.setText(R.id.tv_name, item.header)
    }

    /**
     * Whether the list already holds a header with this title, so a loaded page adds no second one.
     */
    fun hasHeader(title: String): Boolean {
        return data.any { it.isHeader && it.header == title }
    }
}
