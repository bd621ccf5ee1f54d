/*
 * Wraps the layout_share_diary_card_data layout in an object whose fields point at its four
 * LinearLayout and four ShareWeightView children. A caller either calls inflate, which builds the
 * view tree and passes its root to bind, or calls bind on a tree it already holds. bind looks up
 * each child ID in a fixed order and only then calls the private constructor. Because of that
 * path, every public field is non-null once a binding exists, and a missing view fails inside bind
 * rather than later when the field is used.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.ShareWeightView;

public final class LayoutShareDiaryCardDataBinding implements ViewBinding {
  /**
   * The inflated root is kept private and reached through getRoot, which returns it typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llWeight01;

  @NonNull
  public final LinearLayout llWeight02;

  @NonNull
  public final LinearLayout llWeight03;

  @NonNull
  public final LinearLayout llWeight04;

  @NonNull
  public final ShareWeightView weightView01;

  @NonNull
  public final ShareWeightView weightView02;

  @NonNull
  public final ShareWeightView weightView03;

  @NonNull
  public final ShareWeightView weightView04;

  /**
   * Private so that bind is the only way to create a binding; it receives views that were already
   * checked for null and just stores them.
   */
  private LayoutShareDiaryCardDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llWeight01, @NonNull LinearLayout llWeight02,
      @NonNull LinearLayout llWeight03, @NonNull LinearLayout llWeight04,
      @NonNull ShareWeightView weightView01, @NonNull ShareWeightView weightView02,
      @NonNull ShareWeightView weightView03, @NonNull ShareWeightView weightView04) {
    this.rootView = rootView;
    this.llWeight01 = llWeight01;
    this.llWeight02 = llWeight02;
    this.llWeight03 = llWeight03;
    this.llWeight04 = llWeight04;
    this.weightView01 = weightView01;
    this.weightView02 = weightView02;
    this.weightView03 = weightView03;
    this.weightView04 = weightView04;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDiaryCardDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: no layout params come from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDiaryCardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root,
    // which bind needs; passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.layout_share_diary_card_data, parent, false);
    // Attaching is done here by hand instead, so attachToParent true requires a non-null parent,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDiaryCardDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_weight_01;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches.
      LinearLayout llWeight01 = ViewBindings.findChildViewById(rootView, id);
      if (llWeight01 == null) {
        break missingId;
      }

      id = R.id.ll_weight_02;
      LinearLayout llWeight02 = ViewBindings.findChildViewById(rootView, id);
      if (llWeight02 == null) {
        break missingId;
      }

      id = R.id.ll_weight_03;
      LinearLayout llWeight03 = ViewBindings.findChildViewById(rootView, id);
      if (llWeight03 == null) {
        break missingId;
      }

      id = R.id.ll_weight_04;
      LinearLayout llWeight04 = ViewBindings.findChildViewById(rootView, id);
      if (llWeight04 == null) {
        break missingId;
      }

      id = R.id.weight_view_01;
      ShareWeightView weightView01 = ViewBindings.findChildViewById(rootView, id);
      if (weightView01 == null) {
        break missingId;
      }

      id = R.id.weight_view_02;
      ShareWeightView weightView02 = ViewBindings.findChildViewById(rootView, id);
      if (weightView02 == null) {
        break missingId;
      }

      id = R.id.weight_view_03;
      ShareWeightView weightView03 = ViewBindings.findChildViewById(rootView, id);
      if (weightView03 == null) {
        break missingId;
      }

      id = R.id.weight_view_04;
      ShareWeightView weightView04 = ViewBindings.findChildViewById(rootView, id);
      if (weightView04 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws a ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutShareDiaryCardDataBinding((ConstraintLayout) rootView, llWeight01, llWeight02,
          llWeight03, llWeight04, weightView01, weightView02, weightView03, weightView04);
    }
    // id still holds the ID of the failed lookup: if ll_weight_01 was found but ll_weight_02 was
    // not, the name resolved here is that of ll_weight_02, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
