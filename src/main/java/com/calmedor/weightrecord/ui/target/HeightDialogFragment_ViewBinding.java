/*
 * Connects HeightDialogFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and gives the confirm, back and close views click listeners
 * that all forward to onViewClicked. unbind reverses this by nulling every field and detaching the
 * three listeners. A second unbind call throws.
 */
package com.calmedor.weightrecord.ui.target;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.SlidingControl;
import com.calmedor.weightrecord.ui.view.rulerwheel.RulerWheel;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

public class HeightDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks this binding as already released.
   */
  private HeightDialogFragment target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners; the close view
   * has no field on the fragment.
   */
  private View sureView;

  private View backView;

  private View closeView;

  @UiThread
  public HeightDialogFragment_ViewBinding(final HeightDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the layout lacks the id, so
    // a renamed view id surfaces at bind time.
    target.mHeightWheel = Utils.findRequiredViewAsType(source, R.id.id_height_wheel, "field 'mHeightWheel'", WheelPicker.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Confirm and back are looked up once, cast for the fragment field and reused for the
    // listener. DebouncingOnClickListener drops a click that follows another too quickly.
    view = Utils.findRequiredView(source, R.id.id_sure_bottom_sheet, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.id_sure_bottom_sheet, "field 'mSureTv'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgback' and method 'onViewClicked'");
    target.imgback = Utils.castView(view, R.id.img_back, "field 'imgback'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTargetLayout = Utils.findRequiredViewAsType(source, R.id.target_layout, "field 'mTargetLayout'", LinearLayout.class);
    target.mSlidingControl = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlidingControl'", SlidingControl.class);
    target.mTargetRuler = Utils.findRequiredViewAsType(source, R.id.target_ruler, "field 'mTargetRuler'", RulerWheel.class);
    target.mTargetUnitTV = Utils.findRequiredViewAsType(source, R.id.target_unit_tv, "field 'mTargetUnitTV'", TextView.class);
    target.mTargetValueTv = Utils.findRequiredViewAsType(source, R.id.tv_target_value, "field 'mTargetValueTv'", TextView.class);
    target.mTargetTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTargetTypeTv'", TextView.class);
    target.mTargetTypeImg = Utils.findRequiredViewAsType(source, R.id.img_type_bg, "field 'mTargetTypeImg'", ImageView.class);
    target.mRulerDotImg = Utils.findRequiredViewAsType(source, R.id.img_dot, "field 'mRulerDotImg'", ImageView.class);
    target.mRulerDotLayout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'mRulerDotLayout'", FrameLayout.class);
    // Close gets only a listener; onViewClicked tells the three buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeightDialogFragment target = this.target;
    // A second call throws rather than touching the already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, which is what its null checks in delayed
    // work and ruler callbacks test for.
    target.mHeightWheel = null;
    target.titleTv = null;
    target.mSureTv = null;
    target.imgback = null;
    target.mTargetLayout = null;
    target.mSlidingControl = null;
    target.mTargetRuler = null;
    target.mTargetUnitTV = null;
    target.mTargetValueTv = null;
    target.mTargetTypeTv = null;
    target.mTargetTypeImg = null;
    target.mRulerDotImg = null;
    target.mRulerDotLayout = null;

    // Removing listeners stops the released views from calling back into the fragment.
    sureView.setOnClickListener(null);
    sureView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
