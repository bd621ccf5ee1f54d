/*
 * Connects an AddWeightActivity to its layout. The constructor looks up each required view by id,
 * casts it to the widget type the activity declares and stores it on the activity. It also wires
 * five clickable views to the activity's single onViewClicked handler, keeping its own references
 * to them so the listeners can be detached later. unbind reverses this by nulling every injected
 * field and clearing each listener, and it may run only once per binding.
 */
package com.calmedor.weightrecord.ui.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huantansheng.easyphotos.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.nine.WeightPhotoGridView;

public class AddWeightActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as released and makes a second unbind
   * throw.
   */
  private AddWeightActivity target;

  /**
   * Kept for the clickable views so unbind can remove their listeners; weightLl and contentLl have
   * no activity field, so these references are the only handle this class keeps on them.
   */
  private View idLeftLayoutView;

  private View nextLlView;

  private View timeLlView;

  private View weightLlView;

  private View contentLlView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups fail.
   */
  public AddWeightActivity_ViewBinding(AddWeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field or method from its
   * description string, if the id is absent or the view is of another type. A layout change
   * therefore fails at binding time instead of surfacing later as a null.
   */
  public AddWeightActivity_ViewBinding(final AddWeightActivity target, View source) {
    this.target = target;

    target.idLeftIv = Utils.findRequiredViewAsType(source, R.id.id_left_iv, "field 'idLeftIv'", AppCompatImageView.class);
    View view;
    // The view is fetched once as a plain View, then cast for the idLeftLayout field and reused as
    // the click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.id_left_layout, "field 'idLeftLayout' and method 'onViewClicked'");
    target.idLeftLayout = Utils.castView(view, R.id.id_left_layout, "field 'idLeftLayout'", FrameLayout.class);
    idLeftLayoutView = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself after a
    // click, so a quick double tap reaches onViewClicked once. Every clickable view shares that
    // one handler, which must tell them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.nineGridLayout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.nine_grid_layout, "field 'nineGridLayout'", WeightPhotoGridView.class);
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.next_ll, "field 'nextLl' and method 'onViewClicked'");
    target.nextLl = Utils.castView(view, com.calmedor.weightrecord.R.id.next_ll, "field 'nextLl'", RoundLinearLayout.class);
    nextLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sureTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.sure_tv, "field 'sureTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.time_ll, "field 'timeLl' and method 'onViewClicked'");
    target.timeLl = Utils.castView(view, com.calmedor.weightrecord.R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    timeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time_right_iv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.time_right_iv, "field 'time_right_iv'", AppCompatImageView.class);
    target.timeIconIv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.time_icon_iv, "field 'timeIconIv'", ImageView.class);
    target.weightIconIv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.weight_icon_iv, "field 'weightIconIv'", ImageView.class);
    target.timeTextTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.time_text_tv, "field 'timeTextTv'", TextView.class);
    target.timeValueTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.time_value_tv, "field 'timeValueTv'", TextView.class);
    target.weightTextTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.weight_text_tv, "field 'weightTextTv'", TextView.class);
    target.weightAddTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.weight_add_tv, "field 'weightAddTv'", TextView.class);
    target.lineLl = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.line_ll, "field 'lineLl'", LinearLayout.class);
    target.textInputEt = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.text_input_et, "field 'textInputEt'", AppCompatEditText.class);
    // weight_ll is bound only for its click and is not stored on the activity; its reference lives
    // solely in weightLlView.
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.weight_ll, "method 'onViewClicked'");
    weightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.content_ll, "method 'onViewClicked'");
    contentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the fields makes a repeated call throw instead of
    // touching a released activity, while the local copy keeps the activity reachable for the rest
    // of this method.
    AddWeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLeftIv = null;
    target.idLeftLayout = null;
    target.titleTv = null;
    target.titleRl = null;
    target.nineGridLayout = null;
    target.nextLl = null;
    target.sureTv = null;
    target.timeLl = null;
    target.time_right_iv = null;
    target.timeIconIv = null;
    target.weightIconIv = null;
    target.timeTextTv = null;
    target.timeValueTv = null;
    target.weightTextTv = null;
    target.weightAddTv = null;
    target.lineLl = null;
    target.textInputEt = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    idLeftLayoutView.setOnClickListener(null);
    idLeftLayoutView = null;
    nextLlView.setOnClickListener(null);
    nextLlView = null;
    timeLlView.setOnClickListener(null);
    timeLlView = null;
    weightLlView.setOnClickListener(null);
    weightLlView = null;
    contentLlView.setOnClickListener(null);
    contentLlView = null;
  }
}
