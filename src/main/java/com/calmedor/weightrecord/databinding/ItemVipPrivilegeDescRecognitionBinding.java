/*
 * Binds item_vip_privilege_desc_recognition, a LinearLayout root with four ImageViews, and exposes
 * them as privilegeIcon01 to privilegeIcon04. The inflate overloads create the tree and hand it to
 * bind, which resolves the ids in order. It returns the binding only when every lookup succeeds.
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

public final class ItemVipPrivilegeDescRecognitionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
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

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views that passed
   * their null check.
   */
  private ItemVipPrivilegeDescRecognitionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privilegeIcon01, @NonNull ImageView privilegeIcon02,
      @NonNull ImageView privilegeIcon03, @NonNull ImageView privilegeIcon04) {
    this.rootView = rootView;
    this.privilegeIcon01 = privilegeIcon01;
    this.privilegeIcon02 = privilegeIcon02;
    this.privilegeIcon03 = privilegeIcon03;
    this.privilegeIcon04 = privilegeIcon04;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeDescRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeDescRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching the root, leaving that choice to attachToParent,
    // while the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_vip_privilege_desc_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeDescRecognitionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null from any of the four lookups jumps past the return to the exception below, with id
    // still set to that view's id.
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

      id = R.id.iv_vip_privilege_04;
      ImageView privilegeIcon04 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon04 == null) {
        break missingId;
      }

      return new ItemVipPrivilegeDescRecognitionBinding((LinearLayout) rootView, privilegeIcon01,
          privilegeIcon02, privilegeIcon03, privilegeIcon04);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that catch this failure must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
