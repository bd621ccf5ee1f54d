package com.calmedor.weightrecord.ui.sign.activity

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.UnitDto
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.login.UserAccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

internal class CustomUnitRefreshTask(
    private val activity: CustomFoodDataActivity,
    private val pair: Pair<Int, Boolean>,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val customDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomFoodDetail::class.java)


            // Both lists are indexed by pair.first, so tempFoodDetail.customUnit and customUnits
            // must stay aligned; an out-of-range index throws.
            activity.tempFoodDetail.customUnit.removeAt(pair.first)


            // The removed unit is kept so its unitText can be stripped from the stored used units
            // below.
            val removeAt = activity.customUnits.removeAt(pair.first)
            activity.foodDetail!!.customUnit = activity.customUnits

            val customUnitList = JSON.toJSONString(activity.customUnits)

            val customDetail = CustomFoodDetail()
            activity.foodDetail?.let { activity.fillCustomFoodDetail(customDetail, it) }
            customDetail.customUnit = customUnitList


            // 自定义食物在数据库的id
            val customList = customDao.queryBuilder().where()
                .eq("c_03", customDetail.foodId).and()
                .eq("c_02", UserAccountManager.getInstance().userId).query()

            // With no stored row for this food and user nothing is written, but the event and list
            // refresh below still run.
            if (null == customList || customList.isEmpty()) {
                return@withContext
            }


            customList.forEach {
                if (it.foodId == customDetail.foodId) {
                    customDetail.localId = it.localId

                    if (!it.usedFoodUnits.isNullOrEmpty()) {
                        val units = JSON.parseArray(it.usedFoodUnits, UnitDto::class.java)
                        if (!units.isNullOrEmpty()) {
                            val unitList = ArrayList<UnitDto>()
                            // Every used unit whose text matches the removed one is dropped,
                            // duplicates included.
                            units.forEach { unit ->
                                if (unit.unitText == removeAt.unitText) {
                                    unitList.add(unit)
                                }
                            }
                            if (unitList.isNotEmpty()) {
                                units.removeAll(unitList)
                            }
                            customDetail.usedFoodUnits = JSON.toJSONString(units)
                        }
                    }
                    // The update runs even when no used units were stored, so the shortened unit
                    // list is still saved.
                    customDao.update(customDetail)
                }
            }
        }

        // Runs after the withContext block has finished, back on the caller's context.
        EventBus.getDefault().post(EventModels.FoodUnitEvent(4, true, null, null))

        activity.customAdapter.notifyDataSetChanged()

        activity.refreshUnitLists(
            activity.foodDetail!!.customUnit,
            activity.foodDetail!!.recentUnit
        )
    }
}
