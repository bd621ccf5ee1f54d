/*
 * Shows exercise search results, recently used or popular exercises, or the user's custom
 * exercises in one list, and sends item taps to the hosting NewExerciseSignActivity. The adapter
 * shares the mutable `details` list, and the observers registered in onInit clear, refill and hand
 * it back in place. Typed text reaches onSearchTextChanged, which either runs a keyword search or
 * reloads the default list, and an ExerciseUnitEvent re-runs whichever of the two is current.
 * Exposure records are collected per search result and submitted as one batch in onDestroy.
 */
package com.calmedor.weightrecord.ui.fragment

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
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.binding.SearchExerciseFragmentBinding
import com.calmedor.weightrecord.common.DietCollectionRequest
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.common.bean.Exercise
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel
import com.calmedor.weightrecord.repository.SignCardRepository
import com.calmedor.weightrecord.ui.adapter.NewExerciseAdapter
import com.calmedor.weightrecord.ui.exercise.CustomExerciseDataActivity
import com.calmedor.weightrecord.ui.sign.activity.NewExerciseSignActivity
import com.calmedor.weightrecord.util.RecyclerExposureTracker
import com.fenvatia.library.util.ToastUtil
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchExerciseResultFragment : KBaseFragment<SearchExerciseFragmentViewModel, SearchExerciseFragmentBinding>(),
    BaseQuickAdapter.OnItemClickListener {


    /**
     * Last search response; its request_id and ops_request_misc tag click records. loadDefaultList
     * sets it to null, so taps on the default list send no click record.
     */
    private var exercise: Exercise? = null
    /**
     * Passed to the adapter with !!, so the fragment needs arguments; a bundle without "weight"
     * yields 0f instead.
     */
    private var weight: Float? = null
    private var custom: Boolean = false
    private var adapter: NewExerciseAdapter? = null
    /**
     * The same instance is given to the adapter's constructor and to every setNewData call, so it
     * is always cleared and refilled, never replaced.
     */
    private var details: ArrayList<ExerciseDetail> = arrayListOf()


    private var exposureTracker: RecyclerExposureTracker? = null
    /**
     * One map per replaced search result, snapshotted from the tracker before a new tracker is
     * attached; onDestroy flattens and sends them all.
     */
    private val exposureList = ArrayList<ConcurrentHashMap<String, DietCollectionRequest>>()
    private var selectedDetail: ExerciseDetail? = null
    /**
     * Null means the default list is showing; otherwise it holds the last search text, which
     * refresh events run again.
     */
    private var keyword: String? = null
    /**
     * True while the soft keyboard is shown, as set by the KeyboardHelper listener.
     */
    private var focused: Boolean = false
    /**
     * Set in onInit, so text changes that arrive before the view and adapter exist are ignored.
     */
    private var ready = false
    /**
     * customFlag is set when a tap opens custom exercise creation; a type 3 event moves it here,
     * and the next search result consumes it to open the edit dialog for the typed name.
     */
    private var pendingCustom = false
    private var customFlag = false

    override fun isShareVM(): Boolean = false


    override fun layoutId(): Int = R.layout.fragment_search_exercise

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * Arguments are read before setupRecyclerView because the adapter needs weight and custom. The
     * isRegistered check matters because EventBus throws when the same subscriber registers twice.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ready = true
        dataBinding?.viewModel = viewModel

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        arguments?.let { bundle ->
            weight = bundle.getFloat("weight")
            custom = bundle.getBoolean("custom", false)
        }
        // Initial label only; updateRecentList replaces it once history or popular data arrives.
        view!!.findViewById<TextView>(R.id.tv_recently_search_label).text =
            if (custom) "自定义运动" else "最近使用"
        setupRecyclerView()

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            ToastUtil.showToast(it, MainApplication.mContext)
        })

        // The handlers live in the companion object, so each lambda passes this fragment in
        // explicitly.
        viewModel.refreshing.observe(viewLifecycleOwner) { inputEmpty -> onInputStateChanged(this, inputEmpty) }
        viewModel.searchResults.observe(viewLifecycleOwner) { result -> handleSearchResult(this, result) }
        viewModel.historyAndHot.observe(viewLifecycleOwner) { list -> updateRecentList(this, list) }
        viewModel.customExercises.observe(viewLifecycleOwner) { list -> updateListData(this, list) }
        // Loads the starting list, which is custom exercises or history and popular ones depending
        // on custom.
        loadDefaultList()
    }

    private fun setupRecyclerView() {
        adapter = NewExerciseAdapter(details).apply {
            customMode = custom
            setWeight(weight!!)
        }
        view!!.findViewById<RecyclerView>(R.id.rv_search_exercise).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_search_exercise).itemAnimator = DefaultItemAnimator()
        view!!.findViewById<RecyclerView>(R.id.rv_search_exercise).setItemViewCacheSize(10)
        view!!.findViewById<RecyclerView>(R.id.rv_search_exercise).adapter = adapter
        adapter?.apply {


            setOnItemClickListener(this@SearchExerciseResultFragment)
            setListener(object : NewExerciseAdapter.NewExerciseUnitListener {
                override fun onUnitSelected(exerciseDetail: ExerciseDetail, selectUnit: ExerciseUnit) {
                    // Assumes the host activity is NewExerciseSignActivity; any other host throws
                    // ClassCastException.
                    activity?.let {
                        (it as NewExerciseSignActivity).showEditExerciseDialog(exerciseDetail, selectUnit)
                    }
                }
            })
        }
        KeyboardHelper.get(getActivity()).addListener(object :
            KeyboardHelper.KeyboardListener {
            override fun onKeyboardShow() {
                focused = true
            }

            override fun onKeyboardHide() {
                focused = false
            }
        })
        // Dragging the list while the keyboard is up asks the activity to drop input focus.
        // Returning false leaves the scroll to the RecyclerView.
        view!!.findViewById<RecyclerView>(R.id.rv_search_exercise).setOnTouchListener { _, e ->
            if (e.action == MotionEvent.ACTION_MOVE && this@SearchExerciseResultFragment.focused) {
                (activity as NewExerciseSignActivity).cancelFocus()
            }
            false
        }
    }

    fun onSearchTextChanged(text: String) {
        if (!ready) return
        // Non-empty text searches. Empty text shows progress and clears keyword, so later refresh
        // events reload the default list instead of a stale search.
        if (text.isNotEmpty()) {
            searchKeyword(text)
        } else {
            viewModel.progressVisibility.set(View.VISIBLE)
            keyword = null
            loadDefaultList()
        }
    }

    private fun searchKeyword(keyword: String) {
        this.keyword=keyword
        // Always requests page 1; no paging is done here.
        viewModel.searchExercise(UserAccountManager.getInstance().userId, 1, keyword)
    }


    fun setCustomFlag(flag: Boolean) {
        this.customFlag = flag
    }

    fun setPendingCustom(pending: Boolean) {
        this.pendingCustom = pending
    }


    private fun loadDefaultList() {
        // The list is emptied at once, so old results do not stay visible while the request is in
        // flight.
        details.clear()
        adapter?.notifyDataSetChanged()
        exercise = null
        if (custom) {
            viewModel.getCustomExercise(UserAccountManager.getInstance().userId)
        } else {
            viewModel.getSignHistoryAndHot(UserAccountManager.getInstance().userId)
        }
    }

    fun isPendingCustom() = pendingCustom

    fun isCustomFlag() = customFlag



    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The current tracker's records are only snapshotted when a newer result replaces it, so
        // the last one is captured here.
        exposureTracker?.apply {
            val requests = exposureRequests
            if (requests.isNotEmpty()) {
                exposureList.add(requests)
            }
        }
        if (exposureList.isNotEmpty()) {
            val finalRequests = mutableListOf<DietCollectionRequest>()
            // Only the map values are sent; the keys are dropped.
            exposureList.forEach {
                it.values.forEach { req -> finalRequests.add(req) }
            }
            if (!finalRequests.isEmpty()) {
                SignCardRepository().submitSignCardJson(
                    3001,
                    JSON.toJSONString(finalRequests)
                )
                    .subscribe(object : DisposableObserver<Boolean>() {
                        override fun onNext(aBoolean: Boolean) {

                        }

                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            }
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view != null) {
            // Repeated taps on the same view id within TouchTriggerGuard's window are ignored.
            if (TouchTriggerGuard.isRepeatTrigger300(view.id)) {
                return
            }
            selectedDetail = (adapter as NewExerciseAdapter).data[position]
            // A click record is sent only when the last search response carries both tracking
            // fields and the tapped item has an id, so in practice only for search results.
            if (exercise != null && exercise?.request_id != null && exercise?.ops_request_misc != null
                && selectedDetail!!.id != null
            ) {
                val request = DietCollectionRequest()
                request.item_id = selectedDetail!!.id?.toString()
                // Seconds, not milliseconds: 12,345 ms becomes "12".
                request.bhv_time = (System.currentTimeMillis() / 1000L).toString()
                request.rn = exercise?.request_id
                request.trace_info = exercise?.ops_request_misc

                request.bhv_type = "click"
                request.userId = UserAccountManager.getInstance().userId
                request.cardType = 4001

                SignCardRepository().collectDiet(request)
                    .subscribe(object : DisposableObserver<Boolean>() {
                        override fun onNext(aBoolean: Boolean) {
                        }

                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            }


            if (activity != null) {
                // A null exerciseId marks the name-only placeholder that handleSearchResult
                // appends, so the tap opens custom exercise creation with that name (which must be
                // non-null). customFlag remembers this for the following type 3 event.
                if (selectedDetail!!.exerciseId == null) {
                    setCustomFlag(true)
                    CustomExerciseDataActivity.toActivity(requireActivity(), exerciseName = selectedDetail!!.name!!)
                } else {
                    setCustomFlag(false)
                    (activity as NewExerciseSignActivity).showEditExerciseDialog(selectedDetail!!, false)
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomExerciseEvent(customExerciseEvent: EventModels.ExerciseUnitEvent) {
        // Only events with requestNet set cause a refresh.
        if (customExerciseEvent.requestNet) {
            if (customExerciseEvent.type == 3) {
                // 滚动到第一条
                (this@SearchExerciseResultFragment.view?.findViewById<RecyclerView>(
                    R.id.rv_search_exercise
                ))?.scrollToPosition(0)
                // Moves a pending custom creation into pendingCustom, so the search that follows
                // opens the edit dialog for the new exercise.
                pendingCustom = customFlag
                customFlag = false
            }
            // Reloads whatever is on screen: the default list when no keyword is set, otherwise
            // the same search.
            if (keyword == null) {
                loadDefaultList()
            } else {
                searchKeyword(keyword!!)
            }
        }
    }


    companion object {

        @JvmStatic
        fun newInstance(args: Bundle): SearchExerciseResultFragment {
            return SearchExerciseResultFragment().apply {
                arguments = args
            }

        }


        private fun handleSearchResult(
            fragment: SearchExerciseResultFragment,
            pair: Pair<String?, Exercise?>?
        ) {
            // A null pair or a null Exercise is ignored, and the progress indicator is left
            // unchanged.
            if (pair?.second != null) {
                if (fragment.activity != null) {
                    fragment.viewModel.progressVisibility.set(View.GONE)
                    fragment.exercise = pair.second
                    // Saves the previous tracker's records before the tracker is replaced below.
                    fragment.exposureTracker?.apply {
                        val requests = exposureRequests
                        if (requests.isNotEmpty()) {
                            fragment.exposureList.add(requests)
                        }
                    }
                    // An empty result shows only the typed name as a single placeholder row. The
                    // hasInputText checks drop results that arrive after the input was cleared.
                    if (pair.second?.items == null || pair.second?.items?.isEmpty() == true) {
                        if ((fragment.activity as NewExerciseSignActivity).hasInputText()) {
                            fragment.details.clear()
                            val d = ExerciseDetail()
                            d.name = pair.first
                            fragment.details.add(d)
                            fragment.adapter!!.setNewData(fragment.details)

                        }
                    } else if ((fragment.activity as NewExerciseSignActivity).hasInputText()) {
                        fragment.details.clear()
                        fragment.details.addAll(pair.second?.items!!)
                        var index = -1

                        // Looks for an item whose name exactly matches the query.
                        // return@forEachIndexed only skips to the next element, so index ends at
                        // the last match, which is fine because only -1 is tested.
                        fragment.details.forEachIndexed { i, d ->
                            if (d.name == pair.first) {
                                index = i
                                return@forEachIndexed
                            }
                        }
                        // With no exact match the typed name is appended as a placeholder: typing
                        // "swim" with results "swimming" and "swim ring" gives a third row "swim".
                        if (index == -1) {
                            val d = ExerciseDetail()
                            d.name = pair.first
                            fragment.details.add(d)
                        }

                        fragment.adapter!!.setNewData(fragment.details)
                        // Consumes the flag set by a type 3 event and opens the dialog for the
                        // entry named exactly as typed, which may be the placeholder.
                        if (fragment.isPendingCustom()) {
                            fragment.setPendingCustom(false) // consume
                            val activity = fragment.activity
                            if (activity != null) {
                                val detail: ExerciseDetail? = fragment.details.firstOrNull { it?.name == pair.first }
                                if (detail != null) {
                                    (activity as NewExerciseSignActivity).showEditExerciseDialog(detail, false)
                                }
                            }
                        }
                    }

                    // A fresh tracker is attached for each result, tagged with that response's
                    // ids, whether or not the list was refilled.
                    fragment.exposureTracker = RecyclerExposureTracker()
                    fragment.exposureTracker!!.attach(
                        fragment.view?.findViewById<RecyclerView>(R.id.rv_search_exercise), pair.second?.request_id,
                        pair.second?.ops_request_misc
                    )
                }
            }
        }

        private fun updateRecentList(
            fragment: SearchExerciseResultFragment,
            pair: Pair<Boolean, List<ExerciseDetail>>?
        ) {
            if (pair != null) {
                // true selects the recently used label; false selects the popular label.
                if (pair?.first == true) {
                    fragment.view!!.findViewById<TextView>(R.id.tv_recently_search_label).text = "最近使用"
                } else {
                    fragment.view!!.findViewById<TextView>(R.id.tv_recently_search_label).text = "大家常用"
                }
                fragment.details.clear()
                fragment.details.addAll(pair.second)
                fragment.adapter?.setNewData(fragment.details)
            }
        }


        /**
         * Fills the list with the user's custom exercises, as requested by loadDefaultList when
         * custom is set.
         */
        private fun updateListData(
            fragment: SearchExerciseResultFragment,
            list: List<ExerciseDetail>?
        ) {
            if (list != null) {
                fragment.details.clear()
                fragment.details.addAll(list)
                fragment.adapter?.setNewData(fragment.details)
            }
        }

        private fun onInputStateChanged(fragment: SearchExerciseResultFragment, inputEmpty: Boolean?) {
            val activity = fragment.activity
            if(activity != null) {
                // A null value counts as not empty. The default list reloads only if the
                // activity's input box is also empty.
                if (inputEmpty == true) {
                    if (!(activity as NewExerciseSignActivity).hasInputText()) {
                        fragment.loadDefaultList()
                    }
                }
            }
        }
    }
}
