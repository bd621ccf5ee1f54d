/*
 * Binds the activity_diet_setting layout, finding the diet_delete_ll container and the rl_title
 * header under a LinearLayout root. bind throws, naming the first of those two ids that is absent;
 * otherwise it wraps the header in a DietTitleBinding and stores both in final fields.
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

public final class ActivityDietSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from diet_delete_ll.
   */
  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final DietTitleBinding title;

  private ActivityDietSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteLayout, @NonNull DietTitleBinding title) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root; attaching is done by hand, so bind
    // receives this layout's root.
    View root = inflater.inflate(R.layout.activity_diet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietSettingBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.diet_delete_ll;
      // diet_delete_ll is checked before rl_title, so when both are missing the message names
      // diet_delete_ll.
      LinearLayout dietDeleteLl = ViewBindings.findChildViewById(rootView, id);
      if (dietDeleteLl == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Built only after both lookups have succeeded, since rl_title is the last one checked.
      DietTitleBinding binding_rlTitle = DietTitleBinding.bind(rlTitle);

      return new ActivityDietSettingBinding((LinearLayout) rootView, dietDeleteLl,
          binding_rlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
