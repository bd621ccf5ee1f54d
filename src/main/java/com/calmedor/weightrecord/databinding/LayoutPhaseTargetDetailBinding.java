/*
 * Binds the phase target detail layout. bind finds a LinearLayout, three PhaseTargetWeightView
 * instances, a CommonRedHotView and a FontWeightTextView under the given root, then wraps them
 * with the root cast to FrameLayout. Both inflate overloads inflate the layout and hand the result
 * to bind, which throws on the first absent id, so a returned binding always has every field set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.CommonRedHotView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.target.PhaseTargetWeightView;

public final class LayoutPhaseTargetDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llUserTarget;

  /**
   * Three fields share the PhaseTargetWeightView type and differ only by the id they were found
   * under (ptw_weight_change, ptw_weight_last, ptw_weight_target). Swapping those ids in the
   * layout would silently swap these fields.
   */
  @NonNull
  public final PhaseTargetWeightView ptwWeightChange;

  @NonNull
  public final PhaseTargetWeightView ptwWeightLast;

  @NonNull
  public final PhaseTargetWeightView ptwWeightTarget;

  @NonNull
  public final CommonRedHotView redDotTarget;

  @NonNull
  public final FontWeightTextView tvUserTargetPercent;

  private LayoutPhaseTargetDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llUserTarget, @NonNull PhaseTargetWeightView ptwWeightChange,
      @NonNull PhaseTargetWeightView ptwWeightLast,
      @NonNull PhaseTargetWeightView ptwWeightTarget, @NonNull CommonRedHotView redDotTarget,
      @NonNull FontWeightTextView tvUserTargetPercent) {
    this.rootView = rootView;
    this.llUserTarget = llUserTarget;
    this.ptwWeightChange = ptwWeightChange;
    this.ptwWeightLast = ptwWeightLast;
    this.ptwWeightTarget = ptwWeightTarget;
    this.redDotTarget = redDotTarget;
    this.tvUserTargetPercent = tvUserTargetPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhaseTargetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhaseTargetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater stays false and the addView below does any attaching. So a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_phase_target_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhaseTargetDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each writes id first; the first null breaks out with id still
    // naming that view. For example, if ll_user_target and ptw_weight_change are found but
    // ptw_weight_last is absent, id equals R.id.ptw_weight_last when the block exits.
    missingId: {
      id = R.id.ll_user_target;
      LinearLayout llUserTarget = ViewBindings.findChildViewById(rootView, id);
      if (llUserTarget == null) {
        break missingId;
      }

      id = R.id.ptw_weight_change;
      PhaseTargetWeightView ptwWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (ptwWeightChange == null) {
        break missingId;
      }

      id = R.id.ptw_weight_last;
      PhaseTargetWeightView ptwWeightLast = ViewBindings.findChildViewById(rootView, id);
      if (ptwWeightLast == null) {
        break missingId;
      }

      id = R.id.ptw_weight_target;
      PhaseTargetWeightView ptwWeightTarget = ViewBindings.findChildViewById(rootView, id);
      if (ptwWeightTarget == null) {
        break missingId;
      }

      id = R.id.red_dot_target;
      CommonRedHotView redDotTarget = ViewBindings.findChildViewById(rootView, id);
      if (redDotTarget == null) {
        break missingId;
      }

      id = R.id.tv_user_target_percent;
      FontWeightTextView tvUserTargetPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTargetPercent == null) {
        break missingId;
      }

      // The cast is checked only after every child is found. A root that is not a FrameLayout but
      // has all the ids fails with ClassCastException rather than the missing-view error.
      return new LayoutPhaseTargetDetailBinding((FrameLayout) rootView, llUserTarget,
          ptwWeightChange, ptwWeightLast, ptwWeightTarget, redDotTarget, tvUserTargetPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
