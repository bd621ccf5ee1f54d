/*
 * Base class for dialog fragments that inflate a layout from getLayoutId and take their window
 * size and placement from overridable hooks. onCreate applies the title style and theme, and can
 * register with the default EventBus. onViewCreated wires the back-key handler and then calls
 * initView and initData. onStart rewrites the window attributes every time the dialog starts.
 * Views looked up through getCachedView stay in a map until onDestroyView clears it, and AutoSize
 * scales the layout against a 390dp design width.
 */
package com.calmedor.weightrecord.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.calmedor.weightrecord.R
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus

abstract class BaseDialogFragmentNew : DialogFragment(), CustomAdapt {

    /**
     * Holds only views that were found. It is cleared in onDestroyView, so a recreated view
     * hierarchy never gets views from the old one.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Called on each back-key press while the dialog has key focus. The press is consumed even
     * when this is null.
     */
    var backKeyListener: (() -> Unit)? = null
    /**
     * Set by onDismiss and never reset here, so it stays true if the same instance is shown again.
     */
    var isDismissed = false

    abstract fun getLayoutId(): Int

    /**
     * The dialog's theme; 0 keeps the default dialog theme.
     */
    open fun getThemeResId(): Int = 0

    open fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    open fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * True makes the dialog fill the whole window, whatever getDialogWidth/getDialogHeight say.
     */
    open fun isFullScreen(): Boolean = false

    /**
     * Whether a touch outside the dialog closes it.
     */
    open fun isDismissOnTouchOutside(): Boolean = true

    /**
     * False keeps the dialog's title bar.
     */
    open fun isNoTitle(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(getLayoutId(), container, false)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate. A
        // theme of 0 keeps the style's default.
        setStyle(if (isNoTitle()) STYLE_NO_TITLE else STYLE_NORMAL, getThemeResId())
        // Registration here and the unregister in onDestroy both read isEventBusEnabled, so an
        // override must return the same value for the fragment's whole life. EventBus rejects a
        // subscriber that has no @Subscribe methods.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        //监听dialog是否已经dismiss
        isDismissed = true
    }

    /**
     * AutoSize scales this dialog's layout so that the screen width equals 390dp. isBaseOnWidth
     * makes width the reference axis.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Runs on every start, so the window settings follow the hooks each time the dialog comes
     * back. When dialog or its window is null, nothing is changed.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // A transparent window background and zero decor padding let the layout's own
            // background reach the window edges, so a MATCH_PARENT width spans the full screen.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val params = window.attributes
            params.dimAmount = getDimAmount()
            params.gravity = getGravity()
            // With isFullScreen false and the default hooks, width is MATCH_PARENT and height is
            // WRAP_CONTENT, with the window anchored at the bottom.
            params.width = if (isFullScreen()) WindowManager.LayoutParams.MATCH_PARENT else getDialogWidth()
            params.height = if (isFullScreen()) WindowManager.LayoutParams.MATCH_PARENT else getDialogHeight()
            window.decorView.setPadding(0, 0, 0, 0)
            // The attributes object only takes effect on the window once it is assigned back.
            window.attributes = params
            window.setWindowAnimations(getWindowAnim())
            dialog?.setCanceledOnTouchOutside(isDismissOnTouchOutside())
        }
    }

    open fun getDimAmount(): Float {
        return com.mylhyl.circledialog.res.values.CircleDimen.DIM_AMOUNT
    }

    open fun getWindowAnim(): Int {
        return R.style.input_weight_dialog_anim
    }

    open fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    open fun isEventBusEnabled(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindKeyListener()
        initView(savedInstanceState)
        initData(savedInstanceState)
    }

    private fun bindKeyListener() {
        // Bound here because the dialog already exists by the time the view is created.
        dialog?.setOnKeyListener { dialogInterface, keyCode, keyEvent -> handleKey(dialogInterface, keyCode, keyEvent) }
    }

    private fun handleKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Only ACTION_DOWN is handled, so one press calls backKeyListener once rather than on both
        // down and up. The back key's down event is always consumed, so the dialog's own handling
        // never receives it.
        if (keyEvent.action != KeyEvent.ACTION_DOWN) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                backKeyListener?.invoke()
                true
            }
            else -> false
        }
    }

    /**
     * Runs before initData, once the view exists.
     */
    open fun initView(savedInstanceState: Bundle?) {
    }

    open fun initData(savedInstanceState: Bundle?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * True once the dialog's view is gone (not yet created, destroyed, or the fragment detached);
     * late callbacks check it before touching views.
     */
    fun isViewDestroyed(): Boolean = view == null || !isAdded || viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED

    /**
     * 当view在生命周期finish之后不再使用的时候，清理缓存代码，清理内存
     */

    open fun clearViews() {
        viewCache.clear()
    }

    /**
     * Looks up id in the current view and reuses the result: the first call finds and caches the
     * view, and later calls return the cached one. A miss, or a call with no view, returns null
     * and is not cached, so the next call searches again.
     */
    open fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
