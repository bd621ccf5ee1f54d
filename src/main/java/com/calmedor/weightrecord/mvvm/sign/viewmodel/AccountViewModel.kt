/*
 * Requests account closure through Repository and reports the outcome on two LiveData streams:
 * true on success, an error message otherwise.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.Repository

/**
 * 描述：账户注销接口请求
 */
class AccountViewModel : KBaseViewModel() {

    private val errorMessage = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String> get() = errorMessage

    /**
     * Only true is ever posted here; failures go to the error stream instead of setting false.
     */
    private val unregisterResult = MutableLiveData<Boolean>()
    val unregisterResultLiveData: LiveData<Boolean> get() = unregisterResult


    /**
     * 注销账户
     *
     * @param userId 用户id
     */
    fun unregisterAccount(userId: Int) {
        request({
            Repository.closeUser(userId).run {
                if (result.code == 0) {
                    unregisterResult.value = true
                } else {
                    // A nonzero code posts this fixed text rather than result.msg.
                    errorMessage.value = "网络异常"
                }
            }
        }, {
            errorMessage.value = it.message
        })
    }

}
