package com.calmedor.weightrecord.component;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Whether a part of an ImageView's picture is light, so that icons or text drawn over it can be
 * dark (light picture) or white (dark picture).
 */
public class ImageColorUtil {

    /** Mean luminance (0..255) above which an area counts as light. */
    private static final int LIGHT_LUMINANCE = 160;

    /**
     * The area is given in the image view's own coordinates (the header pictures start at the top
     * left of the screen, so a view's screen location is used as is). A view without a bitmap
     * counts as light.
     */
    public static boolean isLightArea(ImageView imageView, int x, int y, int width, int height) {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || imageView.getWidth() == 0 || imageView.getHeight() == 0) {
            return true;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        float scaleX = bitmap.getWidth() / (float) imageView.getWidth();
        float scaleY = bitmap.getHeight() / (float) imageView.getHeight();
        int left = clamp((int) (x * scaleX), bitmap.getWidth() - 1);
        int top = clamp((int) (y * scaleY), bitmap.getHeight() - 1);
        int right = clamp((int) ((x + width) * scaleX), bitmap.getWidth() - 1);
        int bottom = clamp((int) ((y + height) * scaleY), bitmap.getHeight() - 1);
        long sum = 0;
        int count = 0;
        int step = Math.max(1, Math.max(right - left, bottom - top) / 20);
        for (int px = left; px <= right; px += step) {
            for (int py = top; py <= bottom; py += step) {
                int c = bitmap.getPixel(px, py);
                sum += (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
                count++;
            }
        }
        return count == 0 || sum / count > LIGHT_LUMINANCE;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
