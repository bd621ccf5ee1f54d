/*
 * Shows a diet plan's detail entries in a multi-type list. The intro and text-image types are
 * registered to the same layout and are bound the same way: the item's TextImageData is handed to
 * the CommonTextImageView.
 */
package com.calmedor.weightrecord.ui.eating.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DietPlanDetailEnum
import com.calmedor.weightrecord.common.bean.DietPlanDetailItem
import com.calmedor.weightrecord.common.bean.interfaces.TextImageData
import com.calmedor.weightrecord.ui.widget.CommonTextImageView

class EatingRecipeDetailIntroAdapter(data: ArrayList<DietPlanDetailItem>) :
    BaseMultiItemQuickAdapter<DietPlanDetailItem, BaseViewHolder>(data) {

    init {
        addItemType(DietPlanDetailEnum.TYPE_INTRO.type, R.layout.item_recipe_detail_text)
        addItemType(DietPlanDetailEnum.TYPE_TEXT_IMAGE.type, R.layout.item_recipe_detail_text)
    }

    /**
     * Null items are skipped. When an item has no TextImageData, the view keeps whatever it showed
     * before.
     */
    override fun convert(holder: BaseViewHolder, item: DietPlanDetailItem?) {
        if (item == null) return
        // Types other than the two registered ones fall through, so nothing is bound for them.
        when (item.getDetailType().type) {
            DietPlanDetailEnum.TYPE_INTRO.type, DietPlanDetailEnum.TYPE_TEXT_IMAGE.type -> {
                val cti = holder.getView<CommonTextImageView>(R.id.cti_view)
                val data: TextImageData? = item.getTextImageData()
                data?.let {
                    cti.setData(it)
                }
            }
        }
    }
}
