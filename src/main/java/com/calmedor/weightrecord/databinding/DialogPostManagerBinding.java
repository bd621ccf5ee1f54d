/*
 * Turns the dialog_post_manager layout into typed view references. Either inflate overload builds
 * the view tree and hands its root to bind. bind looks up each required child by resource id and
 * stops at the first one that is missing. It calls the private constructor only when every lookup
 * succeeds, so a returned binding never holds a null field. The caller then works with the public
 * fields after inflation.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogPostManagerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RoundLinearLayout
   * instead of plain View.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Bound from id rl_cancel. The fields for the rl_ ids drop that prefix and put Layout last
   * (rl_edit_pic becomes editPicLayout), so searching the layout for the field name will not find
   * it.
   */
  @NonNull
  public final RoundLinearLayout cancelLayout;

  /**
   * Bound from id ll_comment_manager, so unlike the other LinearLayout fields its name does not
   * follow its id.
   */
  @NonNull
  public final LinearLayout commentManager;

  @NonNull
  public final RoundLinearLayout editContentLayout;

  @NonNull
  public final RoundLinearLayout editLayout;

  @NonNull
  public final RoundLinearLayout editPicLayout;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEditPic;

  @NonNull
  public final TextView tvEditSign;

  @NonNull
  public final TextView tvVisible;

  private DialogPostManagerBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout cancelLayout, @NonNull LinearLayout commentManager,
      @NonNull RoundLinearLayout editContentLayout, @NonNull RoundLinearLayout editLayout,
      @NonNull RoundLinearLayout editPicLayout, @NonNull ImageView ivVisible,
      @NonNull LinearLayout llDel, @NonNull LinearLayout llReport, @NonNull LinearLayout llShare,
      @NonNull TextView tvEdit, @NonNull TextView tvEditPic, @NonNull TextView tvEditSign,
      @NonNull TextView tvVisible) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.commentManager = commentManager;
    this.editContentLayout = editContentLayout;
    this.editLayout = editLayout;
    this.editPicLayout = editPicLayout;
    this.ivVisible = ivVisible;
    this.llDel = llDel;
    this.llReport = llReport;
    this.llShare = llShare;
    this.tvEdit = tvEdit;
    this.tvEditPic = tvEditPic;
    this.tvEditSign = tvEditSign;
    this.tvVisible = tvVisible;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_
    // attributes take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only generates layout params.
    // Attaching is done by addView below, which lets bind run on the inflated root instead of on
    // the parent that the inflater would otherwise return.
    View root = inflater.inflate(R.layout.dialog_post_manager, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostManagerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return and lands on the error
    // path below. Lookups run in id order, so only the first missing view is reported.
    missingId: {
      id = R.id.iv_visible;
      ImageView ivVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivVisible == null) {
        break missingId;
      }

      id = R.id.ll_comment_manager;
      LinearLayout commentManager = ViewBindings.findChildViewById(rootView, id);
      if (commentManager == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RoundLinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RoundLinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.rl_edit_content;
      RoundLinearLayout editContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (editContentLayout == null) {
        break missingId;
      }

      id = R.id.rl_edit_pic;
      RoundLinearLayout editPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPicLayout == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_edit_pic;
      TextView tvEditPic = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPic == null) {
        break missingId;
      }

      id = R.id.tv_edit_sign;
      TextView tvEditSign = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSign == null) {
        break missingId;
      }

      id = R.id.tv_visible;
      TextView tvVisible = ViewBindings.findChildViewById(rootView, id);
      if (tvVisible == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RoundLinearLayout. Binding any other root view
      // throws ClassCastException here, even if every child was found.
      return new DialogPostManagerBinding((RoundLinearLayout) rootView, cancelLayout,
          commentManager, editContentLayout, editLayout, editPicLayout, ivVisible, llDel, llReport,
          llShare, tvEdit, tvEditPic, tvEditSign, tvVisible);
    }
    // For example, if iv_visible is found but ll_comment_manager is not, id still holds
    // R.id.ll_comment_manager and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
