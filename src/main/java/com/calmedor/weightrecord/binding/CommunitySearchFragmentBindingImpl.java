/*
 * Concrete data binding for fragment_community_search: it captures the layout's views, keeps three
 * observable visibility fields of CommunitySearchFragmentViewModel in registration slots 0 to 2,
 * and copies their values and two click listeners onto the views. Setting the view model, or a
 * change in an observed field, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the object lock and updates only the views whose mask
 * overlaps them. Bit 0x10, set by invalidateAll from the constructor, makes the first pass refresh
 * everything. The two nested listeners are created once and reused across rebinds, forwarding
 * clicks to the view model.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.UserSearchFlowLayout;
import com.calmedor.weightrecord.ui.view.food.SocialSearchView;
import com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel;

public class CommunitySearchFragmentBindingImpl extends CommunitySearchFragmentBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings only walks this layout's
     * own tree.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id are placed at indices 6 to 9 of the bindings array; indices 0 to 5 are
        // filled by mapBindings from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.relativeLayout_search, 7);
        sViewsWithIds.put(R.id.topSearchView, 8);
        sViewsWithIds.put(R.id.view_diver, 9);
    }

    /**
     * Captured at index 4 with no field in the base class, so only this class sets its listener
     * and visibility.
     */
    @androidx.annotation.NonNull
    private final ImageButton mDeleteButton;

    /**
     * Created lazily in executeBindings and reused, so a rebind does not allocate a new listener
     * each time.
     */
    private CancelClickListener mCancelClickListener;

    private DeleteClickListener mDeleteClickListener;

    // bits 0x1-0x4: observed visibility fields, 0x8: view model, 0x10: rebind everything
    private long mDirtyFlags = -1L;

    public CommunitySearchFragmentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                              @androidx.annotation.NonNull View root) {
        // 10 is the size of the bindings array, covering the indices 0 to 9 read by the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CommunitySearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves the registration slots 0, 1 and 2 that executeBindings passes to
        // updateRegistration.
        super(bindingComponent, root, 3
                , (View) bindings[6]
                , (UserSearchFlowLayout) bindings[5]
                , (RecyclerView) bindings[2]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (SocialSearchView) bindings[8]
                , (View) bindings[9]
        );
        this.mDeleteButton = (ImageButton) bindings[4];
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.mDeleteButton.setTag(null);
        this.recentlySearchView.setTag(null);
        this.recyclerViewSearch.setTag(null);
        this.rlRoot.setTag(null);
        this.textViewCancel.setTag(null);
        this.textViewRecentlySearchLabel.setTag(null);
        // Tags the root with this binding so later lookups on the root view return this instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every listener and
        // visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings to ask, so any nonzero dirty bit alone decides.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x10 by itself passes every mask in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any other id returns false, so a generic caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 holds the field from
        // getProgressVisibility, 1 the one from getSearchVisibility and 2 the one from
        // getEmptyViewVisibility; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRecentlySearchVisibility((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelEmptyVisibility((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelListVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRecentlySearchVisibility(ObservableField<Integer> ViewModelRecentlySearchVisibility, int fieldId) {
        // fieldId 0 is the whole-object notice that ObservableField.set sends; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyVisibility(ObservableField<Integer> ViewModelEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelListVisibility(ObservableField<Integer> ViewModelListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel ViewModel) {
        // The model is stored before the flag is set, and bit 0x8 is part of every mask in
        // executeBindings, so all four view groups refresh for the new model, including when it is
        // null.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding's own properties that the viewModel variable changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during the pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of 0 equal View.VISIBLE and are what the views receive whenever the model
        // or a field is missing.
        int viewModelSearchVisibilityViewVISIBLEViewGONE = 0;
        int viewModelRecentlySearchVisibilityViewVISIBLEViewGONE = 0;
        int viewModelEmptyViewVisibilityViewVISIBLEViewGONE = 0;
        ObservableField<Integer> viewModelRecentlySearchVisibility = null;
        Integer viewModelRecentlySearchVisibilityGet = null;
        CancelClickListener viewModelCancelClickListener = null;
        ObservableField<Integer> viewModelEmptyViewVisibility = null;
        Integer viewModelEmptyViewVisibilityGet = null;
        ObservableField<Integer> viewModelSearchVisibility = null;
        Integer viewModelSearchVisibilityGet = null;
        com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel viewModel = this.viewModel;
        DeleteClickListener viewModelClearSearchButtonViewViewVISIBLEViewGONECommunitySearchFragmentViewModelOnClearSearchClickViewAndroidViewViewViewJavaLangObjectJavaLangObject = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is 0x10, 0x8 and 0x1. For example, a change in slot 0 alone gives
            // dirtyFlags 0x1: 0x1 & 0x19 is nonzero while 0x18, 0x1a and 0x1c all give zero, so
            // only the three views driven by slot 0 are touched.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recentlySearchVisibility
                        viewModelRecentlySearchVisibility = viewModel.getProgressVisibility();
                    }
                    // Moves slot 0's listener to the current field, or drops it when the field is
                    // null, so a replaced view model stops notifying this binding.
                    updateRegistration(0, viewModelRecentlySearchVisibility);


                    if (viewModelRecentlySearchVisibility != null) {
                        // read viewModel.recentlySearchVisibility.get()
                        viewModelRecentlySearchVisibilityGet = viewModelRecentlySearchVisibility.get();
                    }

                // safeUnbox turns a null Integer into 0, which leaves these views visible when
                // there is no model or no value.
                viewModelRecentlySearchVisibilityViewVISIBLEViewGONE = safeUnbox(viewModelRecentlySearchVisibilityGet);
            }
            // Listeners depend only on the view model, not on any observed field, so only bits 0x8
            // and 0x10 reach this block.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        if (mDeleteClickListener == null) {
                            mDeleteClickListener = new DeleteClickListener();
                        }
                        // setViewModel returns the listener itself because viewModel is non-null
                        // here; with a null model this block is skipped and both locals stay null,
                        // which clears the click listeners below.
                        viewModelClearSearchButtonViewViewVISIBLEViewGONECommunitySearchFragmentViewModelOnClearSearchClickViewAndroidViewViewViewJavaLangObjectJavaLangObject = mDeleteClickListener.setViewModel(viewModel);
                        if (mCancelClickListener == null) {
                            mCancelClickListener = new CancelClickListener();
                        }
                        viewModelCancelClickListener = mCancelClickListener.setViewModel(viewModel);
                    }
                }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.searchVisibility
                        viewModelSearchVisibility = viewModel.getSearchVisibility();
                    }
                    // Slot 1 follows the field from getSearchVisibility, so a later set on it
                    // reaches onFieldChange with localFieldId 1.
                    updateRegistration(1, viewModelSearchVisibility);


                    if (viewModelSearchVisibility != null) {
                        // read viewModel.searchVisibility.get()
                        viewModelSearchVisibilityGet = viewModelSearchVisibility.get();
                    }

                viewModelSearchVisibilityViewVISIBLEViewGONE = safeUnbox(viewModelSearchVisibilityGet);
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.emptyViewVisibility
                        viewModelEmptyViewVisibility = viewModel.getEmptyViewVisibility();
                    }
                    // Slot 2 follows the field from getEmptyViewVisibility in the same way.
                    updateRegistration(2, viewModelEmptyViewVisibility);


                    if (viewModelEmptyViewVisibility != null) {
                        // read viewModel.emptyViewVisibility.get()
                        viewModelEmptyViewVisibilityGet = viewModelEmptyViewVisibility.get();
                    }

                viewModelEmptyViewVisibilityViewVISIBLEViewGONE = safeUnbox(viewModelEmptyViewVisibilityGet);
            }
        }
        // The apply phase uses the same masks as the read phase, so a view is written only when
        // its value was recomputed in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            // emptyView takes its value from slot 1, the field returned by getSearchVisibility.
            this.emptyView.setVisibility(viewModelSearchVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mDeleteButton.setOnClickListener(viewModelClearSearchButtonViewViewVISIBLEViewGONECommunitySearchFragmentViewModelOnClearSearchClickViewAndroidViewViewViewJavaLangObjectJavaLangObject);
            this.textViewCancel.setOnClickListener(viewModelCancelClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Slot 0's value is shared by the delete button, the recent-search view and its label,
            // so they always show or hide together.
            this.mDeleteButton.setVisibility(viewModelRecentlySearchVisibilityViewVISIBLEViewGONE);
            this.recentlySearchView.setVisibility(viewModelRecentlySearchVisibilityViewVISIBLEViewGONE);
            this.textViewRecentlySearchLabel.setVisibility(viewModelRecentlySearchVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // recyclerViewSearch follows slot 2, the field returned by getEmptyViewVisibility.
            this.recyclerViewSearch.setVisibility(viewModelEmptyViewVisibilityViewVISIBLEViewGONE);
        }
    }

    /**
     * Returning null for a null model from setViewModel lets the binding install null and so
     * remove the click handler.
     */
    public static class CancelClickListener implements View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel viewModel;
        public CancelClickListener setViewModel(com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Tracker.onClick sees the click before it reaches the view model's onCommunityClick.
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            viewModel.onCommunityClick(arg0);
        }
    }

    /**
     * Same pattern as CancelClickListener, but the click is forwarded to onClearSearchClick.
     */
    public static class DeleteClickListener implements View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel viewModel;
        public DeleteClickListener setViewModel(com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            viewModel.onClearSearchClick(arg0);
        }
    }
}
