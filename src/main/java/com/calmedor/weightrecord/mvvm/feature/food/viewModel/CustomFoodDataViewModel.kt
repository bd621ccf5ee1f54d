/*
 * Backs the custom-food screens. Each public method starts work through launchOnIO, calls
 * FoodRepository, and reports the outcome by posting to a private MutableLiveData that is exposed
 * only as read-only LiveData. Some methods also read or write the local CustomFoodDetail table
 * through WeightDatabase's DAO, matching rows on column c_02 (user id) together with c_03 (food
 * id) or c_04 (name). Values are set with postValue because they are produced off the main thread.
 * A successful save also posts an EventBus event, so listeners outside this view model can react.
 */
package com.calmedor.weightrecord.mvvm.feature.food.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.NewFoodDetail
import com.calmedor.weightrecord.common.bean.UnitBean
import com.calmedor.weightrecord.common.bean.UnitBean.FoodUnit
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.common.bean.TempFoodDetail
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.FoodRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class CustomFoodDataViewModel : BaseViewModel() {

    /**
     * Only a response code of 0 leads to local deletion; any other code posts false.
     */
    fun deleteCustomFood(userId: Int, name: String, versionCode: Int) {
        launchOnIO {
            val baseRsp = FoodRepository.addUnit(userId, name, versionCode)
            if (baseRsp.result.code == 0) {
                // remove the local copy once the server has deleted it
                withContext(Dispatchers.IO) {
                    val deleteBuilder = WeightDatabase.getInstance(MainApplication.mContext)
                        .getDao2(CustomFoodDetail::class.java).deleteBuilder()
                    deleteBuilder.where().eq("c_04", name).and()
                        .eq("c_02", userId)
                    val delete = deleteBuilder.delete()
                    // If no local row matched, nothing is posted, so observers of deleteResult get
                    // no value for this call.
                    if (delete > 0) {
                        deleteResultData.postValue(true)
                    }
                }
            } else {
                deleteResultData.postValue(false)
            }
        }
    }

    // 历史自定义食物
    private val historyData: MutableLiveData<MutableList<CustomFoodDetail>> = MutableLiveData()
    val historyLive: LiveData<MutableList<CustomFoodDetail>>
        get() = historyData

    /**
     * Rows are filtered by the current account's user id, not by a passed-in id.
     */
    fun loadCustomFoodHistory(foodId: Int) {
        launchOnIO {
            withContext(Dispatchers.IO) {
                val queryBuilder = WeightDatabase.getInstance(MainApplication.mContext)
                    .getDao2(CustomFoodDetail::class.java).queryBuilder()
                queryBuilder.where().eq("c_03", foodId).and()
                    .eq("c_02", UserAccountManager.getInstance().userId)
                val query: MutableList<CustomFoodDetail> = queryBuilder.query()
                // An empty or null result posts nothing, so historyLive keeps whatever value it
                // held before.
                if (!query.isNullOrEmpty()) {
                    historyData.postValue(query)
                }
            }
        }
    }


    private val foodDetailData: MutableLiveData<Pair<NewFoodDetail, List<FoodUnit>>> =
        MutableLiveData()
    val foodDetailLive: LiveData<Pair<NewFoodDetail, List<FoodUnit>>>
        get() = foodDetailData


    /**
     * The food detail uses the supplied userId, which may be null. The unit list always uses the
     * current account's id.
     */
    fun loadFoodDetail(
        foodId: Int,
        foodType: Int,
        userId: Int? = null,
        versionCode: Int
    ) {
        launchOnIO {
            // unit list is fetched in parallel with the food detail
            val resp: Deferred<HttpResponse<UnitBean>> = viewModelScope.async {
                FoodRepository.getUnits(UserAccountManager.getInstance().userId, 2)
            }
            val foodDetail = FoodRepository.getFoodDetail(
                foodId,
                foodType = foodType,
                userId = userId,
                versionCode = versionCode
            )
            val foodUnitList = resp.await()
            // One value is posted only after both responses are in, pairing the detail with its
            // units.
            foodDetailData.postValue(Pair(foodDetail.data, foodUnitList.data.foodUnitList))
        }
    }

    private val deleteResultData = MutableLiveData<Boolean>()
    val deleteResult: LiveData<Boolean>
        get() = deleteResultData

    // 删除自定义食物单位
    private val removeUnitData = MutableLiveData<Pair<Int, Boolean>>()
    val removeUnitResult: LiveData<Pair<Int, Boolean>>
        get() = removeUnitData

    // 纠错食物：提交是否成功
    private val submitSuccessData = MutableLiveData<Boolean>()

    /**
     * Observers get true only for response code 0, and false for any other code or when the second
     * block of launchOnIO runs.
     */
    fun getSubmitSuccess(): LiveData<Boolean> = submitSuccessData

    /** Sends the user's correction of a system food (POST android/diet/correctFood.d). */
    fun submitFoodCorrection(name: String, userId: Int, food: com.calmedor.weightrecord.ui.sign.activity.CorrectFoodDetail) {
        // The second lambda posts false, so this call's failure path still leaves a result for
        // observers.
        launchOnIO({
            val baseRsp = FoodRepository.correctFood(userId, name, food)
            submitSuccessData.postValue(baseRsp.result.code == 0)
        }, { submitSuccessData.postValue(false) })
    }

    // 保存自定义食物
    private val saveResultData = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean>
        get() = saveResultData


    // 自定义食物单位
    private val unitListData = MutableLiveData<MutableList<FoodUnit>>()
    val unitList: LiveData<MutableList<FoodUnit>>
        get() = unitListData

    fun loadUnitList() {
        launchOnIO {
            val baseRsp = FoodRepository.getUnits(UserAccountManager.getInstance().userId, 2)
            // The list is posted as returned, with no filtering or null check.
            unitListData.postValue(baseRsp.data.foodUnitList)
        }
    }

    /**
     * The position is sent back with the success flag, so the screen can tell which row the result
     * belongs to.
     */
    fun removeFoodUnit(position: Int, userId: Int, unitId: Int, versionCode: Int = 1) {
        launchOnIO {
            val baseRsp = FoodRepository.deleteUnit(userId, unitId, versionCode)
            removeUnitData.postValue(Pair(position, baseRsp.result.code == 0))
        }
    }

    fun saveOrUpdateFood(userId: Int, formBody: TempFoodDetail, versionCode: Int) {
        launchOnIO {
            val baseRsp = FoodRepository.createCustomFood(userId, formBody, versionCode)
            // The response data is cast directly to CustomFoodDetail, and the local write below
            // depends on that cast.
            val bean = baseRsp.data as CustomFoodDetail
            // store the saved food locally: insert if new, otherwise update the existing row
            viewModelScope.launch(Dispatchers.IO) {
                val dao = WeightDatabase.getInstance(MainApplication.mContext)
                    .getDao2(CustomFoodDetail::class.java)
                // The lookup uses the current account's id rather than the userId argument.
                val query: MutableList<CustomFoodDetail> = dao.queryBuilder().where()
                    .eq("c_03", bean.foodId).and()
                    .eq("c_02", UserAccountManager.getInstance().userId)
                    .query()
                if (query.isNullOrEmpty()) {
                    dao.create(bean)
                } else {
                    // The local id is copied from the first match, so update targets that existing
                    // row instead of a new one.
                    bean.localId = query[0].localId
                    dao.update(bean)
                }
                // The event is posted after both the insert path and the update path.
                EventBus.getDefault().post(EventModels.FoodUnitEvent(3, true, null, null))
            }
        }
    }
}
