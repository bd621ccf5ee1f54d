/*
 * Offers a single-choice bottom sheet for the emoji bubble setting, built from the "type" and
 * "index" arguments that createWithTypeAndIndex stores. onViewCreated reads both, wires cancel,
 * installs the layout manager and then fills the list. Only DEFAULT_TYPE produces content: three
 * EmojiBubbleSelectedBean rows titled from R.array.emoji_bubble_setting, with the row at index
 * marked as selected. A row tap passes its position to itemClickListener and dismisses the sheet.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EmojiBubbleSelectedBean
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.dialog.behind.adapter.EmojiBubbleSettingAdapter
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView

import me.jessyan.autosize.internal.CustomAdapt

class BottomSheetListDialogFragment : BaseFullBottomSheetFragment(), CustomAdapt {

    private var type: Int? = null
    /**
     * Stays -1 until the arguments are read; after that it is the row the adapter marks.
     */
    private var selectedIndex = -1
    private val adapter: EmojiBubbleSettingAdapter by lazy { EmojiBubbleSettingAdapter() }
    var itemClickListener: ((index: Int) -> Unit)? = null

    override fun isWrapContentHeight(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dialog_bottom_sheet_base_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // DEFAULT_TYPE and 0 are used only when arguments is null; a Bundle lacking a key gives 0
        // from getInt, so a missing "type" does not match DEFAULT_TYPE.
        type = arguments?.getInt("type") ?: DEFAULT_TYPE
        selectedIndex = arguments?.getInt("index") ?: 0
        setupCancel()
        setupRecyclerView()
        bindEmojiItems()
    }

    private fun setupRecyclerView() {
        // Only the layout manager is set here; the adapter is attached in bindEmojiItems, so for
        // any other type the list stays empty.
        requireView().findViewById<RecyclerView>(R.id.rv_view).apply {
            layoutManager = LinearLayoutManager(this@BottomSheetListDialogFragment.context)
        }
    }

    private fun bindEmojiItems() {
        if (type == DEFAULT_TYPE) {
            // The array must hold at least three entries, because indexes 0 to 2 are read
            // directly.
            val arr = resources.getStringArray(R.array.emoji_bubble_setting)
            val list = mutableListOf<EmojiBubbleSelectedBean>()
            // Only the first row carries a subtitle.
            list.add(EmojiBubbleSelectedBean().apply {
                title = arr[0]
                subtitle = getString(R.string.emoji_bubble_setting_02)
            })
            list.add(EmojiBubbleSelectedBean().apply {
                title = arr[1]
            })
            list.add(EmojiBubbleSelectedBean().apply {
                title = arr[2]
            })
            // The click listener and the adapter are both wired inside this branch, so taps work
            // only for DEFAULT_TYPE.
            adapter.setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
            adapter.setNewData(list)
            // The selection is applied after the rows are loaded; an index of 2 marks the row
            // titled arr[2].
            adapter.setSelectedPosition(selectedIndex)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position follows the order in which the rows were added: 0, 1 or 2.
        itemClickListener?.invoke(position)
        dismissAllowingStateLoss()
    }

    private fun setupCancel() {
        requireView().findViewById<FontWeightTextView>(R.id.tv_cancel).setOnClickListener {
            onCancelClick(it)
        }

    }

    private fun onCancelClick(view: View?) {
        dismissAllowingStateLoss()
    }

    /**
     * Under CustomAdapt, sizes scale against a 390dp design width.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 390f
    }

    companion object {
        const val DEFAULT_TYPE = 1

        /**
         * index defaults to 0, which selects the first row.
         */
        fun createWithTypeAndIndex(type: Int, index: Int = 0): BottomSheetListDialogFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("index", index)
            return BottomSheetListDialogFragment().apply {
                arguments = args }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
