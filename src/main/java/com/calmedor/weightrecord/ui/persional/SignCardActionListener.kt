package com.calmedor.weightrecord.ui.persional

import android.view.View
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.SharePostDataDialog
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.util.SignActivityLauncher

/**
 * Handles menu clicks for one sign card. Edit, post and report use the card passed in, but share
 * and delete go through the activity.
 */
private class SignCardActionListener (activity: PostDataDetailActivity, card: SignCard) : (View) -> Unit {

    private val activity: PostDataDetailActivity
    private val card: SignCard

    init {
        this.activity = activity
        this.card = card
    }

    override fun invoke(view: View) {
            when(view.id) {
                R.id.rl_edit_content -> {
                    SignActivityLauncher.launchSignActivityForCard(activity, card.cardType!!, card)
                }
                R.id.rl_edit_pic -> {
                    // card types 2002..2005 are posted with punch type 5, all others with 4
                    var punchType = 4
                    when (card.cardType) {
                        2002, 2003, 2004, 2005 -> {
                            punchType = 5
                        }
                    }
                    // Links the new post to this card by its type and id, passed on as a JSON
                    // string. cardType, id and eventTime must all be non-null.
                    val data = RelationRecordData()
                    data.recordType = card.cardType!!
                    data.recordUniqueId = card.id!!
                    PostContentActivity.launchWithRecordData(activity, card.eventTime!!, punchType, JSON.toJSONString(data))
                }
                R.id.ll_del -> {
                    CommonDialogs.showSecondContentSureDialog(activity.supportFragmentManager, "温馨提示", "确认要将这条打卡内容全部删除吗？", sureListener = DeleteSignCardConfirm(activity = activity))
                }
                R.id.ll_share -> {
                    val dialog = SharePostDataDialog(activity)
                    // Shares activity.post, so a post must be loaded even on a card page.
                    dialog.showBbsPost(activity.post!!)
                    dialog.show()
                }
                R.id.ll_report -> {
                    // Reports the card owner's id with no post id.
                    ReportDanmuActivity.startWithIds(activity = activity, card.userId!!, null, null)
                }
            }
    }

}
