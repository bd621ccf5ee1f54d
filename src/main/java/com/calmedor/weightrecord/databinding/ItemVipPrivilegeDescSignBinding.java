/*
 * Binds item_vip_privilege_desc_sign, a LinearLayout root with three icons: two typed as ImageView
 * and the third as AppCompatImageView. Inflation goes through bind, which fetches
 * iv_vip_privilege_01 to _03 in order and throws for the first one that is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemVipPrivilegeDescSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privilegeIcon01;

  @NonNull
  public final ImageView privilegeIcon02;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view under iv_vip_privilege_03
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView privilegeIcon03;

  private ItemVipPrivilegeDescSignBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privilegeIcon01, @NonNull ImageView privilegeIcon02,
      @NonNull AppCompatImageView privilegeIcon03) {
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

  @NonNull
  public static ItemVipPrivilegeDescSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params at inflation and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeDescSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_privilege_desc_sign, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeDescSignBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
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
      // The assignment casts the found view to AppCompatImageView, so a plain ImageView under this
      // id throws ClassCastException. The first two lookups accept any ImageView.
      AppCompatImageView privilegeIcon03 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon03 == null) {
        break missingId;
      }

      return new ItemVipPrivilegeDescSignBinding((LinearLayout) rootView, privilegeIcon01,
          privilegeIcon02, privilegeIcon03);
    }
    // Reached only through a break, so id is the first of the three ids whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
