/*
 * Context extensions that resolve colour and drawable ids through ContextCompat, and a Glide load
 * that circle-crops an avatar into an ImageView.
 */
package com.calmedor.weightrecord.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/**
 * A round avatar from [url], with [defaultAvatar] while it loads and when there is none.
 */
fun loadUrlWithDefaultAvatar(view: ImageView, url: String?, @DrawableRes defaultAvatar: Int) {
    // dontAnimate drops Glide's transition, so the loaded picture replaces the placeholder at
    // once.
    Glide.with(view).load(url)
        .apply(RequestOptions.circleCropTransform().placeholder(defaultAvatar).error(defaultAvatar))
        .dontAnimate().into(view)
}
