/*
 * Adapts a list of plain String items to the `item_danmu_list` row layout through
 * `BaseQuickAdapter`.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R

class MyLikeCommentAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_danmu_list) {
    override fun convert(helper: BaseViewHolder, item: String?) {
    }
}
