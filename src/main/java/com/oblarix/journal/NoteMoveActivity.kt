/*
 * Screen that links an outside authorization to the current account to move its data. Tapping the
 * loading text opens an auth activity through AppStoreUtils, and the reply comes back through
 * onNewIntent. An authToken extra shows a loading dialog and calls bindData with the current user
 * id, while an error extra only shows a toast. A bound user goes to LoginManager as a successful
 * login. An error message hides the dialog, and a status event of 6 reports success and hides it
 * too.
 */
package com.oblarix.journal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.changebindphone.viewmodel.BindDataViewModel
import com.calmedor.weightrecord.util.AppStoreUtils
import com.fenvatia.library.util.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoteMoveActivity : KBaseActivity<BindDataViewModel, ViewDataBinding>(), View.OnClickListener {
    /**
     * Holds the last authToken received, and only handleIntent sets it.
     */
    var token: String? = null

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.iv_left)
            .navigationBarColorInt(Color.WHITE).navigationBarDarkIcon(true).init()
        bindObservers()
        bindClickListeners()
    }

    /**
     * Both observers follow this activity's lifecycle, so bindData results reach the screen only
     * while it is at least started.
     */
    private fun bindObservers() {
        // 绑定成功，保存用户信息
        viewModel.user.observe(this) { user: UserBaseModel -> saveBoundUser(user) }
        // 绑定失败
        viewModel.errorMessage.observe(
            this
        ) { message: String -> showBindResult(this, message) }
    }

    /**
     * 保存绑定用户信息
     */
    private fun saveBoundUser(user: UserBaseModel) {
        LoginManager.getInstance(MainApplication.mContext).onLoginSuccess(user, null)
    }

    /**
     * Closes the dialog opened in handleIntent before showing the error text.
     */
    private fun showBindResult(activity: NoteMoveActivity, message: String) {
        activity.hideLoadDialog()
        ToastUtil.showToast(message, MainApplication.mContext)
    }

    /**
     * 绑定点击事件（统一设置监听器）
     */
    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tv_loading).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.iv_left).setOnClickListener(this)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, com.bytedance.applog.R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_note_move_layout
    }

    /**
     * Status 6 marks the migration as finished, and this method ignores every other status, so the
     * dialog stays up until this event or an error message arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(loginStatusEvent: EventModels.UserStatusEvent) {
        if (loginStatusEvent.status == 6) {
            ToastUtil.showToast("数据迁移成功", MainApplication.mContext)
            hideLoadDialog()
        }
    }

    /**
     * Only the two views registered in bindClickListeners reach this method; any other id falls
     * through and nothing happens.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_left -> {
                finish()
            }

            R.id.tv_loading -> {
                AppStoreUtils.openAuthActivity(this)
            }
        }
    }

    companion object {
        /**
         * The plain intent carries no extras, so authToken and error can only arrive later through
         * onNewIntent.
         */
        fun start(context: Context) {
            val intent = Intent(context, NoteMoveActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            // authToken is checked first, so an intent that carries both extras is handled as a
            // success.
            if (intent.hasExtra("authToken")) {
                token = intent.getStringExtra("authToken")
                showLoadDialog(true)
                val logContent =
                    "userid:" + UserAccountManager.getInstance().userId + "/user:" + UserAccountManager.getInstance().currentUser
                ToastUtil.showToast("体重小本授权成功", MainApplication.mContext)
                viewModel.bindData(token!!, UserAccountManager.getInstance().userId)

                // 其他原因
            } else if (intent.hasExtra("error")) {
                val errorMsg = intent.getStringExtra("error")
                ToastUtil.showToast(errorMsg, MainApplication.mContext)
            }
        }
    }

    /**
     * handleIntent runs only from here, so extras on the intent that first creates the activity
     * are never read.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
