/*
 * Binds plain strings to bottom-sheet rows as titles; setGone treats its flag as "visible", so
 * every row but the first shows a divider.
 */
package com.calmedor.weightrecord.ui.dialog.behind.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R

class BottomSheetDescAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_bottom_sheet_desc,ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setGone(R.id.view_divider, helper.layoutPosition != 0)
            .setText(R.id.tv_title, item)
    }

}
