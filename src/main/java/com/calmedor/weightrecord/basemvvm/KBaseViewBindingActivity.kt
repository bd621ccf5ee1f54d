package com.calmedor.weightrecord.basemvvm

import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * 支持ViewBinding的Activity
 * */
public abstract class KBaseViewBindingActivity<VM : KBaseViewModel, VB : ViewBinding> :
    KBaseActivity<VM, ViewDataBinding>() {

    private var _binding: VB? = null

    fun requireBinding(): VB {
        // Throws until layoutId has run, and again after onDestroy.
        return _binding!!
    }

    protected val binding: VB
        get() = requireBinding()

    /** The same view binding, under the name some screens read it by. */
    protected val viewBinding: VB
        get() = requireBinding()

    /** The status bar of this screen (e.g. immersionBar.titleBar(R.id.title_view).init()). */
    protected val immersionBar: ImmersionBar
        get() = ImmersionBar.with(this)

    /**
     * Inflates and attaches the view as a side effect, so the binding exists only once this has
     * been called.
     */
    override fun layoutId(): Int {
        _binding = inflateBinding()  //这里给binding初始化
        setContentView(requireBinding().root) //调用BaseActivity的方法关联
        return 0  //由于我们是自己关联的layout，所以这里直接return 0
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /** 子类需要实现此处绑定自己的ViewBinding，如VbDesignBinding.inflate(layoutInflater) */
    abstract fun inflateBinding(): VB
}
