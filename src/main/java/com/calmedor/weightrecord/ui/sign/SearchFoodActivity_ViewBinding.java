/*
 * Looks up the search-food screen's views inside a root view, stores each in a field of the given
 * activity, and attaches a debouncing click listener to ten clickable views. Each listener
 * forwards the tap to the activity's single onViewClicked handler. The constructor does all
 * binding at once. Afterwards unbind may be called once, and it clears both the activity's view
 * fields and this object's own listener references. A missing view or a view of the wrong class
 * makes construction fail rather than leave a field null.
 */
package com.calmedor.weightrecord.ui.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.internal.FlowLayout;
import com.huantansheng.easyphotos.R;
import com.calmedor.weightrecord.ui.view.FoodHistoryFlowLayout;
import com.calmedor.weightrecord.ui.view.MaxHeightScrollView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class SearchFoodActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is what makes a second
   * unbind call throw.
   */
  private SearchFoodActivity target;

  /**
   * Each of these View fields keeps one clickable view so unbind can remove its listener later,
   * whatever the activity's own field for that view holds by then.
   */
  private View idLeftLayoutView;

  private View titleRlView;

  private View rentClearIvView;

  private View completeClearTvView;

  private View idFlowlayoutTwoView;

  private View todayClearIvView;

  private View todayCompleteClearTvView;

  private View rentLayoutView;

  private View nextLlView;

  private View moreIvView;

  /**
   * Binds against the activity's window decor view, so every id is searched across the whole
   * window; the activity's content must already be set, or the required lookups fail.
   */
  public SearchFoodActivity_ViewBinding(SearchFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings passed to each lookup are used only for the error message when a view
   * is missing or has the wrong type, naming the field and handler that needed it.
   */
  public SearchFoodActivity_ViewBinding(final SearchFoodActivity target, View source) {
    this.target = target;

    View view;
    // Views that have both a field and a click handler are found first as a plain View and then
    // cast, so the same reference can be stored in the field and kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.id_left_layout, "field 'idLeftLayout' and method 'onViewClicked'");
    target.idLeftLayout = Utils.castView(view, R.id.id_left_layout, "field 'idLeftLayout'", RelativeLayout.class);
    idLeftLayoutView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted and run, which stops a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler with itself as the argument, so the activity
        // has to branch on the view, for example on its id, to know which control was tapped.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the one-step lookup that finds and casts in a single call.
    target.titleTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.sureTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.sure_tv, "field 'sureTv'", TextView.class);
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.title_rl, "field 'titleRl' and method 'onViewClicked'");
    target.titleRl = Utils.castView(view, com.calmedor.weightrecord.R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    titleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idFlowlayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.id_flowlayout, "field 'idFlowlayout'", FlowLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.scroll_view, "field 'scrollView'", MaxHeightScrollView.class);
    target.rentTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.rent_tv, "field 'rentTv'", TextView.class);
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.rent_clear_iv, "field 'rentClearIv' and method 'onViewClicked'");
    target.rentClearIv = Utils.castView(view, com.calmedor.weightrecord.R.id.rent_clear_iv, "field 'rentClearIv'", AppCompatImageView.class);
    rentClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.complete_clear_tv, "field 'completeClearTv' and method 'onViewClicked'");
    target.completeClearTv = Utils.castView(view, com.calmedor.weightrecord.R.id.complete_clear_tv, "field 'completeClearTv'", AppCompatTextView.class);
    completeClearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The flow layout itself gets a click listener, so taps that land on the container rather than
    // on a child that consumes them also go to onViewClicked.
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.id_flowlayout_two, "field 'idFlowlayoutTwo' and method 'onViewClicked'");
    target.idFlowlayoutTwo = Utils.castView(view, com.calmedor.weightrecord.R.id.id_flowlayout_two, "field 'idFlowlayoutTwo'", FoodHistoryFlowLayout.class);
    idFlowlayoutTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.todayLayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.today_history, "field 'todayLayout'", RelativeLayout.class);
    target.todayFlowLayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.flowlayout_today, "field 'todayFlowLayout'", FoodHistoryFlowLayout.class);
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.today_clear_iv, "field 'todayClearIv' and method 'onViewClicked'");
    target.todayClearIv = Utils.castView(view, com.calmedor.weightrecord.R.id.today_clear_iv, "field 'todayClearIv'", AppCompatImageView.class);
    todayClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.today_complete_clear_tv, "field 'todayCompleteClearTv' and method 'onViewClicked'");
    target.todayCompleteClearTv = Utils.castView(view, com.calmedor.weightrecord.R.id.today_complete_clear_tv, "field 'todayCompleteClearTv'", AppCompatTextView.class);
    todayCompleteClearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.rent_layout, "field 'rentLayout' and method 'onViewClicked'");
    target.rentLayout = Utils.castView(view, com.calmedor.weightrecord.R.id.rent_layout, "field 'rentLayout'", RelativeLayout.class);
    rentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.loadingPb, "field 'loadingPb'", ProgressBar.class);
    target.unitLayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.unit_layout, "field 'unitLayout'", RelativeLayout.class);
    target.unitFlowLayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.unit_flowlayout, "field 'unitFlowLayout'", FlowLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.search_layout, "field 'searchLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.next_ll, "field 'nextLl' and method 'onViewClicked'");
    target.nextLl = Utils.castView(view, com.calmedor.weightrecord.R.id.next_ll, "field 'nextLl'", RoundLinearLayout.class);
    nextLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a handler but no activity field, so it is kept only here; unbind detaches its
    // listener, but there is no activity field to clear for it.
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.more_iv, "method 'onViewClicked'");
    moreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field before any clearing means a repeated
    // call fails at the check instead of clearing the fields twice.
    SearchFoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the views can be
    // collected even if the activity object lives on.
    target.idLeftLayout = null;
    target.titleTv = null;
    target.sureTv = null;
    target.titleRl = null;
    target.idFlowlayout = null;
    target.scrollView = null;
    target.rentTv = null;
    target.rentClearIv = null;
    target.completeClearTv = null;
    target.idFlowlayoutTwo = null;
    target.todayLayout = null;
    target.todayFlowLayout = null;
    target.todayClearIv = null;
    target.todayCompleteClearTv = null;
    target.rentLayout = null;
    target.searchRv = null;
    target.loadingPb = null;
    target.unitLayout = null;
    target.unitFlowLayout = null;
    target.searchLayout = null;
    target.nextLl = null;

    // Each anonymous listener captures the activity, so removing the listeners cuts the path from
    // still-alive views back to the activity.
    idLeftLayoutView.setOnClickListener(null);
    idLeftLayoutView = null;
    titleRlView.setOnClickListener(null);
    titleRlView = null;
    rentClearIvView.setOnClickListener(null);
    rentClearIvView = null;
    completeClearTvView.setOnClickListener(null);
    completeClearTvView = null;
    idFlowlayoutTwoView.setOnClickListener(null);
    idFlowlayoutTwoView = null;
    todayClearIvView.setOnClickListener(null);
    todayClearIvView = null;
    todayCompleteClearTvView.setOnClickListener(null);
    todayCompleteClearTvView = null;
    rentLayoutView.setOnClickListener(null);
    rentLayoutView = null;
    nextLlView.setOnClickListener(null);
    nextLlView = null;
    moreIvView.setOnClickListener(null);
    moreIvView = null;
  }
}
