/*
 * Shows one search result list, either foods or exercises, chosen by an integer type that
 * newInstance puts in the argument bundle. onInit reads that type before it builds the adapter, so
 * the adapter and the item click both use the same type. The host passes the results in through
 * setSearchResults. That method picks the matching SearchHomeItem, loads its foods or exercises,
 * and shows or hides the empty state. On each resume the adapter's keyword is handed back through
 * keywordListener. Results passed in before onInit are dropped, because the adapter is still null
 * then.
 */
package com.calmedor.weightrecord.ui.search.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.bean.SearchFoodExerciseBean
import com.calmedor.weightrecord.common.bean.SearchHomeItem
import com.calmedor.weightrecord.ui.adapter.holder.EmptyStateHolder
import com.calmedor.weightrecord.ui.search.adapter.SearchFoodExerciseAdapter
import com.calmedor.weightrecord.ui.search.component.SearchItemNavigator
import com.calmedor.weightrecord.ui.search.viewmodel.SearchViewModel

class SearchFoodExerciseFragment :
    KBaseFragment<SearchViewModel, ViewDataBinding>() {
    /**
     * Default of 2, kept when the arguments carry no "type" entry.
     */
    private var type = 2
    private var adapter: SearchFoodExerciseAdapter? = null

    private var emptyStateHolder: EmptyStateHolder? = null

    var keywordListener: ((String?) -> Unit)? = null

    private fun setupAdapter() {
        // The adapter takes the type at construction, so this must run after onInit has read the
        // type from the arguments.
        adapter = SearchFoodExerciseAdapter(type)
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            onAdapterItemClick(adapter, view, position)
        }
    }

    private fun onAdapterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (this.adapter?.data?.get(position) as SearchFoodExerciseBean?)
            ?.let {
                SearchItemNavigator.navigate(requireContext(), type, it)
            }
    }

    private fun initStateHolder() {
        emptyStateHolder = requireView().findViewById<FrameLayout>(R.id.fl_container)
            .let { EmptyStateHolder(it) }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The argument wins; with no arguments bundle, the current value (2 by default) stays.
        type = arguments?.getInt("type", type) ?: type
        initStateHolder()
        setupAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_food_exercise
    }

    override fun onResume() {
        super.onResume()
        // Reports the keyword last stored by setSearchResults, or null if no results have arrived
        // yet.
        keywordListener?.invoke(adapter?.keyword)
    }

    fun setSearchResults(keyword: String?, items: List<SearchHomeItem>) {
        adapter?.keyword = keyword

        // Takes the first item whose type equals this fragment's type; if none matches, null is
        // passed to setNewData.
        val item = items.find { it.type == type }
        // A type other than 2 or 3 leaves the adapter's current rows in place.
        when (type) {
            2 -> {
                adapter?.setNewData(item?.foods)
            }
            3 -> {
                adapter?.setNewData(item?.exercises)
            }
        }

        // isNullOrEmpty also covers a null adapter, so the empty state then shows.
        if (adapter?.data.isNullOrEmpty()) {
            emptyStateHolder?.showEmpty()
        } else {
            emptyStateHolder?.hide()
        }
    }

    companion object {
        /**
         * Type：2 -> 食物、3 -> 运动
         */
        fun newInstance(type: Int): SearchFoodExerciseFragment {
            val args = Bundle().apply {
                putInt("type", type)
            }
            return SearchFoodExerciseFragment().apply {
                arguments = args
            }
        }
    }
}
