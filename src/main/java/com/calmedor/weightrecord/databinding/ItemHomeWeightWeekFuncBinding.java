/*
 * Binds the item_home_weight_week_func layout, a FrameLayout root holding an ImageView, an
 * AppRedLabelView and a TextView. Both inflate overloads create the view tree and hand it to bind.
 * bind resolves the three children in order and either builds the binding or throws with the first
 * missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.redhot.AppRedLabelView;

public final class ItemHomeWeightWeekFuncBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppRedLabelView redLabel;

  @NonNull
  public final TextView titleText;

  private ItemHomeWeightWeekFuncBinding(@NonNull FrameLayout root, @NonNull ImageView icon,
      @NonNull AppRedLabelView redLabel, @NonNull TextView titleText) {
    this.root = root;
    this.icon = icon;
    this.redLabel = redLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static ItemHomeWeightWeekFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWeightWeekFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_weight_week_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWeightWeekFuncBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The lookups run in the order icon, red label, title, and the id left after a break names the
    // first one that failed. For example, if both the label and the title are absent, the message
    // names R.id.red_label.
    missingId: {
      id = R.id.iv_home_func;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.red_label;
      AppRedLabelView redLabel = ViewBindings.findChildViewById(rootView, id);
      if (redLabel == null) {
        break missingId;
      }

      id = R.id.tv_home_func;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even after all three
      // children were found.
      return new ItemHomeWeightWeekFuncBinding((FrameLayout) rootView, icon, redLabel, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
