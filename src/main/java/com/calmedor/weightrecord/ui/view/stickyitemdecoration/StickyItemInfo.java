/*
 * Per-position data that GroupItemDecoration reads to place markers, lines and header insets.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

public interface StickyItemInfo {
    int getGroupId();

    boolean isLastItem();

    boolean isShowDifferent();


    boolean isHeader();

    int getIconRes();

    int getColor();

    int getItemType();
}
