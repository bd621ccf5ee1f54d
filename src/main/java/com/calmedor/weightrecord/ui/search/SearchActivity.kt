/*
 * Runs the search screen: a text box, a suggestion overlay held by SearchResultHolder, and a
 * ViewPager of tab fragments (AI, food, exercise, user; the AI page is left out when aiOnly). Each
 * text change asks SearchViewModel for suggestions. Both LiveData streams feed applySuggestion,
 * which records the answered keyword in lastQuery and updates the overlay and AI fragment.
 * dispatchSearch then passes the keyword and the overlay's items to every fragment, and switchTab
 * maps a destination code to a pager index. lastQuery, requestedQuery and pendingSearch link each
 * asynchronous request to its response, while EventBus events inject keywords, focus requests and
 * refreshes.
 */
package com.calmedor.weightrecord.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents.SearchEvents.AiSearchEvent
import com.calmedor.weightrecord.common.AppEvents.SearchEvents.SearchInputEvent
import com.calmedor.weightrecord.common.AppEvents.VipGetSuccessEvent
import com.calmedor.weightrecord.common.bean.SearchHomeItem
import com.calmedor.weightrecord.common.bean.SearchSuggestedBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.adapter.AppInnerPagerAdapter
import com.calmedor.weightrecord.ui.search.adapter.holder.SearchResultHolder
import com.calmedor.weightrecord.ui.search.fragment.SearchAIFragment
import com.calmedor.weightrecord.ui.search.fragment.SearchFoodExerciseFragment
import com.calmedor.weightrecord.ui.search.fragment.SearchUserFragment
import com.calmedor.weightrecord.ui.search.viewmodel.SearchViewModel
import com.calmedor.weightrecord.util.AiTextUtil
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索首页 Activity
 */
class SearchActivity : KBaseActivity<SearchViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {
        /**
         * Delegates with a null query, so no "question" extra is added and onInit starts in
         * suggestion mode.
         */
        @JvmStatic
        fun into(context: Context) = into(context, null)

        @JvmStatic
        fun into(context: Context, query: String? = null) {
            val intent = Intent(context, SearchActivity::class.java)
            if (query != null) {
                // Read back under the same "question" key in onInit.
                intent.putExtra("question", query)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Suggestion overlay inside search_container; its callbacks route back into applySearch,
     * switchTab and clearSearchFocus.
     */
    private var resultHolder: SearchResultHolder? = null

    /**
     * Fragment references kept for direct calls; aiFragment is created in initPager even when it
     * is not added to the pager.
     */
    private var aiFragment: SearchAIFragment? = null
    private var foodFragment: SearchFoodExerciseFragment? = null
    private var exerciseFragment: SearchFoodExerciseFragment? = null
    private var userFragment: SearchUserFragment? = null

    /**
     * Set by SearchInputEvent and consumed once by the next onResume.
     */
    private var needFocus = false
    /**
     * Read once in onInit before initPager, because it decides both the tab list and the
     * destination-to-index mapping in switchTab.
     */
    private var aiOnly = false
    /**
     * Keyword whose suggestions were last applied; requestSuggestions sets it to null while a
     * request is outstanding.
     */
    private var lastQuery: String? = null
    /**
     * Keyword sent with the latest request; applySuggestion prefers it over whatever has been
     * typed since.
     */
    private var requestedQuery: String? = null
    /**
     * Set when a tab search arrives before suggestions for the current text; cleared and acted on
     * in applySuggestion.
     */
    private var pendingSearch = false

    /**
     * Trimmed, unlike the raw text onQueryTextChanged compares with lastQuery: typing "apple "
     * gives "apple " != "apple", so a request for "apple" is sent again.
     */
    private val searchText: String
        get() = findViewById<EditText>(R.id.et_search).text.toString().trim()

    override fun layoutId(): Int = R.layout.activity_search_home

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        // Must run before initPager, which reads aiOnly to build the tabs.
        aiOnly = AiTextUtil.isAiOnly()

        initResultHolder()
        initPager()
        initTabEvents()
        bindListeners()
        observeViewModel()
        initPlaceholder()

        val initialQuery = intent.getStringExtra("question")
        // Deferred by 100 ms. With no query it loads suggestions and focuses the box, which shows
        // the keyboard through onFocusChanged. With a query, applySearch fills the box, which
        // fires the text watcher, and then opens the AI destination.
        findViewById<EditText>(R.id.et_search).postDelayed({
            if (initialQuery.isNullOrEmpty()) {
                requestSuggestions()
                findViewById<EditText>(R.id.et_search).requestFocus()
            } else {
                applySearch(initialQuery)
            }
        }, 100)

        if (aiOnly) {
            findViewById<EditText>(R.id.et_search).setHint(R.string.search_ai_13)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores focus and puts the cursor after the existing text, once per SearchInputEvent.
        if (needFocus) {
            needFocus = false
            findViewById<EditText>(R.id.et_search).requestFocus()
            val currentText = searchText
            if (currentText.isNotEmpty()) {
                findViewById<EditText>(R.id.et_search).setSelection(currentText.length)
            }
        }
    }

    override fun onBackPressed() {
        // UiManager may consume back first; the activity finishes only when it does not.
        if (!UiManager.getInstance().interceptBack(SearchActivity::class.java)) finish()
    }

    // ==================== 初始化 ====================

    private fun initResultHolder() {
        val container: FrameLayout = findViewById(R.id.search_container)
        resultHolder = SearchResultHolder(container).apply {
            onClearRequest = { clearSearchFocus() }
            onSearchTextClick = { destination, keyword ->
                this@SearchActivity.applySearch(keyword, destination)
            }
            // Passes noAnim = true, so destination 4 collapses the AI search container instead of
            // searching again.
            onMoreClick = { destination ->
                this@SearchActivity.switchTab(destination, true)
            }
        }
    }

    private fun initPager() {
        aiFragment = SearchAIFragment.create()
        // Codes 2 and 3 match the destination codes switchTab maps to the food and exercise tabs.
        foodFragment = SearchFoodExerciseFragment.newInstance(2)
        exerciseFragment = SearchFoodExerciseFragment.newInstance(3)
        userFragment = SearchUserFragment.newInstance()

        val titleArray: Array<String> =
            resources.getStringArray(R.array.search_tab_name)
        val tabNames = titleArray.toMutableList()

        // Without aiOnly the pages are [AI, food, exercise, user] with every tab name. With aiOnly
        // the first name is dropped, matching the missing AI page.
        val remaining = arrayListOf<Fragment>(foodFragment!!, exerciseFragment!!, userFragment!!)
        if (!aiOnly) {
            remaining.add(0, aiFragment!!)
        } else {
            tabNames.removeAt(0)
        }

        // A limit of 3 keeps up to four pages attached, which covers every page in both layouts.
        findViewById<ViewPager>(R.id.vp_view).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.vp_view).adapter = AppInnerPagerAdapter(
            supportFragmentManager,
            remaining,
            tabNames
        )
        findViewById<ViewPager>(R.id.vp_view).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Forwards pager scrolling to the tab strip so its indicator tracks the swipe.
                findViewById<SlidingTabLayout>(R.id.tb_view).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                findViewById<SlidingTabLayout>(R.id.tb_view).onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        findViewById<SlidingTabLayout>(R.id.tb_view).setViewPager(
            findViewById<ViewPager>(R.id.vp_view),
            tabNames.toTypedArray()
        )
        // Starts on index 0: the AI tab normally, the food tab when aiOnly.
        findViewById<SlidingTabLayout>(R.id.tb_view).setCurrentTab(0)
        findViewById<SlidingTabLayout>(R.id.tb_view).onPageSelected(0)
    }

    private fun initTabEvents() {
        aiFragment?.hotItemCallback = { keyword ->
            applySearch(keyword)
        }
        // The keyword the fragment passes is ignored; onTabFragmentSearch uses the box text.
        foodFragment?.keywordListener = { onTabFragmentSearch(it) }
        exerciseFragment?.keywordListener = { onTabFragmentSearch(it) }
    }

    private fun bindListeners() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_search_clear).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        // Always returns true, consuming the action. Search or unspecified (for example a hardware
        // enter key) acts as a tap on tv_search only while it is enabled.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        findViewById<EditText>(R.id.et_search)
            .addTextChangedListener(TextWatcherAdapter { type, s ->
                onTextChanged(type, s)
            })
        // Gaining focus shows the keyboard and reopens the overlay; losing it hides the keyboard.
        findViewById<EditText>(R.id.et_search).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onFocusChanged(v, hasFocus)
        }
    }

    private fun observeViewModel() {
        // Both streams go through applySuggestion, so a hot-list answer is handled exactly like a
        // keyword answer.
        viewModel.searchSuggestionsLiveData.observe(this, Observer { bean -> onSuggestionUpdated(bean) })
        viewModel.hotSuggestionsLiveData.observe(this, Observer { bean -> onHotSuggestionUpdated(bean) })
    }

    private fun initPlaceholder() {
    }

    // ==================== UI 事件转发 ====================

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            if (findViewById<TextView>(R.id.tv_search).isEnabled) {
                onClick(findViewById<TextView>(R.id.tv_search))
            }
        }
        return true
    }

    private fun onTextChanged(type: Int, s: Editable?) {
        onQueryTextChanged(s.toString())
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            ViewUtil.showSoftInput(findViewById<EditText>(R.id.et_search))
            onFocusGained()
        } else {
            ViewUtil.hideSoftInput(findViewById<EditText>(R.id.et_search))
        }
    }

    // ==================== 数据回调 ====================

    private fun onSuggestionUpdated(bean: SearchSuggestedBean?) {
        applySuggestion(bean)
    }

    private fun onHotSuggestionUpdated(bean: SearchSuggestedBean?) {
        applySuggestion(bean)
    }

    /** 选中词条 → 填入输入框，跳转对应 Tab */
    private fun applySearch(keyword: String, destination: Int = 4) {
        // Setting the text fires onQueryTextChanged, which enables the button and may request
        // suggestions. The next line disables the button again.
        setSearchText(keyword)
        setSearchEnabled(false)
        switchTab(destination, false)
    }

    /** 子 Tab 搜索按钮 */
    private fun onTabFragmentSearch(keyword: String?) {
        val currentKeyword = searchText
        // A match means the overlay already holds suggestions for this text, so results go out
        // now. Otherwise the search waits for the response. Example: text "rice", lastQuery "ric"
        // → pending set, request "rice", and the response dispatches "rice".
        if (currentKeyword == lastQuery) {
            dispatchSearch(currentKeyword)
        } else {
            pendingSearch = true
            requestSuggestions()
        }
    }

    // ==================== 建议状态 ====================

    private fun applySuggestion(bean: SearchSuggestedBean?) {
        val currentKeyword = requestedQuery ?: searchText
        // Records the keyword the request was sent for, which dispatchSearch later
        // compares against.
        lastQuery = currentKeyword

        aiFragment?.let { ai ->
            val max = bean?.maxCount ?: 3
            val remain = bean?.remainCount ?: 0
            ai.updateLoadingProgress(max, remain)
        }

        // True only when outOfLimit equals 1; a null bean gives false.
        aiFragment?.resultReady = bean?.outOfLimit == 1
        resultHolder?.updateSuggestions(currentKeyword, bean)

        // Flushes a search deferred by onTabFragmentSearch using the keyword this response belongs
        // to.
        if (pendingSearch) {
            pendingSearch = false
            dispatchSearch(currentKeyword)
        }
    }

    private fun requestSuggestions() {
        // Null marks a request as outstanding, so onTabFragmentSearch defers and dispatchSearch
        // sends an empty list until the response lands.
        lastQuery = null
        val keyword = searchText
        requestedQuery = keyword
        viewModel.fetchSuggestedList(UserAccountManager.getInstance().userId, keyword)
    }

    private fun setSearchText(keyword: String) {
        findViewById<EditText>(R.id.et_search).setText(keyword)
    }

    private fun dispatchSearch(keyword: String) {
        // Overlay items are reused only when they were loaded for this exact keyword; otherwise
        // fragments get an empty list instead of another keyword's items.
        val items = if (lastQuery == keyword) resultHolder?.items else null
        val homeItems: List<SearchHomeItem> = items ?: ArrayList()

        foodFragment?.setSearchResults(keyword, homeItems)
        exerciseFragment?.setSearchResults(keyword, homeItems)
        aiFragment?.setHomeData(keyword, homeItems)
        userFragment?.setKeyword(keyword)
    }

    // ==================== 输入框 ====================

    private fun onQueryTextChanged(newText: String?) {
        resultHolder?.setKeyword(newText)

        if (newText.isNullOrEmpty()) {
            hide(findViewById<ImageView>(R.id.iv_search_clear))
        } else {
            show(findViewById<ImageView>(R.id.iv_search_clear))
        }

        // Untrimmed, so whitespace alone enables the button; onClick still returns early on an
        // empty trimmed keyword.
        setSearchEnabled(!newText.isNullOrEmpty())

        // Requests again whenever nothing has been applied yet or the raw text differs from the
        // last answered keyword.
        if (lastQuery.isNullOrEmpty() || newText != lastQuery) {
            requestSuggestions()
        }
    }

    private fun setSearchEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.tv_search).isEnabled = enabled
        if (enabled) {
            findViewById<TextView>(R.id.tv_search).setTextColor(
                ContextCompat.getColor(this, R.color.color_333333)
            )
        } else {
            findViewById<TextView>(R.id.tv_search).setTextColor(
                ContextCompat.getColor(this, R.color.color_40_333333)
            )
        }
    }

    // ==================== UI 状态 ====================

    private fun onFocusGained() {
        resultHolder?.showResults()
        // Enables the button even for an empty box; onClick guards against empty input.
        setSearchEnabled(true)
    }

    /**
     * 统一的 Tab 跳转入口
     *
     * @param destination 目标类型：2、3 为 SearchFoodExerciseFragment 对应的 Tab，4 为 AI，5 为用户
     * @param noAnim 为 true 时 AI 页收起搜索容器，否则由 AI 页按需重新搜索
     */
    private fun switchTab(destination: Int, noAnim: Boolean = false) {
        // Clearing focus first hides the keyboard through onFocusChanged.
        clearSearchFocus()

        val currentKeyword = searchText
        // Dispatches before the overlay closes. If a request is still outstanding, the fragments
        // receive an empty item list.
        dispatchSearch(currentKeyword)

        // 将目标类型映射为 ViewPager 实际索引
        val tabName: Int = when {
            // With the AI page: 2→1, 3→2, 5→3, anything else (including 4)→0. With aiOnly: 3→1,
            // 5→2, anything else→0, so both 2 and 4 land on the food tab at index 0.
            !aiOnly -> when (destination) {
                2 -> 1
                3 -> 2
                5 -> 3
                else -> 0
            }
            else -> when (destination) {
                3 -> 1
                5 -> 2
                else -> 0
            }
        }

        findViewById<SlidingTabLayout>(R.id.tb_view).setCurrentTab(tabName, false)

        setSearchEnabled(false)
        resultHolder?.hideResults()

        // Only destinations 4 and 5 trigger fragment work.
        when (destination) {
            4 -> {
                if (noAnim) aiFragment?.hideSearchContainer() else aiFragment?.searchIfChanged()
            }
            5 -> {
                userFragment?.searchUsers()
            }
            else -> { /* no fragment-side action */ }
        }

        // Any destination other than 4 collapses the AI search container.
        if (destination != 4) {
            aiFragment?.hideSearchContainer()
        }
    }

    // ==================== 事件处理 ====================

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search -> {
                val keyword = searchText
                if (keyword.isEmpty()) return
                clearSearchFocus()

                val holder = resultHolder
                // Without a holder nothing more happens. When the holder has no selection to
                // apply, search falls back to the AI tab, or to the user tab when aiOnly.
                if (holder != null && !holder.tryApplySelection()) {
                    if (!aiOnly) {
                        switchTab(4, false)
                    } else {
                        switchTab(5, false)
                    }
                }
            }
            R.id.iv_search_clear -> {
                // Clearing the text fires the watcher, which hides this icon, disables the button
                // and requests suggestions for empty input.
                resultHolder?.setHighlightPosition(-1)
                setSearchText("")
                findViewById<EditText>(R.id.et_search).requestFocus()
            }
            R.id.iv_close -> {
                // Closing goes through the same UiManager back interception.
                onBackPressed()
            }
            else -> {}
        }
    }

    private fun clearSearchFocus() {
        // Dropping focus triggers onFocusChanged, which hides the keyboard.
        if (findViewById<EditText>(R.id.et_search).hasFocus()) {
            findViewById<EditText>(R.id.et_search).clearFocus()
        }
    }

    // ==================== EventBus ====================

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAISearchEvent(event: AiSearchEvent) {
        // As a sticky subscriber this also receives an event posted before registration; removing
        // it afterwards stops it from being applied again.
        if (isDestroyed) return
        applySearch(event.keyword)
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Only sets a flag; focus is applied in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchInputEvent(event: SearchInputEvent) {
        if (isDestroyed) return
        needFocus = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: VipGetSuccessEvent) {
        if (isDestroyed) return
        requestSuggestions()
    }
}
