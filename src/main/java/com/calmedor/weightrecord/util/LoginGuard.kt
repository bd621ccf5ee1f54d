/*
 * Checks that the current user has a phone number and, when not, shows a tip dialog on the top
 * activity. Confirming that dialog starts phone binding. The boolean comes back at once, and
 * binding happens later through the dialog's callback.
 */
package com.calmedor.weightrecord.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog

object LoginGuard {

    /**
     * 校验是否已绑定手机号，未绑定时弹出绑定提示
     * @return true 已绑定 false 未绑定
     */
    fun checkPhoneBound(): Boolean {
        // The flag stays false both when there is no current user and when the phone number is
        // null or empty.
        var isLogin = false
        UserAccountManager.getInstance().currentUser?.let {
            if (!it.phoneNo.isNullOrEmpty()) {
                isLogin = true
            }
        }
        if (!isLogin) {
            val warmTipDialog = WarmTipDialog()
            val args = Bundle()
            args.putInt("type", 24)
            warmTipDialog.setArguments(args)
            val topActivity = UiManager.getInstance().topActivity

            // The top activity must be an AppCompatActivity, because its support fragment manager
            // hosts the dialog.
            warmTipDialog.show((topActivity as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
            // Binding starts only when the dialog reports true.
            warmTipDialog.setDoneListener {
                handleVerifyResult(it)
            }
        }
        return isLogin
    }

    private fun handleVerifyResult(b: Boolean) {
        if (b) {
            VerifyManager.getInstance(MainApplication.mContext).startBind()
        }
    }
}
