/*
 * Binds one community-post row per BBsHomeBean into the list layout, using BaseQuickAdapter's
 * holder helpers. convert does a full bind of the row: privacy badge, text, avatar, like and
 * comment counters, time, image grid, attached sign-card records and a preview of up to three
 * comments. convertPayloads redraws only one part of the row. It picks that part from the first
 * payload token: likes, comments, or the image grid for anything else. expandedMap is the only
 * state shared across binds, so a multi-record card the user opened stays open when the holder is
 * rebound. The private helpers clear their container before inflating children, so rebinding a
 * recycled holder replaces its rows instead of stacking more.
 */
package com.calmedor.weightrecord.ui.persional

import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.util.DensityUtils
import com.lzy.ninegrid.ImageInfo
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.bean.PostImageInfo
import com.calmedor.weightrecord.common.oss.OssManager
import androidx.core.content.ContextCompat.getColor
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.ui.adapter.CustomPostPhotoAdapter
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.ReadMoreTextView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.nine.CustomNineGridView
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SignCardFormatter

class PersonalDataCenterAdapter :
    BaseQuickAdapter<BBsHomeBean, BaseViewHolder>(R.layout.item_personal_center_layout) {

    /**
     * 多签卡记录的展开状态，key 为帖子 id
     */
    val expandedMap = HashMap<Int, Boolean>()

    /**
     * Payload tokens compared with == in convertPayloads. Callers pass one of them as the payload
     * of a partial item-change notification to redraw only the like area or only the comment area.
     */
    companion object {
        const val LIKE = "like"
        const val COMMENT = "comment"
    }

    /**
     * Full bind of a row. When item is null, only the child click ids are registered and every
     * view keeps whatever the recycled holder showed before.
     */
    override fun convert(helper: BaseViewHolder, item: BBsHomeBean?) {
        // Registers these child ids so taps on them reach the adapter's item-child click listener,
        // where the screen handles like, comment, profile and sign-card actions. This runs before
        // the null check, so it happens on every bind.
        helper.addOnClickListener(
            R.id.save_name,
            R.id.iv_danmu_edit,
            R.id.ll_like,
            R.id.fl_sign,
            R.id.iv_head,
            R.id.tv_nickName,
            R.id.tv_comment
        )
        item?.let { bean ->
            bindPrivacyIcon(helper, bean)

            // setGone(id, true) makes the view VISIBLE and false makes it GONE, so the body text
            // is shown only when it is non-empty.
            helper.setGone(R.id.tv_text, !bean.text.isNullOrEmpty())
            helper.setText(R.id.tv_text, bean.text)
            val ivHead = helper.getView<ImageView>(R.id.iv_head)
            ivHead.loadUserAvatar(bean.avatar, bean.userid)
            helper.setText(R.id.tv_nickName, bean.nickName)
            // Null and zero counts both fall back to the placeholder label, so 5 likes shows "5"
            // while 0 or null shows "赞". The comment counter on the next line follows the same
            // rule.
            helper.setText(R.id.tv_like, bean.likeCount?.takeIf { it != 0 }?.toString() ?: "赞")
            helper.setText(R.id.tv_comment,
                bean.commentCount?.takeIf { it != 0 }?.toString() ?: "评论")
            // createTime is multiplied by 1000 to get milliseconds before formatting, so
            // 1700000000 becomes 1700000000000. A null createTime stays null through times() and
            // is passed to the formatter as null.
            helper.setText(R.id.tv_time_sign,
                DateUtil.formatRecordTime(bean.createTime?.times(1000L)))
            val ivLike = helper.getView<ImageView>(R.id.iv_like)
            // Only likeStatus 1 counts as liked and takes the skin theme's color and liked icon.
            // Any other value, null included, restores the fixed gray text and the unliked
            // drawable, so a recycled holder never keeps a stale liked look.
            if (bean.likeStatus == 1) {
                val skinThemeManager = SkinThemeManager.instance
                helper.setTextColor(R.id.tv_like, skinThemeManager.getColor("BASIC_THEME_COLOR"))
                ivLike.setImageResource(skinThemeManager.getColorResId("BBS_CONTENT_likedPic"))
            } else {
                helper.setTextColor(R.id.tv_like,
                    ContextCompat.getColor(mContext, R.color.color_333333))
                helper.setImageResource(R.id.iv_like, R.drawable.ic_bbs_unliked)
            }
            // Posts with images collapse their text at 3 lines, and text-only posts at 7.
            if (!bean.images.isNullOrEmpty()) {
                helper.getView<ReadMoreTextView>(R.id.tv_text).setReadMoreMaxLine(3)
            } else {
                helper.getView<ReadMoreTextView>(R.id.tv_text).setReadMoreMaxLine(7)
            }
            if (!bean.images.isNullOrEmpty()) {
                val images = java.util.ArrayList<ImageInfo>()
                // The whole bean is serialized to JSON and handed to CustomPostPhotoAdapter
                // together with the image list.
                val jsonStr = JSON.toJSONString(bean)

                val nineGridView =
                    helper.getView<CustomNineGridView>(R.id.nine_grid_view)
                // A lone image is drawn in a fixed 200dp box whose ratio is width over height from
                // computeImageSize. For example, a 400x300 point gives 1.333. When
                // computeImageSize returns null, no ratio is set here.
                if (bean.images!!.size == 1) {
                    val singleSize = DensityUtils.dp2px(MainApplication.mContext, 200f)
                    nineGridView.setSingleImageSize(singleSize)
                    val point: Point? =
                        OssManager.getInstance().computeImageSize(bean.images!![0], singleSize)
                    if (point != null) {
                        nineGridView.setSingleImageRatio(point.x / point.y.toFloat())
                    }
                }
                for (str in bean.images!!) {
                    val info = PostImageInfo()
                    // The grid thumbnail uses the getSignedUrl result and the full-screen view
                    // uses the signUrl result. A SignedImageUrl contributes its url, and
                    // any other value its toString.
                    val url = OssManager.getInstance().getSignedUrl(str)
                    info.thumbnailUrl = if (url is SignedImageUrl) {
                        url.url
                    } else {
                        url.toString()
                    }

                    val originUrl = OssManager.getInstance().signUrl(str)
                    info.bigImageUrl = if (originUrl is SignedImageUrl) {
                        originUrl.url
                    } else {
                        originUrl.toString()
                    }
                    images.add(info)
                }
                val nineGridView1 = helper.getView<CustomNineGridView>(R.id.nine_grid_view)
                // Caps the grid at nine cells, so a post with more images shows only the first
                // nine.
                nineGridView1.setMaxSize(9)
                // 设置 Adapter
                nineGridView1.setAdapter(CustomPostPhotoAdapter(mContext, images, jsonStr))
                helper.setGone(R.id.nine_grid_view, true)
            } else {
                helper.setGone(R.id.nine_grid_view, false)
            }
            // The sign-card area has three cases. With no records it is hidden. With one record it
            // is always shown as the full list. With several records it shows a collapsed summary
            // of the first one plus a "+N" badge, unless expandedMap already holds this post's id.
            if (bean.recordDataSummary.isNullOrEmpty()) {
                helper.setGone(R.id.fl_sign, false)
            } else {
                helper.setGone(R.id.fl_sign, true)
                val recordDatas = bean.recordDataSummary as ArrayList<RecordDataSummary>
                if (recordDatas.size == 1) {
                    helper.setGone(R.id.ll_single_sign, false)
                        .setGone(R.id.rl_sign_detail, true)
                    val rlSign = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                    bindSignRecords(rlSign, recordDatas)
                } else {
                    // Several records require a non-null post id, since the id is the expandedMap
                    // key.
                    val bbsId = bean.id!!
                    if (expandedMap.containsKey(bbsId)) {
                        // 已展开
                        helper.setGone(R.id.ll_single_sign, false)
                            .setGone(R.id.rl_sign_detail, true)
                        val rlSign = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                        bindSignRecords(rlSign, recordDatas)
                    } else {
                        // 未展开
                        helper.setGone(R.id.ll_single_sign, true)
                            .setGone(R.id.rl_sign_detail, false)
                        // Collapsed summary: the type name and content come from the first record
                        // only, and the remaining records are represented only by the count badge.
                        val sf = SignCardFormatter.instance
                        val name = sf.getRecordTypeName(recordDatas[0].recordType!!)
                        val content = sf.summarizeRecord(recordDatas[0])
                        helper.setText(R.id.tv_sign_name, name)
                            .setText(R.id.tv_sign_content, content)
                        // The badge counts the hidden records, so 4 records show "+3".
                        helper.setText(R.id.tv_more_num, "+" + (recordDatas.size - 1))
                        // setOnClickListener replaces any listener left from an earlier bind, so
                        // the closure always holds this bind's bbsId and recordDatas. The tap
                        // records the expansion first, so later rebinds keep it, then swaps the
                        // views in place without notifying the adapter.
                        helper.getView<TextView>(R.id.tv_more_num).setOnClickListener { v ->
                            expandedMap[bbsId] = true
                            helper.setGone(R.id.ll_single_sign, false)
                                .setGone(R.id.rl_sign_detail, true)
                            val rlSign = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                            bindSignRecords(rlSign, recordDatas)
                        }
                    }
                }
            }
            // Copies the comments into a new list before slicing it for the preview.
            val allComments = bean.comments?.toList()

            if (!allComments.isNullOrEmpty()) {
                helper.setGone(R.id.ll_comment_container, true)
                val commentContainer =
                    helper.getView<LinearLayout>(R.id.ll_comment_container)
                // The cut-off uses the server's commentCount, not the loaded list size.
                // commentCount 10 with 5 loaded shows 3 comments plus the "all comments" link.
                // commentCount 2 with 5 loaded shows all 5 with no link, and a null count also
                // shows everything.
                val comments = if (bean.commentCount != null) {
                    if (bean.commentCount!! > 3) {
                        val maxComment = minOf(3, allComments.size)
                        allComments.subList(0, maxComment)
                            .also {
                                helper.setGone(R.id.tv_all_comment, true)
                            }
                    } else {
                        helper.setGone(R.id.tv_all_comment, false)
                        allComments
                    }
                } else {
                    helper.setGone(R.id.tv_all_comment, false)
                    allComments
                }
                // The post author's id is passed so that comments written by the author get the
                // "(楼主)" tag.
                this.bindComments(commentContainer, comments, bean.userid!!)
            } else {
                helper.setGone(R.id.tv_all_comment, false)
                helper.setGone(R.id.ll_comment_container, false)
            }
        }
    }


    /**
     * Partial rebind. Only the first payload is examined, and any further payloads are ignored.
     * LIKE redraws the like label and icon, COMMENT redraws the comment counter and preview, and
     * every other value rebuilds the image grid and the text line limit. Views outside the chosen
     * branch keep their current state.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: BBsHomeBean?, payloads: List<Any>) {
        val payload = payloads[0]
        // When item is null, nothing in the row is touched.
        item?.let { bean ->
            if (payload == LIKE) {
                helper.setText(
                    R.id.tv_like,
                    bean.likeCount?.takeIf { it != 0 }?.toString() ?: "赞"
                )
                val ivLike = helper.getView<ImageView>(R.id.iv_like)
                if (bean.likeStatus == 1) {
                    val skinThemeManager = SkinThemeManager.instance
                    helper.setTextColor(R.id.tv_like, skinThemeManager.getColor("BASIC_THEME_COLOR"))
                    ivLike.setImageResource(skinThemeManager.getColorResId("BBS_CONTENT_likedPic"))
                } else {
                    helper.setTextColor(R.id.tv_like,
                        ContextCompat.getColor(mContext, R.color.color_333333))
                    helper.setImageResource(R.id.iv_like, R.drawable.ic_bbs_unliked)
                }
            } else if (payload == COMMENT) {
                helper.setText(
                    R.id.tv_comment,
                    bean.commentCount?.takeIf { it != 0 }?.toString() ?: "评论"
                )
                // Same preview rules as convert: commentCount above 3 trims the preview to three
                // comments and shows the link, and otherwise every loaded comment is shown.
                val allComments = bean.comments?.toList()
                if (!allComments.isNullOrEmpty()) {
                    helper.setGone(R.id.ll_comment_container, true)
                    val commentContainer =
                        helper.getView<LinearLayout>(R.id.ll_comment_container)
                    val comments = if (bean.commentCount != null) {
                        if (bean.commentCount!! > 3) {
                            val maxComment = minOf(3, allComments.size)
                            allComments.subList(0, maxComment)
                                .also {
                                    helper.setGone(R.id.tv_all_comment, true)
                                }
                        } else {
                            helper.setGone(R.id.tv_all_comment, false)
                            allComments
                        }
                    } else {
                        helper.setGone(R.id.tv_all_comment, false)
                        allComments
                    }
                    this.bindComments(commentContainer, comments, bean.userid!!)
                } else {
                    helper.setGone(R.id.tv_all_comment, false)
                    helper.setGone(R.id.ll_comment_container, false)
                }
            } else {
                // Fallback branch for any payload other than LIKE or COMMENT. It sets visibility
                // directly rather than through setGone.
                val nineGridView = helper.getView<CustomNineGridView>(R.id.nine_grid_view)

                if (!bean.images.isNullOrEmpty()) {
                    val images = java.util.ArrayList<ImageInfo>()
                    val jsonStr = JSON.toJSONString(bean)

                    // Each thumbnail takes its url from getSignedUrl and each full-size entry from
                    // signUrl, using a SignedImageUrl's url or otherwise toString, as in convert.
                    for (str in bean.images!!) {
                        val info = PostImageInfo()
                        val url = OssManager.getInstance().getSignedUrl(str)
                        info.thumbnailUrl = if (url is SignedImageUrl) {
                            url.url
                        } else {
                            url.toString()
                        }

                        val originUrl = OssManager.getInstance().signUrl(str)
                        info.bigImageUrl = if (originUrl is SignedImageUrl) {
                            originUrl.url
                        } else {
                            originUrl.toString()
                        }
                        images.add(info)
                    }
                    nineGridView.setMaxSize(9)
                    // 设置 Adapter
                    nineGridView.setAdapter(CustomPostPhotoAdapter(mContext, images, jsonStr))
                    nineGridView.visibility = View.VISIBLE
                } else {
                    nineGridView.visibility = View.GONE
                }
                if (!bean.images.isNullOrEmpty()) {
                    helper.getView<ReadMoreTextView>(R.id.tv_text).setReadMoreMaxLine(3)
                } else {
                    helper.getView<ReadMoreTextView>(R.id.tv_text).setReadMoreMaxLine(7)
                }
            }
        }
    }


    /**
     * The visibility badge appears only on posts written by the signed-in user. Other users'
     * posts, and posts with a null author id, get both badge views hidden.
     */
    private fun bindPrivacyIcon(helper: BaseViewHolder, bean: BBsHomeBean) {
        val authorId = bean.userid
        val currentUserId = UserAccountManager.getInstance().userId

        if (authorId == null || authorId != currentUserId) {
            helper.setGone(R.id.iv_privacy, false).setGone(R.id.tv_private, false)
            return
        }

        // resolveVisible turns the post's visible flag and dateNum into a type code. Types 2, 3
        // and 4 show the icon plus the matching label. Type 1 and unknown codes hide both views,
        // although the public drawable is still set on the hidden icon.
        val visibleType = SignCardFormatter.instance.resolveVisible(bean.visible, bean.dateNum)
        val iconRes = when (visibleType) {
            1 -> {
                helper.setGone(R.id.iv_privacy, false).setGone(R.id.tv_private, false)
                R.drawable.ic_multi_privacy_public
            } // 公开
            2 -> {
                helper.setGone(R.id.iv_privacy, true).setGone(R.id.tv_private, true)
                    .setText(R.id.tv_private, "私密")
                R.drawable.ic_multi_privacy_safe
            } // 私密
            3 -> {
                helper.setGone(R.id.iv_privacy, true).setGone(R.id.tv_private, true)
                    .setText(R.id.tv_private, "粉丝可见")
                R.drawable.ic_multi_privacy_fans
            } // 粉丝可见
            4 -> {
                helper.setGone(R.id.iv_privacy, true).setGone(R.id.tv_private, true)
                    .setText(R.id.tv_private, "好友可见")
                R.drawable.ic_multi_privacy_circle
            } // 好友可见
            else -> {
                helper.setGone(R.id.iv_privacy, false).setGone(R.id.tv_private, false)
                R.drawable.ic_multi_privacy_public
            }
        }
        helper.getView<ImageView>(R.id.iv_privacy).setImageResource(iconRes)
    }

    /**
     * Rebuilds the expanded sign-card list from scratch. Clearing first means repeated binds and
     * the "+N" click never duplicate rows. Every record must have a non-null recordType.
     */
    private fun bindSignRecords(
        rlContainer: RoundLinearLayout,
        recordDatas: ArrayList<RecordDataSummary>,
    ) {
        rlContainer.removeAllViews()
        for (i in recordDatas.indices) {
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            // That is why WRAP_CONTENT params are supplied when the row is added.
            val signContent = LayoutInflater.from(mContext)
                .inflate(R.layout.item_sign_content, null) as LinearLayout
            signContent.findViewById<TextView>(R.id.tv_sign_name).text =
                SignCardFormatter.instance.getRecordTypeName(recordDatas[i].recordType!!)
            signContent.findViewById<TextView>(R.id.tv_sign_content).text =
                SignCardFormatter.instance.summarizeRecord(recordDatas[i])
            rlContainer.addView(signContent,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    /**
     * Rebuilds the comment preview, one inflated row per list entry, after clearing the old rows.
     * A comment gets the "(楼主)" tag when its userId equals the userId argument, the post author's
     * id. Two formats are produced: "name回复reply：text" when a reply target exists, otherwise
     * "name：text". A non-null row whose userName or text is empty is still added, with its
     * TextView left as inflated.
     */
    private fun bindComments(llContainer: LinearLayout, list: List<BBsComment>, userId: Int) {
        llContainer.removeAllViews()
        for (i in list.indices) {
            val comment: BBsComment? = list[i]
            val itemComment =
                LayoutInflater.from(mContext).inflate(R.layout.item_short_comment, null) as LinearLayout
            // Null entries in the list are skipped and produce no row.
            if (comment == null) continue
            val tvContent = itemComment.findViewById<TextView>(R.id.tv_content)
            val starFlag = if (comment.userId != null && userId == comment.userId) {
                "(楼主)"
            } else ""
            if (!comment.replyUserName.isNullOrEmpty() && comment.userName.isNullOrEmpty()
                    .not() && comment.text.isNullOrEmpty().not()
            ) {
                // 有回复哪个人的评论，进行区分
                //注意，需样式，颜色
                val commentString = "${comment.userName}$starFlag" + "回复" +
                        "${comment.replyUserName}：${comment.text}"
                // Span offsets are computed from the pieces of the string. Take userName "Ann" (3
                // chars) and starFlag "(楼主)" (4 chars): the bold name runs over 0..7 and "回复" over
                // 7..9. For replyUserName "Bo", the bold reply name runs over 9..11, the
                // full-width colon sits at 11, and the text starts at 12.
                val sp = SpannableString(commentString)
                sp.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            mContext,
                            R.color.color_333333,
                        )
                    ),
                    0,
                    comment.userName!!.length + starFlag.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    comment.userName!!.length + starFlag.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                sp.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            mContext,
                            R.color.color_333333
                        )
                    ),
                    comment.userName!!.length + starFlag.length,
                    comment.userName!!.length + starFlag.length + "回复".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )


                // Adds a RoundBackgroundSpan over exactly the same "回复" range as the color span
                // above, built from a parsed color literal and color_333333.
                sp.setSpan(
                    com.calmedor.weightrecord.ui.view.RoundBackgroundSpan(
                        Color.parseColor("#fff4f4ff"),
                        getColor(
                            mContext,
                            R.color.color_333333,
                        )
                    ),
                    comment.userName!!.length + starFlag.length,
                    comment.userName!!.length + starFlag.length + "回复".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            mContext,
                            R.color.color_333333,
                        )
                    ),
                    comment.userName!!.length + starFlag.length + "回复".length,
                    comment.userName!!.length + starFlag.length + "回复".length + comment.replyUserName!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    StyleSpan(Typeface.BOLD),
                    comment.userName!!.length + starFlag.length + "回复".length,
                    comment.userName!!.length + starFlag.length + "回复".length + comment.replyUserName!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The +1 skips the single-character full-width colon that separates the reply name
                // from the comment text.
                sp.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            mContext,
                            R.color.color_333333,
                        )
                    ),
                    comment.userName!!.length + starFlag.length + "回复".length + comment.replyUserName!!.length + 1,
                    comment.userName!!.length + starFlag.length + "回复".length + comment.replyUserName!!.length + 1 + comment.text!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvContent.text = sp
            } else if (comment.userName.isNullOrEmpty()
                    .not() && comment.text.isNullOrEmpty().not()
            ) {
                // Plain form. With userName "Ann", no tag and text "hi", the name is bold over
                // 0..3, the colon sits at 3 and the text is colored over 4..6.
                val commentString =
                    "${comment.userName}$starFlag" + "：" + "${comment.text}"
                val sp = SpannableString(commentString)
                sp.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            mContext,
                            R.color.color_333333
                        )
                    ),
                    0,
                    comment.userName!!.length + starFlag.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    comment.userName!!.length + starFlag.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            mContext,
                            R.color.color_333333
                        )
                    ),
                    comment.userName!!.length + starFlag.length + 1,
                    comment.userName!!.length + starFlag.length + 1 + comment.text!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvContent.text = sp
            }
            // Every row reached here is added with WRAP_CONTENT, since it was inflated without a
            // parent.
            llContainer.addView(
                itemComment, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
