/*
 * Connects the activity_habit_list resource to typed fields. inflate builds the tree and passes
 * its root to bind. bind checks each required child ID in a fixed order and then calls the private
 * constructor with the root cast to LinearLayout. If any ID is absent, bind throws a
 * NullPointerException naming it, so callers either get a fully populated binding or an exception.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ActivityHabitListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view bind was given, so it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final ImageView dayNextIv;

  @NonNull
  public final ImageView dayPreviousIv;

  @NonNull
  public final LinearLayout enterDayNext;

  @NonNull
  public final LinearLayout enterDayPrevious;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final RoundLinearLayout titleBtnLayout;

  @NonNull
  public final AppCompatTextView titleDateTime;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final LinearLayout typeLl;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityHabitListBinding(@NonNull LinearLayout rootView, @NonNull View bottomLineView,
      @NonNull ImageView dayNextIv, @NonNull ImageView dayPreviousIv,
      @NonNull LinearLayout enterDayNext, @NonNull LinearLayout enterDayPrevious,
      @NonNull AppCompatImageView idLeftIv, @NonNull FrameLayout idLeftLayout,
      @NonNull RoundLinearLayout titleBtnLayout, @NonNull AppCompatTextView titleDateTime,
      @NonNull RelativeLayout titleRl, @NonNull TextView tvManager, @NonNull LinearLayout typeLl,
      @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.bottomLineView = bottomLineView;
    this.dayNextIv = dayNextIv;
    this.dayPreviousIv = dayPreviousIv;
    this.enterDayNext = enterDayNext;
    this.enterDayPrevious = enterDayPrevious;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.titleBtnLayout = titleBtnLayout;
    this.titleDateTime = titleDateTime;
    this.titleRl = titleRl;
    this.tvManager = tvManager;
    this.typeLl = typeLl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHabitListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false, then calling addView, means layout params match parent
    // while the view is added in one place only.
    View root = inflater.inflate(R.layout.activity_habit_list, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id pointing at
    // the first missing view, which the code after the block reports.
    missingId: {
      id = R.id.bottom_line_view;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.day_next_iv;
      ImageView dayNextIv = ViewBindings.findChildViewById(rootView, id);
      if (dayNextIv == null) {
        break missingId;
      }

      id = R.id.day_previous_iv;
      ImageView dayPreviousIv = ViewBindings.findChildViewById(rootView, id);
      if (dayPreviousIv == null) {
        break missingId;
      }

      id = R.id.enter_day_next;
      LinearLayout enterDayNext = ViewBindings.findChildViewById(rootView, id);
      if (enterDayNext == null) {
        break missingId;
      }

      id = R.id.enter_day_previous;
      LinearLayout enterDayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (enterDayPrevious == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout idLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLeftLayout == null) {
        break missingId;
      }

      id = R.id.title_btn_layout;
      RoundLinearLayout titleBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnLayout == null) {
        break missingId;
      }

      id = R.id.title_date_time;
      AppCompatTextView titleDateTime = ViewBindings.findChildViewById(rootView, id);
      if (titleDateTime == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.type_ll;
      LinearLayout typeLl = ViewBindings.findChildViewById(rootView, id);
      if (typeLl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the bound view is not a LinearLayout, even
      // when all child IDs were found.
      return new ActivityHabitListBinding((LinearLayout) rootView, bottomLineView, dayNextIv,
          dayPreviousIv, enterDayNext, enterDayPrevious, idLeftIv, idLeftLayout, titleBtnLayout,
          titleDateTime, titleRl, tvManager, typeLl, viewPager);
    }
    // getResourceName turns the numeric ID held in id into a readable resource name for the
    // exception message. For example, a layout lacking view_pager passes the other twelve checks
    // and then reports view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
