/*
 * Fills a share-card row with four figures for one day. These are the day's lowest recorded
 * weight, that entry's change for the day, the change since the plan's start weight, and how many
 * days into the plan that date falls. Entries come from SignCardManager and the plan from
 * UserAccountManager. Each setDate call first decides whether the day has data, then sets the
 * view's visibility, and only then binds the four ShareWeightView children.
 */
package com.calmedor.weightrecord.ui.share.widget.weekly

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.databinding.LayoutShareDiaryCardDataBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.share.widget.ShareWeightView
import com.calmedor.weightrecord.ui.sign.SignCardItem
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.util.WeightChangeFormatter
import java.util.Date

class ShareDiaryCardDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutShareDiaryCardDataBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This starts as true, so the view stays visible until setDate finds a day with no entries.
     * updateVisibility reads only this flag.
     */
    private var hasData = true

    init{
        initView()
    }

    private fun initView() {
    }


    fun updateVisibility(){
        if(hasData){
            show()
        }else{
            hide()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setDate(date: Long) {
        // The date is in seconds. It is narrowed to Int for this lookup and multiplied by 1000 for
        // the Date below.
        val signs: List<SignCardItem>? =
            SignCardManager.getInstance().getWeightItemsOnDay(date.toInt())
        // the sign with the lowest weight of the day
        var sign = signs?.minByOrNull { it.weightChart.weight }
        // This is reached when the list is null or empty. The whole card is hidden and nothing is
        // bound.
        if (sign == null) {
            hasData = false
            updateVisibility()
            return
        }
        hasData = true
        updateVisibility()
        val userTargetPlan = UserAccountManager.getInstance().targetPlan
        val targetType = userTargetPlan?.userTargetType
        val weight = sign.weightChart?.weight
        // No unit is passed, so this child keeps the unit label it preset from the setting.
        binding.weightView01.setWeight(weight?.let { ViewUtil.formatWeight(it) })
        // -2147483648f marks a missing weight difference
        binding.weightView02.setWeight(
            if (sign.dayWeightChange == -2147483648f) {
                null
            } else {
                WeightChangeFormatter.formatChange(sign.dayWeightChange, targetType)
            }
        )
        // Without a plan or a start weight, the day's own weight is used. The change since start
        // then shows 0: a weight of 60 gives 60 - 60 = 0.
        val startWeight = userTargetPlan?.startWeight ?: weight
        binding.weightView03.setWeight(
            if (weight != null) WeightChangeFormatter.formatChange(
                weight - startWeight!!,
                targetType
            ) else null
        )
        // With no plan, the day count falls back to 1.
        binding.weightView04.setDays(userTargetPlan?.getUserPlanToDay(Date(date * 1000)) ?: 1)
    }
}
