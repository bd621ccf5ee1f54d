/*
 * A single-choice strip of background themes for the share card, with edge shadows that hideViews
 * can remove. Each row's preview is picked by a fixed priority: a solid containerBGColor, then the
 * first two gradientColor entries, then a themeResId image, then an app background bitmap under a
 * translucent white layer. selectTheme is the one path for changing selection: it redraws all
 * rows, sends the position to the listener from setOnThemeChangeListener or, without one, to
 * ShareComponent.onThemeSelected, and can scroll the new choice into view.
 */
package com.calmedor.weightrecord.ui.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ShareTabTheme
import com.calmedor.weightrecord.databinding.LayoutShareBottomTabThemeBinding
import com.calmedor.weightrecord.drawable.getColorCompat
import com.calmedor.weightrecord.ext.loadRoundImage
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.ShareAnalytics

class ShareBottomTabThemeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutShareBottomTabThemeBinding.inflate(LayoutInflater.from(context), this, true)

    private var adapter: BaseQuickAdapter<ShareTabTheme, BaseViewHolder>? = null

    private var selectedPosition: Int = -1

    /**
     * When non-null it takes over from ShareComponent; setting null brings the ShareComponent call
     * back.
     */
    private var onThemeChangeListener: ((position: Int) -> Unit)? = null

    /** The listener that replaces ShareComponent.onThemeSelected (EatingShareActivity, EatingRecipeColorDialogFragment). */
    fun setOnThemeChangeListener(listener: ((position: Int) -> Unit)?) {
        onThemeChangeListener = listener
    }

    init {
        initAdapter()
        initLayout()
    }

    private fun initAdapter() {
        // Converted once and shared by every rounded image load in convert.
        val radius = DensityUtils.dp2px(12f)
        adapter = object : BaseQuickAdapter<ShareTabTheme, BaseViewHolder>(R.layout.item_share_tab_theme) {
            override fun convert(helper: BaseViewHolder, item: ShareTabTheme) {
                // The selected-state layer shows only on the row whose position equals
                // selectedPosition, so -1 shows it nowhere.
                helper.setGone(R.id.rfl_theme_on, selectedPosition == helper.bindingAdapterPosition)

                val imageView = helper.getView<ImageView>(R.id.iv_theme_bg)
                val layout = helper.getView<RoundLinearLayout>(R.id.rll_theme_bg)
                if (item.containerBGColor != null) {
                    helper.setGone(R.id.iv_theme_bg, false)
                        .setGone(R.id.rll_theme_bg, true)

                    // 设置颜色
                    layout.setSolidColor(item.containerBGColor!!)
                } else if (item.gradientColor != null) {
                    // 渐变色
                    helper.setGone(R.id.iv_theme_bg, false)
                        .setGone(R.id.rll_theme_bg, true)

                    // Only indices 0 and 1 are read, so a gradient needs at least two colors; the
                    // last argument is passed as 0.
                    layout.setGradient(item.gradientColor!![0], item.gradientColor!![1], 0)
                } else if (item.themeResId != null) {
                    // 资源文件
                    helper.setGone(R.id.iv_theme_bg, true)
                        .setGone(R.id.rll_theme_bg, false)

                    imageView.loadRoundImage(item.themeResId!!, radius)
                } else if (item.appBackgroundBitmap != null) {
                    // app 的背景图,增加一个白色布局遮罩
                    helper.setGone(R.id.iv_theme_bg, true)
                        .setGone(R.id.rll_theme_bg, true)

                    // Both views stay visible in this case, and the layout is tinted with the
                    // translucent white color_30_FFFFFF.
                    layout.setSolidColor(mContext.getColorCompat(R.color.color_30_FFFFFF))
                    imageView.loadRoundImage(item.appBackgroundBitmap!!, radius)
                } else {
                    // With no source at all the image is cleared and both visibilities are left as
                    // they were.
                    imageView.setImageResource(0)
                }

            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onThemeItemClick(adapter, view, position)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun onThemeItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        ShareAnalytics.onClick(context)

        // 设置选中状态
        selectTheme(position, false)
    }

    private fun initLayout() {

    }

    private fun scrollToSelected(position: Int) {
        binding.recyclerView.scrollToPosition(position)
    }

    fun hideViews() {
        binding.leftShadow.visibility = View.GONE
        binding.rightShadow.visibility = View.GONE
    }

    /**
     * 选择背景颜色
     */
    fun selectTheme(position: Int, isScroll: Boolean = true) {
        if (this.selectedPosition != position) {
            this.selectedPosition = position
            adapter?.notifyDataSetChanged()
            // Only one receiver gets each change, never both.
            if (onThemeChangeListener == null) {
                ShareComponent.onThemeSelected(position)
            } else {
                onThemeChangeListener?.invoke(position)
            }

            // 移动到位置
            if (isScroll) {
                // Posted so the scroll runs after work already queued on the view, such as the
                // layout pass from the refresh above.
                binding.recyclerView.post {
                    scrollToSelected(position)
                }
            }
        }
    }

    /** = selectTheme(position) (EatingShareActivity's name). */
    fun setSelectedTheme(position: Int) = selectTheme(position)

    /**
     * Prepares the sheet before its themes are set (EatingShareActivity): the list there fills the
     * sheet's width, so the edge shadows are hidden (as hideViews does).
     */
    fun initTabs() = hideViews()

    /**
     * 设置背景列表
     */
    fun setThemes(themes: List<ShareTabTheme>) {
        // Resetting to -1 clears the highlight and lets a later selectTheme of any position, the
        // old one included, fire again.
        this.selectedPosition = -1
        adapter?.setNewData(themes)
    }

}
