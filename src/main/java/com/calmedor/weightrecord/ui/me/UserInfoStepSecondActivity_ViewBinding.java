/*
 * Binds UserInfoStepSecondActivity's four value labels (unit, initial weight, target weight,
 * activity model), their tick icons, the next button and the back arrow by id. Clicks on the four
 * labels, the next button and the back arrow all go to the activity's onViewClicked. Here the
 * value labels themselves are the tap targets, so each one is both a field and a click source. The
 * six click views are held in fields for unbind. Unbind clears the activity's view fields and
 * detaches those listeners, and it may run only once per binding.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class UserInfoStepSecondActivity_ViewBinding implements Unbinder {
  private UserInfoStepSecondActivity target;

  private View unitView;
  private View initWeightView;
  private View targetWeightView;
  private View activityModelView;
  private View nextBtnView;
  private View backView;

  @UiThread
  public UserInfoStepSecondActivity_ViewBinding(UserInfoStepSecondActivity target) {
    // The lookup root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoStepSecondActivity_ViewBinding(final UserInfoStepSecondActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then throws if the view is not a
    // TextView, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.unit_value_tv, "field 'unitValueTv' and method 'onViewClicked'");
    target.unitValueTv = Utils.castView(view, R.id.unit_value_tv, "field 'unitValueTv'", TextView.class);
    unitView = view;
    // Debounced, so rapid repeat taps across these views give one handler call per main-thread
    // turn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.init_weight_value_tv, "field 'initWeightValueTv' and method 'onViewClicked'");
    target.initWeightValueTv = Utils.castView(view, R.id.init_weight_value_tv, "field 'initWeightValueTv'", TextView.class);
    initWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.target_weight_value_tv, "field 'targetWeightValueTv' and method 'onViewClicked'");
    target.targetWeightValueTv = Utils.castView(view, R.id.target_weight_value_tv, "field 'targetWeightValueTv'", TextView.class);
    targetWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id activity_model_value_tv fills the field activityValueTv, while its tick goes to
    // activityModelCompleteIv. Renaming either side must keep this pairing.
    view = Utils.findRequiredView(source, R.id.activity_model_value_tv, "field 'activityValueTv' and method 'onViewClicked'");
    target.activityValueTv = Utils.castView(view, R.id.activity_model_value_tv, "field 'activityValueTv'", TextView.class);
    activityModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tick icons are display-only and get no click listener, so unbind has nothing to detach for
    // them.
    target.unitCompleteIv = Utils.findRequiredViewAsType(source, R.id.unit_complete_iv, "field 'unitCompleteIv'", AppCompatImageView.class);
    target.initWeightCompleteIv = Utils.findRequiredViewAsType(source, R.id.init_weight_complete_iv, "field 'initWeightCompleteIv'", AppCompatImageView.class);
    target.targetWeightCompleteIv = Utils.findRequiredViewAsType(source, R.id.target_weight_complete_iv, "field 'targetWeightCompleteIv'", AppCompatImageView.class);
    target.activityModelCompleteIv = Utils.findRequiredViewAsType(source, R.id.activity_model_complete_iv, "field 'activityModelCompleteIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {UserInfoStepSecondActivity target = this.target;
    // target is cleared right after this check, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a handler that checks these fields sees null rather than a detached view.
    target.unitValueTv = null;
    target.initWeightValueTv = null;
    target.targetWeightValueTv = null;
    target.activityValueTv = null;
    target.unitCompleteIv = null;
    target.initWeightCompleteIv = null;
    target.targetWeightCompleteIv = null;
    target.activityModelCompleteIv = null;
    target.nextBtn = null;
    target.ivBack = null;

    // Removing listeners from the kept views stops them holding references back to the activity.
    unitView.setOnClickListener(null);
    unitView = null;
    initWeightView.setOnClickListener(null);
    initWeightView = null;
    targetWeightView.setOnClickListener(null);
    targetWeightView = null;
    activityModelView.setOnClickListener(null);
    activityModelView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
