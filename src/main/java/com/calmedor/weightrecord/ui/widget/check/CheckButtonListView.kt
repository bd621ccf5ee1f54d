/*
 * A horizontal list of check buttons where one item at a time is selected. Items come from setData
 * and are drawn by an inline BaseQuickAdapter; each bind compares the row position with
 * selectedIndex. A tap goes through setSelected, which stores the index, rebinds every row and
 * notifies clickCheckListener. For the first pick after setData, it also centers the item on
 * screen. selectedIndex is the state shared by the adapter, setSelected and getItemAt.
 */
package com.calmedor.weightrecord.ui.widget.check

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.LayoutCheckButtonListBinding
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.HItemDecoration
import com.calmedor.weightrecord.util.ShareAnalytics

import kotlin.math.abs

class CheckButtonListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    private val binding: LayoutCheckButtonListBinding

    /**
     * -1 means nothing is selected. setData resets it to -1 so the next selection counts as the
     * first.
     */
    private var selectedIndex = -1

    var clickCheckListener: ((Int) -> Unit)? = null

    init {
        binding = LayoutCheckButtonListBinding.inflate(LayoutInflater.from(context),this,true)
        initAdapter()
        init()
    }

    /**
     * A null index reads the current selection. When the adapter is missing or getItem yields
     * null, the string form of the passed index is returned instead.
     */
    fun getItemAt(index:Int? = null): String {
        return adapter?.getItem(index?:selectedIndex)?:index.toString()
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_check_button_list) {
            protected override fun convert(helper: BaseViewHolder, item: String) {
                val button: CheckButtonView = helper.getView<CheckButtonView>(R.id.cb_view)
                button.setButtonText(item)
                // Uses the live adapter position, so rows rebound by notifyDataSetChanged pick up
                // a new selection.
                button.setButtonSelected(selectedIndex == helper.bindingAdapterPosition)
            }
        }
        binding.list.adapter = adapter
        // Starting spacing is 8dp; setPaddingAndSpacing can replace it.
        binding.list.addItemDecoration(HItemDecoration(ViewUtil.dpToPx(8f)))
        adapter!!.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (adapter?.getItem(position) != null) {
                    ShareAnalytics.recordClick(context)
                    setSelected(position)
                }
            }
    }

    private fun init() {
    }

    // Scrolls the item to the horizontal center of the screen; if it is not laid out yet,
    // scrolls towards it first and retries shortly after.
    private fun centerItem(position: Int) {
        val lm = binding.list.layoutManager
        if (lm is LinearLayoutManager) {
            val v = lm.findViewByPosition(position)
            if (v != null) {
                val loc = IntArray(2)
                v.getLocationOnScreen(loc)
                // Example: on a 1080px-wide screen the target is 540. An item centered at 800
                // gives deltaX -260, so smoothScrollBy(260) moves the item left onto the center.
                val vCenterX = loc[0] + v.width / 2

                val screenCenterX: Int = com.calmedor.weightrecord.util.DensityUtils.getScreenWidth(context) / 2

                val deltaX = screenCenterX - vCenterX
                // Offsets of one pixel or less are left as they are.
                if (abs(deltaX) > 1) {
                    binding.list.smoothScrollBy(-deltaX, 0)
                }
            } else {
                // Only a LinearLayoutManager is handled; any other manager leaves the list
                // unscrolled. If the item has no view yet, the list scrolls toward it and tries
                // again every 100 ms until its view exists.
                binding.list.smoothScrollToPosition(position)
                binding.list.postDelayed({ centerItem(position) }, 100)
            }
        }
    }

    fun setData(list: MutableList<String>) {
        selectedIndex = -1
        adapter?.setNewData(list)
    }

    fun setSelected(position: Int) {
        // Captured before selectedIndex changes, so centering only happens when nothing was
        // selected before.
        val first = selectedIndex == -1
        // Selecting the position that is already selected does nothing, including no callback.
        if (selectedIndex != position) {
            selectedIndex = position
            adapter?.notifyDataSetChanged()
            clickCheckListener?.invoke(position)
            if (first) {
                centerItem(position)
            }
        }
    }

    fun setPaddingAndSpacing(margin: Int, spaceMargin: Int? = null) {
        binding.list.setPadding(margin, 0, margin, 0)

        spaceMargin?.let {
            // Clears every decoration, including the initial 8dp one, so spacing is not applied
            // twice. When spaceMargin is null, the decorations stay untouched.
            while (binding.list.itemDecorationCount > 0) {
                binding.list.removeItemDecorationAt(0)
            }
            binding.list.addItemDecoration(HItemDecoration(it))
        }
    }
}
