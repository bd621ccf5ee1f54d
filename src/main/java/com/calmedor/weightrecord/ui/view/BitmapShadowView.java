/*
 * Draws a bitmap resource with a coloured shadow beneath it, scaled to the view width. The
 * constructors read the image and shadow settings from styled attributes and derive an alpha-only
 * copy of the image. onDraw first paints that copy with a shadow layer, then paints the real image
 * over it. onMeasure sizes the view to the image's aspect ratio plus the top offset.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.calmedor.weightrecord.R;

public class BitmapShadowView extends View {
    private Bitmap sourceBitmap;
    private Bitmap shadowBitmap;
    private Paint shadowPaint;
    private int shadowColor;
    private float endInset = 0;
    private float topOffset = 10;
    private float shadowRadius = 0;

    /**
     * Throws a checked Exception when no image resource is given, so inflating without it fails.
     */
    public BitmapShadowView(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public BitmapShadowView(Context context, AttributeSet attrs, int defStyle) throws Exception {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) throws Exception {
        // Software rendering is used so the shadow layer set on the paint is drawn for bitmaps,
        // not only for text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.w);
        // Index 4 must hold a resource id, and -1 is the absent marker that triggers the
        // exception. The other indices fill endInset, topOffset, shadowRadius and shadowColor,
        // with black as the default colour.
        int bg = a.getResourceId(4, -1);
        if (bg == -1) {
            throw new Exception("BitmapShadowView 需要定义Src属性,而且必须是图像");
        }
        sourceBitmap = BitmapFactory.decodeResource(getResources(), bg);
        endInset = a.getDimension(1, 0);
        topOffset = a.getDimension(2, 0);
        shadowRadius = a.getFloat(3, 0);
        shadowColor = a.getColor(0, Color.BLACK);
        a.recycle();
        shadowPaint = new Paint();
        // extractAlpha keeps only the image's shape, so the shadow follows its opaque pixels
        // rather than its rectangle.
        shadowBitmap = sourceBitmap.extractAlpha();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = (int) (getWidth() - endInset);
        /**
         * 高度按原比例
         */
        int h = sourceBitmap.getHeight() * w / sourceBitmap.getWidth();


        // The alpha copy is drawn with the shadow layer, centred at zero offset, so the blur
        // spreads evenly around the image outline.
        shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        canvas.drawBitmap(shadowBitmap, null, new Rect(0, (int) topOffset, w, getHeight()), shadowPaint);
        shadowPaint.clearShadowLayer();
        // The paint colour has no effect on the colour bitmap drawn next; the shadow is cleared
        // first so the image itself is drawn without blur.
        shadowPaint.setColor(Color.WHITE);
        canvas.drawBitmap(sourceBitmap, null, new Rect(0, (int) topOffset, w, getHeight()), shadowPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //判断是否确定宽度值
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();

        // A width given with EXACTLY is used as is; any other mode falls back to the bitmap's own
        // width.
        int resizeW = widthMode == MeasureSpec.EXACTLY ? widthSize : w;

        // Height keeps the image ratio, and the incoming height spec is not used. A 200x100 image
        // at width 400 with topOffset 10 gives 400 * 100 / 200 + 10 = 210.
        setMeasuredDimension(resizeW, (int) (resizeW * h / w + topOffset));
    }
}
