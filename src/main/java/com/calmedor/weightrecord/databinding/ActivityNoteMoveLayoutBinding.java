/*
 * Gives typed access to the activity_note_move_layout views: a ConstraintLayout root, an image,
 * five text views and three plain views. inflate builds the tree and bind resolves each child by
 * id in a fixed order, throwing on the first one that is absent. Only bind calls the private
 * constructor, so every field is non-null once an instance exists.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivityNoteMoveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final TextView tvIcon1;

  @NonNull
  public final TextView tvIcon2;

  @NonNull
  public final TextView tvIcon3;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, as are the other two view_icon fields, so any view class placed under
   * these ids is accepted.
   */
  @NonNull
  public final View viewIcon1;

  @NonNull
  public final View viewIcon2;

  @NonNull
  public final View viewIcon3;

  /**
   * Each argument comes from a successful lookup in bind, so the NonNull marks hold for every
   * field.
   */
  private ActivityNoteMoveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLeft, @NonNull TextView tvIcon1, @NonNull TextView tvIcon2,
      @NonNull TextView tvIcon3, @NonNull TextView tvLoading, @NonNull TextView tvTitle,
      @NonNull View viewIcon1, @NonNull View viewIcon2, @NonNull View viewIcon3) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tvIcon1 = tvIcon1;
    this.tvIcon2 = tvIcon2;
    this.tvIcon3 = tvIcon3;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
    this.viewIcon1 = viewIcon1;
    this.viewIcon2 = viewIcon2;
    this.viewIcon3 = viewIcon3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteMoveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteMoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own top view rather than the parent; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_note_move_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the written order, from iv_left to view_icon3, and stop at the first absent
   * child.
   */
  @NonNull
  public static ActivityNoteMoveLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required child that is missing.
    int id;
    missingId: {
      id = R.id.iv_left;
      // The generic result is cast at this assignment, so a view under iv_left that is not an
      // AppCompatImageView throws ClassCastException rather than breaking out.
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_icon1;
      TextView tvIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_icon2;
      TextView tvIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_icon3;
      TextView tvIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon3 == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_icon1;
      View viewIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon1 == null) {
        break missingId;
      }

      id = R.id.view_icon2;
      View viewIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon2 == null) {
        break missingId;
      }

      id = R.id.view_icon3;
      View viewIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon3 == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a ConstraintLayout fails
      // only once all children are found.
      return new ActivityNoteMoveLayoutBinding((ConstraintLayout) rootView, ivLeft, tvIcon1,
          tvIcon2, tvIcon3, tvLoading, tvTitle, viewIcon1, viewIcon2, viewIcon3);
    }
    // For example, if tv_loading is absent, the four earlier checks pass, id holds R.id.tv_loading
    // and the message ends in ":id/tv_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
