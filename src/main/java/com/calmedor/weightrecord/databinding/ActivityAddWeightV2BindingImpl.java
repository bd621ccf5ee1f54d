/*
 * Turns an inflated activity_add_weight_v2 tree into a binding by collecting its views into a
 * 28-slot array and passing them to the parent constructor. The static table maps each view id to
 * a slot. mapBindings fills the array from the root, and the private constructor casts the slots
 * into fields, tags the root and calls invalidateAll. A long, mDirtyFlags, guarded by the object
 * lock, records pending work. executeBindings only clears it, so a rebind writes nothing to the
 * views, and setValue merely stores the string.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huantansheng.easyphotos.R;

public class ActivityAddWeightV2BindingImpl extends ActivityAddWeightV2Binding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to descend into.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root, which is why numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        // These two ids are read from the imported com.huantansheng.easyphotos.R class; the
        // remaining ids use the app's R by full name.
        sViewsWithIds.put(R.id.id_left_layout, 1);
        sViewsWithIds.put(R.id.id_left_iv, 2);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.title_tv, 3);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.next_ll, 4);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.sure_tv, 5);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.recycler_view, 6);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.content_ll, 7);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.text_input_et, 8);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.nine_grid_layout, 9);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.cl_weight, 10);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.tv_weight, 11);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.tv_weight_contrast, 12);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.iv_weight, 13);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.ll_weight_tag, 14);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.tv_weight_tag_name, 15);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.tv_weight_tag, 16);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.label_flow_layout, 17);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.fast_add_tag_layout, 18);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.tag_horizontal_rv, 19);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.ll_body_fat, 20);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.tv_body_fat, 21);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.time_ll, 22);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.time_text_tv, 23);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.time_value_tv, 24);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.time_right_iv, 25);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.tv_body_photo_guide, 26);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.iv_body_photo_guide, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddWeightV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root at index 0 plus the 27 ids in the table, numbered 1 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityAddWeightV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. Each argument follows the parent's parameter order, for
        // example clWeight first from slot 10 and contentLl from slot 7.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (com.calmedor.weightrecord.ui.view.ClickFlowFlowLayout) bindings[17]
            , (com.calmedor.weightrecord.ui.view.RoundLinearLayout) bindings[20]
            , (com.calmedor.weightrecord.ui.view.RoundRelativeLayout) bindings[14]
            , (com.calmedor.weightrecord.ui.view.RoundLinearLayout) bindings[4]
            , (com.calmedor.weightrecord.ui.view.nine.WeightPhotoGridView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.calmedor.weightrecord.ui.view.FadingEdgeRecyclerView) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 is the layout's root, a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view before setRootTag stores this binding there, so a later
        // bind on the same view finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come last, after all fields are set, because it schedules a rebind that may run
        // against them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
                // Here a single bit, 0x2, is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as every write to mDirtyFlags, so a value cleared by
            // executeBindings on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted and routed to setValue. A non-String object throws
        // ClassCastException, while null is allowed.
        if (14 == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValue(@Nullable java.lang.String Value) {
        // Only stores the field: no dirty bit is set and no rebind is requested, so the views and
        // hasPendingBindings stay unchanged.
        this.mValue = Value;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all pending bits and writes no views; afterwards hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
