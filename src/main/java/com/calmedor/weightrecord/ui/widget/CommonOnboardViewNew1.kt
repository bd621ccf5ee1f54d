/*
 * Custom header view for onboarding that shows a title, an optional description, an optional star
 * row and two side images, and animates them in and out. In init it reads the attributes once and
 * stays invisible (alpha 0). Two posted steps then bind the texts and sizes and move each part to
 * its start position: texts pushed down, images collapsed to 0 height, star row pushed below the
 * container. playRevealAnimation brings everything in and then swings the images.
 * playDismissAnimation slides the whole view up and shrinks the enlarged parts. Reveal expects the
 * posted setup to have already run.
 */
package com.calmedor.weightrecord.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView

/** 引导页顶部：标题图 + 文案（`layout_common_onboard_new1`） */
@SuppressLint("CustomViewStyleable")
class CommonOnboardViewNew1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val title: String
    private val subtitle: String
    private val desc: String
    private var showStar: Boolean
    /**
     * 0 by default; 1 sets the title to 28sp, scales the star row by 1.2, enlarges the side images
     * and forces the star row on; 2 only sets the title to 28sp; any other value uses titleSize.
     */
    private var titleSizeMode: Int = 0
    /**
     * Title size in sp, used for every mode other than 1 and 2.
     */
    private val titleSize: Float = 24f

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_onboard_new1, this, true)

        // 按 CommonOnboardView 属性数组中的下标读取
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonOnboardView)
        // Attribute indices: 4 title, 3 subtitle, 0 description, 1 star flag, 2 size mode; missing
        // text becomes an empty string, which later hides the matching view.
        title = ta.getText(4)?.toString() ?: ""
        subtitle = ta.getText(3)?.toString() ?: ""
        desc = ta.getText(0)?.toString() ?: ""
        showStar = ta.getBoolean(1, false)
        titleSizeMode = ta.getInt(2, titleSizeMode)
        // Mode 1 always shows the star row, whatever the star attribute says.
        if (titleSizeMode == 1) {
            showStar = true
        }
        ta.recycle()

        // 初始隐藏，布局完成后再绑定数据
        alpha = 0f
        // Binding is posted so it runs after the inflated views are attached. Alpha stays 0 until
        // playRevealAnimation sets it to 1.
        findViewById<FrameLayout>(R.id.fl_onboard_title).post {
            bindViews()
        }
    }

    private fun bindViews() {
        // 标题区域可见性
        findViewById<FrameLayout>(R.id.fl_onboard_title).visibility =
            if (title.isEmpty()) View.GONE else View.VISIBLE

        findViewById<LinearLayout>(R.id.ll_onboard_star).visibility =
            if (showStar) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.tv_onboard_title).text = title

        findViewById<FontWeightTextView>(R.id.tv_onboard_desc).visibility =
            if (desc.isEmpty()) View.GONE else View.VISIBLE
        findViewById<FontWeightTextView>(R.id.tv_onboard_desc).text = desc


        when (titleSizeMode) {
            1 -> {
                val iv = findViewById<ImageView>(R.id.iv_onboard_ms_start)
                val startLL = findViewById<FrameLayout>(R.id.fl_onboard_ms_start)
                // Mode 1 starting sizes are images 47x80dp inside 77x90dp frames, and
                // playDismissAnimation shrinks from exactly these values.
                setMsViewSizes(iv, startLL)
                val iv2 = findViewById<ImageView>(R.id.iv_onboard_ms_end)
                val endLl = findViewById<FrameLayout>(R.id.fl_onboard_ms_end)
                setMsViewSizes(iv2, endLl)

                findViewById<TextView>(R.id.tv_onboard_title).textSize = 28f
                findViewById<LinearLayout>(R.id.ll_onboard_star).scaleX = 1.2f
                findViewById<LinearLayout>(R.id.ll_onboard_star).scaleY = 1.2f

            }
            2 -> {
                findViewById<TextView>(R.id.tv_onboard_title).textSize = 28f
            }
            else -> {
                // 24sp for modes other than 1 and 2.
                findViewById<TextView>(R.id.tv_onboard_title).textSize = titleSize

            }
        }


        // 出场动画前的初始位置
        findViewById<TextView>(R.id.tv_onboard_title).post {
            // Heights are read in a second post so they reflect the text size and visibility just
            // set; a GONE description measures 0 and so gets no offset.
            val titleH = findViewById<TextView>(R.id.tv_onboard_title).height
            val descH = findViewById<FontWeightTextView>(R.id.tv_onboard_desc).height

            // Each text starts shifted down by its own height, which is also the start value of
            // the reveal animators.
            findViewById<TextView>(R.id.tv_onboard_title).translationY = titleH.toFloat()
            findViewById<FontWeightTextView>(R.id.tv_onboard_desc).translationY = descH.toFloat()
            // Side images collapse to 0 height; the reveal grows them back.
            findViewById<ImageView>(R.id.iv_onboard_ms_start).setImageHeight(0)
            findViewById<ImageView>(R.id.iv_onboard_ms_end).setImageHeight(0)
            if (showStar) {
                findViewById<LinearLayout>(R.id.ll_onboard_star).apply {
                    // Top-center pivot keeps the row's top edge fixed while it is scaled to 1.2
                    // and back.
                    pivotX = width / 2f
                    pivotY = 0f
                    translationY = this@CommonOnboardViewNew1.height.toFloat() // 初始在容器底部
                }
            }

        }


    }

    /**
     * Sets fixed dp sizes: image 47x80, frame 77x90.
     */
    private fun setMsViewSizes(iv: android.widget.ImageView, ll: android.widget.FrameLayout) {
        iv.layoutParams = iv.layoutParams.apply {
            width = ViewUtil.dpToPx(47f)
            height = ViewUtil.dpToPx(80f)
        }
        ll.layoutParams = ll.layoutParams.apply {
            width = ViewUtil.dpToPx(77f)
            height = ViewUtil.dpToPx(90f)
        }
    }

    /**
     * 播放"出场"动画：标题和简介从下往上移入
     */
    fun playRevealAnimation(onEnd: (() -> Unit)? = null) {
        // The heights read next come from the posted setup in bindViews; if it has not run yet
        // they are 0 and the texts do not slide.
        alpha = 1f

        val titleH = findViewById<TextView>(R.id.tv_onboard_title).height
        val descH = findViewById<FontWeightTextView>(R.id.tv_onboard_desc).height
        // Target image height is 80dp in mode 1 and 57dp otherwise.
        val startHeight = if (titleSizeMode==1) {
            ViewUtil.dpToPx(80f)
        } else {
            ViewUtil.dpToPx(57f)
        }
        val anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                // With startHeight 240px and fraction 0.5, each image gets 120px; fraction 1
                // restores the full height.
                val h = (startHeight * fraction).toInt()
                val iv = findViewById<ImageView>(R.id.iv_onboard_ms_start)
                iv.setImageHeight(h)
                findViewById<ImageView>(R.id.iv_onboard_ms_end).setImageHeight(h)
            }
        }


        val titleAnim =
            ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_onboard_title), "translationY", titleH.toFloat(), 0f)
        val descAnim =
            ObjectAnimator.ofFloat(findViewById<FontWeightTextView>(R.id.tv_onboard_desc), "translationY", descH.toFloat(), 0f)
        // The set's 500ms duration and decelerate interpolator are applied to all three children,
        // replacing their own.
        AnimatorSet().apply {
            // 同时执行
            playTogether(titleAnim, descAnim,anim)
            duration = 500L
            interpolator = DecelerateInterpolator()
            start()
        }
        // The listener sits on the height animator, not the set; it runs after the set starts and
        // ends with it, since all share one duration, then the callback fires before the swing
        // starts.
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) = Unit
            override fun onAnimationCancel(animator: Animator) = Unit
            override fun onAnimationRepeat(animator: Animator) = Unit
            override fun onAnimationEnd(animator: Animator) {
                onEnd?.invoke()//高度动画结束后回调
                startMsRotation()//开始旋转
            }
        })

        if (showStar) {
            // The star row rises from the container's height to 0 in parallel, outside the set.
            ObjectAnimator.ofFloat(
                findViewById<LinearLayout>(R.id.ll_onboard_star),
                "translationY",
                this@CommonOnboardViewNew1.height.toFloat(),
                0f
            ).apply {
                duration = 500L
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }

    /** m-s 图标抖动效果：左右两个图标以底部中心为轴同时反向摆动 */
    private fun startMsRotation() {
        findViewById<ImageView>(R.id.iv_onboard_ms_start).apply {
            // Bottom-center pivot makes the image swing about its base.
            pivotX = width / 2f
            pivotY = height.toFloat()
        }
        // Keyframes are spaced evenly over 750ms: tilt to 28 degrees, back to -14, then 14, then
        // upright.
        val rotateAnim1 = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.iv_onboard_ms_start),
            "rotation",
            0f,
            28f,
            -14f,
            14f,
            0f
        )

        // 右边方向相反
        findViewById<ImageView>(R.id.iv_onboard_ms_end).apply {
            pivotX = width / 2f
            pivotY = height.toFloat()
        }
        // Same keyframes negated, so the two images mirror each other.
        val rotateAnim2 = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.iv_onboard_ms_end),
            "rotation",
            0f,
            -28f,
            14f,
            -14f,
            0f
        )

        AnimatorSet().apply {
            // 同时播放两个动画
            playTogether(rotateAnim1, rotateAnim2)
            duration = 750
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    /**
     * Slides the whole view up by offsetPx and eases the mode 1 enlargements back to normal; the
     * start values are the mode 1 sizes whatever the mode.
     */
    fun playDismissAnimation(offsetPx: Float, onEnd: (() -> Unit)? = null) {

        val containerSlide = ObjectAnimator.ofFloat(this,
            "translationY", 0f, -offsetPx).apply {
        }
        // Title text goes from 28sp to 24sp.
        val sizeH = ValueAnimator.ofFloat(28f, 24f).apply {
            addUpdateListener {
                val newSize = it.animatedValue as Float
                findViewById<TextView>(R.id.tv_onboard_title).textSize = newSize
            }
        }
        val scale = ValueAnimator.ofFloat(1.2f,1f).apply {
            addUpdateListener {
                val newSize = it.animatedValue as Float

                findViewById<LinearLayout>(R.id.ll_onboard_star).scaleX = newSize
                findViewById<LinearLayout>(R.id.ll_onboard_star).scaleY = newSize
            }
        }
        // Image width goes from 47dp to 34dp, with height kept at 57/34 of the width: 47 gives
        // about 78.8dp, and 34 gives 57dp, the reveal height outside mode 1.
        val sizeIV = ValueAnimator.ofFloat(47f, 34f).apply {
            addUpdateListener {
                val newSize = it.animatedValue as Float
                val w = ViewUtil.dpToPx(newSize)
                val h = ViewUtil.dpToPx(newSize * 57/34)

                findViewById<ImageView>(R.id.iv_onboard_ms_start).setViewSize(w,h)
                findViewById<ImageView>(R.id.iv_onboard_ms_end).setViewSize(w,h)
            }
        }
        val sizeFL = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val newSize = it.animatedValue as Float
                // Frames go from 77x90dp to 57x67dp; at fraction 0.5 they are 67x78.5dp.
                val w = ViewUtil.dpToPx(77f - 20f * newSize)
                val h = ViewUtil.dpToPx(90f - newSize * 23f)

                findViewById<FrameLayout>(R.id.fl_onboard_ms_start).setViewSize(w,h)
                findViewById<FrameLayout>(R.id.fl_onboard_ms_end).setViewSize(w,h)
            }
        }
        // All five share 500ms and the ease in-out interpolator; onEnd runs when the whole set
        // ends.
        AnimatorSet().apply {
            playTogether(

                containerSlide,
                sizeH,
                scale,
                sizeIV,
                sizeFL,
            )
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) = Unit
            override fun onAnimationCancel(animator: Animator) = Unit
            override fun onAnimationRepeat(animator: Animator) = Unit
            override fun onAnimationEnd(animator: Animator) {
                onEnd?.invoke()
            }
        })
    }

    /**
     * Reassigning layoutParams requests a new layout, so each animation frame's size takes effect.
     */
    private fun View.setViewSize(width: Int, height: Int) {
        layoutParams = layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    /**
     * Changes only the height, leaving the width from layout or setMsViewSizes.
     */
    private fun android.widget.ImageView.setImageHeight(height: Int) {
        layoutParams = layoutParams.apply {
            this.height = height
        }
    }
}
