/*
 * Runs the phone login screen: it checks the phone number and code, requests a code, and logs in,
 * publishing each outcome through its own LiveData. Each mutable holder is private and exposed
 * read-only, so only this class writes it. Requests run inside launch; their results go to
 * loginResult or sendCodeResult, and the message of any thrown error goes to errorMessage.
 */
package com.calmedor.weightrecord.login.loginbyphone.ui

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.fenvatia.library.util.DataUtil

class LoginViewModel(private val loginRepository: Repository) : BaseViewModel() {
    // 表单绑定数据 LiveData
    private val loginFormMutable = MutableLiveData<LoginFormState>()
    val loginForm: LiveData<LoginFormState> = loginFormMutable

    // 登录结果 LiveData
    private val loginResultMutable = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = loginResultMutable

    private val sendCodeResultMutable = MutableLiveData<HttpResponse.Result>()
    val sendCodeResult: LiveData<HttpResponse.Result> = sendCodeResultMutable

    private val errorMessageMutable = MutableLiveData<String>()
    val errorMessage: LiveData<String> = errorMessageMutable

    /**
     * 判断短信验证码是否有效
     */
    private fun isPhoneCodeValid(phoneCode: String): Boolean {
        // The length must be exactly 6, so "12345" fails, while any six characters, letters
        // included, pass.
        return !TextUtils.isEmpty(phoneCode) && phoneCode.length == 6
    }

    /**
     * 判断手机号是否有效
     */
    private fun isPhoneNumValid(phoneNum: String): Boolean {
        return DataUtil.isMobileNO(phoneNum)
    }


    /**
     * 发起登录
     */
    fun login(
        code: String?,
        phone: String?,
        phoneToken: String?,
        platform: Int = 2,
        qqUnionId: String?,
        unionId: String?,
        versionCode: Int = 2
    ) {
        // The second lambda gets the thrown error, so only failures that throw reach errorMessage.
        launch({
            val loginResp = loginRepository.loginUser(
                code,
                phone,
                phoneToken,
                platform,
                qqUnionId,
                unionId,
                null,
                versionCode
            )
            // Only result code 0 counts as success; any other code sends the server's msg as the
            // error.
            if (loginResp.result.code == 0) {
                // postValue is used instead of setValue because the request block may run off the
                // main thread.
                loginResultMutable.postValue(LoginResult(success = loginResp.data))
            } else {
                loginResultMutable.postValue(LoginResult(error = loginResp.result.msg))
            }
        }, {
            errorMessageMutable.postValue(it.message)
        })
    }

    /**
     * 校验登录表单
     */
    fun validateLoginForm(
        phoneNum: String, phoneCode: String, showToast: Boolean = true
    ) {
        // 需要弹窗提示时逐项校验
        if (showToast) {
            // The phone is checked first, so when both fields are bad only phoneNumError is set.
            // Each post is a new LoginFormState, so the fields not set here go back to their
            // defaults.
            if (!isPhoneNumValid(phoneNum)) {
                loginFormMutable.postValue(LoginFormState(phoneNumError = R.string.invalid_phone_num))
            } else if (!isPhoneCodeValid(phoneCode)) {
                loginFormMutable.postValue(LoginFormState(phoneCodeError = R.string.invalid_phone_code))
            } else {
                loginFormMutable.postValue(LoginFormState(isDataValid = true))
            }
        } else {
            // This path only checks that both fields are non-empty, so "1" and "2" still count as
            // valid.
            if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(phoneCode)) {
                loginFormMutable.postValue(LoginFormState(isDataValid = true))
            } else {
                loginFormMutable.postValue(LoginFormState(isDataValid = false))
            }
        }
    }

    /**
     * 发送验证码
     */
    fun sendCode(phone: String, type: String, userId: Int? = null) {
        // Failures reach errorMessage only, so sendCodeResult gets no value when the request throws.
        launch({
            val resp = Repository.sendCode(phone, type, userId)
            // Only the result part of the response is posted; its data is dropped.
            sendCodeResultMutable.postValue(resp.result)
        }, {
            errorMessageMutable.postValue(it.message)
        })
    }
}
