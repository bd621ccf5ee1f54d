/*
 * Binds the views of the layout_analysis_detail layout to typed fields: twenty-five child views
 * found by id below a LinearLayout root, plus rootLayout, which is that root itself. inflate
 * creates the root and passes it to bind. bind looks the ids up in a fixed order and, if any is
 * absent, stops at once and throws, naming it. A binding exists only when every field holds a
 * view, and its fields are final.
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

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.sign.calender.ViewPagerAutoHeight;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutAnalysisDetailBinding implements ViewBinding {
  /**
   * The root as received by bind; rootLayout refers to the same LinearLayout object, so getRoot()
   * and rootLayout are interchangeable.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView analysisChangeQuestionIv;

  @NonNull
  public final RoundLinearLayout analysisDetailEmptyLayout;

  @NonNull
  public final RoundLinearLayout calenderLl;

  @NonNull
  public final TextView changeDayDescTv;

  @NonNull
  public final LinearLayout changeDayDownLl;

  @NonNull
  public final RelativeLayout changeDayRl;

  @NonNull
  public final LinearLayout changeDayUpLl;

  /**
   * Not found by id: bind assigns the root itself here, so unlike the other fields it can never
   * cause a missing-view error.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * day1 to day7 are seven separate fields, each looked up and checked on its own; no array or
   * list holds them.
   */
  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final TextView day7;

  @NonNull
  public final LinearLayout dayLl;

  @NonNull
  public final LinearLayout recordContentLl;

  @NonNull
  public final LinearLayout recordListLl;

  @NonNull
  public final TextView signChangeDesc;

  @NonNull
  public final ViewPagerAutoHeight viewPager;

  @NonNull
  public final TextView weightChangeDesc;

  @NonNull
  public final AppCompatImageView weightDownArrowIv;

  @NonNull
  public final AppCompatTextView weightDownTv;

  @NonNull
  public final LinearLayout weightSummaryLl;

  @NonNull
  public final AppCompatImageView weightUpArrowIv;

  @NonNull
  public final AppCompatTextView weightUpTv;

  /**
   * Private and only called from bind with every argument already null-checked. The argument order
   * must match bind's call, since many parameters share a type and a swap would still compile.
   */
  private LayoutAnalysisDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView analysisChangeQuestionIv,
      @NonNull RoundLinearLayout analysisDetailEmptyLayout,
      @NonNull RoundLinearLayout calenderLl, @NonNull TextView changeDayDescTv,
      @NonNull LinearLayout changeDayDownLl, @NonNull RelativeLayout changeDayRl,
      @NonNull LinearLayout changeDayUpLl, @NonNull LinearLayout rootLayout,
      @NonNull TextView day1, @NonNull TextView day2, @NonNull TextView day3,
      @NonNull TextView day4, @NonNull TextView day5, @NonNull TextView day6,
      @NonNull TextView day7, @NonNull LinearLayout dayLl,
      @NonNull LinearLayout recordContentLl, @NonNull LinearLayout recordListLl,
      @NonNull TextView signChangeDesc, @NonNull ViewPagerAutoHeight viewPager,
      @NonNull TextView weightChangeDesc, @NonNull AppCompatImageView weightDownArrowIv,
      @NonNull AppCompatTextView weightDownTv, @NonNull LinearLayout weightSummaryLl,
      @NonNull AppCompatImageView weightUpArrowIv, @NonNull AppCompatTextView weightUpTv) {
    this.rootView = rootView;
    this.analysisChangeQuestionIv = analysisChangeQuestionIv;
    this.analysisDetailEmptyLayout = analysisDetailEmptyLayout;
    this.calenderLl = calenderLl;
    this.changeDayDescTv = changeDayDescTv;
    this.changeDayDownLl = changeDayDownLl;
    this.changeDayRl = changeDayRl;
    this.changeDayUpLl = changeDayUpLl;
    this.rootLayout = rootLayout;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.dayLl = dayLl;
    this.recordContentLl = recordContentLl;
    this.recordListLl = recordListLl;
    this.signChangeDesc = signChangeDesc;
    this.viewPager = viewPager;
    this.weightChangeDesc = weightChangeDesc;
    this.weightDownArrowIv = weightDownArrowIv;
    this.weightDownTv = weightDownTv;
    this.weightSummaryLl = weightSummaryLl;
    this.weightUpArrowIv = weightUpArrowIv;
    this.weightUpTv = weightUpTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnalysisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent or attaching; the caller places getRoot() into a hierarchy
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnalysisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent exists so that inflate returns the layout root rather
    // than the parent, which bind needs. The parent still lets the root get matching layout
    // params.
    View root = inflater.inflate(R.layout.layout_analysis_detail, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated copy of this layout; the root must be a LinearLayout, and each of the
   * twenty-five ids must exist somewhere below it.
   */
  @NonNull
  public static LayoutAnalysisDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every check sets id and then breaks out on null, so the throw after this block reports the
    // first missing view in check order. For example, if both day3 and viewPager were absent, only
    // day3 would be named, because the day views are checked before viewPager.
    missingId: {
      id = R.id.analysis_change_question_iv;
      AppCompatImageView analysisChangeQuestionIv = ViewBindings.findChildViewById(rootView, id);
      if (analysisChangeQuestionIv == null) {
        break missingId;
      }

      id = R.id.analysis_detail_empty_layout;
      RoundLinearLayout analysisDetailEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (analysisDetailEmptyLayout == null) {
        break missingId;
      }

      id = R.id.calender_ll;
      RoundLinearLayout calenderLl = ViewBindings.findChildViewById(rootView, id);
      if (calenderLl == null) {
        break missingId;
      }

      id = R.id.change_day_desc_tv;
      TextView changeDayDescTv = ViewBindings.findChildViewById(rootView, id);
      if (changeDayDescTv == null) {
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

      // The root is taken by cast, not by findChildViewById, because that lookup only searches
      // below the root and would not find it. The cast throws ClassCastException before any day
      // lookup if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.day1;
      // Each day view is checked separately, so a layout holding only six of them fails at the one
      // that is missing.
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      TextView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      TextView day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      TextView day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      TextView day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day7;
      TextView day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.day_ll;
      LinearLayout dayLl = ViewBindings.findChildViewById(rootView, id);
      if (dayLl == null) {
        break missingId;
      }

      id = R.id.record_content_ll;
      LinearLayout recordContentLl = ViewBindings.findChildViewById(rootView, id);
      if (recordContentLl == null) {
        break missingId;
      }

      id = R.id.record_list_ll;
      LinearLayout recordListLl = ViewBindings.findChildViewById(rootView, id);
      if (recordListLl == null) {
        break missingId;
      }

      id = R.id.sign_change_desc;
      TextView signChangeDesc = ViewBindings.findChildViewById(rootView, id);
      if (signChangeDesc == null) {
        break missingId;
      }

      // Typed as ViewPagerAutoHeight, so the view with this id must be of that class or a
      // subclass, or the assignment throws ClassCastException; the same holds for every typed
      // lookup here.
      id = R.id.viewPager;
      ViewPagerAutoHeight viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weight_change_desc;
      TextView weightChangeDesc = ViewBindings.findChildViewById(rootView, id);
      if (weightChangeDesc == null) {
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

      id = R.id.weight_summary_ll;
      LinearLayout weightSummaryLl = ViewBindings.findChildViewById(rootView, id);
      if (weightSummaryLl == null) {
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

      // Reached only after all twenty-five lookups succeeded; the root appears twice in the
      // arguments, as rootView and as rootLayout.
      return new LayoutAnalysisDetailBinding((LinearLayout) rootView, analysisChangeQuestionIv,
          analysisDetailEmptyLayout, calenderLl, changeDayDescTv, changeDayDownLl, changeDayRl,
          changeDayUpLl, rootLayout, day1, day2, day3, day4, day5, day6, day7, dayLl,
          recordContentLl, recordListLl, signChangeDesc, viewPager, weightChangeDesc,
          weightDownArrowIv, weightDownTv, weightSummaryLl, weightUpArrowIv, weightUpTv);
    }
    // Converts the failing id into its package:type/entry resource name so the exception message
    // names the view. For example, it names the id/weight_up_tv entry when only the last lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
