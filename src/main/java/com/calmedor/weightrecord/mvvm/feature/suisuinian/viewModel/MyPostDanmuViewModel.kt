/*
 * Loads a user's own danmu in pages and sends likes for them. Both calls run through launch, and
 * each result is posted to LiveData for the screen to observe.
 */
package com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel

import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.model.LikeDto
import com.calmedor.weightrecord.mvvm.logic.repository.Repository

class MyPostDanmuViewModel: BaseViewModel(){

    /**
     * The Boolean is the caller's refresh flag. Observers use it to tell a reloaded first page
     * from an appended one.
     */
    val danmuListResult = MutableLiveData<Pair<Boolean, List<DanmuResponse>>>()
    val likeResult = MutableLiveData<Pair<Long, LikeDto>>()
    val refreshState = MutableLiveData<Boolean>()

    fun like(
        userId: Int,
        status: Int,
        likeType: Int,
        danmuId: Long,
        dto: LikeDto,
    ){
        // The like result is posted only after likeDanmu returns. It carries the caller's dto
        // unchanged, keyed by danmuId.
        launch(
            block = {
                Repository.likeDanmu(userId, status, likeType, danmuId)
                likeResult.value = danmuId to dto
            },
            error = {

            }
        )
    }

    fun listUserDanmu(isRefsh: Boolean, pageNum: Int, pageSize: Int, userId: Int,versionCode:String) {
        launch(
            block = {
                val list = Repository.listUserDanmu(pageNum, pageSize, userId, versionCode)
                danmuListResult.value = isRefsh to list
            }, error = {
                refreshState.value = isRefsh
            }
        )
    }

}
