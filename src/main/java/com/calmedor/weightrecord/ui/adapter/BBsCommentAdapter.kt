/*
 * Binds each BBsComment row of a list with its time, avatar, name and comment text, and shows the
 * landlord_ll badge when the commenter is the author of the current danmu. The danmu is kept in a
 * field set through updateDanmu, and isLandlord compares user ids against it, so no badge or
 * "(楼主)" tag appears until updateDanmu has been called. Taps on the avatar or the name open the
 * commenter's personal data page, and clickView is registered as a child-click target. A private
 * popup routine is gated on login and picks its labels and actions from whether the current user
 * owns the danmu or the comment.
 */
package com.calmedor.weightrecord.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.drawable.showToastMessage
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.DanmuEditMorePop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.FileUtils

class BBsCommentAdapter : BaseQuickAdapter<BBsComment, BaseViewHolder>(R.layout.item_bbs_comment_layout) {

    /**
     * Returns true when the user is logged in. Otherwise it shows a WarmTipDialog with type 23 on
     * the top activity and returns false. The cast requires that activity to be an
     * AppCompatActivity.
     */
    private fun checkLogin(): Boolean {
        return if (!UserAccountManager.getInstance().isLogin()) {
            val warmTipDialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 23)
            warmTipDialog.arguments = bundle
            warmTipDialog.show((UiManager.getInstance().getTopActivity() as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
            false
        } else {
            true
        }
    }

    private fun showMorePopup(fragment: Fragment, danmu: DanmuResponse?, item: DanmuResponse.Comment?, view: View, isMe: Boolean, text: String) {
        if (!checkLogin()) {
            return
        }
        // 1: the current user owns the danmu or the comment, 2: otherwise
        var popType = 2
        var commentOwnerType = 2
        var isDanmuOwner = false
        // Worked case: the current user owns the danmu but not the comment. Then commentOwnerType
        // is 2, isDanmuOwner is true and popType is 1. Action 0 opens the report screen, action 1
        // calls handleComment, and setLabels gets true as its second argument.
        commentOwnerType = if (item!!.userId == UserAccountManager.getInstance().getUserId()) 1 else 2
        isDanmuOwner = UserAccountManager.getInstance().getUserId() == danmu!!.userid
        popType = if (isDanmuOwner || commentOwnerType == 1) 1 else 2
        DanmuEditMorePop(fragment, object : DanmuEditMorePop.OnMoreActionListener {
            override fun onItemAction(view: View, actionType: Int) {
                when (actionType) {
                    0 -> {
                        if (isDanmuOwner && commentOwnerType == 2) {
                            ReportDanmuActivity.startWithResponse(UiManager.getInstance().topActivity, danmu, item)
                        } else {
                            FileUtils.copyTextToClipboard(mContext, text)
                            mContext.showToastMessage("已复制到剪切板")
                        }
                    }
                    1 -> {
                        if (popType == 1) {
                            handleComment(mContext, item)
                        } else {
                            ReportDanmuActivity.startWithResponse(UiManager.getInstance().topActivity, danmu, item)
                        }
                    }
                }
            }
        })
            .setLabels(popType, isDanmuOwner && commentOwnerType == 2)
            .showPopupWindow(view)
    }
    var landlordVisible = false
    var danmu: DanmuResponse? = null

    fun updateDanmu(danmu: DanmuResponse) {
        this.danmu = danmu
    }

    /**
     * Returns false while danmu or its userid is null. Otherwise it compares the boxed userid with
     * the given id.
     */
    fun isLandlord(userid: Int): Boolean {
        val danmu = danmu ?: return false
        return danmu.userid?.equals(userid) ?: false
    }

    override fun convert(helper: BaseViewHolder, item: BBsComment) {
        helper.addOnClickListener(R.id.clickView)
        // createTime holds seconds, so it is multiplied by 1000 to give milliseconds before
        // formatting.
        helper.setText(R.id.tv_comment_time, item.createTime?.toLong()?.let { DateUtil.formatRecordTime(it*1000) })
        val clickView = helper.getView<AppCompatImageView>(R.id.clickView)
        val avatarView = helper.getView<ImageView>(R.id.iv_comment_avatar)
        avatarView.loadUserAvatar(item.avatar, item.userId)
        helper.setText(R.id.tv_comment_name, item.userName)
        val content = StringBuilder()
        var landlord = ""
        // The "(楼主)" tag is added only when the user being replied to is the danmu's author.
        item.replyUserId?.let {
            landlord = if (isLandlord(it)) "(楼主)" else ""
        }
        if (item.replyUserId != null) {
            content.append("回复")
                    .append("@${item.replyUserName}")
                    .append(landlord)
                    .append("：")
                    .append(item.text)
            val styledContent = SpannableString(content)
            // The span starts at index 2, just after the two characters of "回复", which is the "@".
            // It ends at length + 3, so it covers "@" plus the name. For example, with the name
            // "Amy" it covers indices 2 to 6, which is "@Amy".
            item.replyUserName?.let { styledContent.setSpan(ForegroundColorSpan(Color.BLACK), 2, it.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            item.replyUserName?.let { styledContent.setSpan(StyleSpan(Typeface.BOLD), 2, it.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            // This span ends where the name span ends, because the length of "回复@name" is name
            // length + 3. It also takes in the "回复" prefix. No tag or reply text is included.
            styledContent.setSpan(ForegroundColorSpan(Color.parseColor("#FF2D7DE2")), 0, "回复@${item.replyUserName}".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.getView<TextView>(R.id.tv_comment_content).text = styledContent
        } else {
            // A row with no replyUserId gets plain, unstyled text.
            content.append(item.text)
            helper.getView<TextView>(R.id.tv_comment_content).text = content
        }
        helper.setOnClickListener(R.id.iv_comment_avatar) {
            // item.userId!! throws at tap time if the comment has no userId.
            mContext?.let { PersonalDataCenterActivity.start(it, item.userId!!) }
        }
        helper.setOnClickListener(R.id.tv_comment_name) {
            mContext?.let { PersonalDataCenterActivity.start(it, item.userId!!) }
        }
        val lord = helper.getView<View>(R.id.landlord_ll)
        // userId is forced non-null here, so a comment without a userId throws as soon as its row
        // is bound.
        if (isLandlord(item.userId!!)) {//是否是楼主
            lord.visibility = View.VISIBLE
        } else {
            lord.visibility = View.GONE
        }
    }

    private fun processComment(danmuResponse: DanmuResponse.Comment?, context: Context) {}

    private fun handleComment(context: Context, item: DanmuResponse.Comment?) {}
}
