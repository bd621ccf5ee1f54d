/*
 * Declares setters for a load listener, an editable flag and a tab index, plus getters for a title
 * and that index.
 */
package com.calmedor.weightrecord.ui.sign.daydetail;

import com.calmedor.weightrecord.ui.sign.DayDetailFragment;

public interface DayDetailCallback {
    void setListener(DayDetailFragment.OnLoadDataListener onLoadDataListener);

    void setEditable(boolean b);

    String getTitle();

    void setTabIndex(int tabIndex);

    int getTabIndex();
}
