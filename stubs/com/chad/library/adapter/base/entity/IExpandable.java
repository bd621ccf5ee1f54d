// Stands in for BaseRecyclerViewAdapterHelper 2.x's IExpandable: an item whose sub items the
// adapter shows below it (expand) or hides (collapse).
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** The depth of the item, 0 for a top-level row. */
    int getLevel();
}
