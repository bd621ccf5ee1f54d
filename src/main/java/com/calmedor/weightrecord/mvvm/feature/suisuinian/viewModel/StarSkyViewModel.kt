/*
 * Fetches one page of the star-sky danmu feed and publishes it. The request carries the logged-in
 * user id or null, the MD5 hex of the device id, and the paging arguments.
 */
package com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.calmedor.weightrecord.util.DeviceInfoUtils
import com.calmedor.weightrecord.util.Md5Util

class StarSkyViewModel : KBaseViewModel() {

    /**
     * This stays private so only this class posts lists, and outside code observes
     * danmuListLiveData instead.
     */
    private val danmuList = MutableLiveData<Pair<Boolean, List<BBsHomeBean>>>()
    val refreshState = MutableLiveData<Boolean>()
    val danmuListLiveData: LiveData<Pair<Boolean, List<BBsHomeBean>>> = danmuList

    fun getDanmuListNew(page: Int, pageSize: Int, lastDanmuId: Long, sceneValue: Int) {
        launch(block = {
            val userId = if (UserAccountManager.getInstance().isLogin()) {
                UserAccountManager.getInstance().getUserId()
            } else {
                null
            }

            val dir = DeviceInfoUtils.getDeviceId(MainApplication.mContext)
            val md5Dir = Md5Util.stringMd5Hex(dir)
            val list = Repository.getDanmuListNew(
                imei = md5Dir,
                lastDanmuId = lastDanmuId,
                page = page,
                pageSize = pageSize,
                sceneValue = sceneValue,
                userId = userId,
                versionCode = 4,
            )
            danmuList.value = Pair((lastDanmuId == 0L), list)
        }, error = {
            refreshState.value = false
        })
    }

}
