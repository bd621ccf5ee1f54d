/*
 * Binds the views of layout_common_text_image to typed fields so callers reach them without their
 * own lookups. The inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up seven child views by ID and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing ID. Each instance holds the
 * root LinearLayout that getRoot returns, plus final references that are never reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutCommonTextImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so a different root type fails
   * with ClassCastException even after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPersonal;

  @NonNull
  public final ImageView ivPersonal;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPersonalDesc;

  @NonNull
  public final TextView tvPersonalName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument
   * exists in the view tree.
   */
  private LayoutCommonTextImageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPersonal, @NonNull ImageView ivPersonal,
      @NonNull ImageView ivPic, @NonNull TextView tvContent, @NonNull TextView tvPersonalDesc,
      @NonNull TextView tvPersonalName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPersonal = clPersonal;
    this.ivPersonal = ivPersonal;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvPersonalDesc = tvPersonalDesc;
    this.tvPersonalName = tvPersonalName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTextImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent while
    // leaving attaching to the next step. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_common_text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTextImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id still set to the view that failed. For example, a missing
    // iv_pic skips the remaining four lookups and goes straight to the throw below.
    missingId: {
      id = R.id.cl_personal;
      ConstraintLayout clPersonal = ViewBindings.findChildViewById(rootView, id);
      if (clPersonal == null) {
        break missingId;
      }

      id = R.id.iv_personal;
      ImageView ivPersonal = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonal == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_personal_desc;
      TextView tvPersonalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDesc == null) {
        break missingId;
      }

      id = R.id.tv_personal_name;
      TextView tvPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCommonTextImageBinding((LinearLayout) rootView, clPersonal, ivPersonal,
          ivPic, tvContent, tvPersonalDesc, tvPersonalName, tvTitle);
    }
    // Gives the full resource name, e.g. "com.calmedor.weightrecord:id/tv_title", rather than the bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps every @NonNull field actually
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
