/*
 * Fills in the binding for activity_body_photo_hit in the same way as the add-label binding. Views
 * are found by id once and passed to the parent, the root is tagged, and a rebind is requested at
 * the end of construction. executeBindings only clears the dirty flags, and setSkin stores the
 * skin without writing to any view.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinBean;

public class ActivityBodyPhotoHitBindingImpl extends ActivityBodyPhotoHitBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so these ten ids take slots 1 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_top, 1);
    sViewsWithIds.put(R.id.btn_back, 2);
    sViewsWithIds.put(R.id.id_left_iv, 3);
    sViewsWithIds.put(R.id.app_title_tv, 4);
    sViewsWithIds.put(R.id.tv_1, 5);
    sViewsWithIds.put(R.id.tv_1_value, 6);
    sViewsWithIds.put(R.id.tv_2, 7);
    sViewsWithIds.put(R.id.tv_2_value, 8);
    sViewsWithIds.put(R.id.tv_3, 9);
    sViewsWithIds.put(R.id.tv_3_value, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityBodyPhotoHitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 11 is the array length, covering slots 0 to 10.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityBodyPhotoHitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The casts follow sViewsWithIds; for example, appTitleTv comes from app_title_tv at slot 4,
      // and vTop comes from slot 1 but is passed last. The 0 means no observable fields are
      // tracked.
      super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (View) bindings[2]
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (TextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (TextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root view's tag after the layout's own tag is cleared, so the
        // binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces the all-ones start value; hasPendingBindings reports true
                // until executeBindings sets the flags to 0.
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
        // Only id 11 is accepted. Other ids return false with no change, and a value that is not a
        // SkinBean throws ClassCastException.
        if (11 == variableId) {
            setSkin((SkinBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkin(@Nullable SkinBean Skin) {
        // Neither sets a dirty bit nor requests a rebind.
        this.mSkin = Skin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered there is nothing to observe, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads mSkin here, so a rebind just clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
