/*
 * Binds one row per social user, showing nickname, user number, post and fan counts, avatar and a
 * follow button styled by followStatus. The follow button is registered as a child click, so the
 * hosting screen handles follow taps through the adapter's child-click listener and must refresh
 * the row for a new status to show.
 */
package com.calmedor.weightrecord.ui.search.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.util.ResourceUtils

class SearchUserAdapter : BaseQuickAdapter<SocialUserBean, BaseViewHolder>(R.layout.item_search_user, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: SocialUserBean) {
        helper.addOnClickListener(R.id.tv_focus)
            .setText(R.id.tv_name, item.nickName)
            .setText(R.id.tv_xm_id, "小本号：${item.userNo}")
            .setText(R.id.tv_post, "动态 ${item.postCount} | 粉丝 ${item.fansCount}")

        // Only followStatus 1 gives "已关注" with grey text and a stroke background; any other value,
        // 0 included, gives "+关注" in white on the gradient background.
        helper.setText(
            R.id.tv_focus,
            if (item.followStatus == 1) "已关注" else "+关注"
        )

        // ImageLoader loads the avatar into the recycled view on each bind, so every row sets its
        // own image.
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        ImageLoader.loadImage(ivAvatar, item.avatar)

        val tvFocus = helper.getView<TextView>(R.id.tv_focus)
        tvFocus.setTextColor(if (item.followStatus == 1) ResourceUtils.getColor(R.color.color_80979797) else Color.WHITE)
        tvFocus.setBackgroundResource(if (item.followStatus == 1) R.drawable.bg_stroke_gray_radius5 else R.drawable.bg_solid_gradient_radius5)
    }
}
