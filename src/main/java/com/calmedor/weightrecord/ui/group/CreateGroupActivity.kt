/*
 * Lets the user pick between an open and a private group, then routes to the matching creation
 * screen. onInit styles the status bar and the bottom button, wires every click to onClick, and
 * preselects the open type through setGroupType. setGroupType records the choice in groupOpen and
 * swaps the two check icons. Pressing the bottom button needs a stored phone number; without one a
 * dialog is shown instead of moving on. The activity finishes itself when a CenterAddEvent
 * arrives, which CreateGroupOpenActivity posts from its sign row.
 */
package com.calmedor.weightrecord.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.group.viewmodel.GroupDataViewModel
import com.calmedor.weightrecord.ui.me.AccountDataActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateGroupActivity : KBaseActivity<GroupDataViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Null until setGroupType runs; true means open and false means private, and onClick reads it
     * to pick the next screen.
     */
    private var groupOpen: Boolean? = null

    override fun layoutId(): Int = R.layout.activity_group_create

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        bindClickListeners()
        applyButtonColors()
        setGroupType(true)
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_create_group_open).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_create_group_private).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.ll_bottom).setOnClickListener(this)
    }

    private fun applyButtonColors() {
        val skin = SkinThemeManager.getInstance()
        val start = skin.getColor("COMMON_BUTTON_START_COLOR")
        val end = skin.getColor("COMMON_BUTTON_END_COLOR")
        findViewById<RoundLinearLayout>(R.id.ll_bottom).setGradient(start, end, 7)
    }

    private fun setGroupType(openGroup: Boolean) {
        groupOpen = openGroup
        // Theme type 2 picks the blue selected icon; any other value picks the red one.
        val themeColor = SkinThemeManager.getInstance().themeType
        val selectedRes = if (themeColor == 2) {
            R.drawable.ic_group_create_selected_blue
        } else {
            R.drawable.ic_group_create_selected_red
        }

        // Selected state uses the active theme color; unselected stays neutral.
        findViewById<ImageView>(R.id.iv_create_group_open).setImageResource(
            if (openGroup) selectedRes else R.drawable.ic_group_create_unselected
        )
        // The two icons are always set as a pair, so exactly one of them shows as selected at a
        // time.
        findViewById<ImageView>(R.id.iv_create_group_private).setImageResource(
            if (openGroup) R.drawable.ic_group_create_unselected else selectedRes
        )
    }

    private fun hasPhoneNumber(): Boolean {
        val phone = UserAccountManager.getInstance().currentUser.phoneNo
        // A null phone number and an empty one both count as missing.
        return !phone.isNullOrEmpty()
    }

    private fun showBindPhoneTip() {
        val dialog = WarmTipDialog()
        val args = Bundle()
        args.putInt("type", 47)
        dialog.arguments = args
        dialog.show(supportFragmentManager, "WarmTipDialog")
        // The listener gets whether the user chose to go and edit the number; only true opens
        // AccountDataActivity, and this screen stays open either way.
        dialog.setDoneListener { startModifyNumber ->
            if (startModifyNumber) {
                AccountDataActivity.start(this)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> finish()
            R.id.cl_create_group_open -> setGroupType(true)
            R.id.cl_create_group_private -> setGroupType(false)
            R.id.ll_bottom -> {
                // The checks run in order: a type must be chosen, then a phone number must exist,
                // and only then is the next screen opened.
                if (groupOpen == null) {
                    showToast("请选择类型")
                    return
                }
                if (!hasPhoneNumber()) {
                    showBindPhoneTip()
                    return
                }
                // The non-null assertion holds because the null case already returned above.
                if (groupOpen!!) {
                    CreateGroupOpenActivity.into(this)
                } else {
                    CreateGroupPrivateActivity.into(this)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCenterAddEvent(event: AppEvents.CenterAddEvent?) {
        finish()
    }

    companion object {
        @JvmStatic
        fun into(context: Context) {
            context.startActivity(Intent(context, CreateGroupActivity::class.java))
        }

    }
}
