/*
 * Keeps body-girth records and contrast photos in a local ORMLite database in step with
 * ContrastPhotoService for the sign screens. Local database work runs inside
 * withContext(Dispatchers.IO), and results reach observers only through LiveData fields, never as
 * return values. Edits and deletions that involve the server call it first and change local rows
 * only when the response code is 0. Some work is handed to helpers that take this view model as an
 * argument, and the internal MutableLiveData fields can be written from anywhere in the module, so
 * they are shared state between this class and that code.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.DeleteBuilder
import com.j256.ormlite.stmt.QueryBuilder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.db.BodyGirth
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
 *
 * Each state is held in a MutableLiveData and exposed as read-only LiveData; the loaders of this
 * package (ContrastPhotoInsert, LocalContrastPhotoQuery, queryLocalBodyGirth …) post to the
 * internal ones.
 */
class SignContrastViewModel : KBaseViewModel() {
    /**
     * These three flags are public and mutable, so any caller can post to them as well as observe
     * them. This one receives the result of the one-argument editContrastPhoto,
     * mutableDeleteSuccessOf receives the editAndDelContrastPhoto result, and mutableEditSuccessOf
     * receives the delOnlyContrast result.
     */
    val mutableSaveSuccessOf = MutableLiveData<Boolean>()
    val mutableDeleteSuccessOf = MutableLiveData<Boolean>()
    val mutableEditSuccessOf = MutableLiveData<Boolean>()

    /**
     * It is internal rather than private so other code in the module can post into it; the public
     * val exposes the same object as read-only LiveData.
     */
    internal val mutableBodyGirth = MutableLiveData<BodyGirth>()
    val bodyGirth: LiveData<BodyGirth> = mutableBodyGirth

    internal val mutableBodyGirthList = MutableLiveData<List<BodyGirth>>()
    val bodyGirthList: LiveData<List<BodyGirth>> = mutableBodyGirthList

    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    internal val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableSaveSuccess = MutableLiveData<Boolean>()
    val saveSuccess: LiveData<Boolean> = mutableSaveSuccess

    private val mutableEditSuccess = MutableLiveData<Boolean>()
    val editSuccess: LiveData<Boolean> = mutableEditSuccess

    private val mutableDeleteSuccess = MutableLiveData<Boolean>()
    val deleteSuccess: LiveData<Boolean> = mutableDeleteSuccess

    /**
     * deleteLocalBodyGirth posts the argument's (createTime, datenum) here, and only when at least
     * one row was deleted.
     */
    private val mutableDeletedTime = MutableLiveData<Pair<Long, Int>>()
    val deletedTime: LiveData<Pair<Long, Int>> = mutableDeletedTime

    internal val mutableContrastPhoto = MutableLiveData<ContrastPhotoBean>()
    val contrastPhoto: LiveData<ContrastPhotoBean> = mutableContrastPhoto

    internal val mutableContrastPhotoList = MutableLiveData<List<ContrastPhotoBean>>()
    val contrastPhotoList: LiveData<List<ContrastPhotoBean>> = mutableContrastPhotoList

    /** The outcome of deletePhotos (delOnlyContrast posts it). */
    fun getDeleteResult(): LiveData<Boolean> = mutableEditSuccessOf

    fun editContrastPhoto(bean: ContrastPhotoBean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Dao.update matches the row by the bean's id and returns the number of rows
                // changed, so 0 means no stored row had that id.
                val result = WeightDatabase.getInstance(MainApplication.mContext).getDao2(ContrastPhotoBean::class.java).update(bean)
                mutableSaveSuccessOf.postValue(result >= 1)
            }
        }
    }

    fun editAndDelContrastPhoto(bean: ContrastPhotoBean, fromDateNum: Int) {
        viewModelScope.launch {
            // The server call runs outside the IO block, on viewModelScope's main dispatcher, and
            // bean.weightTimestamp is narrowed from Long to Int before it is sent.
            val result = ContrastPhotoService.editContrastPhoto(bean.freeBody,
                    bean.halfBody, bean.sideBody, bean.wholeBody,
                    bean.type, bean.userid, bean.weightTimestamp.toInt(),
                    bean.dateNum, fromDateNum)
            // Any non-zero code ends the coroutine quietly, with no local change and no value
            // posted.
            if (result.result.code==0){
                withContext(Dispatchers.IO){
                    val dao: Dao<ContrastPhotoBean, Int> = WeightDatabase.getInstance(MainApplication.mContext).getDao2(ContrastPhotoBean::class.java)
                    // This result shadows the server response and holds only the local row count.
                    val result = dao.update(bean)
                    if (result >= 1) {
                        // Remove the record that was stored under the previous date
                        val deleteBuilder: DeleteBuilder<ContrastPhotoBean, Int> = dao.deleteBuilder()
                        // The user filter comes from UserAccountManager, not from bean.userid.
                        // Every row for that user with the old date number is removed, not just
                        // one.
                        deleteBuilder.where().eq("c_09", fromDateNum).and()
                                .eq("c_02", UserAccountManager.getInstance().getUserId())
                        val resultDeleted = deleteBuilder.delete()
                        mutableDeleteSuccessOf.postValue(resultDeleted >= 1)
                    } else {
                        // Posting false here means observers still get an answer when the local
                        // update matched no row.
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
                // The query is built before the server call but runs only after the call succeeds,
                // so it reads the rows as they are after the network round trip.
                val query: QueryBuilder<ContrastPhotoBean, Int> = dao.queryBuilder()
                query.where().eq("c_02", userId).and().eq("c_03", weightTimestamp)
                // Unlike editAndDelContrastPhoto, this network call also runs inside the IO block.
                val result = ContrastPhotoService.deleteContrastPhoto(arrayString, type, userId, versionCode, weightTimestamp, dateNum)
                if (result.result.code==0) {
                    val contrastPhotoBean: List<ContrastPhotoBean>? = query.query()
                    // Only the first matching row is changed. If nothing matches, or the server
                    // code is non-zero, nothing is posted.
                    if (contrastPhotoBean != null && contrastPhotoBean.size > 0) {
                        // arrayString is a JSON array of field names, and names other than the
                        // four handled below are ignored. For example, ["freeBody","halfBody"] on
                        // a row with freeBody, halfBody and sideBody set leaves sideBody, so the
                        // row is updated. If sideBody were already null, the row would be deleted.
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
    /**
     * The response is ignored and no error handler is attached, unlike deleteNetBodyGirth.
     */
    fun delNetBodyGirth(userId: Int, createTime: Long, dateNum: Int, versionCode: Int){
        viewModelScope.launch {
            ContrastPhotoService.deleteBodyGirth(userId, createTime, dateNum, versionCode)
        }
    }

    fun loadLocalBodyGirth(userId: Int) {
        // launchGo starts the coroutine, and the query itself is moved onto the IO dispatcher.
        launchGo {
            withContext(Dispatchers.IO) {
                queryLocalBodyGirth(userId)
            }
        }
    }

    fun loadLocalBodyGirthByDateNum(userId: Int, dateNum: Int) {
        launchGo {
            withContext(Dispatchers.IO) {
                queryLocalBodyGirthByDateNum(userId, dateNum)
            }
        }
    }

    fun getLocalContrastPhoto(userId: Int, dateNum: Int) {
        launchGo({
            loadLocalContrastPhoto(userId, dateNum, this@SignContrastViewModel)
        })
    }

    fun saveContrastPhoto(bean: ContrastPhotoBean) {
        launchGo({
            // The name is fully qualified because the unqualified name would resolve to this
            // member function and call itself; this way the package-level saveContrastPhoto is
            // called instead.
            com.calmedor.weightrecord.mvvm.sign.viewmodel.saveContrastPhoto(bean, this@SignContrastViewModel)
        }, {
            // It is assigned through value (setValue), which LiveData allows only on the main
            // thread, rather than postValue. launchGo's second lambda receives the thrown error.
            mutableErrorMessage.value = it.message
        })
    }

    fun deleteLocalBodyGirth(bodyGirth: BodyGirth) {
        launchGo {
            withContext(Dispatchers.IO) {
                var item =
                    WeightDatabase.getInstance(MainApplication.mContext)
                        .getDao2(BodyGirth::class.java)
                if (bodyGirth != null) {
                    val deleteBuilder = item.deleteBuilder()
                    // c_02 holds the user id, c_03 the date number
                    deleteBuilder.where().eq("c_02", bodyGirth.userid).and()
                        .eq("c_03", bodyGirth.datenum)
                    // Only a positive delete count posts deletedTime, so when nothing is deleted
                    // observers hear nothing.
                    if (deleteBuilder.delete() >= 1){
                        mutableDeletedTime.postValue(Pair(bodyGirth.createTime, bodyGirth.datenum))
                    }

                }
            }
        }
    }

    /**
     * This sends the same request as delNetBodyGirth, with createTime moved to the front of the
     * parameter list, and reports failures through errorMessage.
     */
    fun deleteNetBodyGirth(createTime: Long, userId: Int, dateNum: Int, versionCode: Int) {
        launchGo(
            {
                ContrastPhotoService.deleteBodyGirth(
                    userId,
                    createTime,
                    dateNum,
                    versionCode,
                )
            },
            {
                mutableErrorMessage.value = it.message
            })
    }

    /**
     * weightTimestamp may be null; it is handed to delOnlyContrast unchanged.
     */
    fun deletePhotos(
        arrayString: String,
        type: Int,
        userId: Int,
        versionCode: Int,
        weightTimestamp: Long?,
        dateNum: Int
    ) {
        // delOnlyContrast starts its own coroutine in viewModelScope, so this block returns as
        // soon as that coroutine is scheduled. The outcome arrives only through getDeleteResult.
        launchGo({
            delOnlyContrast(
                userId,
                weightTimestamp,
                arrayString,
                type,
                versionCode,
                dateNum
            )
        })
    }

    fun editContrastPhoto(bean: ContrastPhotoBean, fromDateNum: Int) {
        launchGo(
            {
                // Unlike the one-argument overload, this path goes through
                // editContrastPhotoRequest and reports failures through errorMessage.
                editContrastPhotoRequest(
                    bean,
                    fromDateNum
                )
            },
            {
                mutableErrorMessage.value = it.message
            })
    }

    /**
     * After the server accepted an edit: the local row is updated and editSuccess is posted.
     */
    internal fun editContrastPhotoUi(bean: ContrastPhotoBean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // This is the same local update as the one-argument editContrastPhoto, but the
                // result goes to editSuccess instead of mutableSaveSuccessOf.
                val result = WeightDatabase.getInstance(MainApplication.mContext).getDao2(ContrastPhotoBean::class.java).update(bean)
                mutableEditSuccess.postValue(result >= 1)
            }
        }
    }

    fun loadAllContrastPhoto(userId: Int) {
        launchGo({
            // It is called without an error lambda, unlike saveContrastPhoto and
            // editContrastPhoto.
            queryAllContrastPhoto(userId)
        })
    }
}
