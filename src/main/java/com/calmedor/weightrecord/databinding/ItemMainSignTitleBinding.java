/*
 * Binds item_main_sign_title: a RelativeLayout root, reused as containerLayout, plus five required
 * children. These are a right-hand arrow, its LinearLayout and text, a date-time title, and a
 * weight value text. inflate creates the tree and calls bind, which first casts the root and then
 * looks up the children in declaration order, throwing a NullPointerException that names the first
 * missing id. Every field of a returned instance is non-null and fixed for its lifetime.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemMainSignTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AppCompatTextView rightTv;

  @NonNull
  public final AppCompatTextView titleDateTime;

  @NonNull
  public final AppCompatTextView weightValueTv;

  private ItemMainSignTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView rightArrow,
      @NonNull LinearLayout rightLayout, @NonNull AppCompatTextView rightTv,
      @NonNull AppCompatTextView titleDateTime, @NonNull AppCompatTextView weightValueTv) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.rightArrow = rightArrow;
    this.rightLayout = rightLayout;
    this.rightTv = rightTv;
    this.titleDateTime = titleDateTime;
    this.weightValueTv = weightValueTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainSignTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSignTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the manual attach below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_sign_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainSignTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root cast precedes every lookup, so a root of the wrong type fails with
      // ClassCastException before any id is checked.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      // Five lookups follow, each recording its id first. For example, with right_tv and
      // weight_value_tv both absent, the block exits at right_tv and the message names it alone.
      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_tv;
      AppCompatTextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.title_date_time;
      AppCompatTextView titleDateTime = ViewBindings.findChildViewById(rootView, id);
      if (titleDateTime == null) {
        break missingId;
      }

      id = R.id.weight_value_tv;
      AppCompatTextView weightValueTv = ViewBindings.findChildViewById(rootView, id);
      if (weightValueTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ItemMainSignTitleBinding((RelativeLayout) rootView, containerLayout, rightArrow,
          rightLayout, rightTv, titleDateTime, weightValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
