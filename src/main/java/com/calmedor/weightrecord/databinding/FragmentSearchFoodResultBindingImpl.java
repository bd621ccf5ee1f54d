/*
 * Keeps the search-food result views in step with a SearchFoodFragmentViewModel by copying two
 * observed Integer values onto view visibilities: recentlySearchVisibility onto llRecentlySearch
 * and addCustomVisibility onto ivCustomAdd. setViewModel and the listeners on the two
 * ObservableField instances each set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the bits under the object lock, re-reads and re-registers only the fields
 * whose masks match, and writes only those views.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel;
import com.calmedor.weightrecord.ui.view.FlowLayout;

public class FragmentSearchFoodResultBindingImpl extends FragmentSearchFoodResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 7 are filled by view id. Slots 0 to 2 (the root, llRecentlySearch and
        // ivCustomAdd) are found through layout tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_suggest_label, 3);
        sViewsWithIds.put(R.id.fl_suggest, 4);
        sViewsWithIds.put(R.id.ns_view, 5);
        sViewsWithIds.put(R.id.tv_recentlySearch_label, 6);
        sViewsWithIds.put(R.id.rv_search_food, 7);
    }
    // views
    @NonNull
    private final LinearLayout llRecentlySearch;

    // dirty flag
    private  long mDirtyFlags  = -1L;

    public FragmentSearchFoodResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, indices 0 through 7, matching the highest mapped index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSearchFoodResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // There are 2 observed fields: index 0 is recentlySearchVisibility and index 1 is
        // addCustomVisibility, matching onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (FlowLayout) bindings[4]
            , (ImageView) bindings[2]
            , (NestedScrollView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.ivCustomAdd.setTag(null);
        this.llRecentlySearch = (LinearLayout) bindings[1];
        this.llRecentlySearch.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 3 (0x8), which lies in both masks, so the first pass writes both
        // views. With no view model yet, both values unbox from null to 0, which is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x8 is in both 0xd and 0xe.
                mDirtyFlags = 0x8L;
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
        // 15 is the only variable id handled; any other id returns false.
        if (15 == variableId) {
            setViewModel((SearchFoodFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchFoodFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model refreshes both visibilities and moves
            // both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the index the field was registered under; a return of true requests a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onRecentlySearchVisibilityChange((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onAddCustomVisibilityChange((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0, used for a whole-value change, sets bit 0 (0x1); any other id is ignored.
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
    /**
     * Works the same way for addCustomVisibility, setting bit 1 (0x2).
     */
    private boolean onAddCustomVisibilityChange(ObservableField<Integer> AddCustomVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so bits set by a change during the pass
        // survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRecentlySearchVisibilityGetValue = 0;
        SearchFoodFragmentViewModel viewModel = mViewModel;
        int viewModelAddCustomVisibilityGetValue = 0;
        ObservableField<Integer> viewModelRecentlySearchVisibility = null;
        ObservableField<Integer> viewModelAddCustomVisibility = null;

        // 0xf covers every bit; with none set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 0, 2 and 3. For example, a change to addCustomVisibility alone gives
            // 0x2, and 0x2 & 0xd = 0, so this block is skipped and llRecentlySearch is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.recentlySearchVisibility
                    viewModelRecentlySearchVisibility = viewModel.getRecentlySearchVisibility();
                }
                updateRegistration(0, viewModelRecentlySearchVisibility);

                // read viewModel.recentlySearchVisibility.get()
                viewModelRecentlySearchVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelRecentlySearchVisibility != null ? viewModelRecentlySearchVisibility.get() : null);
            }
            // 0xe is bits 1, 2 and 3, so a recentlySearchVisibility change alone (0x1 & 0xe = 0)
            // skips this block.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.addCustomVisibility
                        viewModelAddCustomVisibility = viewModel.getAddCustomVisibility();
                    }
                    // Moves the listener to the current model's field, or removes it when there is
                    // no model or the getter returns null.
                    updateRegistration(1, viewModelAddCustomVisibility);

                    // read viewModel.addCustomVisibility.get()
                    viewModelAddCustomVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelAddCustomVisibility != null ? viewModelAddCustomVisibility.get() : null);
            }
        }
        // Each write uses the same mask as its read, so a view is set only when its value was just
        // recomputed; otherwise the local default of 0 would be written.
        if ((dirtyFlags & 0xeL) != 0) {
            this.ivCustomAdd.setVisibility(viewModelAddCustomVisibilityGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.llRecentlySearch.setVisibility(viewModelRecentlySearchVisibilityGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.recentlySearchVisibility
        flag 1 (0x2L): viewModel.addCustomVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
