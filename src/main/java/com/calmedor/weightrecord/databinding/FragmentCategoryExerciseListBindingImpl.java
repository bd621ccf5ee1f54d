/*
 * Keeps a RecyclerView's visibility in step with the listVisibility field of a
 * SearchFragmentViewModel, inside a layout that also holds a refresh container and a progress bar.
 * setViewModel and changes to the observed field each set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, re-registers the field and applies
 * its value to the list. The constructor maps the views first, then calls invalidateAll so that
 * the first pass runs even before any view model is set.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huantansheng.easyphotos.R;

public class FragmentCategoryExerciseListBindingImpl extends FragmentCategoryExerciseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding tag are placed into the mapped array at these indexes,
     * which is why the constructor can cast bindings[2] and bindings[3].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // id of the refresh layout
        sViewsWithIds.put(2131298055, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }

    public FragmentCategoryExerciseListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: index 0 is the root, index 1 is the tagged list, and indexes 2
        // and 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryExerciseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; its only slot, 0, holds the
        // listVisibility field registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        // Clears the tags used during mapping, since these views are now held in fields.
        this.rootLayout.setTag(null);
        this.foodList.setTag(null);
        setRootTag(root);
        // Seeds bit 0x4 so that the first executeBindings applies the visibility even when no view
        // model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 on its own already passes the 0x7 mask in
                // executeBindings.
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
        // Only variable id 15 is handled. Any other id leaves state untouched and returns false,
        // so the caller knows nothing was applied.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model reference as changed. notifyPropertyChanged(15) then
            // informs the listeners of this binding itself.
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
        // ObservableField reports a value change with field id 0. Other ids return false, and
        // returning true is what lets the base class schedule a rebind.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and is handled in a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelListVisibility = null;
        java.lang.Integer viewModelListVisibilityGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility = 0;
        com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel viewModel = this.mViewModel;

        // 0x7 covers all three bits, so any change re-reads the whole chain from view model to
        // value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getListVisibility()
                    viewModelListVisibility = viewModel.getListVisibility();
                }
                // Passing the current field, even when it is null, moves the listener off a field
                // from an earlier view model.
                updateRegistration(0, viewModelListVisibility);


                if (viewModelListVisibility != null) {
                    // read viewModel.getListVisibility().get()
                    viewModelListVisibilityGet = viewModelListVisibility.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getListVisibility().get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelListVisibilityGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.foodList.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility);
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
