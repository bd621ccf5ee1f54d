/*
 * Binds the fasting menu layout, a RoundLinearLayout root with plan, record and setting rows plus
 * a plan text, to typed fields. inflate parses the layout and passes the root to bind, which finds
 * the four children by id in order and throws naming the first one absent. Instances exist only
 * through these static factories, so every public field is non-null once one returns.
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

public final class FragmentDialogCommonLayoutFastingBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout planLayout;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView planText;

  private FragmentDialogCommonLayoutFastingBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout planLayout, @NonNull LinearLayout recordLayout,
      @NonNull LinearLayout settingLayout, @NonNull TextView planText) {
    this.rootView = rootView;
    this.planLayout = planLayout;
    this.recordLayout = recordLayout;
    this.settingLayout = settingLayout;
    this.planText = planText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonLayoutFastingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout params until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonLayoutFastingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built against it; attaching
    // happens through addView below. A true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_dialog_common_layout_fasting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonLayoutFastingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Order is ll_fasting_plan, ll_fasting_record, ll_fasting_setting, tv_fasting_plan. A layout
    // lacking both of the last two reports only ll_fasting_setting.
    missingId: {
      id = R.id.ll_fasting_plan;
      LinearLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.ll_fasting_record;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.ll_fasting_setting;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.tv_fasting_plan;
      TextView planText = ViewBindings.findChildViewById(rootView, id);
      if (planText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a RoundLinearLayout fails
      // this cast with ClassCastException.
      return new FragmentDialogCommonLayoutFastingBinding((RoundLinearLayout) rootView, planLayout,
          recordLayout, settingLayout, planText);
    }
    // id is the one whose lookup just returned null, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
