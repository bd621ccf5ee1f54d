/*
 * Fills the seven TextView fields of an AnalysisSummaryLayout from its view tree and releases them
 * on unbind. AnalysisSummaryLayout calls ButterKnife.bind(this) right after inflating its layout,
 * which reaches this class, so the fields are set before its constructor returns. Each lookup uses
 * Utils.findRequiredViewAsType, which fails at once if an id is absent or the view is not a
 * TextView, rather than leaving a null field. unbind clears target before the fields, so a second
 * call throws IllegalStateException instead of running twice.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class AnalysisSummaryLayout_ViewBinding implements Unbinder {
  private AnalysisSummaryLayout target;

  @UiThread
  public AnalysisSummaryLayout_ViewBinding(AnalysisSummaryLayout target) {
    this(target, target);
  }

  @UiThread
  public AnalysisSummaryLayout_ViewBinding(AnalysisSummaryLayout target, View source) {
    this.target = target;

    target.signChangeDesc = Utils.findRequiredViewAsType(source, R.id.sign_change_desc, "field 'signChangeDesc'", TextView.class);
    target.tvRecordDay = Utils.findRequiredViewAsType(source, R.id.tv_record_day, "field 'tvRecordDay'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.tvWeightAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_weight_analysis, "field 'tvWeightAnalysis'", TextView.class);
    target.tvUpDay = Utils.findRequiredViewAsType(source, R.id.tv_weight_up_day, "field 'tvUpDay'", TextView.class);
    target.tvDownDay = Utils.findRequiredViewAsType(source, R.id.tv_weight_down_day, "field 'tvDownDay'", TextView.class);
    target.tvWeightChange = Utils.findRequiredViewAsType(source, R.id.tv_weight_change, "field 'tvWeightChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisSummaryLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signChangeDesc = null;
    target.tvRecordDay = null;
    target.tvAction = null;
    target.tvWeightAnalysis = null;
    target.tvUpDay = null;
    target.tvDownDay = null;
    target.tvWeightChange = null;
  }
}
