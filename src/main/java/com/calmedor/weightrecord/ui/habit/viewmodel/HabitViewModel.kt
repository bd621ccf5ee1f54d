/*
 * Sends habit-setting changes to the server through HabitRepository and, when the response code is
 * 0, mirrors each change into the local database and reports the outcome through LiveData. Adding
 * a habit stores the returned bean ranked after the current highest and posts a saved event.
 * Deleting removes local rows by type and posts a deleted event. Setting a target updates the
 * local record on the IO dispatcher. Each operation runs inside the base class's launch and has
 * its own private mutable LiveData with a read-only public view.
 */
package com.calmedor.weightrecord.ui.habit.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.j256.ormlite.dao.Dao
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.db.UserHabitDbManager
import com.calmedor.weightrecord.db.WeightDatabase
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.model.UserHabitModel
import com.calmedor.weightrecord.mvvm.logic.repository.HabitRepository
import com.calmedor.weightrecord.ui.habit.UserHabitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class HabitViewModel : KBaseViewModel() {
    private val mutableUserHabitSetting = MutableLiveData<UserHabitSettingBean>()

    val userHabitSetting: LiveData<UserHabitSettingBean> = mutableUserHabitSetting


    fun addUserHabitSet(userId: Int, name: String, iconInfo: String, targetType: Int? = null, targetCount: Int? = null) {
        this.launch({
            val response = HabitRepository.addUserHabitSet(userId, name, iconInfo, targetType, targetCount)
            if(response.result.code == 0) {
                val userHabitSettingBean = response.data
                userHabitSettingBean.isSync = 2
                val dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean::class.java) as Dao<UserHabitSettingBean, *>
                // New habits are placed after the current highest rank
                userHabitSettingBean.rank = dao.queryRawValue("select max(c_22) from table_09").toInt() + 1
                // The saved event and the manager update happen only when the insert reports at
                // least one row, but the LiveData below gets the server's bean either way.
                if (dao.create(userHabitSettingBean) > 0) {
                    EventBus.getDefault().post(AppEvents.HabitEvents.HabitSettingSavedEvent(userHabitSettingBean))
                    UserHabitManager.getInstance().saveUserHabitSetting(userHabitSettingBean)
                }

                mutableUserHabitSetting.value = response.data
            } else {
                // A non-zero code publishes null, so observers must handle a missing bean.
                mutableUserHabitSetting.value = null
            }
        }, {
            // Errors from the block above end up here and are only shown as a toast.
            val context = getApplication<Application>()
            ToastUtil.showToast(it.message, context)
        }, isShowDialog = false)
    }

    private val mutableDeleteResult = MutableLiveData<Int>()

    val deleteResult: LiveData<Int> = mutableDeleteResult

    fun delUserHabitSet(userId: Int, type: Int) {
        this.launch({
            val response = HabitRepository.delUserHabitSet(userId, type)
            if(response.result.code == 0) {
                // Local rows go only after the server confirms, and a non-zero code emits no
                // delete result.
                UserHabitDbManager(getApplication<Application>(), UserHabitDbManager.ACTION_DELETE_BY_CREATE_TYPE, arrayOf<Any>(type)).delete(
                    UserHabitSettingBean::class.java)
                EventBus.getDefault().post(AppEvents.HabitEvents.HabitSettingDeletedEvent())
                // Observers get the deleted type, not a flag, so they can tell which habit was
                // removed.
                mutableDeleteResult.value = type
            }
        }, isShowDialog = true)
    }

    private val mutableTarget = MutableLiveData<Pair<Int?, Int?>>()

    val target: LiveData<Pair<Int?, Int?>> = mutableTarget

    fun setUserHabitSetTarget(userId: Int, type: Int, targetType: Int? = null, targetCount: Int? = null) {
        this.launch({
            val response = HabitRepository.setUserHabitSetTarget(userId, type, targetType,
            targetCount)
            if(response.result.code == 0) {
                withContext(Dispatchers.IO){
                    // The pair is published only when the local update succeeds. postValue is
                    // needed because setting value from this IO thread would throw.
                    if(UserHabitModel().updateTarget(userId, type, targetType, targetCount)) {
                        mutableTarget.postValue(Pair(targetType, targetCount))
                    }
                }
            }
        }, isShowDialog = true)
    }
}
