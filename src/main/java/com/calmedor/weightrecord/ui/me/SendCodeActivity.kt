/*
 * Runs the screen where a signed-in user binds a phone number by entering the number and an SMS
 * code, agreeing to the terms, and submitting. Input changes go to BindPhoneViewModel for
 * validation. The activity observes five LiveData streams from it: errors, form state, the
 * code-send result, the bind result and the account-merge result. A successful send starts a
 * 60-second countdown on the send-code label, run in the activity's coroutine scope. A bind result
 * either finishes directly or, when the number already belongs to another account, first shows
 * AccountBindDialog, whose choice goes back to the view model through retainAccount.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.UMShareAPI
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.RetainBean
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.login.changebindphone.viewmodel.BindPhoneViewModel
import com.calmedor.weightrecord.login.changebindphone.viewmodel.ChangePhoneViewModelFactory
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginFormState
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.dialog.AccountBindDialog
import com.calmedor.weightrecord.ui.web.WebActivity
import com.fenvatia.library.util.DataUtil
import com.fenvatia.library.util.ToastUtil
import kotlinx.android.synthetic.main.activity_send_code.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus

class SendCodeActivity : YmBasicActivity() {
    /**
     * Main-thread coroutine scope that owns the countdown; onDestroy cancels it so ticks stop
     * writing to views after the activity is gone.
     */
    private val scope = MainScope()

    private val userHelper = UserRepository()

    /**
     * Starts false, so the user must tap the checkbox frame at least once before onLoginClicked
     * will submit anything.
     */
    private var serviceChecked = false

    /**
     * The running countdown, if any; the phone-number listener reads isActive so that typing
     * cannot re-enable the send-code label mid-countdown.
     */
    private var countJob: Job? = null

    lateinit var bindPhoneViewModel: BindPhoneViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the UMeng share SDK so its auth or share flows get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(R.layout.activity_send_code)

        val edtPhoneNum = findViewById<EditText>(R.id.edt_phone_num)
        val edtPhoneCode = findViewById<EditText>(R.id.edt_phone_code)
        val loginButton = findViewById<Button>(R.id.login)

        // Must come after setContentView because initView reaches tv_login_ruler_notice through
        // synthetic view access.
        initView()

        bindPhoneViewModel = ViewModelProvider(this, ChangePhoneViewModelFactory())
                .get(BindPhoneViewModel::class.java)

        bindPhoneViewModel.errorMessage.observe(this, Observer {
            it?.let {
                ToastUtil.showToast(it, MainApplication.mContext)

            }
        })

        // Form state decides whether the login button is enabled, and may raise validation toasts.
        bindPhoneViewModel.formState.observe(this, Observer {
            updateLoginButton(loginButton, this, it)
        })

        bindPhoneViewModel.bindUser.observe(this, Observer {
            onUserModelChanged(this, it)
        })
        // Code-send results are how a countdown starts; onSendCodeResult only starts one for a
        // result of 0.
        bindPhoneViewModel.codeResult.observe(this, Observer {
            onSendCodeResult(edtPhoneCode, this, it)
        })

        // Only fires after the merge dialog's callback has called retainAccount.
        bindPhoneViewModel.retainUser.observe(this, Observer {
            onBindResultChanged(this, it)
        })

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackClicked(this, it)
        }

        findViewById<FrameLayout>(R.id.fl_login_service_check).setOnClickListener {
            onServiceCheckClicked(this, it)
        }

        edtPhoneNum.addAfterTextChangedListener {
            val mobileNo = edtPhoneNum.text.toString()
            // An invalid number always greys out and disables the send-code label; a valid one
            // enables it only when no countdown is active.
            if (!DataUtil.isMobileNO(mobileNo)) {
                tv_login_phone_code.isEnabled = false
                tv_login_phone_code.setTextColor(Color.parseColor("#C7C7C7"))
            } else {
                // Comparing with true treats a null job (no countdown yet) as inactive, so the
                // label becomes enabled.
                tv_login_phone_code.isEnabled = countJob?.isActive != true
                tv_login_phone_code.setTextColor(Color.WHITE)
            }
            bindPhoneViewModel.validateInput(edtPhoneNum.text.toString(), edtPhoneCode.text.toString(), false)
        }
        edtPhoneCode.addAfterTextChangedListener {
            bindPhoneViewModel.validateInput(edtPhoneNum.text.toString(), edtPhoneCode.text.toString(), false)
        }
        loginButton.setOnClickListener {
            onLoginClicked(this, edtPhoneNum, edtPhoneCode, it)
        }
        findViewById<TextView>(R.id.tv_login_phone_code).setOnClickListener {
            onSendCodeClicked(edtPhoneNum, this, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    private fun startCount() {
        // Cancels any earlier countdown so two jobs never write to the same label.
        countJob?.cancel()
        countJob = scope.launch {
            flow<String> {
                val startTime = 60 //倒计时总时间为60S
                var i = startTime
                // Emits "60" down to "0", which is 61 values, with a one-second delay after each
                // one, including after "0".
                while (i >= 0) {
                    emit(i.toString())
                    kotlinx.coroutines.delay(1000)
                    i--
                }

            }.flowOn(Dispatchers.Main)
                    .onEach {
                        // Keeps the label disabled on every tick, so it stays unclickable even if
                        // the phone listener enabled it.
                        tv_login_phone_code.isEnabled = false
                    }.catch {
                        // Re-enables the label if the upstream flow throws, so the user can
                        // request another code.
                        tv_login_phone_code.isEnabled = true
                    }.collect(object : FlowCollector<String> {
                        override suspend fun emit(value: String) {
                            tv_login_phone_code.text = value
                            // Only the final "0" tick re-enables the label; the label then keeps
                            // showing "0" as its text.
                            if (value == "0") {
                                tv_login_phone_code.isEnabled = true
                            }
                        }
                    })
        }
    }

    private fun onBackClicked(v: SendCodeActivity, view: View) {

        v.finish()

    }

    private fun onServiceCheckClicked(v: SendCodeActivity, view: View) {

        // Flips the agreement flag and swaps the checkbox icon to match.
        v.serviceChecked = !v.serviceChecked
        v.findViewById<ImageView>(R.id.iv_login_service_check)
                .setImageDrawable(ContextCompat.getDrawable(v, if (v.serviceChecked) R.drawable.ic_login_service_check_on else R.drawable.ic_login_service_check_off))

    }

    private fun onLoginClicked(v: SendCodeActivity, phoneNumber: EditText, verifyNumber: EditText, view: View) {

        // Without agreement, the terms row is shaken and nothing is sent.
        if (!v.serviceChecked) {
            val llService: LinearLayout = v.findViewById<LinearLayout>(R.id.ll_service)
            v.shakeView(llService)
            return
        }
        // Binds the number for the current user id, passing null for the third argument; the
        // result comes back through bindUser.
        v.bindPhoneViewModel.bindPhone(phoneNumber.text.toString(), verifyNumber.text.toString(), null,UserAccountManager.getInstance().userId)

    }

    private fun onSendCodeClicked(phoneNumber: EditText, v: SendCodeActivity, view: View) {

        val phone: String = phoneNumber.text.toString()
        // Checks the number locally before any request; an invalid number gets a toast and no call
        // to sendCode.
        if (!DataUtil.isMobileNO(phone)) {
            Toast.makeText(v, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
            return
        }
        v.bindPhoneViewModel.sendCode(phone, "1", UserAccountManager.getInstance().userId)
    }

    private fun shakeView(view: View) {
        // A spring with rest position 0 and start velocity 1000 px/s pushes the view sideways. The
        // 0.12 damping ratio is far below critical, so it swings back and forth several times
        // before settling.
        val shake: SpringAnimation = SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0f)
        shake.spring.dampingRatio = 0.12f
        shake.setStartVelocity(1000f)
        shake.start()
    }

    private fun onBindSuccess(userModel: UserBaseModel?) {
        userModel?.let { user ->
            val tempUser: UserBaseModel = UserAccountManager.getInstance().currentUser
            Toast.makeText(applicationContext, "绑定成功", Toast.LENGTH_LONG).show()
            // If the bound user is a different account, that user is unregistered through
            // LoginManager. Otherwise the local user takes the new phone number, is saved and a
            // sign-status event is posted.
            if (user.userId != tempUser.userId) {
                LoginManager.getInstance(MainApplication.mContext).unregisterUser(user)
            } else {
                tempUser.phoneNo = user.phoneNo
                // subscribe() is needed for the save to run; its result and errors are not
                // observed.
                userHelper.saveUserModel(user).subscribe()

                EventBus.getDefault().post(EventModels.SignStatusEvent(5))
            }
            //关闭授权页面
            VerifyManager.getInstance(this).quitLoginPage()

            finish()
        }
    }

    private fun handleUserModel(userModel: UserBaseModel?) {
        userModel?.let { user ->
            if (user.bindUserInfo != null) {
                AccountBindDialog(this).apply {
                    bindAccountInfo(user, user.bindUserInfo.phone, 2)
                    setCallback { bean ->
                        bindUserAccount(this@SendCodeActivity, bean)
                    }
                }.show()
            } else {
                // The number was free: store it on the current user, persist it, notify listeners
                // and close the screen.
                UserAccountManager.getInstance().currentUser.phoneNo = user.phoneNo
                userHelper.saveUserModel(UserAccountManager.getInstance().currentUser).subscribe()
                EventBus.getDefault().post(EventModels.SignStatusEvent(5))
                VerifyManager.getInstance(this).quitLoginPage()

                finish()
            }

        }
    }

    companion object {

        /**
         * 跳转到当前activity
         */
        fun start(context: Context) {
            val intent = Intent(context, SendCodeActivity::class.java)

            context.startActivity(intent)
        }
    }

    private fun initView() {
        // LinkMovementMethod is needed for ClickableSpans to receive taps; highlightColor 0 hides
        // the tap highlight.
        tv_login_ruler_notice.movementMethod = LinkMovementMethod.getInstance()
        tv_login_ruler_notice.highlightColor = 0
        var str: SpannableString? = null
        str = SpannableString("我已认真阅读、理解并同意《隐私政策条款》和《用户服务协议》")


        var clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.to(this@SendCodeActivity, "https://www.company.example/private/privacy_agreement.html")
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = ContextCompat.getColor(this@SendCodeActivity, R.color.color_login)
                textPaint.isUnderlineText = false //去除超链接的下划线
            }
        }
        // Index 12 is the opening 《 of the first bracketed title and 20 is just past its closing
        // 》, so the whole title, brackets included, is clickable.
        str.setSpan(clickableSpan, 12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickableSpan = object : ClickableSpan() {

            override fun onClick(widget: View) {
                WebActivity.to(this@SendCodeActivity, "https://www.company.example/private/terms_service.html")
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = ContextCompat.getColor(this@SendCodeActivity, R.color.color_login)
                textPaint.isUnderlineText = false //去除超链接的下划线
            }
        }
        // Indices 21 to 29 cover the second bracketed title; index 20 is the conjunction between
        // the titles and stays plain.
        str.setSpan(clickableSpan, 21, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_login_ruler_notice.setText(str)
    }

    private fun bindUserAccount(v: SendCodeActivity, bean: RetainBean) {
        // Each of the three ids must be non-null here. The merge result comes back through
        // retainUser and then onBindSuccess.
        v.bindPhoneViewModel.retainAccount(bean.bindUserId!!, bean.toUserId!!, bean.userId!!)
    }

    private fun updateLoginButton(loginButton: Button, v: SendCodeActivity, loginState: LoginFormState?) {
        // A null form state is ignored, so the button keeps its last state.
        loginState ?: return
        loginButton.isEnabled = loginState.isDataValid
        loginButton.setTextColor(if (loginState.isDataValid) ContextCompat.getColor(v, R.color.white) else Color.parseColor("#AAAAAA"))
        loginState.phoneNumError?.let {
            // Field errors only toast when showToast is set, so errors do not pop up while the
            // user is typing.
            if (loginState.showToast)
                Toast.makeText(v, v.getString(it), Toast.LENGTH_SHORT)
                        .show()
        }
        loginState.phoneCodeError?.let {
            if (loginState.showToast)
                Toast.makeText(v, v.getString(it), Toast.LENGTH_SHORT)
                        .show()
        }
    }

    private fun onUserModelChanged(v: SendCodeActivity, it: UserBaseModel?) {
        // Null bind results are skipped; otherwise handleUserModel picks between the merge dialog
        // and finishing.
        it ?: return
        v.handleUserModel(it)
    }

    private fun onSendCodeResult(edtPhoneCode: EditText, v: SendCodeActivity, it: Int?) {
        it?.let {
            // The code only treats 0 as success: it focuses the code field, confirms with a toast
            // and starts the countdown. Any other value does nothing here.
            if (it == 0) {
                edtPhoneCode.requestFocus()
                Toast.makeText(v, "验证码发送成功", Toast.LENGTH_SHORT).show()
                v.startCount()
            }
        }

    }

    private fun onBindResultChanged(v: SendCodeActivity, it: UserBaseModel?) {
        // Null merge results are ignored; a non-null one is handled like a normal bind success.
        it ?: return
        v.onBindSuccess(it)
    }

}
