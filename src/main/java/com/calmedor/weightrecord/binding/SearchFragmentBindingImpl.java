/*
 * Binds one piece of view-model state, the listVisibility ObservableField, to the RecyclerView's
 * visibility. setViewModel and each change to that field set a bit in mDirtyFlags and lead to
 * executeBindings. executeBindings re-reads the field, moves the listener to whichever field
 * object the current view model returns, and applies the value. mDirtyFlags is shared between
 * these callers and guarded by synchronized(this).
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel;

public class SearchFragmentBindingImpl extends SearchFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the refresh layout and progress bar are found by view id, into slots 2 and 3; the
        // root and the RecyclerView fill slots 0 and 1 through layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_layout, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }

    public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for listVisibility.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[3]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (SmartRefreshLayout) bindings[2]
            );
        // The tag-mapped views have their layout tags cleared once found.
        this.rlRoot.setTag(null);
        this.rvFood.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 keeps every bit set until invalidateAll() narrows it to 0x4 at the end of the constructor. Bits: 0x1
     * means listVisibility changed, 0x2 means the view model was replaced, 0x4 means full refresh.
     * executeBindings() acts on any of them through mask 0x7.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
          // Only the viewModel id is accepted; other ids return false, and a value of another type
          // throws ClassCastException.
          if (15 == variableId) {
            setViewModel((SearchFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings read listVisibility from the new view model and move
            // the listener to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the slot that executeBindings registers for listVisibility,
                // which the unchecked cast relies on.
                return onChangeViewModelVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(ObservableField<Integer> ViewModelVisibility, int fieldId) {
        // ObservableField.set notifies with field id 0, so a new value sets 0x1; returning true
        // tells the base class to schedule a rebind.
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
            // Flags are taken and cleared together, so a change arriving mid-bind sets a fresh bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelVisibilityGet = null;
        int viewModelVisibilityViewVISIBLEViewGONE = 0;
        SearchFragmentViewModel viewModel = this.viewModel;
        ObservableField<Integer> viewModelVisibility = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.listVisibility
                    viewModelVisibility = viewModel.getListVisibility();
                }
                // Registering on every bind moves the listener when the view model hands back a
                // different field; with a null view model, null is passed and the old listener is
                // dropped.
                updateRegistration(0, viewModelVisibility);


                if (viewModelVisibility != null) {
                    // read viewModel.listVisibility.get()
                    viewModelVisibilityGet = viewModelVisibility.get();
                }


                // unbox the visibility, null becomes 0
                viewModelVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelVisibilityGet);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // 0 equals View.VISIBLE, so a null view model or empty field shows the list; any other
            // stored Integer goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE
            // or GONE.
            this.rvFood.setVisibility(viewModelVisibilityViewVISIBLEViewGONE);
        }
    }

}
