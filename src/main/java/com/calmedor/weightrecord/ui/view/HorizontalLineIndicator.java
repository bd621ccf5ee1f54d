/*
 * Draws a rounded line under the selected tab of a MagicIndicator navigator and moves it between
 * tabs. The navigator supplies tab bounds through onPositionDataProvide. On the first selection
 * onPageSelected snaps the line to the tab; after that it starts a ValueAnimator that feeds
 * onPageScrolled a fraction from lastPosition toward the new position. onPageScrolled turns the
 * two tabs' bounds into line ends according to the mode and blends them, through the start and end
 * interpolators, into lineRect, which onDraw paints. lastPosition is the shared state: -1 means no
 * line has been placed yet, and the end of each animation sets it to the target.
 */
package com.calmedor.weightrecord.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class HorizontalLineIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;
    /**
     * Tab the line last rested on; it is -1 until the first selection and again after
     * onPageSelected(-1).
     */
    private int lastPosition = -1;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    private List<PositionData> positionDataList;
    private RectF lineRect = new RectF();

    private float xOffset;
    private float yOffset;
    private float roundRadius;
    private int mode;
    private Paint paint;


    private List<Integer> colors;

    /**
     * Animation length in milliseconds; there is no setter, so every move takes 200.
     */
    private int duration = 200;
    /**
     * The running move, or null once it ends; onPageSelected ends it before starting another.
     */
    private ValueAnimator animator;

    private Interpolator scrollInterpolator = new AccelerateDecelerateInterpolator();
    private float lineHeight;
    private float lineWidth;

    public HorizontalLineIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Defaults are a 10dp line length, used only in MODE_EXACTLY, and a 3dp thickness.
        lineWidth = UIUtil.dip2px(context, 10.0);
        lineHeight = UIUtil.dip2px(context, 3.0);
    }


    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    void animateToPosition(int startPosition, int endPosition) {
        // Equal positions return without animating and leave lastPosition as it was.
        final int distance = endPosition - startPosition;
        if (distance == 0) {
            return;
        }

        animator = new ValueAnimator();
        animator.setFloatValues(startPosition, endPosition);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                // Maps the animated value to the fraction of the trip done: going from 1 to 3, a
                // value of 2 gives |(2 - 1) / 2| = 0.5, so with linear interpolators the line sits
                // halfway between tabs 1 and 3.
                float f = Math.abs((value - startPosition) / distance);
                // The target is passed as position, so onPageScrolled blends from lastPosition at
                // offset 0 to endPosition at offset 1.
                onPageScrolled(endPosition, f, 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Because the field is cleared and the target recorded here, a call to end() from
                // onPageSelected also leaves lastPosition at the interrupted move's target.
                animator = null;
                lastPosition = endPosition;
            }
        });
        animator.setInterpolator(scrollInterpolator);
        animator.setDuration(duration);
        animator.start();
    }

    public List<Integer> getColors() {
        return colors;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getMode() {
        return mode;
    }

    public Paint getPaint() {
        return paint;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        // 计算颜色
        if (colors != null && colors.size() > 0) {
            // Colors cycle by index: with three colors, position 4 uses colors[1] and its
            // neighbour colors[2]; the blend fraction is fixed at 0, so the paint takes the
            // current position's color.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            int color = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(0.0f, currentColor, nextColor);
            paint.setColor(color);
        }

        // 计算锚点位置
        PositionData current = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        // The line travels from the last tab's bounds to the current tab's; nextLeftX and
        // nextRightX hold the last tab's ends.
        PositionData last = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(positionDataList, lastPosition);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        // MODE_MATCH_EDGE spans the whole tab cell and MODE_WRAP_CONTENT spans the tab's content
        // bounds, each inset by xOffset at both ends.
        if (mode == MODE_MATCH_EDGE) {
            leftX = current.mLeft + xOffset;
            nextLeftX = last.mLeft + xOffset;
            rightX = current.mRight - xOffset;
            nextRightX = last.mRight - xOffset;
        } else if (mode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft + xOffset;
            nextLeftX = last.mContentLeft + xOffset;
            rightX = current.mContentRight - xOffset;
            nextRightX = last.mContentRight - xOffset;
        } else {
            // With mLeft = 100, width() = 60 and lineWidth = 10, left is 125 and right is 135: a lineWidth
            // span centered on mLeft + width() / 2.
            leftX = (current.mLeft + (current.width() - lineWidth) / 2);
            nextLeftX = (last.mLeft + (last.width() - lineWidth) / 2);
            rightX = current.mLeft + (current.width() + lineWidth) / 2;
            nextRightX = last.mLeft + (last.width() + lineWidth) / 2;
        }

        // At offset 0 the line matches the last tab and at offset 1 the current tab; separate
        // interpolators let the left and right edges move at different rates.
        lineRect.left = nextLeftX + (leftX - nextLeftX) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = nextRightX + (rightX - nextRightX) * endInterpolator.getInterpolation(positionOffset);
        // The line sits yOffset above the bottom edge and is lineHeight tall: with a height of 40
        // px, lineHeight 9 and yOffset 0, it spans 31 to 40.
        lineRect.top = getHeight() - lineHeight - yOffset;

        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        // Selecting -1 clears lastPosition, so the next real selection snaps instead of animating.
        if (position == -1) {
            lastPosition = position;
            return;
        }

        // Ending a running move jumps it to its target, and its end listener updates lastPosition
        // before the new move starts from there.
        if (animator != null) {
            animator.end();
        }

        PositionData current = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        // The first selection has no earlier tab to animate from, so the line is placed directly
        // on the current tab by the same mode rules.
        if (lastPosition == -1) {
            // 计算颜色
            if (colors != null && colors.size() > 0) {
                int currentColor = colors.get(Math.abs(position) % colors.size());
                int nextColor = colors.get(Math.abs(position + 1) % colors.size());
                int color = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(0.0f, currentColor, nextColor);
                paint.setColor(color);
            }

            // 计算锚点位置
            float leftX;
            float rightX;
            if (mode == MODE_MATCH_EDGE) {
                leftX = current.mLeft + xOffset;
                rightX = current.mRight - xOffset;
            } else if (mode == MODE_WRAP_CONTENT) {
                leftX = current.mContentLeft + xOffset;
                rightX = current.mContentRight - xOffset;
            } else {
                leftX = current.mLeft + (current.width() - lineWidth) / 2f;
                rightX = current.mLeft + (current.width() + lineWidth) / 2f;
            }

            lineRect.left = leftX;
            lineRect.right = rightX;
            lineRect.top = getHeight() - lineHeight - yOffset;
            lineRect.bottom = getHeight() - yOffset;
            invalidate();
            lastPosition = position;
            return;
        }
        animateToPosition(lastPosition, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Colors are applied by position in the given order and wrap around; a call with no arguments
     * leaves an empty list, which onPageScrolled skips.
     */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        // A null interpolator falls back to linear, so onPageScrolled can always call
        // getInterpolation.
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }

    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMode(int mode) {
        // Only the three MODE_ constants are accepted; any other value throws
        // IllegalArgumentException and the previous mode is kept.
        if (mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT || mode == MODE_EXACTLY) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        // Same null fallback as in setEndInterpolator.
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public HorizontalLineIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalLineIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
