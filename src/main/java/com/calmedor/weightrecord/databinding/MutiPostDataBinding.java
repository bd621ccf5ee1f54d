/*
 * Binds the muti_post_data layout, a RelativeLayout holding two included sub-layouts that are each
 * wrapped in their own binding: ActivityPostBigImageBinding for the view with id post_pic_layout,
 * and ActivityPostDataDetailBinding for post_sign_layout. bind finds each include root and binds
 * it at once, so the picture part is fully bound before the sign part is looked up. Callers reach
 * the inner views through these two nested bindings.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class MutiPostDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityPostBigImageBinding picLayout;

  @NonNull
  public final ActivityPostDataDetailBinding signLayout;

  private MutiPostDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityPostBigImageBinding picLayout,
      @NonNull ActivityPostDataDetailBinding signLayout) {
    this.rootView = rootView;
    this.picLayout = picLayout;
    this.signLayout = signLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutiPostDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutiPostDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the RelativeLayout root itself,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.muti_post_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutiPostDataBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      id = R.id.post_pic_layout;
      View picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }
      // Any exception raised by this nested bind propagates from here, before post_sign_layout is
      // checked.
      ActivityPostBigImageBinding binding_picLayout = ActivityPostBigImageBinding.bind(picLayout);

      id = R.id.post_sign_layout;
      View signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }
      // The sign include is bound only after the picture include has been bound without error.
      ActivityPostDataDetailBinding binding_signLayout = ActivityPostDataDetailBinding.bind(signLayout);

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new MutiPostDataBinding((RelativeLayout) rootView, binding_picLayout,
          binding_signLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
