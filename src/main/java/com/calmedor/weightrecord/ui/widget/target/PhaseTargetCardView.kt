/*
 * A card that shows one phase-target figure at a time: a title, a weight value in ptwWeight and a
 * description line. Each bind method writes to the same title, weight and description views, so
 * whichever method runs last decides what the card shows. llDesc and ivBast are only ever made
 * visible here. showRatio only replaces the description, so it changes just that line of the last
 * bind.
 */
package com.calmedor.weightrecord.ui.widget.target

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetWeekBean
import com.calmedor.weightrecord.databinding.LayoutPhaseTargetCardBinding
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.WeightChangeFormatter

import java.util.Calendar

/**
 * 阶段目标设置 卡片展示
 */
class PhaseTargetCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutPhaseTargetCardBinding = LayoutPhaseTargetCardBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * 阶段进展
     */
    fun bindPhaseProgress(
            curWeight: String,
            startWeight: String,
            endWeight: String
    ) {
        // The current weight takes the big number slot, and the start weight is put into the
        // description string. The end weight goes in a separate text inside llDesc, which becomes
        // visible.
        binding.tvTitle.text = context.getString(R.string.group_member_info_02)
        binding.ptwWeight.setWeight(curWeight)

        binding.tvDesc.text = context.getString(R.string.user_target_16, startWeight)
        binding.llDesc.visible()
        binding.tvDesc1.text = endWeight
    }

    /**
     * 设置阶段体重变化
     */
    fun bindChangeWeight(changeWeight: String, targetText: String? = null) {
        binding.tvTitle.text = context.getString(R.string.user_target_17)
        binding.ptwWeight.setWeight(changeWeight)

        // A null or empty targetText falls back to user_target_26 instead of formatting an empty
        // argument into user_target_18.
        binding.tvDesc.text = if (targetText.isNullOrEmpty()) context.getString(R.string.user_target_26) else context.getString(R.string.user_target_18, targetText)
    }

    /**
     * 设置阶段起始时间区间
     */
    @SuppressLint("SetTextI18n")
    fun bindDateRange(startDateNum: Int?, isCurBest: Boolean, curWeek: UserTargetWeekBean?, changeWeight: String?) {
        // The fire emoji is inserted into the title only when this is the current best phase;
        // otherwise an empty string fills the placeholder.
        binding.tvTitle.text = context.getString(R.string.user_target_19, if (isCurBest) "🔥" else "")

        binding.ptwWeight.setWeight(changeWeight)
        val calendar = Calendar.getInstance()
        // todayNum and endDate are read before the calendar is moved to Monday, so both still
        // refer to today.
        val todayNum = DateUtils.dateToNum(calendar.time)
        val endDate = DateUtils.formatDate(calendar.time)

        // firstDayOfWeek is set before the day change so that on a Sunday the calendar moves back
        // to the Monday of that week and not forward.
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

        val startNumWeek = DateUtils.dateToNum(calendar.time)
        // The description has three cases. For example, with today a Thursday: a phase that starts
        // today shows "<today> 开启新阶段"; a phase that started on Tuesday shows "<Tuesday> -
        // <today>"; a phase that started last month shows "<Monday> - <today>".
        if (startDateNum != null && startDateNum == todayNum) {
            val startDate = DateUtils.numToDate(todayNum)
            binding.tvDesc.text = DateUtils.formatDate(startDate) + " 开启新阶段"
        } else {
            // Elvis binds tighter than >, so a null start is compared as 0. Because the comparison
            // needs a number above startNumWeek, the !! on the next line only runs with a non-null
            // value.
            if (startDateNum ?: 0 > startNumWeek) {
                val startDate = DateUtils.numToDate(startDateNum!!)
                binding.tvDesc.text = DateUtils.formatDate(startDate) + " - " + endDate
            } else {
                binding.tvDesc.text = DateUtils.formatDate(calendar.time) + " - " + endDate
            }
        }
    }

    /**
     * 设置阶段 最佳一周，isCurBest 决定奖杯图标
     */
    fun bindBestWeek(isCurBest: Boolean, isMinData: Boolean, bean: UserTargetWeekBean?, targetTypeKg: Int) {
        // The title is blanked because the trophy image in ivBast stands in for it.
        binding.tvTitle.text = ""
        binding.ivBast.visible()

        binding.ivBast.setImageResource(if (isCurBest) R.drawable.ic_phase_target_best else R.drawable.ic_phase_target_week_best)

        // When there is no bean or no weekly change, the run branch clears the weight and shows
        // the user_target_21 text. Otherwise the change is formatted with targetTypeKg, and the
        // week number goes into the description.
        bean?.weekWeightChange?.let { weightChange ->
            bean?.let {
                val weightStr = WeightChangeFormatter.formatWeightChange(weightChange,targetTypeKg)
                binding.ptwWeight.setWeight(weightStr)
                binding.tvDesc.text = context.getString(R.string.user_target_22, it.week.toString())
            }
        } ?: run {
            binding.ptwWeight.setWeight(null)
            binding.tvDesc.text = context.getString(R.string.user_target_21)
        }
    }

    /**
     * 计划执行 进度设置
     */
    fun showRatio(ratio: String) {
        binding.tvDesc.text = context.getString(R.string.user_target_20, ratio)
    }
}
