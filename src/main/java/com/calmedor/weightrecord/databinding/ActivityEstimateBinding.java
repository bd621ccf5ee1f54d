/*
 * Binds the activity_estimate layout, with its LinearLayout root, to three typed views: a
 * ConstraintLayout plus the image and text views looked up beside it. The inflate methods create
 * the root and pass it to bind, which finds each id in order and builds the instance only when all
 * three are present; otherwise it throws an exception naming the id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * A view binding class for view {@code R.layout.activity_estimate}.
 *
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ActivityEstimateBinding implements ViewBinding {
  /** The root view of view {@code R.layout.activity_estimate}. */
  @NonNull
  private final LinearLayout root;

  /**
   * View resource {@code cl_title}.
   * @see #getRoot()
   */
  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * View resource {@code id_left_iv}.
   * @see #getRoot()
   */
  @NonNull
  public final AppCompatImageView idLeftIv;

  /**
   * View resource {@code id_title_tv}.
   * @see #getRoot()
   */
  @NonNull
  public final AppCompatTextView idTitleTv;

  private ActivityEstimateBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView idLeftIv,
      @NonNull AppCompatTextView idTitleTv) {
    this.root = root;
    this.clTitle = clTitle;
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and leaves the root detached for the caller to place.
   */
  @NonNull
  public static ActivityEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent only so it can shape the layout params; attachment happens separately
   * through addView and needs a non-null parent.
   */
  @NonNull
  public static ActivityEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up cl_title, id_left_iv and id_title_tv in that order. All three are searched under
   * rootView, so they need not be direct children of one another.
   */
  @NonNull
  public static ActivityEstimateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityEstimateBinding((LinearLayout) rootView, clTitle, idLeftIv, idTitleTv);
    }
    // id still holds the last lookup's id here, so the exception names exactly the view that
    // returned null, for example one ending in id/id_left_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
