/*
 * Binds the dialog_share_post_data layout, whose LinearLayout root is also exposed as the
 * container field. bind casts the root first, then finds eight children by id, stops at the first
 * absent one and throws with its name. When all eight are present, the private constructor stores
 * them. Both inflate overloads end in bind, so every path to a binding enforces the same checks.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;

public final class DialogSharePostDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; no lookup is made for it, so it can never be the missing
   * view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageDraweeView imgHead;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ScrollView rlShareView;

  @NonNull
  public final RecyclerView rvPostData;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewBg;

  /**
   * Called only from bind, with container and rootView being the same view and the rest already
   * checked against null.
   */
  private DialogSharePostDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ConstraintLayout clTop, @NonNull ImageDraweeView imgHead, @NonNull ImageView ivType,
      @NonNull ScrollView rlShareView, @NonNull RecyclerView rvPostData, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull View viewBg) {
    this.rootView = rootView;
    this.container = container;
    this.clTop = clTop;
    this.imgHead = imgHead;
    this.ivType = ivType;
    this.rlShareView = rlShareView;
    this.rvPostData = rvPostData;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePostDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the returned root is unattached and inflated without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePostDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the returned view is this layout's root and not the
    // parent; attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_post_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePostDataBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class throws ClassCastException
      // even if every child exists.
      LinearLayout container = (LinearLayout) rootView;

      // Each id is stored before its lookup so that the error path knows which one failed; with
      // img_head and tv_time both absent, img_head is reported, being checked earlier.
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, R.id.cl_top);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.img_head;
      // ImageDraweeView is a view type of this app; a view of any other class under this id fails
      // the cast made at this assignment.
      ImageDraweeView imgHead = ViewBindings.findChildViewById(rootView, R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, R.id.iv_type);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rl_share_view;
      ScrollView rlShareView = ViewBindings.findChildViewById(rootView, R.id.rl_share_view);
      if (rlShareView == null) {
        break missingId;
      }

      id = R.id.rv_post_data;
      RecyclerView rvPostData = ViewBindings.findChildViewById(rootView, R.id.rv_post_data);
      if (rvPostData == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // viewBg is declared as plain View, so any view class under this id is accepted; only its
      // absence fails.
      View viewBg = ViewBindings.findChildViewById(rootView, R.id.view_bg);
      if (viewBg == null) {
        break missingId;
      }

      // Casting rootView again gives the same object already held in container.
      return new DialogSharePostDataBinding((LinearLayout) rootView, container, clTop, imgHead,
          ivType, rlShareView, rvPostData, tvName, tvTime, viewBg);
    }
    // Resolves the id left in id by the failed step to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
