/*
 * Wraps the item_weight_condition layout so callers reach its hook image and two text views as
 * typed fields instead of finding them by ID each time. Both inflate overloads build the view tree
 * and then pass it to bind, which looks up each child once and throws if one is absent. bind can
 * also be called directly on a view tree inflated elsewhere. The layout field and getRoot return
 * the same root LinearLayout object.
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

public final class ItemWeightConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHook;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ItemWeightConditionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHook, @NonNull LinearLayout layout, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHook = ivHook;
    this.layout = layout;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it to one.
   */
  @NonNull
  public static ItemWeightConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, and attaching happens only below, so the result is the same in
    // both cases; when attachToParent is true the parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.item_weight_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightConditionBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_hook;
      AppCompatImageView ivHook = ViewBindings.findChildViewById(rootView, id);
      if (ivHook == null) {
        break missingId;
      }

      // This field has no lookup of its own: it is the root cast to LinearLayout, so a root of
      // another type throws ClassCastException once the hook image has been found.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemWeightConditionBinding((LinearLayout) rootView, ivHook, layout, tvTips,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
