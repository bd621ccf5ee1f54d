/*
 * Binds activity_guide_question_layout, whose root is a ConstraintLayout holding a title, a list,
 * several images and a bottom area with a next control. bind checks eight required child ids in
 * order and throws a NullPointerException naming the first one that is absent. The root needs no
 * lookup and is passed twice, once as the private root and once as the public rootLayout. inflate
 * creates the view tree and calls bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivityGuideQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Refers to the same ConstraintLayout object as rootView, so changes made through rootLayout
   * affect the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCore;

  @NonNull
  public final ImageView ivCrown;

  /**
   * Typed as TextView; bind requires the view under rl_next to be a TextView or a subclass, else
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView rlNext;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvTitle;

  private ActivityGuideQuestionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout flBottom, @NonNull ImageView ivBottom, @NonNull ImageView ivCore,
      @NonNull ImageView ivCrown, @NonNull TextView rlNext, @NonNull RecyclerView rvView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.rootLayout = rootLayout;
    this.flBottom = flBottom;
    this.ivBottom = ivBottom;
    this.ivCore = ivCore;
    this.ivCrown = ivCrown;
    this.rlNext = rlNext;
    this.rvView = rvView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout, the same instance exposed as rootLayout.
    return rootView;
  }

  @NonNull
  public static ActivityGuideQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout parameters come from parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_guide_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideQuestionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of an id lookup, so it can never be reported
      // missing; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_core;
      ImageView ivCore = ViewBindings.findChildViewById(rootView, id);
      if (ivCore == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.rl_next;
      TextView rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Last check: tv_title is reached only when all seven earlier ids were found.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityGuideQuestionLayoutBinding((ConstraintLayout) rootView, clBottom,
          rootLayout, flBottom, ivBottom, ivCore, ivCrown, rlNext, rvView, tvTitle);
    }
    // id still names the failed lookup; the first check sets it to cl_bottom, so a root with no
    // children is reported as missing cl_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
