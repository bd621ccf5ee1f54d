/*
 * Shows a weight-loss estimate in the user guide. setWeightData stores the unit and the start and
 * target weights, then a delayed refreshLevel fills the guidance text, trend chart, week label,
 * title, body and promotion text for the current pace level. startAnimation then reveals the
 * estimate panel. A five-level SeekBar picks the pace: on release its progress is bucketed into a
 * level, the thumb snaps to that level's fixed position and the texts are recomputed. Pulling the
 * footer or tapping a VIP button opens the VIP page. The weight fields stay null until
 * setWeightData runs, so every formatting path needs that call first.
 */
package com.calmedor.weightrecord.ui.userguide.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AIWeightChange
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.ui.widget.WeightLossTrendView

import kotlin.math.abs

class EstimateQuestionHolder(view: View) : BaseQuestionHolder(view), View.OnClickListener {

    private val refreshLayout: SmartRefreshLayout = view.findViewById(R.id.srl_view)
    private val guidanceIcon: View = view.findViewById(R.id.iv_weight_guidance)
    private val guidanceText: TextView = view.findViewById(R.id.tv_weight_guidance)
    private val weightInitText: TextView = view.findViewById(R.id.tv_weight_init)
    private val weightInitUnitText: TextView = view.findViewById(R.id.tv_weight_init_unit)
    private val weightTarText: TextView = view.findViewById(R.id.tv_weight_tar)
    private val weightTarUnitText: TextView = view.findViewById(R.id.tv_weight_tar_unit)
    private val trendView: WeightLossTrendView = view.findViewById(R.id.wlp_view)
    private val pointAnimLayout: RoundLinearLayout = view.findViewById(R.id.rll_point_anim)
    private val weekText: TextView = view.findViewById(R.id.tv_weight_week)

    private val contentLayout: LinearLayout = view.findViewById(R.id.ll_content)
    private val arrowView: ImageView = view.findViewById(R.id.iv_arrow)
    private val estimateLayout: View = view.findViewById(R.id.sl_weight_estimate)
    private val estimateTitle:TextView = view.findViewById(R.id.tv_weight_estimate_title)
    private val estimateText:TextView = view.findViewById(R.id.tv_weight_estimate_text)
    private val openVipLayout: View = view.findViewById(R.id.rll_open_vip)
    private val openVipText: TextView = view.findViewById(R.id.tv_open_vip)
    private val weightSeekBar: SeekBar = view.findViewById(R.id.sb_weight)

    private val nextVipLayout: View = view.findViewById(R.id.rll_vip_next)
    private val nextVipIcon: View = view.findViewById(R.id.iv_vip_next)
    private val nextVipText: TextView = view.findViewById(R.id.tv_vip_next)

    /**
     * Horizontal travel of the arrow in pixels: the screen width less 90 dp, computed once in
     * init.
     */
    private val barWidth: Int
    /**
     * Selected pace level, from 1 to 5; it starts at 3, whose slider position is 50.
     */
    private var currentLevel = 3

    /**
     * Set by setWeightData; formatWeight and refreshLevel force-unwrap these fields, so neither
     * may run before that call.
     */
    private var initWeight:Float?=null
    private var targetWeight:Float?=null
    private var unitType: Int?=null
    private var decimalLength: Int?=null
    private var unitName: String?=null
    private var weightChanges: List<AIWeightChange>? = null

    init {
        bindListeners()
        barWidth = ViewUtil.getScreenWidth() - ViewUtil.dpToPx(90f)
    }

    /**
     * The alpha check lets only the first reveal animate: once the panel is fully opaque, later
     * setWeightData calls skip both the slide and the bounce.
     */
    private fun startAnimation() {
        if (estimateLayout.alpha == 1f) {
            return
        }
        estimateLayout.animate().translationY(0f).setDuration(900).start()
        estimateLayout.animate().alpha(1f).setDuration(900).start()

        startBounceAnimation()
    }

    /**
     * Bounces the next-page icon between -20 dp and +20 dp; repeatCount 2 gives three 900 ms
     * passes after a 1300 ms delay.
     */
    private fun startBounceAnimation() {
        val height = ViewUtil.dpToPx(20f).toFloat()
        ObjectAnimator.ofFloat(
            nextVipIcon, "translationY",
            -height, height
        )
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Puts the icon back at rest, since the last pass ends at +20 dp.
                        nextVipIcon.translationY = 0f
                    }
                })
                repeatCount = 2
                duration = 900
                startDelay = 1300
            }.start()
    }

    override fun bind(position: Int) {
    }

    override fun getResult(): ArrayList<Any> {
        return arrayListOf()
    }

    /**
     * Converts the weight with the stored unit type and decimal length, then formats it; throws if
     * setWeightData has not set them yet.
     */
    private fun formatWeight(weight: Float): String {
        val value = ViewUtil.convertWeight(unitType!!, weight, decimalLength!!)
        return ViewUtil.formatWeightWithDecimals(value, decimalLength!!)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_weight_guidance -> {
                showWarmTip()
            }
            R.id.rll_open_vip, R.id.rll_vip_next -> {
                openVipPage()
            }
        }
    }

    private fun bindListeners() {
        guidanceIcon.setOnClickListener(this)
        openVipLayout.setOnClickListener(this)
        nextVipLayout.setOnClickListener(this)
        weightSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setArrowPosition(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Buckets the release position into a level, e.g. 33 falls in 15..39 and gives level
            // 2; refreshLevel then snaps the thumb to 27.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar?.progress ?: 0
                val level = when(progress) {
                    in 0..14 -> 1
                    in 15..39 -> 2
                    in 40..59 -> 3
                    in 60..84 -> 4
                    in 85..100 -> 5
                    else -> 5
                }
                refreshLevel(level, false)
            }
        })

        // Load-more is closed at once and serves only as a gesture to open the VIP page.
        refreshLayout.setOnLoadMoreListener {
            refreshLayout.finishLoadMore()
            openVipPage()
        }

        refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onFooterMoving(
                header: RefreshFooter?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                extendHeight: Int
            ) {
                // Past 65% of the footer pull the icon is swapped for its text; the early returns
                // skip the visibility writes when the views are already in the wanted state.
                if (percent > 0.65f) {
                    if (nextVipIcon.visibility == View.INVISIBLE) return

                    nextVipIcon.visibility = View.INVISIBLE
                    nextVipText.visibility = View.VISIBLE
                } else {
                    if (nextVipIcon.visibility == View.VISIBLE) return

                    nextVipIcon.visibility = View.VISIBLE
                    nextVipText.visibility = View.INVISIBLE
                }
            }

        })
    }

    private fun openVipPage() {
        val activity = UiManager.getInstance().topActivity ?: return
        VipAdvertActivity.into(activity, 33)
    }

    /**
     * Maps 0..100 progress onto barWidth, e.g. progress 27 on a 990 px bar moves the arrow 267 px.
     */
    private fun setArrowPosition(progress: Int) {
        val x = (barWidth * progress / 100f).toInt()
        arrowView.translationX = x.toFloat()
    }

    /**
     * Fixed thumb position for each level; any level outside 1..5 goes to 0.
     */
    private fun setSliderLevel(level: Int) {
        val progress = when(level) {
            1 -> 0
            2 -> 27
            3 -> 50
            4 -> 73
            5 -> 100
            else -> 0
        }
        weightSeekBar.progress = progress
    }

    @SuppressLint("SetTextI18n")
    private fun refreshLevel(level: Int, isSliding: Boolean) {
        setSliderLevel(level)
        if (level == currentLevel && !isSliding) {
            return
        }
        currentLevel = level
        val weightChanges = weightChanges

        // Nothing is updated unless there is at least one level entry.
        if (weightChanges != null && weightChanges.size != 0) {//AI 动态计算结果
            //开始取值
            val aiChanges = arrayListOf<Float>()
            weightChanges.forEach {
                val change = it.changes ?: arrayListOf()
                aiChanges.addAll(change)
            }
            if (aiChanges.isEmpty())
                aiChanges.add(0f)
            if (aiChanges.size > 1)
                aiChanges.sortWith(AbsChangeComparator())
            val weightQuickStart = abs(initWeight!! * (aiChanges[0] / 100f))
            val weightQuickEnd = abs(initWeight!! * (aiChanges[aiChanges.size - 1] / 100f))

            // Level n reads the entry at index n - 1, so the entries are read in level order.
            val change = weightChanges.get(level - 1)
            if (change == null) {
                return
            }
            val aiWeightChange = change.changes ?: mutableListOf(0f,0f,0f)
            // Sorting by magnitude, in place on the entry's own list, puts the smallest, middle
            // and largest loss at indexes 0, 1 and 2: [-5, -3, -8] becomes [-3, -5, -8], which
            // with initWeight 80 gives a minimum of 2.4, an average of 4 and a maximum of 6.4.
            if (aiWeightChange.size > 1)
                aiWeightChange.sortWith(AbsChangeListComparator())
            val weightMin = abs(initWeight!! * (aiWeightChange[0] / 100f))
            val weightMax = abs(initWeight!! * (aiWeightChange[2] / 100f))
            val weightAve = abs(initWeight!! * (aiWeightChange[1] / 100f))

            guidanceText.text = "同期通常能减${formatWeight(weightMin)}${unitName}到${formatWeight(weightMax)}${unitName}"
            val aveText = "平均：-${formatWeight(weightAve)}${unitName}"
            val weeks = change.weeks ?: 0
            trendView.setTrendData(weeks, weightAve,weightMin,weightMax,weightQuickStart,weightQuickEnd,aveText,pointAnimLayout, pointAnimLayout)
            weekText.text = "${weeks}周后"
            // Weekly pace is the average loss spread over the weeks, e.g. 4 over 8 weeks gives
            // -0.5; zero weeks gives 0 instead of dividing by zero.
            val weight = "-" + formatWeight(if (weeks > 0) weightAve/weeks else 0f) + unitName
            // Fills the {weeks} and {speed} placeholders of the entry's title; a missing title
            // gives empty text.
            val title = (change.title ?: "").replace("{weeks}", weeks.toString()).replace("{speed}", weight)
            estimateTitle.text = title
            val text = (change.text ?: "").replace("{weeks}", weeks.toString()).replace("{weight_change}", formatWeight(weightAve) + unitName)
            estimateText.text = text
            openVipText.text = change.promotion
        }
    }

    /**
     * Shows the start and target weights in the chosen unit and reveals the content on the first
     * call; the level refresh and the entry animation are posted 100 ms later on weightInitText.
     */
    fun setWeightData(unitType: Int, decimalLength: Int, initWeight:Float, targetWeight: Float, weightChangeList: List<AIWeightChange>) {
        this.unitType = unitType
        this.decimalLength = decimalLength
        this.initWeight = initWeight
        this.targetWeight = targetWeight
        weightChanges = weightChangeList

        val unit = EnumWeightUnit.get(unitType)
        this.unitName = unit.name
        weightInitUnitText.text = unitName
        weightTarUnitText.text = unitName

        val init = formatWeight(initWeight)
        val tar = formatWeight(targetWeight)
        weightInitText.text = init
        weightTarText.text = tar
        if (contentLayout.visibility == View.INVISIBLE) {
            contentLayout.visibility = View.VISIBLE
            nextVipLayout.visibility = View.VISIBLE
        }
        weightInitText.postDelayed({
            refreshLevel(currentLevel,true)
            startAnimation()
        }, 100)
    }

    private fun showWarmTip() {
        val activity = UiManager.getInstance().topActivity ?: return
        // The top activity must be a FragmentActivity, or the cast throws.
        val warmDialog = WarmTipDialog()
        warmDialog.arguments = Bundle().apply {
            putInt("type", 65)
        }
        warmDialog.show((activity as FragmentActivity).supportFragmentManager, "WarmTipDialog")
        warmDialog.setDoneListener {

        }
    }

    /**
     * Orders percentages by absolute value, so 3 sorts before -8.
     */
    class AbsChangeComparator : Comparator<Float> {

        override fun compare(o1: Float, o2: Float): Int {
            return abs(o1).compareTo(abs(o2))
        }
    }

    class AbsChangeListComparator : Comparator<Float> {

        override fun compare(o1: Float, o2: Float): Int {
            return abs(o1).compareTo(abs(o2))
        }
    }
}
