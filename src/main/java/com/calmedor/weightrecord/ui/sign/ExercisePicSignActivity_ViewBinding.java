/*
 * Connects ExercisePicSignActivity to its inflated layout. The constructor finds each required
 * view under a root, casts it and stores it in the activity's fields. It also gives five views
 * debounced click listeners that all forward to the one onViewClicked(View) handler, which must
 * tell them apart by the view it receives. The binding keeps its own references to those five
 * views so that unbind can later detach their listeners. Create it after the layout is set, and
 * call unbind at most once.
 */
package com.calmedor.weightrecord.ui.sign;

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

public class ExercisePicSignActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; a null here is how unbind detects a second call.
   */
  private ExercisePicSignActivity target;

  /**
   * The five clickable views are kept on the binding because three of them (left layout, content,
   * weight tag) have no field on the activity, yet their listeners must still be removed in
   * unbind.
   */
  private View nextLlView;

  private View timeLlView;

  private View leftLayoutView;

  private View contentLlView;

  private View weightTagView;

  @UiThread
  public ExercisePicSignActivity_ViewBinding(ExercisePicSignActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExercisePicSignActivity_ViewBinding(final ExercisePicSignActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException quoting the field text when the id
    // is missing from source, and fails when the view has another type, so the layout and the
    // fields must stay in step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.nineGridLayout = Utils.findRequiredViewAsType(source, R.id.nine_grid_layout, "field 'nineGridLayout'", NineGridView.class);
    // Looked up once as a plain View so that the same instance backs both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.next_ll, "field 'nextLl' and method 'onViewClicked'");
    target.nextLl = Utils.castView(view, R.id.next_ll, "field 'nextLl'", RoundLinearLayout.class);
    nextLlView = view;
    // The debouncing listener filters rapid repeat taps, so a quick burst reaches onViewClicked
    // once.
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
    target.textInputEt = Utils.findRequiredViewAsType(source, R.id.text_input_et, "field 'textInputEt'", AppCompatEditText.class);
    target.tvWeightTagName = Utils.findRequiredViewAsType(source, R.id.tv_weight_tag_name, "field 'tvWeightTagName'", TextView.class);
    target.tvWeightTag = Utils.findRequiredViewAsType(source, R.id.tv_weight_tag, "field 'tvWeightTag'", TextView.class);
    target.labelFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'labelFlowLayout'", ClickFlowFlowLayout.class);
    // This view and the next two get only a click binding and no field on the activity.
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
    ExercisePicSignActivity target = this.target;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first; the local copy is still used to null its fields below.
    this.target = null;

    target.titleTv = null;
    target.tvSure = null;
    target.nineGridLayout = null;
    target.nextLl = null;
    target.timeLl = null;
    target.timeIconIv = null;
    target.timeTextTv = null;
    target.timeValueTv = null;
    target.textInputEt = null;
    target.tvWeightTagName = null;
    target.tvWeightTag = null;
    target.labelFlowLayout = null;

    // Listeners are removed as well as references, because each listener captures target and would
    // otherwise keep the activity reachable from its views.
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
