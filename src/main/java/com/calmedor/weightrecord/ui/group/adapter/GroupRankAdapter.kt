/*
 * Binds a group ranking list to one of four row layouts chosen by item type: daily check-in rows,
 * weekly rows with a seven-day strip, monthly rows, and type 4 rows that reuse the monthly binder.
 * convert does the full bind. It registers child click ids and hands each item to bindDayItem,
 * bindWeekItem or bindMonthDetail. convertPayloads does partial rebinds: payload 1 animates expand
 * or collapse, and payload 2 refreshes the like widgets of a day row. Each item carries its own
 * expanded flag, and full binds snap views to that state so recycled holders match. The
 * adapter-wide animating flag, set by animateRowSwitch, makes notifyItemExpandChanged ignore
 * toggles while a week row is still moving.
 */
package com.calmedor.weightrecord.ui.group.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BaseGroupRankInfo
import com.calmedor.weightrecord.common.bean.CoachWeight
import com.calmedor.weightrecord.common.bean.DayRanking
import com.calmedor.weightrecord.common.bean.DayRankingData
import com.calmedor.weightrecord.common.bean.MonthRanking
import com.calmedor.weightrecord.common.bean.TotalRanking
import com.calmedor.weightrecord.common.bean.WeekRanking
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.ui.group.component.GroupPrefs
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.NumberFormatter
import java.util.Date
import kotlin.math.abs

/**
 * Each item's itemType must be one of the four types registered in init, and the item must be the
 * matching bean subclass, because convert casts without checking and a mismatch throws
 * ClassCastException.
 */
class GroupRankAdapter(data: List<BaseGroupRankInfo>) : BaseMultiItemQuickAdapter<BaseGroupRankInfo, BaseViewHolder>(data) {

    /**
     * These values must match the itemType reported by the beans; the fourth type has no constant
     * and appears as the literal 4 in init, convert and convertPayloads.
     */
    companion object {
        const val TYPE_DAY = 1
        const val TYPE_WEEK = 2
        const val TYPE_MONTH = 3
    }

    // 是否隐藏vip标识
    var hideVipBadge = false

    // 圈内排名展开收回动画进行中
    var animating = false

    // true 显示打卡天数，false 显示积分
    var countByDays = true

    /**
     * Maps each view type to its layout. An itemType not registered here has no layout to inflate,
     * so every value a bean can report must appear in this block.
     */
    init {
        addItemType(TYPE_DAY, R.layout.item_group_rank_day_list)
        addItemType(TYPE_WEEK, R.layout.item_group_rank_week_list)
        addItemType(TYPE_MONTH, R.layout.item_group_rank_month)
        addItemType(4, R.layout.item_group_rank_total)
    }

    /**
     * Fades fadeOutView to alpha 0 and fadeInView to alpha 1, and slides slideView to the absolute
     * translationY given, all over 300 ms with a linear curve. convertPayloads calls this seven
     * times with the same slideView, so each call retargets that view's single
     * ViewPropertyAnimator to the same translation. The listener set by the last call is the one
     * left to clear animating.
     */
    private fun animateRowSwitch(fadeOutView: View, fadeInView: View, slideView: View, translation: Float) {
        setViewAlpha(fadeOutView, false)
        setViewAlpha(fadeInView, true)
        slideView.animate()
            .setDuration(300)
            .setInterpolator(LinearInterpolator())
            .translationY(translation)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the flag here is what lets notifyItemExpandChanged accept the next
                    // toggle. If this ended early, a second tap could start overlapping
                    // animations.
                    animating = false
                }
            })
            .start()
        // The flag is raised after start() has returned, but end callbacks arrive later on the UI
        // thread, so it is already true before the listener can reset it.
        animating = true
    }

    /**
     * Only alpha is animated, so both views keep their layout space while cross-fading. The 300 ms
     * linear timing equals the slide in animateRowSwitch, so the fade and the slide finish
     * together.
     */
    private fun setViewAlpha(view: View, visible: Boolean) {
        view.animate()
            .setDuration(300)
            .setInterpolator(LinearInterpolator())
            .alpha(if (visible) 1f else 0f)
            .start()
    }

    /**
     * Opens the record screen for a user's entry of a given card type. Types 1000–1003 open the
     * first entry of exactly that type. Type 1004 collects every addition-type entry, and type
     * 2001 collects every exercise-type entry. With one complete entry the screen opens directly;
     * otherwise a picker dialog is shown and its callback opens the chosen entry. Any other type
     * does nothing.
     */
    private fun openRecordPicker(type: Int, list: MutableList<DayRankingData>, userId: Int) {
        when (type) {
            1000, 1001, 1002, 1003 -> {
                var data: DayRankingData? = null
                // return@run leaves the whole run block, which stops the forEach at the first
                // match. Example: with two entries of type 1001 in the list, only the earlier one
                // is opened.
                list.run {
                    forEach {
                        if (it.recordType != null && it.recordType == type) {
                            data = it
                            return@run
                        }
                    }
                }
                // If no entry matched, or the matching entry has no unique id, the method returns
                // and nothing opens. The `!!` on recordType below is safe only because the match
                // required a non-null type.
                if (data == null) return
                if (data!!.recordUniqueId == null) return
                MultiPostDataActivity.launchWithRecord(mContext, data!!.recordUniqueId!!, data!!.recordType!!, userId)
            }
            1004 -> {
                val additionList = ArrayList<DayRankingData>()
                list.forEach {
                    // Every entry in list must have a non-null recordType here; a null entry
                    // throws on the `!!`, even if it is unrelated to the addition filter.
                    if (CardTypeUtils.isAdditionType(it.recordType!!)) {
                        additionList.add(it)
                    }
                }
                if (additionList.isEmpty()) return
                // The shortcut runs only when the single entry has both an id and a type. A lone
                // entry missing either one still goes to the dialog.
                if (additionList.size == 1 && additionList[0].recordUniqueId != null && additionList[0].recordType != null) {
                    MultiPostDataActivity.launchWithRecord(mContext, additionList[0].recordUniqueId!!, additionList[0].recordType!!, userId)
                    return
                }
                // The cast requires the adapter's context to be an AppCompatActivity; any other
                // context throws here.
                DialogHelper.showOnlyAdditionDialog(
                    (mContext as AppCompatActivity).supportFragmentManager,
                    additionList
                ) { t, uniqueId ->
                    if (uniqueId != null && t != null) {
                        MultiPostDataActivity.launchWithRecord(mContext, uniqueId, t, userId)
                    }
                }
            }
            // Works the same way as the 1004 branch, but filters with CardTypeUtils.isExerciseType
            // and shows the exercise dialog. It has the same non-null recordType precondition for
            // every entry in list.
            2001 -> {
                val exerciseList = ArrayList<DayRankingData>()
                list.forEach {
                    if (CardTypeUtils.isExerciseType(it.recordType!!)) {
                        exerciseList.add(it)
                    }
                }
                if (exerciseList.isEmpty()) return
                if (exerciseList.size == 1 && exerciseList[0].recordUniqueId != null && exerciseList[0].recordType != null) {
                    MultiPostDataActivity.launchWithRecord(mContext, exerciseList[0].recordUniqueId!!, exerciseList[0].recordType!!, userId)
                    return
                }
                DialogHelper.showExerciseDialog(
                    (mContext as AppCompatActivity).supportFragmentManager,
                    exerciseList
                ) { t, uniqueId ->
                    if (uniqueId != null && t != null) {
                        MultiPostDataActivity.launchWithRecord(mContext, uniqueId, t, userId)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Returns a skin drawable resource id, not a color, that day rows use as the post-type icon.
     * Text wins over image, and image wins over neither. Example: a post with both text and images
     * gets the GROUP_DAY_RANK_TEXT drawable.
     */
    private fun getSignStateColor(hasWord: Boolean, hasImage: Boolean): Int {
        return if (hasWord) {
            SkinThemeManager.getInstance().getDrawableId("GROUP_DAY_RANK_TEXT")
        } else {
            if (hasImage) {
                SkinThemeManager.getInstance().getDrawableId("GROUP_DAY_RANK_PIC")
            } else {
                SkinThemeManager.getInstance().getDrawableId("GROUP_DAY_RANK_DATA")
            }
        }
    }

    /**
     * Fills a day row in six steps: buttons that depend on whether the row is the viewer's own
     * first entry, the weight description line, like state, the rank badge, and a one-line summary
     * of the first post. In this library setGone(id, true) makes a view VISIBLE and false makes it
     * GONE, while setVisible(id, false) makes it INVISIBLE and keeps its space.
     */
    private fun bindDayItem(ranking: DayRanking, holder: BaseViewHolder) {
        val commonButtonColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")
        // Only the value 1 counts as signed; null or any other value leaves isSigned false.
        val isSigned = ranking.signFinished == 1
        val signCount = ranking.recordNum ?: 0
        // A null post list counts as empty, so hasContent is true only when at least one post
        // exists. The post summary at the end depends on this.
        val hasContent = ((ranking.postBases?.size ?: 0) > 0)
        val lastWeight = ranking.lastWeight
        val signLast = holder.getView<RoundLinearLayout>(R.id.ll_sign_last)
        val signOther = holder.getView<RoundLinearLayout>(R.id.ll_sign_other)
        // The self row shows the self-tip, the self-like block and the add/other sign buttons.
        // Button fill colors depend on whether posts exist and on whether every record type is
        // already signed.
        if (ranking.isFirstSelf) {
            holder.setGone(R.id.ll_self_tip, true)
                .setVisible(R.id.ll_like, false)
                .setGone(R.id.ll_like_self, hasContent)
                .setGone(R.id.ll_sign, true)
                .setGone(R.id.ll_sign_add, !hasContent)
                .setGone(R.id.ll_sign_other, hasContent)
                .setGone(R.id.iv_sign_other, hasContent)
                .setGone(R.id.tv_sign_other, false)
            // Before any post exists the last-sign button takes the skin button color. Once posts
            // exist it takes the fixed literal color integer that is also used for other members'
            // buttons.
            if (!hasContent) {
                signLast.setSolidColor(commonButtonColor)
            } else {
                signLast.setSolidColor(1726276863)
            }
            // When signRecordCount equals recordTypeCount, the other-sign button gets the fixed
            // fill and the complete icon. Otherwise it gets the skin button color and the add
            // icon.
            if (ranking.signRecordCount == ranking.recordTypeCount) {
                signOther.setSolidColor(1726276863)
                holder.setImageResource(
                    R.id.iv_sign_other,
                    R.drawable.ic_group_sign_complete
                )
            } else {
                signOther.setSolidColor(commonButtonColor)
                holder.setImageResource(
                    R.id.iv_sign_other,
                    R.drawable.ic_group_sign_add
                )
            }
        } else {
            // Rows for other members swap the self blocks for the shared like button and a
            // sign-count badge. The badge is hidden when recordNum is 0 or null, shows the more
            // icon when it is exactly 1, and shows "+N" text with N = count − 1 when it is above
            // 1. Example: recordNum 4 hides the icon and shows "+3".
            holder.setGone(R.id.ll_self_tip, false)
                .setGone(R.id.ll_like_self, false)
                .setVisible(R.id.ll_like, hasContent)
                .setGone(R.id.ll_sign, hasContent)
                .setGone(R.id.ll_sign_add, false)
                .setGone(R.id.ll_sign_other, signCount >= 1)
                .setGone(R.id.iv_sign_other, signCount == 1)
                .setGone(R.id.tv_sign_other, signCount > 1)
                .setText(R.id.tv_sign_other, "+${signCount - 1}")
            // The icon is only set for the single-record case, because that is the only case in
            // which iv_sign_other is visible.
            if (signCount == 1) {
                holder.setImageResource(
                    R.id.iv_sign_other,
                    R.drawable.ic_group_sign_more
                )
            }
            // Other members' buttons always use the fixed fill, whatever their sign state.
            signLast.setSolidColor(1726276863)
            signOther.setSolidColor(1726276863)
        }
        // Exactly one of the unsigned status text and the post content block is visible, depending
        // on hasContent.
        holder.setGone(R.id.tv_unsign_status, !hasContent)
            .setGone(R.id.ll_sign_content, hasContent)
        // The plain weight text shows only when signFinished is 1. The VIP badge shows only when
        // vipInfo.status is exactly 0, so a missing userInfo or vipInfo hides it. convert may hide
        // it again afterwards if hideVipBadge is set.
        holder.setGone(R.id.tv_only_weight, isSigned)
            .setGone(R.id.iv_vip_day, ranking.userInfo?.vipInfo?.status == 0)
        val unit = ViewUtil.getWeightUnitName(MainApplication.mContext)
        val tvWeightDes: String
        // Chooses the description line. A signed row shows the change against yesterday. An
        // unsigned row whose positive lastWeight was recorded yesterday shows that weight. Every
        // other case falls back to the no-weight text if a post exists, or the not-checked-in text
        // if none does. Example: signed with weightChange −0.3 gives "比昨天 -" plus the formatted
        // 0.3 and the unit.
        if (isSigned) {
            val diff = ranking.weightChange
            // A signed row with no weightChange shows an empty description rather than a
            // placeholder.
            tvWeightDes = if (diff == null) {
                ""
            } else {
                val symbol = if (diff > 0) "+" else "-"
                "比昨天 $symbol${ViewUtil.formatWeightForDisplay(abs(diff))}$unit"
            }
        } else if (lastWeight != null && lastWeight > 0) {
            // A lastWeight of 0 is treated like no weight. The yesterday text appears only when
            // lastDateNum equals DateUtils.getYesterdayDateNum() exactly; any older date falls
            // through to the fallback texts.
            val lastUpdateDate = ranking.lastDateNum
            tvWeightDes = if (lastUpdateDate != null && lastUpdateDate == DateUtils.getYesterdayDateNum()) "昨天 ${ViewUtil.formatWeightForDisplay(lastWeight)}$unit" else if (hasContent) "未记录体重" else "暂未打卡"
        } else {
            tvWeightDes = if (hasContent) "未记录体重" else "暂未打卡"
        }
        // The right-hand weight text uses lastWeight whether or not the row is signed, but
        // tv_only_weight is visible only for signed rows.
        val tvWeight = if (lastWeight == null) "" else ViewUtil.formatWeightForDisplay(lastWeight).toString() + unit
        val avatar = holder.getView<ImageView>(R.id.iv_avatar)
        avatar.loadUserAvatar(ranking.userInfo?.avatar, ranking.userId)
        // The two like counters treat null differently: the member counter shows "0", while the
        // self counter shows an empty string and is hidden by the next line unless the count is
        // positive.
        holder.setText(R.id.tv_weight_des, tvWeightDes)
            .setText(R.id.tv_user_name, ranking.userInfo?.nickName)
            .setText(R.id.tv_only_weight, tvWeight)
            .setText(R.id.tv_like_count, (ranking.likeCount ?: 0).toString())
            .setText(R.id.tv_self_count, ranking.likeCount?.toString() ?: "")
        holder.setGone(R.id.tv_self_count, (ranking.likeCount ?: 0) > 0)
        val commonLightColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
        val likedColor = SkinThemeManager.getInstance().getDrawableId("GROUP_DAY_RANK_LIKE")
        val unLikedColor = SkinThemeManager.getInstance().getDrawableId("GROUP_DAY_RANK_UNLIKE")
        // Like styling: the self row tints its tip icon and counter with the theme color and swaps
        // the self-like drawable. Other rows color the counter and swap the like icon, using a
        // fixed gray and a fixed unliked drawable when not liked. Payload 2 in convertPayloads
        // repeats the like part of this block, so changes here need to be copied there.
        if (ranking.isFirstSelf) {
            holder.getView<ImageView>(R.id.iv_self_tip).setColorFilter(commonLightColor)
            holder.setTextColor(
                R.id.tv_self_count,
                commonLightColor

            ).setImageResource(R.id.iv_sign_add, R.drawable.ic_group_sign_add)
            // Only likeStatus 1 counts as liked; null or any other value shows the unliked
            // drawable.
            if (ranking.likeStatus != null && ranking.likeStatus == 1) {
                holder.setImageResource(
                    R.id.iv_self_like,
                    likedColor
                )
            } else {
                holder.setImageResource(
                    R.id.iv_self_like,
                    unLikedColor
                )
            }
        } else {
            if (ranking.likeStatus != null && ranking.likeStatus == 1) {
                holder.setTextColor(R.id.tv_like_count, commonLightColor)
                    .setImageResource(
                        R.id.iv_like,
                        likedColor
                    )
            } else {
                holder.setTextColor(
                    R.id.tv_like_count,
                    ContextCompat.getColor(mContext, R.color.color_45_333333)
                ).setImageResource(
                    R.id.iv_like,
                    R.drawable.ic_group_unliked
                )
            }
        }
        // Any non-null rank below 4 takes the image path. There getRankIcon returns the first or
        // second medal for 1 or 2 and the third for every other value, so 0 or a negative rank
        // also shows the third medal.
        if (ranking.rank != null && ranking.rank!! < 4) {
            holder.setVisible(R.id.iv_rank, true).setVisible(R.id.tv_rank, false)
                .setImageResource(R.id.iv_rank, getRankIcon(ranking.rank!!))
        } else {
            // On the text path a known rank clears the background (resource 0) and shows the
            // number. A null rank shows the placeholder background with empty text. Example: rank
            // 7 shows "7" with no background.
            holder.setVisible(R.id.iv_rank, false)
                .setVisible(R.id.tv_rank, true)
                .setBackgroundRes(
                    R.id.tv_rank,
                    if (ranking.rank != null) {
                        0
                    } else {
                        R.drawable.ic_group_rank_other
                    }
                ).setText(R.id.tv_rank, "${ranking.rank ?: ""}")
        }
        // Only the first post is summarized, and it is reached only when hasContent already
        // guarantees postList[0] exists.
        if (hasContent) {
            val postList = ranking.postBases
            if (postList != null) {
                val post = postList[0]
                val hasImg = post.images != null && post.images!!.isNotEmpty()
                val hasTxt = !TextUtils.isEmpty(post.text)
                // Both summary text views are hidden first. A branch that finds no matching
                // summary, and type 6, therefore leave the row showing only the icon.
                holder.setImageResource(R.id.iv_sign_content, getSignStateColor(hasTxt, hasImg))
                    .setGone(R.id.tv_sign_content, false)
                    .setGone(R.id.tv_sign_desc, false)
                // Each punchType reads different fields. Type 3 uses the summary with recordType
                // 1000 and its weight values, 4 uses food data, 5 uses exercise data, 6 adds
                // nothing, and any other type shows the alias with the post text.
                when (post.punchType) {
                    3 -> {
                        // The predicate selects the first summary whose recordType is 1000. If
                        // there is none, the text views stay hidden.
                        val weightSummary = post.recordDataSummary?.find {
                            post.punchType == 3 && it.recordType == 1000
                        }
                        if (weightSummary != null) {
                            val weightChange = weightSummary.weightChange ?: 0f
                            // The unit name here comes from the stored setting through
                            // EnumWeightUnit, not from ViewUtil.getWeightUnitName as elsewhere in
                            // the row.
                            val unit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
                            val weight = ViewUtil.formatWeightForDisplay(weightSummary.weight ?: 0f) + unit
                            val weightDesc = if (abs(weightChange) == 0f) {
                                "无变化"
                            } else {
                                // Signed change text. Example: weightChange -0.5 takes the
                                // weight-loss wording with formatWeightForDisplay(0.5), and exactly 0 takes
                                // the no-change wording.
                                if (weightChange > 0) "已增重 ${ViewUtil.formatWeightForDisplay(weightChange)}$unit" else "已减重 ${ViewUtil.formatWeightForDisplay(abs(weightChange))}$unit"
                            }
                            // The title line joins the post alias and the formatted weight with
                            // its unit. The description carries the change wording chosen above.
                            holder.setText(R.id.tv_sign_content, "${post.aliasName} $weight")
                                .setGone(R.id.tv_sign_content, true)
                                .setText(R.id.tv_sign_desc, weightDesc)
                                .setGone(R.id.tv_sign_desc, true)
                        }
                    }
                    4 -> {
                        // The predicate does not look at the element, so this takes the first
                        // summary of any kind, or null when the list is null or empty.
                        val foodSummary = post.recordDataSummary?.find {
                            post.punchType == 4
                        }
                        if (foodSummary != null) {
                            var name = post.aliasName
                            // With no foods listed, the description becomes the image placeholder
                            // for image-only posts and the post text otherwise.
                            if (foodSummary.foods == null || foodSummary.foods!!.isEmpty()) {
                                if (!hasTxt && hasImg) {
                                    holder.setText(R.id.tv_sign_desc, "[图片打卡]")
                                } else {
                                    holder.setText(R.id.tv_sign_desc, post.text)
                                }
                            } else {
                                if (foodSummary.calory != null) {
                                    // Calories are truncated, not rounded. Example: a calory of
                                    // 351.9 appends "351千卡" to the alias.
                                    name = "$name ${foodSummary.calory!!.toInt()}千卡"
                                }
                                holder.setText(R.id.tv_sign_desc, GroupPrefs.formatFoods(foodSummary.foods))
                            }
                            holder.setText(R.id.tv_sign_content, name)
                                .setGone(R.id.tv_sign_content, true)
                                .setGone(R.id.tv_sign_desc, true)
                        }
                    }
                    5 -> {
                        // Same selection as the food branch: the first summary of any kind, with
                        // exercises in place of foods and GroupPrefs.formatExercises as the
                        // formatter.
                        val moveSummary = post.recordDataSummary?.find {
                            post.punchType == 5
                        }
                        if (moveSummary != null) {
                            var name = post.aliasName
                            if (moveSummary.exercises == null || moveSummary.exercises!!.isEmpty()) {
                                if (!hasTxt && hasImg) {
                                    holder.setText(R.id.tv_sign_desc, "[图片打卡]")
                                } else {
                                    holder.setText(R.id.tv_sign_desc, post.text)
                                }
                            } else {
                                if (moveSummary.calory != null) {
                                    // Calories are truncated to an Int here as well, so 120.8
                                    // shows as 120.
                                    name = "$name ${moveSummary.calory!!.toInt()}千卡"
                                }
                                holder.setText(R.id.tv_sign_desc, GroupPrefs.formatExercises(moveSummary.exercises))
                            }
                            holder.setText(R.id.tv_sign_content, name)
                                .setGone(R.id.tv_sign_content, true)
                                .setGone(R.id.tv_sign_desc, true)
                        }
                    }
                    // Nothing is set for type 6, so both text views stay hidden from the reset
                    // above.
                    6 -> {
                    }
                    else -> {
                        // Shows the alias and the post text. Image-only posts get the "[查看图片]"
                        // placeholder instead of empty text.
                        holder.setGone(R.id.tv_sign_content, true)
                            .setGone(R.id.tv_sign_desc, true)
                            .setText(R.id.tv_sign_content, post.aliasName.toString())
                            .setText(R.id.tv_sign_desc, if (!hasTxt && hasImg) "[查看图片]" else post.text)
                    }
                }
            }
        }
    }

    /**
     * Month rows bind exactly like type 4 rows. convert calls bindMonthDetail directly for type 4,
     * so any month-only change needs to go here, not into bindMonthDetail.
     */
    private fun bindMonthItem(ranking: MonthRanking, holder: BaseViewHolder) {
        bindMonthDetail(ranking, holder)
    }

    /**
     * Shared by types 3 and 4. itemType 4 changes only the change-label wording and the
     * tv_total_day_value text. Every numeric field in the expandable detail grid falls back to
     * "--" when null.
     */
    private fun bindMonthDetail(ranking: MonthRanking, holder: BaseViewHolder) {
        val daysCount = ranking.signDay ?: 0
        val signed = daysCount > 0
        // Here a recorded weight is judged by firstWeight, while the plain weight text below uses
        // lastWeight. A row can therefore show a last weight yet describe itself as having no
        // weight if firstWeight is null.
        val hasWeekRank = ranking.firstWeight != null
        val lastWeight = ranking.lastWeight
        holder.setGone(R.id.ll_self_tip, ranking.isFirstSelf)
        // Snaps the arrow to 180° or 0°, the same end values rotateExpandIcon animates to, so a
        // recycled holder never keeps a stale angle.
        holder.getView<ImageView>(R.id.iv_expand).rotation = if (ranking.expanded) 180f else 0f
        // The detail block follows expanded. The expand arrow appears only for members with at
        // least one signed day.
        holder.setGone(R.id.cl_total_detail, ranking.expanded)
            .setGone(R.id.iv_expand, signed)
            .setGone(R.id.tv_only_weight, hasWeekRank)
            .setGone(R.id.iv_vip_day, ranking.userInfo?.vipInfo?.status == 0)
        val tvWeightDes: String
        if (signed) {
            // Only signed rows register the row click. Unsigned rows switch clickability off
            // below, because a recycled holder can still carry the listener from an earlier signed
            // bind.
            holder.addOnClickListener(R.id.cl_group_mem)
            // 未设置体重
            if (!hasWeekRank) {
                tvWeightDes = "未记录体重"
            } else {
                val diff = ranking.weightChange
                tvWeightDes = if (diff == null) {
                    ""
                } else {
                    // Example: a type 3 row with weightChange 1.2 reads "月变化+" plus the formatted
                    // 1.2 and the unit. A type 4 row uses "总变化" instead.
                    val symbol = if (diff > 0) "+" else "-"
                    (if (ranking.itemType == 4) "总变化" else "月变化") + "$symbol${ViewUtil.formatWeightForDisplay(abs(diff))}${ViewUtil.getWeightUnitName(MainApplication.mContext)}"
                }
            }
        } else {
            holder.getView<View>(R.id.cl_group_mem).isClickable = false
            tvWeightDes = "暂未打卡"
        }
        val tvWeight = if (lastWeight == null) "" else ViewUtil.formatWeightForDisplay(lastWeight).toString() + ViewUtil.getWeightUnitName(MainApplication.mContext)
        holder.setText(R.id.tv_weight_des, tvWeightDes)
            .setText(R.id.tv_user_name, ranking.userInfo?.nickName)
            .setText(R.id.tv_only_weight, tvWeight)
        val avatar = holder.getView<ImageView>(R.id.iv_avatar)
        avatar.loadUserAvatar(ranking.userInfo?.avatar, ranking.userId)
        if (ranking.rank != null && ranking.rank!! < 4) {
            holder.setVisible(R.id.iv_rank, true).setVisible(R.id.tv_rank, false)
                .setImageResource(R.id.iv_rank, getRankIcon(ranking.rank!!))
        } else {
            holder.setVisible(R.id.iv_rank, false)
                .setVisible(R.id.tv_rank, true)
                .setBackgroundRes(
                    R.id.tv_rank,
                    if (ranking.rank != null) {
                        0
                    } else {
                        R.drawable.ic_group_rank_other
                    }
                ).setText(R.id.tv_rank, "${ranking.rank ?: ""}")
        }
        // countByDays picks the summary text: the counts of down and up days when true, or days
        // since joining when false. All counts default to 0.
        holder.setText(R.id.tv_sign_finish_percent, "打卡完成率 " + (ranking.completionRate ?: 0).toString() + "%")
            .setText(
                R.id.tv_total_des,
                if (countByDays) {
                    "减重 ${ranking.downDays ?: 0}天 增重 ${ranking.upDays ?: 0}天"
                } else {
                    "已加入${ranking.totalDays ?: 0}天"
                }
            )
            .setText(R.id.tv_init_weight, if (ranking.firstWeight == null) "--" else ViewUtil.formatWeightForDisplay(ranking.firstWeight!!))
            .setText(R.id.tv_target_weight, if (ranking.lastWeight == null) "--" else ViewUtil.formatWeightForDisplay(ranking.lastWeight!!))
            .setText(
                R.id.tv_init_weight_time,
                if (ranking.firstDateNum == null) "--" else DateUtils.formatDateNum(ranking.firstDateNum!!)
            )
            .setText(
                R.id.tv_target_weight_time,
                if (ranking.lastDateNum == null) "--" else DateUtils.formatDateNum(ranking.lastDateNum!!)
            )
            .setText(
                R.id.tv_month_change_value,
                if (ranking.weightChange == null) "--" else
                    "${if (ranking.weightChange!! > 0) "+" else "-"}${ViewUtil.formatWeightForDisplay(abs(ranking.weightChange!!))}"
            )
            .setText(
                R.id.tv_day_aver_change_value,
                if (ranking.averageChange == null) "--" else "${if (ranking.averageChange!! > 0) "+" else "-"}${
                    ViewUtil.formatWeightForDisplay(
                        abs(ranking.averageChange!!)
                    )
                }"
            )
            .setText(
                R.id.tv_change_rate_value,
                if (ranking.changeRate != null) "${ranking.changeRate}%" else "--"
            )
            .setText(R.id.tv_sign_day_value, daysCount.toString())
            .setText(
                R.id.tv_total_day_value,
                if (countByDays) {
                    // When countByDays is true, type 4 shows days since joining and type 3 shows a
                    // fixed label. When it is false, both show the formatted total score.
                    if (ranking.itemType == 4) {
                        "已加入${ranking.totalDays ?: 0}天"
                    } else {
                        "打卡天数"
                    }
                } else {
                    "共 ${NumberFormatter.format((ranking.totalScore ?: 0).toString())}分"
                }
            )
            .setImageResource(
                R.id.ic_guide,
                SkinThemeManager.getInstance().getDrawableId("SIGN_TAR_GUIDE")
            )
    }

    /**
     * Fills one day cell of the week strip. On a day whose signFlag is 1, the cell turns red for a
     * positive change and green for zero or negative, or yellow with "--" when no change is
     * recorded. Any other signFlag gives the faint unsigned background and "--".
     */
    @SuppressLint("SetTextI18n")
    private fun bindWeekDayChange(
        weight: CoachWeight,
        rll: RoundLinearLayout,
        changeView: TextView,
        weightView: TextView
    ) {
        if (weight.signFlag != null && weight.signFlag == 1) {
            if (weight.weightChange == null) {
                rll.setSolidColor(ContextCompat.getColor(mContext, R.color.color_FFCD5D))
                changeView.text = "--"
            } else {
                rll.setSolidColor(
                    ContextCompat.getColor(
                        mContext,
                        if ((weight.weightChange ?: 0f) > 0) R.color.color_F65B4F else R.color.color_61C882
                    )
                )
                // Positive changes get "+" and exactly zero gets "-". Negative values get no added
                // prefix and go to the formatter as they are. Example: 0.4 becomes "+" plus the
                // formatted 0.4.
                val weightChange = weight.weightChange ?: 0f
                changeView.text =
                    "${if (weightChange > 0) "+" else if (weightChange == 0f) "-" else ""}${ViewUtil.formatWeightForDisplay(weightChange)}"
            }
        } else {
            rll.setSolidColor(ContextCompat.getColor(mContext, R.color.color_10_333333))
            changeView.text = "--"
        }
        // A missing weight shows "--" on a signed day and nothing on an unsigned day.
        if (weight.weight == null) {
            weightView.text = if (weight.signFlag != null && weight.signFlag == 1) "--" else ""
        } else {
            weightView.text = ViewUtil.formatWeightForDisplay(weight.weight ?: 0f)
        }
    }

    /**
     * Icon colors follow bindWeekDayChange: gray when unsigned, yellow when no change is recorded,
     * red for a positive change and green otherwise. Here any non-zero signFlag counts as signed,
     * while bindWeekDayChange accepts only 1.
     */
    private fun setWeekDayIcon(weight: CoachWeight, icon: ImageView) {
        if ((weight.signFlag ?: 0) == 0) {
            icon.setImageResource(R.drawable.ic_sign_tip_gray)
        } else {
            if (weight.weightChange == null) {
                icon.setImageResource(R.drawable.ic_sign_tip_week_yellow)
            } else {
                icon.setImageResource(
                    if (weight.weightChange!! > 0) R.drawable.ic_sign_tip_week_red
                    else R.drawable.ic_sign_tip_week_green
                )
            }
        }
    }

    /**
     * Cancels any running fade or slide and snaps the week row to the end state that
     * convertPayloads animates toward. Expanded lifts ll_weight_des by 10 dp, hides the seven day
     * icons and shows the seven cells; collapsed does the reverse. Without this a recycled holder
     * could keep mid-animation alpha or translation.
     */
    private fun resetWeekRowState(holder: BaseViewHolder, expanded: Boolean) {
        val llAnim = holder.getView<View>(R.id.ll_weight_des)
        llAnim.animate().cancel()
        // This −10 dp offset must stay equal to bottomMove in convertPayloads, or a full bind
        // would disagree with where the expand animation ends.
        llAnim.translationY = if (expanded) -ViewUtil.dpToPx(10f).toFloat() else 0f
        listOf(
            R.id.iv_weight_mon, R.id.iv_weight_tue, R.id.iv_weight_wed, R.id.iv_weight_thu,
            R.id.iv_weight_fri, R.id.iv_weight_sta, R.id.iv_weight_sun
        ).forEach {
            val view = holder.getView<View>(it)
            view.animate().cancel()
            view.alpha = if (expanded) 0f else 1f
        }
        listOf(
            R.id.rll_weight_mon, R.id.rll_weight_tue, R.id.rll_weight_wed, R.id.rll_weight_thu,
            R.id.rll_weight_fri, R.id.rll_weight_sat, R.id.rll_weight_sun
        ).forEach {
            val view = holder.getView<View>(it)
            view.animate().cancel()
            view.alpha = if (expanded) 1f else 0f
        }
    }

    /**
     * Fills a week row. It resets the expand state, sets visibility by sign status, writes the
     * weekly change line, the rank badge and the score label, then fills one strip cell for each
     * weekWeight entry.
     */
    private fun bindWeekItem(ranking: WeekRanking, holder: BaseViewHolder) {
        val daysCount = ranking.signDay ?: 0
        val signed = daysCount > 0
        // The plain weight text needs both a signed day and a lastWeight, so an unsigned member's
        // old weight stays hidden.
        val hasWeekRank = signed && ranking.lastWeight != null
        holder.setGone(R.id.ll_self_tip, ranking.isFirstSelf)
        holder.getView<ImageView>(R.id.iv_expand).rotation = if (ranking.expanded) 180f else 0f
        // The reset runs before the visibility calls so that cancelled animations cannot overwrite
        // the alpha and translation values set for this bind.
        resetWeekRowState(holder, ranking.expanded)
        holder.setGone(R.id.cl_mem_sign, ranking.expanded)
            .setGone(R.id.tv_only_weight, hasWeekRank)
            .setGone(R.id.iv_expand, signed)
            .setGone(R.id.iv_vip_day, ranking.userInfo?.vipInfo?.status == 0)
            .setGone(R.id.ll_sign_tip, signed)
            .setText(R.id.tv_sign_day, daysCount.toString())
        val lastWeight = ranking.lastWeight
        val tvWeightDes: String
        if (signed) {
            // Unsigned rows remove the row's click listener outright, unlike month rows, which
            // only turn clickability off.
            holder.addOnClickListener(R.id.cl_group_mem)
            if (lastWeight == null) {
                tvWeightDes = "未记录体重"
            } else {
                val diff = ranking.weightChange
                val weekDiff = if (diff == null) {
                    "--"
                } else {
                    val symbol = if (diff > 0) "+" else "-"
                    "$symbol${ViewUtil.formatWeightForDisplay(abs(diff))}${ViewUtil.getWeightUnitName(MainApplication.mContext)}"
                }
                // Example: weightChange −0.6 gives "周变化-" plus the formatted 0.6 and the unit. A
                // null change gives "周变化--".
                tvWeightDes = "周变化$weekDiff"
            }
        } else {
            holder.getView<View>(R.id.cl_group_mem).setOnClickListener(null)
            tvWeightDes = "暂未打卡"
        }
        val tvWeight = if (lastWeight == null) "" else ViewUtil.formatWeightForDisplay(lastWeight).toString() + ViewUtil.getWeightUnitName(MainApplication.mContext)
        if (ranking.rank != null && ranking.rank!! < 4) {
            holder.setVisible(R.id.iv_rank, true).setVisible(R.id.tv_rank, false)
                .setImageResource(R.id.iv_rank, getRankIcon(ranking.rank!!))
        } else {
            holder.setVisible(R.id.iv_rank, false)
                .setVisible(R.id.tv_rank, true)
                .setBackgroundRes(
                    R.id.tv_rank,
                    if (ranking.rank != null) {
                        0
                    } else {
                        R.drawable.ic_group_rank_other
                    }
                ).setText(R.id.tv_rank, "${ranking.rank ?: ""}")
        }
        val avatar = holder.getView<ImageView>(R.id.iv_avatar)
        avatar.loadUserAvatar(ranking.userInfo?.avatar, ranking.userId)
        // With countByDays false, the score label shows the total with a leading "+" after
        // NumberFormatter.format.
        holder.setText(R.id.tv_user_name, ranking.userInfo?.nickName)
            .setText(R.id.tv_only_weight, tvWeight)
            .setText(R.id.tv_weight_des, tvWeightDes)
            .setText(R.id.tv_score_value, if (countByDays) "打卡天数" else "+${NumberFormatter.format((ranking.totalScore ?: 0).toString())}分")
        // Entry index i fills the i-th cell, Monday through Sunday. If fewer than seven entries
        // arrive, the remaining cells are left untouched by this bind.
        if (ranking.weekWeight != null) {
            // weekWeight may hold at most seven entries: day[i] is read before the when, so an
            // eighth entry throws IndexOutOfBoundsException.
            val day = listOf<String>("一", "二", "三", "四", "五", "六", "日")
            // A cell whose dateNum equals today's date number shows "今天" instead of its weekday.
            // Example: if entry 2 carries today's date, the Wednesday title reads 今天.
            val currentDate = DateUtils.toDateNum(Date())
            for (i in ranking.weekWeight!!.indices) {
                val weight = ranking.weekWeight!![i]
                val date = weight.dateNum
                val dateString = if (date == null) day[i] else if (currentDate == date) "今天" else day[i]
                when (i) {
                    0 -> {
                        holder.setText(R.id.tv_weight_mon_title, dateString)
                        val rll = holder.getView<RoundLinearLayout>(R.id.rll_weight_mon)
                        val changeView = holder.getView<TextView>(R.id.tv_weight_mon_change)
                        val weightView = holder.getView<TextView>(R.id.tv_weight_mon)
                        bindWeekDayChange(weight, rll, changeView, weightView)
                        val icon = holder.getView<ImageView>(R.id.iv_weight_mon)
                        setWeekDayIcon(weight, icon)
                    }
                    1 -> {
                        holder.setText(R.id.tv_weight_tue_title, dateString)
                        val rll = holder.getView<RoundLinearLayout>(R.id.rll_weight_tue)
                        val changeView = holder.getView<TextView>(R.id.tv_weight_tue_change)
                        val weightView = holder.getView<TextView>(R.id.tv_weight_tue)
                        bindWeekDayChange(weight, rll, changeView, weightView)

                        val icon = holder.getView<ImageView>(R.id.iv_weight_tue)
                        setWeekDayIcon(weight, icon)
                    }
                    2 -> {
                        holder.setText(R.id.tv_weight_wed_title, dateString)
                        val rll = holder.getView<RoundLinearLayout>(R.id.rll_weight_wed)
                        val changeView = holder.getView<TextView>(R.id.tv_weight_wed_change)
                        val weightView = holder.getView<TextView>(R.id.tv_weight_wed)
                        bindWeekDayChange(weight, rll, changeView, weightView)
                        val icon = holder.getView<ImageView>(R.id.iv_weight_wed)
                        setWeekDayIcon(weight, icon)
                    }
                    3 -> {
                        holder.setText(R.id.tv_weight_thu_title, dateString)
                        val rll = holder.getView<RoundLinearLayout>(R.id.rll_weight_thu)
                        val changeView = holder.getView<TextView>(R.id.tv_weight_thu_change)
                        val weightView = holder.getView<TextView>(R.id.tv_weight_thu)
                        bindWeekDayChange(weight, rll, changeView, weightView)
                        val icon = holder.getView<ImageView>(R.id.iv_weight_thu)
                        setWeekDayIcon(weight, icon)
                    }
                    4 -> {
                        holder.setText(R.id.tv_weight_fri_title, dateString)
                        val rll = holder.getView<RoundLinearLayout>(R.id.rll_weight_fri)
                        val changeView = holder.getView<TextView>(R.id.tv_weight_fri_change)
                        val weightView = holder.getView<TextView>(R.id.tv_weight_fri)
                        bindWeekDayChange(weight, rll, changeView, weightView)
                        val icon = holder.getView<ImageView>(R.id.iv_weight_fri)
                        setWeekDayIcon(weight, icon)
                    }
                    // The Saturday icon id is iv_weight_sta while its cell is rll_weight_sat.
                    // resetWeekRowState and convertPayloads use the same pairing, so all three
                    // places must change together.
                    5 -> {
                        holder.setText(R.id.tv_weight_sat_title, dateString)
                        val rll = holder.getView<RoundLinearLayout>(R.id.rll_weight_sat)
                        val changeView = holder.getView<TextView>(R.id.tv_weight_sat_change)
                        val weightView = holder.getView<TextView>(R.id.tv_weight_sat)
                        bindWeekDayChange(weight, rll, changeView, weightView)
                        val icon = holder.getView<ImageView>(R.id.iv_weight_sta)
                        setWeekDayIcon(weight, icon)
                    }
                    6 -> {
                        holder.setText(R.id.tv_weight_sun_title, dateString)
                        val rll = holder.getView<RoundLinearLayout>(R.id.rll_weight_sun)
                        val changeView = holder.getView<TextView>(R.id.tv_weight_sun_change)
                        val weightView = holder.getView<TextView>(R.id.tv_weight_sun)
                        bindWeekDayChange(weight, rll, changeView, weightView)
                        val icon = holder.getView<ImageView>(R.id.iv_weight_sun)
                        setWeekDayIcon(weight, icon)
                    }
                }
            }
        }
    }

    /**
     * Full bind for every row type. Name, avatar and VIP badge clicks are registered for every
     * type before the type-specific binder runs.
     */
    override fun convert(helper: BaseViewHolder, info: BaseGroupRankInfo?) {
        helper.addOnClickListener(R.id.tv_user_name, R.id.iv_avatar, R.id.iv_vip_day)
        when (helper.itemViewType) {
            TYPE_DAY -> {
                val ranking = info as DayRanking
                // Only day rows register the like and sign-button child clicks. Taps on them go to
                // the adapter's item-child click listener.
                helper.addOnClickListener(
                    R.id.ll_like, R.id.ll_like_self, R.id.ll_sign_add,
                    R.id.ll_sign_content, R.id.ll_sign_other
                )
                bindDayItem(ranking, helper)
            }
            TYPE_WEEK -> {
                val ranking = info as WeekRanking
                bindWeekItem(ranking, helper)
            }
            TYPE_MONTH -> {
                val ranking = info as MonthRanking
                bindMonthItem(ranking, helper)
            }
            4 -> {
                val ranking = info as TotalRanking
                // Type 4 items are cast both to TotalRanking and to MonthRanking, so such an item
                // must be both types or one of the casts throws.
                bindMonthDetail(info as MonthRanking, helper)
            }
        }
        // Applied after the binders so that it overrides each binder's own VIP badge visibility.
        if (hideVipBadge) {
            helper.setGone(R.id.iv_vip_day, false)
        }
    }

    /**
     * Animates the arrow from 0° to 180° when expanding and back when collapsing, over 200 ms. It
     * starts from the fixed value rather than the current angle, matching the static rotations the
     * binders set. A null icon is ignored.
     */
    private fun rotateExpandIcon(icon: ImageView?, expand: Boolean) {
        if (icon == null) return
        ObjectAnimator.ofFloat(icon, "rotation", if (expand) 0f else 180f, if (expand) 180f else 0f).run {
            duration = 200
            start()
        }
    }

    /**
     * Handles partial rebinds. An empty payload list does nothing here, and only the first payload
     * is read. Payload 1 expects the item's expanded flag to hold the new state already, since
     * every branch reads it as the target.
     */
    override fun convertPayloads(
        helper: BaseViewHolder,
        info: BaseGroupRankInfo?,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) return
        // Payload 1 is sent by notifyItemExpandChanged. Payload 2 refreshes only like widgets and
        // assumes a day row.
        when (payloads[0]) {
            1 -> {
                when (helper.itemViewType) {
                    TYPE_WEEK -> {
                        val llAnim = helper.getView<View>(R.id.ll_weight_des)
                        rotateExpandIcon(helper.getView<ImageView>(R.id.iv_expand), info!!.expanded)
                        if (info.expanded) {
                            // The same 10 dp lift that resetWeekRowState applies, so the animated
                            // end state and a later full bind agree.
                            val bottomMove = -ViewUtil.dpToPx(10f).toFloat()
                            // The sign section appears at once, and only the day icons and cells
                            // are animated.
                            helper.setGone(R.id.cl_mem_sign, true)
                            // Each day fades its icon out and its cell in, while the shared
                            // ll_weight_des slides up. All seven calls end on the same
                            // translation.
                            animateRowSwitch(
                                helper.getView(R.id.iv_weight_mon),
                                helper.getView(R.id.rll_weight_mon),
                                llAnim,
                                bottomMove
                            )
                            animateRowSwitch(
                                helper.getView(R.id.iv_weight_tue),
                                helper.getView(R.id.rll_weight_tue),
                                llAnim,
                                bottomMove
                            )
                            animateRowSwitch(
                                helper.getView(R.id.iv_weight_wed),
                                helper.getView(R.id.rll_weight_wed),
                                llAnim,
                                bottomMove
                            )
                            animateRowSwitch(
                                helper.getView(R.id.iv_weight_thu),
                                helper.getView(R.id.rll_weight_thu),
                                llAnim,
                                bottomMove
                            )
                            animateRowSwitch(
                                helper.getView(R.id.iv_weight_fri),
                                helper.getView(R.id.rll_weight_fri),
                                llAnim,
                                bottomMove
                            )
                            animateRowSwitch(
                                helper.getView(R.id.iv_weight_sta),
                                helper.getView(R.id.rll_weight_sat),
                                llAnim,
                                bottomMove
                            )
                            animateRowSwitch(
                                helper.getView(R.id.iv_weight_sun),
                                helper.getView(R.id.rll_weight_sun),
                                llAnim,
                                bottomMove
                            )
                        } else {
                            // Collapsing hides the sign section at once, then reverses each fade
                            // and slides ll_weight_des back to 0.
                            helper.setGone(R.id.cl_mem_sign, false)
                            animateRowSwitch(
                                helper.getView(R.id.rll_weight_mon),
                                helper.getView(R.id.iv_weight_mon),
                                llAnim,
                                0f
                            )
                            animateRowSwitch(
                                helper.getView(R.id.rll_weight_tue),
                                helper.getView(R.id.iv_weight_tue),
                                llAnim,
                                0f
                            )
                            animateRowSwitch(
                                helper.getView(R.id.rll_weight_wed),
                                helper.getView(R.id.iv_weight_wed),
                                llAnim,
                                0f
                            )
                            animateRowSwitch(
                                helper.getView(R.id.rll_weight_thu),
                                helper.getView(R.id.iv_weight_thu),
                                llAnim,
                                0f
                            )
                            animateRowSwitch(
                                helper.getView(R.id.rll_weight_fri),
                                helper.getView(R.id.iv_weight_fri),
                                llAnim,
                                0f
                            )
                            animateRowSwitch(
                                helper.getView(R.id.rll_weight_sat),
                                helper.getView(R.id.iv_weight_sta),
                                llAnim,
                                0f
                            )
                            animateRowSwitch(
                                helper.getView(R.id.rll_weight_sun),
                                helper.getView(R.id.iv_weight_sun),
                                llAnim,
                                0f
                            )
                        }
                    }
                    // Month and type 4 rows only rotate the arrow and switch the detail block's
                    // visibility, without animateRowSwitch, so they never set animating.
                    TYPE_MONTH, 4 -> {
                        rotateExpandIcon(helper.getView<ImageView>(R.id.iv_expand), info!!.expanded)
                        helper.setGone(R.id.cl_total_detail, info.expanded)
                    }
                }
            }
            // The cast assumes a day row and throws for other types. This repeats the like styling
            // of bindDayItem without the self-tip tint or sign-add icon, so the two blocks must be
            // kept in step.
            2 -> {
                val ranking = info as DayRanking
                helper.setText(R.id.tv_like_count, (ranking.likeCount ?: 0).toString())
                    .setText(R.id.tv_self_count, ranking.likeCount?.toString() ?: "")
                helper.setGone(R.id.tv_self_count, (ranking.likeCount ?: 0) > 0)
                val commonLightColor =
                    SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
                val likedColor = SkinThemeManager.getInstance().getDrawableId("GROUP_DAY_RANK_LIKE")
                val unLikedColor = SkinThemeManager.getInstance().getDrawableId("GROUP_DAY_RANK_UNLIKE")
                if (ranking.isFirstSelf) {
                    helper.setTextColor(
                        R.id.tv_self_count,
                        commonLightColor
                    )
                    if (ranking.likeStatus != null && ranking.likeStatus == 1) {
                        helper.setImageResource(
                            R.id.iv_self_like,
                            likedColor
                        )
                    } else {
                        helper.setImageResource(
                            R.id.iv_self_like,
                            unLikedColor
                        )
                    }
                } else {
                    if (ranking.likeStatus != null && ranking.likeStatus == 1) {
                        helper.setTextColor(R.id.tv_like_count, commonLightColor)
                            .setImageResource(
                                R.id.iv_like,
                                likedColor
                            )
                    } else {
                        helper.setTextColor(
                            R.id.tv_like_count,
                            ContextCompat.getColor(mContext, R.color.color_45_333333)
                        ).setImageResource(
                            R.id.iv_like,
                            R.drawable.ic_group_unliked
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks for a payload-1 partial bind at position. While animating is true the request is
     * dropped and the row is not redrawn. animating is set only by week-row animations, yet it
     * blocks requests for every row type.
     */
    fun notifyItemExpandChanged(position: Int) {
        if (animating) return
        notifyItemChanged(position, 1)
    }

    /**
     * Maps 1 and 2 to their medals and any other value to the third medal. The binders call this
     * only for ranks below 4.
     */
    private fun getRankIcon(rank: Int): Int {
        return when (rank) {
            1 -> R.drawable.ic_group_rank_first
            2 -> R.drawable.ic_group_rank_second
            else -> R.drawable.ic_group_rank_third
        }
    }
}
