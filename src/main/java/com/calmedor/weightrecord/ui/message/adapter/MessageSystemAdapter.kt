/*
 * Binds system notices in a plain list: each row shows a formatted time, a title and content from
 * systemMessage, plus an optional jump link.
 */
package com.calmedor.weightrecord.ui.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DanmuMessageResponse
import com.calmedor.weightrecord.util.DateUtils

open class MessageSystemAdapter : BaseQuickAdapter<DanmuMessageResponse, BaseViewHolder>(R.layout.item_message_system, ArrayList()){
    override fun convert(helper: BaseViewHolder, response: DanmuMessageResponse?) {
        // A null response leaves the row unbound.
        response?.let {
            // The jump row is clickable but shown only when jumpText is non-empty. createTime is
            // multiplied by 1000 before formatting, and a null createTime leaves the time text
            // null.
            helper.addOnClickListener(R.id.ll_jump)
                .setText(
                    R.id.tv_create_time,
                    response.createTime?.toLong()?.times(1000)?.let { it1 ->
                        DateUtils.formatTime(
                            it1
                        )
                    })
                .setText(R.id.tv_title, response.systemMessage.title)
                .setText(R.id.tv_content, response.systemMessage.content)
                .setText(R.id.tv_jump_text, response.systemMessage.jumpText)
                .setGone(
                    R.id.ll_jump,
                    !response.systemMessage.jumpText.isNullOrEmpty()
                )
        }
    }
}
