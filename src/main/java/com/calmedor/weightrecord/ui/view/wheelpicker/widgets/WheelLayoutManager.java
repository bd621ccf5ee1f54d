/*
 * Declares the layout values a wheel picker needs: padding bounds, width, read-only height, scroll
 * offset and item count.
 */
package com.calmedor.weightrecord.ui.view.wheelpicker.widgets;

public interface WheelLayoutManager {
    void setBounds(int paddingLeft, int paddingTop);

    int getWidth();

    void setWidth(int width);

    int getHeight();

    int getOffset();

    void setOffset(int offset);

    int getItemCount();

    void setItemCount(int itemCount);
}
