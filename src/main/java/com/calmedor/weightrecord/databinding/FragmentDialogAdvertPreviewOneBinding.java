/*
 * Binds the fragment_dialog_advert_preview_one layout, a RoundLinearLayout holding two rounded
 * button containers, four button labels and three text views. inflate produces the view tree and
 * hands it to bind. bind resolves all nine children in declaration order and aborts at the first
 * gap with a NullPointerException naming that ID. Only a complete set reaches the private
 * constructor, so every public field is non-null and fixed for the binding's lifetime.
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

public final class FragmentDialogAdvertPreviewOneBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout rllBtnOne;

  @NonNull
  public final RoundLinearLayout rllBtnTwo;

  @NonNull
  public final TextView tvBntOne01;

  @NonNull
  public final TextView tvBntOne02;

  @NonNull
  public final TextView tvBntTwo01;

  @NonNull
  public final TextView tvBntTwo02;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignCount;

  @NonNull
  public final TextView tvWeightChange;

  private FragmentDialogAdvertPreviewOneBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout rllBtnOne, @NonNull RoundLinearLayout rllBtnTwo,
      @NonNull TextView tvBntOne01, @NonNull TextView tvBntOne02, @NonNull TextView tvBntTwo01,
      @NonNull TextView tvBntTwo02, @NonNull TextView tvName, @NonNull TextView tvSignCount,
      @NonNull TextView tvWeightChange) {
    this.rootView = rootView;
    this.rllBtnOne = rllBtnOne;
    this.rllBtnTwo = rllBtnTwo;
    this.tvBntOne01 = tvBntOne01;
    this.tvBntOne02 = tvBntOne02;
    this.tvBntTwo01 = tvBntTwo01;
    this.tvBntTwo02 = tvBntTwo02;
    this.tvName = tvName;
    this.tvSignCount = tvSignCount;
    this.tvWeightChange = tvWeightChange;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAdvertPreviewOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAdvertPreviewOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false; attaching, when requested, happens manually below so
    // the same root object is then bound.
    View root = inflater.inflate(R.layout.fragment_dialog_advert_preview_one, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAdvertPreviewOneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order below, and id is overwritten before each; if both tv_bnt_two_01 and
    // tv_name are absent, id still equals tv_bnt_two_01 at the break, so that name is reported.
    missingId: {
      id = R.id.rll_btn_one;
      RoundLinearLayout rllBtnOne = ViewBindings.findChildViewById(rootView, id);
      if (rllBtnOne == null) {
        break missingId;
      }

      id = R.id.rll_btn_two;
      RoundLinearLayout rllBtnTwo = ViewBindings.findChildViewById(rootView, id);
      if (rllBtnTwo == null) {
        break missingId;
      }

      // The four label lookups pair with the two button containers by their one/two naming; a
      // layout missing any one of them fails the whole bind.
      id = R.id.tv_bnt_one_01;
      TextView tvBntOne01 = ViewBindings.findChildViewById(rootView, id);
      if (tvBntOne01 == null) {
        break missingId;
      }

      id = R.id.tv_bnt_one_02;
      TextView tvBntOne02 = ViewBindings.findChildViewById(rootView, id);
      if (tvBntOne02 == null) {
        break missingId;
      }

      id = R.id.tv_bnt_two_01;
      TextView tvBntTwo01 = ViewBindings.findChildViewById(rootView, id);
      if (tvBntTwo01 == null) {
        break missingId;
      }

      id = R.id.tv_bnt_two_02;
      TextView tvBntTwo02 = ViewBindings.findChildViewById(rootView, id);
      if (tvBntTwo02 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign_count;
      TextView tvSignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCount == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      TextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      // The root cast happens only after all nine children resolve, so a wrong root type surfaces
      // as ClassCastException, not as a missing-view error.
      return new FragmentDialogAdvertPreviewOneBinding((RoundLinearLayout) rootView, rllBtnOne,
          rllBtnTwo, tvBntOne01, tvBntOne02, tvBntTwo01, tvBntTwo02, tvName, tvSignCount,
          tvWeightChange);
    }
    // Turns the numeric ID into its package:type/entry name for the message; an ID unknown to
    // these resources would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
