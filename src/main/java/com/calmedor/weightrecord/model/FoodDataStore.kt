package com.calmedor.weightrecord.model

import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.network.api.food.FoodPictureApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * A food's detail from the server (android/foodlist/foodDetail.json), by id or, without one, by
 * name.
 */
class FoodDataStore {

    /** The detail on the main thread; a server error arrives as an HttpResultError. */
    fun getFoodDetail(foodType: Int?, foodName: String?, foodId: Int?, userId: Int): Observable<SingleFoodDetail> =
        Observable.fromCallable {
            val response = runBlocking {
                FoodPictureApi.searchFoodDetail(userId, foodType ?: 1, foodId, foodName, 1)
            }
            val data = response.data
            if (response.result?.code != 0 || data == null) {
                throw HttpResultError(response.result?.msg ?: "", response.result?.code ?: -1)
            }
            data
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
