/*
 * Binds the item_access layout's four child views to typed final fields under a ConstraintLayout
 * root. The inflate overloads build the tree and defer to bind, which checks each id in field
 * order and constructs the binding only when every view exists, otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvAccessName;

  @NonNull
  public final TextView tvAccessNameDes;

  @NonNull
  public final TextView tvDefaultIcon;

  private ItemAccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvAccessName, @NonNull TextView tvAccessNameDes,
      @NonNull TextView tvDefaultIcon) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvAccessName = tvAccessName;
    this.tvAccessNameDes = tvAccessNameDes;
    this.tvDefaultIcon = tvDefaultIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; a given parent only lends layout
    // params, and attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // id tracks the lookup under way, so a break carries the id of the view that came back null.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_access_name;
      TextView tvAccessName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessName == null) {
        break missingId;
      }

      id = R.id.tv_access_name_des;
      TextView tvAccessNameDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessNameDes == null) {
        break missingId;
      }

      id = R.id.tv_default_icon;
      TextView tvDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only once every child has been found.
      return new ItemAccessBinding((ConstraintLayout) rootView, ivSelect, tvAccessName,
          tvAccessNameDes, tvDefaultIcon);
    }
    // getResourceName gives the readable package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
