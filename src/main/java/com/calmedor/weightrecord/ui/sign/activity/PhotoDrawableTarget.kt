package com.calmedor.weightrecord.ui.sign.activity

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.l.f_2

internal class PhotoDrawableTarget(private val imageView: ImageView) :
    com.bumptech.glide.request.k.e_2<Drawable>() {
    override fun b(
        resource: Drawable,
        transition: f_2<in Drawable>?
    ) {
        imageView.setImageDrawable(resource)
    }

    /**
     * Left empty, so a cleared load keeps the last drawable shown in the view.
     */
    override fun o(placeholder: Drawable?) {
    }
}
