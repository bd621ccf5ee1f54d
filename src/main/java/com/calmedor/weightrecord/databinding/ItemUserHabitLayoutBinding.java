/*
 * Wraps the views of item_user_habit_layout: a FrameLayout, a HabitIconView, a HabitSignDayView, a
 * HabitSignWeekView and two TextViews. The inflate overloads inflate the layout and delegate to
 * bind, which resolves the six children by id in a fixed order. bind then either returns a binding
 * whose fields are all non-null or throws a NullPointerException naming the first id it could not
 * find. The binding keeps nothing beyond these final view references.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.habit.HabitIconView;
import com.calmedor.weightrecord.ui.widget.habit.HabitSignDayView;
import com.calmedor.weightrecord.ui.widget.habit.HabitSignWeekView;

/**
 * Typed references to the views of item_user_habit_layout. The root is a MainShadowLayout, so getRoot
 * returns that type, and the layout's top-level element must stay one.
 */
public final class ItemUserHabitLayoutBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  /**
   * Bound from R.id.fl_sign. Its lookup runs first, so if it is missing, no other child is
   * checked.
   */
  @NonNull
  public final FrameLayout signLayout;

  @NonNull
  public final HabitIconView iconView;

  @NonNull
  public final HabitSignDayView signDayView;

  @NonNull
  public final HabitSignWeekView signWeekView;

  @NonNull
  public final TextView recordTimeText;

  @NonNull
  public final TextView typeNameText;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded. It just stores
   * the references.
   */
  private ItemUserHabitLayoutBinding(@NonNull MainShadowLayout rootView,
      @NonNull FrameLayout signLayout, @NonNull HabitIconView iconView,
      @NonNull HabitSignDayView signDayView, @NonNull HabitSignWeekView signWeekView,
      @NonNull TextView recordTimeText, @NonNull TextView typeNameText) {
    this.rootView = rootView;
    this.signLayout = signLayout;
    this.iconView = iconView;
    this.signDayView = signDayView;
    this.signWeekView = signWeekView;
    this.recordTimeText = recordTimeText;
    this.typeNameText = typeNameText;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no LayoutParams from its layout_ attributes until it is
   * added to a parent.
   */
  @NonNull
  public static ItemUserHabitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHabitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the return value is the inflated root that bind needs
    // rather than parent.
    View root = inflater.inflate(R.layout.item_user_habit_layout, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added before bind runs, so
    // a missing child throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHabitLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves this block with id set to the lookup that failed. For example, if fl_sign and
    // hi_view exist but hs_day does not, the message names hs_day.
    missingId: {
      id = R.id.fl_sign;
      FrameLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.hi_view;
      HabitIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.hs_day;
      HabitSignDayView signDayView = ViewBindings.findChildViewById(rootView, id);
      if (signDayView == null) {
        break missingId;
      }

      id = R.id.hs_week;
      HabitSignWeekView signWeekView = ViewBindings.findChildViewById(rootView, id);
      if (signWeekView == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView recordTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeText == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView typeNameText = ViewBindings.findChildViewById(rootView, id);
      if (typeNameText == null) {
        break missingId;
      }

      // All six children were found. The cast fails if the root is not a MainShadowLayout.
      return new ItemUserHabitLayoutBinding((MainShadowLayout) rootView, signLayout, iconView,
          signDayView, signWeekView, recordTimeText, typeNameText);
    }
    // getResourceName gives the id's full resource name, so the message shows the id's name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
