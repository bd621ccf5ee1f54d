/*
 * Holds one line's entries together with the pixel band and value range used to place them.
 * calcRange scans a visible index range for the weight extremes and pads them into a line-value
 * range. getRealY maps a weight from that range into the band set by setYScope, with larger
 * weights drawn nearer yMin. getX and getDateX turn an index into a horizontal coordinate from
 * itemWidth and leftOffset, and getX adds the shift from a ViewXAnimation. Entries without data
 * count toward getEntryCount but are skipped by rawCount, getNextData, getUpData and calcRange.
 */
package com.calmedor.weightrecord.ui.view.chart.datasets;

import com.calmedor.weightrecord.ui.view.chart.ViewAnimation;
import com.calmedor.weightrecord.ui.view.chart.ViewXAnimation;

import java.util.ArrayList;
import java.util.List;

public class LineChartData<T extends Entry> {

    protected int lineId; // line id
    protected List<T> mDataSets;
    /**
     * The starting values make mYMax non-positive, so getY and getRealY return 0 until setYScope
     * gives a positive maximum.
     */
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mMaxWeight = -Float.MAX_VALUE; // the maximum weight entry in the range
    protected float mMinWeight = Float.MAX_VALUE; // the minimum weight entry in the range
    protected float mMaxLineValue = -Float.MAX_VALUE; // the maximum line value in the range
    protected float mMinLineValue = Float.MAX_VALUE; // the minimum line value in the range
    protected float itemWidth;
    /**
     * A positive leftOffset makes getX and getDateX start at that offset instead of centring each
     * point in its cell.
     */
    protected float leftOffset,oldLeftOffset,rightOffset;
    protected boolean isDrawDot = true;
    protected int rawCount = 0;
    protected int anchorPosition;
    protected float animationWidth;

    public float getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public List<T> getmDataSets() {
        return mDataSets;
    }

    /**
     * rawCount counts only entries whose isHasData is true. A null list gives 0 here and 0 from
     * getEntryCount.
     */
    public void setmDataSets(List<T> mDataSets) {
        this.mDataSets = mDataSets;
        rawCount = 0;
        if (mDataSets != null) {
            int size = mDataSets.size();

            for (int i = 0; i < size; i++) {
                if (mDataSets.get(i).isHasData()) {
                    rawCount += 1;
                }
            }
        }
    }

    public int getRawCount() {
        return rawCount;
    }

    public T getEntryForIndex(int index) {

        if (mDataSets == null || index >= mDataSets.size() || index < 0) {
            return null;
        }
        return mDataSets.get(index);
    }

    /**
     * Returns the first entry with data after index, or null. An index below -1 returns null at
     * once because the loop requires i >= 0.
     */
    public T getNextData(int index) {
        if (mDataSets == null) {
            return null;
        }
        int size = mDataSets.size();
        for (int i = index + 1; i < size && i >= 0; i++)
            if (mDataSets.get(i).isHasData()) {
                return mDataSets.get(i);
            }

        return null;
    }

    /**
     * Returns the nearest earlier entry with data, or null. An index above the size returns null
     * at once because the loop requires i < size.
     */
    public T getUpData(int index) {
        if (mDataSets == null) {
            return null;
        }
        int size = mDataSets.size();
        for (int i = index - 1; i >= 0 && i < size; i--)
            if (mDataSets.get(i).isHasData()) {
                return mDataSets.get(i);
            }

        return null;
    }


    /**
     * 数据源长度
     */
    public int getEntryCount() {
        return mDataSets == null ? 0 : mDataSets.size();
    }

    /**
     * 数据元素的指定有效高度
     */
    public float getY(ViewAnimation animation, float y) {
        if (mYMax <= 0) {
            return 0;
        }
        float fullHeight = mYMax - mYMin;
        // Maps y linearly from the animation's current min/max onto the band height and clamps it,
        // then measures from mYMax so larger values sit higher. For example, band 100..500, range
        // 50..70 and y 60 give 500 - 400*10/20 = 300.
        float v = fullHeight * (y - animation.curMinValue()) / (animation.curMaxValue() - animation.curMinValue());
        if (v < 0) {
            v = 0;
        }
        if (v > fullHeight) {
            v = fullHeight;
        }
        return mYMax - v;
    }

    /**
     * 数据元素的X位置
     */
    public float getX(ViewXAnimation animation, int position) {
        // The multiply and divide by (toValue - value) cancel, so the shift is about (itemWidth -
        // curValue) * (anchor - position). The anchor point stays put, other points move in
        // proportion to their distance from it, and the shift is zero once curValue equals
        // itemWidth.
        float animationLeftOffset = 0;


        if (animation != null && animation.getToValue() != animation.getValue()) {
            animationLeftOffset = (itemWidth - animation.getCurValue()) / (animation.getToValue() - animation.getValue());
        }

        if (leftOffset > 0) {
            return leftOffset + (position) * itemWidth + animationLeftOffset * ((animation.getAnchorPosition() - position)) * (animation.getToValue() - animation.getValue());
        } else {
            // Without a left offset, each point sits at its cell centre: itemWidth 40 and position
            // 3 give 140.
            return itemWidth * position + (animationLeftOffset * ((animation.getAnchorPosition() - position)) * (animation.getToValue() - animation.getValue())) + itemWidth / 2;
        }
    }

    /**
     * @param entityCount
     * @param position
     * @param padding
     * @desc label 取value值对应的X位置
     */

    public float getDateX(int entityCount, int position, float padding) {
        // With a left offset, the label span covers count - 1 cells plus both offsets; otherwise
        // it covers count cells. For example, 5 entries, itemWidth 40, offset 0 and padding 10
        // give a width of 180, and position 2 lands at 10 + 2/4*180 = 100.
        float cellWidth = itemWidth;
        float offset = leftOffset;
        float measuredWidth = 0;
        if (offset > 0) {
            measuredWidth = (entityCount - 1) * cellWidth + offset * 2 - padding * 2;
        } else {
            measuredWidth = entityCount * cellWidth + offset * 2 - padding * 2;
        }

        // Applied after the width is measured, so a single entry divides by 1 instead of 0.
        if (entityCount <= 1) {
            entityCount = 2;
        }
        return padding + position / Float.valueOf(entityCount - 1) * (measuredWidth);
    }

    /**
     * 数据元素的指定有效高度
     */
    public float getRealY(float y) {
        if (mYMax <= 0) {
            return 0;
        }
        float fullHeight = mYMax - mYMin;
        // Same mapping as getY, but over the range from calcRange or the setters.
        // setLineValue-style overrides therefore move every point.
        float v = fullHeight * (y - mMinLineValue) / (mMaxLineValue - mMinLineValue);
        if (v < 0) {
            v = 0;
        }
        if (v > fullHeight) {
            v = fullHeight;
        }
        return mYMax - v;
    }

    /**
     * 计算体重范围和体重线范围
     */
    public void calcRange(int currStart, int currEnd) {
        // An invalid range returns silently and leaves the previous ranges in place. currEnd is
        // exclusive and may equal the size.
        if (currStart < 0) {
            return;
        }
        if (currEnd < currStart) {
            return;
        }
        if (mDataSets == null) {
            return;
        }
        if (currEnd > mDataSets.size()) {
            return;
        }
        mMaxWeight = -Float.MAX_VALUE;
        mMinWeight = Float.MAX_VALUE;
        // An empty range uses entry 0, not currStart, and leaves mMaxWeight unset. The line range
        // becomes that weight ±10%, so 60 gives 54 to 66.
        if (currStart == currEnd) {
            mMinWeight = mDataSets.get(0).getWeight();
            mMaxLineValue = mMinWeight + mMinWeight * 0.1f;
            mMinLineValue = mMinWeight - mMinWeight * 0.1f;
            return;
        }

        int rangeCount = currEnd - currStart;
        int size = mDataSets.size();
        List<Entry> currentEntities = new ArrayList<>();
        for (int i = currStart; i < currStart + rangeCount; i++) {
            if (mDataSets.get(i).isHasData()) {
                Entry ety = mDataSets.get(i);
                currentEntities.add(ety);
                float high = ety.getWeight();
                if (high > mMaxWeight) {
                    mMaxWeight = high;
                }
                if (high < mMinWeight) {
                    mMinWeight = high;
                }
            }
        }

        if (currentEntities.size() == 0) { //如果这段体重都无数据 则左右各加一个有数据的点一起算
            Entry left = null;
            Entry right = null;

            // Starts at currStart and walks left. left keeps the last entry it looked at even
            // without data, which is why isHasData is checked again below.
            for (int i = currStart; i >= 0 && i < size; i--) {
                left = mDataSets.get(i);
                if (left.isHasData()) {
                    break;
                }

            }
            if (left != null && left.isHasData()) {
                currentEntities.add(left);
                float high = left.getWeight();
                if (high > mMaxWeight) {
                    mMaxWeight = high;
                }
                if (high < mMinWeight) {
                    mMinWeight = high;
                }
            }
            // right ends either null or on the first entry with data at or after currEnd. When
            // currEnd equals the size, the loop does not run.
            for (int i = currStart + rangeCount; i < size; i++) {
                right = mDataSets.get(i);
                if (right != null && !right.isHasData()) {
                    right = null;
                } else {
                    break;
                }
            }
            if (right != null && right.isHasData()) {
                currentEntities.add(right);
                float high = right.getWeight();
                if (high > mMaxWeight) {
                    mMaxWeight = high;
                }
                if (high < mMinWeight) {
                    mMinWeight = high;
                }
            }
            if (right != null && left != null && right.isHasData() && left.isHasData()) {
                // 按左右两点线性插值，取区间中点的体重
                int rangeTotal = right.getPosition() - left.getPosition();
                float value = left.getWeight();
                float rangeWeight = right.getWeight() - left.getWeight();
                int halfRange = rangeCount / 2;
                // For example, left at position 2 weighing 60, right at 10 weighing 68, currStart
                // 4 and rangeCount 4 give 60 + 8*(4-2+2)/8 = 64. Both extremes become 64, so the
                // ±10% branch below applies.
                mMaxWeight = value + (rangeWeight * (currStart - left.getPosition() + halfRange) / Float.valueOf(rangeTotal));
                mMinWeight = left.getWeight() + ((right.getWeight() - left.getWeight()) * (currStart - left.getPosition() + halfRange) / Float.valueOf(rangeTotal));
            }
        }

        // No data anywhere nearby leaves the weights at their sentinels and the line range
        // unchanged.
        if (currentEntities.size() == 0) {
            return;
        }
        float range = mMaxWeight - mMinWeight;
        float centerValue = mMinWeight + range / 2;
        // Dividing the range by this factor pads it, and the factor caps at 0.8 from a range of
        // about 12.7. For example, weights 60..70 give a factor of about 0.734 and a line range of
        // about 58.2 to 71.8.
        float multiplier = (float) Math.min(0.8f, Math.log10(range + 1.2d) * 0.7f);
        // A flat range gets ±10% of the weight, which keeps getRealY's divisor nonzero for a
        // nonzero weight.
        if (range == 0) {
            mMaxLineValue = mMinWeight + mMinWeight * 0.1f;
            mMinLineValue = mMinWeight - mMinWeight * 0.1f;
            return;
        }
        mMaxLineValue = centerValue + (range / multiplier) / 2f;
        mMinLineValue = centerValue - (range / multiplier) / 2f;
    }

    /**
     * getRealY places the line minimum at yMax and the line maximum at yMin.
     */
    public void setYScope(float yMin, float yMax) {

        mYMin = yMin;
        mYMax = yMax;
    }

    /**
     * Replaces the value calcRange computed until the next calcRange call.
     */
    public void setMaxLineValue(float mMaxLineValue) {
        this.mMaxLineValue = mMaxLineValue;

    }

    public void setMinLineValue(float mMinLineValue) {
        this.mMinLineValue = mMinLineValue;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getMaxLineValue() {
        return mMaxLineValue;
    }

    public float getmMinLineValue() {
        return mMinLineValue;
    }


    public float getLeftOffset() {
        return leftOffset;
    }

    public void setLeftOffset(float leftOffset) {
        this.leftOffset = leftOffset;
    }

    public float getOldLeftOffset() {
        return oldLeftOffset;
    }

    public void setOldLeftOffset(float oldLeftOffset) {
        this.oldLeftOffset = oldLeftOffset;
    }

    public float getRightOffset() {
        return rightOffset;
    }

    public void setRightOffset(float rightOffset) {
        this.rightOffset = rightOffset;
    }
    public boolean isDrawDot() {
        return isDrawDot;
    }

    public void setDrawDot(boolean drawDot) {
        isDrawDot = drawDot;
    }
    public float getAnimationWidth() {
        return animationWidth;
    }

    public void setAnimationWidth(float animationWidth) {
        this.animationWidth = animationWidth;
    }

    public int getAnchorPosition() {
        return anchorPosition;
    }

    public void setAnchorPosition(int anchorPosition) {
        this.anchorPosition = anchorPosition;
    }
}
