package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.binding.RecentlySearchViewBinding
import com.calmedor.weightrecord.util.ViewUtils
import com.calmedor.weightrecord.viewmodel.BaseRLayoutView

/**
 * Lays out a list of strings as tag-style TextViews in horizontal rows inside the binding's
 * containerLayout. setData clears the container, puts the first five entries in one row and puts
 * all remaining entries in a second row. addRow builds each row and createTag builds each tag.
 * createTag reads padding and paddingLeft with !!, so initLayoutParams must have run before
 * setData.
 */
class RecentlySearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) :
    BaseRLayoutView<RecentlySearchViewBinding>(context, attrs, defStyleAttr) {
    /**
     * Params for the first tag of a row. Later tags use itemParams, which adds an 11dp left gap.
     */
    var params: LinearLayout.LayoutParams? = null
    private var itemParams: LinearLayout.LayoutParams? = null
    private var rowParams: LinearLayout.LayoutParams? = null
    var padding: Int? = null
    var paddingLeft: Int? = null

    /**
     * [isFirstLine]是否为第一行
     * [datas]数据源
     * [start]开始插入的位置
     * [end]结束插入的位置
     */
    private fun addRow(isFirstLine: Boolean, datas: List<String>, start: Int, end: Int) {
        val rowView = LinearLayout(context)
        var i = start
        // Adds datas[start] up to end exclusive, so an end equal to start gives an empty row.
        while (i < end) {
            //是否第一位
            if (i != start) {
                rowView.addView(
                    createTag(datas[i]),
                    itemParams
                )
            } else {
                rowView.addView(createTag(datas[i]), params)
            }
            i++
        }
        // Only rows after the first get rowParams and its 12dp top margin.
        if (isFirstLine) {
            // binding is nullable, and !! throws if it has not been set.
            binding?.containerLayout!!.addView(rowView)
        } else {
            binding?.containerLayout!!.addView(rowView, rowParams)
        }
    }

    /**
     * Text size is in sp. The padding uses the pixel values that initLayoutParams converted from
     * dp.
     */
    private fun createTag(text: String) =
        TextView(context).apply {
            setText(text)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
            setTextColor(ContextCompat.getColor(context, R.color.normal_black))
            background = ContextCompat.getDrawable(context, R.drawable.bg_select_item)
            setPadding(
                this@RecentlySearchView.paddingLeft!!,
                this@RecentlySearchView.padding!!,
                this@RecentlySearchView.paddingLeft!!,
                this@RecentlySearchView.padding!!
            )
        }

    override fun getLayoutId() = R.layout.view_recently_search
    override fun initLayoutParams() {
        params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        itemParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { leftMargin = ViewUtils.dpToPx(11.0f) }
        rowParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = ViewUtils.dpToPx(12.0f)
        }
        padding = ViewUtils.dpToPx(7.0f)
        paddingLeft = ViewUtils.dpToPx(10.0f)
    }

    override fun onAttach() {
    }

    override fun onDetach() {
    }

    fun clearRows() {
        binding?.containerLayout!!.removeAllViews()
    }

    override fun getView() = this

    fun setData(datas: ArrayList<String>) {
        binding?.containerLayout!!.removeAllViews()
        // With 7 entries this gives rows 0-4 and 5-6, and with exactly 5 only one row is added.
        // Fewer than five fill one row, and an empty list still adds one empty row.
        when {
            datas.size >= 5 -> {
                addRow(true, datas, 0, 5)
                if (datas.size > 5) addRow(
                    false,
                    datas,
                    5,
                    datas.size
                )
            }
            else -> addRow(true, datas, 0, datas.size)
        }
    }

}
