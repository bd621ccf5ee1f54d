/*
 * Holds typed references to the views of the activity_calendar_range layout, whose root is a
 * ConstraintLayout, among them a RecyclerCalendarView, a RoundRelativeLayout, several TextViews
 * and three plain Views. Callers either go through inflate, which builds the layout and hands its
 * root to bind, or give bind a root that was inflated elsewhere. bind resolves every child by ID
 * before the instance exists, so a built binding never holds a null field. A layout that lacks any
 * of these IDs fails inside bind instead.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.recyclercalendar.RecyclerCalendarView;

/**
 * Only bind can create an instance, because the constructor is private, and every field is final,
 * so the view references never change once set.
 */
public final class ActivityCalendarRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView idRightIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final RoundRelativeLayout rlTime;

  @NonNull
  public final RecyclerCalendarView rvCalendar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * Stores the views exactly as bind resolved them, with no lookup or null check of its own.
   */
  private ActivityCalendarRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull TextView idRightIv,
      @NonNull AppCompatTextView idTitleTv, @NonNull RoundRelativeLayout rlTime,
      @NonNull RecyclerCalendarView rvCalendar, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvSure, @NonNull TextView tvTip,
      @NonNull View viewDivider, @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.idRightIv = idRightIv;
    this.idTitleTv = idTitleTv;
    this.rlTime = rlTime;
    this.rvCalendar = rvCalendar;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build layout params from and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because LayoutInflater returns the parent itself
    // when it attaches, while bind needs the layout's own root. Passing parent still lets the
    // inflater build fitting layout params for that root.
    View root = inflater.inflate(R.layout.activity_calendar_range, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarRangeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves this block with id still set to the ID just tried, which the code after the
    // block reports. Lookups run in field order: if both rl_time and tv_tip are absent, rl_time is
    // named because it is checked first.
    missingId: {
      id = R.id.cl_title;
      // findChildViewById searches the views below rootView, not rootView itself, and gives null
      // when none carries the ID.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.id_right_iv;
      TextView idRightIv = ViewBindings.findChildViewById(rootView, id);
      if (idRightIv == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RoundRelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.rv_calendar;
      RecyclerCalendarView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }


      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityCalendarRangeBinding((ConstraintLayout) rootView, clTitle, idRightIv,
          idTitleTv, rlTime, rvCalendar, tvEndTime, tvStartTime, tvSure, tvTip, viewDivider,
          viewDivider1, viewDivider2);
    }
    // Turns the numeric ID into its package:type/entry name, such as one ending in id/tv_tip, so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
