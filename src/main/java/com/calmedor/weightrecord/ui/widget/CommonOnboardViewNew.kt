/*
 * Builds an onboarding block from a title, subtitle, description, an optional star row and two
 * side images, and runs its enter, idle and exit animations. The constructor reads the XML
 * attributes, sizes and fills the children, then hides the block with zero alpha and, after the
 * first layout, pushes each text view down by its own height and collapses the images to zero
 * height. animateIn brings everything back into place and then starts a swing of the two images,
 * while animateOut lifts the block and shrinks text and images. Every child lookup goes through a
 * per-view id cache.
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

import androidx.core.view.isVisible

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.component.ViewUtil

import kotlin.jvm.JvmOverloads

/**
 * 通用引导页面组件
 * 支持title、subtitle和description
 */
class CommonOnboardViewNew @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var title: String = ""
    private var subtitle: String = ""
    private var description: String = ""
    /**
     * When true, the star row is shown in place of the title text, and it slides in together with
     * the rest.
     */
    private var showStar: Boolean = false
    /**
     * Used only when layoutMode is not 1; mode 1 sets fixed sizes of 32 and 29 instead.
     */
    private var titleSize: Float = 26f // 默认标题大小
    /**
     * Only the value 1 is checked anywhere; any other value takes the default sizing branch.
     */
    private var layoutMode: Int = 0 // 1: larger layout with the ms images

    /**
     * Maps a view id to its already-found child, so repeated lookups in animation update listeners
     * skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        // Inflation must come first, because both calls below look up the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_common_onboard_new, this, true)
        readAttributes(attrs)
        // Keeps the block invisible until animateIn sets alpha back to 1.
        alpha = 0f
        applyInitialState()
    }

    private fun setViewHeight(view: ImageView, height: Int) {
        // Reassigning layoutParams, rather than only changing the field, asks the view to lay out
        // again, so each animation frame takes effect.
        view.layoutParams = view.layoutParams.apply {
            this.height = height
        }
    }

    private fun setViewSize(view: View, width: Int, height: Int) {
        view.layoutParams = view.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        // Reads the CommonOnboardView styleable by index; missing text falls back to an empty
        // string, a missing boolean to false and a missing int to the current layoutMode of 0. The
        // typed array is recycled once all five values are read.
        context.obtainStyledAttributes(attrs, R.styleable.CommonOnboardView).apply {
            title = getText(4)?.toString() ?: ""
            subtitle = getText(3)?.toString() ?: ""
            description = getText(0)?.toString() ?: ""
            showStar = getBoolean(1, false)
            layoutMode = getInt(2, layoutMode)
            recycle()
        }
    }

    private fun applyInitialState() {
        // An empty title or subtitle hides its whole container, not just the text view.
        getCachedView<FrameLayout>(R.id.fl_onboard_title).isVisible = title.isNotEmpty()
        getCachedView<FrameLayout>(R.id.fl_onboard_subtitle).isVisible = subtitle.isNotEmpty()
        getCachedView<LinearLayout>(R.id.ll_onboard_star).apply {
            isVisible = showStar
        }
        getCachedView<FontWeightTextView>(R.id.tv_onboard_title).apply {
            isVisible = !showStar
            text = title
        }
        getCachedView<FontWeightTextView>(R.id.tv_onboard_subtitle).text = subtitle
        getCachedView<TextView>(R.id.tv_onboard_desc).text = description

        // Mode 1 uses larger image boxes and fixed text sizes; the exit animation starts from
        // these same values (32 and 29 for text, 47 and 77 dp wide for the images).
        if (layoutMode == 1) {
            sizeMsImgFPx(
                getCachedView<ImageView>(R.id.iv_onboard_ms_start),
                getCachedView<FrameLayout>(R.id.fl_onboard_ms_start)
            )
            sizeMsImgFPx(
                getCachedView<ImageView>(R.id.iv_onboard_ms_end),
                getCachedView<FrameLayout>(R.id.fl_onboard_ms_end)
            )
            getCachedView<FontWeightTextView>(R.id.tv_onboard_title).textSize = 32f
            getCachedView<TextView>(R.id.tv_onboard_desc).textSize = 29f
        } else {
            getCachedView<FontWeightTextView>(R.id.tv_onboard_title).textSize =
                titleSize
            getCachedView<FontWeightTextView>(R.id.tv_onboard_subtitle).textSize = 14f
            getCachedView<TextView>(R.id.tv_onboard_desc).textSize = 24f
        }

        // Heights are still zero before layout, so this is posted to run after the title is
        // measured. Each text view is offset by its own height, which is the start value animateIn
        // later animates back to 0.
        getCachedView<FontWeightTextView>(R.id.tv_onboard_title).post {
            val titleHeight = getCachedView<FontWeightTextView>(R.id.tv_onboard_title).height
            val descHeight = getCachedView<TextView>(R.id.tv_onboard_desc).height
            val subheightHeight =
                getCachedView<FontWeightTextView>(R.id.tv_onboard_subtitle).height
            getCachedView<FontWeightTextView>(R.id.tv_onboard_title).translationY =
                titleHeight.toFloat()
            getCachedView<TextView>(R.id.tv_onboard_desc).translationY = descHeight.toFloat()
            getCachedView<FontWeightTextView>(R.id.tv_onboard_subtitle).translationY =
                subheightHeight.toFloat()
            // Collapses both images so that animateIn can grow them from 0 to their full height.
            setViewHeight(getCachedView<ImageView>(R.id.iv_onboard_ms_start), 0)
            setViewHeight(getCachedView<ImageView>(R.id.iv_onboard_ms_end), 0)
            if (showStar) {
                // Uses the height of the whole block, so the star row starts fully below the
                // visible area.
                getCachedView<LinearLayout>(R.id.ll_onboard_star).translationY =
                    this@CommonOnboardViewNew.height.toFloat()
            }
        }

    }

    /**
     * Sets the image to 47 by 80 dp and its frame to 77 by 90 dp, converting each value to pixels.
     */
    private fun sizeMsImgFPx(imageView: ImageView, frameLayout: FrameLayout) {
        val imgLayoutParams = imageView.layoutParams.apply {
            width = ViewUtil.dpToPx(47f)
            height = ViewUtil.dpToPx(80f)
        }
        imageView.layoutParams = imgLayoutParams
        val frameLayoutParams = frameLayout.layoutParams.apply {
            width = ViewUtil.dpToPx(77f)
            height = ViewUtil.dpToPx(90f)
        }
        frameLayout.layoutParams = frameLayoutParams
    }

    /**
     * Reads the current child heights as the slide distances, so it gives the right offsets only
     * after layout, when the posted initial offsets have been applied.
     */
    fun animateIn(callback: (() -> Unit)? = null) {
        alpha = 1f
        val titleHeight = getCachedView<FontWeightTextView>(R.id.tv_onboard_title).height
        val descHeight = getCachedView<TextView>(R.id.tv_onboard_desc).height
        // The images grow to 80 dp in mode 1, otherwise to 57 dp; for example, at an animated
        // value of 0.5 in mode 1 each image is set to the pixel value of 40 dp.
        val msImgHeight = ViewUtil.dpToPx(if (layoutMode == 1) 80f else 57f)
        val subheightHeight =
            getCachedView<FontWeightTextView>(R.id.tv_onboard_subtitle).height
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                setViewHeight(getCachedView<ImageView>(R.id.iv_onboard_ms_start), (animatedValue * msImgHeight).toInt())
                setViewHeight(getCachedView<ImageView>(R.id.iv_onboard_ms_end), (animatedValue * msImgHeight).toInt())
            }
        }.let { heightAnimator ->
            // Set up animations
            val titleAnimator = ObjectAnimator.ofFloat(
                getCachedView<FontWeightTextView>(R.id.tv_onboard_title),
                "translationY",
                titleHeight.toFloat(), 0f
            )
            val descAnimator = ObjectAnimator.ofFloat(
                getCachedView<TextView>(R.id.tv_onboard_desc),
                "translationY",
                descHeight.toFloat(), 0f
            )

            val subtitleAnimator = ObjectAnimator.ofFloat(
                getCachedView<FontWeightTextView>(R.id.tv_onboard_subtitle),
                "translationY",
                subheightHeight.toFloat(), 0f
            )

            // The set's 500 ms duration and decelerate interpolator override the values set on its
            // children, so all four run in step.
            AnimatorSet().apply {
                playTogether(titleAnimator, descAnimator, subtitleAnimator, heightAnimator)
                duration = 500
                interpolator = DecelerateInterpolator()
                start()
            }
            // Added after the set has started, the listener still fires when the height animation
            // ends; the callback runs first, then the swing begins.
            heightAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(p0: Animator) {
                    callback?.invoke()
                    runRotationAnimation()
                }

                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
        }



        // The star row slides up from the full block height on its own 500 ms animator, alongside
        // the set above.
        if (showStar) {
            ObjectAnimator.ofFloat(
                getCachedView<LinearLayout>(R.id.ll_onboard_star),
                "translationY",
                this.height.toFloat(), 0f
            ).apply {
                duration = 500
                interpolator = DecelerateInterpolator()
                start()
            }
        }

    }

    /**
     * Swings both images once; the start image goes to 28, -14, 14 and back to 0 degrees, and the
     * end image follows the mirrored sequence.
     */
    private fun runRotationAnimation() {
        val rightAnimator = ObjectAnimator.ofFloat(
            getCachedView<ImageView>(R.id.iv_onboard_ms_start),
            "rotation",
            0f, 28f, -14f, 14f, 0f
        ).apply {
            // Pivots at the bottom centre, so each image rotates about its base; the widths and
            // heights here are the ones left by animateIn.
            getCachedView<ImageView>(R.id.iv_onboard_ms_start).pivotX =
                getCachedView<ImageView>(R.id.iv_onboard_ms_start).width / 2f
            getCachedView<ImageView>(R.id.iv_onboard_ms_start).pivotY =
                getCachedView<ImageView>(R.id.iv_onboard_ms_start).height.toFloat()
        }

        val leftAnimator = ObjectAnimator.ofFloat(
            getCachedView<ImageView>(R.id.iv_onboard_ms_end),
            "rotation",
            0f, -28f, 14f, -14f, 0f
        ).apply {
            getCachedView<ImageView>(R.id.iv_onboard_ms_end).pivotX =
                getCachedView<ImageView>(R.id.iv_onboard_ms_end).width / 2f
            getCachedView<ImageView>(R.id.iv_onboard_ms_end).pivotY =
                getCachedView<ImageView>(R.id.iv_onboard_ms_end).height.toFloat()
        }

        AnimatorSet().apply {
            playTogether(rightAnimator, leftAnimator)
            // The 750 ms and the accelerate interpolator cover the whole keyframe sequence, not
            // each step.
            duration = 750
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    /**
     * 退场动画
     * @param objectHeight 需要移动的高度
     * @param callback 动画结束后的回调
     */
    fun animateOut(objectHeight: Float, callback: (() -> Unit)? = null) {
        // Layout movement animations
        val downAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, -objectHeight)
        // Shrinks the title text from 32 to 26, the mode 1 size down to the default size,
        // regardless of the current layoutMode.
        val titleAnimator =
            ValueAnimator.ofFloat(32f, 26f).apply {
                addUpdateListener {
                    getCachedView<FontWeightTextView>(R.id.tv_onboard_title).textSize =
                        it.animatedValue as Float
                }
            }
        val descAnimator = ValueAnimator.ofFloat(29f, 24f).apply {
            addUpdateListener {
                getCachedView<TextView>(R.id.tv_onboard_desc).textSize =
                    it.animatedValue as Float
            }
        }
        // Image width goes from 47 to 34 dp, and height stays in a 57 to 34 ratio to the width; at
        // 47 dp wide the height is about 78.8 dp, and at 34 dp it ends at 57 dp.
        val msLeftAnimator = ValueAnimator.ofFloat(47f, 34f).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                val animatedValue2 = animatedValue * 57f / 34f
                setViewSize(
                    getCachedView<ImageView>(R.id.iv_onboard_ms_start),
                    ViewUtil.dpToPx(animatedValue),
                    ViewUtil.dpToPx(animatedValue2)
                )
                setViewSize(
                    getCachedView<ImageView>(R.id.iv_onboard_ms_end),
                    ViewUtil.dpToPx(animatedValue),
                    ViewUtil.dpToPx(animatedValue2)
                )
            }
        }
        val msLeftFrameAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                // The frame goes from 77 by 90 dp down to 57 by 67 dp; at an animated value of 0.5
                // it is 67 by 78.5 dp before conversion.
                val frameWidth = ViewUtil.dpToPx(77f - 20f * animatedValue)
                val frameHeight = ViewUtil.dpToPx(90f - animatedValue * 23f)
                setViewSize(
                    getCachedView<FrameLayout>(R.id.fl_onboard_ms_start),
                    frameWidth,
                    frameHeight
                )
                setViewSize(
                    getCachedView<FrameLayout>(R.id.fl_onboard_ms_end),
                    frameWidth,
                    frameHeight
                )
            }
        }
        // Run animations concurrently
        AnimatorSet().apply {
            // All five animators share the set's 500 ms and accelerate-decelerate timing; the
            // block moves up by objectHeight while its children shrink.
            playTogether(downAnimator, titleAnimator, descAnimator, msLeftAnimator, msLeftFrameAnimator)
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            start()
            // Attached after start, the listener still receives the end event, so the callback
            // runs once the whole set finishes.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(p0: Animator) {
                    callback?.invoke()
                }

                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
        }

    }

    // 添加一个方法用于清除缓存的视图
    fun clearViews() {
        // After clearing, the next lookup of each id calls findViewById again and fills the cache
        // anew.
        viewCache.clear()
    }

    // 获取缓存的视图，如果不存在则查找并缓存
    private inline fun <reified T : View> getCachedView(id: Int): T {
        // A cached view that is not of type T is looked up again and replaces the entry. An id
        // with no matching child throws a NullPointerException from the double-bang operator.
        return viewCache[id] as? T ?: findViewById<T>(id)?.also { viewCache[id] = it }!!
    }
}
