/*
 * Most members are Java-facing aliases that only set visibility; the rest is a loading spinner
 * tracked per view. showLoading keeps one Dialog per View in a weak map, so a repeat call for the
 * same view reshows that dialog rather than stacking another, and hideLoading removes and
 * dismisses it. A shared detach listener calls hideLoading when the view leaves its window, so the
 * spinner does not outlive its page.
 */
package com.calmedor.weightrecord.helper

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.util.DensityUtils
import com.fenvatia.library.util.ToastUtil
import java.util.WeakHashMap

/**
 * View helpers: visibility (show/visible = VISIBLE, hide/gone = GONE, invisible = INVISIBLE),
 * colours, drawables and dp sizes from a Context.
 */
object ViewUtils {

    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out together with its
     * dialog.
     */
    private val loadingDialogs = WeakHashMap<View, Dialog>()

    /**
     * One listener object serves every tracked view; it unregisters itself on detach.
     */
    private val loadingDetachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            hideLoading(v)
        }
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View) = show(view)

    @JvmStatic
    fun gone(view: View) = hide(view)

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setVisible(view: View) = show(view)

    @JvmStatic
    fun setGone(view: View) = hide(view)

    @JvmStatic
    fun setInvisible(view: View) = invisible(view)

    @JvmStatic
    fun showView(view: View) = show(view)

    @JvmStatic
    fun hideView(view: View) = hide(view)

    @JvmStatic
    fun showText(view: View) = show(view)

    @JvmStatic
    fun conceal(view: View) = hide(view)

    @JvmStatic
    fun collapse(view: View) = hide(view)

    @JvmStatic
    fun hideIcon(view: View) = hide(view)

    @JvmStatic
    fun hideSwitch(view: View) = hide(view)

    /**
     * Shows a modal loading spinner over the page that holds [view], until [hideLoading].
     */
    @JvmStatic
    fun showLoading(view: View) {
        val dialog = loadingDialogs.getOrPut(view) {
            // hideLoading drops the map entry but leaves the listener on the view, so removing
            // before adding keeps a single registration per view.
            view.removeOnAttachStateChangeListener(loadingDetachListener)
            view.addOnAttachStateChangeListener(loadingDetachListener)
            Dialog(view.context).apply {
                setContentView(ProgressBar(view.context))
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // A back press can still cancel it; the entry then stays in the map, and the next
                // showLoading for the view shows that same dialog again.
                setCanceledOnTouchOutside(false)
            }
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    @JvmStatic
    fun hideLoading(view: View) {
        // Does nothing when the view has no spinner.
        loadingDialogs.remove(view)?.dismiss()
    }

    /**
     * Pressed feedback: the view dims while a finger is on it; clicks still go through.
     */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun applyClickEffect(view: View) {
        // This replaces any touch listener the view already had.
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }

    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getDrawableCompat(context: Context, @DrawableRes id: Int): Drawable? =
        ContextCompat.getDrawable(context, id)

    /**
     * Any Number goes through toFloat first, so an Int such as 8 is passed as 8f.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Float = DensityUtils.dp2pxFloat(context, dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context, dp: Number): Float = dpToPx(context, dp)

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        ToastUtil.showToast(message, context)
    }
}
