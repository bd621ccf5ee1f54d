/*
 * Renders search-home sections as outer rows, each with a nested RecyclerView whose inner adapter
 * is rebuilt on every bind according to the item's type: 1 uses historys, 2 foods, 3 exercises, 4
 * ais and 5 users. convert first hides every optional header view, then bindItemContent shows only
 * what that type needs and trims the list to a collapse limit unless the item is expanded. The
 * open toggle flips isExpand and requests a payload refresh, so convertPayloads rebinds only the
 * label, arrow and content. Inner row taps end in recordAndSearch, dispatchTextSelected or
 * openFoodExercise.
 */
package com.calmedor.weightrecord.ui.search.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.SearchFoodExerciseBean
import com.calmedor.weightrecord.common.bean.SearchHomeItem
import com.calmedor.weightrecord.common.bean.SearchHotBean
import com.calmedor.weightrecord.ui.search.component.SearchHistoryBean
import com.calmedor.weightrecord.ui.search.component.SearchItemNavigator
import com.calmedor.weightrecord.ui.search.component.SearchHistoryManager
import com.calmedor.weightrecord.util.AiTextUtil
import com.calmedor.weightrecord.component.ViewUtil

/**
 * 搜索主页信息适配器
 */
class SearchHomeAdapter(data: MutableList<SearchHomeItem>) :
    BaseQuickAdapter<SearchHomeItem, BaseViewHolder>(R.layout.item_search_home, data) {

    /**
     * Copied into each inner adapter when a row binds, so a change only shows on rows bound
     * afterwards; for type 4 it also chooses between the open toggle and ll_more.
     */
    var keyword: String? = null

    /**
     * Chooses 16/4 dp instead of 24/12 dp side padding for ll_open_pic and is passed on to
     * SearchAIAdapter.
     */
    var compactMode: Boolean = false

    /**
     * Type of the section last expanded through the toggle, or -1 when none is recorded.
     */
    var expandedType: Int = -1

    /**
     * Called with the row's bound layout position right after that row is expanded.
     */
    var onExpand: ((position: Int) -> Unit)? = null

    /**
     * 点击文本时回调（类型, 文本）
     */
    var onTextClick: ((type: Int, text: String) -> Unit)? = null

    /**
     * Receives only the text and is fired by dispatchTextSelected after onTextClick;
     * recordAndSearch does not call it.
     */
    var onTextSelected: ((text: String) -> Unit)? = null

    private fun dispatchTextSelected(type: Int, text: String) {
        onTextClick?.invoke(type, text)
        onTextSelected?.invoke(text)
    }

    override fun convert(helper: BaseViewHolder, item: SearchHomeItem?) {
        // Captured at bind time and reused by the toggle listener and the v_line check below.
        val position = helper.layoutPosition
        // setGone(id, false) hides a view, so a recycled holder starts with no header state from
        // an earlier type; v_line stays visible on all rows but the last, e.g. with 4 rows only
        // positions 0 to 2 show it.
        helper
            .addOnClickListener(R.id.iv_history_del, R.id.ll_more)
            .setGone(R.id.rll_line, false)
            .setGone(R.id.iv_history_del, false)
            .setGone(R.id.iv_search_type, false)
            .setGone(R.id.v_line, position != (mData.size - 1))
            .setGone(R.id.ll_open, false)
            .setGone(R.id.ll_more, false)

        helper.getView<LinearLayout>(R.id.ll_open_pic).setPadding(
            ViewUtil.dpToPx(if (compactMode) 16f else 24f),
            0,
            ViewUtil.dpToPx(if (compactMode) 4f else 12f),
            0
        )
        // A null item is treated as collapsed.
        val isExpand = item?.isExpand == true
        helper.setText(R.id.tv_open, if (isExpand) "收起" else "展开")
        helper.getView<ImageView>(R.id.iv_open).rotation = if (isExpand) 180f else 0f
        bindItemContent(helper, item, isExpand)

        helper.getView<LinearLayout>(R.id.ll_open).setOnClickListener {
            // When item is null the safe call assigns nothing, so the state stays unchanged.
            item?.isExpand = !(item?.isExpand ?: false)
            // The non-empty payload sends the refresh through convertPayloads instead of a full
            // convert.
            notifyItemChanged(position, 1)
            if (item?.isExpand == true) {
                expandedType = item.type
                onExpand?.invoke(position)
            } else if (item != null && expandedType == item.type) {
                expandedType = -1
            }
        }
    }

    /**
     * Header visibility and the toggle listener are not reset here; those set during the last full
     * convert stay in place.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: SearchHomeItem?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        if (payloads.isNotEmpty()) {
            val isExpand = item?.isExpand == true
            helper.setText(R.id.tv_open, if (isExpand) "收起" else "展开")
            helper.getView<ImageView>(R.id.iv_open).rotation = if (isExpand) 180f else 0f
            bindItemContent(helper, item, isExpand)
        }
    }

    /**
     * @param isExpand false 时各分组只展示前几条
     */
    private fun bindItemContent(helper: BaseViewHolder, item: SearchHomeItem?, isExpand: Boolean) {
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_content)
        // With a null item or an unknown type, the defaults set in convert leave all optional
        // header views hidden.
        item ?: return
        when (item.type) {
            1 -> {
                val historys = item.historys ?: ArrayList()
                helper.setText(R.id.tv_title, mContext.getString(R.string.search_ai_01))
                    .setGone(R.id.rll_line, historys.size > 3)
                    .setGone(R.id.iv_history_del, true)
                    .setGone(R.id.ll_open, historys.size > 3)
                    .setGone(R.id.iv_search_type, true)
                    .setImageResource(R.id.iv_search_type, R.drawable.ic_search_ai_history)
                // Collapsed rows show the first three entries, e.g. 5 histories give 3 rows, with
                // the toggle shown because 5 > 3.
                val list = if (isExpand) historys else historys.take(3).toMutableList()
                bindHistoryList(recyclerView, list)
            }

            2 -> {
                val foods = item.foods ?: ArrayList()
                // This type never shows the open toggle, only ll_more past three entries, so the
                // list stays trimmed unless isExpand was already true.
                helper.setText(R.id.tv_title, mContext.getString(R.string.search_ai_02))
                    .setGone(R.id.ll_more, foods.size > 3)
                val list = if (isExpand) foods else foods.take(3).toMutableList()
                bindFoodList(recyclerView, item.type, list)
            }

            3 -> {
                val exercises = item.exercises ?: ArrayList()
                helper.setText(R.id.tv_title, mContext.getString(R.string.search_ai_03))
                    .setGone(R.id.ll_more, exercises.size > 3)
                val list = if (isExpand) exercises else exercises.take(3).toMutableList()
                bindFoodList(recyclerView, item.type, list)
            }

            4 -> {
                val ais = item.ais ?: ArrayList()
                if (item.searchText.isNullOrEmpty()) {
                    helper.setText(
                        R.id.tv_title,
                        mContext.getString(if (item.isAIRelated) R.string.search_ai_24 else R.string.search_ai_08)
                    )
                        .setImageResource(R.id.iv_search_type, R.drawable.ic_search_ai_hot)
                } else {
                    // With a non-empty searchText the title comes from a fixed string passed
                    // through AiTextUtil.formatText rather than from searchText itself.
                    val processedText = mContext.getString(R.string.search_ai_14)
                    helper.setText(R.id.tv_title, AiTextUtil.formatText(processedText))
                        .setImageResource(R.id.iv_search_type, R.drawable.ic_search_ai_answer)
                }
                // Example with isAIRelated false, 7 entries, no keyword and isHideExpand false:
                // ll_open is shown and collapsed rows show 5; with a keyword, ll_more is shown
                // instead and the list is still trimmed to 5 unless expanded.
                val collapseLimit = if (item.isAIRelated) 3 else 5
                val hasKeyword = !keyword.isNullOrEmpty()
                // With no keyword and isHideExpand set, the toggle is hidden and every entry shows
                // whatever isExpand holds.
                val onlyExpandOnCollapse = !hasKeyword && item.isHideExpand
                helper.setGone(
                    R.id.ll_open,
                    ais.size > collapseLimit && !hasKeyword && !item.isHideExpand
                )
                    .setGone(R.id.ll_more, ais.size > collapseLimit && hasKeyword && !item.isAIRelated)
                    .setGone(R.id.iv_search_type, !item.isAIRelated)
                val list =
                    if (onlyExpandOnCollapse) ais
                    else if (isExpand) ais else ais.take(collapseLimit).toMutableList()
                bindAiList(recyclerView, item.type, item.isAIRelated, list)
            }

            5 -> {
                val users = item.users ?: ArrayList()
                // Users show the rll_line and ll_more views past three entries, with no open
                // toggle.
                helper.setText(R.id.tv_title, mContext.getString(R.string.search_ai_05))
                    .setGone(R.id.rll_line, users.size > 3)
                    .setGone(R.id.ll_more, users.size > 3)
                val list = if (isExpand) users else users.take(3).toMutableList()
                bindUserList(recyclerView, item.type, list)
            }
        }
    }

    private fun bindHistoryList(recyclerView: RecyclerView, list: List<SearchHistoryBean>) {
        // A new inner adapter is made on every bind and holds the passed list, the same one the
        // click handler below indexes.
        val historyAdapter: BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> = object :
            BaseQuickAdapter<SearchHistoryBean, BaseViewHolder>(R.layout.item_search_history, list) {
            override fun convert(helper: BaseViewHolder, item: SearchHistoryBean) {
                // The divider is hidden only on the first row.
                helper.setGone(R.id.divider_view, helper.layoutPosition != 0)
                SearchHistoryManager.showHighlightText(
                    this@SearchHomeAdapter.keyword,
                    item.getHistoryText(),
                    helper.getView<TextView>(R.id.tv_title)
                )
            }
        }
        // History type 4 is recorded and searched only when AiTextUtil.isAiSearchEnabled returns
        // true, otherwise it only fires the callbacks; type 5 is always recorded; other types open
        // a detail from foodExercise; a null question or foodExercise does nothing.
        historyAdapter.setOnItemClickListener { _, _, position ->
            val bean = list[position]
            when (bean.type) {
                4 -> bean.question?.let {
                    if (AiTextUtil.isAiSearchEnabled()) recordAndSearch(bean.type, it)
                    else dispatchTextSelected(bean.type, it)
                }
                5 -> bean.question?.let { recordAndSearch(bean.type, it) }
                else -> bean.foodExercise?.let { openFoodExercise(bean.type, it) }
            }
        }
        recyclerView.adapter = historyAdapter
    }

    private fun bindFoodList(recyclerView: RecyclerView, type: Int, list: List<SearchFoodExerciseBean>) {
        val adapter = SearchFoodExerciseAdapter(type)
        adapter.keyword = this.keyword
        adapter.setNewData(list)
        // The captured list may be the trimmed one, which matches what the inner adapter shows, so
        // positions line up.
        adapter.setOnItemClickListener { _, _, position -> openFoodExercise(type, list[position]) }
        recyclerView.adapter = adapter
    }

    private fun bindAiList(recyclerView: RecyclerView, type: Int, isAIRelated: Boolean, list: List<SearchHotBean>) {
        // compactMode is read only when the adapter is built, so changing it later needs a rebind
        // to take effect.
        val adapter = SearchAIAdapter(isAIRelated, compactMode)
        adapter.keyword = this.keyword
        adapter.setNewData(list)
        // Entries with null text ignore the tap.
        adapter.setOnItemClickListener { _, _, position ->
            list[position].text?.let { dispatchTextSelected(type, it) }
        }
        recyclerView.adapter = adapter
    }

    private fun bindUserList(recyclerView: RecyclerView, type: Int, list: List<SearchHotBean>) {
        val adapter = object : BaseQuickAdapter<SearchHotBean, BaseViewHolder>(R.layout.item_search_history, list) {
            override fun convert(helper: BaseViewHolder, item: SearchHotBean) {
                // iv_history_del is shown on every user row, and the divider on all but the first.
                helper.setGone(R.id.iv_history_del, true)
                    .setGone(R.id.divider_view, helper.layoutPosition != 0)
                SearchHistoryManager.showHighlightText(
                    this@SearchHomeAdapter.keyword,
                    item.text,
                    helper.getView<TextView>(R.id.tv_title)
                )
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            list[position].text?.let { recordAndSearch(type, it) }
        }
        recyclerView.adapter = adapter
    }

    /**
     * Public and used by inner rows; it only hands context, type and bean to SearchItemNavigator.
     */
    fun openFoodExercise(type: Int, bean: SearchFoodExerciseBean) {
        SearchItemNavigator.openDetail(mContext, type, bean)
    }

    /**
     * Saves a history entry built from the type, null and the name, then fires onTextClick alone,
     * unlike dispatchTextSelected.
     */
    fun recordAndSearch(type: Int, name: String) {
        SearchHistoryManager.addHistory(SearchHistoryBean(type, null, name))
        onTextClick?.invoke(type, name)
    }
}
