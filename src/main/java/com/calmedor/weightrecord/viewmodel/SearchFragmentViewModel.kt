/*
 * Holds the state of a food search screen: bound visibility flags and skin color, today's diet
 * plan relayed from PlanDataManager, and search results. loadTodayDietPlan reattaches one
 * forever-observer to the newest plan source, and onCleared detaches it. searchFood cancels any
 * unfinished search, queries the user's matching custom foods locally, calls FoodService, and
 * posts the merged list paired with the search word.
 */
package com.calmedor.weightrecord.viewmodel

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.Food
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.route.RouteHolderB
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.network.api.FoodService
import com.calmedor.weightrecord.ui.skin.SkinManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class SearchFragmentViewModel : KBaseViewModel() {

    /**
     * 默认值
     */
    var skinColor: ObservableField<Int> = ObservableField(R.color.rect_red)
    var hintVisibility: ObservableField<Int> = ObservableField(View.GONE)
    var loadingVisibility: ObservableField<Int> = ObservableField(View.VISIBLE)
    var resultVisibility: ObservableField<Int> = ObservableField(View.VISIBLE)
    var listVisibility: ObservableField<Int> = ObservableField(View.VISIBLE)
    var noDataVisibility: ObservableField<Int> = ObservableField(View.GONE)
    /**
     * Kept private and exposed as the read-only dietPlan, so only this ViewModel writes it.
     */
    private var mutableDietPlan = MutableLiveData<DietPlanBean>()
    var dietPlan: LiveData<DietPlanBean> = mutableDietPlan

    private var planSource: LiveData<DietPlanBean?>? = null

    /**
     * Copies each plan from whichever source is current, so observers of dietPlan keep one stable
     * LiveData while the source changes.
     */
    private val planObserver = Observer<DietPlanBean?> {
        mutableDietPlan.value = it
    }

    private var searchJob : Job? = null

    /**
     * Each value pairs the search word with its merged Food, so every result carries the word it
     * answers.
     */
    private val mutableSearchResult: MutableLiveData<Pair<String?, Food>> = MutableLiveData()
    val searchResult: LiveData<Pair<String?, Food>> = mutableSearchResult
    init {
        // Skin color is read once here; applySkinColor must be called again to pick up a later
        // skin change.
        applySkinColor()
    }

    /**
     * 加载今日饮食计划
     */
    fun loadTodayDietPlan(dateTime: Int) {
        launchGo({
            // The single observer moves to the latest plan source; onCleared removes it.
            planSource?.removeObserver(planObserver)
            val source = PlanDataManager.getInstance(MainApplication.mContext).getPlanForDate(dateTime)
            planSource = source
            // observeForever has no lifecycle, so the observer stays attached until it is removed
            // above or in onCleared.
            source.observeForever(planObserver)
        })
    }

    override fun onCleared() {
        planSource?.removeObserver(planObserver)
        planSource = null
        super.onCleared()
    }

    fun searchFood(cardType: Int, userId: Int, word: String?) {
        // Only a job that has not completed gets cancelled, so a new search replaces one still
        // running.
        searchJob?.apply {
            if (isCompleted) {
                if (isActive) {
                    cancel()
                }
            } else {
                cancel()
            }
        }
        searchJob = launchGo({
            // Runs on the IO dispatcher, which is why the result is sent with postValue.
            withContext(Dispatchers.IO) {
                val dao: Dao<CustomFoodDetail, Int> = WeightDatabase.getInstance(MainApplication.mContext)
                    .getDao2(CustomFoodDetail::class.java)
                val customLocalList : MutableList<FoodDetail> = mutableListOf()
                // Selects this user's custom foods whose c_04 contains the word and whose c_10
                // equals 2, sorted ascending by c_04; SelectArg binds the pattern as a parameter.
                val data = dao.queryBuilder().orderBy("c_04", true)
                    .where().like("c_04", SelectArg("%${word}%"))
                    .and().eq("c_02", userId)
                    .and().eq("c_10", 2).query()
                data.forEach {
                    // Nullable numeric nutrients become strings or stay null.
                    val bean = it.run { FoodDetail().apply {
                        name = it.name
                        calory = it.calory
                        foodId = it.foodId
                        carbohydrate = it.carbohydrate?.toString()
                        fat = it.fat?.toString()
                        foodType = it.foodType
                        protein = it.protein?.toString()
                        healthLight = it.healthLight
                        ketogenicLight = it.ketogenicLight
                        unit = it.unit
                    } }
                    customLocalList.add(bean)
                }
                val httpResponse = FoodService.searchFood(3001, userId, word)
                val result = httpResponse.result
                // With a nonzero code nothing is posted and searchResult keeps its previous value.
                if (result.code == 0) {
                    val food: Food = httpResponse.data as Food
                    val items = food.items as ArrayList<FoodDetail>
                    if (items.isNotEmpty()) {
                        // Local matches come first: two custom foods and three server items give
                        // five items in that order.
                        customLocalList.addAll(items)
                    }
                    food.items = customLocalList
                    mutableSearchResult.postValue(word to food)
                }
            }
        }, {err ->
            searchJob = null
        })
    }

    /**
     * 应用皮肤颜色
     */
    fun applySkinColor() {
        skinColor.set(SkinManager.getInstance(MainApplication.mContext).currentSkin2.skinColor)
    }

    /**
     * 创建食物
     */
    fun onCreateFoodClick(view: View) {
        RouteHolderB().start()
    }

    fun onClearClick(view: View) {
        // Emits code 0 with an empty message through errorEvent.
        errorEvent.value = Pair(0, "")
    }
}
