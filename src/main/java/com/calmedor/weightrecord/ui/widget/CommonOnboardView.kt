/*
 * A vertical onboarding tip that inflates layout_common_onboard_tip, fills its title, subtitle,
 * description and optional star from XML attributes, and sizes the text and two side images by a
 * style number. After the first layout it moves the parts out of place: texts and star are pushed
 * down and the side images are set to zero height. playEntryAnimation then slides them back and
 * grows the images. When the image growth ends, AnimationEndCallback runs the caller's callback
 * and then the side-image wobble. playExitAnimation moves the whole view up and shrinks text and
 * images from the style-1 sizes, with companion helpers doing the per-frame work.
 */
package com.calmedor.weightrecord.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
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

class CommonOnboardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var showStar = false
    private var titleText = ""
    private var subtitleText = ""
    private var descText = ""
    /**
     * Default title size in the sp units TextView.textSize uses; style 1 scales it by 1.4 to 61.6,
     * the size the exit animation's title shrink starts from.
     */
    private var titleSize = 44f
    /**
     * Style number from the attributes: 1 enlarges images and text, 2 and 3 set fixed title sizes,
     * and any other value keeps titleSize.
     */
    private var tipStyle: Int = 0

    /**
     * Order matters: the layout must be inflated before readAttributes fills the fields that
     * bindViews reads to set texts, visibility and sizes.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_onboard_tip, this, true)
        readAttributes(attrs)
        bindViews()
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CommonOnboardView)

        // Values are read by their position in the CommonOnboardView styleable array; missing text
        // becomes an empty string, so an absent subtitle hides its frame in bindViews.
        titleText = typedArray.getText(4)?.toString() ?: ""
        subtitleText =
            typedArray.getText(3)?.toString() ?: ""
        descText = typedArray.getText(0)?.toString() ?: ""
        showStar =
            typedArray.getBoolean(1, false)
        tipStyle = typedArray.getInt(2, tipStyle)

        // The TypedArray is pooled and must be recycled after the last read.
        typedArray.recycle()
    }

    private fun bindViews() {
        findViewById<FrameLayout>(R.id.fl_onboard_subtitle).visibility =
            if (subtitleText.isEmpty()) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.iv_onboard_star).visibility =
            if (showStar) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_onboard_title).text = titleText
        findViewById<TextView>(R.id.tv_onboard_subtitle).text = subtitleText
        findViewById<TextView>(R.id.tv_onboard_desc).text = descText
        when (tipStyle) {
            1 -> {
                setMsLayoutSize(
                    findViewById(R.id.iv_onboard_ms_start),
                    findViewById(R.id.fl_onboard_ms_start)
                )
                setMsLayoutSize(
                    findViewById(R.id.iv_onboard_ms_end),
                    findViewById(R.id.fl_onboard_ms_end)
                )
                // 44 × 1.4 = 61.6 for the title and 28 for the description, the same values
                // playExitAnimation starts its shrink from.
                findViewById<TextView>(R.id.tv_onboard_title).textSize = titleSize * 1.4f
                findViewById<TextView>(R.id.tv_onboard_desc).textSize = 28f
            }
            2 -> {
                findViewById<TextView>(R.id.tv_onboard_title).textSize = 36f
            }
            3 -> {
                findViewById<TextView>(R.id.tv_onboard_title).textSize = 24f
            }
            else -> {
                findViewById<TextView>(R.id.tv_onboard_title).textSize = titleSize
            }
        }

        // Deferred with post so the heights initTranslations reads come from a laid-out view
        // rather than 0 at construction time.
        findViewById<TextView>(R.id.tv_onboard_title).post {
            initTranslations(this)
        }
    }

    /**
     * Assigning layoutParams back, rather than only changing the object, makes the view request a
     * new layout so the new height shows.
     */
    private fun setImageHeight(imageView: ImageView, height: Int) {
        val layoutParams = imageView.layoutParams
        layoutParams.height = height
        imageView.layoutParams = layoutParams
    }

    private fun setViewSize(view: View, width: Int, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    /**
     * Style-1 sizes: images 47×80 dp and frames 77×90 dp, the same starting sizes
     * playExitAnimation shrinks from.
     */
    private fun setMsLayoutSize(imageView: ImageView, frameLayout: FrameLayout) {
        val imageLayoutParams = imageView.layoutParams
        imageLayoutParams.width = ViewUtil.dpToPx(47f)
        imageLayoutParams.height = ViewUtil.dpToPx(80f)
        imageView.layoutParams = imageLayoutParams

        val frameLayoutParams = frameLayout.layoutParams
        frameLayoutParams.width = ViewUtil.dpToPx(77f)
        frameLayoutParams.height = ViewUtil.dpToPx(90f)
        frameLayout.layoutParams = frameLayoutParams
    }

    /**
     * Reads the current heights as start offsets, so it should run after initTranslations; before
     * layout these are 0 and the texts do not slide. Only heightAnimator carries the end listener,
     * so endCallback and the wobble follow the 500 ms image growth.
     */
    fun playEntryAnimation(endCallback: (() -> Unit)? = null) {
        val titleImageHeight = findViewById<TextView>(R.id.tv_onboard_title).height
        val descTextHeight = findViewById<TextView>(R.id.tv_onboard_desc).height
        // Final image height is 80 dp for style 1, the same as setMsLayoutSize, and 57 dp for
        // every other style.
        val maxImageHeight = ViewUtil.dpToPx(if (tipStyle == 1) 80f else 57f)
        val subtitleHeight = findViewById<TextView>(R.id.tv_onboard_subtitle).height

        val heightAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = 500
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                // 逐渐显示图片
                val value = it.animatedValue as Float

                // Both images grow together, so at value 0.5 each is half of maxImageHeight, about
                // 40 dp worth of pixels for style 1.
                val newHeight = (maxImageHeight * value).toInt()
                setImageHeight(findViewById(R.id.iv_onboard_ms_start), newHeight)
                setImageHeight(findViewById(R.id.iv_onboard_ms_end), newHeight)
            }
        }

        // Each text slides up from its own height below its laid-out place, the same offset
        // initTranslations set beforehand.
        val titleAnimator = ObjectAnimator.ofFloat(
            findViewById<TextView>(R.id.tv_onboard_title),
            "translationY",
            titleImageHeight.toFloat(), 0f
        )
        val descAnimator = ObjectAnimator.ofFloat(
            findViewById<TextView>(R.id.tv_onboard_desc),
            "translationY",
            descTextHeight.toFloat(), 0f
        )
        val subtitleAnimator = ObjectAnimator.ofFloat(
            findViewById<TextView>(R.id.tv_onboard_subtitle),
            "translationY",
            subtitleHeight.toFloat(), 0f
        )

        // The set's duration and interpolator override those of the three translation animators.
        val set = AnimatorSet()
        set.apply {
            playTogether(titleAnimator, descAnimator, subtitleAnimator)
            this.duration = 500
            interpolator = DecelerateInterpolator()
            start()
        }

        heightAnimator.addListener(AnimationEndCallback(endCallback, this))
        heightAnimator.start()

        // The star rises from the full height of this view, which matches the offset
        // initTranslations gives it when showStar is true.
        if (showStar) {
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.iv_onboard_star),
                "translationY",
                height.toFloat(), 0f
            ).apply {
                this.duration = 500
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }

    /**
     * The wobble runs after the entry animation. Each image turns about its bottom centre: the
     * start image goes to 28°, -14°, 14° and back to 0, and the end image mirrors it. Both play
     * together over 750 ms.
     */
    private fun startRotationAnimation() {
        val topImageView = findViewById<ImageView>(R.id.iv_onboard_ms_start)
        topImageView.pivotX = topImageView.width / 2f
        topImageView.pivotY = topImageView.height.toFloat()
        val topRotationAnimation = ObjectAnimator.ofFloat(
            topImageView,
            "rotation",
            0f, 28f, -14f, 14f, 0f
        )

        val bottomImageView = findViewById<ImageView>(R.id.iv_onboard_ms_end)
        bottomImageView.pivotX = bottomImageView.width / 2f
        bottomImageView.pivotY = bottomImageView.height.toFloat()
        val bottomRotationAnimation = ObjectAnimator.ofFloat(
            bottomImageView,
            "rotation",
            0f, -28f, 14f, -14f, 0f
        )
        val set = AnimatorSet()
        set.apply {
            playTogether(topRotationAnimation, bottomRotationAnimation)
            duration = 750
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    /**
     * Plays for 500 ms with ease-in-out: the whole view moves up by animationOffset pixels while
     * text and side images shrink. Start values equal the style-1 sizes from bindViews and
     * setMsLayoutSize, so for other styles the first frame resizes to them.
     */
    fun playExitAnimation(
        animationOffset: Float,
        function: (() -> Unit)? = null
    ) {
        // 收起tips动画
        val upAnimation =
            ObjectAnimator.ofFloat(
                this,
                "translationY", 0f, -animationOffset
            )
        // 文字与图片尺寸缩小动画
        val descSizeAnimation = ValueAnimator.ofFloat(28f, 20f)
        descSizeAnimation.addUpdateListener {
            updateDescSize(this, it)
        }
        // The title goes from 61.6 (44 × 1.4) back to the default 44.
        val titleSizeAnimation = ValueAnimator.ofFloat(61.6f, 44f)
        titleSizeAnimation.addUpdateListener {
            updateTitleSize(this, it)
        }
        // Values are image widths in dp; updateMsSize derives each height from them.
        val msSizeAnimation = ValueAnimator.ofFloat(47f, 34f)
        msSizeAnimation.addUpdateListener {
            updateMsSize(this, it)
        }
        val msFrameSizeAnimation = ValueAnimator.ofFloat(77f, 54f)
        msFrameSizeAnimation.addUpdateListener {
            updateMsFrameSize(this, it)
        }

        val set = AnimatorSet().apply {
            playTogether(
                upAnimation,
                descSizeAnimation,
                titleSizeAnimation,
                msSizeAnimation,
                msFrameSizeAnimation
            )
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
        // The caller's callback runs once the whole set has ended.
        set.addListener(AnimationEndCallbackOnly(function))

    }


    companion object {

        /**
         * AnimationEndCallback calls this when the entry image growth ends, after the caller's
         * callback.
         */
        fun onIntroFinished(commonOnboardView: CommonOnboardView) {
            commonOnboardView.startRotationAnimation()
        }


        /**
         * Puts each animated part where playEntryAnimation starts from, so the tip stays hidden
         * until the entry plays. Texts move down by their own height, side images get height 0,
         * and the star moves down by the view height.
         */
        private fun initTranslations(commonOnboardView: CommonOnboardView) {

            val titleHeight = commonOnboardView.findViewById<TextView>(R.id.tv_onboard_title).height
            val descTextHeight =
                commonOnboardView.findViewById<TextView>(R.id.tv_onboard_desc).height
            val subtitleTextHeight =
                commonOnboardView.findViewById<TextView>(R.id.tv_onboard_subtitle).height
            commonOnboardView.findViewById<TextView>(R.id.tv_onboard_title).translationY =
                titleHeight.toFloat()
            commonOnboardView.findViewById<TextView>(R.id.tv_onboard_desc).translationY =
                descTextHeight.toFloat()
            commonOnboardView.findViewById<TextView>(R.id.tv_onboard_subtitle).translationY =
                subtitleTextHeight.toFloat()
            commonOnboardView.setImageHeight(commonOnboardView.findViewById(R.id.iv_onboard_ms_start), 0)
            commonOnboardView.setImageHeight(commonOnboardView.findViewById(R.id.iv_onboard_ms_end), 0)
            if (commonOnboardView.showStar) {
                commonOnboardView.findViewById<ImageView>(R.id.iv_onboard_star).translationY =
                    commonOnboardView.height.toFloat()
            }
        }

        private fun updateDescSize(commonOnboardView: CommonOnboardView, it: ValueAnimator) {
            val value = it.animatedValue as Float
            commonOnboardView.findViewById<TextView>(R.id.tv_onboard_desc).textSize = value
        }


        private fun updateTitleSize(commonOnboardView: CommonOnboardView, it: ValueAnimator) {
            val value = it.animatedValue as Float
            commonOnboardView.findViewById<TextView>(R.id.tv_onboard_title).textSize = value
        }

        /**
         * Width follows the value in dp and height keeps a 57:34 ratio, so at 34 the images are
         * 34×57 dp and at 47 about 47×78.8 dp.
         */
        private fun updateMsSize(commonOnboardView: CommonOnboardView, it: ValueAnimator) {
            val value = it.animatedValue as Float
            val realWidth = ViewUtil.dpToPx(value)
            val realHeight = ViewUtil.dpToPx(57 * value / 34)
            commonOnboardView.setViewSize(commonOnboardView.findViewById(R.id.iv_onboard_ms_start), realWidth, realHeight)
            commonOnboardView.setViewSize(commonOnboardView.findViewById(R.id.iv_onboard_ms_end), realWidth, realHeight)
        }

        private fun updateMsFrameSize(commonOnboardView: CommonOnboardView, it: ValueAnimator) {
            // Sizes come from the animation's fraction: width goes from 77 to 57 dp and height
            // from 90 to 67 dp, so at fraction 0.5 the frames are 67×78.5 dp.
            val value = it.animatedFraction
            val realWidth = ViewUtil.dpToPx(77 - (77f - 57f) * value)
            val realHeight = ViewUtil.dpToPx(90f - (90f - 67f) * value)
            commonOnboardView.setViewSize(commonOnboardView.findViewById(R.id.fl_onboard_ms_start), realWidth, realHeight)
            commonOnboardView.setViewSize(commonOnboardView.findViewById(R.id.fl_onboard_ms_end), realWidth, realHeight)
        }
    }


}
