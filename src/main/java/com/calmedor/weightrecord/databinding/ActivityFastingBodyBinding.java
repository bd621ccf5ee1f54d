/*
 * Ties the activity_fasting_body layout to its RoundConstraintLayout root and three required
 * views: a RecyclerView, the app's TitleView and a ViewPager2. inflate builds the tree and defers
 * to bind, which finds each id under the root in turn and passes the views to the private
 * constructor. If any view is absent, no instance is made and a NullPointerException names the
 * first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityFastingBodyBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ViewPager2 vpView;

  private ActivityFastingBodyBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView rvView, @NonNull TitleView titleView, @NonNull ViewPager2 vpView) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.titleView = titleView;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastingBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastingBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching it; a true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_fasting_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastingBodyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run rv_view, title_view, vp_view; if title_view is missing, id stays
    // R.id.title_view, vp_view is never looked up, and the message ends with title_view's resource
    // name.
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vp_view;
      // The result is cast to ViewPager2 at this assignment, so another view class under vp_view
      // throws ClassCastException rather than reaching the message.
      ViewPager2 vpView = ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      // The layout's root must be a RoundConstraintLayout, or this cast throws ClassCastException.
      return new ActivityFastingBodyBinding((RoundConstraintLayout) rootView, rvView, titleView,
          vpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
