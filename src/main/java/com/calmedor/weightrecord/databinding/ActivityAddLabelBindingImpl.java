/*
 * Fills in the binding for activity_add_label. It finds the layout's views by id once, hands them
 * to ActivityAddLabelBinding, and tracks in the mDirtyFlags word whether a rebind is pending.
 * Construction maps the views, stores the root, tags the root with this binding and ends with
 * invalidateAll, which sets a flag and requests a rebind. executeBindings later clears the flags
 * and writes to no view. setVariable is the generic route by which a variable id reaches setLabel.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.FlowLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MaxHeightScrollView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityAddLabelBindingImpl extends ActivityAddLabelBinding  {

  /**
   * Null because the layout includes no other bound layout, so mapBindings builds no nested
   * bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to a slot in the bindings array. Slot 0 is the root, so the 20 ids take
    // slots 1 to 20.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_left_layout, 1);
    sViewsWithIds.put(R.id.id_left_iv, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.next_ll, 4);
    sViewsWithIds.put(R.id.sure_tv, 5);
    sViewsWithIds.put(R.id.scroll_view, 6);
    sViewsWithIds.put(R.id.flow_edit_layout, 7);
    sViewsWithIds.put(R.id.tag_sv, 8);
    sViewsWithIds.put(R.id.content_ll, 9);
    sViewsWithIds.put(R.id.custom_label_layout, 10);
    sViewsWithIds.put(R.id.custom_manager_ll, 11);
    sViewsWithIds.put(R.id.custom_manager_iv, 12);
    sViewsWithIds.put(R.id.custom_label_flow_layout, 13);
    sViewsWithIds.put(R.id.empty_custom_label_tv, 14);
    sViewsWithIds.put(R.id.weight_label_layout, 15);
    sViewsWithIds.put(R.id.tag_manager_ll, 16);
    sViewsWithIds.put(R.id.tag_manager_iv, 17);
    sViewsWithIds.put(R.id.weight_label_flow_layout, 18);
    sViewsWithIds.put(R.id.empty_weight_label_tv, 19);
    sViewsWithIds.put(R.id.search_rv, 20);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityAddLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 21 is the array length: slots 0 to 20, which is one more than the highest slot in
      // sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivityAddLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast reads the slot set in sViewsWithIds; for example, contentLl comes from
      // content_ll at slot 9. The 0 means no observable fields are tracked.
      super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (TagFlowLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (AppCompatImageView) bindings[12]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (FlowLayout) bindings[7]
            , (AppCompatImageView) bindings[2]
            , (View) bindings[1]
            , (RoundLinearLayout) bindings[4]
            , (MaxHeightScrollView) bindings[6]
            , (RecyclerView) bindings[20]
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[17]
            , (LinearLayout) bindings[16]
            , (NestedScrollView) bindings[8]
            , (TextView) bindings[3]
            , (TagFlowLayout) bindings[18]
            , (LinearLayout) bindings[15]
            );
        // Slot 0 always holds the root, cast here to ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root. setRootTag then stores this binding on the
        // root view so it can be retrieved from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit. hasPendingBindings then
                // stays true until executeBindings sets the flags to 0.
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
        // Only id 14 is handled. Any other id returns false and changes nothing, and a value that
        // is not a String throws ClassCastException.
        if (14 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mLabel = Label;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered there is nothing to observe, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no view reads a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
