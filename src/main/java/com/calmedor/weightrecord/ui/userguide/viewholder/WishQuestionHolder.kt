/*
 * Shows three plan cards (types 1, 2 and 3) built from a base span in days and a total weight, and
 * lets the user pick one. setQuestionParams stores the inputs and calls bind. bind works out each
 * card's span, weekly amount and display unit, then installs a fresh WishQuestionAdapter. The
 * click listener keeps selectedPosition and each item's isChecked in step and enables the next
 * button once a card is picked. getResult then reads the checked types back from the adapter.
 */
package com.calmedor.weightrecord.ui.userguide.viewholder

import com.calmedor.weightrecord.util.NumberFormatter
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.DataUtil
import kotlin.math.ceil
import kotlin.math.roundToInt

class WishQuestionHolder(view: View) : BaseQuestionHolder(view), View.OnClickListener {

    private val rvQuestion: RecyclerView = view.findViewById(R.id.rv_question)
    private val nextButton: TextView = view.findViewById(R.id.rl_next)
    /**
     * 选中的下标只有在 非多选模型时才会判断使用
     */
    private var selectedPosition: Int = -1
    /**
     * Passed to the adapter for weight conversion and the unit name; it is set only through
     * setQuestionParams.
     */
    private var unit = 1
    private var days = 0
    private var weight = 0f

    override fun bind(position: Int) {
        // Stays disabled until a card is selected.
        nextButton.isEnabled = (selectedPosition != -1)
        val typeArray = arrayOf(1, 2, 3)
        val items = ArrayList<WishQuestionItem>()

        // The display unit is chosen once from the base span, so all three cards share it even
        // when their own spans cross 90 or 365. For example, a base of 35 days gives 1 (days).
        val unitType = when {
            days <= 90 -> 1
            days <= 365 -> 2
            else -> 3
        }

        for (type in typeArray) {
            val item = WishQuestionItem()
            // Restores the check from selectedPosition on a rebind; this relies on the card index
            // equalling type - 1.
            item.isChecked = (selectedPosition != -1 && selectedPosition == (type - 1))
            item.type = type
            // Type 1 lengthens and type 3 shortens the base span by ceil(30%). With a base of 35,
            // 35 * 0.3 = 10.5 and ceil gives 11, so the cards get 46, 35 and 24 days.
            item.days = when (type) {
                1 -> (days.toFloat() + ceil((days * 0.30f).toDouble()).toFloat()).roundToInt()
                2 -> days
                else -> (days.toFloat() - ceil((days * 0.30f).toDouble()).toFloat()).roundToInt()
            }
            // Spreads the total weight over the card's weeks as a fractional count. Under 7 days
            // the integer check gives 0 and the divisor becomes 1. For weight 5 over 35 days, 5 /
            // 5 = 1.0 per week.
            item.weight = weight / (if (item.days / 7 == 0) 1f else (item.days / 7f))
            item.unitType = unitType
            items.add(item)
        }
        val adapter = WishQuestionAdapter(items)
        // With singleChoice false, the listener below takes the one-at-a-time branch driven by
        // selectedPosition; true would let each card toggle on its own.
        adapter.singleChoice = false
        adapter.unit = unit
        rvQuestion.adapter = adapter
        // Reached through the addOnClickListener calls in convert for the checkbox and the card
        // background.
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            when (view.id) {
                R.id.cb, R.id.ll_root_bg -> {
                    quickAdapter as WishQuestionAdapter
                    val item = quickAdapter.getItem(position)

                    if (quickAdapter.singleChoice) {
                        item!!.isChecked = (!item.isChecked)
                        // Payload 1 routes the refresh through convertPayloads, which redraws only
                        // the check state.
                        quickAdapter.notifyItemChanged(position, 1)
                        nextButton.isEnabled = (quickAdapter.data.filter { it.isChecked }.isNotEmpty())
                    } else {
                        // Clears the previous card before checking the new one. Tapping the card
                        // that is already selected returns early, so a choice cannot be cleared.
                        if (selectedPosition != -1) {
                            if (selectedPosition == position) {
                                return@setOnItemChildClickListener
                            }
                            quickAdapter.data[selectedPosition].isChecked = false
                            quickAdapter.notifyItemChanged(selectedPosition, 1)
                        }
                        quickAdapter.data[position].isChecked =true
                        quickAdapter.notifyItemChanged(position, 1)
                        selectedPosition = position
                        nextButton.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Collects the types of checked items. In the selectedPosition mode this holds at most one,
     * and it is empty before any tap. It reads rvQuestion.adapter, so bind must have run first.
     */
    override fun getResult(): ArrayList<Any> {
        val result = ArrayList<Any>()
        val adapter = rvQuestion.adapter as WishQuestionAdapter
        for (dataItem in adapter.data) {
            if (dataItem.isChecked) {
                result.add(dataItem.type)
            }
        }
        return result
    }

    fun setQuestionParams(days: Int, weight: Float, unit: Int) {
        this.days = days
        this.weight = weight
        this.unit = unit
        // bind ignores its argument; this call rebuilds all three cards from the new inputs while
        // keeping selectedPosition.
        bind(11)
    }

    override fun onClick(v: View) {
    }


    class WishQuestionAdapter(list: ArrayList<WishQuestionItem>) : BaseQuickAdapter<WishQuestionItem, BaseViewHolder>(R.layout.item_wish_question_card, list) {

        var singleChoice = false
        var unit = 1
        /**
         * Full bind: sets the border style from isChecked, then the span label with the type name
         * in full-width parentheses. It also sets the weekly amount, converted to unit and
         * followed by that unit's name.
         */
        override fun convert(helper: BaseViewHolder, item: WishQuestionItem?) {
            val bgView = helper.getView<RoundLinearLayout>(R.id.ll_root_bg)
            if (item!!.isChecked) {
                bgView.setStyle(Color.parseColor("#FFF4F4FF"), Color.parseColor("#FF688FFF"), ViewUtil.dpToPx(1f), false)
            } else {
                bgView.setStyle(Color.parseColor("#0D333333"), Color.TRANSPARENT, ViewUtil.dpToPx(1f), false)
            }
            helper.setText(R.id.tv_content, daysText(item.days, item.unitType) + "（" + typeName(item.type) + "）")
                    .setText(R.id.tv_week_reduce,
                            formatWeight(ViewUtil.convertWeight(unit, item.weight, 2)) + EnumWeightUnit.get(unit).getName() + "/周")
                    .setChecked(R.id.cb, item.isChecked)
                    .addOnClickListener(R.id.cb, R.id.ll_root_bg)
        }

        override fun convertPayloads(helper: BaseViewHolder, item: WishQuestionItem?, payloads: MutableList<Any>) {
            helper.setChecked(R.id.cb, item!!.isChecked)
            val bgView = helper.getView<RoundLinearLayout>(R.id.ll_root_bg)
            if (item.isChecked) {
                bgView.setStyle(Color.parseColor("#FFF4F4FF"), Color.parseColor("#FF688FFF"), ViewUtil.dpToPx(1f), false)
            } else {
                bgView.setStyle(Color.parseColor("#0D333333"), Color.TRANSPARENT, ViewUtil.dpToPx(1f), false)
            }
        }

        private fun formatWeight(weight: Float): String {
            // Weekly amounts below 0.1 are shown as the text "<0.1" rather than as a one-decimal
            // value.
            if (weight < 0.1f) {
                return "<0.1"
            }
            return NumberFormatter.format(DataUtil.floatToString(weight, 1))
        }

        /**
         * The span of a plan in the unit the base span picked: days (unitType 1, up to 90 days),
         * weeks (2, up to a year) or months (3).
         */
        private fun daysText(days: Int, unitType: Int): String = when (unitType) {
            1 -> DateUtils.formatDays(days)
            // Weeks are rounded to the nearest whole number with a floor of 1; for example, 100
            // days gives 14.29, shown as 14.
            2 -> "${maxOf(1, Math.round(days / 7f))}周"
            else -> DateUtils.formatMonths(days)
        }

        /**
         * Any type other than 1 or 2 gets the third label.
         */
        private fun typeName(type: Int): String {
            return when (type) {
                1 -> "轻松"
                2 -> "稳健"
                else -> "挑战"
            }
        }
    }
}
