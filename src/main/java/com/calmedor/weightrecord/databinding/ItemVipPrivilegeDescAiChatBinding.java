/*
 * Binds the item_vip_privilege_desc_ai_chat layout, a LinearLayout root with four image views,
 * into a holder of final public fields. Both inflate overloads pass the inflated root to bind,
 * which looks up the four images in a fixed order and either returns a complete holder or throws
 * for the first absent one. bind also works on a tree the caller inflated elsewhere.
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

public final class ItemVipPrivilegeDescAiChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privilegeImage01;

  @NonNull
  public final ImageView privilegeImage02;

  @NonNull
  public final ImageView privilegeImage03;

  @NonNull
  public final ImageView privilegeImage04;

  private ItemVipPrivilegeDescAiChatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privilegeImage01, @NonNull ImageView privilegeImage02,
      @NonNull ImageView privilegeImage03, @NonNull ImageView privilegeImage04) {
    this.rootView = rootView;
    this.privilegeImage01 = privilegeImage01;
    this.privilegeImage02 = privilegeImage02;
    this.privilegeImage03 = privilegeImage03;
    this.privilegeImage04 = privilegeImage04;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeDescAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so inflation applies no container-derived layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeDescAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root fitting layout params without adding
    // it. addView below then attaches it only when requested.
    View root = inflater.inflate(R.layout.item_vip_privilege_desc_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeDescAiChatBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The ids are checked from 01 to 04, and each is searched among the children of rootView. A
      // view of another class under one of these ids throws ClassCastException at the assignment.
      id = R.id.iv_vip_privilege_01;
      ImageView privilegeImage01 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage01 == null) {
        break missingId;
      }

      id = R.id.iv_vip_privilege_02;
      ImageView privilegeImage02 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage02 == null) {
        break missingId;
      }

      id = R.id.iv_vip_privilege_03;
      ImageView privilegeImage03 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage03 == null) {
        break missingId;
      }

      id = R.id.iv_vip_privilege_04;
      ImageView privilegeImage04 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage04 == null) {
        break missingId;
      }

      // All four images were found. The root must also be a LinearLayout, or this cast throws
      // before a holder exists.
      return new ItemVipPrivilegeDescAiChatBinding((LinearLayout) rootView, privilegeImage01,
          privilegeImage02, privilegeImage03, privilegeImage04);
    }
    // Because checks stop at the first null, the message names the earliest absent image. For
    // example, if 01 and 02 exist but 03 and 04 do not, only iv_vip_privilege_03 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
