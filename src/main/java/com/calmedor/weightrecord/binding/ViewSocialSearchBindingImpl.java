/*
 * Drives a search box from SocialSearchViewModel. The visibility of the EditText, the ImageButton
 * and the TextView each follows its own ObservableField, and the button and the box background
 * forward clicks to the model. setViewModel and the three field handlers only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and recomputes only the values whose masks overlap them. The fields are registered under
 * local ids 0 to 2, which tells onFieldChange which bit to set.
 */
package com.calmedor.weightrecord.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.SocialSearchViewModel;

public class ViewSocialSearchBindingImpl extends ViewSocialSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Only the search icon is found by id. Slots 0 to 3 hold the tagged box background, hint,
    // input and button, which is why mapBindings is given 5 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_search, 4);
  }

  /**
   * Both listener fields are created lazily in executeBindings and re-pointed at each new view
   * model instead of being replaced.
   */
  private BoxClickListener mViewModelEditBox;

  private DelClickListener mViewModelClearInputAndResetSearch;

  /**
   * Starting with all bits set makes the first executeBindings update every view. The bits follow
   * the mapping at the end of the class.
   */
  private long mDirtyFlags = -1L;

  public ViewSocialSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewSocialSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 matches the registrations that executeBindings makes under ids 0, 1
    // and 2.
    super(bindingComponent, root, 3
          , (android.widget.EditText) bindings[2]
          , (android.widget.ImageButton) bindings[3]
          , (android.widget.ImageView) bindings[4]
          , (android.widget.RelativeLayout) bindings[0]
          , (android.widget.TextView) bindings[1]
          );
    this.editText.setTag(null);
    this.ibDel.setTag(null);
    this.relativeLayoutBoxBg.setTag(null);
    this.tvHint.setTag(null);
    // Tags the root with this binding, so a later bind on the same view finds this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 15 is the variable id of viewModel
    if (15 == variableId) {
      setViewModel((SocialSearchViewModel) variable);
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
      // Bit 4 alone reaches every update, since each mask used in executeBindings (0x18, 0x19,
      // 0x1a, 0x1c) contains it.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id is the one passed to updateRegistration. Case 0 is the field from
    // getClearVisibility, 1 the field from getTabVisibility and 2 the field from
    // getEmptyVisibility.
    switch (localFieldId) {
      case 0 :
        return onDelVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 1 :
        return onTipVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 2 :
        return onEditTextVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onDelVisibilityChanged(
      androidx.databinding.ObservableField<java.lang.Integer> ViewModelDelVisibility,
      int fieldId) {
    // ObservableField.set reports with field id 0, which marks bit 0. Other ids return false, so
    // no rebind is requested.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onTipVisibilityChanged(
      androidx.databinding.ObservableField<java.lang.Integer> ViewModelTipVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onEditTextVisibilityChanged(
      androidx.databinding.ObservableField<java.lang.Integer> ViewModelEditTextVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable SocialSearchViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 3 is in every mask, so a new model causes all three fields to be read again and both
      // listeners to be rebound.
      mDirtyFlags |= 0x8L;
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
    androidx.databinding.ObservableField<java.lang.Integer> ViewModelDelVisibility = null;
    int delVisibility = 0;
    android.view.View.OnClickListener viewModelEditBox = null;
    android.view.View.OnClickListener viewModelClearInputAndResetSearch = null;
    androidx.databinding.ObservableField<java.lang.Integer> ViewModelTipVisibility = null;
    java.lang.Integer ViewModelDelVisibilityGet = null;
    int editTextVisibility = 0;
    java.lang.Integer ViewModelTipVisibilityGet = null;
    int tipVisibility = 0;
    com.calmedor.weightrecord.viewmodel.SocialSearchViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.Integer> ViewModelEditTextVisibility = null;
    java.lang.Integer ViewModelEditTextVisibilityGet = null;

    // 0x1f is the union of all five bits, so this block is skipped only when nothing is dirty.
    if ((dirtyFlags & 0x1fL) != 0) {

      // Example: after the getTabVisibility field fires, dirtyFlags is 0x2. 0x2 & 0x19 and 0x2 &
      // 0x18 are 0, 0x2 & 0x1a is 0x2, and 0x2 & 0x1c is 0. Only tvHint's visibility is recomputed
      // and set.
      if ((dirtyFlags & 0x19L) != 0) {

          if (viewModel != null) {
            // read viewModel.delVisibility
            ViewModelDelVisibility = viewModel.getClearVisibility();
          }
          // Passing null unregisters the previously observed field, so a replaced or cleared model
          // no longer triggers rebinds.
          updateRegistration(0, ViewModelDelVisibility);

          if (ViewModelDelVisibility != null) {
            // read viewModel.delVisibility.get()
            ViewModelDelVisibilityGet = ViewModelDelVisibility.get();
          }

          // A null model or null value unboxes to 0, which is View.VISIBLE.
          delVisibility = ViewDataBinding.safeUnbox(ViewModelDelVisibilityGet);
      }
      // The listeners depend only on the model itself, so field changes on bits 0 to 2 leave them
      // untouched.
      if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
        // read viewModel::clearInputAndResetSearch
        if (mViewModelClearInputAndResetSearch == null) {
          mViewModelClearInputAndResetSearch = new DelClickListener();
        }
        viewModelClearInputAndResetSearch = mViewModelClearInputAndResetSearch.setValue(viewModel);
        // read viewModel::editBox
        if (mViewModelEditBox == null) {
          mViewModelEditBox = new BoxClickListener();
        }
        viewModelEditBox = mViewModelEditBox.setValue(viewModel);
      }
      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
            // read viewModel.tipVisibility
            ViewModelTipVisibility = viewModel.getTabVisibility();
          }
          updateRegistration(1, ViewModelTipVisibility);

          if (ViewModelTipVisibility != null) {
            // read viewModel.tipVisibility.get()
            ViewModelTipVisibilityGet = ViewModelTipVisibility.get();
          }

          tipVisibility = ViewDataBinding.safeUnbox(ViewModelTipVisibilityGet);
      }
      if ((dirtyFlags & 0x1cL) != 0) {

          if (viewModel != null) {
            // read viewModel.editTextVisibility
            ViewModelEditTextVisibility = viewModel.getEmptyVisibility();
          }
          updateRegistration(2, ViewModelEditTextVisibility);

          if (ViewModelEditTextVisibility != null) {
            // read viewModel.editTextVisibility.get()
            ViewModelEditTextVisibilityGet = ViewModelEditTextVisibility.get();
          }

          editTextVisibility = ViewDataBinding.safeUnbox(ViewModelEditTextVisibilityGet);
      }
    }
    // When viewModel is null both listener variables stay null, so these calls remove the click
    // handlers from the button and the box.
    if ((dirtyFlags & 0x18L) != 0) {
      this.ibDel.setOnClickListener(viewModelClearInputAndResetSearch);
      this.relativeLayoutBoxBg.setOnClickListener(viewModelEditBox);
    }
    // Each setVisibility runs under the same mask that computed its value, so a view keeps its
    // current visibility when its inputs did not change.
    if ((dirtyFlags & 0x1cL) != 0) {
      this.editText.setVisibility(editTextVisibility);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.ibDel.setVisibility(delVisibility);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.tvHint.setVisibility(tipVisibility);
    }
  }

  public static class DelClickListener implements android.view.View.OnClickListener{
    private com.calmedor.weightrecord.viewmodel.SocialSearchViewModel value;
    public DelClickListener setValue(com.calmedor.weightrecord.viewmodel.SocialSearchViewModel value) {
      this.value = value;
      // Returning null for a null value lets the caller clear a view's listener with the result.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the view to Tracker.onClick, then calls onSearchClick on the view model last given
      // to setValue.
      com.bytedance.applog.tracker.Tracker.onClick(arg0);
      this.value.onSearchClick(arg0);
    }
  }
  public static class BoxClickListener implements android.view.View.OnClickListener{
    private com.calmedor.weightrecord.viewmodel.SocialSearchViewModel value;
    public BoxClickListener setValue(com.calmedor.weightrecord.viewmodel.SocialSearchViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the view to Tracker.onClick, then calls onMenuClick on the view model last given to
      // setValue.
      com.bytedance.applog.tracker.Tracker.onClick(arg0);
      this.value.onMenuClick(arg0);
    }
  }
  /* flag mapping
    flag 0 (0x1L): viewModel.delVisibility
    flag 1 (0x2L): viewModel.tipVisibility
    flag 2 (0x4L): viewModel.editTextVisibility
    flag 3 (0x8L): viewModel
    flag 4 (0x10L): null
  flag mapping end*/
}
