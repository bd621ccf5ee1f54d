/*
 * Shows an AI answer for a search keyword, next to a list of AI items taken from home data. The
 * host sets the keyword through setHomeData and then calls searchIfChanged. That leads to
 * startSearch, which resets the loading UI and asks SearchViewModel for a streamed answer. Chunks
 * arrive on aiAnswerLiveData: step markers drive SearchLoadingView, and other text is added to
 * detailBuilder and rendered as markdown. When the stream ends, answerFinishedLiveData either
 * shows the violating step, requests searchAi or shows an error. All these callbacks share
 * keyword, lastKeyword, detailBuilder, currentStep and resultReady.
 */
package com.calmedor.weightrecord.ui.search.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.SearchAIBean
import com.calmedor.weightrecord.common.bean.SearchHomeItem
import com.calmedor.weightrecord.common.bean.SearchHotBean
import com.calmedor.weightrecord.common.bean.SearchStepBean
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.adapter.holder.EmptyStateHolder
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.behind.feedback.SearchFeedbackDialogFragment
import com.calmedor.weightrecord.ui.search.SearchActivity
import com.calmedor.weightrecord.ui.search.adapter.SearchAIAdapter
import com.calmedor.weightrecord.ui.search.adapter.holder.SearchAIHolder
import com.calmedor.weightrecord.ui.search.component.SearchHistoryBean
import com.calmedor.weightrecord.ui.search.component.SearchHistoryManager
import com.calmedor.weightrecord.ui.search.viewmodel.SearchViewModel
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.ui.widget.search.SearchLoadingView
import com.calmedor.weightrecord.util.AiTextUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener itself, so initClickListeners can pass this to the like, unlike
 * and retry views.
 */
class SearchAIFragment : KBaseFragment<SearchViewModel, ViewDataBinding>(), View.OnClickListener{

    /**
     * Lists the items of the first home item whose type equals itemType; a row click passes the
     * item's text to hotItemCallback.
     */
    private val mAdapter by lazy { SearchAIAdapter(false, false) }

    /**
     * Created directly rather than through a provider; it serves the holder's like clicks, and its
     * positionLive drives toggleLike.
     */
    private val bbsViewModel by lazy { BBsViewModel() }

    private var emptyHolder: EmptyStateHolder? = null

    private var aiHolder: SearchAIHolder? = null

    private var loadStartTime = 0L

    /**
     * Last step marker seen in the current stream; startSearch resets it, and
     * answerFinishedLiveData reads it to decide whether to show a violation error.
     */
    private var currentStep: SearchStepBean? = null

    // resultReady: 为 true 时 startSearch 直接切换到结果态
    var resultReady = false

    // hotItemCallback: 热榜 item 点击回调
    var hotItemCallback: ((String) -> Unit)? = null

    /**
     * Collects the streamed answer text. An empty builder marks the first text chunk, which
     * triggers saveHistory, and the full text is passed to aiHolder.bind.
     */
    private val detailBuilder = StringBuilder()

    /**
     * Current search keyword, set only through setTitle.
     */
    private var keyword: String? = null

    /**
     * Set when a stream finishes without a violating step and cleared when a fetch starts, so
     * searchIfChanged also re-runs an unfinished search.
     */
    private var lastKeyword: String? = null

    /**
     * Home item type that setHomeData selects from the list it receives.
     */
    private var itemType = 4

    companion object {
        fun create(): SearchAIFragment {
            return SearchAIFragment()
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    fun isSwipeEnabled(): Boolean = true

    override fun layoutId(): Int {
        return R.layout.fragment_search_ai
    }

    /**
     * Keeps the keyword in sync with the visible title; the view lookup is null-safe, so it can
     * run before the view exists.
     */
    private fun setTitle(text: String?) {
        keyword = text
        val tv = view?.findViewById<TextView>(R.id.tv_search_title)
        tv?.text = text
    }

    // showSearchLoading: 将 SearchLoadingView 切换到结果态
    private fun showSearchLoading() {
        requireView().findViewById<SearchLoadingView>(R.id.slv_loading).showResultState()
    }

    /**
     * Hides both the loading view and the answer and shows the error card. customText replaces the
     * default message. showRetry chooses between the two default strings and also decides whether
     * the retry button is shown.
     */
    private fun showError(showRetry: Boolean, customText: String? = null) {
        ViewUtils.hide(requireView().findViewById<SearchLoadingView>(R.id.slv_loading))
        ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.ll_search_detail))
        ViewUtils.show(requireView().findViewById<RoundLinearLayout>(R.id.rll_search_error))
        requireView().findViewById<FontWeightTextView>(R.id.tv_search_error).text = customText ?: getString(if (showRetry) R.string.search_ai_19 else R.string.search_ai_20)
        requireView().findViewById<TextView>(R.id.tv_search_retry).visibility = if(showRetry) View.VISIBLE else View.GONE
    }

    /**
     * Acts only when AiTextUtil.isAiEnabled() returns false. A retry or a new keyword must reset
     * detailBuilder and currentStep here, or text and steps from the previous stream would mix
     * into the new one.
     */
    private fun startSearch() {
        if (!AiTextUtil.isAiEnabled()) {
            ViewUtils.show(requireView().findViewById<NestedScrollView>(R.id.ns_search_container))
            ViewUtils.hide(requireView().findViewById<RoundLinearLayout>(R.id.rll_search_error))
            ViewUtils.show(requireView().findViewById<SearchLoadingView>(R.id.slv_loading))
            ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.ll_search_detail))

            // 已标记完成时直接显示结果态
            if (resultReady) {
                showSearchLoading()
                return
            }

            ViewUtils.show(requireView().findViewById<LinearLayout>(R.id.ll_search_load))
            requireView().findViewById<SearchLoadingView>(R.id.slv_loading).showLoadingState()
            loadStartTime = System.currentTimeMillis()
            detailBuilder.clear()
            currentStep = null
            // With a null keyword the UI still switches to loading, but no request is sent.
            keyword?.let {
                lastKeyword = null
                viewModel.fetchAiAnswer(UserAccountManager.getInstance().userId, it)
            }
        }
    }

    /**
     * Handles the result of searchAi, which answerFinishedLiveData requests. It drops the result
     * once the keyword has been cleared, and shows a no-retry error for null data.
     */
    private fun handleAiResult(data: SearchAIBean?) {
        ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.ll_search_load))
        if(keyword.isNullOrEmpty()) return

        if(data == null) {
            showError(false)
            return
        }

        // 保存搜索历史 绑定结果数据
        SearchHistoryManager.addHistory(SearchHistoryBean(4, null, keyword!!))
        aiHolder?.bind(data, detailBuilder)
    }

    /**
     * Called with the first streamed text chunk and with null when the stream finishes with false.
     * A null answer shows the no-retry error, provided a keyword is set.
     */
    private fun saveHistory(answer: String?) {

        ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.ll_search_load))
        if(keyword.isNullOrEmpty()) return

        if(answer == null) {
            showError(false)
            return
        }

        SearchHistoryManager.addHistory(SearchHistoryBean(4, null, keyword!!))
    }

    private fun initRecyclerView() {
        mAdapter.setOnItemClickListener { _, _, position ->
            val item: SearchHotBean = mAdapter.data[position]
            item.text?.let { hotItemCallback?.invoke(it) }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = mAdapter
    }

    private fun initTips() {

        loadLoadingGif()

        // The tip text depends on AiTextUtil.isAiEnabled(), the same check that gates startSearch.
        requireView().findViewById<TextView>(R.id.tv_ai_tips).text = getString(if (AiTextUtil.isAiEnabled()) R.string.search_ai_18 else R.string.search_ai_17)
    }

    private fun initEmptyView() {
        emptyHolder = EmptyStateHolder(requireView().findViewById<FrameLayout>(R.id.fl_container))
    }

    private fun initClickListeners() {

        requireView().findViewById<ImageView>(R.id.iv_ai_like).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_ai_unlike).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_search_retry).setOnClickListener(this)
    }

    /**
     * The memory cache is skipped, and CenterInside is applied to static bitmaps and, through
     * WebpDrawableTransformation, to animated WebP frames, so both scale the same way.
     */
    private fun loadLoadingGif() {
        val transformation = com.bumptech.glide.load.resource.bitmap.CenterInside()
        Glide.with(this)
            .load(R.drawable.ic_search_loading)
            .skipMemoryCache(true)
            .optionalTransform(transformation)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
            .into(requireView().findViewById<ImageView>(R.id.iv_ai_loading))
    }

    private fun initSearchAiHolder() {

        // The holder wraps the whole scroll container. Selecting text in the answer opens a new
        // SearchActivity with that text as the query.
        aiHolder = SearchAIHolder(requireView().findViewById(R.id.ns_search_container))
            .also { holder ->
                holder.onLikeClick = { position, postId, liked ->
                    bbsViewModel.like(position, postId, liked, UserAccountManager.getInstance().userId, 1)
                }
                holder.onTextSelected = { keyword ->
                    SearchActivity.into(requireContext(), keyword)
                }
            }
    }

    /**
     * Observers reach aiHolder only through safe calls, so onInit can register them before
     * initSearchAiHolder runs.
     */
    private fun observeViewModel() {

        bbsViewModel.positionLive.observe(viewLifecycleOwner) {
            aiHolder?.toggleLike(it)
        }

        viewModel.searchAiLiveData.observe(viewLifecycleOwner) {
            handleAiResult(it)
        }

        // 标记完成并切换到结果态
        viewModel.overLimitLiveData.observe(viewLifecycleOwner) {
            resultReady = true
            showSearchLoading()
        }

        viewModel.aiAnswerLiveData.observe(viewLifecycleOwner) {

            if(it.isNullOrEmpty()) return@observe

            // A chunk that SearchHistoryManager recognises as a step only updates the loading view
            // and is never appended to the answer.
            val stepBean = SearchHistoryManager.findStepBean(it)
            if (stepBean != null) {
                currentStep = stepBean
                requireView().findViewById<SearchLoadingView>(R.id.slv_loading).setStep(stepBean)

            } else {

                if(detailBuilder.isEmpty()) {
                    saveHistory(it)
                }

                requireView().findViewById<SearchLoadingView>(R.id.slv_loading).completeLoading()
                ViewUtils.show(requireView().findViewById<LinearLayout>(R.id.ll_search_detail))
                detailBuilder.append(it)
                // Only the current chunk is passed to showMarkdown; the accumulated text stays in
                // detailBuilder.
                aiHolder?.showMarkdown(it)
            }
        }

        viewModel.answerFinishedLiveData.observe(viewLifecycleOwner) {

            // A violating last step ends the flow with the step's name as the error message, and
            // lastKeyword stays unchanged.
            if (currentStep?.isStepViolation() == true) {
                requireView().findViewById<SearchLoadingView>(R.id.slv_loading).completeLoading()
                showError(false, currentStep?.name)
            } else {

                // 流程结束 记录最后一次keyword
                lastKeyword = keyword
                if(it) {
                    // keyword!! throws if keyword is null when the stream finishes.
                    viewModel.searchAi(UserAccountManager.getInstance().userId, keyword!!)
                }else{
                    saveHistory(null)
                }
            }
        }

        // Network or stream failures are the only errors that offer a retry button.
        viewModel.aiErrorLiveData.observe(viewLifecycleOwner) {
            ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.ll_search_load))
            showError(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiAnswerEvent(event: AppEvents.AiAnswerEvent) {
        // Events that arrive while the fragment is detached are ignored.
        if(this.isDetached) return
        aiHolder?.updateLikeState(event.id, event.likeStatus, event.likeCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetryEvent(event: AppEvents.VipGetSuccessEvent) {
        if(this.isDetached) return

        // 重置标志位
        resultReady = false
        startSearch()
    }

    override fun onInit(savedInstanceState: Bundle?) {

        initClickListeners()
        initRecyclerView()
        observeViewModel()
        initSearchAiHolder()
        initEmptyView()
        initTips()
    }

    // setHomeData: 取 type 为 itemType 的项作为列表数据
    fun setHomeData(hotTitle: String?, data: List<SearchHomeItem>) {
        // This also replaces keyword, which the next searchIfChanged compares with lastKeyword.
        setTitle(hotTitle)
        mAdapter.keyword = hotTitle

        val homeItem = data.find { it.type == itemType }
        mAdapter.setNewData(homeItem?.ais)

        if(mAdapter.data.isEmpty()) {
            emptyHolder?.showEmpty()
        }else {
            emptyHolder?.hideEmpty()
        }
    }

    // updateLoadingProgress: 更新 SearchLoadingView 的进度
    fun updateLoadingProgress(current: Int, total: Int) {
        // Null-safe, so calls made before the view exists or after it is destroyed are ignored.
        view?.findViewById<SearchLoadingView>(R.id.slv_loading)?.updateCounts(current, total)
    }

    // hideSearchContainer: 隐藏滚动容器
    fun hideSearchContainer() {
        view?.findViewById<NestedScrollView>(R.id.ns_search_container)?.let { ViewUtils.hide(it) }
    }

    // searchIfChanged: 关键词与上次不同则重新搜索
    fun searchIfChanged() {

        try {
            if(this.keyword == this.lastKeyword) return

            setTitle(this.keyword)
            viewModel.cancelAiCall()
            view?.findViewById<SearchLoadingView>(R.id.slv_loading)?.postDelayed({
                aiHolder?.clear()
                startSearch()
            }, 100)

        }catch (e: Exception) {
            // Exceptions are only printed, so a failure leaves the previous result on screen.
            e.printStackTrace()
        }
    }


    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.tv_search_retry -> startSearch()

            // Likes are handled by the holder's onLikeClick, not here.
            R.id.iv_ai_like -> {}

            R.id.iv_ai_unlike -> {
                // Opens on childFragmentManager, so the dialog is tied to this fragment's
                // lifecycle.
                SearchFeedbackDialogFragment.show(childFragmentManager)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<SearchLoadingView>(R.id.slv_loading)?.release()
    }

    override fun onDestroyView() {
        // Frees the loading view's resources while the fragment still holds its view.
        view?.findViewById<SearchLoadingView>(R.id.slv_loading)?.release()
        super.onDestroyView()
    }
}
