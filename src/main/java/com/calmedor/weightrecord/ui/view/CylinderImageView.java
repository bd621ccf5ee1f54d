/*
 * Draws a decoded drawable scaled to the view's height and scrolls it horizontally in an endless
 * loop. When the scroll nears the image's right edge, the image's left part fills the rest of the
 * width. Each onDraw pass takes the scroll offset from the time elapsed since startTime, so frame
 * timing does not change the speed. While isAnimating is set, each pass schedules the next one.
 * onAttachedToWindow decodes the bitmap and starts the loop; onDetachedFromWindow stops it and
 * recycles the bitmaps.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;

public class CylinderImageView extends View {
    private Paint paint;
    private Bitmap guideBitmap = null;
    /**
     * Pixels scrolled per 16 ms; if dp2px returns 3, then 160 ms gives an offset of 3 * 160 / 16 =
     * 30.
     */
    private final int pixelsPerFrame = DensityUtils.dp2px(MainApplication.mContext, 1.5f);
    private int scrollOffset = 0;
    private int viewHeight;
    private int scaledWidth;
    private Bitmap firstBuffer;//第一张缓存图片
    private Bitmap secondBuffer;//第二张缓存图片
    private long startTime = 0;
    private boolean isAnimating;

    public CylinderImageView(Context context) {
        super(context);
        initView();
    }

    public CylinderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public CylinderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setWillNotDraw(false);
        startTime = System.currentTimeMillis();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private void recycleBitmaps() {
        if( firstBuffer!=null){
            firstBuffer.recycle();
            firstBuffer = null;
        }
        if( secondBuffer!=null) {
            secondBuffer.recycle();
            secondBuffer = null;
        }
    }

    public void stopAnimation(){
        isAnimating = false;
    }

    public void startAnimation() {
        if (!isAnimating) {
            // Shift startTime so the elapsed-time offset continues from where the scroll stopped.
            startTime = System.currentTimeMillis() - (long) (scrollOffset * 16f / pixelsPerFrame);
        }
        // The invalidate starts a new onDraw chain, which keeps posting itself until isAnimating
        // goes false.
        isAnimating = true;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BitmapFactory.Options options =new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            options.inPremultiplied = true;

        // The image is decoded again on every attach, because detach recycles it.
        guideBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_danmu_guide,options);
        isAnimating = true;
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        recycleBitmaps();
        if(guideBitmap!=null){
            // The field still points at the recycled bitmap, so onDraw's isRecycled check is what
            // stops drawing after detach.
            guideBitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Computed once, on the first draw that has a bitmap, and kept afterwards. A 1200x300
        // bitmap in a 150 px tall view gives scaledWidth = 150 * 1200 / 300 = 600.
        if(scaledWidth<= 0 && guideBitmap!=null) {
            viewHeight = getMeasuredHeight();
            scaledWidth = (int) (viewHeight * guideBitmap.getWidth() / Float.valueOf(guideBitmap.getHeight()));
        }

        // If the bitmap or size is not ready yet, keep polling every 16 ms instead of drawing.
        if (guideBitmap == null || scaledWidth<= 0 || getMeasuredWidth() <= 0 || guideBitmap.isRecycled()) {
            if (isAnimating) {
                postInvalidateDelayed(16);
            }
            return;
        }

        if (scrollOffset >= scaledWidth) {
            // Restarting the clock with the offset makes the elapsed-time formula begin again from
            // 0.
            scrollOffset = 0;
            startTime = System.currentTimeMillis();
        }

        // Converts view pixels to bitmap pixels. With the example above, ratio = 300 / 150 = 2.
        float ratio = guideBitmap.getHeight() / Float.valueOf(getMeasuredHeight());
        int endOffset = 0;
        // With a 400 px wide view and offset 300: 300 + 400 >= 600, so endOffset = 300 and only
        // 300 px of the image remain before its edge.
        if (scrollOffset + getMeasuredWidth() >= scaledWidth) {
            endOffset = scaledWidth - scrollOffset;
        } else {
            endOffset = getMeasuredWidth();
        }

        canvas.drawARGB(0, 0, 0, 0);
        //绘制第一张图片
        Rect srcRect = new Rect((int) (scrollOffset * ratio), 0
                , (int) (endOffset * ratio) + (int) (scrollOffset * ratio)
                , guideBitmap.getHeight());
        // In the example, the source x range is 600..1200, drawn at view x 0..300.
        canvas.drawBitmap(guideBitmap, srcRect, new Rect(0, 0, endOffset, getMeasuredHeight()), paint);
        //绘制剩余的部分，形成无线滚动视图
        if ((getMeasuredWidth() - endOffset) * ratio > 1) {
            Rect secondSrcRect = new Rect(endOffset, 0
                    , getMeasuredWidth(), viewHeight);
            Rect secondDistance = new Rect(0, 0, (int) ((getMeasuredWidth() - endOffset) * ratio)
                    , guideBitmap.getHeight());
            canvas.drawBitmap(guideBitmap, secondDistance, secondSrcRect, paint);
        }

        // scroll offset follows the elapsed time, one step per 16 ms
        if(startTime >0) {
            long timeSpan = System.currentTimeMillis() - startTime;
            scrollOffset = (int) (pixelsPerFrame * timeSpan / 16f);
        }

        if (isAnimating) {
            // A short delay is harmless because the offset comes from the clock, not from a frame
            // count.
            postInvalidateDelayed(5);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
