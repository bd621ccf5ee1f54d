/*
 * Glide circle-crop subclass that passes each bitmap to BitmapTransforms.transformProgress with a
 * width and a progress value fixed at construction. Equality, hash and disk cache key all use one
 * id string, so instances match in Glide's caches only when both numbers match.
 */
package com.calmedor.weightrecord.common.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.security.MessageDigest;

public class ProgressTransformation extends CircleCrop {
    /**
     * An empty array instance shared by every call on this object, and not part of the id.
     */
    private int[] values = {};
    private int width;
    private int progress;

    public ProgressTransformation(int width,int progress) {
        this.width = width;
        this.progress = progress;
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapTransforms.transformProgress(pool,toTransform,outWidth,outHeight,values,width,progress);
    }

    private String getId() {
        // The comma keeps the two numbers apart: width 1 with progress 23 gives "…1,23", while
        // width 12 with progress 3 gives "…12,3".
        return getClass().getName() + width + "," + progress;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProgressTransformation && ((ProgressTransformation) o).getId().equals(getId());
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
