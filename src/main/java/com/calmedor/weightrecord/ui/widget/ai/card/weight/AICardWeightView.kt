/*
 * A chat card that shows a recognized weight, its change since the previous day and over the week,
 * and topic tags, and lets the user record or cancel that weight. bindCard fills the views and
 * picks a state from the card's toFinish and status. The AICardRecordView given through
 * setCardRecordView shows the recording state, and clicks on it go to onCardRecordClick. Saves and
 * deletes go through WeightDataManager, and their outcome comes back later as a WeightChartEvent
 * on the EventBus, which this view receives only while attached to a window.
 */
package com.calmedor.weightrecord.ui.widget.ai.card.weight

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.RecognitionWeightCard
import com.calmedor.weightrecord.databinding.LayoutAiChatCardWeightBinding
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightDataManager
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ui.ai.component.AIComponentManager
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.report.adapter.WeightDayListAdapter
import com.calmedor.weightrecord.ui.widget.ai.card.AICardRecordView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.TopicParser
import com.calmedor.weightrecord.util.ToastUtils
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ClickableViewAccessibility")
class AICardWeightView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
{
    private var binding: LayoutAiChatCardWeightBinding
    private var card: RecognitionWeightCard? = null
    /**
     * Every use is null-safe, so state calls made while this is unset are simply dropped.
     */
    var cardRecordView: AICardRecordView? = null
    /**
     * Holds the wall-clock millis of the latest save started by autoCheckIn, so onWeightChartEvent
     * can recognize that save's result before weightChart exists.
     */
    private var lastCheckTime: Long? = null

    // 记录相关的体重数据
    private var weightChart: WeightChart? = null

    init
    {
        binding =
            LayoutAiChatCardWeightBinding.inflate(LayoutInflater.from(context), this, true)
        bindClickListeners()
    }

    // region 初始化
    private fun bindClickListeners()
    {
        binding.weightRecordLayout.setOnClickListener { view -> onActionClick(view) }
    }
    // endregion

    // region 按钮点击
    private fun onActionClick(view: View)
    {
        val cardData = card
        // A toFinish of 1 marks a display-only card, so clicks on it do nothing.
        if (cardData != null && cardData.toFinish == 1)
        {
            return
        }

        if (hasWeightChart())
        {
            AIComponentManager.getInstance().clearView()
            // A null note ends the click with no navigation, after clearView has already run.
            val detailsList = WeightDayListAdapter.createWeightNoteResponse(weightChart) ?: return
            MultiPostDataActivity.launchWithWeightNote(context, detailsList)
        } else
        {
            ToastUtils.showToast(context.getString(R.string.ai_card_weight_05))
        }
    }

    private fun hasWeightChart(): Boolean
    {
        return weightChart != null
    }
    // endregion

    // region 记录事件
    private fun autoCheckIn(show: Boolean = false)
    {
        // bindCard passes true for an automatic check-in, while the click path passes the default
        // false.
        cardRecordView?.showRecording(show)
        val dayItem = card?.weightSelectData
        if (dayItem != null)
        {
            // This is set before the save so the resulting event can be matched against it.
            lastCheckTime = Date().time
            // The card date, or the current date when it is missing, goes through toDayValue and
            // back through fromDayValue before the save; without weightSelectData nothing is
            // saved.
            WeightDataManager.saveWeightFromDialog(dayItem, DateUtils.fromDayValue(DateUtils.toDayValue(card?.date ?: Date())))
        }
    }
    // endregion

    // region 工具方法
    private fun animateWeightChange()
    {
        val isToday = DateUtils.isSameDay(card?.date, Date())
        val weight = card?.recordWeight ?: 0f
        val change = card?.prevDayWeightChange ?: 0f
        // With no change, nothing animates and the value bindCard set stays as it is.
        if (change == 0f) return

        // Starts from the earlier weight and runs to the recorded one. For example, a weight of 60
        // with a change of -0.5 animates from 60.5 down to 60 over one second.
        val preWeight = weight - change
        val unit = card?.weightUnit ?: "UNIT_JING"
        // The start value is shown before the animator runs, so the first frame does not flash the
        // final weight set by bindCard.
        binding.weightValue01.setValue(preWeight, unit)
        val animator = ValueAnimator.ofFloat(preWeight, weight).setDuration(1000)
        animator.addUpdateListener { animation ->
            onWeightAnimationUpdate(this, unit, animation)
        }
        animator.start()

        // The change counter animates only for today's card; otherwise weightValue02 keeps the
        // static change from bindCard.
        if (isToday)
        {
            val changeAnimator = ValueAnimator.ofFloat(0f, change).setDuration(1000)
            changeAnimator.addUpdateListener { animation ->
                onChangeAnimationUpdate(this, unit, animation)
            }
            changeAnimator.start()
        }
    }

    private fun setTipsMargin(hasRecord: Boolean)
    {
        val layoutParams = binding.weightTag.layoutParams as ViewGroup.MarginLayoutParams
        // bindCard passes true unless toFinish is 1, reserving 130dp on the right for the record
        // view and 16dp otherwise.
        layoutParams.rightMargin = DensityUtils.dp2px(if (hasRecord) 130f else 16f)
        binding.weightTag.layoutParams = layoutParams
    }

    private fun onCardRecordClick(view: AICardRecordView, v: View)
    {
        AIComponentManager.getInstance().clearView()
        // 已打卡 -> 取消打卡
        if (hasWeightChart())
        {
            // Deletion happens only after the user confirms, and its result arrives later as a
            // removal event.
            view.showCancelRecordDialog {
                view.showCancelling()
                WeightDataManager.deleteWeight(weightChart)
            }
            return
        }

        // 未打卡
        autoCheckIn()
    }

    private fun onWeightAnimationUpdate(view: AICardWeightView, unit: String, animation: ValueAnimator)
    {
        // Animation frames can still arrive after the view is detached, so those frames are
        // skipped.
        if (!view.isAttachedToWindow) return
        view.binding.weightValue01.setValue(animation.animatedValue as Float, unit)
    }

    private fun onChangeAnimationUpdate(view: AICardWeightView, unit: String, animation: ValueAnimator)
    {
        if (!view.isAttachedToWindow) return
        view.binding.weightValue02.setWeightChange(animation.animatedValue as Float, unit)
    }
    // endregion

    // region 事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeightChartEvent(event: CommonEvents.Events.WeightChartEvent)
    {
        // An event counts for this card when either the held record's updateTime in seconds equals
        // the event's seconds (deleting an existing record), or lastCheckTime in seconds equals
        // the event chart's updateTime in seconds. For example, lastCheckTime 5123 ms gives 5 s
        // and matches an updateTime of 5900 ms. Events that match neither are ignored.
        if (weightChart?.updateTime?.time.let { day -> day != null && day / 1000 == event.updateTimeSeconds() } || lastCheckTime.let { lastTime -> lastTime != null && (lastTime / 1000).toInt() == (event.chart() as? WeightChart)?.updateTime.let { date -> (date?.time?.div(1000))?.toInt() } })
        {
            if (event.isAdd())
            {
                if (event.isSuccess())
                {
                    weightChart = event.chart() as? WeightChart
                    cardRecordView?.showRecorded()
                } else
                {
                    ToastUtils.showToast(context.getString(R.string.str_network_error_ai))
                    // A failed save returns the record view to not-recorded, and weightChart is
                    // left unchanged.
                    cardRecordView?.showNotRecord()
                }
            } else
            {
                if (event.isSuccess())
                {
                    // 只有移除的时候才设置为空的
                    weightChart = null
                    cardRecordView?.showNotRecord()
                } else
                {
                    // A failed removal keeps weightChart and shows the recorded state without
                    // animation.
                    cardRecordView?.showRecordedNoAnim()
                }
            }
        }
    }
    // endregion

    // region 公开API
    fun bindCard(data: RecognitionWeightCard)
    {
        // Stored first because setTipsMargin, animateWeightChange and autoCheckIn read this.card.
        this.card = data
        val unit = data.weightUnit ?: "UNIT_JING"
        binding.weightValue01.setValue(data.recordWeight, unit)
        binding.weightTitle02.text = context.getString(if (DateUtils.isSameDay(data.date, Date())) R.string.ai_card_weight_02 else R.string.ai_card_weight_03)
        binding.weightValue02.setWeightChange(data.prevDayWeightChange, unit)
        binding.weightValue03.setWeightChange(data.weekWeightChange, unit)

        // 标签
        val builder = StringBuilder()
        // Labels of type 1 are skipped; each other label becomes "#name " with a trailing space
        // before TopicParser turns the text into spans.
        data.labels?.forEach { label ->
            if (label.type != 1) builder.append("#${label.name} ")
        }
        setTipsMargin(!(this.card?.toFinish == 1))
        // Without tags, weightTag keeps whatever text it already had.
        if (builder.isNotEmpty())
        {
            // The movement method is needed for the parsed spans to respond to taps.
            binding.weightTag.movementMethod = LinkMovementMethod.getInstance()
            val text = builder.toString()
            val spanText = TopicParser.parse(text, null, context)
            binding.weightTag.text = spanText
        }

        if (this.card?.toFinish == 1)
        {
            binding.weightToIcon.gone()
            cardRecordView?.gone()
            if (builder.isEmpty())
            {
                // The bottom area is hidden only when there are also no tags to show.
                binding.bottomLayout.gone()
            }
            // 播放动画
            animateWeightChange()
        } else
        {
            // 打卡状态信息
            when (data.status)
            {
                "自动打卡" ->
                {
                    // The save starts as soon as the card is bound, so binding the same card again
                    // saves again.
                    autoCheckIn(true)
                }

                "已打卡" ->
                {
                    weightChart = data.weightChart
                    // A toFinish of 2 shows the recorded state statically; otherwise the
                    // recording-to-recorded transition plays.
                    if (this.card?.toFinish == 2)
                    {
                        cardRecordView?.showRecordedNoAnim()
                    } else
                    {
                        cardRecordView?.showRecording(true)
                        cardRecordView?.showRecorded()
                    }
                }

                else ->
                {
                    cardRecordView?.showNotRecord()
                }
            }
        }
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        // Registration follows attachment, so events posted while the view is detached are missed.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Call this before bindCard; otherwise bindCard's record-view state calls find a null view and
     * are skipped. The JvmName sets the method name that Java callers see.
     */
    @JvmName("bindCardRecordView")
    fun setCardRecordView(cardRecordView: AICardRecordView)
    {
        this.cardRecordView = cardRecordView
        cardRecordView.setOnClickListener { onCardRecordClick(cardRecordView, it) }
    }
    // endregion
}
