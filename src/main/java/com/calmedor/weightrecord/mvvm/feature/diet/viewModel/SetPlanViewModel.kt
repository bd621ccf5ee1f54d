/*
 * Loads the sign cards that fall on one calendar day for the logged-in user and publishes the list
 * on cards. The query runs inside Dispatchers.IO, and postValue hands the result back to observers
 * from that background thread. It selects rows whose "c_06" value lies within the day and whose
 * "c_08" value matches the current user id. It also leaves out five listed "c_04" codes.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.j256.ormlite.dao.Dao
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.util.DateUtil
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetPlanViewModel : BaseViewModel() {

    private var mutableCards = MutableLiveData<List<SignCard>>()
    val cards : LiveData<List<SignCard>> get() = mutableCards

    fun loadTodayDietCards(dateTime: Date) {
        launch {
            withContext(Dispatchers.IO) {
                mutableCards.postValue(
                    WeightDatabase.getInstance(MainApplication.mContext)
                        .getDao2<Dao<SignCard, Int>, SignCard>(SignCard::class.java).queryBuilder().where()
                        .between(
                            "c_06",
                            DateUtil.getDayStartUnix(dateTime.time),
                            DateUtil.getDayStartUnix(dateTime.time) + 86400 - 1
                        ).and().notIn("c_04", 2004, 2003, 2005, 2002, 2001).and()
                        .eq(
                            "c_08",
                            UserAccountManager.getInstance().userId
                        ).query()
                )
            }
        }
    }

}
