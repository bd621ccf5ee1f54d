/*
 * Click handler for the action views of a sign-card item, usable wherever a (View) -> Unit
 * listener is taken. It picks a branch by the tapped view's id: edit the card, open post content
 * linked to the card, share the holder's post, confirm deletion through DeleteCardConfirm, or
 * report the card's author. Any other id does nothing. It reads the holder's context and bbsDetail
 * but keeps no state of its own.
 */
package com.calmedor.weightrecord.ui.persional.viewholder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.SharePostDataDialog
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.util.SignActivityLauncher

class CardActionClick(
    private val holder: PostSignHolder,
    private val card: SignCard) : (View) -> Unit {

    override fun invoke(it: View) {
        when (it.id) {
            R.id.rl_edit_content -> {
                // The holder's context must be an AppCompatActivity, or this cast throws.
                SignActivityLauncher.launchSignActivityForCard((holder.context as AppCompatActivity), card.cardType, card)
            }
            R.id.rl_edit_pic -> {
                // 卡片类型 2002~2005 对应 5，其余为 4
                val type = when (card.cardType) {
                    2002, 2003, 2004, 2005 -> {
                        5
                    }
                    else -> {
                        4
                    }
                }
                // The card goes to the editor as a JSON string. For card type 2003 the call gets
                // type 5, and for any type outside 2002 to 2005 it gets 4.
                val data = RelationRecordData()
                data.recordType = card.cardType
                data.recordUniqueId = card.id
                PostContentActivity.Companion.launch(holder.context, card.eventTime.toLong(), type,
                    JSON.toJSONString(data)
                )
            }
            R.id.ll_share -> {
                val dialog = SharePostDataDialog(holder.context)
                dialog.showBbsPost(holder.bbsDetail!!)
                dialog.show()
            }
            R.id.ll_del -> {
                CommonDialogs.showSecondContentSureDialog((holder.context as AppCompatActivity).supportFragmentManager,
                    "温馨提示", "确认要将这条打卡内容全部删除吗？",
                    sureListener = DeleteCardConfirm(holder))
            }
            R.id.ll_report -> {
                ReportDanmuActivity.Companion.startWithIds(holder.context,
                    card.userId, null, null)
            }
        }
    }

}
