/*
 * Binds one card per SocialUserBean: avatar, name, follower and like counts, a weight-progress
 * line, a follow button, a VIP marker and recent images. A tap on the follow button is routed to
 * the host's child-click listener. When a partial refresh arrives with the "follow" payload, only
 * the button is redrawn. The button colour is read from the skin manager once, when the adapter is
 * built.
 */
package com.calmedor.weightrecord.ui.adapter

import com.calmedor.weightrecord.drawable.loadUserAvatar
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.NewFiveImageLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date
import kotlin.math.abs

class SignSuggestUserAdapter :
    BaseQuickAdapter<SocialUserBean, BaseViewHolder>(R.layout.item_same_basic_user_card) {

    var selected = false
    /**
     * Read once at construction, so a later skin change only shows after this property is
     * reassigned and rows are rebound.
     */
    var buttonColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")

    override fun convert(helper: BaseViewHolder, item: SocialUserBean) {
        // Registers rl_focus so the host's item-child click listener receives taps on the follow
        // button.
        helper.addOnClickListener(R.id.rl_focus)
        val imgAvatar = helper.getView<ImageView>(R.id.img_avatar)
        imgAvatar.loadUserAvatar(item.avatar, item.userId)
        val unit = DensityUtil.getWeightUnitName(mContext)
        // Missing counts and weights show as 0. When startDateNum is null, today's date is used,
        // so the day count becomes daysBetween(today, today) + 1. A lastWeightChange of zero or
        // less shows 已减重 with its absolute value, for example -2.5 gives 已减重 2.5 plus the unit;
        // anything above zero shows 已增重.
        helper.setText(R.id.tv_name, item.nickName)
            .setText(
                R.id.tv_desc,
                "${(item.fansCount ?: 0)} 人关注  ${(item.likeCount ?: 0)} 次获赞"
            )
            .setText(
                R.id.tv_content,
                "体重 ${DensityUtil.formatWeightForDisplay(item.startWeight ?: 0f)}$unit->${DensityUtil.formatWeightForDisplay(
                    item.lastWeight ?: 0f)}$unit  经历 ${DateUtils.daysBetween(
                    DateUtils.dateNumToDate(item.startDateNum ?: DateUtils.dateToDateNum(Date())),
                    Date()
                ) + 1}天  ${if ((item.lastWeightChange ?: 0f) <= 0f) "已减重" else "已增重"} ${
                    DensityUtil.formatWeightForDisplay(abs(item.lastWeightChange ?: 0f))}$unit"
            )
        // followStatus 1 draws the gray 已关注 button; any other value, including null, draws the
        // skin-coloured 关注 button. convertPayloads repeats this logic, so both copies must change
        // together.
        if (item.followStatus == 1) {
            helper.getView<TextView>(R.id.tv_focus)
                .setTextColor(Color.parseColor("#80979797"))
            helper.getView<RoundLinearLayout>(R.id.rl_focus)
                .setSolidWithStroke(
                    Color.WHITE, Color.parseColor("#80979797"), false
                )
            helper.setText(R.id.tv_focus, "已关注")
        } else {
            helper.setTextColor(R.id.tv_focus, buttonColor)
            helper.getView<RoundLinearLayout>(R.id.rl_focus)
                .setSolidWithStroke(Color.WHITE, buttonColor, false
                )
            helper.setText(R.id.tv_focus, "关注")
        }
        // The flag passed is true only when vipInfo is non-null and its status is 0.
        helper.setGone(R.id.ll_super, item.vipInfo?.status == 0)
        helper.setGone(R.id.ll_image, !item.lastImage.isNullOrEmpty())
        helper.getView<NewFiveImageLayout>(R.id.view_container).setImageInfoList(item.lastImage)
    }

    /**
     * Used for partial updates. Only a first payload equal to "follow" is handled; it redraws just
     * the follow button and leaves the avatar and images as they are.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: SocialUserBean, payloads: MutableList<Any>) {
        if (payloads[0] == "follow") {
            if (item.followStatus == 1) {
                helper.getView<TextView>(R.id.tv_focus)
                    .setTextColor(Color.parseColor("#80979797"))
                helper.getView<RoundLinearLayout>(R.id.rl_focus)
                    .setSolidWithStroke(
                        Color.WHITE, Color.parseColor("#80979797"), false
                    )
                helper.setText(R.id.tv_focus, "已关注")
            } else {
                helper.setTextColor(R.id.tv_focus, buttonColor)
                helper.getView<RoundLinearLayout>(R.id.rl_focus)
                    .setSolidWithStroke(Color.WHITE, buttonColor, false
                    )
                helper.setText(R.id.tv_focus, "关注")
            }
        }
    }
}
