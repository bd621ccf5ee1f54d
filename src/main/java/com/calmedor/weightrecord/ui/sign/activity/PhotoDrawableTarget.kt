package com.calmedor.weightrecord.ui.sign.activity

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition

internal class PhotoDrawableTarget(private val imageView: ImageView) :
    com.bumptech.glide.request.target.CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        imageView.setImageDrawable(resource)
    }

    /**
     * Shows the placeholder, so a cleared load no longer leaves the last drawable in the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }
}
