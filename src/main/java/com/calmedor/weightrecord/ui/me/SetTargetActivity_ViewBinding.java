/*
 * Binds SetTargetActivity's view fields by id and routes clicks on the back area and the next
 * button to onViewClicked; unbind reverses all of it. Unqualified ids come from the imported
 * library R, while app ids are fully qualified, matching the annotations on the activity.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huantansheng.easyphotos.R;
import com.calmedor.weightrecord.ui.view.rulerwheel.TargetRulerWheel;

/**
 * Holds the target and the two clickable views so that unbind can detach their listeners. target
 * becomes null after unbind.
 */
public class SetTargetActivity_ViewBinding implements Unbinder {
  private SetTargetActivity target;

  private View leftLayoutView;
  private View nextBtnView;

  @UiThread
  public SetTargetActivity_ViewBinding(SetTargetActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTargetActivity_ViewBinding(final SetTargetActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.idLeftIv = Utils.findRequiredViewAsType(source, R.id.id_left_iv, "field 'idLeftIv'", AppCompatImageView.class);
    View view = Utils.findRequiredView(source, R.id.id_left_layout, "field 'idLeftLayout' and method 'onViewClicked'");
    target.idLeftLayout = Utils.castView(view, R.id.id_left_layout, "field 'idLeftLayout'", FrameLayout.class);
    leftLayoutView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a double tap on next does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.title_tv, "field 'title_tv'", TextView.class);
    target.targetValueTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.target_value_tv, "field 'targetValueTv'", TextView.class);
    target.targetRuler = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.target_ruler, "field 'targetRuler'", TargetRulerWheel.class);
    target.imgTypeBg = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.img_type_bg, "field 'imgTypeBg'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.unit_tv, "field 'tvUnit'", TextView.class);
    target.tvNormalWeight = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.normal_weight_tv, "field 'tvNormalWeight'", TextView.class);
    target.tvTargetDesc = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.target_desc_tv, "field 'tvTargetDesc'", TextView.class);
    target.target_day_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.target_day_tv, "field 'target_day_tv'", TextView.class);
    target.target_day_desc_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.target_day_desc_tv, "field 'target_day_desc_tv'", TextView.class);
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, com.calmedor.weightrecord.R.id.next_btn, "field 'nextBtn'", AppCompatButton.class);
    nextBtnView = view;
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
    SetTargetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets late callbacks, such as the one in refreshDay, see that the view is
    // gone.
    target.idLeftIv = null;
    target.idLeftLayout = null;
    target.title_tv = null;
    target.targetValueTv = null;
    target.targetRuler = null;
    target.imgTypeBg = null;
    target.tvType = null;
    target.tvUnit = null;
    target.tvNormalWeight = null;
    target.tvTargetDesc = null;
    target.target_day_tv = null;
    target.target_day_desc_tv = null;
    target.nextBtn = null;

    // Listeners are removed so the views no longer hold a reference to the target.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
