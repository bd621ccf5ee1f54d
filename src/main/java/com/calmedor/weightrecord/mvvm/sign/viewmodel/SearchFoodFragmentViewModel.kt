/*
 * Backs a food search screen: it reads the user's stored food records through an ORMLite DAO on
 * the IO dispatcher, turns each into a FoodDetail with toFoodDetail, and merges them with lists
 * from FoodService, dropping network entries whose foodId is already present. Results go out
 * through LiveData, using postValue from IO blocks and value elsewhere. searchFood keeps the
 * latest search coroutine in searchJob and cancels any unfinished one before starting another, so
 * only the newest query keeps running.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import android.util.SparseArray
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.j256.ormlite.stmt.SelectArg
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.Food
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.route.RouteHolderB
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.network.api.FoodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class SearchFoodFragmentViewModel : KBaseViewModel() {
    /**
     * Initial states are hint hidden and progress shown; nothing in this class changes either
     * field.
     */
    var hintVisibility = ObservableField(View.GONE)
    var progressVisibility = ObservableField(View.VISIBLE)
    /**
     * Holds the Job returned by launchGo for the latest searchFood call and is cleared when that
     * search finishes or fails, so a non-null value means a search may still be pending.
     */
    private var searchJob :Job? = null

    private val _hotFoods = MutableLiveData<List<FoodDetail>>()
    val hotFoods: LiveData<List<FoodDetail>> get() = _hotFoods

    /**
     * The first value is the query word, so observers can tell which query a result list belongs
     * to.
     */
    private val _searchResult = MutableLiveData<Pair<String?,Food>>()
    val searchResult: LiveData<Pair<String?,Food>> get() = _searchResult

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> get() = _errorMessage

    /**
     * Only ever set to true, and assigned with value, so notifyReset must be called on the main
     * thread.
     */
    private val _resetSignal = MutableLiveData<Boolean>()
    val resetSignal: LiveData<Boolean> get() = _resetSignal

    fun notifyReset() {
        _resetSignal.value = true
    }

    /**
     * The Boolean tells whether any local used-food records were found; the list holds those
     * records followed by any hot foods.
     */
    private val _searchHistory = MutableLiveData<Pair<Boolean, List<FoodDetail>> >()
    val searchHistory: LiveData<Pair<Boolean, List<FoodDetail>>> get() = _searchHistory

    /**
     * Shared by loadCustomFood and searchCustomFood, so whichever posts last decides what
     * observers see.
     */
    private val _customFood = MutableLiveData<List<FoodDetail>>()
    val customFoods: LiveData<List<FoodDetail>> get() = _customFood

    fun onSyncClick(view:View) {
        RouteHolderB().navigate()
    }

    fun onCreateFoodClick(view:View) {
        // Reports an event through the errorEvent inherited from KBaseViewModel, with code 0 and
        // empty text, rather than setting any state here.
        errorEvent.value = Pair(0,"")
    }



    /**
     * Loads the user's records whose c_10 equals 2, newest c_13 first, converts each to a
     * FoodDetail and posts the list from the IO thread.
     */
    fun loadCustomFood(userId: Int) {
        launchGo({
            withContext(Dispatchers.IO) {
                val customFoods = WeightDatabase.getInstance(MainApplication.mContext)
                    .getDao(CustomFoodDetail::class.java)
                    .queryBuilder().orderBy("c_13", false)
                    .where().eq("c_02", userId)
                    .and().eq("c_10", 2).query()

                val arrayListCustomFoods :ArrayList<FoodDetail> = ArrayList()
                customFoods.forEach { customFood ->
                    val item = toFoodDetail(customFood)

                    arrayListCustomFoods.add(item)
                }
                _customFood.postValue(arrayListCustomFoods)
            }
        })
    }

    fun loadSignHistoryAndHot(userId: Int) {
        launchGo({
            withContext(Dispatchers.IO) {
                // Keeps only rows whose c_16 is neither null nor the exact text "[]".
                val customFoods = WeightDatabase.getInstance(MainApplication.mContext)
                    .getDao(CustomFoodDetail::class.java)
                    .queryBuilder().orderBy("c_13", false)
                    .where().eq("c_02", userId)
                    .and().isNotNull("c_16")
                    .and().notIn("c_16","[]").query()

                val arrayListCustomFoods :ArrayList<FoodDetail> = ArrayList()
                // Only the keys matter: they mark foodIds already in the list, so hot foods with
                // the same foodId are skipped later.
                val sparseArray = SparseArray<Int>()
                var n = 0
                // at most 30 entries in total
                kotlin.run breaking@ {
                    customFoods.forEachIndexed { index, customFood ->
                        //判断本地是否有
                        if(customFood.usedFoodUnits != null){
                            if (n == 30) {
                                return@breaking
                            }

                            val item = toFoodDetail(customFood)

                            arrayListCustomFoods.add(item)

                            sparseArray.put(customFood.foodId!!,index)
                            n++
                        }
                    }
                }

                // Taken before hot foods are added, because n keeps growing in the network step.
                val hasUsedFoods = n != 0
                // The network is asked only when fewer than 30 local entries exist. With 25 local
                // entries, at most 5 hot foods are added; with none, at most 10, since only the
                // first 10 hot entries are examined and duplicates still use up an index.
                if (n < 30) {
                    //本地数据不够，从网络获取
                    val hotFoody = FoodService.getHotFoods(1)
                    if (hotFoody.result.code == 0) {
                        val hotFoods = hotFoody.data
                        if (hotFoods.isNotEmpty()) {
                            for (i in hotFoods.indices) {
                                if (i == 10) {
                                    break
                                }
                                //本地判断是否重复
                                val foodDetail = hotFoods[i]
                                if (sparseArray.indexOfKey(foodDetail.foodId!!) < 0) {
                                    arrayListCustomFoods.add(foodDetail)
                                    n++
                                    if (n == 30) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                // Posted even when the network code is not 0, in which case the list holds only
                // local entries.
                _searchHistory.postValue(Pair(hasUsedFoods, arrayListCustomFoods))
            }
        })
    }

    /**
     * Copies the record field by field; nutrient numbers become strings and stay null when absent.
     * The three unit columns hold JSON text that is parsed into RecentUnit lists and cast to
     * nullable ArrayLists.
     */
    private fun toFoodDetail(customFood: CustomFoodDetail) = FoodDetail().apply {
        name = customFood.name
        calory = customFood.calory
        foodId = customFood.foodId
        foodType  = customFood.foodType
        carbohydrate = customFood.carbohydrate?.toString()
        fat = customFood.fat?.toString()
        protein = customFood.protein?.toString()
        healthLight = customFood.healthLight
        ketogenicLight = customFood.ketogenicLight
        unit = customFood.unit

        val recentUnits = JSON.parseArray(
            customFood.recentUnit,
            FoodDetail.RecentUnit::class.java
        )
        recentUnit = recentUnits as ArrayList<FoodDetail.RecentUnit>?
        val usedUnits = JSON.parseArray(
            customFood.usedFoodUnits,
            FoodDetail.RecentUnit::class.java
        )
        usedUnit = usedUnits as ArrayList<FoodDetail.RecentUnit>?
        val customUnits = JSON.parseArray(
            customFood.customUnit,
            FoodDetail.RecentUnit::class.java
        )
        customUnit = customUnits as ArrayList<FoodDetail.RecentUnit>?
    }

    fun searchCustomFood(word:String, userId: Int) {
        launchGo({
            withContext(Dispatchers.IO) {
                // The word is bound through SelectArg, so it is passed as a query argument, though
                // % or _ inside it still act as LIKE wildcards. This query filters on c_05, unlike
                // the others, which use c_02.
                val customFoods = WeightDatabase.getInstance(MainApplication.mContext)
                    .getDao(CustomFoodDetail::class.java)
                    .queryBuilder().orderBy("c_04", true)
                    .where().like("c_04", SelectArg("%$word%")).and()
                    .eq("c_05", userId).query()
                _customFood.postValue(customFoods.map { toFoodDetail(it) })
            }
        })
    }

    /**
     * Merges local and network results. Local records matching the word come first, then local
     * records for the remaining network foodIds (with the network id copied over), then the
     * network items that are still left.
     */
    fun searchFood(cardType:Int, userId: Int, word: String?) {

        // cancel a previous search that is still pending
        if (searchJob != null && !(searchJob!!.isCompleted && !searchJob!!.isActive)) {
            searchJob?.cancel()
        }

        searchJob = launchGo({
            withContext(Dispatchers.IO){
                val dao = WeightDatabase.getInstance(MainApplication.mContext)
                    .getDao(CustomFoodDetail::class.java)
                // A null word becomes the text null inside the pattern, through string
                // interpolation.
                val customFoods = dao.queryBuilder().orderBy("c_13", false)
                    .where().like("c_04", SelectArg("%$word%")).and()
                    .eq("c_02", userId).query()

                val arrayListCustomFoods :ArrayList<FoodDetail> = ArrayList()

                val sparseArray = SparseArray<Int>()
                customFoods.forEachIndexed { index, customFood ->
                    val item = toFoodDetail(customFood)

                    arrayListCustomFoods.add(item)
                    sparseArray.put(customFood.foodId!!,index)
                }

                val foodySearch = FoodService.searchFood(cardType,userId,word)
                if (foodySearch.result.code == 0) {
                    val foods = foodySearch.data
                    // Cast to ArrayList so the iterator can remove duplicates from the network
                    // list in place.
                    val searchList = foods.items as ArrayList<FoodDetail>

                    //移除重复的
                    val ahead: MutableIterator<FoodDetail> = searchList.iterator()
                    while (ahead.hasNext()) {
                        if (sparseArray.indexOfKey(ahead.next().foodId!!) >= 0) {
                            ahead.remove()
                        }
                    }

                    if (searchList.isNotEmpty()) {
                        //1.请求items的foodId的自定义数据
                        val itemHashMap :HashMap<Int, Int> = HashMap<Int, Int>()
                        for (i in searchList.indices) {
                            val foodId :Int = searchList[i].foodId!!
                            val id :Int? = searchList[i].id
                            itemHashMap[foodId] = id!!
                        }

                        // Shadows the earlier customFoods. It finds the user's stored records for
                        // the network foodIds so that those records replace the network versions.
                        val customFoods = dao.queryBuilder().orderBy("c_04", true)
                            .where().`in`("c_03", itemHashMap.keys.toList()).and()
                            .eq("c_02", userId).query()

                        customFoods.forEachIndexed { index, customFood ->
                            val id :Int? = itemHashMap[customFood.foodId]
                            val item = toFoodDetail(customFood).apply { this.id = id }

                            arrayListCustomFoods.add(item)
                            // index restarts at 0 here, which is harmless because only the keys of
                            // sparseArray are ever read.
                            sparseArray.put(customFood.foodId!!,index)
                        }

                        //移除重复的
                        val ahead1 :MutableIterator<FoodDetail> = searchList.iterator()
                        while (ahead1.hasNext()) {
                            if (sparseArray.indexOfKey(ahead1.next().foodId!!) >= 0) {
                                ahead1.remove()
                            }
                        }

                        if(searchList.isNotEmpty()) {
                            arrayListCustomFoods.addAll(searchList)
                        }
                    }

                    foods.items = arrayListCustomFoods
                    _searchResult.postValue(Pair(word,foods))
                }
                // A cancelled search leaves searchJob alone, so it cannot clear the Job that a
                // newer call has already stored.
                if (isActive) searchJob = null
            }
         }, { e ->
            _errorMessage.value = e.message
            searchJob = null
        })
    }

    /**
     * Runs outside withContext and assigns with value, which LiveData allows only on the main
     * thread, unlike the IO blocks above that use postValue.
     */
    fun searchHotFood(versionCode: Int) {

        launchGo({
            val foodySearch = FoodService.getHotFoods(versionCode)
            if (foodySearch.result.code == 0) {
                _hotFoods.value = foodySearch.data
            }
        }, { e ->
            _errorMessage.value = e.message
        })
    }
}
