/*
 * Binds item_chart_screening_item: a RelativeLayout root with an AppCompatImageView and a
 * TextView. Both inflate overloads hand the new root to bind. bind finds hook_iv and then name_tv,
 * and throws naming the first one that is missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemChartScreeningItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView hookIv;

  @NonNull
  public final TextView nameTv;

  private ItemChartScreeningItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView hookIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.hookIv = hookIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartScreeningItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartScreeningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself for bind. addView then attaches it, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chart_screening_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartScreeningItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks to the throw below while id still names that view.
    missingId: {
      id = R.id.hook_iv;
      AppCompatImageView hookIv = ViewBindings.findChildViewById(rootView, id);
      if (hookIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here, after
      // both children are found.
      return new ItemChartScreeningItemBinding((RelativeLayout) rootView, hookIv, nameTv);
    }
    // For example, if hook_iv is absent the message ends with id/hook_iv and name_tv is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
