/*
 * Binds the tag manager layout by locating twenty views plus the root ConstraintLayout and handing
 * them to TagManagerBinding, and it keeps a keyword variable. No view in this binding depends on
 * data, so executeBindings only clears the dirty flags and onFieldChange never reports a change.
 * Some ids are read from the easyphotos library's R class, others from this app's R or given as
 * raw numbers, and the slot each id maps to fixes which constructor argument receives that view.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.FlowLayout;
import com.huantansheng.easyphotos.R;
import com.calmedor.weightrecord.ui.view.MaxHeightScrollView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TagManagerBindingImpl extends TagManagerBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry sends a view id to its index in the bindings array; index 0 is the root, found
     * through its binding tag rather than by id.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.id_left_layout, 1);
        sViewsWithIds.put(R.id.id_left_iv, 2);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.title_tv, 3);
        sViewsWithIds.put(2131297571, 4);
        sViewsWithIds.put(2131298081, 5);
        sViewsWithIds.put(2131297949, 6);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.flow_edit_layout, 7);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.tag_sv, 8);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.content_ll, 9);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.custom_label_layout, 10);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.custom_manager_ll, 11);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.custom_manager_iv, 12);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.custom_label_flow_layout, 13);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.empty_custom_label_tv, 14);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.weight_label_layout, 15);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.tag_manager_ll, 16);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.tag_manager_iv, 17);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.weight_label_flow_layout, 18);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.empty_weight_label_tv, 19);
        sViewsWithIds.put(com.calmedor.weightrecord.R.id.search_rv, 20);
    }

    /**
     * Starts at -1 so hasPendingBindings is true until the first pass; invalidateAll then sets it
     * to the single full-refresh bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public TagManagerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 21 is the array size: the root at index 0 plus indices 1 through 20 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the keyword variable id; returning false for other ids tells the caller the
        // variable does not belong to this layout.
        if (14 == variableId) {
            setKeyword((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding is built with zero observable fields, so there is never a local field id to
        // route.
        return false;
    }

    @Override
    public void setKeyword(@androidx.annotation.Nullable String Value) {
        // Only stores the value in the inherited field; no dirty bit is set and no rebind is asked
        // for, and no view reads the keyword.
        this.keyword = Value;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is what makes hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }

    private TagManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches the empty onFieldChange; the casts follow the parameter order
        // of TagManagerBinding's constructor, so moving a slot changes which field gets which
        // view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (TagFlowLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (AppCompatImageView) bindings[12]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (FlowLayout) bindings[7]
            , (AppCompatImageView) bindings[2]
            , (View) bindings[1]
            , (RoundLinearLayout) bindings[4]
            , (MaxHeightScrollView) bindings[6]
            , (RecyclerView) bindings[20]
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[17]
            , (LinearLayout) bindings[16]
            , (NestedScrollView) bindings[8]
            , (TextView) bindings[3]
            , (TagFlowLayout) bindings[18]
            , (LinearLayout) bindings[15]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the binding marker from the layout before setRootTag
        // stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
