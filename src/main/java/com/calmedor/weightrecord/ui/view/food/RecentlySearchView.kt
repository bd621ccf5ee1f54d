/*
 * Shows recent search strings as tappable tags inside the bound containerLayout, using at most two
 * horizontal rows. initView prepares the shared layout params and pixel paddings. setData then
 * clears the container and fills it row by row through addLine, which builds each tag with
 * createTextView. initView must run before setData, because createTextView unwraps the paddings
 * with !!.
 */
package com.calmedor.weightrecord.ui.view.food

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.binding.RecentlySearchViewBinding
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.ViewUtils
import com.calmedor.weightrecord.viewmodel.BaseRLayoutView

/**
 * 历史搜索集合
 */
class RecentlySearchView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0
) : BaseRLayoutView<RecentlySearchViewBinding?>(context,attributeSet,defStyleAttr){
    /**
     * Used for every tag except the first in a row, giving an 11dp gap; the first tag in a row
     * uses params, which has no margin.
     */
    private var itemParams: LinearLayout.LayoutParams? = null
    /**
     * Applied only to the second row, putting 12dp above it.
     */
    private var lineParams: LinearLayout.LayoutParams? = null
    var params: LinearLayout.LayoutParams?=null
    var paddingLeft: Int? = null
    var padding: Int? = null
    private var screenWidth:Int? = 0

    override fun getLayoutId(): Int {
        return R.layout.view_recently_search
    }

    override fun initView() {
        params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        itemParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        itemParams!!.leftMargin = ViewUtils.dpToPx(11f)
        lineParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lineParams!!.topMargin = ViewUtils.dpToPx(12f)
        padding = ViewUtils.dpToPx(7f)
        paddingLeft = ViewUtils.dpToPx(10f)
        screenWidth = DensityUtils.getScreenWidth(context)

    }

    override fun initData() {

    }

    override fun initViewModel() {

    }

    override fun getSelfView(): RecentlySearchView {
        return this
    }

    /**
     * With 8 strings, the first row holds indices 0 to 4 and the second row holds 5 to 7; the
     * second row has no cap. Exactly 5 strings give one row, and an empty list still adds one
     * empty row.
     */
    fun setData(list: ArrayList<String>) {
        getBinding()?.containerLayout!!.removeAllViews()
        // the first line holds at most five items, the rest go on a second line
        if (list.size >= 5) {
            addLine(true, list, 0, 5)
            if (list.size > 5) {
                addLine(false, list, 5, list.size)
            }
        } else {
            addLine(true, list, 0, list.size)
        }
    }

    /**
     * Builds one horizontal LinearLayout for indices from up to but not including to, then appends
     * it to the container. The first row is added without lineParams, so it has no top margin.
     */
    private fun addLine(isFirstLine: Boolean, list: List<String>, from: Int, to: Int) {
        var currentLine: LinearLayout? = null
        currentLine = LinearLayout(context)
        for (index in from until to) {
            if (index != from) {
                currentLine.addView(createTextView(list[index]), itemParams)
            } else {
                currentLine.addView(createTextView(list[index]), params)
            }

        }
        if (isFirstLine) {
            getBinding()?.containerLayout!!.addView(currentLine)
        } else {
            getBinding()?.containerLayout!!.addView(currentLine, lineParams)
        }
    }


    /**
     * Each tag gets 13sp text, the history-item background and the padding computed in initView.
     */
    private fun createTextView(str: String): TextView {
        val textView = TextView(context)
        textView.text = str
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.setTextColor(
            ContextCompat.getColor(context, R.color.color_222222)
        )
        textView.background = ContextCompat.getDrawable(context, R.drawable.bg_recent_history_item)
        textView.setPadding(paddingLeft!!,padding!!,paddingLeft!!,padding!!)
        textView.setOnClickListener(View.OnClickListener {
            onTagClick(it)
        })

        return textView
    }

    /**
     * Tag clicks are only reported to the tracker here.
     */
    private fun onTagClick(view: View) {
        Tracker.onClick(view)
    }

    fun clearLines(){
        getBinding()?.containerLayout!!.removeAllViews()
    }

}
