package com.calmedor.weightrecord.common.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Round avatars with a ring: EdgeTransformation's plain ring and ProgressTransformation's progress
 * arc. The ring is drawn inside the circle, [width] px wide.
 */
public class BitmapTransforms {

    private static final int RING_COLOR = 0xffffffff;
    private static final int PROGRESS_COLOR = 0xff29cb7c;
    private static final int TRACK_COLOR = 0x33000000;

    /**
     * The picture cut to a circle with a ring in colors[0] (white when none is given).
     */
    public static Bitmap transformEdge(BitmapPool pool, Bitmap source, int outWidth, int outHeight, int[] colors, int width) {
        Bitmap result = TransformationUtils.circleCrop(pool, source, outWidth, outHeight);
        if (width > 0) {
            Paint paint = ringPaint(width, colors != null && colors.length > 0 ? colors[0] : RING_COLOR);
            new Canvas(result).drawOval(ringBounds(result, width), paint);
        }
        return result;
    }

    /**
     * The picture cut to a circle with a faint track and an arc from the top, clockwise, over
     * [progress] percent of the ring (colors[0], or green when none is given).
     */
    public static Bitmap transformProgress(BitmapPool pool, Bitmap source, int outWidth, int outHeight, int[] colors, int width, int progress) {
        Bitmap result = TransformationUtils.circleCrop(pool, source, outWidth, outHeight);
        if (width > 0) {
            Canvas canvas = new Canvas(result);
            RectF bounds = ringBounds(result, width);
            canvas.drawOval(bounds, ringPaint(width, TRACK_COLOR));
            float sweep = 3.6f * Math.max(0, Math.min(progress, 100));
            canvas.drawArc(bounds, -90f, sweep, false,
                    ringPaint(width, colors != null && colors.length > 0 ? colors[0] : PROGRESS_COLOR));
        }
        return result;
    }

    private static Paint ringPaint(int width, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        return paint;
    }

    private static RectF ringBounds(Bitmap bitmap, int width) {
        float half = width / 2f;
        return new RectF(half, half, bitmap.getWidth() - half, bitmap.getHeight() - half);
    }
}
