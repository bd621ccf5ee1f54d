/*
 * Abstract activity base that inflates a subclass-supplied view binding in onCreate, sets its root
 * as the content view, and clears it in onDestroy.
 */
package com.calmedor.weightrecord.basemvp

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * 支持 ViewBinding 的 BaseActivity
 *
 */
public abstract class YmViewBindingActivity<VB : ViewBinding> : YmBasicActivity() {

    private var binding: VB? = null

    /**
     * Throws NullPointerException before onCreate or after onDestroy, when the binding is null,
     * whereas getBinding returns null.
     */
    fun requireBinding(): VB {
        return binding!!
    }

    /** 子类需要实现此处绑定自己的ViewBinding，如VbDesignBinding.inflate(layoutInflater) */
    abstract fun inflateBinding(): VB

    public fun getBinding(): VB? {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(requireBinding().root)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
