/*
 * Binds the dialog_recipe_plan_add layout, whose root is a FrameLayout, to typed child references.
 * inflate builds the tree and passes the root to bind. bind resolves each child id in turn and
 * takes frameRoot from the root itself instead of by lookup. It builds the binding only when
 * nothing is missing, and otherwise throws a NullPointerException naming the missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Binding for R.layout.dialog_recipe_plan_add, with a FrameLayout root and a MainShadowLayout bottom
 * bar.
 */
public final class DialogRecipePlanAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MainShadowLayout flBottom;

  /**
   * Refers to the same object as rootView and getRoot(); it is not a separate child view.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final RoundLinearLayout rllSure;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order is flBottom, frameRoot, ivClose, rllSure, rvView, which differs from the
   * field declaration order. The call in bind matches this order.
   */
  private DialogRecipePlanAddBinding(@NonNull FrameLayout rootView,
      @NonNull MainShadowLayout flBottom, @NonNull FrameLayout frameRoot, @NonNull ImageView ivClose,
      @NonNull RoundLinearLayout rllSure, @NonNull RecyclerView rvView, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.frameRoot = frameRoot;
    this.ivClose = ivClose;
    this.rllSure = rllSure;
    this.rvView = rvView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecipePlanAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecipePlanAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. The root is attached below, so bind receives the
    // FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.dialog_recipe_plan_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecipePlanAddBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the error path turns into a resource name.
    int id;
    missingId: {
      id = R.id.fl_bottom;
      MainShadowLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is taken by casting
      // instead. This cast runs after fl_bottom has been found and, like the one at the return,
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rll_sure;
      RoundLinearLayout rllSure = ViewBindings.findChildViewById(rootView, id);
      if (rllSure == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRecipePlanAddBinding((FrameLayout) rootView, flBottom, frameRoot, ivClose,
          rllSure, rvView, tvDate, tvTitle);
    }
    // For example, with fl_bottom and iv_close present but rll_sure absent, id is R.id.rll_sure
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
