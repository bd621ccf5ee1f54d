/*
 * Shows a thank-you page after a VIP purchase; the page is a host for a success dialog fragment.
 * The scene number is read from an optional VipPayBean extra and selects the dialog's behaviour.
 * Scene 37 turns on the dialog's toast. Scene 21 and scenes 50 to 59 set a next action that resets
 * the reminder type, closes every activity and opens the main page. Any other scene closes this
 * page when the dialog is dismissed.
 */
package com.calmedor.weightrecord.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.fragment.VipSuccessDialogFragmentNew
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.util.ReminderManager

import me.jessyan.autosize.internal.CustomAdapt

/**
 * 购买会员后的感谢页
 */
class VipSuccessActivity : FragmentActivity(), CustomAdapt {

    /**
     * Null when the page was started without an enterFrom or without a bean, and then the scene
     * counts as 0.
     */
    private var payBean: VipPayBean? = null

    override fun isBaseOnWidth(): Boolean = true

    override fun getSizeInDp(): Float = 390F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(R.layout.activity_vip_pay)

        // as? gives null when the extra is missing or has another type, instead of throwing.
        payBean = intent.getSerializableExtra(KEY_VIP_PAY_BEAN) as? VipPayBean

        showSuccessDialog()
    }

    override fun finish() {
        super.finish()
        // The page fades out on exit.
        overridePendingTransition(0, R.anim.anim_out_from_alpha)
    }

    /**
     * The empty body disables back, so the page can be left only through the dialog's callbacks.
     */
    override fun onBackPressed() {
    }

    private fun showSuccessDialog() {
        // An exception while showing the dialog is only printed, and the page stays open with no
        // dialog.
        try {
            val enterFrom = payBean?.enterFrom ?: 0
            VipSuccessDialogFragmentNew.create().let { dialogFragment ->
                dialogFragment.showVipToast = enterFrom == 37
                dialogFragment.show(supportFragmentManager, "VipSuccessDialogFragment")
                // For example, 55 and 21 take the nextCallback branch, while 60, 37 and 0 close
                // the page when the dialog is dismissed.
                if (enterFrom != 21 && enterFrom !in 50 until 60) {
                    dialogFragment.dismissCallback = { finish() }
                } else {
                    dialogFragment.nextCallback = {
                        ReminderManager.getInstance().setRemindType(1)
                        UiManager.getInstance().finishAllActivities()
                        NewMainActivity.to(this)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val KEY_VIP_PAY_BEAN = "vipPayBean"

        /**
         * A null enterFrom adds no bean, so the page uses scene 0.
         */
        fun start(context: Context, enterFrom: Int? = null) {
            val intent = Intent(context, VipSuccessActivity::class.java)
            enterFrom?.let {
                val vipPayBean = VipPayBean().apply { this.enterFrom = it }
                intent.putExtra(KEY_VIP_PAY_BEAN, vipPayBean)
            }
            context.startActivity(intent)
        }

        fun startWithBean(context: Context, vipPayBean: VipPayBean? = null) {
            val intent = Intent(context, VipSuccessActivity::class.java)
            vipPayBean?.let { intent.putExtra(KEY_VIP_PAY_BEAN, it) }
            context.startActivity(intent)
        }
    }
}
