/*
 * Glide transformation that paints a line of text and a drawable mark onto the lower-right area of
 * the incoming bitmap and returns that same bitmap. The mark is decoded once in the constructor.
 * Sizes and offsets are computed in screen units and scaled by the ratio of image width to screen
 * width, so the overlay keeps the same proportion on large and small images.
 */
package com.calmedor.weightrecord.common.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;

import java.security.MessageDigest;

/**
 * 在图片右下角加上水印和文字的变换
 */
public class WaterMarkTransformation extends BitmapTransformation {

    private static final String ID = "com.calmedor.weightrecord.common.glide.WaterMark.1";
    private static final byte[] idBytes = ID.getBytes(Key.CHARSET);

    private static final int VERSION = 1;
    private Bitmap mark;
    private String text;
    private Paint paint;

    public WaterMarkTransformation(Context context, String text) {
        mark = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_mark_water);
        this.text = text;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2.0f, 1.0f, 1.0f, Color.GRAY);
        paint.setAntiAlias(true);
    }

    /**
     * Draws directly onto the bitmap it receives, which must therefore be mutable for the Canvas
     * to accept it.
     */
    private Bitmap drawWaterMark(Bitmap oldBitmap) {
        int oldWidth = oldBitmap.getWidth();
        int oldHeight = oldBitmap.getHeight();
        int screenWidth = ViewUtil.getScreenWidth();
        // For a 1080 px image on a 540 px wide screen this is 2, so every dp or sp offset below is
        // doubled.
        float ratio = (1f * oldWidth / screenWidth);
        int markWidth = mark.getWidth();
        int markHeight = mark.getHeight();
        // Makes the mark's drawn width 0.19466667 of the image width; for a 1000 px image and a
        // 200 px mark, scale ≈ 0.973 and the mark is drawn at about 195 px.
        float scale = 0.19466667f * oldWidth / markWidth;
        Canvas canvas = new Canvas(oldBitmap);
        canvas.drawBitmap(oldBitmap, 0, 0, null);
        Rect textR = new Rect();
        paint.setTextSize(ViewUtil.spToPx(12.0f)*ratio);
        float textWidth = paint.measureText(text);
        paint.getTextBounds(text, 0, text.length(), textR);
        int textHeight = textR.bottom - textR.top;
        // The text's right end sits left of the mark area: the image width minus the text width, a
        // 14 dp scaled margin, and a small fraction of the scaled mark width.
        canvas.drawText(text,
                oldWidth-textWidth - ViewUtil.dpToPx(14.0f)*ratio - scale * markWidth / 27,
                oldHeight - ViewUtil.dpToPx(32.0f)*ratio + textHeight,
                paint
        );
        Matrix matrix = new Matrix();
        // Scaling about the point (markWidth, markHeight) keeps the mark's bottom-right corner
        // fixed. The translation below then moves that corner to 14 dp × ratio from the right edge
        // and 38 dp × ratio from the bottom, whatever the scale.
        matrix.preScale(scale, scale, markWidth, markHeight);
        matrix.postTranslate(
                oldWidth - (markWidth + ViewUtil.dpToPx(14.0f)*ratio),
                oldHeight - (markHeight + ViewUtil.dpToPx(38.0f)*ratio)
        );
        // Turns on anti-aliasing and bitmap filtering so the scaled mark is smoothed when drawn.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(mark, matrix, null);
        return oldBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key changes only with the text. The mark and the screen-derived sizes do not enter
        // it.
        messageDigest.update(idBytes);
        messageDigest.update(text.getBytes(CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return drawWaterMark(toTransform);
    }
}
