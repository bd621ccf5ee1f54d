/*
 * Shows a list of weekly target entries. Each row has the week number, the weight, and the weekly
 * change, which is formatted and coloured by phaseType, plus a medal for the top three qualifying
 * weeks. setWeekData stores the full list, ranks it with the two comparators and gives the adapter
 * a separate list to display. It can also start an entry animation that chains three steps through
 * end actions: slide the list, restore the first row, then fade in its medal.
 */
package com.calmedor.weightrecord.ui.widget.target

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetWeekBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.databinding.LayoutPhaseTargetWeekBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.behind.weight.WeightTargetWeekDetailFragment
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.WeightChangeFormatter

class PhaseTargetWeekView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var adapter: BaseQuickAdapter<UserTargetWeekBean, BaseViewHolder>
    /**
     * Read once at construction, so a unit changed later in settings shows only after the view is
     * recreated.
     */
    private val unitName: String = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
    private lateinit var binding: LayoutPhaseTargetWeekBinding
    /**
     * Any value other than 3 sets isGain, under which a negative change counts as good; with 3, a
     * positive change does.
     */
    private var phaseType: Int = 3
    /**
     * Holds allWeeks from the last setWeekData; ranking and the click handler's previous-entry
     * lookup use it, not the adapter data.
     */
    private val weeks: MutableList<UserTargetWeekBean> = mutableListOf()

    init {
        // Must come before setupAdapter, which attaches the adapter to binding.rvView.
        binding = LayoutPhaseTargetWeekBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        )
        setupAdapter()
        binding.tvWeekWeightUnit.text =
                context.getString(R.string.user_target_24, unitName)
    }

    /**
     * With keepSign the smallest change comes first; otherwise the key is negated so the largest
     * comes first. A null change takes fallback, and Float.MAX_VALUE puts it last either way.
     */
    private class WeightChangeComparator(
            private val keepSign: Boolean,
            private val fallback: Float
    ) : Comparator<UserTargetWeekBean> {
        private fun key(bean: UserTargetWeekBean): Float {
            val w = bean.weekWeightChange?.toFloat()
            return if (keepSign) w ?: fallback else if (w != null) -w else fallback
        }

        override fun compare(o1: UserTargetWeekBean, o2: UserTargetWeekBean): Int {
            return compareValues(key(o1), key(o2))
        }
    }

    /**
     * Ties on change fall back to ascending week number.
     */
    private class ThenByComparator(
            private val base: Comparator<UserTargetWeekBean>
    ) : Comparator<UserTargetWeekBean> {
        override fun compare(o1: UserTargetWeekBean, o2: UserTargetWeekBean): Int {
            val cmp = base.compare(o1, o2)
            return if (cmp != 0) cmp else compareValues(o1.week, o2.week)
        }
    }

    private fun setupAdapter() {
        adapter =
            object : BaseQuickAdapter<UserTargetWeekBean, BaseViewHolder>(R.layout.item_phase_target_week) {
                override fun convert(helper: BaseViewHolder, item: UserTargetWeekBean) {
                    helper.getView<TextView>(R.id.tv_phase_weight).typeface =
                        FontUtils.loadHqFont(context)
                    // A null change shows "--" in a muted colour, and because it counts as 0 below
                    // it can never earn a medal.
                    val changeVal = item.weekWeightChange?.toFloat()
                    val changeText =
                        if (changeVal != null) {
                            WeightChangeFormatter.formatChange(changeVal, phaseType) + unitName
                        } else {
                            "--"
                        }
                    val color =
                        if (changeVal != null) {
                            WeightChangeFormatter.getChangeColor(changeVal, phaseType)
                        } else {
                            ContextCompat.getColor(context, R.color.color_40_333333)
                        }
                    val weightValue = item.weekWeight?.let { ViewUtil.formatWeightForDisplay(it.toFloat()) } ?: "--"
                    helper.setText(
                                    R.id.tv_phase_week,
                                    context.getString(R.string.user_target_22, item.week.toString())
                            )
                            .setText(
                                    R.id.tv_phase_weight_change,
                                    changeText
                            )
                            .setTextColor(R.id.tv_phase_weight_change, color)
                            .setText(
                                    R.id.tv_phase_weight,
                                    weightValue
                            )
                    // 仅为最佳减脂/增肌周展示奖牌
                    val isGain = phaseType != 3
                    // A change of exactly zero never qualifies in either direction.
                    val isGood = if (isGain) (changeVal ?: 0f) < 0f else (changeVal ?: 0f) > 0f
                    // Only ranks 1 to 3 map to icons; otherwise 0 clears the image, and the medal
                    // view's visibility follows rankIcon != 0, which animateRank reads later.
                    val rankIcon =
                            if (!isGood) 0 else
                                    when (item.rank) {
                                        1 -> R.drawable.ic_phase_target_week_min_01
                                        2 -> R.drawable.ic_phase_target_week_min_02
                                        3 -> R.drawable.ic_phase_target_week_min_03
                                        else -> 0
                                    }
                    helper.setImageResource(R.id.iv_phase_rank, rankIcon)
                            .setGone(R.id.iv_phase_rank, rankIcon != 0)
                }
            }
        // The item comes from the adapter data, but previous comes from the full list at position
        // + 1 and is null at or past its last index.
        adapter.setOnItemClickListener { _, _, position ->
            val activity = UiManager.getInstance().getCurrentActivity()
            val fragmentActivity = activity as? FragmentActivity ?: return@setOnItemClickListener
            val item = adapter.getItem(position) as? UserTargetWeekBean
            val previous = if (weeks.size > position + 1) weeks[position + 1] else null
            WeightTargetWeekDetailFragment.showWeekDetail(
                    fragmentActivity.supportFragmentManager,
                    item,
                    previous
            )
        }
        binding.rvView.adapter = adapter
    }

    /**
     * Writes ranks onto the beans and leaves the list order unchanged. For example, with isGain
     * false, changes 1.2 (week 2), 0.5 (week 1), 0.5 (week 3) and null (week 4) give keys -1.2,
     * -0.5, -0.5 and MAX_VALUE, so the ranks are 1, 2, 3 and 4 in that order.
     */
    private fun assignRanks() {
        if (weeks.isEmpty()) return

        val isGain = phaseType != 3
        val changeComparator = WeightChangeComparator(keepSign = isGain, fallback = Float.MAX_VALUE)

        val ordered = weeks.sortedWith(ThenByComparator(changeComparator))

        ordered.forEachIndexed { index, it ->
            it.rank = index + 1
        }
    }

    /**
     * Rows read rank from their own beans, which assignRanks updates only when the same objects
     * are also in allWeeks.
     */
    fun setWeekData(
            phaseType: Int,
            weeks: List<UserTargetWeekBean>,
            allWeeks: List<UserTargetWeekBean>,
            animate: Boolean = false
    ) {
        this.phaseType = phaseType
        this.weeks.clear()
        this.weeks.addAll(allWeeks)
        assignRanks()
        adapter.setNewData(weeks)
        if (animate) {
            // Posted so it runs after the new rows are laid out and row 0 has a holder.
            binding.rvView.post { animateFirstItem() }
        }
    }

    private fun animateFirstItem() {
        // The cast throws unless the list uses a LinearLayoutManager, and nothing animates unless
        // row 0 is on screen.
        val layoutManager = binding.rvView.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            val holder = binding.rvView.findViewHolderForAdapterPosition(0)
            holder?.itemView?.let {
                it.alpha = 0f
                it.rotationX = -360f
                it.scaleX = 0.5f
                it.scaleY = 0.5f
                // The list starts one row height higher and slides back down, while the row stays
                // hidden, flipped and half size until animateRank.
                val height = it.height.toFloat()
                binding.rvView.translationY = -height
                binding.rvView
                        .animate()
                        .translationY(0f)
                        .setDuration(250)
                        .setStartDelay(250)
                        .setInterpolator(LinearInterpolator())
                        .withEndAction { animateRank(it) }
                        .start()
            }
        }
    }

    /**
     * Visibility is captured first so that only a shown medal is hidden and faded back in. The
     * full sequence runs 250 + 250 ms slide, 100 + 350 ms row restore and 100 + 250 ms fade, about
     * 1300 ms in total.
     */
    private fun animateRank(view: View) {
        val ivRanking = view.findViewById<View>(R.id.iv_phase_rank)
        val show = ivRanking.isVisible
        if (show) {
            ivRanking.alpha = 0f
        }
        view
                .animate()
                .alpha(1f)
                .rotationX(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(350)
                .setStartDelay(100)
                .setInterpolator(LinearInterpolator())
                .withEndAction { fadeInRank(show, ivRanking) }
                .start()
    }

    companion object {
        /**
         * Uses no view state, and does nothing for a row without a medal.
         */
        private fun fadeInRank(show: Boolean, ivRanking: View) {
            if (show) {
                ivRanking.animate()
                        .alpha(1f)
                        .setDuration(250)
                        .setStartDelay(100)
                        .setInterpolator(LinearInterpolator())
                        .start()
            }
        }
    }
}
