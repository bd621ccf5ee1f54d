/*
 * Keeps the fasting page's body card in step with the running fast: each updateProgress picks the
 * stage for the elapsed seconds, writes its texts and remembers the stage for the card's click.
 */
package com.calmedor.weightrecord.ui.fasting.adapter.helper

import android.view.View
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FastingBodyBean
import com.calmedor.weightrecord.ui.fasting.FastingBodyActivity
import com.calmedor.weightrecord.ui.fasting.config.FastingBodyManager

/**
 * 断食页的身体状态卡片：按已断食的时长显示当前所处阶段，点击打开身体变化详情
 */
class FastingBodyHelper(private val cardView: View) {

    private var currentStage: FastingBodyBean? = null

    init {
        cardView.setOnClickListener {
            // currentStage is null until the first updateProgress call.
            FastingBodyActivity.into(cardView.context, currentStage)
        }
    }

    /** @param seconds 本次断食已进行的秒数 */
    fun updateProgress(seconds: Int) {
        val stages = FastingBodyManager.getBodyList()
        // Seconds past every stage fall back to the last stage; an empty stage list leaves the
        // card as it is.
        val stage = stages.firstOrNull { it.isCurrentStage(seconds) } ?: stages.lastOrNull() ?: return
        stage.seconds = seconds
        currentStage = stage
        val root = cardView.rootView
        root.findViewById<TextView>(R.id.tv_body_stage)?.text = stage.stageDesc
        root.findViewById<TextView>(R.id.tv_body_status)?.text = stage.body
    }
}
