/*
 * Binds the message list of replies, comments and likes on the user's posts, plus a tip row type
 * that binds nothing. Which fields are set decides each message row's status line and comment
 * text. postStatus then decides whether the row shows a preview of the post or a closed-post
 * block. Taps on the avatar, the name and either post block go to the adapter's child click
 * listener.
 */
package com.calmedor.weightrecord.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DanmuMessageResponse
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.drawable.loadAvatar
import com.calmedor.weightrecord.drawable.loadRoundedUrl
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.StringUtils

class MessageListAdapter(data: MutableList<DanmuMessageResponse>?) : BaseMultiItemQuickAdapter<DanmuMessageResponse, BaseViewHolder>(data) {

    init {
        // Each item's type selects its layout: NORMAL_TYPE gets a message row and SPECIAL_TYPE
        // gets the new-message tip.
        addItemType(DanmuMessageResponse.NORMAL_TYPE, R.layout.item_message)
        addItemType(DanmuMessageResponse.SPECIAL_TYPE, R.layout.item_new_message_tip)
    }

    override fun convert(helper: BaseViewHolder, item: DanmuMessageResponse?) {
        // Tip rows have no fields to bind.
        if (helper.itemViewType == DanmuMessageResponse.SPECIAL_TYPE) {
            return
        }
        helper.setText(R.id.tv_comment_time, item!!.createTime?.toInt()?.let { DateUtil.formatRecordDateTime(it) })
        helper.getView<ImageView>(R.id.iv_reply_user_avatar).loadAvatar(item.avatar)
        if (StringUtils.isNotNullOrEmpty(item.userName)) {
            helper.setText(R.id.tv_replay_name, item.userName)
        } else {
            // A null or empty user name shows the anonymous label.
            helper.setText(R.id.tv_replay_name, "匿名用户")
        }
        var span = StringBuilder()
        // A null commentText marks a like. Otherwise a replyUserId makes it a reply, so text "好",
        // reply name "A" and reply text "加油" give "好//@A：加油".
        if (item.commentText != null) {
            when {
                item.replyUserId != null -> {
                    helper.setText(R.id.tv_status, "回复了你")
                    span.append(item.commentText)
                    span.append("//@${item.replyUserName}")
                    span.append("：")
                    span.append(item.replyText)
                }
                else -> {
                    helper.setText(R.id.tv_status, "评论了你的动态")
                    span.append(item.commentText)
                }
            }
            // In this helper setGone(id, true) makes the view visible.
            helper.setGone(R.id.tv_comment_txt, true)
                    .setText(R.id.tv_comment_txt, span.toString())
        } else {
            helper.setText(R.id.tv_status, "赞了你的动态")
            helper.setGone(R.id.tv_comment_txt, false)
        }
        // A postStatus of 0 shows the post preview. Any other value shows the closed-post block
        // instead.
        if (item.postStatus == 0) {
            helper.setVisible(R.id.gray_rl, true)
                    .setGone(R.id.rl_close_bbs, false)
            helper.getView<ImageView>(R.id.iv_bbs_user_avatar).loadUserAvatar(item.postUserAvatar, item.userId)
            helper.setText(R.id.ownership_name_tv, item.postUserName)
                    .setText(R.id.tv_bbs_text, item.danmuText)
            if (item.images != null && item.images!!.isNotEmpty()) {
                helper.getView<ImageView>(R.id.iv_bbs_img).loadRoundedUrl(item.images!![0], ViewUtil.dpToPxValue(5f))
            }
            // The picture is hidden when the post has no images, so a recycled row does not show
            // an earlier picture.
            helper.setGone(R.id.iv_bbs_img, !(item.images == null || item.images!!.isEmpty()))
        } else {
            helper.setVisible(R.id.gray_rl, false)
                    .setGone(R.id.rl_close_bbs, true)
        }
        helper.addOnClickListener(R.id.iv_reply_user_avatar, R.id.tv_replay_name, R.id.gray_rl, R.id.rl_close_bbs)
    }


}
