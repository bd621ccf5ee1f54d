/*
 * Shows an invite screen for one group and, when the share row is tapped, requests an auth token
 * for the current user and opens a WeChat mini program page carrying the group's details and that
 * token. The group arrives as the "data" extra written by into. A tap calls refreshData, the view
 * model later emits the token on authTokenData, and onLinkReady passes it to launchMiniProgram,
 * where buildSharePath builds the query string from groupItem.
 */
package com.calmedor.weightrecord.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.util.AppUtil
class GroupInviteActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(), View.OnClickListener {

    private lateinit var groupItem: GroupItemBean

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_invite
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()

        initViews()
        observeData()
        // into stores the GroupItemBean under this key, and the cast assumes it is there.
        groupItem = intent.getSerializableExtra("data") as GroupItemBean
    }

    private fun initViews() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_invite_wx).setOnClickListener(this)
    }

    private fun observeData() {
        // Every non-empty token emitted opens the mini program, so each tap on the share row can
        // lead to one launch.
        viewModel.authTokenData.observe(this, ::onLinkReady)
    }

    private fun onLinkReady(link: String?) {
        if (link.isNullOrEmpty()) return
        launchMiniProgram(this, link)
    }

    // Query string handed to the mini program page; empty when the group has no id
    private fun buildSharePath(link: String?): String {
        val builder = StringBuilder()
        val id = groupItem.id ?: return ""
        // Optional fields are added only when present, so absent values leave their key out. For
        // example, id 7, name "Run", user "amy" and token "t1" give
        // "groupId=7&name=Run&inviteId=amy&accessToken=t1".
        builder.append("groupId=").append(id)
        groupItem.icon?.let { builder.append("&icon=").append(it) }
        groupItem.name?.let { builder.append("&name=").append(it) }
        groupItem.joinCount?.let { builder.append("&joinCount=").append(it) }
        // Unlike the other fields, introduce is also skipped when it is an empty string.
        if (!groupItem.introduce.isNullOrEmpty()) {
            builder.append("&introduce=").append(groupItem.introduce)
        }
        groupItem.level?.let { builder.append("&level=").append(it) }
        groupItem.visible?.let { builder.append("&visible=").append(it) }
        groupItem.userId?.let { builder.append("&leaderId=").append(it) }
        // Avatar and nickname are appended without a null check, so a null value is written as the
        // text "null".
        groupItem.leader?.let { leader ->
            builder.append("&leaderAvatar=").append(leader.avatar)
                .append("&leaderName=").append(leader.nickName)
        }
        groupItem.verifyInfo?.let { verifyInfo ->
            builder.append("&vipName=").append(verifyInfo.title)
        }
        // Uses the fixed inviteId weightNote when no user is signed in or the user has no
        // userName.
        if (UserAccountManager.getInstance().currentUser == null || UserAccountManager.getInstance().currentUser.userName.isNullOrEmpty()) {
            builder.append("&inviteId=weightNote")
        } else {
            builder.append("&inviteId=").append(UserAccountManager.getInstance().currentUser.userName)
        }
        builder.append("&accessToken=").append(link)
        return builder.toString()
    }

    private fun launchMiniProgram(context: Context, link: String?) {
        AppUtil.launchMiniProgram(
            context,
            "YOUR_MINI_PROGRAM_ID",
            "pages/group/invate/privateShare" + "?" + buildSharePath(link),
            "YOUR_WECHAT_APP_ID"
        )
    }

    private fun refreshData() {
        // Only starts the request; the token comes back later through authTokenData.
        viewModel.loadUserAuthToken(UserAccountManager.getInstance().userId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> finish()
            R.id.ll_group_invite_wx -> refreshData()
        }
    }

    companion object {
        @JvmStatic
        fun into(context: Context, data: GroupItemBean) {
            context.startActivity(Intent(context, GroupInviteActivity::class.java).apply {
                putExtra("data", data)
            })
        }
    }
}
