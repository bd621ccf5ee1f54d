/*
 * Binds the item_phase_target_medal_02 layout, a FrameLayout root holding two LinearLayout groups
 * and six TextViews. Either inflate overload produces the root view and passes it to bind. bind
 * resolves the eight children in a fixed order and returns a binding only when all are present.
 * The fields are public and final, so callers write to the views directly but cannot replace them.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemPhaseTargetMedal02Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout weightAchieveLayout;

  @NonNull
  public final LinearLayout weightLastLayout;

  @NonNull
  public final TextView targetTimeText;

  @NonNull
  public final TextView weightAchieveText;

  @NonNull
  public final TextView weightChangeText;

  @NonNull
  public final TextView weightLastText;

  @NonNull
  public final TextView weightUnitText;

  /**
   * A label separate from weightUnitText, bound from its own id tv_weight_unit1; both ids must
   * exist in the layout.
   */
  @NonNull
  public final TextView weightUnit1Text;

  /**
   * Only bind calls this, so by the time it runs every argument has already been checked against
   * null.
   */
  private ItemPhaseTargetMedal02Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout weightAchieveLayout, @NonNull LinearLayout weightLastLayout,
      @NonNull TextView targetTimeText, @NonNull TextView weightAchieveText,
      @NonNull TextView weightChangeText, @NonNull TextView weightLastText,
      @NonNull TextView weightUnitText, @NonNull TextView weightUnit1Text) {
    this.rootView = rootView;
    this.weightAchieveLayout = weightAchieveLayout;
    this.weightLastLayout = weightLastLayout;
    this.targetTimeText = targetTimeText;
    this.weightAchieveText = weightAchieveText;
    this.weightChangeText = weightChangeText;
    this.weightLastText = weightLastText;
    this.weightUnitText = weightUnitText;
    this.weightUnit1Text = weightUnit1Text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhaseTargetMedal02Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhaseTargetMedal02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachToRoot to false gives the root LayoutParams that
    // match the parent, yet returns the root itself instead of the parent.
    View root = inflater.inflate(R.layout.item_phase_target_medal_02, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhaseTargetMedal02Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // For example, if ll_weight_last is missing, the break happens on the second lookup. id stays
    // at R.id.ll_weight_last, and the six TextView lookups after it are skipped.
    missingId: {
      id = R.id.ll_weight_achieve;
      LinearLayout weightAchieveLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightAchieveLayout == null) {
        break missingId;
      }

      id = R.id.ll_weight_last;
      LinearLayout weightLastLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLastLayout == null) {
        break missingId;
      }

      id = R.id.tv_target_time;
      TextView targetTimeText = ViewBindings.findChildViewById(rootView, id);
      if (targetTimeText == null) {
        break missingId;
      }

      id = R.id.tv_weight_achieve;
      TextView weightAchieveText = ViewBindings.findChildViewById(rootView, id);
      if (weightAchieveText == null) {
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

      id = R.id.tv_weight_unit;
      TextView weightUnitText = ViewBindings.findChildViewById(rootView, id);
      if (weightUnitText == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit1;
      TextView weightUnit1Text = ViewBindings.findChildViewById(rootView, id);
      if (weightUnit1Text == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeed; the cast requires the layout's root to be a
      // FrameLayout, or it throws ClassCastException.
      return new ItemPhaseTargetMedal02Binding((FrameLayout) rootView, weightAchieveLayout,
          weightLastLayout, targetTimeText, weightAchieveText, weightChangeText, weightLastText,
          weightUnitText, weightUnit1Text);
    }
    // The numeric id is turned into its full resource name, so the NullPointerException message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
