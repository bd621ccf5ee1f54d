/*
 * Loads pop-up tips and reports when one has been read. fetchPopTip publishes the tip paired with
 * the action that asked for it, so one observer can serve several actions.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.common.bean.PopTipBean
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.Repository

class PopTipViewModel : BaseViewModel() {

    private var mutablePopTip = MutableLiveData<Pair<PopTipBean, Int>>()
    val popTip: LiveData<Pair<PopTipBean, Int>> get() = mutablePopTip

    /**
     * 获取弹窗信息
     */
    fun fetchPopTip(userId: Int, action: Int) {
        launch {
            val response = Repository.getPopTip(userId, action)
            // Only result code 0 publishes; any other code leaves popTip at its previous value.
            if (response.result.code == 0) {
                mutablePopTip.postValue(Pair(response.data, action))
            }
        }
    }

    /**
     * 通知服务器阅读状态
     */
    fun readPopTip(userId: Int, action: Int, tipNo: Int) {
        launch {
            Repository.readPopTip(userId, action, tipNo)
        }
    }

}
