/*
 * Binds each group task row of a RecyclerView list: a GroupTaskItem becomes a status icon, a name,
 * an optional points bonus and, once something is recorded for the task, a summary of that record.
 * convert picks one of three displays: a single post drawn inline, several posts paged through a
 * Banner whose pages are drawn by the inner SignBannerAdapter, or a water-habit progress ring. The
 * public flags isSignEnabled and isLocked are read during binding, so changing them only shows
 * once rows are rebound. Picture taps inside banner pages go to itemClickListener, banner page
 * taps go to beanCallback, and three child views are registered for the base adapter's child click
 * handling.
 */
package com.calmedor.weightrecord.ui.group.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.bean.GroupTaskItem
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.ui.group.component.GroupPrefs
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RingProgressView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.DensityUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.fenvatia.library.util.ResultCallback
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.abs

/**
 * Every row uses the item_group_sign_task layout; GroupTaskItem supplies the counts, posts, habits
 * and record type that drive each bind.
 */
class GroupSignTaskAdapter : BaseQuickAdapter<GroupTaskItem, BaseViewHolder>(R.layout.item_group_sign_task) {
    /**
     * When false, the points bonus text stays hidden on every row, whatever the item's integral.
     */
    var isSignEnabled: Boolean = false
    /**
     * When true, a 6001 habit row never shows the add icon and the sign icon is made unclickable.
     */
    var isLocked: Boolean = false

    /**
     * Receives the post behind a banner page when that page is tapped; with no callback set, the
     * tap does nothing.
     */
    var beanCallback: ResultCallback<BBsHomeBean>? = null
    /**
     * Receives taps on the picture of a banner page, together with the tapped post and its
     * ImageView.
     */
    var itemClickListener: OnItemClickListener? = null

    /**
     * Read once from the current skin when the adapter is built; a later skin change is not picked
     * up by an existing adapter.
     */
    private var bonusTextColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")
    /**
     * Converted to pixels once and shared by both image loaders, which round only the right-hand
     * corners with it.
     */
    private val cornerRadius = DensityUtils.dpToPx(5f)

    /**
     * Builds a new SignBannerAdapter over the given posts on every call and styles the indicator:
     * 4 dp dots that widen to 9 dp when selected, 4 dp apart.
     */
    private fun setupBanner(bannerView: Banner<BBsHomeBean, SignBannerAdapter>, indicator: RectangleIndicator, data: List<BBsHomeBean>?) {
        bannerView.run {
            setAdapter(SignBannerAdapter(data)).setIndicator(indicator, false)
                    .setIndicatorHeight(ViewUtil.dpToPx(4f))
                    .setIndicatorRadius(ViewUtil.dpToPx(2f))
                    .setIndicatorNormalWidth(ViewUtil.dpToPx(4f))
                    .setIndicatorSelectedWidth(ViewUtil.dpToPx(9f))
                    .setIndicatorSpace(ViewUtil.dpToPx(4f))
                    .setIndicatorNormalColorRes(R.color.color_20_333333)
                    .setIndicatorSelectedColorRes(R.color.color_70_333333)
        }
    }

    /**
     * createTime is held in seconds and multiplied by 1000 for the formatter, so 1,700,000,000
     * becomes 1,700,000,000,000 ms; a null createTime is passed on as null.
     */
    private fun bindSignTime(baseViewHolder: BaseViewHolder, item: BBsHomeBean) {
        val createTime = item.createTime
        baseViewHolder.setText(R.id.tv_sign_time, DateUtils.formatTime(createTime?.let { it.toLong() * 1000 }))
    }

    /**
     * Three outcomes: nothing recorded gives the unselected drawable; a 6001 record that is
     * neither done nor locked gives the skin's add icon; any other record gives the skin's done
     * icon.
     */
    private fun updateSignIcon(signIcon: ImageView, hasRecord: Boolean, isSignDone: Boolean, recordType: Int) {
        if (hasRecord) {
            val iconAdd = SkinThemeManager.getInstance().getResourceId("GROUP_DAY_TASK_ADD")
            val iconDone = SkinThemeManager.getInstance().getResourceId("GROUP_DAY_TASK_COM")

            if (recordType == 6001 && !isSignDone && !isLocked) {
                signIcon.setImageResource(iconAdd)
            } else {
                signIcon.setImageResource(iconDone)
            }
        } else {
            signIcon.setImageResource(R.drawable.ic_group_task_unselected)
        }
    }

    /**
     * Each call must set every view it relies on, because BaseViewHolder rows are reused for other
     * items as the list scrolls.
     */
    override fun convert(baseViewHolder: BaseViewHolder, item: GroupTaskItem) {
        // These three child ids are routed to the base adapter's child click listener rather than
        // the row click.
        baseViewHolder.addOnClickListener(R.id.iv_sign, R.id.ll_sign_content, R.id.iv_sign_pic)

        // Missing counts fall back to 0, so a task with no daily limit counts as fully signed once
        // it has any record.
        val dayFinishedNum = item.daySignCompleteNum ?: 0
        val dayLimitNum = item.dayLimitNum ?: 0

        val bbsPostList = item.postBases
        val habitList = item.habits
        val hasHabit = habitList?.let { it.size > 0 } ?: false
        // A row counts as recorded when it has at least one post or at least one habit entry.
        val hasRecord = if (bbsPostList?.let { it.size > 0 } == true || hasHabit) true else false
        // Example: with 2 of 3 daily completions hasSigned is false; at 3 of 3, or 4 of 3, it is
        // true.
        val hasSigned = hasRecord && dayFinishedNum >= dayLimitNum
        // Elvis binds tighter than the comparison, so this reads (size or 0) > 1: true only for
        // two or more posts.
        val multiCheckIn = bbsPostList?.size ?: 0 > 1
        val pointValue = item.integral ?: 0F

        val signIcon = baseViewHolder.getView<ImageView>(R.id.iv_sign)
        updateSignIcon(signIcon, hasRecord, hasSigned, item.recordType ?: 0)

        // In this library setGone(id, true) shows a view and false hides it. The duration and time
        // texts are blanked first so a reused row never keeps a previous item's values.
        baseViewHolder.setText(R.id.tv_sign_name, item.aliasName)
                .setText(R.id.tv_sign_tip, item.desc)
                .setGone(R.id.tv_sign_bonus, isSignEnabled && hasRecord && pointValue > 0)
                .setText(R.id.tv_sign_bonus, "+${pointValue}分")
                .setTextColor(R.id.tv_sign_bonus, bonusTextColor)
                .setGone(R.id.tv_sign_duration, hasRecord)
                .setText(R.id.tv_sign_duration, "")
                .setGone(R.id.tv_sign_time, hasRecord)
                .setText(R.id.tv_sign_time, "")
                .setGone(R.id.ll_sign, hasRecord)
                .setGone(R.id.tv_sign_tip, !hasRecord)
                .setGone(R.id.ll_sign_content, hasRecord && !multiCheckIn)
                .setGone(R.id.banner_view, hasRecord && multiCheckIn)
                .setGone(R.id.ri_sign_indicator, hasRecord && multiCheckIn)

        // A recorded row disables the whole item view, leaving only the registered child views to
        // react.
        baseViewHolder.itemView.isEnabled = !hasRecord
        // Once the daily limit is met, or the adapter is locked, the sign icon stops taking taps.
        baseViewHolder.getView<ImageView>(R.id.iv_sign).isClickable = !hasSigned && !isLocked

        // Posts without habits are drawn here; rows with habits, or with no record at all, fall to
        // the else branch.
        if (hasRecord && !hasHabit) {
            val titleTV = baseViewHolder.getView<TextView>(R.id.tv_sign_title)
            val contentTV = baseViewHolder.getView<TextView>(R.id.tv_sign_desc)
            val imageView = baseViewHolder.getView<ImageView>(R.id.iv_sign_pic)

            // Line limits are reset on each bind, because later branches raise them to 2 and a
            // reused row would keep that.
            titleTV.maxLines = 1
            contentTV.maxLines = 1
            if (!multiCheckIn) {
                // 渲染单条打卡
                val bbsBean = bbsPostList!![0]
                // 是否有图片
                val hasImage = bbsBean.images.isNullOrEmpty().not()
                // 是否有文字
                val hasContent = TextUtils.isEmpty(bbsBean.text).not()

                // 图片和文字，先布置布局，然后再填充内容
                baseViewHolder.setGone(R.id.fl_end, hasImage)
                        .setGone(R.id.rpv_water, false)
                        .setGone(R.id.tv_sign_title, false)
                        .setGone(R.id.iv_sign_pic, hasImage)
                        .setGone(R.id.tv_sign_desc, hasContent)
                        .setText(R.id.tv_sign_time, DateUtils.formatTime(bbsBean.createTime?.let { it.toLong() * 1000 }))

                if (hasImage) {
                    // Only the first image is shown; a SignedImageUrl supplies its url, anything
                    // else is used through toString.
                    val imgUrl = bbsBean.images!!.let { list ->
                        val imageItem = when (val localImage = OssManager.getInstance().getSignedUrl(list[0])) {
                            is SignedImageUrl -> localImage.url
                            else -> localImage.toString()
                        }
                        imageItem
                    }
                    // Rounds only the right corners, matching the picture's place at the end of
                    // the row.
                    ImageLoader.loadImage(imageView, imgUrl,
                            RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.RIGHT))
                }
                // Text is shown before the record type is examined; later branches may replace it
                // with a placeholder only when there is no text.
                if (hasContent) {
                    baseViewHolder.setText(R.id.tv_sign_desc, bbsBean.text)
                }
                // The item's recordType picks the summary form: 1001 to 1007 use food summaries,
                // 1000 a weight summary, 2001 to 2005 exercise summaries, and any other value only
                // text and image.
                when (item.recordType) {
                    in 1001..1007 -> {
                        // The predicate ignores the summary itself, so this yields the first
                        // summary when the post's punchType is 4 and null otherwise, in which case
                        // nothing more is drawn.
                        val summary = bbsBean.recordDataSummary?.firstOrNull {
                            bbsBean.punchType == 4
                        }
                        summary?.let {
                            // With no foods, an image-only post gets a fixed placeholder line;
                            // otherwise the text may use two lines.
                            if (summary.foods.isNullOrEmpty()) {
                                if (!hasContent && hasImage) {
                                    baseViewHolder.setGone(R.id.tv_sign_desc, true)
                                            .setText(R.id.tv_sign_desc, "[\u56fe\u7247\u6253\u5361]")
                                } else {
                                    contentTV.maxLines = 2
                                }
                            } else {
                                if (!hasContent) {
                                    // Without post text, the food title may take the freed second
                                    // line.
                                    titleTV.maxLines = 2
                                }
                                // Only types 1004 to 1007 prefix the record type name; this needs
                                // summary.recordType to be non-null, as !! throws on null.
                                val satiety = if (item.recordType in 1004..1007) "${GroupPrefs.recordTypeName(summary.recordType!!)} " else ""

                                baseViewHolder.setGone(R.id.tv_sign_title, true)
                                        .setText(R.id.tv_sign_title, "$satiety${GroupPrefs.foodsText(summary.foods)}")
                                summary.calory?.let {
                                    // Calories are truncated, not rounded: 350.7 shows as 350.
                                    baseViewHolder.setText(R.id.tv_sign_duration, "${it.toInt()}千卡")
                                }
                            }

                        }
                    }

                    1000 -> {
                        // Needs both a weight post (punchType 3) and a summary whose recordType
                        // equals the item's, here 1000.
                        val summary = bbsBean.recordDataSummary?.firstOrNull {
                            bbsBean.punchType == 3 && it.recordType == item.recordType
                        }
                        summary?.let {
                            val weightChange = it.weightChange ?: 0F
                            // The unit name comes from the stored weight unit setting and is
                            // appended to both the weight and its change.
                            val unit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
                            val weightValue = "${ViewUtil.formatWeightForDisplay(it.weight ?: 0F)}$unit"
                            val weightChangeValue = when {
                                // Zero change gets the no-change text; a positive change uses the
                                // gain wording, a negative one the loss wording with its absolute
                                // value, so -1.2 is shown as 1.2.
                                abs(weightChange) == 0F -> "无变化"
                                weightChange > 0 -> "已增重${ViewUtil.formatWeightForDisplay(weightChange)}$unit"
                                else -> "已减重${ViewUtil.formatWeightForDisplay(abs(weightChange))}$unit"
                            }
                            // Only the first label of type 1 goes into the title; with none, the
                            // title starts with an empty string and a space.
                            val weightLabel = it.weightLabels?.firstOrNull { it.type == 1 }?.name ?: ""
                            var prevWeightChangeText = ""
                            item.prevWeightChange?.let {
                                // The sign is written by hand and the magnitude formatted from
                                // abs, so -0.6 becomes "-" followed by 0.6 and the unit from
                                // ViewUtil.
                                prevWeightChangeText = "比昨天 ${if (it > 0) "+" else "-"}${ViewUtil.formatWeightForDisplay(abs(it))}${ViewUtil.getWeightUnitName(mContext)}"
                            }

                            baseViewHolder.setGone(R.id.tv_sign_title, true)
                                    .setText(R.id.tv_sign_title, "$weightLabel $weightValue $weightChangeValue")
                                    .setText(R.id.tv_sign_duration, prevWeightChangeText)

                            // Without post text, the description falls back to the text built from
                            // all weight labels.
                            if (hasContent.not()) {
                                baseViewHolder.setGone(R.id.tv_sign_desc, true)
                                        .setText(R.id.tv_sign_desc, GroupPrefs.weightLabelsText(it.weightLabels))
                            }
                        }
                    }

                    in 2001..2005 -> {
                        // As with food, the predicate only tests the post's punchType 5, so it
                        // yields the first summary or null.
                        val summary = bbsBean.recordDataSummary?.firstOrNull {
                            bbsBean.punchType == 5
                        }
                        summary?.let {
                            if (summary.exercises.isNullOrEmpty()) {
                                if (!hasContent && hasImage) {
                                    baseViewHolder.setGone(R.id.tv_sign_desc, true)
                                            .setText(R.id.tv_sign_desc, "[\u56fe\u7247\u6253\u5361]")
                                } else {
                                    contentTV.maxLines = 2
                                }
                            } else {
                                if (!hasContent) {
                                    titleTV.maxLines = 2
                                }
                                baseViewHolder.setGone(R.id.tv_sign_title, true)
                                        .setText(R.id.tv_sign_title, "${GroupPrefs.recordTypeName(summary.recordType!!)} ${GroupPrefs.exercisesText(summary.exercises)}")
                                summary.calory?.let {
                                    baseViewHolder.setText(R.id.tv_sign_duration, "${it.toInt()}千卡")
                                }
                            }
                        }
                    }

                    else -> {
                        // Other record types have no summary; an image-only post shows a fixed
                        // placeholder, anything else may use two description lines.
                        if (!hasContent && hasImage) {
                            baseViewHolder.setGone(R.id.tv_sign_desc, true)
                                    .setText(R.id.tv_sign_desc, "[\u67e5\u770b\u56fe\u7247]")
                        } else {
                            contentTV.maxLines = 2
                        }
                    }
                }
            } else {
                // 渲染多条打卡
                val banner = baseViewHolder.getView<Banner<BBsHomeBean, SignBannerAdapter>>(R.id.banner_view)
                val indicator = baseViewHolder.getView<RectangleIndicator>(R.id.ri_sign_indicator)
                // Rebuilding the banner adapter on each bind makes its pages follow the current
                // item's post list.
                setupBanner(banner, indicator, bbsPostList)
                banner.addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    // Keeps the time line in step with the visible page, using the same list the
                    // banner was given.
                    override fun onPageSelected(position: Int) {
                        bindSignTime(baseViewHolder, bbsPostList!![position])
                    }

                })
                // The banner hands back its page data untyped, so it is cast to the post type
                // before reaching beanCallback.
                banner.setOnBannerListener { data, i ->
                    beanCallback?.done(data as BBsHomeBean)
                }
                // Sets the time for the first page before any page selection has happened.
                bindSignTime(baseViewHolder, bbsPostList!![0])

                // The aggregate line uses the item's punchType, not recordType as the single-post
                // path does.
                when (item.punchType) {
                    4, 5 -> {
                        // Stays null when no post carries calories, so the duration text keeps the
                        // blank set earlier.
                        var totalCalory: Int? = null
                        bbsPostList.forEach {
                            // Inside this branch the predicate is always true, so each post
                            // contributes its first summary.
                            val summary = it.recordDataSummary?.firstOrNull {
                                item.punchType == 4 || item.punchType == 5
                            }
                            summary?.calory?.let {
                                // Each value is truncated before adding: 120.9 and 80.5 sum to
                                // 200, not 201.
                                totalCalory = (totalCalory ?: 0) + it.toInt()
                            }
                        }
                        totalCalory?.let {
                            baseViewHolder.setText(R.id.tv_sign_duration, "${it}千卡")
                        }
                    }
                    3 -> {
                        // Uses the same hand-signed day-over-day text as the single weight post.
                        item.prevWeightChange?.let {
                            val weightChangeText = "比昨天 ${if (it > 0) "+" else "-"}${ViewUtil.formatWeightForDisplay(abs(it))}${ViewUtil.getWeightUnitName(mContext)}"
                            baseViewHolder.setText(R.id.tv_sign_duration, weightChangeText)
                        }
                    }
                }
            }
        } else {
            // Only recordType 6001 is drawn here; other habit types, and rows with no record, keep
            // just the layout set above.
            if (hasHabit) {
                when (item.recordType) {
                    6001 -> {
                        val contentTitleTV = baseViewHolder.getView<TextView>(R.id.tv_sign_title)
                        val contentTV = baseViewHolder.getView<TextView>(R.id.tv_sign_desc)

                        contentTitleTV.maxLines = 1
                        contentTV.maxLines = 1
                        // Water rows show the ring, title and description but no picture.
                        baseViewHolder.setGone(R.id.fl_end, true)
                                .setGone(R.id.rpv_water, true)
                                .setGone(R.id.iv_sign_pic, false)
                                .setGone(R.id.tv_sign_title, true)
                                .setGone(R.id.tv_sign_desc, true)

                        // 渲染打卡喝水
                        val habitBean = habitList?.firstOrNull {
                            // Only the first habit of type 1 feeds the water text and ring;
                            // without one, both keep whatever the row last held.
                            it.type == 1
                        }
                        habitBean?.let {
                            // The habit value is a JSON array string parsed with fastjson into
                            // water entries for the description text.
                            val waterBeanList = JSON.parseArray(habitBean.value, UserHabitWaterBean::class.java)
                            baseViewHolder.setText(R.id.tv_sign_title, "已喝${dayFinishedNum}次")
                                    .setText(R.id.tv_sign_desc, GroupPrefs.waterText(waterBeanList))
                            // Progress is the done fraction of the daily limit: 3 of 8 gives
                            // 0.375.
                            baseViewHolder.getView<RingProgressView>(R.id.rpv_water).setProgress(dayFinishedNum.toFloat() / dayLimitNum)
                        }
                    }
                }
            }
        }
    }

    /**
     * Caches the three views of one banner page so onBindView can set them without repeated
     * lookups.
     */
    inner class SignBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var pictureView: ImageView = itemView.findViewById(R.id.iv_sign_pic)
        var titleView: TextView = itemView.findViewById(R.id.tv_sign_title)
        var descView: TextView = itemView.findViewById(R.id.tv_sign_desc)
    }

    /**
     * Inner class so its pages can reach itemClickListener and cornerRadius of the outer adapter.
     */
    inner class SignBannerAdapter(mDatas: List<BBsHomeBean>?) : BannerAdapter<BBsHomeBean, SignBannerViewHolder>(mDatas) {
        @SuppressLint("SetTextI18n")
        override fun onBindView(holder: SignBannerViewHolder?, bbsBean: BBsHomeBean, position: Int, size: Int) {
            // Each page is drawn from its own post's punchType, unlike convert's single post,
            // which keys on the item's recordType.
            holder?.let {
                // 是否有图片
                val hasImage = bbsBean.images.isNullOrEmpty().not()
                // 是否有文字
                val hasContent = TextUtils.isEmpty(bbsBean.text).not()

                // 图片和文字，先布置布局，然后再填充内容
                holder.titleView.maxLines = 1
                // Everything is hidden and limits reset first, because banner pages reuse holders
                // and a stale title or picture would otherwise stay.
                holder.descView.maxLines = 1
                ViewUtils.gone(holder.titleView)
                ViewUtils.gone(holder.descView)
                ViewUtils.gone(holder.pictureView)
                // Clearing the listener first means a page without an image keeps no handler from
                // an earlier post.
                holder.pictureView.setOnClickListener(null)
                if (hasImage) {
                    holder.pictureView.setOnClickListener { v -> itemClickListener?.onItemClick(bbsBean, holder.pictureView) }
                    ViewUtils.visible(holder.pictureView)
                    val imgUrl = bbsBean.images!!.let { list ->
                        val imageItem = when (val localImage = OssManager.getInstance().getSignedUrl(list[0])) {
                            is SignedImageUrl -> localImage.url
                            else -> localImage.toString()
                        }
                        imageItem
                    }
                    ImageLoader.loadImage(holder.pictureView, imgUrl,
                            RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.RIGHT))
                }
                if (hasContent) {
                    ViewUtils.visible(holder.descView)
                    holder.descView.text = bbsBean.text
                }
                // Food pages (4) and exercise pages (5) show no calories here; the banner row
                // shows the combined total instead.
                when (bbsBean.punchType) {
                    4 -> {
                        val summary = bbsBean.recordDataSummary?.firstOrNull {
                            bbsBean.punchType == 4
                        }
                        summary?.let {
                            if (summary.foods.isNullOrEmpty()) {
                                if (!hasContent && hasImage) {
                                    ViewUtils.visible(holder.descView)
                                    holder.descView.text = "[\u56fe\u7247\u6253\u5361]"
                                } else {
                                    holder.descView.maxLines = 2
                                }
                            } else {
                                if (!hasContent) {
                                    holder.titleView.maxLines = 2
                                }
                                ViewUtils.visible(holder.titleView)
                                holder.titleView.text = "${GroupPrefs.recordTypeName(summary.recordType!!)} ${GroupPrefs.foodsText(summary.foods)}"
                            }
                        }
                    }
                    3 -> {
                        val summary = bbsBean.recordDataSummary?.firstOrNull {
                            // Weight pages need a summary whose recordType is exactly 1000.
                            bbsBean.punchType == 3 && it.recordType == 1000
                        }
                        summary?.let {
                            val weightChange = it.weightChange ?: 0F
                            val unit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()

                            // The first type-1 label, or an empty string, leads the title text.
                            val weightLabel = it.weightLabels?.firstOrNull { it.type == 1 }?.name ?: ""
                            val weightValue = "${ViewUtil.formatWeightForDisplay(it.weight ?: 0F)}$unit"
                            val weightChangeValue = when {
                                abs(weightChange) == 0F -> "无变化"
                                weightChange > 0 -> "已增重${ViewUtil.formatWeightForDisplay(weightChange)}$unit"
                                else -> "已减重${ViewUtil.formatWeightForDisplay(abs(weightChange))}$unit"
                            }

                            ViewUtils.visible(holder.titleView)
                            holder.titleView.text = "$weightLabel $weightValue $weightChangeValue"
                            // Without post text, the description shows the text built from all
                            // weight labels.
                            if (hasContent.not()) {
                                ViewUtils.visible(holder.descView)
                                holder.descView.text = GroupPrefs.weightLabelsText(it.weightLabels)
                            }
                        }
                    }
                    5 -> {
                        // Like the other predicates here, this tests only the post, so it yields
                        // the first summary or null.
                        val summary = bbsBean.recordDataSummary?.firstOrNull {
                            bbsBean.punchType == 5
                        }
                        summary?.let {
                            if (summary.exercises.isNullOrEmpty()) {
                                if (!hasContent && hasImage) {
                                    ViewUtils.visible(holder.descView)
                                    holder.descView.text = "[\u56fe\u7247\u6253\u5361]"
                                } else {
                                    holder.descView.maxLines = 2
                                }
                            } else {
                                if (!hasContent) {
                                    holder.titleView.maxLines = 2
                                }
                                ViewUtils.visible(holder.titleView)
                                holder.titleView.text = "${GroupPrefs.recordTypeName(summary.recordType!!)} ${GroupPrefs.exercisesText(summary.exercises)}"
                            }
                        }
                    }
                    else -> {
                        // Posts of any other punchType get the same image-only placeholder rule as
                        // the inline row.
                        if (!hasContent && hasImage) {
                            ViewUtils.visible(holder.descView)
                            holder.descView.text = "[\u56fe\u7247\u6253\u5361]"
                        } else {
                            holder.descView.maxLines = 2
                        }
                    }
                }
            }
        }

        /**
         * Each page inflates item_group_sign_content without attaching it, so the banner can
         * attach it itself.
         */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): SignBannerViewHolder {
            return SignBannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_group_sign_content, parent, false))
        }
    }

    /**
     * Implemented by the host to handle taps on a banner page's picture.
     */
    interface OnItemClickListener {
        fun onItemClick(bbsBean: BBsHomeBean, view: View)
    }

}
