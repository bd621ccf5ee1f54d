/*
 * Wraps the views of R.layout.layout_food_detail in one object of typed, non-null references, so
 * callers need no findViewById calls of their own. The two inflate overloads create the layout
 * from an inflater and hand the new root to bind. bind can also be called directly on a view
 * already inflated from that layout. bind looks up each required child by ID in a fixed order,
 * stops at the first one not found, and turns that ID into a NullPointerException naming it. The
 * root itself must be a RelativeLayout, and it is stored twice: once as the value returned by
 * getRoot and once as the public rootView field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calmedor.weightrecord.ui.sign.calender.ViewPagerAutoHeight;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

/**
 * Instances exist only through bind, since the constructor is private. Every field is final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class LayoutFoodDetailBinding implements ViewBinding {
  /**
   * Backing value for getRoot. bind passes the same RelativeLayout here as it passes for rootView,
   * so both fields refer to one object.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView allContrastDaysTv;

  @NonNull
  public final TextView allContrastTv;

  @NonNull
  public final TextView allDaysTv;

  @NonNull
  public final AppCompatImageView analysisChangeQuestionIv;

  @NonNull
  public final RelativeLayout appTitleRl;

  @NonNull
  public final RoundLinearLayout calenderLl;

  @NonNull
  public final LinearLayout changeDayDownLl;

  @NonNull
  public final RelativeLayout changeDayRl;

  @NonNull
  public final LinearLayout changeDayUpLl;

  /**
   * Same object that getRoot returns, exposed under a public name. bind fills it from a second
   * cast of the root view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView day1Tv;

  @NonNull
  public final TextView day2Tv;

  @NonNull
  public final TextView day3Tv;

  @NonNull
  public final TextView day4Tv;

  @NonNull
  public final TextView day5Tv;

  @NonNull
  public final TextView day6Tv;

  @NonNull
  public final TextView day7Tv;

  @NonNull
  public final LinearLayout dayLl;

  @NonNull
  public final LinearLayout enterMonthNext;

  @NonNull
  public final LinearLayout enterMonthPrevious;

  @NonNull
  public final TextView firstDateTv;

  @NonNull
  public final TextView lastDateTv;

  @NonNull
  public final TextView menstruationDescTv;

  @NonNull
  public final LinearLayout menstruationLl;

  @NonNull
  public final LinearLayout monthContentLl;

  @NonNull
  public final TextView monthDaysTv;

  @NonNull
  public final TextView monthDescTv;

  @NonNull
  public final RoundLinearLayout nameRoundLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout unitContentLl;

  @NonNull
  public final View viewBg;

  @NonNull
  public final ViewPagerAutoHeight autoHeightViewPager;

  @NonNull
  public final AppCompatImageView weightDownArrowIv;

  @NonNull
  public final AppCompatTextView weightDownTv;

  @NonNull
  public final AppCompatImageView weightUpArrowIv;

  @NonNull
  public final AppCompatTextView weightUpTv;

  @NonNull
  public final RoundLinearLayout yearChartLl;

  @NonNull
  public final LinearLayout yearChartNext;

  @NonNull
  public final LinearLayout yearChartPrevious;

  @NonNull
  public final RelativeLayout yearChartTitleRl;

  @NonNull
  public final TextView yearChartTitleTv;

  @NonNull
  public final ViewPager yearChartViewPager;

  @NonNull
  public final TextView yearDaysTv;

  @NonNull
  public final TextView yearDescTv;

  @NonNull
  public final LinearLayout yearUnitContentLl;

  /**
   * Takes arguments in the order the fields are declared. bind is its only caller and has already
   * checked every view for null, so the constructor stores them without checks.
   */
  private LayoutFoodDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView allContrastDaysTv, @NonNull TextView allContrastTv,
      @NonNull TextView allDaysTv, @NonNull AppCompatImageView analysisChangeQuestionIv,
      @NonNull RelativeLayout appTitleRl, @NonNull RoundLinearLayout calenderLl,
      @NonNull LinearLayout changeDayDownLl, @NonNull RelativeLayout changeDayRl,
      @NonNull LinearLayout changeDayUpLl, @NonNull RelativeLayout rootView,
      @NonNull TextView day1Tv, @NonNull TextView day2Tv, @NonNull TextView day3Tv,
      @NonNull TextView day4Tv, @NonNull TextView day5Tv, @NonNull TextView day6Tv,
      @NonNull TextView day7Tv, @NonNull LinearLayout dayLl, @NonNull LinearLayout enterMonthNext,
      @NonNull LinearLayout enterMonthPrevious, @NonNull TextView firstDateTv,
      @NonNull TextView lastDateTv, @NonNull TextView menstruationDescTv,
      @NonNull LinearLayout menstruationLl, @NonNull LinearLayout monthContentLl,
      @NonNull TextView monthDaysTv, @NonNull TextView monthDescTv,
      @NonNull RoundLinearLayout nameRoundLl, @NonNull TextView nameTv, @NonNull TextView titleTv,
      @NonNull LinearLayout unitContentLl, @NonNull View viewBg,
      @NonNull ViewPagerAutoHeight autoHeightViewPager,
      @NonNull AppCompatImageView weightDownArrowIv, @NonNull AppCompatTextView weightDownTv,
      @NonNull AppCompatImageView weightUpArrowIv, @NonNull AppCompatTextView weightUpTv,
      @NonNull RoundLinearLayout yearChartLl, @NonNull LinearLayout yearChartNext,
      @NonNull LinearLayout yearChartPrevious, @NonNull RelativeLayout yearChartTitleRl,
      @NonNull TextView yearChartTitleTv, @NonNull ViewPager yearChartViewPager,
      @NonNull TextView yearDaysTv, @NonNull TextView yearDescTv,
      @NonNull LinearLayout yearUnitContentLl) {
    this.rootLayout = rootLayout;
    this.allContrastDaysTv = allContrastDaysTv;
    this.allContrastTv = allContrastTv;
    this.allDaysTv = allDaysTv;
    this.analysisChangeQuestionIv = analysisChangeQuestionIv;
    this.appTitleRl = appTitleRl;
    this.calenderLl = calenderLl;
    this.changeDayDownLl = changeDayDownLl;
    this.changeDayRl = changeDayRl;
    this.changeDayUpLl = changeDayUpLl;
    this.rootView = rootView;
    this.day1Tv = day1Tv;
    this.day2Tv = day2Tv;
    this.day3Tv = day3Tv;
    this.day4Tv = day4Tv;
    this.day5Tv = day5Tv;
    this.day6Tv = day6Tv;
    this.day7Tv = day7Tv;
    this.dayLl = dayLl;
    this.enterMonthNext = enterMonthNext;
    this.enterMonthPrevious = enterMonthPrevious;
    this.firstDateTv = firstDateTv;
    this.lastDateTv = lastDateTv;
    this.menstruationDescTv = menstruationDescTv;
    this.menstruationLl = menstruationLl;
    this.monthContentLl = monthContentLl;
    this.monthDaysTv = monthDaysTv;
    this.monthDescTv = monthDescTv;
    this.nameRoundLl = nameRoundLl;
    this.nameTv = nameTv;
    this.titleTv = titleTv;
    this.unitContentLl = unitContentLl;
    this.viewBg = viewBg;
    this.autoHeightViewPager = autoHeightViewPager;
    this.weightDownArrowIv = weightDownArrowIv;
    this.weightDownTv = weightDownTv;
    this.weightUpArrowIv = weightUpArrowIv;
    this.weightUpTv = weightUpTv;
    this.yearChartLl = yearChartLl;
    this.yearChartNext = yearChartNext;
    this.yearChartPrevious = yearChartPrevious;
    this.yearChartTitleRl = yearChartTitleRl;
    this.yearChartTitleTv = yearChartTitleTv;
    this.yearChartViewPager = yearChartViewPager;
    this.yearDaysTv = yearDaysTv;
    this.yearDescTv = yearDescTv;
    this.yearUnitContentLl = yearUnitContentLl;
  }

  /**
   * Returns the outermost view, the one bind was given. When attaching the layout by hand, add
   * this view to a parent, not one of its children.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static LayoutFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to create layout parameters for the root during inflation;
   * attaching is a separate step. Passing attachToParent as true needs a non-null parent, because
   * addView is then called on it.
   */
  @NonNull
  public static LayoutFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. With true, inflate would return parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.layout_food_detail, parent, false);
    // Adding the root after inflation keeps the returned binding pointed at the new root whether
    // or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the layout lacks any required ID. If attachToParent was true, the root has
    // already been added to parent by that point.
    return bind(root);
  }

  /**
   * Builds a binding from a view inflated from layout_food_detail. Lookups use
   * ViewBindings.findChildViewById, which searches the children of rootView and their descendants
   * but not rootView itself. The generic result is cast to the declared local type on assignment.
   * A view with a matching ID but a different class therefore causes a ClassCastException, not the
   * missing-ID error.
   */
  @NonNull
  public static LayoutFoodDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is assigned before each search so that, after a
    // break, it still names the view that was not found.
    int id;
    // Every successful path returns from inside this block. Leaving it by break is the only way to
    // reach the throw below, which keeps the error path in one place for all lookups.
    missingId: {
      // Lookups run in field order. When several IDs are missing, only the first in this order is
      // reported, so supplying one may reveal the next.
      id = R.id.all_contrast_days_tv;
      TextView allContrastDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (allContrastDaysTv == null) {
        break missingId;
      }

      id = R.id.all_contrast_tv;
      TextView allContrastTv = ViewBindings.findChildViewById(rootView, id);
      if (allContrastTv == null) {
        break missingId;
      }

      id = R.id.all_days_tv;
      TextView allDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (allDaysTv == null) {
        break missingId;
      }

      id = R.id.analysis_change_question_iv;
      AppCompatImageView analysisChangeQuestionIv = ViewBindings.findChildViewById(rootView, id);
      if (analysisChangeQuestionIv == null) {
        break missingId;
      }

      id = R.id.app_title_rl;
      RelativeLayout appTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (appTitleRl == null) {
        break missingId;
      }

      id = R.id.calender_ll;
      RoundLinearLayout calenderLl = ViewBindings.findChildViewById(rootView, id);
      if (calenderLl == null) {
        break missingId;
      }

      id = R.id.change_day_down_ll;
      LinearLayout changeDayDownLl = ViewBindings.findChildViewById(rootView, id);
      if (changeDayDownLl == null) {
        break missingId;
      }

      id = R.id.change_day_rl;
      RelativeLayout changeDayRl = ViewBindings.findChildViewById(rootView, id);
      if (changeDayRl == null) {
        break missingId;
      }

      id = R.id.change_day_up_ll;
      LinearLayout changeDayUpLl = ViewBindings.findChildViewById(rootView, id);
      if (changeDayUpLl == null) {
        break missingId;
      }

      // This is a cast, not a lookup: the root itself becomes the rootView field. It runs after
      // the first nine lookups, so a root that is not a RelativeLayout is reported by a
      // ClassCastException only if those nine views were all found; otherwise the missing-ID error
      // comes first.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      // The resource IDs day1 through day7 differ from the field names day1Tv through day7Tv. When
      // renaming, change the layout and these lines together.
      id = R.id.day1;
      TextView day1Tv = ViewBindings.findChildViewById(rootView, id);
      if (day1Tv == null) {
        break missingId;
      }

      id = R.id.day2;
      TextView day2Tv = ViewBindings.findChildViewById(rootView, id);
      if (day2Tv == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3Tv = ViewBindings.findChildViewById(rootView, id);
      if (day3Tv == null) {
        break missingId;
      }

      id = R.id.day4;
      TextView day4Tv = ViewBindings.findChildViewById(rootView, id);
      if (day4Tv == null) {
        break missingId;
      }

      id = R.id.day5;
      TextView day5Tv = ViewBindings.findChildViewById(rootView, id);
      if (day5Tv == null) {
        break missingId;
      }

      id = R.id.day6;
      TextView day6Tv = ViewBindings.findChildViewById(rootView, id);
      if (day6Tv == null) {
        break missingId;
      }

      id = R.id.day7;
      TextView day7Tv = ViewBindings.findChildViewById(rootView, id);
      if (day7Tv == null) {
        break missingId;
      }

      id = R.id.day_ll;
      LinearLayout dayLl = ViewBindings.findChildViewById(rootView, id);
      if (dayLl == null) {
        break missingId;
      }

      id = R.id.enter_month_next;
      LinearLayout enterMonthNext = ViewBindings.findChildViewById(rootView, id);
      if (enterMonthNext == null) {
        break missingId;
      }

      id = R.id.enter_month_previous;
      LinearLayout enterMonthPrevious = ViewBindings.findChildViewById(rootView, id);
      if (enterMonthPrevious == null) {
        break missingId;
      }

      id = R.id.first_date_tv;
      TextView firstDateTv = ViewBindings.findChildViewById(rootView, id);
      if (firstDateTv == null) {
        break missingId;
      }

      id = R.id.last_date_tv;
      TextView lastDateTv = ViewBindings.findChildViewById(rootView, id);
      if (lastDateTv == null) {
        break missingId;
      }

      id = R.id.menstruation_desc_tv;
      TextView menstruationDescTv = ViewBindings.findChildViewById(rootView, id);
      if (menstruationDescTv == null) {
        break missingId;
      }

      id = R.id.menstruation_ll;
      LinearLayout menstruationLl = ViewBindings.findChildViewById(rootView, id);
      if (menstruationLl == null) {
        break missingId;
      }

      id = R.id.month_content_ll;
      LinearLayout monthContentLl = ViewBindings.findChildViewById(rootView, id);
      if (monthContentLl == null) {
        break missingId;
      }

      id = R.id.month_days_tv;
      TextView monthDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (monthDaysTv == null) {
        break missingId;
      }

      id = R.id.month_desc_tv;
      TextView monthDescTv = ViewBindings.findChildViewById(rootView, id);
      if (monthDescTv == null) {
        break missingId;
      }

      id = R.id.name_round_ll;
      RoundLinearLayout nameRoundLl = ViewBindings.findChildViewById(rootView, id);
      if (nameRoundLl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Resource ID tv_title maps to the field titleTv, and viewPager below maps to
      // autoHeightViewPager. Field names therefore cannot be used to find these IDs.
      id = R.id.tv_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unit_content_ll;
      LinearLayout unitContentLl = ViewBindings.findChildViewById(rootView, id);
      if (unitContentLl == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The view with this ID must be a ViewPagerAutoHeight, or a subclass of it, in the layout,
      // or the assignment cast fails. yearChartViewPager further down is typed as ViewPager
      // instead.
      id = R.id.viewPager;
      ViewPagerAutoHeight autoHeightViewPager = ViewBindings.findChildViewById(rootView, id);
      if (autoHeightViewPager == null) {
        break missingId;
      }

      id = R.id.weight_down_arrow_iv;
      AppCompatImageView weightDownArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (weightDownArrowIv == null) {
        break missingId;
      }

      id = R.id.weight_down_tv;
      AppCompatTextView weightDownTv = ViewBindings.findChildViewById(rootView, id);
      if (weightDownTv == null) {
        break missingId;
      }

      id = R.id.weight_up_arrow_iv;
      AppCompatImageView weightUpArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (weightUpArrowIv == null) {
        break missingId;
      }

      id = R.id.weight_up_tv;
      AppCompatTextView weightUpTv = ViewBindings.findChildViewById(rootView, id);
      if (weightUpTv == null) {
        break missingId;
      }

      id = R.id.year_chart_ll;
      RoundLinearLayout yearChartLl = ViewBindings.findChildViewById(rootView, id);
      if (yearChartLl == null) {
        break missingId;
      }

      id = R.id.year_chart_next;
      LinearLayout yearChartNext = ViewBindings.findChildViewById(rootView, id);
      if (yearChartNext == null) {
        break missingId;
      }

      id = R.id.year_chart_previous;
      LinearLayout yearChartPrevious = ViewBindings.findChildViewById(rootView, id);
      if (yearChartPrevious == null) {
        break missingId;
      }

      id = R.id.year_chart_title_rl;
      RelativeLayout yearChartTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (yearChartTitleRl == null) {
        break missingId;
      }

      id = R.id.year_chart_title_tV;
      TextView yearChartTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (yearChartTitleTv == null) {
        break missingId;
      }

      id = R.id.year_chart_view_pager;
      ViewPager yearChartViewPager = ViewBindings.findChildViewById(rootView, id);
      if (yearChartViewPager == null) {
        break missingId;
      }

      id = R.id.year_days_tv;
      TextView yearDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (yearDaysTv == null) {
        break missingId;
      }

      id = R.id.year_desc_tv;
      TextView yearDescTv = ViewBindings.findChildViewById(rootView, id);
      if (yearDescTv == null) {
        break missingId;
      }

      id = R.id.year_unit_content_ll;
      LinearLayout yearUnitContentLl = ViewBindings.findChildViewById(rootView, id);
      if (yearUnitContentLl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to RelativeLayout again for
      // rootLayout, so rootLayout and rootView receive the same object.
      return new LayoutFoodDetailBinding((RelativeLayout) rootView, allContrastDaysTv,
          allContrastTv, allDaysTv, analysisChangeQuestionIv, appTitleRl, calenderLl,
          changeDayDownLl, changeDayRl, changeDayUpLl, rootView2, day1Tv, day2Tv, day3Tv, day4Tv,
          day5Tv, day6Tv, day7Tv, dayLl, enterMonthNext, enterMonthPrevious, firstDateTv, lastDateTv,
          menstruationDescTv, menstruationLl, monthContentLl, monthDaysTv, monthDescTv, nameRoundLl,
          nameTv, titleTv, unitContentLl, viewBg, autoHeightViewPager, weightDownArrowIv,
          weightDownTv, weightUpArrowIv, weightUpTv, yearChartLl, yearChartNext, yearChartPrevious,
          yearChartTitleRl, yearChartTitleTv, yearChartViewPager, yearDaysTv, yearDescTv,
          yearUnitContentLl);
    }
    // id still holds the value set just before the failed lookup. For example, if every view up to
    // changeDayUpLl and day1 through day7 were found but day_ll was not, the block breaks with id
    // equal to R.id.day_ll. getResourceName then turns it into its package:type/entry name, ending
    // in id/day_ll, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view. Nothing catches it here,
    // so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
