/*
 * Binds layout_app_check_tab: a RoundFrameLayout root with a nested RoundFrameLayout and two
 * FontWeightTextViews, left and right. inflate creates the tree and passes it to bind, which finds
 * the three children by id. bind also reuses the root as rlSelectTabLayoutMinWeek, so that field
 * and getRoot() are the same object. A binding exists only once every lookup has succeeded;
 * otherwise bind throws, naming the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAppCheckTabBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final RoundFrameLayout rflTabCheck;

  @NonNull
  public final RoundFrameLayout rlSelectTabLayoutMinWeek;

  @NonNull
  public final FontWeightTextView tvTabCheckLeft;

  @NonNull
  public final FontWeightTextView tvTabCheckRight;

  private LayoutAppCheckTabBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundFrameLayout rflTabCheck,
      @NonNull RoundFrameLayout rlSelectTabLayoutMinWeek,
      @NonNull FontWeightTextView tvTabCheckLeft, @NonNull FontWeightTextView tvTabCheckRight) {
    this.rootView = rootView;
    this.rflTabCheck = rflTabCheck;
    this.rlSelectTabLayoutMinWeek = rlSelectTabLayoutMinWeek;
    this.tvTabCheckLeft = tvTabCheckLeft;
    this.tvTabCheckRight = tvTabCheckRight;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppCheckTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Forcing attachToRoot false while still passing parent gives the root parent-specific layout
   * params. Attachment then happens only through addView, which needs a non-null parent.
   */
  @NonNull
  public static LayoutAppCheckTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_check_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppCheckTabBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Suppose rfl_tab_check is present but tv_tab_check_left and tv_tab_check_right are both
    // absent. The break then happens at the left lookup, and tv_tab_check_left is the id reported.
    missingId: {
      id = R.id.rfl_tab_check;
      RoundFrameLayout rflTabCheck = ViewBindings.findChildViewById(rootView, id);
      if (rflTabCheck == null) {
        break missingId;
      }

      // Cast instead of lookup, since this view is the root; a root of another type throws
      // ClassCastException.
      RoundFrameLayout rlSelectTabLayoutMinWeek = (RoundFrameLayout) rootView;

      id = R.id.tv_tab_check_left;
      FontWeightTextView tvTabCheckLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCheckLeft == null) {
        break missingId;
      }

      id = R.id.tv_tab_check_right;
      FontWeightTextView tvTabCheckRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCheckRight == null) {
        break missingId;
      }

      return new LayoutAppCheckTabBinding((RoundFrameLayout) rootView, rflTabCheck,
          rlSelectTabLayoutMinWeek, tvTabCheckLeft, tvTabCheckRight);
    }
    // The message carries the full resource name of whichever id was assigned just before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
