/*
 * Checks phone and code input and runs the phone binding and account retention calls, each
 * publishing its outcome through its own LiveData. validateInput writes formState, bindPhone
 * writes bindUser and retainAccount writes retainUser. The last two also send non-zero result
 * codes and failure messages to the shared errorMessage. sendCode reports only a status number
 * through codeResult, and views observe these streams rather than getting return values.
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

/**
 * 描述 ：绑定手机号的viewmodel，绑定手机号和 保留账号操作
 */
class BindPhoneViewModel: BaseViewModel() {

    /**
     * Holds only the latest validation result, because each validateInput call replaces it with a
     * new LoginFormState.
     */
    private val mutableFormState = MutableLiveData<LoginFormState>()
    val formState: LiveData<LoginFormState>
        get() = mutableFormState

    // 验证码是否合法
    private fun isValidCode(phoneNum: String) = (!TextUtils.isEmpty(phoneNum) && phoneNum.length == 6)

    // 验证手机号是否合法
    private fun isValidPhone(phoneNum: String) = (DataUtil.isMobileNO(phoneNum))

    /**
     * 验证手机号和验证码
     * @param phoneNum 手机号
     * @param phoneCode 验证码
     */
    fun validateInput(phoneNum: String, phoneCode: String, showToast:Boolean = true) {
       // With showToast, the phone is checked before the code, so at most one error is set. For
       // example, a valid number with code "12345" gives phoneCodeError, since a code must be
       // exactly six characters of any kind.
       if (showToast){
           if (!isValidPhone(phoneNum)) {
               mutableFormState.value = LoginFormState(phoneNumError = R.string.invalid_phone_num)
           } else if (!isValidCode(phoneCode)) {
               mutableFormState.value = LoginFormState(phoneCodeError = R.string.invalid_phone_code)
           } else {
               mutableFormState.value = LoginFormState(isDataValid = true)
           }

       }else{
           // Without showToast, only emptiness is checked, so phone "1" and code "a" already give
           // isDataValid true.
           if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(phoneCode)){
               mutableFormState.value = LoginFormState(isDataValid = true)
           }else{
               mutableFormState.value = LoginFormState( isDataValid = false)
           }
       }
    }

    private val mutableBindUser  = MutableLiveData<UserBaseModel>()
    val bindUser: LiveData<UserBaseModel>
        get() = mutableBindUser


    private val mutableRetainUser = MutableLiveData<UserBaseModel>()
    val retainUser: LiveData<UserBaseModel>
        get() = mutableRetainUser

    // 错误信息
    val errorMessage = MutableLiveData<String>()
    /**
     * 绑定手机号
     * @param phone 手机号
     * @param code 验证码
     */
    fun bindPhone(phone: String, code:String,phoneToken: String?, userId: Int) {
        // Result code 0 publishes the bound user; other codes forward the server msg, and a thrown
        // failure forwards its message.
        launch(block = {
            val result = Repository.bindPhone(phone,code,phoneToken, userId)
            if (result.result.code == 0) {
                mutableBindUser.value = result.data
            } else {
                errorMessage.value = result.result.msg
            }
        }, error = {
            errorMessage.value = it.message
        })

    }

    // 发送验证码结果
    private val mutableCodeResult = MutableLiveData<Int>()
    val codeResult: LiveData<Int>
        get() = mutableCodeResult

    /**
     * 发送验证码
     * @param phone 手机号
     * @param type 验证码类型
     */
    fun sendCode(phone: String, type: String, userId: Int? = null) {
       // codeResult carries the server's raw result code, or -1 when the call fails, so observers
       // must compare numbers rather than read a message.
       launch(block = {
           val result = Repository.sendCode(phone,type,userId)
           mutableCodeResult.value = result.result.code
       }, error = {
           // 发送失败时结果记为 -1
           mutableCodeResult.value = -1
       })

    }

    /**
     * 保留账号
     * @param bindUserId 绑定账号id
     */
    fun retainAccount(bindUserId: Int, toUserId: Int, userId: Int) {
       // Passes the fixed first argument 2 to bindAccount and handles the outcome like bindPhone,
       // but publishes success to retainUser.
       launch(block = {
           val result = Repository.bindAccount(2,bindUserId,toUserId,userId)
           if (result.result.code == 0){
               mutableRetainUser.value = result.data
           }else{
               errorMessage.value = result.result.msg
           }
       }, error = {
           errorMessage.value = it.message
       })

    }


}
