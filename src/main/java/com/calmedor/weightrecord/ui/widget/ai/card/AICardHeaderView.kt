/*
 * Renders the header row of an AI chat card. Each show*Card call sets a type icon and a label that
 * starts with the record time; a null date falls back to the current time. Only the food/exercise
 * variant can make the row clickable. Each tap toggles an expanded flag, rotates the arrow and
 * reports the new state through showMoreListener.
 */
package com.calmedor.weightrecord.ui.widget.ai.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutAiChatCardHeaderBinding
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.tag.DefaultTag
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date

@SuppressLint("ClickableViewAccessibility")
class AICardHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAiChatCardHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts as expanded, so the first tap on the row reports false.
     */
    private var showMoreData = true
    var showMoreListener: ((showMore: Boolean) -> Unit)? = null
    var changeTypeListener: (() -> Unit)? = null

    init {
        init()
    }

    private fun init() {
    }

    /**
     * Rotation 180 marks the expanded state and 0 the collapsed one. The listener is called only
     * after both the flag and the arrow are updated.
     */
    private fun setShowMoreData(showMore: Boolean) {
        showMoreData = showMore
        binding.ivAppCardArrow.rotation = if (showMore) 180f else 0f
        showMoreListener?.invoke(showMoreData)
    }

    /**
     * A null date is formatted as the current moment.
     */
    private fun formatCardTime(date: Date?): String {
        val recordDate = date ?: Date()
        return DateUtils.getAppCardTimeText(recordDate)
    }

    @SuppressLint("SetTextI18n")
    fun showBodyCard(date: Date?) {
        binding.ivAppCardType.setImageResource(R.drawable.ic_app_card_body)
        binding.tvAppCardType.text = formatCardTime(date)
    }

    @SuppressLint("SetTextI18n")
    fun showHabitCard(date: Date?) {
        binding.ivAppCardType.setImageResource(R.drawable.ic_app_card_habit)
        binding.tvAppCardType.text = formatCardTime(date)
    }

    @SuppressLint("SetTextI18n")
    fun showFoodCard(date: Date?, isFood: Boolean, type: Int?, showArrow: Boolean = true) {
        binding.ivAppCardType.setImageResource(if (isFood) R.drawable.ic_app_card_food else R.drawable.ic_app_card_exercise)
        // The type name is appended right after the time text, with no separator added here.
        binding.tvAppCardType.text = formatCardTime(date) + CardTypeUtils.getCardTypeName(type)
        // The arrow and the tap toggle are set up only when showArrow is true; each tap passes the
        // flipped showMoreData to setShowMoreData.
        if (showArrow) {
            binding.ivAppCardArrow.show()
            binding.rlRoot.setOnClickListener {
                setShowMoreData(!showMoreData)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showWeightCard(date: Date?, tag: String?) {
        binding.ivAppCardType.setImageResource(R.drawable.ic_app_card_weight)
        // When tag is null, the time is followed by DefaultTag.currentDayPart instead.
        binding.tvAppCardType.text = "${formatCardTime(date)}${tag ?: DefaultTag.currentDayPart}"
    }
}
