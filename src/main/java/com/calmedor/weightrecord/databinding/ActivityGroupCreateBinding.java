/*
 * Binds the activity_group_create layout, exposing nine of its child views as typed, non-null
 * fields alongside the root LinearLayout. inflate builds the tree from the layout resource,
 * optionally adds it to a parent, and passes the root to bind. bind looks each child up by id and
 * constructs the binding only when all nine are found, so the fields are set once and are never
 * null. bind can also be given a tree that was inflated somewhere else.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupCreateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed LinearLayout because bind casts the inflated root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCreateGroupOpen;

  @NonNull
  public final ConstraintLayout clCreateGroupPrivate;

  @NonNull
  public final ImageView ivCreateGroupOpen;

  @NonNull
  public final ImageView ivCreateGroupPrivate;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RoundLinearLayout llBottom;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Reached only from bind. Adding a view means adding a field, a parameter here and a lookup in
   * bind, all in matching positions.
   */
  private ActivityGroupCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCreateGroupOpen, @NonNull ConstraintLayout clCreateGroupPrivate,
      @NonNull ImageView ivCreateGroupOpen, @NonNull ImageView ivCreateGroupPrivate,
      @NonNull ImageView ivLeft, @NonNull RoundLinearLayout llBottom,
      @NonNull ConstraintLayout llTitle, @NonNull OverScrollScrollView scrollView,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.clCreateGroupOpen = clCreateGroupOpen;
    this.clCreateGroupPrivate = clCreateGroupPrivate;
    this.ivCreateGroupOpen = ivCreateGroupOpen;
    this.ivCreateGroupPrivate = ivCreateGroupPrivate;
    this.ivLeft = ivLeft;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.scrollView = scrollView;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: the caller is responsible for placing getRoot into a hierarchy, for example
    // as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false but a non-null parent lets the root take layout
    // parameters from that parent; the manual addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.activity_group_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_create_group_open;
      // findChildViewById is generic, so a view found under this id that is not a ConstraintLayout
      // makes this assignment throw ClassCastException rather than reach the break.
      ConstraintLayout clCreateGroupOpen = ViewBindings.findChildViewById(rootView, id);
      if (clCreateGroupOpen == null) {
        break missingId;
      }

      id = R.id.cl_create_group_private;
      ConstraintLayout clCreateGroupPrivate = ViewBindings.findChildViewById(rootView, id);
      if (clCreateGroupPrivate == null) {
        break missingId;
      }

      id = R.id.iv_create_group_open;
      ImageView ivCreateGroupOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateGroupOpen == null) {
        break missingId;
      }

      id = R.id.iv_create_group_private;
      ImageView ivCreateGroupPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateGroupPrivate == null) {
        break missingId;
      }

      // R.id constants are app-wide, so this is the same id looked up in the apply-message
      // binding; the search is still confined to this root's tree.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RoundLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout, even when all nine children were found.
      return new ActivityGroupCreateBinding((LinearLayout) rootView, clCreateGroupOpen,
          clCreateGroupPrivate, ivCreateGroupOpen, ivCreateGroupPrivate, ivLeft, llBottom, llTitle,
          scrollView, tvTitleName);
    }
    // getResourceName yields the package:type/entry form, so a missing ll_bottom produces a
    // message ending in id/ll_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
