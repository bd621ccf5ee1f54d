/*
 * Binds the title bar layout. inflate builds the tree from the layout resource and passes its
 * ConstraintLayout root to bind. bind looks up an image, a LinearLayout and two text views by ID,
 * and reuses the root itself as titleLayout. It returns a holder only when every lookup succeeds;
 * otherwise it throws, naming the missing ID.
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

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Holds the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final LinearLayout llTitleCenter;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTitle,
      @NonNull ConstraintLayout titleLayout, @NonNull LinearLayout llTitleCenter,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.titleLayout = titleLayout;
    this.llTitleCenter = llTitleCenter;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without making parent the returned view;
    // addView then attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // Lookups run iv_title, ll_title_center, tv_sub_title, tv_title; id keeps the one in progress
    // for the message.
    int id;
    missingId: {
      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The cast sits between lookups: a missing iv_title is reported first, but a root that is
      // not a ConstraintLayout throws ClassCastException before the remaining lookups run.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      id = R.id.ll_title_center;
      LinearLayout llTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (llTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root was already cast successfully above, so this second cast cannot fail here.
      return new LayoutTitleBinding((ConstraintLayout) rootView, ivTitle, titleLayout, llTitleCenter,
          tvSubTitle, tvTitle);
    }
    // Turns the failing ID into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
