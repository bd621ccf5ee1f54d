package com.calmedor.weightrecord.common

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import java.util.WeakHashMap

/**
 * Watches whether the soft keyboard is up in an activity (its window's visible frame loses more
 * than a quarter of the screen) and tells the listeners when that changes. One helper per
 * activity.
 */
class KeyboardHelper private constructor(activity: Activity?) {

    interface KeyboardListener {
        fun onKeyboardShow()

        fun onKeyboardHide()
    }

    private val listeners = ArrayList<KeyboardListener>()

    init {
        activity?.window?.decorView?.let { decor ->
            observeKeyboard(decor) { _, open ->
                listeners.toList().forEach { if (open) it.onKeyboardShow() else it.onKeyboardHide() }
            }
        }
    }

    fun addListener(listener: KeyboardListener): KeyboardHelper {
        listeners.add(listener)
        return this
    }

    fun setListener(listener: KeyboardListener): KeyboardHelper {
        listeners.clear()
        return addListener(listener)
    }

    fun setKeyboardListener(listener: KeyboardListener) = setListener(listener)

    companion object {
        private val helpers = WeakHashMap<Activity, KeyboardHelper>()

        /** The helper of [activity]; a null activity gets one that never reports. */
        @JvmStatic
        fun get(activity: Activity?): KeyboardHelper =
            if (activity == null) KeyboardHelper(null) else helpers.getOrPut(activity) { KeyboardHelper(activity) }

        @JvmStatic
        fun from(activity: Activity?) = get(activity)

        @JvmStatic
        fun with(activity: Activity?) = get(activity)

        @JvmStatic
        fun bind(activity: Activity?) = get(activity)

        @JvmStatic
        fun attach(activity: Activity?) = get(activity)

        @JvmStatic
        fun of(activity: Activity?) = get(activity)

        /**
         * Calls [onChange] with the window's visible frame and whether the keyboard is up, each
         * time that changes while [view] is laid out.
         */
        @JvmStatic
        fun observeKeyboard(view: View, onChange: (Rect, Boolean) -> Unit) {
            var open = false
            view.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                val frame = Rect()
                view.getWindowVisibleDisplayFrame(frame)
                val screenHeight = view.rootView.height
                val nowOpen = screenHeight - frame.bottom > screenHeight / 4
                if (nowOpen != open) {
                    open = nowOpen
                    onChange(frame, nowOpen)
                }
            })
        }

        /**
         * Keeps [activity]'s content above a soft keyboard [height] px tall (0 when it is down):
         * with [adjust], the content gets that much room at its bottom.
         */
        @JvmStatic
        fun onKeyboardHeightChanged(activity: Activity, height: Int, adjust: Boolean) {
            val content = activity.findViewById<View>(android.R.id.content) ?: return
            if (adjust) content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, height)
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val view = activity.currentFocus ?: activity.window.decorView
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
