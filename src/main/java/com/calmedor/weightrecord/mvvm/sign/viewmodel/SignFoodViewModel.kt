package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.CacheBean
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.SignCardDao
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.network.api.FoodService
import com.calmedor.weightrecord.repository.SignCardRepository
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignFoodViewModel : KBaseViewModel() {
    private val categoryList = MutableLiveData<List<FoodCategory>>()
    private val categoryListLive: LiveData<List<FoodCategory>> = categoryList
    private val foodDetail = MutableLiveData<FoodDetail>()
    private val foodDetailLive: LiveData<FoodDetail> = foodDetail
    private val message = MutableLiveData<String>()
    private val messageLive: LiveData<String> = message
    private val dietPlan = MutableLiveData<DietPlanBean>()
    private var dietPlanLive: LiveData<DietPlanBean> = dietPlan
    private val todaySignCard = MutableLiveData<SignCard?>()
    private val todaySignCardLive: LiveData<SignCard?> = todaySignCard
    private val signCardResult = MutableLiveData<SignCard?>()
    private val signCardResultLive: LiveData<SignCard?> = signCardResult
    private val deleteResult = MutableLiveData<Boolean?>()
    private val deleteResultLive: LiveData<Boolean?> = deleteResult
    private val recentFoodDetail = MutableLiveData<FoodDetail>()
    private val recentFoodDetailLive: LiveData<FoodDetail> = recentFoodDetail

    fun searchRecentUsedById(userId: Int, selectFoodDetail: FoodDetail) {
        launchGo(
            {
                withContext(Dispatchers.Main) {
                    // Fill the used and custom units from the locally stored record of this food
                    val queryBuilder = WeightDatabase.getInstance(MainApplication.mContext)
                            .getDao(CustomFoodDetail::class.java).queryBuilder().orderBy("c_13", false)

                    // Rows are sorted by c_13 descending, so query[0] is the row with the largest
                    // c_13. When nothing matches, the units on selectFoodDetail are left as they
                    // are.
                    val query = queryBuilder.where().eq("c_02", userId)
                            .and().eq("c_03", selectFoodDetail.foodId)
                            .query()

                    if (!query.isNullOrEmpty()) {
                        selectFoodDetail.usedUnit = JSON.parseArray(query[0].usedFoodUnits, FoodDetail.RecentUnit::class.java) as ArrayList<FoodDetail.RecentUnit>?
                        selectFoodDetail.customUnit = JSON.parseArray(query[0].customUnit, FoodDetail.RecentUnit::class.java) as ArrayList<FoodDetail.RecentUnit>?
                    }

                    recentFoodDetail.setValue(selectFoodDetail)
                }
            }, {
            // Publishing the same object on failure means observers still get the selected food,
            // just without the stored units.
            recentFoodDetail.setValue(selectFoodDetail)
        }
        )
    }

    /**
     * After this call getDietPlanLive returns liveData instead of dietPlan, and getTodayDietPlan
     * keeps writing to dietPlan.
     */
    fun setDietPlanLive(liveData: LiveData<DietPlanBean>) {
        dietPlanLive = liveData
    }

    fun checkSign(eventTime: Int, cardType: Int) {

        launchGo(
                {
                    withContext(Dispatchers.Main) {
                        // Query the sign cards of the day that contains eventTime
                        val calendar = Calendar.getInstance()
                        // eventTime is in seconds. The 1000L makes the product a Long, because
                        // 1,700,000,000 * 1000 would overflow Int.
                        calendar.timeInMillis = eventTime * 1000L

                        // MILLISECOND is not reset here. Dividing by 1000 below drops it, so
                        // startTime is still whole seconds at local midnight.
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.SECOND] = 0
                        val startTime = (calendar.timeInMillis / 1000).toInt()

                        // Adding one DATE gives the next local midnight, so a 23- or 25-hour day
                        // is still covered in full. A fixed 86400 seconds would not do that.
                        calendar.add(Calendar.DATE, 1)
                        val lastTime = (calendar.timeInMillis / 1000).toInt()

                        SignCardRepository().getDao(MainApplication.mContext, SignCardDao::class.java)
                                .querySignCardsByTimeAndType(UserAccountManager.getInstance().userId, startTime, lastTime, cardType)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ signCards ->
                                    if (signCards != null && signCards.size > 0) {
                                        // Only the first card returned for the day is published. A
                                        // null or empty result publishes null so observers can
                                        // clear the previous card.
                                        todaySignCard.postValue(signCards[0])
                                    } else {
                                        todaySignCard.postValue(null)
                                    }
                                }, { throwable ->
                                    ToastUtil.showToast(ResourceUtil.getString(R.string.something_wrong), MainApplication.mContext)
                                })
                    }

                })
    }

    fun delSignCard(signCard: SignCard) {
        launchGo({
            // A failed delete publishes false on the same LiveData as a successful result, so
            // observers only ever see one outcome value.
            SignCardRepository().deleteSignCard(signCard.id, signCard.localId, signCard.cardType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ success ->
                        deleteResult.postValue(success)
                    }, { throwable ->
                        deleteResult.postValue(false)
                    })
        })

    }


    fun doSignCard(signCard: SignCard, isEdit: Boolean) {
        launchGo({
            // An edit goes through putSignCard and a new card through postSignCard. In both cases
            // a failure publishes null on signCardResult.
            if (isEdit) {//修改
                SignCardRepository().putSignCard(signCard)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            signCardResult.postValue(it)
                        }, {
                            it.printStackTrace()
                            signCardResult.postValue(null)
                        })
            } else {
                SignCardRepository().postSignCard(signCard)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            signCardResult.postValue(it)
                        }, {
                            it.printStackTrace()
                            signCardResult.postValue(null)
                        })
            }
        })
    }

    fun getCategoryList(planName: String, userId: Int, versionCode: Int) {
        launchGo({
            // The cache key includes planName, so each plan keeps its own categories and update
            // time.
            val cacheStr: String? = SpUtils.getString("KEY_CACHE_FOOD_CATEGORY" + planName)
            // updateTime stays 0 when there is no cached entry or the entry has no updateTime.
            var updateTime = 0

            if (StringUtils.isNotNullOrEmpty(cacheStr)) {
                val cache = JSON.parseObject<CacheBean<List<FoodCategory>>>(cacheStr, object : TypeReference<CacheBean<List<FoodCategory>>>() {})
                if (cache.updateTime != null) {
                    updateTime = cache.updateTime!!
                }
                // Cached categories are shown at once, and a successful network response replaces
                // them afterwards.
                if (cache.values != null) categoryList.postValue(cache.values)
            }
            val httpResponse = FoodService.getFoodCategories(planName, updateTime, userId, versionCode)
            if (httpResponse.result.code == 0 && httpResponse.data != null) {
                // An empty response leaves the shown list alone, but the cache below is still
                // overwritten with the empty list and a new time.
                if (httpResponse.data.isNotEmpty()) {
                    categoryList.postValue(httpResponse.data)
                }
                val cacheBean = CacheBean<List<FoodCategory>>()
                cacheBean.values = httpResponse.data
                // The time is stored in seconds as an Int, the same unit that is read back into
                // updateTime above.
                cacheBean.updateTime = (System.currentTimeMillis() / 1000).toInt()
                SpUtils.putString("KEY_CACHE_FOOD_CATEGORY" + planName, JSON.toJSONString(cacheBean))
            }
        }, {
            message.postValue(it.message)
        })
    }

    fun getTodaySignCardLive(): LiveData<SignCard?> {
        return todaySignCardLive
    }

    fun getDeleteResultLive(): LiveData<Boolean?> {
        return deleteResultLive
    }

    fun getMessageLive(): LiveData<String> {
        return messageLive
    }

    fun getCategoryListLive(): LiveData<List<FoodCategory>> {
        return categoryListLive
    }

    fun getFoodDetailLive(): LiveData<FoodDetail> {
        return foodDetailLive
    }

    fun getRecentFoodDetailLive(): LiveData<FoodDetail> {
        return recentFoodDetailLive
    }

    fun getSignCardResultLive(): LiveData<SignCard?> {
        return signCardResultLive
    }

    fun getDietPlanLive(): LiveData<DietPlanBean> {
        return dietPlanLive
    }

    fun getTodayDietPlan(dateTime: Int) {

        launchGo({
            val data = PlanDataManager.getInstance(MainApplication.mContext).getPlanForDate(dateTime)
            data.observeForever {
                dietPlan.postValue(it)
            }
        })
    }

    fun searchFoodDetail(userId: Int, foodType: Int, versionCode: Int, foodId: Int?) {

        launchGo({
            val httpResponse = FoodService.getFoodDetail(userId, foodType, versionCode, foodId)
            // A non-zero result code publishes nothing. Only thrown errors reach message.
            if (httpResponse.result.code == 0) {
                foodDetail.postValue(httpResponse.data)
            }
        }, {
            message.postValue(it.message)
        })
    }

}
