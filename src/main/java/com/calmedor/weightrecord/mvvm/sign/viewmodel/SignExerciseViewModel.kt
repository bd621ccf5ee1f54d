/*
 * Loads, saves and deletes exercise sign cards and fetches exercise categories and details for the
 * sign screen. Each outcome is written to a private MutableLiveData and exposed through a
 * read-only LiveData. Sign-card work builds RxJava chains inside launchRequest and observes them
 * on the main thread before setting values. Category, detail and deletion calls use
 * ExerciseService results directly within the launched block. Category loading first shows a list
 * cached in SpUtils, then asks the server only for data newer than that cache's update time.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.CacheBean
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.SignCardDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.network.api.ExerciseService
import com.calmedor.weightrecord.repository.SignCardRepository
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class SignExerciseViewModel : KBaseViewModel() {

      /**
       * Filled first from the cache, then replaced when the server returns a non-empty list.
       */
      private val categoryList = MutableLiveData<List<FoodCategory>>()
      val categoryListLiveData: LiveData<List<FoodCategory>> = categoryList
      private val exerciseDetail = MutableLiveData<ExerciseDetail?>()
      val exerciseDetailLiveData: LiveData<ExerciseDetail?> = exerciseDetail

      private val errorMessage: MutableLiveData<String> = MutableLiveData()
      val errorMessageLiveData: LiveData<String> = errorMessage

      /**
       * Holds the first card found for the requested day and type, or null when that day has none.
       */
      private val checkSignCard: MutableLiveData<SignCard?> = MutableLiveData()
      val checkSignCardLiveData: LiveData<SignCard?> = checkSignCard
      /**
       * Shared by create and edit, so an observer cannot tell which one produced a value; null
       * means the save failed.
       */
      private val doSignCard: MutableLiveData<SignCard?> = MutableLiveData()
      val doSignCardLiveData: LiveData<SignCard?> = doSignCard
      /**
       * Holds what the repository emitted on success and is forced to false on any error.
       */
      private val delResult: MutableLiveData<Boolean> = MutableLiveData()
      val delResultLiveData: LiveData<Boolean> = delResult
      /**
       * True only when the server's result code is 0.
       */
      private val deleteExercise: MutableLiveData<Boolean> = MutableLiveData()
      val deleteResult: LiveData<Boolean> = deleteExercise

      /**
       *check
       *
       */
      fun checkSign(eventTime: Int, cardType: Int) {
            // eventTime is in epoch seconds, and the query window spans the local day containing
            // it. For example, a time of 14:30 gives a start at that day's 00:00:00 and an end at
            // the next day's 00:00:00.
            launchRequest(block = {
                  withContext(Dispatchers.IO) {


                        var calendar = Calendar.getInstance()
                        // The 1000L keeps the multiplication in Long, because current epoch
                        // seconds times 1000 does not fit in an Int.
                        calendar.timeInMillis = eventTime * 1000L
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)

                        // MILLISECOND is never reset, but it is already 0 because the time came
                        // from whole seconds, so this division is exact.
                        val startTimeInt = (calendar.timeInMillis / 1000).toInt()

                        // Adding a calendar day instead of 86400 seconds lets a day with a
                        // daylight-saving shift keep its real length.
                        calendar.add(Calendar.DAY_OF_MONTH, 1)

                        val endTimeInt = (calendar.timeInMillis / 1000).toInt()

                        // subscribe returns at once, so the withContext block ends before the
                        // query finishes. The result arrives later on the main thread, where
                        // setting a LiveData value is allowed.
                        SignCardRepository().getDao(MainApplication.mContext, SignCardDao::class.java)
                            .querySignCardsByTimeAndType(UserAccountManager.getInstance().userId, startTimeInt, endTimeInt, cardType)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                  setFirstCheckedCard(it)
                            }) { e -> showSomethingWrong(e) }
                  }
            })
      }

      /**
       * A null list and an empty list both post null, so observers need only one check for "no
       * card".
       */
      private fun setFirstCheckedCard(list: List<SignCard>?) {
            if (list != null && list.isNotEmpty()) {
                  checkSignCard.value = list[0]
            } else {
                  checkSignCard.value = null
            }
      }

      /**
       * The throwable is not used. Every query failure shows the same generic toast.
       */
      private fun showSomethingWrong(e: Throwable) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.something_wrong), MainApplication.mContext)
      }

      /**
       *del
       *
       */
      fun delSignCard(signCard: SignCard) {
            // The card's server id, localId and cardType are all passed to the repository.
            launchRequest(block = {
                  SignCardRepository().deleteSignCard(signCard.id, signCard.localId, signCard.cardType)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe({
                            postDelResult(it)
                      }) { postDelError(it) }
            })
      }

      private fun postDelResult(it: Boolean?) {
            delResult.value = it
      }

      /**
       * The error is discarded, so observers see only false.
       */
      private fun postDelError(it: Throwable?) {
            delResult.value = false
      }

      /**
       *signcard
       *
       */
      fun doSignCard(signCard: SignCard, isEdit: Boolean) {

            // isEdit chooses an update through putSignCard or a create through postSignCard. Both
            // chains subscribe on io and observe on the main thread.
            launchRequest({
                  val signCardRepository = SignCardRepository()
                  if (isEdit) {
                        signCardRepository.putSignCard(signCard)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { card ->
                                      postEditedCard(card)
                                },
                                { e ->
                                      postEditError(e)
                                }
                            )
                  } else {
                        signCardRepository.postSignCard(signCard)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { card ->
                                      postNewCard(card)
                                },
                                { e ->
                                      postNewError(e)
                                }
                            )
                  }
            })
      }

      private fun postEditedCard(card: SignCard) {
            doSignCard.value = card
      }

      /**
       * Prints the stack trace and posts null.
       */
      private fun postEditError(e: Throwable) {
            e.printStackTrace()
            doSignCard.value = null
      }

      private fun postNewCard(card: SignCard) {
            doSignCard.value = card
      }

      private fun postNewError(e: Throwable) {
            e.printStackTrace()
            doSignCard.value = null
      }

      fun getCategoryList(userId: Int,versionCode:Int) {
            // Without a usable cache, currentCacheTime stays 0. If the cache has updateTime 500,
            // then 500 is sent, and an empty server list leaves the cached list on screen.
            launchRequest(block = {
                  var currentCacheTime = 0
                  val cache = SpUtils.getString("KEY_CACHE_EXERCISE_CATEGORY")
                  if (StringUtils.isNotNullOrEmpty(cache)) {
                        // The anonymous TypeReference keeps the generic type
                        // CacheBean<List<FoodCategory>> so fastjson can rebuild the nested list.
                        val cacheTem: CacheBean<List<FoodCategory>> = JSON.parseObject(cache, object : TypeReference<CacheBean<List<FoodCategory>>>() {})
                        // A cache missing updateTime still shows its values but requests from 0.
                        cacheTem.updateTime?.let { currentCacheTime = it }
                        cacheTem.values?.let { categoryList.value = it }
                  }
                  val response = ExerciseService.getExerciseCategories(currentCacheTime, userId,versionCode)
                  if (response.result.code == 0 && response.data != null) {
                        //直接获取 数据
                        val categories: List<FoodCategory>? = response.data
                        // An empty response (nothing newer than the cached update time) keeps the
                        // list already shown and its cache; a new list is shown and cached with the
                        // current time in seconds.
                        if (categories?.isNotEmpty() == true) {
                              categoryList.value = response.data
                              //保存缓存数据
                              val cacheBean = CacheBean<List<FoodCategory>>()
                              cacheBean.values = categories
                              // The update time is stored in seconds as an Int, matching the value
                              // read back into currentCacheTime.
                              cacheBean.updateTime = (System.currentTimeMillis() / 1000).toInt()
                              // The key must match the one read above, or the next load would not
                              // find this cache.
                              SpUtils.putString("KEY_CACHE_EXERCISE_CATEGORY", JSON.toJSONString(cacheBean))
                        }
                  }
            }, error = { err -> errorMessage.value = err.message })
      }

      fun searchExerciseDetail(exerciseId: Int?, exerciseType: Int,userId:Int,versionCode:Int) {
            // Only result code 0 updates the detail, and null data is posted as null. Any other
            // code leaves the previous detail unchanged.
            launchRequest(block = {
                  val response = ExerciseService.getExerciseDetail(exerciseId,exerciseType,userId,versionCode)
                  if (response.result.code == 0) {
                        val detail: ExerciseDetail? = response.data
                        exerciseDetail.value = detail
                  }
            }, { err -> errorMessage.value = err.message })
      }

      /** Deletes one of the user's custom exercises; deleteResult tells whether the server did. */
      fun deleteCustomExercise(userId: Int, name: String, exerciseId: Int, versionCode: Int) {
            // Any non-zero result code posts false. An exception skips this assignment and sets
            // errorMessage instead, leaving deleteResult unchanged.
            launchRequest(block = {
                  deleteExercise.value = ExerciseService.removeExercise(userId, name, exerciseId, versionCode).result.code == 0
            }, { err -> errorMessage.value = err.message })
      }
}
