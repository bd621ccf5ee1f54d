/*
 * Shows the user's phase weight target, the change since the phase start and last week's change,
 * plus a completion percentage. The values come from UserAccountManager's target plan,
 * SignCardManager's recorded weights and WeightTargetHelper's last week. refreshData must be
 * called to fill them in; construction only wires the click and the red dot.
 */
package com.calmedor.weightrecord.ui.widget.target

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.LayoutPhaseTargetDetailBinding
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.component.WeightTargetHelper
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.UserPhaseTargetActivity
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.WeightChangeFormatter

import java.util.Date

/**
 * 阶段目标设置 展示
 */
class PhaseTargetDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutPhaseTargetDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        bindClick()
        initRedHot()
    }

    private fun initRedHot() {
        binding.redDotTarget.setRedHotType("key_me_user_target")
    }

    private fun bindClick() {
        binding.llUserTarget.setOnClickListener {
            // The red dot is marked read before the target page opens, so it is already cleared
            // when the user comes back.
            binding.redDotTarget.markRedHotRead()
            UserPhaseTargetActivity.start(context)
        }
    }


    /**
     * 刷新体重阶段目标展示
     */
    fun refreshData() {
        val bean = UserAccountManager.getInstance().getTargetPlan()
        val userTargetPercent: Int
        // With no plan, all three weights are cleared and the percent shows as 0%.
        if (bean == null) {
            binding.ptwWeightTarget.clearWeight()
            binding.ptwWeightChange.clearWeight()
            binding.ptwWeightLast.clearWeight()
            userTargetPercent = 0
        } else {
            val userTargetType = bean.userTargetType
            // A result of 0f is taken as "no weight recorded since the phase started", and the
            // start weight is used instead. That makes the change 0. The !! on startDateNum and
            // startWeight require a stored plan to have both.
            val nowWeight = SignCardManager.getInstance().getLastWeightInRange(bean.startDateNum!!, DateUtils.dateToNum(Date())).let {
                if (it == 0f) bean.startWeight!! else it
            }
            val startWeight = bean.startWeight ?: 0f
            val targetWeight = bean.targetWeight ?: 0f
            // Negative means weight lost. For example, a start of 70 and a current weight of 68.5
            // give -1.5, which is formatted according to userTargetType.
            val weightChange = nowWeight - startWeight
            binding.ptwWeightTarget.setWeight(ViewUtil.formatWeightForDisplay(targetWeight))
            binding.ptwWeightChange.setWeight(WeightChangeFormatter.formatWeightChange(weightChange, userTargetType))

            val lastWeek = WeightTargetHelper.getInstance().getLastWeek()
            // A missing last week or weekly change leaves null, which is passed to setWeight
            // unchanged.
            val lastWeightWeek = lastWeek?.weekWeightChange?.let { WeightChangeFormatter.formatWeightChange(it.toFloat(), userTargetType) }
            binding.ptwWeightLast.setWeight(lastWeightWeek)
            userTargetPercent = bean.getPercent(nowWeight)
        }
        binding.tvUserTargetPercent.text = context.getString(R.string.user_target_32, "${userTargetPercent}%")
    }

}
