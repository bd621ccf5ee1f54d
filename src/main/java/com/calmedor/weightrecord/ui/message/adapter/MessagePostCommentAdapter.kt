/*
 * Binds post and comment notices: a shared header with the sender's avatar, name and time, then a
 * body chosen by the item type. Types 1 and 2 carry the comment text and a like button whose icon
 * follows the comment's like status. Mentions and post likes hide the content area, and comment
 * likes show the liked comment. convertPayloads redraws only the like icon.
 */
package com.calmedor.weightrecord.ui.message.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DanmuMessageResponse
import com.calmedor.weightrecord.common.bean.MessageListHeaderBean
import com.calmedor.weightrecord.common.bean.MessagePostCommentItem
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtil

class MessagePostCommentAdapter : MessageBaseAdapter<MessagePostCommentItem>(R.layout.item_message_post_comment){

    /**
     * Skin drawable for a liked comment, looked up once per adapter.
     */
    private val likedPicResId = SkinThemeManager.getInstance().getDrawableRes("BBS_COMMENT_likedPic")

    private fun setLikeIcon(holder: BaseViewHolder, bean: MessageListHeaderBean<MessagePostCommentItem>) {
        val comment = bean.t.comment
        // Only commentLikeStatus 1 counts as liked; a null comment or any other status shows the
        // default like icon.
        val el = if (comment == null || comment.commentLikeStatus != 1) R.drawable.ic_bbs_comment_like else likedPicResId
        holder.setImageResource(R.id.iv_post_comment_like, el)
    }

    /**
     * Who sent the notice and when: the avatar and name open the sender's page (anonymous without a
     * name).
     */
    private fun bindMessage(holder: BaseViewHolder, comment: DanmuMessageResponse) {
        holder.getView<ImageView>(R.id.iv_user_avatar).loadUserAvatar(comment.avatar, comment.userId)
        holder.setText(R.id.tv_my_name, if (comment.userName.isNullOrEmpty()) "匿名用户" else comment.userName)
            .setText(R.id.tv_comment_time, comment.createTime?.let { DateUtil.formatRecordDateTime(it) })
            .addOnClickListener(R.id.iv_user_avatar, R.id.tv_my_name)
    }

    override fun convert(holder: BaseViewHolder, item: MessageListHeaderBean<MessagePostCommentItem>) {
        val responseItem = item.t
        val comment = responseItem.comment
        // Items without a comment skip the header, and the per-type texts below then receive null.
        if (null != comment) {
            bindMessage(holder, comment)
        }
        // 1: comment on post, 2: reply to comment, 3: mention, 4: post liked, 5: comment liked
        when (responseItem.getItemType()) {
            1, 2 -> {
                // Comment and reply rows get send, like and comment-content click targets and show
                // the content block.
                holder.addOnClickListener(R.id.rll_post_send, R.id.rll_post_comment_like, R.id.ll_comment_content_comment)
                    .setGone(R.id.ll_comment_content, true)
                setLikeIcon(holder, item)
            }
        }
        // The liked-comment block appears only for type 5 and is hidden for every other type, so
        // recycled rows do not keep it.
        holder.setGone(R.id.ll_post_comment, responseItem.getItemType() == 5)
        when (responseItem.getItemType()) {
            1 -> {
                holder.setGone(R.id.ll_post_reply, false)
                    .setText(R.id.tv_comment_desc, "评论了你的动态")
                    .setText(R.id.tv_comment_txt, comment?.commentText)
            }
            2 -> {
                // A reply also shows the text being replied to above the new comment.
                holder.setGone(R.id.ll_post_reply, true)
                    .setText(R.id.tv_comment_desc, "回复了你的评论")
                    .setText(R.id.tv_post_reply, comment?.replyText)
                    .setText(R.id.tv_comment_txt, comment?.commentText)
            }
            3 -> {
                holder.setGone(R.id.ll_comment_content, false)
                    .setText(R.id.tv_comment_desc, "在动态中@了你")
            }
            4 -> {
                holder.setGone(R.id.ll_comment_content, false)
                    .setText(R.id.tv_comment_desc, "赞了你的动态")
            }
            5 -> {
                holder.addOnClickListener(R.id.ll_post_comment)
                    .setGone(R.id.ll_comment_content, false)
                    .setText(R.id.tv_comment_desc, "赞了你的评论")
                    .setText(R.id.tv_post_comment, comment?.commentText)
            }
        }
    }

    /**
     * A payload refresh, such as after a like, redraws only the like icon for types 1 and 2; a
     * null bean binds nothing.
     */
    override fun convertPayloads(helper: BaseViewHolder, bean: MessageListHeaderBean<MessagePostCommentItem>?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        if (bean != null) {
            val responseItem = bean.t
            when (responseItem?.getItemType()) {
                1, 2 -> setLikeIcon(helper, bean)
            }
        }
    }
}
