/*
 * Binds UserInfoStepFirstActivity's labels, tick icons, next button and back arrow by id from a
 * root view. It routes clicks on the next button, the back arrow and the three row containers to
 * the activity's onViewClicked. The click-source views are kept in fields only so unbind can
 * detach their listeners. Construct it once per activity after the content is set; unbind clears
 * the activity's view fields and listeners and may be called only once.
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

public class UserInfoStepFirstActivity_ViewBinding implements Unbinder {
  private UserInfoStepFirstActivity target;

  private View nextBtnView;
  private View backView;
  private View sexView;
  private View yearView;
  private View heightView;

  @UiThread
  public UserInfoStepFirstActivity_ViewBinding(UserInfoStepFirstActivity target) {
    // Without an explicit root, lookups run against the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoStepFirstActivity_ViewBinding(final UserInfoStepFirstActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails here at startup.
    target.sexValueTv = Utils.findRequiredViewAsType(source, R.id.sex_value_tv, "field 'sexValueTv'", TextView.class);
    target.yearValueTv = Utils.findRequiredViewAsType(source, R.id.year_value_tv, "field 'yearValueTv'", TextView.class);
    target.heightValueTv = Utils.findRequiredViewAsType(source, R.id.height_value_tv, "field 'heightValueTv'", TextView.class);
    target.sexCompleteIv = Utils.findRequiredViewAsType(source, R.id.sex_complete_iv, "field 'sexCompleteIv'", AppCompatImageView.class);
    target.yearCompleteIv = Utils.findRequiredViewAsType(source, R.id.year_complete_iv, "field 'yearCompleteIv'", AppCompatImageView.class);
    target.heightCompleteIv = Utils.findRequiredViewAsType(source, R.id.height_complete_iv, "field 'heightCompleteIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // runs its re-enable post, so a double tap opens one dialog, not two.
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
    // The row containers have no field in the activity; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.sex_ll, "method 'onViewClicked'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_ll, "method 'onViewClicked'");
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_ll, "method 'onViewClicked'");
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {UserInfoStepFirstActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity's picker callbacks detect that the views are gone.
    target.sexValueTv = null;
    target.yearValueTv = null;
    target.heightValueTv = null;
    target.sexCompleteIv = null;
    target.yearCompleteIv = null;
    target.heightCompleteIv = null;
    target.nextBtn = null;
    target.ivBack = null;

    // Detaching the listeners drops the views' references back to the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    heightView.setOnClickListener(null);
    heightView = null;
  }
}
