/*
 * Describes one area to highlight over a view: the rectangle it takes for a given view, its
 * padding, corner radius and shape, plus optional extra options, which may be null.
 */
package com.calmedor.weightrecord.ui.view.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 高亮的view信息描述
 */
public interface HighLight {

    enum Shape {
        /**
         * 圆形
         */
        CIRCLE,

        /**
         * 矩形
         */
        RECTANGLE,

        /**
         * 椭圆
         */
        OVAL,
        /**
         * 圆角矩形
         */
        ROUND_RECTANGLE
    }

    RectF getTargetRect(View view);

    int getPadding();

    float getRadius();

    Shape getShape();

    @Nullable
    HighlightOptions getOptions();

}
