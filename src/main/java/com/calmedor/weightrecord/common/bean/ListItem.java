package com.calmedor.weightrecord.common.bean;

/**
 * A row of a grouped list (CRecyclerViewAdapter, ListViewHelper): its type picks the row layout,
 * and type 0 marks a group header.
 */
public class ListItem {
    private int type;

    public int getType() {
        return type;
    }

    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
