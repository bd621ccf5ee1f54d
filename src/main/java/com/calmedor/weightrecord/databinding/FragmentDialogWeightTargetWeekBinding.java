/*
 * Binds the fragment_dialog_weight_target_week layout, whose RoundLinearLayout root holds three
 * required children: a title row, a title text and a PhaseTargetWeekView. Inflation goes through
 * bind, which finds each child by id in a fixed order and throws naming the first one that is
 * absent, so a returned binding always has all three fields set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.target.PhaseTargetWeekView;

public final class FragmentDialogWeightTargetWeekBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final PhaseTargetWeekView ptwWeek;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogWeightTargetWeekBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull PhaseTargetWeekView ptwWeek,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.ptwWeek = ptwWeek;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWeightTargetWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWeightTargetWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout params; if attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_dialog_weight_target_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWeightTargetWeekBinding bind(@NonNull View rootView) {
    int id;
    // The block is exited early on the first failed lookup, leaving id set to that view's id for
    // the error message after the block.
    missingId: {
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ptw_week;
      PhaseTargetWeekView ptwWeek = ViewBindings.findChildViewById(rootView, id);
      if (ptwWeek == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to RoundLinearLayout only succeeds if the layout root has that type; a
      // tree with another root throws ClassCastException here even when all three children exist.
      return new FragmentDialogWeightTargetWeekBinding((RoundLinearLayout) rootView, llTitle,
          ptwWeek, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
