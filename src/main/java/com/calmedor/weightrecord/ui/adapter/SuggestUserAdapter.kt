/*
 * Binds suggested-user rows with a checkbox and tracks the checked rows in a map from adapter
 * position to user id. Every selection change notifies with payload 1, which sends the bind to
 * convertPayloads, so only the checkbox is redrawn. The selection can be read as a count, as a
 * comma-joined id string or as the live map itself.
 */
package com.calmedor.weightrecord.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import kotlin.math.abs

class SuggestUserAdapter : BaseQuickAdapter<SocialUserBean, BaseViewHolder>(R.layout.item_suggest_user_layout) {

    // Selected users: adapter position -> user id
    private val selectedUsers = HashMap<Int, Int>()

    fun selectAll() {
        for (index in 0..data.size-1){
            // Every item needs a non-null userId; a null one throws here.
            selectedUsers[index] = data[index].userId!!
        }
        notifyItemRangeChanged(0, itemCount, 1)
    }

    fun toggleSelection(position: Int, userId: Int) {
        if (selectedUsers.containsKey(position)) {
            selectedUsers.remove(position)
        } else {
            selectedUsers[position] = userId
        }
        notifyItemChanged(position, 1)
    }

    fun clearSelection() {
        selectedUsers.clear()
        notifyItemRangeChanged(0, itemCount, 1)
    }

    override fun convert(helper: BaseViewHolder, item: SocialUserBean) {
        val imageView = helper.getView<ImageView>(R.id.iv_avatar)
        // The checked state is looked up by position, so a full bind and a payload bind show the
        // same state.
        helper.setChecked(R.id.cb,selectedUsers.containsKey(helper.layoutPosition))
        imageView.loadUserAvatar(item.avatar, item.userId)
        helper.setText(R.id.tv_name, item.nickName)

        helper.setVisible(R.id.tv_status,item.lastWeight != null)

        if(item.lastWeight != null){
            val lastWeightChange = item.lastWeightChange
            // A change of null or 0 gives the no-change text. A positive change gives the gained
            // text with its value, and a negative change gives the lost text with its absolute
            // value. With lastWeight 60 and change -1.2, the line reads: formatted 60, unit, a
            // space, the lost text, formatted 1.2, unit.
            val weightChangeStr = if(lastWeightChange == null || lastWeightChange == 0f)"无变化" else
                if(lastWeightChange > 0) "已增重${ViewUtil.formatWeightForDisplay(lastWeightChange)}${ViewUtil.getWeightUnitName(mContext)}" else "已减重${ViewUtil.formatWeightForDisplay(abs(lastWeightChange))}${ViewUtil.getWeightUnitName(mContext)}"
            helper.setText(R.id.tv_status,"${ViewUtil.formatWeightForDisplay(item.lastWeight!!)}${ViewUtil.getWeightUnitName(mContext)} $weightChangeStr")
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: SocialUserBean?, payloads: MutableList<Any>) {
        helper.setChecked(R.id.cb,selectedUsers.containsKey(helper.layoutPosition))
    }

    fun getSelectedCount(): Int {
        return if (selectedUsers.isEmpty()) {
            0
        } else selectedUsers.size
    }


    fun getSelectedIdsString(): String {
        val sb = StringBuilder()
        if (selectedUsers.size > 0) {
            // Ids come in the map's iteration order, which need not follow position. Ids 12 and 40
            // give "12,40" or "40,12" with no trailing comma, and an empty selection gives an
            // empty string.
            val userIds = selectedUsers.values.toList()
            for (i in 0 until userIds.size) {
                val userId = userIds[i]
                sb.append(userId)
                if (i != userIds.size - 1) {
                    sb.append(",")
                }
            }
        }
        return sb.toString()
    }

    fun getSelectedMap(): HashMap<Int, Int> {
        // This returns the live map, so changes made by the caller alter the selection without
        // redrawing any rows.
        return selectedUsers
    }
}
