/*
 * Holds chart data for one rectangle: an int time value, item data keyed by int in a SparseArray,
 * and a maximum value. Each MainRectItemData collects WeightChart entries through addWeight, which
 * keeps a running maximum and minimum weight. Its other values, such as the current weight, the
 * change, the emoji and the target type, are set by callers.
 */
package com.calmedor.weightrecord.db;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class RectBean implements Serializable {
    private int dateUnix;//时间戳
    /**
     * Starts as an empty SparseArray, so getDetail returns null only after setDetail(null).
     * getDetail hands out this same instance, so callers can fill it in place.
     */
    private SparseArray<MainRectItemData> mDetail = new SparseArray<>();
    private float maxValue;//矩形最大值

    public int getDateUnix() {
        return dateUnix;
    }

    public SparseArray<MainRectItemData> getDetail() {
        return mDetail;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setDateUnix(int dateUnix) {
        this.dateUnix = dateUnix;
    }

    public void setDetail(SparseArray<MainRectItemData> mDetail) {
        this.mDetail = mDetail;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public String toString() {
        // Prints only the detail entries, not dateUnix or maxValue.
        return "RectBean=[detail =" + mDetail + "]";
    }

    public static class MainRectItemData implements Serializable {
        int dateNum;
        Date time;
        float currentWeight;//当前体重
        float weightChange;//体重差值
        int emoji;//表情
        int targetType;//目标类型id
        float maxWeight;
        float minWeight;
        ArrayList<WeightChart> list;
        // The day of the user's earliest weight record: nothing before it to compare with.
        boolean initWeight;

        public boolean isInitWeight() {
            return initWeight;
        }

        public void setInitWeight(boolean initWeight) {
            this.initWeight = initWeight;
        }

        public MainRectItemData() {
            this.list = new ArrayList<>();
            // maxWeight starts at 0 and minWeight at Integer.MAX_VALUE as a float, so the first
            // positive weight added replaces both. If no weights are added, minWeight stays far
            // above maxWeight.
            this.maxWeight = 0f;
            this.minWeight = Integer.MAX_VALUE;
        }

        public void addWeight(WeightChart weightChart) {
            // A null entry is ignored and is not added to the list.
            if (weightChart == null) {
                return;
            }
            list.add(weightChart);
            // Both checks run on every entry, so a single entry can set max and min together.
            // Example: adding 60.5 then 59.8 leaves maxWeight 60.5 and minWeight 59.8. A weight of
            // 0 or below never raises maxWeight from its starting 0.
            if (weightChart.getWeight() > maxWeight) {
                this.maxWeight = weightChart.getWeight();
            }
            if (weightChart.getWeight() < minWeight) {
                this.minWeight = weightChart.getWeight();
            }
        }

        public float getCurrentWeight() {
            return currentWeight;
        }

        public int getDateNum() {
            return dateNum;
        }

        public int getEmoji() {
            return emoji;
        }

        /**
         * Returns the list itself, not a copy, so entries added to it bypass the max and min
         * tracking in addWeight.
         */
        public ArrayList<WeightChart> getList() {
            return list;
        }

        public float getMaxWeight() {
            return maxWeight;
        }

        public float getMinWeight() {
            return minWeight;
        }

        public int getTargetType() {
            return targetType;
        }

        public Date getTime() {
            return time;
        }

        public float getWeightChange() {
            return weightChange;
        }

        public void setCurrentWeight(float currentWeight) {
            this.currentWeight = currentWeight;
        }

        public void setDateNum(int dateNum) {
            this.dateNum = dateNum;
        }

        public void setEmoji(int emoji) {
            this.emoji = emoji;
        }

        public void setMaxWeight(float maxWeight) {
            this.maxWeight = maxWeight;
        }

        public void setMinWeight(float minWeight) {
            this.minWeight = minWeight;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        public void setTime(Date time) {
            this.time = time;
        }

        public void setWeightChange(float weightChange) {
            this.weightChange = weightChange;
        }
    }
}
