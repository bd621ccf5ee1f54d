/*
 * Holds typed references to the views of the item_day_weight layout so callers avoid repeated
 * lookups. Either inflate overload creates the view tree and hands it to bind, which finds each
 * required child by ID and fails on the first one absent. The private constructor is only reached
 * once all ten children are found. The root is kept privately and returned by getRoot, while the
 * same RelativeLayout is also exposed publicly as rootLayout. Instances hold no other state, so
 * the fields stay fixed for the binding's lifetime.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemDayWeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout flLine;

  @NonNull
  public final ImageView ivWeightDel;

  @NonNull
  public final ImageView ivWeightEdit;

  @NonNull
  public final LinearLayout llWeightChange;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView tvWeightChange;

  @NonNull
  public final TextView tvWeightContrast;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView weightTv;

  private ItemDayWeightBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootLayout, @NonNull FrameLayout flLine,
      @NonNull ImageView ivWeightDel, @NonNull ImageView ivWeightEdit,
      @NonNull LinearLayout llWeightChange, @NonNull TextView tagTv,
      @NonNull TextView tvWeightChange, @NonNull TextView tvWeightContrast,
      @NonNull TextView unitTv, @NonNull View viewLine, @NonNull TextView weightTv) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.flLine = flLine;
    this.ivWeightDel = ivWeightDel;
    this.ivWeightEdit = ivWeightEdit;
    this.llWeightChange = llWeightChange;
    this.tagTv = tagTv;
    this.tvWeightChange = tvWeightChange;
    this.tvWeightContrast = tvWeightContrast;
    this.unitTv = unitTv;
    this.viewLine = viewLine;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDayWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // keeps it from attaching; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_day_weight, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayWeightBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break out of the labeled block it names
    // the first child that was not found.
    int id;
    missingId: {
      // The root itself becomes the rootLayout field; this cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss, so when several children are
      // absent only the earliest one in this sequence is reported.
      id = R.id.fl_line;
      FrameLayout flLine = ViewBindings.findChildViewById(rootView, id);
      if (flLine == null) {
        break missingId;
      }

      id = R.id.iv_weight_del;
      ImageView ivWeightDel = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightDel == null) {
        break missingId;
      }

      id = R.id.iv_weight_edit;
      ImageView ivWeightEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightEdit == null) {
        break missingId;
      }

      id = R.id.ll_weight_change;
      LinearLayout llWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (llWeightChange == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      TextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_contrast;
      TextView tvWeightContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightContrast == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.weight_tv;
      TextView weightTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, which is what lets all public fields
      // be marked non-null.
      return new ItemDayWeightBinding((RelativeLayout) rootView, rootLayout, flLine, ivWeightDel,
          ivWeightEdit, llWeightChange, tagTv, tvWeightChange, tvWeightContrast, unitTv,
          viewLine, weightTv);
    }
    // Example: if fl_line is found but iv_weight_del is not, id still holds R.id.iv_weight_del, so
    // the message names that entry in the package:id/iv_weight_del form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
