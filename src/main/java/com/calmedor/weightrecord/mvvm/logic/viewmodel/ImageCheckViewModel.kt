/*
 * Fetches a user's avatar verification info, publishes it to observers, and then stores it on the
 * cached current user, both in local storage and in memory.
 */
package com.calmedor.weightrecord.mvvm.logic.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.login.UserInfoCache
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.Repository

class ImageCheckViewModel : BaseViewModel() {

    val checkImgLiveData = MutableLiveData<ImageVerify>()

    fun getSocialAvatarInfo(userId: Int){
        launch {
           Repository.getSocialAvatarInfo(userId).let {
               checkImgLiveData.value = it.data
               // save image check message
               UserInfoCache.getInstance().currentUser.apply {
                   // The verification object is kept on the user model as a JSON string.
                   this.imageVerify = JSON.toJSONString(it.data)
                   // subscribe() is what starts the local save, but nothing here reacts to its
                   // outcome.
                   AccountModel().saveUserLocal(this).subscribe()
                   // Sets the updated user back on the cache so that later reads see the new
                   // imageVerify.
                   UserInfoCache.getInstance().setUserModel(this)
               }
           }
        }
    }

}
