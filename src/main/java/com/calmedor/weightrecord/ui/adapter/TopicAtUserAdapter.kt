/*
 * Lists users grouped under section headers, for example when picking someone to mention. Header
 * rows and user rows use separate layouts. The base section adapter decides which bind method to
 * call for each entry.
 */
package com.calmedor.weightrecord.ui.adapter

import com.calmedor.weightrecord.drawable.loadUserAvatar
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.mvvm.logic.model.SocialSectionUser

class TopicAtUserAdapter(data: ArrayList<SocialSectionUser>) :
    BaseSectionQuickAdapter<SocialSectionUser, BaseViewHolder>(R.layout.item_social_at_layout, R.layout.item_social_header_layout, data) {

    override fun convert(helper: BaseViewHolder, item: SocialSectionUser) {
        // Normal entries wrap the user in t, and the name and avatar come from it.
        helper.setText(R.id.tv_name, item.t.nickName)
        val imgAvatar = helper.getView<ImageView>(R.id.img_avatar)
        imgAvatar.loadUserAvatar(item.t.avatar, item.t.userId)
    }

    override fun convertHead(helper: BaseViewHolder?, item: SocialSectionUser?) {
        // Header entries carry only their header text.
        helper?.setText(R.id.tv_name, item!!.header)
    }
}
