/*
 * Wraps the item_group_cycle layout, a RelativeLayout root holding one ImageView and two
 * TextViews, once inflate or bind has found all three by id. bind throws on the first one it
 * cannot find.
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

public final class ItemGroupCycleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCycle;

  @NonNull
  public final TextView tvCycleDesc;

  @NonNull
  public final TextView tvCycleTitle;

  /**
   * Private; bind is the only caller, after all three lookups succeed.
   */
  private ItemGroupCycleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCycle,
      @NonNull TextView tvCycleDesc, @NonNull TextView tvCycleTitle) {
    this.rootView = rootView;
    this.ivCycle = ivCycle;
    this.tvCycleDesc = tvCycleDesc;
    this.tvCycleTitle = tvCycleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root for bind, while the parent
    // still shapes its LayoutParams. Attaching happens just below and needs a parent.
    View root = inflater.inflate(R.layout.item_group_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCycleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before the lookup so a break leaves it naming the view that was not found.
      id = R.id.iv_cycle;
      ImageView ivCycle = ViewBindings.findChildViewById(rootView, id);
      if (ivCycle == null) {
        break missingId;
      }

      id = R.id.tv_cycle_desc;
      TextView tvCycleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleDesc == null) {
        break missingId;
      }

      id = R.id.tv_cycle_title;
      TextView tvCycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast.
      return new ItemGroupCycleBinding((RelativeLayout) rootView, ivCycle, tvCycleDesc,
          tvCycleTitle);
    }
    // If only tv_cycle_title is absent, the first two lookups pass and the message names
    // id/tv_cycle_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
