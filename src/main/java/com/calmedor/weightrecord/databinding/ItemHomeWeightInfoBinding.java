/*
 * Gives typed access to the single HomeWeightView inside item_home_weight_info, whose root is a
 * LinearLayout. inflate creates the layout and passes its root to bind. bind finds the view by id,
 * or throws a NullPointerException naming home_weight_view if it is absent.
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
import com.calmedor.weightrecord.ui.main.HomeWeightView;

public final class ItemHomeWeightInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeWeightView homeWeightView;

  private ItemHomeWeightInfoBinding(@NonNull LinearLayout rootView,
      @NonNull HomeWeightView homeWeightView) {
    this.rootView = rootView;
    this.homeWeightView = homeWeightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWeightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWeightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_home_weight_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWeightInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so the error below can only name home_weight_view.
      id = R.id.home_weight_view;
      HomeWeightView homeWeightView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeightView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when the child
      // was found.
      return new ItemHomeWeightInfoBinding((LinearLayout) rootView, homeWeightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
