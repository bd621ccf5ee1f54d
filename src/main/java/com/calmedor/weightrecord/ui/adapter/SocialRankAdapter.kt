/*
 * Binds one ranking row per SocialUserBean: a rank badge, the nickname, a signed weight change and
 * the avatar. Row position alone decides the badge. The current user's avatar gets an edge
 * transformation, while every other avatar loads with a default-avatar fallback. Avatar and name
 * taps are registered as child clicks for any listener set on the adapter.
 */
package com.calmedor.weightrecord.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.transform.EdgeTransformation as CropTransformation2
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.drawable.loadTransformedUrl
import com.calmedor.weightrecord.drawable.loadUrlWithDefaultAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import kotlin.math.abs

class SocialRankAdapter : BaseQuickAdapter<SocialUserBean, BaseViewHolder>(R.layout.item_rank_layout) {
    override fun convert(helper: BaseViewHolder, item: SocialUserBean) {
        // The first three ranks show a medal background instead of a number
        val resId: Int
        when(helper.layoutPosition) {
            0 -> {
                helper.setText(R.id.tv_rank_position,"")
                resId = R.drawable.ic_rank_first;
            }
            1 -> {
                helper.setText(R.id.tv_rank_position,"")
                resId = R.drawable.ic_rank_second;
            }
            2 -> {
                helper.setText(R.id.tv_rank_position,"")
                resId = R.drawable.ic_rank_third;
            }
            else -> {
                // From the fourth row on, the rank is shown 1-based over the plain badge
                // background, so layoutPosition 3 displays 4.
                helper.setText(R.id.tv_rank_position,(helper.layoutPosition + 1).toString())
                resId = R.drawable.ic_rank_bg;
            }
        }

        helper.setText(R.id.tv_name,item.nickName)
            .setBackgroundRes(R.id.tv_rank_position,resId)
        val value = item.lastWeightChange
        // The weight-change text is set when a value is present and cleared otherwise.
        if (value != null) {
            val lastWeightChange =  value.toFloat()
            // Zero counts as non-negative and gets a plus sign. The magnitude is formatted
            // separately, so -1.5 becomes "-", then the formatted 1.5, then the unit name.
            val weightMinus = lastWeightChange < 0
            val stringBuilder = StringBuilder()
            if (weightMinus) {
                stringBuilder.append("-")
            } else {
                stringBuilder.append("+")
            }
            stringBuilder.append(ViewUtil.formatWeightForDisplay(abs(lastWeightChange)))
                .append(ViewUtil.getWeightUnitName(mContext))
            helper.setText(R.id.tv_weight_change, stringBuilder.toString())
        } else {
            // Clearing matters because rows are recycled and would otherwise keep the previous
            // user's text.
            helper.setText(R.id.tv_weight_change, "")
        }
        val imageView = helper.getView<ImageView>(R.id.iv_avatar)
        val userId = item.userId
        // The null check keeps a missing userId from ever matching the logged-in user.
        if (userId != null && UserAccountManager.getInstance().getUserId() == userId) {
            imageView.loadTransformedUrl(
                item.avatar, CropTransformation2(
                    ViewUtil.dpToPx(
                        2f
                    )
                )
            )
        } else {
            loadUrlWithDefaultAvatar(imageView, item.avatar, R.drawable.ic_user_def_avatar)
        }
        // Both ids reach the same child-click listener, so its handler has to tell the avatar and
        // the name apart by view id.
        helper.addOnClickListener(R.id.iv_avatar,R.id.tv_name)

    }

}
