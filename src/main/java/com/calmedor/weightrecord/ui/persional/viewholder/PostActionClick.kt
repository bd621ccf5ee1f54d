/*
 * Click handler for the action views of a post item, keyed by view id. Edit taps open either the
 * post editor or the linked record page, and share and report use the holder's bbsDetail. Delete
 * shows a confirm dialog whose action depends on isNoteType. Comment management opens a dialog
 * that reports back through CommentVisibilityChange. Unknown ids do nothing.
 */
package com.calmedor.weightrecord.ui.persional.viewholder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.SharePostDataDialog
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SignActivityLauncher

class PostActionClick(
    private val holder: PostSignHolder,
    private val isNoteType: Boolean
) : (View) -> Unit {

    override fun invoke(it: View) {
        when (it.id) {
            // Both edit buttons lead to the same editor, which is given the whole bbsDetail.
            R.id.rl_edit,
            R.id.rl_edit_pic -> {
                PostContentActivity.Companion.launchWithBbsHome(holder.context, holder.bbsDetail)

            }
            R.id.rl_edit_content -> {
                // 打卡类型为 4、5 时打开对应记录页，其余走 refreshChartLink
                if (holder.bbsDetail!!.punchType != 5 &&
                    holder.bbsDetail!!.punchType != 4
                ) {
                    holder.findChartForPost()
                } else {
                    // dateNum is turned into epoch seconds for the sign page, so a Date at
                    // 86,400,000 ms becomes 86400.
                    val date = (DateUtil.toDate(holder.bbsDetail!!.dateNum!!).time / 1000).toInt()
                    // Only the first linked record's type is used; relationRecordData must hold at
                    // least one entry or this throws.
                    val type = holder.bbsDetail!!.relationRecordData!![0].recordType!!
                    SignActivityLauncher.openSignPage(holder.context as AppCompatActivity, date, type)
                }
            }
            R.id.ll_share -> {
                val dialog = SharePostDataDialog(holder.context)
                dialog.showBbsPost(holder.bbsDetail!!)
                dialog.show()
            }
            R.id.ll_del -> {
                // Note posts are deleted through DeleteNoteConfirm, with the dialog text taken
                // from string resources. Other posts go through DeleteRecordConfirm, which also
                // sends the linked record.
                if (isNoteType) {
                    CommonDialogs.showSecondContentSureDialog((holder.context as AppCompatActivity).supportFragmentManager,
                        holder.context.getString(R.string.warm_tips_dialog_text),
                        holder.context.getString(R.string.note_pic_del_tip),
                        sureListener = DeleteNoteConfirm(holder)
                    )
                } else {
                    CommonDialogs.showSecondContentSureDialog((holder.context as AppCompatActivity).supportFragmentManager,
                        "温馨提示", "确认要将这条打卡内容全部删除吗？",
                        sureListener = DeleteRecordConfirm(holder))
                }
            }
            R.id.ll_comment_manager -> {
                CommonDialogs.showPostCommentManagerDialog((holder.context as AppCompatActivity).supportFragmentManager,
                    holder.bbsDetail!!.commentVisible!!, CommentVisibilityChange(holder)
                )
            }
            R.id.ll_report -> {
                ReportDanmuActivity.Companion.startWithIds(holder.context,
                    holder.bbsDetail!!.userid!!, null, holder.bbsDetail!!.id)
            }
        }
    }

}
