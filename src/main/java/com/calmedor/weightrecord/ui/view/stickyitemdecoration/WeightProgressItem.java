/*
 * Plain mutable implementation of StickyItemInfo, with static builders that turn ProgressResponse
 * lists into item lists meant to be indexed by adapter position. getGroupId returns startDateNum,
 * so neighbouring items with the same start date are joined by the timeline. buildProgressItems,
 * buildPlaceholderItems and buildSingleHeaderItems put a default, non-header item at index 0,
 * matching the decoration's skipping of position 0. Items left at defaults have type 0 and icon 0,
 * so they get no marker.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Color;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.ProgressResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: StickyItemInfo的实现类<br/>
 */
public class WeightProgressItem implements StickyItemInfo {
    private int color;//颜色
    private int iconRes;//图标资源
    /**
     * Private with no setter, so only the builders in this class set it.
     */
    private boolean header;
    private int startDateNum;
    private boolean showDifferent;
    private boolean lastItem;//最后一天
    private int itemType;


    public WeightProgressItem() {

    }

    public WeightProgressItem(int color, int iconRes) {
        this.color = color;
        this.iconRes = iconRes;
    }

    /**
     * Returns one more item than dataList holds: index 0 is a default item with group 0 and type
     * 0, then one header item per response in the same order.
     */
    @org.jetbrains.annotations.Nullable
    public static List<WeightProgressItem> buildProgressItems(@org.jetbrains.annotations.NotNull ArrayList<ProgressResponse> dataList, boolean isMe) {
        List<WeightProgressItem> items = new ArrayList<>();
        WeightProgressItem item_1 = new WeightProgressItem();
        item_1.header = false;
        items.add(item_1);
        if (isMe) {
            for (ProgressResponse data : dataList) {
                WeightProgressItem item = new WeightProgressItem();
                // A visibility of 2 selects the parsed color; every other value gives white.
                if (data.getVisible() == 2) {
                    item.setColor(Color.parseColor("#1A333333"));
                } else {
                    item.setColor(Color.WHITE);
                }
                // firstUnVisible 1 to 4 picks one of four icons; any other value leaves iconRes 0,
                // so the decoration draws a circle.
                if (data.getFirstUnVisible() == 1) {
                    item.setIconRes(R.drawable.ic_slim_line_privacy_public);
                } else if (data.getFirstUnVisible() == 2) {
                    item.setIconRes(R.drawable.ic_slim_line_privacy_safe);
                } else if (data.getFirstUnVisible() == 3) {
                    item.setIconRes(R.drawable.ic_slim_line_privacy_fans);
                } else if (data.getFirstUnVisible() == 4) {
                    item.setIconRes(R.drawable.ic_slim_line_privacy_circle);
                }
                item.setStartDateNum(data.getStartDateNum());
                item.setItemType(data.getItemType());
                item.header = true;
                // Makes the decoration leave 2 dp gaps around the markers of last-day items.
                item.setShowDifferent(true);
                item.setLastItem(data.isLastDay());
                items.add(item);
            }
        } else {
            // The other branch sets no icons and no extra gaps, so markers are plain white
            // circles.
            for (ProgressResponse data : dataList) {
                WeightProgressItem item = new WeightProgressItem();
                item.setColor(Color.WHITE);
                item.setStartDateNum(data.getStartDateNum());
                item.setItemType(data.getItemType());
                item.header = true;
                item.setShowDifferent(false);
                item.setLastItem(data.isLastDay());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Two default non-header items, both with type 0 and group 0, so nothing is marked.
     */
    public static List<WeightProgressItem> buildPlaceholderItems() {
        List<WeightProgressItem> items = new ArrayList<>();
        WeightProgressItem item_1 = new WeightProgressItem();
        item_1.header = false;
        items.add(item_1);
        WeightProgressItem item = new WeightProgressItem();
        item.header = false;
        items.add(item);
        return items;
    }

    /**
     * A single default item at index 0 with header false.
     */
    public static List<WeightProgressItem> buildSingleHeaderItems() {
        List<WeightProgressItem> items = new ArrayList<>();
        WeightProgressItem item_1 = new WeightProgressItem();
        item_1.header = false;
        items.add(item_1);
        return items;
    }

    /**
     * One item carrying the parsed color and the lock icon; header, type and group stay at their
     * defaults.
     */
    public static List<WeightProgressItem> buildLockedItems() {
        List<WeightProgressItem> items = new ArrayList<>();
        items.add(new WeightProgressItem(Color.parseColor("#f36c60"), R.drawable.ic_time_lock));
        return items;
    }

    @Override
    public int getGroupId() {
        return startDateNum;
    }

    @Override
    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    @Override
    public boolean isShowDifferent() {
        return showDifferent;
    }

    public void setShowDifferent(boolean different) {
        this.showDifferent = different;
    }


    @Override
    public boolean isHeader() {
        return header;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    /**
     * Returns the same value as getIconRes.
     */
    public int getIconResource() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStartDateNum(int startDateNum) {
        this.startDateNum = startDateNum;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Unlike buildProgressItems, no leading item is added, so response i becomes item i.
     */
    @org.jetbrains.annotations.Nullable
    public static List<WeightProgressItem> buildItemsFromResponses(@org.jetbrains.annotations.NotNull ArrayList<ProgressResponse> dataList) {
        List<WeightProgressItem> items = new ArrayList<>();
        for (ProgressResponse data : dataList) {
            WeightProgressItem item = new WeightProgressItem();
            // Here a visibility of 1 gives white and every other value the parsed color.
            if (data.getVisible() == 1) {
                item.setColor(Color.WHITE);
            } else {
                item.setColor(Color.parseColor("#1A333333"));
            }
            // Only firstUnVisible 1 sets an icon; showDifferent stays false for all items.
            if (data.getFirstUnVisible() == 1) {
                item.setIconRes(R.drawable.ic_time_lock);
            }
            item.setStartDateNum(data.getStartDateNum());
            item.setItemType(data.getItemType());
            item.header = true;
            item.setLastItem(data.isLastDay());
            items.add(item);
        }
        return items;
    }
}
