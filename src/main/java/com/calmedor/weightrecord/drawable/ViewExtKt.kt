/*
 * Small extensions on View, Context and Float: visibility setters, toasts through ToastUtil,
 * dp-to-pixel conversion, resource lookup through ContextCompat and float formatting.
 */
package com.calmedor.weightrecord.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.component.ViewUtil
import com.fenvatia.library.util.ToastUtil
import java.math.BigDecimal

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

/**
 * View.setVisible() and this function both become a static method taking a View on the JVM. The
 * distinct JVM name stops the two signatures from clashing.
 */
@JvmName("setVisibleView")
fun setVisible(view: View) = view.setVisible()


fun Context.showToast(resId: Int) {
    ToastUtil.showToastRes(resId, this)
}

fun Context.showToastMessage(message: String) {
    ToastUtil.showToast(message, this)
}

fun Context.dpToPxFloat(dp: Number): Float {
    // The dp value is multiplied by the screen density, so 16 dp at density 2.0 gives 32f.
    return dp.toFloat() * resources.displayMetrics.density
}

fun Context.dpToPx(dp: Number): Float {
    // dp is truncated to Int before conversion, so 1.5 becomes 1.
    return ViewUtil.dpToPxFloat(this,  dp.toInt())
}


fun Float.floatToInt():Int{
    return ViewUtil.dpToPxValue(this)
}




fun Context.getColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

fun Context.getDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

/**
 * The float's string form goes through BigDecimal, so 2.50f gives "2.5" and 100.0f gives "100".
 * toPlainString keeps the result out of exponent notation.
 */
fun Float.trimFloat() =
        BigDecimal(toString()).stripTrailingZeros().toPlainString()
