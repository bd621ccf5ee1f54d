package com.calmedor.weightrecord.helper

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.calmedor.weightrecord.R

/**
 * Glide loads into ImageViews. A source may be a URL, file, Uri, bitmap or drawable id; a
 * placeholder or error drawable of 0 means none. Rounded loads crop to fill the view first.
 */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: ImageView, url: Any?) = load(view, url, RequestOptions())

    @JvmStatic
    fun loadImage(view: ImageView, url: Any?, @DrawableRes placeholder: Int, @DrawableRes error: Int) =
        load(view, url, holders(RequestOptions(), placeholder, error))

    @JvmStatic
    fun loadImage(view: ImageView, url: Any?, transformation: Transformation<Bitmap>) =
        load(view, url, RequestOptions.bitmapTransform(transformation))

    @JvmStatic
    fun load(view: ImageView, url: Any?) = loadImage(view, url)

    @JvmStatic
    fun load(view: ImageView, url: Any?, @DrawableRes placeholder: Int, @DrawableRes error: Int) =
        loadImage(view, url, placeholder, error)

    @JvmStatic
    fun loadUrl(view: ImageView, url: Any?) = loadImage(view, url)

    @JvmStatic
    fun loadResource(view: ImageView, @DrawableRes res: Int) = loadImage(view, res)

    @JvmStatic
    fun loadWithPlaceholder(view: ImageView, url: Any?, @DrawableRes placeholder: Int, @DrawableRes error: Int) =
        loadImage(view, url, placeholder, error)

    @JvmStatic
    fun loadTransformed(view: ImageView, url: Any?, transformation: Transformation<Bitmap>) =
        loadImage(view, url, transformation)

    /** A food picture, with the empty-food picture while it loads and when there is none. */
    @JvmStatic
    fun loadFoodImage(view: ImageView, url: Any?) =
        loadImage(view, url, R.drawable.ic_default_food_empty, R.drawable.ic_default_food_empty)

    /** A diet plan's picture, with the default plan picture while it loads and on failure. */
    @JvmStatic
    fun loadPlanImage(view: ImageView, url: Any?) =
        loadImage(view, url, R.drawable.ic_diet_plan_def, R.drawable.ic_diet_plan_def)

    /** A round avatar, with the default avatar while it loads and when there is none. */
    @JvmStatic
    fun loadAvatarImage(view: ImageView, url: Any?) = load(
        view, url,
        holders(RequestOptions.circleCropTransform(), R.drawable.ic_user_def_avatar, R.drawable.ic_user_def_avatar)
    )

    @JvmStatic
    @JvmOverloads
    fun loadRoundImage(view: ImageView, url: Any?, radius: Int, @DrawableRes placeholder: Int = 0) =
        loadRoundImage(view, url, radius, 0, placeholder)

    /**
     * Rounded corners of [radius] px, drawn [margin] px inside the picture's edge.
     */
    @JvmStatic
    fun loadRoundImage(view: ImageView, url: Any?, radius: Int, margin: Int, @DrawableRes placeholder: Int) {
        val corners: Transformation<Bitmap> = if (margin > 0) {
            jp.wasabeef.glide.transformations.RoundedCornersTransformation(radius, margin)
        } else {
            RoundedCorners(maxOf(radius, 1))
        }
        load(view, url, holders(RequestOptions().transform(MultiTransformation(CenterCrop(), corners)), placeholder, placeholder))
    }

    @JvmStatic
    fun loadRoundedImage(view: ImageView, url: Any?, radius: Int, @DrawableRes placeholder: Int) =
        loadRoundImage(view, url, radius, placeholder)

    @JvmStatic
    fun loadRound(view: ImageView, url: Any?, radius: Int, @DrawableRes placeholder: Int) =
        loadRoundImage(view, url, radius, placeholder)

    @JvmStatic
    fun loadRoundRes(view: ImageView, @DrawableRes res: Int, radius: Int) = loadRoundImage(view, res, radius)

    private fun holders(options: RequestOptions, placeholder: Int, error: Int): RequestOptions {
        var result = options
        if (placeholder != 0) {
            result = result.placeholder(placeholder)
        }
        if (error != 0) {
            result = result.error(error)
        }
        return result
    }

    private fun load(view: ImageView, url: Any?, options: RequestOptions) {
        Glide.with(view).load(url).apply(options).into(view)
    }
}
