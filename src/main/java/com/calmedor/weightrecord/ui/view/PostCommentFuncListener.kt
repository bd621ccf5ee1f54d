/*
 * Handles a function id chosen for a comment. 10006 opens ReportDanmuActivity with the comment's
 * user, comment and danmu ids, and 10015 copies the comment text to the clipboard and shows a
 * toast. Any other id goes to the optional funcListener.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.util.FileUtils
import com.fenvatia.library.util.ToastUtil

internal class PostCommentFuncListener(
    private val comment: BBsComment,
    private val context: Context,
    private val funcListener: ((Int) -> Unit)?
) : Function1<Int, Unit> {
    override fun invoke(funcId: Int) {
        when (funcId) {
            10006 -> {
                // userId must be non-null here.
                ReportDanmuActivity.startWithIds(context, comment.userId!!, comment.id, comment.danmuId)
            }
            10015 -> {
                FileUtils.copyTextToClipboard(MainApplication.mContext, comment.text)
                ToastUtil.showToast("已复制到剪切板", MainApplication.mContext)
            }
            else -> {
                funcListener?.invoke(funcId)
            }
        }
    }
}
