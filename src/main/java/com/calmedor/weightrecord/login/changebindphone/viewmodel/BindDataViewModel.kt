/*
 * Fetches the user bound to an access token and user id from the repository and publishes it as
 * read-only LiveData. Failures go to a separate errorMessage LiveData, so callers run bindData and
 * observe both.
 */
package com.calmedor.weightrecord.login.changebindphone.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.mvvm.logic.repository.Repository

/**
 * 描述 ：根据 accessToken 和 userId 获取绑定的用户数据
 */
class BindDataViewModel: KBaseViewModel(){

    private val mutableUser = MutableLiveData<UserBaseModel>()
    val user: LiveData<UserBaseModel>
        get() = mutableUser

    val errorMessage = MutableLiveData<String>()

    fun bindData(accessToken: String, userId: Int){
       launchGo({

           val userResult = Repository.bindData(accessToken,userId)
           // Only result code 0 counts as success; any other code publishes the server's msg and
           // leaves user unchanged.
           if (userResult.result.code == 0){
               mutableUser.value = userResult.data
           }else{
               errorMessage.value = userResult.result.msg
           }
       },{
           errorMessage.value = it.message
       })

    }

}
