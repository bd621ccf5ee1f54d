/*
 * Gives direct, typed access to the views of the item_habit_water_detail layout: a RelativeLayout
 * root with a delete icon, a time label, a value label and a divider. inflate builds the layout
 * and passes its root to bind. bind can also be called on a view that already exists. bind finds
 * each child by id in a fixed order and throws at the first one it cannot find, so a returned
 * instance has every field set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemHabitWaterDetailBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. It stays private so callers reach it only through getRoot,
   * already typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWaterDelete;

  @NonNull
  public final FontWeightTextView tvWaterTime;

  @NonNull
  public final TextView tvWaterValue;

  @NonNull
  public final CommonDividerView viewLine;

  private ItemHabitWaterDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWaterDelete, @NonNull FontWeightTextView tvWaterTime,
      @NonNull TextView tvWaterValue, @NonNull CommonDividerView viewLine) {
    this.rootView = rootView;
    this.ivWaterDelete = ivWaterDelete;
    this.tvWaterTime = tvWaterTime;
    this.tvWaterValue = tvWaterValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitWaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout_ attributes are dropped until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout parameters and the
    // addView below does the attaching. Passing true with a null parent reaches parent.addView and
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_habit_water_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitWaterDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so each break carries it to the error below. When
    // several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.iv_water_delete;
      ImageView ivWaterDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterDelete == null) {
        break missingId;
      }

      id = R.id.tv_water_time;
      FontWeightTextView tvWaterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterTime == null) {
        break missingId;
      }

      id = R.id.tv_water_value;
      TextView tvWaterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterValue == null) {
        break missingId;
      }

      id = R.id.view_line;
      CommonDividerView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, and it runs
      // only after all four children were found.
      return new ItemHabitWaterDetailBinding((RelativeLayout) rootView, ivWaterDelete, tvWaterTime,
          tvWaterValue, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
