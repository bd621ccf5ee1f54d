/*
 * Shows a list of suggested questions that slides and fades in, and fades itself out when a
 * dismiss event arrives. A show call builds a fresh adapter and loads the questions through
 * AiCardHelper. It then reports one exposure event per kind of question present and animates in
 * from the offset set at construction. Tapping a question reports the click and posts a
 * QuestionClicked event on EventBus. The view is subscribed to the bus only while it is attached
 * to a window.
 */
package com.calmedor.weightrecord.ui.widget.ai.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.AIQuestionSpecial
import com.calmedor.weightrecord.databinding.LayoutAiChatCardQuestionBinding
import com.calmedor.weightrecord.drawable.getColorCompat
import com.calmedor.weightrecord.ui.ai.component.AiCardHelper
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.util.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 问题推荐卡片
 *
 */
@SuppressLint("ClickableViewAccessibility")
class AICardQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAiChatCardQuestionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Replaced on every show call; item clicks read from this field, so a tap resolves against the
     * list currently bound.
     */
    private var adapter: BaseQuickAdapter<AIQuestionSpecial, BaseViewHolder>? = null

    init {
        prepareEntrance()
    }

    /**
     * 创建问题列表，detail 为 true 时使用详情样式
     */
    private fun initAdapter(detail: Boolean = false) {
        val layoutId =
            if (detail) R.layout.item_ai_chat_question_detail_02 else R.layout.item_ai_chat_question_detail_01
        val adapter = object : BaseQuickAdapter<AIQuestionSpecial, BaseViewHolder>(layoutId) {
            override fun convert(holder: BaseViewHolder, item: AIQuestionSpecial) {
                // Special items get their own text colour and drive the selection view's
                // visibility; other items are coloured by whether the detail layout is in use.
                holder.setText(R.id.tv_question, item.showQuestion).setTextColor(
                    R.id.tv_question,
                    mContext.getColorCompat(
                        if (item.special) R.color.color_FF5001 else if (detail) R.color.color_6197FF else R.color.color_333333
                    )
                ).setGone(R.id.rll_selection, item.special)
            }
        }
        this.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            this.adapter?.data?.get(position)?.let {
                // Special items get an extra suffix on the click label, so special and normal
                // clicks are reported under different names.
                AnalyticsTracker.reportClick(
                    "${javaClass.simpleName}${if (it.special) "_甄选" else ""}", "TextView", it.showQuestion
                )
                // The event carries item.question, not the displayed showQuestion text.
                EventBus.getDefault().post(CommonEvents.CardEvents.QuestionClicked(it.question, true))
            }
        }
        binding.rvView.adapter = adapter
    }

    /**
     * 设置问题数据并上报曝光
     */
    private fun setQuestions(list: List<String>) {
        val questions = AiCardHelper.buildQuestions("adv", list)
        adapter?.setNewData(questions)
        // Exposure is tracked once per kind, not per item: two special and three normal questions
        // send exactly two events.
        val hasSpecial = adapter?.data?.any { it.special } ?: false
        val hasNormal = adapter?.data?.any { !it.special } ?: false
        if (hasSpecial) {
            AnalyticsTracker.trackSimpleEvent("${javaClass.simpleName}_甄选")
        }
        if (hasNormal) {
            AnalyticsTracker.trackSimpleEvent(javaClass.simpleName)
        }
    }

    /**
     * 消失
     */
    private fun fadeOutAndRemove() {
        // Fades alpha from 1 to 0 over 250 ms, then detaches the view only if its parent is a
        // LinearLayout. Under any other parent the view stays in place at zero alpha.
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = 250
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    val parent = parent as? LinearLayout
                    // Removal detaches the view from the window, which triggers
                    // onDetachedFromWindow and its unregister call.
                    parent?.removeView(this@AICardQuestionView)
                }
            })
            start()
        }
    }

    /**
     * 展示初始问题
     */
    fun showQuestions(list: List<String>, delay: Boolean = false) {
        initAdapter()
        setQuestions(list)
        animateIn(delay)
    }

    /**
     * 以详情样式展示问题
     */
    fun showDetailQuestions(list: List<String>, delay: Boolean = false) {
        initAdapter(true)
        setQuestions(list)
        animateIn(delay)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so the subscription lasts only while
        // the view is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissEvent(event: EventModels.DismissEvent) {
        // Skips an event that reaches the main thread after the view has already left the window.
        if (!isAttachedToWindow) return
        fadeOutAndRemove()
    }

    private fun prepareEntrance() {
        alpha = 0f
        // Starting invisible and 20 dp lower gives animateIn the offset it animates back to 0.
        translationY = DensityUtils.dp2px(20f).toFloat()
    }

    private fun animateIn(delay: Boolean = false) {
        // With delay set, the 250 ms animation waits 350 ms before it starts.
        animate().setDuration(250).alpha(1f).translationY(0f).setStartDelay(if (delay) 350L else 0L)
            .setInterpolator(AccelerateDecelerateInterpolator()).start()
    }
}
