/*
 * Builds the written summary of a week or month of records: recorded days per kind, the names that
 * most affect weight, an optional calorie balance and the share of weighed days that went down,
 * plus the down and up counters with tinted arrows. bind stores the bean, selected type and mode,
 * clears any calorie rate and redraws; setMonthCalorie, from the
 * AnalysisHeadLayoutNew.MonthCalorieListener interface, later adds the rate and rebuilds the text.
 * The sentence is built in one StringBuilder while character ranges are recorded, and these ranges
 * then become color spans and, for listed names, clickable spans that open RecordAnalysisActivity.
 */
package com.calmedor.weightrecord.ui.sign.calender.analysis

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AnalysisDetailBean
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.base.UiManager as ActivityStack
import com.calmedor.weightrecord.ui.habit.UserHabitManager
import com.calmedor.weightrecord.ui.sign.calender.RecordAnalysisActivity
import com.calmedor.weightrecord.ui.sign.calender.AnalysisHeadLayoutNew
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
class AnalysisSummaryView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AnalysisHeadLayoutNew.MonthCalorieListener {

    /**
     * Stays null after each bind until setMonthCalorie runs, and whether it is null decides if the
     * calorie part is written.
     */
    private var summary: AnalysisDetailBean? = null
    private var signType: Int = 0
    private var monthCalorieRate: Int? = null
    /**
     * Value 3 swaps the arrow tints and the food heading wording; any other value uses the default
     * wording.
     */
    private var mode = 1

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_analysis_summary, this, true)
    }

    @SuppressLint("SetTextI18n")
    private fun updateDescription() {
        // Shown on every rebuild and hidden later only when at least one name is listed, so it
        // never stays hidden because of a previous bean.
        ViewUtils.show(findViewById<TextView>(R.id.tv_desc_no))

        val highColor =
            SkinThemeManager
                .getInstance()
                .getSkinColor("COMMON_NEW_BASIC_BUTTON")
        // Every count falls back to 0 for a null bean, which leads to the no-record branch below.
        val weightDayCount = summary?.weightDay ?: 0
        val dietDayCount = summary?.foodDays?.size ?: 0
        val trainDayCount = summary?.exerciseDays?.size ?: 0
        val recordDayCount = summary?.recordDays?.size ?: 0
        val availableDayCount = summary?.weightDownDay ?: 0
        // isCycle picks the week or the month wording, used both in the summary and in the
        // no-record text.
        val weekOrMonth = if (summary?.isCycle == true) "本周" else "本月"
        val highlightRanges = mutableListOf<highlightRange>()
        if (recordDayCount > 0) {
            val sb = StringBuilder("${weekOrMonth}记录共 ")
            sb.append(recordDayCount)
            sb.append(" 天，其中")
            // The prefix is 6 characters and the text after the count is 5, so the range covers
            // only the digits: with 12 days the text is 13 characters long and the range runs from
            // 6 to 8.
            highlightRanges.add(highlightRange(6, sb.length - 5))
            if (weightDayCount > 0) {
                val headLength = sb.length
                // Each kind adds a 5-character label, the count and a 3-character tail, so
                // headLength + 5 to length - 3 marks just the count; kinds with zero days are
                // skipped.
                sb.append("体重记录 ")
                sb.append(weightDayCount)
                sb.append(" 天，")
                highlightRanges.add(highlightRange(headLength + 5, sb.length - 3))
            }
            if (dietDayCount > 0) {
                val headLength = sb.length
                sb.append("饮食记录 ")
                sb.append(dietDayCount)
                sb.append(" 天，")
                highlightRanges.add(highlightRange(headLength + 5, sb.length - 3))
            }
            if (trainDayCount > 0) {
                val headLength = sb.length
                sb.append("运动记录 ")
                sb.append(trainDayCount)
                sb.append(" 天，")
                highlightRanges.add(highlightRange(headLength + 5, sb.length - 3))
            }

            // The !! holds here because recordDayCount can only be above 0 when summary is
            // non-null.
            val drugEventDayCount = summary!!.habitDays.size
            if (drugEventDayCount > 0) {
                val headLength = sb.length
                sb.append("习惯记录 ")
                sb.append(drugEventDayCount)
                sb.append(" 天，")
                highlightRanges.add(highlightRange(headLength + 5, sb.length - 3))
            }
            val mText = sb.toString()
            // If any kind was added, the text ends in a comma, which is dropped; otherwise it ends
            // with the lead-in after the total and is left as is.
            if (mText.endsWith("，")) {
                sb.deleteCharAt(sb.length - 1)
            }


            //当前周/月有减重影响因素评估
            val highlightRanges1 = mutableListOf<highlightRange>()
            // flag notes that a names heading has been written, so later kinds use the short
            // joining phrase and the no-data label can be hidden.
            var flag = false
            // Names are listed only when at least one of the four name lists has entries.
            if (summary!!.impactFactorCount() > 0) {
                if (!summary?.foodNames.isNullOrEmpty()) {
                    flag = true
                    // Only the food heading depends on mode; the first heading of each other kind
                    // has a single wording.
                    if (mode == 3) {
                        sb.append("，对增重影响较大的饮食有")
                    } else {
                        sb.append("，对减重影响较大的饮食有")
                    }
                    val size = summary!!.foodNames.size
                    summary!!.foodNames.forEachIndexed { index, s ->
                        val foodHeadLength = sb.length
                        // The range is taken before the name is appended, so it covers exactly the
                        // name's characters, and the tag 1004 tells the click handler it is a
                        // food; names are joined with '、', with none after the last.
                        highlightRanges1.add(
                            highlightRange(
                                foodHeadLength, foodHeadLength + s.length, 1004
                            )
                        )
                        sb.append(s)
                        if (index != size - 1) {
                            sb.append("、")
                        }
                    }
                }
                if (!summary?.exerciseNames.isNullOrEmpty()) {
                    if (!flag) {
                        sb.append("，对减重影响较大的运动有")
                    } else {
                        sb.append("，运动有")
                    }
                    flag = true
                    val size = summary!!.exerciseNames.size
                    summary!!.exerciseNames.forEachIndexed { index, s ->
                        val foodHeadLength = sb.length
                        highlightRanges1.add(
                            highlightRange(
                                foodHeadLength,
                                foodHeadLength + s.length,
                                2001
                            )
                        )
                        sb.append(s)
                        if (index != size - 1) {
                            sb.append("、")
                        }
                    }
                }
                if (!summary?.labelNames.isNullOrEmpty()) {
                    if (!flag) {
                        sb.append("，对减重影响较大的标签有")
                    } else {
                        sb.append("，标签有")
                    }
                    flag = true
                    val size = summary!!.labelNames.size
                    summary!!.labelNames.forEachIndexed { index, s ->
                        val foodHeadLength = sb.length
                        highlightRanges1.add(
                            highlightRange(
                                foodHeadLength,
                                foodHeadLength + s.length,
                                3001
                            )
                        )
                        sb.append(s)
                        if (index != size - 1) {
                            sb.append("、")
                        }
                    }
                }
                if (!summary?.habitNames.isNullOrEmpty()) {
                    if (!flag) {
                        sb.append("，对减重影响较大的习惯有")
                    } else {
                        sb.append("，习惯有")
                    }
                    flag = true
                    val size = summary!!.habitNames.size
                    summary!!.habitNames.forEachIndexed { index, s ->
                        val foodHeadLength = sb.length
                        highlightRanges1.add(
                            highlightRange(
                                foodHeadLength,
                                foodHeadLength + s.length,
                                4001
                            )
                        )
                        sb.append(s)
                        if (index != size - 1) {
                            sb.append("、")
                        }
                    }
                }
            }

            val isCalorie = monthCalorieRate != null
            // The record sentence is closed before the extra figures only when there is a calorie
            // rate or at least one weighed day; the final '。' below is appended in every case.
            if (isCalorie || weightDayCount > 0) {
                sb.append("。")
                if (isCalorie) {
                    val calorieHeadLength = sb.length
                    val highlightText =
                        "热量盈亏 ${if (monthCalorieRate!! > 0)"+" else ""}${monthCalorieRate}%"
                    sb.append("$highlightText ")
                    highlightRanges.add(
                        highlightRange(
                            calorieHeadLength + 5, sb.length
                        )
                    )
                }

                if (weightDayCount > 0) {
                    val availableLength = sb.length
                    val highlightText =
                        "${(((availableDayCount * 100f) / weightDayCount).roundToInt())}%"
                    sb.append("掉秤率 $highlightText")
                    highlightRanges.add(
                        highlightRange(
                            availableLength + 4, sb.length
                        )
                    )
                }
            }
            sb.append("。")

            if (flag) {
                ViewUtils.hide(findViewById<TextView>(R.id.tv_desc_no))
            }

            // Spans are set on a copy of the finished text, so every recorded offset must match sb
            // exactly.
            val spanText = SpannableString(sb)

            // Counts, calorie and drop-rate ranges get a fixed color, while names get the skin
            // color below.
            highlightRanges.forEach {
                val start = it.start
                val end = it.end
                spanText.setSpan(
                    ForegroundColorSpan(0xFF333333.toInt()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            highlightRanges1.forEach {
                val start = it.start
                val end = it.end
                val cardType = it.cardType
                spanText.setSpan(
                    ForegroundColorSpan(highColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Every name range carries a nonzero card type, so every listed name becomes
                // clickable.
                if (cardType > 0) {
                    spanText.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The name is read back from the captured sb by its offsets; only
                            // habits are resolved to an id by name, and other kinds pass -1.
                            val habitName = sb.substring(start, end)
                            val habitId =
                                if (cardType == 4001) UserHabitManager.getInstance().getHabitIdByName(habitName) else -1
                            // Started from the top activity of the UiManager stack rather than
                            // from this view's context.
                            RecordAnalysisActivity.start(
                                ActivityStack.getInstance().getTopActivity(), signType, cardType, habitId, habitName
                            )
                        }

                        // Keeps the skin color and removes the default link underline.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = highColor
                            ds.isUnderlineText = false
                        }

                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            findViewById<TextView>(R.id.tv_desc).movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.tv_desc).text = spanText
        } else {
            // No recorded days, or no bean: only the week or month no-record sentence is shown,
            // and tv_desc_no stays visible.
            findViewById<TextView>(R.id.tv_desc).text = "${weekOrMonth}暂无记录。"
        }
    }

    /**
     * Range of sb to span, with start inclusive and end exclusive as setSpan takes them; cardType
     * 0 means color only, otherwise it is the record kind opened on tap.
     */
    inner class highlightRange(var start: Int, var end: Int, var cardType: Int = 0)

    private fun updateWeightLabels() {
        /**
         * Mode 3 swaps the two arrow tints; every other mode uses the opposite pairing.
         */
        if (mode == 3) {
            findViewById<AppCompatImageView>(R.id.iv_arrow_down).setColorFilter(0xFFF65B4F.toInt())
            findViewById<AppCompatImageView>(R.id.iv_arrow_up).setColorFilter(0xFF29CB7C.toInt())
        } else {
            findViewById<AppCompatImageView>(R.id.iv_arrow_down).setColorFilter(0xFF29CB7C.toInt())
            findViewById<AppCompatImageView>(R.id.iv_arrow_up).setColorFilter(0xFFF65B4F.toInt())
        }

        /**
         * Always the bean's overall counts, whatever signType is; both are 0 when there is no
         * bean.
         */
        val downCount = summary?.weightDownDay ?: 0
        val upCount = summary?.weightUpDay ?: 0

        findViewById<FontWeightTextView>(R.id.tv_record_down).text =
            context.getString(R.string.analysis_record_weight_down, downCount.toString())
        findViewById<FontWeightTextView>(R.id.tv_record_up).text =
            context.getString(R.string.analysis_record_weight_up, upCount.toString())
    }

    /**
     * Resetting the calorie rate means that after each bind the summary leaves out the calorie
     * part until setMonthCalorie is called again.
     */
    fun bind(detail: AnalysisDetailBean?, selectType: Int, style: Int) {
        this.summary = detail
        this.signType = selectType
        this.mode = style
        monthCalorieRate = null
        updateWeightLabels()
        updateDescription()
    }

    /**
     * Rounds to the nearest whole percent (12.5 becomes 13) and rebuilds the whole description
     * from the current bean.
     */
    override fun setMonthCalorie(monthCalorie: Float) {
        monthCalorieRate = monthCalorie.roundToInt()
        updateDescription()
    }

    /** How many top names the summary has to mention, over the four record kinds. */
    private fun AnalysisDetailBean.impactFactorCount(): Int =
        (foodNames?.size ?: 0) + (exerciseNames?.size ?: 0) + (labelNames?.size ?: 0) + (habitNames?.size ?: 0)

}
