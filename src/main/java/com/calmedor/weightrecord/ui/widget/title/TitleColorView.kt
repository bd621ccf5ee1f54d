/*
 * A title bar whose background and title fade in as a linked AppBarLayout or NestedScrollView
 * scrolls between two offsets. The attach methods turn the scroll position into an alpha from 0 to
 * 1 and pass it to setTitleViewAlpha. That method tints the background with the alpha, swaps the
 * icon and title color between startColor and endColor at the ends of the range, and reports the
 * alpha to alphaChangeListener. Colors default to a white background, white start and black end.
 * setColors, setStartColor and setTitleAndColors replace them and reapply the start color at once.
 */
package com.calmedor.weightrecord.ui.widget.title

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.component.ViewUtil
import kotlinx.android.synthetic.main.layout_title_color.view.*

/**
 * 彩色标题栏，支持根据 AppBarLayout / NestedScrollView 滚动来改变透明度和颜色
 */
class TitleColorView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var backgroundColor: Int? = null
    private var startColor: Int? = null
    private var endColor: Int? = null

    // Called with every alpha set during a scroll, after the bar itself has been updated.
    var alphaChangeListener: ((Float) -> Unit)? = null

    init {
        context?.let {
            backgroundColor = ContextCompat.getColor(it, R.color.white)
            startColor = ContextCompat.getColor(it, R.color.white)
            endColor = ContextCompat.getColor(it, R.color.black)
        }

        LayoutInflater.from(context).inflate(R.layout.layout_title_color, this, true)
        setupViews()
    }

    private fun setupViews() {
        // The bar starts see-through; the background only appears once setTitleViewAlpha applies
        // backgroundColor with an alpha.
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        val layoutParams = rl_title_color.layoutParams
        // The bar height is ImmersionBar.getStatusBarHeight of the hosting activity plus 50dp. The cast fails unless the view
        // is created with an Activity context.
        layoutParams.height = ImmersionBar.getStatusBarHeight(context as Activity) + ViewUtil.dpToPx(50f)
        rl_title_color.layoutParams = layoutParams
        applyStartColor()
    }

    private fun applyStartColor() {
        startColor?.let {
            title_view.titleIv.setColorFilter(it)
            title_view.titleTv.setTextColor(it)
        }
    }

    val titleView: TitleView
        get() = title_view

    fun setTitleText(titleText: String?) {
        title_view.setTitleText(titleText)
        // The title stays invisible until scrolling raises the alpha.
        title_view.titleTv.alpha = 0f
    }

    fun setStartColor(textStartColor: Int) {
        startColor = textStartColor
        applyStartColor()
    }

    fun setColors(
        backgroundColor: Int,
        startColor: Int,
        endColor: Int
    ) {
        this.backgroundColor = backgroundColor
        this.startColor = startColor
        this.endColor = endColor
        applyStartColor()
    }

    /**
     * For a screen that fades the whole bar in itself (its alpha): the title shown in textColor
     * over backgroundColor.
     */
    fun setTitleAndColors(titleText: String?, textColor: Int, backgroundColor: Int) {
        title_view.setTitleText(titleText)
        // Start and end color are both textColor, so the title keeps one color across the whole
        // fade.
        setColors(backgroundColor, textColor, textColor)
        // Paints the bar fully opaque right away instead of waiting for a scroll.
        setBackgroundColor(backgroundColor)
    }

    fun attachToAppBar(
        appBarLayout: AppBarLayout,
        endOffset: Int,
        startOffset: Int = 0,
        onOffsetChanged: ((Int) -> Unit)? = null
    ) {
        appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            onOffsetChanged?.invoke(-verticalOffset)
            when {
                startOffset > (-verticalOffset) -> {
                    setTitleViewAlpha(0f)
                }

                startOffset <= (-verticalOffset) && (-verticalOffset) <= endOffset -> {
                    // The fade is linear in the distance: with startOffset 0 and endOffset 200, an
                    // offset of -50 gives 50 / 200 = 0.25.
                    val currentOffset: Double =
                        ((-verticalOffset) - startOffset.toDouble()) / (endOffset - startOffset)
                    //终点高度相对起点高度滑动了多少
                    val alpha = currentOffset.toFloat()
                    setTitleViewAlpha(alpha)
                }

                else -> {
                    setTitleViewAlpha(1f)
                }
            }
        })
    }

    fun attachToScrollView(nsView: NestedScrollView, endY: Int, startY: Int = 0) {
        // This scroll listener API needs Android M (API 23); on older devices no listener is
        // attached and the bar keeps its initial state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                when {
                    startY > scrollY -> {
                        setTitleViewAlpha(0f)
                    }

                    startY <= scrollY && scrollY <= endY -> {
                        // For example, startY 100, endY 300 and scrollY 200 give 100 / 200 = 0.5.
                        val currentOffset: Double =
                            (scrollY - startY.toDouble()) / (endY - startY)
                        //终点高度相对起点高度滑动了多少
                        val alpha = currentOffset.toFloat()
                        setTitleViewAlpha(alpha)
                    }

                    else -> {
                        setTitleViewAlpha(1f)
                    }
                }
            })
        }
    }

    private fun setTitleViewAlpha(alpha: Float) {
        backgroundColor?.let {
            setBackgroundColor(ColorUtils.withAlpha(alpha, it))
        }

        // Colors change only at exactly 0 or 1; values in between keep whichever color was applied
        // last.
        if (alpha == 0f) {
            startColor?.let { staColor ->
                title_view.titleIv.setColorFilter(staColor)
                title_view.titleTv.setTextColor(staColor)
                // At 0 the title text is hidden as well as fully transparent.
                ViewUtils.hide(title_view.titleTv)
            }
        } else if (alpha == 1f) {
            endColor?.let { staColor ->
                title_view.titleIv.setColorFilter(staColor)
                title_view.titleTv.setTextColor(staColor)
                ViewUtils.show(title_view.titleTv)
            }
        }
        // Set in every case, so the title fades together with the background between the two ends.
        title_view.titleTv.alpha = alpha
        alphaChangeListener?.invoke(alpha)
    }
}
