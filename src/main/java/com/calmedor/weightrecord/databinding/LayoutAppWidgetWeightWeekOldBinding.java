/*
 * Binds the views of the layout_app_widget_weight_week_old layout to typed final fields, so
 * callers can reach them without repeated id lookups. Callers can inflate the layout through
 * either inflate method, both of which end in bind, or they can pass an already inflated view
 * straight to bind. bind looks up each required child by id in a fixed order and hands the results
 * to the private constructor. A binding object therefore exists only when every field is filled.
 * If any lookup comes back empty, no binding is built and a NullPointerException names the first
 * id that failed.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * Most fields come in numbered groups of seven: frames, weight images, background images, weight
 * texts and week texts. The remaining fields are ivLogo, tvWeightAdd and the two LinearLayout
 * containers, which stand alone.
 */
public final class LayoutAppWidgetWeightWeekOldBinding implements ViewBinding {
  /**
   * This is the inflated root that getRoot returns. bind also stores this same object in
   * llWeekContainer, so both names refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * flWeight01 through flWeight07 are bound to fl_weight_01 through fl_weight_07. The ImageView
   * and TextView groups below use the same numbering, with each id suffix _0N filling the field
   * ending 0N.
   */
  @NonNull
  public final FrameLayout flWeight01;

  @NonNull
  public final FrameLayout flWeight02;

  @NonNull
  public final FrameLayout flWeight03;

  @NonNull
  public final FrameLayout flWeight04;

  @NonNull
  public final FrameLayout flWeight05;

  @NonNull
  public final FrameLayout flWeight06;

  @NonNull
  public final FrameLayout flWeight07;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWeight01;

  @NonNull
  public final ImageView ivWeight02;

  @NonNull
  public final ImageView ivWeight03;

  @NonNull
  public final ImageView ivWeight04;

  @NonNull
  public final ImageView ivWeight05;

  @NonNull
  public final ImageView ivWeight06;

  @NonNull
  public final ImageView ivWeight07;

  @NonNull
  public final ImageView ivWeightBg01;

  @NonNull
  public final ImageView ivWeightBg02;

  @NonNull
  public final ImageView ivWeightBg03;

  @NonNull
  public final ImageView ivWeightBg04;

  @NonNull
  public final ImageView ivWeightBg05;

  @NonNull
  public final ImageView ivWeightBg06;

  @NonNull
  public final ImageView ivWeightBg07;

  /**
   * This field is not found by id. bind casts the root itself into it, so it is the same object as
   * rootView and as the view getRoot() returns.
   */
  @NonNull
  public final LinearLayout llWeekContainer;

  @NonNull
  public final LinearLayout llWeightContainer;

  @NonNull
  public final TextView tvWeight01;

  @NonNull
  public final TextView tvWeight02;

  @NonNull
  public final TextView tvWeight03;

  @NonNull
  public final TextView tvWeight04;

  @NonNull
  public final TextView tvWeight05;

  @NonNull
  public final TextView tvWeight06;

  @NonNull
  public final TextView tvWeight07;

  @NonNull
  public final TextView tvWeightAdd;

  @NonNull
  public final TextView tvWeightWeek01;

  @NonNull
  public final TextView tvWeightWeek02;

  @NonNull
  public final TextView tvWeightWeek03;

  @NonNull
  public final TextView tvWeightWeek04;

  @NonNull
  public final TextView tvWeightWeek05;

  @NonNull
  public final TextView tvWeightWeek06;

  @NonNull
  public final TextView tvWeightWeek07;

  private LayoutAppWidgetWeightWeekOldBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWeight01, @NonNull FrameLayout flWeight02,
      @NonNull FrameLayout flWeight03, @NonNull FrameLayout flWeight04,
      @NonNull FrameLayout flWeight05, @NonNull FrameLayout flWeight06,
      @NonNull FrameLayout flWeight07, @NonNull ImageView ivLogo, @NonNull ImageView ivWeight01,
      @NonNull ImageView ivWeight02, @NonNull ImageView ivWeight03, @NonNull ImageView ivWeight04,
      @NonNull ImageView ivWeight05, @NonNull ImageView ivWeight06, @NonNull ImageView ivWeight07,
      @NonNull ImageView ivWeightBg01, @NonNull ImageView ivWeightBg02,
      @NonNull ImageView ivWeightBg03, @NonNull ImageView ivWeightBg04,
      @NonNull ImageView ivWeightBg05, @NonNull ImageView ivWeightBg06,
      @NonNull ImageView ivWeightBg07, @NonNull LinearLayout llWeekContainer,
      @NonNull LinearLayout llWeightContainer,
      @NonNull TextView tvWeight01, @NonNull TextView tvWeight02, @NonNull TextView tvWeight03,
      @NonNull TextView tvWeight04, @NonNull TextView tvWeight05, @NonNull TextView tvWeight06,
      @NonNull TextView tvWeight07, @NonNull TextView tvWeightAdd,
      @NonNull TextView tvWeightWeek01, @NonNull TextView tvWeightWeek02,
      @NonNull TextView tvWeightWeek03, @NonNull TextView tvWeightWeek04,
      @NonNull TextView tvWeightWeek05, @NonNull TextView tvWeightWeek06,
      @NonNull TextView tvWeightWeek07) {
    this.rootView = rootView;
    this.flWeight01 = flWeight01;
    this.flWeight02 = flWeight02;
    this.flWeight03 = flWeight03;
    this.flWeight04 = flWeight04;
    this.flWeight05 = flWeight05;
    this.flWeight06 = flWeight06;
    this.flWeight07 = flWeight07;
    this.ivLogo = ivLogo;
    this.ivWeight01 = ivWeight01;
    this.ivWeight02 = ivWeight02;
    this.ivWeight03 = ivWeight03;
    this.ivWeight04 = ivWeight04;
    this.ivWeight05 = ivWeight05;
    this.ivWeight06 = ivWeight06;
    this.ivWeight07 = ivWeight07;
    this.ivWeightBg01 = ivWeightBg01;
    this.ivWeightBg02 = ivWeightBg02;
    this.ivWeightBg03 = ivWeightBg03;
    this.ivWeightBg04 = ivWeightBg04;
    this.ivWeightBg05 = ivWeightBg05;
    this.ivWeightBg06 = ivWeightBg06;
    this.ivWeightBg07 = ivWeightBg07;
    this.llWeekContainer = llWeekContainer;
    this.llWeightContainer = llWeightContainer;
    this.tvWeight01 = tvWeight01;
    this.tvWeight02 = tvWeight02;
    this.tvWeight03 = tvWeight03;
    this.tvWeight04 = tvWeight04;
    this.tvWeight05 = tvWeight05;
    this.tvWeight06 = tvWeight06;
    this.tvWeight07 = tvWeight07;
    this.tvWeightAdd = tvWeightAdd;
    this.tvWeightWeek01 = tvWeightWeek01;
    this.tvWeightWeek02 = tvWeightWeek02;
    this.tvWeightWeek03 = tvWeightWeek03;
    this.tvWeightWeek04 = tvWeightWeek04;
    this.tvWeightWeek05 = tvWeightWeek05;
    this.tvWeightWeek06 = tvWeightWeek06;
    this.tvWeightWeek07 = tvWeightWeek07;
  }

  /**
   * Returns the layout's root LinearLayout, which is the view a caller attaches to a window or
   * hands to a host.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, exactly like inflate(inflater, null, false). As a
   * result, the root gets no layout parameters from a parent.
   */
  @NonNull
  public static LayoutAppWidgetWeightWeekOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout parameters during inflation unless attachToParent is
   * true. If attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutAppWidgetWeightWeekOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. That root is the view bind expects to receive.
    View root = inflater.inflate(R.layout.layout_app_widget_weight_week_old, parent, false);
    // Attaching happens by hand after inflation, so the root is added to parent only when the
    // caller asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that holds the layout's children. The root is cast partway
   * through, after the frame and image lookups have passed.
   */
  @NonNull
  public static LayoutAppWidgetWeightWeekOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at any break it holds exactly the id that failed.
      // For example, if iv_weight_03 is absent, the frames, the logo and the first two weight
      // images pass. id then equals R.id.iv_weight_03 at the break, and no later id is checked.
      id = R.id.fl_weight_01;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself. It returns null when rootView is not a ViewGroup. The result is cast to
      // the declared type, so a view of another class under this id fails with ClassCastException.
      FrameLayout flWeight01 = ViewBindings.findChildViewById(rootView, id);
      if (flWeight01 == null) {
        break missingId;
      }

      id = R.id.fl_weight_02;
      FrameLayout flWeight02 = ViewBindings.findChildViewById(rootView, id);
      if (flWeight02 == null) {
        break missingId;
      }

      id = R.id.fl_weight_03;
      FrameLayout flWeight03 = ViewBindings.findChildViewById(rootView, id);
      if (flWeight03 == null) {
        break missingId;
      }

      id = R.id.fl_weight_04;
      FrameLayout flWeight04 = ViewBindings.findChildViewById(rootView, id);
      if (flWeight04 == null) {
        break missingId;
      }

      id = R.id.fl_weight_05;
      FrameLayout flWeight05 = ViewBindings.findChildViewById(rootView, id);
      if (flWeight05 == null) {
        break missingId;
      }

      id = R.id.fl_weight_06;
      FrameLayout flWeight06 = ViewBindings.findChildViewById(rootView, id);
      if (flWeight06 == null) {
        break missingId;
      }

      id = R.id.fl_weight_07;
      FrameLayout flWeight07 = ViewBindings.findChildViewById(rootView, id);
      if (flWeight07 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_weight_01;
      ImageView ivWeight01 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight01 == null) {
        break missingId;
      }

      id = R.id.iv_weight_02;
      ImageView ivWeight02 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight02 == null) {
        break missingId;
      }

      id = R.id.iv_weight_03;
      ImageView ivWeight03 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight03 == null) {
        break missingId;
      }

      id = R.id.iv_weight_04;
      ImageView ivWeight04 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight04 == null) {
        break missingId;
      }

      id = R.id.iv_weight_05;
      ImageView ivWeight05 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight05 == null) {
        break missingId;
      }

      id = R.id.iv_weight_06;
      ImageView ivWeight06 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight06 == null) {
        break missingId;
      }

      id = R.id.iv_weight_07;
      ImageView ivWeight07 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight07 == null) {
        break missingId;
      }

      id = R.id.iv_weight_bg_01;
      ImageView ivWeightBg01 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightBg01 == null) {
        break missingId;
      }

      id = R.id.iv_weight_bg_02;
      ImageView ivWeightBg02 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightBg02 == null) {
        break missingId;
      }

      id = R.id.iv_weight_bg_03;
      ImageView ivWeightBg03 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightBg03 == null) {
        break missingId;
      }

      id = R.id.iv_weight_bg_04;
      ImageView ivWeightBg04 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightBg04 == null) {
        break missingId;
      }

      id = R.id.iv_weight_bg_05;
      ImageView ivWeightBg05 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightBg05 == null) {
        break missingId;
      }

      id = R.id.iv_weight_bg_06;
      ImageView ivWeightBg06 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightBg06 == null) {
        break missingId;
      }

      id = R.id.iv_weight_bg_07;
      ImageView ivWeightBg07 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightBg07 == null) {
        break missingId;
      }

      // No lookup and no id update happen here; the root is cast directly. A root that is not a
      // LinearLayout therefore throws ClassCastException instead of the missing-view error.
      LinearLayout llWeekContainer = (LinearLayout) rootView;

      id = R.id.ll_weight_container;
      LinearLayout llWeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWeightContainer == null) {
        break missingId;
      }

      id = R.id.tv_weight_01;
      TextView tvWeight01 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight01 == null) {
        break missingId;
      }

      id = R.id.tv_weight_02;
      TextView tvWeight02 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight02 == null) {
        break missingId;
      }

      id = R.id.tv_weight_03;
      TextView tvWeight03 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight03 == null) {
        break missingId;
      }

      id = R.id.tv_weight_04;
      TextView tvWeight04 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight04 == null) {
        break missingId;
      }

      id = R.id.tv_weight_05;
      TextView tvWeight05 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight05 == null) {
        break missingId;
      }

      id = R.id.tv_weight_06;
      TextView tvWeight06 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight06 == null) {
        break missingId;
      }

      id = R.id.tv_weight_07;
      TextView tvWeight07 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight07 == null) {
        break missingId;
      }

      // tvWeightAdd is the one TextView outside the numbered groups. It is checked between the
      // weight texts and the week texts.
      id = R.id.tv_weight_add;
      TextView tvWeightAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightAdd == null) {
        break missingId;
      }

      // The week-text group is checked last. If a layout lacks several views, the message names
      // the earliest one in this order, so a missing week text is reported only when every earlier
      // view was found.
      id = R.id.tv_weight_week_01;
      TextView tvWeightWeek01 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWeek01 == null) {
        break missingId;
      }

      id = R.id.tv_weight_week_02;
      TextView tvWeightWeek02 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWeek02 == null) {
        break missingId;
      }

      id = R.id.tv_weight_week_03;
      TextView tvWeightWeek03 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWeek03 == null) {
        break missingId;
      }

      id = R.id.tv_weight_week_04;
      TextView tvWeightWeek04 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWeek04 == null) {
        break missingId;
      }

      id = R.id.tv_weight_week_05;
      TextView tvWeightWeek05 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWeek05 == null) {
        break missingId;
      }

      id = R.id.tv_weight_week_06;
      TextView tvWeightWeek06 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWeek06 == null) {
        break missingId;
      }

      id = R.id.tv_weight_week_07;
      TextView tvWeightWeek07 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWeek07 == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The argument order must match the
      // constructor's parameter list, because neighbouring arguments share types and a swap would
      // still compile.
      return new LayoutAppWidgetWeightWeekOldBinding((LinearLayout) rootView, flWeight01, flWeight02,
          flWeight03, flWeight04, flWeight05, flWeight06, flWeight07, ivLogo, ivWeight01, ivWeight02,
          ivWeight03, ivWeight04, ivWeight05, ivWeight06, ivWeight07, ivWeightBg01, ivWeightBg02,
          ivWeightBg03, ivWeightBg04, ivWeightBg05, ivWeightBg06, ivWeightBg07, llWeekContainer,
          llWeightContainer, tvWeight01, tvWeight02, tvWeight03, tvWeight04,
          tvWeight05, tvWeight06, tvWeight07, tvWeightAdd, tvWeightWeek01, tvWeightWeek02,
          tvWeightWeek03, tvWeightWeek04, tvWeightWeek05, tvWeightWeek06, tvWeightWeek07);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
