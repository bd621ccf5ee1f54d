/*
 * Fetches image verification data for a user and publishes it through imageVerifyData. When a user
 * is logged in, it also stores that data as a JSON string on the current user, saves the user and
 * sets it back on the account manager. Observers get the value before the save starts.
 */
package com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel

import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.calmedor.weightrecord.repository.UserRepository

class ImageCheckViewModel : BaseViewModel() {
    val imageVerifyData = MutableLiveData<ImageVerify?>()

    fun getSocialAvatarInfo(userId: Int) {
        launch(block = {
            val socialUserInfoResponse = Repository.instance.getImageVerify(userId)
            imageVerifyData.value = socialUserInfoResponse.data
            // Cache the verification result on the current user and persist it
            val model=UserAccountManager.getInstance().currentUser
            model?.let {
                it.imageVerify= com.alibaba.fastjson.JSON.toJSONString(socialUserInfoResponse.data)
                // subscribe() starts the save with no success or error handler, so this block does
                // not wait for it or see its failures.
                UserRepository().saveUserModel(it).subscribe()
                UserAccountManager.getInstance().currentUser=it
            }

        })
    }
}
