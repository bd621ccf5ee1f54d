/*
 * Binds one GroupItemBean to each row of the group list. A row shows a shortened name with the
 * member count, the leader's name and avatar, the introduction on one line, the icon, a level
 * view, and a join-status badge coloured by joinStatus.
 */
package com.calmedor.weightrecord.ui.group.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.ext.loadRoundImage
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.GroupLevelView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ColorUtils
class GroupAdapter: BaseQuickAdapter<GroupItemBean, BaseViewHolder>(R.layout.item_group_info_list) {
    override fun convert(helper: BaseViewHolder, bean: GroupItemBean?) {
        // A null item throws here, and all later reads assume a non-null bean.
        bean!!
        var groupName = bean.name ?: ""
        // Names longer than nine characters keep their first nine plus "...", so an
        // eleven-character name loses two characters. A nine-character name is shown whole.
        if (groupName.length > 9) {
            groupName = groupName.substring(0, 9) + "..."
        }
        // Line breaks become spaces so the text stays on one line; a CRLF pair turns into two
        // spaces. A null introduce stays null.
        val context = bean.introduce?.replace("\n", " ")?.replace("\r", " ")
        helper.setText(R.id.tv_group_name, "$groupName(${bean.joinCount}人)")
            .setText(R.id.tv_group_apply_name, bean.leader?.nickName ?: "")
            .setText(R.id.tv_group_tip, context)
            .setText(R.id.tv_group_apply_state, joinStatusText(bean.joinStatus))
        helper.getView<ImageView>(R.id.iv_group).loadRoundImage(bean.icon, ViewUtil.dpToPx(5f), placeholder = R.drawable.ic_def_group)
        helper.getView<ImageView>(R.id.iv_group_creator).loadUserAvatar(bean.leader?.avatar, bean.leader?.userId)
        helper.getView<GroupLevelView>(R.id.lv_group_level).setData(bean)
        val ll_group_status: RoundLinearLayout = helper.getView(R.id.rl_group_status)
        // Status 0 uses color_FF9314 for the text and a 15% alpha version of it for the badge. Any
        // other value, null included, uses the skin button colour in the same way.
        if (bean.joinStatus == 0) {
            val ff9314 = ContextCompat.getColor(mContext, R.color.color_FF9314)
            ll_group_status.setSolidColor(ColorUtils.withAlpha(0.15f, ff9314))
            helper.setTextColor(R.id.tv_group_apply_state, ff9314)
        } else {
            val themeColor = SkinThemeManager.getInstance().getSkinColor("COMMON_NEW_BASIC_BUTTON")
            ll_group_status.setSolidColor(ColorUtils.withAlpha(0.15f, themeColor))
            helper.setTextColor(R.id.tv_group_apply_state, themeColor)
        }
    }

    /**
     * A null status, or any value other than 0 or 1, gets the apply label.
     */
    private fun joinStatusText(joinStatus: Int?): String {
        return when (joinStatus) {
            0 -> "审核中"
            1 -> "已加入"
            else -> "申请加入"
        }
    }
}
