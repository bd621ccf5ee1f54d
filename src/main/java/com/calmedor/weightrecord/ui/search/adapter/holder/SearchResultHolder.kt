/*
 * Shows typed search sections in a RecyclerView that it inflates into the given FrameLayout,
 * replacing whatever the container held. The RecyclerView is backed by a SearchHomeAdapter over
 * the shared items list. Each updateSuggestions call rebuilds the sections in place from the query
 * text and the suggestion bean. It then sorts them by type and refreshes the adapter. The
 * adapter's taps, the history-delete confirmation and scrolling go out through the three public
 * callbacks. tryApplySelection reads the same items list plus the adapter keyword set through
 * setKeyword, so it acts on whatever the last update and setKeyword left behind.
 */
package com.calmedor.weightrecord.ui.search.adapter.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.SearchHomeItem
import com.calmedor.weightrecord.common.bean.SearchHotBean
import com.calmedor.weightrecord.common.bean.SearchSuggestedBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.search.adapter.SearchHomeAdapter
import com.calmedor.weightrecord.ui.search.component.SearchHistoryManager
import com.calmedor.weightrecord.util.AiTextUtil
import kotlin.math.abs

class SearchResultHolder(flContainer: FrameLayout) {
    var onClearRequest: (() -> Unit)? = null
    var onSearchTextClick: ((Int, String) -> Unit)? = null
    var onMoreClick: ((Int) -> Unit)? = null
    private val context = flContainer.context
    private val container: FrameLayout = flContainer
    val items = mutableListOf<SearchHomeItem>()
    /**
     * The adapter holds this same items list, so every in-place add, remove or sort below only
     * shows after a notifyDataSetChanged call.
     */
    private val adapter by lazy { SearchHomeAdapter(items) }
    private var recyclerView: RecyclerView? = null
    /**
     * Running total of absolute vertical scroll in pixels, reset each time it reaches the 10dp
     * threshold.
     */
    private var scrollOffset = 0

    init {
        // inflateRecycler must run before initAdapter, because initAdapter reaches the
        // RecyclerView through the nullable field and attaches nothing if it is still null.
        inflateRecycler()
        initAdapter()
        setupViews()
    }

    private fun showDeleteDialog(result: (() -> Unit)? = null) {

        val topActivity = UiManager.getInstance().topActivity
        // If the top activity is not a FragmentActivity, no dialog is shown and result is never
        // invoked.
        val fragmentActivity = topActivity as? FragmentActivity ?: return
        val commonConfirmBean = CommonConfirmBean()
        commonConfirmBean.title = context.getString(R.string.search_ai_06)

        DialogFragmentHelper.showCommonConfirm(
            fragmentActivity.supportFragmentManager, commonConfirmBean, {
                result?.invoke()
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removeHistoryItem() {
        // Persisted history is cleared even when no type-1 section is on screen; only the list
        // removal is skipped in that case.
        SearchHistoryManager.clear()
        val item = items.firstOrNull { it.type == 1 } ?: return
        this.items.remove(item)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter() {
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            onItemChildClick(baseQuickAdapter, view, i)
        }
        adapter.onExpand = {
            onClearRequest?.invoke()
        }
        adapter.onTextClick = { type, text ->
            onSearchTextClick?.invoke(type, text)
        }

        this.recyclerView?.adapter = adapter
        this.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is signed, so both directions add up: scrolls of 4px and then -7px give 11.
                scrollOffset += abs(dy)
                // Each time the total reaches 10dp, onClearRequest fires once and counting
                // restarts from zero, so a long fling can fire it several times.
                if (scrollOffset >= ViewUtil.dpToPx(10f)) {
                    scrollOffset = 0
                    onClearRequest?.invoke()
                }
            }
        })
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>, view: View?, i: Int
    ) {
        // Assumes every adapter entry is a SearchHomeItem, which holds because the adapter is
        // built over items.
        val item = adapter.getItem(i) as SearchHomeItem
        when (view?.id) {
            R.id.iv_history_del -> {
                showDeleteDialog {
                    removeHistoryItem()
                }
            }

            R.id.ll_more -> {
                // Without a registered callback, a tap on "more" is ignored.
                val callback = onMoreClick ?: return
                callback.invoke(item.type)
            }
        }
    }

    private fun inflateRecycler() {
        container.removeAllViews()
        // Because a root is passed, the layout is attached to container and the returned view is
        // container itself, so findViewById searches the newly inflated children.
        val rootView = View.inflate(context, R.layout.layout_search_result, container)
        this.recyclerView = rootView.findViewById(R.id.rv_search_result)
    }

    private fun setupViews() {
    }

    private fun hasSuggestions(searchText: String, result: SearchSuggestedBean?): Boolean {
        // Returns true only for non-empty text when foods, exercises and questions are all null or
        // empty, including a null result; updateItems then turns the raw text into a single
        // question.
        if (searchText.isEmpty()) return false
        return result?.suggestedFoods.isNullOrEmpty() && result?.suggestedExercises.isNullOrEmpty() && result?.suggestedQuestions.isNullOrEmpty()
    }

    private fun isLongDigits(searchText: String): Boolean {
        // "123456" gives true, "12345" (too short) and "12a456" (not all digits) give false.
        return searchText.length >= 6 && searchText.all { it.isDigit() }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateItems(searchText: String, result: SearchSuggestedBean?) {
        val isSuggestion = hasSuggestions(searchText, result)
        var item = items.firstOrNull { it.type == 1 }
        // History (type 1) is shown only while the query is empty, and only if stored history
        // exists; any typed text removes it.
        if (TextUtils.isEmpty(searchText)) {
            val his = SearchHistoryManager.getHistory()
            if (his.isEmpty()) {
                if (item != null) this.items.remove(item)
            } else {
                if (item == null) {
                    item = SearchHomeItem()
                    item.type = 1
                    item.historys = his
                    this.items.add(item)
                } else {
                    item.historys = his
                }
            }
        } else {
            if (item != null) {
                this.items.remove(item)
            }
        }

        item = items.firstOrNull { it.type == 2 }
        if (result?.suggestedFoods.isNullOrEmpty()) {
            if (item != null) {
                this.items.remove(item)
            }
        } else {
            if (item == null) {
                item = SearchHomeItem()
                item.type = 2
                item.foods = (result?.suggestedFoods)
                // The insert position does not matter for display, because the final sort orders
                // sections by type.
                this.items.add(0, item)
            } else {
                item.foods = (result?.suggestedFoods)
            }
        }

        item = items.firstOrNull { it.type == 3 }
        if (result?.suggestedExercises.isNullOrEmpty()) {
            if (item != null) {
                this.items.remove(item)
            }
        } else {
            if (item == null) {
                item = SearchHomeItem()
                item.type = 3
                item.exercises = (result?.suggestedExercises)
                this.items.add(item)
            } else {
                item.exercises = (result?.suggestedExercises)
            }
        }

        item = items.firstOrNull { it.type == 4 }
        // The question section is dropped entirely when AI is blocked or the query is six or more
        // digits.
        if (AiTextUtil.isAiBlocked() || isLongDigits(searchText)) {
            if (item != null) {
                this.items.remove(item)
            }
        } else {
            var questions = result?.suggestedQuestions
            if (isSuggestion) {
                val list = mutableListOf<SearchHotBean>()
                val bean = SearchHotBean()
                bean.text = searchText
                list.add(bean)
                // This also writes the one-entry list back into the caller's bean, so the caller's
                // result object is changed.
                result?.suggestedQuestions = list
                questions = list
            }
            if (questions.isNullOrEmpty()) {
                if (item != null) {
                    this.items.remove(item)
                }
            } else {
                if (item == null) {
                    item = SearchHomeItem()
                    item.type = 4
                    item.ais = questions
                    item.searchText = searchText
                    this.items.add(item)
                } else {
                    item.searchText = searchText
                    item.ais = (questions)
                }
            }
        }

        val recordSearchItem = items.firstOrNull { it.type == 5 }
        // Type 5 always holds exactly one entry with the current text, which tryApplySelection
        // later reads as the user candidate.
        if (!TextUtils.isEmpty(searchText)) {
            val list = mutableListOf<SearchHotBean>()
            val bean = SearchHotBean()
            bean.text = searchText
            list.add(bean)
            if (recordSearchItem == null) {
                val item = SearchHomeItem()
                item.type = 5
                item.users = list
                this.items.add(item)
            } else {
                recordSearchItem.users = list
            }
        } else {
            if (recordSearchItem != null) {
                this.items.remove(recordSearchItem)
            }
        }

        items.forEach { item ->
            if (item.type == 4)
                // The question section hides its expand control when neither food nor exercise
                // suggestions are present.
                item.isHideExpand = result?.suggestedFoods.isNullOrEmpty()
                        && result?.suggestedExercises.isNullOrEmpty()
        }
        if (this.items.size > 1) {
            // Sorting ascending by type gives the fixed order history, foods, exercises,
            // questions, query.
            items.sortWith(SearchItemTypeComparator())
        }
        adapter.notifyDataSetChanged()
        // -1 means nothing is expanded. The 100ms delay lets the refreshed list lay out before
        // scrolling to the section whose type matches expandedType.
        if (adapter.expandedType != -1) {
            recyclerView?.postDelayed({
                scrollToType()
            }, 100)
        }
    }

    private fun scrollToType() {
        // Types are unique in items, so at most one section matches and gets scrolled to.
        this.items.forEachIndexed { index, item ->
            if (item.type == adapter.expandedType) {
                recyclerView?.layoutManager?.scrollToPosition(index)
            }
        }
    }

    fun setHighlightPosition(position: Int) {
        // The value is stored as the adapter's expandedType and compared against section types in
        // scrollToType, not against list indices.
        adapter.expandedType = position
    }

    fun setKeyword(keyword: String?) {
        adapter.keyword = keyword
    }

    fun showResults() {
        ViewUtils.showView(container)
    }

    fun hideResults() {
        ViewUtils.hideView(container)
    }

    fun tryApplySelection(): Boolean {
        var handled = false

        // 第一优先级，选择推荐的食物和动作
        val foodExercise = this.items.firstOrNull { it.type == 2 || it.type == 3 }
        // After sorting, a foods section (type 2) is found before an exercises section (type 3),
        // so foods win when both exist.
        val foodExerciseList = if (foodExercise?.type == 2) {
            foodExercise.foods
        } else {
            foodExercise?.exercises
        }
        // updateItems keeps a food or exercise section only when its list is non-empty, so index 0
        // exists for sections built there.
        val foodExerciseItem = foodExerciseList?.get(0)
        if (foodExerciseItem != null) {
            foodExercise?.let {
                adapter.openFoodExercise(it.type, foodExerciseItem)
            }
            handled = true
        }

        // 第二优先级，选择用户，目前只有输入6位及以上的纯数字时才会选择用户
        if (!handled) {
            // Uses the keyword from setKeyword, not the text given to updateSuggestions, so the
            // two must agree for this branch to match.
            val searchText = adapter.keyword ?: ""
            if (isLongDigits(searchText)) {
                val userData = this.items.firstOrNull { it.type == 5 }
                val user = userData?.users?.get(0)?.text

                if (user != null) {
                    userData?.let {
                        adapter.recordAndSearch(it.type, user)
                    }
                    handled = true
                }
            }
        }
        // False means neither rule applied and the caller must handle the input itself.
        return handled
    }

    fun updateSuggestions(searchText: String, result: SearchSuggestedBean?) {
        updateItems(searchText, result)
    }

    internal class SearchItemTypeComparator : Comparator<SearchHomeItem> {
        /**
         * Orders sections ascending by their type number alone.
         */
        override fun compare(o1: SearchHomeItem, o2: SearchHomeItem): Int {
            return compareValues(o1.type, o2.type)
        }
    }
}
