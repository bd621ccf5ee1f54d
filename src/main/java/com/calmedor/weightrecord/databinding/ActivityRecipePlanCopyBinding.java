/*
 * Turns the activity_recipe_plan_copy layout into typed references under a RelativeLayout root: an
 * AppButtonView, the imported CalendarView, two arrow icons, a title bar and date, finish and
 * title texts. Callers reach bind either directly or through the inflate overloads. bind finds
 * each required child by id and throws on the first one that is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

/**
 * No instance exists with a null field, because the private constructor is called only after bind
 * has found all eight views.
 */
public final class ActivityRecipePlanCopyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView titleText;

  private ActivityRecipePlanCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull CalendarView calendarView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight,
      @NonNull RelativeLayout titleLayout, @NonNull TextView dateText, @NonNull TextView finishText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.calendarView = calendarView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.titleLayout = titleLayout;
    this.dateText = dateText;
    this.finishText = finishText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecipePlanCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipePlanCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout root, which
    // bind expects. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_recipe_plan_copy, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipePlanCopyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A missing view breaks out of this block with id naming it, skipping the return and reaching
    // the shared throw. Because of the fixed order, the first absent id in this list is the one
    // reported.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      // The found view is cast to the imported CalendarView class, so the layout must use that
      // class or a subclass under this id.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; this cast runs only after every lookup above has
      // succeeded.
      return new ActivityRecipePlanCopyBinding((RelativeLayout) rootView, bottomView, calendarView,
          arrowLeft, arrowRight, titleLayout, dateText, finishText, titleText);
    }
    // Only a break reaches here, so id is the missing view's id. Its resource name, in
    // package:type/entry form, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
