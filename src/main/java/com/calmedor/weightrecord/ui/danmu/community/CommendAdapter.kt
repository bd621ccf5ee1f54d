/*
 * Binds community feed posts (BBsHomeBean) into the item_personal_rv row of a BaseQuickAdapter
 * list and reports delayed exposure events for posts that carry a trace. convert does the full
 * bind: author header, follow styling, like state, image grid, the line limit of the text, and the
 * check-in summary. convertPayloads redraws only the part named by the first payload. Attach and
 * detach work as a pair through exposedTraces and pendingExposures, so a post is reported only if
 * its row stays attached for a second. getSignTitle, getWeightTxt, formatFoods and formatExercises
 * turn each RecordDataSummary into a label and a line of text, and expandedIds keeps a post's
 * check-in list open across rebinds.
 */
package com.calmedor.weightrecord.ui.danmu.community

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
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.ui.adapter.CustomPostPhotoAdapter
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.ReadMoreTextView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.nine.CustomNineGridView
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.StringUtils
import kotlin.math.abs

/**
 * Each row is bound from one BBsHomeBean, and child clicks are routed through the ids registered
 * in convert.
 */
class CommendAdapter :
    BaseQuickAdapter<BBsHomeBean, BaseViewHolder>(R.layout.item_personal_rv) {
    /**
     * Payload keys for notifyItemChanged. They select which part convertPayloads redraws, and any
     * other payload falls through to the image-grid rebuild.
     */
    companion object {
        const val LIKE = "like"
        const val COMMENT = "comment"
        const val FOLLOW = "follow"
    }
    
    // 记录每条帖子的打卡记录是否已展开
    val expandedIds = HashMap<Int, Boolean>()
    /**
     * Keys are post ids of rows that are currently attached. Only the key's presence is read, by
     * reportExposure, to tell whether the row is still on screen when the delayed report fires.
     */
    private var exposedTraces = HashMap<Long, UmengTrace>()
    /**
     * Maps a row's item view to its pending one-second exposure task, so detaching can cancel that
     * exact Runnable.
     */
    private val pendingExposures = HashMap<View, Runnable>()


    /**
     * Rebinds every visible part of a row, and recycled holders are fully reset here. Each branch
     * sets both states (visible/gone, liked/unliked) so nothing stale from a previous post
     * remains.
     */
    override fun convert(helper: BaseViewHolder, item: BBsHomeBean?) {
        // These ids are delivered to the adapter's child-click listener. The fl_sign click is
        // registered here, but the "+N" expander handles its own click below.
        helper.addOnClickListener(
            R.id.cl_item_container, R.id.iv_comment, R.id.iv_head,
            R.id.tv_name, R.id.iv_danmu_edit, R.id.ll_praise, R.id.fl_sign
        )
        item?.apply {
            // setGone takes "visible". The follow container shows only for other users' posts and
            // is hidden on the viewer's own posts.
            helper.setGone(
                R.id.cl_item_container, userid != UserAccountManager.getInstance().getUserId()
            )
            helper.setGone(R.id.tv_content, text.isNullOrEmpty().not())
            helper.setText(R.id.tv_content, item.text)
            val imageView = helper.getView<ImageView>(R.id.iv_head)
            imageView.loadUserAvatar(avatar, userid)
            helper.setText(R.id.tv_name, nickName)
            // A zero or null count falls back to the word label. For example, likeCount 12 shows
            // "12", while 0 or null shows 赞.
            helper.setText(R.id.tv_praise_num, likeCount?.takeIf { it != 0 }?.toString() ?: "赞")
            helper.setText(R.id.tv_comment_num, commentCount?.takeIf { it != 0 }?.toString() ?: "评论")
            // createTime is treated as seconds and multiplied by 1000 into milliseconds before
            // formatting. A null createTime passes null through.
            helper.setText(R.id.tv_time, DateUtil.formatRecordTime(item.createTime?.toLong()?.times(1000L)));
            //关注
            if (item.followStatus != 1) {
                // followStatus 1 means followed. Any other value, including null, takes this
                // unfollowed style.
                helper.setTextColor(R.id.tv_follow, Color.parseColor("#FF7094FF"))
                helper.getView<RoundLinearLayout>(R.id.cl_item_container)
                    .setSolidWithStroke(Color.WHITE, Color.parseColor("#FF7094FF"), false)
                helper.setText(R.id.tv_follow, "关注")
            } else {
                helper.getView<TextView>(R.id.tv_follow)
                    .setTextColor(Color.parseColor("#80979797"))
                helper.getView<RoundLinearLayout>(R.id.cl_item_container)
                    .setSolidWithStroke(Color.WHITE, Color.parseColor("#80979797"), false)
                helper.setText(R.id.tv_follow, "已关注")
            }

            //点赞
            val view = helper.getView<ImageView>(R.id.iv_praise)
            // Any likeStatus other than 1, null included, is drawn as unliked. The liked branch
            // takes its color and icon from the current skin theme.
            if (item.likeStatus != 1) {
                helper.setTextColor(
                    R.id.tv_praise_num, ContextCompat.getColor(mContext, R.color.color_333333)
                )
                helper.setImageResource(R.id.iv_praise, R.drawable.ic_bbs_unliked)
            } else {
                helper.setTextColor(
                    R.id.tv_praise_num,
                    SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")
                )
                view.setImageResource(
                    SkinThemeManager.getInstance().getColorResId(
                        "BBS_CONTENT_likedPic"
                    )
                )
            }
            val nineGridView = helper.getView<CustomNineGridView>(R.id.nine_grid_view)
            // The whole post is serialized once and attached to every image and to the grid
            // adapter, so tapping an image can carry the full post.
            val originJson = JSON.toJSONString(this)
            if (!item.images.isNullOrEmpty()) {
                val imageInfos: MutableList<ImageInfo> = ArrayList()
                // A single image gets a size cap of 200dp. If OssManager can compute its
                // dimensions, the grid receives width/height as the ratio, so an image of 400×300
                // gives about 1.33.
                if (item.images!!.size == 1) {
                    var maxSize = DensityUtils.dp2px(MainApplication.mContext, 200f)
                    nineGridView.setSingleImageSize(maxSize)
                    // When computeImageSize returns null, no ratio is set, and the grid keeps
                    // whatever ratio it had before.
                    OssManager.getInstance().computeImageSize(item.images!![0], maxSize)
                        ?.let { nineGridView.setSingleImageRatio(it.x * 1f / it.y) }
                }
                // Each image gets two addresses: the thumbnail from getSignedUrl and the full-size
                // image from signUrl. For each one, a SignedImageUrl contributes its url and
                // anything else is stringified.
                for (image in item.images!!) {
                    val imageInfo = PostImageInfo()
                    val thumbnailUrl =
                        OssManager.getInstance().getSignedUrl(
                            image
                        )
                    // SignedImageUrl contributes its url field; any other return is
                    // stringified.
                    imageInfo.thumbnailUrl =
                        if (thumbnailUrl is SignedImageUrl) {
                            thumbnailUrl.url
                        } else {
                            thumbnailUrl.toString()
                        }
                    val url =
                        OssManager.getInstance().signUrl(
                            image
                        )
                    imageInfo.bigImageUrl =
                        if (url is SignedImageUrl) {
                            url.url
                        } else {
                            url.toString()
                        }
                    imageInfo.setData(originJson)
                    imageInfos.add(imageInfo)
                }
                // Both branches install a fresh adapter, so a recycled row never shows the
                // previous post's photos. With no images, the grid gets an empty list and is
                // hidden.
                nineGridView.setMaxSize(3)
                nineGridView.setAdapter(
                    CustomPostPhotoAdapter(
                        mContext, imageInfos, originJson
                    )
                )
                nineGridView.setVisibility(View.VISIBLE)
            } else {
                // This adapter is empty, so a recycled grid drops the previous post's images
                // before it is hidden.
                nineGridView.setMaxSize(3)
                nineGridView.setAdapter(
                    CustomPostPhotoAdapter(
                        mContext, ArrayList(), originJson
                    )
                )
                nineGridView.setVisibility(View.GONE)
            }

            //设置文本内容
            if (!item.images.isNullOrEmpty()) {
                helper.getView<ReadMoreTextView>(R.id.tv_content).setReadMoreMaxLine(3)
            } else {
                helper.getView<ReadMoreTextView>(R.id.tv_content).setReadMoreMaxLine(7)
            }

            // 处理签到内容
            if (item.recordDataSummary.isNullOrEmpty()) {
                helper.setGone(R.id.fl_sign, false)
            } else {
                helper.setGone(R.id.fl_sign, true)
                // The cast assumes the summary list is an ArrayList, because fillSignRecords takes
                // one.
                val recordDatas = item.recordDataSummary as ArrayList<RecordDataSummary>
                
                // A single record needs no collapse: the detail container shows it directly and
                // the one-line row is hidden.
                if (recordDatas.size == 1) {
                    // 只有1个餐次时，直接显示详细信息
                    helper.setGone(R.id.ll_single_sign, false)
                        .setGone(R.id.rl_sign_detail, true)
                    val rl_sign_detail = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                    fillSignRecords(rl_sign_detail, recordDatas)
                } else {
                    // 多个餐次时，根据展开状态显示
                    val isExpanded = expandedIds.containsKey(this.id!!)
                    // Expansion is remembered by post id rather than by holder. A list the user
                    // opened therefore stays open after the row scrolls off and is rebound.
                    if (isExpanded) {
                        helper.setGone(R.id.ll_single_sign, false)
                            .setGone(R.id.rl_sign_detail, true)
                        val rl_sign_detail = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                        fillSignRecords(rl_sign_detail, recordDatas)
                    } else {
                        helper.setGone(R.id.ll_single_sign, true)
                            .setGone(R.id.rl_sign_detail, false)
                        // When collapsed, only the first record is shown, and the badge counts the
                        // rest. With 4 records the badge reads "+3".
                        val title = getSignTitle(recordDatas.get(0))
                        val content = getWeightTxt(recordDatas.get(0))
                        helper.setText(R.id.tv_sign_name, title)
                        helper.setText(R.id.tv_sign_content, content)
                        helper.setText(R.id.tv_more_num, "+${recordDatas.size - 1}")
                        // Expanding switches the views and fills the details in place, without
                        // notifying the adapter. expandedIds makes later binds of this post
                        // reproduce the expanded state.
                        helper.getView<TextView>(R.id.tv_more_num).setOnClickListener { view ->
                            expandedIds[this.id!!] = true
                            helper.setGone(R.id.ll_single_sign, false)
                                .setGone(R.id.rl_sign_detail, true)
                            val rl_sign_detail = helper.getView<RoundLinearLayout>(R.id.rl_sign_detail)
                            fillSignRecords(rl_sign_detail, recordDatas)
                        }
                    }
                }
            }
        }
    }

    /**
     * Partial rebind driven by notifyItemChanged payloads. Only payloads[0] is read, and its value
     * picks one section to redraw instead of the whole row.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: BBsHomeBean?, payloads: MutableList<Any>) {
        val payload = payloads[0]
        item?.apply {
            // LIKE, FOLLOW and COMMENT repeat the matching styling from convert. Any other payload
            // rebuilds the image grid and resets the text's line limit.
            when (payload) {
                LIKE -> {
                    val view = helper.getView<ImageView>(R.id.iv_praise)
                    helper.setText(
                        R.id.tv_praise_num, likeCount?.takeIf { it != 0 }?.toString() ?: "赞"
                    )
                    if (item.likeStatus != 1) {
                        helper.setTextColor(
                            R.id.tv_praise_num, ContextCompat.getColor(mContext, R.color.color_333333)
                        )
                        helper.setImageResource(R.id.iv_praise, R.drawable.ic_bbs_unliked)
                    } else {
                        helper.setTextColor(
                            R.id.tv_praise_num, SkinThemeManager.getInstance()
                                .getColor("BASIC_THEME_COLOR")
                        )
                        view.setImageResource(
                            SkinThemeManager.getInstance().getColorResId(
                                "BBS_CONTENT_likedPic"
                            )
                        )
                    }
                }
                FOLLOW -> {
                    //关注
                    if (item.followStatus != 1) {
                        helper.setTextColor(R.id.tv_follow, Color.parseColor("#FF7094FF"))
                        helper.getView<RoundLinearLayout>(R.id.cl_item_container)
                            .setSolidWithStroke(Color.WHITE, Color.parseColor("#FF7094FF"), false)
                        helper.setText(R.id.tv_follow, "关注")
                    } else {
                        helper.getView<TextView>(R.id.tv_follow)
                            .setTextColor(Color.parseColor("#80979797"))
                        helper.getView<RoundLinearLayout>(R.id.cl_item_container)
                            .setSolidWithStroke(Color.WHITE, Color.parseColor("#80979797"), false)
                        helper.setText(R.id.tv_follow, "已关注")
                    }
                }
                COMMENT -> {
                    helper.setText(R.id.tv_comment_num, commentCount?.takeIf { it != 0 }?.toString() ?: "评论")
                }
                else -> {
                    // Unlike convert, this path sets no single-image size or ratio, and it does
                    // not attach the serialized post to each PostImageInfo. Only the grid adapter
                    // receives the serialized post.
                    val nineGridView = helper.getView<CustomNineGridView>(R.id.nine_grid_view)
                    if (!item.images.isNullOrEmpty()) {
                        val imageInfos: MutableList<ImageInfo> = java.util.ArrayList()
                        // The post is serialized here only when it has images, and only for the
                        // grid adapter.
                        val originJson = JSON.toJSONString(item)
                        for (image in item.images!!) {
                            val imageInfo = PostImageInfo()
                            val thumbnailUrl = OssManager.getInstance().getSignedUrl(image)
                            imageInfo.thumbnailUrl =
                                if (thumbnailUrl is SignedImageUrl) {
                                    thumbnailUrl.url
                                } else {
                                    thumbnailUrl.toString()
                                }
                            val url = OssManager.getInstance().signUrl(image)
                            imageInfo.bigImageUrl =
                                if (url is SignedImageUrl) {
                                    url.url
                                } else {
                                    url.toString()
                                }
                            imageInfos.add(imageInfo)
                        }
                        nineGridView.setMaxSize(3)
                        nineGridView.setAdapter(
                            CustomPostPhotoAdapter(
                                mContext, imageInfos, originJson
                            )
                        )
                        nineGridView.setVisibility(View.VISIBLE)

                    }
                    //设置文本内容
                    if (!item.images.isNullOrEmpty()) {
                        helper.getView<ReadMoreTextView>(R.id.tv_content).setReadMoreMaxLine(3)
                    } else {
                        helper.getView<ReadMoreTextView>(R.id.tv_content).setReadMoreMaxLine(7)
                    }
                }
            }

        }

    }


    /**
     * Cancels the pending exposure and drops the post's id. A report that was already queued then
     * finds no entry and does nothing.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.adapterPosition
        // The pending task is cancelled before the item lookup, so it is removed even when the
        // position no longer maps to an item.
        pendingExposures.remove(holder.itemView)?.let { holder.itemView.removeCallbacks(it) }
        val item = getItem(position) ?: return
        // Removing the id is what marks the post as no longer on screen for reportExposure.
        exposedTraces.remove(item.id!!.toLong())
    }

    /**
     * Only posts with a umengTrace are tracked. Each attach records the id and queues a report one
     * second later.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        val item = getItem(position) ?: return
        item.umengTrace?.let {
            exposedTraces.put(item.id!!.toLong(), it)
            // The task removes its own entry before reporting, so pendingExposures holds only
            // tasks that have not run.
            val task = Runnable {
                pendingExposures.remove(holder.itemView)
                reportExposure(item)
            }
            pendingExposures[holder.itemView] = task
            // The report runs on the view's handler after 1000 ms. Detaching in the meantime
            // cancels it through pendingExposures.
            holder.itemView.postDelayed(task, 1000)
        }
    }

    // 条目仍在展示中时上报曝光
    private fun reportExposure(item: BBsHomeBean?) {
        // Returns early unless the post's id is still in exposedTraces, which is the case only
        // while its row has not been detached since scheduling.
        item?.let { exposedTraces[it.id!!.toLong()] } ?: return
        AnalyticsHelper.reportTrace(
            MainApplication.mContext, item.umengTrace, RecAgent.BHV_EVT_TYPE.expose, 101
        )
    }


    // 获取签到标题
    private fun getSignTitle(recordDataSummary: RecordDataSummary): String {
        // Meal codes 1001–1003 and 1005–1007, and exercise codes 2002–2005, each map to a fixed
        // label. Every other recordType, including null, is labelled 体重.
        return when (recordDataSummary.recordType) {
            1001 -> "早餐"
            1002 -> "午餐"
            1003 -> "晚餐"
            1005 -> "上午加餐"
            1006 -> "下午加餐"
            1007 -> "晚上加餐"
            2002 -> "早晨运动"
            2003 -> "上午运动"
            2004 -> "下午运动"
            2005 -> "晚上运动"
            else -> "体重"
        }
    }
    /**
     * Picks the text by recordType group. Meals list foods, exercises list exercises, and any
     * other type shows the weight when one exists, otherwise an empty string.
     */
    private fun getWeightTxt(recordDataSummary: RecordDataSummary):String{
        val foodName = when {
            recordDataSummary.recordType == 1001 || recordDataSummary.recordType == 1002 ||
                    recordDataSummary.recordType == 1003 || recordDataSummary.recordType == 1005
                    || recordDataSummary.recordType == 1006 || recordDataSummary.recordType == 1007 -> {
                formatFoods(recordDataSummary.foods)
            }
            recordDataSummary.recordType == 2002 || recordDataSummary.recordType == 2003 ||
                    recordDataSummary.recordType == 2004 || recordDataSummary.recordType == 2005 -> {
                formatExercises(recordDataSummary.exercises)
            }
            // This branch is reached only for types outside both groups. A meal type with no foods
            // yields "" rather than falling back to the weight.
            recordDataSummary.weight != null -> {
                if (recordDataSummary.weightChange != null) {
                    // The sign of weightChange picks the wording. For example, weight 60 with
                    // change -1.5 shows the weight, unit, " 已减重", then the absolute change 1.5 and
                    // the unit. A change of 0 adds " 无变化".
                    if (recordDataSummary.weightChange!! == 0f) {
                        ViewUtil.formatWeightForDisplay(recordDataSummary.weight!!) + ViewUtil.getWeightUnitName(mContext) + " 无变化"
                    } else if (recordDataSummary.weightChange!! > 0) {
                        ViewUtil.formatWeightForDisplay(recordDataSummary.weight!!) + ViewUtil.getWeightUnitName(mContext) + " 已增重" + ViewUtil.formatWeightForDisplay(recordDataSummary.weightChange!!) + ViewUtil.getWeightUnitName(mContext)
                    } else {
                        ViewUtil.formatWeightForDisplay(recordDataSummary.weight!!) + ViewUtil.getWeightUnitName(mContext) + " 已减重" + ViewUtil.formatWeightForDisplay(abs(recordDataSummary.weightChange!!)) + ViewUtil.getWeightUnitName(mContext)
                    }

                } else {
                    ViewUtil.formatWeightForDisplay(recordDataSummary.weight!!) + ViewUtil.getWeightUnitName(mContext)
                }
            }
            else -> ""
        }
        return foodName
    }
    
    // 填充签到记录
    private fun fillSignRecords(rlContainer: RoundLinearLayout, recordDatas: ArrayList<RecordDataSummary>) {
        // Clearing first stops rows from piling up when a recycled or re-expanded container is
        // filled again.
        rlContainer.removeAllViews()
        for (i in 0 until recordDatas.size) {
            val recordDataSummary = recordDatas[i]
            // The row is inflated without a parent, so its XML layout params are not applied.
            // Wrap-content params are therefore supplied when it is added.
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_content, null) as LinearLayout
            val signName = itemView.findViewById<TextView>(R.id.tv_sign_name)
            signName.text = getSignTitle(recordDataSummary)
            val signContent = itemView.findViewById<TextView>(R.id.tv_sign_content)
            signContent.text = getWeightTxt(recordDataSummary)
            // Each record becomes one stacked row containing its title and text.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            rlContainer.addView(itemView, layoutParams)
        }
    }


    /**
     * Joins exercises with "、". Name and count+unit are appended with no space between them, and
     * the count is dropped when it is 0 or the unit is empty. An empty or null list gives "".
     */
    fun formatExercises(exercises: List<SignCard.UserSignCardExercise>?): String {
        if (exercises.isNullOrEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        for ((index, exercise) in exercises.withIndex()) {
            val name = exercise.exerciseName

            // Both conditions are required. For example, a count of 0 with a unit shows only the
            // name.
            if (exercise.count != 0f && StringUtils.isNotNullOrEmpty(exercise.unit)) {
                sb.append("$name")
                val countStr = exercise.count.toString()
                sb.append(StringUtils.trimZeroDecimal(countStr) + exercise.unit)
            } else {
                sb.append(name)
            }
            // The separator goes after every entry except the last, so three entries yield two
            // separators.
            if (index != exercises.size - 1) {
                sb.append("、")
            }
        }
        return sb.toString()
    }

    /**
     * Same joining as formatExercises, except that a space separates the food name from its
     * count+unit.
     */
    fun formatFoods(foods: List<SignCard.UserSignCardFood>?): String {
        if (foods.isNullOrEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        for ((index, food) in foods.withIndex()) {
            val name = food.foodName

            if (food.count != 0f && StringUtils.isNotNullOrEmpty(food.unit)) {
                // The trailing space is the only difference from formatExercises, so foods read as
                // "name count+unit".
                sb.append("$name ")
                val countStr = food.count.toString()
                sb.append(StringUtils.trimZeroDecimal(countStr) + food.unit)
            } else {
                sb.append(name)

            }
            if (index != foods.size - 1) {
                sb.append("、")
            }
        }
        return sb.toString()
    }

}
