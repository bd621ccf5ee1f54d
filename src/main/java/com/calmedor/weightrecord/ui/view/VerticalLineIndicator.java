/*
 * Draws a bar of lineWidth at the selected tab's left edge, sized by mode from the PositionData
 * list the navigator provides. onPageScrolled places the bar at once between the current and next
 * tab's bars, by the scroll fraction. onPageSelected slides it in 200 ms from where it is to the
 * selected tab's bar, and scroll updates are ignored while that slide runs. The bar takes the
 * colour of the position last scrolled or selected.
 */
package com.calmedor.weightrecord.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * Indicator of a VerticalCommonNavigator: a rounded bar along the left edge of the selected tab,
 * sliding to the next tab as the pages move. MODE_MATCH_EDGE spans the tab less xOffset at each
 * end, MODE_WRAP_CONTENT spans the title's text, MODE_EXACTLY is lineHeight long and centred.
 */
public class VerticalLineIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * One of the MODE constants; any other value behaves as MODE_MATCH_EDGE.
     */
    private int mode;
    /**
     * Distance cut from both the top and the bottom of the bar in MODE_MATCH_EDGE; the other modes
     * ignore it.
     */
    private float xOffset;
    private float lineWidth;
    private float lineHeight;
    private List<Integer> colors;
    /**
     * The navigator's list itself, which it refills on each layout.
     */
    private List<PositionData> positionDataList;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private ValueAnimator animator;

    public VerticalLineIndicator(Context context) {
        super(context);
        // Defaults are 3 by 16 dp. Their setters do not redraw, so changes should come before the
        // first layout.
        lineWidth = dp(3);
        lineHeight = dp(16);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    /**
     * Bar for one tab in view coordinates. A tab from 100 to 160 gives 108..152 with xOffset 8 in
     * MODE_MATCH_EDGE, and 114..146 with lineHeight 32 in MODE_EXACTLY. Content bounds get the
     * tab's top added because they are measured from it.
     */
    private void targetRect(int position, RectF out) {
        PositionData data = positionDataList.get(position);
        float top;
        float bottom;
        if (mode == MODE_WRAP_CONTENT) {
            top = data.mContentTop + data.mTop;
            bottom = data.mContentBottom + data.mTop;
        } else if (mode == MODE_EXACTLY) {
            float center = (data.mTop + data.mBottom) / 2f;
            top = center - lineHeight / 2;
            bottom = center + lineHeight / 2;
        } else {
            top = data.mTop + xOffset;
            bottom = data.mBottom - xOffset;
        }
        out.set(data.mLeft, top, data.mLeft + lineWidth, bottom);
    }

    private int colorAt(int position) {
        if (colors == null || colors.isEmpty()) {
            // Without colours a built-in default is used. Otherwise Math.abs keeps a negative
            // position from giving a negative index, and position 4 with three colours takes the
            // second.
            return 0xFFEF6760;
        }
        return colors.get(Math.abs(position) % colors.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || position < 0 || position >= positionDataList.size()) {
            return;
        }
        // A running slide drives lineRect, so a scroll update now would make the bar jump.
        if (animator != null && animator.isRunning()) {
            return;
        }
        RectF from = new RectF();
        targetRect(position, from);
        paint.setColor(colorAt(position));
        if (positionOffset > 0 && position + 1 < positionDataList.size()) {
            RectF to = new RectF();
            targetRect(position + 1, to);
            // Only top and bottom move; left and width stay those of the current tab. At offset
            // 0.5 from a bar at 108..152 towards one at 168..212, the bar spans 138..182.
            from.top += (to.top - from.top) * positionOffset;
            from.bottom += (to.bottom - from.bottom) * positionOffset;
        }
        lineRect.set(from);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (positionDataList == null || position < 0 || position >= positionDataList.size()) {
            return;
        }
        RectF from = new RectF(lineRect);
        RectF to = new RectF();
        targetRect(position, to);
        paint.setColor(colorAt(position));
        if (animator != null) {
            animator.cancel();
        }
        // An empty rect means nothing has been drawn yet, so the first selection appears in place
        // without sliding.
        if (from.isEmpty()) {
            lineRect.set(to);
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            // Interpolates from the bar's last drawn place, so a selection made during a slide
            // continues from where the bar stopped.
            lineRect.set(to.left, from.top + (to.top - from.top) * f, to.right, from.bottom + (to.bottom - from.bottom) * f);
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a position has set the bar. The corner radius is half the width,
        // which rounds the bar's ends.
        if (!lineRect.isEmpty()) {
            canvas.drawRoundRect(lineRect, lineWidth / 2, lineWidth / 2, paint);
        }
    }
}
