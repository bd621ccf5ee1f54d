/*
 * Binds item_vip_privilege_desc_recipe, a LinearLayout root with five ImageViews under
 * iv_vip_privilege_01 to _05, to final fields. inflate builds the view tree and passes it to bind.
 * bind checks the ids in numeric order and either returns a filled binding or throws for the first
 * id it cannot find. Callers can also call bind directly on a view they inflated themselves.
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

public final class ItemVipPrivilegeDescRecipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privilegeIcon01;

  @NonNull
  public final ImageView privilegeIcon02;

  @NonNull
  public final ImageView privilegeIcon03;

  @NonNull
  public final ImageView privilegeIcon04;

  @NonNull
  public final ImageView privilegeIcon05;

  private ItemVipPrivilegeDescRecipeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privilegeIcon01, @NonNull ImageView privilegeIcon02,
      @NonNull ImageView privilegeIcon03, @NonNull ImageView privilegeIcon04,
      @NonNull ImageView privilegeIcon05) {
    this.rootView = rootView;
    this.privilegeIcon01 = privilegeIcon01;
    this.privilegeIcon02 = privilegeIcon02;
    this.privilegeIcon03 = privilegeIcon03;
    this.privilegeIcon04 = privilegeIcon04;
    this.privilegeIcon05 = privilegeIcon05;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeDescRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and no attach, so the returned root has no
    // layout params from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeDescRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_privilege_desc_recipe, parent, false);
    // addView runs before bind, so the root is already in the parent when bind runs; if bind then
    // throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeDescRecipeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_vip_privilege_01;
      // findChildViewById returns its result cast to the variable's type. A view with this id that
      // is not an ImageView therefore fails with ClassCastException rather than giving a null.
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

      // If iv_vip_privilege_04 is absent, id still holds that value at the break, the message
      // names it, and iv_vip_privilege_05 is never searched.
      id = R.id.iv_vip_privilege_04;
      ImageView privilegeIcon04 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon04 == null) {
        break missingId;
      }

      id = R.id.iv_vip_privilege_05;
      ImageView privilegeIcon05 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon05 == null) {
        break missingId;
      }

      return new ItemVipPrivilegeDescRecipeBinding((LinearLayout) rootView, privilegeIcon01,
          privilegeIcon02, privilegeIcon03, privilegeIcon04, privilegeIcon05);
    }
    // getResourceName gives the full name, e.g. "com.calmedor.weightrecord:id/iv_vip_privilege_04".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
