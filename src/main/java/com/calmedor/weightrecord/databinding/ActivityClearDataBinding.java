/*
 * Binds the views of activity_clear_data, a LinearLayout root with ten required children: seven
 * LinearLayouts, an ImageView, an AppCompatTextView and a RelativeLayout. inflate creates the
 * layout and passes the root to bind, and bind also accepts a root inflated elsewhere. bind
 * resolves every child by ID before constructing the binding, so an instance either has all ten
 * fields set or is never created.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * The constructor is private, so bind is the only factory, and all references are final.
 */
public final class ActivityClearDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idLeftIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final LinearLayout linearLayoutExit;

  @NonNull
  public final LinearLayout llClearBodyGirth;

  @NonNull
  public final LinearLayout llClearContrast;

  @NonNull
  public final LinearLayout llClearFoodSports;

  @NonNull
  public final LinearLayout llClearHabit;

  @NonNull
  public final LinearLayout llClearWeekReports;

  @NonNull
  public final LinearLayout llResetData;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  /**
   * Stores the resolved views in bind's order and does no checking itself.
   */
  private ActivityClearDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView idLeftIv,
      @NonNull AppCompatTextView idTitleTv, @NonNull LinearLayout linearLayoutExit,
      @NonNull LinearLayout llClearBodyGirth, @NonNull LinearLayout llClearContrast,
      @NonNull LinearLayout llClearFoodSports, @NonNull LinearLayout llClearHabit,
      @NonNull LinearLayout llClearWeekReports, @NonNull LinearLayout llResetData,
      @NonNull RelativeLayout relativeLayoutTitle) {
    this.rootView = rootView;
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.linearLayoutExit = linearLayoutExit;
    this.llClearBodyGirth = llClearBodyGirth;
    this.llClearContrast = llClearContrast;
    this.llClearFoodSports = llClearFoodSports;
    this.llClearHabit = llClearHabit;
    this.llClearWeekReports = llClearWeekReports;
    this.llResetData = llResetData;
    this.relativeLayoutTitle = relativeLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent, not the layout root, so attaching is
    // left to the next step. parent is passed only to shape the root's layout params.
    View root = inflater.inflate(R.layout.activity_clear_data, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to its ID for the message below. Order decides
    // which ID is named: if both ll_clear_habit and ll_reset_data are missing, ll_clear_habit is
    // reported.
    missingId: {
      id = R.id.id_left_iv;
      // findChildViewById searches below rootView only and yields null when no descendant has the
      // ID.
      ImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.linearLayout_exit;
      LinearLayout linearLayoutExit = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutExit == null) {
        break missingId;
      }

      id = R.id.ll_clear_body_girth;
      LinearLayout llClearBodyGirth = ViewBindings.findChildViewById(rootView, id);
      if (llClearBodyGirth == null) {
        break missingId;
      }

      id = R.id.ll_clear_contrast;
      LinearLayout llClearContrast = ViewBindings.findChildViewById(rootView, id);
      if (llClearContrast == null) {
        break missingId;
      }

      id = R.id.ll_clear_food_sports;
      LinearLayout llClearFoodSports = ViewBindings.findChildViewById(rootView, id);
      if (llClearFoodSports == null) {
        break missingId;
      }

      id = R.id.ll_clear_habit;
      LinearLayout llClearHabit = ViewBindings.findChildViewById(rootView, id);
      if (llClearHabit == null) {
        break missingId;
      }

      id = R.id.ll_clear_week_reports;
      LinearLayout llClearWeekReports = ViewBindings.findChildViewById(rootView, id);
      if (llClearWeekReports == null) {
        break missingId;
      }

      id = R.id.ll_reset_data;
      LinearLayout llResetData = ViewBindings.findChildViewById(rootView, id);
      if (llResetData == null) {
        break missingId;
      }

      id = R.id.relativeLayout_title;
      RelativeLayout relativeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityClearDataBinding((LinearLayout) rootView, idLeftIv, idTitleTv,
          linearLayoutExit, llClearBodyGirth, llClearContrast, llClearFoodSports, llClearHabit,
          llClearWeekReports, llResetData, relativeLayoutTitle);
    }
    // Converts the failing ID to its package:type/entry name, for example one ending in
    // id/ll_reset_data.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended to the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
