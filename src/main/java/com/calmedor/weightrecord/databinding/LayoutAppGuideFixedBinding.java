/*
 * Holds the views of R.layout.layout_app_guide_fixed: a RelativeLayout root, two TriangleView
 * children, a RoundLinearLayout and a TextView. inflate creates the tree, optionally adds it to a
 * parent, and hands it to bind. bind resolves the four ids in order and constructs the binding
 * only when all are present.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.TriangleView;

public final class LayoutAppGuideFixedBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout only after every child lookup succeeds, so a missing
   * child is reported before a wrong root type would be.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TriangleView bottomTriangleView;

  @NonNull
  public final RoundLinearLayout llGuideTips;

  @NonNull
  public final TriangleView topTriangleView;

  @NonNull
  public final TextView tvGuideTips;

  private LayoutAppGuideFixedBinding(@NonNull RelativeLayout rootView,
      @NonNull TriangleView bottomTriangleView, @NonNull RoundLinearLayout llGuideTips,
      @NonNull TriangleView topTriangleView, @NonNull TextView tvGuideTips) {
    this.rootView = rootView;
    this.bottomTriangleView = bottomTriangleView;
    this.llGuideTips = llGuideTips;
    this.topTriangleView = topTriangleView;
    this.tvGuideTips = tvGuideTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppGuideFixedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppGuideFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned value as the new root, and adding it
    // by hand afterwards gives the same attachment without losing that reference.
    View root = inflater.inflate(R.layout.layout_app_guide_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppGuideFixedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // The first null lookup breaks out here, leaving id at that lookup's id. With
    // bottom_triangle_view present but ll_guide_tips absent, the exception names ll_guide_tips and
    // no later id is checked.
    missingId: {
      id = R.id.bottom_triangle_view;
      TriangleView bottomTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTriangleView == null) {
        break missingId;
      }

      id = R.id.ll_guide_tips;
      RoundLinearLayout llGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (llGuideTips == null) {
        break missingId;
      }

      id = R.id.top_triangle_view;
      TriangleView topTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (topTriangleView == null) {
        break missingId;
      }

      id = R.id.tv_guide_tips;
      TextView tvGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTips == null) {
        break missingId;
      }

      return new LayoutAppGuideFixedBinding((RelativeLayout) rootView, bottomTriangleView,
          llGuideTips, topTriangleView, tvGuideTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
