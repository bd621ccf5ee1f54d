/*
 * Binds the views of AnalysisActivity's layout into the activity's fields and sends clicks on the
 * left header area to the activity's onViewClicked. The constructor looks up each required view by
 * id under the given root and writes it straight into the activity, so those fields must be
 * reachable from this package. unbind reverses both steps and may run only once per binding.
 */
package com.calmedor.weightrecord.ui.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calmedor.weightrecord.R;

public class AnalysisActivity_ViewBinding implements Unbinder {

  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private AnalysisActivity activity;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View clickedView;

  @UiThread
  public AnalysisActivity_ViewBinding(AnalysisActivity activity) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisActivity_ViewBinding(AnalysisActivity activity, View view) {
    this.activity = activity;
    // Found untyped first because the same view is both a bound field and the click target.
    View clickedView = Utils.findRequiredView(view, R.id.id_left_layout, "field 'idLeftLayout' and method 'onViewClicked'");
    activity.idLeftLayout = Utils.castView(clickedView, R.id.id_left_layout, "field 'idLeftLayout'", FrameLayout.class);
    this.clickedView = clickedView;
    // The ButterKnife debouncing listener filters rapid repeat taps before passing the tapped view
    // to onViewClicked.
    clickedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);

      }
    });

    // Each lookup below fails with its quoted description if the id is absent or the view has
    // another class.
    activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'",  TabLayout.class);
    activity.scrollLayout = Utils.findRequiredViewAsType(view, R.id. scroll_layout, "field 'scrollLayout'", ViewPager.class);
    activity.monthPrevious = Utils.findRequiredViewAsType(view, R.id. enter_month_previous, "field 'monthPrevious'", LinearLayout.class);
    activity.monthNext = Utils.findRequiredViewAsType(view, R.id.  enter_month_next, "field 'monthNext'", LinearLayout.class);
    activity.titleView_tv = Utils.findRequiredViewAsType(view, R.id.  titleTV, "field 'titleView_tv'", TextView.class);
    activity.idLeftIv = Utils.findRequiredViewAsType(view, R.id.  id_left_iv, "field 'idLeftIv'", AppCompatImageView.class);
    activity.monthReportPrevious = Utils.findRequiredViewAsType(view, R.id.  month_report_previous, "field 'monthReportPrevious'", TextView.class);
    activity.monthReportNext = Utils.findRequiredViewAsType(view, R.id. month_report_next, "field 'monthReportNext'", TextView.class);
    activity.appTitleRl = Utils.findRequiredViewAsType(view, R.id.  app_title_rl, "field 'appTitleRl'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {

    AnalysisActivity activity = this.activity;
    // A second call to unbind reaches this branch and throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.idLeftLayout = null;
    activity.mTabLayout  = null;
    activity.scrollLayout  = null;
    activity.monthPrevious  = null;
    activity.monthNext  = null;
    activity.titleView_tv  = null;
    activity.idLeftIv  = null;
    activity.monthReportPrevious  = null;
    activity.monthReportNext  = null;
    activity.appTitleRl  = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
