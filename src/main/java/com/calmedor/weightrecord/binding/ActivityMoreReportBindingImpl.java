/*
 * Keeps the more-report screen's views in step with a MoreReportViewModel: a title string, the
 * visibility of the title block and of a no-data tip, and two click handlers. Setting the model or
 * changing one of its three ObservableFields sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits, reads only the values those bits cover, and
 * writes only the matching views. Bit 0x1 is topTitle, 0x2 is noDataTipVisibility, 0x4 is
 * topTitleVisibility, 0x8 is the model itself, and 0x10 is a full invalidation.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.MoreReportViewModel;

public class ActivityMoreReportBindingImpl extends ActivityMoreReportBinding {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots 6 to 9 of the array that mapBindings fills; slots 0 to 5 are the
   * tagged views that become the mboundView fields.
   */
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.relativeLayout_title, 6);
    sViewsWithIds.put(com.huantansheng.easyphotos.R.id.id_left_iv, 7);
    sViewsWithIds.put(2131296894, 8);
    sViewsWithIds.put(2131297695, 9);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10, so the
   * first pass runs every block because each mask includes 0x10.
   */
  private long mDirtyFlags = -1L;

  @androidx.annotation.NonNull
  private final RelativeLayout mboundView0;

  @androidx.annotation.NonNull
  private final LinearLayout mboundView1;

  @androidx.annotation.NonNull
  private final RelativeLayout mboundView2;

  @androidx.annotation.NonNull
  private final RelativeLayout mboundView3;

  @androidx.annotation.NonNull
  private final TextView mboundView4;

  @androidx.annotation.NonNull
  private final TextView mboundView5;

  /**
   * Listener objects are kept and reused across rebinds. init only swaps in the current model, so
   * a new model does not create a new listener.
   */
  private OnClickListenerImpl1 mOnClickListener1;

  private OnClickListenerImpl mOnClickListener2;

  /**
   * mapBindings walks the root once and fills a 10-slot array, one slot for each view this binding
   * touches.
   */
  public ActivityMoreReportBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityMoreReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 reserves observable slots 0, 1 and 2, which updateRegistration later uses for
    // topTitle, noDataTipVisibility and topTitleVisibility.
    super(bindingComponent, root, 3
        , (ImageView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (RecyclerView) bindings[9]
        , (RelativeLayout) bindings[6]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the binding tag the layout placed on the view, so the tag is free once the view has
    // been found.
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (RelativeLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (RelativeLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so the views show the model's values, or null-model defaults,
    // before the screen is drawn.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x10 alone is enough, because every block tests a mask that
        // includes it.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including one set while a bind is running, means a bind is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // 15 is the only variable id this binding accepts, the same id setViewModel reports through
    // notifyPropertyChanged. Any other id returns false, and the caller can take that to mean the
    // layout has no such variable.
    if (15 == variableId) {
        setViewModel((com.calmedor.weightrecord.viewmodel.MoreReportViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    @Override
    public void setViewModel(@androidx.annotation.Nullable MoreReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x8 so that bits already pending from field changes survive; 0x8 alone then
            // selects all four update blocks.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding's bindable properties see that viewModel changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration. Returning true tells ViewDataBinding
    // to request a rebind, and false ignores the event.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelTopTitle((ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelNoDataTipVisibility((ObservableField<java.lang.Integer>) object, fieldId);
        case 2 :
            return onChangeViewModelTopTitleVisibility((ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTopTitle(ObservableField<java.lang.String> ViewModelTopTitle, int fieldId) {
    // 0: the whole observable changed
    if (fieldId == 0) {
      synchronized(this) {
          // Only a whole-field change, fieldId 0, dirties the title text; other property ids are
          // ignored.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNoDataTipVisibility(ObservableField<java.lang.Integer> ViewModelNoDataTipVisibility, int fieldId) {
    // 0: the whole observable changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTopTitleVisibility(ObservableField<java.lang.Integer> ViewModelTopTitleVisibility, int fieldId) {
    // 0: the whole observable changed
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
    // Reads and clears the bits under the lock, so a change that arrives during this pass sets
    // fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTopTitleGet = null;
    com.calmedor.weightrecord.viewmodel.MoreReportViewModel viewModel = this.viewModel;
    android.view.View.OnClickListener viewModelShowHelperAndroidViewViewOnClickListenerNull = null;
    android.view.View.OnClickListener viewModelDialogCancel = null;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelTopTitleVisibility = null;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelNoDataTipVisibility = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTopTitle = null;
    java.lang.Integer viewModelTopTitleVisibilityGet = null;
    java.lang.Integer viewModelNoDataTipVisibilityGet = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelTopTitleVisibilityGet = 0;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelNoDataTipVisibilityGet = 0;

    // 0x1f is the union of all five bits; no set bit means nothing needs to be read.
    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x19 is title, model or full; for example a topTitle set() alone yields 0x1 and runs
        // just this block and the text update.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.topTitle
                    viewModelTopTitle = viewModel.getTopTitle();
                }
                // Moves the slot-0 listener onto the current observable, or drops it when the
                // model or field is null, so changes to an old model's field stop triggering
                // rebinds.
                updateRegistration(0, viewModelTopTitle);

                if (viewModelTopTitle != null) {
                    // read viewModel.topTitle.get()
                    viewModelTopTitleGet = viewModelTopTitle.get();
                }
        }
        // 0x1a is noDataTip, model or full. safeUnbox turns a null Integer into 0, which is
        // View.VISIBLE, so the tip shows when no value is present.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.noDataTipVisibility
                    viewModelNoDataTipVisibility = viewModel.getNoDataTipVisibility();
                }
                updateRegistration(1, viewModelNoDataTipVisibility);

                if (viewModelNoDataTipVisibility != null) {
                    // read viewModel.noDataTipVisibility.get()
                    viewModelNoDataTipVisibilityGet = viewModelNoDataTipVisibility.get();
                }

                // read ViewDataBinding.safeUnbox(viewModel.noDataTipVisibility.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelNoDataTipVisibilityGet = ViewDataBinding.safeUnbox(viewModelNoDataTipVisibilityGet);
        }
        // Listeners depend only on the model (0x18). init returns null for a null model, so the
        // views end up with no click listener.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel::showHelper
                    viewModelShowHelperAndroidViewViewOnClickListenerNull = (((mOnClickListener1 == null) ? (mOnClickListener1 = new OnClickListenerImpl1()) : mOnClickListener1).init(viewModel));
                    // read viewModel::dialogCancel
                    viewModelDialogCancel = (((mOnClickListener2 == null) ? (mOnClickListener2 = new OnClickListenerImpl()) : mOnClickListener2).init(viewModel));
                }

        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.topTitleVisibility
                    viewModelTopTitleVisibility = viewModel.getTopTitleVisibility();
                }
                updateRegistration(2, viewModelTopTitleVisibility);

                if (viewModelTopTitleVisibility != null) {
                    // read viewModel.topTitleVisibility.get()
                    viewModelTopTitleVisibilityGet = viewModelTopTitleVisibility.get();
                }

                // read ViewDataBinding.safeUnbox(viewModel.topTitleVisibility.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelTopTitleVisibilityGet = ViewDataBinding.safeUnbox(viewModelTopTitleVisibilityGet);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x18L) != 0) {
        // Sets the handlers for mboundView1 (showHelper) and mboundView2 (dialogCancel), or clears
        // them with null.
        this.mboundView1.setOnClickListener(viewModelShowHelperAndroidViewViewOnClickListenerNull);
        this.mboundView2.setOnClickListener(viewModelDialogCancel);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        // Takes the unboxed topTitleVisibility, which is 0 (VISIBLE) when the model or field is
        // null.
        this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelTopTitleVisibilityGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // The adapter is given the string even when it is null, and the view's text follows it.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTopTitleGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // Shows or hides the no-data tip with the unboxed value, computed under the same 0x1a
        // mask.
        this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNoDataTipVisibilityGet);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.calmedor.weightrecord.viewmodel.MoreReportViewModel viewModel;
    /**
     * Returning null for a null value lets the caller pass the result straight to
     * setOnClickListener to detach the handler.
     */
    public OnClickListenerImpl init(com.calmedor.weightrecord.viewmodel.MoreReportViewModel value) {
        this.viewModel = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // The tracker sees the click before the model handles it. onClick is only reachable after
        // a non-null init, because a null init leaves no listener attached.
        com.bytedance.applog.tracker.Tracker.onClick(arg0);
        viewModel.dialogCancel(arg0);
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.calmedor.weightrecord.viewmodel.MoreReportViewModel viewModel;
    public OnClickListenerImpl1 init(com.calmedor.weightrecord.viewmodel.MoreReportViewModel value) {
        this.viewModel = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        com.bytedance.applog.tracker.Tracker.onClick(arg0);
        viewModel.showHelper(arg0);
    }
}
}
