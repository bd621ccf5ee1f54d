/*
 * Lets the user search exercises and shows either the history list or search results in one
 * RecyclerView, both backed by the shared searchRecordList. Text from the top search box drives
 * the view model: non-empty text starts a search and empty text reloads history, and the
 * searchResult and historyResult LiveData observers refill the list. Tapping an item may send a
 * click report through SignCardRepository, then either opens custom exercise creation or asks the
 * host NewExerciseSignActivity for its edit dialog. Exposure data gathered by a FoodReportUtil for
 * each search result is collected in exposureList and uploaded in one batch in onDestroy. An
 * EventBus event sent after a custom exercise is saved repeats the last search and can then open
 * the edit dialog for the new item.
 */
package com.calmedor.weightrecord.ui.fragment

import com.calmedor.weightrecord.login.UserAccountManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.repository.SignCardRepository
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.DietCollectionRequest
import com.calmedor.weightrecord.common.EventbusIds
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.component.ClickUtils
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.common.bean.Exercise
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.databinding.FragmentSearchExerciseBinding
import com.calmedor.weightrecord.login.UserInfoCache
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel
import com.calmedor.weightrecord.ui.adapter.NewExerciseAdapter
import com.calmedor.weightrecord.ui.exercise.CustomExerciseDataActivity
import com.calmedor.weightrecord.ui.listeners.TopSearchBoxListener
import com.calmedor.weightrecord.ui.sign.activity.NewExerciseSignActivity
import com.calmedor.weightrecord.util.FoodReportUtil
import com.calmedor.weightrecord.util.ResourceUtils
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.ConcurrentHashMap
import kotlinx.android.synthetic.main.fragment_search_exercise.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchExerciseFragment : KBaseFragment<SearchExerciseFragmentViewModel, FragmentSearchExerciseBinding>(), TopSearchBoxListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Created in initAdapter around the same searchRecordList instance that the observers clear
     * and refill.
     */
    private var categoryFoodAdapter: NewExerciseAdapter? = null
    /**
     * Updated by the KeyboardHelper listener so the list's touch listener hides the soft input
     * only while the keyboard is shown.
     */
    private var isShowInput = false
    /**
     * Last search key, set by searchExercise; onCustomExerciseEvent reloads history while it is
     * null and otherwise repeats this search.
     */
    private var emptyStr: String? = null
    /**
     * Read from the "weight" argument in onInit; initAdapter dereferences it with !!, so the
     * fragment needs arguments before onInit runs.
     */
    private var weight: Float? = null
    private var selectExerciseDetail: ExerciseDetail? = null
    /**
     * Set from showUnitDialog by the type-3 custom exercise event and cleared by the next search
     * result, which then opens the edit dialog for the item named like the query.
     */
    var isNewCustomExercise = false
    /**
     * True only when the last tap opened CustomExerciseDataActivity for an item without
     * exerciseId.
     */
    var showUnitDialog = false

    /**
     * Must run after weight is read and the views exist, because it uses weight!! and the
     * synthetic view references.
     */
    private fun initAdapter() {
        categoryFoodAdapter = NewExerciseAdapter(searchRecordList)
        categoryFoodAdapter!!.weight = weight!!
        rv_search_exercise.layoutManager = LinearLayoutManager(context)
        rv_search_exercise.itemAnimator = DefaultItemAnimator()
        rv_search_exercise.setItemViewCacheSize(10)
        rv_search_exercise.adapter = categoryFoodAdapter
        categoryFoodAdapter!!.onItemClickListener = this
        // The edit callback is forwarded to the host activity, and the cast assumes that host is a
        // NewExerciseSignActivity.
        categoryFoodAdapter!!.setOnEditListener(object : NewExerciseAdapter.OnEditListener {
            override fun onEdit(exerciseDetail: ExerciseDetail, selectUnit: ExerciseUnit) {
                if (activity != null) {
                    (activity as NewExerciseSignActivity?)!!.showEditExerciseDialog(exerciseDetail, selectUnit)
                }
            }
        })

        KeyboardHelper.attach(activity)
            .setListener(object : KeyboardHelper.KeyboardListener {
                override fun onKeyboardHidden() {
                    isShowInput = false
                }

                override fun onKeyboardShown() {
                    isShowInput = true
                }
            })

        // Hide the soft keyboard as soon as the list is scrolled
        rv_search_exercise.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_MOVE && isShowInput) {
                topSearchView.hideSoftInput()
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
            false
        }
    }

    /**
     * Shared by the adapter and every observer; each refill clears it, adds the new items and then
     * passes it to setNewData.
     */
    private var searchRecordList = ArrayList<ExerciseDetail>()
    /**
     * Holds one exposure map per displayed search result; onDestroy flattens all of their values
     * into a single upload.
     */
    private val exposureList = ArrayList<ConcurrentHashMap<String, DietCollectionRequest>>()
    /**
     * Clears the list at once so old results vanish, then asks the view model for history, which
     * arrives later through historyResult.
     */
    private fun showHistory() {
        searchRecordList.clear()
        categoryFoodAdapter?.notifyDataSetChanged()
        viewModel.loadHistory(UserAccountManager.getInstance().getUserId())
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun isShareVM(): Boolean {
        return true
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_exercise
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unregisters from EventBus, then gathers every exposure request and submits them as a JSON
     * array with code 3001; the observer ignores the response.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (foodReportUtil != null) {
            // The current collector's requests are pushed to exposureList only when the next
            // search result arrives, so the last batch is added here.
            if (!foodReportUtil!!.requests.isEmpty()) {
                exposureList.add(foodReportUtil!!.requests)
            }
        }
        // Upload every exposure collected while this screen was open
        if (!exposureList.isEmpty()) {
            val size = exposureList.size
            val requests: MutableList<DietCollectionRequest?> = ArrayList()
            for (i in 0 until size) {
                for (request in exposureList[i].values) {
                    requests.add(request)
                }
            }
            if (requests.size > 0) {
                val requestParam = JSON.toJSONString(requests)
                val dietCollectionService = SignCardRepository()
                dietCollectionService.submitSignCardJson(3001, requestParam).subscribe(ExposureReportObserver())
            }
        }
    }

    /**
     * Errors and completion are ignored, and handleResult does nothing with the Boolean taken from
     * onNext.
     */
    class ExposureReportObserver : DisposableObserver<Any>() {
        public override fun onError(e: Throwable) {}
        override fun onComplete() {}
        override fun onNext(o: Any) {
            handleResult(o as Boolean)
        }

        fun handleResult(success: Boolean) {}
    }

    private var foodReportUtil: FoodReportUtil? = null
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view == null) {
            return
        }
        // Repeated taps on the same view id are dropped by ClickUtils.
        if (ClickUtils.isFastDoubleClick(view.id)) {
            return
        }
        selectExerciseDetail = (adapter as NewExerciseAdapter).data.get(position)
        // A click report is sent only when the last search response carried both request_id and
        // ops_request_misc and the tapped item has an id.
        if (searchDietResponse != null && searchDietResponse!!.request_id != null && searchDietResponse!!.ops_request_misc != null) {
            if (selectExerciseDetail!!.id != null) {
                val request = DietCollectionRequest()
                request.item_id = selectExerciseDetail!!.id?.toString()
                // The time is in whole seconds, for example 12345678 ms becomes "12345".
                request.bhv_time = (System.currentTimeMillis() / 1000).toString()
                request.rn = searchDietResponse!!.request_id
                request.trace_info = searchDietResponse!!.ops_request_misc
                request.bhv_type = "click"
                request.userId = UserAccountManager.getInstance().getUserId()
                request.cardType = 4001
                val dietCollectionService = SignCardRepository()
                dietCollectionService.collectDiet(request).subscribe(ClickReportObserver())
            }
        }
        activity?.let {
            // A null exerciseId marks the placeholder built from the typed text, so the user is
            // sent to create a custom exercise and showUnitDialog records that the edit dialog
            // should follow.
            if (selectExerciseDetail!!.exerciseId == null) {
                showUnitDialog = true
                val name = selectExerciseDetail!!.name!!
                CustomExerciseDataActivity.toActivity(it, exerciseName = name)
            } else {
                showUnitDialog = false
                (it as NewExerciseSignActivity).showEditExerciseDialog(selectExerciseDetail!!, false)
            }
        }
    }

    private fun searchExercise(key: String) {
        emptyStr = key
        // The user id, the constant 1 and the key go to the view model, and the answer comes back
        // through searchResult.
        viewModel.search(UserAccountManager.getInstance().getUserId(), 1, key)
    }

    private var searchDietResponse: Exercise? = null
    override fun onTextInput(str: String) {
        if (str.length > 0) {
            topSearchView!!.setSearchMode(true)
            searchExercise(str)
        } else {
            // History mode shows the view model's visibility-bound views again; the searchResult
            // observer sets them to GONE in search mode.
            viewModel.visibility.set(View.VISIBLE)
            topSearchView!!.setSearchMode(false)
            showHistory()
        }
    }

    class ClickReportObserver : DisposableObserver<Any>() {
        public override fun onError(e: Throwable) {}
        override fun onComplete() {}
        override fun onNext(o: Any) {
            handleResult(o as Boolean)
        }

        fun handleResult(success: Boolean) {
        }
    }

    /**
     * Setup order matters: EventBus registration, search box setup, reading weight before
     * initAdapter, registering the observers and only then the first showHistory.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        binding?.viewModel = viewModel
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        topSearchView.initSearchView()
        topSearchView.setTextListener(this)
        topSearchView.initInput()
        topSearchView.setSearchIcon(R.drawable.icon_food_search)
        topSearchView.setHintText(ResourceUtils.getString(R.string.search_and_add_exercise))
        if (arguments != null) {
            weight = arguments!!.getFloat("weight")
        }
        initAdapter()
        viewModel.toast.observe(viewLifecycleOwner, ToastObserver())
        // A refresh reloads history only outside search mode, so results being shown are kept.
        viewModel.refresh.observe(viewLifecycleOwner) { event ->
            if (event) {
                if (!topSearchView.isSearchMode
                ) {
                    showHistory()
                }
            }
        }
        // The pair holds the query as first and the Exercise response as second; a null response
        // is ignored.
        viewModel.searchResult.observe(viewLifecycleOwner){ value->
            if(value.second == null) return@observe
            if (topSearchView.isSearchMode
            ) {
                viewModel.visibility.set(View.GONE)
            }
            searchDietResponse = value.second
            if (foodReportUtil != null) {
                if (!foodReportUtil!!.requests.isEmpty()) {
                    exposureList.add(foodReportUtil!!.requests)
                }
            }
            val list = value.second.items
            if (list != null && !list.isEmpty() && topSearchView.isSearchMode
            ) {
                searchRecordList.clear()
                searchRecordList.addAll(list)
                // Finds the first item whose name equals the query exactly; for a query "Run" with
                // results "Running" and "Run", matchIndex is 1 and nothing is added, but with only
                // "Running" a placeholder named "Run" is appended.
                var index = 0
                var matchIndex = -1
                for (item in list){
                    if(item.name == value.first){
                        matchIndex = index
                        break
                    }
                    index++
                }
                // Offer the typed text as a new custom exercise when no result matches it exactly
                if (matchIndex == -1){
                    val detail = ExerciseDetail()
                    detail.name = value.first
                    searchRecordList.add(detail)
                }
                categoryFoodAdapter!!.setNewData(searchRecordList)
                // After a custom exercise is saved, the refreshed search opens the edit dialog for
                // the item with the query's name, if one is present.
                if (isNewCustomExercise){
                    isNewCustomExercise = false;
                    if (activity != null) {
                        val detail = searchRecordList.find {
                            it.name == value.first
                        }
                        if(detail != null){
                            (activity as NewExerciseSignActivity?)!!.showEditExerciseDialog(detail, false)
                        }
                    }
                }
            } else if (topSearchView.isSearchMode
            ) {
                searchRecordList.clear()
                val detail = ExerciseDetail()
                detail.name = value.first
                searchRecordList.add(detail)
                categoryFoodAdapter!!.setNewData(searchRecordList)
            }
            // Each response gets a new collector that tracks exposures in the list under that
            // response's request_id and ops_request_misc.
            foodReportUtil = FoodReportUtil()
            foodReportUtil!!.expose(rv_search_exercise, value.second.request_id, value.second.ops_request_misc)
        }

        // The first value chooses the label, "recently used" when true and "commonly used"
        // otherwise, and the second value replaces the list.
        viewModel.historyResult.observe(viewLifecycleOwner) { value->
            if(value.first){
                tv_recently_search_label.text = "最近使用"
            }else{
                tv_recently_search_label.text = "大家常用"
            }
            searchRecordList.clear()
            searchRecordList.addAll(value.second)
            categoryFoodAdapter?.setNewData(searchRecordList)
        }
        showHistory()
    }

    /**
     * Shows each message from the view model's toast LiveData with the application context.
     */
    class ToastObserver : Observer<String?> {
        override fun onChanged(toast: String?) {
            ToastUtil.showToast(toast, MainApplication.mContext)
        }
    }

    /**
     * Events without refresh are ignored; type 3 scrolls to the top and moves showUnitDialog into
     * isNewCustomExercise before the list is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomExerciseEvent(customExerciseEvent: EventbusIds.OnCustomExerciseEvent) {
        if (!customExerciseEvent.refresh) return
        if(customExerciseEvent.type == 3){
            rv_search_exercise?.scrollToPosition(0)
            isNewCustomExercise = showUnitDialog
            showUnitDialog = false
        }
        if (emptyStr == null) {
            showHistory()
        } else {
            searchExercise(emptyStr!!)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(args: Bundle): SearchExerciseFragment {
            val fragment = SearchExerciseFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
