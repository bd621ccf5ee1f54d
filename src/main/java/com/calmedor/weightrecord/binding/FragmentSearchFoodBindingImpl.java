/*
 * Binds a SearchFoodFragmentViewModel to the search-food fragment: one observable Integer sets the
 * recent-search label's visibility, and a model method handles the image button's clicks.
 * mDirtyFlags uses 0x1 for the observable, 0x2 for the model and 0x4 for a full invalidation.
 * setViewModel and onFieldChange set bits and request a rebind. executeBindings takes and clears
 * the bits, re-reads what they cover and writes only those views.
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
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel;
import com.calmedor.weightrecord.ui.view.FlowLayout;
import com.calmedor.weightrecord.ui.view.food.TopSearchView;

public class FragmentSearchFoodBindingImpl extends FragmentSearchFoodBinding {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 3 to 7 of the mapped array come from these layout ids; slots 0 to 2 are tagged views
    // (root, image button, recent-search label).
    sViewsWithIds.put(R.id.relativeLayout_search, 3);
    sViewsWithIds.put(R.id.topSearchView, 4);
    sViewsWithIds.put(R.id.tv_suggest_label, 5);
    sViewsWithIds.put(R.id.fl_suggest, 6);
    sViewsWithIds.put(2131297908, 7);
  }

  /**
   * The initial all-ones value is replaced with 0x4 by the constructor's invalidateAll before any
   * bind runs.
   */
  private long mDirtyFlags = -1L;

  @androidx.annotation.NonNull
  private final ImageButton imageButton;

  /**
   * One cached listener that init re-points at the current model on each rebind.
   */
  private OnClickListenerImpl mOnClickListener;

  public FragmentSearchFoodBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Scans the root once into an 8-slot array covering every view this binding needs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentSearchFoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 reserves a single observable slot, slot 0, for the visibility field.
    super(bindingComponent, root, 1
        , (FlowLayout) bindings[6]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[0]
        , (RecyclerView) bindings[7]
        , (TopSearchView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        );
    this.imageButton = (ImageButton) bindings[1];
    this.imageButton.setTag(null);
    // Clears the layout's binding tags on the three tagged views so the tags are not left behind
    // after lookup.
    this.rlRoot.setTag(null);
    this.tvRecentlySearchLabel.setTag(null);
    setRootTag(root);
    // Queues the first complete bind so that the label and button reflect the model, or the null
    // defaults, right away.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone selects both update blocks, because each mask (0x7 and 0x6) contains it.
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 15 is accepted, the id also passed to notifyPropertyChanged in
    // setViewModel; anything else returns false.
    if (15 == variableId) {
        setViewModel((com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    @Override
    public void setViewModel(@androidx.annotation.Nullable SearchFoodFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is the model bit; OR keeps any pending field bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable; events from any other slot are ignored and cause
    // no rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelRecentlySearchVisibility((ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelRecentlySearchVisibility(ObservableField<java.lang.Integer> ViewModelRecentlySearchVisibility, int fieldId) {
    // 0: the whole observable changed
    if (fieldId == 0) {
      synchronized(this) {
          // Only fieldId 0 (a whole-value set) marks the visibility dirty.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock means that a set() arriving mid-bind schedules a
    // new pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener viewModelCancelOnClick = null;
    java.lang.Integer viewModelRecentlySearchVisibility = null;
    com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel viewModel = this.viewModel;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelRecentlySearchVisibility1 = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelRecentlySearchVisibility = 0;

    // 0x7 is any bit. A change to the observable alone (0x1) re-reads the visibility but leaves
    // the click listener alone.
    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recentlySearchVisibility
                    viewModelRecentlySearchVisibility1 = viewModel.getProgressVisibility();
                }
                // Re-targets the slot-0 listener at the field returned by getProgressVisibility,
                // or removes it when there is no model or field.
                updateRegistration(0, viewModelRecentlySearchVisibility1);

                if (viewModelRecentlySearchVisibility1 != null) {
                    // read viewModel.recentlySearchVisibility.get()
                    viewModelRecentlySearchVisibility = viewModelRecentlySearchVisibility1.get();
                }

                // read ViewDataBinding.safeUnbox(viewModel.recentlySearchVisibility.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelRecentlySearchVisibility = ViewDataBinding.safeUnbox(viewModelRecentlySearchVisibility);

        // The listener depends only on the model or a full rebind (0x6), not on the visibility
        // field.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onCreateFoodClick
                    viewModelCancelOnClick = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).init(viewModel));
                }

        }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
        // Null from init, when there is no model, removes the button's listener.
        this.imageButton.setOnClickListener(viewModelCancelOnClick);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // safeUnbox maps a null value to 0 (VISIBLE), so the label shows while the model or field
        // is absent.
        this.tvRecentlySearchLabel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelRecentlySearchVisibility);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel viewModel;
    public OnClickListenerImpl init(com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel value) {
        this.viewModel = value;
        // Null input yields a null listener, which keeps onClick from ever running without a
        // model.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Passes the click to the tracker first, then to the model's onCreateFoodClick with the
        // same view.
        com.bytedance.applog.tracker.Tracker.onClick(arg0);
        viewModel.onCreateFoodClick(arg0);
    }
}
}
