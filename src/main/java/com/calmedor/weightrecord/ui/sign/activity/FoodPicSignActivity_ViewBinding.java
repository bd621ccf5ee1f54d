/*
 * Ties FoodPicSignActivity's fields to views in its layout and sends taps on five views to its
 * single onViewClicked(View) handler. The constructor fills sixteen fields by id, each of which
 * must exist with the expected type, and registers debounced listeners. unbind reverses both
 * steps: it nulls every field and detaches each listener, and it may run only once per binding.
 * The binding keeps its own references to the clickable views because three of them have no field
 * on the activity.
 */
package com.calmedor.weightrecord.ui.sign.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ClickFlowFlowLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.nine.NineGridView;

/**
 * Besides the fields shared with the exercise screen, this binding also fills tvTip and three
 * duration views.
 */
public class FoodPicSignActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; unbind checks it for null to refuse a second call.
   */
  private FoodPicSignActivity target;

  /**
   * These references exist only so that unbind can detach the listeners; the left-layout, content
   * and weight-tag views are reachable through nothing else.
   */
  private View nextLlView;

  private View timeLlView;

  private View leftLayoutView;

  private View contentLlView;

  private View weightTagView;

  @UiThread
  public FoodPicSignActivity_ViewBinding(FoodPicSignActivity target) {
    // The decor view is the lookup root here, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodPicSignActivity_ViewBinding(final FoodPicSignActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws at once with the quoted field name, so a layout
    // change surfaces when the screen is created rather than on first use.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.nineGridLayout = Utils.findRequiredViewAsType(source, R.id.nine_grid_layout, "field 'nineGridLayout'", NineGridView.class);
    // One lookup serves both the nextLl field and its click listener, which is why it goes through
    // findRequiredView and castView instead of the typed helper.
    view = Utils.findRequiredView(source, R.id.next_ll, "field 'nextLl' and method 'onViewClicked'");
    target.nextLl = Utils.castView(view, R.id.next_ll, "field 'nextLl'", RoundLinearLayout.class);
    nextLlView = view;
    // Debouncing drops repeated taps that arrive in quick succession, so onViewClicked sees one
    // click per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_ll, "field 'timeLl' and method 'onViewClicked'");
    target.timeLl = Utils.castView(view, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    timeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeIconIv = Utils.findRequiredViewAsType(source, R.id.time_icon_iv, "field 'timeIconIv'", ImageView.class);
    target.timeTextTv = Utils.findRequiredViewAsType(source, R.id.time_text_tv, "field 'timeTextTv'", TextView.class);
    target.timeValueTv = Utils.findRequiredViewAsType(source, R.id.time_value_tv, "field 'timeValueTv'", TextView.class);
    // The duration icon, label and value are required in this layout just like the time views
    // above.
    target.durationIconIv = Utils.findRequiredViewAsType(source, R.id.duration_icon_iv, "field 'durationIconIv'", ImageView.class);
    target.durationTextTv = Utils.findRequiredViewAsType(source, R.id.duration_text_tv, "field 'durationTextTv'", TextView.class);
    target.durationValueTv = Utils.findRequiredViewAsType(source, R.id.duration_value_tv, "field 'durationValueTv'", TextView.class);
    target.textInputEt = Utils.findRequiredViewAsType(source, R.id.text_input_et, "field 'textInputEt'", AppCompatEditText.class);
    target.tvWeightTagName = Utils.findRequiredViewAsType(source, R.id.tv_weight_tag_name, "field 'tvWeightTagName'", TextView.class);
    target.tvWeightTag = Utils.findRequiredViewAsType(source, R.id.tv_weight_tag, "field 'tvWeightTag'", TextView.class);
    target.labelFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'labelFlowLayout'", ClickFlowFlowLayout.class);
    // Click-only binding: the view is kept by the binding but is not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.id_left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_ll, "method 'onViewClicked'");
    contentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight_tag, "method 'onViewClicked'");
    weightTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodPicSignActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's target before clearing fields means that even a failure further down
    // leaves the binding marked as cleared.
    this.target = null;

    target.tvTip = null;
    target.titleTv = null;
    target.tvSure = null;
    target.nineGridLayout = null;
    target.nextLl = null;
    target.timeLl = null;
    target.timeIconIv = null;
    target.timeTextTv = null;
    target.timeValueTv = null;
    target.durationIconIv = null;
    target.durationTextTv = null;
    target.durationValueTv = null;
    target.textInputEt = null;
    target.tvWeightTagName = null;
    target.tvWeightTag = null;
    target.labelFlowLayout = null;

    // Each listener holds the activity, so it is set to null before the view reference is dropped
    // to stop the views keeping the activity alive.
    nextLlView.setOnClickListener(null);
    nextLlView = null;
    timeLlView.setOnClickListener(null);
    timeLlView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    contentLlView.setOnClickListener(null);
    contentLlView = null;
    weightTagView.setOnClickListener(null);
    weightTagView = null;
  }
}
