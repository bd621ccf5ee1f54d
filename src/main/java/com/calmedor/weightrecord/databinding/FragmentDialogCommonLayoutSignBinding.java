/*
 * Binds the sign menu layout, a RoundLinearLayout root with diet plan and recipes rows, a copy
 * row, and two texts for the plan and its time, to typed fields. Control goes from inflate to
 * bind. bind resolves all five children by id and either builds the instance or throws naming the
 * first child it could not find. Every field is final and set once in the private constructor, so
 * a binding keeps pointing at the same views for its whole life.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class FragmentDialogCommonLayoutSignBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout dietPlanLayout;

  @NonNull
  public final LinearLayout dietRecipesLayout;

  @NonNull
  public final LinearLayout signCopyLayout;

  @NonNull
  public final TextView dietPlanText;

  @NonNull
  public final TextView dietPlanTimeText;

  private FragmentDialogCommonLayoutSignBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout dietPlanLayout, @NonNull LinearLayout dietRecipesLayout,
      @NonNull LinearLayout signCopyLayout, @NonNull TextView dietPlanText,
      @NonNull TextView dietPlanTimeText) {
    this.rootView = rootView;
    this.dietPlanLayout = dietPlanLayout;
    this.dietRecipesLayout = dietRecipesLayout;
    this.signCopyLayout = signCopyLayout;
    this.dietPlanText = dietPlanText;
    this.dietPlanTimeText = dietPlanTimeText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonLayoutSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false, so the
    // caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonLayoutSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the parent is used only for the root's layout params.
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_dialog_common_layout_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonLayoutSignBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Order is ll_diet_plan, ll_diet_recipes, ll_sign_copy, tv_diet_plan, tv_diet_plan_time. The
    // two texts are checked last, so a missing row is reported ahead of a missing text.
    missingId: {
      id = R.id.ll_diet_plan;
      LinearLayout dietPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (dietPlanLayout == null) {
        break missingId;
      }

      id = R.id.ll_diet_recipes;
      LinearLayout dietRecipesLayout = ViewBindings.findChildViewById(rootView, id);
      if (dietRecipesLayout == null) {
        break missingId;
      }

      id = R.id.ll_sign_copy;
      LinearLayout signCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (signCopyLayout == null) {
        break missingId;
      }

      id = R.id.tv_diet_plan;
      TextView dietPlanText = ViewBindings.findChildViewById(rootView, id);
      if (dietPlanText == null) {
        break missingId;
      }

      id = R.id.tv_diet_plan_time;
      TextView dietPlanTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dietPlanTimeText == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The root must be a RoundLinearLayout or this cast
      // throws ClassCastException.
      return new FragmentDialogCommonLayoutSignBinding((RoundLinearLayout) rootView, dietPlanLayout,
          dietRecipesLayout, signCopyLayout, dietPlanText, dietPlanTimeText);
    }
    // id holds whichever lookup failed last, since each break leaves the block right after its own
    // assignment. It is resolved to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
