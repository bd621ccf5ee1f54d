/*
 * Binds the item_share_diary_card_sign_detail layout, a LinearLayout root with two text views, to
 * final typed fields; inflate leads into bind, which finds both children and builds the holder
 * only when both exist.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemShareDiaryCardSignDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodNum;

  private ItemShareDiaryCardSignDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFoodName, @NonNull TextView tvFoodNum) {
    this.rootView = rootView;
    this.tvFoodName = tvFoodName;
    this.tvFoodNum = tvFoodNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareDiaryCardSignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareDiaryCardSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this row's root instead of parent; attaching
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_diary_card_sign_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareDiaryCardSignDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if tv_food_name is found but tv_food_num is not, the
    // exception names tv_food_num.
    missingId: {
      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_food_num;
      TextView tvFoodNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodNum == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, so a wrong root type throws ClassCastException
      // after both lookups pass.
      return new ItemShareDiaryCardSignDetailBinding((LinearLayout) rootView, tvFoodName,
          tvFoodNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
