/*
 * Wraps the item_vip_privilege_desc_plan_program layout, whose root is a LinearLayout holding
 * three ImageViews, and hands out typed references to them. Both inflate overloads end in bind.
 * bind looks up iv_vip_privilege_01 to _03 in that order and builds the instance only when all
 * three exist; otherwise it throws, naming the first missing id. All fields are final, so a
 * binding never changes after bind returns it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemVipPrivilegeDescPlanProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privilegeIcon01;

  @NonNull
  public final ImageView privilegeIcon02;

  @NonNull
  public final ImageView privilegeIcon03;

  private ItemVipPrivilegeDescPlanProgramBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privilegeIcon01, @NonNull ImageView privilegeIcon02,
      @NonNull ImageView privilegeIcon03) {
    this.rootView = rootView;
    this.privilegeIcon01 = privilegeIcon01;
    this.privilegeIcon02 = privilegeIcon02;
    this.privilegeIcon03 = privilegeIcon03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated detached and LayoutInflater applies none of its
   * layout_ attributes as layout params.
   */
  @NonNull
  public static ItemVipPrivilegeDescPlanProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeDescPlanProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the parent build layout params for the
    // root. Calling with attachToParent true and a null parent makes parent.addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_vip_privilege_desc_plan_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeDescPlanProgramBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup break straight to the error path, so reaching the
    // return means all three icons were found.
    missingId: {
      id = R.id.iv_vip_privilege_01;
      ImageView privilegeIcon01 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon01 == null) {
        break missingId;
      }

      id = R.id.iv_vip_privilege_02;
      ImageView privilegeIcon02 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon02 == null) {
        break missingId;
      }

      id = R.id.iv_vip_privilege_03;
      ImageView privilegeIcon03 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon03 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after the child lookups have passed.
      return new ItemVipPrivilegeDescPlanProgramBinding((LinearLayout) rootView, privilegeIcon01,
          privilegeIcon02, privilegeIcon03);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
