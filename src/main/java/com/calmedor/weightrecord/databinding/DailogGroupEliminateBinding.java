/*
 * Holds the views of the dailog_group_eliminate layout: a LinearLayout root with a close ImageView
 * and three TextViews. inflate builds the tree and hands it to bind, which looks up img_close,
 * title_tv, tv_bottom and tv_message in that order. bind then passes them to the private
 * constructor. All fields are final and public, so dialog code sets text and listeners directly on
 * them.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class DailogGroupEliminateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only bind calls this, after confirming that each of the four children exists.
   */
  private DailogGroupEliminateBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView titleTv, @NonNull TextView tvBottom, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.titleTv = titleTv;
    this.tvBottom = tvBottom;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogGroupEliminateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogGroupEliminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes the layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dailog_group_eliminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogGroupEliminateBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that was not found.
    int id;
    // Stops at the first missing child in the order img_close, title_tv, tv_bottom, tv_message. A
    // missing title_tv, for example, means the later two are never searched.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here.
      return new DailogGroupEliminateBinding((LinearLayout) rootView, imgClose, titleTv, tvBottom,
          tvMessage);
    }
    // The integer id becomes its package:type/entry name, for example one ending in id/tv_message,
    // inside the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
