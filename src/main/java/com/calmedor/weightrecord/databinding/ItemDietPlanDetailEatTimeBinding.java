/*
 * Binds the item_diet_plan_detail_eat_time layout, holding its edit-time container, a shadow
 * layout, and text views for the start, end and overall eating time and the title. Callers either
 * inflate through one of the inflate overloads or hand an existing view to bind, and both paths
 * end in bind. It checks the six children in a fixed order and constructs the binding only after
 * all are found. A missing child yields a NullPointerException naming its resource ID, and a root
 * that is not a LinearLayout fails the cast when the constructor is called.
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
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ItemDietPlanDetailEatTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llEditTime;

  @NonNull
  public final MainShadowLayout slView;

  @NonNull
  public final TextView tvEatEndTime;

  @NonNull
  public final TextView tvEatStartTime;

  @NonNull
  public final TextView tvEatTime;

  @NonNull
  public final TextView tvTitle;

  private ItemDietPlanDetailEatTimeBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llEditTime, @NonNull MainShadowLayout slView,
      @NonNull TextView tvEatEndTime, @NonNull TextView tvEatStartTime,
      @NonNull TextView tvEatTime, @NonNull TextView tvTitle) {
    this.root = root;
    this.llEditTime = llEditTime;
    this.slView = slView;
    this.tvEatEndTime = tvEatEndTime;
    this.tvEatStartTime = tvEatStartTime;
    this.tvEatTime = tvEatTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDietPlanDetailEatTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietPlanDetailEatTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attachment optional; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_diet_plan_detail_eat_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietPlanDetailEatTimeBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported: if both tv_eat_end_time and
    // tv_eat_start_time are absent, the end-time ID is named because it is checked first.
    missingId: {
      id = R.id.ll_edit_time;
      LinearLayout llEditTime = ViewBindings.findChildViewById(rootView, id);
      if (llEditTime == null) {
        break missingId;
      }

      id = R.id.sl_view;
      MainShadowLayout slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.tv_eat_end_time;
      TextView tvEatEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEatEndTime == null) {
        break missingId;
      }

      id = R.id.tv_eat_start_time;
      TextView tvEatStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEatStartTime == null) {
        break missingId;
      }

      id = R.id.tv_eat_time;
      TextView tvEatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEatTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached with all six views non-null, matching the non-null annotations on the fields.
      return new ItemDietPlanDetailEatTimeBinding((LinearLayout) rootView, llEditTime, slView,
          tvEatEndTime, tvEatStartTime, tvEatTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
