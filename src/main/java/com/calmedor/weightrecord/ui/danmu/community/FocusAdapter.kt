/*
 * Binds community feed posts into rows built from item_follow_bbs_layout. Each row shows a privacy
 * badge, a follow button, the post text, avatar, like and comment counters, the post time, a grid
 * of signed image URLs, attached record summaries and up to three comment previews. convert does a
 * full bind. convertPayloads redraws only the part named by the LIKE_ACTION, FOLLOW_ACTION or
 * COMMENT_ACTION payload, or the image grid for any other payload. State that must outlive a
 * rebind lives in the adapter: expandedSigns records which posts show all their record summaries,
 * and isSuggest switches the follow button and divider styling for the whole list. The attach and
 * detach callbacks drive exposure reporting: a post with a trace is reported one second after its
 * row attaches, unless the row detaches first.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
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
import com.umeng.airec.RecAgent
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.bean.PostImageInfo
import com.calmedor.weightrecord.common.bean.UmengTrace
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.drawable.getColorCompat
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.ui.adapter.CustomPostPhotoAdapter
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.ReadMoreTextView
import com.calmedor.weightrecord.ui.view.RoundBackgroundSpan
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.nine.CustomNineGridView
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import kotlin.math.abs

/**
 * Clicks on the child views registered in convert go to the library's item-child click listener. A
 * caller that changes like, follow or comment state can pass one of the constants below as the
 * notifyItemChanged payload, so that only that part of the row is redrawn.
 */
class FocusAdapter : BaseQuickAdapter<BBsHomeBean, BaseViewHolder>(R.layout.item_follow_bbs_layout) {

    /**
     * Payload keys that convertPayloads matches by string equality. Each key selects which part of
     * a bound row is refreshed.
     */
    companion object {
        const val LIKE_ACTION = "like"
        const val COMMENT_ACTION = "comment"
        const val FOLLOW_ACTION = "follow"
    }


    /**
     * Post ids whose record summaries the user has expanded with the +N control. convert only
     * calls containsKey, so the stored Boolean is never read. Entries are added on click, which
     * keeps an expanded post expanded when its row is rebound or recycled.
     */
    val expandedSigns = HashMap<Int, Boolean>()
    /**
     * Traces of posts whose rows are currently attached, keyed by post id. Whether an entry is
     * present decides if a delayed exposure report is sent.
     */
    private var umengTraces = HashMap<Long, UmengTrace>()
    /**
     * Pending exposure runnables, keyed by row view, so that a detach can cancel the runnable
     * posted for that view.
     */
    private val exposeRunnables = HashMap<View, Runnable>()

    /**
     * Builds the one-line content for a record summary. Meal types list foods, exercise types list
     * exercises, and every other type, including 1004, is shown as a weight line. The result is an
     * empty string when the food or exercise list is empty, or, in the weight case, when weight is
     * null.
     */
    private fun buildSummaryText(recordDataSummary: RecordDataSummary):String{
        var text = ""
        when (recordDataSummary.recordType) {
            // 饮食记录
            1001,
            1002,
            1003,
            1006,
            1005,
            1007 -> {
                text = joinFoodNames(recordDataSummary.foods)
            }
            // 运动记录
            2002, 2003, 2004, 2005 -> {
                text = joinExerciseNames(recordDataSummary.exercises)
            }

            else -> {
                // Weight line: the weight with its unit, followed by a change suffix when
                // weightChange is present. For weight 60 and weightChange -1.5 the negative branch
                // applies and abs makes the change positive, so the line is the weight and unit,
                // then the lost-weight label with 1.5 and the unit. The exact number text comes
                // from ViewUtil.formatWeightForDisplay.
                recordDataSummary.apply {

                    if (weight != null) {
                        text = if (weightChange == null) {
                            text = "${ViewUtil.formatWeightForDisplay(weight!!)}${ViewUtil.getWeightUnitName(mContext)}"
                            text
                        } else {
                            // Zero means no change, a positive value is a gain and a negative
                            // value a loss. The sign only picks the label, so the amount is
                            // displayed without a sign.
                            when {
                                weightChange == 0f -> {
                                    text = "${ViewUtil.formatWeightForDisplay(weight!!)}${ViewUtil.getWeightUnitName(mContext)}" + " 无变化"
                                    text
                                }
                                weightChange!! > 0 -> {
                                    text =
                                        "${ViewUtil.formatWeightForDisplay(weight!!)}${ViewUtil.getWeightUnitName(mContext)}" + " 已增重${
                                            ViewUtil.formatWeightForDisplay(weightChange!!)
                                        }${
                                            ViewUtil.getWeightUnitName(mContext)
                                        }"
                                    text
                                }
                                else -> {
                                    text =
                                        "${ViewUtil.formatWeightForDisplay(weight!!)}${ViewUtil.getWeightUnitName(mContext)}" + " 已减重${
                                            ViewUtil.formatWeightForDisplay(abs(weightChange!!))
                                        }${
                                            ViewUtil.getWeightUnitName(mContext)
                                        }"
                                    text
                                }
                            }
                        }
                    }

                }

            }
        }
        return text
    }

    /**
     * Maps a record type to its row label. Every type not listed, including 1004 and unknown
     * codes, falls back to the weight label, which matches the else branch of buildSummaryText.
     */
    private fun getRecordTypeName(recordDataSummary: RecordDataSummary): String {
        return when (recordDataSummary.recordType) {
            2002 -> {
                "早晨运动"
            }
            2003 -> {
                "上午运动"
            }
            2004 -> {
                "下午运动"
            }
            2005 -> {
                "晚上运动"
            }
            1001 -> {
                "早餐"
            }
            1002 -> {
                "午餐"
            }
            1003 -> {
                "晚餐"
            }
            1005 -> {
                "上午加餐"
            }
            1006 -> {
                "下午加餐"
            }
            1007 -> {
                "晚上加餐"
            }
            else -> "体重"
        }
    }

    /**
     * Rebuilds the comment preview from scratch. Each call clears the container first, so
     * rebinding a recycled row does not stack old comments. userId is the post author's id and is
     * used to mark the author's own comments.
     */
    private fun renderComments(
        llContainer: LinearLayout,
        list: List<BBsComment?>,
        userId:Int
    ) {
        llContainer.removeAllViews()
        for (comment in list) {
            // The layout is inflated without a parent, so the layout params passed to addView
            // below set its size. A null comment is still inflated but is not added.
            val layout = LayoutInflater.from(mContext).inflate(R.layout.item_short_comment, null) as LinearLayout
            comment?.let {
                val tvContent: TextView = layout.findViewById(R.id.tv_content)
                var isR = ""
                // The author marker goes right after the commenter's name, and its length is
                // counted in every span offset below.
                it.userId?.let {i->
                    if(userId == i){
                         isR = "(楼主)"
                    }
                }

                // Reply form: name, marker, the two-character reply word, the reply target, a
                // full-width colon, then the text. For name Ann, no marker, target Bo and text hi,
                // the string has 10 characters. The spans cover 0 to 3 for the name, 3 to 5 for
                // the reply word, 5 to 7 for the target and 8 to 10 for the text, skipping the
                // colon at 7.
                if (!it.replyUserName.isNullOrEmpty() && !it.userName.isNullOrEmpty() && !it.text.isNullOrEmpty()) {
                    // Length of the reply word placed between the two names. The span offsets are
                    // only correct while this matches the length of that literal.
                    val lengthCount = 2
                    val content = "${it.userName}${isR}回复${it.replyUserName}：${it.text}"

                    val spanString = SpannableString(content)
                    spanString.setSpan(
                        ForegroundColorSpan(mContext.getColorCompat(R.color.color_333333)),
                        0,
                        it.userName!!.length + isR.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        it.userName!!.length + isR.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanString.setSpan(
                        ForegroundColorSpan(mContext.getColorCompat(R.color.color_333333)),
                        it.userName!!.length + isR.length,
                        it.userName!!.length + isR.length + lengthCount,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Draws the rounded background behind the reply word only, not behind either
                    // name.
                    spanString.setSpan(
                        RoundBackgroundSpan(
                            Color.parseColor("#fff4f4ff"),
                            mContext.getColorCompat(R.color.color_333333)
                        ),
                        it.userName!!.length + isR.length,
                        it.userName!!.length + isR.length + lengthCount,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanString.setSpan(
                        ForegroundColorSpan(mContext.getColorCompat(R.color.color_333333)),
                        it.userName!!.length + isR.length + lengthCount,
                        it.userName!!.length + isR.length + lengthCount + it.replyUserName!!.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        it.userName!!.length + isR.length + lengthCount,
                        it.userName!!.length + isR.length + lengthCount + it.replyUserName!!.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The extra 1 skips the colon, so only the comment text gets the lighter
                    // color.
                    spanString.setSpan(
                        ForegroundColorSpan(mContext.getColorCompat(R.color.color_99333333)),
                        it.userName!!.length + isR.length + lengthCount + it.replyUserName!!.length + 1,
                        it.userName!!.length + isR.length + lengthCount + it.replyUserName!!.length + 1 + it.text!!.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    tvContent.text = spanString
                } else if(!it.userName.isNullOrEmpty() && !it.text.isNullOrEmpty()){
                    val content = "${it.userName}${isR}：${it.text}"
                    val spanString = SpannableString(content)
                    spanString.setSpan(
                        ForegroundColorSpan(mContext.getColorCompat(R.color.color_333333)),
                        0,
                        it.userName!!.length + isR.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        it.userName!!.length + isR.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The offsets are the same as in the reply form, without the reply word and
                    // target. For name Ann with the four-character author marker, the text starts
                    // at 3 + 4 + 1 = 8.
                    spanString.setSpan(
                        ForegroundColorSpan(mContext.getColorCompat(R.color.color_99333333)),
                        it.userName!!.length + isR.length + 1,
                        it.userName!!.length + isR.length + 1 + it.text!!.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvContent.text = spanString
                }

                llContainer.addView(
                    layout,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }

    /**
     * Replaces the container's children with one name-and-summary row per record, in list order.
     * convert uses this both for a single record and for the expanded list.
     */
    private fun renderSignRecords(
        rlContainer: RoundLinearLayout,
        recordDatas: ArrayList<RecordDataSummary>
    ) {
        rlContainer.removeAllViews()
        for (recordData in recordDatas) {
            val layout = LayoutInflater.from(mContext).inflate(R.layout.item_sign_content, null) as LinearLayout
            val tvName: TextView = layout.findViewById(R.id.tv_sign_name)
            tvName.text = getRecordTypeName(recordData)

            val tvContent: TextView = layout.findViewById(R.id.tv_sign_content)
            val text = buildSummaryText(recordData)
            tvContent.text = text

            rlContainer.addView(
                layout,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * Only the current user's own posts get a badge. Posts by other users always hide both the
     * icon and the label.
     */
    private fun setPrivacyIcon(helper: BaseViewHolder, item: BBsHomeBean) {
        //显示隐私图标
        if (item.userid != UserAccountManager.getInstance().getUserId()) {
            helper.setGone(R.id.iv_privacy, false).setGone(R.id.tv_private, false)
        } else {

            // resolveVisible combines the stored visibility with dateNum to produce a code. Code 1
            // and any unknown code hide the badge. Codes 2, 3 and 4 show it with the private,
            // fans-only or friends-only label and icon.
            val isPublic = SignCardFormatter.resolveVisible(item.visible, item.dateNum)
            var iv = R.drawable.ic_multi_privacy_public
            when (isPublic) {
                1 -> {
                    helper.setGone(R.id.iv_privacy, false).setGone(R.id.tv_private, false)
                }
                2 -> {
                    //私密
                    iv = R.drawable.ic_multi_privacy_safe
                    helper.setGone(R.id.iv_privacy, true).setGone(R.id.tv_private, true)
                        .setText(R.id.tv_private, "私密")
                }
                3 -> {
                    iv = R.drawable.ic_multi_privacy_fans
                    //粉丝可见
                    helper.setGone(R.id.iv_privacy, true).setGone(R.id.tv_private, true)
                        .setText(R.id.tv_private, "粉丝可见")
                }
                4 -> {
                    //好友可见
                    iv = R.drawable.ic_multi_privacy_circle
                    helper.setGone(R.id.iv_privacy, true).setGone(R.id.tv_private, true)
                        .setText(R.id.tv_private, "好友可见")
                }
                else -> {
                    helper.setGone(R.id.iv_privacy, false).setGone(R.id.tv_private, false)
                }
            }
            // The icon is set for every own post, even when the badge is hidden. It starts as the
            // public icon and only the matching case replaces it.
            helper.getView<ImageView>(R.id.iv_privacy).setImageResource(iv)

        }
    }

    /**
     * Full bind of one row. Most parts are set on both sides of their condition, so a recycled
     * view does not keep the previous post's content.
     */
    override fun convert(helper: BaseViewHolder, item: BBsHomeBean?) {


        // Rows after the first data row always show the divider. The first data row, at position
        // headerLayoutCount, shows the divider and the live tip only in suggest mode.
        if (helper.layoutPosition > this.headerLayoutCount) {
            helper.setGone(R.id.view_divider, true)
        } else {
            helper.setGone(R.id.view_divider, isSuggest)
            helper.setGone(R.id.iv_live_tip, isSuggest)
        }
        // For a non-null item, this visibility is overridden by the setGone call on fl_gz below.
        val ivGz = helper.getView<RoundLinearLayout>(R.id.fl_gz)
        ivGz.visibility = if (isSuggest) View.VISIBLE else View.GONE

        // Clicks on these child views are delivered to the adapter's item-child click listener,
        // not to the item click listener.
        helper.addOnClickListener(
            R.id.fl_gz,
            R.id.ll_like,
            R.id.iv_head,
            R.id.tv_name,
            R.id.iv_danmu_edit,
            R.id.ll_comment,
            R.id.fl_sign
        )

        item?.apply {
            //设置私密图标
            setPrivacyIcon(helper, item)
            //显示关注
            val canClick = if (isSuggest){
                userid != UserAccountManager.getInstance().getUserId()
            }else{
                false
            }
            helper.setGone(R.id.fl_gz,canClick)

            // The text is set in both branches, so a recycled view drops its old content even
            // while the view is hidden.
            if (!text.isNullOrEmpty()) {
                helper.setGone(R.id.rtv_content,true)
                helper.setText(R.id.rtv_content, text)
            }else{
                helper.setGone(R.id.rtv_content,false)
                helper.setText(R.id.rtv_content, text)
            }

            val ivAvatar = helper.getView<ImageView>(R.id.iv_head)
            ivAvatar.loadUserAvatar(avatar, userid)
            helper.setText(R.id.tv_name, nickName)

            // A null or zero count shows the placeholder word instead of a number. A count of 12
            // shows 12.
            helper.setText(
                R.id.tv_danmu_like,
                if (likeCount == null || likeCount == 0) "赞" else "$likeCount"
            )

            helper.setText(
                R.id.tv_danmu_comment,
                if (commentCount == null || commentCount == 0) "评论" else "$commentCount"
            )

            // createTime is in seconds and is converted to milliseconds, so 1000 becomes 1000000.
            // A null time passes null to the formatter.
            helper.setText(R.id.tv_time, DateUtil.formatRecordTime(createTime?.let { it.toLong() * 1000 }))

            // Only a followStatus of 1 counts as followed, which gives the grey outline and the
            // followed label. Null and every other value show the blue follow style.
            if (followStatus == null || followStatus != 1) { //未关注
                helper.setTextColor(R.id.tv_danmu_follow, Color.parseColor("#FF7094FF"))
                ivGz.setSolidWithStroke(Color.WHITE, Color.parseColor("#FF7094FF"), false)
                helper.setText(R.id.tv_danmu_follow, "关注")
            } else {
                helper.getView<TextView>(R.id.tv_danmu_follow)
                    .setTextColor(Color.parseColor("#80979797"))
                ivGz.setSolidWithStroke(Color.WHITE, Color.parseColor("#80979797"), false)
                helper.setText(R.id.tv_danmu_follow, "已关注")
            }

            val iv = helper.getView<ImageView>(R.id.iv_like)
            // The liked state (likeStatus 1) takes its text color and icon from the current skin
            // theme. All other values use the fixed dark color and the default icon.
            if (likeStatus == null || likeStatus != 1) {
                helper.setTextColor(R.id.tv_danmu_like, ContextCompat.getColor(mContext, R.color.color_333333))
                helper.setImageResource(R.id.iv_like, R.drawable.ic_bbs_like)
            } else {
                helper.setTextColor(
                    R.id.tv_danmu_like,
                    SkinThemeManager.instance.getColor("BASIC_THEME_COLOR")
                )
                iv.setImageResource(SkinThemeManager.instance.getColorResId("BBS_CONTENT_likedPic"))
            }


            val ngvNineGridView = helper.getView<CustomNineGridView>(R.id.nine_grid_view)

            // The whole post is serialized once and passed to the photo adapter together with the
            // image list.
            val json = JSON.toJSONString(item)
            if (!images.isNullOrEmpty()) {
                val mList = ArrayList<ImageInfo>()
                // A single image is laid out 200dp wide, and its height comes from the ratio of
                // the size OssManager computes for that width. For example, 1200 by 800 gives a
                // ratio of 1.5. When no size is computed, the grid's ratio is left as it was.
                if (images!!.size == 1) {
                    //单张图片
                    val width = DensityUtils.dp2px(
                        MainApplication.mContext,
                        200F
                    )
                    ngvNineGridView.setSingleImageSize(width)
                    val imgRs = OssManager.getInstance().computeImageSize(images!![0], width)
                    if (imgRs != null) {
                        ngvNineGridView.setSingleImageRatio(imgRs.x / imgRs.y.toFloat())
                    }
                }

                // Thumbnail and full image are signed through two separate OssManager calls. For a
                // SignedImageUrl its url field is used, otherwise the object's string form.
                for (url in images!!) {
                    val imageInfo = PostImageInfo()
                    val glideUrl = OssManager.getInstance().getSignedUrl(url)
                    imageInfo.thumbnailUrl =
                        if (glideUrl is SignedImageUrl) glideUrl.url else glideUrl.toString()
                    val bigImage = OssManager.getInstance().signUrl(url)
                    imageInfo.bigImageUrl =
                        if (bigImage is SignedImageUrl) bigImage.url else bigImage.toString()
                    mList.add(imageInfo)
                }

                // The grid shows at most nine images.
                ngvNineGridView.setMaxSize(9)
                val adapter = CustomPostPhotoAdapter(
                    mContext,
                    mList,
                    json
                )
                ngvNineGridView.setAdapter(adapter)
                ngvNineGridView.visibility = View.VISIBLE

            } else {
                // Even with no images, an empty adapter is set before the grid is hidden, so a
                // recycled grid drops the previous post's images.
                ngvNineGridView.setMaxSize(9)
                val mList = ArrayList<ImageInfo>()
                val adapter = CustomPostPhotoAdapter(
                    mContext,
                    mList,
                    json
                )
                ngvNineGridView.setAdapter(adapter)
                ngvNineGridView.visibility = View.GONE
            }

            // Posts with images collapse their text after 3 lines; text-only posts collapse after
            // 7.
            if (!images.isNullOrEmpty()) {
                helper.getView<ReadMoreTextView>(R.id.rtv_content).setReadMoreMaxLine(3)
            } else {
                helper.getView<ReadMoreTextView>(R.id.rtv_content).setReadMoreMaxLine(7)
            }


            // Record summaries: with none, the block is hidden. With one, the detail list is
            // shown. With several, only the first is shown with a +N control, unless the post id
            // is already in expandedSigns.
            if (item.recordDataSummary.isNullOrEmpty()){
                helper.setGone(R.id.fl_sign,false)
            }else{
                helper.setGone(R.id.fl_sign,true)
                // renderSignRecords takes an ArrayList, so the list is cast here. The branches
                // below require item.id to be non-null.
                val recordDatas = item.recordDataSummary as ArrayList<RecordDataSummary>

                if (recordDatas.size == 1) {
                    helper.setGone(R.id.ll_single_sign, false)
                        .setGone(R.id.rl_sign_detail, true)
                    val rlContainer = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                    renderSignRecords(rlContainer, recordDatas)

                } else if (expandedSigns.containsKey(item.id!!)) {
                    // 已点击更多，显示全部
                    helper.setGone(R.id.ll_single_sign, false)
                        .setGone(R.id.rl_sign_detail, true)
                    val rlContainer = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                    renderSignRecords(rlContainer, recordDatas)

                } else {
                    // 显示第一条 + 更多按钮
                    helper.setGone(R.id.ll_single_sign, true)
                        .setGone(R.id.rl_sign_detail, false)
                    val recordData = recordDatas[0]

                    // Number of hidden records: with 4 records the control reads +3.
                    val more = recordDatas.size - 1
                    val name = getRecordTypeName(recordData)
                    val content = buildSummaryText(recordData)
                    helper.setText(R.id.tv_sign_name, name)
                    helper.setText(R.id.tv_sign_content, content)
                    helper.setText(R.id.tv_more_num, "+$more")

                    // The listener is replaced on every bind, so it captures this row's holder and
                    // record list. The id is recorded first so the list stays expanded when the
                    // row is bound again. The views are then switched and filled immediately,
                    // without waiting for a rebind.
                    helper.getView<TextView>(R.id.tv_more_num).setOnClickListener {
                        expandedSigns.put(item.id!!, true)
                        helper.setGone(R.id.ll_single_sign, false)
                            .setGone(R.id.rl_sign_detail, true)
                        val rlContainer = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                        renderSignRecords(rlContainer, recordDatas)
                    }
                }
            }

            // takeIf turns an empty list into null, so both an empty and a missing list take the
            // same hidden branch.
            val newItem = item?.comments?.takeIf { it.isNotEmpty() }
            //评论UI
            if (!newItem.isNullOrEmpty()) {
                helper.setGone(R.id.ll_comment_container, true)
                val llContainer = helper.getView<LinearLayout>(R.id.ll_comment_container)
                //最多三条数据
                var commentTopList: List<BBsComment> = newItem
                // 设置查看全部评论可见性（大于 3 条评论时显示）

                if(item.commentCount != null){
                   if (item.commentCount!! > 3) {
                       commentTopList = newItem.take(3)
                       helper.setGone(R.id.tv_all_comment, true)
                   }else{
                       helper.setGone(R.id.tv_all_comment, false)
                   }
                }else{
                    helper.setGone(R.id.tv_all_comment, false)
                }

                renderComments(
                    llContainer,
                    commentTopList,
                    item.userid!!
                )
            } else {
                helper.setGone(R.id.tv_all_comment, false)
                helper.setGone(R.id.ll_comment_container, false)
            }
        }

    }

    /**
     * Partial rebind. Only the first payload is read, so when several notifications are merged
     * into one bind, the later keys are ignored. The payload list must be non-empty.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: BBsHomeBean?, payloads: List<Any>) {
        val payload = payloads[0]
        item?.apply {
            when {
                // Redraws only the like counter, its color and its icon, from the item's current
                // likeCount and likeStatus.
                payload == LIKE_ACTION -> {
                    val iv = helper.getView<ImageView>(R.id.iv_like)
                    helper.setText(
                        R.id.tv_danmu_like,
                        if (likeCount == null || likeCount == 0) "赞" else "$likeCount"
                    )
                    if (likeStatus == null || likeStatus != 1) {
                        helper.setTextColor(R.id.tv_danmu_like, ContextCompat.getColor(mContext, R.color.color_333333))
                        helper.setImageResource(R.id.iv_like, R.drawable.ic_bbs_unliked)
                    } else {
                        helper.setTextColor(
                            R.id.tv_danmu_like,
                            SkinThemeManager.instance.getColor("BASIC_THEME_COLOR")
                        )
                        iv.setImageResource(SkinThemeManager.instance.getColorResId("BBS_CONTENT_likedPic"))
                    }
                }
                // Uses the same follow styling rule as convert: only status 1 shows the followed
                // state.
                payload == FOLLOW_ACTION -> {
                    if (followStatus == null || followStatus != 1) { //未关注
                        helper.setTextColor(R.id.tv_danmu_follow, Color.parseColor("#FF7094FF"))
                        val ivGz = helper.getView<RoundLinearLayout>(R.id.fl_gz)
                        ivGz.setSolidWithStroke(Color.WHITE, Color.parseColor("#FF7094FF"), false)
                        helper.setText(R.id.tv_danmu_follow, "关注")
                    } else {
                        helper.getView<TextView>(R.id.tv_danmu_follow)
                            .setTextColor(Color.parseColor("#80979797"))
                        val ivGz = helper.getView<RoundLinearLayout>(R.id.fl_gz)
                        ivGz.setSolidWithStroke(
                            Color.WHITE,
                            Color.parseColor("#80979797"),
                            false
                        )
                        helper.setText(R.id.tv_danmu_follow, "已关注")
                    }
                }
                // Refreshes the comment counter and the preview list. The see-all link follows the
                // same rule as in convert, with an added list-size check.
                payload == COMMENT_ACTION -> {
                    helper.setText(
                        R.id.tv_danmu_comment,
                        if (commentCount == null || commentCount == 0) "评论" else "$commentCount"
                    )
                    val newItem = item.comments?.takeIf { it.isNotEmpty() }
                    //评论UI
                    if (!newItem.isNullOrEmpty()) {
                        helper.setGone(R.id.ll_comment_container, true)
                        val llContainer = helper.getView<LinearLayout>(R.id.ll_comment_container)
                        //最多三条数据
                        var commentTopList: List<BBsComment> = newItem
                        // 设置查看全部评论可见性（大于 3 条评论时显示）

                        if(item.commentCount != null){
                            // The list size also triggers truncation here, so a list of 5 with a
                            // count of 2 still shows only 3 comments, plus the link.
                            if (item.commentCount!! > 3 || newItem.size > 3) {
                                commentTopList = newItem.take(3)
                                helper.setGone(R.id.tv_all_comment, true)
                            }else{
                                helper.setGone(R.id.tv_all_comment, false)
                            }
                        }else{
                            helper.setGone(R.id.tv_all_comment, false)
                        }

                        renderComments(
                            llContainer,
                            commentTopList,
                            item.userid!!
                        )
                    } else {
                        helper.setGone(R.id.tv_all_comment, false)
                        helper.setGone(R.id.ll_comment_container, false)
                    }
                }
                else -> {
                    // Any other payload rebuilds the image grid from the item's current images and
                    // resets the read-more limit. The single-image size, and hiding the grid when
                    // the list is empty, are not handled in this branch.
                    val ngvNineGridView = helper.getView<CustomNineGridView>(R.id.nine_grid_view)
                    if (!images.isNullOrEmpty()) {

                        val mList = ArrayList<ImageInfo>()
                        val json = JSON.toJSONString(item)
                        for (url in images!!) {
                            val imageInfo = PostImageInfo()
                            val glideUrl = OssManager.getInstance().getSignedUrl(url)
                            imageInfo.thumbnailUrl =
                                if (glideUrl is SignedImageUrl) glideUrl.url else glideUrl.toString()
                            val bigImage = OssManager.getInstance().signUrl(url)
                            imageInfo.bigImageUrl =
                                if (bigImage is SignedImageUrl) bigImage.url else bigImage.toString()
                            mList.add(imageInfo)
                        }

                        ngvNineGridView.setMaxSize(9)
                        val adapter = CustomPostPhotoAdapter(
                            mContext,
                            mList,
                            json
                        )
                        ngvNineGridView.setAdapter(adapter)
                        ngvNineGridView.visibility = View.VISIBLE

                    }
                    if (!images.isNullOrEmpty()) {
                        helper.getView<ReadMoreTextView>(R.id.rtv_content).setReadMoreMaxLine(3)
                    } else {
                        helper.getView<ReadMoreTextView>(R.id.rtv_content).setReadMoreMaxLine(7)
                    }
                }
            }
        }

    }

    /**
     * Suggest mode for the whole list. It is read on every bind, so after changing it the caller
     * has to refresh the rows for the change to appear.
     */
    private var isSuggest = false

    /**
     * Joins exercises with 、 and adds no separator after the last one. An amount is added only
     * when count is non-zero and unit is non-empty, and it follows the name directly with no
     * space. Otherwise only the name is used.
     */
    fun joinExerciseNames(exercises: List<SignCard.UserSignCardExercise>?): String {
        var stringBuilder = ""
        if(!exercises.isNullOrEmpty()){
            val sb = StringBuilder()
            exercises.forEachIndexed { index, f ->
                val name = f.exerciseName
                if (0f.compareTo(f.count) != 0 && StringUtils.isNotNullOrEmpty(f.unit)) {
                    sb.append("$name")
                    sb.append("${(StringUtils.trimZeroDecimal("${f.count}") + f.unit)}")
                } else {
                    sb.append("$name")
                }

                if (index != exercises.size - 1) {
                    sb.append("、")
                }
            }
            stringBuilder = sb.toString()
        }
        return stringBuilder
    }

    /**
     * Works like joinExerciseNames, except that a space separates the food name from its amount.
     * For two foods, the first with count 2 and unit g and the second with count 0, the result is
     * the first name, a space, the formatted 2 and g, then 、 and the second name alone.
     */
    fun joinFoodNames(foods: List<SignCard.UserSignCardFood>?): String {
        var stringBuilder = ""
        if(!foods.isNullOrEmpty()){
            val sb = StringBuilder()
            foods.forEachIndexed { index, f ->
                val name = f.foodName
                if (0f.compareTo(f.count) != 0 && StringUtils.isNotNullOrEmpty(f.unit)) {
                    sb.append("$name ")
                    sb.append("${(StringUtils.trimZeroDecimal("${f.count}") + f.unit)}")
                } else {
                    sb.append("$name")
                }

                if (index != foods.size - 1) {
                    sb.append("、")
                }
            }
            stringBuilder = sb.toString()
        }
        return stringBuilder
    }

    /**
     * setSuggest and setSuggestState both write this same flag.
     */
    fun isSuggest(): Boolean {
        return isSuggest
    }

    fun setSuggest(isSuggest:Boolean){
        this.isSuggest = isSuggest
    }


    /**
     * Cancels the pending exposure report for this view and drops the post's trace. A runnable
     * that still fires afterwards finds no entry and reports nothing.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The trace to remove is found through the row's current adapter position, and is removed
        // by the post's id.
        val pos = holder.adapterPosition
        exposeRunnables.remove(holder.itemView)?.let { holder.itemView.removeCallbacks(it) }
        getItem(pos)?.run {
            umengTraces.remove(this.id!!.toLong())
        }

    }

    /**
     * Reports an exposure only if the post's trace is still registered, meaning its row has not
     * detached since the report was scheduled. The trace sent is the item's own umengTrace.
     */
    private fun reportExpose(item: BBsHomeBean?,adapter: FocusAdapter) {
        item?.run {
            // 仍在屏幕上（未被移除）时才上报曝光
            if(adapter.umengTraces[this.id!!.toLong()]!=null){
                AnalyticsHelper.reportTrace(
                    MainApplication.mContext,
                    this.umengTrace,
                    RecAgent.BHV_EVT_TYPE.expose,
                    101
                )
            }
        }
    }

    /**
     * Only posts that carry a trace are tracked. The trace is registered by post id, and a report
     * is posted to the row view with a one-second delay. The runnable is stored by view so that a
     * detach can cancel it.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val pos = holder.adapterPosition
        getItem(pos)?.run {
            if (this.umengTrace != null) {

                umengTraces[this.id!!.toLong()] = this.umengTrace!!
                // The runnable captures this item, so the report is for the post that was bound
                // when the row attached.
                val exposeRunnable = Runnable { reportExpose(this,this@FocusAdapter) }
                exposeRunnables[holder.itemView] = exposeRunnable
                holder.itemView.postDelayed(
                   exposeRunnable,
                    1000
                )

            }
        }

    }

    /**
     * Has the same effect as setSuggest.
     */
    fun setSuggestState(g: Boolean) {
        isSuggest = g
    }
}
