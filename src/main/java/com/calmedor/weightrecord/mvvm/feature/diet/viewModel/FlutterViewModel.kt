/*
 * Serves Flutter pages through repositories. batchFollow sends a follow change and, on success,
 * broadcasts FollowChanged over EventBus. loadFinalUrl resolves a URL through the backend and
 * publishes it to finalUrlData observers.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import org.greenrobot.eventbus.EventBus

class FlutterViewModel : BaseViewModel() {

    fun batchFollow(
        userId: Int,
        followUserId: String,
        status: Int,
        versionCode: Int
    ) {
        launch {
            val followResult = SocialRepository.batchFollowUsers(userId, followUserId, status, versionCode)
            // Only code 0 triggers the broadcast; any other code is dropped without notice.
            if(followResult.result.code == 0) {
                EventBus.getDefault().post(AppEvents.FollowChanged())
            }
        }
    }

    private val finalUrl = MutableLiveData<String>()
    /**
     * Read-only view, so only this model writes the URL.
     */
    val finalUrlData: LiveData<String> = finalUrl

    fun loadFinalUrl(userId: Int, url: String) {
        launch {
            val result = Repository.fetchFinalUrl(userId, url)
            // A null response leaves the previous value in place; otherwise the JSON "data" field
            // is published, or null if it is absent.
            result?.let {
                val parseObject = JSON.parseObject(result)
                finalUrl.value = parseObject.get("data") as String?
            }
        }

    }
}
