/*
 * Holds typed references to the six views of the activity_body_girth layout. Unlike the other
 * screens here, its root is a ConstraintLayout, and both getRoot and the cast in bind depend on
 * that. Calls flow from inflate to bind, or go straight to bind on a tree that is already
 * inflated. bind finds each child by id in a fixed order and either returns a complete binding or
 * throws, naming the first id it could not find. fragmentContainer is a FrameLayout that other
 * code can host content in.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class ActivityBodyGirthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a project type, AppButtonView, so the view with id bottom_view must be that class or a
   * subclass, or the lookup in bind fails with a cast error.
   */
  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView idLeft;

  @NonNull
  public final LinearLayout llToLandscape;

  @NonNull
  public final TextView tvTitle;

  /**
   * Two arguments are ConstraintLayouts, the root and clTitle, so keeping their order matters:
   * swapping them would still compile.
   */
  private ActivityBodyGirthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ConstraintLayout clTitle,
      @NonNull FrameLayout fragmentContainer, @NonNull AppCompatImageView idLeft,
      @NonNull LinearLayout llToLandscape, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clTitle = clTitle;
    this.fragmentContainer = fragmentContainer;
    this.idLeft = idLeft;
    this.llToLandscape = llToLandscape;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBodyGirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodyGirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach set to false, and attaching happens separately below. This
    // keeps the return value the inflated root in both cases. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.activity_body_girth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBodyGirthBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Six lookups run in the order the fields are declared. The first one that returns null breaks
    // out with id still set to its value, and the lookups after it are skipped.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.id_left;
      AppCompatImageView idLeft = ViewBindings.findChildViewById(rootView, id);
      if (idLeft == null) {
        break missingId;
      }

      id = R.id.ll_to_landscape;
      LinearLayout llToLandscape = ViewBindings.findChildViewById(rootView, id);
      if (llToLandscape == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's root element to be of that type;
      // otherwise this throws ClassCastException before any view is returned.
      return new ActivityBodyGirthBinding((ConstraintLayout) rootView, bottomView, clTitle,
          fragmentContainer, idLeft, llToLandscape, tvTitle);
    }
    // getResourceName returns a qualified name such as one ending in "id/ll_to_landscape", which
    // the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
