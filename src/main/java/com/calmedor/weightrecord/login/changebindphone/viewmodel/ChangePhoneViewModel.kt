/*
 * Checks phone and verification-code input for a phone-binding screen and runs three network calls
 * through Repository, publishing each outcome on its own LiveData for the UI to observe.
 * Validation writes a LoginFormState; sendCode publishes the response code, or -1 when the call
 * fails. bindPhone and retainAccount publish the returned user when the code is 0, and otherwise
 * write into the shared errorMessage.
 */
package com.calmedor.weightrecord.login.changebindphone.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginFormState
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.fenvatia.library.util.DataUtil

class ChangePhoneViewModel: BaseViewModel() {
    // 表单验证状态 live data
    private val _phoneState = MutableLiveData<LoginFormState>()
    val phoneStateLiveData: LiveData<LoginFormState> = _phoneState

    // 绑定手机号后的用户
    private val _bindUser = MutableLiveData<UserBaseModel>()
    val bindUserLiveData: LiveData<UserBaseModel> = _bindUser

    // 保留账号后的用户
    private val _retainUser = MutableLiveData<UserBaseModel>()
    val retainUserLiveData: LiveData<UserBaseModel> = _retainUser

    //错误信息
    val errorMessage = MutableLiveData<String>()

    //发送验证码结果
    private val _sendCodeResult = MutableLiveData<Int>()
    val sendCodeLiveData: LiveData<Int> = _sendCodeResult

    private fun isPhoneValid(phone: String): Boolean {
        return DataUtil.isMobileNO(phone)
    }

    private fun isCodeValid(code: String): Boolean {
        // Checks length only: "abcdef" passes, while "12345" and "1234567" fail.
        return !TextUtils.isEmpty(code) && code.length == 6
    }

    // 检查手机号或者验证码格式是否正确，显示对应的错误信息
    fun validateInput(phoneNum: String, phoneCode: String, showToast: Boolean = true) {
        // The first failing check wins: if the phone is invalid, only the phone error is reported,
        // even when the code is bad too.
        if (showToast){
            if (!isPhoneValid(phoneNum)) {
                _phoneState.value = LoginFormState(phoneNumError = R.string.invalid_phone_num)
            } else if (!isCodeValid(phoneCode)) {
                _phoneState.value = LoginFormState(phoneCodeError = R.string.invalid_phone_code)
            } else {
                _phoneState.value = LoginFormState(isDataValid = true)
            }
        }else{
            // Without a toast only emptiness is checked, so phone "12" with code "1" still yields
            // isDataValid true.
            if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(phoneCode)){
                _phoneState.value = LoginFormState(isDataValid = false)
            }else{
                _phoneState.value = LoginFormState(isDataValid = true)
            }
        }

    }

    fun sendCode(phone: String, type: String,userId:Int?=null){
         launch(block={
             val response = Repository.instance.sendCode(phone,type,userId)
             _sendCodeResult.value = response.result.code
         }, error = {
             _sendCodeResult.value = -1
         })
    }

    fun bindPhone(phone:String,code:String,phoneToken:String?,userId:Int){
        launch(block = {
            val response = Repository.instance.bindPhone(phone,code,phoneToken,userId)
            if (response.result.code==0){
                _bindUser.value = response.data
            }else{
                errorMessage.value = response.result.msg
            }
        }, error = {
            errorMessage.value = it.message
        })
    }

    //保存旧账号，作为最终账号
    fun retainAccount(bindUserId:Int,toUserId:Int,userId:Int){
        launch(block = {
            val response = Repository.instance.bindAccount(2,bindUserId,toUserId,userId)
            if (response.result.code==0){
                // Success here fills retainUserLiveData, not bindUserLiveData, so observers of the
                // two results are kept separate.
                _retainUser.value = response.data
            }else{
                errorMessage.value = response.result.msg
            }
        }, error = {
            errorMessage.value = it.message
        })
    }
}
