/*
 * Shows one week of a weight target in a dialog. showWeekDetail stores the selected week and, if
 * given, the previous week as arguments and shows the fragment. Once the view exists, the close
 * button is wired and bindWeekData reads both weeks back. It then fills in the week title, its
 * date range, the rank text and badge, both weekly weights with their dates, and the change as an
 * amount and as a percentage of the previous week's weight.
 */
package com.calmedor.weightrecord.ui.dialog.behind.weight

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetWeekBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.FragmentDialogWeightTargetWeekDetailBinding
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.WeightChangeFormatter
import me.jessyan.autosize.internal.CustomAdapt
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToLong

class WeightTargetWeekDetailFragment : BaseVBFullBSDialogFragment<FragmentDialogWeightTargetWeekDetailBinding>(), CustomAdapt {

    /**
     * These fields are filled only in bindWeekData, from the arguments. lastWeekBean is the
     * earlier week that the percentage is measured against.
     */
    private var weekBean: UserTargetWeekBean? = null
    private var lastWeekBean: UserTargetWeekBean? = null

    companion object {
        fun showWeekDetail(manager: androidx.fragment.app.FragmentManager, weekBean: UserTargetWeekBean?=null, lastWeekBean: UserTargetWeekBean?=null): WeightTargetWeekDetailFragment {
            val fragment = WeightTargetWeekDetailFragment()
            val args = Bundle().apply {
                // A null bean is left out of the bundle rather than stored, so reading it back
                // gives null. The keys must match the ones read in bindWeekData.
                weekBean?.let { putSerializable("weekBean", it) }
                lastWeekBean?.let { putSerializable("lastWeekBean", it) }
            }
            fragment.arguments = args
            fragment.show(manager, "WeightUnitDialogFragment")
            return fragment
        }
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.white
    }

    override fun isDismissOnTouchOutside(): Boolean {
        return true
    }

    override fun createBinding(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?
    ): FragmentDialogWeightTargetWeekDetailBinding {
        return FragmentDialogWeightTargetWeekDetailBinding.inflate(inflater, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        bindWeekData()
    }

    @SuppressLint("SetTextI18n")
    private fun bindWeekData() {
        weekBean = arguments?.getSerializable("weekBean") as? UserTargetWeekBean
        lastWeekBean = arguments?.getSerializable("lastWeekBean") as? UserTargetWeekBean
        // Without a selected week nothing is bound, and the layout keeps its inflated defaults.
        val selectedWeekBean = weekBean ?: return
        val unit = UserAccountManager.getInstance().getWeightUnit()
        // Any unit code other than 3 counts as isKg, and this flips which sign of change earns the
        // rank badge.
        val isKg = unit != 3
        binding.tvWeekTitle.text = getString(R.string.user_target_22, selectedWeekBean.week.toString())
        val calendar = Calendar.getInstance()
        calendar.time = selectedWeekBean.weekStartDate!!
        calendar.firstDayOfWeek = Calendar.MONDAY
        // Because the week starts on Monday, setting Sunday moves to the last day of that week. A
        // start on a Monday therefore gives the Sunday six days later as the end of the range.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        binding.tvWeekDate.text = DateUtils.formatDate(selectedWeekBean.weekStartDate!!) + " - " + DateUtils.formatDate(calendar.time)

        if (selectedWeekBean.weekWeightChange != null){
            val isBest = if(selectedWeekBean.isHisBest){
                "历史最佳 · "
            }else if(selectedWeekBean.isMonthBest){
                "30天最佳 · "
            }else{
                ""
            }
            // The best-week prefix prefers the all-time flag over the 30-day flag. The rank text
            // is set only when a change exists.
            binding.tvWeekRank.text = isBest+ "周成绩榜 第${selectedWeekBean.rank}名"
        }
        // Rank badge is only shown when the week moved in the good direction
        val weekWeightChange = selectedWeekBean.weekWeightChange ?: 0f
        if ((isKg && weekWeightChange < 0f) || (!isKg && weekWeightChange > 0f)) {
            // Only ranks 1 to 3 have a badge drawable; any other rank passes 0.
            val shapeResId = when (selectedWeekBean.rank) {
                1 -> R.drawable.ic_phase_target_week_01
                2 -> R.drawable.ic_phase_target_week_02
                3 -> R.drawable.ic_phase_target_week_03
                else -> 0
            }
            binding.ivWeekRank.setImageResource(shapeResId)
        }
        binding.ptwWeekWeight.setWeight(selectedWeekBean.weekWeight?.let { ViewUtil.formatWeightForDisplay(it) })
        // When the week has a weight, its date number is assumed present and is formatted;
        // otherwise the no-record string is shown.
        binding.tvWeekWeightDate.text = if (selectedWeekBean.weekWeight != null)  DateUtils.formatDateNum(selectedWeekBean.weekWeightDateNum!!) else getString(R.string.str_no_record)
        binding.ptwWeekWeightPre.setWeight(lastWeekBean?.let {last->
            if (last.weekWeight != null){
                ViewUtil.formatWeightForDisplay(last.weekWeight!!)
            }else{
                null
            }
        } )
        binding.tvWeekWeightPreDate.text =  if (lastWeekBean?.weekWeight!= null)  DateUtils.formatDateNum(lastWeekBean!!.weekWeightDateNum!!) else getString(R.string.str_no_record)
        binding.ptwWeekWeightChange.setWeight(selectedWeekBean.weekWeightChange?.let { WeightChangeFormatter.format(it, unit) })
        // A percentage needs both this week's change and a previous weight to divide by; otherwise
        // the fallback text is shown.
        if (selectedWeekBean.weekWeightChange != null && lastWeekBean?.weekWeight != null) {
            val change = selectedWeekBean.weekWeightChange!!
            if (change == 0f) {
                binding.tvWeekWeightChangeRate.text = getString(R.string.emoji_home_setting_07)
            } else {
                val symbol = if (change > 0) "↑" else "↓"
                val color = WeightChangeFormatter.getAppColor(change, unit)
                // Multiplying by 1000, rounding and dividing by 10 keeps one decimal of the
                // percentage. For example, a change of -0.8 with a previous weight of 60 gives
                // 13.33, rounded to 13, then 1.3, so the text is ↓1.3%.
                binding.tvWeekWeightChangeRate.text = "$symbol${(abs(change) / lastWeekBean?.weekWeight!! * 1000).roundToLong() / 10f}%"
                binding.tvWeekWeightChangeRate.setTextColor(color)
            }
        } else {
            binding.tvWeekWeightChangeRate.text = getString(R.string.user_target_31)
        }
    }

    private fun bindClickListeners() {
        binding.ivClose.setOnClickListener {
            // dismissAllowingStateLoss lets the close tap work even after the fragment's state has
            // been saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    /**
     * 获取总的宽度 单位dp
     * @return
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    /**
     * 是否按照宽度进行等比例适配
     * @return `true` 按照宽度进行适配, `false` 按照高度进行适配
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

}
