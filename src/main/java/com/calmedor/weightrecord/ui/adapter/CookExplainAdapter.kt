/*
 * Binds privilege rows (icon, title, content) into item_cook_explain and paints each row's rounded
 * container with a white-to-skin-color gradient. Both colors are resolved once, at construction,
 * and reused for every row.
 */
package com.calmedor.weightrecord.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipPrivilegeDetail
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

class CookExplainAdapter : BaseQuickAdapter<VipPrivilegeDetail, BaseViewHolder>(R.layout.item_cook_explain) {


     private var whiteColor :Int = 0
     private var gradientEndColor :Int = 0


    init {

        val manager = SkinThemeManager.getInstance()

        whiteColor = ContextCompat.getColor(MainApplication.mContext, R.color.white)


            // Read by key from the current skin only here, so a later skin change does not reach
            // this adapter.
            gradientEndColor = manager.getSkinColor("Cook_explain_GradientEndColor")

    }

    override fun convert(helper: BaseViewHolder, item: VipPrivilegeDetail) {
        // The !! throws NullPointerException for any item whose icon is null.
        helper.setImageResource(R.id.iv_cook_explain, item.icon!!)
                .setText(R.id.tv_cook_explain_title, item.title)
                .setText(R.id.tv_cook_explain_content, item.content)


        val llCook = helper.getView<RoundLinearLayout>(R.id.rll_cook_explain_detail)
        llCook.setGradient(whiteColor, gradientEndColor, 0)
    }
}
