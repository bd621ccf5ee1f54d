/*
 * Fills FoodUnitCountDialog's four view fields from a source view by ID and clears them again in
 * unbind. Utils.findRequiredViewAsType fails when an ID is missing or a view has another type, and
 * the field name given in each call appears in that message. The one-argument constructor searches
 * the dialog window's decor view.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.rulerwheel.RulerWheel;

public class FoodUnitCountDialog_ViewBinding implements Unbinder {
  private FoodUnitCountDialog target;

  @UiThread
  public FoodUnitCountDialog_ViewBinding(FoodUnitCountDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodUnitCountDialog target = this.target;
    // unbind may run only once; target is null afterwards, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
    target.mRulerWheel = null;
    target.number_tv = null;
    target.unit_tv = null;
  }

  @UiThread
  public FoodUnitCountDialog_ViewBinding(FoodUnitCountDialog target, View source) {
    this.target = target;

    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.mRulerWheel = Utils.findRequiredViewAsType(source, R.id.unit_ruler, "field 'mRulerWheel'", RulerWheel.class);
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
    target.unit_tv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unit_tv'", TextView.class);
  }
}
