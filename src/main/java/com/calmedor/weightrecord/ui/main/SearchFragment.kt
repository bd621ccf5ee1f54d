/*
 * Drives a food search screen. Text from the top search view arrives through onResult, which hides
 * the history and hot-food panels and asks the view model to search; the searchResult observer
 * then appends every result with a non-null id to foodDetails and refreshes the list. Tapping a
 * result moves that food to the front of the recent-search history, which holds at most 30 entries
 * and is saved as JSON through SpUtils, sends a click report when the last response carried
 * tracking ids, and opens the detail screen. The exposure maps from each response's
 * RecyclerExposureTracker pile up in exposureList and are uploaded as one batch in onDestroy. The
 * nested adapter reads fragment state through the companion's accessors, and the requesting flag
 * blocks taps while a search is in flight.
 */
package com.calmedor.weightrecord.ui.main

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.binding.FragmentSearchBinding
import com.calmedor.weightrecord.common.DietCollectionRequest
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.common.SearchDietResponse
import com.calmedor.weightrecord.common.SearchDietResponse.Quantifier
import com.calmedor.weightrecord.common.SearchDietResponse.UnitItem
import com.calmedor.weightrecord.common.bean.DietItemBean
import com.calmedor.weightrecord.common.bean.Food
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.HotFood
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.common.event.CancelSearchEvent
import com.calmedor.weightrecord.common.route.ClearSearchEvent
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.repository.SignCardRepository
import com.calmedor.weightrecord.ui.adapter.holder.DataBindingViewHolder
import com.calmedor.weightrecord.ui.callback.TextCallback
import com.calmedor.weightrecord.ui.recycler.ClickableRecyclerBinder
import com.calmedor.weightrecord.ui.sign.NewFoodDetailActivity
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.DietTextParser
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.RecyclerExposureTracker
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel
import com.fenvatia.library.util.ToastUtil
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.fragment_search.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class SearchFragment : KBaseFragment<SearchFragmentViewModel, FragmentSearchBinding>(), TextCallback {

    /**
     * Created by initResultAdapter the first time a non-empty query arrives, so the searchResult
     * observer relies on onResult having run before any response.
     */
    private var resultAdapter: ClickableRecyclerBinder<FoodDetail>? = null

    private var searchResults: java.util.ArrayList<FoodDetail>? = null


    /**
     * Empty backing list passed to setup only; rows are later replaced through setData with
     * filtered copies of foodDetails.
     */
    private var adapterItems: java.util.ArrayList<FoodDetail>? = null
    /**
     * Results for the current query. onItemClick indexes it by adapter position, which lines up
     * because only items with a non-null id are added, so the filtered list given to the adapter
     * has the same order and size.
     */
    private var foodDetails: java.util.ArrayList<FoodDetail>? = null
    /**
     * Tracker bound to the recycler for the latest response; before it is replaced, its pending
     * requests are moved into exposureList.
     */
    private var exposureTracker: RecyclerExposureTracker? = null
    /**
     * Holds one request map per replaced tracker; onDestroy flattens them all into a single
     * upload.
     */
    private val exposureList = ArrayList<ConcurrentHashMap<String, DietCollectionRequest>>()
    /**
     * Last search response; its request_id and ops_request_misc are copied into click reports.
     */
    private var food: Food? = null
    /**
     * Recent-search history, newest first, capped at 30; created in onInit, so every method that
     * dereferences it needs onInit to have run.
     */
    private var dietItems: java.util.ArrayList<DietItemBean>? = null
    /**
     * Query of the last response that had no items; the link in tv_reply sends it through
     * startSearch.
     */
    private var searchText: String? = null
    private val repository = SignCardRepository()
    private val hotFoodItems = ArrayList<DietItemBean>()
    /**
     * Starts false, so the first keyboard hide keeps focus in the input; each hide sets it true,
     * so every later hide clears focus.
     */
    private var pendingFocus = false
    /**
     * Name of today's diet plan, falling back to this literal when the plan is null; the adapter
     * compares it to choose which light value colors each row.
     */
    private var planName = "均衡饮食"
    /**
     * True from requestSearch until the searchResult observer runs; onItemClick ignores taps
     * meanwhile because foodDetails has just been emptied.
     */
    private var requesting = false

    fun setSearchResults(results: java.util.ArrayList<FoodDetail>?) {

        searchResults = results
    }

    fun getSearchResults(): java.util.ArrayList<FoodDetail>? {

        return searchResults
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearSearchEvent(event: ClearSearchEvent?) {
        // Restoring the history view also saves the history before the box is cleared.
        updateHistoryView()
        dataBinding!!.topSearchView.clearText()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelSearchEvent(event: CancelSearchEvent?) {
        LogUtils.e("点取消时保存查询记录 ")
        // The history is written out before the host activity is finished.
        saveSearchHistory()
        this.requireActivity().finish()
    }

    /**
     * Registers with EventBus (undone in onDestroy), sets up the search view, installs both
     * observers, loads today's plan, restores history, builds the feedback link, fetches hot foods
     * and shows the keyboard.
     */
    override fun onInit(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        dataBinding?.viewModel = viewModel
        dataBinding!!.topSearchView.switchToSearchMode()
        dataBinding!!.topSearchView.setTextListener(this)
        dataBinding!!.topSearchView.applyNormalStroke()
        // Each response first saves the previous tracker's requests into exposureList, so
        // exposures from earlier pages of results are kept before a new tracker takes over.
        viewModel!!.searchResult.observe(viewLifecycleOwner) { p ->
            if (exposureTracker != null) {
                if (exposureTracker!!.exposureRequests.isNotEmpty()) {
                    exposureList.add(exposureTracker!!.exposureRequests)
                }
            }
            food = p.second
            val items = p.second.items
            // A null or empty item list leaves foodDetails as it is, which is empty right after
            // requestSearch, and shows the no-data view whose link reports the query.
            if (items != null && items.isNotEmpty()) {
                viewModel!!.noDataVisibility.set(View.GONE)
                foodDetails!!.addAll(p.second.items!!.filter { it.id != null })
                resultAdapter!!.setData(foodDetails!!.filter { it.id != null })
            } else {
                searchText = p.first
                resultAdapter!!.setData(foodDetails!!.filter { it.id != null })
                viewModel!!.noDataVisibility.set(View.VISIBLE)
            }
            // A fresh tracker is attached per response so its exposures carry that response's
            // request_id and ops_request_misc.
            exposureTracker = RecyclerExposureTracker()
            exposureTracker!!.attach(dataBinding?.searchFoodRecycler, p.second.request_id, p.second.ops_request_misc)
            // Clearing the flag here re-enables taps on result rows.
            requesting = false
        }
        viewModel!!.dietPlan.observe(viewLifecycleOwner) { t: DietPlanBean? ->
            val weightLabel = WeightLabel()
            weightLabel.type = 4
            weightLabel.userid = UserAccountManager.getInstance().userId
            // Only the plan name is kept; a null plan falls back to the default name.
            planName = if (t != null) t.planName!! else "均衡饮食"
        }
        viewModel!!.loadTodayDietPlan(DateUtil.dateToDateNum(Date()))
        dietItems = java.util.ArrayList()
        // History is a JSON array of DietItemBean under this key. Entries at index 30 and beyond
        // are dropped on load; for example, 35 stored entries leave the first 30.
        val data = SpUtils.getString("KEY_FOOD_SEARCH_V1")
        if (StringUtils.isNotNullOrEmpty(data)) {
            dietItems!!.addAll(JSON.parseArray(data, DietItemBean::class.java))
            if (dietItems!!.size > 30) {
                val deleteList = java.util.ArrayList<DietItemBean>()
                for (i in 30 until dietItems!!.size) {
                    deleteList.add(dietItems!![i])
                }
                dietItems!!.removeAll(deleteList)
            }
            dataBinding!!.recentlySearchView.setItems(dietItems!!, false, 3)
        } else {
            // With no stored history, the history panel, which loadingVisibility controls, is
            // hidden.
            viewModel!!.loadingVisibility.set(View.GONE)
        }
        // LinkMovementMethod lets the ClickableSpan receive taps, and a transparent highlight
        // color stops the tapped text from being tinted.
        tv_reply.movementMethod = LinkMovementMethod.getInstance()
        tv_reply.highlightColor = 0x00000000
        val span = SpannableString(tv_reply.text)
        // The link color follows the current skin and the underline is removed in updateDrawState.
        val skinColor = SkinManager.getInstance(context).currentSkin.skinColor
        // Characters 9..13 of the reply text act as a link that reports the unmatched query
        val actionSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startSearch(this@SearchFragment, searchText!!)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = skinColor
                ds.isUnderlineText = false
            }
        }
        span.setSpan(actionSpan, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_reply.text = span
        viewModel!!.listVisibility.set(View.GONE)
        // Hot foods load once per init: success fills the hot panel through onHotFoodLoaded, and
        // failure hides it.
        repository.fetchHotFoods()
            .subscribe({ r -> onHotFoodLoaded(this@SearchFragment, r) },
                { e: Throwable -> onHotFoodError(this@SearchFragment, e) })
        // A shown keyboard pulls focus into the search input; a hidden keyboard clears focus only
        // when pendingFocus is already true.
        KeyboardHelper.from(activity).setListener(object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShow() {
                if (!getBinding(this@SearchFragment)!!.topSearchView.isInputFocused()) {
                    getBinding(this@SearchFragment)!!.topSearchView.getFocus()
                }
            }

            override fun onKeyboardHide() {
                if (getBinding(this@SearchFragment)!!.topSearchView.isInputFocused() && isPendingFocus(this@SearchFragment)) {
                    getBinding(this@SearchFragment)!!.topSearchView.clearInputFocus()
                }
                setPendingFocus(this@SearchFragment, true)
            }
        })
        ViewUtil.showSoftInput(dataBinding!!.topSearchView.findViewById<EditText>(R.id.editText))
    }

    /**
     * Callback from the recent-search view; a first value of 0 asks to clear the history.
     */
    override fun onFinish(message: Pair<Int, String>) {
        if (message.first == 0) {
            showClearHistoryDialog()
        }
    }

    /**
     * On confirm, the stored JSON is replaced by an empty string, the in-memory history and
     * results are emptied and the history panel is hidden; on cancel, nothing changes.
     */
    private fun showClearHistoryDialog() {
        var clearDialog = YesNoDialog.Builder(context, "是否清空最近搜索记录？")
            .setNegativeButtonText(this.resources.getString(R.string.cancel)) { dialog, which ->
                Tracker.onClick(dialog, which)
                dialog.dismiss()
            }
            .setPositiveButtonText(getString(R.string.sure)) { dialog, which ->
                Tracker.onClick(dialog, which)
                // This direct write is needed because saveSearchHistory skips writing when the
                // list is empty.
                SpUtils.putString("KEY_FOOD_SEARCH_V1", "")
                dietItems?.clear()
                foodDetails?.clear()
                dataBinding!!.recentlySearchView.clearItems()
                viewModel!!.loadingVisibility.set(View.GONE)
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
        clearDialog!!.show()
    }

    /**
     * Binds the adapter to searchFoodRecycler with the row layout; onResult calls it only while
     * resultAdapter is null.
     */
    private fun initResultAdapter() {
        resultAdapter = FoodSearchAdapter(this@SearchFragment, this.activity)
        adapterItems = ArrayList()
        resultAdapter!!.setup(dataBinding!!.searchFoodRecycler, R.layout.item_food_search_list, adapterItems!!)
    }

    /**
     * Non-empty text starts a search. Empty text returns to the history view and shows the
     * hot-food list only if at least one hot food was loaded.
     */
    override fun onResult(text: String) {
        LogUtils.e("开始查询 $text")
        if (text.isNotEmpty()) {
            dataBinding!!.topSearchView.setClearButtonVisible(true)
            resetSearchState()
            if (resultAdapter == null) {
                initResultAdapter()
            }
            requestSearch(text)
        } else {
            dataBinding!!.topSearchView.setClearButtonVisible(false)
            updateHistoryView()
            if (hotFoodItems.size > 0) {
                viewModel!!.listVisibility.set(View.VISIBLE)
            }
        }
    }

    /**
     * Both branches leave foodDetails empty and set requesting before calling the view model, so
     * the observer's appends start from nothing.
     */
    private fun requestSearch(text: String) {
        if (foodDetails != null && foodDetails!!.isNotEmpty()) {
            foodDetails!!.clear()
            requesting = true
            viewModel!!.searchFood(3001, UserAccountManager.getInstance().userId, text)
        } else {
            foodDetails = java.util.ArrayList()
            requesting = true
            viewModel!!.searchFood(3001, UserAccountManager.getInstance().userId, text)
        }
    }

    /**
     * Shows the history panel only when entries exist, restores the result area, hides the no-data
     * view and the progress hint, then saves history.
     */
    private fun updateHistoryView() {
        if (dietItems!!.size > 0) {
            viewModel!!.loadingVisibility.set(View.VISIBLE)
            dataBinding!!.recentlySearchView.setItems(dietItems!!, false, 3)
        } else {
            viewModel!!.loadingVisibility.set(View.GONE)
        }
        viewModel!!.resultVisibility.set(View.VISIBLE)
        viewModel!!.noDataVisibility.set(View.GONE)
        setProgressVisible(false)
        saveSearchHistory()
    }

    /**
     * Hides history, hot foods and the result area and shows the progress hint while a query runs.
     */
    private fun resetSearchState() {
        viewModel!!.loadingVisibility.set(View.GONE)
        viewModel!!.listVisibility.set(View.GONE)
        viewModel!!.resultVisibility.set(View.GONE)
        setProgressVisible(true)
    }

    /**
     * hintVisibility serves as the progress indicator for a running search.
     */
    private fun setProgressVisible(visible: Boolean) {
        viewModel!!.hintVisibility.set(if (visible) View.VISIBLE else View.GONE)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * Writes only when at least one entry exists, so an empty list never overwrites the stored
     * JSON.
     */
    private fun saveSearchHistory() {
        if (dietItems!!.size > 0) {
            SpUtils.putString("KEY_FOOD_SEARCH_V1", JSON.toJSONString(dietItems))
        }
    }

    /**
     * Puts the quantifier at the front of the quantifiers and a matching Unit at the front of the
     * units, removing an earlier duplicate of each and creating the UnitItem or lists when they
     * are missing. Example: quantifiers [(bowl,1),(g,100)] with a new (g,100) become
     * [(g,100),(bowl,1)].
     */
    private fun buildUnitItem(quantifier: Quantifier, name: String, unitItem: UnitItem?): UnitItem {
        var unitItem = unitItem
        if (unitItem == null) {
            unitItem = UnitItem()
            unitItem.name = name
        }
        //单位
        var quantifiers = unitItem.quantifiers
        var size = quantifiers?.size ?: 0
        if (size > 0) {
            for (i in 0 until size) {
                val quantifier1 = quantifiers!![i]
                // Counts compare as floats, so 1 and 1.0 match; an entry where either count is
                // null never matches.
                if (quantifier1.unit == quantifier.unit && quantifier1.count != null && quantifier.count != null && quantifier1.count!!.toFloat() == quantifier.count!!.toFloat()) {
                    // Breaking right after the removal keeps the index loop valid and drops only
                    // the first duplicate.
                    quantifiers.removeAt(i)
                    break
                }
            }
        }

        //加入第一个
        if (quantifiers == null) {
            quantifiers = java.util.ArrayList()
        }
        quantifiers.add(0, quantifier)
        unitItem.quantifiers = quantifiers
        var units = unitItem.units
        size = if (units?.size != null) units.size else 0
        if (size > 0) {
            for (i in 0 until size) {
                val unit = units!![i]
                // Units match on name alone, regardless of count.
                if (unit.name == quantifier.unit) {
                    units.removeAt(i)
                    break
                }
            }
        }
        val unit = SearchDietResponse.Unit()
        // Every new front Unit gets quantifier value 1 and the quantifier's unit name.
        unit.setQuantifier(1)
        unit.name = quantifier.unit
        if (units == null) {
            units = java.util.ArrayList()
        }
        units.add(0, unit)
        unitItem.units = units
        return unitItem
    }

    /**
     * Submits the word through verifyFoodName; a true result shows a success toast, and errors are
     * passed to ignoreError.
     */
    private fun fetchSuggestions(word: String) {
        repository.verifyFoodName(word).subscribe(
            { result -> showFeedbackResult(result) },
            { e -> ignoreError(e) })
    }

    /**
     * Binds result rows and handles taps; fragment state comes through the companion accessors
     * because the adapter is a nested class with its own fragment reference.
     */
    class FoodSearchAdapter(private val fragment: SearchFragment, activity: FragmentActivity?) : ClickableRecyclerBinder<FoodDetail>(activity as AppCompatActivity) {


        override fun onBindItem(position: Int, holder: DataBindingViewHolder, data: FoodDetail) {
            val itemView = holder.itemView
            // The ketogenic light is used only when the plan name equals this literal, and
            // healthLight otherwise. A value of 2 gives the yellow dot, 3 the red one and anything
            // else the green one.
            val status = if ("生酮饮食" == getPlanName(fragment)) data.ketogenicLight!! else data.healthLight!!
            val drawable = if (status == 2) R.drawable.food_left_yellow else if (status == 3) R.drawable.food_left_red else R.drawable.food_left_green
            itemView.findViewById<ImageView>(R.id.view_dot).setImageResource(drawable)
        }


        override fun onItemClick(position: Int) {
            if (isRequesting(fragment)) return
            if (getFoodDetails(fragment)!!.size == 0) return
            val name = getFoodDetails(fragment)!![position].name
            var index = -1

            // An existing entry with the same name is removed so the tapped food moves to the
            // front instead of appearing twice.
            if (getDietItems(fragment)!!.size > 0) {
                for (i in getDietItems(fragment)!!.indices) {
                    if (getDietItems(fragment)!![i].name == name) {
                        index = i
                        break
                    }
                }
            }
            if (index != -1) {
                getDietItems(fragment)!!.removeAt(index)
            }
            val bean = DietItemBean()
            bean.text = name
            bean.name = name
            bean.heathLight = getFoodDetails(fragment)!![position].healthLight!!
            bean.setSearchTime(DateUtil.dateToDateNum(Date()))
            bean.foodId = getFoodDetails(fragment)!![position].foodId!!
            bean.foodType = getFoodDetails(fragment)!![position].foodType!!
            // When the text parses with a quantifier, the name becomes the parsed text and a
            // UnitItem is built around that quantifier.
            val parseInfo = DietTextParser.getInstance().matchDietText(1001, bean.text)
            if (parseInfo != null && parseInfo.quantifier != null) {
                bean.name = parseInfo.text
                bean.quantifier = parseInfo.quantifier
                bean.unitItem = buildUnitItemFor(fragment, parseInfo.quantifier!!, parseInfo.text, null)
            }
            // Both branches place the new entry at the front.
            if (getDietItems(fragment)!!.size > 0) {
                getDietItems(fragment)!!.add(0, bean)
            } else {
                getDietItems(fragment)!!.add(bean)
            }

            // One entry is added per tap, so removing index 30 keeps the cap; for example, 30
            // entries plus this one make 31, and the oldest is dropped.
            if (getDietItems(fragment)!!.size > 30) {
                getDietItems(fragment)!!.removeAt(30)
            }
            if (getDietItems(fragment)!!.size > 0) {
                for (i in getDietItems(fragment)!!.indices) {
                    LogUtils.e("打印记录 " + getDietItems(fragment)!![i])
                }
            }
            persistSearchHistory(fragment)
            // A click report goes out only when the last response had both tracking ids; bhv_time
            // is Unix time in seconds.
            if (getFood(fragment) != null && getFood(fragment)!!.request_id != null && getFood(fragment)!!.ops_request_misc != null) {
                val request = DietCollectionRequest()
                request.item_id = getFoodDetails(fragment)!![position].id?.toString()
                request.bhv_time = (System.currentTimeMillis() / 1000).toString()
                request.rn = getFood(fragment)!!.request_id
                request.trace_info = getFood(fragment)!!.ops_request_misc
                request.bhv_type = "click"
                request.userId = UserAccountManager.getInstance().userId
                request.cardType = 3001
                SignCardRepository().collectDiet(request).subscribe(CollectionRequestObserver())
            }
            // The detail screen gets the result's own name, not the parsed name stored in history.
            NewFoodDetailActivity.toActivity(
                fragment.activity as Context,
                name!!,
                getFoodDetails(fragment)!![position].foodId,
                getFoodDetails(fragment)!![position].foodType!!
            )
        }

        /**
         * Casts each emitted value to Boolean and passes it to an empty handler; errors and
         * completion are ignored.
         */
        class CollectionRequestObserver : DisposableObserver<Any>() {
            fun handleResult(success: Boolean) {}
            override fun onNext(t: Any) {
                handleResult(t as Boolean)
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        }
    }

    /**
     * Same handling as the click observer, used for the exposure batch sent in onDestroy.
     */
    class ExposureReportObserver : DisposableObserver<Any>() {
        fun handleResult(success: Boolean) {}
        override fun onNext(t: Any) {
            handleResult(t as Boolean)
        }

        override fun onError(e: Throwable) {}
        override fun onComplete() {}
    }

    /**
     * Static helpers let lambdas, the keyboard listener and the nested adapter reach private
     * fragment members.
     */
    companion object Holder {

        @JvmStatic
        fun newInstance(args: String?): SearchFragment {
            val fragment = SearchFragment()
            val bundle = Bundle()
            // Arguments are set only when args is non-null, so otherwise the fragment has no
            // arguments bundle.
            args?.let {
                bundle.putString("args", it)
                fragment.arguments = bundle
            }
            return fragment
        }

        /**
         * Rebuilds hotFoodItems from display names, parsing quantifiers the same way as tapped
         * results; a null or empty response hides the panel.
         */
        private fun onHotFoodLoaded(fragment: SearchFragment, r: MutableList<HotFood?>?) {
            if (r != null && r.size != 0) {
                fragment.viewModel!!.listVisibility.set(View.VISIBLE)
                fragment.hotFoodItems.clear()
                for (i in r.indices) {
                    val bean = DietItemBean()
                    bean.text = r[i]!!.displayName
                    val parseInfo = DietTextParser.getInstance().matchDietText(1001, bean.text)
                    bean.name = r[i]!!.displayName
                    if (parseInfo != null && parseInfo.quantifier != null) {
                        bean.name = parseInfo.text
                        bean.quantifier = parseInfo.quantifier
                        bean.unitItem = buildUnitItemFor(fragment, parseInfo.quantifier!!, parseInfo.text, null)
                    }
                    fragment.hotFoodItems.add(bean)
                }
                getBinding(fragment)!!.hotSearchView.setItems(fragment.hotFoodItems, false, 2)
            } else {
                fragment.viewModel!!.listVisibility.set(View.GONE)
            }
        }

        private fun onHotFoodError(fragment: SearchFragment, e: Throwable) {
            fragment.viewModel!!.listVisibility.set(View.GONE)
        }


        /**
         * Forwards the text to fetchSuggestions, which submits it through verifyFoodName.
         */
        @JvmStatic
        fun startSearch(fragment: SearchFragment, text: String) {
            fragment.fetchSuggestions(text)
        }

        private fun ignoreError(e: Throwable?) {
        }

        /**
         * A false result shows nothing.
         */
        private fun showFeedbackResult(result: Boolean) {
            if (result) {
                ToastUtil.showToast("反馈成功", MainApplication.mContext)
            }
        }

        fun getBinding(fragment: SearchFragment) = fragment.dataBinding

        fun getPlanName(fragment: SearchFragment) = fragment.planName

        fun getFoodDetails(fragment: SearchFragment) = fragment.foodDetails

        fun getFood(fragment: SearchFragment) = fragment.food

        fun getDietItems(fragment: SearchFragment) = fragment.dietItems

        fun isPendingFocus(fragment: SearchFragment) = fragment.pendingFocus

        fun isRequesting(fragment: SearchFragment) = fragment.requesting

        fun persistSearchHistory(fragment: SearchFragment) = fragment.saveSearchHistory()

        fun setPendingFocus(fragment: SearchFragment, value: Boolean) {
            fragment.pendingFocus = value
        }

        /**
         * Lets the adapter and onHotFoodLoaded reach the private buildUnitItem.
         */
        fun buildUnitItemFor(fragment: SearchFragment, quantifier: Quantifier, name: String, unitItem: UnitItem?): UnitItem {
            return fragment.buildUnitItem(quantifier, name, unitItem)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search
    }

    /**
     * Saves the current tracker's requests, then flattens the values of every collected map into
     * one list and uploads it as a JSON array in a single submitSignCardJson call when it is
     * non-empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        var dietCollectionRequest: DietCollectionRequest?
        if (exposureTracker != null) {
            if (exposureTracker!!.exposureRequests.isNotEmpty()) {
                exposureList.add(exposureTracker!!.exposureRequests)
            }
        }
        if (exposureList.isNotEmpty()) {
            val list = ArrayList<DietCollectionRequest>()
            for (m in exposureList) {
                // Only the map values are uploaded; the keys are dropped.
                val values = m.values as Collection<DietCollectionRequest>?
                val iterator = values!!.iterator()
                while (iterator.hasNext()) {
                    dietCollectionRequest = iterator.next()
                    list.add(dietCollectionRequest!!)
                }
            }
            if (list.size > 0) {
                SignCardRepository()
                    .submitSignCardJson(3001, JSON.toJSONString(list))
                    .subscribe(ExposureReportObserver())
            }
        }
    }


}
