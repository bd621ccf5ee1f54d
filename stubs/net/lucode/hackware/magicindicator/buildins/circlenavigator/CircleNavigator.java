// Stands in for MagicIndicator's CircleNavigator: a row of small circle outlines, one per page,
// with the current page's circle filled; a tap on a circle is reported to the click listener.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int strokeWidth;
    private final int spacing;
    private int circleCount;
    private int circleColor = 0xFF000000;
    private int currentIndex;
    private OnCircleClickListener circleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        radius = UIUtil.dip2px(context, 3);
        strokeWidth = UIUtil.dip2px(context, 1);
        spacing = UIUtil.dip2px(context, 8);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    private int rowWidth() {
        return circleCount * radius * 2 + Math.max(0, circleCount - 1) * spacing + strokeWidth * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(rowWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(radius * 2 + strokeWidth * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float centerX(int index) {
        float start = (getWidth() - rowWidth()) / 2f + strokeWidth + radius;
        return start + index * (radius * 2 + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(circleColor);
        paint.setStrokeWidth(strokeWidth);
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setStyle(i == currentIndex ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float step = radius * 2 + spacing;
            for (int i = 0; i < circleCount; i++) {
                if (Math.abs(event.getX() - centerX(i)) <= step / 2) {
                    circleClickListener.onClick(i);
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Ignored here, so the filled circle jumps to the new page only on selection; the library's
     * CircleNavigator slides it along with the scroll offset when it follows touch, as it does by
     * default.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
