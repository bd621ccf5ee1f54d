/*
 * Binds the item_slim_manager_title layout: inflate builds the view tree, adds it to a parent when
 * asked, and hands the root to bind. bind looks up the single tv_add_new_target child and casts
 * the root to ConstraintLayout. A missing child ends in a NullPointerException naming the id; a
 * root of another type throws ClassCastException, but only after the lookup succeeds.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemSlimManagerTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddNewTarget;

  private ItemSlimManagerTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddNewTarget) {
    this.rootView = rootView;
    this.tvAddNewTarget = tvAddNewTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlimManagerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added by hand after
   * inflating, with the parent used only for layout params.
   */
  @NonNull
  public static ItemSlimManagerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slim_manager_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlimManagerTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.tv_add_new_target;
      TextView tvAddNewTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewTarget == null) {
        break missingId;
      }

      return new ItemSlimManagerTitleBinding((ConstraintLayout) rootView, tvAddNewTarget);
    }
    // id here is R.id.tv_add_new_target, the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
