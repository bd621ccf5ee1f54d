/*
 * Looks up views in a FoodDetailActivity layout, stores them in the activity's fields and attaches
 * debounced click listeners to two of them. The constructor does every lookup up front. A missing
 * or wrongly typed view fails there, not later in the activity. unbind() reverses the work: it
 * nulls each field, detaches both listeners and clears the stored activity. A second unbind() call
 * therefore throws. Both listeners send their clicks to the same target.onViewClicked(View), which
 * receives the clicked view.
 */
package com.calmedor.weightrecord.ui.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huantansheng.easyphotos.R;
import com.calmedor.weightrecord.ui.sign.calender.ViewPagerAutoHeight;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class FoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null here means the bindings are already cleared, and
   * unbind() uses it as that guard.
   */
  private FoodDetailActivity activity;

  /**
   * Kept only so unbind() can remove this view's click listener, since the activity field alone
   * does not record that a listener was set.
   */
  private View idLeftLayoutView;

  /**
   * This view gets a click listener but no activity field, so this reference is the only handle
   * unbind() has to detach it.
   */
  private View analysisChangeQuestionView;

  @UiThread
  public FoodDetailActivity_ViewBinding(FoodDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodDetailActivity_ViewBinding(final FoodDetailActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.id_left_layout, "field 'idLeftLayout' and method 'onViewClicked'");
    // castView checks that the found view is a FrameLayout and fails with the field description if
    // it is not.
    target.idLeftLayout = Utils.castView(view, R.id.id_left_layout, "field 'idLeftLayout'", FrameLayout.class);
    idLeftLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after an earlier one, so quick
    // repeated taps do not call onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onViewClicked can tell this view apart from the
        // other view that shares it by its id.
        target.onViewClicked(p0);
      }
    });
    // Each findRequiredViewAsType call finds the view by id and casts it to the given class in one
    // step, with the same fail-fast behavior for a missing or mismatched view.
    target.scroll_view = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.unitContentLl = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.unit_content_ll, "field 'unitContentLl'", LinearLayout.class);
    target.yearUnitContentLl = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.year_unit_content_ll, "field 'yearUnitContentLl'", LinearLayout.class);
    target.calenderLl = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.calender_ll, "field 'calenderLl'", RoundLinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.viewPager, "field 'viewPager'", ViewPagerAutoHeight.class);
    target.yearChartViewPager = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.year_chart_view_pager, "field 'yearChartViewPager'", ViewPager.class);
    target.monthPrevious = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.enter_month_previous, "field 'monthPrevious'", LinearLayout.class);
    target.monthNext = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.enter_month_next, "field 'monthNext'", LinearLayout.class);
    target.yearChartPrevious = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.year_chart_previous, "field 'yearChartPrevious'", LinearLayout.class);
    target.yearChartNext = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.year_chart_next, "field 'yearChartNext'", LinearLayout.class);
    target.yearTitleTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.year_chart_title_tV, "field 'yearTitleTv'", TextView.class);
    target.nameRoundLl = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.name_round_ll, "field 'nameRoundLl'", RoundLinearLayout.class);
    target.month_days_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.month_days_tv, "field 'month_days_tv'", TextView.class);
    target.year_days_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.year_days_tv, "field 'year_days_tv'", TextView.class);
    target.all_days_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.all_days_tv, "field 'all_days_tv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.weightDownTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.weight_down_tv, "field 'weightDownTv'", TextView.class);
    target.weightUpTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.weight_up_tv, "field 'weightUpTv'", TextView.class);
    target.weightDownArrowIv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.weight_down_arrow_iv, "field 'weightDownArrowIv'", ImageView.class);
    target.weightUpArrowIv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.weight_up_arrow_iv, "field 'weightUpArrowIv'", ImageView.class);
    target.all_contrast_days_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.all_contrast_days_tv, "field 'all_contrast_days_tv'", TextView.class);
    target.all_contrast_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.all_contrast_tv, "field 'all_contrast_tv'", TextView.class);
    target.first_date_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.first_date_tv, "field 'first_date_tv'", TextView.class);
    target.last_date_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.last_date_tv, "field 'last_date_tv'", TextView.class);
    target.month_desc_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.month_desc_tv, "field 'month_desc_tv'", TextView.class);
    target.year_desc_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.year_desc_tv, "field 'year_desc_tv'", TextView.class);
    target.menstruation_desc_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.menstruation_desc_tv, "field 'menstruation_desc_tv'", TextView.class);
    target.menstruation_ll = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.menstruation_ll, "field 'menstruation_ll'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.viewBg = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.view_bg, "field 'viewBg'");
    target.viewTop = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.view_top, "field 'viewTop'");
    target.rlContent = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.content_rl, "field 'rlContent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only a click handler is wanted for this view, so it is looked up without storing it in any
    // activity field.
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.analysis_change_question_iv, "method 'onViewClicked'");
    analysisChangeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodDetailActivity target = this.activity;
    // A second unbind(), or one after a failed clear, hits this check because activity was set to
    // null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the binding drops its reference to the activity even
    // while the rest of the method runs.
    this.activity = null;

    // Nulling each field lets the views be garbage-collected while the activity object itself may
    // still be reachable.
    target.idLeftLayout = null;
    target.scroll_view = null;
    target.unitContentLl = null;
    target.yearUnitContentLl = null;
    target.calenderLl = null;
    target.viewPager = null;
    target.yearChartViewPager = null;
    target.monthPrevious = null;
    target.monthNext = null;
    target.yearChartPrevious = null;
    target.yearChartNext = null;
    target.yearTitleTv = null;
    target.nameRoundLl = null;
    target.month_days_tv = null;
    target.year_days_tv = null;
    target.all_days_tv = null;
    target.nameTv = null;
    target.weightDownTv = null;
    target.weightUpTv = null;
    target.weightDownArrowIv = null;
    target.weightUpArrowIv = null;
    target.all_contrast_days_tv = null;
    target.all_contrast_tv = null;
    target.first_date_tv = null;
    target.last_date_tv = null;
    target.month_desc_tv = null;
    target.year_desc_tv = null;
    target.menstruation_desc_tv = null;
    target.menstruation_ll = null;
    target.viewBg = null;
    target.viewTop = null;
    target.rlContent = null;
    target.tvTitle = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity alive after unbinding.
    idLeftLayoutView.setOnClickListener(null);
    idLeftLayoutView = null;
    analysisChangeQuestionView.setOnClickListener(null);
    analysisChangeQuestionView = null;
  }
}
