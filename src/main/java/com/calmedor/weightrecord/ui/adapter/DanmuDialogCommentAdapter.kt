/*
 * Holds the comments of one danmu, and `replaceDanmu` must supply that danmu before any comment is
 * deleted. A comment's more-menu first requires login. It then uses the current user id to decide
 * whether the viewer wrote the comment or the danmu, and opens a `DanmuEditMorePop` offering copy,
 * report or delete. Deleting asks for confirmation, calls `DanmuManager`, then removes the row and
 * lowers the danmu's comment count.
 */
package com.calmedor.weightrecord.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.drawable.showToastMessage
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.DanmuEditMorePop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.sign.DanmuManager
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.ResourceUtil

class DanmuDialogCommentAdapter(val fragment: Fragment) : BaseQuickAdapter<DanmuResponse.Comment, BaseViewHolder>(R.layout.item_bbs_comment_layout) {
    /**
     * Read with `!!` in `deleteComment`, so it must be set before a delete is confirmed.
     */
    var danmu: DanmuResponse? = null
    var isExpanded: Boolean = false
    public fun replaceDanmu(danmu: DanmuResponse) {
        this.danmu = danmu
    }


    override fun convert(helper: BaseViewHolder, item: DanmuResponse.Comment?) {
    }

    /**
     * Writing the comment gives popMode 1 (copy, delete). The danmu owner viewing someone else's
     * comment gets popMode 1 plus the report flag. Anyone else gets popMode 2 (copy, report).
     */
    private fun showMoreMenu(fragment: Fragment, item: DanmuResponse?, comment: DanmuResponse.Comment?, itemEditIv:View, isMe: Boolean, text: String) {
        if (!ensureLoggedIn()) {
            return
        }
        //1是自己的评论，2是别人的评论
        val menuMode: Int = if (comment!!.userId != UserAccountManager.getInstance().getUserId()) 2 else 1

        //是不是自己发的弹幕
        val isPostOwner = UserAccountManager.getInstance().getUserId() == item!!.userid
        //1显示删除，2显示举报
        val popMode: Int = if (isPostOwner || menuMode == 1) 1 else 2
        val pop = DanmuEditMorePop(fragment,
                object : DanmuEditMorePop.OnMoreActionListener {
                    override fun onItemAction(view: View, position: Int) {
                        when (position) {
                            // Position 0 reports only for the danmu owner on another user's
                            // comment; in every other case it copies the text.
                            0 -> if (isPostOwner&&menuMode==2) {

                                ReportDanmuActivity.startWithResponse(UiManager.getInstance().topActivity,item,comment)
                            } else {
                                FileUtils.copyTextToClipboard(mContext, text)
                                mContext.showToastMessage("已复制到剪切板")

                            }

                            1 -> {
                                // Position 1 deletes for one's own comments or for any comment
                                // under one's own danmu, and reports otherwise.
                                if (popMode==1)
                                {
                                    showDeleteDialog(mContext,comment)
                                }
                                else
                                {
                                    ReportDanmuActivity.startWithResponse(UiManager.getInstance().topActivity,item,comment)
                                }
                            }


                        }


                    }


                })
        pop.setLabels(popMode,isPostOwner&&menuMode==2).showPopupWindow(itemEditIv)
    }

    private fun showDeleteDialog(context: Context, item: DanmuResponse.Comment) {
        // Not cancelable, so only the two buttons close it; the positive button starts deletion
        // before dismissing.
        val mDialog = YesNoDialog.Builder(context, "是否删除此条评论")
                .setNegativeButtonText(ResourceUtil.getString(R.string.cancel)) { di: DialogInterface, i: Int ->
                    Tracker.onClick(di, i)
                    di.dismiss()
                }.setPositiveButtonText(ResourceUtil.getString(R.string.sure)) { di: DialogInterface, i: Int ->
                    Tracker.onClick(di, i)
                  deleteComment(item,context)
                    di.dismiss()
                }
                .setCancelable(false)
                .create()
        mDialog.show()

    }

    private fun deleteComment(item:DanmuResponse.Comment,context: Context){
        var danmuManager = DanmuManager.getInstance(context)
        danmuManager.deleteComment(danmu!!.id!!,item){
            onCommentDeleted(item,it)
        }
    }

    /**
     * The count is floored at zero: 3 becomes 2, while null or 0 becomes 0. The list is refreshed
     * only when `danmu` is set.
     */
    private fun onCommentDeleted(item:DanmuResponse.Comment,commentCount:Int?){
        data.remove(item)
        danmu?.apply {

            this.commentStatus = commentCount
           if (this.commentCount!=null&&this.commentCount!!>0)
           {
               this.commentCount = this.commentCount!! - 1

           }
            else
           {
               this.commentCount=0
           }
            notifyDataSetChanged()

        }

    }
/**
 * Returns false when no danmu is loaded; otherwise compares the id with the danmu author's userid.
 */
fun isOwner(userid:Int):Boolean{
    if (danmu==null)
        return false
    else
    {
       return danmu?.userid==userid
        }

}

    /**
     * Callers abort on false. When logged out, it also shows a `WarmTipDialog` on the top
     * activity, which must be an `AppCompatActivity` for the cast to succeed.
     */
    private fun ensureLoggedIn(): Boolean {
        val login = UserAccountManager.getInstance().isLogin()
        if (!login) {
            WarmTipDialog().apply {

                arguments = Bundle().apply {
                    putInt("type", 23)
                }
            }.show((UiManager.getInstance().topActivity as (AppCompatActivity)).supportFragmentManager, "WarmTipDialog")
        }
        return login
    }


}
