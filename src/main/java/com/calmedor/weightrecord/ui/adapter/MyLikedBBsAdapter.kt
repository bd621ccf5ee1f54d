/*
 * Binds feed posts (BBsHomeBean) into list rows: author avatar and nickname, text, time, like and
 * comment counts, the follow button, a grid of signed image URLs and a summary of attached sign
 * records. convert does a full bind, while convertPayloads rebinds only the part named by the
 * first payload (like, follow, comment) and falls back to redrawing the image grid for any other
 * payload. Sign records go through getRecordTypeName and formatSignContent to become name/content
 * pairs. They are shown either as one collapsed row with a "+N" badge or as a full list built by
 * addSignRecords. expandedPositions keeps which positions the user expanded, so later binds of the
 * same position stay expanded, and showDivider must be set before rows are bound to take effect.
 */
package com.calmedor.weightrecord.ui.adapter

import android.graphics.Color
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
import com.calmedor.weightrecord.common.SignedImageUrl as OssGlideUrl
import com.calmedor.weightrecord.common.bean.PostImageInfo
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.nine.CustomNineGridView
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.StringUtils

/**
 * Clicks on the child views registered in convert reach callers through BaseQuickAdapter's
 * item-child-click listener rather than through listeners set here.
 */
class MyLikedBBsAdapter : BaseQuickAdapter<BBsHomeBean, BaseViewHolder>(R.layout.item_follow_bbs_layout) {

    /**
     * Read in convert only for rows whose layout position is not past headerLayoutCount; it is
     * passed as the visible flag of setGone, so true shows the dividers.
     */
    var showDivider = false

    /**
     * Keys are adapter positions whose multi-record sign section was expanded by tapping "+N";
     * only key presence is checked, the value is always true, and entries are only ever added.
     */
    val expandedPositions = HashMap<Int, Boolean>()

    /**
     * Food types 1001–1003 and 1005–1007 give joined food names, exercise types 2002–2005 give
     * joined exercise names, and every other code is treated as a weight record, so an unknown
     * type with a null weight yields an empty string.
     */
    private fun formatSignContent(recordDataSummary: RecordDataSummary):String{
        val content = when (recordDataSummary.recordType) {
            1001,
            1002,
            1003,
            1005,
            1006,
            1007->{
                joinFoodNames(recordDataSummary.foods)
            }
            2002,
            2003,
            2004,
            2005->{
                joinExerciseNames(recordDataSummary.exercises)

            }
            else->{
                // A weightChange of 0 takes the 增重 branch because the test is >= 0; a change of
                // -1.5 takes the 减重 branch and prints the absolute value, giving formatted weight,
                // unit, 已减重, formatted 1.5, unit.
                if(recordDataSummary.weight == null){
                    ""
                }else if(recordDataSummary.weightChange!=null && recordDataSummary.weightChange!! >=0){
                    "${ViewUtil.formatWeightForDisplay(recordDataSummary.weight!!)}${ViewUtil.getWeightUnitName(mContext)}已增重${ViewUtil.formatWeightForDisplay(recordDataSummary.weightChange!!)}${ViewUtil.getWeightUnitName(mContext)}"
                }else if(recordDataSummary.weightChange!=null){
                    "${ViewUtil.formatWeightForDisplay(recordDataSummary.weight!!)}${ViewUtil.getWeightUnitName(mContext)}已减重${ViewUtil.formatWeightForDisplay(Math.abs(recordDataSummary.weightChange!!))}${ViewUtil.getWeightUnitName(mContext)}"
                }else{
                    ViewUtil.formatWeightForDisplay(recordDataSummary.weight!!) + ViewUtil.getWeightUnitName(mContext)
                }
            }
        }
        return content
    }

    /**
     * Uses the same codes as formatSignContent, and the else label 体重 matches that method's weight
     * branch, so a row's name and content always describe the same kind of record.
     */
    private fun getRecordTypeName(recordDataSummary: RecordDataSummary):String{
        val name = when (recordDataSummary.recordType) {
            1001 ->{
                 "早餐"
            }
            1002->{
                "午餐"
            }
            1003->{
                "晚餐"
            }
            1005->{
                "上午加餐"
            }
            1006->{
                "下午加餐"
            }
            1007->{
                "晚上加餐"
            }
            2002->{
                "早晨运动"
            }
            2003->{
                "上午运动"
            }
            2004->{
                "下午运动"
            }
            2005->{
                "晚上运动"
            }
            else->{
                "体重"
            }
        }
        return name
    }

    /**
     * Null or empty input gives "". Each entry is the name followed directly, with no space, by
     * the count (after trimZeroDecimal) and the unit. The count is added only when it is non-zero
     * and the unit is non-empty; otherwise only the name is added.
     */
    fun joinExerciseNames(exercises: List<SignCard.UserSignCardExercise>?): String {
        if (exercises.isNullOrEmpty()) {
            return ""
        }
        val stringBuilder = StringBuilder()
        exercises.forEachIndexed { index, record ->
            val data = record.exerciseName
            // A count of exactly 0f or an empty unit would print a meaningless amount, so the name
            // alone is used.
            if (record.count != 0f && StringUtils.isNotNullOrEmpty(record.unit)) {
                stringBuilder.append(data.toString())
                stringBuilder.append(StringUtils.trimZeroDecimal(record.count.toString())+ record.unit)
            } else {
                stringBuilder.append(data)
            }
            // The separator goes between entries only, so three entries give "A、B、C" with no
            // trailing mark.
            if (index != exercises.size - 1) {
                stringBuilder.append("、")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * 食物记录名字处理
     */
    fun joinFoodNames(list: List<SignCard.UserSignCardFood>?): String {
        // Same rules as joinExerciseNames, except that a space is put between the food name and
        // its amount.
        if (list.isNullOrEmpty()) {
            return ""
        }
        val stringBuilder = StringBuilder()
        list.forEachIndexed { index, record ->
            val data = record.foodName
            if (record.count != 0f && StringUtils.isNotNullOrEmpty(record.unit)) {
                stringBuilder.append(data + " ")
                stringBuilder.append(StringUtils.trimZeroDecimal(record.count.toString())+ record.unit)
            } else {
                stringBuilder.append(data)
            }
            if (index != list.size - 1) {
                stringBuilder.append("、")//名字之间用“、”分隔
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Clearing first is required because row views are recycled; without it, records of the
     * previously bound item would pile up in the container.
     */
    private fun addSignRecords(rlContainer: RoundLinearLayout, recordDatas:ArrayList<RecordDataSummary>) {
        rlContainer.removeAllViews()
        for (recordData in recordDatas) {
            // Inflated with a null parent, so the layout params are given explicitly in addView
            // below.
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_content, null)
            val ll = itemView  as LinearLayout
            val tvName = ll.findViewById<TextView>(R.id.tv_sign_name)
            val tvContent = ll.findViewById<TextView>(R.id.tv_sign_content)
            val name = getRecordTypeName(recordData)
            val content = formatSignContent(recordData)
            tvName.setText(name)
            tvContent.setText(content)
            rlContainer.addView(ll, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }



    /**
     * A full bind: every view state is set in both branches of each condition, so a recycled row
     * never keeps values from the item it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: BBsHomeBean?) {
        // Rows past the header count always show view_divider. Rows at or before it follow
        // showDivider for both dividers. For example, with no header, position 0 obeys the flag
        // and positions 1 and up always show the divider.
        if(helper.layoutPosition > headerLayoutCount){
            helper.setGone(R.id.view_divider,true)

        }else{
            helper.setGone(R.id.view_divider,showDivider)
            helper.setGone(R.id.view_full_divider,showDivider)
        }
        // These ids are reported as child clicks; tv_more_num is not among them because it gets
        // its own listener below.
        helper.addOnClickListener(R.id.rl_follow,R.id.cl_like,R.id.iv_head,R.id.tv_nick_name,R.id.iv_danmu_edit,R.id.cl_comment,R.id.ll_single_sign,R.id.fl_sign)
        if(item!=null){
            // Despite its name this holds the post author's id; the follow button is visible only
            // when the author is not the current user.
            val loginUserId = item.userid
            val userId = UserAccountManager.getInstance().userId
            helper.setGone(R.id.rl_follow,!(loginUserId == userId))
            val text = item.text

            helper.setText(R.id.tv_description,text)
            val imageView = helper.getView<ImageView>(R.id.iv_head)
            imageView.loadUserAvatar(item.avatar,item.userid)
            helper.setText(R.id.tv_nick_name,item.nickName)

            val likeCount = item.likeCount
            // A null or zero count shows the label 赞 instead of a number; the same rule is used in
            // convertPayloads.
            var like = if(likeCount==null || likeCount == 0) "赞" else likeCount.toString()
            helper.setText(R.id.tv_like,like)

            val commentCount = item.commentCount
            var comment = if(commentCount==null || commentCount == 0) "评论" else commentCount.toString()
            helper.setText(R.id.tv_comment,comment)

            // createTime is treated as seconds and multiplied by 1000 to get milliseconds; a null
            // createTime passes null through to formatRecordTime.
            helper.setText(R.id.tv_date,DateUtil.formatRecordTime(item.createTime?.toLong()?.times(1000)))


            // Only status 1 gets the grey 已关注 style; any other value, including null, gets the
            // blue 关注 style. The same logic is repeated for PAYLOAD_FOLLOW.
            var followStatus = item.followStatus
            if(followStatus == 1){
                helper.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#80979797"))
                helper.getView<RoundLinearLayout>(R.id.rl_follow)
                    .setSolidWithStroke(
                        Color.WHITE,
                        Color.parseColor("#80979797"),
                        false
                    )
                helper.setText(R.id.tv_follow,"已关注")
            }else{
                helper.setTextColor(R.id.tv_follow,Color.parseColor("#FF7094FF"))
                helper.getView<RoundLinearLayout>(R.id.rl_follow)
                    .setSolidWithStroke(
                        Color.WHITE,
                        Color.parseColor("#FF7094FF"),
                        false
                    )
                helper.setText(R.id.tv_follow,"关注")
            }

            // The liked state takes its color and icon from the current skin theme, while the
            // unliked state uses fixed resources.
            val likeStatus = item.likeStatus //点赞状态：1已点赞
            if(likeStatus == 1){
                helper.setTextColor(R.id.tv_like,SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
                helper.getView<ImageView>(R.id.iv_like).setImageResource(SkinThemeManager.getInstance().getColorResId("BBS_CONTENT_likedPic"))
            }else{
                helper.setTextColor(R.id.tv_like, ContextCompat.getColor(mContext,R.color.color_333333))
                helper.setImageResource(R.id.iv_like,R.drawable.ic_bbs_unliked)

            }
            var imViewPic = helper.getView<CustomNineGridView>(R.id.nine_grid_view)
            // The whole post is serialized on every bind and handed to the photo adapter along
            // with the image list.
            var postBeanJs = JSON.toJSONString(item)

            if (!item.images.isNullOrEmpty()) {
                val ninegridviewData = java.util.ArrayList<ImageInfo>()

                // A single image is capped at 200dp, and its aspect ratio comes from
                // computeImageSize; when that returns null, no ratio is set on this bind.
                if (item.images!!.size == 1) {
                    val maxSize = DensityUtils.dp2px(MainApplication.mContext, 200f)
                    imViewPic.setSingleImageSize(maxSize)
                    val size = OssManager.getInstance().computeImageSize(item.images!![0], maxSize)
                    size?.let {
                        // An int divided by a Float gives a Float ratio, for example 400 / 300f ≈
                        // 1.33.
                        imViewPic.setSingleImageRatio(it.x / size.y.toFloat())
                    }
                }
                for (imageUrl in item.images!!) {
                    val imageInfo = PostImageInfo()

                    // Two URLs are built for each image, a thumbnail from getSignedUrl and a large
                    // one from signUrl. When either result is a SignedImageUrl its url field is
                    // used; otherwise its string form is used.
                    val thumbnailUrl = OssManager.getInstance().getSignedUrl(imageUrl)

                    imageInfo.thumbnailUrl =
                        if (thumbnailUrl is OssGlideUrl) thumbnailUrl.url
                        else thumbnailUrl.toString()

                    val bigImageUrl = OssManager.getInstance().signUrl(imageUrl)

                    imageInfo.bigImageUrl = if (bigImageUrl is OssGlideUrl) bigImageUrl.url
                    else bigImageUrl.toString()
                    ninegridviewData.add(imageInfo)
                }

                imViewPic.setMaxSize(3)
                imViewPic.setAdapter(
                    CustomPostPhotoAdapter(
                        mContext,
                        ninegridviewData,postBeanJs
                    )
                )
                imViewPic.setVisibility(View.VISIBLE)
            } else {
                // An empty adapter is still set before hiding the grid, so a recycled row drops
                // the previous post's images.
                imViewPic.setMaxSize(3)
                val ninegridviewData = java.util.ArrayList<ImageInfo>()
                imViewPic.setAdapter(
                    CustomPostPhotoAdapter(
                        mContext,
                        ninegridviewData,postBeanJs
                    )
                )
                imViewPic.setVisibility(View.GONE)

            }
            val recordSummaries = item.recordDataSummary
            if(recordSummaries.isNullOrEmpty()){
                // With no records, the whole sign section is hidden.
                helper.setGone(R.id.fl_sign, false)
            }else{
                helper.setGone(R.id.fl_sign, true)
                val recordDatas = item.recordDataSummary as ArrayList<RecordDataSummary>
                // A single record is always shown as the full list in rl_sign_detail, with no "+N"
                // badge.
                if(recordDatas.size == 1){
                    helper.setGone(R.id.ll_single_sign, false).setGone(R.id.rl_sign_detail, true)
                    val rlContainer = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                    addSignRecords(rlContainer, recordDatas)
                }else{
                    // For several records, a position that was expanded earlier is drawn expanded
                    // again on every later bind.
                    if(expandedPositions.containsKey(helper.adapterPosition)){
                        helper.setGone(R.id.ll_single_sign, false).setGone(R.id.rl_sign_detail, true)
                        val rlContainer = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                        addSignRecords(rlContainer, recordDatas)
                    }else{
                        // Collapsed view: the first record plus a badge counting the rest, so four
                        // records show "+3".
                        helper.setGone(R.id.ll_single_sign, true).setGone(R.id.rl_sign_detail, false)

                        val name = getRecordTypeName(recordDatas[0])
                        val content = formatSignContent(recordDatas[0])
                        helper.setText(R.id.tv_sign_name, name)
                            .setText(R.id.tv_sign_content, content)
                            .setText(R.id.tv_more_num, "+" + (recordDatas.size - 1))
                        // The listener is replaced on each bind. A tap reports the view to
                        // Tracker, records the position and redraws only this holder directly,
                        // without calling notify on the adapter.
                        helper.getView<TextView>(R.id.tv_more_num).setOnClickListener {view ->
                            com.bytedance.applog.tracker.Tracker.onClick(view)
                            expandedPositions.set( helper.adapterPosition,true)
                            helper.setGone(R.id.ll_single_sign, false).setGone(R.id.rl_sign_detail, true)
                            val rlContainer = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                            addSignRecords(rlContainer, recordDatas)
                        }
                    }
                }
            }

        }
    }

    /**
     * Only the first payload is read, and the item's current fields are used, so callers must
     * update the bean before sending the payload.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: BBsHomeBean?, payloads: MutableList<Any>) {
        val data = payloads.get(0)
        item?.let {
            // These are Kotlin == comparisons, which check string equality against the companion
            // constants.
            if(data == PAYLOAD_LIKE){
                val likeCount = item.likeCount
                val cmtLikeCount = if(likeCount==null || likeCount == 0) "赞" else likeCount.toString()
                helper.setText(R.id.tv_like,cmtLikeCount)

                val cmtLikeStatus = item.likeStatus //点赞状态：1已点赞
                if(cmtLikeStatus == 1){
                    helper.setTextColor(R.id.tv_like,SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
                    helper.getView<ImageView>(R.id.iv_like).setImageResource(SkinThemeManager.getInstance().getColorResId("BBS_CONTENT_likedPic"))
                }else{
                    helper.setTextColor(R.id.tv_like, ContextCompat.getColor(mContext,R.color.color_333333)).setImageResource(R.id.iv_like,R.drawable.ic_bbs_unliked)

                }
            }else if(data == PAYLOAD_FOLLOW){
                var followStatus = item.followStatus
                if(followStatus == 1){
                    helper.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#80979797"))
                    helper.getView<RoundLinearLayout>(R.id.rl_follow)
                        .setSolidWithStroke(
                            Color.WHITE,
                            Color.parseColor("#80979797"),
                            false
                        )
                    helper.setText(R.id.tv_follow,"已关注")
                }else{
                    helper.setTextColor(R.id.tv_follow,Color.parseColor("#FF7094FF"))
                    helper.getView<RoundLinearLayout>(R.id.rl_follow)
                        .setSolidWithStroke(
                            Color.WHITE,
                            Color.parseColor("#FF7094FF"),
                            false
                        )
                    helper.setText(R.id.tv_follow,"关注")
                }
            }else if(data == PAYLOAD_COMMENT){
                val commentCount = item.commentCount
                val cmtText = if(commentCount==null || commentCount == 0) "评论" else commentCount.toString()
                helper.setText(R.id.tv_comment,cmtText)


            } else {
                // Any payload other than the three constants rebinds only the image grid, using
                // the same steps as convert.
                var imViewPic = helper.getView<CustomNineGridView>(R.id.nine_grid_view)
                var postBeanJs = JSON.toJSONString(item)
                if (!item.images.isNullOrEmpty()) {
                    val ninegridviewData = java.util.ArrayList<ImageInfo>()
                    //incase single image
                    if (item.images!!.size == 1) {
                        val maxSize = DensityUtils.dp2px(MainApplication.mContext, 200f)
                        imViewPic.setSingleImageSize(maxSize)
                        val size = OssManager.getInstance().computeImageSize(item.images!![0], maxSize)
                        size?.let {
                            imViewPic.setSingleImageRatio(it.x / size.y.toFloat())
                        }
                    }
                    //get data source
                    for (imageUrl in item.images!!) {
                        val imageInfo = PostImageInfo()


                        val thumbnailUrl = OssManager.getInstance().getSignedUrl(imageUrl)

                        imageInfo.thumbnailUrl =
                            if (thumbnailUrl is OssGlideUrl) thumbnailUrl.url
                            else thumbnailUrl.toString()

                        val bigImageUrl = OssManager.getInstance().signUrl(imageUrl)

                        imageInfo.bigImageUrl = if (bigImageUrl is OssGlideUrl) bigImageUrl.url
                        else bigImageUrl.toString()
                        ninegridviewData.add(imageInfo)
                    }
                    //init adapter
                    imViewPic.setMaxSize(3)
                    imViewPic.setAdapter(
                        CustomPostPhotoAdapter(
                            mContext,
                            ninegridviewData,postBeanJs
                        )
                    )
                    imViewPic.setVisibility(View.VISIBLE)
                } else {
                    imViewPic.setMaxSize(3)
                    val ninegridviewData = java.util.ArrayList<ImageInfo>()
                    imViewPic.setAdapter(
                        CustomPostPhotoAdapter(
                            mContext,
                            ninegridviewData,postBeanJs
                        )
                    )
                    imViewPic.setVisibility(View.GONE)

                }


            }
        }


    }

    /**
     * 设置是否显示分割线，默认不显示
     */
    fun setShowDividerFlag(show:Boolean){
        // Nothing is refreshed here, so rows already on screen keep their divider state until they
        // are bound again.
        showDivider = show
    }

    /**
     * convertPayloads compares the first payload against these keys to decide which part of a row
     * to redraw.
     */
    companion object {
        //改变被点赞条件状态
        const val PAYLOAD_LIKE = "like"
        //改变评论内容count
        const val PAYLOAD_COMMENT= "comment"
        //改变关注状态
        const val PAYLOAD_FOLLOW="follow"

    }
}
