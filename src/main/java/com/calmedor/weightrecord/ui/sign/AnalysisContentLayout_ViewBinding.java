/*
 * Binds seventeen child views of an AnalysisContentLayout into its fields and clears them again on
 * unbind. Unlike the activity binding, it sets no click listeners: it only fills references for
 * the layout's own code to use. Because the layout is itself a View, the one-argument constructor
 * searches the layout's own subtree. As a result, the children must already be inflated when the
 * binding is built.
 */
package com.calmedor.weightrecord.ui.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.sign.calender.ViewPagerAutoHeight;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class AnalysisContentLayout_ViewBinding implements Unbinder {

  /**
   * The layout whose fields are filled; set to null by unbind to mark the binding as cleared.
   */
  private AnalysisContentLayout layout;

  @UiThread
  public AnalysisContentLayout_ViewBinding(AnalysisContentLayout layout) {
    // The layout serves both as the target and as the search root.
    this(layout, layout);
  }

  @UiThread
  public AnalysisContentLayout_ViewBinding(AnalysisContentLayout layout, View view) {
    this.layout = layout;

    // Every lookup is required: a missing id or a view of the wrong class fails here, at
    // construction, with the quoted field name.
    layout.dayLl = Utils.findRequiredViewAsType(view, R.id.day_ll, "field 'dayLl'", LinearLayout.class);
    layout.emptyLayout = Utils.findRequiredViewAsType(view, R.id.analysis_detail_empty_layout, "field 'emptyLayout'", LinearLayout.class);
    // The class checks here and for calenderLl require the layout XML to declare
    // ViewPagerAutoHeight and RoundLinearLayout, not plain ViewPager or LinearLayout.
    layout.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPagerAutoHeight.class);
    layout.calenderLl = Utils.findRequiredViewAsType(view, R.id.calender_ll, "field 'calenderLl'", RoundLinearLayout.class);
    layout.weightDownArrowIv = Utils.findRequiredViewAsType(view, R.id.weight_down_arrow_iv, "field 'weightDownArrowIv'", AppCompatImageView.class);
    layout.weightDownTv = Utils.findRequiredViewAsType(view, R.id.weight_down_tv, "field 'weightDownTv'", AppCompatTextView.class);
    layout.changeDayDownLl = Utils.findRequiredViewAsType(view, R.id.change_day_down_ll, "field 'changeDayDownLl'", LinearLayout.class);
    layout.weightUpArrowIv = Utils.findRequiredViewAsType(view, R.id.weight_up_arrow_iv, "field 'weightUpArrowIv'", AppCompatImageView.class);
    layout.weightUpTv = Utils.findRequiredViewAsType(view, R.id.weight_up_tv, "field 'weightUpTv'", AppCompatTextView.class);
    layout.changeDayUpLl = Utils.findRequiredViewAsType(view, R.id.change_day_up_ll, "field 'changeDayUpLl'", LinearLayout.class);
    layout.changeDayRl = Utils.findRequiredViewAsType(view, R.id.change_day_rl, "field 'changeDayRl'", RelativeLayout.class);
    layout.weightChangeDesc = Utils.findRequiredViewAsType(view, R.id.weight_change_desc, "field 'weightChangeDesc'", TextView.class);
    layout.signChangeDesc = Utils.findRequiredViewAsType(view, R.id.sign_change_desc, "field 'signChangeDesc'", TextView.class);
    layout.weightSummaryLl = Utils.findRequiredViewAsType(view, R.id.weight_summary_ll, "field 'weightSummaryLl'", LinearLayout.class);
    layout.recordContentLl  = Utils.findRequiredViewAsType(view, R.id.record_content_ll, "field 'recordContentLl'", LinearLayout.class);
    layout.recordListLl  = Utils.findRequiredViewAsType(view, R.id.record_list_ll, "field 'recordListLl'", LinearLayout.class);
    layout.questionIv = Utils.findRequiredViewAsType(view, R.id.analysis_change_question_iv, "field 'questionIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.layout has already been nulled.
    AnalysisContentLayout layout = this.layout;
    if (layout == null) {
      // Calling unbind twice throws instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.layout = null;

    // Clears every field the constructor set, so code in the layout that runs after unbind sees
    // null for each of them.
    layout.dayLl = null;
    layout.emptyLayout = null;
    layout.viewPager  = null;
    layout.calenderLl  = null;
    layout.weightDownArrowIv  = null;
    layout.weightDownTv  = null;
    layout.changeDayDownLl  = null;
    layout.weightUpArrowIv  = null;
    layout.weightUpTv  = null;
    layout.changeDayUpLl  = null;
    layout.changeDayRl  = null;
    layout.weightChangeDesc  = null;
    layout.signChangeDesc  = null;
    layout.weightSummaryLl  = null;
    layout.recordContentLl  = null;
    layout.recordListLl  = null;
    layout.questionIv = null;
  }
}
