/*
 * Concrete binding that shows or hides the recycler view from the model's listVisibility field,
 * and re-applies it when either that field or the model changes. Setting the model sets dirty bit
 * 0x2 and requests a rebind. A change in the observed field arrives through onFieldChange and sets
 * bit 0x1, and invalidateAll sets 0x4. executeBindings takes and clears the bits under the lock,
 * re-registers the field in observer slot 0 so later changes are heard, and passes its unboxed
 * value to rvFood.setVisibility.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huantansheng.easyphotos.R;
import com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel;

public class FragmentCategoryExerciseListBindingImpl extends FragmentCategoryExerciseListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids mapped to their slots in the bindings array
  static {
    // Only slots 2 and 3 are found by id. Slots 0 and 1 (rlRoot and rvFood) are located by
    // mapBindings through their binding tags, which the constructor clears afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131298055, 2);
    sViewsWithIds.put(R.id.loading, 3);
  }

  public FragmentCategoryExerciseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentCategoryExerciseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observer slot, which executeBindings uses for listVisibility at index 0.
    super(bindingComponent, root, 1
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        );
    this.rlRoot.setTag(null);
    this.rvFood.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag word starts with every bit set, and this narrows it to 0x4. That bit lies
        // inside the 0x7 mask executeBindings tests, so a full rebind always reaches the
        // visibility update.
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
    // 15 is the only variable id accepted. Any other id returns false.
    if (15 == variableId) {
      setSearchViewModel((SearchFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSearchViewModel(@Nullable SearchFragmentViewModel SearchViewModel) {
    this.searchViewModel = SearchViewModel;
    synchronized(this) {
      // Bit 0x2 records that the model object changed. notifyPropertyChanged(15) then informs
      // listeners of this binding, and requestRebind schedules executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the registered listVisibility field, is handled. Any other id is
    // reported as no change.
    switch (localFieldId) {
      case 0 :
        return onViewModelListVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelListVisibilityChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelListVisibility, int fieldId) {
    // fieldId 0 means the whole field changed. Returning true makes ViewDataBinding request a
    // rebind, while other ids return false and cause none.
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
      // Copying and then zeroing under the lock means a change made while the views are updated
      // sets fresh bits and triggers another pass, so it is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.Integer> viewModelListVisibility = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility = 0;
    com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel searchViewModel = this.searchViewModel;

    if ((dirtyFlags & 0x7L) != 0) {


            if (searchViewModel != null) {
                // read searchViewModel.listVisibility
                viewModelListVisibility = searchViewModel.getListVisibility();
            }
            // This runs even when the model is null, so slot 0 always follows the current model's
            // field. A null field removes the listener on the previous one.
            updateRegistration(0, viewModelListVisibility);


            // read androidx.databinding.ViewDataBinding.safeUnbox(searchViewModel.listVisibility.get())
            androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelListVisibility != null ? viewModelListVisibility.get() : null);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // A null model, null field or null value unboxes to 0, so rvFood gets setVisibility(0),
        // which is View.VISIBLE. A stored 8 would give View.GONE.
        this.rvFood.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibility);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): searchViewModel.listVisibility
      flag 1 (0x2L): searchViewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
