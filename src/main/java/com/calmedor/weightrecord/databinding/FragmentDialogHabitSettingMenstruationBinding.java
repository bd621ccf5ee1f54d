/*
 * Binds the habit settings dialog variant that contains a nested settings section, giving typed
 * access to its icon, its name text and that section. bind finds the two direct views and the
 * section container by id, wraps the container in its own binding object, and throws if any of the
 * three ids is missing. The inflate overloads only create the view tree and then call bind.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

/**
 * A view binding class for the layout fragment_dialog_habit_setting_menstruation.xml
 */
public final class FragmentDialogHabitSettingMenstruationBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout root;

  @NonNull
  public final ImageView habitIcon;

  /**
   * Binding for the nested section, built in bind from the view with id ll_menstruation_setting.
   */
  @NonNull
  public final LayoutHabitMenstruationSettingBinding menstruationSetting;

  @NonNull
  public final FontWeightTextView habitName;

  private FragmentDialogHabitSettingMenstruationBinding(@NonNull RoundLinearLayout root,
      @NonNull ImageView habitIcon, @NonNull LayoutHabitMenstruationSettingBinding menstruationSetting,
      @NonNull FontWeightTextView habitName) {
    this.root = root;
    this.habitIcon = habitIcon;
    this.menstruationSetting = menstruationSetting;
    this.habitName = habitName;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogHabitSettingMenstruationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogHabitSettingMenstruationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added to parent afterwards only when asked; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_habit_setting_menstruation, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogHabitSettingMenstruationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_habit;
      ImageView habitIcon = ViewBindings.findChildViewById(rootView, id);
      if (habitIcon == null) {
        break missingId;
      }

      id = R.id.ll_menstruation_setting;
      // Found as a plain View because only its children are bound, through the nested binding
      // below.
      View llMenstruationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMenstruationSetting == null) {
        break missingId;
      }
      // Built before tv_habit_name is checked, so when the name view is missing, the nested
      // binding has already been created and is then thrown away.
      LayoutHabitMenstruationSettingBinding menstruationSetting = LayoutHabitMenstruationSettingBinding.bind(llMenstruationSetting);

      id = R.id.tv_habit_name;
      FontWeightTextView habitName = ViewBindings.findChildViewById(rootView, id);
      if (habitName == null) {
        break missingId;
      }

      return new FragmentDialogHabitSettingMenstruationBinding((RoundLinearLayout) rootView,
          habitIcon, menstruationSetting, habitName);
    }
    // id holds the last value assigned before the break, which is the first required view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
