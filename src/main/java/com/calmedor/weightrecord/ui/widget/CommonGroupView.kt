/*
 * Shows a group entry icon whose image depends on whether the group is full, and opens that
 * group's page when tapped. The view starts hidden, because init binds with no data. It becomes
 * visible only once bindGroupInfo or bindItem supplies a positive group id.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.mvvm.logic.model.GroupBaseInfo
import com.calmedor.weightrecord.ui.group.GroupInfoActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import kotlin.jvm.JvmOverloads
import kotlinx.android.synthetic.main.layout_common_group.view.*

/**
 * 圈子入口控件
 */
class CommonGroupView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_group, this, true)
        bindGroupInfo()
    }

    /**
     * 绑定圈子信息
     */
    fun bindGroupInfo(groupInfo: GroupBaseInfo? = null) {
        val valueFull = SkinThemeManager.get().getDrawable("USER_GROUP_LOGO_FULL")
        val valueFullUn = SkinThemeManager.get().getDrawable("USER_GROUP_LOGO_FULL_UN")
        val groupId = groupInfo?.groupId ?: 0 // 圈子id
        // A null groupInfo makes this false, since null never equals 0.
        val isFull = groupInfo?.joinable == 0 // 圈子是否满了
        if (groupId > 0) {
            if (isFull) {
                iv_common_group.setImageDrawable(valueFull)
            } else {
                iv_common_group.setImageDrawable(valueFullUn)
            }
            visibility = VISIBLE
        } else {
            visibility = GONE
        }

        // Set on every bind, replacing the earlier listener so a tap uses the latest groupInfo.
        iv_common_group.setOnClickListener {
            openGroupInfo(groupInfo, this)
        }
    }

    /**
     * 绑定CommonGroupView
     */
    fun bindItem(item: GroupItemBean? = null) {
        val groupBaseInfo = GroupBaseInfo()
        if (item != null) {
            groupBaseInfo.groupId = item.id
            // Missing counts are treated as 0, so an item with neither count is marked full (0 >=
            // 0).
            if ((item.joinCount ?: 0) >= (item.userCount ?: 0)) {
                groupBaseInfo.joinable = 0
            }
        }
        bindGroupInfo(groupBaseInfo)
    }

    /**
     * 点击跳转
     */
    private fun openGroupInfo(groupInfo: GroupBaseInfo?, group: CommonGroupView) {
        // 进入圈子主页
        groupInfo?.groupId?.let {
            // Nothing opens when groupInfo or its id is null.
            GroupInfoActivity.start(group.context, it.toInt())
        }
    }
}
