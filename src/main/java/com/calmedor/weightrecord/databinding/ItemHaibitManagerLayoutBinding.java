/*
 * Gives typed access to the views of item_haibit_manager_layout, whose root is an
 * EasySwipeMenuLayout. Among its descendants are a ConstraintLayout with id root_view, a
 * LinearLayout with id right, a delete label, a drag icon, a switch and a name label. inflate
 * builds the layout without attaching it and hands the root to bind. bind casts the root, then
 * finds seven children by id in order. A null result stops the search and throws a
 * NullPointerException naming that id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppSwitchButton;
import com.calmedor.weightrecord.ui.widget.habit.HabitIconView;

public final class ItemHaibitManagerLayoutBinding implements ViewBinding {
  /**
   * bind fills both this field and the public easySwipeMenuLayout field from the same root, so
   * they always refer to one object.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final EasySwipeMenuLayout easySwipeMenuLayout;

  @NonNull
  public final HabitIconView hiView;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final LinearLayout right;

  /**
   * This is not the private rootView. It is a descendant found by the root_view id, while rootView
   * is the swipe layout at the top.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final AppSwitchButton switchBt;

  @NonNull
  public final TextView tvHabitName;

  private ItemHaibitManagerLayoutBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull TextView deleteTv, @NonNull EasySwipeMenuLayout easySwipeMenuLayout,
      @NonNull HabitIconView hiView, @NonNull ImageView ivDrag, @NonNull LinearLayout right,
      @NonNull ConstraintLayout rootView_, @NonNull AppSwitchButton switchBt,
      @NonNull TextView tvHabitName) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.easySwipeMenuLayout = easySwipeMenuLayout;
    this.hiView = hiView;
    this.ivDrag = ivDrag;
    this.right = right;
    this.rootView_ = rootView_;
    this.switchBt = switchBt;
    this.tvHabitName = tvHabitName;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHaibitManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHaibitManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so parent only shapes the layout parameters. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_haibit_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHaibitManagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup leaves id set to that lookup, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      // The root is cast between the first and second lookups. If the root has another type, this
      // throws ClassCastException before hi_view and the later ids are checked.
      EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) rootView;

      id = R.id.hi_view;
      HabitIconView hiView = ViewBindings.findChildViewById(rootView, id);
      if (hiView == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Each result goes into a typed local, so a view with this id but of another class makes the
      // cast of the generic result throw ClassCastException instead of returning null.
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.switch_bt;
      AppSwitchButton switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.tv_habit_name;
      TextView tvHabitName = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitName == null) {
        break missingId;
      }

      return new ItemHaibitManagerLayoutBinding((EasySwipeMenuLayout) rootView, deleteTv,
          easySwipeMenuLayout, hiView, ivDrag, right, rootView_, switchBt, tvHabitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
