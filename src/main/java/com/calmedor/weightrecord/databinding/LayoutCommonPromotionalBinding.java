/*
 * Wraps the layout_common_promotional layout, exposing its AppHeadAnimView and
 * PromotionalSwitcherView children through final fields. The inflate overloads inflate the layout,
 * optionally add it to a parent, and delegate to bind. bind finds both children in order and
 * throws naming the first one that is missing, so a returned instance always has both set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.vip.AppHeadAnimView;
import com.calmedor.weightrecord.ui.widget.vip.PromotionalSwitcherView;

public final class LayoutCommonPromotionalBinding implements ViewBinding {
  /**
   * Root view. bind casts the passed root to LinearLayout, so a different root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppHeadAnimView headView;

  /**
   * The field name differs from its resource id, psv_view, which is the id bind looks up and the
   * one error messages show.
   */
  @NonNull
  public final PromotionalSwitcherView promotionalSwitcherView;

  /**
   * Private. Instances come only from bind once both children are found.
   */
  private LayoutCommonPromotionalBinding(@NonNull LinearLayout rootView,
      @NonNull AppHeadAnimView headView,
      @NonNull PromotionalSwitcherView promotionalSwitcherView) {
    this.rootView = rootView;
    this.headView = headView;
    this.promotionalSwitcherView = promotionalSwitcherView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonPromotionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent LayoutParams. The caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonPromotionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams can be built for it. Attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.layout_common_promotional, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonPromotionalBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, id keeps that lookup's value. A missing PromotionalSwitcherView is
    // therefore reported as psv_view.
    missingId: {
      id = R.id.head_view;
      AppHeadAnimView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.psv_view;
      // The lookup result is assigned to a PromotionalSwitcherView local, so a view of another
      // class under psv_view throws a ClassCastException here.
      PromotionalSwitcherView promotionalSwitcherView = ViewBindings.findChildViewById(rootView, id);
      if (promotionalSwitcherView == null) {
        break missingId;
      }

      return new LayoutCommonPromotionalBinding((LinearLayout) rootView, headView,
          promotionalSwitcherView);
    }
    // Resolves the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
