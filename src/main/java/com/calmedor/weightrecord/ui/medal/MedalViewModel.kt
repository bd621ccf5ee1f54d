/*
 * Runs medal operations for a screen. Each public method calls one MedalRepository function inside
 * launch with a loading dialog. It then writes the outcome into one of five private
 * MutableLiveData fields, which observers read through read-only LiveData getters. Fetching and
 * adding both feed the same medal list stream. Wearing also stores the returned setting and posts
 * an EventBus event.
 */
package com.calmedor.weightrecord.ui.medal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.MedalUserBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.mvvm.logic.repository.MedalRepository
import org.greenrobot.eventbus.EventBus

class MedalViewModel : KBaseViewModel() {

    /**
     * 徽章列表
     */
    val medalsLiveData get() = medalsData as LiveData<List<MedalUserBean>?>
    private val medalsData = MutableLiveData<List<MedalUserBean>?>()

    /**
     * 修改徽章成功
     */
    val updateStatus: LiveData<Boolean> get() = updateData
    private val updateData = MutableLiveData<Boolean>()

    /**
     * 删除徽章成功
     */
    val deleteStatus: LiveData<Boolean> get() = deleteData
    private val deleteData = MutableLiveData<Boolean>()

    /**
     * 徽章详情
     */
    val medalDetail: LiveData<MedalUserBean?> get() = medalData
    private val medalData = MutableLiveData<MedalUserBean?>()

    /**
     * 佩戴徽章
     */
    val wearStatus: LiveData<Boolean> get() = wearData
    private val wearData = MutableLiveData<Boolean>()

    fun addMedals(userId: Int, medals: List<MedalUserBean>) {
        launch({
            val r = MedalRepository.addMedals(userId, medals)
            // Replaces the whole list with the repository's returned list, which may be null.
            medalsData.value = r.data
        }, isShowDialog = true)
    }

    fun delMedal(userId: Int, medalId: Int) {
        launch({
            val r = MedalRepository.delMedal(userId, medalId)
            // True is emitted only once the repository call returns without throwing.
            deleteData.value = true
        }, isShowDialog = true)
    }

    fun getMedalById(userId: Int, medalId: Int) {
        launch({
            val r = MedalRepository.getMedalById(userId, medalId)
            medalData.value = r.data
        }, isShowDialog = true)
    }

    fun getMedals(userId: Int) {
        launch({
            val r = MedalRepository.getMedals(userId)
            medalsData.value = r.data
        }, isShowDialog = true)
    }

    fun updateMedal(userId: Int, medal: MedalUserBean) {
        launch({
            val r = MedalRepository.updateMedal(userId, medal)
            updateData.value = true
        }, isShowDialog = true)
    }

    fun wearMedal(
        userId: Int,
        wearMedalId: Int,
        medal: MedalUserBean? = null
    ) {
        launch({
            val r = MedalRepository.wearMedal(userId, wearMedalId)
            // 存储数据
            if (r.data != null) {
                SettingDao.saveUniSetting(userId, r.data!!)
                // A wearMedalId of 0 means taking the medal off. For example, wearMedal(5, 0)
                // posts MedalEvent(false, null), and wearMedal(5, 12, m) posts MedalEvent(true,
                // m).
                val isAdd = wearMedalId != 0
                EventBus.getDefault()
                    .post(CommonEvents.Medal.MedalEvent(isAdd, if (isAdd) medal else null))
            }
            // Set to true even when r.data was null and nothing was stored.
            wearData.value = true
        }, isShowDialog = true)
    }
}
