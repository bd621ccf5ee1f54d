/*
 * Shows a food list under a host activity's search box: default foods while the box is empty, or
 * the results for the typed keyword. onInit reads the arguments, builds the adapter and subscribes
 * to the view model's LiveData. The LiveData callbacks refill the single foodDetails list behind
 * the adapter, and the host drives searches through onSearchTextChanged. Tapping a row opens
 * either the host's edit dialog or, for a row with no foodId, the custom-food screen; EventBus
 * events then rerun the current keyword or reload the defaults. Exposure data from every result
 * page is kept and uploaded in one batch in onDestroy.
 */
package com.calmedor.weightrecord.ui.fragment

import com.calmedor.weightrecord.component.ClickUtils
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DefaultItemAnimator

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.DietCollectionRequest
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.common.bean.Food
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.binding.FragmentSearchFoodResultBinding
import com.calmedor.weightrecord.repository.SignCardRepository
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel
import com.calmedor.weightrecord.ui.adapter.NewSearchFoodAdapter
import com.calmedor.weightrecord.ui.sign.activity.CustomFoodDataActivity
import com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity
import com.calmedor.weightrecord.ui.sign.activity.SignRecipesAddActivity
import com.calmedor.weightrecord.util.RecyclerExposureTracker
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.fenvatia.library.util.ToastUtil

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

import kotlin.Pair
import kotlin.Triple

import kotlinx.android.synthetic.main.fragment_search_food_result.*

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import androidx.lifecycle.Observer
import io.reactivex.observers.DisposableObserver

class SearchFoodResultFragment : KBaseFragment<SearchFoodFragmentViewModel, FragmentSearchFoodResultBinding>(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Read from the arguments in onInit; chooses loadCustomFood over loadSignHistoryAndHot and
     * sets the adapter's customMode and the label text.
     */
    private var custom: Boolean = false
    /**
     * Set in onInit; onSearchTextChanged returns early until then.
     */
    private var ready: Boolean = false
    /**
     * Updated by the KeyboardHelper listener; the list's touch listener reads it to decide whether
     * a drag should clear the host's focus.
     */
    private var keyboardVisible: Boolean = false
    private var cardType: Int = 1001
    /**
     * The adapter is built on this list; every callback clears and refills it in place before
     * setNewData, so the adapter and this field stay on the same instance.
     */
    private var foodDetails = ArrayList<FoodDetail>()
    private lateinit var adapter: NewSearchFoodAdapter
    private var dietPlan = "均衡饮食"
    /**
     * Copied from customFoodPending when a type 3 FoodUnitEvent arrives; the next search result
     * with items clears it and opens the edit dialog for the row whose name equals the keyword.
     */
    private var autoEdit = false
    /**
     * Exposure tracker for the page now shown; replaced on every non-null search result.
     */
    private var tracker: RecyclerExposureTracker? = null
    /**
     * Exposure maps of earlier trackers, appended before each tracker is replaced and once more in
     * onDestroy, then flattened into a single upload.
     */
    private val list: ArrayList<ConcurrentHashMap<String, DietCollectionRequest>> = arrayListOf()
    override fun isShareVM(): Boolean {
        return false
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_food_result
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ready = true
        dataBinding?.viewModel = viewModel
        // The guard keeps a repeated onInit from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The arguments must be read before initList, which hands custom and dietPlan to the
        // adapter.
        arguments?.let {
            dietPlan = it.getString("dietPlan", "均衡饮食")
            cardType = it.getInt("cardType")
            custom = it.getBoolean("custom", false)
        }
        tv_recently_search_label.text = if (custom) "自定义食物" else "最近使用"
        initList()
        viewModel.errorMessage.observe(viewLifecycleOwner, ToastObserver())
        viewModel.resetSignal.observe(viewLifecycleOwner, ::onEmptyFlagChanged)
        viewModel.hotFoods.observe(viewLifecycleOwner, ::onFoodListChanged)
        viewModel.searchHistory.observe(viewLifecycleOwner, ::onRecentFoodsChanged)
        viewModel.customFoods.observe(viewLifecycleOwner, ::onCommonFoodsChanged)
        viewModel.searchResult.observe(viewLifecycleOwner, ::onSearchResultChanged)
        loadDefaultFoods()
    }

    // SignRecordFragment hosts this list in the food log (NewFoodSignActivity) and in the meal-plan
    // editor (SignRecipesAddActivity), each with its own members of these names.
    private fun hostHasInputText() = (activity as? SignRecipesAddActivity)?.hasInputText() ?: (activity as NewFoodSignActivity).hasInputText()

    private fun showHostEditFoodDialog(detail: FoodDetail) =
        (activity as? SignRecipesAddActivity)?.showEditFoodDialog(detail, false) ?: (activity as NewFoodSignActivity).showEditFoodDialog(detail, false)

    /**
     * Reloads the defaults only if the host's input is empty, so a signal that arrives after the
     * user has typed does not replace the search results.
     */
    private fun onEmptyFlagChanged(hasInput: Boolean) {
        if (hasInput && activity != null && !hostHasInputText()) {
            loadDefaultFoods()
        }
    }

    /**
     * An empty list, or one that arrives while the host box has text, is not shown; allDetails is
     * cleared either way but refilled only when the list is shown.
     */
    private fun onFoodListChanged(foods: List<FoodDetail>) {
        allDetails.clear()
        if (foods.any() && activity != null && !hostHasInputText()) {
            foodDetails.clear()
            foodDetails.addAll(foods)
            allDetails.addAll(foods)
            adapter.setNewData(foodDetails)
        }
    }

    /**
     * first picks which of the two label texts is shown; the list itself replaces the rows only
     * while the host's input is empty.
     */
    private fun onRecentFoodsChanged(result: Pair<Boolean, List<FoodDetail>>) {
        tv_recently_search_label.let {
            if (result.first) {
                it.text = "最近使用"
            } else {
                it.text = "大家常用"
            }
        }
        if (activity != null && !hostHasInputText()) {
            foodDetails.clear()
            foodDetails.addAll(result.second)
            adapter.setNewData(foodDetails)
        }
    }

    /**
     * Last non-null search response; onItemClick copies its request_id and ops_request_misc into
     * click reports, and it is cleared together with keyword when the box empties.
     */
    private var food: Food? = null
    /**
     * True while the custom-food screen opened from a row without foodId is in use;
     * onCustomFoodEvent turns it into autoEdit.
     */
    private var customFoodPending = false
    /**
     * Unlike the other callbacks, this one shows the list without checking the host's input.
     */
    private fun onCommonFoodsChanged(result: List<FoodDetail>) {
        foodDetails.clear()
        foodDetails.addAll(result)
        adapter.setNewData(foodDetails)
    }

    /**
     * Example: keyword "apple" with items [Apple pie, apple] gives pos 1 and adds nothing; with
     * items [Apple pie] pos is -1, so a row named "apple" with no foodId is appended, and tapping
     * it opens the custom-food screen.
     */
    private fun onSearchResultChanged(result: Pair<String?, Food?>) {
        if (result.second != null && activity != null) {
            viewModel.progressVisibility.set(View.GONE)
            //上一次曝光数据保存
            tracker?.let {
                if (it.exposureRequests.isNotEmpty()) {
                    list.add(it.exposureRequests)
                }
            }

            food = result.second
            if (result.second?.items?.isNotEmpty() == true && activity != null && hostHasInputText()) {
                foodDetails.clear()
                foodDetails.addAll(result.second!!.items!!)
                val pos = result.second!!.items!!.indexOfFirst { it.name == result.first }
                if (pos == -1) {
                    val foodDetail = FoodDetail()
                    foodDetail.name = result.first
                    foodDetails.add(foodDetail)
                }
                adapter.setNewData(foodDetails)
                if (isAutoEdit()) {
                    setAutoEdit(false)
                    activity?.let { signActivity ->
                        foodDetails.firstOrNull { it.name == result.first }?.let {
                            showHostEditFoodDialog(it)
                        }
                    }
                }
            } else if (activity != null && hostHasInputText()) {
                foodDetails.clear()
                val foodDetail = FoodDetail()
                foodDetail.name = result.first
                foodDetails.add(foodDetail)
                adapter.setNewData(foodDetails)
            }
            //食物列表加曝光
            tracker = RecyclerExposureTracker()
            tracker!!.attach(rv_search_food, result.second?.request_id, result.second?.ops_request_misc)
        }
    }

    private fun searchFood(str: String) {
        // Stored so the EventBus handlers can rerun the same search after a custom food changes.
        keyword = str
        viewModel.searchFood(4001, UserAccountManager.getInstance().userId, str)
    }

    private fun initList() {
        adapter = NewSearchFoodAdapter(foodDetails)
        adapter.customMode = custom
        adapter.setDietType(dietPlan)
        rv_search_food.layoutManager = LinearLayoutManager(context)
        rv_search_food.itemAnimator = DefaultItemAnimator()
        rv_search_food.adapter = adapter
        adapter.onItemClickListener = this
        // The unit chosen in a row goes to whichever host is active; the recipes host takes it
        // converted with toUnitDetail.
        adapter.setListener(object : NewSearchFoodAdapter.NewSearchFoodUnitListener {
            override fun onUnitSelected(foodDetail: FoodDetail, selectUnit: FoodDetail.RecentUnit) {
                when (val host = activity) {
                    is SignRecipesAddActivity -> host.showEditFoodDialog(foodDetail, selectUnit.toUnitDetail())
                    is NewFoodSignActivity -> host.showEditFoodDialog(foodDetail, selectUnit)
                }
            }
        })

        KeyboardHelper.from(activity).setListener(object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShow() {
                setKeyboardVisible(true)
            }

            override fun onKeyboardHide() {
                setKeyboardVisible(false)
            }
        })

        // Returning false leaves scrolling to the RecyclerView; a drag while the keyboard is up
        // only asks the host to drop focus.
        rv_search_food.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                if (keyboardVisible) {
                    (activity as? SignRecipesAddActivity)?.cancelFocus() ?: (activity as NewFoodSignActivity).cancelFocus()
                }
            }
            false
        }
    }

    private fun loadDefaultFoods() {
        if (custom) {
            viewModel.loadCustomFood(UserAccountManager.getInstance().userId)
        } else {
            viewModel.loadSignHistoryAndHot(UserAccountManager.getInstance().userId)
        }
    }

    private fun setKeyboardVisible(visible: Boolean) {
        this.keyboardVisible = visible
    }

    /**
     * Called by the host for each change of the search text; an empty text shows the progress
     * view, drops keyword and food, and reloads the defaults.
     */
    fun onSearchTextChanged(str: String) {
        if (!ready) return
        if (!str.isNullOrEmpty()) {
            searchFood(str)
        } else {
            viewModel.progressVisibility.set(View.VISIBLE)
            keyword = null
            food = null
            loadDefaultFoods()
        }
    }

    private var selectedDetail: FoodDetail? = null
    /**
     * Double taps on the same view id are dropped. A click report is sent only when the last
     * response has both ids and the row has an id. Then a row without foodId opens the custom-food
     * screen, and any other row opens the edit dialog.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view == null) return
        if (ClickUtils.isFastDoubleClick(view.id)) return
        adapter as NewSearchFoodAdapter
        selectedDetail = adapter.data[position] as FoodDetail?
        if (food?.request_id != null && food?.ops_request_misc != null && selectedDetail?.id != null) {
            val request = DietCollectionRequest()
            request.item_id = selectedDetail?.id?.toString()
            // Seconds, not milliseconds: 1700000000123 ms becomes "1700000000".
            request.bhv_time = "${System.currentTimeMillis() / 1000}"
            request.rn = food?.request_id
            request.trace_info = food?.ops_request_misc
            request.bhv_type = "click"
            request.userId = UserAccountManager.getInstance().userId
            request.cardType = 4001

            SignCardRepository().collectDiet(request).subscribe(ClickUploadObserver())
        }
        activity?.let {
            if (selectedDetail!!.foodId == null) {
                // Marks that returning from the custom-food screen should auto-open the new food;
                // see onCustomFoodEvent.
                setCustomFoodPending(true)
                selectedDetail?.name?.let { name ->
                    CustomFoodDataActivity.toActivity(it, foodName = name, foodType = selectedDetail!!.foodType!!)
                }
            } else {
                setCustomFoodPending(false)
                showHostEditFoodDialog(selectedDetail!!)
            }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): SearchFoodResultFragment {
            return SearchFoodResultFragment().apply {
                arguments = bundle
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelCustomFood(delCustomFoodEvent: EventModels.DelCustomFoodEvent) {
        // Reruns the current search, or reloads the defaults if there is none, so the deleted food
        // leaves the list.
        if (keyword == null) {
            loadDefaultFoods()
        } else {
            searchFood(keyword!!)
        }
    }

    //搜索关键字
    private var keyword: String? = null

    /**
     * Ignored unless isNeedRequestNet is set. Type 3 scrolls to the top and moves
     * customFoodPending into autoEdit, so the refreshed search opens the edit dialog for the new
     * food. Then the keyword or the defaults are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomFoodEvent(customFoodEvent: EventModels.FoodUnitEvent) {
        if (!customFoodEvent.isNeedRequestNet) return
        if (customFoodEvent.type == 3) {
            rv_search_food?.scrollToPosition(0)
            setAutoEdit(customFoodPending)
            setCustomFoodPending(false)
        }
        if (keyword == null) {
            loadDefaultFoods()
        } else {
            searchFood(keyword!!)
        }
    }

    fun isCustomFoodPending(): Boolean {
        return customFoodPending
    }

    fun setCustomFoodPending(customFoodPending: Boolean) {
        this.customFoodPending = customFoodPending
    }

    fun isAutoEdit(): Boolean {
        return autoEdit
    }

    fun setAutoEdit(autoEdit: Boolean) {
        this.autoEdit = autoEdit
    }

    /**
     * Besides unregistering from EventBus, adds the last tracker's exposures to the saved ones,
     * flattens every map's values into one list, and uploads it as a JSON array only if it has
     * entries.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        tracker?.let {
            if (it.exposureRequests.isNotEmpty()) {
                list.add(it.exposureRequests)
            }
        }
        if (list.isNotEmpty()) {
            val reportList = ArrayList<DietCollectionRequest>()
            list.forEach { map ->
                map.values.forEach {
                    reportList.add(it)
                }
            }
            if (reportList.size > 0) {
                SignCardRepository().submitSignCardJson(4001, JSON.toJSONString(reportList)).subscribe(ExposureUploadObserver())
            }

        }
    }

    /**
     * Filled only by onFoodListChanged, with the list it shows.
     */
    private var allDetails = ArrayList<FoodDetail>()
}

/**
 * Subscribes to the batched exposure upload started in onDestroy; onNext casts the emitted value
 * to Boolean and passes it to handleResult.
 */
class ExposureUploadObserver : DisposableObserver<Any>() {
    override fun onNext(ignored: Any) {
        handleResult(ignored as Boolean)
    }

    override fun onError(throwable: Throwable) {}
    override fun onComplete() {}

    private fun handleResult(aBoolean: Boolean) {

    }

}

/**
 * Subscribes to the single click report sent from onItemClick; onNext casts the emitted value to
 * Boolean and passes it to handleResult.
 */
class ClickUploadObserver : DisposableObserver<Any>() {
    override fun onNext(ignored: Any) {
        handleResult(ignored as Boolean)
    }

    override fun onError(throwable: Throwable) {}
    override fun onComplete() {}

    private fun handleResult(aBoolean: Boolean) {}
}
