/*
 * Binds view_recently_search, whose only mapped view is its root LinearLayout at slot 0. It has no
 * variables and observes nothing, so executeBindings just clears the dirty bits.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RecentlySearchViewBindingImpl extends RecentlySearchViewBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;


  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
        // No views are located by id; the root reaches slot 0 through its tag.
        sViewsWithIds = null;
    }

  public RecentlySearchViewBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // One slot is enough, because only the root container is mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
  private RecentlySearchViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the binding tag that was used to find the container.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits under the lock is the whole pass; afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffff_ffff_ffff_ffffL;
}
