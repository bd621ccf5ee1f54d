/*
 * Binds the item_vip_privilege layout, a ConstraintLayout root with one AppCompatImageView and one
 * text view, into a two-field holder. inflate creates the tree and hands it to bind, which
 * resolves both children in order and throws on the first absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemVipPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView privilegeImage;

  @NonNull
  public final TextView privilegeText;

  private ItemVipPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView privilegeImage, @NonNull TextView privilegeText) {
    this.rootView = rootView;
    this.privilegeImage = privilegeImage;
    this.privilegeText = privilegeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies matching layout params; the explicit addView below is
    // the only place the view gets attached.
    View root = inflater.inflate(R.layout.item_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_vip_privilege;
      // The lookup is typed as AppCompatImageView, so a plain ImageView with this id throws
      // ClassCastException here. The search covers the descendants of rootView only.
      AppCompatImageView privilegeImage = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage == null) {
        break missingId;
      }

      id = R.id.tv_vip_privilege;
      TextView privilegeText = ViewBindings.findChildViewById(rootView, id);
      if (privilegeText == null) {
        break missingId;
      }

      // Reached only when both lookups return a view. A root that is not a ConstraintLayout fails
      // at the cast.
      return new ItemVipPrivilegeBinding((ConstraintLayout) rootView, privilegeImage, privilegeText);
    }
    // id holds the failed lookup. For example, if iv_vip_privilege is present but tv_vip_privilege
    // is not, the message names tv_vip_privilege.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
