/*
 * Keeps a community search screen in step with a CommunitySearchFragmentViewModel. Three
 * observable Integer fields drive the visibility of the empty view, the result list and the
 * recent-search group, and two view model click handlers are wired to the cancel text and an image
 * button. Each field change, setViewModel and invalidateAll set their own bit in mDirtyFlags and
 * request a rebind. executeBindings reads the bits and recomputes only the values whose group
 * changed, then applies them to the matching views. The listener objects are created once and then
 * re-pointed at each new view model.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class FragmentCommunitySearchBindingImpl extends FragmentCommunitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expressions land at slots 6 to 9. These become emptyView,
     * relativeLayoutSearch, topSearchView and viewDiver in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.relativeLayout_search, 7);
        sViewsWithIds.put(R.id.topSearchView, 8);
        sViewsWithIds.put(R.id.view_diver, 9);
    }
    /**
     * The image button at slot 4 has no public field. The binding keeps it so it can set the
     * button's click listener and visibility.
     */
    @NonNull
    private final ImageButton mboundView4;
    /**
     * Created lazily in executeBindings and reused afterwards, so a new view model only re-points
     * the existing listener.
     */
    private CancelClickListener mViewModelCancelClickListener;
    private RecentlySearchButtonClickListener mViewModelRecentlySearchButtonClickListener;

    public FragmentCommunitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 5 are tagged views from the layout, and 6 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCommunitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observable local fields: slot 0 is recentlySearchVisibility, slot 1 is
        // emptyVisibility and slot 2 is listVisibility, matching the switch in onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[6]
            , (com.calmedor.weightrecord.ui.view.UserSearchFlowLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.calmedor.weightrecord.ui.view.food.SocialSearchView) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        // Removes the mapping tags from the views that carry bindings.
        this.mboundView4.setTag(null);
        this.recentlySearchView.setTag(null);
        this.recyclerViewSearch.setTag(null);
        this.rlRoot.setTag(null);
        this.textViewCancel.setTag(null);
        this.textViewRecentlySearchLabel.setTag(null);
        setRootTag(root);
        // Sets bit 0x10 so that the first pass applies every visibility and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings; for example, 0x10 & 0x19 is
                // nonzero.
                mDirtyFlags = 0x10L;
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
        // Only variable id 15 is accepted. Other ids return false without side effects.
        if (15 == variableId) {
            setViewModel((com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new view model. Every group mask in executeBindings includes it,
            // because every value is read from the view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each case sets only its own bit,
        // so only the views tied to that field are refreshed.
        switch (localFieldId) {
            case 0 :
                return onRecentlySearchVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onEmptyVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onListVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onRecentlySearchVisibilityChanged(androidx.databinding.ObservableField<java.lang.Integer> recentlySearchVisibility, int fieldId) {
        // Only field id 0, the change notice ObservableField sends when its value is set, counts
        // here. Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyVisibilityChanged(androidx.databinding.ObservableField<java.lang.Integer> emptyVisibility, int fieldId) {
        // Bit 0x2 limits the next pass to the emptyView group, mask 0x1a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onListVisibilityChanged(androidx.databinding.ObservableField<java.lang.Integer> listVisibility, int fieldId) {
        // Bit 0x4 limits the next pass to the list group, mask 0x1c.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // The flags are snapshotted and cleared inside the lock, so a change made mid-pass
            // sets new bits for a later pass instead of being dropped.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRecentlySearchVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEmptyVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRecentlySearchVisibility = 0;
        android.view.View.OnClickListener viewModelRecentlySearchButtonClickListener = null;
        java.lang.Integer viewModelRecentlySearchVisibilityGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyVisibility = 0;
        com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelListVisibility = null;
        java.lang.Integer viewModelListVisibilityGet = null;
        java.lang.Integer viewModelEmptyVisibilityGet = null;
        android.view.View.OnClickListener viewModelCancelClickListener = null;

        // 0x1f is the union of all five bits. The inner checks then narrow to each value's own bit
        // plus 0x8 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = recent-search field (0x1) | view model (0x8) | invalidate all (0x10). For
            // example, when only emptyVisibility changes (0x2), this block is skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getRecentlySearchVisibility()
                        viewModelRecentlySearchVisibility = viewModel.getRecentlySearchVisibility();
                    }
                    // Registering the current field, or null, moves the listener off any field
                    // from a previous view model.
                    updateRegistration(0, viewModelRecentlySearchVisibility);


                    if (viewModelRecentlySearchVisibility != null) {
                        // read viewModel.getRecentlySearchVisibility().get()
                        viewModelRecentlySearchVisibilityGet = viewModelRecentlySearchVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getRecentlySearchVisibility().get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRecentlySearchVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecentlySearchVisibilityGet);
            }
            // When there is no view model, both listeners stay null. The views below then receive
            // null listeners, and clicks call nothing.
            if (((dirtyFlags & 0x18L) != 0) && (viewModel != null)) {
                    // read viewModel::onCancelClick
                    viewModelCancelClickListener = (((mViewModelCancelClickListener == null) ? (mViewModelCancelClickListener = new CancelClickListener()) : mViewModelCancelClickListener).setViewModel(viewModel));


                    // read viewModel::onRecentlySearchButtonClick
                    viewModelRecentlySearchButtonClickListener = (((mViewModelRecentlySearchButtonClickListener == null) ? (mViewModelRecentlySearchButtonClickListener = new RecentlySearchButtonClickListener()) : mViewModelRecentlySearchButtonClickListener).setViewModel(viewModel));
            }
            // 0x1a = empty field (0x2) | view model (0x8) | invalidate all (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmptyVisibility()
                        viewModelEmptyVisibility = viewModel.getEmptyVisibility();
                    }
                    updateRegistration(1, viewModelEmptyVisibility);


                    if (viewModelEmptyVisibility != null) {
                        // read viewModel.getEmptyVisibility().get()
                        viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEmptyVisibility().get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyVisibilityGet);
            }
            // 0x1c = list field (0x4) | view model (0x8) | invalidate all (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getListVisibility()
                        viewModelListVisibility = viewModel.getListVisibility();
                    }
                    updateRegistration(2, viewModelListVisibility);


                    if (viewModelListVisibility != null) {
                        // read viewModel.getListVisibility().get()
                        viewModelListVisibilityGet = viewModelListVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getListVisibility().get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelListVisibilityGet);
            }
        }
        // Each view is touched only when its group bit is set. Groups that did not change keep
        // their earlier state, even though their locals are still at default values.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.emptyView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The listeners depend only on the view model, so they are reapplied only on bit 0x8
            // or 0x10.
            this.mboundView4.setOnClickListener(viewModelRecentlySearchButtonClickListener);
            this.textViewCancel.setOnClickListener(viewModelCancelClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // One field sets the visibility of three views together: the image button, the flow
            // layout and its label.
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelRecentlySearchVisibility);
            this.recentlySearchView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelRecentlySearchVisibility);
            this.textViewRecentlySearchLabel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelRecentlySearchVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Uses the list value computed under mask 0x1c, so a change to the empty or
            // recent-search field leaves the list alone.
            this.recyclerViewSearch.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility);
        }
    }
    // Listener Stub Implementations
    public static class RecentlySearchButtonClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel viewModel;
        /**
         * Returns null for a null view model, so the binding clears the view's listener instead of
         * keeping one whose target is gone.
         */
        public RecentlySearchButtonClickListener setViewModel(com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view is passed to Tracker.onClick before the view model handler runs. The
            // binding installs this listener only after giving it a non-null view model.
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            this.viewModel.onRecentlySearchButtonClick(arg0);

        }
    }
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel viewModel;
        /**
         * Follows the same pattern as the recent-search listener: it returns null for a null view
         * model and otherwise returns itself for reuse.
         */
        public CancelClickListener setViewModel(com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reports the click to Tracker.onClick first, then forwards it to the view model's
            // onCancelClick.
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            this.viewModel.onCancelClick(arg0);

        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getRecentlySearchVisibility()
        flag 1 (0x2L): viewModel.getEmptyVisibility()
        flag 2 (0x4L): viewModel.getListVisibility()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
