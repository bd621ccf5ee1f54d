package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.j256.ormlite.stmt.DeleteBuilder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.WeightDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each state is held in a private MutableLiveData and exposed as read-only LiveData, so only this
 * class can change it.
 */
class SignContrastViewModel : KBaseViewModel() {

    private val mutableBodyGirth = MutableLiveData<BodyGirth>()
    val bodyGirth: LiveData<BodyGirth> = mutableBodyGirth

    private val mutableBodyGirthList = MutableLiveData<List<BodyGirth>>()
    val bodyGirthList: LiveData<List<BodyGirth>> = mutableBodyGirthList

    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableSaveSuccess = MutableLiveData<Boolean>()
    val saveSuccess: LiveData<Boolean> = mutableSaveSuccess

    private val mutableEditSuccess = MutableLiveData<Boolean>()
    val editSuccess: LiveData<Boolean> = mutableEditSuccess

    private val mutableDeleteSuccess = MutableLiveData<Boolean>()
    val deleteSuccess: LiveData<Boolean> = mutableDeleteSuccess

    /**
     * Pair of the deleted record's createTime and date number.
     */
    private val mutableDeletedTime = MutableLiveData<Pair<Long, Int>>()
    val deletedTime: LiveData<Pair<Long, Int>> = mutableDeletedTime

    private val mutableContrastPhoto = MutableLiveData<ContrastPhotoBean>()
    val contrastPhoto: LiveData<ContrastPhotoBean> = mutableContrastPhoto

    private val mutableContrastPhotoList = MutableLiveData<List<ContrastPhotoBean>>()
    val contrastPhotoList: LiveData<List<ContrastPhotoBean>> = mutableContrastPhotoList


    fun getLocalBodyGirth(userId: Int) {
        launchGo {
            // The database query runs on the IO dispatcher, off the main thread.
            withContext(Dispatchers.IO) {
                DataManager.queryLocalBodyGirth(userId, this@SignContrastViewModel)
            }
        }
    }

    fun getLocalBodyGirthByDateNum(userId: Int, dateNum: Int) {
        launchGo {
            withContext(Dispatchers.IO) {
                DataManager.queryLocalBodyGirthByDateNum(userId, dateNum, this@SignContrastViewModel)
            }
        }
    }

    /**
     * Has no error callback, so a failure here is not posted to errorMessage.
     */
    fun getLocalContrastPhoto(userId: Int, dateNum: Int) {
        launchGo({
            DataManager.getLocalContrastPhoto(userId, dateNum, this@SignContrastViewModel)
        })
    }

    fun saveContrastPhoto(bean: ContrastPhotoBean) {
        launchGo({
            DataManager.saveContrastPhotoAction(bean, this@SignContrastViewModel)
        }, {
            // Sets value directly, so this error callback must run on the main thread, as LiveData
            // requires.
            mutableErrorMessage.value = it.message
        })
    }

    fun delLocalBodyGirth(bodyGirth: BodyGirth) {
        launchGo {
            withContext(Dispatchers.IO) {
                var item =
                    WeightDatabase.getInstance(MainApplication.mContext)
                        .getDao2(BodyGirth::class.java)
                if (bodyGirth != null) {
                    // Deletes every row matching this user and date number, not one record by id.
                    val deleteBuilder: DeleteBuilder<BodyGirth, Int> =
                        item.deleteBuilder()
                    // c_02 holds the user id, c_03 the date number
                    deleteBuilder.where().eq("c_02", bodyGirth.userid).and()
                        .eq("c_03", bodyGirth.datenum)
                    // deletedTime fires only when at least one row was removed; postValue is used
                    // because this runs on the IO dispatcher.
                    if (deleteBuilder.delete() >= 1){
                        mutableDeletedTime.postValue(Pair(bodyGirth.createTime, bodyGirth.datenum))
                    }

                }
            }
        }
    }

    /**
     * Passes no view model, so the success path updates no LiveData here; only failures reach
     * errorMessage.
     */
    fun delNetBodyGirth(createTime: Long, userId: Int, dateNum: Int, versionCode: Int) {
        launchGo(
            {
                DataManager.deleteNetBodyGirthAction(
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
     * weightTimestamp may be null; it is handed to DataManager unchanged.
     */
    fun delOnlyContrast(
        arrayString: String,
        type: Int,
        userId: Int,
        versionCode: Int,
        weightTimestamp: Long?,
        dateNum: Int
    ) {
        launchGo({
            DataManager.deleteOnlyContrastAction(
                userId,
                weightTimestamp,
                arrayString,
                type,
                versionCode,
                dateNum,
                this@SignContrastViewModel
            )
        })
    }

    fun editAndDelContrastPhoto(bean: ContrastPhotoBean, fromDateNum: Int) {
        launchGo(
            {
                DataManager.editAndDelContrastPhotoAction(
                    bean,
                    fromDateNum,
                    this@SignContrastViewModel
                )
            },
            {
            mutableErrorMessage.value = it.message
        })
    }

    fun editContrastPhoto(bean: ContrastPhotoBean, fromDateNum: Int) {
        launchGo(
            {
                DataManager.editContrastPhotoAction(
                    bean,
                    fromDateNum,
                    this@SignContrastViewModel
                )
            },
            {
                mutableErrorMessage.value = it.message
            })
    }

    /**
     * Has no error callback, so a failure here is not posted to errorMessage.
     */
    fun getAllContrastPhoto(userId: Int) {
        launchGo({
            DataManager.loadAllContrastPhotoAction(userId, this@SignContrastViewModel)
        })
    }
}
