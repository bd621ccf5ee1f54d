/*
 * Binds post comments into at most three rows, each showing avatar, name, time, like state, a
 * VIP-styled author tag and the comment text. Reply comments get a tappable coloured '@name' that
 * opens that user's page. One helper binds the like state for both full binds and payload-only
 * refreshes. The author tag appears only on rows whose commenter matches currentUserId, so the
 * caller must set it before binding.
 */
package com.calmedor.weightrecord.ui.adapter

import com.calmedor.weightrecord.drawable.loadUserAvatar
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ResourceUtils as ColorUtil2
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.util.VipUtils
import android.text.method.LinkMovementMethod as LinkMovementHelper

/**
 * 内容页评论，最多展示 3 条。
 */
class ContentBBsCommentAdapter : BaseQuickAdapter<BBsComment, BaseViewHolder> {
    /**
     * Skin colours and drawables are read once when the adapter is built, so a later skin switch
     * does not reach this instance.
     */
    private val tabSelectColor = SkinThemeManager.getInstance().getColor("NewMainActivity_tabSelectColor")
    private val likedPicRes = SkinThemeManager.getInstance().getDrawableRes("BBS_COMMENT_likedPic")
    private val vipGradientStartColor: Int = ColorUtil2.getColor(R.color.color_FFD461)
    private val vipGradientEndColor: Int = ColorUtil2.getColor(R.color.color_FFE0B6)
    private val defaultAuthorBgColor: Int = ColorUtil2.getColor(R.color.color_10_333333)
    /**
     * While this is null, no row shows the author tag.
     */
    var currentUserId: Int? = null

    /**
     * 评论者昵称的最大宽度。
     */
    var maxNameWidth: Float = 200f

    constructor() : super(R.layout.item_content_bbs_comment_layout)

    override fun getItemCount(): Int {
        // Example: 5 comments with one header and no footer give 3 + 1 = 4 items; comments past
        // the third are never bound.
        val commentCount = 3.coerceAtMost(data.size)
        // With no comments, one position is still reserved alongside the headers and footers.
        return if (commentCount == 0) {
            1 + headerLayoutCount + footerLayoutCount
        } else {
            commentCount + headerLayoutCount + footerLayoutCount
        }
    }

    override fun convert(helper: BaseViewHolder, item: BBsComment) {
        helper.addOnClickListener(R.id.iv_comment_avatar, R.id.iv_reply, 2131363629, R.id.ll_comment_like)
            .setGone(R.id.rll_comment_author, isCurrentUser(item.userId ?: 0))
            .setText(R.id.tv_comment_time, item.createTime?.let {
                // createTime is in seconds and is turned into milliseconds for formatting.
                DateUtils.formatTime(it * 1000L)
            })
        // maxNameWidth is in dp and is converted to pixels here.
        helper.getView<TextView>(R.id.tv_comment_name).maxWidth = DensityUtil.dpToPx(maxNameWidth)
        helper.getView<ImageView>(R.id.iv_comment_avatar).loadUserAvatar(item.avatar, item.userId)
        helper.setText(R.id.tv_comment_name, item.userName)
        bindLikeState(helper, item)
        val isVip = VipUtils.isVip(item.vipInfo)
        val authorLayout = helper.getView<RoundLinearLayout>(R.id.rll_comment_author)
        // VIP commenters get the gradient tag background and dark text; everyone else gets the
        // solid default colours.
        if (isVip) {
            authorLayout.setGradient(vipGradientStartColor, vipGradientEndColor, 7)
            helper.setTextColor(R.id.tv_comment_author, ColorUtil2.getColor(R.color.color_663D00))
        } else {
            authorLayout.setSolidColor(defaultAuthorBgColor);
            helper.setTextColor(R.id.tv_comment_author, ColorUtil2.getColor(R.color.color_60_333333))
        }
        helper.setGone(2131363629, isVip)
        val stringBuilder = StringBuilder()
        val tvComment = helper.getView<TextView>(R.id.tv_comment_content)
        // Reply text reads '回复 @name text', and the mention part is styled below.
        if (item.replyUserId != null) {
            val replyTarget = "@" + item.replyUserName
            stringBuilder.append("回复 ")
                .append(replyTarget)
                .append(" ")
                .append(item.text)
            // The prefix has no '@', so the first match is the mention: for replyUserName 'Ann',
            // start is 3 and end is 7.
            val start = stringBuilder.indexOf(replyTarget)
            val end = start + replyTarget.length
            val markSpan = SpannableString(stringBuilder)
            // Copied to a local so the click lambda sees a fixed non-null value.
            val replyUserId = item.replyUserId
            if (replyUserId != null) {
                markSpan.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        PersonalDataCenterActivity.start(mContext, replyUserId.toInt())
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Keeps the mention colour-only, without the default link underline.
                        ds.isUnderlineText = false
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            markSpan.setSpan(ForegroundColorSpan(Color.parseColor("#FF2D7DE2")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvComment.text = markSpan
            // The ClickableSpan only receives taps once a LinkMovementMethod is set.
            tvComment.movementMethod = LinkMovementHelper.getInstance()
        } else {
            // Non-reply comments show the text unchanged, with no spans.
            tvComment.text = stringBuilder
                .append(item.text);
        }
        // 点击头像和昵称进入用户中心
        helper.setOnClickListener(R.id.iv_comment_avatar) { v ->
            mContext?.let {
                PersonalDataCenterActivity.start(
                    it,
                    item.userId!!
                )
            }
        }
        // The name opens the same page as the avatar.
        helper.setOnClickListener(R.id.tv_comment_name) { v -> mContext?.let { PersonalDataCenterActivity.start(it, item.userId!!) } }
    }

    /**
     * Runs for payload updates, so the row's other views keep their earlier binding.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: BBsComment?, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // 只刷新点赞状态
        bindLikeState(helper, item)
    }

    private fun bindLikeState(helper: BaseViewHolder, item: BBsComment?) {
        // A null item leaves the views untouched.
        item ?: return
        // likeStatus 1 means liked and uses the skin drawable and tab colour; any other value uses
        // the default icon and dark grey. A count of zero or less shows no text.
        helper.setImageResource(
            R.id.iv_comment_like,
            if (item.likeStatus == 1) likedPicRes else R.drawable.ic_bbs_comment_like
        )
            .setText(R.id.tv_comment_like_count, if (item.likeCount > 0) item.likeCountStr else "")
            .setTextColor(
                R.id.tv_comment_like_count,
                if (item.likeStatus == 1) tabSelectColor else ColorUtil2.getColor(
                    R.color.color_333333
                )
            )
    }

    /**
     * 判断是否是当前用户
     */
    fun isCurrentUser(userId: Int): Boolean {
        // A null currentUserId matches no one; callers pass 0 when a commenter id is missing.
        if (currentUserId == null) {
            return false
        }
        return currentUserId!! == userId
    }
}
