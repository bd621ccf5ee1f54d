/*
 * Concrete binding that writes the month string of a WeekReportSummary into one title text view.
 * mapBindings fills a two-slot array, with the root RelativeLayout at 0 and the text view at 1,
 * both found by their binding tags because sViewsWithIds is null. setItemData sets dirty bit 0x1
 * and invalidateAll sets 0x2. executeBindings clears both under the lock and sets the text when
 * either was set.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.common.bean.WeekReportSummary;

public class ItemReportTitleBindingImpl extends ItemReportTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final TextView tvItemTitle;

  public ItemReportTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the array length: the root plus one text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemReportTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvItemTitle = (android.widget.TextView) bindings[1];
    this.tvItemTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag word starts with every bit set, and this narrows it to 0x2, the invalidate bit
        // covered by the 0x3 mask in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 is the only variable id accepted. Other ids return false.
    if (6 == variableId) {
      setItemData((WeekReportSummary) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemData(@Nullable WeekReportSummary ItemData) {
    this.itemData = ItemData;
    synchronized(this) {
      // notifyPropertyChanged(6) follows so listeners of this binding see the new value, and
      // requestRebind schedules executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so a month changed inside the same summary object appears only
    // after setItemData or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.calmedor.weightrecord.common.bean.WeekReportSummary itemData = this.itemData;
    java.lang.String itemDataMonth = null;

    if ((dirtyFlags & 0x3L) != 0) {

                // A null itemData leaves itemDataMonth null, so the title text is set to null.
                if (itemData != null) {
                    // read itemData.month
                    itemDataMonth = itemData.getMonth();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemDataMonth);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemData
      flag 1 (0x2L): null
    flag mapping end*/
}
