/*
 * Binds the fragment_sign_recipes_all layout, whose ConstraintLayout root holds an
 * AppVipPublicizeView, two FrameLayouts, a ProgressBar and a CustomNestedScrollView. inflate
 * creates the tree and calls bind. bind checks all five IDs in turn and constructs the binding
 * only if each lookup returned a view, else it throws with the missing ID's name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView;
import com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView;

public final class FragmentSignRecipesAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is final, set once by the private constructor, and non-null because bind rejects
   * any missing view first.
   */
  @NonNull
  public final AppVipPublicizeView appVipView;

  /**
   * flRecipesStatus and fragmentContainer share the FrameLayout type and differ only by ID, so
   * their constructor arguments must not be swapped.
   */
  @NonNull
  public final FrameLayout flRecipesStatus;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CustomNestedScrollView nsView;

  private FragmentSignRecipesAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppVipPublicizeView appVipView, @NonNull FrameLayout flRecipesStatus,
      @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar loading,
      @NonNull CustomNestedScrollView nsView) {
    this.rootView = rootView;
    this.appVipView = appVipView;
    this.flRecipesStatus = flRecipesStatus;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.nsView = nsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignRecipesAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignRecipesAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent, which bind
    // needs for its lookups and cast.
    View root = inflater.inflate(R.layout.fragment_sign_recipes_all, parent, false);
    // addView dereferences parent, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignRecipesAllBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // id always holds the most recently attempted ID, which is the one reported after a break.
    missingId: {
      id = R.id.app_vip_view;
      AppVipPublicizeView appVipView = ViewBindings.findChildViewById(rootView, id);
      if (appVipView == null) {
        break missingId;
      }

      id = R.id.fl_recipes_status;
      FrameLayout flRecipesStatus = ViewBindings.findChildViewById(rootView, id);
      if (flRecipesStatus == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ns_view;
      CustomNestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSignRecipesAllBinding((ConstraintLayout) rootView, appVipView,
          flRecipesStatus, fragmentContainer, loading, nsView);
    }
    // With ns_view absent, for example, the message ends in :id/ns_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
