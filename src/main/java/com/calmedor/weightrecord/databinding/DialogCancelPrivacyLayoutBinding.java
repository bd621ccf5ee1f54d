/*
 * Holds typed references to the views of the dialog_cancel_privacy_layout layout: a FrameLayout
 * root containing a LinearLayout, two RoundLinearLayout children, a RoundConstraintLayout and five
 * text views. The layout therefore carries two separate groups of controls, firstLayout and
 * secondSureLayout, each with its own action views. Both inflate overloads inflate the layout and
 * pass its root to bind, which resolves nine children by id in a fixed order and constructs the
 * binding only when every lookup succeeds, throwing with the first absent id otherwise.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogCancelPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final RoundLinearLayout cancelRl;

  @NonNull
  public final RoundConstraintLayout secondSureLayout;

  @NonNull
  public final RoundLinearLayout sureRl;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView refuseTv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView titleTv;

  private DialogCancelPrivacyLayoutBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout firstLayout, @NonNull RoundLinearLayout cancelRl,
      @NonNull RoundConstraintLayout secondSureLayout, @NonNull RoundLinearLayout sureRl,
      @NonNull TextView agreeTv, @NonNull TextView cancelTv, @NonNull TextView refuseTv,
      @NonNull TextView sureTv, @NonNull TextView titleTv) {
    this.root = root;
    this.firstLayout = firstLayout;
    this.cancelRl = cancelRl;
    this.secondSureLayout = secondSureLayout;
    this.sureRl = sureRl;
    this.agreeTv = agreeTv;
    this.cancelTv = cancelTv;
    this.refuseTv = refuseTv;
    this.sureTv = sureTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCancelPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only for layout params; the attach is done
    // manually below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cancel_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelPrivacyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ll_first;
      // Lookups follow declaration order; a null result leaves the block at once, so ids after a
      // missing one are never checked.
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RoundLinearLayout cancelRl = ViewBindings.findChildViewById(rootView, id);
      if (cancelRl == null) {
        break missingId;
      }

      id = R.id.rl_second_sure;
      // The view found here must be a RoundConstraintLayout or a subclass, since the result is
      // assigned to that type without a check.
      RoundConstraintLayout secondSureLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondSureLayout == null) {
        break missingId;
      }

      id = R.id.rl_sure;
      RoundLinearLayout sureRl = ViewBindings.findChildViewById(rootView, id);
      if (sureRl == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView refuseTv = ViewBindings.findChildViewById(rootView, id);
      if (refuseTv == null) {
        break missingId;
      }

      // cancelTv and sureTv are separate views from cancelRl and sureRl, so a caller can bind text
      // and container of each action independently.
      id = R.id.tv_sure;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout, or a
      // ClassCastException is thrown after all nine lookups have succeeded.
      return new DialogCancelPrivacyLayoutBinding((FrameLayout) rootView, firstLayout, cancelRl,
          secondSureLayout, sureRl, agreeTv, cancelTv, refuseTv, sureTv, titleTv);
    }
    // For example, if every view up to tv_refuse is found but tv_sure is not, id still holds
    // R.id.tv_sure and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
