/*
 * Binds the layout_vip_guide_tips layout, a LinearLayout root with six required children of
 * several view types, including the app's own round layouts and a FontWeightTextView. Inflation
 * and binding are separate steps, joined by inflate calling bind. bind checks the children one by
 * one and either returns a fully populated binding or throws with the name of the first missing
 * id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutVipGuideTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVipCorrect;

  @NonNull
  public final ImageView ivVipCorrect;

  @NonNull
  public final RoundRelativeLayout rllVipCorrectBg;

  @NonNull
  public final RoundLinearLayout rllVipCorrectOpen;

  @NonNull
  public final FontWeightTextView tvVipCorrectDesc;

  @NonNull
  public final TextView tvVipCorrectTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutVipGuideTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clVipCorrect, @NonNull ImageView ivVipCorrect,
      @NonNull RoundRelativeLayout rllVipCorrectBg,
      @NonNull RoundLinearLayout rllVipCorrectOpen, @NonNull FontWeightTextView tvVipCorrectDesc,
      @NonNull TextView tvVipCorrectTitle) {
    this.rootView = rootView;
    this.clVipCorrect = clVipCorrect;
    this.ivVipCorrect = ivVipCorrect;
    this.rllVipCorrectBg = rllVipCorrectBg;
    this.rllVipCorrectOpen = rllVipCorrectOpen;
    this.tvVipCorrectDesc = tvVipCorrectDesc;
    this.tvVipCorrectTitle = tvVipCorrectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipGuideTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipGuideTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added to it afterwards, only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_guide_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipGuideTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks follow field order. If rll_vip_correct_bg is missing, cl_vip_correct and
    // iv_vip_correct have already been found, id is left at rll_vip_correct_bg, and the three
    // later lookups never run.
    missingId: {
      id = R.id.cl_vip_correct;
      ConstraintLayout clVipCorrect = ViewBindings.findChildViewById(rootView, id);
      if (clVipCorrect == null) {
        break missingId;
      }

      id = R.id.iv_vip_correct;
      ImageView ivVipCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCorrect == null) {
        break missingId;
      }

      id = R.id.rll_vip_correct_bg;
      RoundRelativeLayout rllVipCorrectBg = ViewBindings.findChildViewById(rootView, id);
      if (rllVipCorrectBg == null) {
        break missingId;
      }

      id = R.id.rll_vip_correct_open;
      RoundLinearLayout rllVipCorrectOpen = ViewBindings.findChildViewById(rootView, id);
      if (rllVipCorrectOpen == null) {
        break missingId;
      }

      id = R.id.tv_vip_correct_desc;
      // findChildViewById is generic in its return type, so a view of another class under this id
      // fails with ClassCastException at this assignment rather than returning null.
      FontWeightTextView tvVipCorrectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCorrectDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_correct_title;
      TextView tvVipCorrectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCorrectTitle == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast requires the root itself to be a
      // LinearLayout.
      return new LayoutVipGuideTipsBinding((LinearLayout) rootView, clVipCorrect, ivVipCorrect,
          rllVipCorrectBg, rllVipCorrectOpen, tvVipCorrectDesc, tvVipCorrectTitle);
    }
    // The name comes from the id left by the last assignment before the break, so it always
    // matches the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
