/*
 * Glide circle-crop subclass whose transform step is handed to BitmapTransforms.transformEdge
 * together with this instance's width and int array. Equality, hash and disk cache key all come
 * from one id built from the class name and width, so two instances with the same width count as
 * the same transformation in Glide's caches.
 */
package com.calmedor.weightrecord.common.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.security.MessageDigest;

public class EdgeTransformation extends CircleCrop {
    /**
     * The same array instance goes to every transform call on this object, and it is not part of
     * the id.
     */
    private int[] bounds = {-1, -1};
    private int width;

    public EdgeTransformation(int width) {
        this.width = width;
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapTransforms.transformEdge(pool, toTransform, outWidth, outHeight, bounds, width);
    }

    private String getId() {
        // With width 4 this gives the full class name followed by "4".
        return getClass().getName() + width;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EdgeTransformation && ((EdgeTransformation) o).getId().equals(getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(CHARSET));
    }

}
