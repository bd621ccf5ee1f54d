/*
 * Base activity that builds its content view and view model from the subclass's two type
 * arguments, then connects the view model to the screen. onCreate runs a fixed order: status bar,
 * platform setup, content view or binding, view model, lifecycle observer, LiveData observers and
 * weight listener, EventBus registration, and finally the subclass's onInit. Because of that
 * order, onInit can rely on dataBinding and viewModel already being set. The weight listener and
 * EventBus registrations made in onCreate are undone in onDestroy, and view-model messages and
 * CommonEvents reach subclasses through handleEvent and onEvent.
 */
package com.calmedor.weightrecord.basemvvm

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.http.ApiError
import com.calmedor.weightrecord.common.event.CommonEvent
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.ui.skin.SkinBean
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.statusbar.StatusBarHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType
import java.util.Date

abstract class KBaseActivity<VM : KBaseViewModel, VDB : ViewDataBinding> : YmBasicActivity(), WeightChangeManager.WeightChangeListener {

    /**
     * Null when the second type argument is ViewDataBinding itself, when isDataBindingEnabled
     * returns false, or before onCreate reaches initBinding.
     */
    protected var dataBinding: VDB? = null
    /**
     * Assigned in initViewModel during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
        protected set

    // The first type argument of the subclass decides which view model is created
    private fun initViewModel() {
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            @Suppress("UNCHECKED_CAST")
            var cls: Class<VM>? = superClass.actualTypeArguments[0] as? Class<VM>
            if (cls == null) {
                cls = KBaseViewModel::class.java as Class<VM>
            }
            // Scoped to this activity's ViewModelStore, so later lookups from this activity return
            // the same instance; ViewModelFactory builds it with the no-argument constructor.
            viewModel = ViewModelProvider(this, ViewModelFactory()).get(cls)
        }
    }

    // Data binding is only used when the second type argument is a concrete binding class
    private fun initBinding() {
        // Only the direct superclass is read: it must be parameterized with a Class as its second
        // argument, or these casts throw.
        val superClass = javaClass.genericSuperclass as ParameterizedType
        val cls = superClass.actualTypeArguments[1] as Class<*>
        // Passing ViewDataBinding itself selects a plain content view, and dataBinding stays null.
        if (isDataBindingEnabled() && ViewDataBinding::class.java != cls && ViewDataBinding::class.java.isAssignableFrom(cls)) {
            dataBinding = DataBindingUtil.setContentView<VDB>(this, layoutId())
            dataBinding?.lifecycleOwner = this
        } else {
            // A view-binding screen sets its own content in layoutId and answers 0.
            val id = layoutId()
            if (id != 0) setContentView(id)
        }
        // Runs after the content view exists, so any binding is already inflated when the view
        // model is created.
        initViewModel()
    }

    abstract fun layoutId(): Int

    /** False: the layout is set as a plain content view even when a binding class is named. */
    open fun isDataBindingEnabled(): Boolean = true

    /** False: the screen sets its status bar itself, and the base leaves isLightStatusBar() unapplied. */
    open fun useDefaultTitleBar(): Boolean = true

    abstract fun onInit(savedInstanceState: Bundle?)

    private fun observeLiveData() {
        // Removed again in onDestroy; the change callbacks below are empty defaults for subclasses
        // to override.
        WeightChangeManager.getInstance().addListener(this)
        viewModel.uiChange.showVm.observe(this@KBaseActivity, Observer { onTitleChanged(it) })
        viewModel.uiChange.reLoadData.observe(this@KBaseActivity, Observer { onFinishObserved(it) })
        viewModel.uiChange.reToast.observe(this@KBaseActivity, Observer { onToastObserved(it) })
        // A null value posted to message throws NullPointerException here.
        viewModel.uiChange.message.observe(this@KBaseActivity, Observer { dispatchMessage(this@KBaseActivity, it!!) })
    }

    open fun handleEvent(msg: ApiError) {
    }

    private fun dispatchMessage(activity: KBaseActivity<*, *>, m: ApiError?) {
        activity.handleEvent(m!!)
    }


    fun getThemeFormId(): SkinBean {
        return SkinManager.getInstance(applicationContext).currentSkin
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonEvent(event: CommonEvent) {
        onEvent(event)
    }

    open fun onEvent(commonEvent: CommonEvent) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val lightStatusBar = isLightStatusBar()
        // Example: Triple(true, false, c) with the default title bar gives applyStatusBar(this,
        // true, false, c) before super.onCreate; a false first element skips it.
        if (useDefaultTitleBar() && lightStatusBar.first) {
            StatusBarHelper.applyStatusBar(this, lightStatusBar.first, lightStatusBar.second, lightStatusBar.third)
        }
        super.onCreate(savedInstanceState)
        initBinding()
        // The view model observes this activity's lifecycle, so initBinding must have set
        // viewModel before this line.
        lifecycle.addObserver(viewModel as KBaseViewModel)
        observeLiveData()
        // Registration works because onCommonEvent carries @Subscribe; events then arrive on the
        // main thread and are passed to onEvent.
        EventBus.getDefault().register(this)
        onInit(savedInstanceState)

    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        WeightChangeManager.getInstance().removeListener(this)
    }

    override fun changeWeight(weight: Float, date: Date?, weightChart: WeightChart?) {

    }

    override fun changeUint(unit: Int) {

    }

    override fun changeTarget(target: Float) {

    }

    override fun changeMainBackground() {

    }

    abstract fun isLightStatusBar(): Triple<Boolean, Boolean, Int>

    /**
     * Applies the triple unconditionally, for screens that skip the status bar handling in
     * onCreate.
     */
    fun setStatusBar(p: Triple<Boolean, Boolean, Int>) {
        StatusBarHelper.applyStatusBar(this, p.first, p.second, p.third)
    }

    /**
     * The showVm, reLoadData and reToast handlers are private and empty, so those events have no
     * effect in this activity.
     */
    private fun onTitleChanged(text: String?) {

    }

    private fun onFinishObserved(aVoid: Void?) {
    }

    private fun onToastObserved(text: String?) {
    }
}
