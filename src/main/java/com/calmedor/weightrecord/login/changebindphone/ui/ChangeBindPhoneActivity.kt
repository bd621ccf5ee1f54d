/*
 * Runs the screen that moves the signed-in account to a new phone number. Edits to either field
 * call ChangePhoneViewModel.validateInput, and the form state it returns enables the submit
 * button. The code button asks the view model to send a verification code; a result of 0 starts a
 * 60-second countdown on the button's label. Submitting calls bindPhone, and its result goes to
 * handleBindModel. That method either finishes at once or shows AccountBindDialog, whose choice
 * calls retainAccount and comes back through handleBindSuccess. The countdown and the phone-field
 * watcher share the counting flag.
 */
package com.calmedor.weightrecord.login.changebindphone.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bytedance.applog.tracker.Tracker
import com.gyf.immersionbar.ktx.immersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.login.changebindphone.viewmodel.ChangePhoneViewModel
import com.calmedor.weightrecord.login.changebindphone.viewmodel.ChangePhoneViewModelFactory
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.loginbyphone.ui.doAfterTextChanged
import com.calmedor.weightrecord.ui.dialog.AccountBindDialog
import com.fenvatia.library.util.DataUtil
import com.fenvatia.library.util.ToastUtil

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * description ：用于换绑手机号的页面
 */
class ChangeBindPhoneActivity : YmBasicActivity() {


    /**
     * Opens this screen with a plain intent and no extras; what it shows is read from
     * UserAccountManager.
     */
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ChangeBindPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before any observer or listener is registered, so every callback can
     * use it.
     */
    private lateinit var changePhoneViewModel: ChangePhoneViewModel

    /**
     * Main-dispatcher scope that runs the countdown; onDestroy cancels it.
     */
    private val scope = MainScope()

    /**
     * True from the countdown's onStart until its onCompletion. The phone watcher reads it so that
     * typing a valid number does not re-enable the code button during a countdown.
     */
    private var counting = false

    private var userRepo = UserRepository()

    /**
     * Used for errorMessage. Each message is shown with ToastUtil on the application context
     * rather than on this activity.
     */
    class ToastObserver : Observer<String> {
        override fun onChanged(it: String) {
            it?.let { err -> ToastUtil.showToast(err, MainApplication.mContext) }
        }

    }

    /**
     * Counts i from 60 down to 0 and emits 61 values one second apart, so the label goes from
     * 重新获取(60) to 重新获取(0) over about 61 seconds. onStart first disables the code button and greys
     * it. onCompletion re-enables it, turns it white and restores 获取验证码, and it also runs when the
     * scope is cancelled. The button stays disabled for the whole run, so a tap cannot start a
     * second countdown.
     */
    private fun startCount() {
        scope.launch {
            flow {
                var i: Int = 60
                while (i >= 0) {
                    emit(i--.toString())
                    delay(1000)
                }
            }.flowOn(Dispatchers.Main)
                .onStart {
                    counting = true
                    findViewById<TextView>(R.id.tv_login_phone_code).isEnabled = false
                    findViewById<TextView>(R.id.tv_login_phone_code).setTextColor(
                        Color.parseColor("#C7C7C7"))

                }
                .onCompletion {
                    counting = false
                    findViewById<TextView>(R.id.tv_login_phone_code).isEnabled = true
                    findViewById<TextView>(R.id.tv_login_phone_code).setTextColor(Color.WHITE)
                    findViewById<TextView>(R.id.tv_login_phone_code).text = "获取验证码"

                }
                .collect {
                    findViewById<TextView>(R.id.tv_login_phone_code).text = "重新获取(${it})"
                }
        }
    }


    /**
     * Handles the bindPhone result. When bindUserInfo is null, the current user's phone and login
     * token are copied from the result and saved, SignStatusEvent(5) is posted, and the screen
     * closes. Otherwise the dialog shows the other account's phone. Its callback passes the three
     * ids to retainAccount, whose result arrives through retainUserLiveData.
     */
    private fun handleBindModel(bindModel: UserBaseModel?) {
        if (bindModel == null) {
            return
        }
        if (bindModel.bindUserInfo == null) {
            val mUser = UserAccountManager.getInstance().currentUser
            if (mUser != null) {
                mUser.phoneNo = bindModel.phoneNo
                mUser.loginToken = bindModel.loginToken
                // The save is started with subscribe() and not waited on, so finish() follows
                // immediately.
                userRepo.saveUserModel(mUser).subscribe()
            }
            EventBus.getDefault().post(EventModels.SignStatusEvent(5))
            finish()
        } else {
            //先展示换绑框
            val dialog = AccountBindDialog(this)
            dialog.bindAccountInfo(bindModel, bindModel.bindUserInfo.phone, 2)
            dialog.setCallback {
                changePhoneViewModel.retainAccount(it.bindUserId!!, it.toUserId!!, it.userId!!)
            }
            dialog.show()


        }
    }

    /**
     * Handles the retainAccount result. If the returned userId differs from the current user's,
     * that model goes to LoginManager.unregisterUser. If it matches, phone and token are copied
     * onto the current user, the returned model is saved, and SignStatusEvent(5) is posted.
     * finish() runs after either branch.
     */
    private fun handleBindSuccess(userBaseModel: UserBaseModel?) {
        val user = UserAccountManager.getInstance().currentUser
        if (userBaseModel != null) {
            this.run {
                val msg = "绑定成功"
                Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show()
                //要绑定手机号是其他账号
                if (userBaseModel.userId != user.userId) {

                    LoginManager.getInstance(MainApplication.mContext)
                        .unregisterUser(userBaseModel)

                }
                //要绑定手机号是当前账号
                else {
                    user.phoneNo = userBaseModel.phoneNo
                    user.loginToken = userBaseModel.loginToken
                    userRepo.saveUserModel(userBaseModel).subscribe()
                    EventBus.getDefault().post(EventModels.SignStatusEvent(5))

                }
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar {
            statusBarDarkFont(true)
        }
        setContentView(R.layout.activity_change_bind_phone)

        val edtPhoneNum = findViewById<EditText>(R.id.edt_phone_num)
        val edtPhoneCode = findViewById<EditText>(R.id.edt_phone_code)
        val loginBtn = findViewById<Button>(R.id.login)

        changePhoneViewModel = ViewModelProvider(this, ChangePhoneViewModelFactory())
            .get(ChangePhoneViewModel::class.java)

        // Form state from validateInput. The button is enabled and white only while isDataValid is
        // true. Error toasts need showToast, and both text watchers pass false, so typing alone
        // never shows them.
        changePhoneViewModel.phoneStateLiveData.observe(this, Observer {
            val loginFormState = it ?: return@Observer
            loginBtn.isEnabled = loginFormState.isDataValid
            loginBtn.setTextColor(
                if (loginFormState.isDataValid) ContextCompat.getColor(
                    this,
                    R.color.white
                ) else Color.parseColor("#AAAAAA")
            )

            if (loginFormState.phoneNumError != null && loginFormState.showToast) {
                Toast.makeText(
                    this,
                    getString(loginFormState.phoneNumError),
                    Toast.LENGTH_SHORT
                ).show()
            }
            if (loginFormState.phoneCodeError != null && loginFormState.showToast) {
                Toast.makeText(
                    this,
                    getString(loginFormState.phoneCodeError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        changePhoneViewModel.bindUserLiveData.observe(this, Observer { bindUser->
            if (bindUser == null) {
                return@Observer
            }
            handleBindModel(bindUser)
        })

        changePhoneViewModel.errorMessage.observe(this,ToastObserver())

        // A send result of 0 counts as success: focus moves to the code field, a toast confirms,
        // and the countdown starts. A null or any other value changes nothing here.
        changePhoneViewModel.sendCodeLiveData.observe(this, Observer { result->
            if (result != null && result == 0) {
                edtPhoneCode.requestFocus()
                Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show()
                startCount()
            }
        })
        // 绑定成功
        changePhoneViewModel.retainUserLiveData.observe(this, Observer { bindUser->
            if (bindUser == null) {
                return@Observer
            }
            handleBindSuccess(bindUser)
        })

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { view->
            Tracker.onClick(view)
            finish()
        }
        // Masks the stored number by keeping the first three characters and everything from index
        // 7, so "13800000000" shows as "138****0000".
        val userModel = UserAccountManager.getInstance().currentUser
        if (userModel != null) {
            val recentPhone = userModel.phoneNo
            findViewById<TextView>(R.id.tv_recent_phone).text =
                "当前手机号：${recentPhone.substring(0, 3)}****${recentPhone.substring(7)}"

        }



        // The code button is enabled only while the field holds a valid phone number and no
        // countdown is running. Both fields are then sent for form validation.
        edtPhoneNum.doAfterTextChanged {
            if (!DataUtil.isMobileNO(edtPhoneNum.text.toString())) {
                findViewById<TextView>(R.id.tv_login_phone_code).isEnabled = false
                findViewById<TextView>(R.id.tv_login_phone_code).setTextColor(Color.parseColor("#C7C7C7"))
            } else if (!counting) {
                findViewById<TextView>(R.id.tv_login_phone_code).isEnabled = true
                findViewById<TextView>(R.id.tv_login_phone_code).setTextColor(Color.WHITE)
            }
            // Passing false keeps validation quiet, while the form state still updates the submit
            // button.
            changePhoneViewModel.validateInput(edtPhoneNum.text.toString(),
                edtPhoneCode.text.toString(), false)
        }

        edtPhoneCode.doAfterTextChanged {
            changePhoneViewModel.validateInput(edtPhoneNum.text.toString(),
                edtPhoneCode.text.toString(), false)
        }


        // Sends the typed number and code with a null third argument and the current user's id.
        // The outcome comes back through bindUserLiveData.
        loginBtn.setOnClickListener { view->
            Tracker.onClick(view)
            changePhoneViewModel.bindPhone(
                edtPhoneNum.text.toString(),
                edtPhoneCode.text.toString(),
                null, UserAccountManager.getInstance().userId)
        }

        // Checks the number again on tap and shows a prompt if it is invalid. Otherwise it
        // requests a code with type "3" for the current user. The countdown starts only once
        // sendCodeLiveData reports 0.
        findViewById<TextView>(R.id.tv_login_phone_code).setOnClickListener { view ->
            Tracker.onClick(view)
            val number = edtPhoneNum.text.toString()
            if (!DataUtil.isMobileNO(number)) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
            } else {
                changePhoneViewModel.sendCode(number,"3",
                    UserAccountManager.getInstance().userId)
            }
        }



    }

    /**
     * Cancelling the scope here ends any running countdown, so its callbacks stop updating this
     * activity's views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        scope.cancel()
    }
}
