/*
 * Binds the dialog_sign_sync_tips layout, exposing its twelve child views as final typed fields,
 * two of them of the project's own RoundFrameLayout and RoundLinearLayout types. inflate builds
 * the tree and bind resolves the ids in a fixed order, constructing the binding only after all
 * twelve are found. The LinearLayout root is kept privately and returned by getRoot.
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
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogSignSyncTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final RoundFrameLayout numLayout;

  @NonNull
  public final RoundLinearLayout signLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView knowText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView signContentText;

  @NonNull
  public final TextView signNameText;

  /**
   * Private: bind is the only caller, and it passes each view only after a null check, which is
   * what backs the NonNull annotations.
   */
  private DialogSignSyncTipsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageFrame, @NonNull ImageView closeImage,
      @NonNull ImageView headImage, @NonNull ImageView picImage,
      @NonNull RoundFrameLayout numLayout, @NonNull RoundLinearLayout signLayout,
      @NonNull TextView contentText, @NonNull TextView knowText, @NonNull TextView nameText,
      @NonNull TextView numText, @NonNull TextView signContentText, @NonNull TextView signNameText) {
    this.rootView = rootView;
    this.imageFrame = imageFrame;
    this.closeImage = closeImage;
    this.headImage = headImage;
    this.picImage = picImage;
    this.numLayout = numLayout;
    this.signLayout = signLayout;
    this.contentText = contentText;
    this.knowText = knowText;
    this.nameText = nameText;
    this.numText = numText;
    this.signContentText = signContentText;
    this.signNameText = signNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignSyncTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides where getRoot
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignSyncTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attachment is done
    // by hand next, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign_sync_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignSyncTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before every search, so at any break it names the failing lookup; with
    // several views missing, the one earliest in this sequence is reported, from fl_image first to
    // tv_sign_name last.
    missingId: {
      id = R.id.fl_image;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.rl_num;
      // The variable's declared type drives the generic cast inside findChildViewById, so a view
      // with this id that is not a RoundFrameLayout throws ClassCastException instead of taking
      // the missing-view path.
      RoundFrameLayout numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.rl_sign;
      RoundLinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView knowText = ViewBindings.findChildViewById(rootView, id);
      if (knowText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_sign_content;
      TextView signContentText = ViewBindings.findChildViewById(rootView, id);
      if (signContentText == null) {
        break missingId;
      }

      id = R.id.tv_sign_name;
      // Last lookup: if the eleven views before it were found and this one is absent, id is
      // R.id.tv_sign_name when the block is left.
      TextView signNameText = ViewBindings.findChildViewById(rootView, id);
      if (signNameText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast to LinearLayout throws
      // ClassCastException if the layout's root is another type.
      return new DialogSignSyncTipsBinding((LinearLayout) rootView, imageFrame, closeImage,
          headImage, picImage, numLayout, signLayout, contentText, knowText, nameText, numText,
          signContentText, signNameText);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the message, and
    // itself throws Resources.NotFoundException for an id the resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
