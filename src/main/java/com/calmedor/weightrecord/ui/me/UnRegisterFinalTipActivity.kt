/*
 * Final step of account removal. It shows the current account name, and the agree button, gated by
 * TapThrottle, shows a loading dialog and asks AccountViewModel to unregister the current user id.
 * A true value from the result LiveData logs the user out, and in cancel-privacy mode it also
 * resets the privacy-agreement flag and clears data. The error LiveData hides the loading dialog
 * and shows the message. An EventBus handler for UnRegisterResult hides the loading dialog,
 * confirms success, and in cancel-privacy mode exits the app.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.component.TapThrottle
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.AccountViewModel
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StatusBarUtils
import com.fenvatia.library.util.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnRegisterFinalTipActivity : KBaseActivity<AccountViewModel, ViewDataBinding>(), View.OnClickListener {
    companion object {

        fun start(context: Context, isCancelPrivacy: Boolean) {
            val intent = Intent(context, UnRegisterFinalTipActivity::class.java)
            intent.putExtra("isCancelPrivacy", isCancelPrivacy)
            context.startActivity(intent)
        }
    }

    /**
     * Set from the start() extra in onInit. It decides which logout path is used and whether the
     * app exits afterwards.
     */
    private var isCancelPrivacy = false

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)

        findViewById<Button>(R.id.bt_agree).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.id_left).setOnClickListener(this)

        observeViewModel()
        isCancelPrivacy = intent.getBooleanExtra("isCancelPrivacy", false)

        val user = UserAccountManager.getInstance().currentUser
        // With no current user, the label keeps its layout text.
        if (user != null) {
            findViewById<TextView>(R.id.tv_cur_account).text = "当前账号：${user.socialName}"
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_unregist_final_tip
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, true, R.color.white)
    }

    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        // The throttle gates every click here, including the back button, so a quick second tap is
        // dropped.
        if (!TapThrottle.isTapAllowed()) {
            return
        }
        when (v!!.id) {
            R.id.bt_agree -> {
                showLoadDialog(true)
                viewModel.unregisterAccount(UserAccountManager.getInstance().userId)
            }
            R.id.id_left -> {
                finish()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.unregisterResultLiveData.observe(this) { success ->
            if (success == true) {
                if (isCancelPrivacy) {
                    // Resets the stored privacy-agreement flag before the full data-clearing
                    // logout.
                    SpUtils.putBoolean("PRIVACY_AGREE", false)
                    LoginManager.getInstance(MainApplication.mContext).logoutAndClearData()
                } else {
                    LoginManager.getInstance(MainApplication.mContext).logout(true)
                }
            }
        }


        viewModel.errorMessageLiveData.observe(this) { errorMessage ->
            if (errorMessage != null) {
                hideLoadDialog()
                ToastUtil.showToast(errorMessage, MainApplication.mContext)
            }
        }
    }

    /**
     * Delivered on the main thread, and only while this activity is registered with EventBus. In
     * cancel-privacy mode the app exits whether or not unRegisterSuccess is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnRegisterAccountEvent(event: EventModels.UnRegisterResult) {
        hideLoadDialog()
        if (event.unRegisterSuccess) {
            ToastUtil.showToast("注销账号成功", MainApplication.mContext)
        }
        if (isCancelPrivacy) {
            UiManager.getInstance().exitApp(UiManager.getInstance().topActivity)
            UiManager.getInstance().finishAllActivities()
        }
    }
}
