/*
 * Binds the item_medal_phase_target_history layout, a LinearLayout root holding a medal image and
 * a medal text. bind requires both children and throws a NullPointerException naming the first one
 * not found. The inflate overloads only create the view and hand it to bind.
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

public final class ItemMedalPhaseTargetHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final TextView medalText;

  private ItemMedalPhaseTargetHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView medalIcon, @NonNull TextView medalText) {
    this.rootView = rootView;
    this.medalIcon = medalIcon;
    this.medalText = medalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalPhaseTargetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalPhaseTargetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately below, so the
    // inflater returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.item_medal_phase_target_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalPhaseTargetHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_target_medal is checked first, so if both children are missing, only this id appears in
      // the error.
      id = R.id.iv_target_medal;
      ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.tv_target_medal;
      TextView medalText = ViewBindings.findChildViewById(rootView, id);
      if (medalText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after both children are found.
      return new ItemMedalPhaseTargetHistoryBinding((LinearLayout) rootView, medalIcon, medalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error names the missing view's resource, found from the id kept when the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
