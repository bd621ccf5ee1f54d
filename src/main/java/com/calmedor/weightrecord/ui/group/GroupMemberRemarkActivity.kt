/*
 * Shows one group member's remark and lets the user edit it, switching between a read-only text
 * view and an input field. The target user id, current remark and initial mode come from the
 * launch intent built by into; an absent or empty remark forces edit mode. Saving calls
 * updateGroupMemberRemark. When boolSignData emits, the screen sends RefreshEvent3 on
 * GroupEventBus and finishes, so it closes only after that emission.
 */
package com.calmedor.weightrecord.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_group_member_remark.*

/**
 * 成员-备注
 */
class GroupMemberRemarkActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(),
    View.OnClickListener {

    /**
     * 操作用户ID
     */
    private var toUserId: Int? = null

    /**
     * 备注
     */
    private var remark: String? = null

    /**
     * 编辑模式
     */
    private var editMode: Boolean = false

    /**
     * 设置立即要看的控件
     */
    override fun layoutId(): Int {
        return R.layout.activity_group_member_remark
    }

    /**
     * 判断状态栏和底部虚拟键的深色还是浅色
     */
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(true, false, R.color.white)

    /**
     * 业务主入口
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this) //默认状态栏字体颜色为黑色
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        bindClickListeners()
        applyButtonTheme()
        observeViewModel()

        // A missing extra gives 0, which is later sent as the target user id.
        toUserId = intent.getIntExtra("toUserId", 0)
        remark = intent.getStringExtra("remark")
        // Stays false when the extra is absent.
        editMode = intent.getBooleanExtra("isEdit", editMode)

        // Must follow the extra reads, since it decides the mode from remark and editMode.
        initRemarkView()
    }

    private fun bindClickListeners() {
        iv_left.setOnClickListener(this)
        ll_complete.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        tv_edit.setOnClickListener(this)
    }

    private fun applyButtonTheme() {
        val manager = SkinThemeManager.getInstance()
        val startColor = manager.getColor("COMMON_BUTTON_START_COLOR")
        val endColor = manager.getColor("COMMON_BUTTON_END_COLOR")
        // The complete button's gradient is taken from the current skin theme's two common button
        // colors.
        ll_complete.setGradient(startColor, endColor, 7)
    }

    private fun observeViewModel() {
        // Any emission, whatever its value, sends the refresh event and closes the screen.
        viewModel.boolSignData.observe(this, Observer {
            //成员列表刷新
            GroupEventBus.send(AppEvents.RefreshEvent3())
            finish()
        })
    }

    private fun initRemarkView() {
        // An empty or absent remark has nothing to show, so edit mode starts regardless of the
        // isEdit extra.
        if (remark.isNullOrEmpty()) {
            editMode = true
        } else {
            // Carriage returns become newlines, so "a\r\nb" shows as "a", a blank line, then "b";
            // both views get the same text, so entering edit mode starts from what was displayed.
            val r = remark!!.replace("\r", "\n")
            tv_remark.text = r
            et_remark.setText(r)
        }
        updateEditState()
    }

    /**
     * 设置编辑状态显示
     */
    private fun updateEditState() {
        // The branches toggle mirror sets of views: back arrow and edit button versus cancel and
        // complete, and remark text versus input field.
        if (editMode) {
            iv_left.hide()
            tv_cancel.show()
            tv_edit.hide()
            ll_complete.show()

            tv_remark.hide()
            et_remark.show()
            // 输入框显示后聚焦到末尾并弹出软键盘
            et_remark.post {
                et_remark.requestFocus()
                et_remark.setSelection(et_remark.length())
                ViewUtil.showSoftInput(et_remark)
            }
        } else {
            iv_left.show()
            tv_cancel.hide()
            tv_edit.show()
            ll_complete.hide()

            tv_remark.show()
            et_remark.hide()
        }
    }

    override fun onClick(v: View?) {
        // Clicks that ClickUtils.isFastDoubleClick flags for this view id are dropped before any
        // branch runs.
        if (ClickUtils.isFastDoubleClick(v!!.id)) {
            return
        }
        when (v.id) {
            R.id.iv_left, R.id.tv_cancel -> {
                finish()
            }
            R.id.ll_complete -> {
                // Only an empty field with no original remark is rejected; clearing an existing
                // remark sends null, so original "A" with an empty field calls
                // updateGroupMemberRemark with a null remark.
                val remarkText = et_remark.text.toString()
                if ((remark.isNullOrEmpty()) && (remarkText.isEmpty())) {
                    showToast(getString(R.string.group_member_remark_03))
                    return
                }
                //修改备注
                viewModel.updateGroupMemberRemark(
                    UserAccountManager.getInstance().getUserId(),
                    toUserId ?: 0,
                    if (TextUtils.isEmpty(remarkText)) null else remarkText
                )
            }
            R.id.tv_edit -> {
                //编辑
                editMode = true
                // Nothing sets editMode back to false, so edit mode is left only by finishing the
                // screen.
                updateEditState()
            }
        }
    }

    /**
     * 启动方法
     */
    companion object {
        @JvmStatic
        fun into(context: Context, toUserId: Int, remark: String?, isEdit: Boolean = false) {
            val starter = Intent(context, GroupMemberRemarkActivity::class.java)
            starter.putExtra("toUserId", toUserId)
            // A null remark leaves the extra out, so getStringExtra returns null and the screen
            // opens in edit mode.
            if (remark != null) {
                starter.putExtra("remark", remark)
            }
            // isEdit defaults to false, which opens view mode when a non-empty remark exists.
            starter.putExtra("isEdit", isEdit)
            context.startActivity(starter)
        }
    }
}
