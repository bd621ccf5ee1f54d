/*
 * Binds the diet plan layout: a LinearLayout root with a TextView, a RoundLinearLayout, a
 * RecyclerView and a title view. inflate builds the tree from the layout resource and calls bind.
 * bind finds the four in order and throws with the first missing ID's name. The two next-plan
 * fields carry names that differ from their IDs.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityNewDietPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID next_plan_tv.
   */
  @NonNull
  public final TextView nextPlanText;

  /**
   * Bound from the ID rll_next_plan. RoundLinearLayout is an app view type, so a plain
   * LinearLayout under that ID would fail this assignment with ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout nextPlanLayout;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TitleView titleView;

  private ActivityNewDietPlanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextPlanText, @NonNull RoundLinearLayout nextPlanLayout,
      @NonNull RecyclerView rvView, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.nextPlanText = nextPlanText;
    this.nextPlanLayout = nextPlanLayout;
    this.rvView = rvView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewDietPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDietPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root. A true attachToParent then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_diet_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewDietPlanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run next_plan_tv, rll_next_plan, rv_view, then title_view. A miss stops the rest,
    // leaving id at the failed one.
    missingId: {
      id = R.id.next_plan_tv;
      TextView nextPlanText = ViewBindings.findChildViewById(rootView, id);
      if (nextPlanText == null) {
        break missingId;
      }

      id = R.id.rll_next_plan;
      RoundLinearLayout nextPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextPlanLayout == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityNewDietPlanBinding((LinearLayout) rootView, nextPlanText, nextPlanLayout,
          rvView, titleView);
    }
    // getResourceName turns the failed int ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
