package com.calmedor.weightrecord.common.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.calmedor.weightrecord.common.glide.CircleTransformationUtils;

/**
 * The circle-avatar transforms with an outline: an edge ring all round, or a progress ring whose
 * arc (from the top, clockwise) shows a percentage over a pale track.
 */
public class BitmapTransforms {
    private static final int TRACK_COLOR = 0xFFF6F6F6;
    private static final int PROGRESS_COLOR = 0xFFFF6AAE;

    /** The avatar inside a ring of width pixels in the colours (-1 is white). */
    public static Bitmap transformEdge(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight, int[] colors, int width) {
        return CircleTransformationUtils.avatarCircleCrop(pool, toTransform, outWidth, outHeight, colors, width);
    }

    /**
     * The avatar inside a ring of width pixels: a pale track with an arc of progress percent (0 to
     * 100) in the first colour, or the app's accent when none is given.
     */
    public static Bitmap transformProgress(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight, int[] colors,
                                           int width, int progress) {
        Bitmap result = CircleTransformationUtils.avatarCircleCrop(pool, toTransform, outWidth, outHeight,
                new int[]{Color.WHITE}, width);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        float half = width / 2f;
        RectF oval = new RectF(half, half, result.getWidth() - half, result.getHeight() - half);
        paint.setColor(TRACK_COLOR);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(colors.length > 0 ? colors[0] : PROGRESS_COLOR);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(oval, -90, 360f * Math.max(0, Math.min(100, progress)) / 100f, false, paint);
        canvas.setBitmap(null);
        return result;
    }
}
