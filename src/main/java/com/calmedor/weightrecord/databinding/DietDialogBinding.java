/*
 * Turns the diet_dialog layout into a typed holder: a RoundLinearLayout root plus three TextViews.
 * Both inflate overloads build the view tree and pass it to bind. bind finds each required child
 * by id, casts the root and calls the private constructor. bind can also wrap a tree that was
 * inflated elsewhere. Every field is final and set once, so a binding stays tied to the exact
 * views it was built from.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DietDialogBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView contentDiet;

  @NonNull
  public final TextView tvDietJh;

  @NonNull
  public final TextView tvDietSt;

  private DietDialogBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView contentDiet,
      @NonNull TextView tvDietJh, @NonNull TextView tvDietSt) {
    this.rootView = rootView;
    this.contentDiet = contentDiet;
    this.tvDietJh = tvDietJh;
    this.tvDietSt = tvDietSt;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DietDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DietDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it. Attaching
    // happens separately below, so calling with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.diet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DietDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the fixed order content_diet, tv_diet_jh, tv_diet_st. If a layout lacked
      // both tv_diet_jh and tv_diet_st, the error would name tv_diet_jh because it is checked
      // first.
      id = R.id.content_diet;
      TextView contentDiet = ViewBindings.findChildViewById(rootView, id);
      if (contentDiet == null) {
        break missingId;
      }

      id = R.id.tv_diet_jh;
      TextView tvDietJh = ViewBindings.findChildViewById(rootView, id);
      if (tvDietJh == null) {
        break missingId;
      }

      id = R.id.tv_diet_st;
      TextView tvDietSt = ViewBindings.findChildViewById(rootView, id);
      if (tvDietSt == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a RoundLinearLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new DietDialogBinding((RoundLinearLayout) rootView, contentDiet, tvDietJh, tvDietSt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
