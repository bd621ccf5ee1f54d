/*
 * Plays animated WebP emoji one at a time, with at most one item waiting behind the one on screen.
 * enqueue preloads the URL and then takes one of three paths: it plays the item at once when idle,
 * preempts the current item when its priority is strictly higher, or parks it as nextBean. Every
 * play goes through playBean and then showEmojiBean, which loads via Glide into an
 * EmojiDrawableTarget stamped with generation and requestId, and only the newest stamp may act. A
 * one-pass end callback, or a failed or still load, advances to nextBean or to a freshly
 * randomized default emoji. Attach, detach and visibility changes stop the drawable and silently
 * replay the pending item.
 */
package com.calmedor.weightrecord.ui.widget.emoji

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calmedor.weightrecord.common.bean.EmojiAnimationDetail
import com.calmedor.weightrecord.common.bean.EmojiBubbleTextBean
import com.calmedor.weightrecord.common.bean.EmojiTriggerEnum
import com.calmedor.weightrecord.util.DensityUtils
import kotlin.jvm.JvmOverloads

/**
 * 表情动画播放控制视图
 *
 * - 支持入队、优先级打断、trigger 去重
 * - 生命周期自动暂停/恢复
 * - 可设置默认表情动画(setEmojiAnimationDetail)
 */
class EmojiAnimImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // 正在播放的那条
    private var playingBean: EmojiBubbleTextBean? = null

    // 排在后面、等待正在的播放完后再播放的
    private var nextBean: EmojiBubbleTextBean? = null

    /**
     * Set by showEmojiBean and nulled by reset; nothing else in this class reads it.
     */
    private var loadTarget: CustomTarget<*>? = null

    // 用来标识队列是否已经切换
    private var generation = 0L

    // requestId 用来标识每次加载请求，丢弃过期的加载回调
    private var requestId = 0L

    // 系统配置表情，空闲时循环展示
    private var animationDetail: EmojiAnimationDetail? = null
    /**
     * Built from animationDetail and reused each time the view goes idle, with its animWebpUrl
     * re-randomized each time.
     */
    private var defaultBean: EmojiBubbleTextBean? = null

    private var animationCallback: Animatable2Compat.AnimationCallback? = null

    /**
     * Fires after a load succeeds or fails, but not for silent replays or system-config emoji.
     */
    var onPlayListener: ((EmojiBubbleTextBean) -> Unit)? = null

    // ---- 公开 API ----

    /**
     * 重置所有队列和状态。
     */
    fun reset() {
        // requestId is left as is, because the generation mismatch alone makes every earlier
        // target and runIfCurrent call stale.
        generation++
        playingBean = null
        nextBean = null
        defaultBean = null
        loadTarget = null
        stopCurrentAnimation()
    }

    /**
     * 入队：按优先级调度播放。
     */
    fun enqueue(item: EmojiBubbleTextBean) {
        val trigger = item.trigger

        // 1. 相同 trigger 跳过（trigger 为空时不去重）
        if (!trigger.isNullOrEmpty() && trigger == nextBean?.trigger) {
            return
        }

        // With no list of its own and no default loaded, the item ends up with no URL and is
        // dropped at the next checks.
        if (item.animation.isNullOrEmpty()) {
            item.animation = defaultBean?.animation
        }
        if (item.animWebpUrl.isNullOrEmpty()) {
            item.animWebpUrl = item.animation?.randomOrNull()
        }
        val animWebpUrl = item.animWebpUrl ?: return
        if (animWebpUrl.isEmpty()) return

        // The preload warms Glide's cache; playback itself is loaded again in showEmojiBean.
        loadWebp(animWebpUrl)
        val priority = item.priority ?: 0

        val playingItem = playingBean
        if (playingItem == null) {
            // 当前空闲，直接播放
            playBean(item)
            return
        }

        val playingPriority = playingItem.priority ?: 0
        // The comparison is strict. For example, with priority 1 playing, a new priority-1 item
        // waits as nextBean and overwrites any earlier waiting item. A null priority counts as 0.
        if (priority > playingPriority) {
            // 优先级更高，打断当前播放
            nextBean = null
            playBean(item)
        } else {
            // 优先级不够，替换 nextBean
            nextBean = item
        }
    }

    fun setEmojiAnimationDetail(detail: EmojiAnimationDetail?) {
        animationDetail = detail
        if (detail == null) {
            reset()
            return
        }
        defaultBean = buildBean(detail)
        // The default has priority 0, so if something is playing it only becomes nextBean.
        enqueue(defaultBean!!)
    }

    // ---- 生命周期 ----

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeIfVisible()
    }

    override fun onDetachedFromWindow() {
        suspendAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isPlayable uses isShown, which covers hidden ancestors as well as this view.
        if (isPlayable()) {
            resumeIfVisible()
        } else {
            suspendAnimation()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            resumeIfVisible()
        } else{
            suspendAnimation()
        }
    }

    // ---- 私有逻辑 ----

    private fun isPlayable(): Boolean {
        // All three checks are needed; for example, a view can be attached yet sit in an invisible
        // window.
        return isAttachedToWindow && windowVisibility == View.VISIBLE && isShown
    }

    private fun stopCurrentAnimation() {
        (drawable as? WebpDrawable)?.let {
            animationCallback?.let { callback ->
                it.unregisterAnimationCallback(callback)
            }
            if (it.isRunning) it.stop()
        }
        animationCallback = null
    }

    /**
     * Called from onAnimationEnd. A waiting item wins over the default emoji.
     */
    private fun advanceAfterEnd() {
        animationCallback = null
        playingBean = null
        val next = nextBean
        if (next != null) {
            nextBean = null
            playBean(next)
        } else {
            playDefaultEmoji()
        }
    }

    /**
     * Runs the same steps as advanceAfterEnd. Used for load failures, non-WebP results and stills
     * whose end callback never fires.
     */
    private fun advanceQueue() {
        animationCallback = null
        playingBean = null
        val next = nextBean
        if (next != null) {
            nextBean = null
            playBean(next)
        } else {
            playDefaultEmoji()
        }
    }

    private fun suspendAnimation() {
        stopCurrentAnimation()
    }

    private fun playDefaultEmoji() {
        // Rebuilds the default lazily, because reset clears defaultBean while animationDetail may
        // still be set.
        if (defaultBean == null) {
            val detail = animationDetail ?: return
            defaultBean = buildBean(detail)
        }
        val bean = defaultBean ?: return
        val animation = bean.animation
        if (animation.isNullOrEmpty()) return
        // This bypasses enqueue, so no trigger check or priority comparison applies. random() is
        // safe because the list was checked non-empty above.
        bean.animWebpUrl = animation.random()
        loadWebp(bean.animWebpUrl!!)
        playBean(bean)
    }

    private fun playBean(bean: EmojiBubbleTextBean, silent: Boolean = false) {
        // The old callback must be unregistered before playingBean changes; otherwise its end
        // event would advance the queue past the new bean.
        stopCurrentAnimation()
        playingBean = bean
        showEmojiBean(bean, silent)
    }

    private fun loadWebp(url: String) {
        val width = DensityUtils.dpToPx(180f)
        val height = DensityUtils.dpToPx(80f)
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .preload(width, height)
    }

    private fun resumeIfVisible() {
        if (!isPlayable()) return
        // A drawable that is still running needs no restart.
        if ((drawable as? WebpDrawable)?.isRunning == true) return
        val pending = playingBean
        if (pending != null) {
            // Replays restart from the beginning with silent=true, so the listener is not told
            // twice about the same item.
            playingBean = null
            playBean(pending, silent = true)
        } else {
            val next = nextBean
            if (next != null) {
                nextBean = null
                playBean(next, silent = true)
            } else if (animationDetail != null) {
                playDefaultEmoji()
            }
        }
    }

    private fun showEmojiBean(bean: EmojiBubbleTextBean, silent:Boolean=false){
        val url = bean.animWebpUrl
        val expectedGeneration = generation
        // The stamp is taken before the load starts. Any later show or reset invalidates this
        // target.
        val expectedRequestId = requestId + 1
        requestId = expectedRequestId
        val target = EmojiDrawableTarget(expectedGeneration, this, expectedRequestId, url, bean, silent)
        loadTarget = target
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(target)
    }

    private fun buildBean(detail: EmojiAnimationDetail): EmojiBubbleTextBean {
        return EmojiBubbleTextBean().apply {
            // The list is copied, so later random picks don't depend on the caller's list.
            animation = detail.allEmojiUrls.toMutableList()
            animWebpUrl = detail.randomEmoji
            priority = 0
            trigger = EmojiTriggerEnum.TYPE_SYSTEM_CONFIG.event
        }.apply {
            ability = 1
        }
    }

    /**
     * 解码 webp 完成后切换展示并注册回调驱动队列推进(第一帧)。
     */
    private fun switchDrawable(webpDrawable: WebpDrawable) {
        stopCurrentAnimation()
        if (webpDrawable.isRunning) {
            webpDrawable.stop()
        }
        // Drops the drawable's previous Drawable.Callback before it is attached to this view.
        webpDrawable.callback = null
        if (drawable == webpDrawable) {
            // ImageView ignores being given its current drawable again, so clearing it first
            // forces the rebind.
            super.setImageDrawable(null)
        }
        setImageDrawable(webpDrawable)
        // A single pass makes onAnimationEnd fire, which is what advances the queue.
        webpDrawable.setLoopCount(1)
        val callback = object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                super.onAnimationEnd(drawable)
                webpDrawable.unregisterAnimationCallback(this)
                // Clears the field only if no newer callback has replaced it.
                if (animationCallback === this) {
                    animationCallback = null
                }
                // A detached view doesn't advance; on reattach, resumeIfVisible replays
                // playingBean instead.
                if (!isAttachedToWindow) return
                advanceAfterEnd()
            }
        }
        animationCallback = callback
        webpDrawable.registerAnimationCallback(callback)
        webpDrawable.start()

        // start 后仍未运行（如单帧 WebP）时 onAnimationEnd 不会触发，需要主动推进队列
        if (!webpDrawable.isRunning) {
            webpDrawable.unregisterAnimationCallback(callback)
            animationCallback = null
            val expectedGeneration = generation
            val expectedRequestId = requestId
            // Posting defers the advance. The captured stamps skip it if another show or a reset
            // happens before the posted code runs.
            post { runIfCurrent(expectedGeneration, this, expectedRequestId) }
        }
    }

    /**
     * 加载完成后通知播放回调（静默恢复或系统配置表情不通知）
     */
    private fun notifyPlayListener(item: EmojiBubbleTextBean, silent:Boolean=false) {
        if (silent) return
        // Default emoji built by buildBean carry this trigger, so idle cycles never notify.
        if (item.trigger == EmojiTriggerEnum.TYPE_SYSTEM_CONFIG.event) return
        onPlayListener?.invoke(item)
    }

    // ---- 内部类 ----

    private class EmojiDrawableTarget(
        private val generation: Long,
        private val view: EmojiAnimImageView,
        private val requestId: Long,
        private val url: String?,
        private val bean: EmojiBubbleTextBean,
        private val silent: Boolean,
    ) : CustomTarget<Drawable>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            // 同 onResourceReady 一致的过期/detach 判断
            if (generation != view.generation || requestId != view.requestId) {
                return
            }
            if (!view.isAttachedToWindow) return
            // A failed default emoji with nothing waiting goes idle instead of reloading itself.
            if (bean === view.defaultBean && view.nextBean == null) {
                view.playingBean = null
                return
            }
            // 失败也走 advanceQueue，否则 playingItem 永远 non-null 卡死队列
            view.advanceQueue()
            // Listeners are told even about failed items, after the queue has already moved on.
            view.notifyPlayListener(bean, silent)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // 不处理，队列推进由 onAnimationEnd/runIfCurrent 触发
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // 校验是否过期
            if (generation != view.generation || requestId != view.requestId) {
                return
            }
            // detach 后 animation callbacks 已清空，避免状态卡死
            if (!view.isAttachedToWindow) return
            if (resource is WebpDrawable) {
                view.switchDrawable(resource)
            } else {
                // 非 WebpDrawable 不会触发 onAnimationEnd，advanceQueue 兜底释放 playingItem
                view.advanceQueue()
            }
            // Notifies after the drawable switch, or after the advance when the result wasn't a
            // WebP.
            view.notifyPlayListener(bean, silent)
        }
    }

    companion object {
        private const val TAG = "EmojiAnimImageView"

        /**
         * Both stamps must match, so a posted advance from an item that has since been replaced or
         * reset does nothing.
         */
        private fun runIfCurrent(expectedGeneration: Long, view: EmojiAnimImageView, expectedRequestId: Long) {
            if (expectedGeneration == view.generation && expectedRequestId == view.requestId) {
                view.advanceQueue()
            }
        }
    }
}
