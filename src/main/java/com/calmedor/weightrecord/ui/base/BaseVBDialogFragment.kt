/*
 * Gives dialog fragments a view binding whose lifetime matches the fragment's view: a subclass
 * supplies createBinding, onCreateView stores it and returns its root, and onDestroyView drops it.
 */
package com.calmedor.weightrecord.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseVBDialogFragment<VB: ViewBinding> : DialogFragment() {

    private var _binding: VB? = null

    /**
     * Non-null only from onCreateView until onDestroyView; reading it outside that window throws
     * NullPointerException.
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
