/*
 * Binds the item_share_diary_card_sign layout, a LinearLayout root holding an image, a
 * RecyclerView and two text views, to final typed fields. Both inflate overloads end in bind,
 * which looks up the four children in order and constructs the holder only when none is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemShareDiaryCardSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSign;

  /**
   * Bound as a view only; bind sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvSignCalorie;

  @NonNull
  public final TextView tvSignType;

  private ItemShareDiaryCardSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSign,
      @NonNull RecyclerView rvView, @NonNull TextView tvSignCalorie,
      @NonNull TextView tvSignType) {
    this.rootView = rootView;
    this.ivSign = ivSign;
    this.rvView = rvView;
    this.tvSignCalorie = tvSignCalorie;
    this.tvSignType = tvSignType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareDiaryCardSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareDiaryCardSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the return value is the new
    // LinearLayout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_diary_card_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareDiaryCardSignBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the first missing ID out of the block, for
    // example rv_view when iv_sign was found but the list was not.
    missingId: {
      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_sign_calorie;
      TextView tvSignCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCalorie == null) {
        break missingId;
      }

      id = R.id.tv_sign_type;
      TextView tvSignType = ViewBindings.findChildViewById(rootView, id);
      if (tvSignType == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a non-LinearLayout root
      // surfaces as ClassCastException, not as a missing-view error.
      return new ItemShareDiaryCardSignBinding((LinearLayout) rootView, ivSign, rvView,
          tvSignCalorie, tvSignType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
