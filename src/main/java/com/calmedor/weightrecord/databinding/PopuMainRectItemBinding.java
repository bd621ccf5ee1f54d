/*
 * Binds the R.layout.popu_main_rect_item layout, whose root is a LinearLayout, to three typed
 * children: a RecyclerView, a DayDetailPopupShadowLayout and an AppCompatImageView. Both inflate
 * overloads inflate the layout and hand its root to bind. bind finds the three children in order
 * and either builds the immutable binding or throws a NullPointerException naming the first absent
 * ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.DayDetailPopupShadowLayout;

public final class PopuMainRectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemWeightRv;

  @NonNull
  public final DayDetailPopupShadowLayout popShadowLayout;

  @NonNull
  public final AppCompatImageView rightArrowIv;

  private PopuMainRectItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemWeightRv, @NonNull DayDetailPopupShadowLayout popShadowLayout,
      @NonNull AppCompatImageView rightArrowIv) {
    this.rootView = rootView;
    this.itemWeightRv = itemWeightRv;
    this.popShadowLayout = popShadowLayout;
    this.rightArrowIv = rightArrowIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuMainRectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuMainRectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself for bind. When attachToParent is true,
    // parent must be non-null, because addView below is called on it.
    View root = inflater.inflate(R.layout.popu_main_rect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuMainRectItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Check order decides which ID is reported when several are missing: item_weight_rv is
      // checked first and right_arrow_iv last.
      id = R.id.item_weight_rv;
      RecyclerView itemWeightRv = ViewBindings.findChildViewById(rootView, id);
      if (itemWeightRv == null) {
        break missingId;
      }

      id = R.id.pop_shadow_layout;
      DayDetailPopupShadowLayout popShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (popShadowLayout == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      AppCompatImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though all
      // three children were found.
      return new PopuMainRectItemBinding((LinearLayout) rootView, itemWeightRv, popShadowLayout,
          rightArrowIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
