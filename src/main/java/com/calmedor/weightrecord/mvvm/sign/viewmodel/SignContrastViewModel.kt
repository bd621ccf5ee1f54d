package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.DeleteBuilder
import com.j256.ormlite.stmt.QueryBuilder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.network.api.ContrastPhotoService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reports each photo operation's outcome through its own LiveData flag. Each flag is posted true
 * when at least one local row was affected. Values are posted from IO threads, so postValue is
 * used rather than setValue.
 */
class SignContrastViewModel : ViewModel() {
    val mutableSaveSuccessOf = MutableLiveData<Boolean>()
    val mutableDeleteSuccessOf = MutableLiveData<Boolean>()
    val mutableEditSuccessOf = MutableLiveData<Boolean>()

    fun editContrastPhoto(bean: ContrastPhotoBean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = WeightDatabase.getInstance(MainApplication.mContext).getDao2(ContrastPhotoBean::class.java).update(bean)
                mutableSaveSuccessOf.postValue(result >= 1)
            }
        }
    }

    fun editAndDelContrastPhoto(bean: ContrastPhotoBean, fromDateNum: Int) {
        viewModelScope.launch {
            val result = ContrastPhotoService.editContrastPhoto(bean.freeBody,
                    bean.halfBody, bean.sideBody, bean.wholeBody,
                    bean.type, bean.userid, bean.weightTimestamp.toInt(),
                    bean.dateNum, fromDateNum)
            // The local row is changed only after the server returns code 0. On any other code
            // nothing is posted, so observers receive no result.
            if (result.result.code==0){
                withContext(Dispatchers.IO){
                    val dao: Dao<ContrastPhotoBean, Int> = WeightDatabase.getInstance(MainApplication.mContext).getDao2(ContrastPhotoBean::class.java)
                    val result = dao.update(bean)
                    if (result >= 1) {
                        // Remove the record that was stored under the previous date
                        val deleteBuilder: DeleteBuilder<ContrastPhotoBean, Int> = dao.deleteBuilder()
                        // Matches the old date for the logged-in account, not for bean.userid.
                        deleteBuilder.where().eq("c_09", fromDateNum).and()
                                .eq("c_02", UserAccountManager.getInstance().getUserId())
                        val resultDeleted = deleteBuilder.delete()
                        mutableDeleteSuccessOf.postValue(resultDeleted >= 1)
                    } else {
                        mutableDeleteSuccessOf.postValue(false)
                    }
                }
            }
        }
    }


    fun delOnlyContrast(userId: Int, weightTimestamp: Long?,
                        arrayString: String, type: Int, versionCode: Int, dateNum: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val dao: Dao<ContrastPhotoBean, Int> = WeightDatabase.getInstance(MainApplication.mContext).getDao2(ContrastPhotoBean::class.java)
                val query: QueryBuilder<ContrastPhotoBean, Int> = dao.queryBuilder()
                // The query is built before the network call, but it only runs after the server
                // confirms the delete.
                query.where().eq("c_02", userId).and().eq("c_03", weightTimestamp)
                val result = ContrastPhotoService.deleteContrastPhoto(arrayString, type, userId, versionCode, weightTimestamp, dateNum)
                if (result.result.code==0) {
                    val contrastPhotoBean: List<ContrastPhotoBean>? = query.query()
                    // Only the first matching record is edited. If nothing matches, no result is
                    // posted.
                    if (contrastPhotoBean != null && contrastPhotoBean.size > 0) {
                        // arrayString is a JSON array of photo field names. Names other than the
                        // four handled below are ignored.
                        val list: List<String> = JSON.parseArray(arrayString, String::class.java)
                        list.forEach { s ->
                            when(s)  {
                                "freeBody"-> contrastPhotoBean[0].freeBody=null;
                                "wholeBody"-> contrastPhotoBean[0].wholeBody=null;
                                "halfBody"-> contrastPhotoBean[0].halfBody=null;
                                "sideBody"-> contrastPhotoBean[0].sideBody=null;
                            }
                        }
                        val data = contrastPhotoBean[0]
                        // No photo left in the record: drop it instead of updating
                        if (data.freeBody == null && data.wholeBody == null && data.sideBody == null && data.halfBody == null) {
                            val d: Int = dao.delete(data)
                            mutableEditSuccessOf.postValue(d >= 1)
                        } else {
                            val u : Int = dao.update(data)
                            mutableEditSuccessOf.postValue(u >= 1)
                        }
                    }
                }
            }
        }
    }
    fun delNetBodyGirth(userId: Int, createTime: Long, dateNum: Int, versionCode: Int){
        viewModelScope.launch {
            // The server response is not checked and no LiveData is posted, so callers get no
            // result.
            ContrastPhotoService.deleteBodyGirth(userId, createTime, dateNum, versionCode)
        }
    }


}
