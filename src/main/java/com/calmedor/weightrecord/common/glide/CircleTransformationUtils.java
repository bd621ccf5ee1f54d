package com.calmedor.weightrecord.common.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Circle crops for avatars: on a white disc (so transparent pictures show white), and inside a
 * ring of a given width drawn with a top-to-bottom gradient of the given colours.
 */
public class CircleTransformationUtils {

    /** The picture cropped to a circle over a white disc. */
    public static Bitmap circleCrop(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        int size = Math.min(circle.getWidth(), circle.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        canvas.drawBitmap(circle, 0, 0, null);
        canvas.setBitmap(null);
        return result;
    }

    /**
     * The picture cropped to a circle inside a ring of ringWidth pixels, the ring filled with a
     * vertical gradient of colors (one colour fills it plainly).
     */
    public static Bitmap avatarCircleCrop(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight,
                                          int[] colors, int ringWidth) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        int size = Math.min(circle.getWidth(), circle.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (colors.length > 1) {
            paint.setShader(new LinearGradient(0, 0, 0, size, colors, null, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(colors.length == 1 ? colors[0] : Color.WHITE);
        }
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        int inner = Math.max(1, size - 2 * ringWidth);
        Bitmap scaled = Bitmap.createScaledBitmap(circle, inner, inner, true);
        canvas.drawBitmap(scaled, ringWidth, ringWidth, null);
        canvas.setBitmap(null);
        return result;
    }
}
