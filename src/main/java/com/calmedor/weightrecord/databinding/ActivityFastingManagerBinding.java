/*
 * Binds the activity_fasting_manager layout to typed references to seven required child views.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up each child by ID
 * and passes them with the root to the private constructor. A missing view stops bind with a
 * NullPointerException naming that ID. The constructor is reachable only through bind, so a
 * returned binding never holds a null view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.AppActionToggleView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityFastingManagerBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts it to LinearLayout, so a root of any other class
   * fails there with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppActionToggleView llFasting;

  @NonNull
  public final CardView llFastingClose;

  @NonNull
  public final LinearLayout llFastingPush;

  @NonNull
  public final AppActionItemView rlFastingPush;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvFastingClose;

  private ActivityFastingManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppActionToggleView llFasting, @NonNull CardView llFastingClose,
      @NonNull LinearLayout llFastingPush, @NonNull AppActionItemView rlFastingPush,
      @NonNull OverScrollScrollView scrollView, @NonNull TitleView titleView,
      @NonNull FontWeightTextView tvFastingClose) {
    this.rootView = rootView;
    this.llFasting = llFasting;
    this.llFastingClose = llFastingClose;
    this.llFastingPush = llFastingPush;
    this.rlFastingPush = rlFastingPush;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvFastingClose = tvFastingClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastingManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no LayoutParams from a container
    // and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastingManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting LayoutParams from it. Attaching is
    // kept false here and done by hand below, because inflating with attach true would return
    // parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_fasting_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastingManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Views are checked in this order. If both ll_fasting and title_view are absent, the message
      // names ll_fasting.
      id = R.id.ll_fasting;
      AppActionToggleView llFasting = ViewBindings.findChildViewById(rootView, id);
      if (llFasting == null) {
        break missingId;
      }

      id = R.id.ll_fasting_close;
      CardView llFastingClose = ViewBindings.findChildViewById(rootView, id);
      if (llFastingClose == null) {
        break missingId;
      }

      id = R.id.ll_fasting_push;
      LinearLayout llFastingPush = ViewBindings.findChildViewById(rootView, id);
      if (llFastingPush == null) {
        break missingId;
      }

      id = R.id.rl_fasting_push;
      AppActionItemView rlFastingPush = ViewBindings.findChildViewById(rootView, id);
      if (rlFastingPush == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_fasting_close;
      FontWeightTextView tvFastingClose = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingClose == null) {
        break missingId;
      }

      return new ActivityFastingManagerBinding((LinearLayout) rootView, llFasting, llFastingClose,
          llFastingPush, rlFastingPush, scrollView, titleView, tvFastingClose);
    }
    // getResourceName gives the full package:type/entry form, so a missing scroll_view ends the
    // message with ":id/scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
