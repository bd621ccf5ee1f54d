/*
 * Wraps the view tree inflated from R.layout.popu_danmu_item_edit, exposing its root LinearLayout,
 * a plain View under div_view and two TextViews under report_tv and shield_tv. The inflate
 * overloads pass the inflated root to bind, which checks the three IDs in that order and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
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

public final class PopuDanmuItemEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class placed under div_view satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView shieldText;

  /**
   * Private; the only caller is bind, after all three null checks pass.
   */
  private PopuDanmuItemEditBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView reportText, @NonNull TextView shieldText) {
    this.rootView = rootView;
    this.divider = divider;
    this.reportText = reportText;
    this.shieldText = shieldText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuDanmuItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuDanmuItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned; if attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.popu_danmu_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuDanmuItemEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.div_view;
      // Any view with this ID passes here, but the TextView lookups below cast their results, so a
      // view of another class under report_tv or shield_tv throws ClassCastException rather than
      // the missing-view error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.report_tv;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // Example: if only shield_tv is absent, the first two lookups succeed, the break leaves id
      // at R.id.shield_tv, and the message names shield_tv.
      id = R.id.shield_tv;
      TextView shieldText = ViewBindings.findChildViewById(rootView, id);
      if (shieldText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PopuDanmuItemEditBinding((LinearLayout) rootView, divider, reportText,
          shieldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
