/*
 * Binds each SearchHotBean into an item_search_history row, highlighting the current keyword in
 * the title. The two constructor flags fix the row's styling: isAIRelated picks the title's weight
 * and size, and isPaddingOld picks its horizontal padding.
 */
package com.calmedor.weightrecord.ui.search.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.SearchHotBean
import com.calmedor.weightrecord.ui.search.component.SearchHistoryManager
import com.calmedor.weightrecord.component.ViewUtil

class SearchAIAdapter(private val isAIRelated: Boolean, private val isPaddingOld: Boolean) :
    BaseQuickAdapter<SearchHotBean, BaseViewHolder>(R.layout.item_search_history, ArrayList()) {
    /**
     * The caller sets this before the list redraws, and each bind passes it on to
     * highlightKeyword. A null value is passed through unchanged.
     */
    var keyword: String? = null
    override fun convert(helper: BaseViewHolder, item: SearchHotBean) {
        SearchHistoryManager.highlightKeyword(keyword, item.text, helper.getView<View>(R.id.tv_title) as TextView)
        val tvContent = helper.getView<View>(R.id.tv_title) as TextView
        helper.setTypeface(
            R.id.tv_title,
            if (isAIRelated) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        )
            .setGone(R.id.divider_view, helper.layoutPosition != 0)
        // AI-related rows use regular 14sp text; other rows use bold 16sp text.
        tvContent.textSize = if (isAIRelated) {
            14f
        } else {
            16f
        }
        (helper.getView<View>(R.id.layout) as LinearLayout).setPadding(
            ViewUtil.dpToPx(
                if (isPaddingOld) {
                    16f
                } else {
                    24f
                }
            ), 0, ViewUtil.dpToPx(if (isPaddingOld) 8f else 16f), 0
        )
    }
}
