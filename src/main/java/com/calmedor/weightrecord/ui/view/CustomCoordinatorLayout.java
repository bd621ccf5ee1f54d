/*
 * Changes the CoordinatorLayout hit test for children so that a child's touch area keeps its left
 * edge and size but has its top moved to a caller-set offsetY.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;


public class CustomCoordinatorLayout extends CoordinatorLayout {
    private float offsetY = 0;

    public void setOffsetY(float y){
        offsetY=y;
    }

    public CustomCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isPointInChildBounds(@NonNull View child, int x, int y) {
        Rect rect = new Rect();
        rect.set(0, 0, child.getWidth(), child.getHeight());
        offsetDescendantRectToMyCoords(child, rect);
        // offsetTo keeps the width and height, so a 200px-tall child with offsetY 100 takes
        // touches at y from 100 up to 299, wherever it is drawn.
        rect.offsetTo(rect.left,(int) offsetY);
        return rect.contains(x, y);
    }
}
