/*
 * Builds the binding for activity_report_danmu by collecting its views into a 22-slot array and
 * handing them to the parent constructor in field order. The static table gives each id its slot,
 * and mapBindings fills the array from the root. The private constructor then casts the slots,
 * tags the root and calls invalidateAll. The dirty-flag long is the only state. executeBindings
 * just clears it, and setVariable stores nothing.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class ActivityReportDanmuBindingImpl extends ActivityReportDanmuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no sub-layouts.
        sIncludes = null;
        // Maps view ids to array slots starting at 1, because slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout_title, 1);
        // This id is read from the com.huantansheng.easyphotos.R class by full name; the others
        // use the imported app R.
        sViewsWithIds.put(com.huantansheng.easyphotos.R.id.id_left_iv, 2);
        sViewsWithIds.put(R.id.id_title_tv, 3);
        sViewsWithIds.put(R.id.next_ll, 4);
        sViewsWithIds.put(R.id.sure_tv, 5);
        sViewsWithIds.put(R.id.report_content_tv, 6);
        sViewsWithIds.put(R.id.rl1, 7);
        sViewsWithIds.put(R.id.rl2, 8);
        sViewsWithIds.put(R.id.rl3, 9);
        sViewsWithIds.put(R.id.rl4, 10);
        sViewsWithIds.put(R.id.rl5, 11);
        sViewsWithIds.put(R.id.rl6, 12);
        sViewsWithIds.put(R.id.rl7, 13);
        sViewsWithIds.put(R.id.rl8, 14);
        sViewsWithIds.put(R.id.rl9, 15);
        sViewsWithIds.put(R.id.rl10, 16);
        sViewsWithIds.put(R.id.rl11, 17);
        sViewsWithIds.put(R.id.rl12, 18);
        sViewsWithIds.put(R.id.rl13, 19);
        sViewsWithIds.put(R.id.private_ll, 20);
        sViewsWithIds.put(R.id.private_iv, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityReportDanmuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at index 0 plus the 21 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityReportDanmuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so for example rl10, the
        // ninth row argument, comes from slot 16.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.calmedor.weightrecord.ui.view.RoundLinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[7]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[16]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[17]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[18]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[19]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[8]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[9]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[10]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[11]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[12]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[13]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[14]
            , (com.calmedor.weightrecord.ui.view.SingRadioLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the layout's root, a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can then store this binding on it for later
        // bind lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the scheduled rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit, 0x1; any nonzero value keeps hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and ignores the object, since this layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending bits without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
