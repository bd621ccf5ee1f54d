/*
 * Binds the item_all_weight_month layout, whose root is a LinearLayout. The inflate overloads
 * create or attach the view tree and hand its root to bind, which finds four child text views by
 * ID before calling the private constructor. The root is stored twice, as the private root and as
 * the public container field, so both refer to the same view. A missing child makes bind throw a
 * NullPointerException that carries that child's resource name.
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
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemAllWeightMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView averageTv;

  @NonNull
  public final TextView changeTv;

  /**
   * Typed as FontWeightTextView, so the view with ID date_tv in this layout must be that class or
   * a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FontWeightTextView dateTv;

  @NonNull
  public final TextView monthAverageTv;

  @NonNull
  public final LinearLayout container;

  private ItemAllWeightMonthBinding(@NonNull LinearLayout rootLayout, @NonNull TextView averageTv,
      @NonNull TextView changeTv, @NonNull FontWeightTextView dateTv,
      @NonNull TextView monthAverageTv, @NonNull LinearLayout container) {
    this.rootLayout = rootLayout;
    this.averageTv = averageTv;
    this.changeTv = changeTv;
    this.dateTv = dateTv;
    this.monthAverageTv = monthAverageTv;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAllWeightMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllWeightMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually when asked, so bind always receives
    // this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.item_all_weight_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllWeightMonthBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the first absent view in this
    // order, which the code after the block reports.
    missingId: {
      id = R.id.average_tv;
      TextView averageTv = ViewBindings.findChildViewById(rootView, id);
      if (averageTv == null) {
        break missingId;
      }

      id = R.id.change_tv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      FontWeightTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.month_average_tv;
      TextView monthAverageTv = ViewBindings.findChildViewById(rootView, id);
      if (monthAverageTv == null) {
        break missingId;
      }

      // The root view doubles as the container field
      LinearLayout container = (LinearLayout) rootView;

      // rootView is passed both as root and as container, so getRoot() and container are one
      // object; a root that is not a LinearLayout fails the cast with ClassCastException.
      return new ItemAllWeightMonthBinding((LinearLayout) rootView, averageTv, changeTv, dateTv,
          monthAverageTv, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
