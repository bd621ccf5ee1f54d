/*
 * Binds the layout_habit_sign_day layout to typed fields. An inflate overload builds the tree and
 * passes it to bind, which resolves six required children by id and hands them, with the
 * FrameLayout root, to the private constructor. A missing child aborts binding with a
 * NullPointerException naming the first id not found, so callers never receive a partly filled
 * binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutHabitSignDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHabitComplete;

  @NonNull
  public final RoundFrameLayout rllHabitComplete;

  @NonNull
  public final RoundLinearLayout rllHabitProgress;

  @NonNull
  public final RoundFrameLayout rllHabitSign;

  @NonNull
  public final TextView tvHabitCount;

  @NonNull
  public final TextView tvHabitCountNot;

  private LayoutHabitSignDayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivHabitComplete, @NonNull RoundFrameLayout rllHabitComplete,
      @NonNull RoundLinearLayout rllHabitProgress, @NonNull RoundFrameLayout rllHabitSign,
      @NonNull TextView tvHabitCount, @NonNull TextView tvHabitCountNot) {
    this.rootView = rootView;
    this.ivHabitComplete = ivHabitComplete;
    this.rllHabitComplete = rllHabitComplete;
    this.rllHabitProgress = rllHabitProgress;
    this.rllHabitSign = rllHabitSign;
    this.tvHabitCount = tvHabitCount;
    this.tvHabitCountNot = tvHabitCountNot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHabitSignDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent-derived layout
    // parameters until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHabitSignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterward, so the binding's root is the layout's own
    // FrameLayout, not parent. parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_habit_sign_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHabitSignDayBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the missing view for
    // the message below.
    int id;
    missingId: {
      id = R.id.iv_habit_complete;
      ImageView ivHabitComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivHabitComplete == null) {
        break missingId;
      }

      id = R.id.rll_habit_complete;
      RoundFrameLayout rllHabitComplete = ViewBindings.findChildViewById(rootView, id);
      if (rllHabitComplete == null) {
        break missingId;
      }

      id = R.id.rll_habit_progress;
      RoundLinearLayout rllHabitProgress = ViewBindings.findChildViewById(rootView, id);
      if (rllHabitProgress == null) {
        break missingId;
      }

      id = R.id.rll_habit_sign;
      RoundFrameLayout rllHabitSign = ViewBindings.findChildViewById(rootView, id);
      if (rllHabitSign == null) {
        break missingId;
      }

      id = R.id.tv_habit_count;
      TextView tvHabitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitCount == null) {
        break missingId;
      }

      id = R.id.tv_habit_count_not;
      TextView tvHabitCountNot = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitCountNot == null) {
        break missingId;
      }

      // Every local here is non-null, since each null result breaks out of the block before this
      // line.
      return new LayoutHabitSignDayBinding((FrameLayout) rootView, ivHabitComplete, rllHabitComplete,
          rllHabitProgress, rllHabitSign, tvHabitCount, tvHabitCountNot);
    }
    // Reached only through a break. The resource name of the failed id forms the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
