/*
 * Binds the list of comments the user has written. Each row shows the time, the commented post's
 * text, author and first image, the user's own avatar and name, and the comment text. Replies
 * start with "回复" drawn in grey and end with the quoted reply after "//@".
 */
package com.calmedor.weightrecord.ui.adapter

import android.widget.ImageView
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.drawable.loadRoundedUrl
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.mvvm.logic.model.CommentBean
import com.calmedor.weightrecord.util.DateUtil

class MyCommentAdapter(val fragment: Fragment) : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_my_comment) {

    override fun convert(helper: BaseViewHolder, item: CommentBean?) {
        // createTime is in seconds and is turned into milliseconds. Multiplying by a Long keeps
        // the result from overflowing an Int.
        helper.setText(R.id.tv_comment_time, item!!.createTime?.toInt()?.let { DateUtil.formatFullDateTime(it * 1000L) })
        helper.setText(R.id.tv_bbs_text, item.danmuText)
        helper.getView<ImageView>(R.id.iv_user_avatar).loadUserAvatar(item.avatar, item.userId)
        helper.setText(R.id.tv_my_name, item.userName)
        helper.getView<ImageView>(R.id.iv_bbs_user_avatar).loadUserAvatar(item.postUserAvatar, item.userId)
        helper.setText(R.id.ownership_name_tv, item.postUserName)
        if (item.images != null && item.images!!.isNotEmpty()) {
            helper.getView<ImageView>(R.id.iv_bbs_img).loadRoundedUrl(item.images!![0], ViewUtil.dpToPxValue(5f))
        }
        // The image view is hidden when the post has no images.
        helper.setGone(R.id.iv_bbs_img, !(item.images == null || item.images!!.isEmpty()))
        var span = StringBuilder()
        var spanLength = 0
        when {
            // Only a positive replyUserId counts as a reply. A null or zero value falls through to
            // the plain text.
            item.replyUserId != null && item.replyUserId!! > 0 -> {
                // This is the length of "回复", the part painted grey.
                spanLength = 2
                span.append("回复")
                span.append("@${item.replyUserName}")
                span.append("：")
                // With text "谢谢", reply name "B" and reply text "加油", this builds
                // "回复@B：谢谢//@B：加油".
                span.append(item.text)
                span.append("//@${item.replyUserName}")
                span.append("：")
                span.append(item.replyText)
            }
            else -> {
                span.append(item.text)
            }
        }
        val builder = SpannableString(span)
        if (spanLength > 0) {
            // Exclusive bounds stop text inserted at either edge of the span from turning grey.
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#969899")), 0, spanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        helper.setText(R.id.tv_comment_txt, builder)
        // These taps go to the adapter's child click listener.
        helper.addOnClickListener(R.id.gray_rl, R.id.iv_user_avatar, R.id.iv_comment_edit)
    }
}
