/*
 * Gives typed access to the ten views of item_menstruation_habit_layout: the root plus nine
 * children looked up by id. The inflate overloads create or attach the view, then call bind. bind
 * checks the children in a fixed order and builds the holder only when all nine exist. Otherwise
 * it throws a NullPointerException carrying the resource name of the first missing id. The holder
 * keeps no other state, and it is built only through bind because the constructor is private.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.habit.HabitIconView;
import com.calmedor.weightrecord.ui.widget.habit.HabitSignWeekView;

/**
 * Typed references to the views of item_menstruation_habit_layout. The root is a MainShadowLayout,
 * and rootParent is a separate ConstraintLayout inside it, not the root.
 */
public final class ItemMenstruationHabitLayoutBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  /**
   * Found under id hi_view.
   */
  @NonNull
  public final HabitIconView iconView;

  /**
   * Found under id hs_week.
   */
  @NonNull
  public final HabitSignWeekView weekView;

  @NonNull
  public final LinearLayout menstruationLayout;

  @NonNull
  public final ConstraintLayout rootParent;

  /**
   * Third-party SwitchButton found under id switch_bt; the layout must declare that exact class at
   * that id, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView recordTimeText;

  @NonNull
  public final TextView typeNameText;

  @NonNull
  public final TextView yesText;

  /**
   * Private, so every instance comes from bind, which guarantees that each argument was found in
   * the view tree.
   */
  private ItemMenstruationHabitLayoutBinding(@NonNull MainShadowLayout rootView,
      @NonNull HabitIconView iconView, @NonNull HabitSignWeekView weekView,
      @NonNull LinearLayout menstruationLayout, @NonNull ConstraintLayout rootParent,
      @NonNull SwitchButton switchButton, @NonNull TextView noText,
      @NonNull TextView recordTimeText, @NonNull TextView typeNameText, @NonNull TextView yesText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.weekView = weekView;
    this.menstruationLayout = menstruationLayout;
    this.rootParent = rootParent;
    this.switchButton = switchButton;
    this.noText = noText;
    this.recordTimeText = recordTimeText;
    this.typeNameText = typeNameText;
    this.yesText = yesText;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenstruationHabitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenstruationHabitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as the new MainShadowLayout. With true,
    // the inflater would return the parent instead, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.item_menstruation_habit_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenstruationHabitLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in the order listed; each writes id first, so a break carries out exactly
    // the id that failed. For example, if tv_record_time is absent, the six earlier lookups
    // succeed and tv_type_name and tv_yes are never searched.
    missingId: {
      id = R.id.hi_view;
      HabitIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.hs_week;
      HabitSignWeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      id = R.id.ll_menstruation;
      LinearLayout menstruationLayout = ViewBindings.findChildViewById(rootView, id);
      if (menstruationLayout == null) {
        break missingId;
      }

      // root_parent is searched among the descendants of rootView, never the root itself. A layout
      // whose root carried this id would therefore fail this lookup.
      id = R.id.root_parent;
      ConstraintLayout rootParent = ViewBindings.findChildViewById(rootView, id);
      if (rootParent == null) {
        break missingId;
      }

      id = R.id.switch_bt;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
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

      id = R.id.tv_yes;
      TextView yesText = ViewBindings.findChildViewById(rootView, id);
      if (yesText == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a MainShadowLayout; any other root type throws
      // ClassCastException.
      return new ItemMenstruationHabitLayoutBinding((MainShadowLayout) rootView, iconView, weekView,
          menstruationLayout, rootParent, switchButton, noText, recordTimeText, typeNameText,
          yesText);
    }
    // getResourceName turns the stored int id back into its declared resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
