/*
 * Binds the habit target dialog, whose FrameLayout root holds a title row, two wheel pickers and a
 * bottom button. Callers either inflate through one of the two overloads, which then call bind, or
 * call bind on a tree that already exists. bind checks the five child ids in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

/**
 * A view binding class for the layout fragment_dialog_habit_target.xml
 */
public final class FragmentDialogHabitTargetBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, and bind casts the given view to it, so the layout's top element must be
   * a FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppButtonView bottomButton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final FontWeightTextView title;

  /**
   * Bound from R.id.wheel_picker_count; typePicker below comes from R.id.wheel_picker_type.
   */
  @NonNull
  public final WheelPicker countPicker;

  @NonNull
  public final WheelPicker typePicker;

  private FragmentDialogHabitTargetBinding(@NonNull FrameLayout root,
      @NonNull AppButtonView bottomButton, @NonNull LinearLayout titleLayout,
      @NonNull FontWeightTextView title, @NonNull WheelPicker countPicker,
      @NonNull WheelPicker typePicker) {
    this.root = root;
    this.bottomButton = bottomButton;
    this.titleLayout = titleLayout;
    this.title = title;
    this.countPicker = countPicker;
    this.typePicker = typePicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogHabitTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogHabitTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_dialog_habit_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogHabitTargetBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so a break leaves id naming the view that was not found.
    int id;
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wheel_picker_count;
      WheelPicker countPicker = ViewBindings.findChildViewById(rootView, id);
      if (countPicker == null) {
        break missingId;
      }

      id = R.id.wheel_picker_type;
      WheelPicker typePicker = ViewBindings.findChildViewById(rootView, id);
      if (typePicker == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new FragmentDialogHabitTargetBinding((FrameLayout) rootView, bottomButton, titleLayout,
          title, countPicker, typePicker);
    }
    // getResourceName turns the integer id into its resource name, so the message shows a readable
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
