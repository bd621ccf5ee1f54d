/*
 * A small red-dot label that shows itself only while GuideRecordHelper reports its key as unread.
 * setRedHotType stores the key and refreshes at once, and markRead records the read and hides the
 * label, so the key must be set before either call means anything.
 */
package com.calmedor.weightrecord.ui.widget.redhot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.calmedor.weightrecord.databinding.LayoutAppRedLabelBinding
import com.calmedor.weightrecord.db.GuideRecordHelper

/**
 * 红点小标签，已读状态由 GuideRecordHelper 记录
 */
class AppRedLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this
     * FrameLayout.
     */
    private val binding = LayoutAppRedLabelBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Key passed to GuideRecordHelper for every read, mark and clear call; it stays null until
     * setRedHotType is called.
     */
    private var redHotType: String? = null

    fun setLabel(label: String) {
        binding.tvAppLabel.text = label
    }

    fun setRedHotType(redHotType: String?) {
        this.redHotType = redHotType
        refreshVisibility()
    }

    /**
     * 标记已读并刷新红点
     */
    fun markRead(){
        GuideRecordHelper.markRead(redHotType)
        refreshVisibility()
    }

    fun hasRedHot(): Boolean{
        return !GuideRecordHelper.isRead(redHotType)
    }

    fun refreshVisibility() {
        visibility = if (!GuideRecordHelper.isRead(redHotType)) View.VISIBLE else View.GONE
    }

    /**
     * 清除红点
     */
    fun clearRedHot() {
        // Only the stored record is cleared here; visibility stays as it was until
        // refreshVisibility runs.
        GuideRecordHelper.clearRecord(redHotType)
    }

    init {
        // Starts hidden, so no dot flashes before a key is set and checked.
        visibility = View.GONE
    }
}
