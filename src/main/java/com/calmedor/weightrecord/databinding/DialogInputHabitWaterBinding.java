/*
 * Wraps the dialog_input_habit_water layout in typed references to its views, so callers avoid
 * repeated id lookups. Either inflate overload creates the view tree and hands its root to bind.
 * bind looks up twenty-seven required child views by id in a fixed order and stops at the first
 * one absent, throwing with that id's resource name. On success the private constructor stores the
 * root and every child in final fields, so a binding is either complete or never created. The root
 * must be a ConstraintLayout, and the same object also fills the container field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

/**
 * The constructor is private, so instances come only from inflate or bind, and each field is final
 * and assigned once there.
 */
public final class DialogInputHabitWaterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind passes this same object again as
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  /**
   * Not found by an id lookup: bind casts the root itself to ConstraintLayout and stores it here,
   * so container and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView commonRecycler;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * Bound as a FrameLayout, unlike the key fields typed TextView, so it cannot be handled through
   * the same TextView reference type as those keys.
   */
  @NonNull
  public final FrameLayout keyDel;

  @NonNull
  public final TextView keyDot;

  @NonNull
  public final TextView keyEight;

  @NonNull
  public final TextView keyFive;

  @NonNull
  public final TextView keyFour;

  @NonNull
  public final TextView keyNine;

  @NonNull
  public final TextView keyOne;

  @NonNull
  public final TextView keySeven;

  @NonNull
  public final TextView keySix;

  @NonNull
  public final TextView keyThird;

  @NonNull
  public final TextView keyTwo;

  @NonNull
  public final TextView keyZero;

  @NonNull
  public final RoundConstraintLayout keyLayout;

  @NonNull
  public final View keysView;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout oneAddLabels;

  @NonNull
  public final TextView numText;

  @NonNull
  public final RelativeLayout numViewLayout;

  @NonNull
  public final MainShadowLayout saveLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final NoPaddingTextView unitText;

  @NonNull
  public final ImageView yesIcon;

  @NonNull
  public final View topView;

  /**
   * Parameter order follows bind's lookup order, not the field order above. Many parameters share
   * the TextView type, so reordering them here without changing the call in bind would still
   * compile but store the wrong key view in a field.
   */
  private DialogInputHabitWaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppButtonView bottomView,
      @NonNull LinearLayout inputLayout, @NonNull FrameLayout keyDel, @NonNull TextView keyDot,
      @NonNull TextView keyEight, @NonNull TextView keyFive, @NonNull TextView keyFour,
      @NonNull TextView keyNine, @NonNull TextView keyOne, @NonNull TextView keySeven,
      @NonNull TextView keySix, @NonNull TextView keyThird, @NonNull TextView keyTwo,
      @NonNull TextView keyZero, @NonNull View lineView, @NonNull LinearLayout closeLayout,
      @NonNull TextView numText, @NonNull RelativeLayout numViewLayout,
      @NonNull LinearLayout oneAddLabels, @NonNull RoundConstraintLayout keyLayout,
      @NonNull RecyclerView commonRecycler, @NonNull MainShadowLayout saveLayout,
      @NonNull View topView, @NonNull AppCompatTextView titleText,
      @NonNull NoPaddingTextView unitText, @NonNull View keysView, @NonNull ImageView yesIcon) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.container = container;
    this.commonRecycler = commonRecycler;
    this.closeLayout = closeLayout;
    this.inputLayout = inputLayout;
    this.keyDel = keyDel;
    this.keyDot = keyDot;
    this.keyEight = keyEight;
    this.keyFive = keyFive;
    this.keyFour = keyFour;
    this.keyNine = keyNine;
    this.keyOne = keyOne;
    this.keySeven = keySeven;
    this.keySix = keySix;
    this.keyThird = keyThird;
    this.keyTwo = keyTwo;
    this.keyZero = keyZero;
    this.keyLayout = keyLayout;
    this.keysView = keysView;
    this.lineView = lineView;
    this.oneAddLabels = oneAddLabels;
    this.numText = numText;
    this.numViewLayout = numViewLayout;
    this.saveLayout = saveLayout;
    this.titleText = titleText;
    this.unitText = unitText;
    this.yesIcon = yesIcon;
    this.topView = topView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent from which to build LayoutParams for the
   * root, and nothing is attached.
   */
  @NonNull
  public static DialogInputHabitWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputHabitWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned View is the layout root rather
    // than the parent. The parent still lets the root receive LayoutParams, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_input_habit_water, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so a
      // parent is required whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputHabitWaterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that failed; only a full set of views reaches the return.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.bottom_view;
      // Null means no view with this id was found under rootView. The generic result is cast to
      // the declared type, so a view of another class carrying this id fails with
      // ClassCastException.
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.inputLl;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.key_del;
      FrameLayout keyDel = ViewBindings.findChildViewById(rootView, id);
      if (keyDel == null) {
        break missingId;
      }

      id = R.id.key_dot;
      TextView keyDot = ViewBindings.findChildViewById(rootView, id);
      if (keyDot == null) {
        break missingId;
      }

      id = R.id.key_eight;
      TextView keyEight = ViewBindings.findChildViewById(rootView, id);
      if (keyEight == null) {
        break missingId;
      }

      id = R.id.key_five;
      TextView keyFive = ViewBindings.findChildViewById(rootView, id);
      if (keyFive == null) {
        break missingId;
      }

      id = R.id.key_four;
      TextView keyFour = ViewBindings.findChildViewById(rootView, id);
      if (keyFour == null) {
        break missingId;
      }

      id = R.id.key_nine;
      TextView keyNine = ViewBindings.findChildViewById(rootView, id);
      if (keyNine == null) {
        break missingId;
      }

      id = R.id.key_one;
      TextView keyOne = ViewBindings.findChildViewById(rootView, id);
      if (keyOne == null) {
        break missingId;
      }

      id = R.id.key_seven;
      TextView keySeven = ViewBindings.findChildViewById(rootView, id);
      if (keySeven == null) {
        break missingId;
      }

      id = R.id.key_six;
      TextView keySix = ViewBindings.findChildViewById(rootView, id);
      if (keySix == null) {
        break missingId;
      }

      id = R.id.key_third;
      TextView keyThird = ViewBindings.findChildViewById(rootView, id);
      if (keyThird == null) {
        break missingId;
      }

      id = R.id.key_two;
      TextView keyTwo = ViewBindings.findChildViewById(rootView, id);
      if (keyTwo == null) {
        break missingId;
      }

      id = R.id.key_zero;
      TextView keyZero = ViewBindings.findChildViewById(rootView, id);
      if (keyZero == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.num_view_layout;
      RelativeLayout numViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (numViewLayout == null) {
        break missingId;
      }

      id = R.id.one_add_labels;
      LinearLayout oneAddLabels = ViewBindings.findChildViewById(rootView, id);
      if (oneAddLabels == null) {
        break missingId;
      }

      id = R.id.rl_key;
      RoundConstraintLayout keyLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyLayout == null) {
        break missingId;
      }

      id = R.id.rv_common;
      RecyclerView commonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commonRecycler == null) {
        break missingId;
      }

      id = R.id.sl_save;
      MainShadowLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      NoPaddingTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.v_keys;
      View keysView = ViewBindings.findChildViewById(rootView, id);
      if (keysView == null) {
        break missingId;
      }

      id = R.id.yes_iv;
      ImageView yesIcon = ViewBindings.findChildViewById(rootView, id);
      if (yesIcon == null) {
        break missingId;
      }

      // rootView and container receive the same object, and the remaining arguments must stay in
      // the constructor's parameter order.
      return new DialogInputHabitWaterBinding(container, container, bottomView, inputLayout,
          keyDel, keyDot, keyEight, keyFive, keyFour, keyNine, keyOne, keySeven, keySix, keyThird,
          keyTwo, keyZero, lineView, closeLayout, numText, numViewLayout, oneAddLabels, keyLayout,
          commonRecycler, saveLayout, topView, titleText, unitText, keysView, yesIcon);
    }
    // Reached only through a break. For example, if key_dot is absent, the lookups for
    // bottom_view, inputLl and key_del succeed first, and the message names key_dot.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException surfaces a layout that lacks a required id at bind time
    // instead of at the view's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
