package com.calmedor.weightrecord.db;

/**
 * 数据
 */

public enum WeightType {

    /**
     * Separates chart-style weight data from number-style weight data.
     */
    weightChar,        // 体重图表类
    weightInfo        // 体重数字类
}
