/*
 * Clears one chosen kind of a user's stored records, and counts contrast photos and girth rows for
 * display, publishing every result through LiveData. Loading and deleting run inside launchGo
 * blocks, with database work moved to the IO dispatcher, so values are sent with postValue rather
 * than set. deleteUserData first asks the server, through Repository, to reset that kind of data.
 * It touches the local ORMLite tables only after the reply's result code is 0, then dispatches by
 * type to one private delete helper. Each helper deletes by user id and, when rows were removed,
 * refreshes the app-wide managers or caches that still hold that data.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.j256.ormlite.dao.Dao
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitData
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.UserInfoCache
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.calmedor.weightrecord.ui.habit.UserHabitManager
import com.calmedor.weightrecord.ui.sign.SignCardManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DataClearViewModel : KBaseViewModel() {
    /**
     * The first value is the number of filled photo slots across the user's contrast records; the
     * second is the number of girth rows.
     */
    private val _bodyContrastCountsLive = MutableLiveData<Pair<Int,Int>>()
    val bodyContrastCounts:LiveData<Pair<Int,Int>> = _bodyContrastCountsLive

    private val _totalContrastLive = MutableLiveData<Int>()
    val totalContrast:LiveData<Int> = _totalContrastLive
    private val _clearStatusLive = MutableLiveData<String>()
    val clearStatus:LiveData<String> = _clearStatusLive

    /**
     * Carries the success or failure text shown after a clear, and every outcome of deleteUserData
     * ends by posting here.
     */
    private val _toastMessageLive = MutableLiveData<String>()
    val toastMessageLive:LiveData<String> = _toastMessageLive

    /**
     * Set to true after a successful clear of type 1, while the sign card field below is set the
     * same way for type 2.
     */
    private val _weightDataClearedLive = MutableLiveData<Boolean>()
    val weightDataCleared:LiveData<Boolean> = _weightDataClearedLive

    private val _signCardClearedLive = MutableLiveData<Boolean>()
    val signCardCleared:LiveData<Boolean> = _signCardClearedLive

    //习惯刷新完成后无需额外处理
    private fun onHabitsUpdated(data: UserHabitData) {
    }

    fun loadTotalBodyContrast(userId:Int){
        launchGo {
            withContext(Dispatchers.IO) {
                val contrastPicDao = WeightDatabase.getInstance(MainApplication.mContext)
                    .getDao2<Dao<ContrastPhotoBean, Int>, ContrastPhotoBean>(ContrastPhotoBean::class.java)
                val bodyGirthDao = WeightDatabase.getInstance(MainApplication.mContext)
                    .getDao2<Dao<BodyGirth, Int>, BodyGirth>(BodyGirth::class.java)
                // Both queries start before either is awaited, so the two tables are read
                // concurrently on the IO dispatcher.
                val photoQuery = async {
                    contrastPicDao
                        .queryBuilder()
                        .orderBy("c_09", false)
                        .orderBy("c_03", false)
                        .where().eq("c_02", userId)
                        .query()
                }
                val girthQuery = async {
                    bodyGirthDao.queryBuilder()
                        .orderBy("c_03", false)
                        .orderBy("c_07", false)
                        .where().eq("c_02", userId)
                        .query()
                }
                val listPhoto = photoQuery.await()
                val listGirth = girthQuery.await()
                // Each record adds one for every non-empty slot among freeBody, halfBody, sideBody
                // and wholeBody. One record with two slots filled and another with all four give
                // 6, and with 3 girth rows the pair posted is (6, 3). The ordering clauses do not
                // change either count.
                if (listPhoto.size > 0) {
                    var count = 0
                    for (contrastPhotoBean in listPhoto) {
                        if (!contrastPhotoBean.freeBody.isNullOrEmpty()) {
                            count++
                        }
                        if (!contrastPhotoBean.halfBody.isNullOrEmpty()) {
                            count++
                        }
                        if (!contrastPhotoBean.sideBody.isNullOrEmpty()) {
                            count++
                        }
                        if (!contrastPhotoBean.wholeBody.isNullOrEmpty()) {
                            count++
                        }
                    }
                    _bodyContrastCountsLive.postValue(Pair(count,listGirth.size))
                }else{
                    // An empty photo list still posts the girth count, paired with 0.
                    _bodyContrastCountsLive.postValue(Pair(0,listGirth.size))
                }
            }
        }
    }

    /**
     * Counts the same photo slots as loadTotalBodyContrast but skips the girth table, so it posts
     * a single number, and 0 when the user has no records.
     */
    fun loadTotalContrast(userId:Int){
        launchGo {
            withContext(Dispatchers.IO) {
                val contrastdao = WeightDatabase.getInstance(MainApplication.mContext)
                    .getDao2<Dao<ContrastPhotoBean, Int>, ContrastPhotoBean>(ContrastPhotoBean::class.java)
                //查询数据库中数据总数
                val list = contrastdao
                    .queryBuilder()
                    .orderBy("c_09", false)
                    .orderBy("c_03", false)
                    .where().eq("c_02", userId)
                    .query()
                if (list.size>0) {
                    var count:Int = 0
                    for (contrastPhotoBean in list) {
                        if (!contrastPhotoBean.freeBody.isNullOrEmpty()) {
                            count++
                        }
                        if (!contrastPhotoBean.halfBody.isNullOrEmpty()) {
                            count++
                        }
                        if (!contrastPhotoBean.sideBody.isNullOrEmpty()) {
                            count++
                        }
                        if (!contrastPhotoBean.wholeBody.isNullOrEmpty()) {
                            count++
                        }
                    }
                    _totalContrastLive.postValue(count)
                }else{
                    _totalContrastLive.postValue(0)
                }
            }
        }
    }

    fun deleteUserData(userId:Int,type: Int, versionCode: Int){
        launchGo({
                // The server-side reset is requested first. Local rows are removed only when its
                // result code is 0, so a refused reset leaves the device data as it was.
                var resp = Repository.instance.resetAll(userId, type, versionCode)
                withContext(Dispatchers.IO) {
                    if (resp.result.code == 0) {
                        var deletedCount = 0
                        // Type 3 has nothing stored locally and counts as 1, while an unrecognized
                        // type yields 0.
                        deletedCount = when (type) {
                            1 -> deleteWeightRecords(userId)
                            2 -> deleteSignCardRecords(userId)
                            3 -> //本地无需删除，视为成功
                                1
                            4 -> //清除用户习惯数据
                                deleteUserHabitRecords(userId)
                            5 -> //清除腰臂数据
                                deleteBodyGirthRecords(userId)
                            6 -> //清除对比图数据
                                deleteContrastPhotoRecords(userId)
                            else -> 0
                        }

                        // A count of 0, as when the user had no rows of that kind, also passes
                        // this test and reports success.
                        if (deletedCount >= 0) {
                            //如果清除的是体重数据
                            if (type == 1) {
                                _weightDataClearedLive.postValue(true)
                            } else if (type == 2) {
                                _signCardClearedLive.postValue(true)
                            }
                            _toastMessageLive.postValue("清除成功")
                        } else {
                            _toastMessageLive.postValue("清除失败")
                        }
                    } else {
                        _toastMessageLive.postValue("清除失败")
                    }
                }
        },{
            // This second block given to launchGo posts the same failure text as a refused server
            // reset.
            _toastMessageLive.postValue("清除失败")
        })
    }

    /**
     * Removes every weight row whose User column matches the id. Only if at least one row was
     * removed does it reset the current user's initial weight, the saved target weight and target
     * list, and the cached copies. It then saves the user and refreshes the sign card manager with
     * argument 1.
     */
    private fun deleteWeightRecords(userId: Int): Int {
        var deletedCount = 0
        val userdao = WeightDatabase.getInstance(MainApplication.mContext)
            .getDao2<Dao<UserBaseModel, Int>, UserBaseModel>(
                UserBaseModel::class.java
            )
        val weightdao = WeightDatabase.getInstance(MainApplication.mContext)
            .getDao2<Dao<WeightChart, Int>, WeightChart>(WeightChart::class.java)
        val builder = weightdao.deleteBuilder()
        builder.where().eq("User", userId)
        //删除
        deletedCount = builder.delete()
        if (deletedCount > 0) {
            val user = UserAccountManager.getInstance().currentUser
            user.initialWeight = null
            user.initialWeightDateNum = null
            UserAccountManager.getInstance().currentUser = user
            val setting = AppPreferences.getUserSetting(UserAccountManager.getInstance().userId)
            setting.userTargetList = null
            setting.targetWeight = 0f
            AppPreferences.saveUserSetting(setting, userId)
            //重置目标体重为0
            AccountPrefs.setTargetWeight(0f)
            //体重删除，也应将初始体重清空
            AccountPrefs.clearInitWeight()
            // The session's other holder drops its copies too, as the logout clears them: the
            // target progress of the next weight reads them.
            UserInfoCache.getInstance().settingBean = null
            UserInfoCache.getInstance().setInitialWeight(-1f)
            // The cleared initial-weight fields are written to the user table as well, not only to
            // the in-memory current user.
            userdao.createOrUpdate(user)
            // Runs last, after the preferences and caches above have been reset.
            SignCardManager.getInstance().loadItemsAndNotify(null,1)
        }
        return deletedCount
    }

    /**
     * Deletes the user's sign cards matched on c_08 and, when any were removed, refreshes the sign
     * card manager with argument 3.
     */
    private fun deleteSignCardRecords(useId:Int): Int {
        var deletedCount = 0
        val signcarddao = WeightDatabase.getInstance(MainApplication.mContext)
            .getDao2<Dao<SignCard, Int>, SignCard>(SignCard::class.java)
        //清除该账号全部签到卡片
        val builder1 = signcarddao.deleteBuilder()
        builder1.where().eq("c_08", useId)
        deletedCount = builder1.delete()
        if (deletedCount > 0) {
            SignCardManager.getInstance().loadItemsAndNotify(null,3)
        }
        return deletedCount
    }

    /**
     * Deletes habit rows matched on c_11. The habit manager is refreshed only when rows were
     * removed, and its callback does nothing further.
     */
    private fun deleteUserHabitRecords(userId: Int):Int{
        val dao = WeightDatabase.getInstance(MainApplication.mContext)
            .getDao2<Dao<UserHabitBean, Int>, UserHabitBean>(UserHabitBean::class.java)
        val builder = dao.deleteBuilder()
        builder.where()
            .eq("c_11", userId)
        val deletedCount = builder.delete() //删除
        if (deletedCount > 0) {
            UserHabitManager.getInstance().refresh { updateData ->
                onHabitsUpdated(
                    updateData
                )
            }
        }
        return deletedCount
    }


    /**
     * Girth rows are matched on c_02, the same column loadTotalBodyContrast filters on. A delete
     * that removes rows refreshes the sign card manager with argument 2.
     */
    private fun deleteBodyGirthRecords(userId:Int):Int{
        val dao = WeightDatabase.getInstance(MainApplication.mContext)
            .getDao2<Dao<BodyGirth, Int>, BodyGirth>(BodyGirth::class.java)
        val builder = dao.deleteBuilder()
        builder.where()
            .eq("c_02", userId)
        val deletedCount = builder.delete() //删除
        if (deletedCount > 0) {
            SignCardManager.getInstance().loadItemsAndNotify(null,2)
        }
        return deletedCount
    }

    /**
     * Unlike the other helpers, this one notifies no manager after deleting, so the returned count
     * is its only effect on deleteUserData.
     */
    private fun deleteContrastPhotoRecords(userId:Int):Int{
        val contrastdao = WeightDatabase.getInstance(MainApplication.mContext)
            .getDao2<Dao<ContrastPhotoBean, Int>, ContrastPhotoBean>(ContrastPhotoBean::class.java)
        val builder = contrastdao.deleteBuilder()
        builder.where()
            .eq("c_02", userId)
        val deletedCount = builder.delete() //删除
        return deletedCount
    }
}
