/*
 * Binds item_vip_success, a LinearLayout root with an icon at iv_vip_privilege and a label at
 * tv_vip_privilege. Both inflate paths reach bind. bind looks up the icon, then the label, and
 * returns the binding or throws naming the first id not found.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemVipSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed AppCompatImageView, so the view at iv_vip_privilege must be an instance of it; a plain
   * ImageView there fails the cast in bind.
   */
  @NonNull
  public final AppCompatImageView vipPrivilegeIcon;

  @NonNull
  public final TextView vipPrivilegeText;

  private ItemVipSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView vipPrivilegeIcon, @NonNull TextView vipPrivilegeText) {
    this.rootView = rootView;
    this.vipPrivilegeIcon = vipPrivilegeIcon;
    this.vipPrivilegeText = vipPrivilegeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to attachToParent, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSuccessBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_vip_privilege;
      AppCompatImageView vipPrivilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeIcon == null) {
        break missingId;
      }

      id = R.id.tv_vip_privilege;
      // Runs only if the icon was found; a missing label leaves id at tv_vip_privilege for the
      // message.
      TextView vipPrivilegeText = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeText == null) {
        break missingId;
      }

      return new ItemVipSuccessBinding((LinearLayout) rootView, vipPrivilegeIcon,
          vipPrivilegeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name; bind never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
