/*
 * Concrete subclass of MessageListBinding that finds the title container, left image and title
 * text by id and hands them to the base constructor. It has no variables and observes no fields.
 * Its dirty flag therefore only records whether the first pass has run: the constructor calls
 * invalidateAll, and executeBindings clears the flag without touching any view.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class TitleBarBinding extends MessageListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root view and slots 1 to 3 come from these ids, which is why mapBindings
        // is asked for 4 slots.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.relativeLayout_title, 1);
        sparseIntArray.put(R.id.id_left_iv, 2);
        sparseIntArray.put(R.id.id_title_tv, 3);
    }

    /**
     * All bits are set at first, so hasPendingBindings reports true before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change notification ever requests a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x01L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clears the flag so hasPendingBindings turns false after one pass; there is nothing to
        // apply to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int index, @Nullable Object variable) {
        // Returns true for any id and value and stores nothing.
        return true;
    }

    private TitleBarBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The 0 declares no observable fields; arguments follow the base constructor's order,
        // image, title, container, not slot order.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3], (RelativeLayout) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root view's binding tag once it has been located.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
