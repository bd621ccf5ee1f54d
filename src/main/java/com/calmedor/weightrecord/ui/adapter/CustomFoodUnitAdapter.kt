/*
 * Binds each FoodUnitDetail to a row that describes a portion as count, unit text and gram weight
 * from readEatWeight, along with the usage count and the first author's nickname and avatar. Taps
 * on rl_select go to the child click listener.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.helper.ImageLoader

/**
 * 选择食物单位量适配器
 */
class CustomFoodUnitAdapter :
    BaseQuickAdapter<FoodUnitDetail, BaseViewHolder>(R.layout.item_custom_choose_unit) {

    protected override fun convert(helper: BaseViewHolder, item: FoodUnitDetail?) {
        helper.addOnClickListener(R.id.rl_select)
        val atUser = item!!.authors?.run { if (isNotEmpty()) get(0) else null }

        // Count is truncated to an int, so a count of 1.5 shows as 1.
        helper.setText(R.id.tv_unit_des, "${item.count?.toInt()}${item.unitText}=${item.readEatWeight()}克")
            .setText(R.id.tv_user_name, atUser?.nickName ?: "")
            .setText(R.id.tv_use_num, "${item.useUser ?: 0}人选用")

        // Without an author or avatar, the default avatar resource is loaded instead.
        atUser?.avatar?.apply {
            ImageLoader.loadImage(
                helper.getView(R.id.iv_other_avatar),
                this,
                R.drawable.ic_user_def_avatar,
                R.drawable.ic_user_def_avatar
            )

        } ?: ImageLoader.loadResource(helper.getView(R.id.iv_other_avatar), R.drawable.ic_user_def_avatar)

    }
}
