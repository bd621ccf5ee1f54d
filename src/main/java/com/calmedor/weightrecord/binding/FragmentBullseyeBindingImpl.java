/*
 * Concrete binding for the bullseye layout. It fills the parent's view fields and tracks pending
 * work in a single dirty-flag word. The public constructor has mapBindings walk the view tree into
 * a nine-slot array: slot 0 is the root ScrollView, and slots 1 to 8 are the views whose ids
 * sViewsWithIds lists. The private constructor casts those slots into the parent's fields.
 * mDirtyFlags is only touched while synchronized on this binding, and executeBindings just clears
 * it, since no view here takes a value from the model.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.BMIViewModel;

public class FragmentBullseyeBindingImpl extends FragmentBullseyeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids mapped to their slots in the bindings array
  static {
    // Each put maps a view id to its slot in the bindings array. The array length passed to
    // mapBindings must therefore stay one more than the highest slot, here 8 + 1 = 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297168, 1);
    sViewsWithIds.put(2131297450, 2);
    sViewsWithIds.put(2131296434, 3);
    sViewsWithIds.put(2131296970, 4);
    sViewsWithIds.put(2131298568, 5);
    sViewsWithIds.put(2131297568, 6);
    sViewsWithIds.put(R.id.iv_expert, 7);
    sViewsWithIds.put(2131298768, 8);
  }
  // views
  @NonNull
  private final ScrollView mboundView0;

  public FragmentBullseyeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentBullseyeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable field is registered. Slots do not follow parameter order: ivTip
    // comes from slot 1 and bmiValueTv from slot 3, so any edit to sViewsWithIds must be matched
    // by edits to these indexes.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.calmedor.weightrecord.ui.view.NewSlidingControl) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag links the root view to this binding, so a later bind call on the same view can
    // find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag word starts with every bit set, and this narrows it to 0x2, the only bit this
        // class uses. Any non-zero value makes hasPendingBindings return true until
        // executeBindings clears it.
        mDirtyFlags = 0x2L;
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
    // 15 is the only variable id this binding accepts. Any other id returns false and leaves the
    // model untouched.
    if (15 == variableId) {
      setViewModel((BMIViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BMIViewModel ViewModel) {
    // Only stores the model. No dirty bit, property notification or rebind follows, so this call
    // does not refresh the views.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so every change callback reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the word is the whole pass, and it is what lets hasPendingBindings report false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
