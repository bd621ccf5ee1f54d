/*
 * Draws a divider drawable against one edge of a view, just outside that view's margins, by
 * setting the drawable's bounds and drawing it on the given canvas. Plain forms span the view plus
 * its margins. Overflow forms also reach past both ends, by the intrinsic width for top and bottom
 * strips and by the intrinsic height for left and right strips. Strip thickness comes from the
 * intrinsic height for horizontal strips and the intrinsic width for vertical ones, and a drawable
 * with no intrinsic size reports -1.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class DividerDrawUtils {
    /**
     * Example: view left 100, right 400, bottom 500, all margins 10, intrinsic width 4 and height
     * 2. The bounds are 86 to 414 horizontally and 510 to 512 vertically.
     */
    public static void drawBottomOverflow(Canvas canvas, Drawable divider, View view, ViewGroup.MarginLayoutParams lp) {
        int left = view.getLeft() - lp.leftMargin - divider.getIntrinsicWidth();
        int right = view.getRight() + lp.rightMargin + divider.getIntrinsicWidth();
        int top = view.getBottom() + lp.bottomMargin;
        int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * Without the overflow, the same numbers give a horizontal span of 90 to 410.
     */
    public static void drawBottom(Canvas canvas, Drawable divider, View view, ViewGroup.MarginLayoutParams lp) {
        int left = view.getLeft() - lp.leftMargin;
        int right = view.getRight() + lp.rightMargin;
        int top = view.getBottom() + lp.bottomMargin;
        int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    public static void drawLeftOverflow(Canvas canvas, Drawable divider, View view, ViewGroup.MarginLayoutParams lp) {
        int top = view.getTop() - lp.topMargin - divider.getIntrinsicHeight();
        int bottom = view.getBottom() + lp.bottomMargin + divider.getIntrinsicHeight();
        int right = view.getLeft() - lp.leftMargin;
        int left = right - divider.getIntrinsicWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * Example: left 100, leftMargin 10 and intrinsic width 4 give right 90 and left 86, and the
     * strip's height is the view plus its top and bottom margins.
     */
    public static void drawLeft(Canvas canvas, Drawable divider, View view, ViewGroup.MarginLayoutParams lp) {
        int top = view.getTop() - lp.topMargin;
        int bottom = view.getBottom() + lp.bottomMargin;
        int right = view.getLeft() - lp.leftMargin;
        int left = right - divider.getIntrinsicWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * Mirror of drawLeftOverflow: the strip starts at the outer edge of the right margin and grows
     * rightward.
     */
    public static void drawRightOverflow(Canvas canvas, Drawable divider, View view, ViewGroup.MarginLayoutParams lp) {
        int top = view.getTop() - lp.topMargin - divider.getIntrinsicHeight();
        int bottom = view.getBottom() + lp.bottomMargin + divider.getIntrinsicHeight();
        int left = view.getRight() + lp.rightMargin;
        int right = left + divider.getIntrinsicWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    public static void drawRight(Canvas canvas, Drawable divider, View view, ViewGroup.MarginLayoutParams lp) {
        int top = view.getTop() - lp.topMargin;
        int bottom = view.getBottom() + lp.bottomMargin;
        int left = view.getRight() + lp.rightMargin;
        int right = left + divider.getIntrinsicWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * Mirror of drawBottomOverflow: the strip ends at the outer edge of the top margin and grows
     * upward by the intrinsic height.
     */
    public static void drawTopOverflow(Canvas canvas, Drawable divider, View view, ViewGroup.MarginLayoutParams lp) {
        int left = view.getLeft() - lp.leftMargin - divider.getIntrinsicWidth();
        int right = view.getRight() + lp.rightMargin + divider.getIntrinsicWidth();
        int bottom = view.getTop() - lp.topMargin;
        int top = bottom - divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    public static void drawTop(Canvas canvas, Drawable divider, View view, ViewGroup.MarginLayoutParams lp) {
        int left = view.getLeft() - lp.leftMargin;
        int right = view.getRight() + lp.rightMargin;
        int bottom = view.getTop() - lp.topMargin;
        int top = bottom - divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }


}
