/*
 * Keeps a user's body-fat records in the local database in step with the server and publishes
 * results through LiveData. Each action runs inside launchGo and reports through private mutable
 * LiveData that is exposed read-only. Rows are matched on createTime and user id, so a record
 * already stored is updated rather than duplicated. The isSyn field tracks uploads: it is set to 2
 * after a successful upload or a server download, and rows still at 1 are re-sent by
 * listLocalBodyFat. listBodyFat copies a server page into the database, while listLocalBodyFat
 * shows stored rows first and then pushes the pending ones.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.Fat
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BodyFatViewModel : KBaseViewModel() {
    private val mutableMessage = MutableLiveData<String>()
    private val mutableDeleted = MutableLiveData<Boolean>()
    private val mutableFatList = MutableLiveData<List<Fat>?>()
    private val mutableLastFat = MutableLiveData<Fat?>()
    private val mutableSaved = MutableLiveData<Boolean>()

    val message: LiveData<String>
        get() = mutableMessage
    val deleted: LiveData<Boolean>
        get() = mutableDeleted
    val fatList: LiveData<List<Fat>?>
        get() = mutableFatList
    val lastFat: LiveData<Fat?>
        get() = mutableLastFat
    val saved: LiveData<Boolean>
        get() = mutableSaved


    /**
     * The local delete runs first, and the server delete is requested only if at least one local
     * row matched. A missing local row therefore reports failure without any server call, and the
     * server result is not checked.
     */
    fun delBodyFatResult(createTime: Int, userId: Int) {
        launchGo({
            val deleteBuilder = WeightDatabase.getInstance(MainApplication.mContext).getDao2(Fat::class.java).deleteBuilder()
            val where = deleteBuilder.where()
            where.eq("c_02", createTime)
                .and()
                .eq("c_06", userId)
            val res = deleteBuilder.delete()
            if (res > 0) {
                mutableDeleted.value = true
                Repository.deleteFat(createTime, userId)
            } else {
                mutableMessage.value = "删除失败"
            }
        })
    }

    /**
     * Sorting descending on c_03 and then c_02 with a limit of 1 returns the newest row. An empty
     * result publishes null, so observers can clear what they show.
     */
    fun lastBodyFat(userId: Int) {
        launchGo({
            val queryBuilder = WeightDatabase.getInstance(MainApplication.mContext).getDao2(Fat::class.java).queryBuilder()
                .limit(1L)
                .orderBy("c_03", false)
                .orderBy("c_02", false)
            queryBuilder.where()
                .eq("c_06", userId)
            val query = queryBuilder.query()
            if (query.isNullOrEmpty()) {
                mutableLastFat.value = null
            } else {
                mutableLastFat.value = query[0]
            }
        })
    }

    fun listBodyFat(page: Int, pageSize: Int, userId: Int) {
        launchGo({
            val result = Repository.listFat(page, pageSize, userId)
            // Only code 0 counts as success; any other code publishes the server's message
            // instead.
            if (result.result.code == 0) {
                withContext(Dispatchers.IO) {
                    val fatDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(Fat::class.java)
                    val data = result.data
                    if (!data.isNullOrEmpty()) {
                        data?.forEach {
                            // Server rows are matched to local rows by createTime (c_02) and user
                            // (c_06), so each server record either creates a row or overwrites the
                            // first match.
                            val queryForMatching = fatDao.queryBuilder().where().eq("c_02", it.createTime).and().eq("c_06", userId).query()
                            if (queryForMatching.isNullOrEmpty()) {
                                it.isSyn = 2
                                fatDao.create(it)
                            } else {
                                val oldFat = queryForMatching[0]
                                it.isSyn = 2
                                it.id = oldFat.id
                                fatDao.update(it)
                            }
                        }
                    }
                    // The loaded flag is set even when the page is empty, and it is keyed by the
                    // account manager's user id rather than the userId argument.
                    AccountPrefs.setUserFatLoaded(true, UserAccountManager.getInstance().userId)
                    // postValue is needed because this block runs on the IO dispatcher. Observers
                    // receive the server page itself, not the merged local table.
                    mutableFatList.postValue(result.data)
                }
            } else {
                mutableMessage.value = result.result.msg
            }
        })
    }

    fun listLocalBodyFat(userId: Int) {
        launchGo({
            withContext(Dispatchers.IO) {
                val fatDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(Fat::class.java)
                val queryForMatching = fatDao.queryBuilder()
                    .orderBy("c_03", false)
                    .orderBy("c_02", false)
                    .where().eq("c_06", userId).query()
                // The list is published before any upload, so observers may still see rows whose
                // isSyn is 1.
                mutableFatList.postValue(queryForMatching)
                if (queryForMatching.isNullOrEmpty()) return@withContext
                queryForMatching.forEach { fat ->
                    if (fat.isSyn == 1) {
                        // Each pending row is uploaded on its own as a one-element JSON array. A
                        // failed upload leaves the row at 1, so the next call retries it.
                        val result = Repository.saveOrUpdateFat(JSON.toJSONString(listOf(fat)), userId)
                        if (result.result.code == 0) {
                            fat.isSyn = 2
                            fatDao.update(fat)
                        }
                    }
                }
            }
        })
    }

    fun saveBodyFat(item: Fat, userId: Int) {
        launchGo({
            val fatDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(Fat::class.java)
            val queryForMatching = fatDao.queryBuilder().where().eq("c_02", item.createTime).and().eq("c_06", item.userId).query()
            // res is the row count returned by create or update, so a value above 0 means the
            // local write took effect.
            val res = if (queryForMatching.isNullOrEmpty()) {
                fatDao.create(item)
            } else {
                // Copying the stored id makes update overwrite that row instead of inserting a
                // second one with the same createTime.
                item.id = queryForMatching[0].id
                fatDao.update(item)
            }
            if (res > 0) {
                // If the upload fails, saved is still reported and the row keeps its original
                // isSyn value.
                val result = Repository.saveOrUpdateFat(JSON.toJSONString(listOf(item)), userId)
                if (result.result.code == 0) {
                    item.isSyn = 2
                    fatDao.update(item)
                }
                // Told once the row is marked synced, as the reload it starts uploads unsynced rows.
                mutableSaved.value = true
            } else {
                mutableMessage.value = "保存失败"
            }
        })
    }
}
