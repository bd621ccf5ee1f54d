/*
 * Shows a check-in card in one of three looks (not recorded, recording, recorded) by swapping a
 * Lottie animation, a status text and the card's fill color. showRecording applies at once, stamps
 * recordStartTime and disables the view. The other show methods go through runAfterMinRecordTime,
 * so a change asked for soon after recording began waits until 1500 ms have passed. Each recording
 * also starts a 10 second timer that returns the card to not recorded if nothing else moved it on.
 * The state field makes each look's setup run once per entry.
 */
package com.calmedor.weightrecord.ui.widget.ai.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutAiChatCardRecordBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper

/**
 * 打卡进度条组件
 */
@SuppressLint("ClickableViewAccessibility")
class AICardRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 页面状态未打卡
    private val STATE_NOT_RECORD = 1

    // 页面状态打卡中
    private val STATE_RECORDING = 2

    // 页面状态已打卡
    private val STATE_RECORDED = 3

    /**
     * Inflated straight into this FrameLayout, so the layout's views are children of the card
     * itself.
     */
    private val binding: LayoutAiChatCardRecordBinding = LayoutAiChatCardRecordBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays 0 until the first recording, so every deferred change before then runs at once: the
     * elapsed time is the whole clock value.
     */
    private var recordStartTime = 0L
    /**
     * 0 matches none of the state constants, so the first showNotRecord from init is not skipped
     * by its own guard.
     */
    private var state = 0

    init {
        initViews()
        showNotRecord()
    }

    /**
     * 打卡动画不能太短，确保动画能播放完整
     */
    private fun runAfterMinRecordTime(function: (() -> Unit)? = null) {
        val costTime = System.currentTimeMillis() - recordStartTime
        // Example: showRecorded called 400 ms after recording began posts a retry in 1100 ms. The
        // retry measures again from recordStartTime, so the 1500 ms floor counts from the latest
        // recording start.
        if (costTime >= 1500) {
            function?.invoke()
        } else {
            postDelayed({
                runAfterMinRecordTime(function)
            }, 1500 - costTime)
        }
    }

    private fun initViews() {
    }

    private fun setLottieColorFilter(isNormalFilter: Boolean = false) {
        // "**" matches every layer, so the tint covers the whole animation.
        val keyPath = KeyPath("**")
        if (isNormalFilter) {
            // A null callback clears the color filter override and brings back the animation's own
            // colors.
            binding.animRecord.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, null as LottieValueCallback<ColorFilter>?)
        } else {
            val colorCallback = LottieValueCallback<ColorFilter>(
                SimpleColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.color_6197FF
                    )
                )
            )
            binding.animRecord.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, colorCallback)
        }
    }

    /**
     * Shows the dialog only when the view sits in a FragmentActivity. In any other context nothing
     * appears and confirmListener is never called.
     */
    fun showCancelRecordDialog(confirmListener: (() -> Unit)? = null) {
        (context as? FragmentActivity)?.supportFragmentManager?.apply {
            DialogFragmentHelper.showCancelRecordDialog(this, sureCallBack = {
                confirmListener?.invoke()
            })
        }
    }

    fun showNotRecord() {
        runAfterMinRecordTime {
            // A second request for this look while it is already showing changes nothing.
            if (state == STATE_NOT_RECORD) {
                return@runAfterMinRecordTime
            }
            state = STATE_NOT_RECORD
            // Turns taps back on after showRecording turned them off.
            isEnabled = true
            binding.animRecord.hide()
            binding.statusText.show()
            binding.statusText.text = context.getString(R.string.habit_new_04)
            binding.statusText.setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
            binding.cardLayout.setSolidColor(
                ContextCompat.getColor(context, R.color.color_6197FF)
            )
        }
    }

    fun showRecorded() {
        runAfterMinRecordTime {
            if (state == STATE_RECORDED) {
                return@runAfterMinRecordTime
            }
            state = STATE_RECORDED
            isEnabled = true
            binding.animRecord.show()
            binding.animRecord.setAnimation(R.raw.anim_chat_card_recorded)
            binding.animRecord.repeatCount = 0
            binding.animRecord.playAnimation()
            binding.statusText.show()
            binding.statusText.text = context.getString(R.string.str_sign_success)
            binding.statusText.setTextColor(
                ContextCompat.getColor(context, R.color.color_333333)
            )
            binding.cardLayout.setSolidColor(
                ContextCompat.getColor(context, R.color.color_50_F2F2F7)
            )
        }
    }

    fun showRecordedNoAnim() {
        runAfterMinRecordTime {
            // Shares the RECORDED guard with showRecorded, so whichever of the two runs first
            // decides whether the animation plays.
            if (state == STATE_RECORDED) {
                return@runAfterMinRecordTime
            }
            state = STATE_RECORDED
            isEnabled = true
            binding.animRecord.show()
            binding.animRecord.setAnimation(R.raw.anim_chat_card_recorded)
            binding.animRecord.repeatCount = 0
            // Jumps to the last frame without playing, so only the finished image shows.
            binding.animRecord.progress = 1f
            binding.statusText.show()
            binding.statusText.text = context.getString(R.string.str_sign_success)
            binding.statusText.setTextColor(
                ContextCompat.getColor(context, R.color.color_333333)
            )
            binding.cardLayout.setSolidColor(
                ContextCompat.getColor(context, R.color.color_50_F2F2F7)
            )
        }
    }

    /**
     * While a record is being cancelled: the busy look of recording, taps blocked, until the
     * result shows the not-recorded or recorded state.
     */
    fun showCancelling() {
        showRecording()
    }

    /**
     * Runs at once rather than through runAfterMinRecordTime. auto decides whether a status text
     * shows beside the looping animation.
     */
    fun showRecording(auto: Boolean = false) {
        if (state == STATE_RECORDING) {
            return
        }
        state = STATE_RECORDING
        // Every later deferred state change, and this recording's timeout, is measured from this
        // stamp.
        recordStartTime = System.currentTimeMillis()
        isEnabled = false
        binding.animRecord.show()
        binding.animRecord.setAnimation(R.raw.anim_chat_card_recording)
        // INFINITE loops the animation until another state replaces it.
        binding.animRecord.repeatCount = LottieDrawable.INFINITE
        binding.animRecord.playAnimation()
        if (auto) {
            binding.statusText.show()
            binding.statusText.text = context.getString(R.string.str_sign_auto)
            binding.statusText.setTextColor(
                ContextCompat.getColor(context, R.color.color_80_FFFFFF)
            )
        } else {
            binding.statusText.hide()
        }
        binding.cardLayout.setSolidColor(
            ContextCompat.getColor(context, R.color.color_4E79CC)
        )
        // 10秒后仍在打卡中，回到未打卡态
        val startTime = recordStartTime
        postDelayed({
            // This does nothing if this recording already ended before the 10 second delay ran out.
            if (startTime == recordStartTime) {
                checkRecordTimeout()
            }
        }, 10000)
    }

    /**
     * Example: recording at 0 s, showRecorded at 2 s, timeout at 10 s finds RECORDED and leaves it
     * alone. Only a card still recording is reset, and showNotRecord then runs at once because
     * more than 1500 ms have passed.
     */
    private fun checkRecordTimeout() {
        if (state == STATE_RECORDING) {
            showNotRecord()
        }
    }
}
