/*
 * Binds each blocked-user row, showing the avatar and nickname and registering child clicks on the
 * delete button, avatar and name so the hosting screen's item-child listener receives them.
 */
package com.calmedor.weightrecord.ui.me

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean

// 获取“黑名单管理”页面适配器。
class BlackManagerAdapter : BaseQuickAdapter<SocialUserBean, BaseViewHolder>(R.layout.item_black_layout) {
    // 绑定“黑名单管理”页面的页面操作。
    override fun convert(helper: BaseViewHolder, item: SocialUserBean?) {
        helper.addOnClickListener(R.id.delete_tv, R.id.iv_avatar, R.id.tv_name)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        // The avatar loader is given both the image address and the user id of this row's user.
        ivAvatar.loadUserAvatar(item!!.avatar, item.userId)
        helper.setText(R.id.tv_name, item.nickName)
    }
}
