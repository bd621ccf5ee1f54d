package com.calmedor.weightrecord.ext

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Loads a URL, file, Uri, bitmap or drawable id into the view; [placeholder] (0 = none) shows
 * while it loads and when it fails.
 */
fun ImageView.loadImage(url: Any?, @DrawableRes placeholder: Int = 0) {
    var options = RequestOptions()
    if (placeholder != 0) {
        options = options.placeholder(placeholder).error(placeholder)
    }
    Glide.with(this).load(url).apply(options).into(this)
}

fun loadImage(view: ImageView, url: Any?) = view.loadImage(url)

/**
 * As [loadImage], cropped to fill the view with corners of [radius] px; [errorRes] shows when
 * the load fails.
 */
fun ImageView.loadRoundImage(
    url: Any?,
    radius: Int,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes errorRes: Int = placeholder
) {
    var options = RequestOptions().transform(CenterCrop(), RoundedCorners(maxOf(radius, 1)))
    if (placeholder != 0) {
        options = options.placeholder(placeholder)
    }
    if (errorRes != 0) {
        options = options.error(errorRes)
    }
    Glide.with(this).load(url).apply(options).into(this)
}
