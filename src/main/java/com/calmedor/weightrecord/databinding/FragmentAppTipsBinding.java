/*
 * Wraps the fragment_app_tips layout, whose LinearLayout root holds three TextViews found by id.
 * Both inflate overloads end in bind, which either returns a fully populated instance or throws,
 * so no field is ever left null.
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

public final class FragmentAppTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTips;

  private FragmentAppTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAllow,
      @NonNull TextView tvCancel, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvAllow = tvAllow;
    this.tvCancel = tvCancel;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, and a true value is honoured only by the
    // addView call, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_app_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.tv_allow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new FragmentAppTipsBinding((LinearLayout) rootView, tvAllow, tvCancel, tvTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tv_cancel produces a message ending in that view's id/tv_cancel name instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
