/*
 * Binds group notices in the message list, using one row layout that switches by the wrapped
 * item's type between a join-request card with agree and refuse buttons and a card for other group
 * notices such as invites, removals and approval results. The private helpers turn numeric codes
 * into the strings these branches display. Rows are recycled, so each branch sets the visibility
 * of the views it depends on. convertPayloads updates an answered request in place without
 * rebinding it.
 */
package com.calmedor.weightrecord.ui.message.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.InviterInfo
import com.calmedor.weightrecord.common.bean.MessageGroupItem
import com.calmedor.weightrecord.common.bean.MessageListHeaderBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundFrameLayout
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils

class MessageGroupAdapter : MessageBaseAdapter<MessageGroupItem>(R.layout.item_message_group){

    /**
     * Looked up once when the adapter is created, then reused on every join-request row for the
     * group-name text, the refuse text and both button colours.
     */
    private val basicButtonColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")

    /**
     * Maps a notice type code to its line: 201 is the invite prompt, 202 to 204 are removal and
     * approval results, and null or any other value gives an empty string.
     */
    private fun groupMessageText(integer: Int?): String {
        return when (integer) {
            201 -> "邀请你加入小组，快点击卡片加入小组一起打卡吧~"
            202 -> "已将你移出小组"
            203 -> "审批通过，已加入小组"
            204 -> "审批不通过，未能加入小组"
            else -> ""
        }
    }

    /**
     * Source label for the inviter: from values 1 and 2 have their own labels, while a null info
     * or any other value yields an empty string, so tv_invite_type shows nothing.
     */
    private fun inviterSourceText(info: InviterInfo?): String {
        if (info == null) {
            return ""
        }
        var txt = ""
        when (info.from) {
            1 -> txt = "来自小本社区"
            2 -> txt = "来自微信邀请"
        }
        return txt
    }

    /**
     * Join-request status to label: 0 pending, 1 agreed, 2 refused, 3 expired, 4 left the group;
     * null and every other value, 5 included, fall through to the joined label.
     */
    private fun groupApplyStatusText(integer: Int?): String {
        return when (integer) {
            0 -> "申请加入你的小组"
            1 -> "已同意"
            2 -> "已拒绝"
            3 -> "申请已失效"
            4 -> "已退出你的小组"
            else -> "已加入你的小组"
        }
    }

    override fun convert(holder: BaseViewHolder, item: MessageListHeaderBean<MessageGroupItem>) {
        // Set on every row so the avatar, applicant name and group name report clicks through the
        // adapter's child click listener in both layouts.
        holder.addOnClickListener(R.id.iv_avatar, R.id.tv_apply_name, R.id.tv_group_name)
        val responseItem = item.t
        // 1: join application, 2: other group messages
        when (responseItem.getItemType()) {
            1 -> {
                val messageInfo = responseItem.groupApply ?: return
                // Shows the request layout and hides the other one. tv_content appears only when
                // the applicant left remarks, and createTime is multiplied by 1000 before
                // DateUtils formats it.
                holder.addOnClickListener(R.id.fl_refuse, R.id.fl_agree)
                    .setGone(R.id.cl_group_apply, true)
                    .setGone(R.id.ll_group_other, false)
                    .setText(R.id.tv_apply_name, messageInfo.user?.nickName ?: "")
                    .setText(
                        R.id.tv_create_time,
                        DateUtils.formatTime(
                            messageInfo.createTime!!.toLong()
                                .times(1000)
                        )
                    )
                    .setGone(R.id.tv_content, messageInfo.remarks.isNullOrEmpty().not())
                    .setTextColor(R.id.tv_group_name, basicButtonColor)
                    .setGone(R.id.tv_group_name, true)
                    .setTextColor(R.id.tv_refuse, basicButtonColor)
                    .setText(R.id.tv_group_name, messageInfo.groupName ?: "")
                    .setText(R.id.tv_content, messageInfo.remarks ?: "")
                    .setText(R.id.tv_invite_type, inviterSourceText(messageInfo.inviterInfo))
                val imageView = holder.getView<ImageView>(R.id.iv_avatar)
                imageView.loadUserAvatar(messageInfo.user?.avatar, messageInfo.user?.userId)

                // The status decides the controls: only pending keeps agree and refuse, answered
                // states show a status label, and left or joined states show only the description.
                when (messageInfo.status) {
                    0 -> {
                        holder.setGone(R.id.fl_agree, true)
                            .setGone(R.id.fl_refuse, true)
                            .setGone(R.id.tv_msg_status, false)
                            .setText(
                                R.id.tv_msg_status,
                                groupApplyStatusText(0)
                            )
                            .setText(R.id.tv_msg_des, groupApplyStatusText(0))
                        val agree = holder.getView<RoundFrameLayout>(R.id.fl_agree)
                        val refuse = holder.getView<RoundFrameLayout>(R.id.fl_refuse)
                        agree.setSolidColor(basicButtonColor)
                        refuse.setStrokeColor(basicButtonColor)
                    }
                    // Agreed, refused or expired: the buttons are hidden, tv_msg_status shows the
                    // outcome and the description keeps the pending wording. For example, status 2
                    // shows the refused label next to the applied-to-join line.
                    1, 2, 3 -> {
                        holder.setGone(R.id.fl_agree, false)
                            .setGone(R.id.fl_refuse, false)
                            .setGone(R.id.tv_msg_status, true)
                            .setText(
                                R.id.tv_msg_status,
                                groupApplyStatusText(messageInfo.status)
                            ).setText(R.id.tv_msg_des, groupApplyStatusText(0))
                    }
                    // Left or joined: there are no buttons and no status label, so the description
                    // carries the outcome. For example, status 5 is not in groupApplyStatusText's
                    // list and so gives the joined label.
                    4, 5 -> {
                        holder.setGone(R.id.fl_agree, false)
                            .setGone(R.id.fl_refuse, false)
                            .setGone(R.id.tv_msg_status, false)
                            .setText(
                                R.id.tv_msg_des,
                                groupApplyStatusText(messageInfo.status)
                            )
                    }
                }
            }
            2 -> {
                val bean = responseItem.groupOther ?: return

                // Switches to the other-notice layout. Here a null createTime makes the chain pass
                // null to setText for the time.
                holder.addOnClickListener(R.id.rcl_group_info)
                    .setGone(R.id.cl_group_apply, false)
                    .setGone(R.id.ll_group_other, true)
                    .setGone(R.id.fl_view, true)
                    .setText(
                        R.id.tv_create_time,
                        bean.createTime?.toLong()?.times(1000)?.let { DateUtils.formatTime(it) }
                    )
                val imageView = holder.getView<ImageView>(R.id.iv_avatar)
                ImageLoader.loadImage(imageView, bean.avatar)
                if (StringUtils.isNotNullOrEmpty(bean.userName)){
                    holder.setText(R.id.tv_apply_name,bean.userName)
                }else{
                    holder.setText(R.id.tv_apply_name,"匿名用户")
                }
                // Hidden first so a recycled row that showed the dissolved-group notice does not
                // keep it. Only an invite without groupInfo turns it back on.
                holder.setGone(R.id.rl_close_bbs, false)
                // 201 is an invite: with groupInfo the row shows the joinable group card, and
                // without it the dissolved notice replaces the card.
                if (bean.messageType == 201) {
                    holder.setText(R.id.tv_msg_des, groupMessageText(bean.messageType))
                    if (bean.groupInfo == null) {
                        holder.setGone(R.id.rl_close_bbs, true)
                            .setGone(R.id.rcl_group_info, false)
                            .setGone(R.id.tv_comment_txt, false)
                            .setText(R.id.tv_tip_des, "小组已解散，无法加入")
                    } else {
                        // The name is followed by the joined and total counts. For example, name
                        // Run, joinCount 3 and userCount 10 render as Run(3/10人); missing values
                        // become an empty name or 0.
                        holder.setText(
                            R.id.tv_group_des,
                            "${bean.groupInfo?.name ?: ""}(${bean.groupInfo?.joinCount ?: 0}/${bean.groupInfo?.userCount?:0}人)"
                        )
                        val imageLogo = holder.getView<ImageView>(R.id.iv_group)
                        ImageLoader.loadRoundImage(
                            imageLogo,
                            bean.groupInfo?.icon,
                            ViewUtil.dpToPx(5f),
                            0,
                            R.drawable.ic_def_group
                        )
                        holder.setGone(R.id.tv_comment_txt, false)
                            .setGone(R.id.tv_group_name, false)
                            .setGone(R.id.rcl_group_info, true)
                    }
                } else {
                    // Other types get their line from groupMessageText, so unknown codes get an
                    // empty one. The group name shows only when groupInfo exists, and the invite
                    // card and fl_view are hidden.
                    holder.setText(R.id.tv_msg_des, groupMessageText(bean.messageType))
                    holder.setText(R.id.tv_group_name, bean.groupInfo?.name ?: "")
                    holder.setGone(R.id.tv_comment_txt, false)
                        .setGone(R.id.tv_group_name, bean.groupInfo != null)
                        .setGone(R.id.fl_view, false)
                        .setGone(R.id.rcl_group_info, false)
                }
            }
        }
    }

    /**
     * Partial refresh of an answered join request. When payloads are non-empty, it hides the
     * buttons and shows the current status label, as the 1, 2, 3 branch of convert does, and
     * leaves the rest of the row untouched; type 2 rows ignore payloads.
     */
    override fun convertPayloads(
        holder: BaseViewHolder,
        bean: MessageListHeaderBean<MessageGroupItem>?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(holder, bean, payloads)
        if (payloads.isEmpty() || bean == null) {
            return
        }
        val responseItem = bean.t
        when (responseItem.getItemType()) {
            1 -> {
                val messageInfo = responseItem.groupApply
                holder
                    .setGone(R.id.fl_agree, false)
                    .setGone(R.id.fl_refuse, false)
                    .setGone(R.id.tv_msg_status, true)
                    .setText(
                        R.id.tv_msg_status,
                        groupApplyStatusText(messageInfo?.status)
                    )
            }
        }
    }
}
