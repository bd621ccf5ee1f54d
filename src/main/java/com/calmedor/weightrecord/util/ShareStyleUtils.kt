package com.calmedor.weightrecord.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calmedor.weightrecord.component.ViewUtil

/**
 * The look of the bottom share and pay sheets: a spacer view (nar_view) as tall as the system
 * navigation bar keeps their buttons above it, and a sheet dialog sits at the bottom, full width,
 * on a transparent window.
 */
object ShareStyleUtils {

    /** Whether the device shows a navigation bar (its height is known and above 0). */
    @JvmStatic
    fun hasNavigationBar(context: Context): Boolean {
        return try {
            ViewUtil.getNavigationBarHeight(context) > 0
        } catch (e: Exception) {
            false
        }
    }

    /** Sizes the spacer view to the navigation bar (0 without one). */
    @JvmStatic
    fun fitNavigationBar(context: Context, view: View) {
        val height = if (hasNavigationBar(context)) ViewUtil.getNavigationBarHeight(context) else 0
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.height = height
        view.layoutParams = params
    }

    @JvmStatic
    fun applyStyle(context: Context, view: View) {
        fitNavigationBar(context, view)
    }

    @JvmStatic
    fun bindDialog(dialog: DialogFragment): SheetStyle = SheetStyle(dialog)

    /** The bottom-sheet window of a dialog fragment; apply it once its dialog exists (onStart). */
    class SheetStyle(private val dialog: DialogFragment) {
        fun applyStyle() {
            dialog.dialog?.window?.apply {
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
}
