/*
 * A single-choice row of share templates whose selection is one adapter position, with -1 meaning
 * none. Taps and outside calls both go through setSelected, which redraws and reports to
 * ShareComponent.onTemplateSelected only when the position changes. For share type 0 with more
 * than one template, the last template carries a red dot until position 1 has been tapped, which
 * is remembered in SpUtils under KEY_SHARE_DIARY_CARD_DOT.
 */
package com.calmedor.weightrecord.ui.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ShareTabTemplate
import com.calmedor.weightrecord.databinding.LayoutShareBottomTabTemplateBinding
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.ShareAnalytics

class ShareBottomTabTemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutShareBottomTabTemplateBinding.inflate(LayoutInflater.from(context), this, true)

    private var adapter: BaseQuickAdapter<ShareTabTemplate, BaseViewHolder>? = null
    private var selectedPosition: Int = -1

    init {
        initAdapter()
        initLayout()
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<ShareTabTemplate, BaseViewHolder>(R.layout.item_share_tab_template) {
            override fun convert(helper: BaseViewHolder, item: ShareTabTemplate) {
                // The selected row uses templateResOn and the others templateRes, each falling
                // back to resource 0 when null; showRedHot is passed to setGone as the dot's
                // visibility.
                helper.setText(R.id.tv_template_text, item.templateName)
                    .setImageResource(
                        R.id.iv_template,
                        if (selectedPosition == helper.bindingAdapterPosition) item.templateResOn ?: 0 else item.templateRes
                            ?: 0
                    ).setGone(R.id.iv_template_red_dot, item.showRedHot)
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onTemplateItemClick(adapter, view, position)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun onTemplateItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        ShareAnalytics.onClick(context)

        if (ShareComponent.getShareType() == 0 && position == 1) {
            // 在这里取消红点标志
            this.adapter?.getItem(position)?.showRedHot = false
            // Storing true makes later setTemplates calls compute showRedHot as false, so the dot
            // stays gone.
            SpUtils.putBoolean("KEY_SHARE_DIARY_CARD_DOT", true)
        }

        // 设置切换
        setSelected(position)
    }

    private fun initLayout() {

    }

    fun setSelected(position: Int) {
        // Tapping the already selected template does nothing, including no repeat callback.
        if (this.selectedPosition != position) {
            this.selectedPosition = position
            adapter?.notifyDataSetChanged()

            ShareComponent.onTemplateSelected(position)
        }
    }

    fun setTemplates(templates: List<ShareTabTemplate>) {
        // Resetting to -1 lets the next setSelected call fire even for the position chosen before,
        // e.g. 0 after a reload.
        this.selectedPosition = -1

        //类型为 0 且有多个模板时,最后一个模板在未点击过时显示红点
        if (ShareComponent.getShareType() == 0 && templates.size > 1) {
            // E.g. with three templates this is index 2; its showRedHot is true until the key has
            // been stored as true.
            val lastTemplate = templates[templates.size - 1]
            lastTemplate.showRedHot = !SpUtils.getBoolean("KEY_SHARE_DIARY_CARD_DOT")
        }
        adapter?.setNewData(templates)
    }

}
