/*
 * Keeps a horizontal chart scroll position and maps it to item indices. scrollBy adds to the
 * offset, and computeStartIndex and computeEndIndex divide that offset by the item size.
 * setLeftOffset picks which of two formulas each index method uses. maxX is only stored by setMaxX
 * and read back by getMaxX.
 */
package com.calmedor.weightrecord.ui.view.chart.gesture;

import com.calmedor.weightrecord.ui.view.chart.OffsetAnimation;

public class ChartScroller {

    /**
     * Both arguments are ignored; the result is whatever setMaxX last stored, or 0 if it was never
     * called.
     */
    public float getMaxX(OffsetAnimation viewAnimation, float itemSizeSpec) {
        return maxX;
    }

    private float maxX;

    public void setMaxX(float maxX) {
        this.maxX = maxX;
    }

    private float offset = 0;

    public float getOffset() {
        return offset;
    }

    public void scrollBy(float dx) {
        this.offset += dx;
    }

    /**
     * itemSpaceSize is always 0, so the divisor is itemSizeSpec. With a positive leftOffset, an
     * item counts once half of it has scrolled past: size 40 and offset 70 give (70+20)/40 = 2. A
     * size of 0 returns 0 without dividing.
     */
    public int computeStartIndex(OffsetAnimation viewAnimation, float itemSizeSpec) {
        if (itemSizeSpec != 0f) {
            float itemBaseSize = viewAnimation.getEndValue() - viewAnimation.getStartValue();
            //前后间隔大小
            float itemSpaceSize = 0f * itemBaseSize;
            if (leftOffset > 0f) {
                if (offset < itemSizeSpec / 2f * 1f) {
                    return 0;
                } else {
                    return (int) ((offset + itemSizeSpec / 2f * 1f) / ((itemSizeSpec + itemSpaceSize)));
                }
            } else {
                if (offset < itemSpaceSize + itemSizeSpec * 1f) {
                    return 0;
                } else {
                    return (int) ((offset) / ((itemSizeSpec + itemSpaceSize)));
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * viewAnimation is unused. With a positive leftOffset, that margin is subtracted first:
     * leftOffset 30, size 40 and offset 110 give (110-30)/40 = 2. Offsets below the margin give 0.
     */
    public int computeEndIndex(OffsetAnimation viewAnimation, float itemSizeSpec) {
        if (itemSizeSpec != 0f) {
            if (leftOffset > 0f) {
                if (offset < leftOffset) {
                    return 0;
                } else {
                    return (int) ((offset - leftOffset) / (itemSizeSpec));
                }
            } else {
                if (offset < itemSizeSpec * 1f) {
                    return 0;
                } else {
                    return (int) ((offset) / itemSizeSpec);
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * Defaults to 0, which selects the plain offset / size formulas in both index methods.
     */
    private float leftOffset;

    public void setLeftOffset(float leftOffset) {
        this.leftOffset = leftOffset;
    }

}
