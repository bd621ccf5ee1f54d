/*
 * Binds the dialog_vip_pay_loading layout, whose root is a plain LinearLayout rather than a
 * rounded one. It holds a frame, an image and a text for the loading display, plus a
 * RoundRelativeLayout. inflate creates the tree and passes it to bind. bind resolves four ids in
 * order and throws naming the first absent one.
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
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class DialogVipPayLoadingBinding implements ViewBinding {
  /**
   * Unlike the other dialog bindings here, the root is a LinearLayout, so getRoot returns that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPayLoading;

  @NonNull
  public final ImageView ivPayLoading;

  @NonNull
  public final RoundRelativeLayout rllPayLoading;

  @NonNull
  public final TextView tvPayLoading;

  private DialogVipPayLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPayLoading, @NonNull ImageView ivPayLoading,
      @NonNull RoundRelativeLayout rllPayLoading, @NonNull TextView tvPayLoading) {
    this.rootView = rootView;
    this.flPayLoading = flPayLoading;
    this.ivPayLoading = ivPayLoading;
    this.rllPayLoading = rllPayLoading;
    this.tvPayLoading = tvPayLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.dialog_vip_pay_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPayLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // On a break, id is left at the last id tried. For example, if fl_pay_loading is found but
    // iv_pay_loading is not, the message names iv_pay_loading, and the later two ids are never
    // checked.
    missingId: {
      id = R.id.fl_pay_loading;
      FrameLayout flPayLoading = ViewBindings.findChildViewById(rootView, id);
      if (flPayLoading == null) {
        break missingId;
      }

      id = R.id.iv_pay_loading;
      ImageView ivPayLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPayLoading == null) {
        break missingId;
      }

      id = R.id.rll_pay_loading;
      RoundRelativeLayout rllPayLoading = ViewBindings.findChildViewById(rootView, id);
      if (rllPayLoading == null) {
        break missingId;
      }

      id = R.id.tv_pay_loading;
      TextView tvPayLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLoading == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A root of any other type throws
      // ClassCastException even after all children were found.
      return new DialogVipPayLoadingBinding((LinearLayout) rootView, flPayLoading, ivPayLoading,
          rllPayLoading, tvPayLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
