/*
 * Shows a list of membership privileges built from string-array resources and matching icon
 * drawables, in one of two looks chosen by a boolean styled attribute. The attribute is read
 * first; then the layout is inflated, the header link and list adapter are wired, and the list is
 * filled, either directly or after the header is recoloured for the alternate look. Tapping the
 * header or any row opens VipPrivilegeActivity, and a row also passes its position.
 */
package com.calmedor.weightrecord.ui.widget.vip

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipPrivilegeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ui.persional.vip.VipPrivilegeActivity
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.AiTextUtil

class AppVipPrivilegeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created in initAdapter and null until then; a setData call while it is null builds the list
     * but shows nothing.
     */
    private var adapter: BaseQuickAdapter<VipPrivilegeBean, BaseViewHolder>? = null
    var clickListener: ((String) -> Unit)? = null
    /**
     * Set from the styled attribute; it picks both the row layout and the header styling, so it
     * must be known before initAdapter runs.
     */
    private var defaultStyle = true

    init {
        // readAttributes has to run first because defaultStyle decides which row layout the
        // adapter inflates; inflation has to come before the findViewById calls in the following
        // steps.
        readAttributes(attrs)
        LayoutInflater.from(context).inflate(R.layout.layout_vip_privilege, this, true)
        bindDetailClick()
        initAdapter()
        if (defaultStyle) setData() else applyMoreStyle()
    }


    private fun initAdapter() {
        val layoutId = if (defaultStyle) R.layout.layout_vip_privilege_item_def else R.layout.layout_vip_privilege_item_other
        adapter = object : BaseQuickAdapter<VipPrivilegeBean, BaseViewHolder>(layoutId) {
            override fun convert(helper: BaseViewHolder, item: VipPrivilegeBean) {
                // A null icon becomes resource id 0.
                helper.setImageResource(R.id.iv_vip_privilege, item.icon ?: 0)
                    .setText(R.id.tv_vip_privilege, item.name)
                    .setText(R.id.tv_vip_privilege_desc, item.desc)
                    .setVisible(R.id.rll_tips_new, item.isNew)
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                if(ClickUtils.isFastDoubleClick(view.id)){
                    return@setOnItemClickListener
                }
                // 打开会员权益页面
                var position = position
                val vipPrivilegeBean = adapter.getItem(position) as VipPrivilegeBean
                // A row whose name contains "更多" opens the privilege page at position 0 instead of
                // at its own index.
                if (vipPrivilegeBean.name?.contains("更多") == true) position = 0
                VipPrivilegeActivity.into(context, position)
            }
        }

        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.AppVipPrivilegeView).run {
            // Index 0 is the first attribute of the AppVipPrivilegeView styleable, and it defaults
            // to the default style when absent; recycle releases the typed array.
            defaultStyle = getBoolean(0,true)
            recycle()
        }
    }

    private fun bindDetailClick() {
        findViewById<LinearLayout>(R.id.ll_vip_detail).setOnClickListener {
            // Opens the page without a position, unlike the row click.
            VipPrivilegeActivity.into(context)
        }
    }


    private fun applyMoreStyle() {
        // Clears the title bar's solid colour and tints the title, detail text and arrow with one
        // colour; setData(false) then loads the alternate icon set.
        val color = ContextCompat.getColor(context, R.color.color_865110)
        findViewById<RoundLinearLayout>(R.id.rll_vip_title).setSolidColor(0)
        findViewById<TextView>(R.id.tv_vip_title).apply {
            text = "更多会员专属权益"
            setTextColor(color)
        }
        findViewById<TextView>(R.id.tv_vip_detail).setTextColor(color)
        findViewById<ImageView>(R.id.iv_vip_detail).setColorFilter(color)
        setData(false)

    }


    @SuppressLint("SetTextI18n")
    fun setData(isDefaultStyle: Boolean = true) {
        val vipPrivileges = arrayListOf<VipPrivilegeBean>()

        // Names, descriptions and icons are matched by index: entry i of vip_privilege uses
        // vip_privilege_desc[i] and ivIcons[i], so both must be at least as long as the name array
        // or indexing throws; each style has fifteen icons.
        val vip3 = context.applicationContext.resources.getStringArray(R.array.vip_privilege)
        val vip3Desc = context.applicationContext.resources.getStringArray(R.array.vip_privilege_desc)
        val ivIcons: Array<Int> = if (isDefaultStyle) arrayOf(
            R.drawable.ic_vip_privilege_015,
            R.drawable.ic_vip_privilege_014,
            R.drawable.ic_vip_privilege_013,
            R.drawable.ic_vip_privilege_012,
            R.drawable.ic_vip_privilege_011,
            R.drawable.ic_vip_privilege_010,
            R.drawable.ic_vip_privilege_02,
            R.drawable.ic_vip_privilege_03,
            R.drawable.ic_vip_privilege_01,
            R.drawable.ic_vip_privilege_09,
            R.drawable.ic_vip_privilege_04,
            R.drawable.ic_vip_privilege_05,
            R.drawable.ic_vip_privilege_06,
            R.drawable.ic_vip_privilege_07,
            R.drawable.ic_vip_privilege_08
        ) else arrayOf(
            R.drawable.ic_vip_privilege_115,
            R.drawable.ic_vip_privilege_114,
            R.drawable.ic_vip_privilege_113,
            R.drawable.ic_vip_privilege_112,
            R.drawable.ic_vip_privilege_111,
            R.drawable.ic_vip_privilege_110,
            R.drawable.ic_vip_privilege_12,
            R.drawable.ic_vip_privilege_13,
            R.drawable.ic_vip_privilege_11,
            R.drawable.ic_vip_privilege_19,
            R.drawable.ic_vip_privilege_14,
            R.drawable.ic_vip_privilege_15,
            R.drawable.ic_vip_privilege_16,
            R.drawable.ic_vip_privilege_17,
            R.drawable.ic_vip_privilege_18
        )
        var i = 0
        for (item in vip3) {
            val bean = VipPrivilegeBean()
            bean.name = item
            bean.desc = AiTextUtil.formatText(vip3Desc[i], true)
            bean.icon = ivIcons[i]
            // Only the first entry gets the new badge; with three names, rows 0, 1 and 2 get isNew
            // true, false and false.
            bean.isNew = i == 0
            i++
            vipPrivileges.add(bean)
        }
        // Replaces the adapter's data with the freshly built list rather than appending to it.
        adapter?.setNewData(vipPrivileges)
    }
}
