/*
 * Binds one row for each group join message: the applicant's avatar and name, the time, the group
 * name, an optional remark, the invite source and a status area. Status 0 shows agree and refuse
 * buttons. Their clicks, like clicks on the avatar and the names, reach the adapter's child click
 * listener. Later statuses hide the buttons and show a result. convertPayloads lets a caller
 * refresh only the status part after a message has been acted on.
 */
package com.calmedor.weightrecord.ui.group.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GroupApplyMsg
import com.calmedor.weightrecord.common.bean.InviterInfo
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundFrameLayout
import com.calmedor.weightrecord.util.DateUtils

class GroupApplyMsgAdapter : BaseQuickAdapter<GroupApplyMsg, BaseViewHolder>(R.layout.item_group_apply_msg) {

    /**
     * Read once at construction; since it is a var, it can be replaced, and rows bound afterwards
     * use the new value.
     */
    var themeColor: Int = SkinThemeManager.getInstance().getSkinColor("COMMON_NEW_BASIC_BUTTON")

    override fun convert(helper: BaseViewHolder, item: GroupApplyMsg?) {
        helper.addOnClickListener(R.id.fl_refuse, R.id.fl_agree, R.id.iv_avatar, R.id.tv_apply_name, R.id.tv_group_name)
        item!!
        // createTime is taken as seconds and multiplied by 1000 for formatting, so a null time
        // throws. In setGone, true shows the view, so the remark appears only when it has text.
        helper.setText(R.id.tv_apply_name, item.user?.nickName ?: "")
            .setText(R.id.tv_apply_time, DateUtils.formatTime(item.createTime!! * 1000L))
            .setGone(R.id.tv_content, !item.remarks.isNullOrEmpty())
            .setTextColor(R.id.tv_group_name, themeColor)
            .setTextColor(R.id.tv_refuse, themeColor)
            .setText(R.id.tv_group_name, item.groupName ?: "")
            .setText(R.id.tv_content, item.remarks ?: "")
            .setText(R.id.tv_invite_type, inviterSourceText(item.inviterInfo))
        helper.getView<ImageView>(R.id.iv_avatar).loadUserAvatar(item.user?.avatar, item.user?.userId)

        // Statuses outside 0 to 5 change no visibility, so the row keeps whatever state its view
        // holder last had.
        when (item.status) {
            0 -> {
                helper.setGone(R.id.fl_agree, true).setGone(R.id.fl_refuse, true).setGone(R.id.tv_msg_status, false)
                .setText(R.id.tv_msg_des, applyStatusText(0))
                val agree = helper.getView<RoundFrameLayout>(R.id.fl_agree)
                val refuse = helper.getView<RoundFrameLayout>(R.id.fl_refuse)

                agree.setSolidColor(themeColor)
                refuse.setStrokeColor(themeColor)
            }
            // Handled requests keep the "applied to join" description (text 0) and put the outcome
            // in tv_msg_status.
            1, 2, 3 -> {
                helper.setGone(R.id.fl_agree, false).setGone(R.id.fl_refuse, false).setGone(R.id.tv_msg_status, true)
                    .setText(R.id.tv_msg_status, applyStatusText(item.status))
                    .setText(R.id.tv_msg_des,applyStatusText(0))
            }
            // For statuses 4 and 5 the description itself becomes the status text and the label is
            // hidden; status 5 takes applyStatusText's else branch.
            4, 5 -> {
                helper.setGone(R.id.fl_agree, false).setGone(R.id.fl_refuse, false).setGone(R.id.tv_msg_status, false)
                    .setText(R.id.tv_msg_des, applyStatusText(item.status))
            }
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: GroupApplyMsg?, payloads: MutableList<Any>) {
        // Any non-empty payload, whatever its content, hides both buttons and shows the current
        // status text. tv_msg_des is left as it was bound.
        if (payloads.isNotEmpty() && item != null) {
            helper.setGone(R.id.fl_agree, false).setGone(R.id.fl_refuse, false).setGone(R.id.tv_msg_status, true)
                .setText(R.id.tv_msg_status, applyStatusText(item.status))
        }
    }

    private fun applyStatusText(statue: Int?): String {
        return when (statue) {
            0 -> "申请加入你的小组"
            1 -> "已同意"
            2 -> "已拒绝"
            3 -> "申请已失效"
            4 -> "已退出你的小组"
            else -> "已加入你的小组"
        }
    }

    /**
     * Only from values 1 and 2 give a source label; a null inviter or any other value gives an
     * empty string.
     */
    private fun inviterSourceText(inviterInfo: InviterInfo?): String {
        if (inviterInfo == null) {
            return ""
        }
        return when (inviterInfo.from) {
            1 -> "来自小本社区"
            2 -> "来自微信邀请"
            else -> ""
        }
    }
}
