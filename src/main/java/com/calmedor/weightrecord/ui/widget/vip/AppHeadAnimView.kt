/*
 * Shows a row of overlapping circular avatars from a URL list and, when there are more URLs than
 * visible slots, cycles them on a timer. setData resets the state and lays out the first showCount
 * avatars. After that, scrollRunnable appends the next URL at the rightmost slot on each tick, and
 * animateHeads fades the leftmost avatar out, slides the others left by one slot and fades the new
 * one in. The old leftmost avatar is removed shortly afterwards.
 */
package com.calmedor.weightrecord.ui.widget.vip

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil

/**
 * 会员动画头像
 */
class AppHeadAnimView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val animDuration = 800
    /**
     * This is much longer than animDuration plus the 50ms removal delay, so each removal finishes
     * before the next avatar is added.
     */
    private val loopInterval = 2800
    private val heads = mutableListOf<String>()

    private var currentIndex = 0  // 当前显示的最后一个头像索引

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_app_head_anim, this, true)
    }

    //手动控制有几个头像
    var showCount = 3


    //创建头像ImageView,position为显示的第几个头像从左至右
    private fun createHeadImageView(headIndex: Int, position: Int): ImageView {
        // Each avatar is 18dp wide but offset by 12dp per slot, so neighbours overlap by 6dp.
        val avatarSize = ViewUtil.dpToPx(12f)
        val size = ViewUtil.dpToPx(18f)
        val imageView = ImageView(context)
        val params = LayoutParams(size, size).apply {
            setMargins(avatarSize * position, 0, 0, 0)
        }
        imageView.layoutParams = params

        val avatarUrl = getHeadUrl(headIndex)
        loadHeadImage(avatarUrl, imageView)
        return imageView
    }

    //取模
    private fun getHeadUrl(headIndex: Int): String {
        var wrappedIndex = headIndex
        if (wrappedIndex < 0) {
            wrappedIndex += heads.size  // 处理负数索引
        }
        // The index wraps only once, so indices below -heads.size would fail; addInitialHeads
        // never goes lower than -(showCount-1), and setData keeps showCount within heads.size.
        return heads[wrappedIndex]
    }

    //添加初始化数据
    private fun addInitialHeads() {
        // With currentIndex 0 and showCount 3 this loads indices -2, -1, 0 into slots 0, 1, 2,
        // which shows the last two URLs followed by the first.
        for (index in currentIndex - (showCount - 1)..currentIndex) {
            findViewById<RelativeLayout>(R.id.rl_content).addView(
                createHeadImageView(
                    index,
                    index + showCount - 1
                )
            )
        }
    }

    // 非 AppCompatActivity 的上下文也按不可用处理
    private fun isContextDestroyed() =
        !(context is AppCompatActivity && !(context as AppCompatActivity).isDestroyed)

    private fun animateHeads() {
        try {
            val moveDistance = ViewUtil.dpToPx(-12f).toFloat()
            val childCount = findViewById<RelativeLayout>(R.id.rl_content).childCount
            for (index in 0 until childCount) {
                val view = findViewById<RelativeLayout>(R.id.rl_content).getChildAt(index)
                // 第一个头像渐隐
                if (index == 0) {
                    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                        duration = animDuration.toLong()
                        start()
                    }
                    // 最新显示的头像渐显
                } else if (index == findViewById<RelativeLayout>(R.id.rl_content).childCount - 1) {
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                        startDelay = 100
                        duration = animDuration.toLong()
                        start()
                    }
                    // 其他位置向左移动
                } else {
                    val currentTranslateX = view.translationX
                    ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        currentTranslateX,
                        currentTranslateX + moveDistance
                    ).apply {
                        duration = animDuration.toLong()
                        start()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            // Scheduled in finally so the leftmost avatar is removed even if an animation throws,
            // which brings the child count back to showCount between cycles.
            findViewById<RelativeLayout>(R.id.rl_content).postDelayed(
                {
                    removeFirstHead()
                }, animDuration + 50L
            )
        }
    }

    private fun removeFirstHead() {
        // 移除第一个头像
        if (!isContextDestroyed()) {
            findViewById<RelativeLayout>(R.id.rl_content).removeViewAt(0)
        }
    }

    private val scrollRunnable = object : Runnable {
        override fun run() {
            // Advances through the list and wraps to 0 at the end, so the carousel repeats the
            // URLs in order.
            currentIndex++
            if (heads.size == currentIndex) {
                currentIndex = 0
            }
            // 创建新头像并设置初始透明度为0
            val position = showCount - 1
            // The new avatar takes the rightmost slot's margin, and the older ones have already
            // been shifted left by translation, so it fills the gap they leave.
            val newAvatar = createHeadImageView(currentIndex, position)
            newAvatar.alpha = 0f
            findViewById<RelativeLayout>(R.id.rl_content).addView(newAvatar)
            // 执行动画
            animateHeads()

            // 延迟后再次执行
            postDelayed(this, loopInterval.toLong())
        }
    }

    private fun loadHeadImage(url: String, view: ImageView) {
        // Loading is skipped unless the context is a live AppCompatActivity, which leaves the
        // ImageView empty.
        if (!isContextDestroyed())
            Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().dontAnimate())
                .into(view)
    }

    override fun onDetachedFromWindow() {
        try {
            // Stops the carousel so it doesn't keep posting after the view leaves the window.
            removeCallbacks(scrollRunnable)
            super.onDetachedFromWindow()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun setData(heads: List<String>) {
        // Cancels any running carousel before the list and the children are replaced.
        removeCallbacks(scrollRunnable)

        this.heads.apply {
            clear()
            addAll(heads)
        }

        findViewById<RelativeLayout>(R.id.rl_content).removeAllViews()
        currentIndex = 0

        // showCount is only ever lowered here, down to the list size.
        if (this.heads.size < showCount) {
            showCount = this.heads.size
        }

        // 首次显示未轮播的
        addInitialHeads()

        // 启动轮播
        if (this.heads.size > showCount && showCount >= 3) {
            // The carousel needs at least one URL beyond the visible slots and at least three
            // slots; four URLs with showCount 3, for example, start it after 2.8s.
            postDelayed(scrollRunnable, loopInterval.toLong())
        }
    }

    /**
     * For example, 3 slots give 36dp.
     */
    fun getMinWidth() = showCount * ViewUtil.dpToPx(12f)
}
