/*
 * Binds a RecyclerView list of personal progress entries using two row layouts. One is a weight
 * row showing the day count, date, weight and a change summary. The other is a detail row whose
 * vertical container gets one inflated card per exercise record, food record or weight note.
 * convert picks the branch from the holder's view type, and the detail branch hands its lists to
 * the three card builders, which share the name-joining helpers and setPrivacyIcon. The screen
 * sets the public fields before or between binds. They are read on every bind, and sourceTitle and
 * sourceId are forwarded to MultiPostDataActivity whenever a card is tapped.
 */
package com.calmedor.weightrecord.ui.persional

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ProgressResponse
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.drawable.loadRoundedObject
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils

import java.util.ArrayList
import java.util.Date
import kotlin.math.abs

/**
 * 个人rank数据的adapter
 */
class PersonalSlimDataAdapter(data: List<ProgressResponse>?) :
    BaseMultiItemQuickAdapter<ProgressResponse, BaseViewHolder>(data) {
    /**
     * Passed along with sourceId as the last two arguments of every MultiPostDataActivity launch
     * made from a card click.
     */
    var sourceTitle: String? = null

    /** The owner's avatar and name, set by the screen once the profile has loaded. */
    var avatarUrl: String? = null
    var nickName: String? = null
    var sourceId: String? = null
    /**
     * When false, every card's privacy icon is hidden; when true, an icon appears only on cards
     * whose own visibility differs from the visibility of the entry that holds them.
     */
    var showPrivacy = false
    var themeColor = SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")

    //是否显示总结
    var showSummary = true
    /**
     * Builds one line of exercise text, joining entries with "、". An empty or null list gives an
     * empty string, so the description view is simply blank.
     */
    private fun joinExerciseNames(exercises: List<SignCard.UserSignCardExercise>?): String {
        if (exercises == null || exercises.isEmpty()) return ""
        val sb = StringBuilder()
        for (i in exercises.indices) {
            val name = exercises[i].exerciseName
            val count = exercises[i].count
            val unit = exercises[i].unit
            // An amount is appended only when the count is non-zero and a unit exists, so a zero
            // count never prints as a bare number. For example, a run of 30 minutes followed by a
            // stretch with count 0 becomes the run name plus the trimmed "30.0" and its unit, then
            // "、", then the stretch name alone.
            if (count != 0.0f && StringUtils.isNotNullOrEmpty(unit)) {
                sb.append(name)
                sb.append(StringUtils.trimZeroDecimal(count.toString()) + unit)
            } else {
                sb.append(name)
            }
            // The separator is skipped after the last entry, so the string never ends with "、".
            if (i != exercises.size - 1) sb.append("、")
        }
        return sb.toString()
    }

    /**
     * Same joining rule as joinExerciseNames, except that a space is placed between a food name
     * and its amount, while a food with no amount shows its name alone.
     */
    private fun joinFoodNames(foods: List<SignCard.UserSignCardFood>?): String {
        if (foods == null || foods.isEmpty()) return ""
        val sb = StringBuilder()
        for (i in foods.indices) {
            val name = foods[i].foodName
            val count = foods[i].count
            val unit = foods[i].unit
            if (count != 0.0f && StringUtils.isNotNullOrEmpty(unit)) {
                sb.append("$name ")
                sb.append(StringUtils.trimZeroDecimal(count.toString()) + unit)
            } else {
                sb.append(name)
            }
            if (i != foods.size - 1) sb.append("、")
        }
        return sb.toString()
    }

    /**
     * Rebuilds the container with one 54dp card per exercise record. visible is the parent entry's
     * visibility, used only to decide whether each card's privacy icon differs from it.
     */
    private fun addExerciseCards(
        llContainer: LinearLayout,
        exercises: List<SignCard.UpLoadSignCard>,
        visible: Int
    ) {
        // The row view is recycled between entries, so the old cards must be removed first or they
        // would pile up under the new ones.
        llContainer.removeAllViews()
        for (i in exercises.indices) {
            val sign: SignCard.UpLoadSignCard = exercises[i]
            val contentView: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_slim_sign_content, null)
            val llTop = contentView as ConstraintLayout
            val cardType = llTop.findViewById<TextView>(R.id.tv_sign_type)
            cardType.text = sign.cardName
            val tvContent = llTop.findViewById<TextView>(R.id.tv_sign_content)
            // Calories are shown only when present and non-zero; the two trailing spaces separate
            // them from the description text in the layout.
            tvContent.text =
                if (sign.calory != null && sign.calory != 0) "${sign.calory}千卡  " else ""
            val tvTitle = llTop.findViewById<TextView>(R.id.tv_sign_des)
            tvTitle.text = joinExerciseNames(sign.exercises)
            val tvOvernum = llTop.findViewById<TextView>(R.id.tv_over_num)
            val ivPic = llTop.findViewById<ImageView>(R.id.iv_pic)
            val ivPrivacy = llTop.findViewById<ImageView>(R.id.iv_privacy_type)
            val postBase = sign.postBase

            // 仅在开启隐私显示且与整体可见范围不同时展示隐私图标
            if (showPrivacy && postBase != null && postBase.visible != visible) {
                // A card whose visibility is null is passed to the resolver as 1.
                setPrivacyIcon(ivPrivacy, postBase.visible ?: 1, postBase.dateNum)
                ivPrivacy.visibility = View.VISIBLE
            } else {
                ivPrivacy.visibility = View.GONE
            }

            if (postBase != null && !postBase.images.isNullOrEmpty()) {
                ivPic.visibility = View.VISIBLE
                // Only the first image is shown as a thumbnail. Its stored key is turned into a
                // URL by OssManager, and the thumbnail is drawn with 5dp rounded corners.
                val url = OssManager.getInstance().getSignedUrl(postBase.images!![0])
                ivPic.loadRoundedObject(
                    url,
                    ViewUtil.dpToPx(5f)
                )
                // The badge shows the total image count, and only when there are several: 3 images
                // show "3", a single image shows no badge.
                if (postBase.images!!.size > 1) {
                    tvOvernum.visibility = View.VISIBLE
                    tvOvernum.text = postBase.images!!.size.toString()
                } else {
                    tvOvernum.visibility = View.GONE
                }
            } else {
                ivPic.visibility = View.GONE
                tvOvernum.visibility = View.GONE
            }
            // The lambda captures this card's own record, so each card opens its own data. The
            // mContext null check keeps a click on a detached adapter from launching anything.
            contentView.setOnClickListener { v ->
                Tracker.onClick(v)
                mContext?.let {
                    MultiPostDataActivity.launchWithSignCard(
                        it,
                        sign.toSignCard(),
                        sourceTitle,
                        sourceId
                    )
                }
            }
            // Fixed 54dp height with an 8dp gap below each card; dpToPxValue and dpToPx both
            // convert from dp.
            val layoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.dpToPxValue(54f))
            layoutParams.bottomMargin = ViewUtil.dpToPx(8f)
            llContainer.addView(contentView, layoutParams)
        }
    }

    /**
     * Mirror of addExerciseCards for food records. It differs only in using joinFoodNames for the
     * description and OssManager.signUrl for the thumbnail URL.
     */
    private fun addFoodCards(llContainer: LinearLayout, foods: List<SignCard.UpLoadSignCard>, visible: Int) {
        llContainer.removeAllViews()
        for (i in foods.indices) {
            val food = foods[i]
            val contentView: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_slim_sign_content, null)
            val llTop = contentView as ConstraintLayout
            val cardType = llTop.findViewById<TextView>(R.id.tv_sign_type)
            cardType.text = food.cardName
            val tvContent = llTop.findViewById<TextView>(R.id.tv_sign_content)
            tvContent.text =
                if (food.calory != null && food.calory != 0) "${food.calory}千卡  " else ""
            val tvTitle = llTop.findViewById<TextView>(R.id.tv_sign_des)
            tvTitle.text = joinFoodNames(food.foods)
            val tvOvernum = llTop.findViewById<TextView>(R.id.tv_over_num)
            val ivPic = llTop.findViewById<ImageView>(R.id.iv_pic)
            val ivPrivacy = llTop.findViewById<ImageView>(R.id.iv_privacy_type)
            val postBase = food.postBase

            // 仅在开启隐私显示且与整体可见范围不同时展示隐私图标
            if (showPrivacy && postBase != null && postBase.visible != visible) {
                setPrivacyIcon(ivPrivacy, postBase.visible ?: 1, postBase.dateNum)
                ivPrivacy.visibility = View.VISIBLE
            } else {
                ivPrivacy.visibility = View.GONE
            }

            if (postBase != null && !postBase.images.isNullOrEmpty()) {
                ivPic.visibility = View.VISIBLE
                val url = OssManager.getInstance().signUrl(postBase.images!![0])
                ivPic.loadRoundedObject(
                    url,
                    ViewUtil.dpToPx(5f)
                )
                if (postBase.images!!.size > 1) {
                    tvOvernum.visibility = View.VISIBLE
                    tvOvernum.text = postBase.images!!.size.toString()
                } else {
                    tvOvernum.visibility = View.GONE
                }
            } else {
                ivPic.visibility = View.GONE
                tvOvernum.visibility = View.GONE
            }
            contentView.setOnClickListener { v ->
                Tracker.onClick(v)
                mContext?.let {
                    MultiPostDataActivity.launchWithSignCard(
                        it,
                        food.toSignCard(),
                        sourceTitle,
                        sourceId
                    )
                }
            }
            val layoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.dpToPxValue(54f))
            layoutParams.bottomMargin = ViewUtil.dpToPx(8f)
            llContainer.addView(contentView, layoutParams)
        }
    }

    /**
     * 按解析出的可见类型设置隐私图标，未知类型按公开处理
     */
    private fun setPrivacyIcon(ivPrivacy: ImageView, visible: Int, dateNum: Int?) {
        // resolveVisible combines the raw visibility with dateNum. Only a result of 2, 3 or 4
        // selects a non-public icon.
        val type = SignCardFormatter.resolveVisible(visible, dateNum)
        val iconRes = when (type) {
            2 -> R.drawable.ic_slim_card_privacy_safe
            3 -> R.drawable.ic_slim_card_privacy_fans
            4 -> R.drawable.ic_slim_card_privacy_circle
            else -> R.drawable.ic_slim_card_privacy_public
        }
        ivPrivacy.setImageResource(iconRes)
    }

    /**
     * Rebuilds the container with one card per weight note. The cards' change text and click data
     * come from the parent entry item rather than only from the note.
     */
    private fun addWeightCards(
        llContainer: LinearLayout,
        weights: List<WeightNoteResponse>,
        item: ProgressResponse
    ) {
        llContainer.removeAllViews()
        for (i in weights.indices) {
            val weightResponse = weights[i]
            val contentView: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_slim_sign_content, null)
            val llTop = contentView as ConstraintLayout
            val sb = StringBuilder()
            val weightLabels = weightResponse.labels
            if (weightLabels != null) {
                // Only labels of type 1 are shown, joined with "/". Labels of type 1 named A and B
                // give "A/B"; a list with no type-1 labels leaves the builder empty.
                val labels: MutableList<WeightLabel> = ArrayList<WeightLabel>()
                for (label in weightLabels) {
                    if (label.type == 1) {
                        labels.add(label)
                    }
                }
                for (j in labels.indices) {
                    sb.append(labels[j].name)
                    if (j != labels.size - 1) sb.append("/")
                }
            }

            // Visibility is compared against item.visible, the entry's value, the same way the
            // other card builders compare against their visible argument.
            val ivPrivacy = llTop.findViewById<ImageView>(R.id.iv_privacy_type)
            // 仅在开启隐私显示且与整体可见范围不同时展示隐私图标
            ivPrivacy.visibility =
                if (showPrivacy && weightResponse.postBase != null && weightResponse.postBase!!.visible != item.visible) View.VISIBLE else View.GONE
            // The icon image is set whenever a postBase exists; the visibility computed just above
            // alone decides whether it is seen.
            weightResponse.postBase?.let {
                setPrivacyIcon(ivPrivacy, it.visible ?: 1, it.dateNum)
            }

            // Labels take the title slot when any were collected. Otherwise the record time is
            // shown, and with no createTime either, the view keeps whatever text the layout or an
            // earlier bind left there.
            if (sb.isNotEmpty()) {
                val cardType = llTop.findViewById<TextView>(R.id.tv_sign_type)
                cardType.text = "  $sb"
            } else {
                //在没标签的情况下 展示上报时间
                weightResponse.createTime?.let {
                    // createTime is treated as whole seconds: converted to Int and multiplied by
                    // 1000L to give the milliseconds that Date expects.
                    val cardType = llTop.findViewById<TextView>(R.id.tv_sign_type)
                    cardType.text =
                        "  " + DateUtil.formatDateTimeShort(Date(it.toInt() * 1000L))
                }
            }
            val tvContent = llTop.findViewById<TextView>(R.id.tv_sign_content)
            // weight is asserted non-null, so a weight note without a weight throws here.
            tvContent.text = ViewUtil.formatWeightForDisplay(
                weightResponse.weight!!
            ) + ViewUtil.getWeightUnitName(
                mContext
            )
            val tvTitle = llTop.findViewById<TextView>(R.id.tv_sign_des)
            // The change text uses the parent entry's prevWeightChange and dates, plus this note's
            // contrastTagName when present. For example, a change of 0.4 with both dates gives
            // "比", the relative-days text, the tag, " +", the formatted 0.4 and the unit. A null
            // or zero change gives "无变化", and a non-zero change with a missing date gives an empty
            // string.
            tvTitle.text =
                if (item.prevWeightChange == null || item.prevWeightChange == 0f) "无变化" else if (item.prevWeightChange!! > 0 && item.prevDateNum != null && item.dateNum != null) "比" + DateUtil.formatRelativeDaysAgo(
                    DateUtil.toDate(item.prevDateNum!!), (DateUtil.toDate(item.dateNum!!).time / 1000).toInt()
                ) + (if (weightResponse.contrastTagName != null) weightResponse.contrastTagName else "") + " +" + ViewUtil.formatWeightForDisplay(
                    item.prevWeightChange!!
                ) + ViewUtil.getWeightUnitName(
                    mContext
                ) else if (item.prevDateNum != null && item.dateNum != null) "比" + DateUtil.formatRelativeDaysAgo(
                    DateUtil.toDate(item.prevDateNum!!), (DateUtil.toDate(item.dateNum!!).time / 1000).toInt()
                ) + (if (weightResponse.contrastTagName != null) weightResponse.contrastTagName else "") + " -" + ViewUtil.formatWeightForDisplay(
                    abs(item.prevWeightChange!!)
                ) + ViewUtil.getWeightUnitName(
                    mContext
                ) else ""
            val tvOvernum = llTop.findViewById<TextView>(R.id.tv_over_num)
            val ivPic = llTop.findViewById<ImageView>(R.id.iv_pic)
            // The safe call treats a missing postBase the same as an empty image list, so both
            // hide the thumbnail and badge.
            if (!weightResponse.postBase?.images.isNullOrEmpty()) {
                ivPic.visibility = View.VISIBLE
                val url = OssManager.getInstance()
                    .signUrl(weightResponse.postBase!!.images!![0])
                ivPic.loadRoundedObject(
                    url,
                    ViewUtil.dpToPx(5f)
                )
                if (weightResponse.postBase!!.images!!.size > 1) {
                    tvOvernum.visibility = View.VISIBLE
                    tvOvernum.text = weightResponse.postBase!!.images!!.size.toString()
                } else {
                    tvOvernum.visibility = View.GONE
                }
            } else {
                ivPic.visibility = View.GONE
                tvOvernum.visibility = View.GONE
            }
            // Before launching, the note is given the entry's startWeight and startDateNum. This
            // mutates the shared note object, so the values stay on it after the click.
            contentView.setOnClickListener { v ->
                Tracker.onClick(v)
                mContext?.let {
                    //以当前条目的起始体重和日期作为对比基准
                    weightResponse.startWeight = item.startWeight
                    weightResponse.startDateNum = item.startDateNum
                    MultiPostDataActivity.launchWithWeightNote(it, weightResponse, sourceTitle, sourceId)
                }
            }
            val layoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.dpToPxValue(54f))
            layoutParams.bottomMargin = ViewUtil.dpToPx(8f)
            llContainer.addView(contentView, layoutParams)
        }
    }

    /**
     * Binds one list row. The branch is chosen by the view type reported for the item, and both
     * branches assume item is non-null.
     */
    override fun convert(helper: BaseViewHolder, item: ProgressResponse?) {
        when (helper.itemViewType) {
            ITEM_TYPE_WEIGHT -> {
                // Registers tv_day_rank as a child-click target, so taps on it reach the adapter's
                // child click listener rather than the row click.
                helper.addOnClickListener(R.id.tv_day_rank)
                // durationDay is shown as "第N天", for example durationDay 12 gives "第12天". dateNum
                // is asserted non-null two lines below.
                helper.setText(R.id.tv_day_rank, "第" + item!!.durationDay + "天")
                helper.setText(
                    R.id.tv_weight,
                    if (item.weight == null) "" else ViewUtil.formatWeightForDisplay(
                        item.weight!!
                    ) + ViewUtil.getWeightUnitName(mContext)
                )
                helper.setText(
                    R.id.tv_date,
                    DateUtil.formatSlashMonthDay(item.dateNum!!)
                )
                // The boolean is the visibility flag, as the other setGone calls in this file use
                // it: weight and description are shown only when the entry has a weight.
                helper.setGone(
                    R.id.tv_weight,
                    item.weight != null
                )
                helper.setGone(
                    R.id.tv_des,
                    item.weight != null
                )
                // Clears any text left by a previous binding of this recycled row before a branch
                // decides what to show.
                helper.setText(R.id.tv_des, "")
                when (item.durationType) {
                    // Type 0 shows the cumulative change from the start only on the last weight
                    // and only while showSummary is on. Every other case falls to the
                    // previous-record comparison below.
                    0 -> if (item.isLastWeight == 1 && showSummary) {
                        item.weight?.let { weight ->
                            val weightChange: Float = weight - item.startWeight!!
                            val desc = if (weightChange == 0f) {
                                "无变化"
                            } else if (weightChange > 0f) {
                                (("累计变化" + "+") + ViewUtil.formatWeightForDisplay(
                                    weightChange
                                )) + ViewUtil.getWeightUnitName(mContext)
                            } else {
                                (("累计变化" + "-") + ViewUtil.formatWeightForDisplay(abs(weightChange))) + ViewUtil.getWeightUnitName(
                                    mContext
                                )
                            }
                            // Summary text uses the blue colour, while the previous-record text
                            // below uses the translucent grey.
                            helper.setTextColor(R.id.tv_des, Color.parseColor("#FF2D7CE2"))
                                .setText(R.id.tv_des, desc)
                        }
                    } else {
                        // Compares with the previous record. A null or zero change gives "无变化"; a
                        // non-zero change needs both prevDateNum and dateNum, otherwise the text
                        // is empty. Days are measured from the previous date to this entry's date
                        // in seconds.
                        val desc = if (item.prevWeightChange == null || item.prevWeightChange == 0f) {
                            "无变化"
                        } else if (item.prevWeightChange!! > 0 && item.prevDateNum != null && item.dateNum != null) {
                            ("比" + DateUtil.formatRelativeDaysAgo(
                                DateUtil.toDate(
                                    item.prevDateNum!!
                                ), (DateUtil.toDate(item.dateNum!!).time / 1000).toInt()
                            ) + "+" + ViewUtil.formatWeightForDisplay(
                                item.prevWeightChange!!
                            )) + ViewUtil.getWeightUnitName(mContext)
                        } else if (item.prevDateNum != null && item.dateNum != null) {
                            ("比" + DateUtil.formatRelativeDaysAgo(
                                DateUtil.toDate(item.prevDateNum!!), (DateUtil.toDate(item.dateNum!!).time / 1000).toInt()
                            ) + "-" + ViewUtil.formatWeightForDisplay(
                                abs(item.prevWeightChange!!)
                            )) + ViewUtil.getWeightUnitName(mContext)
                        } else {
                            ""
                        }
                        helper.setText(R.id.tv_des, desc)
                            .setTextColor(R.id.tv_des, Color.parseColor("#99333333"))
                    }
                    // Type 1 forces weight and description visible even when weight is null,
                    // unlike the generic rule above.
                    1 -> {
                        helper.setGone(R.id.tv_weight, true)
                        helper.setGone(R.id.tv_des, true)
                        // With no targetWeight, neither text is set and tv_des stays at the empty
                        // string set earlier. With showSummary on it reads "新目标" plus the target;
                        // otherwise it shows the same previous-record comparison as type 0.
                        item.targetWeight?.let {
                            if (showSummary) {
                                helper.setTextColor(R.id.tv_des, Color.parseColor("#FF2D7CE2"))
                                    .setText(
                                        R.id.tv_des,
                                        "新目标" + ViewUtil.formatWeightForDisplay(
                                            it
                                        ) + ViewUtil.getWeightUnitName(
                                            mContext
                                        )
                                    )
                            } else {
                                val weightChange = if (item.prevWeightChange == null || item.prevWeightChange == 0f) {
                                    "无变化"
                                } else if (item.prevWeightChange!! > 0 && item.dateNum != null && item.prevDateNum != null) {
                                    ("比" + DateUtil.formatRelativeDaysAgo(
                                        DateUtil.toDate(
                                            item.prevDateNum!!
                                        ), (DateUtil.toDate(item.dateNum!!).time / 1000).toInt()
                                    ) + "+" + ViewUtil.formatWeightForDisplay(
                                        item.prevWeightChange!!
                                    )) + ViewUtil.getWeightUnitName(mContext)
                                } else if (item.prevDateNum != null && item.dateNum != null) {
                                    ("比" + DateUtil.formatRelativeDaysAgo(
                                        DateUtil.toDate(item.prevDateNum!!), (DateUtil.toDate(item.dateNum!!).time / 1000).toInt()
                                    ) + "-" + ViewUtil.formatWeightForDisplay(
                                        abs(item.prevWeightChange!!)
                                    )) + ViewUtil.getWeightUnitName(mContext)
                                } else {
                                    ""
                                }
                                helper.setText(R.id.tv_des, weightChange)
                                    .setTextColor(R.id.tv_des, Color.parseColor("#99333333"))
                            }
                        }
                        // When this entry has no weight of its own, the start weight fills the
                        // weight slot so the visible tv_weight is not left blank.
                        if (item.weight == null) {
                            item.startWeight?.let {
                                helper.setText(
                                    R.id.tv_weight,
                                    ViewUtil.formatWeightForDisplay(
                                        it
                                    ) + ViewUtil.getWeightUnitName(mContext)
                                )
                            }
                        }
                    }
                    else -> item.weight?.let { weight ->
                        if (showSummary) {
                            // For every other type, nothing happens unless there is a weight. A
                            // missing startWeight makes the change 0, which shows "无变化" instead of
                            // throwing.
                            val weightChange: Float =
                                if (item.startWeight == null) 0f else weight - item.startWeight!!
                            val desc = if (weightChange == 0f) {
                                "无变化"
                            } else if (weightChange > 0f) {
                                (("累计变化" + "+") + ViewUtil.formatWeightForDisplay(
                                    weightChange
                                )) + ViewUtil.getWeightUnitName(mContext)
                            } else {
                                (("累计变化" + "-") + ViewUtil.formatWeightForDisplay(abs(weightChange))) + ViewUtil.getWeightUnitName(
                                    mContext
                                )
                            }
                            helper.setTextColor(R.id.tv_des, Color.parseColor("#FF2D7CE2"))
                                .setText(R.id.tv_des, desc)
                        } else {
                            // Without the summary, the comparison is measured from prevDateNum to
                            // the current time, not to this entry's date. Only prevDateNum is
                            // required, and the default stays "无变化" when the change or date is
                            // missing.
                            var desc = "无变化"
                            if (item.prevWeightChange != null && item.prevWeightChange != 0f && item.prevDateNum != null) {
                                if (item.prevWeightChange!! > 0.0f) {
                                    desc =
                                        ("比" + DateUtil.formatRelativeDaysAgo(
                                            DateUtil.toDate(item.prevDateNum!!),
                                            (Date().time / 1000).toInt()
                                        ) + "+" + ViewUtil.formatWeightForDisplay(
                                            item.prevWeightChange!!
                                        )) + ViewUtil.getWeightUnitName(mContext)
                                } else {
                                    desc =
                                        ("比" + DateUtil.formatRelativeDaysAgo(
                                            DateUtil.toDate(item.prevDateNum!!),
                                            (Date().time / 1000).toInt()
                                        ) + "-" + ViewUtil.formatWeightForDisplay(
                                            abs(item.prevWeightChange!!)
                                        )) + ViewUtil.getWeightUnitName(mContext)
                                }
                            }
                            helper.setText(R.id.tv_des, desc)
                                .setTextColor(R.id.tv_des, Color.parseColor("#99333333"))
                        }
                    }
                }
            }
            // Detail rows show exactly one kind of record, checked in this order: exercises, then
            // foods, then weight notes.
            ITEM_TYPE_DETAIL -> {
                val tvType =
                    helper.getView<TextView>(R.id.tv_type_name)
                // The label background must be a GradientDrawable or this cast throws. On every
                // bind it is tinted with the current skin theme colour at 0.4 alpha.
                val nameBg: GradientDrawable = tvType.background as GradientDrawable
                nameBg.setColorFilter(
                    ColorUtils.withAlpha(
                        0.4f,
                        SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
                    ),
                    PorterDuff.Mode.SRC_ATOP
                )
                // The rl_sign_detail view is cast to LinearLayout in each branch, so the layout
                // must keep it a LinearLayout.
                val llContainer: View = helper.getView<View>(R.id.rl_sign_detail)
                helper.setText(R.id.tv_des, "")
                // An entry with both exercises and foods shows only the exercises.
                if (!item!!.exercises.isNullOrEmpty()) {
                    helper.setText(R.id.tv_type_name, "运动记录")
                    item.exercises?.let { exercises ->
                        addExerciseCards(
                            llContainer as LinearLayout,
                            exercises,
                            item.visible
                        )
                        // Cards without calories are skipped rather than counted as zero. Calories
                        // 120, null and 80 give "消耗200千卡"; if every value is null, hasData stays
                        // false and the total is hidden.
                        var allCal = 0
                        var hasData = false
                        for (exercise in exercises) {
                            exercise.calory?.let {
                                allCal += it
                                hasData = true
                            }
                        }
                        helper.setGone(R.id.tv_des, hasData)
                            .setText(R.id.tv_des, "消耗" + allCal + "千卡")
                    }
                } else if (!item.foods.isNullOrEmpty()) {
                    // planName, when present, replaces the default "饮食记录" heading. The calorie
                    // total below follows the same rule as exercises but is labelled "摄入".
                    helper.setText(
                        R.id.tv_type_name,
                        if (item.planName == null) "饮食记录" else item.planName
                    )
                    item.foods?.let { foods ->
                        addFoodCards(llContainer as LinearLayout, foods, item.visible)
                        var allCal = 0
                        var hasData = false
                        for (food in foods) {
                            food.calory?.let {
                                allCal += it
                                hasData = true
                            }
                        }
                        helper.setGone(R.id.tv_des, hasData)
                            .setText(R.id.tv_des, "摄入" + allCal + "千卡")
                    }
                } else {
                    // The heading comparison for weight entries is measured from prevDateNum to
                    // the current time. It is shown only when non-empty, which needs a non-zero
                    // change and a prevDateNum.
                    var title = ""
                    if (item.prevWeightChange != null && item.prevWeightChange != 0f && item.prevDateNum != null) {
                        if (item.prevWeightChange!! > 0.0f) {
                            title =
                                ("比" + DateUtil.formatRelativeDaysAgo(
                                    DateUtil.toDate(item.prevDateNum!!),
                                    (Date().time / 1000).toInt()
                                ) + "+" + ViewUtil.formatWeightForDisplay(
                                    item.prevWeightChange!!
                                )) + ViewUtil.getWeightUnitName(mContext)
                        } else {
                            title =
                                ("比" + DateUtil.formatRelativeDaysAgo(
                                    DateUtil.toDate(item.prevDateNum!!),
                                    (Date().time / 1000).toInt()
                                ) + "-" + ViewUtil.formatWeightForDisplay(
                                    abs(item.prevWeightChange!!)
                                )) + ViewUtil.getWeightUnitName(mContext)
                        }
                    }
                    helper.setGone(R.id.tv_des, title.isNotEmpty())
                    helper.setText(R.id.tv_des, title)
                    helper.setText(R.id.tv_type_name, "体重记录")
                    (llContainer as LinearLayout).removeAllViews()
                    // The container was already cleared on the line above, so an entry with no
                    // weight notes shows an empty container rather than cards from a recycled row.
                    item.weightNoteResponses?.let {
                        addWeightCards(
                            llContainer,
                            it,
                            item
                        )
                    }
                }
            }
        }
    }

    /**
     * View-type keys: each item's reported type must be one of these, or convert binds nothing for
     * it.
     */
    companion object {
        const val ITEM_TYPE_WEIGHT = 1000
        const val ITEM_TYPE_DETAIL = 1001
    }

    /**
     * Registers each view type with its layout; convert relies on these layouts holding the view
     * ids it looks up.
     */
    init {
        addItemType(ITEM_TYPE_WEIGHT, R.layout.item_slim_weight_data)
        addItemType(ITEM_TYPE_DETAIL, R.layout.item_slim_data_detail)
    }
}
