/*
 * A share button that plays a chained entrance at most once per day and on at most three days. It
 * starts GONE, and after construction a posted check reads autoShow and a JSON list of shown day
 * indices kept in SpUtils. If the list has fewer than 3 entries and lacks today, it records today
 * and shows the view. After that comes a 4 s wait, a pulse to 1.08 and back, a width expansion, a
 * text fade-in, and a 3 s hold and 500 ms fade that ends in GONE. Each stage starts from the
 * previous stage's end callback and stops the chain if the view is no longer attached.
 */
package com.calmedor.weightrecord.ui.eating.share

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.databinding.LayoutShareEatingButtonBinding
import com.calmedor.weightrecord.util.AdSwitchUtils
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date
import kotlin.jvm.JvmOverloads

class ShareEatingButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 是否自动显示
     *
     * 每天最多自动显示一次，累计显示3天后不再显示
     */
    var autoShow: Boolean = true

    private lateinit var binding: LayoutShareEatingButtonBinding

    init {
        // 使用 ViewBinding 绑定布局
        binding = LayoutShareEatingButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // 初始状态（未展示）
        visibility = GONE

        // 入口展示 —— 延迟以确保布局完成
        scheduleAutoShow()
    }

    /**
     * 展开结束
     */
    private fun onExpandEnd(view: ShareEatingButtonView) {
        // 阶段4：文案进入（淡入）
        view.animateTextIn()
    }

    /**
     * 淡出并隐藏
     */
    private fun fadeOutAndHide() {
        val that = this@ShareEatingButtonView
        // The container stays fully visible for 3000 ms and then fades to alpha 0 over 500 ms; the
        // end action sets the view to GONE only if it is still attached.
        binding.rllEatingShare
            .animate()
            .alpha(0f)
            .setDuration(500)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { that.hideIfAttached(that) }
            .setStartDelay(3000)
            .start()
    }

    /**
     * 隐藏
     */
    private fun hideIfAttached(view: ShareEatingButtonView) {
        if (!view.isAttachedToWindow) return
        view.visibility = View.GONE
    }

    private fun scheduleAutoShow() {
        val that = this@ShareEatingButtonView
        // The check runs later on the UI thread, not inside init, so a caller can set autoShow to
        // false right after construction and still suppress the entrance.
        binding.rllEatingShare.post { that.autoShowIfAllowed(that) }
    }

    /**
     * 检测是否自动展示
     */
    private fun autoShowIfAllowed(view: ShareEatingButtonView) {
        if (!view.isAttachedToWindow) return
        if (!view.autoShow) return

        /*
        检测是否需要展示按钮：
        每天最多展示一次，累计最多展示3天
        使用 SpUtils 存取已展示的日期，SP解析为数组
         */
        val key = "share_eating_button_cache_key"
        val listString = SpUtils.getString(key)
        if (key.isNotEmpty()) {
            // A null parse result becomes an empty list; for example, two stored days that lack
            // today let the view show, and today's index is appended so the list holds three.
            val list = JSON.parseArray(listString, String::class.java) ?: mutableListOf<String>()
            // Once three days are stored, the view never auto-shows again.
            if (list.isNotEmpty() && list.size >= 3) {
                // 已展示3天则不再展示
                return
            }
            val dateStr = DateUtils.toDayIndex(Date()).toString()
            val contains = list.contains(dateStr)
            if (contains) {
                // 这天已经展示过了
                return
            }
            // Today is recorded before any animation runs, so the day counts even if the view
            // detaches before its entrance finishes.
            list.add(dateStr)

            // 保存
            SpUtils.putString(key, JSON.toJSONString(list))
        }

        view.visibility = View.VISIBLE
        // 停留后显示动画
        view.binding.rllEatingShare.postDelayed({
            view.onShowDelayEnd(view)
        }, 4000)
    }

    /**
     * 展示后延迟 播放结束
     */
    private fun onShowDelayEnd(view: ShareEatingButtonView) {
        if (!view.isAttachedToWindow) return
        // 阶段2：缩放弹跳（1.0 -> 1.08 -> 1.0）
        view.pulse()
    }

    private fun pulse() {
        val that = this@ShareEatingButtonView
        // The upward half of the pulse takes 250 ms; its end action queues the 100 ms return to
        // 1.0, so the whole pulse lasts about 350 ms.
        binding.rllEatingShare.animate()
            .scaleX(1.08f)
            .scaleY(1.08f)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { that.onPulseUp(that) }
            .start()
    }

    /**
     * 弹跳 缩放动画
     */
    private fun onPulseUp(view: ShareEatingButtonView) {
        if (!view.isAttachedToWindow) return
        view.binding.rllEatingShare.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(100)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { view.onPulseEnd(view) }
    }

    private fun onPulseEnd(view: ShareEatingButtonView) {
        if (!view.isAttachedToWindow) return

        // 阶段3：自动扩展宽度
        view.expandWidth()
    }

    private fun expandWidth() {
        // If either ad switch is on, the container grows from 33 to 94 dp and keeps its existing
        // text; if both are off, the text becomes eating_share_25 and the width goes to 148 dp.
        val valueAnimator: ValueAnimator = if (AdSwitchUtils.isMainSwitchOn() ||AdSwitchUtils.isExtraSwitchOn()) {
            ValueAnimator.ofFloat(33f, 94f)
        } else {
            binding.tvEatingShare.text = context.getString(R.string.eating_share_25)
            ValueAnimator.ofFloat(33f, 148f)
        }
        // The expansion begins 250 ms after the pulse ends and runs for 500 ms.
        valueAnimator.startDelay = 250
        valueAnimator.setDuration(500)
        valueAnimator.setInterpolator(DecelerateInterpolator())
        valueAnimator.addUpdateListener { animation ->
            // 更新按钮大小
            val value = animation.getAnimatedValue() as Float
            val that = this@ShareEatingButtonView
            // Each frame turns the animated dp value into pixels and writes it as the container
            // width, so the layout is redone on every frame.
            that.setSize(ViewUtil.dpToPx(value))
        }
        val that = this@ShareEatingButtonView
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The end callback can fire after the view is detached, so the text stage only
                // runs while it is still attached.
                if (!that.isAttachedToWindow) return
                that.onExpandEnd(that)
            }
        })
        valueAnimator.start()
    }

    /**
     * 文本淡入动画
     */
    private fun animateTextIn() {
        val that = this@ShareEatingButtonView
        // The text fades from its current alpha to 1 over 250 ms, and only then does the 3 s hold
        // before the fade-out begin.
        binding.tvEatingShare.animate()
            .alpha(1f)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { that.onTextInEnd(that) }
            .start()
    }

    private fun onTextInEnd(view: ShareEatingButtonView) {
        if (!view.isAttachedToWindow) return

        // 阶段5：淡出并隐藏
        view.fadeOutAndHide()
    }

    private fun setSize(widthPx: Int) {
        // The cast needs the container's layout params to be FrameLayout.LayoutParams and throws
        // otherwise; the params are assigned back so the new width takes effect.
        val params: LayoutParams = binding.rllEatingShare.layoutParams as LayoutParams
        params.width = widthPx
        binding.rllEatingShare.layoutParams = params
    }
}
