/*
 * Draws a row of five star images that shows a whole-number score. The constructor inflates the
 * layout and reads score, size, spacing and style from XML attributes. It then sizes and spaces
 * the five ImageViews and sets each star's drawable. setScore and setStyle redraw only the images,
 * while size and spacing stay fixed after construction.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import me.jessyan.autosize.utils.AutoSizeUtils

class AppStarView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 评分（满分5分）
     */
    private var score: Int = 2

    /**
     * 星星样式 0或1
     */
    private var style:Int = 0

    //星星大小
    private var starSize = AutoSizeUtils.dp2px(context, 16F)

    //星星间距
    private var starSpacing = AutoSizeUtils.dp2px(context, 2F)

    /**
     * 星星的图片控件
     */
    private val starViews = ArrayList<ImageView>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_app_star, this, true)

        // Attributes must be read before layoutStar and updateStars run, since both use score,
        // starSize, starSpacing and style.
        readStyledAttributes(attrs)

        starViews.addAll(
            listOf(
                findViewById(R.id.iv_start_01),
                findViewById(R.id.iv_start_02),
                findViewById(R.id.iv_start_03),
                findViewById(R.id.iv_start_04),
                findViewById(R.id.iv_start_05)
            )
        )
        // Every star gets starSize as width and height, and only stars after the first get a left
        // margin of starSpacing, so the gaps fall between stars.
        starViews.forEach {
            layoutStar(it, it != starViews.first())
        }
        updateStars()

    }

    /**
     * 读取自定义属性
     */
    @SuppressLint("CustomViewStyleable")
    private fun readStyledAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppStarView)
        score = typedArray.getInteger(R.styleable.AppStarView_score, score)
        // getDimension returns pixels, truncated to Int here; the fallback is the dp-converted
        // default.
        starSize = typedArray.getDimension(R.styleable.AppStarView_star_size, starSize.toFloat())
            .toInt()
        style = typedArray.getInt(R.styleable.AppStarView_star_style, style)
        starSpacing =
            typedArray.getDimension(R.styleable.AppStarView_star_spacing, starSpacing.toFloat())
                .toInt()
        typedArray.recycle()
    }

    /**
     * 更新星星图标
     */
    private fun updateStars() {
        // Any style other than 0 uses the second drawable set. Style 0 passes resource 0 for empty
        // stars, which leaves them with no image.
        val starYes = if (style==0) R.drawable.ic_fasting_star_yes1 else R.drawable.ic_fasting_star_yes2
        val starNo = if (style==0) 0 else R.drawable.ic_fasting_star_no2
        starViews.forEachIndexed { index, imageView ->
            setStarImage(
                imageView,
                index + 1, starYes, starNo
            )
        }
    }

    //设置单个星星的图片
    private fun setStarImage(imageView: ImageView, imageIndex: Int, starYes: Int, starNo: Int) {
        // Stars fill left to right up to score, so a score of 3 gives starYes to positions 1 to 3
        // and starNo to 4 and 5; 0 or less shows all empty and 5 or more all filled.
        imageView.setImageResource(
            if(score < imageIndex) starNo else starYes
        )
    }

    private fun layoutStar(iv: ImageView, isSetMargins: Boolean = false) {
        val layoutParams = iv.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = starSize
        layoutParams.width = starSize
        if (isSetMargins) layoutParams.setMargins(starSpacing, 0, 0, 0)
        iv.layoutParams = layoutParams
    }

    fun setScore(score: Int) {
        this.score = score
        updateStars()
    }

    fun setStyle(style: Int) {
        this.style = style
        updateStars()
    }
}
