/*
 * Extension functions on ImageView that start Glide loads into the view, each building a request
 * from one source type (file, drawable, Uri, resource id, URL string or any object) and calling
 * into(this) at the end. Every request starts from Glide.with(this), so Glide ties the load to the
 * lifecycle of the view's host. Variants differ only in the options they add: a placeholder, an
 * error image, a crop, rounded or circular corners, a caller-supplied transformation or a request
 * listener. loadUserAvatar is the one function that reads account state: it may replace the given
 * URL with one stored on the signed-in user before loading.
 */
package com.calmedor.weightrecord.drawable

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.transform.RoundedCornersTransformation2
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.StringUtils
import jp.wasabeef.glide.transformations.CropTransformation
import java.io.File

fun ImageView.loadFile(file: File) {
    Glide.with(this).load(file).into(this)
}

fun ImageView.loadDrawable(drawable: Drawable?) {
    Glide.with(this).load(drawable).into(this)
}

fun ImageView.loadUri(uri: Uri?) {
    Glide.with(this).load(uri).into(this)
}

fun ImageView.loadResource(res: Int?) {
    Glide.with(this).load(res).into(this)
}

fun ImageView.loadUrl(uri: String?) {
    Glide.with(this).load(uri).into(this)
}

fun ImageView.loadUrlWithPlaceholder(uri: String?, @DrawableRes holder: Int) {
    // placeholderOf shows the holder drawable in the view until the URL finishes loading.
    Glide.with(this).load(uri).apply(RequestOptions.placeholderOf(holder)).into(this)
}

fun ImageView.loadUrlWithHolder(uri: String?, @DrawableRes holder: Int) {
    Glide.with(this).load(uri).apply(RequestOptions.placeholderOf(holder)).into(this)
}

fun ImageView.loadCroppedUrl(uri: String?, width: Int, height: Int) {
    // The bitmap is cropped to width by height, for example 100 and 50 give a 100x50 result.
    // dontAnimate skips the fade so the cropped image appears at once.
    Glide.with(this).load(uri).apply(RequestOptions.bitmapTransform(MultiTransformation(CropTransformation(width, height))).dontAnimate()).into(this)
}

fun ImageView.loadUrlWithListener(uri: String?, requestListener: RequestListener<Drawable>) {
    // The listener gets this request's success or failure callback, and its return value decides
    // whether Glide still sets the image itself.
    Glide.with(this).load(uri).listener(requestListener).into(this)
}

/**
 * A null holder adds no placeholder. A null errorDrawable falls back to the app's default avatar,
 * so a failed load always shows some avatar.
 */
fun ImageView.loadAvatar(uri: String?, @DrawableRes holder: Int? = null, @DrawableRes errorDrawable: Int? = null) {
    val requestBuilder = Glide.with(this).load(uri).apply(RequestOptions.circleCropTransform()).dontAnimate()
    if (holder != null) {
        requestBuilder.placeholder(holder)
    }
    if (errorDrawable == null) {
        requestBuilder.error(R.drawable.ic_user_def_avatar)
    } else {
        requestBuilder.error(errorDrawable)
    }
    requestBuilder.into(this)
}

fun ImageView.loadObject(uri: Any?) {
    Glide.with(this).load(uri).into(this)
}

fun ImageView.loadObjectWithPlaceholder(uri: Any?, @DrawableRes holder: Int) {
    Glide.with(this).load(uri).apply(RequestOptions.placeholderOf(holder)).into(this)
}

fun ImageView.loadRoundedObject(uri: Any?, radiusCorner: Int) {
    Glide.with(this).load(uri).apply(RequestOptions.bitmapTransform(RoundedCornersTransformation2(radiusCorner)).dontAnimate()).into(this)
}

fun ImageView.loadTransformedObject(uri: Any?, transformation: jp.wasabeef.glide.transformations.BitmapTransformation) {
    // transform with two arguments applies them in order, so the caller's transformation works on
    // the already center-cropped bitmap.
    Glide.with(this).load(uri).apply(RequestOptions().transform(CenterCrop(), transformation)).into(this)
}

fun ImageView.loadRoundedUrl(uri: String?, radiusCorner: Int) {
    Glide.with(this).load(uri).apply(RequestOptions.bitmapTransform(RoundedCornersTransformation2(radiusCorner)).dontAnimate()).into(this)
}

/**
 * The URL is chosen in three cases. If userId is the signed-in user's and uri is non-empty, a
 * non-empty image inside the user's imageVerify JSON replaces uri. If userId matches but uri is
 * empty, socialAvatar is used, or else avatarUrl. For any other userId, uri is loaded as given.
 */
fun ImageView.loadUserAvatar(uri: String?, userId: Int?) {
    var url: String? = uri
    if (userId == UserAccountManager.getInstance().userId && StringUtils.isNotNullOrEmpty(url)) {
        val userModel = UserAccountManager.getInstance().currentUser
        if (StringUtils.isNotNullOrEmpty(userModel.imageVerify)) {
            // parseObject can yield null, so the next line checks for null before reading image.
            val image = JSON.parseObject(userModel.imageVerify, ImageVerify::class.java)
            if (image != null && StringUtils.isNotNullOrEmpty(image.image)) {
                url = image.image
            }
        }
    } else if (userId == UserAccountManager.getInstance().userId) {
        val userModel = UserAccountManager.getInstance().currentUser
        if (StringUtils.isNotNullOrEmpty(userModel.socialAvatar)) {
            url = userModel.socialAvatar
        } else if (StringUtils.isNotNullOrEmpty(userModel.avatarUrl)) {
            url = userModel.avatarUrl
        }
    }
    // A failed or null URL shows the default avatar, cropped into a circle like the loaded image.
    Glide.with(this).load(url).error(R.drawable.ic_user_def_avatar).apply(RequestOptions.circleCropTransform()).dontAnimate().into(this)
}

fun ImageView.loadTransformedUrl(uri: String?, transformation: BitmapTransformation) {
    // Unlike loadTransformedObject, this takes Glide's own BitmapTransformation and adds no
    // CenterCrop first.
    Glide.with(this).load(uri).apply(RequestOptions.bitmapTransform(transformation)).into(this)
}
