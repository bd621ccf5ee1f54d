/*
 * Binds the item_food_detail_rank layout: a RoundLinearLayout root with one text view reached
 * through rankText. inflate builds the tree and passes it to bind. bind returns a binding only if
 * tv_food_rank is found under the root, and otherwise throws NullPointerException with that id's
 * resource name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemFoodDetailRankBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView rankText;

  private ItemFoodDetailRankBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView rankText) {
    this.rootView = rootView;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodDetailRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodDetailRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the rank layout's root.
    // Attaching, if asked for, is done afterwards via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_food_detail_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodDetailRankBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_food_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // The root is cast only on success, so a wrong root type surfaces as ClassCastException
      // rather than the missing-view message.
      return new ItemFoodDetailRankBinding((RoundLinearLayout) rootView, rankText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
