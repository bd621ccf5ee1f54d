/*
 * Red-dot badge that starts hidden and takes its visibility from ChartDbHelper's closed state for
 * the current type key. Every call passes that key to the helper unchanged, and refreshVisibility
 * queries the helper again each time. markRedHotRead only records, while clearRedHot closes the
 * dot and then refreshes.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.ChartDbHelper

/**
 * 根据类型（[setRedHotType]）显示小红点的View，是否展示由 [ChartDbHelper] 判断
 */
class CommonRedHotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Key for all helper calls; null until setRedHotType is called.
     */
    private var redHotType: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_red_hot, this, true)

        // 默认隐藏
        visibility = GONE
    }

    /**
     * 设置查询的类型，并刷新显示状态
     */
    fun setRedHotType(redHotType: String?) {
        this.redHotType = redHotType
        refreshVisibility()
    }

    /** 重新判断是否展示 */
    fun refreshVisibility() {
        // Shown only while the helper reports the type as not closed.
        visibility = if (!ChartDbHelper.isRedHotClosed(redHotType)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /** 只做标记，不改变当前 visibility */
    fun markRedHotRead() {
        ChartDbHelper.markRedHot(redHotType)
    }
    /** 是否需要展示小红点 */
    fun hasRedHot() = !ChartDbHelper.isRedHotClosed(redHotType)

    /** 关闭小红点，并刷新显示状态 */
    fun clearRedHot() {
        // Closes first so that the refresh reads the new state.
        ChartDbHelper.closeRedHot(redHotType)
        refreshVisibility()
    }

}
