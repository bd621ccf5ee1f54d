/*
 * Loads, saves and deletes a user's cookbook entries through CookBookRepository on the server and
 * LocalCookBookModel on the device, and exposes the results as read-only LiveData views over
 * private mutable fields. Each public method runs its work inside launchRequest. Remote reads
 * update a field only when the response code is 0. Saves and deletes go to the server first and
 * touch the local store only after it returns code 0; the local callback then posts a
 * CookBookChangedEvent on EventBus before publishing the outcome. Remote and local readers share
 * cookBooks, so whichever request finishes last decides what observers see.
 */
package com.calmedor.weightrecord.ui.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.jni.UpLoadUserCookBooks
import com.calmedor.weightrecord.model.LocalCookBookModel
import com.calmedor.weightrecord.mvvm.logic.repository.CookBookRepository
import org.greenrobot.eventbus.EventBus

class SignRecipesViewModel : KBaseViewModel() {
    private val mutableMessage: MutableLiveData<String> = MutableLiveData()
    val message: LiveData<String> = mutableMessage
    private val mutableCookBooks = MutableLiveData<List<SignRecipesBean>>()
    val cookBooks: LiveData<List<SignRecipesBean>> = mutableCookBooks

    private val mutableLocalCookBooks = MutableLiveData<List<SignRecipesBean>>()
    val localCookBooks: LiveData<List<SignRecipesBean>> = mutableLocalCookBooks

    /**
     * Nullable because the second lambda passed to launchRequest in saveOrUpdateCookBook posts
     * null, so observers must tell null apart from an empty list.
     */
    private val mutableSavedCookBooks = MutableLiveData<List<SignRecipesBean>?>()
    val savedCookBooks: LiveData<List<SignRecipesBean>?> = mutableSavedCookBooks

    private val mutableDeleteResult = MutableLiveData<Boolean>()
    val deleteResult: LiveData<Boolean> = mutableDeleteResult

    /** A page of loadPlans. */
    private val mutableRecipePlans = MutableLiveData<List<SignRecipesBean>>()
    val recipePlans: LiveData<List<SignRecipesBean>> = mutableRecipePlans

    /** The user's meal plans of every day, the latest day first, 100 a page (page from 1). */
    fun loadPlans(userId: Int, page: Int) {
        launchRequest({
            // Asks for the widest date range this class uses, with no card type and no check of
            // the result code, then pages the whole list in memory.
            val plans = CookBookRepository.getCookBookByCycle(userId, 0, 99991231, null).data.list.orEmpty()
            // Page 2 drops the first 100 entries and keeps entries 101 to 200; a missing datenum
            // sorts as 0, so it comes last. drop rejects a negative count, so page must be at
            // least 1.
            mutableRecipePlans.value = plans.sortedByDescending { it.datenum ?: 0 }.drop((page - 1) * 100).take(100)
        })
    }

    fun getCookBookByCycle(
            userId: Int,
            startDateNum: Int,
            endDateNum: Int,
            cardType: Int?=null
    ) {
        launchRequest({
            val cookBooks =
                    CookBookRepository.getCookBookByCycle(userId, startDateNum, endDateNum, cardType)
            // Any other code leaves the previous list in cookBooks untouched.
            if (cookBooks.result.code == 0) {
                mutableCookBooks.value = cookBooks.data.list
            }
        })
    }

     fun getCookBookByDate(userId: Int, dateNum: Int, cardType: Int? = null){
         launchRequest({
             val cookBooks =
                     CookBookRepository.getCookBookByDate(userId, dateNum, cardType)
             if (cookBooks.result.code == 0){
                 mutableCookBooks.value = cookBooks.data.list
             }
         })
    }

    fun saveOrUpdateCookBook(
            userId: Int,
            upLoadUserCookBooks: UpLoadUserCookBooks
    ) {
        launchRequest({
            val cookBooks = CookBookRepository.saveOrUpdateCookBook(userId, upLoadUserCookBooks)
            if (cookBooks.result.code == 0) {
                // The event and the saved list are posted only inside the local save callback. The
                // event carries the date of the first returned entry only.
                LocalCookBookModel().saveCookBooks(cookBooks.data.list){
                    if (!cookBooks.data.list.isNullOrEmpty()) {
                        EventBus.getDefault().post(AppEvents.CookBookEvents.CookBookChangedEvent(cookBooks.data.list!![0].datenum!!))
                    }
                    mutableSavedCookBooks.value = cookBooks.data.list
                }
            }
        }, {mutableSavedCookBooks.value = null}, isShowLoading = true)
    }

    fun getCookBookByCycleToLocal(userId: Int, startDateNum: Int, endDateNum: Int) {
        launchRequest({
            LocalCookBookModel().getCookBookByCycle(userId, startDateNum, endDateNum){
                mutableLocalCookBooks.value = it
            }
        })
    }

    fun delCookBook(userId: Int, signRecipesBean: SignRecipesBean) {
        launchRequest({
           // The server takes ids as a string, here a single id.
           val response = CookBookRepository.deleteCookBook(userId, signRecipesBean.id.toString())
            if (response.result.code == 0){
                LocalCookBookModel().deleteCookBook(signRecipesBean){
                    if (it) {
                        EventBus.getDefault().post(AppEvents.CookBookEvents.CookBookChangedEvent(signRecipesBean.datenum!!))
                    }
                    // Posts false when the local delete reports failure, as the second lambda
                    // below does.
                    mutableDeleteResult.value = it
                }
            }
        }, {
            mutableDeleteResult.value = false
        }, isShowLoading = true)
    }

    fun delCookBooks(userId: Int, signRecipesBeans: List<SignRecipesBean>) {
        launchRequest({
            // Entries without an id are skipped, so ids 3, null and 7 become the string "3,7".
            val ids = arrayListOf<Int>()
            for (b in signRecipesBeans){
                b.id?.let {
                    ids.add(it.toInt())
                }
            }
            val idString = ids.joinToString(",")
            val response = CookBookRepository.deleteCookBook(userId, idString)
            if (response.result.code == 0){
                LocalCookBookModel().deleteCookBooks(signRecipesBeans){
                    if (it) {
                        // Only the first bean's date is announced, even when the batch spans
                        // several days.
                        EventBus.getDefault().post(AppEvents.CookBookEvents.CookBookChangedEvent(signRecipesBeans[0].datenum!!))
                    }
                    mutableDeleteResult.value = it
                }
            }
        }, {
            mutableDeleteResult.value = false
        }, isShowLoading = true)
    }

    /**
     * Local reads post into cookBooks, the same field as the remote reads, whereas
     * getCookBookByCycleToLocal posts into localCookBooks.
     */
    fun getLocalCookBookByDate(userId: Int, dateNum: Int) {
        launchRequest({
            LocalCookBookModel().getLocalCookBookByDate(userId, dateNum){
                mutableCookBooks.value = it
            }
        })
    }

    fun getLocalCookBookByDateAndType(
            userId: Int,
            cardType: Int,
            dateNum: Int
    ){
        launchRequest({
           // The local result has no response code to check, so every list returned by the
           // callback is posted.
           LocalCookBookModel().getLocalCookBookByDateAndType(
                   userId,
                   cardType,
                   dateNum
           ){cookBooks: List<SignRecipesBean> ->
               mutableCookBooks.value = cookBooks
           }
        })
    }
}
