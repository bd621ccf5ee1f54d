/*
 * Binds the layout dailog_personal_slim to typed references: a close image, a RoundLinearLayout
 * and six text views, all under a LinearLayout root. Callers either call inflate, which builds the
 * tree and passes it to bind, or call bind directly on a tree they already have. bind resolves all
 * eight children by ID before the instance exists, so a returned binding never holds a null child.
 * The private constructor only stores the references, and every field is final.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DailogPersonalSlimBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RoundLinearLayout rllBottom;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeightLast;

  @NonNull
  public final TextView tvWeightSpeed;

  @NonNull
  public final TextView tvWeightStart;

  @NonNull
  public final TextView tvWeightTarget;

  private DailogPersonalSlimBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull RoundLinearLayout rllBottom, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvWeightLast, @NonNull TextView tvWeightSpeed,
      @NonNull TextView tvWeightStart, @NonNull TextView tvWeightTarget) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rllBottom = rllBottom;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWeightLast = tvWeightLast;
    this.tvWeightSpeed = tvWeightSpeed;
    this.tvWeightStart = tvWeightStart;
    this.tvWeightTarget = tvWeightTarget;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so root layout attributes that need a parent to
   * become params are not applied.
   */
  @NonNull
  public static DailogPersonalSlimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogPersonalSlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false even when attaching, because true would make it
    // return the parent instead of the layout root that bind needs; parent still supplies layout
    // params. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dailog_personal_slim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from inflate or from elsewhere. All eight IDs must exist below rootView, and
   * rootView must be a LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static DailogPersonalSlimBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // id is assigned before each lookup so that after a break it still names the failing child.
    // For example, if img_close is found and rll_bottom is absent, id equals R.id.rll_bottom when
    // control leaves the block.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rll_bottom;
      RoundLinearLayout rllBottom = ViewBindings.findChildViewById(rootView, id);
      if (rllBottom == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_last;
      TextView tvWeightLast = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLast == null) {
        break missingId;
      }

      id = R.id.tv_weight_speed;
      TextView tvWeightSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSpeed == null) {
        break missingId;
      }

      id = R.id.tv_weight_start;
      TextView tvWeightStart = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightStart == null) {
        break missingId;
      }

      id = R.id.tv_weight_target;
      TextView tvWeightTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTarget == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no constructor argument is null.
      return new DailogPersonalSlimBinding((LinearLayout) rootView, imgClose, rllBottom, tvTime,
          tvTitle, tvWeightLast, tvWeightSpeed, tvWeightStart, tvWeightTarget);
    }
    // getResourceName gives a package:type/entry string, so a missing tv_time yields a message
    // ending in id/tv_time, which is then thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
