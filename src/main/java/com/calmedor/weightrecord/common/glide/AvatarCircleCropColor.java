/*
 * Glide transformation that circle-crops through CircleTransformationUtils.avatarCircleCrop,
 * passing a fixed two-color array and a width given at construction. Equality, hash and disk cache
 * key all derive from one id string. The string joins class name, width and colors, so instances
 * with equal width share cache entries.
 */
package com.calmedor.weightrecord.common.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.security.MessageDigest;
import java.util.Arrays;

public class AvatarCircleCropColor extends CircleCrop {

    private int[] color = {0xfff6f6f6,0xffffffff};
    private int width;

    public AvatarCircleCropColor (int width){
        this.width = width;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return CircleTransformationUtils.avatarCircleCrop(pool, toTransform, outWidth, outHeight,color,width);
    }

    /**
     * For width 4 this is the class name, then 4, then the colors as Arrays.toString prints them
     * in decimal.
     */
    private String getId() {
        return getClass().getName() + width + Arrays.toString(color);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AvatarCircleCropColor && ((AvatarCircleCropColor) o).getId().equals(getId());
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
