/*
 * Binds the fragment_search_exercise_result layout to a SearchExerciseFragmentViewModel, with a
 * single live value: the Integer in the field returned by getProgressVisibility is copied onto the
 * visibility of tvRecentlySearchLabel. setViewModel and changes to that observed field each set a
 * bit in mDirtyFlags and request a rebind. executeBindings then snapshots and clears the bits,
 * moves its listener to the field of the current view model, and writes the visibility.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel;
import com.calmedor.weightrecord.ui.view.FlowLayout;

public class FragmentSearchExerciseResultBindingImpl extends FragmentSearchExerciseResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 4 are filled by id. Slots 0 and 1 (the root and tvRecentlySearchLabel) come
        // from layout tags, which is why only those two have their tags cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_suggest_label, 2);
        sViewsWithIds.put(R.id.fl_suggest, 3);
        sViewsWithIds.put(R.id.rv_search_food, 4);
    }

    // dirty flag
    private  long mDirtyFlags  = -1L;

    public FragmentSearchExerciseResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering slots 0 through 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSearchExerciseResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // There is one observed local field, registered at index 0 in executeBindings.
        super(bindingComponent, root, 1
            , (FlowLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rlRoot.setTag(null);
        this.tvRecentlySearchLabel.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 2 (0x4) so the first pass runs. With no view model the label's
        // visibility unboxes from null to 0, which is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 discards any other bits, which is fine because the 0x7 mask covers
                // every bit.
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
        // 15 is the only variable id handled; a value of another type under that id would fail at
        // the cast.
        if (15 == variableId) {
            setViewModel((SearchExerciseFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchExerciseFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 (0x2) marks a new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other index returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onRecentlySearchVisibilityChange((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles changes to the field registered at index 0. A whole-value change (field id 0) sets
     * bit 0 (0x1) and returns true so that a rebind is scheduled.
     */
    private boolean onRecentlySearchVisibilityChange(ObservableField<Integer> RecentlySearchVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen together under the lock, so changes made during the pass set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRecentlySearchVisibilityGetValue = 0;
        SearchExerciseFragmentViewModel viewModel = mViewModel;
        ObservableField<Integer> viewModelRecentlySearchVisibility = null;

        // 0x7 covers all three bits, so any pending bit re-reads the field. For example, a model
        // change alone gives 0x2 & 0x7 = 0x2, which is non-zero, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.recentlySearchVisibility
                    viewModelRecentlySearchVisibility = viewModel.getProgressVisibility();
                }
                // Passing null when there is no view model removes any listener left on a previous
                // model's field.
                updateRegistration(0, viewModelRecentlySearchVisibility);

                // read viewModel.recentlySearchVisibility.get()
                viewModelRecentlySearchVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelRecentlySearchVisibility != null ? viewModelRecentlySearchVisibility.get() : null);
        }
        // Uses the same mask as the read, so the label is written on exactly the passes where its
        // value was recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.tvRecentlySearchLabel.setVisibility(viewModelRecentlySearchVisibilityGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.recentlySearchVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
