/*
 * Gives the same binding lifecycle as the plain dialog base, but on top of
 * BaseFullBottomSheetFragment: createBinding supplies the view in onCreateView, and the reference
 * is cleared once the view is destroyed so the fragment keeps no stale views.
 */
package com.calmedor.weightrecord.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment

abstract class BaseVBFullBSDialogFragment<VB: ViewBinding> : BaseFullBottomSheetFragment() {

    private var _binding: VB? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    protected val binding
        get() = _binding!!

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
