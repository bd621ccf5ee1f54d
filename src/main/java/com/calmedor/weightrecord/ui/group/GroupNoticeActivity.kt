/*
 * Displays and edits a group notice for the leader passed in the Intent, switching between a
 * read-only view and an input field according to editMode. onInit reads the leader, the notice and
 * the isEdit flag. bindNotice then fills the views, and refreshEditMode decides which controls
 * show. Saving goes through GroupViewModel.addGroupNotice with the signed-in user's id.
 * onNoticeLoaded handles each value of groupNoticeData: it stores the value, posts
 * GroupRefreshEvent for GroupMsgActivity, and then either closes the screen when the content is
 * empty or returns to read-only mode.
 */
package com.calmedor.weightrecord.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.GroupNoticeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ui.dialog.YmDialogYesNo
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.util.DateUtils

import kotlinx.android.synthetic.main.activity_group_notice.*

import org.greenrobot.eventbus.EventBus

import java.util.Date

import kotlin.jvm.JvmStatic

class GroupNoticeActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(),View.OnClickListener{
    companion object {
        @JvmStatic
        fun into(context: Context, leader: SocialUserBean, data: GroupNoticeBean, isEdit: Boolean = false) {
            val intent = Intent(context, GroupNoticeActivity::class.java)
            intent.putExtra("leader", leader)
            intent.putExtra("data", data)
            intent.putExtra("isEdit", isEdit)
            context.startActivity(intent)
        }
    }

    /**
     * These keys must match the ones into writes.
     */
    private val noticeExtra = "data"
    private val leaderExtra = "leader"

    private lateinit var leader : SocialUserBean
    private lateinit var groupNoticeBean: GroupNoticeBean
    /**
     * Starts false and is overwritten from the isEdit extra in onInit; bindNotice may also switch
     * it on for the leader when the notice is empty.
     */
    private var editMode = false
    private fun loadNotice() {
        // Sends the whole groupNoticeBean, with content already set by the caller, together with
        // the current user's id.
        viewModel.addGroupNotice(UserAccountManager.getInstance().getUserId(),groupNoticeBean)
    }
    private fun bindClicks() {
        val components : Array<View> = arrayOf(iv_head,tv_name,iv_vip,iv_left,tv_cancel,tv_edit,ll_complete)
        components.forEach {
            it.setOnClickListener(this)
        }
    }
    private fun applyButtonColors(){
        val start = SkinThemeManager.instance.getColor("COMMON_BUTTON_START_COLOR")
        val end = SkinThemeManager.instance.getColor("COMMON_BUTTON_END_COLOR")
        ll_complete.setGradient(start, end, 7)
    }
    override fun layoutId(): Int {
        return R.layout.activity_group_notice
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    private fun observeNotice(){
        viewModel.groupNoticeData.observe(this, Observer { data ->
            onNoticeLoaded(data)
        })
    }

    private fun onNoticeLoaded(data: GroupNoticeBean){
        groupNoticeBean = data
        // The event is posted before the empty check, so listeners also receive a cleared notice.
        EventBus.getDefault().post(AppEvents.GroupRefreshEvent(groupNoticeBean))
        // An empty result means the notice was cleared, so the screen shows a toast and closes
        // instead of showing an empty read-only view.
        if (data.content.isNullOrEmpty()) {
            showToast("小组公告已清空")
            finish()
        } else {
            editMode = false
            refreshEditMode()
            // updateTime counts seconds and formatTime takes milliseconds, so 1700000000 becomes
            // 1700000000000; a null time passes null.
            tv_time.text = DateUtils.formatTime(data.updateTime?.toLong()?.times(1000))
            tv_group_notice.text = data.content
            showWarmTipDialog()
        }
    }


    private fun bindNotice(){
        groupNoticeBean?.let { noticeInfo ->
            val content = noticeInfo.content
            // An empty notice shows the current time. For the leader it also forces editMode on
            // even when isEdit was false, so they start typing at once; other users keep the
            // intent value.
            if (content.isNullOrEmpty()) {
                tv_time.text = DateUtils.formatTime(Date().time)
                if (leader.userId != null && leader.userId == UserAccountManager.getInstance().getUserId() ){
                    editMode = true
                }
            } else {
                // Carriage returns become line feeds for both display and editing, so "a\r\nb"
                // turns into "a\n\nb".
                val str = content.replace("\r", "\n")
                tv_group_notice.text = str
                et_group_notice.setText(str)
                tv_time.text = DateUtils.formatTime(noticeInfo.updateTime?.toLong()?.times(1000))
            }
            // Runs after both branches have settled editMode, so the visible controls match its
            // final value.
            refreshEditMode()
            //显示头像
            if (leader.avatar != null) {
                ImageLoader.load(iv_head, leader.avatar)
            }
            tv_name.text = leader.nickName

            //显示VIP
            leader.vipInfo?.let {
                // Status 0 hides the VIP badge and any other value shows it; a null vipInfo leaves
                // the badge as the layout sets it.
                if (it.status == 0) {
                    ViewUtils.hide(iv_vip)
                } else {
                    ViewUtils.show(iv_vip)
                }
            }
        }
    }

    /**
     * When editMode is false, the read-only text shows, the input is hidden and only the leader
     * sees tv_edit. Otherwise the input and ll_complete show.
     */
    private fun refreshEditMode(){
        if (!editMode) {
            ViewUtils.show(iv_left)
            ViewUtils.hide(tv_cancel)
            if (leader.userId == UserAccountManager.getInstance().getUserId() ){
                 ViewUtils.show(tv_edit)
            } else ViewUtils.hide(tv_edit)
            ViewUtils.hide(ll_complete)
            ViewUtils.show(tv_group_notice)
            ViewUtils.hide(et_group_notice)
        } else {
            ViewUtils.hide(iv_left)
            ViewUtils.show(tv_cancel)
            ViewUtils.hide(tv_edit)

            ViewUtils.show(ll_complete)
            ViewUtils.hide(tv_group_notice)
            ViewUtils.show(et_group_notice)
            // Deferred with post so that focus, cursor placement and the keyboard are applied
            // after the input has been made visible.
            et_group_notice.post { focusEditText() }
        }
    }

    private fun focusEditText(){
        et_group_notice.requestFocus()
        et_group_notice.setSelection(et_group_notice.length())
        ViewUtil.showSoftInput(et_group_notice)
    }

    private fun showWarmTipDialog(){
        val warmTipDialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 53)
        warmTipDialog.setArguments(bundle)
        warmTipDialog.show(supportFragmentManager, "WarmTipDialog")
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        bindClicks()
        applyButtonColors()
        // The observer is attached before the extras are read, and both lateinit fields are
        // assigned before bindNotice, which needs them.
        observeNotice()
        leader = intent.getSerializableExtra(leaderExtra) as SocialUserBean
        groupNoticeBean = intent.getSerializableExtra(noticeExtra) as GroupNoticeBean
        editMode = intent.getBooleanExtra("isEdit",editMode  )
        bindNotice()
    }

    override fun onClick(v: View?) {
        // Taps that ClickUtils.isFastDoubleClick flags for this view id are ignored.
        if (ClickUtils.isFastDoubleClick(v!!.id)) return

        when(v.id){
            R.id.iv_left,R.id.tv_cancel ->{
                finish()
            }
            R.id.iv_head,R.id.tv_name ->{
                // A null leader id is passed as 0.
                PersonalDataCenterActivity.start(this, leader.userId ?: 0)
            }
            R.id.tv_edit ->{
                editMode = true
                refreshEditMode()
            }
            R.id.ll_complete ->{
                val content = et_group_notice.text.toString()
                val cont = groupNoticeBean?.content
                // There is nothing to save when both the stored content and the typed content are
                // empty, so the screen closes without a request.
                if (cont.isNullOrEmpty() && content.isEmpty()){
                    finish()
                    return
                }
                groupNoticeBean?.let {
                    // Non-empty text is saved at once; emptying an existing notice asks for
                    // confirmation first.
                    if (content.isNotEmpty()) {
                        groupNoticeBean.content = content
                        loadNotice()
                    }else{
                        confirmClearNotice()
                    }
                }
            }
            R.id.iv_vip ->{
                PersonalVipActivity.start(this,  6)
            }
        }
    }

    private fun confirmClearNotice(){
        // Only the yes button clears the content and submits it; setCancelable(false) stops back
        // presses and outside taps from closing the dialog without a choice.
        YmDialogYesNo.Builder(this, "是否清空公告内容")
            .setBtnNoText(
                ResourceUtils.getString(R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
            .setBtnYesText(ResourceUtils.getString(R.string.sure)) { dialog, _ ->
                dialog.dismiss()
                // The empty string is sent as the new content; if groupNoticeData then carries
                // empty content, onNoticeLoaded closes the screen.
                groupNoticeBean.content = ""
                loadNotice()
            }.create().apply { setCancelable(false) }.show()
    }
}
