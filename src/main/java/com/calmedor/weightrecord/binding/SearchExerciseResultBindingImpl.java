/*
 * Concrete binding for the search-result fragment that keeps the recent-search label's visibility
 * in step with an observable integer read from the view model. Assigning a model, calling
 * invalidateAll or receiving a change notification from that observable each sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the
 * lock, re-registers the observable from the current model and applies its value with
 * setVisibility. No other view is driven by data; the rest are only looked up.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.BR;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel;

public class SearchExerciseResultBindingImpl extends SearchExerciseResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 and 4 plus slot 2 are found by id; slots 0 and 1, the root and the recent-search
        // label, are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_suggest_label, 2);
        sViewsWithIds.put(R.id.fl_suggest, 3);
        sViewsWithIds.put(R.id.rv_search_food, 4);
    }

    public SearchExerciseResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchExerciseResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable local field, matching registration slot 0 used in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.calmedor.weightrecord.ui.view.FlowLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rlRoot.setTag(null);
        this.tvRecentlySearchLabel.setTag(null);
        // Marks the root as owned by this binding before the first pass is scheduled.
        setRootTag(root);
        // Starts with the invalidateAll bit so the first pass always runs; with no model the label
        // gets 0, which is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // True while any bit is set, including the all-ones starting value.
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but executeBindings checks all three bits with one
                // mask, so any bits it overwrites would still have led to the same full refresh.
                mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((SearchExerciseFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the observable registered in executeBindings; any other slot returns
                // false and triggers no rebind.
                return onChangeViewModelRecentlySearchVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRecentlySearchVisibility(ObservableField<Integer> ViewModelRecentlySearchVisibility, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0; a notification for any specific
        // property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 makes the next pass re-read the observable from the new model; listeners are
            // notified of the property before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets changes that arrive during this pass set
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRecentlySearchVisibilityGet = 0;
        com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRecentlySearchVisibility = null;

        // 0x7 is 0x1|0x2|0x4, so a field change, a new model or invalidateAll each redo the whole
        // read and update.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recentlySearchVisibility
                    viewModelRecentlySearchVisibility = viewModel.getProgressVisibility();
                }
                // Registering null when there is no model or field drops the listener on the
                // previously observed field, so an old model stops causing rebinds.
                updateRegistration(0, viewModelRecentlySearchVisibility);

                if (viewModelRecentlySearchVisibility != null) {
                    // read viewModel.recentlySearchVisibility.get()
                    viewModelRecentlySearchVisibilityGet = safeUnbox(viewModelRecentlySearchVisibility.get());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model, null field or null value all reach here as 0.
            this.tvRecentlySearchLabel.setVisibility(viewModelRecentlySearchVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.recentlySearchVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/


}
