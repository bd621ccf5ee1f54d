/*
 * Binds the five id-bearing views of activity_social_user_layout, under a LinearLayout root, to
 * typed final fields. Inflation goes through either inflate overload into bind, which looks up
 * each id under the root in alphabetical order. It stops at the first miss with a
 * NullPointerException that names the id; otherwise it builds the holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;

public final class ActivitySocialUserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView leftImage;

  /**
   * Filled from the rl_user id.
   */
  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final TextView titleText;

  private ActivitySocialUserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView leftImage, @NonNull RecyclerView userRecyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.refreshLayout = refreshLayout;
    this.leftImage = leftImage;
    this.userRecyclerView = userRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since it is used directly in addView.
    View root = inflater.inflate(R.layout.activity_social_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialUserLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // id is reassigned before each lookup so that the break path below reports the one that
    // failed; checks run iv_left, ll_title, rl_user, srl_refresh, tv_title_name.
    missingId: {
      id = R.id.iv_left;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // ll_title is read as a ConstraintLayout, so the layout must use that class at this id or
      // the assignment throws ClassCastException.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the passed view to be a LinearLayout; the constructor takes its views in
      // field order, not lookup order.
      return new ActivitySocialUserLayoutBinding((LinearLayout) rootView, titleLayout, refreshLayout,
          leftImage, userRecyclerView, titleText);
    }
    // Only reached by a break, so id is always the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
