/*
 * Applies a SearchFoodFragmentViewModel to the food search screen. One observable Integer field
 * sets the visibility of the recently-searched label, and one click listener sends taps on an
 * image button to the view model's onSyncClick. setViewModel, invalidateAll and a field change
 * each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits and re-reads or re-wires only what they select. The single field is registered under local
 * id 0, the only id onFieldChange handles.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class FragmentSearchFoodBindingImpl extends FragmentSearchFoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id and no binding expression take slots 3 to 7; slots 0 to 2 are the
        // tagged root, image button and recently-searched label.
        sViewsWithIds.put(R.id.relativeLayout_search, 3);
        sViewsWithIds.put(R.id.topSearchView, 4);
        sViewsWithIds.put(R.id.tv_suggest_label, 5);
        sViewsWithIds.put(R.id.fl_suggest, 6);
        sViewsWithIds.put(R.id.rv_search_food, 7);
    }
    @NonNull
    private final android.widget.ImageButton mboundView1;
    /**
     * Created on first need and rebound to each new view model rather than replaced.
     */
    private SearchClickListener mViewModelClickAndroidViewViewOnClickListener;

    public FragmentSearchFoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot per view of the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSearchFoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.calmedor.weightrecord.ui.view.FlowLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.calmedor.weightrecord.ui.view.food.TopSearchView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The image button has no id, so it is kept in this private field.
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.rlRoot.setTag(null);
        this.tvRecentlySearchLabel.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidate bit so the first pass sets both the label visibility and
        // the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is contained in both masks 0x7 and 0x6, so it forces every block in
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
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            // A value of any other type fails here with ClassCastException; any other variable id
            // leaves variableSet false.
            setViewModel((com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 selects both the field re-read and the listener rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local id other than 0 returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRecentlySearchVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecentlySearchVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRecentlySearchVisibility, int fieldId) {
        // Only the catch-all id 0, which ObservableField.set reports, marks the field dirty.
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
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a change made during the pass sets
            // new bits and leads to another pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRecentlySearchVisibility = null;
        com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel viewModel = mViewModel;
        int viewModelRecentlySearchVisibilityInt08 = 0;
        android.view.View.OnClickListener viewModelClickAndroidViewViewOnClickListener = null;

        // Any of the three bits makes the field's value possibly stale, so the field is re-read
        // whenever anything is dirty.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the field stays null, safeUnbox gives 0 and the label
                // becomes View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.recentlySearchVisibility
                    viewModelRecentlySearchVisibility = viewModel.getProgressVisibility();
                }
                // Registers a change listener on the current field under local id 0, or drops the
                // earlier one when the field is null.
                updateRegistration(0, viewModelRecentlySearchVisibility);

                // read viewModel.recentlySearchVisibility.get(), a missing value counts as 0
                viewModelRecentlySearchVisibilityInt08 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecentlySearchVisibility != null ? viewModelRecentlySearchVisibility.get() : null);
                // Worked case: a field change alone leaves dirtyFlags at 0x1, and 0x1 & 0x6 is 0,
                // so the listener is left unchanged and only the label is updated.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // viewModel::onSyncClick
                    viewModelClickAndroidViewViewOnClickListener = (((mViewModelClickAndroidViewViewOnClickListener == null) ? (mViewModelClickAndroidViewViewOnClickListener = new SearchClickListener()) : mViewModelClickAndroidViewViewOnClickListener).bindViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvRecentlySearchLabel.setVisibility(viewModelRecentlySearchVisibilityInt08);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener, which results from a null view model, removes any earlier click
            // handler.
            this.mboundView1.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards taps to onSyncClick of the bound view model; bindViewModel returns null for a null
     * view model so that no handler is installed.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel value;
        public SearchClickListener bindViewModel(com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Tracker.onClick sees the view first; value is non-null because this listener is only
            // installed after a bind with a non-null view model.
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            value.onSyncClick(arg0);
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
