/*
 * Binds the activity_unregist_reason layout: two RoundLinearLayout containers, a RecyclerView, a
 * title bar and two FontWeightTextView labels under a ConstraintLayout root. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves the six ids in order into locals
 * named after their role and hands them to the private constructor. A binding is returned only
 * after all six views are found; otherwise bind throws, naming the first absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

/**
 * Binding for activity_unregist_reason. Three fields do not share their layout id's name:
 * rllCancel is rll_cancel, rllConfirm is rll_confirm, reasonList is rv_reason.
 */
public final class ActivityUnregistReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLinearLayout rllCancel;

  @NonNull
  public final RoundLinearLayout rllConfirm;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvCancel;

  /**
   * confirmText is the view found under tv_confirm, passed in through the constructor parameter
   * tvConfirm.
   */
  @NonNull
  public final FontWeightTextView confirmText;

  /**
   * Parameters are matched by position, not by name: cancelLayout fills rllCancel, confirmLayout
   * fills rllConfirm and tvConfirm fills confirmText.
   */
  private ActivityUnregistReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout cancelLayout, @NonNull RoundLinearLayout confirmLayout,
      @NonNull RecyclerView reasonList, @NonNull TitleView titleView,
      @NonNull FontWeightTextView tvCancel, @NonNull FontWeightTextView tvConfirm) {
    this.rootView = rootView;
    this.rllCancel = cancelLayout;
    this.rllConfirm = confirmLayout;
    this.reasonList = reasonList;
    this.titleView = titleView;
    this.tvCancel = tvCancel;
    this.confirmText = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregistReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregistReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root. A true
    // attachToParent then relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.activity_unregist_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregistReasonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Renaming rllCancel leaves this lookup unchanged. The layout must still contain
      // rll_cancel.
      id = R.id.rll_cancel;
      RoundLinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.rll_confirm;
      RoundLinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      // reasonList is found under rv_reason; the local name has no effect on the lookup. Example:
      // with both round layouts present but rv_reason absent, the third check breaks and the
      // message names rv_reason.
      id = R.id.rv_reason;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // tv_cancel is a separate text view from the rll_cancel container, and both must exist.
      id = R.id.tv_cancel;
      FontWeightTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontWeightTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after every
      // lookup has passed.
      return new ActivityUnregistReasonBinding((ConstraintLayout) rootView, cancelLayout,
          confirmLayout, reasonList, titleView, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
