/*
 * Fills rows of a group activity feed, where each message's item type picks one of two row layouts
 * and the text shown in it. convert first sets the fields every row shares: the time, the actor's
 * avatar and the actor's name. It then adds the wording for the row's type and shows the record
 * summary block when the message has one. Last, it registers the avatar, name and summary views as
 * child click targets, so taps on them reach the adapter's child-click listener.
 */
package com.calmedor.weightrecord.ui.group.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GroupMessage
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils

class GroupMessageAdapter(data: MutableList<GroupMessage>?) : BaseMultiItemQuickAdapter<GroupMessage, BaseViewHolder>(
    data
) {

    init {
        // Types 1, 2 and 103 use the two-user layout, and types 101, 102 and 107 use the
        // single-actor layout.
        addItemType(1, R.layout.item_group_message)
        addItemType(2, R.layout.item_group_message)
        addItemType(101, R.layout.item_group_message_second)
        addItemType(102, R.layout.item_group_message_second)
        addItemType(103, R.layout.item_group_message)
        addItemType(107, R.layout.item_group_message_second)
    }

    override fun convert(holder: BaseViewHolder, item: GroupMessage?) {
        // createTime is in seconds and is scaled to milliseconds, so 1700000000 becomes
        // 1700000000000. The time text is null when createTime is missing.
        holder.setText(R.id.tv_comment_time, item!!.createTime?.let { DateUtils.formatTimestamp(it.toInt() * 1000L) })
        holder.getView<ImageView>(R.id.iv_reply_user_avatar).loadImage(item.user?.avatar)
        holder.setText(R.id.tv_replay_name, item.user?.nickName?:"匿名用户")

        when(holder.itemViewType){
            1, 2, 103 -> {
                val state = when (holder.itemViewType) {
                    // A type 2 message is labelled as a comment when commentText is non-null, and
                    // as a reply otherwise.
                    2 -> if (item.commentText != null) "评论了" else "回复了"
                    1 -> "赞了"
                    else -> "在排名中赞了"
                }
                holder.setText(R.id.tv_reply_behavior, state)
                    .setText(R.id.tv_touser_name, item.toUser?.nickName?:"匿名用户")
                    .setGone(R.id.tv_comment_txt, !item.commentText.isNullOrEmpty())
                    .setText(R.id.tv_comment_txt, item.commentText ?: "")
                holder.getView<ImageView>(R.id.iv_touser_avatar).loadImage(item.toUser?.avatar)
                if (holder.itemViewType == 103) {
                    // A null repeat counts as 0. The count shows only above 1, so repeat 3
                    // displays the count of 3 and repeat 1 hides it.
                    val hasNumber = (item.repeat?:0) > 1
                    holder.setGone(R.id.tv_touser_count, hasNumber)
                        .setText(R.id.tv_touser_count, if (hasNumber) "等${item.repeat}人" else "")
                }
            }
            101 -> {
                holder.setText(R.id.tv_reply_behavior, "加入小组")
            }
            102 -> {
                holder.setText(R.id.tv_reply_behavior, "完成打卡")
            }
            107 -> {
                holder.setText(R.id.tv_reply_behavior, "解散了小组")
            }
        }


        // The summary block shows only when recordDataSummary is present.
        holder.setGone(R.id.rl_sign,item.recordDataSummary != null)
        item.recordDataSummary?.let {
            holder.setText(R.id.tv_sign_name, CardTypeUtils.getRecordTypeName(it.recordType))
                .setText(R.id.tv_sign_content,CardTypeUtils.getSummaryContent(it))
        }

        holder.addOnClickListener(R.id.iv_reply_user_avatar,R.id.tv_replay_name,R.id.rl_sign)
    }
}
