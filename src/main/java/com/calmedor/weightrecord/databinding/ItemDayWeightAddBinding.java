/*
 * Binds the item_day_weight_add layout, a FrameLayout root with a single ImageView, to a typed
 * field. inflate passes the inflated root to bind, which throws if iv_weight_add is absent and
 * otherwise wraps both views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemDayWeightAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWeightAdd;

  private ItemDayWeightAddBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivWeightAdd) {
    this.rootView = rootView;
    this.ivWeightAdd = ivWeightAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not applied until the caller
   * adds it to a container.
   */
  @NonNull
  public static ItemDayWeightAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches after an attach-false inflate, so bind gets the FrameLayout root; parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ItemDayWeightAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_weight_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayWeightAddBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break out of the labeled block it names the
    // missing view, which here is always iv_weight_add, since that is the only lookup.
    int id;
    missingId: {
      id = R.id.iv_weight_add;
      ImageView ivWeightAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightAdd == null) {
        break missingId;
      }

      return new ItemDayWeightAddBinding((FrameLayout) rootView, ivWeightAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
