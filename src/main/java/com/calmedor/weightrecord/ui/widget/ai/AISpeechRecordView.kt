/*
 * A speech input panel in which touch events drive a recognizer helper, and the recognizer's coded
 * callbacks drive the UI. show() fades the panel in and, after 200 ms, clears the text and starts
 * recognition. The first code 1 result widens the button and moves the wave, and later results run
 * a repeating typing animation on uiHandler. Dragging above the bottom area highlights the cancel
 * state. Lifting the finger or tapping cancel stops the recognizer, and speechListener gets the
 * final text only if the gesture did not end in the cancel state. fadeOut ends in resetViews,
 * which restores views and flags for the next show.
 */
package com.calmedor.weightrecord.ui.widget.ai

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.LayoutAiSpeechRecordBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.ai.component.AISpeechRecognizerHelper
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.ShareAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AISpeechRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val logTag = "AISpeechRecordView"
    private lateinit var binding: LayoutAiSpeechRecordBinding
    /**
     * Filled by casting the constructor context, so the view can only be created with a
     * FragmentActivity context; any other context throws ClassCastException in init.
     */
    private lateinit var activity: FragmentActivity

    private var speechText = ""
    /**
     * True until the first code 1 result arrives, so animateToCancel runs once per session;
     * resetState sets it back to true.
     */
    private var ready = true
    /**
     * Tracks the current highlight so that setCancelHighlight animates and vibrates only when the
     * state actually flips, not on every ACTION_MOVE.
     */
    private var cancelHighlighted = false
    /**
     * Once set by code -3, finishRecording fades out at once, and the bottom text switches to the
     * timeout variants.
     */
    private var timedOut = false

    /**
     * Two separate handlers: clearing uiHandler stops only the typing loop, and clearing
     * delayHandler only cancels the pending delayed start from toggleVisibility, so neither reset
     * cancels the other's work.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Set only by ACTION_CANCEL; it blocks delivery of the final text in onSpeechFinished.
     */
    private var cancelled = false
    /**
     * Number of characters the latest result added over the previous one. showTypingText
     * highlights that many characters at the end of the text.
     */
    private var trimLength = 0
    /**
     * Screen Y of flBottom, measured on first use; 0 means it is not yet measured, so the lookup
     * is repeated until it returns a positive value.
     */
    private var cachedBottomY = 0

    /**
     * 识别到语音结果的回调
     */
    var speechListener: ((String) -> Unit)? = null

    /**
     * 鉴权回调
     */
    var tokenListener: (() -> Unit)? = null

    init {
        activity = context as FragmentActivity
        binding = LayoutAiSpeechRecordBinding.inflate(LayoutInflater.from(context), this, true)
        initSpeechRecognizer()
        bindCancelClick()
    }

    private fun fadeOut() {
        // The view's postDelayed uses the same 200 ms as the fade, so the reset and hide happen
        // once the panel is fully transparent rather than while it is still visible.
        animate().alpha(0F).setDuration(200L).run {
            postDelayed({
                resetViews()
                hide(this@AISpeechRecordView)
            }, 200)
        }
    }

    private fun bindCancelClick() {
        binding.flCancel.setOnClickListener { finishRecording() }
    }

    @SuppressLint("SetTextI18n")
    private fun initSpeechRecognizer() {
        // Results arrive on an unknown thread, so each one is re-dispatched to the main thread
        // before any view is touched.
        AISpeechRecognizerHelper.create().setCallback {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // 防止异步调用崩溃
                if (!isAttachedToWindow) return@launch

                when (it.code) {
                    0 -> {
                        ShareAnalytics.hapticAlert(context)
                    }

                    1 -> {
                        // Only the first code 1 result triggers the move; later code 1 results
                        // just replace the text and restart the typing loop with the new
                        // trimLength.
                        if (ready) {
                            // 由准备转为识别中，移动按钮
                            animateToCancel()
                            ready = false
                        }
                        setSpeechText(it.result)
                        resumeTyping()
                    }

                    // Code 200 writes the last text and then delivers it, if allowed, before
                    // fading out; code -1 fades out without delivering anything.
                    200 -> {
                        // 最终识别结果
                        setSpeechText(it.result)
                        onSpeechFinished()
                    }

                    -2 -> {
                        tokenListener?.invoke()
                    }

                    -1 -> {
                        fadeOut()
                    }

                    -3 -> {
                        // 识别超时
                        timedOut = true
                        showTimeOutState()
                    }
                }
            }
        }
    }

    /**
     * 更新底部文案：发送/取消
     */
    private fun updateSendText() {
        // Example: no timeout gives send_cancel; a timeout with no text gives time_out_cancel; a
        // timeout after "hello" was recognised gives time_out_send.
        val tips = when {
            !timedOut -> R.string.speech_record_send_cancel
            speechText.isEmpty() -> R.string.speech_record_time_out_cancel
            else -> R.string.speech_record_time_out_send
        }
        binding.tvCancelTips1.text = activity.getString(tips)
    }

    /**
     * 更新中心提示文案：正常/超时
     */
    private fun updateHint(timeOut: Boolean = false) {
        val tips: String
        val icon: Drawable?
        val colorId: Int
        // The timeout branch shows a fixed tip with a leading icon in red, while the normal branch
        // shows the recognised text with no icon in blue. The arrow and bubble colors follow the
        // same choice.
        if (timeOut) {
            tips = activity.getString(R.string.speech_record_time_out_tips)
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_ai_center_time_out)
            colorId = R.color.color_F95D51
        } else {
            tips = speechText
            icon = null
            colorId = R.color.color_158EF9
        }
        val color = ContextCompat.getColor(context, colorId)
        binding.ivSpeechArrow.setColorFilter(color)
        binding.rllSpeechText.setSolidColor(color)
        binding.tvSpeechText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        binding.tvSpeechText.text = tips
    }

    /**
     * 恢复最终的语音转文字结果并不做动画
     */
    private fun restoreSpeechText() {
        // Removing the pending repost stops the typing loop; writing the plain string then drops
        // the dots and the highlight spans it left behind.
        uiHandler.removeCallbacksAndMessages(null)
        binding.tvSpeechText.text = speechText
    }

    /**
     * 初始化内部控件
     */
    private fun resetViews() {
        // 按钮恢复到包裹内容
        binding.rllSpeechText.run { layoutParams = layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT } }
        // speech wave
        binding.animSpeechWave.translationX = 0F
        binding.animSpeechWave.translationY = 0F
        binding.animSpeechWave.scaleX = 1F
        binding.animSpeechWave.scaleY = 1F
        binding.animSpeechWave.show()
        // cancel center
        binding.ivCancelBg.alpha = 0.2F
        binding.ivCancelBg.scaleX = 1F
        binding.ivCancelBg.scaleY = 1F
        binding.ivCancelCenter.setColorFilter(getColorValue(R.color.white))
        // cancel bottom
        binding.tvCancelTips1.alpha = 1F
        binding.tvCancelTips2.alpha = 0F
        binding.ivBottom.alpha = 0F
        binding.ivBottomAudio.setColorFilter(getColorValue(R.color.color_60_333333))
        // 其他变量
        resetState()
        // 更新显示提示词(未超时)
        updateHint()
        updateSendText()
    }

    /**
     * 恢复加载状态
     */
    private fun resetState() {
        uiHandler.removeCallbacksAndMessages(null)
        speechText = ""
        ready = true
        cancelHighlighted = false
        timedOut = false
        cancelled = false
        trimLength = 0
    }

    /**
     * 显示识别控件并开始识别
     */
    private fun toggleVisibility() {
        // If the panel is already fully visible, recognition starts at once. Otherwise the view is
        // shown and faded in, and the start is delayed 200 ms, which finishRecording can cancel
        // through delayHandler.
        if (alpha == 1F) {
            stopListening()
        } else {
            show(this)
            animate().alpha(1F).setDuration(200L).start()
            delayHandler.postDelayed({
                stopListening()
            }, 200L)
        }
    }

    /**
     * 高亮/取消高亮中心气泡
     */
    private fun setCancelHighlight(highlight: Boolean) {
        // Returning early keeps the 200 ms animations and the haptic from restarting on every move
        // event while the finger stays on the same side.
        if (cancelHighlighted == highlight) return
        ShareAnalytics.hapticFeedback(context)
        cancelHighlighted = highlight
        // 中心气泡
        val bgAlpha = ObjectAnimator.ofFloat(binding.ivCancelBg, "alpha", if (cancelHighlighted) 1F else 0.2F).apply { duration = 200 }
        val fromColor1 = if (cancelHighlighted) getColorValue(R.color.white) else getColorValue(R.color.color_333333)
        val toColor1 = if (cancelHighlighted) getColorValue(R.color.color_333333) else getColorValue(R.color.white)
        val colorAnimator1 = createColorAnimator(fromColor1, toColor1, binding.ivCancelCenter)
        // 底部气泡文案
        val bottomAlpha = ObjectAnimator.ofFloat(binding.ivBottom, "alpha", if (cancelHighlighted) 1F else 0F).setDuration(200)
        val textAlpha1 = ObjectAnimator.ofFloat(binding.tvCancelTips1, "alpha", if (cancelHighlighted) 0F else 1F).setDuration(200)
        val textAlpha2 = ObjectAnimator.ofFloat(binding.tvCancelTips2, "alpha", if (cancelHighlighted) 1F else 0F).setDuration(200)
        // 底部麦克风
        val fromColor2 = if (cancelHighlighted) getColorValue(R.color.color_60_333333) else getColorValue(R.color.white)
        val toColor2 = if (cancelHighlighted) getColorValue(R.color.white) else getColorValue(R.color.color_60_333333)
        val colorAnimator2 = createColorAnimator(fromColor2, toColor2, binding.ivBottomAudio)
        // set together
        AnimatorSet().apply {
            playTogether(bgAlpha, colorAnimator1, bottomAlpha, textAlpha1, textAlpha2, colorAnimator2)
            // The set's 200 ms duration and decelerate interpolator replace whatever each child
            // animator had set.
            duration = 200
            interpolator = DecelerateInterpolator()
            start()
        }
        // 放大效果
        binding.ivCancelBg.pivotX = binding.ivCancelBg.width / 2F
        binding.ivCancelBg.pivotY = binding.ivCancelBg.height / 2F
        animateScale(binding.ivCancelBg, if (cancelHighlighted) 1.57F else 1F)
    }

    /**
     * 打字效果：末尾循环显示 1~3 个圆点，新识别的文字与圆点高亮，[length]为刷新次数，每300ms刷新一次
     */
    private fun showTypingText(oldString: String, length: Int) {
        // 取得后面新识别的字符串需要高亮的部分
        val highlightStartIndex = oldString.length - trimLength
        val highlightEndIndex = oldString.length
        // 取得后面待匹配的高亮子串(含补充的高光文字)
        var moreText = " "
        // The dot count cycles with each call: length 0, 1 and 2 give 1, 2 and 3 dots, then length
        // 3 gives 1 again.
        val trimSpaceCount = (length % 3) + 1
        repeat(trimSpaceCount) {
            moreText += "· "
        }
        // 补齐新识别的文字
        val showAllText = oldString + moreText
        // 取得恰好需要高光的新识别的文字
        val needHighlight = trimLength > 0 && oldString.length > trimLength
        // When nothing new is known (trimLength is 0 or negative, or the whole string is new),
        // only the dots are highlighted. Continuing the example at length 0: moreText becomes "lo
        // · ", found at index 3 in "hello · ", so the span covers indices 3 to 8.
        if (needHighlight) {
            moreText = oldString.substring(highlightStartIndex, highlightEndIndex) + moreText
        }

        val showString = SpannableString(showAllText)
        val color = ContextCompat.getColor(context, R.color.color_40_FFFFFF)
        val startIndex = showAllText.indexOf(moreText)

        if (startIndex > -1) {
            val endIndex = startIndex + moreText.length
            showString.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvSpeechText.text = showString
        // The method reposts itself every 300 ms with no end condition; the loop stops only when
        // uiHandler is cleared in resumeTyping, restoreSpeechText, resetState or on detach.
        uiHandler.postDelayed({ showTypingText(oldString, length + 1) }, 300L)
    }

    /**
     * Stops the wave and the typing loop but keeps any text already recognised; the timeout tip
     * replaces the text only when nothing was recognised.
     */
    private fun showTimeOutState() {
        val color = ContextCompat.getColor(context, R.color.color_F95D51)
        binding.ivSpeechArrow.setColorFilter(color)
        binding.rllSpeechText.setSolidColor(color)
        binding.animSpeechWave.hide()
        // 恢复文字
        restoreSpeechText()
        // 如果没有任何文字，显示“识别超时”提示词
        if (speechText.isEmpty()) {
            updateHint(true)
        }
        // 更新底部文案，发送/取消
        updateSendText()
    }

    /**
     * 移动到取消页面
     */
    private fun animateToCancel() {
        // 动画宽度
        val startWidth = binding.rllSpeechText.width
        // Example: on a 1080 px wide screen at 3x density, endWidth is 1080 − 144 = 936 px and
        // transX is 468 − 72 = 396 px, so the wave moves to the centre of the widened button;
        // transY is 84 px.
        val endWidth = ViewUtil.getScreenWidth() - DensityUtils.dpToPx(48F)
        val widthAnimator = ValueAnimator.ofInt(startWidth, endWidth).apply {
            addUpdateListener {
                setButtonWidth(it.animatedValue as Int)
            }
        }
        // 波纹动画，以中心为缩放点
        binding.animSpeechWave.pivotX = binding.animSpeechWave.width / 2F
        binding.animSpeechWave.pivotY = binding.animSpeechWave.height / 2F
        // 取得移动到中心位置所需要的偏移量
        val transX = endWidth / 2F - DensityUtils.dpToPx(24F)
        // 纵向上再偏移一定距离
        val transY = DensityUtils.dpToPx(28F)

        val moveAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
            addUpdateListener {
                val fraction = it.animatedValue as Float
                // 位移
                binding.animSpeechWave.translationX = transX * fraction
                binding.animSpeechWave.translationY = transY * fraction
                // 缩小
                val scale = 1 - (1 - 0.75F) * fraction
                binding.animSpeechWave.scaleX = scale
                binding.animSpeechWave.scaleY = scale
            }
        }
        // 合并在一起做动画
        AnimatorSet().apply {
            playTogether(widthAnimator, moveAnimator)
            duration = 200
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    /**
     * 清空文字并启动识别
     */
    private fun stopListening() {
        // Clears the previous session's text before the recognizer starts; despite the name, this
        // method starts recognition.
        setSpeechText("")
        AISpeechRecognizerHelper.create().start()
    }

    /**
     * 通用方法：放大缩小动画
     */
    private fun animateScale(v: ImageView, targetScale: Float, onEnd: (() -> Unit)? = null) {
        // The 600 ms eased scale runs first; the end action then starts a spring toward the same
        // target with start velocity 1, which adds a small settle, and runs onEnd after the spring
        // has started.
        v.animate()
            .scaleX(targetScale).scaleY(targetScale)
            .setInterpolator(DecelerateInterpolator()).duration = 600
        v.animate().withEndAction {
            springScale(v, targetScale)
            onEnd?.invoke()
        }.start()
    }

    private fun finishRecording() {
        // Cancels a start still pending from toggleVisibility, so a quick release does not start
        // recognition after the stop.
        delayHandler.removeCallbacksAndMessages(null)
        AISpeechRecognizerHelper.create().stopRecognizer()
        // When still recognising and not timed out, this method does not hide the panel; in the
        // callback, codes 200 and -1 are the ones that fade it out.
        if (timedOut || !AISpeechRecognizerHelper.create().isRecognizing()) {
            // 超时或不在识别中时直接隐藏
            fadeOut()
        }
    }

    /**
     * 底部界线标记
     */
    private fun getBottomY(): Int {
        // The value is cached because it is read on every ACTION_MOVE; it is not refreshed while
        // it stays positive.
        if (cachedBottomY > 0) return cachedBottomY
        val location = IntArray(2)
        binding.flBottom.getLocationOnScreen(location)
        cachedBottomY = location[1]
        return cachedBottomY
    }

    /**
     * 设置语音识别出的文字，并记录新增的字数
     */
    private fun setSpeechText(text: String?) {
        // The delta is taken only between two non-empty results. Example: "wei" then "weight"
        // gives trimLength 3. The first result of a session keeps the value from resetState, 0,
        // and an empty or null result leaves trimLength unchanged.
        if (speechText.isNotEmpty() && !text.isNullOrEmpty()) {
            trimLength = text.length - speechText.length
        }
        speechText = text.orEmpty()
        binding.tvSpeechText.text = text
    }

    /**
     * 还原打字效果
     */
    private fun resumeTyping() {
        // Any running loop is cleared first, so each new partial result restarts the dots from one
        // with its own oldString instead of stacking a second loop.
        uiHandler.removeCallbacksAndMessages(null)
        if (speechText.isNotEmpty()) {
            showTypingText(speechText, 0)
        }
    }

    /**
     * 弹簧缩放动画
     */
    private fun springScale(v: ImageView, finalPosition: Float) {
        // X and Y use separate springs with the same settings, so both axes settle to the same
        // final scale.
        SpringAnimation(v, DynamicAnimation.SCALE_X).apply {
            spring = SpringForce(finalPosition).apply {
                dampingRatio = 0.8F
                stiffness = SpringForce.STIFFNESS_MEDIUM
            }
            setStartVelocity(1F)
        }.also { it.start() }

        SpringAnimation(v, DynamicAnimation.SCALE_Y).apply {
            spring = SpringForce(finalPosition).apply {
                dampingRatio = 0.8F
                stiffness = SpringForce.STIFFNESS_MEDIUM
            }
            setStartVelocity(1F)
        }.also { it.start() }
    }

    /**
     * 设置按钮宽度
     */
    private fun setButtonWidth(width: Int) {
        binding.rllSpeechText.run {
            layoutParams = layoutParams.apply {
                this.width = width
            }
        }
    }

    /**
     * 回调语音识别结果
     */
    private fun onSpeechFinished() {
        // All three checks must pass: the finger was not in the highlighted cancel zone, some text
        // exists, and the gesture was not interrupted by ACTION_CANCEL. The panel fades out either
        // way.
        if (!cancelHighlighted && speechText.isNotEmpty() && !cancelled) {
            speechListener?.invoke(speechText)
        }
        fadeOut()
    }

    /**
     * 属性动画：ImageView 颜色渐变
     */
    private fun createColorAnimator(fromColor: Int, toColor: Int, imageView: ImageView): ValueAnimator {
        // ArgbEvaluator blends each channel, so the tint passes through in-between colors instead
        // of jumping between the two.
        return ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
            duration = 200
            addUpdateListener {
                imageView.setColorFilter(it.animatedValue as Int)
            }
        }
    }

    private fun getColorValue(colorId: Int) = ContextCompat.getColor(context, colorId)

    /**
     * 手动显示
     */
    fun show() {
        toggleVisibility()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 快速销毁
        uiHandler.removeCallbacksAndMessages(null)
        // Only the typing loop is cleared here before the recognizer helper is released; the
        // attach check in the callback guards results that arrive after this.
        AISpeechRecognizerHelper.create().release()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                // Highlighting is on while the touch Y is above the bottom boundary and off once
                // it moves back down.
                setCancelHighlight(y < getBottomY())
            }

            MotionEvent.ACTION_UP -> {
                // 手动停止
                finishRecording()
            }

            MotionEvent.ACTION_CANCEL -> {
                // Marking the cancel before finishing ensures that a final result arriving later
                // is not delivered.
                cancelled = true
                finishRecording()
            }
        }
        // Returning true for every event keeps this view receiving the whole gesture, including
        // the MOVE and UP events it depends on.
        return true
    }
}
