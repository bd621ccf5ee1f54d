/*
 * Glide transformation that first center-crops the image to the requested size, then redraws the
 * result into a new ARGB_8888 bitmap with rounded corners of a fixed radius. The radius is set in
 * the constructor and feeds the id used for hashing and the disk cache key.
 */
package com.calmedor.weightrecord.common.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * 圆角变换
 */
public class RoundedCornersTransformation2 extends CenterCrop {
    private float radius = 10.0f;

    public RoundedCornersTransformation2(int r){
        // The int radius is stored as a float and used for both corner radii in drawRoundRect.
        radius = r;
    }
    /**
     *
     * @param source 原图
     * @return 外观返回圆角的Bitmap
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null){
            return null;
        }
        // A pooled bitmap of the source's size is reused when there is one; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Paint paint = new Paint();
        Canvas canvas = new Canvas(result);
        // The shader samples the source at canvas coordinates; CLAMP repeats edge pixels if
        // drawing goes past the source bounds.
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF dst = new RectF(0, 0, source.getWidth(), source.getHeight());
        // Only pixels inside the rounded rectangle are painted, so the corners keep whatever the
        // result bitmap already held.
        canvas.drawRoundRect(dst, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first, so the corners are rounded on the final output size rather than on
        // the original image.
        return roundBitmap(pool,super.transform(pool, toTransform, outWidth, outHeight));
    }

    public String getId() {
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public boolean equals(Object o) {
        // This compares the raw float, while the hash uses the rounded id; because the radius
        // always comes from an int, equal radii always give equal ids.
        return o instanceof RoundedCornersTransformation2 && ((RoundedCornersTransformation2) o).radius == radius;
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
