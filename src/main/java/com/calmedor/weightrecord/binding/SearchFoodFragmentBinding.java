/*
 * Binds a SearchFoodFragmentViewModel to the search food layout and drives one label's visibility
 * from an ObservableField<Integer> that the model exposes. The constructor hands the located views
 * to the parent class and schedules a first bind. executeBindings fetches the field, registers it
 * in observable slot 0 and applies its value. Later changes to that field come back through
 * onFieldChange, set dirty bit 0 and cause another pass. setViewModel sets bit 1, and
 * invalidateAll sets bit 2.
 */
package com.calmedor.weightrecord.binding;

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
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel;
import com.calmedor.weightrecord.ui.view.FlowLayout;

public class SearchFoodFragmentBinding extends FragmentSearchFoodResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 2, 3 and 4 of the 5-slot array from mapBindings; slots 0 and 1 are
        // found by binding tags and cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_suggest_label, 2);
        sViewsWithIds.put(R.id.fl_suggest, 3);
        sViewsWithIds.put(R.id.rv_cal_show, 4);
    }

    // bit 0: visibility field, bit 1: viewModel, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public SearchFoodFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchFoodFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot used for the visibility field.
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
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast holds because updateRegistration only ever stores that
                // ObservableField in slot 0.
                return onVisibilityChange((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChange(ObservableField<Integer> viewModelRecentlySearchVisibility, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true, which tells the base class to schedule a
        // rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((SearchFoodFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 2 alone, which the 0x7 mask in executeBindings still
                // catches.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SearchFoodFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRecentlySearchVisibilityValue = 0;
        ObservableField<Integer> viewModelRecentlySearchVisibility = null;
        SearchFoodFragmentViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                Integer viewModelRecentlySearchVisibilityGet = null;

                if (viewModel != null) {
                    viewModelRecentlySearchVisibility = viewModel.getProgressVisibility();
                }
                // Called even when the field is null, so replacing or clearing the model moves or
                // drops the observer instead of leaving it on the old field.
                updateRegistration(0, viewModelRecentlySearchVisibility);


                if (viewModelRecentlySearchVisibility != null) {
                    viewModelRecentlySearchVisibilityGet = viewModelRecentlySearchVisibility.get();
                }
                // safeUnbox turns a null model, field or value into 0, which is View.VISIBLE.
                // Example: a field holding View.GONE (8) hides the label, while with no model the
                // label shows.
                viewModelRecentlySearchVisibilityValue = safeUnbox(viewModelRecentlySearchVisibilityGet);
        }
        // Same 0x7 mask, so any dirty bit reapplies the visibility computed above.
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvRecentlySearchLabel.setVisibility(viewModelRecentlySearchVisibilityValue);
        }
    }
}
