/*
 * Binds item_calorie_type: a LinearLayout root with a selection ImageView and a TextView. Both
 * inflate overloads end in bind, which requires iv_selected and then tv_calorie_type, and throws
 * naming the first one not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemCalorieTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvCalorieType;

  private ItemCalorieTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
      @NonNull TextView tvCalorieType) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvCalorieType = tvCalorieType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalorieTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalorieTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent; bind
    // needs that root to find the children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.item_calorie_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalorieTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each null lookup leaves this block early, and id then holds the id that failed.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_calorie_type;
      TextView tvCalorieType = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieType == null) {
        break missingId;
      }

      // Reached only when both children exist. The root itself is cast here, so a root of another
      // type throws ClassCastException.
      return new ItemCalorieTypeBinding((LinearLayout) rootView, ivSelected, tvCalorieType);
    }
    // For example, a root with tv_calorie_type but no iv_selected yields a message ending with
    // id/iv_selected, because iv_selected is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
