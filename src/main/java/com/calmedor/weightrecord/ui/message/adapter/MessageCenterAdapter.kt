/*
 * Binds every row's title, icon and unread badge the same way, then fills the extra content, time
 * and red dot views that only the group and system layouts have. The row layout is chosen by the
 * item's type from the table registered in init.
 */
package com.calmedor.weightrecord.ui.message.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.MessageCenterItem
import com.calmedor.weightrecord.util.DateUtil
import java.util.Date

/**
 * The message centre's rows, one per kind: comments (11), likes (12) and fans (13) show their
 * unread count; group (14) and system (15) rows also show the newest message and its day.
 */
class MessageCenterAdapter : BaseMultiItemQuickAdapter<MessageCenterItem, BaseViewHolder>(null) {

    init {
        addItemType(11, R.layout.item_message_center_def)
        addItemType(12, R.layout.item_message_center_def)
        addItemType(13, R.layout.item_message_center_def)
        addItemType(14, R.layout.item_message_center_other)
        addItemType(15, R.layout.item_message_center_other)
    }

    override fun convert(helper: BaseViewHolder, item: MessageCenterItem) {
        helper.setText(R.id.tv_title, item.title)
        item.icon?.let { helper.setImageResource(R.id.iv_pic, it) }
        val unread = item.unReadNum
        helper.setGone(R.id.tv_num, unread > 0)
            .setText(R.id.tv_num, if (unread > 99) "99+" else unread.toString())
        // Only types 14 and 15 use the layout that has these views.
        if (item.itemType >= 14) {
            helper.setText(R.id.tv_content, item.lastMsg ?: "")
                .setGone(R.id.red_node, unread > 0)
            val lastTime = item.lastTime
            // lastTime is in seconds and is scaled to milliseconds for Date.
            helper.setText(R.id.tv_time, if (lastTime == null) "" else DateUtil.formatRelativeDate(Date(lastTime * 1000)))
        }
    }
}
