/*
 * Fills a report row from a ReportItem: a button background colour, an icon and four text lines
 * for phase, week, last weight and weight change. The constructor maps the views into an
 * eight-slot array and calls invalidateAll to schedule the first pass. setReportItem stores the
 * item, sets bit 0x1 of mDirtyFlags and requests a rebind. executeBindings then reads and clears
 * the flags under the lock, reads six values and writes them. The colour and icon go through the
 * app's BindingAdapters, and the texts through the standard setText adapter.
 */
package com.calmedor.weightrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class ItemReportContentBindingImpl extends ItemReportContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is the only view with an id but no expression. Slots 0 to 6 are found by their
        // binding tags, with slot 0 as the root.
        sViewsWithIds.put(R.id.ll_week, 7);
    }
    @NonNull
    private final android.widget.ImageView ivIcon;

    public ItemReportContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, numbered 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemReportContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes relativeLayout2. Slot 6 is the round button layout, and slots
        // 2 to 5 are the week, phase, last weight and change texts.
        super(bindingComponent, root, 0
            , (com.calmedor.weightrecord.ui.view.RoundLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.btnLl.setTag(null);
        // The icon view is held here because the parent declares no field for it.
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.phaseTv.setTag(null);
        this.relativeLayout2.setTag(null);
        this.textViewLastWeight.setTag(null);
        this.textViewWeek.setTag(null);
        this.textViewWeightChange.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so all six views are written once, with 0 and null values if no
        // item is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so edits inside a ReportItem show only after setReportItem is called
        // again.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because the 0x3 mask in executeBindings accepts it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either flag bit waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 belongs to this row, and other ids return false. A non-ReportItem value makes
        // the cast throw.
        if (6 == variableId) {
            setReportItem((com.calmedor.weightrecord.common.bean.ReportItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReportItem(@Nullable com.calmedor.weightrecord.common.bean.ReportItem ReportItem) {
        this.mReportItem = ReportItem;
        synchronized(this) {
            // ORed so that a pending 0x2 invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The locked copy-and-clear lets a setter call during the writes below schedule
            // another pass rather than be lost.
            mDirtyFlags = 0;
        }
        com.calmedor.weightrecord.common.bean.ReportItem reportItem = this.mReportItem;
        int reportItemBtnBackground = 0;
        int reportItemIcon = 0;
        java.lang.String reportItemWeightChange = null;
        java.lang.String reportItemPhase = null;
        java.lang.String reportItemWeek = null;
        java.lang.String reportItemLastWeight = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no item, both ints stay 0 and all four strings stay null.
                if (reportItem != null) {
                    // read reportItem.btnBackground
                    reportItemBtnBackground = reportItem.getBtnBackground();
                    // read reportItem.icon
                    reportItemIcon = reportItem.getIcon();
                    // read reportItem.weightChange
                    reportItemWeightChange = reportItem.getWeightChange();
                    // read reportItem.phase
                    reportItemPhase = reportItem.getPhase();
                    // read reportItem.week
                    reportItemWeek = reportItem.getWeek();
                    // read reportItem.lastWeight
                    reportItemLastWeight = reportItem.getLastWeight();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Background and icon are plain ints handed to BindingAdapters, which decides
            // what 0 means.
            com.calmedor.weightrecord.ui.adapter.BindingAdapters.setSolidColor(this.btnLl, reportItemBtnBackground);
            com.calmedor.weightrecord.ui.adapter.BindingAdapters.setImageResource(this.ivIcon, reportItemIcon);
            // The four strings are passed straight through, and each is null when no item is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phaseTv, reportItemPhase);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLastWeight, reportItemLastWeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewWeek, reportItemWeek);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewWeightChange, reportItemWeightChange);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportItem
        flag 1 (0x2L): null
    flag mapping end*/
}
