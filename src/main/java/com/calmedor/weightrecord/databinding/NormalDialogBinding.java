/*
 * Binds a dialog layout whose LinearLayoutCompat root holds a left image, a content text, a cancel
 * text and two RoundLinearLayout areas. inflate creates the root, attaches it to a parent only
 * when asked and passes it to bind. bind resolves all five children by ID or throws for the first
 * one missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class NormalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RoundLinearLayout reverseLayout;

  private NormalDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundLinearLayout cancelLayout, @NonNull TextView cancelText,
      @NonNull TextView contentText, @NonNull ImageView leftImage,
      @NonNull RoundLinearLayout reverseLayout) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.leftImage = leftImage;
    this.reverseLayout = reverseLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false regardless of attachToParent, so the inflater returns this
    // layout's root. Attaching is done with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.normal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it stays readable after a break, when it names
    // the child that was not found.
    int id;
    missingId: {
      id = R.id.iv_left;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      // R.id.rl_cancle and R.id.rl_revser both bind to RoundLinearLayout fields, so swapping these
      // IDs in the layout would bind the two areas the other way round without any error.
      id = R.id.rl_cancle;
      RoundLinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.rl_revser;
      RoundLinearLayout reverseLayout = ViewBindings.findChildViewById(rootView, id);
      if (reverseLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Binding fails with a ClassCastException if the root view is not a LinearLayoutCompat.
      return new NormalDialogBinding((LinearLayoutCompat) rootView, cancelLayout, cancelText,
          contentText, leftImage, reverseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
