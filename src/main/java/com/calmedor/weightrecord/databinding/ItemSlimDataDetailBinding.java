/*
 * Binds the item_slim_data_detail layout, whose root is a RoundConstraintLayout holding a
 * LinearLayout and two text views. Either inflate overload inflates the layout unattached, adds it
 * to parent on request and passes it to bind. bind looks up rl_sign_detail, tv_des and
 * tv_type_name in that order, and a null result stops it with a NullPointerException.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;

public final class ItemSlimDataDetailBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView typeNameText;

  private ItemSlimDataDetailBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull LinearLayout detailLayout, @NonNull TextView desText,
      @NonNull TextView typeNameText) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.desText = desText;
    this.typeNameText = typeNameText;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlimDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlimDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater; parent still shapes the
    // layout params and must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_slim_data_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlimDataDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, if tv_des is missing, the exception names
      // tv_des and not rl_sign_detail.
      id = R.id.rl_sign_detail;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView typeNameText = ViewBindings.findChildViewById(rootView, id);
      if (typeNameText == null) {
        break missingId;
      }

      // The root is cast to RoundConstraintLayout; a layout with another root type throws
      // ClassCastException here.
      return new ItemSlimDataDetailBinding((RoundConstraintLayout) rootView, detailLayout, desText,
          typeNameText);
    }
    // Reached only via break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
