/*
 * Renders each comment row as one styled TextView line, either "name：text" or "name回复reply：text",
 * where the name, the replied-to name and the text are each a tappable region. When the comment's
 * userId equals the userId given to the adapter, "(楼主)" is inserted right after the name, and
 * every later offset shifts by its length. Taps are passed to OnCommentActionListener with a type
 * code. The delete tip view reports the same code as the text.
 */
package com.calmedor.weightrecord.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DanmuResponse

/**
 * userId is fixed at construction and compared with each comment's userId on every bind.
 */
class CommentShortAdapter(val userId: Int?) : BaseQuickAdapter<DanmuResponse.Comment, BaseViewHolder>(R.layout.item_short_comment) {
    /**
     * The click handlers read this when a tap happens, not when the row is bound. A listener
     * assigned after rows are shown still gets their taps, and while it is null taps do nothing.
     */
    var listener: OnCommentActionListener? = null

    /**
     * With a null item the whole body is skipped, and the holder keeps whatever it showed for its
     * previous item.
     */
    override fun convert(helper: BaseViewHolder, item: DanmuResponse.Comment?) {
        item?.run {
            val louZhu = if (this@CommentShortAdapter.userId == this.userId) {
                "(楼主)"
            } else {
                ""
            }
            val spanStringBuilder: SpannableString
            val replyUsername = this.replyUserName
            val userName = this.userName
            val content = this.text
            // With any of the three fields empty, the plain "name：text" layout is used. If the
            // name or the text is empty too, tv_comment's text is cleared on this bind.
            if (replyUsername.isNullOrEmpty() || userName.isNullOrEmpty() || content.isNullOrEmpty()) {
                if (!userName.isNullOrEmpty() && !content.isNullOrEmpty()) {
                    // The span offsets below count chars in this string: the name, then the
                    // marker, then one char for "：". For example, the name "Amy" with the 4-char
                    // marker puts the text at index 3 + 4 + 1 = 8.
                    spanStringBuilder = SpannableString("${this.userName}${louZhu}：${this.text}")
                    // The colour and bold cover only the name, not the marker.
                    spanStringBuilder.setSpan(ForegroundColorSpan(Color.BLACK), 0, this.userName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, this.userName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanStringBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            listener?.onCommentAction(this@run, 1)
                        }

                        // Leaving this empty skips ClickableSpan's default styling (link colour
                        // and underline), so the colour and bold spans around it decide how the
                        // name looks.
                        override fun updateDrawState(ds: TextPaint) {

                        }

                    }, 0, this.userName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The text span starts just after the full-width colon and ends at the end of
                    // the string.
                    spanStringBuilder.setSpan(ForegroundColorSpan(mContext.getColor(R.color.black)), this.userName!!.length + louZhu.length + 1, this.userName!!.length + louZhu.length + 1 + this.text!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanStringBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            listener?.onCommentAction(this@run, 3)
                        }

                        override fun updateDrawState(ds: TextPaint) {

                        }

                    }, this.userName!!.length + louZhu.length + 1, this.userName!!.length + louZhu.length + 1 + this.text!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.getView<TextView>(R.id.tv_comment).text = spanStringBuilder
                } else {
                    helper.getView<TextView>(R.id.tv_comment).text = ""
                }
            } else {
                // "回复" is two chars, which is why the offsets below add 2 after name plus marker.
                // Without the marker, "Amy回复Bo：hi" puts 回复 at 3–5, Bo at 5–7, the colon at 7, and
                // hi from 3 + 0 + 2 + 2 + 1 = 8 to 10.
                spanStringBuilder = SpannableString("${this.userName}${louZhu}回复${this.replyUserName}：${this.text}")
                spanStringBuilder.setSpan(ForegroundColorSpan(Color.BLACK), 0, this.userName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, this.userName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener?.onCommentAction(this@run, 1)
                    }

                    override fun updateDrawState(ds: TextPaint) {

                    }

                }, 0, this.userName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Only the two "回复" chars are greyed. The marker before them keeps the view's
                // default colour.
                spanStringBuilder.setSpan(ForegroundColorSpan(mContext.getColor(R.color.gray_text)), this.userName!!.length + louZhu.length, this.userName!!.length + louZhu.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanStringBuilder.setSpan(ForegroundColorSpan(Color.BLACK), this.userName!!.length + louZhu.length + 2, this.userName!!.length + louZhu.length + 2 + this.replyUserName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanStringBuilder.setSpan(StyleSpan(Typeface.BOLD), this.userName!!.length + louZhu.length + 2, this.userName!!.length + louZhu.length + 2 + this.replyUserName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Type 2 hands over the same comment object, so the listener gets the reply name
                // only through this comment.
                spanStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener?.onCommentAction(this@run, 2)
                    }

                    override fun updateDrawState(ds: TextPaint) {

                    }

                }, this.userName!!.length + louZhu.length + 2, this.userName!!.length + louZhu.length + 2 + this.replyUserName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanStringBuilder.setSpan(ForegroundColorSpan(mContext.getColor(R.color.black)), this.userName!!.length + louZhu.length + 2 + this.replyUserName!!.length + 1, this.userName!!.length + louZhu.length + 2 + this.replyUserName!!.length + 1 + this.text!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener?.onCommentAction(this@run, 3)
                    }

                    override fun updateDrawState(ds: TextPaint) {

                    }

                }, this.userName!!.length + louZhu.length + 2 + this.replyUserName!!.length + 1, this.userName!!.length + louZhu.length + 2 + this.replyUserName!!.length + 1 + this.text!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.getView<TextView>(R.id.tv_comment).text = spanStringBuilder
            }
            // ClickableSpan.onClick fires only when the TextView has a movement method such as
            // LinkMovementMethod, and without it the spans ignore taps. It is set even when the
            // text was cleared.
            helper.getView<TextView>(R.id.tv_comment).movementMethod = LinkMovementMethod.getInstance()
            // This is set on every bind, so the handler captures the comment bound now and not one
            // from an earlier use of this recycled holder.
            helper.getView<TextView>(R.id.tv_del_tip).setOnClickListener {
                this@CommentShortAdapter.listener?.onCommentAction(this, 3)
            }

        }

    }

    /**
     * Type 3 also comes from a tap on tv_del_tip, so a receiver can't tell that tap apart from a
     * tap on the text.
     */
    interface OnCommentActionListener {
        // type: 1 = user name clicked, 2 = reply user name clicked, 3 = comment text clicked
        fun onCommentAction(item: DanmuResponse.Comment?, type: Int)
    }

}
