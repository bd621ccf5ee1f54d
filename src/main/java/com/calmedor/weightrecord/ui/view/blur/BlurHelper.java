package com.calmedor.weightrecord.ui.view.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calmedor.weightrecord.util.BitmapBlurHelper;

/**
 * Blurs a bitmap, or what a view shows, with BitmapBlurHelper. init runs once at start-up.
 */
public class BlurHelper {

    private static BlurHelper instance;
    private final Context appContext;
    private final BitmapBlurHelper blurHelper = new BitmapBlurHelper();

    private BlurHelper(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new BlurHelper(context);
        }
    }

    public static BlurHelper getInstance() {
        return instance;
    }

    /**
     * A blurred copy at the same size; radius 1 to 25.
     */
    public Bitmap blur(Bitmap source, int radius) {
        return blur(source, radius, 1f);
    }

    /**
     * What the view shows, blurred; null while the view has no size.
     */
    public Bitmap blur(View view, int radius) {
        return blur(view, radius, 1f);
    }

    /**
     * What the view shows, scaled by scale and blurred; null while the view has no size.
     */
    public Bitmap blur(View view, int radius, float scale) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return blur(bitmap, radius, scale);
    }

    private Bitmap blur(Bitmap source, int radius, float scale) {
        if (source == null) {
            return null;
        }
        try {
            return blurHelper.blurBitmap(appContext, source, radius, scale);
        } catch (RuntimeException e) {
            // No RenderScript on this device: the picture is shown unblurred.
            return source;
        }
    }
}
