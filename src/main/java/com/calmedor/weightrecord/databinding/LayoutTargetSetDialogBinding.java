/*
 * Binds the target setting dialog layout, which holds SlidingControl and RulerWheel widgets
 * alongside image and text views. inflate creates the tree and hands its root to bind. bind
 * resolves eight required children by ID in a fixed order and wraps them with the LinearLayout
 * root only when all are found. Any missing child stops binding with an exception that names it,
 * so callers get either a complete holder or none.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.SlidingControl;
import com.calmedor.weightrecord.ui.view.rulerwheel.RulerWheel;

public final class LayoutTargetSetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingControl bodyNumSc;

  @NonNull
  public final ImageView imgEmojiView;

  @NonNull
  public final ImageView imgTypeBg;

  @NonNull
  public final FrameLayout llSlidDot;

  @NonNull
  public final RulerWheel targetRuler;

  @NonNull
  public final TextView tvTargetUnit;

  @NonNull
  public final TextView tvTargetValue;

  @NonNull
  public final TextView tvType;

  private LayoutTargetSetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingControl bodyNumSc, @NonNull ImageView imgEmojiView,
      @NonNull ImageView imgTypeBg, @NonNull FrameLayout llSlidDot,
      @NonNull RulerWheel targetRuler, @NonNull TextView tvTargetUnit,
      @NonNull TextView tvTargetValue, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.bodyNumSc = bodyNumSc;
    this.imgEmojiView = imgEmojiView;
    this.imgTypeBg = imgTypeBg;
    this.llSlidDot = llSlidDot;
    this.targetRuler = targetRuler;
    this.tvTargetUnit = tvTargetUnit;
    this.tvTargetValue = tvTargetValue;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTargetSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTargetSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params while keeping the inflated view as the
    // root; attaching happens through addView, which fails on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_target_set_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTargetSetDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so breaking out of the labeled block leaves it on the
    // first missing ID for the message below.
    int id;
    missingId: {
      id = R.id.body_num_sc;
      // The generic lookup is cast to the declared type on assignment, so a view with this ID that
      // is not a SlidingControl causes a ClassCastException rather than a null result.
      SlidingControl bodyNumSc = ViewBindings.findChildViewById(rootView, id);
      if (bodyNumSc == null) {
        break missingId;
      }

      id = R.id.imgEmojiView;
      ImageView imgEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (imgEmojiView == null) {
        break missingId;
      }

      id = R.id.img_type_bg;
      ImageView imgTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeBg == null) {
        break missingId;
      }

      id = R.id.ll_slid_dot;
      FrameLayout llSlidDot = ViewBindings.findChildViewById(rootView, id);
      if (llSlidDot == null) {
        break missingId;
      }

      id = R.id.target_ruler;
      // Same rule as above: the match must be a RulerWheel, or assignment throws
      // ClassCastException.
      RulerWheel targetRuler = ViewBindings.findChildViewById(rootView, id);
      if (targetRuler == null) {
        break missingId;
      }

      id = R.id.tv_target_unit;
      TextView tvTargetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetUnit == null) {
        break missingId;
      }

      id = R.id.tv_target_value;
      TextView tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutTargetSetDialogBinding((LinearLayout) rootView, bodyNumSc, imgEmojiView,
          imgTypeBg, llSlidDot, targetRuler, tvTargetUnit, tvTargetValue, tvType);
    }
    // Resolves the failing ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
