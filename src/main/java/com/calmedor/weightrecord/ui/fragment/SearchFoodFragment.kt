/*
 * Drives a food search screen. Empty input shows default, history or recent foods; typed input
 * sends a search through the shared view model. Every list source is copied into one backing list,
 * hotSearchList, which the adapter displays, but only while the search box state suits that
 * source. Clicks on results are reported and open either the edit dialog or the custom-food
 * screen. Exposure maps gathered per search result are flattened and submitted as JSON when the
 * fragment is destroyed. After a successful custom-food event the list reloads, and a flag set
 * beforehand can make the next search result open the edit dialog directly.
 */
package com.calmedor.weightrecord.ui.fragment

import com.calmedor.weightrecord.login.UserAccountManager
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.repository.SignCardRepository
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.DietCollectionRequest
import com.calmedor.weightrecord.common.EventbusIds
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.common.bean.Food
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.databinding.FragmentSearchFoodBinding
import com.calmedor.weightrecord.login.UserInfoCache
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel
import com.calmedor.weightrecord.ui.adapter.NewSearchFoodAdapter
import com.calmedor.weightrecord.ui.listeners.TopSearchBoxListener
import com.calmedor.weightrecord.ui.sign.activity.CustomFoodDataActivity
import com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity
import com.calmedor.weightrecord.ui.view.food.TopSearchView
import com.calmedor.weightrecord.util.FoodReportUtil
import com.calmedor.weightrecord.util.ResourceUtils
import io.reactivex.observers.DisposableObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

class SearchFoodFragment :
        KBaseFragment<SearchFoodFragmentViewModel, FragmentSearchFoodBinding>(),
        TopSearchBoxListener,
        BaseQuickAdapter.OnItemClickListener {
    private var categoryFoodAdapter: NewSearchFoodAdapter? = null
    private var foodReportUtil: FoodReportUtil? = null
    /**
     * Latest search response, or null once the input is cleared. Click reports are sent only while
     * it carries both request_id and ops_request_misc.
     */
    private var searchDietResponse: Food? = null
    private var isShowInput = false // 正在show软键盘
    private var searchKeyword: String? = null // 搜索的keyword
    /**
     * 选择食物
     */
    private var selectFoodDetail: FoodDetail? = null
    /**
     * Set by onCustomFoodEvent and consumed, then reset, by the next search result that has items
     * and arrives while input is present.
     */
    var showUnitDialog = false //联网搜索/自定义食物后, 拿到结果直接弹窗

    /**
     * True only while the custom-food screen was opened from a clicked entry without a foodId;
     * onCustomFoodEvent turns it into showUnitDialog.
     */
    var isNewCustomFood = false //是否是新建自定义食物
    private var cardType = 1001
    /**
     * The same list instance is refilled by every observer and handed to the adapter, so each
     * source replaces whatever the previous one showed.
     */
    private var hotSearchList = arrayListOf<FoodDetail>()
    private var dietPlan = "均衡饮食"
    /**
     * One exposure map per earlier search result; the current map is added when a new result
     * arrives or in onDestroy.
     */
    private val exposureList =
            arrayListOf<ConcurrentHashMap<String, DietCollectionRequest>>()
    private var searchRecordList = arrayListOf<FoodDetail>() // 搜索记录
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    private fun initAdapter() {
        // The adapter starts on the shared list, so later setNewData calls with the same list just
        // refresh it.
        categoryFoodAdapter = NewSearchFoodAdapter(hotSearchList)
        categoryFoodAdapter!!.setDietPlan(dietPlan)
        requireView().findViewById<RecyclerView>(R.id.rv_search_food).layoutManager =
                LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_search_food).itemAnimator =
                DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rv_search_food).adapter =
                categoryFoodAdapter
        categoryFoodAdapter!!.setOnItemClickListener(this)
        categoryFoodAdapter!!.setOnUnitSelectListener(object : NewSearchFoodAdapter.OnUnitSelectListener {
            override fun onUnitSelect(foodDetail: FoodDetail, selectUnit: FoodDetail.RecentUnit) {
                activity?.let {
                    (it as NewFoodSignActivity).showEditFoodDialog(foodDetail, selectUnit)
                }
            }
        })
        // Tracks keyboard visibility so the touch listener below only asks to hide the soft input
        // when it is actually shown.
        KeyboardHelper.with(activity).setListener(object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShow() {
                isShowInput = true
            }

            override fun onKeyboardHide() {
                isShowInput = false
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_search_food)
                .setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        // Any vertical drag while the keyboard is up dismisses it.
                        when (event!!.action) {
                            MotionEvent.ACTION_MOVE -> {
                                if (isShowInput) {
                                    requireView().findViewById<TopSearchView>(R.id.topSearchView)
                                            .hideSoftInput()
                                }
                            }
                            else -> {
                            }
                        }
                        // Returning false leaves the touch to the RecyclerView, so scrolling still
                        // works.
                        return false
                    }
                })
    }

    private fun loadDefaultList() {
        viewModel.loadDefaultFoods(UserAccountManager.getInstance().getUserId())
    }

    override fun isShareVM(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The current map has not yet been added to exposureList, because that only happens when a
        // newer search result arrives.
        foodReportUtil?.let {
            if (it.getExposureMap().isNotEmpty()) {
                exposureList.add(it.getExposureMap())
            }
        }

        if (exposureList.isNotEmpty()) {
            // Each entry is a map's value collection; the loops below flatten them, so two maps
            // holding one and two requests give a three-item list.
            val list = exposureList.mapTo(ArrayList()) {
                it.values
            }
            val newList = arrayListOf<DietCollectionRequest>()
            for (collection in list) {
                for (item in collection) {
                    newList.add(item)
                }
            }
            // Maps can exist yet be empty, so nothing is sent when the flattened list has no
            // items.
            if (newList.size > 0) {
                val jsonExposureList = JSON.toJSONString(newList)
                SignCardRepository().submitSignCardJson(4001, jsonExposureList)
                        .subscribe(object : DisposableObserver<Boolean>() {
                            override fun onNext(aBoolean: Boolean) {}
                            override fun onError(e: Throwable) {
                            }

                            override fun onComplete() {}
                        })
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view == null) {
            return
        }
        // A repeated tap on the same view id within the ClickUtils window is dropped before any
        // report or navigation.
        if (ClickUtils.isFastDoubleClick(view.id)) {
            return
        }
        selectFoodDetail = (adapter as NewSearchFoodAdapter).data[position]
        // The click report needs both tracking fields from the last search and an item id; entries
        // from the default lists appear after searchDietResponse was cleared, so they are not
        // reported.
        if (searchDietResponse != null && searchDietResponse?.request_id != null
                && searchDietResponse?.ops_request_misc != null
                && selectFoodDetail?.id != null
        ) {
            val request = DietCollectionRequest()
            request.item_id = selectFoodDetail!!.id?.toString()
            // Seconds since the epoch as text, for example 12345 ms gives "12".
            request.bhv_time = (System.currentTimeMillis() / 1000).toString()
            request.rn = searchDietResponse?.request_id
            request.trace_info = searchDietResponse?.ops_request_misc
            request.bhv_type = "click"
            request.userId = UserAccountManager.getInstance().getUserId()
            request.cardType = 4001
            SignCardRepository().collectDiet(request)
                    .subscribe(object : DisposableObserver<Boolean>() {
                        override fun onNext(aBoolean: Boolean) {}
                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {}
                    })
        }

        activity?.let {
            // An entry without a foodId is handled as a new custom food. The name and a non-null
            // foodType are required to open the custom-food screen, and a null foodType throws.
            if (selectFoodDetail?.foodId == null) {
                isNewCustomFood = true
                selectFoodDetail?.let {
                    it.name?.let { name ->
                        CustomFoodDataActivity.toActivity(
                                activity as Context,
                                name = name,
                                foodType = selectFoodDetail!!.foodType!!
                        )
                    }
                }
            } else {
                isNewCustomFood = false
                (it as NewFoodSignActivity).showEditFoodDialog(selectFoodDetail!!, false)
            }
        }
    }

    /**
     * 处理输入号
     */
    override fun onTextInput(str: String) {
        // A non-empty string starts a search. Empty input hides nothing, restores the history
        // label, clears the keyword and response, and reloads the default foods.
        if (str.isNotEmpty()) {
            requireView().findViewById<TopSearchView>(R.id.topSearchView).setSearchState(true)
            searchFood(str)
        } else {
            viewModel.getHistoryLabelVisibility().set(View.VISIBLE)
            searchKeyword = null
            searchDietResponse = null
            requireView().findViewById<TopSearchView>(R.id.topSearchView).setSearchState(false)
            loadDefaultList()
        }
    }

    /**
     * 搜索食物
     */
    private fun searchFood(keyword: String) {
        // Stored so onCustomFoodEvent can repeat the same search after a custom food is saved.
        searchKeyword = keyword
        viewModel.searchFood(4001, UserAccountManager.getInstance().getUserId(), keyword)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        binding?.viewModel = viewModel
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        requireView().findViewById<TopSearchView>(R.id.topSearchView).initView()
        requireView().findViewById<TopSearchView>(R.id.topSearchView).setTextListener(this)
        requireView().findViewById<TopSearchView>(R.id.topSearchView).initListener()
        requireView().findViewById<TopSearchView>(R.id.topSearchView).setSearchIcon(R.drawable.icon_food_search)
        requireView().findViewById<TopSearchView>(R.id.topSearchView).setHintText(ResourceUtils.getString(R.string.search_and_add))
        arguments?.apply {
            // Throws if arguments exist without "dietPlan". A missing "cardType" gives 0, the
            // Bundle default.
            dietPlan = getString("dietPlan")!!
            cardType = getInt("cardType")
        }

        // Must run before the observers below, because they refresh categoryFoodAdapter.
        initAdapter()
        viewModel.getToastMessage().observe(viewLifecycleOwner, ToastObserver())
        viewModel.getRefreshEvent().observe(viewLifecycleOwner, Observer {
            // Refresh events are ignored while the user has typed text, so search results are not
            // overwritten.
            if (it) {
                //搜索框无输入时才刷新默认列表
                if (!requireView().findViewById<TopSearchView>(R.id.topSearchView).hasInputText()) {
                    loadDefaultList()
                }
            }
        })
        viewModel.getHistoryFoods().observe(viewLifecycleOwner, Observer {
            // Cleared on every emission, but refilled and shown only for a non-empty list with an
            // empty search box.
            searchRecordList.clear()
            if (it.isNotEmpty()) {
                if (!requireView().findViewById<TopSearchView>(R.id.topSearchView).hasInputText()) {
                    hotSearchList.clear()
                    hotSearchList.addAll(it)
                    searchRecordList.addAll(it)
                    categoryFoodAdapter?.setNewData(hotSearchList)
                }
            }
        })
        viewModel.getRecentFoods().observe(viewLifecycleOwner, Observer {
            // The Boolean in the pair selects which of the two label texts is shown; the list in
            // the pair replaces the display only when there is no input.
            if (it.first) {
                requireView().findViewById<TextView>(R.id.tv_recently_search_label).text = "最近使用"
            } else {
                requireView().findViewById<TextView>(R.id.tv_recently_search_label).text = "大家常用"
            }
            if (!requireView().findViewById<TopSearchView>(R.id.topSearchView).hasInputText()) {
                hotSearchList.clear()
                hotSearchList.addAll(it.second)
                categoryFoodAdapter?.setNewData(hotSearchList)
            }
        })
        viewModel.getSearchResult().observe(viewLifecycleOwner, Observer {
            viewModel.getHistoryLabelVisibility().set(View.GONE)
            // Before the tracker is replaced, the previous result's exposures are saved so they
            // survive until onDestroy.
            if (foodReportUtil != null && foodReportUtil?.getExposureMap()?.isNotEmpty() == true) {
                exposureList.add(foodReportUtil!!.getExposureMap())
            }
            // Stored even when the result has no items, so later clicks use this result's tracking
            // fields.
            searchDietResponse = it.second
            if (it.second.items != null && it.second.items!!.isNotEmpty()) {
                // A result that arrives after the input was cleared is dropped, so it cannot
                // replace the default list.
                if (requireView().findViewById<TopSearchView>(R.id.topSearchView).hasInputText()) {
                    hotSearchList.clear()
                    hotSearchList.addAll(it.second.items!!)
                    // Stays -1 only when no item's name equals the keyword. In that case an entry
                    // holding just the keyword name is appended, for example for creating it as a
                    // custom food.
                    var isExit = -1
                    it.second.items!!.forEachIndexed { index, detail ->
                        if (detail.name == it.first) {
                            isExit = index
                            return@forEachIndexed
                        }
                    }
                    if (isExit == -1) {
                        val detail = FoodDetail()
                        detail.name = it.first
                        hotSearchList.add(detail)
                    }
                    categoryFoodAdapter!!.setNewData(hotSearchList)
                    // After the step above, the list holds an entry named exactly like the
                    // keyword, so the dialog opens on that entry.
                    if (showUnitDialog) {
                        showUnitDialog = false
                        activity?.let { activity ->
                            val detail = hotSearchList.find { detail ->
                                return@find it.first == detail.name
                            } ?: return@let
                            (activity as NewFoodSignActivity).showEditFoodDialog(detail, false)
                        }
                    }
                }
            } else {
                // With no items, the list shows only the keyword entry, provided input is still
                // present.
                if (requireView().findViewById<TopSearchView>(R.id.topSearchView).hasInputText()) {
                    hotSearchList.clear()
                    val detail = FoodDetail()
                    detail.name = it.first
                    hotSearchList.add(detail)
                    categoryFoodAdapter!!.setNewData(hotSearchList)
                }
            }
            // A fresh tracker per result binds the RecyclerView to this response's request_id and
            // ops_request_misc, so exposures are attributed to the search that produced them.
            foodReportUtil = FoodReportUtil()
            foodReportUtil!!.bindRecyclerView(
                    requireView().findViewById<RecyclerView>(R.id.rv_search_food),
                    it.second.request_id,
                    it.second.ops_request_misc
            )
        })
        // First load, made after all observers are attached so its result is received.
        loadDefaultList()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_food
    }

    /**
     * Registered in onInit and unregistered in onDestroy. It is delivered on the main thread, and
     * view is accessed null-safely because the view may already be gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomFoodEvent(customFoodEvent: EventbusIds.OnCustomFoodEvent) {
        if (!customFoodEvent.success) {
            return
        }
        // For type 3 the list scrolls to the top, and the pending new-custom-food flag becomes
        // showUnitDialog for the upcoming search result.
        if (customFoodEvent.type == 3) {
            view?.findViewById<RecyclerView>(R.id.rv_search_food)?.scrollToPosition(0)
            showUnitDialog = isNewCustomFood
            isNewCustomFood = false
        }
        // Reloads whatever the user was looking at: the default foods when no keyword is active,
        // otherwise the same search again.
        if (searchKeyword == null) {
            loadDefaultList()
        } else {
            searchFood(searchKeyword!!)
        }
    }

    companion object {
        /**
         * The args become the fragment's arguments. onInit reads "dietPlan" and "cardType" from
         * them.
         */
        @JvmStatic
        fun newInstance(args: Bundle): SearchFoodFragment {
            val fragment = SearchFoodFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
