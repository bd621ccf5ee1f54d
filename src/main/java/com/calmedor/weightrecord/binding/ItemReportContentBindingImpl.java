/*
 * Concrete binding that copies a WeekReportSummary into seven of its eight views: five texts, a
 * solid colour on btnLl and an image resource on ivTip. sViewsWithIds is null, so mapBindings
 * finds every slot of the eight-slot array by binding tag rather than by id, and the constructor
 * clears each tag afterwards. setItemData sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings, which runs after either, reads every getter once and writes all seven views
 * together.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.common.bean.WeekReportSummary;

public class ItemReportContentBindingImpl extends ItemReportContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final TextView tvTitle;

  /**
   * ivTip and tvTitle are kept private here. They get values from itemData but are not exposed
   * through the parent class.
   */
  @NonNull
  private final ImageView ivTip;

  public ItemReportContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root RelativeLayout in slot 0 and seven descendants in slots 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemReportContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable field is registered, so only setItemData and invalidateAll can
    // trigger a refresh. These slot indexes must stay consistent with the ones read below for
    // ivTip (1) and tvTitle (4).
    super(bindingComponent, root, 0
        , (com.calmedor.weightrecord.ui.view.RoundLinearLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.btnLl.setTag(null);
    this.ivTip = (android.widget.ImageView) bindings[1];
    this.ivTip.setTag(null);
    this.tvTitle = (android.widget.TextView) bindings[4];
    this.tvTitle.setTag(null);
    this.phaseTv.setTag(null);
    this.relativeLayout.setTag(null);
    this.textViewLastWeight.setTag(null);
    this.textViewWeek.setTag(null);
    this.textViewWeightChange.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag word starts with every bit set, and this narrows it to 0x2. Together with 0x1,
        // that bit forms the 0x3 mask executeBindings tests.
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
    // 6 is the only variable id accepted. Other ids return false and leave itemData unchanged.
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
      // Sets the itemData bit. notifyPropertyChanged(6) then informs listeners, and requestRebind
      // schedules executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so later changes inside the same summary object reach the views only if
    // setItemData is called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock lets a setItemData made during this pass set
      // new bits and schedule another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemDataWeightChangeStr = null;
    java.lang.String itemDataWeek = null;
    java.lang.String itemDataPhase = null;
    java.lang.String itemDataDate = null;
    int itemDataBgResourceId = 0;
    com.calmedor.weightrecord.common.bean.WeekReportSummary itemData = this.itemData;
    java.lang.String itemDataLastWeightStr = null;
    int skinColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {

                // With a null itemData the getters are skipped. Every text is then set to null and
                // both int values stay 0, so setSolidColor gets colour 0 and setImageResource gets
                // resource id 0.
                if (itemData != null) {
                    // read itemData.weightChangeStr
                    itemDataWeightChangeStr = itemData.getWeightChangeStr();
                    // read itemData.week
                    itemDataWeek = itemData.getWeek();
                    // read itemData.phase
                    itemDataPhase = itemData.getPhase();
                    // read itemData.date
                    itemDataDate = itemData.getDate();
                    // read itemData.bgResourceId
                    itemDataBgResourceId = itemData.getBgResourceId();
                    // read itemData.lastWeightStr
                    itemDataLastWeightStr = itemData.getLastWeightStr();
                    // read itemData.skinColor
                    skinColor = itemData.getSkinColor();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // All seven setters run whenever any bit in 0x3 is set, so one changed value still
        // rewrites every view.
        com.calmedor.weightrecord.ui.adapter.BindingAdapters.setSolidColor(this.btnLl, skinColor);
        com.calmedor.weightrecord.ui.adapter.BindingAdapters.setImageResource(this.ivTip, itemDataBgResourceId);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phaseTv, itemDataPhase);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLastWeight, itemDataLastWeightStr);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewWeek, itemDataWeek);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewWeightChange, itemDataWeightChangeStr);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemData
      flag 1 (0x2L): null
    flag mapping end*/
}
