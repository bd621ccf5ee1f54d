/*
 * Saves user-defined foods and units through FoodRepository and reports the results through
 * LiveData. saveOrUpdateFood sends the form to the server first. It then writes the returned food
 * into the local OrmLite table on the IO dispatcher, flags saved, and broadcasts a FoodUnitEvent
 * on EventBus. saveOrUpdateFoodUnit only calls the server and publishes the returned unit through
 * unit.
 */
package com.calmedor.weightrecord.mvvm.feature.food.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.UnitDto
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.common.bean.TempFoodDetail
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.FoodRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AddCustomUnitViewModel : BaseViewModel() {
    private var mutableUnit = MutableLiveData<UnitDto>()
    val unit: LiveData<UnitDto> = mutableUnit

    private  var mutableSaved = MutableLiveData<Boolean>()
    val saved: LiveData<Boolean> = mutableSaved

    fun saveOrUpdateFood(userId:Int,formBody: TempFoodDetail, versionCode: Int){
        launch({
            val baseResponse = FoodRepository.createCustomFood(userId, formBody, versionCode)
            val bean = baseResponse.data
            // Store the returned food in the local database off the main thread
            viewModelScope.launch (Dispatchers.IO){
                val dao2: Dao<CustomFoodDetail, Int> =
                    WeightDatabase.getInstance(MainApplication.mContext).getDao2(
                        CustomFoodDetail::class.java
                    )
                val builder: QueryBuilder<CustomFoodDetail, Int> = dao2.queryBuilder()
                // Matches rows whose c_03 equals the server's foodId and whose c_02 is
                // UserAccountManager's current userId, not the userId argument. An empty or null
                // result means a new row.
                val list: MutableList<CustomFoodDetail>? =
                    builder.where().eq("c_03", bean.foodId).and()
                        .eq("c_02", UserAccountManager.getInstance().userId)
                        .query()
                // 添加
                if (list == null || list.isEmpty()) {
                    dao2.create(bean)
                }else{
                    // 更新
                    bean.localId = list[0].localId
                    // The update is keyed on the localId copied from the first match, so it
                    // overwrites that row. Any further matches are left as they were.
                    dao2.update(bean)
                }
                // postValue is used because this block runs on Dispatchers.IO, and setting value
                // off the main thread throws.
                mutableSaved.postValue(true)
                // The event is posted only after the local create or update returns, so
                // subscribers reading the table see the new row.
                EventBus.getDefault().post(
                    EventModels.FoodUnitEvent(
                        3,
                        true,
                        null,
                        null
                    )
                )
            }
        })
    }

    /**
     * Observers of unit receive the UnitDto the server returns, not the formBody that was
     * submitted.
     */
    fun saveOrUpdateFoodUnit(userId:Int,formBody:UnitDto,versionCode:Int){
        launch({
            val result = FoodRepository.updateUnit(userId, formBody, versionCode)
            mutableUnit.value = result.data
        })
    }


}
