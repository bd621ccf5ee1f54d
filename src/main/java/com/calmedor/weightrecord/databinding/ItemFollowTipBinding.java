/*
 * Binds the item_follow_tip layout, a LinearLayout holding two FontWeightTextView children, to an
 * object exposing them as firstText and secondText. inflate creates the view tree, and bind
 * resolves both children, throwing if either is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemFollowTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FontWeightTextView firstText;

  @NonNull
  public final FontWeightTextView secondText;

  private ItemFollowTipBinding(@NonNull LinearLayout root, @NonNull FontWeightTextView firstText,
      @NonNull FontWeightTextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFollowTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params; addView then
    // attaches it, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_follow_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv1 then tv2, and a break leaves id at the one that failed, so if tv1 is
    // missing, tv2 is never searched.
    missingId: {
      id = R.id.tv1;
      FontWeightTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv2;
      FontWeightTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemFollowTipBinding((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
