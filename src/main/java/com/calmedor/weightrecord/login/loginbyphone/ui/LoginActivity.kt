/*
 * Runs the phone-number login screen and also offers WeChat and QQ sign-in. onCreate reads the
 * canReturn extra, builds the views, then hooks observers to the LoginViewModel LiveData: form
 * checks control the login button, login results show a toast or finish, and a code-send result
 * starts a countdown on the send-code label. Phone, WeChat and QQ login all need the policy
 * checkbox ticked first; if it is not, the notice row shakes. EventBus registration in onCreate is
 * paired with unregistration in onDestroy, which also cancels the coroutine scope that runs the
 * countdown.
 */
package com.calmedor.weightrecord.login.loginbyphone.ui

import android.annotation.SuppressLint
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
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
import com.calmedor.weightrecord.db.LoginStateStore
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.drawable.getColor
import com.calmedor.weightrecord.drawable.getDrawable
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.util.AppStoreUtils
import com.fenvatia.library.util.DataUtil
import com.fenvatia.library.util.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : YmBasicActivity() {

    /**
     * Main-thread coroutine scope owned by this activity; onDestroy cancels it, which also stops
     * any running countdown.
     */
    private val scope = MainScope()
    lateinit var loginViewModel: LoginViewModel
    //是否展示返回按钮 true 展示 false 不展示
    private var canReturn = false
    /**
     * Starts false on every creation and flips only on checkbox taps; the phone, WeChat and QQ
     * login handlers all read it before doing anything.
     */
    private var agreedToPolicy = false
    /**
     * Stays null until the first code is sent; the phone watcher reads isActive so that edits made
     * during a countdown cannot re-enable the send-code label.
     */
    private var countdownJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(R.layout.activity_login)
        // Must be read before initView, which uses it to decide whether the back icon is shown.
        canReturn = intent.getBooleanExtra("canReturn", false)
        val phoneEdt = findViewById<EditText>(R.id.edt_phone_num)
        val phoneCodeEdt = findViewById<EditText>(R.id.edt_phone_code)
        val loginBtn = findViewById<Button>(R.id.login)
        val loadingProgress = findViewById<ProgressBar>(R.id.loading)
        initView()
        loginViewModel = ViewModelProvider(this, LoginViewModelFactory())
            .get(LoginViewModel::class.java)

        loginViewModel.loginForm.observe(this@LoginActivity, Observer {
            // Null form states are ignored, so neither the button nor the toasts change for them.
            val loginState = it ?: return@Observer

            // disable login button unless both phone number / code are valid
            loginBtn.isEnabled = loginState.isDataValid
            loginBtn.setTextColor(if (loginState.isDataValid) ContextCompat.getColor(this, R.color.white) else Color.parseColor("#AAAAAA"))

            // Errors are toasted only when showToast is set; every validateLoginForm call in this
            // file passes false, so typing alone never raises these toasts.
            if (loginState.phoneNumError != null && loginState.showToast) {
                Toast.makeText(this, getString(loginState.phoneNumError), Toast.LENGTH_SHORT).show()
            }
            if (loginState.phoneCodeError != null && loginState.showToast) {
                Toast.makeText(this, getString(loginState.phoneCodeError), Toast.LENGTH_SHORT).show()
            }
        })

        loginViewModel.loginResult.observe(this@LoginActivity, Observer {
            val loginResult = it ?: return@Observer

            // Error and success are checked separately; on success the model goes to LoginManager
            // before the screen closes.
            if (loginResult.error != null) {
                showErrorToast(loginResult.error)
            }
            if (loginResult.success != null) {
                onLoginSuccess(loginResult.success)
                finish()
            }
        })

        loginViewModel.errorMessage.observe(this, Observer {
            if (it != null) {
                showErrorToast(it)
            }
        })

        loginViewModel.sendCodeResult.observe(this, Observer {
                // A code of 0 counts as success: focus moves to the code field and the countdown
                // starts; any other code shows the server's msg text.
                if (it.code == 0){
                    Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show()
                    phoneCodeEdt.requestFocus()
                    startCountdown()
                } else {
                    Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
                }
        })

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // With canReturn false the back icon is hidden and taps do nothing; with it true the
            // tap starts the verify login flow rather than finishing this screen.
            if (canReturn) {
                VerifyManager.getInstance(MainApplication.mContext).startLogin()
            }
        }
        // 服务协议勾选框点击事件
        findViewById<android.widget.FrameLayout>(R.id.fl_login_service_check).setOnClickListener {
            // Flips the flag and swaps the checkbox image to match, so the image always reflects
            // agreedToPolicy.
            agreedToPolicy = !agreedToPolicy
            findViewById<android.widget.ImageView>(R.id.iv_login_service_check).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    if (agreedToPolicy) R.drawable.ic_login_service_check_on else R.drawable.ic_login_service_check_off
                )
            )
        }
        // The send-code button is enabled only while the text is a valid phone number and no
        // countdown is running. Every edit also re-checks the form for the login button.
        phoneEdt.doAfterTextChanged {
            // For example, a valid number typed while a countdown is still active keeps the label
            // disabled and grey; onCompletion of the countdown enables it again.
            if (!DataUtil.isMobileNO(phoneEdt.text.toString()) || countdownJob?.isActive == true) {
                findViewById<TextView>(R.id.tv_login_phone_code).isEnabled = false
                findViewById<TextView>(R.id.tv_login_phone_code).setTextColor(Color.parseColor("#C7C7C7"))
            } else {
                findViewById<TextView>(R.id.tv_login_phone_code).isEnabled = true
                findViewById<TextView>(R.id.tv_login_phone_code).setTextColor(Color.WHITE)
            }
            // The false third argument keeps validation silent while the user types.
            loginViewModel.validateLoginForm(phoneEdt.text.toString(), phoneCodeEdt.text.toString(), false)
        }

        phoneCodeEdt.doAfterTextChanged {
            loginViewModel.validateLoginForm(phoneEdt.text.toString(), phoneCodeEdt.text.toString(), false)
        }
        loginBtn.setOnClickListener {
            // 检查协议勾选状态
            if (!agreedToPolicy) {
                ToastUtil.showToast("请同意用户协议和隐私政策", MainApplication.mContext)
                shakeView(findViewById(R.id.ll_service))
                return@setOnClickListener
            }
            // login takes the code before the phone number, the reverse of validateLoginForm's
            // order; the other arguments are fixed at null, 2, null and null.
            loginViewModel.login(phoneCodeEdt.text.toString(), phoneEdt.text.toString(), null, 2, null, null)
        }
        findViewById<TextView>(R.id.tv_login_phone_code).setOnClickListener {
            // The number is checked again here because the label's enabled state changes only
            // after an edit or a countdown.
            if (!DataUtil.isMobileNO(phoneEdt.text.toString())) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // No countdown starts here; it begins only when sendCodeResult reports code 0.
            loginViewModel.sendCode(phoneEdt.text.toString(), "2")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling the scope stops the countdown flow, and its onCompletion then runs against
        // this destroyed activity's views.
        scope.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(loginStatusEvent: EventModels.UserStatusEvent) {
        // Any status other than 2 is ignored; status 2 closes the screen.
        if (loginStatusEvent.status == 2) {
            finish()
        }
    }

    private fun initView(){
        findViewById<ImageView>(R.id.iv_back).visibility = if (canReturn) View.VISIBLE else View.GONE
        // The stored login state chooses which of the WeChat and QQ layouts is visible; any other
        // value leaves both as the layout file defines them.
        when(LoginStateStore.getLoginState()){
            "login_by_wechat" -> {
                findViewById<View>(R.id.il_wechat_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.il_qq_layout).visibility = View.INVISIBLE
            }
            "login_by_qq" -> {
                findViewById<View>(R.id.il_wechat_layout).visibility = View.INVISIBLE
                findViewById<View>(R.id.il_qq_layout).visibility = View.VISIBLE
            }
            "login_by_phone" -> {
                findViewById<View>(R.id.il_wechat_layout).visibility = View.INVISIBLE
                findViewById<View>(R.id.il_qq_layout).visibility = View.INVISIBLE
            }
        }

        val textView = findViewById<TextView>(R.id.tv_login_ruler_notice)
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped link from flashing a background colour.
        textView.highlightColor = 0
        val mSpannableString =
            SpannableString("我已认真阅读、理解并同意《隐私政策条款》和《用户服务协议》")

        // Offsets 12 to 20 (end exclusive) cover the first bracketed title, brackets included;
        // editing the sentence means working out these offsets again.
        mSpannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.to(
                    this@LoginActivity,
                    "https://www.login-portal.example/private/privacy_agreement.html"
                )
            }

            // Links use the login colour with no underline instead of the default link style.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.color_login)
                ds.isUnderlineText = false
            }
        }, 12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Offsets 21 to 29 cover the second bracketed title; the joining character at offset 20
        // stays plain text.
        mSpannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.to(
                    this@LoginActivity,
                    "https://www.login-portal.example/private/terms_service.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.color_login)
                ds.isUnderlineText = false
            }
        }, 21, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = mSpannableString
        // Uses the same policy check as the phone login button before handing off to LoginManager.
        findViewById<ImageView>(R.id.iv_wechat).setOnClickListener {
            // 检查协议勾选状态
            if (!agreedToPolicy) {
                ToastUtil.showToast("请同意用户协议和隐私政策", MainApplication.mContext)
                shakeView(findViewById(R.id.ll_service))
                return@setOnClickListener
            }
            LoginManager.getInstance(this).loginWeChat(this)
        }
        // Same policy gate as WeChat; only the LoginManager call differs.
        findViewById<ImageView>(R.id.iv_qq).setOnClickListener {
            // 检查协议勾选状态
            if (!agreedToPolicy) {
                ToastUtil.showToast("请同意用户协议和隐私政策", MainApplication.mContext)
                shakeView(findViewById(R.id.ll_service))
                return@setOnClickListener
            }
            LoginManager.getInstance(this).loginQq(this)
        }
        //根据是否安装微信或qq来展示或隐藏
        updateOtherLoginVisibility()
    }
    /**
     * Shows a 60-second resend countdown on the send-code label: the label is disabled on start,
     * shows the remaining seconds on each value, and is restored when the flow ends.
     */
    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        countdownJob = scope.launch {
            flow {
                // 60 downTo 0 emits 61 values one second apart, so the label reads 60 first and 0
                // last, and the restore happens about a second after 0 appears.
                for (i in 60 downTo 0) {
                    emit(i.toString())
                    delay(1000)
                }
            }.flowOn(Dispatchers.Main)
                .onStart {
                    findViewById<TextView>(R.id.tv_login_phone_code)?.isEnabled = false
                    findViewById<TextView>(R.id.tv_login_phone_code)?.setTextColor(
                        Color.parseColor("#C7C7C7")
                    )
                }
                .onCompletion {
                    findViewById<TextView>(R.id.tv_login_phone_code)?.isEnabled = true
                    findViewById<TextView>(R.id.tv_login_phone_code)?.setTextColor(
                        Color.WHITE
                    )
                    findViewById<TextView>(R.id.tv_login_phone_code)?.text = "获取验证码"
                }
                .collect {
                    findViewById<TextView>(R.id.tv_login_phone_code)?.text = "重新获取($it)"
                }
        }
    }

    /**
     * Session handling is left to LoginManager; the caller then finishes this activity.
     */
    private fun onLoginSuccess(model: UserBaseModel) {
        LoginManager.getInstance(this).onLoginSuccess(model, null)
    }

    private fun showErrorToast(errorString: String) {
        // The application context is used so the toast does not hold a reference to this activity.
        Toast.makeText(applicationContext, errorString, Toast.LENGTH_SHORT).show()
    }

    /**
     * 更新其他登录方式的显示/隐藏
     */
    private fun updateOtherLoginVisibility() {
        // Each of the two install checks can run twice. If neither app is installed the whole area
        // is hidden; if only one is missing, just that option is hidden.
        if (!AppStoreUtils.isWeChatInstalled(this) && !AppStoreUtils.isQqInstalled(this)) {
            // 微信和QQ都未安装，隐藏整个其他登录方式区域
            findViewById<LinearLayout>(R.id.ll_other_login).visibility = View.GONE
        } else if (!AppStoreUtils.isWeChatInstalled(this)) {
            // 只有微信未安装，显示QQ，隐藏微信
            findViewById<LinearLayout>(R.id.ll_other_login).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.GONE
        } else if (!AppStoreUtils.isQqInstalled(this)) {
            // 只有QQ未安装，显示微信，隐藏QQ
            findViewById<LinearLayout>(R.id.ll_other_login).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_qq).visibility = View.GONE
        } else {
            // 都已安装，显示全部
            findViewById<LinearLayout>(R.id.ll_other_login).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_qq).visibility = View.VISIBLE
        }
    }

    /**
     * 抖动未勾选时的提示
     */
    private fun shakeView(target: View) {
        // The spring rests at translation 0; a start velocity of 1000 px/s with damping 0.12 makes
        // the view swing back and forth several times before it settles.
        val ssa = SpringAnimation(target, DynamicAnimation.TRANSLATION_X, 0f)
        ssa.getSpring().setDampingRatio(0.12f)
        ssa.setStartVelocity(1000f)
        ssa.start()
    }
    override fun onBackPressed() {
        // Two presses within 2000 ms exit the app; a first press only records the time and shows
        // the exit hint.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            UiManager.getInstance().exitApp(this)
            UiManager.getInstance().finishAllActivities() //直接退出
        } else {
            lastBackPressTime = System.currentTimeMillis()
            showToast(getString(R.string.exit))
        }
    }

    /**
     * Because this starts at 0, the first press always takes the else branch, since the current
     * time is far more than 2000 ms after it.
     */
    private var lastBackPressTime = 0L

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on to UMShareAPI after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /** canReturn 为 false 时，不展示返回按钮 */
        fun start(context: Context?) {
            if (context != null) {
                startWithCanReturn(context, false)
            }
        }

        fun startWithCanReturn(context: Context?, canReturn: Boolean) {
            if (context != null) {
                val intent = Intent(context, LoginActivity::class.java)
                // The key must match the one onCreate reads; if the extra is missing, canReturn
                // defaults to false.
                intent.putExtra("canReturn", canReturn)
                context.startActivity(intent)
            }
        }
    }
}
