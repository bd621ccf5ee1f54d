/*
 * Implements the fragment_search binding. It maps the layout's views into an 11-slot array,
 * watches four observable Integer visibility fields of SearchFragmentViewModel, and wires two
 * click listeners to the model. Setting the model raises bit 0x10, and each observed field raises
 * its own bit from 0x1 to 0x8 through onFieldChange. requestRebind later runs executeBindings,
 * which snapshots and clears the bits under the object lock. Each group of views is updated only
 * when its field bit, the model bit or the invalidate-all bit 0x20 is set, and the same listener
 * objects are reused across rebinds by swapping in the current model.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;


  /**
   * Views without bind expressions are located by id into slots 8 to 10. Views that have
   * expressions fill slots 1 to 7 from the tags the layout gives them, and the root takes slot 0.
   */
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 8);
        sViewsWithIds.put(R.id.relativeLayout_search, 9);
        sViewsWithIds.put(R.id.topSearchView, 10);
    }

  // views
    @androidx.annotation.NonNull

    private final android.widget.ImageButton mboundView4;

  // listeners, created once and rebound to the current view model
    private com.calmedor.weightrecord.binding.FragmentSearchBindingImpl.CancelClickListener mViewModelOnCreateFoodClickAndroidViewViewOnClickListener;
    /**
     * The cached listener is kept across rebinds, so a new model only replaces its reference
     * instead of allocating a new listener.
     */
    private com.calmedor.weightrecord.binding.FragmentSearchBindingImpl.BackClickListener mViewModelOnClearClickAndroidViewViewOnClickListener;

  public FragmentSearchBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 is the total slot count: the root at 0, the tagged views at 1 to 7, and the id-only
        // views at 8 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
  private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields match the four observable fields registered in executeBindings
        // under ids 0 to 3. Slot 4, an ImageButton with no public field, is kept privately in
        // mboundView4.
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
        // Clears the tags that mapBindings used to find each bound view. Views found only by id,
        // at slots 8 to 10, are not touched.
        this.hotSearchView.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.recentlySearchView.setTag(null);
        this.searchFoodRecycler.setTag(null);
        this.rootLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.hotSearchLabel.setTag(null);
        this.recentlySearchLabel.setTag(null);
        setRootTag(root);
        // Forces the first pass to read every model field and attach the listeners.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any raised bit, including a single field bit, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the variable id of viewModel; the cast throws ClassCastException if another type
        // is passed under that id.
        if (15 == variableId) {
            setViewModel((com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 makes every group in executeBindings run again, because each mask (0x31, 0x32,
            // 0x34, 0x38 and 0x30) includes it.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment is enough: 0x20 alone matches every group mask, because each mask
                // includes it.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateRegistration. Each id n maps to one
        // visibility field and to the dirty bit 1 << n.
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
        // fieldId 0 is the all-properties id that an ObservableField sends when set. Any other id
        // is ignored and returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEmptyVisibility, int fieldId) {
        // Same rule as above, raising bit 0x2 for registration slot 1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotSearchListVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelHotSearchListVisibility, int fieldId) {
        // Same rule as above, raising bit 0x4 for registration slot 2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelListVisibility, int fieldId) {
        // Same rule as above, raising bit 0x8 for registration slot 3.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a field change arriving during this pass
        // raises bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals start at null or 0, and a view is written only when its group's mask matches, so
        // views in skipped groups keep their current values.
        com.calmedor.weightrecord.binding.FragmentSearchBindingImpl.CancelClickListener viewModelOnCreateFoodClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRecentlySearchVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEmptyVisibility = null;
        int safeUnboxViewModelRecentlySearchVisibilityGet = 0;
        int safeUnboxViewModelHotSearchListVisibilityGet = 0;
        java.lang.Integer viewModelEmptyVisibilityGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelHotSearchListVisibility = null;
        int safeUnboxViewModelEmptyVisibilityGet = 0;
        com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel viewModel = mViewModel;
        java.lang.Integer viewModelListVisibilityGet = null;
        java.lang.Integer viewModelRecentlySearchVisibilityGet = null;
        java.lang.Integer viewModelHotSearchListVisibilityGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelListVisibility = null;
        int safeUnboxViewModelListVisibilityGet = 0;
        com.calmedor.weightrecord.binding.FragmentSearchBindingImpl.BackClickListener viewModelOnClearClickAndroidViewViewOnClickListener = null;

        // 0x3f is the union of all six bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is field bit 0x1 plus the model bit 0x10 plus invalidate-all 0x20. For example,
            // a change to only the second field (0x2) skips this block.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recentlySearchVisibility
                        viewModelRecentlySearchVisibility = viewModel.getLoadingVisibility();
                    }
                    // Registering null in slot 0 drops any earlier field, so swapping or clearing
                    // the model stops updates from the old object.
                    updateRegistration(0, viewModelRecentlySearchVisibility);


                    // With no field, the boxed value stays null, and safeUnbox turns it into 0,
                    // which equals View.VISIBLE.
                    if (viewModelRecentlySearchVisibility != null) {
                        // read viewModel.recentlySearchVisibility.get()
                        viewModelRecentlySearchVisibilityGet = viewModelRecentlySearchVisibility.get();
                    }


                    safeUnboxViewModelRecentlySearchVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecentlySearchVisibilityGet);
                }
            // 0x32 is field bit 0x2 together with the model and invalidate-all bits.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisibility
                        viewModelEmptyVisibility = viewModel.getNoDataVisibility();
                    }
                    updateRegistration(1, viewModelEmptyVisibility);


                    if (viewModelEmptyVisibility != null) {
                        // read viewModel.emptyVisibility.get()
                        viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                    }


                    safeUnboxViewModelEmptyVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyVisibilityGet);
                }
            // 0x34 is field bit 0x4 with the model and invalidate-all bits. The value feeds both
            // hotSearchView and its label.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.HotSearchListVisibility
                        viewModelHotSearchListVisibility = viewModel.getResultVisibility();
                    }
                    updateRegistration(2, viewModelHotSearchListVisibility);


                    if (viewModelHotSearchListVisibility != null) {
                        // read viewModel.HotSearchListVisibility.get()
                        viewModelHotSearchListVisibilityGet = viewModelHotSearchListVisibility.get();
                    }


                    safeUnboxViewModelHotSearchListVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHotSearchListVisibilityGet);
                }
            // 0x38 is field bit 0x8 with the model and invalidate-all bits. Its value also lands
            // on hotSearchView.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ListVisibility
                        viewModelListVisibility = viewModel.getListVisibility();
                    }
                    updateRegistration(3, viewModelListVisibility);


                    if (viewModelListVisibility != null) {
                        // read viewModel.ListVisibility.get()
                        viewModelListVisibilityGet = viewModelListVisibility.get();
                    }


                    safeUnboxViewModelListVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelListVisibilityGet);
                }
            // The listeners depend only on the model, so only bits 0x10 and 0x20 trigger this
            // block.
            if ((dirtyFlags & 0x30L) != 0) {



                    // With a null model, both listener locals stay null, so the setOnClickListener
                    // calls below remove any earlier listeners.
                    if (viewModel != null) {
                        // read viewModel::onCreateFoodClick
                        viewModelOnCreateFoodClickAndroidViewViewOnClickListener = ((mViewModelOnCreateFoodClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCreateFoodClickAndroidViewViewOnClickListener = new CancelClickListener()) : mViewModelOnCreateFoodClickAndroidViewViewOnClickListener).bindViewModel(viewModel);

                        // read viewModel::onClearClick
                        viewModelOnClearClickAndroidViewViewOnClickListener = ((mViewModelOnClearClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClearClickAndroidViewViewOnClickListener = new BackClickListener()) : mViewModelOnClearClickAndroidViewViewOnClickListener).bindViewModel(viewModel);
                    }
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The int is applied as given, so the model is expected to hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.emptyView.setVisibility(safeUnboxViewModelEmptyVisibilityGet);
        }
        // hotSearchView takes this value but can be overwritten in the same pass by the 0x38
        // block, which runs later; the label keeps this value.
        if ((dirtyFlags & 0x34L) != 0) {

            this.hotSearchView.setVisibility(safeUnboxViewModelHotSearchListVisibilityGet);
            this.hotSearchLabel.setVisibility(safeUnboxViewModelHotSearchListVisibilityGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both views receive listeners bound to the current model, or null when there is none.
            this.mboundView4.setOnClickListener(viewModelOnClearClickAndroidViewViewOnClickListener);
            this.cancelButton.setOnClickListener(viewModelOnCreateFoodClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // One value drives the image button, the recent-search list and its label, so all
            // three show or hide together.
            this.mboundView4.setVisibility(safeUnboxViewModelRecentlySearchVisibilityGet);
            this.recentlySearchView.setVisibility(safeUnboxViewModelRecentlySearchVisibilityGet);
            this.recentlySearchLabel.setVisibility(safeUnboxViewModelRecentlySearchVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // listVisibility is the hot-food list's (SearchFragment shows it once hot foods load);
            // the result list stays visible.
            this.hotSearchView.setVisibility(safeUnboxViewModelListVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; it is replaced on each rebind through
         * bindViewModel.
         */
        private com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel value;
    public CancelClickListener bindViewModel(com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel value) {
            this.value = value;
            // Returns null for a null model, so the view is left without a listener rather than
            // given one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reports the click to the tracker before forwarding it to the model.
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            // value is non-null while this listener is attached, because bindViewModel hands out
            // the listener only for a non-null model.
            this.value.onCreateFoodClick(arg0);
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to, swapped on each rebind.
         */
        private com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel value;
    public BackClickListener bindViewModel(com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel value) {
            this.value = value;
            // A null model yields null, so the click listener is removed instead of attached.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The tracker records the click first, then the model handles it.
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            this.value.onClearClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.RecentlySearchVisibility
        flag 1 (0x2L): viewModel.EmptyVisibility
        flag 2 (0x4L): viewModel.HotSearchListVisibility
        flag 3 (0x8L): viewModel.ListVisibility
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
