/*
 * Keeps the search exercise screen in step with its view model. Its work covers the visibility of
 * one label, read from an ObservableField, and the click handler of an image button. Changes
 * arrive through setViewModel, or through onFieldChange when the registered field fires, and each
 * sets a bit in mDirtyFlags. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose bits are set. The button's listener is one reusable
 * BackClickListener that forwards clicks to the current view model.
 */
package com.calmedor.weightrecord.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel;

public class SearchExerciseFragmentBindingImpl extends SearchExerciseFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Only the views reached by id are listed. Slots 0 to 2 hold the tagged root, button and
    // label, which is why mapBindings is given 6 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_suggest_label, 3);
    sViewsWithIds.put(R.id.fl_suggest, 4);
    sViewsWithIds.put(R.id.rv_search_exercise, 5);
  }

  // views
  @NonNull
  private final android.widget.ImageButton mboundView1;

  /**
   * Created on first need and then re-pointed at each new view model, so a rebind does not
   * allocate a new listener.
   */
  private BackClickListener mViewModelBackClickListener;

  /**
   * Starts with all bits set, so the first executeBindings refreshes everything. The bit meanings
   * follow the mapping at the end of the class.
   */
  private long mDirtyFlags = -1L;

  public SearchExerciseFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SearchExerciseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves id 0 for the visibility ObservableField that
    // executeBindings registers.
    super(bindingComponent, root, 1
          , (com.calmedor.weightrecord.ui.view.FlowLayout) bindings[4]
          , (android.widget.RelativeLayout) bindings[0]
          , (androidx.recyclerview.widget.RecyclerView) bindings[5]
          , (android.widget.TextView) bindings[2]
          , (android.widget.TextView) bindings[3]
          );
    this.mboundView1 = (android.widget.ImageButton) bindings[1];
    this.mboundView1.setTag(null);
    this.rlRoot.setTag(null);
    this.tvRecentlySearchLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 15 is the variable id of viewModel
    if (15 == variableId) {
      setViewModel((SearchExerciseFragmentViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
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
      // Setting only bit 2 is enough, because both update masks, 0x7 and 0x6, contain it.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onRecentlySearchVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onRecentlySearchVisibilityChanged(
      androidx.databinding.ObservableField<java.lang.Integer> ViewModelRecentlySearchVisibility,
      int fieldId) {
    // ObservableField.set reports its change with field id 0. Any other id returns false, so no
    // rebind is requested.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable SearchExerciseFragmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.Integer> ViewModelRecentlySearchVisibility = null;
    int recentlySearchVisibility = 0;
    java.lang.Integer ViewModelRecentlySearchVisibilityGet = null;
    android.view.View.OnClickListener viewModelBackClickListener = null;
    com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel viewModel = mViewModel;

    // Example: a field change alone sets 0x1. That passes the 0x7 check, so the label visibility
    // is read again, but fails the 0x6 check, so the button listener is left as it is.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read viewModel.recentlySearchVisibility
          ViewModelRecentlySearchVisibility = viewModel.getProgressVisibility();
        }
        // Registering a null field drops the observer on the previously registered field, so a
        // replaced or cleared view model stops triggering rebinds.
        updateRegistration(0, ViewModelRecentlySearchVisibility);

        if (ViewModelRecentlySearchVisibility != null) {
          // read viewModel.recentlySearchVisibility.get()
          ViewModelRecentlySearchVisibilityGet = ViewModelRecentlySearchVisibility.get();
        }

        // A null view model or null field value unboxes to 0, which is View.VISIBLE, so the label
        // is shown in that case.
        recentlySearchVisibility = ViewDataBinding.safeUnbox(ViewModelRecentlySearchVisibilityGet);

        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
          if (mViewModelBackClickListener == null) {
            mViewModelBackClickListener = new BackClickListener();
          }
          viewModelBackClickListener = mViewModelBackClickListener.setValue(viewModel);
        }
    }
    // When viewModel is null the listener variable stays null, so this call removes the button's
    // click handler.
    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView1.setOnClickListener(viewModelBackClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.tvRecentlySearchLabel.setVisibility(recentlySearchVisibility);
    }
  }

  public static class BackClickListener implements android.view.View.OnClickListener{
    private com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel value;
    public BackClickListener setValue(com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel value) {
      this.value = value;
      // Returning null for a null value lets the caller clear a view's listener with the result.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the view to Tracker.onClick, then calls onClearSearch on the view model last given
      // to setValue.
      com.bytedance.applog.tracker.Tracker.onClick(arg0);
      this.value.onClearSearch(arg0);
    }
  }
  /* flag mapping
    flag 0 (0x1L): viewModel.recentlySearchVisibility
    flag 1 (0x2L): viewModel
    flag 2 (0x4L): null
  flag mapping end*/
}
