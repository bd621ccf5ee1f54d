/*
 * Binds the item_analysis_related layout: a RelativeLayout root holding two LinearLayout groups,
 * three image views, three FontWeightTextView labels and a CommonDividerView. Callers either
 * inflate the layout, optionally adding it to a parent, or pass an already inflated root to bind.
 * Both routes reach the private constructor only after all nine children are found by ID. When a
 * child is absent, bind stops at it and reports its resource name through a NullPointerException.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemAnalysisRelatedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout changeDayDownLayout;

  @NonNull
  public final LinearLayout changeDayUpLayout;

  /**
   * Typed as FontWeightTextView, like weightDownTv and weightUpTv; the views under those IDs must
   * be that class for the assignments in bind to succeed.
   */
  @NonNull
  public final FontWeightTextView nameTv;

  @NonNull
  public final AppCompatImageView rightArrowIv;

  /**
   * Uses the app's CommonDividerView type, so the view with ID view_divider must be of that class
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final CommonDividerView viewDivider;

  @NonNull
  public final AppCompatImageView weightDownArrowIv;

  @NonNull
  public final FontWeightTextView weightDownTv;

  @NonNull
  public final AppCompatImageView weightUpArrowIv;

  @NonNull
  public final FontWeightTextView weightUpTv;

  private ItemAnalysisRelatedBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout changeDayDownLayout, @NonNull LinearLayout changeDayUpLayout,
      @NonNull FontWeightTextView nameTv, @NonNull AppCompatImageView rightArrowIv,
      @NonNull CommonDividerView viewDivider, @NonNull AppCompatImageView weightDownArrowIv,
      @NonNull FontWeightTextView weightDownTv, @NonNull AppCompatImageView weightUpArrowIv,
      @NonNull FontWeightTextView weightUpTv) {
    this.rootLayout = rootLayout;
    this.changeDayDownLayout = changeDayDownLayout;
    this.changeDayUpLayout = changeDayUpLayout;
    this.nameTv = nameTv;
    this.rightArrowIv = rightArrowIv;
    this.viewDivider = viewDivider;
    this.weightDownArrowIv = weightDownArrowIv;
    this.weightDownTv = weightDownTv;
    this.weightUpArrowIv = weightUpArrowIv;
    this.weightUpTv = weightUpTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAnalysisRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached, and layout params defined on
    // the layout's root element are not applied until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, because inflate with attach true would return the
    // parent rather than this layout's RelativeLayout root.
    View root = inflater.inflate(R.layout.item_analysis_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisRelatedBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup just before it runs. If a lookup returns null, the break
    // leaves this variable on that ID for the message below. For example, if weight_down_tv is
    // missing, the exception names weight_down_tv even when later views are absent too.
    int id;
    missingId: {
      id = R.id.change_day_down_ll;
      LinearLayout changeDayDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeDayDownLayout == null) {
        break missingId;
      }

      id = R.id.change_day_up_ll;
      LinearLayout changeDayUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeDayUpLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      FontWeightTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      AppCompatImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.view_divider;
      CommonDividerView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.weight_down_arrow_iv;
      AppCompatImageView weightDownArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (weightDownArrowIv == null) {
        break missingId;
      }

      id = R.id.weight_down_tv;
      FontWeightTextView weightDownTv = ViewBindings.findChildViewById(rootView, id);
      if (weightDownTv == null) {
        break missingId;
      }

      id = R.id.weight_up_arrow_iv;
      AppCompatImageView weightUpArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (weightUpArrowIv == null) {
        break missingId;
      }

      id = R.id.weight_up_tv;
      FontWeightTextView weightUpTv = ViewBindings.findChildViewById(rootView, id);
      if (weightUpTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new ItemAnalysisRelatedBinding((RelativeLayout) rootView, changeDayDownLayout,
          changeDayUpLayout, nameTv, rightArrowIv, viewDivider, weightDownArrowIv, weightDownTv,
          weightUpArrowIv, weightUpTv);
    }
    // getResourceName turns the stored ID into a readable package:id/name string, which becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
