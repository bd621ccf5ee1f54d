/*
 * A list of share marks where any number can be on at once. Selection is kept as a set of
 * ShareMark.type values rather than positions, and the adapter's convert reads that set to draw
 * each ShareButtonTextView. A tap goes through setSelected, which toggles the type and reports it
 * to ShareComponent.onMarkToggled, while setSelecteds only mirrors a set given from outside and
 * reports nothing.
 */
package com.calmedor.weightrecord.ui.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.enmu.ShareMark
import com.calmedor.weightrecord.databinding.LayoutShareBottomTabMarkBinding
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import com.calmedor.weightrecord.util.ShareAnalytics

class ShareBottomTabMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutShareBottomTabMarkBinding.inflate(LayoutInflater.from(context), this, true)

    private var adapter: BaseQuickAdapter<ShareMark, BaseViewHolder>? = null
    /**
     * Holds types, so two marks sharing a type turn on and off together.
     */
    private val selectedTypes = mutableSetOf<Int>()


    init {
        initAdapter()
        initLayout()
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<ShareMark, BaseViewHolder>(R.layout.item_share_tab_mark) {
            override fun convert(helper: BaseViewHolder, item: ShareMark) {
                val shareButtonTextView = helper.getView<ShareButtonTextView>(R.id.sbt_view)
                shareButtonTextView.setButtonText(item)
                shareButtonTextView.setButtonSelected(selectedTypes.contains(item.type))
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onMarkItemClick(adapter, view, position)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun onMarkItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // A position with no ShareMark item gives null, and the tap is ignored.
        val mark = adapter?.getItem(position) as? ShareMark
        if (mark != null) {
            ShareAnalytics.onClick(context)
            // 更改
            setSelected(mark.type)
        }
    }

    private fun initLayout() {

    }

    /**
     * 设置标记文本
     */
    fun setMarks(marks: List<ShareMark>) {
        // Cleared first so types left from an earlier list don't light up matching types in the
        // new one.
        selectedTypes.clear()
        adapter?.setNewData(marks)
    }

    /**
     * 切换状态
     */
    fun setSelected(type: Int) {
        if (selectedTypes.contains(type)) {
            selectedTypes.remove(type)
        } else {
            selectedTypes.add(type)
        }
        // Redraws every row, since the set has no link back to positions.
        adapter?.notifyDataSetChanged()

        ShareComponent.onMarkToggled(type)
    }

    /**
     * 设置状态
     */
    fun setSelecteds(types: Set<Int>) {
        // Set equality compares contents, so passing {1, 3} while {3, 1} is held skips the redraw;
        // no ShareComponent callback fires here, so syncing from outside doesn't echo back.
        if (selectedTypes != types) {
            selectedTypes.clear()
            selectedTypes.addAll(types)
            adapter?.notifyDataSetChanged()
        }
    }

}
