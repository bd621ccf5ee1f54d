/*
 * Binds the dialog_del_slim layout, whose root is a RoundLinearLayout. The root holds four more
 * RoundLinearLayouts (rlCancel, rlDelAll, rlMergeAfter, rlMergeBefore) and two TextViews
 * (tvAfterTip, tvBeforeTip). Callers get an instance only through inflate or bind. bind checks the
 * six child ids one after another, then wraps the root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogDelSlimBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout rlCancel;

  @NonNull
  public final RoundLinearLayout rlDelAll;

  @NonNull
  public final RoundLinearLayout rlMergeAfter;

  @NonNull
  public final RoundLinearLayout rlMergeBefore;

  @NonNull
  public final TextView tvAfterTip;

  @NonNull
  public final TextView tvBeforeTip;

  /**
   * Private: every instance comes from bind, so each field has already been checked to be
   * non-null.
   */
  private DialogDelSlimBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout rlCancel, @NonNull RoundLinearLayout rlDelAll,
      @NonNull RoundLinearLayout rlMergeAfter, @NonNull RoundLinearLayout rlMergeBefore,
      @NonNull TextView tvAfterTip, @NonNull TextView tvBeforeTip) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.rlDelAll = rlDelAll;
    this.rlMergeAfter = rlMergeAfter;
    this.rlMergeBefore = rlMergeBefore;
    this.tvAfterTip = tvAfterTip;
    this.tvBeforeTip = tvBeforeTip;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDelSlimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDelSlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, inflation uses it to build the root's layout params even though
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.dialog_del_slim, parent, false);
    if (attachToParent) {
      // Runs only when asked to attach. A null parent here throws NullPointerException before bind
      // is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDelSlimBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Six lookups in this order: rl_cancel, rl_del_all, rl_merge_after, rl_merge_before,
    // tv_after_tip, tv_before_tip. If rl_merge_after is the first one absent, the error names it
    // and the last three are never looked up.
    missingId: {
      id = R.id.rl_cancel;
      RoundLinearLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_del_all;
      RoundLinearLayout rlDelAll = ViewBindings.findChildViewById(rootView, id);
      if (rlDelAll == null) {
        break missingId;
      }

      id = R.id.rl_merge_after;
      RoundLinearLayout rlMergeAfter = ViewBindings.findChildViewById(rootView, id);
      if (rlMergeAfter == null) {
        break missingId;
      }

      id = R.id.rl_merge_before;
      RoundLinearLayout rlMergeBefore = ViewBindings.findChildViewById(rootView, id);
      if (rlMergeBefore == null) {
        break missingId;
      }

      id = R.id.tv_after_tip;
      TextView tvAfterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterTip == null) {
        break missingId;
      }

      id = R.id.tv_before_tip;
      TextView tvBeforeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeTip == null) {
        break missingId;
      }

      // The root cast is checked only after all six children are found. So a root of the wrong
      // class with children missing reports the missing id, not a ClassCastException.
      return new DialogDelSlimBinding((RoundLinearLayout) rootView, rlCancel, rlDelAll,
          rlMergeAfter, rlMergeBefore, tvAfterTip, tvBeforeTip);
    }
    // getResourceName gives the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
