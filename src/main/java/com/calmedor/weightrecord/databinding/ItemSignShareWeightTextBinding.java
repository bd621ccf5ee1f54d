/*
 * Wraps the item_sign_share_weight_text layout. inflate builds the tree from the resource, and
 * bind locates thirteen children (three LinearLayouts, nine TextViews and one plain View) and
 * stores each in a final field. The root must be a ConstraintLayout, which is checked by a cast
 * only after every child is found. Lookups run in a fixed order, and the first id that no
 * descendant carries stops binding with an exception naming it. Callers therefore either get a
 * fully populated binding or none.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * Instances hold one tree each, and their fields are set only through the private constructor.
 */
public final class ItemSignShareWeightTextBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llWeightChange;

  @NonNull
  public final LinearLayout llWeightDay;

  @NonNull
  public final LinearLayout llWeightYesterday;

  @NonNull
  public final TextView tvWeightChange;

  @NonNull
  public final TextView tvWeightChangeTitle;

  @NonNull
  public final TextView tvWeightChangeUnit;

  @NonNull
  public final TextView tvWeightDay;

  @NonNull
  public final TextView tvWeightDayUnit;

  @NonNull
  public final TextView tvWeightLightest;

  @NonNull
  public final TextView tvWeightTitle;

  @NonNull
  public final TextView tvWeightYesterday;

  @NonNull
  public final TextView tvWeightYesterdayUnit;

  /**
   * Held as a plain View, so any view type with the view_line id satisfies bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Reached only from bind, after all thirteen lookups have succeeded.
   */
  private ItemSignShareWeightTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llWeightChange, @NonNull LinearLayout llWeightDay,
      @NonNull LinearLayout llWeightYesterday, @NonNull TextView tvWeightChange,
      @NonNull TextView tvWeightChangeTitle, @NonNull TextView tvWeightChangeUnit,
      @NonNull TextView tvWeightDay, @NonNull TextView tvWeightDayUnit,
      @NonNull TextView tvWeightLightest, @NonNull TextView tvWeightTitle,
      @NonNull TextView tvWeightYesterday, @NonNull TextView tvWeightYesterdayUnit,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llWeightChange = llWeightChange;
    this.llWeightDay = llWeightDay;
    this.llWeightYesterday = llWeightYesterday;
    this.tvWeightChange = tvWeightChange;
    this.tvWeightChangeTitle = tvWeightChangeTitle;
    this.tvWeightChangeUnit = tvWeightChangeUnit;
    this.tvWeightDay = tvWeightDay;
    this.tvWeightDayUnit = tvWeightDayUnit;
    this.tvWeightLightest = tvWeightLightest;
    this.tvWeightTitle = tvWeightTitle;
    this.tvWeightYesterday = tvWeightYesterday;
    this.tvWeightYesterdayUnit = tvWeightYesterdayUnit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignShareWeightTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareWeightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this layout's root is returned and the parent only lends layout
    // params. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_sign_share_weight_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareWeightTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ll_weight_change;
      // Lookups start with the three LinearLayouts, and id is overwritten before each search. If
      // ll_weight_day is absent, the error names ll_weight_day and none of the eleven later ids
      // are searched.
      LinearLayout llWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (llWeightChange == null) {
        break missingId;
      }

      id = R.id.ll_weight_day;
      LinearLayout llWeightDay = ViewBindings.findChildViewById(rootView, id);
      if (llWeightDay == null) {
        break missingId;
      }

      id = R.id.ll_weight_yesterday;
      LinearLayout llWeightYesterday = ViewBindings.findChildViewById(rootView, id);
      if (llWeightYesterday == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      // The search runs over all descendants of the root, not just llWeightChange, so this view
      // may sit anywhere under the root.
      TextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_change_title;
      TextView tvWeightChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_change_unit;
      TextView tvWeightChangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChangeUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight_day;
      TextView tvWeightDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDay == null) {
        break missingId;
      }

      id = R.id.tv_weight_day_unit;
      TextView tvWeightDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight_lightest;
      TextView tvWeightLightest = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLightest == null) {
        break missingId;
      }

      id = R.id.tv_weight_title;
      TextView tvWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_yesterday;
      TextView tvWeightYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightYesterday == null) {
        break missingId;
      }

      id = R.id.tv_weight_yesterday_unit;
      TextView tvWeightYesterdayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightYesterdayUnit == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast comes only after every lookup passes, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ItemSignShareWeightTextBinding((ConstraintLayout) rootView, llWeightChange,
          llWeightDay, llWeightYesterday, tvWeightChange, tvWeightChangeTitle, tvWeightChangeUnit,
          tvWeightDay, tvWeightDayUnit, tvWeightLightest, tvWeightTitle, tvWeightYesterday,
          tvWeightYesterdayUnit, viewLine);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any child fails here at bind time, as a NullPointerException, rather than
    // leaving a null field to be found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
