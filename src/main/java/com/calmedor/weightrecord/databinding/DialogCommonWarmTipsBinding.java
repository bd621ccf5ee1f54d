/*
 * Binds the dialog_common_warm_tips layout: a LinearLayout root holding an ImageView and four
 * TextViews, named titleTv, tvCacle, tvMessage and tvYes. inflate builds the tree and always ends
 * in bind. bind resolves the five ids in field order and returns a binding only when every one is
 * found. The fields are final, so a binding stays tied to the views it was made from, and
 * inflating again gives a new set.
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

public final class DialogCommonWarmTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCacle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvYes;

  private DialogCommonWarmTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView titleTv, @NonNull TextView tvCacle, @NonNull TextView tvMessage,
      @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.titleTv = titleTv;
    this.tvCacle = tvCacle;
    this.tvMessage = tvMessage;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonWarmTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWarmTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach left false even when the caller asks to attach, then adds the root in a
    // separate step. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_common_warm_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWarmTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so if both img_close and tv_yes are absent, only img_close is
    // reported.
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

      id = R.id.tv_cacle;
      TextView tvCacle = ViewBindings.findChildViewById(rootView, id);
      if (tvCacle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, which is what lets every field be
      // marked @NonNull.
      return new DialogCommonWarmTipsBinding((LinearLayout) rootView, imgClose, titleTv, tvCacle,
          tvMessage, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying its resource name, never as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
