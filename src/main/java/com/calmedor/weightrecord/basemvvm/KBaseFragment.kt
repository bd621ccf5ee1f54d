/*
 * Base fragment that inflates its view from the subclass's binding type argument and obtains a
 * view model, either its own or one shared through the host activity. onCreateView chooses between
 * data binding and plain inflation. onViewCreated then creates the view model, applies the status
 * bar, attaches the view model to the fragment lifecycle, observes its LiveData against the view
 * lifecycle and calls onInit. A one-time lazyLoad fires the first time the fragment is found
 * STARTED, checked in both onViewCreated and onResume.
 */
package com.calmedor.weightrecord.basemvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calmedor.weightrecord.common.http.ApiError
import com.calmedor.weightrecord.util.statusbar.StatusBarHelper
import java.lang.reflect.ParameterizedType

abstract class KBaseFragment<VM : KBaseViewModel, VDB : ViewDataBinding> : Fragment() {

    protected var dataBinding: VDB? = null
    protected lateinit var viewModel: VM

    /**
     * Cleared after the first lazyLoad and never reset, so lazyLoad runs at most once per fragment
     * instance, even when the view is recreated.
     */
    private var firstStart = true

    // The view model is taken from the activity's store when it is shared
    private fun initViewModel() {
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            @Suppress("UNCHECKED_CAST")
            var cls: Class<VM>? = superClass.actualTypeArguments[0] as? Class<VM>
            if (cls == null) {
                cls = KBaseViewModel::class.java as Class<VM>
            }
            // With isShareVM true, fragments of the same activity asking for the same class get
            // one instance; activity!! throws if the fragment is not attached.
            viewModel =
                ViewModelProvider(if (isShareVM()) activity!!.viewModelStore else viewModelStore, ViewModelFactory()).get(
                    cls
                )
        }
    }

    open fun isShareVM(): Boolean = false

    public abstract fun layoutId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initViewModel, so a lazyLoad fired from here cannot read viewModel yet.
        dispatchLazyLoad()
        initViewModel()
        val lightStatusBar = isLightStatusBar()
        if (lightStatusBar.first) {
            StatusBarHelper.applyStatusBar(
                activity as AppCompatActivity,
                lightStatusBar.first,
                lightStatusBar.second,
                lightStatusBar.third
            )
        }
        lifecycle.addObserver(viewModel)
        // Uses viewLifecycleOwner as owner, so the observer ends with the view. Codes other than -1 reach
        // onFinish.
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            // Example: Pair(401, "x") reaches onFinish, while Pair(-1, "Finish") and every other
            // -1 pair are dropped.
            if (it.first == -1) {
                if (it.second == "Finish") {
                }
            } else {
                onFinish(it)
            }
        })
        observeLiveData()
        onInit(savedInstanceState)
    }

    open fun lazyLoad() {

    }

    // Runs the lazy load once, the first time the fragment is seen in the STARTED state
    private fun dispatchLazyLoad() {
        // Matches only the exact STARTED state; a fragment that is already RESUMED when checked
        // does not trigger the load.
        if (lifecycle.currentState == Lifecycle.State.STARTED && firstStart) {
            lazyLoad()
            firstStart = false
        }
    }

    open fun onInit(savedInstanceState: Bundle?) {

    }

    abstract fun isLightStatusBar(): Triple<Boolean, Boolean, Int>

    private fun observeLiveData() {
        viewModel.uiChange.showVm.observe(viewLifecycleOwner, Observer { onLoadingObserved(this, it) })
        viewModel.uiChange.reLoadData.observe(viewLifecycleOwner, Observer { onFinishObserved(this, it) })
        viewModel.uiChange.reToast.observe(viewLifecycleOwner, Observer { onToastObserved(it) })
        // A null message throws NullPointerException here.
        viewModel.uiChange.message.observe(viewLifecycleOwner, Observer { dispatchMessage(this, it!!) })
    }

    /**
     * Loading, finish and toast events only reach private empty methods, so they have no visible
     * effect in this fragment.
     */
    private fun onLoadingObserved(baseFragment: KBaseFragment<*, *>, showDialogEvent: String?) {

        baseFragment.onLoadingStarted()
    }

    private fun onLoadingStarted() {

    }

    private fun onFinishObserved(baseFragment: KBaseFragment<*, *>, aVoid: Void?) {
        baseFragment.onFinishEvent()
    }

    private fun onFinishEvent() {

    }

    private fun onToastObserved(text: String?) {
    }

    private fun dispatchMessage(baseFragment: KBaseFragment<*, *>, m: ApiError) {
        baseFragment.handleEvent(m)
    }

    open fun handleEvent(msg: ApiError) {
    }

    open fun onFinish(message: Pair<Int, String>) {

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requires the direct superclass to be parameterized with a Class as its second argument;
        // otherwise these casts throw.
        val superClass = javaClass.genericSuperclass as ParameterizedType
        val cls = superClass.actualTypeArguments[1] as Class<*>
        // Unlike the activity, there is no isDataBindingEnabled check and no zero-id case, and the
        // binding gets no lifecycle owner.
        return if (ViewDataBinding::class.java != cls && ViewDataBinding::class.java.isAssignableFrom(cls)) {
            dataBinding = DataBindingUtil.inflate<VDB>(inflater, layoutId(), container, false)
            dataBinding?.root
        } else {
            inflater.inflate(layoutId(), container, false)
        }
    }

    override fun onResume() {
        super.onResume()
        dispatchLazyLoad()
    }
}
