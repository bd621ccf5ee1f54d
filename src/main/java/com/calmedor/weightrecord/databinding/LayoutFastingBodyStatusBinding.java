/*
 * Gives typed access to the layout_fasting_body_status layout: a RelativeLayout root holding two
 * ImageViews, bodyImage and bodyBgImage, and a ProgressBar, bodyProgress. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up the three views by id in that order
 * and either builds the binding or throws, naming the first id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutFastingBodyStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bodyImage;

  @NonNull
  public final ImageView bodyBgImage;

  @NonNull
  public final ProgressBar bodyProgress;

  private LayoutFastingBodyStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bodyImage, @NonNull ImageView bodyBgImage,
      @NonNull ProgressBar bodyProgress) {
    this.rootView = rootView;
    this.bodyImage = bodyImage;
    this.bodyBgImage = bodyBgImage;
    this.bodyProgress = bodyProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFastingBodyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFastingBodyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root instead of parent, which bind
    // needs for its RelativeLayout cast. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fasting_body_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFastingBodyStatusBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if iv_body and iv_body_bg are found but
    // pb_body is not, the break leaves id at pb_body and the message names it.
    missingId: {
      id = R.id.iv_body;
      ImageView bodyImage = ViewBindings.findChildViewById(rootView, id);
      if (bodyImage == null) {
        break missingId;
      }

      id = R.id.iv_body_bg;
      ImageView bodyBgImage = ViewBindings.findChildViewById(rootView, id);
      if (bodyBgImage == null) {
        break missingId;
      }

      id = R.id.pb_body;
      ProgressBar bodyProgress = ViewBindings.findChildViewById(rootView, id);
      if (bodyProgress == null) {
        break missingId;
      }

      return new LayoutFastingBodyStatusBinding((RelativeLayout) rootView, bodyImage, bodyBgImage,
          bodyProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
