package com.calmedor.weightrecord.model

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.db.WeightDatabase

/**
 * The food library of a diet plan kept in the local database (table_18, by the plan's
 * strategyUUID), shown before the server's list arrives.
 */
class FoodLibLocalStore {

    /** The stored foods of the plan; empty when there are none or they cannot be read. */
    fun queryFoodLib(strategyUUID: String): List<FoodLibBean> = try {
        WeightDatabase.getInstance(MainApplication.mContext).getDao2<com.j256.ormlite.dao.Dao<FoodLibBean, *>, FoodLibBean>(FoodLibBean::class.java)
            .queryForEq("strategyUUID", strategyUUID)
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }
}
