/*
 * Binds the item_select_weight_relative layout: a ConstraintLayout root with a RoundLinearLayout
 * container and four text views. inflate produces the tree and hands its root to bind, which
 * resolves the five children by ID and calls the private constructor only when all are present. A
 * missing child makes bind throw with the name of that child's ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSelectWeightRelativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RoundLinearLayout from the app's view package, resolved from rl_content; the layout must use
   * that class for this ID.
   */
  @NonNull
  public final RoundLinearLayout contentLayout;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final TextView signContentText;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView weightTimeText;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemSelectWeightRelativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout contentLayout, @NonNull TextView lightText,
      @NonNull TextView signContentText, @NonNull TextView weightText,
      @NonNull TextView weightTimeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lightText = lightText;
    this.signContentText = signContentText;
    this.weightText = weightText;
    this.weightTimeText = weightTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectWeightRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectWeightRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent decides separately whether the root is
    // added to parent.
    View root = inflater.inflate(R.layout.item_select_weight_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectWeightRelativeBinding bind(@NonNull View rootView) {
    // Each missing required child view breaks out to the error below.
    int id;
    // Five IDs are checked in turn: rl_content, tv_light, tv_sign_content, tv_weight,
    // tv_weight_time. If tv_weight is absent, id holds tv_weight when the block exits and
    // tv_weight_time is never looked up.
    missingId: {
      id = R.id.rl_content;
      RoundLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView lightText = ViewBindings.findChildViewById(rootView, id);
      if (lightText == null) {
        break missingId;
      }

      id = R.id.tv_sign_content;
      TextView signContentText = ViewBindings.findChildViewById(rootView, id);
      if (signContentText == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = R.id.tv_weight_time;
      TextView weightTimeText = ViewBindings.findChildViewById(rootView, id);
      if (weightTimeText == null) {
        break missingId;
      }

      // Reached only with all five views found; the root is cast to ConstraintLayout to match
      // getRoot, and a root of another type throws here.
      return new ItemSelectWeightRelativeBinding((ConstraintLayout) rootView, contentLayout,
          lightText, signContentText, weightText, weightTimeText);
    }
    // The last ID assigned is the one that failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
