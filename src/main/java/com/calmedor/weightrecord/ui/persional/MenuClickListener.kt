/*
 * Maps a tapped item in a comment's more-actions popup to copy, delete or report, depending on
 * post kind, recordType and commentType.
 */
package com.calmedor.weightrecord.ui.persional

import android.view.View
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.ui.danmu.DanmuEditMorePop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.util.FileUtils

//评论的更多操作：复制、删除或举报
class MenuClickListener (private val commentType: Int,private val activity: PostContentDetailActivity,private val comment: BBsComment,private val isNoteType:Boolean,private val recordType: Int): DanmuEditMorePop.OnMoreActionListener{
    override fun onItemAction(view: View, position: Int) {
        when(position){
            0->{
                // Position 0 reports only for note posts with recordType 2; otherwise it copies
                // the comment text and shows a toast.
                if (isNoteType&&recordType==2){
                    ReportDanmuActivity.Companion.startWithIds(activity,comment.userId!!,comment.id,comment.danmuId)
                }else{
                    FileUtils.copyTextToClipboard(activity, comment.text)
                    activity.showToast("已复制到剪切板")
                }
            }
            1->{
                // At position 1, commentType 1 opens the delete dialog; other types report; other
                // positions do nothing.
                if (commentType==1){
                    activity.showDeleteCommentDialog(comment.id!!)
                }else{
                    ReportDanmuActivity.Companion.startWithIds(activity,comment.userId!!,comment.id,comment.danmuId)
                }

            }
        }
    }

}
