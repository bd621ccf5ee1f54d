/*
 * Binds the fragment_sign_exercise layout, whose ConstraintLayout root contains two
 * CustomNestedScrollViews, two FrameLayouts, a MagicIndicator, a ProgressBar and a TextView. The
 * inflate overloads create the tree and delegate to bind. bind resolves all seven children by ID
 * and constructs the binding only when none is null. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentSignExerciseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cnsView and nsView share a type and are told apart only by their IDs, cns_view and ns_view.
   * The same holds for the FrameLayouts fragmentContainer and rflIndicator, so swapped constructor
   * arguments would compile silently.
   */
  @NonNull
  public final CustomNestedScrollView cnsView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CustomNestedScrollView nsView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FrameLayout rflIndicator;

  @NonNull
  public final TextView tvCustom;

  private FragmentSignExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNestedScrollView cnsView, @NonNull FrameLayout fragmentContainer,
      @NonNull MagicIndicator magicIndicator, @NonNull CustomNestedScrollView nsView,
      @NonNull ProgressBar pbLoading, @NonNull FrameLayout rflIndicator,
      @NonNull TextView tvCustom) {
    this.rootView = rootView;
    this.cnsView = cnsView;
    this.fragmentContainer = fragmentContainer;
    this.magicIndicator = magicIndicator;
    this.nsView = nsView;
    this.pbLoading = pbLoading;
    this.rflIndicator = rflIndicator;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root that bind expects. A
    // supplied parent is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.fragment_sign_exercise, parent, false);
    // addView is called on parent directly, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignExerciseBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the absent
    // view. The checks run alphabetically by ID: if both cns_view and tv_custom are missing,
    // cns_view is the one reported.
    missingId: {
      id = R.id.cns_view;
      CustomNestedScrollView cnsView = ViewBindings.findChildViewById(rootView, id);
      if (cnsView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.ns_view;
      CustomNestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rfl_indicator;
      FrameLayout rflIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rflIndicator == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout.
      return new FragmentSignExerciseBinding((ConstraintLayout) rootView, cnsView, fragmentContainer,
          magicIndicator, nsView, pbLoading, rflIndicator, tvCustom);
    }
    // Resolves the int ID to its package:id/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
