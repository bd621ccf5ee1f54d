package com.calmedor.weightrecord.basemvvm

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
        if (isImmersionBar()) {
            val bar = ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(isStatusBarDarkFont())
            if (isTransparentNavigationBar()) bar.transparentNavigationBar()
            bar.init()
        }
        return 0  //由于我们是自己关联的layout，所以这里直接return 0
    }

    /** The screen opens others for a result through this launcher (when isStartForResult()). */
    var startForResult: ActivityResultLauncher<Intent>? = null
        protected set

    /** True: startForResult is registered, and a RESULT_OK result goes to onActivityResultOK. */
    open fun isStartForResult(): Boolean = false

    open fun onActivityResultOK(result: Intent?) {
    }

    /** True: the content goes under a transparent status bar (dark icons per isStatusBarDarkFont()). */
    open fun isImmersionBar(): Boolean = false

    open fun isStatusBarDarkFont(): Boolean = true

    /** With isImmersionBar(): the navigation bar is transparent too. */
    open fun isTransparentNavigationBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isStartForResult()) {
            startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) onActivityResultOK(it.data)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /** 子类需要实现此处绑定自己的ViewBinding，如VbDesignBinding.inflate(layoutInflater) */
    abstract fun inflateBinding(): VB
}
