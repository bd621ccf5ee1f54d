/*
 * Draws a row of five star images for a score: star n uses the filled drawable when the score is
 * at least n, and the empty one otherwise. The initial score, star size and spacing come from the
 * AppStarView styleable attributes, with dp defaults. They must be read before the stars are
 * sized, which is why loadAttributes runs first in init. setScore stores a new value and redraws
 * all five stars.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutAppStarBinding
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 小星星的
 */
class AppStarMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private var score: Int = 2 // 分数
    private var itemSize: Int = AutoSizeUtils.dp2px(context, 11f)
    private var itemMargin: Int = AutoSizeUtils.dp2px(context, 2f)

    private val stars: ArrayList<ImageView> = ArrayList() // 1~5

    private val binding: LayoutAppStarBinding = LayoutAppStarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        loadAttributes(attrs)

        stars.apply {
            addAll(
                arrayOf(binding.ivStart01, binding.ivStart02, binding.ivStart03, binding.ivStart04, binding.ivStart05)
            )

            // Every star except the last gets the left margin, so with 2 dp the first four stars
            // are offset and the last is not.
            forEach { applyLayoutParams(it, it != last()) }
        }

        refreshStars()
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AppStarView)

        // Indices 0, 1 and 2 are read as score, margin and size. Any attribute that is absent
        // keeps its current default.
        score = ta.getInteger(0, score)
        itemSize = ta.getDimension(2, itemSize.toFloat()).toInt()
        itemMargin = ta.getDimension(1, itemMargin.toFloat()).toInt()

        ta.recycle()
    }

    private fun refreshStars() {
        // Positions are 1-based. With score 3, stars 1 to 3 are filled and stars 4 and 5 are
        // empty. A score of 0 or below leaves all five empty, and 5 or above fills all five.
        stars.forEachIndexed { index, imageView ->
            setStarImage(imageView, index + 1)
        }
    }

    private fun setStarImage(imageView: ImageView, index: Int) {
        imageView.setImageResource(if (score >= index) R.drawable.ic_medal_star_yes else R.drawable.ic_medal_star_no)
    }

    private fun applyLayoutParams(imageView: ImageView, hasMargin: Boolean = false) {
        (imageView.layoutParams as LayoutParams).apply {
            width = itemSize
            height = itemSize

            if (hasMargin) {
                setMargins(itemMargin, 0, 0, 0)
            }
        }.also { imageView.layoutParams = it }
    }

    fun setScore(value: Int) {
        score = value
        refreshStars()
    }
}
