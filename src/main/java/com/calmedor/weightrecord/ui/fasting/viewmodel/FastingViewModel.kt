/*
 * Keeps fasting plans and records in step between a local store (FastingRecordModel) and the
 * server repositories, and reports each outcome through a private MutableLiveData exposed as
 * read-only LiveData. Every action goes through launch with a loading dialog; most do their work
 * inside Dispatchers.IO and report with postValue. Edits, completions and plan starts write
 * locally first and then call the server. Deletions and plan changes call the server first. The
 * isSync flag marks a local record the server has confirmed, and it is set through syncRecord only
 * after a server reply with code 0.
 */
package com.calmedor.weightrecord.ui.fasting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.FastingPlanClassifyBean
import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.model.FastingRecordModel
import com.calmedor.weightrecord.mvvm.logic.repository.DietPlanRepository
import com.calmedor.weightrecord.mvvm.logic.repository.FastingRecordRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FastingViewModel : KBaseViewModel() {

    private val planClassifyLiveData = MutableLiveData<List<FastingPlanClassifyBean>?>()
    val planClassify: LiveData<List<FastingPlanClassifyBean>?> = planClassifyLiveData
    /**
     * Shared by changeFastingPlan and startFastingPlan, so an observer cannot tell which of them
     * produced a value.
     */
    private val changeResultLiveData = MutableLiveData<Boolean>()
    val changeResult: LiveData<Boolean> = changeResultLiveData
    private val currentRecordLiveData = MutableLiveData<FastingRecordBean?>()
    val currentRecord: LiveData<FastingRecordBean?> = currentRecordLiveData
    /**
     * Written both by getCompleteFastingRecords from the local store and by getFastingRecordList
     * from the server, so the fetch that finishes last decides the list.
     */
    private val recordListLiveData = MutableLiveData<List<FastingRecordBean>?>()
    val recordList: LiveData<List<FastingRecordBean>?> = recordListLiveData
    private val lastCompleteRecordLiveData = MutableLiveData<FastingRecordBean?>()
    val lastCompleteRecord: LiveData<FastingRecordBean?> = lastCompleteRecordLiveData
    private val saveRecordLiveData = MutableLiveData<FastingRecordBean?>()
    val savedRecord: LiveData<FastingRecordBean?> = saveRecordLiveData
    private val editResultLiveData = MutableLiveData<Boolean>()
    val editResult: LiveData<Boolean> = editResultLiveData
    private val deleteResultLiveData = MutableLiveData<Boolean>()
    val deleteResult: LiveData<Boolean> = deleteResultLiveData

    /**
     * Saves the plan on the server first and touches local data only on code 0. If the record is
     * still fasting it is updated locally, otherwise it is deleted. A result is posted only when
     * nextFastingRecord is present. A server failure or a null next record posts nothing.
     */
    fun changeFastingPlan(userId: Int, fastingRecordBean: FastingRecordBean) {
        launch({
            withContext(Dispatchers.IO){
                val result = FastingRecordRepository.saveFastingPlan(userId, fastingRecordBean)
                if (result.result.code == 0) {
                    if (fastingRecordBean.isFasting()) {
                        //更新为正在轻断食1条记录
                        val updateResult = FastingRecordModel().updateRecord(fastingRecordBean)
                        "切换计划-当前记录保存: ${if(updateResult > 0) "成功" else "失败"}"
                    } else {
                        //删除轻断食记录1条记录
                        val deleteResult = FastingRecordModel().deleteRecord(fastingRecordBean)
                        ("切换计划-当前记录删除: ${if(deleteResult > 0) "成功" else "失败"}")
                    }
                    fastingRecordBean.nextFastingRecord?.let {
                        // The next record came from a plan the server already accepted, so it is
                        // inserted as already synced.
                        it.isSync = 1
                        val insertResult = FastingRecordModel().insertRecords(listOf(it))
                        "切换计划: ${if(insertResult > 0) "成功" else "失败"}"
                        if (insertResult > 0) {
                            changeResultLiveData.postValue(true)
                        } else {
                            changeResultLiveData.postValue(false)
                        }
                    }
                }
            }
        }, isShowDialog = true)

    }

    /**
     * The server delete is keyed by localCreateTime converted to Int; the !! throws if that time
     * is null.
     */
    fun delRecord(userId: Int, fastingRecordBean: FastingRecordBean) {
        launch({
            withContext(Dispatchers.IO){
                //删除服务器
                val result = FastingRecordRepository.deleteRecord(userId, fastingRecordBean.localCreateTime!!.toInt())
                if (result.result.code == 0){
                    //删除本地
                    val deleteResult = FastingRecordModel().deleteRecord(fastingRecordBean)
                    "删除轻断食: ${if(deleteResult > 0) "成功" else "失败"}"
                    // Only success is posted; a server or local failure leaves deleteResult
                    // unchanged.
                    if (deleteResult > 0){
                        deleteResultLiveData.postValue(true)
                    }
                }
            }
        }, isShowDialog = true)
    }

    /**
     * The local update comes first and the server call follows. When isResult is false, no outcome
     * is posted, so the edit happens without notifying observers.
     */
    fun editRecord(userId: Int, fastingRecordBean: FastingRecordBean, isResult: Boolean = true) {
        launch({
            withContext(Dispatchers.IO){
                val update = FastingRecordModel().updateRecord(fastingRecordBean)
                "修改轻断食: ${if(update > 0) "成功" else "失败"}"
                // If no local row changed, the server is never contacted.
                if (update <= 0) {
                    if (isResult) {
                        editResultLiveData.postValue(false)
                    }
                    return@withContext
                }
                val result = FastingRecordRepository.editRecord(userId, fastingRecordBean)
                if (result.result.code == 0) {
                    //sync已是1不需要处理
                    if (fastingRecordBean.isSync != 1) {
                        //更新同步状态
                        val syncRecords = FastingRecordModel().syncRecord(fastingRecordBean)
                        "同步服务器: ${if(syncRecords > 0) "成功" else "失败"}"
                    }
                }
                // true is posted even when the server call fails, because the local edit already
                // stands; the record then keeps its unsynced flag.
                if (isResult) {
                    editResultLiveData.postValue(true)
                }
            }
        }, isShowDialog = true)
    }

    fun getCompleteFastingRecords(userId: Int) {
        launch({
            withContext(Dispatchers.IO){
                val data = FastingRecordModel().getCompleteRecords(userId)
                // A null from the store is turned into an empty list, so observers get an empty
                // list rather than null when there are no records.
                recordListLiveData.postValue(data ?: ArrayList())
            }
        }, isShowDialog = true)
    }

    fun getCurrentFastingRecord(userId: Int) {
        launch({
            withContext(Dispatchers.IO){
                val data = FastingRecordModel().getCurrentRecord(userId)
                currentRecordLiveData.postValue(data)
            }
        }, isShowDialog = true)

    }


    fun getFastingPlanList(userId: Int) {
        launch({
            // This runs without withContext, so the repository call runs in whatever context
            // launch provides.
            val plans = DietPlanRepository.getFastingPlanList(userId)
            // The value is set directly rather than posted; LiveData.setValue must run on the main
            // thread.
            planClassifyLiveData.value = plans.data
        }, isShowDialog = true)
    }

    fun getFastingRecordList(userId: Int) {
        launch({
            val result = FastingRecordRepository.getFastingRecordList(userId)
            recordListLiveData.value = result.data
        }, isShowDialog = true)
    }

    fun getLastCompleteFastingRecord(userId: Int) {
        launch({
            withContext(Dispatchers.IO){
                val data = FastingRecordModel().getLastCompleteRecord(userId)
                // null is posted when the store returns no completed record.
                lastCompleteRecordLiveData.postValue(data)
            }
        }, isShowDialog = true)

    }

    /**
     * Writes the completed records to the local store, then sends the whole list to the server as
     * one fastjson string.
     */
    fun saveRecord(userId: Int, fastingRecords: List<FastingRecordBean>) {
        launch({
            withContext(Dispatchers.IO){
                //插入本地数据库
                val insertRecords = FastingRecordModel().saveCompleteRecords(fastingRecords)
                "完成轻断食: ${if(insertRecords > 0) "成功" else "失败"}"
                if (insertRecords <= 0) {
                    // null signals that the local save failed, and the server is not contacted.
                    saveRecordLiveData.postValue(null)
                    return@withContext
                }
                //保存服务器
                var data = JSON.toJSONString(fastingRecords)
                val result = FastingRecordRepository.saveCompleteRecords(userId, data)
                if (result.result.code == 0) {
                    //更新本地同步状态
                    fastingRecords.forEach {
                        // Records already marked synced are skipped. For the others, the in-memory
                        // flag is raised only if syncRecord changed a row, so the posted objects
                        // reflect the stored state.
                        if (it.isSync != 1) {
                            //更新同步状态
                            val syncRecords = FastingRecordModel().syncRecord(it)
                            val b = syncRecords > 0
                            if (b) {
                                it.isSync = 1
                            }
                            "同步服务器: ${if(b) "成功" else "失败"}"
                        }
                    }
                }
                // The last record is posted whether or not the server accepted the list. An empty
                // list would make last() throw.
                saveRecordLiveData.postValue(fastingRecords.last())
            }
        }, isShowDialog = true)
    }

    /**
     * Inserts the new record locally, then registers the plan on the server.
     */
    fun startFastingPlan(userId: Int, fastingRecordBean: FastingRecordBean) {
        launch({
            withContext(Dispatchers.IO){
                val insertRecords = FastingRecordModel().insertRecords(listOf(fastingRecordBean))
                "开始计划: ${if(insertRecords > 0) "成功" else "失败"}"
                if (insertRecords <= 0) {
                    // false means the local insert failed, and the server is not contacted.
                    changeResultLiveData.postValue(false)
                    return@withContext
                }
                val result = FastingRecordRepository.saveFastingPlan(userId, fastingRecordBean)
                if (result.result.code == 0) {
                    // Marks the record synced in the store, but unlike saveRecord it does not set
                    // isSync on the in-memory object.
                    val syncRecords = FastingRecordModel().syncRecord(fastingRecordBean)
                    "同步服务器: ${if(syncRecords > 0) "成功" else "失败"}"
                }
                // true is posted once the local insert succeeds, even if the server rejected the
                // plan.
                changeResultLiveData.postValue(true)
            }
        }, isShowDialog = true)
    }

}
