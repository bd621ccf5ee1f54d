/*
 * Binds a SearchFragmentViewModel to a layout made of a root RelativeLayout, a RecyclerView, a
 * SmartRefreshLayout and a progress bar, and drives only the RecyclerView's visibility.
 * setViewModel and changes to the view model's listVisibility field mark bits in mDirtyFlags and
 * ask for a rebind. executeBindings then snapshots and clears the bits, registers the current
 * field and pushes its value into rvFood. The constructor must map the views before calling
 * invalidateAll, which triggers the first pass.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huantansheng.easyphotos.R;

public class FragmentCategoryFoodListBindingImpl extends FragmentCategoryFoodListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives id-only views fixed indexes in the mapped array. Index 2 becomes srlLayout and index 3
     * becomes loading.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // id of the refresh layout
        sViewsWithIds.put(2131299310, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }

    public FragmentCategoryFoodListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root, 1 is the tagged RecyclerView, and 2 and 3
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryFoodListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is tracked, and registration slot 0 holds listVisibility.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        // Removes the mapping tags from the bound views now that fields hold them.
        this.rlRoot.setTag(null);
        this.rvFood.setTag(null);
        setRootTag(root);
        // Bit 0x4 makes the first executeBindings apply the visibility whether or not a view model
        // exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, because 0x4 by itself already matches the 0x7 mask.
                mDirtyFlags = 0x4L;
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
        // Accepts variable id 15 only. Other ids return false and change nothing.
        if (15 == variableId) {
            setViewModel((com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a new view model; notifyPropertyChanged(15) then tells this
            // binding's own listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onListVisibilityChanged(androidx.databinding.ObservableField<java.lang.Integer> listVisibility, int fieldId) {
        // Only field id 0, which ObservableField sends when its value is set, counts as a change.
        // Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change made during this pass sets new
            // bits for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelListVisibility = null;
        java.lang.Integer viewModelListVisibilityGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility = 0;
        com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel viewModel = this.viewModel;

        // 0x7 = field (0x1) | view model (0x2) | invalidate all (0x4), so any pending bit re-reads
        // the value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getListVisibility()
                    viewModelListVisibility = viewModel.getListVisibility();
                }
                // Registering the current field, or null, drops the listener left on a field from
                // a previous view model.
                updateRegistration(0, viewModelListVisibility);


                if (viewModelListVisibility != null) {
                    // read viewModel.getListVisibility().get()
                    viewModelListVisibilityGet = viewModelListVisibility.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getListVisibility().get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelListVisibilityGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.rvFood.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getListVisibility()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
