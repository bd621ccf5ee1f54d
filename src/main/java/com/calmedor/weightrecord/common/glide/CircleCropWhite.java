/*
 * Glide transformation delegating to CircleTransformationUtils.circleCrop with no parameters. It
 * holds no state, so every instance is equal and hashes by class name. Each instance also writes
 * the class name as its disk cache key, so all instances share cached results.
 */
package com.calmedor.weightrecord.common.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.security.MessageDigest;

public class CircleCropWhite extends CircleCrop {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return CircleTransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    private String getId() {
        return getClass().getName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropWhite;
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
