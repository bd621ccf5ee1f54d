/*
 * Binds item_vip_privilege_desc_user, a LinearLayout root with one ImageView under
 * iv_vip_privilege_01. inflate creates the tree and passes it to bind, which returns the binding
 * or throws if that single view is missing.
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

public final class ItemVipPrivilegeDescUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privilegeIcon01;

  private ItemVipPrivilegeDescUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privilegeIcon01) {
    this.rootView = rootView;
    this.privilegeIcon01 = privilegeIcon01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeDescUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeDescUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to get layout params; attaching happens on the next lines, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_vip_privilege_desc_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeDescUserBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_vip_privilege_01;
      ImageView privilegeIcon01 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon01 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemVipPrivilegeDescUserBinding((LinearLayout) rootView, privilegeIcon01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
