/*
 * Shows a pageable list of days, each with its meal records, for the user to pick as sources for a
 * new recipe, with each day's selection reported to a listener. In plan mode the days come from
 * recipe plans that `SignRecipesViewModel` loads and pushes to an observer; otherwise they come
 * from local `SignCard`s, which are read and paged in memory. Both paths go through
 * `loadNextPage`, which groups records by day number and then either replaces the adapter data
 * (page 1) or appends to it. `pageIndex` is shared by the loaders, the observer and
 * `updateLoadMoreState`, and it is incremented only after a page has been applied.
 */
package com.calmedor.weightrecord.ui.eating.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingFragment
import com.calmedor.weightrecord.common.bean.EatingRecipeSourceBean
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.databinding.FragmentEatingRecipeCreateSourceBinding
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.tools.AdapterBinder
import java.util.Date

class EatingRecipeCreateSourceFragment :
    KBaseViewBindingFragment<EatingViewModel, FragmentEatingRecipeCreateSourceBinding>(), View.OnClickListener {

    /**
     * Outer list adapter with one row per day; each row builds its own nested meal adapter in
     * `bindMealList`.
     */
    private var adapter: BaseQuickAdapter<EatingRecipeSourceBean, BaseViewHolder>? = null
    /**
     * Read from the "isPlan" argument in `onInit`; it picks the remote plan source or the local
     * card source and offsets the reported positions.
     */
    private var planMode = false
    /**
     * Local meal cards split into pages of 100, built on the first local load and reused after
     * that.
     */
    private var mealPages: List<List<SignCard>>? = null
    /**
     * One-based number of the next page to load; `refreshFirstPage` resets it to 1.
     */
    private var pageIndex = 1
    /**
     * Adapter positions of the checked day rows, used to draw each row's check box.
     */
    private var selectedPositions = mutableSetOf<Int>()
    /**
     * Receives (selected, position), with the position offset by 10000 in plan mode.
     */
    private var selectionListener: ((Boolean, Int) -> Unit)? = null
    private val signRecipesViewModel: SignRecipesViewModel by lazy { SignRecipesViewModel() }

    companion object {
        /**
         * Stores the mode under the "isPlan" key, which `onInit` reads back.
         */
        fun newInstance(isPlan: Boolean = false): EatingRecipeCreateSourceFragment {
            val fragment = EatingRecipeCreateSourceFragment()
            val bundle = Bundle()
            bundle.putBoolean("isPlan", isPlan)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The order matters: `planMode` must be set before loading, and the adapter and observers must
     * exist first, because a local load fills the adapter synchronously.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        planMode = requireArguments().getBoolean("isPlan", false)
        initRefreshListener()
        initAdapter()
        observeViewModel()
        loadInitialData()
    }

    /**
     * Pull-to-refresh restarts from page 1, while load-more fetches the page that `pageIndex`
     * currently names.
     */
    private fun initRefreshListener() {
        requireBinding().srlRefresh.setOnRefreshListener {
            refreshFirstPage()
        }
        requireBinding().srlRefresh.setOnLoadMoreListener {
            loadNextPage()
        }
    }

    private fun initAdapter() {
        adapter = object :
            BaseQuickAdapter<EatingRecipeSourceBean, BaseViewHolder>(R.layout.item_eating_recipe_create_source) {
            override fun convert(helper: BaseViewHolder, item: EatingRecipeSourceBean) {
                // Rows without a day number skip the date and weekday texts.
                item.dateNum?.let { dateNum ->
                    helper.setText(R.id.tv_source_date, DateUtils.formatDate(dateNum))
                        .setText(
                            R.id.tv_source_week,
                            ViewUtil.getWeekText(DateUtils.toDate(dateNum))
                        )
                }
                // Only the `view_click` child reports clicks, and these drive the selection toggle
                // below.
                helper.addOnClickListener(R.id.view_click)
                    .setText(R.id.tv_source_calorie, "${item.totalCalorie}")
                    .setTypeface(R.id.tv_source_calorie, FontUtils.loadHqFont(mContext))
                    .setChecked(
                        R.id.check_box,
                        selectedPositions.contains(helper.bindingAdapterPosition)
                    )
                val meals = item.meals ?: mutableListOf()
                // Sorts the item's meals in place by meal order
                meals.sortBy { CardTypeUtils.getCardTypes().indexOf(it.cardType) }
                bindMealList(helper, meals)
            }
        }.apply {
            // Unchecking always succeeds; checking first asks the host activity through
            // `allowAddDay()`, and a refusal leaves the row unchecked with no event.
            setOnItemChildClickListener { _, _, i ->
                if (selectedPositions.contains(i)) {
                    selectedPositions.remove(i)
                    notifySelectionChanged(false, i)
                } else {
                    val activity = activity as? EatingRecipeCreateSourceActivity
                    if (activity != null && !activity.allowAddDay()) {
                        return@setOnItemChildClickListener
                    }
                    selectedPositions.add(i)
                    notifySelectionChanged(true, i)
                }
                // Rebinds the row so its check box reflects `selectedPositions`.
                this@EatingRecipeCreateSourceFragment.adapter?.notifyItemChanged(i)
            }
        }

        adapter?.let { AdapterBinder.bind(layoutInflater, it) }

        requireBinding().rvView.adapter = adapter
    }

    private fun observeViewModel() {
        // A failed load only ends the load-more indicator; `pageIndex` is not advanced, so the
        // next load-more asks for the same page again.
        viewModel.loadError().observe(viewLifecycleOwner) {
            requireBinding().srlRefresh.finishLoadMore()
        }
        // Plan mode's counterpart to the local branch of `loadNextPage`: the raw record count sets
        // the load-more state before grouping.
        signRecipesViewModel.recipePlans.observe(viewLifecycleOwner) { data ->
            updateLoadMoreState(data.size)
            if (pageIndex > 1) {
                appendSourceItems(groupRecipePlans(data))
            } else {
                adapter?.setNewData(groupRecipePlans(data))
            }
            // Advanced only when data arrives, so a load-more fired before the response requests
            // the same page again.
            pageIndex++
        }
    }

    /**
     * Local mode does its work synchronously here; plan mode only starts the request and leaves
     * the rest to the observer.
     */
    private fun loadNextPage() {
        if (planMode) {
            signRecipesViewModel.loadPlans(UserAccountManager.getInstance().userId, pageIndex)
        } else {
            if (mealPages == null) {
                val mealCards = SignCardManager.getInstance().signCards
                    .orEmpty()
                    .filter { CardTypeUtils.isSignCardType(it.cardType) }
                // Local cards are paged in chunks of 100
                mealPages = mealCards.chunked(100)
            }
            // A page index past the last chunk yields an empty list, which reports no more data.
            val data = mealPages?.getOrNull(pageIndex - 1).orEmpty()
            updateLoadMoreState(data.size)
            if (pageIndex > 1) {
                appendSourceItems(groupSignCards(data))
            } else {
                adapter?.setNewData(groupSignCards(data))
            }
            pageIndex++
        }
    }

    /**
     * Pages are cut by record count, not by day, so one day can span two pages. For example, if
     * the shown list ends with day D and the new page starts with D, the new page's D meals are
     * added to the last row and the rest of the page is appended.
     */
    private fun appendSourceItems(list: List<EatingRecipeSourceBean>) {
        val firstDateNum = list.firstOrNull()?.dateNum
        val lastDateNum = adapter?.data?.lastOrNull()?.dateNum
        // A page starting on the same day as the last shown item is merged into it
        if (firstDateNum != null && firstDateNum == lastDateNum) {
            adapter?.data?.lastOrNull()?.meals?.addAll(list.firstOrNull()?.meals?.toMutableList() ?: mutableListOf())
            // Falls back to position 0 when the adapter is missing.
            adapter?.notifyItemChanged(adapter?.data?.size?.minus(1) ?: 0)
            // Skips the first entry, whose meals were already merged into the last row.
            adapter?.addData(list.subList(1, list.size))
        } else {
            adapter?.addData(list)
        }
    }

    /**
     * `count` is the number of raw records, not the number of grouped days. With 250 local cards
     * the pages hold 100, 100 and 50, and the third page triggers no-more-data. A first page with
     * fewer than 100 records turns load-more off entirely.
     */
    private fun updateLoadMoreState(count: Int) {
        if (pageIndex > 1) {
            if (count >= 100) {
                requireBinding().srlRefresh.finishLoadMore()
            } else {
                requireBinding().srlRefresh.finishLoadMoreWithNoMoreData()
            }
        } else {
            requireBinding().srlRefresh.finishRefresh()
            if (count < 100) {
                requireBinding().srlRefresh.setEnableLoadMore(false)
            }
        }
    }

    /**
     * Turns plans into meal cards grouped by `datenum`, newest day first; a missing `cardType`
     * becomes 0 and calories come from `getFoodCalories()`.
     */
    private fun groupRecipePlans(recipePlans: List<SignRecipesBean>?): MutableList<EatingRecipeSourceBean> {
        if (recipePlans.isNullOrEmpty()) return mutableListOf()
        return recipePlans.groupBy { it.datenum }
            .map { (dateNum, recipePlansList) ->
                EatingRecipeSourceBean().apply {
                    this.dateNum = dateNum
                    meals = recipePlansList.map { recipePlan ->
                        SignCard().also { card ->
                            card.cardType = recipePlan.cardType ?: 0
                            card.foods = recipePlan.foods
                            card.calory = recipePlan.getFoodCalories()
                        }
                    }.toMutableList()
                }
            }
            .sortedByDescending { it.dateNum }
            .toMutableList()
    }

    /**
     * Groups cards by the day of `eventTime`, which is in seconds and is multiplied into
     * milliseconds for `Date`, newest day first.
     */
    private fun groupSignCards(recipePlans: List<SignCard>?): MutableList<EatingRecipeSourceBean> {
        if (recipePlans.isNullOrEmpty()) return mutableListOf()
        return recipePlans.groupBy {
            DateUtils.getDayNum(
                Date(
                    it.eventTime * 1000L
                )
            )
        }
            .map { (dateNum, recipePlansList) ->
                EatingRecipeSourceBean().apply {
                    this.dateNum = dateNum
                    meals = recipePlansList.toMutableList()
                }
            }
            .sortedByDescending { it.dateNum }
            .toMutableList()
    }

    /**
     * Creates a fresh nested adapter on every bind, parsing each card's `foods` JSON and showing
     * the type name, a full-width colon, then the food text.
     */
    private fun bindMealList(holder: BaseViewHolder, list: MutableList<SignCard>) {

        val adapter =
            object :
                BaseQuickAdapter<SignCard, BaseViewHolder>(R.layout.item_eating_recipe_create_source_meal) {
                override fun convert(helper: BaseViewHolder, item: SignCard) {
                    val foods = JSON.parseArray(item.foods, SignCard.UserSignCardFood::class.java)
                    helper.setText(
                        R.id.tv_source_meal,
                        "${CardTypeUtils.getTypeName(item.cardType)}${"："}${
                            CardTypeUtils.getFoodText(
                                foods
                            )
                        }"
                    )
                }
            }
        adapter.setNewData(list)
        val rvMeal = holder.getView<RecyclerView>(R.id.rv_meal)
        rvMeal.adapter = adapter
        // Nested scrolling is turned off so the inner list does not scroll apart from the outer
        // one.
        rvMeal.setNestedScrollingEnabled(false)
    }

    private fun notifySelectionChanged(selected: Boolean, position: Int) {
        // Plan positions are offset so they can be told apart from record positions
        val adjustedPosition = if (planMode) position + 10000 else position
        selectionListener?.invoke(selected, adjustedPosition)
    }

    private fun loadInitialData() {
        refreshFirstPage()
    }

    private fun refreshFirstPage() {
        // A fresh page 1 replaces the adapter data; load-more is turned back on because
        // `updateLoadMoreState` may have disabled it.
        pageIndex = 1
        requireBinding().srlRefresh.setEnableLoadMore(true)
        loadNextPage()
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): FragmentEatingRecipeCreateSourceBinding =
        FragmentEatingRecipeCreateSourceBinding.inflate(layoutInflater, container, false)

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun onClick(view: View) {
        // Clicks on the same view that come too fast are dropped.
        if (ClickUtils.isFastClick(view.id)) {
            return
        }
        when (view.id) {
        }
    }

    fun getSelectionListener(): ((Boolean, Int) -> Unit)? {
        return selectionListener
    }

    fun setSelectionListener(listener: ((Boolean, Int) -> Unit)?) {
        selectionListener = listener
    }

    /**
     * Returns null when `index` is past the end of the current data or no adapter exists.
     */
    fun getSourceBean(index: Int): EatingRecipeSourceBean? {
        return adapter?.data?.let { data -> if (data.size > index) data[index] else null }
    }
}
