/*
 * Places at most its first three children in one row aligned to the right edge, each next one to
 * the left of the previous and overlapping it by overlap, so later children draw over earlier
 * ones. onMeasure sums the same widths to size itself when not given an exact size; children from
 * the fourth on are neither measured nor positioned. Both passes cast child layout params to
 * MarginLayoutParams, which the generateLayoutParams overrides provide.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.calmedor.weightrecord.R;

public class PileLayout extends ViewGroup {

    /**
     * Horizontal overlap in pixels between neighbouring children, read from the first attribute of
     * the styleable with 10 dp as the default.
     */
    protected float overlap;

    public PileLayout(Context context) {
        this(context, null);
    }
    /**
     * Converts dp to pixels with the current display metrics.
     */
    public float dpToPx(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Children added without params also get MarginLayoutParams, so the casts in onMeasure and
     * onLayout hold.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }


    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.N0);
        this.overlap = typedArray.getDimension(0, dpToPx(10.0f));
        typedArray.recycle();
    }

    // 最多排列 3 个子 View，从右向左依次放置，相邻子 View 重叠 overlap
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int rightOffset = getPaddingRight();
        int paddingTop = getPaddingTop();
        int childCount = getChildCount();
        int min = Math.min(3, childCount);
        int laidOutCount = 0;
        int maxHeight = 0;

        for (int index = 0; index < min; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                int measuredWidth = layoutParams.leftMargin + child.getMeasuredWidth();
                int rightMargin = layoutParams.rightMargin;
                // A 300 px wide view with no padding or margins, three 40 px children and overlap
                // 10 puts child 0 at 260 to 300, child 1 at 230 to 270 and child 2 at 200 to 240.
                int childRight = (width - rightOffset) - rightMargin;
                int childLeft = childRight - child.getMeasuredWidth();
                int topMargin = layoutParams.topMargin;
                // Children are top-aligned at the top padding plus their own top margin.
                child.layout(childLeft, paddingTop + topMargin, childRight, topMargin + paddingTop + child.getMeasuredHeight());
                // The offset grows by the child's width and both margins, then overlap is taken
                // off before the next child is placed.
                rightOffset += measuredWidth + rightMargin;
                int measuredHeight = layoutParams.topMargin + child.getMeasuredHeight() + layoutParams.bottomMargin;
                if (laidOutCount != min - 1) {
                    rightOffset = (int) (((float) rightOffset) - this.overlap);
                }
                maxHeight = Math.max(maxHeight, measuredHeight);
                laidOutCount++;
            }
        }


    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        int min = Math.min(3, childCount);
        int index = 0;
        int maxWidth = 0;
        int totalHeight = 0;
        int rowHeight = 0;
        int rowWidth = 0;
        int visibleCount = 0;
        // Only the first min(3, childCount) children are visited; with no children both sizes fall
        // back to the padding.
        while (index < min) {
            View child = getChildAt(index);
            if (child.getVisibility() == View.GONE) {
                // Totals are recorded when the last visited index is reached, whether that child
                // is visible or GONE, so they are taken exactly once whenever there is at least
                // one child.
                if (index == min - 1) {
                    totalHeight += rowHeight;
                    maxWidth = Math.max(maxWidth, rowWidth);
                }
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                int measuredWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                int measuredHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                rowWidth += measuredWidth;
                // Each visible child after the first shortens the row by overlap: three 40 px
                // children with overlap 10 give 40, 70, then 100.
                if (visibleCount > 0) {
                    rowWidth = (int) (((float) rowWidth) - this.overlap);
                }
                // The row is as tall as the tallest child, margins included.
                rowHeight = Math.max(rowHeight, measuredHeight);

                if (index == min - 1) {
                    maxWidth = Math.max(rowWidth, maxWidth);
                    totalHeight += rowHeight;
                }
                visibleCount++;
            }
            index++;
        }
        // Any mode other than EXACTLY uses content plus padding, not capped at the given size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight(), heightMode == MeasureSpec.EXACTLY ? heightSize : totalHeight + getPaddingTop() + getPaddingBottom());
    }
}
