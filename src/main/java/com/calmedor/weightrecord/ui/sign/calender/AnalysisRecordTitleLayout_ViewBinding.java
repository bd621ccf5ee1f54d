/*
 * Binds the two views of an AnalysisRecordTitleLayout from its inflated hierarchy and clears them
 * again. The one-argument constructor searches the layout itself, and each lookup fails at bind
 * time if the id is missing or the view has another type. unbind clears the stored target first,
 * so a second call throws IllegalStateException.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class AnalysisRecordTitleLayout_ViewBinding implements Unbinder {
  private AnalysisRecordTitleLayout target;

  @UiThread
  public AnalysisRecordTitleLayout_ViewBinding(AnalysisRecordTitleLayout target) {
    this(target, target);
  }

  @UiThread
  public AnalysisRecordTitleLayout_ViewBinding(AnalysisRecordTitleLayout target, View source) {
    this.target = target;

    target.questionIv = Utils.findRequiredViewAsType(source, R.id.analysis_change_question_iv, "field 'questionIv'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_record_icon, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisRecordTitleLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionIv = null;
    target.textView = null;
  }
}
