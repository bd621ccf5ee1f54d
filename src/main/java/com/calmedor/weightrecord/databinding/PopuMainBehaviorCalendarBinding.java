/*
 * Binds the views of the R.layout.popu_main_behavior_calendar layout to typed fields, so callers
 * reach each child without their own findViewById calls. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the 24 required child IDs in a fixed order. It then
 * either builds an instance holding all of them or throws an exception naming the first one it
 * could not find. Every reference is set once in the private constructor, so one binding always
 * points into a single inflated view tree.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.habit.HabitIconView;

/**
 * Instances come only from bind, so each public field refers to a view found under the same root,
 * and callers may use the fields without null checks.
 */
public final class PopuMainBehaviorCalendarBinding implements ViewBinding {
  /**
   * The layout's outermost view, cast to CardView in bind; it is kept private and exposed through
   * getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Found by R.id.calendarView, the first ID bind checks, so a layout lacking it is reported
   * before any other missing view.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView enterDayNext;

  @NonNull
  public final ImageView enterDayPrevious;

  @NonNull
  public final HabitIconView hiView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivBackToday;

  @NonNull
  public final ConstraintLayout llHabitDetail;

  @NonNull
  public final LinearLayout llHabitMonth;

  @NonNull
  public final LinearLayout llHabitMonthInterval;

  @NonNull
  public final LinearLayout llHabitMonthRate;

  @NonNull
  public final LinearLayout llHabitTop;

  @NonNull
  public final LinearLayout llMenstruation;

  @NonNull
  public final RoundLinearLayout rllHabitRemind;

  @NonNull
  public final TextView titleDateTime;

  @NonNull
  public final FontWeightTextView tvHabitMonthInterval;

  @NonNull
  public final TextView tvHabitMonthIntervalNo;

  @NonNull
  public final FontWeightTextView tvHabitMonthMax;

  @NonNull
  public final TextView tvHabitMonthMaxNo;

  @NonNull
  public final FontWeightTextView tvHabitMonthRate;

  @NonNull
  public final FontWeightTextView tvHabitMonthRateUnit;

  @NonNull
  public final FontWeightTextView tvHabitMonthSign;

  @NonNull
  public final TextView tvHabitName;

  @NonNull
  public final FontWeightTextView tvHabitTarget;

  @NonNull
  public final FontWeightTextView tvPicUse;

  private PopuMainBehaviorCalendarBinding(@NonNull CardView rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView enterDayNext,
      @NonNull ImageView enterDayPrevious, @NonNull HabitIconView hiView,
      @NonNull ImageView ivArrow, @NonNull AppCompatImageView ivBackToday,
      @NonNull ConstraintLayout llHabitDetail, @NonNull LinearLayout llHabitMonth,
      @NonNull LinearLayout llHabitMonthInterval, @NonNull LinearLayout llHabitMonthRate,
      @NonNull LinearLayout llHabitTop, @NonNull LinearLayout llMenstruation,
      @NonNull RoundLinearLayout rllHabitRemind, @NonNull TextView titleDateTime,
      @NonNull FontWeightTextView tvHabitMonthInterval, @NonNull TextView tvHabitMonthIntervalNo,
      @NonNull FontWeightTextView tvHabitMonthMax, @NonNull TextView tvHabitMonthMaxNo,
      @NonNull FontWeightTextView tvHabitMonthRate, @NonNull FontWeightTextView tvHabitMonthRateUnit,
      @NonNull FontWeightTextView tvHabitMonthSign, @NonNull TextView tvHabitName,
      @NonNull FontWeightTextView tvHabitTarget, @NonNull FontWeightTextView tvPicUse) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.enterDayNext = enterDayNext;
    this.enterDayPrevious = enterDayPrevious;
    this.hiView = hiView;
    this.ivArrow = ivArrow;
    this.ivBackToday = ivBackToday;
    this.llHabitDetail = llHabitDetail;
    this.llHabitMonth = llHabitMonth;
    this.llHabitMonthInterval = llHabitMonthInterval;
    this.llHabitMonthRate = llHabitMonthRate;
    this.llHabitTop = llHabitTop;
    this.llMenstruation = llMenstruation;
    this.rllHabitRemind = rllHabitRemind;
    this.titleDateTime = titleDateTime;
    this.tvHabitMonthInterval = tvHabitMonthInterval;
    this.tvHabitMonthIntervalNo = tvHabitMonthIntervalNo;
    this.tvHabitMonthMax = tvHabitMonthMax;
    this.tvHabitMonthMaxNo = tvHabitMonthMaxNo;
    this.tvHabitMonthRate = tvHabitMonthRate;
    this.tvHabitMonthRateUnit = tvHabitMonthRateUnit;
    this.tvHabitMonthSign = tvHabitMonthSign;
    this.tvHabitName = tvHabitName;
    this.tvHabitTarget = tvHabitTarget;
    this.tvPicUse = tvPicUse;
  }

  /**
   * Returns the same CardView given to bind; this is the view to place in a window or parent, and
   * its type narrows the ViewBinding return type.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied against any
   * container.
   */
  @NonNull
  public static PopuMainBehaviorCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static PopuMainBehaviorCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params for that root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.popu_main_behavior_calendar, parent, false);
    if (attachToParent) {
      // Attaching before bind does not change what is found, because bind only searches under
      // root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated instance of this layout and throws rather than return a partial
   * binding. rootView must be a CardView, or the cast in the final constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static PopuMainBehaviorCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Each lookup stores its ID in id before searching, so the shared error path below knows
      // which view failed. Reordering lookups changes which view is reported when several are
      // absent.
      id = R.id.calendarView;
      // findChildViewById searches rootView's descendants child by child, so an ID carried only by
      // rootView itself is not matched here, and a duplicated ID resolves to the copy under the
      // earliest child.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.enter_day_next;
      ImageView enterDayNext = ViewBindings.findChildViewById(rootView, id);
      if (enterDayNext == null) {
        break missingId;
      }

      id = R.id.enter_day_previous;
      ImageView enterDayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (enterDayPrevious == null) {
        break missingId;
      }

      id = R.id.hi_view;
      HabitIconView hiView = ViewBindings.findChildViewById(rootView, id);
      if (hiView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back_today;
      AppCompatImageView ivBackToday = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToday == null) {
        break missingId;
      }

      id = R.id.ll_habit_detail;
      ConstraintLayout llHabitDetail = ViewBindings.findChildViewById(rootView, id);
      if (llHabitDetail == null) {
        break missingId;
      }

      id = R.id.ll_habit_month;
      LinearLayout llHabitMonth = ViewBindings.findChildViewById(rootView, id);
      if (llHabitMonth == null) {
        break missingId;
      }

      id = R.id.ll_habit_month_interval;
      LinearLayout llHabitMonthInterval = ViewBindings.findChildViewById(rootView, id);
      if (llHabitMonthInterval == null) {
        break missingId;
      }

      id = R.id.ll_habit_month_rate;
      LinearLayout llHabitMonthRate = ViewBindings.findChildViewById(rootView, id);
      if (llHabitMonthRate == null) {
        break missingId;
      }

      id = R.id.ll_habit_top;
      LinearLayout llHabitTop = ViewBindings.findChildViewById(rootView, id);
      if (llHabitTop == null) {
        break missingId;
      }

      id = R.id.ll_menstruation;
      LinearLayout llMenstruation = ViewBindings.findChildViewById(rootView, id);
      if (llMenstruation == null) {
        break missingId;
      }

      id = R.id.rll_habit_remind;
      RoundLinearLayout rllHabitRemind = ViewBindings.findChildViewById(rootView, id);
      if (rllHabitRemind == null) {
        break missingId;
      }

      id = R.id.title_date_time;
      TextView titleDateTime = ViewBindings.findChildViewById(rootView, id);
      if (titleDateTime == null) {
        break missingId;
      }

      id = R.id.tv_habit_month_interval;
      FontWeightTextView tvHabitMonthInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitMonthInterval == null) {
        break missingId;
      }

      id = R.id.tv_habit_month_interval_no;
      TextView tvHabitMonthIntervalNo = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitMonthIntervalNo == null) {
        break missingId;
      }

      id = R.id.tv_habit_month_max;
      FontWeightTextView tvHabitMonthMax = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitMonthMax == null) {
        break missingId;
      }

      id = R.id.tv_habit_month_max_no;
      TextView tvHabitMonthMaxNo = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitMonthMaxNo == null) {
        break missingId;
      }

      id = R.id.tv_habit_month_rate;
      FontWeightTextView tvHabitMonthRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitMonthRate == null) {
        break missingId;
      }

      id = R.id.tv_habit_month_rate_unit;
      FontWeightTextView tvHabitMonthRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitMonthRateUnit == null) {
        break missingId;
      }

      id = R.id.tv_habit_month_sign;
      FontWeightTextView tvHabitMonthSign = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitMonthSign == null) {
        break missingId;
      }

      id = R.id.tv_habit_name;
      TextView tvHabitName = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitName == null) {
        break missingId;
      }

      id = R.id.tv_habit_target;
      FontWeightTextView tvHabitTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitTarget == null) {
        break missingId;
      }

      // Last required view; getting past this check means all 24 lookups returned a view.
      id = R.id.tv_pic_use;
      FontWeightTextView tvPicUse = ViewBindings.findChildViewById(rootView, id);
      if (tvPicUse == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument here is non-null.
      return new PopuMainBehaviorCalendarBinding((CardView) rootView, calendarView, enterDayNext,
          enterDayPrevious, hiView, ivArrow, ivBackToday, llHabitDetail, llHabitMonth,
          llHabitMonthInterval, llHabitMonthRate, llHabitTop, llMenstruation, rllHabitRemind,
          titleDateTime, tvHabitMonthInterval, tvHabitMonthIntervalNo, tvHabitMonthMax,
          tvHabitMonthMaxNo, tvHabitMonthRate, tvHabitMonthRateUnit, tvHabitMonthSign, tvHabitName,
          tvHabitTarget, tvPicUse);
    }
    // Reached only through a break. getResourceName turns the numeric id into a full name of the
    // form package:id/entry. For example, if tv_habit_name is absent while every earlier view
    // exists, control breaks at that check and the message ends in id/tv_habit_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
