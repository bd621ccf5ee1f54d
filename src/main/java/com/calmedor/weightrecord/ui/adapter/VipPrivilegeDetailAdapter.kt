package com.calmedor.weightrecord.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipPrivilegeDetail
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

/**
 * Adapter for VIP privilege detail cards, each with an icon, a title and content text drawn over a
 * gradient background. The gradient colours are worked out once in init, white to the theme's
 * Vip_Privilege_GradientEndColor, and reused for every row. A theme change after the adapter is
 * built is therefore not picked up.
 */
class VipPrivilegeDetailAdapter :
    BaseQuickAdapter<VipPrivilegeDetail, BaseViewHolder>(R.layout.item_vip_privilege_detail) {
    private var startColor = 0
    private var endColor = 0

    init {
        val themeManager = SkinThemeManager.getInstance()
        startColor = ContextCompat.getColor(MainApplication.mContext, R.color.white)
        endColor = themeManager.getThemeColor("Vip_Privilege_GradientEndColor")
    }

    override fun convert(helper: BaseViewHolder, item: VipPrivilegeDetail) {
        // icon is force-unwrapped, so every detail item must have one.
        helper.setImageResource(R.id.iv_vip_privilege, item.icon!!)
            .setText(R.id.tv_vip_privilege_title, item.title)
            .setText(R.id.tv_vip_privilege_content, item.content)
        helper.getView<RoundLinearLayout>(R.id.rll_vip_privilege_detail).setGradient(
            startColor,
            endColor,
            0
        )
    }
}
