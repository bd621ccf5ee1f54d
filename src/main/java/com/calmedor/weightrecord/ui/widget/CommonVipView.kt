/*
 * A product picker that shows VipProductInfo rows in a RecyclerView, drawn in one of three styles
 * read from XML, with one row highlighted at a time. setData loads the list and takes the first
 * selection from the products' selected flag, and a tap on a row moves the selection. Both paths
 * update the tips line under the list and notify clickListener with an action label and
 * clickTypeListener with the chosen product. selectedPosition is the shared state: convert
 * compares each row against it, and getSelectedData and setGuideTips read the item at it.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipProductInfo
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout
import com.calmedor.weightrecord.ui.vip.VipCountdown
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.VipUtils

class CommonVipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val startColor = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR")
    private val endColor = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR")
    /**
     * These values match the integer read from the view's styleable attribute. The default style
     * uses one item layout, and the other two styles share a second one.
     */
    object LayoutStyle {
        const val STYLE_DEFAULT = 0
        const val STYLE_ALT = 1
        const val STYLE_OUTLINE = 2
    }
    private var adapter: BaseQuickAdapter<VipProductInfo, BaseViewHolder>? = null
    // -1 while no product is selected
    private var selectedPosition = -1
    /**
     * Receives the label from getActionText whenever setData sets the selection or a tap changes
     * it.
     */
    var clickListener: ((String) -> Unit)? = null
    var clickTypeListener: ((VipProductInfo) -> Unit)? = null
    private val whiteColor by lazy { ContextCompat.getColor(context, R.color.white) }
    private val blueColor by lazy { ContextCompat.getColor(context, R.color.color_5CB3FF) }
    private val lightBlueColor by lazy { ContextCompat.getColor(context, R.color.color_EDF7FF) }
    private val blueStrokeColor by lazy { ContextCompat.getColor(context, R.color.color_55ADF9) }

    private val creamColor by lazy { ContextCompat.getColor(context, R.color.color_FFFFFD) }
    private val peachColor by lazy { ContextCompat.getColor(context, R.color.color_FAE4D5) }
    private val darkRedColor by lazy { ContextCompat.getColor(context, R.color.color_721402) }
    private val lightPeachColor by lazy { ContextCompat.getColor(context, R.color.color_70_FCEFE5) }
    private val tanColor by lazy { ContextCompat.getColor(context, R.color.color_F2C59F) }

    private val translucentBrownColor by lazy { ContextCompat.getColor(context, R.color.color_5_865110) }
    private val brownColor by lazy { ContextCompat.getColor(context, R.color.color_865110) }

    private var layoutStyle = LayoutStyle.STYLE_DEFAULT

    /**
     * Returns one of two fixed labels, chosen by VipUtils.isVip().
     */
    private fun getActionText(vipProductInfo: VipProductInfo): String {
        return if (VipUtils.isVip()) "立即续费" else "立即开通"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_vip, this, true)
        // layoutStyle has to be read before setupAdapter runs, because the item layout and the
        // colors used in convert are chosen from it.
        readAttributes(attrs)
        setupAdapter()
        // STYLE_DEFAULT keeps the divider and the tips color from the layout.
        when (layoutStyle) {
            LayoutStyle.STYLE_ALT -> {
                ViewUtils.hide(findViewById<View>(R.id.view_line))
                findViewById<TextView>(R.id.tv_guide_tips).setTextColor(ContextCompat.getColor(context, R.color.color_66FFE5BD))
            }

            LayoutStyle.STYLE_OUTLINE -> {
                ViewUtils.hide(findViewById<View>(R.id.view_line))
                findViewById<TextView>(R.id.tv_guide_tips).setTextColor(ContextCompat.getColor(context, R.color.color_40_865110))
            }
        }
    }

    private fun setupAdapter() {
        val layoutRes = if (layoutStyle == LayoutStyle.STYLE_DEFAULT) {
            R.layout.item_common_vip
        } else {
            R.layout.item_common_vip_new
        }

        adapter = object : BaseQuickAdapter<VipProductInfo, BaseViewHolder>(layoutRes) {
            override fun convert(helper: BaseViewHolder, item: VipProductInfo) {
                // Missing texts become empty strings, and a missing price or original price shows
                // as two underscores. The guide badge is shown only when str1 has text.
                helper.setText(R.id.tv_guide, item.str1 ?: "")
                        .setVisible(R.id.rl_guide, !item.str1.isNullOrEmpty())
                        .setText(R.id.tv_vip_name, item.title ?: "")
                        .setText(R.id.tv_vip_price, item.price?.toInt()?.toString() ?: "__")
                        .setVisible(R.id.tv_vip_original_price, item.originalPrice != null)
                        .setText(
                                R.id.tv_vip_original_price,
                                "¥${item.originalPrice?.toInt()?.toString() ?: "__"}"
                        )
                        .setGone(R.id.rrl_type, !item.str2.isNullOrEmpty())
                        .setText(R.id.tv_type, item.str2.toString())
                val tv = helper.getView<TextView>(R.id.tv_vip_original_price)
                // Assigning flags replaces every paint flag with the strike-through flag, which is
                // why anti-aliasing is switched back on right after.
                tv.paint.flags =Paint.STRIKE_THRU_TEXT_FLAG
                tv.paint.isAntiAlias = true
                // Stroke width for the selected card in the default style: 2 dp converted to
                // pixels.
                val width = DensityUtils.dp2px(mContext, 2f).toInt()
                val rrl = helper.getView<RoundRelativeLayout>(R.id.rrl_type)
                // Rows are recycled, so each branch sets every color it touches. Once
                // notifyDataSetChanged runs, a row that was selected before is redrawn with the
                // unselected colors.
                if (selectedPosition == helper.layoutPosition) {
                    if (layoutStyle == LayoutStyle.STYLE_DEFAULT) {
                        helper.getView<RoundConstraintLayout>(R.id.rcl_vip).setStyle(whiteColor,blueColor,width,false)
                        rrl.setSolidWithEffect(blueColor,false)
                        helper.setTextColor(R.id.tv_type, whiteColor)
                    } else {
                        helper.getView<RoundLinearLayout>(R.id.rcl_vip_bg).setGradient(creamColor,peachColor,0)
                        helper.setTextColor( R.id.tv_vip_name, darkRedColor )
                                .setTextColor( R.id.tv_vip_original_price, darkRedColor )
                                .setTextColor( R.id.tv_vip_price_unit, darkRedColor )
                                .setTextColor( R.id.tv_vip_price, darkRedColor )
                                .setTextColor( R.id.tv_type, darkRedColor )
                                .setGone( R.id.iv_vip_stroke, true )
                        rrl.setSolidWithEffect(tanColor,false)
                    }
                } else {
                    if (layoutStyle == LayoutStyle.STYLE_DEFAULT) {
                        helper.getView<RoundConstraintLayout>(R.id.rcl_vip).setStyle( whiteColor,0,0,false)
                        rrl.setSolidWithEffect(lightBlueColor,false)
                        helper.setTextColor( R.id.tv_type, blueStrokeColor )
                    } else {
                        // STYLE_ALT and STYLE_OUTLINE share this branch. ALT dims the
                        // cream-to-peach gradient with withAlpha(0.2f) and uses light peach text.
                        // OUTLINE uses a flat translucent brown background and brown text, with
                        // the type label at withAlpha(0.7f).
                        var textColor: Int
                        val bgLayout = helper.getView<RoundLinearLayout>(R.id.rcl_vip_bg)
                        if (layoutStyle == LayoutStyle.STYLE_ALT) {
                            bgLayout.setGradient(ColorUtils.withAlpha(0.2f,creamColor),ColorUtils.withAlpha(0.2f,peachColor),0)
                            helper.setTextColor(R.id.tv_type, lightPeachColor)
                            textColor = lightPeachColor
                        } else {
                            bgLayout.setSolidWithEffect(translucentBrownColor,false)
                            textColor = brownColor
                            helper.setTextColor(R.id.tv_type, ColorUtils.withAlpha(0.7f,textColor))
                        }
                        helper.setTextColor(R.id.tv_vip_name,textColor)
                                .setTextColor(R.id.tv_vip_original_price,textColor)
                                .setTextColor(R.id.tv_vip_price_unit,textColor)
                                .setTextColor(R.id.tv_vip_price,textColor)
                                .setGone(R.id.iv_vip_stroke,false)
                        rrl.setSolidWithEffect(ColorUtils.withAlpha(0.4f,tanColor),false)
                    }
                }
            }
        }
        // A tap on the row that is already selected does nothing, so the listeners fire only when
        // the selection actually moves.
        adapter?.setOnItemClickListener { baseQuickAdapter, _, position ->
            val selectedInfo = baseQuickAdapter.getItem(position) as VipProductInfo
            if (selectedPosition != position) {
                selectedPosition = position
                // Redraws every row so that both the old and the new selected rows get their
                // matching colors.
                baseQuickAdapter.notifyDataSetChanged()
                setGuideTipsText(selectedInfo)
                clickListener?.invoke(getActionText(selectedInfo))
                clickTypeListener?.invoke(selectedInfo)
            }
        }
        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonVipView)
        // Index 0 is the first attribute of the CommonVipView styleable. When that attribute is
        // absent, the style stays STYLE_DEFAULT.
        layoutStyle = typedArray.getInt(0, LayoutStyle.STYLE_DEFAULT)
        typedArray.recycle()
    }

    @SuppressLint("SetTextI18n")
    private fun setGuideTipsText(vipProductInfo: VipProductInfo) {
        // Type 3 products with time left show the limited-time offer countdown
        if (vipProductInfo.productVipType == 3 && (vipProductInfo.surplusSeconds ?: 0) > 0) {
            // A null surplusSeconds counts as 0, so such products take the plain branch. Otherwise
            // str3 is followed by the offer text and the remaining time from VipCountdown, wrapped
            // in a font tag that Html.fromHtml turns into colored text.
            findViewById<TextView>(R.id.tv_guide_tips).text = Html.fromHtml(vipProductInfo.str3 + "，限时特惠" + " <font color=\"#FF7C61\">" + VipCountdown.getInstance().getRemainingTimeText() + "</font>")
        } else {
            findViewById<TextView>(R.id.tv_guide_tips).text = vipProductInfo.str3
        }
    }

    fun getSelectedData(): VipProductInfo? {
        // Returns null until a product is selected, either by setData finding a selected flag or
        // by a tap.
        return if (selectedPosition == -1) null else adapter?.getItem(selectedPosition) as VipProductInfo
    }

    @SuppressLint("SetTextI18n")
    fun setData(list: List<VipProductInfo>) {
        // The selection is cleared first, so a list with no flagged product leaves nothing
        // selected.
        selectedPosition = -1
        // An empty list hides the whole view and returns before the adapter or the listeners are
        // touched.
        if (list.isEmpty()) {
            visibility = View.GONE
            return
        }

        // If several products have selected == 1, the loop keeps overwriting the position, so the
        // last flagged one wins; for distinct products flagged 0, 1, 1 the result is position 2.
        for (productInfo in list) {
            if (productInfo.selected == 1) {
                selectedPosition = list.indexOf(productInfo)
            }
        }
        adapter?.setNewData(list)
        // The initial selection reports through the same steps as a tap: the tips text first, then
        // both listeners.
        if (-1 != selectedPosition) {
            setGuideTipsText(list[selectedPosition])
            clickListener?.invoke(getActionText(list[selectedPosition]))
            clickTypeListener?.invoke(list[selectedPosition])
        }
    }

    @SuppressLint("SetTextI18n")
    fun setGuideTips(time: Int) {
        val selectedInfo = adapter?.getItem(selectedPosition)

        if (selectedInfo?.productVipType == 3) {
            findViewById<TextView>(R.id.tv_guide_tips).text = Html.fromHtml(selectedInfo?.str3 + "，限时特惠" + " <font color=\"#FF7C61\">" + VipCountdown.getInstance().formatRemainingTime(time) + "</font>")
        }
    }
}
