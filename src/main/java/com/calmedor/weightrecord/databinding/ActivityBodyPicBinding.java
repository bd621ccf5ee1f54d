/*
 * Holds typed references to thirteen views of the activity_body_pic layout, with a LinearLayout as
 * the root. Several of them are project widgets: TitleView and two RoundLinearLayouts. inflate
 * builds the layout and passes its root to bind. bind searches for each required id in turn and
 * returns a binding only if all of them are present; otherwise it throws a NullPointerException
 * naming the first id that is missing. The field names follow the ids, with one exception: the
 * RelativeLayout with id right is stored as rightContainer.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityBodyPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMakePhoto;

  @NonNull
  public final ImageView ivPhotoAdd;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llBottom2;

  /**
   * Bound from the layout id right, not from a matching field name, so a search for rightContainer
   * in the layout will not find it.
   */
  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final RoundLinearLayout rlAddBodyPhoto;

  @NonNull
  public final RoundLinearLayout rlMakePhoto;

  @NonNull
  public final RecyclerView rvContrast;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvMakePhoto;

  @NonNull
  public final TextView tvPhotoAdd;

  @NonNull
  public final TextView tvRight;

  /**
   * There are fourteen positional arguments, many of the same type: two ImageViews, two
   * ConstraintLayouts, two RoundLinearLayouts and four TextViews. Reordering arguments of the same
   * type still compiles but silently swaps views, so the order here must match the call in bind.
   */
  private ActivityBodyPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMakePhoto,
      @NonNull ImageView ivPhotoAdd, @NonNull ConstraintLayout llBottom,
      @NonNull ConstraintLayout llBottom2, @NonNull RelativeLayout rightContainer,
      @NonNull RoundLinearLayout rlAddBodyPhoto, @NonNull RoundLinearLayout rlMakePhoto,
      @NonNull RecyclerView rvContrast, @NonNull TextView textView68, @NonNull TitleView titleView,
      @NonNull TextView tvMakePhoto, @NonNull TextView tvPhotoAdd, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivMakePhoto = ivMakePhoto;
    this.ivPhotoAdd = ivPhotoAdd;
    this.llBottom = llBottom;
    this.llBottom2 = llBottom2;
    this.rightContainer = rightContainer;
    this.rlAddBodyPhoto = rlAddBodyPhoto;
    this.rlMakePhoto = rlMakePhoto;
    this.rvContrast = rvContrast;
    this.textView68 = textView68;
    this.titleView = titleView;
    this.tvMakePhoto = tvMakePhoto;
    this.tvPhotoAdd = tvPhotoAdd;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBodyPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodyPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only provides layout params. Adding the root to
    // the parent happens below, and only when requested, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_body_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBodyPicBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Thirteen lookups run in declaration order, and the first null one ends the block. If, for
    // example, ll_bottom2 and tv_right are both missing, id still holds R.id.ll_bottom2 when the
    // exception is built, so only ll_bottom2 is reported.
    missingId: {
      id = R.id.iv_make_photo;
      ImageView ivMakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_add;
      ImageView ivPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoAdd == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom2;
      ConstraintLayout llBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (llBottom2 == null) {
        break missingId;
      }

      // The id here is right, while the local variable and field are named rightContainer. The
      // name in the error message is the id, not the field name.
      id = R.id.right;
      RelativeLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.rl_add_body_photo;
      RoundLinearLayout rlAddBodyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlAddBodyPhoto == null) {
        break missingId;
      }

      id = R.id.rl_make_photo;
      RoundLinearLayout rlMakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlMakePhoto == null) {
        break missingId;
      }

      id = R.id.rv_contrast;
      RecyclerView rvContrast = ViewBindings.findChildViewById(rootView, id);
      if (rvContrast == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.title_view;
      // findChildViewById is generic, so the type on the left decides the cast. A view with id
      // title_view that is not a TitleView throws ClassCastException here, not the missing-view
      // error.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_make_photo;
      TextView tvMakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_photo_add;
      TextView tvPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAdd == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Arguments are passed in the same order as the constructor's parameters. The cast requires
      // the layout root to be a LinearLayout.
      return new ActivityBodyPicBinding((LinearLayout) rootView, ivMakePhoto, ivPhotoAdd, llBottom,
          llBottom2, rightContainer, rlAddBodyPhoto, rlMakePhoto, rvContrast, textView68, titleView,
          tvMakePhoto, tvPhotoAdd, tvRight);
    }
    // Turns the failed id into a qualified name, for example one ending in "id/rv_contrast", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
