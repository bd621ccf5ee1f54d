/*
 * Presents a bottom sheet with an optional heading, a list of entries from a BottomSheetDescBean
 * and a cancel text. The bean arrives serialized under "data" and is read in onViewCreated. That
 * method then wires cancel, attaches the adapter and finally binds the data. Tapping a row reports
 * its position to itemClickListener and dismisses the sheet; cancel only dismisses, and no
 * callback reports that nothing was chosen.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BottomSheetDescBean
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.dialog.behind.adapter.BottomSheetDescAdapter
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView

import me.jessyan.autosize.internal.CustomAdapt

class BottomSheetDescDialogFragment : BaseFullBottomSheetFragment(), CustomAdapt {

    private var desc: BottomSheetDescBean? = null

    /**
     * Created on first access in setupRecyclerView, so the click listener is attached before any
     * data arrives.
     */
    private val adapter: BottomSheetDescAdapter by lazy { BottomSheetDescAdapter() }
    /**
     * Receives the tapped row's adapter position; when it is null, a tap only dismisses.
     */
    var itemClickListener: ((index: Int) -> Unit)? = null

    override fun isWrapContentHeight(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dialog_bottom_sheet_base_desc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or wrongly typed value becomes null through the safe cast, leaving the heading
        // and the list at their layout defaults.
        desc = arguments?.getSerializable("data") as? BottomSheetDescBean
        setupCancel()
        setupRecyclerView()
        bindData()
    }

    private fun setupRecyclerView() {
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_view).apply {
            // apply returns the RecyclerView, so the adapter is set on that view after its layout
            // manager.
            layoutManager = LinearLayoutManager(this@BottomSheetDescDialogFragment.context)
        }.adapter = adapter
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The callback runs before the dismissal, while the fragment is still attached.
        itemClickListener?.invoke(position)
        dismissAllowingStateLoss()
    }

    private fun bindData() {
        desc?.run {
            // Only the heading row is hidden for an empty title; the list is still shown.
            if (title.isNullOrEmpty()) {
                ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.ll_desc))
            }

            requireView().findViewById<FontWeightTextView>(R.id.tv_desc).text = title
            // setNewData replaces any existing rows with list.
            adapter.setNewData(list)
        }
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
     * Under CustomAdapt, sizes scale against a 390dp design width, the same as in the other
     * sheets.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 390f
    }

    companion object {
        fun createWithDesc(bottomSheetDescBean: BottomSheetDescBean): BottomSheetDescDialogFragment {
            val args = Bundle()
            args.putSerializable("data", bottomSheetDescBean)
            return BottomSheetDescDialogFragment().apply {
                arguments = args }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
