package com.calmedor.weightrecord.ui.persional

import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.SharePostDataDialog
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SignActivityLauncher
import kotlin.jvm.internal.Ref

/**
 * Dispatches clicks from the post action menu by view id. Ids not listed are ignored. isNoteType
 * is read through the Ref at click time, so changes made after construction are seen.
 */
private class PostDataActionListener(activity: PostDataDetailActivity, isNoteType: Ref.BooleanRef) : (View) -> Unit {

    private val activity: PostDataDetailActivity
    private val isNoteType: Ref.BooleanRef

    init {
        this.activity = activity
        this.isNoteType = isNoteType
    }

    override fun invoke(view: View) {
            when(view.id) {
                R.id.rl_edit_content -> {
                    // punch types 5 and 4 are edited on the sign page, the rest in the weight dialog
                    if (activity.post?.punchType == 5 || activity.post?.punchType == 4) {
                        // Converts dateNum from milliseconds to epoch seconds, e.g. 1 700 000 000
                        // 000 ms becomes 1 700 000 000. This needs a non-empty recordDataSummary.
                        SignActivityLauncher.openSignPage(
                            activity,
                            (DateUtil.toDate(activity.post?.dateNum!!).time / 1000).toInt(),
                            activity.post?.recordDataSummary?.get(0)?.recordType!!
                        )
                    } else {
                        activity.showEditWeightDialog()
                    }

                }
                // Both edit ids open the same post editor with the current post.
                R.id.rl_edit, R.id.rl_edit_pic -> {
                    PostContentActivity.launchWithBbsHome(activity, activity.post)
                }
                R.id.ll_del -> {
                    // Note posts show the string-resource warning and delete only the note. Other
                    // posts are deleted together with their first linked record.
                    if (isNoteType.element) {
                        CommonDialogs.showSecondContentSureDialog(activity.supportFragmentManager,
                                activity.getString(R.string.warm_tips_dialog_text),
                                activity.getString(R.string.note_pic_del_tip),
                                sureListener = DeleteNoteConfirm(activity = activity))
                    }else {
                        CommonDialogs.showSecondContentSureDialog(activity.supportFragmentManager, "温馨提示", "确认要将这条打卡内容全部删除吗？", sureListener = DeleteRecordConfirm(activity = activity))
                    }
                }
                R.id.ll_share -> {
                    val dialog = SharePostDataDialog(activity)
                    dialog.showBbsPost(activity.post!!)
                    dialog.show()
                }
                R.id.ll_report -> {
                    ReportDanmuActivity.startWithIds(activity = activity, activity.post?.userid!!, null, activity.post!!.id)
                }
                R.id.ll_comment_manager -> {
                    // commentVisible must be set. The choice made in the dialog is saved through
                    // CommentVisibilityListener.
                    val commentVisible = activity.post?.commentVisible!!
                    CommonDialogs.showPostCommentManagerDialog(activity.supportFragmentManager, commentVisible, CommentVisibilityListener(
                            activity)
                    )
                }
            }
    }

}
