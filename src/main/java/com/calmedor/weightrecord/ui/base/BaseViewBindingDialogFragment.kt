/*
 * Adapts BaseDialogFragmentNew to view binding: the view comes from createBinding in onCreateView
 * instead of from a layout id, and the binding is released in onDestroyView.
 */
package com.calmedor.weightrecord.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingDialogFragment<VB: ViewBinding> : BaseDialogFragmentNew() {

    private var _binding: VB? = null

    protected val binding
        get() = _binding!!

    /**
     * Returns 0 here, so this hook supplies no theme resource.
     */
    override fun getThemeResId(): Int {
        return 0
    }

    /**
     * Unused: the view comes from createBinding.
     */
    override fun getLayoutId(): Int = 0

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The field is stored before root is read, because binding throws while the field is null.
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
