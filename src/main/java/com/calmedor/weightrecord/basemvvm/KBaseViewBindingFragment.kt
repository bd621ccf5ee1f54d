/*
 * Fragment base that builds its view from a subclass-supplied view binding: onCreateView inflates
 * the binding and returns its root, and onDestroyView drops it, so the binding is available only
 * while the fragment's view exists.
 */
package com.calmedor.weightrecord.basemvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

public abstract class KBaseViewBindingFragment<VM : KBaseViewModel, VB : ViewBinding> : KBaseFragment<VM, ViewDataBinding>() {

    private var _binding: VB? = null

    override fun layoutId(): Int = 0

    protected fun requireBinding(): VB {
        return _binding!!
    }

    protected val binding: VB
        get() = requireBinding()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBinding(inflater, container) //这里给binding初始化
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any read of binding after this point throws NullPointerException until the next
        // onCreateView inflates a new one.
        _binding = null
    }

    /** 子类需要实现此处绑定自己的ViewBinding，如VbDesignBinding.inflate(layoutInflater) */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

}
