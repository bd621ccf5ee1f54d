/*
 * Keeps the views of the search screen in step with a SearchFragmentViewModel. Four observable
 * Integer fields in the view model drive the visibility of the empty view, the hot-search list and
 * its label, the recently-searched list with its label and image button, and the result list. Two
 * click listeners forward cancel and back-button taps to the view model. setViewModel,
 * invalidateAll and the onChange handlers reached through onFieldChange each set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes those bits, re-reads only the
 * values they select and writes only the dependent views, with mDirtyFlags guarded by
 * synchronizing on the binding.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no binding expression are found by id and placed at these fixed
        // slots, 8 to 10, of the bindings array; slots 0 to 7 hold the views that carry binding
        // tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 8);
        sViewsWithIds.put(R.id.relativeLayout_search, 9);
        sViewsWithIds.put(R.id.topSearchView, 10);
    }
    /**
     * The image button at slot 4 has no id, so it is kept in this private field; its visibility
     * follows recentlySearchVisibility and its click goes to onBackClick.
     */
    @NonNull
    private final android.widget.ImageButton mboundView4;
    /**
     * Created on first need and afterwards rebound to whichever view model is current, so a view
     * model swap reuses the same listener objects.
     */
    private CancelClickListener mViewModelCancelClickListenerAndroidViewViewOnClickListener;
    private BackClickListener mViewModelBackClickAndroidViewViewOnClickListener;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 11 views of the layout into an array indexed by the slots above, which the
        // private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields that may be watched, matching local field ids 0 to
        // 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[8]
            , (com.calmedor.weightrecord.ui.view.FlowLayout) bindings[7]
            , (com.calmedor.weightrecord.ui.view.FlowLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.calmedor.weightrecord.ui.view.food.TopSearchView) bindings[10]
            );
        // Clears the binding tags by which mapBindings found the views in slots 0 to 7; the views
        // in slots 8 to 10 were found by id and are left as they are.
        this.hotSearchView.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.recentlySearchView.setTag(null);
        this.recyclerViewSearchFood.setTag(null);
        this.rlRoot.setTag(null);
        this.textViewCancel.setTag(null);
        this.textViewHotSearchLabel.setTag(null);
        this.textViewRecentlySearchLabel.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding on that view returns
        // it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view even before a
        // view model is set; with no view model each visibility reads as 0, which is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone is enough because every mask tested in executeBindings includes
                // it, so each block runs; it also replaces the all-ones start value of
                // mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a field change not yet applied, counts as pending.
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
            // A value of any other type fails here with ClassCastException.
            setViewModel((com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout does not declare the requested
            // variable id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every per-field mask, so a new view model makes all four fields be
            // re-read and re-registered and both listeners be rebound.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding's viewModel property that it changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // tells the base class a rebind is needed, and ids outside 0 to 3 return false and change
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRecentlySearchVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeEmptyVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeHotSearchListVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeListVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecentlySearchVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRecentlySearchVisibility, int fieldId) {
        // Only the catch-all id 0, which ObservableField.set reports, marks the field dirty; other
        // property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 later selects only the 0x31 blocks, so only the recently-searched
                    // views and the image button's visibility are touched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects only the 0x32 blocks, which read emptyVisibility and update
                    // emptyView.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotSearchListVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelHotSearchListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under the lock means a change that arrives while
            // views are being written sets fresh bits and brings another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelRecentlySearchVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelEmptyVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelHotSearchListVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelListVisibility = null;
        com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel viewModel = mViewModel;
        int ViewModelRecentlySearchVisibilityInt08 = 0;
        int ViewModelEmptyVisibilityInt08 = 0;
        int ViewModelHotSearchListVisibilityInt0 = 0;
        int ViewModelListVisibilityInt08 = 0;
        android.view.View.OnClickListener viewModelCancelClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelBackClickAndroidViewViewOnClickListener = null;

        // Worked case: if only emptyVisibility changed, dirtyFlags is 0x2; then 0x2 & 0x31, 0x2 &
        // 0x30, 0x2 & 0x34 and 0x2 & 0x38 are all 0, so only the 0x32 block reads a value and
        // updates emptyView.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Runs when the field itself, the view model or full invalidation is dirty, that is
            // bit 0x1, 0x10 or 0x20.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recentlySearchVisibility
                        ViewModelRecentlySearchVisibility = viewModel.getRecentlySearchVisibility();
                    }
                    // Registers a listener on the current field under local id 0 so its later
                    // set() calls reach onFieldChange; with a null view model the field is null
                    // and any earlier registration is dropped.
                    updateRegistration(0, ViewModelRecentlySearchVisibility);

                    // read viewModel.recentlySearchVisibility.get(), a missing value counts as 0
                    ViewModelRecentlySearchVisibilityInt08 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelRecentlySearchVisibility != null ? ViewModelRecentlySearchVisibility.get() : null);
            }
            // Listeners are rebound only when the view model or everything is dirty; with a null
            // view model both locals stay null and the click handlers below are removed.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {

                    // viewModel::onCancelClick
                    viewModelCancelClickListenerAndroidViewViewOnClickListener = (((mViewModelCancelClickListenerAndroidViewViewOnClickListener == null) ? (mViewModelCancelClickListenerAndroidViewViewOnClickListener = new CancelClickListener()) : mViewModelCancelClickListenerAndroidViewViewOnClickListener).bindViewModel(viewModel));
                    // viewModel::onBackClick
                    viewModelBackClickAndroidViewViewOnClickListener = (((mViewModelBackClickAndroidViewViewOnClickListener == null) ? (mViewModelBackClickAndroidViewViewOnClickListener = new BackClickListener()) : mViewModelBackClickAndroidViewViewOnClickListener).bindViewModel(viewModel));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisibility
                        ViewModelEmptyVisibility = viewModel.getEmptyVisibility();
                    }
                    updateRegistration(1, ViewModelEmptyVisibility);

                    // read viewModel.emptyVisibility.get(), a missing value counts as 0
                    ViewModelEmptyVisibilityInt08 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelEmptyVisibility != null ? ViewModelEmptyVisibility.get() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hotSearchListVisibility
                        ViewModelHotSearchListVisibility = viewModel.getHotSearchListVisibility();
                    }
                    updateRegistration(2, ViewModelHotSearchListVisibility);

                    // read viewModel.hotSearchListVisibility.get(), a missing value counts as 0
                    ViewModelHotSearchListVisibilityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelHotSearchListVisibility != null ? ViewModelHotSearchListVisibility.get() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listVisibility
                        ViewModelListVisibility = viewModel.getListVisibility();
                    }
                    updateRegistration(3, ViewModelListVisibility);

                    // read viewModel.listVisibility.get(), a missing value counts as 0
                    ViewModelListVisibilityInt08 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelListVisibility != null ? ViewModelListVisibility.get() : null);
            }
        }
        // Each view write uses the same mask as the read that computed its value, so a view is
        // never written with a local still holding its default 0 from a skipped read.
        if ((dirtyFlags & 0x32L) != 0) {

            this.emptyView.setVisibility(ViewModelEmptyVisibilityInt08);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The hot-search list and its label share one visibility value.
            this.hotSearchView.setVisibility(ViewModelHotSearchListVisibilityInt0);
            this.textViewHotSearchLabel.setVisibility(ViewModelHotSearchListVisibilityInt0);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The image button sends taps to onBackClick, while the cancel text sends them to
            // onCancelClick.
            this.mboundView4.setOnClickListener(viewModelBackClickAndroidViewViewOnClickListener);
            this.textViewCancel.setOnClickListener(viewModelCancelClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The same value shows or hides the back image button together with the
            // recently-searched list and its label.
            this.mboundView4.setVisibility(ViewModelRecentlySearchVisibilityInt08);
            this.recentlySearchView.setVisibility(ViewModelRecentlySearchVisibilityInt08);
            this.textViewRecentlySearchLabel.setVisibility(ViewModelRecentlySearchVisibilityInt08);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.recyclerViewSearchFood.setVisibility(ViewModelListVisibilityInt08);
        }
    }
    /**
     * Holds the view model last bound; bindViewModel returns null for a null view model, so
     * passing its result to setOnClickListener removes the handler.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel value;
        public CancelClickListener bindViewModel(com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the tapped view to Tracker.onClick before forwarding it; value is non-null
            // because executeBindings installs this listener only after binding a non-null view
            // model.
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            value.onCancelClick(arg0);
        }
    }
    /**
     * Works like CancelClickListener but forwards taps to onBackClick.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel value;
        public BackClickListener bindViewModel(com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            value.onBackClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.recentlySearchVisibility
        flag 1 (0x2L): viewModel.emptyVisibility
        flag 2 (0x4L): viewModel.hotSearchListVisibility
        flag 3 (0x8L): viewModel.listVisibility
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
