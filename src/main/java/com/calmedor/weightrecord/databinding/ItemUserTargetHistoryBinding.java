/*
 * Binds the item_user_target_history layout, whose root is a RoundConstraintLayout, to one image,
 * one linear layout and seven text views held in final public fields. Inflation always goes
 * through bind, which looks up the nine children in a fixed order and either returns a complete
 * holder or throws. A caller that already has an inflated tree can skip the inflate overloads and
 * call bind directly. The holder keeps no other state, and it is only valid for the tree passed to
 * bind.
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
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;

public final class ItemUserTargetHistoryBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView targetMedalImage;

  @NonNull
  public final LinearLayout weightTargetLayout;

  @NonNull
  public final TextView targetTimeText;

  @NonNull
  public final TextView weightChangeText;

  @NonNull
  public final TextView weightLastText;

  @NonNull
  public final TextView weightStartText;

  @NonNull
  public final TextView weightTargetText;

  @NonNull
  public final TextView weightUnitText;

  @NonNull
  public final TextView weightUnit1Text;

  private ItemUserTargetHistoryBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView targetMedalImage, @NonNull LinearLayout weightTargetLayout,
      @NonNull TextView targetTimeText, @NonNull TextView weightChangeText,
      @NonNull TextView weightLastText, @NonNull TextView weightStartText,
      @NonNull TextView weightTargetText, @NonNull TextView weightUnitText,
      @NonNull TextView weightUnit1Text) {
    this.rootView = rootView;
    this.targetMedalImage = targetMedalImage;
    this.weightTargetLayout = weightTargetLayout;
    this.targetTimeText = targetTimeText;
    this.weightChangeText = weightChangeText;
    this.weightLastText = weightLastText;
    this.weightStartText = weightStartText;
    this.weightTargetText = weightTargetText;
    this.weightUnitText = weightUnitText;
    this.weightUnit1Text = weightUnit1Text;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTargetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build layout params from, so the root's layout_
    // attributes are not applied until some container adds the view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserTargetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets layout params come from the parent's type without
    // attaching. Attachment is left to the explicit addView, so the same code path serves both
    // attach choices.
    View root = inflater.inflate(R.layout.item_user_target_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTargetHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_target_medal;
      // Each lookup searches below rootView and returns null when no child has the id. A child
      // found with the right id but an incompatible class fails with ClassCastException at the
      // assignment rather than being reported as missing.
      ImageView targetMedalImage = ViewBindings.findChildViewById(rootView, id);
      if (targetMedalImage == null) {
        break missingId;
      }

      id = R.id.ll_weight_target;
      LinearLayout weightTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightTargetLayout == null) {
        break missingId;
      }

      id = R.id.tv_target_time;
      TextView targetTimeText = ViewBindings.findChildViewById(rootView, id);
      if (targetTimeText == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      TextView weightChangeText = ViewBindings.findChildViewById(rootView, id);
      if (weightChangeText == null) {
        break missingId;
      }

      id = R.id.tv_weight_last;
      TextView weightLastText = ViewBindings.findChildViewById(rootView, id);
      if (weightLastText == null) {
        break missingId;
      }

      id = R.id.tv_weight_start;
      TextView weightStartText = ViewBindings.findChildViewById(rootView, id);
      if (weightStartText == null) {
        break missingId;
      }

      id = R.id.tv_weight_target;
      TextView weightTargetText = ViewBindings.findChildViewById(rootView, id);
      if (weightTargetText == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView weightUnitText = ViewBindings.findChildViewById(rootView, id);
      if (weightUnitText == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit1;
      // This is the last of nine checks, so a null result here means the other eight children were
      // all present.
      TextView weightUnit1Text = ViewBindings.findChildViewById(rootView, id);
      if (weightUnit1Text == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a tree with all children but a root
      // that is not a RoundConstraintLayout fails with ClassCastException instead of the
      // missing-view message.
      return new ItemUserTargetHistoryBinding((RoundConstraintLayout) rootView, targetMedalImage,
          weightTargetLayout, targetTimeText, weightChangeText, weightLastText, weightStartText,
          weightTargetText, weightUnitText, weightUnit1Text);
    }
    // Because each check stores its id before looking it up, id names the first absent child in
    // declaration order. For example, with tv_weight_start present and tv_weight_target absent,
    // the message ends with tv_weight_target even if tv_weight_unit1 is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
