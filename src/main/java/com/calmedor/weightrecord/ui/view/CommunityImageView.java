/*
 * Image cell for a nine-grid that clips its picture to a rounded rectangle, darkens it while
 * pressed, and can draw a "+N" badge in the bottom-right corner. setMoreNum stores the count and
 * builds the badge text, and onDraw paints the badge only while the count is above zero. The mask
 * and text setters update the matching Paint and redraw. The corner radius from setmRadius is used
 * both for the clip and for the badge corners.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import com.lzy.ninegrid.NineGridViewWrapper;
import com.calmedor.weightrecord.component.ViewUtil;

public class CommunityImageView extends NineGridViewWrapper {
    private int moreNum = 0;
    private Paint maskPaint;
    /**
     * Default badge fill: black with alpha 0x88.
     */
    private int maskColor = 0x88000000;
    private TextPaint textPaint;
    /**
     * In sp until the constructor converts it to pixels.
     */
    private float textSize = 12;
    private int textColor = Color.WHITE;

    private String moreText = "";

    private RectF rect;
    private Path path;
    /**
     * 0 by default, which clips to a plain rectangle.
     */
    private float radius;

    /**
     * The badge box is 30x20dp, inset 2dp from the right and bottom edges.
     */
    int moreWidth = ViewUtil.dpToPx(30);
    int moreHeight = ViewUtil.dpToPx(20);
    int moreMargin = ViewUtil.dpToPx(2);


    @Override
    public int getMaskColor() {
        return maskColor;
    }

    @Override
    public int getMoreNum() {
        return moreNum;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public float getTextSize() {
        return textSize;
    }

    public float getmRadius() {
        return radius;

    }

    public void setmRadius(float mRadius) {
        this.radius = mRadius;

    }

    public CommunityImageView(Context context) {
        this(context, null);
    }

    public CommunityImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts the 12sp default with the display metrics; at a scaled density of 3 this gives
        // 36px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getContext().getResources().getDisplayMetrics());
        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        maskPaint = new Paint();
        maskPaint.setColor(maskColor);
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);

        path = new Path();
        rect = new RectF();
    }

    //触摸更改边背景;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Drawable d = getDrawable();
                if (d != null) {
                    int darkColor = Color.GRAY;
                    // MULTIPLY with gray darkens each colour channel of the drawable while the
                    // finger is down.
                    d.setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY);
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Drawable d1 = getDrawable();
                if (d1 != null) {
                    d1.clearColorFilter();
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;
            default:
                break;
        }
        // The parent's handling still runs, so clicks work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        // Rebuilt on every draw so size or radius changes apply. The clip also trims the badge
        // drawn afterwards.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);

        super.onDraw(canvas);

        if (moreNum > 0) {
            canvas.drawRoundRect(getWidth() - moreMargin - moreWidth, getHeight() - moreMargin - moreHeight, getWidth() - moreMargin, getHeight() - moreMargin, radius, radius, maskPaint);

            // This is the baseline that centres the text in the badge: badge centre minus half of
            // ascent plus descent. E.g. height 300, margin 6, badge height 60, ascent -28 and
            // descent 8 give 300 - 6 - 30 + 10 = 274.
            float textY = getHeight() - moreMargin - moreHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2;

            // The paint is centre-aligned, so x is the badge's horizontal centre.
            canvas.drawText(moreText, getWidth() - moreMargin - moreWidth / 2, textY, textPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the drawable when the view leaves the window; it has to be set again if the view
        // is reattached.
        setImageDrawable(null);
    }


    @Override
    public void setTextSize(float textSize) {
        // Takes pixels, unlike the sp default converted in the constructor.
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    @Override
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        maskPaint.setColor(maskColor);
        invalidate();
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    @Override
    public void setMoreNum(int moreNum) {
        this.moreNum = moreNum;
        // E.g. 5 gives "+5"; a count of 0 or less hides the badge in onDraw.
        moreText = "+" + moreNum;
        invalidate();
    }
}
