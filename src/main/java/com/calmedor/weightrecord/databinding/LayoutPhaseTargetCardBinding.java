/*
 * Looks up the six child views of the phase target card layout by id and keeps them in final
 * fields next to the MainShadowLayout root. Callers get an instance in one of two ways: through
 * either inflate overload, both of which end in bind, or by passing an already inflated view
 * straight to bind. The private constructor leaves bind as the only place where instances are
 * made.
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
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.target.PhaseTargetWeightView;

/**
 * Typed handles to the views of layout_phase_target_card, whose root must be a MainShadowLayout.
 * Every field is non-null once bind returns.
 */
public final class LayoutPhaseTargetCardBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed to
   * MainShadowLayout so callers need no cast.
   */
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final ImageView ivBast;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final PhaseTargetWeightView ptwWeight;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvTitle;

  private LayoutPhaseTargetCardBinding(@NonNull MainShadowLayout rootView, @NonNull ImageView ivBast,
      @NonNull LinearLayout llDesc, @NonNull PhaseTargetWeightView ptwWeight,
      @NonNull TextView tvDesc, @NonNull TextView tvDesc1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBast = ivBast;
    this.llDesc = llDesc;
    this.ptwWeight = ptwWeight;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhaseTargetCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to build layout params from, so the root comes back
    // detached. Use the three-argument form when the view will live inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhaseTargetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and parent is passed only so the root gets layout
    // params suited to it. Attaching happens next by hand, so attachToParent true with a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_phase_target_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhaseTargetCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view that
    // was not found. For example, if iv_bast is present but ll_desc is absent, the message names
    // ll_desc even when later views are also absent.
    missingId: {
      id = R.id.iv_bast;
      ImageView ivBast = ViewBindings.findChildViewById(rootView, id);
      if (ivBast == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ptw_weight;
      PhaseTargetWeightView ptwWeight = ViewBindings.findChildViewById(rootView, id);
      if (ptwWeight == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MainShadowLayout.
      return new LayoutPhaseTargetCardBinding((MainShadowLayout) rootView, ivBast, llDesc, ptwWeight,
          tvDesc, tvDesc1, tvTitle);
    }
    // The name comes back in package:type/entry form, so a missing ll_desc gives a message ending
    // in id/ll_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
